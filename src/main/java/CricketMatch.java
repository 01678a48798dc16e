/*
 * Holds the full state of a cricket match drawn on a canvas: setup choices, innings and extras
 * counters, per-player stat tables, ball and camera motion, and banks of sprites, nearly all as
 * public or static fields that other code reads and writes directly. handleEvent routes platform
 * events, and runStateMachine loads resources in stages keyed by frameTimer. loadScoreData followed
 * by snapshotScores builds the actorTable that settleBallInPlay reads. saveState and restoreState
 * keep one copy of what a ball changes so the ball can be rolled back, and resetGameState clears
 * per-innings state.
 */
import java.util.Random;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class CricketMatch extends BaseCanvas implements GameData {
	/**
	 * Only its resetState is used here, and initMatch calls it near the start of every reset.
	 */
	/**
	 * Receives every playSound call made here: sound 6 on catches, LBW and run-out appeals, 8 on
	 * run outs, 11 and 12 with umpire signals.
	 */
	/**
	 * The controller's resetControls is called whenever screen 14 is left with the back key, so
	 * the next screen starts with no control input left over.
	 */
	public GameController controller;
	/**
	 * Shared by all instances; scoreBallRuns writes the run value into column 5 and a flag into
	 * column 7 of rows of its matchData.
	 */
	/**
	 * Shared by all instances; the two wide branches of the ball row decrement its pointCount
	 * when a live wide is called.
	 */
	/**
	 * Shared HawkEye tracker: populateHawkEyeParameters appends to its matchData and
	 * resetHawkEye rewinds it between overs.
	 */
	/**
	 * Static engine whose initialized, done, reviewIndex, retainIndex, resetPending, animating and
	 * showingResult fields drive screens 49 and 54; those screens use it with no null check, so it
	 * must be assigned before either is entered.
	 */
	/**
	 * Used only by screen 49, which paints it and reads the matchData row at matchIndex.
	 */
	/**
	 * Shared by every instance because it is static; its pointCount and 10-by-8 matchData table are
	 * stored inside each tournament save.
	 */
	/**
	 * Its pointCount and the 10x8 matchData are part of the saved match record.
	 */
	/**
	 * Receives the speed of each delivery in updatePower, in column 6 of its newest entry.
	 */
	private static HawkEyeEngine hawkEye;
	// Switches the debug drawing on
	public boolean debugOverlay = false;
	/**
	 * Current screen id, static so every instance sees the same value; handleEvent reads 14, 15,
	 * 27 and 55, runStateMachine reads 56, and resuming writes 12, 14, 15 or the stored
	 * returnScreen.
	 */
	/**
	 * Written by initMatch and switchInnings to choose the screen shown next; betweenSeriesMatches together
	 * with competitionType can override it at the end of initMatch.
	 */
	/**
	 * Static, so it is shared by every instance; `paintAnimation` moves it from 30 to 14 when a
	 * ball ends.
	 */
	/**
	 * Set to 30, together with resultScreen 1, when signal 8 (referral) reaches frame 7.
	 */
	/**
	 * Screen id chosen by checkOverComplete when an over or innings ends; 62 is written last when
	 * the innings is over.
	 */
	/**
	 * Id of the current screen. handleScreenInput dispatches on it and each case moves on by
	 * assigning it, so an id with no case here gets no input handling from this method.
	 */
	/**
	 * Current screen id. paintCurrentScreen's switch picks the painter from it, so assigning it
	 * takes effect on the next paint.
	 */
	/**
	 * Static screen id that updateScreen switches on. Callers set it first and then call
	 * updateScreen, which copies it into lastScreen when it finishes.
	 */
	/**
	 * Current screen id, set by the menu handlers and read by the list drawers to choose a row
	 * layout.
	 */
	// =========================================================================
	// ============================ DATA MEMBERS  ==============================
	// =========================================================================
	/**
	 * Current screen id, shared statically. Paint code moves it by assignment: paintBench sets
	 * 22 when its dialog animation ends, and paintBowlerChoice sets 46 in mode 0. isRowDisabled
	 * reads it to pick its filter.
	 */
	/**
	 * Number of the screen to show next. Methods here only write it and leave the switch itself to
	 * whatever reads it.
	 */
	/**
	 * Set to 30 when a finished end-of-ball animation hands control to the next screen.
	 */
	/**
	 * Id of the screen to show, written by the menu handlers below.
	 */
	/**
	 * Static, so the current screen and menu cursor are shared by every instance and read by the
	 * menu methods.
	 */
	public static int SCREEN = 0;
	/**
	 * Compared with SCREEN on every paint; updateScreen runs whenever the two differ.
	 */
	public static int lastScreen = 0;
	/**
	 * Set to null and followed by System.gc() whenever screen 1 is left, so the image is not kept
	 * in memory while screen 3 runs.
	 */
	/**
	 * Holds the splash and logo image. paintLogo loads resource 1034 when this is null;
	 * paintSplash sets it to null when its bar completes so the image can be collected.
	 */
	public static Image splashImage;
	/**
	 * wrapCharWidth, wrapLineHeight and lastTextHeight serve as scratch values here. drawWrappedText
	 * stores the current character width in wrapCharWidth and the line height in wrapLineHeight, and
	 * both text methods overwrite lastTextHeight.
	 */
	public static int wrapCharWidth;
	public static int wrapLineHeight;
	public static int lastTextHeight;
	/**
	 * Records which key left screen 1: true after select, false after back.
	 */
	/**
	 * Chooses between texts 46 and 47, which paintMenuList appends to rows 50 and 55.
	 */
	public static boolean soundEnabled;
	public static boolean isResumed;
	/**
	 * Cursor shared by most list screens; several exits reset it to 0 so the next list opens on
	 * its first row.
	 */
	/**
	 * Shared cursor. Menus use it as the selected row; drawWrappedText uses it as the first
	 * visible line and clamps it to the text length.
	 */
	/**
	 * Reset to 0 whenever a screen is prepared, except screen 24, which derives its own value from
	 * wicketsDown.
	 */
	/**
	 * Row index of the highlighted entry; option rows and the team-pick cursor step 19 pixels per
	 * row, stat rows 20.
	 */
	/**
	 * Highlighted row. Every list draws its cursor frame at 60 + menuCursor * 20. In
	 * paintBowlerChoice it therefore counts visible rows of the filtered list, not table indices.
	 */
	public static int menuCursor = 0;
	public static int menuScroll = 0;
	public static int menuOffset = 0;
	/**
	 * Screen 39 nulls rows 0 and 1 before starting play, so the array must have at least two rows.
	 */
	public ImageFrame[][] batters;
	private ImageFrame[] teamSprites;
	private ImageFrame[] umpireSprites;
	private ImageFrame[] actors;
	private ImageFrame[] crowdSprites;
	private ImageFrame[] stumpSprites;
	private ImageFrame[] benchB;
	private ImageFrame[] scoreSprites;
	private ImageFrame[] menuSprites;
	private ImageFrame[] iconSprites;
	private ImageFrame[] arrowSprites;
	private ImageFrame[] pitchSprites;
	private ImageFrame[] keeperSprites;
	private ImageFrame[] bowlerSprites;
	private ImageFrame[] batSprites;
	private ImageFrame[] effectSprites;
	/**
	 * Five slots for raw data blocks; only slot 0 is filled here, from resource 4101 when event 0
	 * arrives.
	 */
	/**
	 * Five byte rows that start unset; none of the methods shown fills them.
	 */
	private byte[][] frameData = new byte[5][];
	/**
	 * Animated sprites by role: [0][0] the striker and [0][1] the other running batsman, [1][0]
	 * the sprite whose frame 9 or 10 releases the umpire signal, [2][0] the ball, [8][0] the
	 * keeper animation chosen through setSpriteAndReset(8, …), [10][0] the signal sprite set
	 * through setSprite(10, …), and [26][0] the shot effect.
	 */
	/**
	 * Rows 1, 22 and 28 are used as frame-driven widgets by the handlers below; screen 55 nulls
	 * rows 30 to 33.
	 */
	/**
	 * Indexed as spriteInstances[group][slot]; group 22 holds the two badges drawn beside team names and
	 * group 9 the team-pick cursor.
	 */
	/**
	 * Indexed [group][item]. Only spriteInstances[1][0] (its animation follows bowlerType) and spriteInstances[9][4]
	 * (the animated commentary icon) are used in this class.
	 */
	/**
	 * paintMeter sets the frame of spriteInstances[21][0], so this array needs at least 22 rows before
	 * painting.
	 */
	/**
	 * Indexed by sprite slot: spriteInstances[n] holds the instances drawn with sprites[n], so both arrays
	 * must be sized for the highest slot used here, 39.
	 */
	public SpriteInstance[][] spriteInstances;
	/**
	 * sprites, spriteInstances and batters stay null until event 0 gives each 40 slots; the release
	 * methods index straight into them, so they must not run before that event.
	 */
	/**
	 * Screen 55 nulls entries 30 to 33 and screen 61 nulls entry 39 so their images can be
	 * collected.
	 */
	/**
	 * sprites[21] draws both the speed meter and the spin meter.
	 */
	public Sprite[] sprites;
	public static int selectedIndex;
	public ImageFrame[] fielderFrames;
	public Sprite fielderBank;
	public SpriteInstance[] fielderSprites = new SpriteInstance[11];
	public int[] summaryValues = new int[7];
	public int scoreA;
	public int scoreB;
	public int[][] historyA = new int[3][10];
	public int[][] historyB = new int[3][10];
	public static int matchType = 0;
	public static int oversIndex = 1;
	public static int teamIndexA = 0;
	public static int teamIndexB = 0;
	public static int groundIndex = 0;
	/**
	 * Selects the row of BALL_START_POSITIONS, KEEPER_REACH and keeperPositions. Type 2 moves the ball with
	 * moveSpinBall and keeper action 12; types 0 and 1 use movePaceBall and keeper action 1.
	 */
	/**
	 * Static and shared across instances. It is compared only with 0 here, in the late rule that can
	 * lift a 0 result to 2 or 3.
	 */
	/**
	 * Selects rows of BALL_START_POSITIONS, LEFT_ARM_START and SPIN_FRAME_BASE, and the code band used for
	 * speed and spin; the switches here handle 0, 1 and 2.
	 */
	public static int bowlerType = 0;
	public static int pitchType = 0;
	public static int weatherType = 0;
	/**
	 * Row of bowlerStats that saveState, restoreState and settleBallInPlay all work on.
	 */
	public static int currentBowler = 0;
	/**
	 * hasBatsmenRemaining skips this index; startInnings and switchInnings reset it to -1.
	 */
	/**
	 * Bowler index that the automatic pick on screen 26 must avoid. While it is -1, the pick loop
	 * condition stays true, so at least one fresh pick is always made.
	 */
	/**
	 * paintBowlerChoice sets this to currentBowler in mode 0, so that bowler drops out of the
	 * filtered lists and out of collectSelectable.
	 */
	/**
	 * Set to the bowler just confirmed on the stats card, the same value that goes into
	 * currentBowler.
	 */
	public static int excludedIndex = -1;
	/**
	 * Starts at -2; closing an over in settleBallInPlay sets it to the bowler who just finished,
	 * and saveState and restoreState carry it.
	 */
	/**
	 * Compared with currentBowler in initMatch; switchInnings resets it to -2, which never equals a
	 * row index because currentBowler always indexes an array.
	 */
	/**
	 * Saved and loaded right after currentBowler; it is otherwise only logged here.
	 */
	/**
	 * Persisted with the match as one int, next to excludedIndex and currentBowler.
	 */
	public static int previousBowler = -2;
	public static int[] choiceTable = new int[10];
	/**
	 * Each team fills 15 consecutive rows of the GameData tables, so team t starts at row t*15; for
	 * example opponentTeam 1 reads rows 15 to 29.
	 */
	/**
	 * Team whose 15-entry block of battingData is copied into groupTeams; the right stats screen also shows
	 * it.
	 */
	// indice 0-10, -1 = nessuno
	public int playerTeam = 0;
	public int homeTeam = 0;
	public int opponentTeam = 1;
	// Players details retrieved and set for every match
	/**
	 * One row per list entry: rows 0 to 10 form the list on screens 22 and 24 and rows 11 to 14
	 * are the extra rows picked on screen 23. Every move or swap below touches the same row in
	 * playerSquadBatting and playerSquadBowling, so the two stay paired.
	 */
	/**
	 * playerSquadBatting, playerSquadBowling, opponentSquadBatting and opponentSquadBowling have one row per team (15 rows). Saving
	 * writes battingData[i].length entries per row, so each battingData row must fit the 8-wide
	 * and 11-wide row widths.
	 */
	/**
	 * The save loops fill each row up to GameData.battingData[i].length, so every roster must fit
	 * the 8 columns here and the 11 columns of playerSquadBowling and opponentSquadBowling.
	 */
	/**
	 * Rows 0 to 10 are read by paintOwnTeam: column 0 is passed to drawListItem and column 1
	 * sets the first bar width.
	 */
	/**
	 * Rows 0 to 10 feed paintRoster and rows 11 to 14 feed the four rows of paintBench. Column
	 * 0 is passed to drawListItem, and column 1, from 0 to 3, sets the bar width.
	 */
	public int[][] playerSquadBatting = new int[15][8];
	/**
	 * Filled once by selectTeams; loadBattingStats, loadScorecard and the single-batter loaders copy
	 * from these into the working tables.
	 */
	public int[][] playerSquadBowling = new int[15][11];
	/**
	 * Same layout as playerSquadBatting and playerSquadBowling, but for opponentTeam on the left stats screen.
	 */
	public int[][] opponentSquadBatting = new int[15][8];
	public int[][] opponentSquadBowling = new int[15][11];
	/**
	 * batStatCount and bowlStatCount size the rows of the stat, saved, backup and target tables
	 * below; Java runs instance initialisers in text order, so these two must stay declared above
	 * those arrays or the rows would be built with width 0.
	 */
	/**
	 * Field initializers run in the order they are written, so these widths must stay above the array
	 * allocations that use them, or the tables would be created with zero columns.
	 */
	/**
	 * Declared above batterStats on purpose. Instance initialisers run in source order, so
	 * batterStats rows get 22 columns; placed below, this field would still be 0 and the rows
	 * would be empty.
	 */
	/**
	 * Instance initializers run in textual order, so these counts must stay above the arrays sized
	 * with them. If they were declared below, batterStats and the target tables would get zero
	 * columns.
	 */
	public int batStatCount = 22;
	/**
	 * Must stay declared above bowlerStats and the other arrays sized from it, because instance
	 * initializers run in textual order and a forward reference in an initializer does not
	 * compile.
	 */
	public int bowlStatCount = 21;
	/**
	 * One row per player slot (15 of them) and one column per stat; saveState and restoreState
	 * copy single rows of these tables.
	 */
	// Batting and bowling tables, one row per player
	/**
	 * One row per player; column 2 picks which `fieldPositions` column `updateBowlerPosition`
	 * writes, and a value of 4 in column 17 blocks the auto replay.
	 */
	/**
	 * Per-batsman columns read here: [2] is the batting side (1 selects the reverse or left-hand
	 * paths and keeper column 2), [15] is set to 1 once out, and [17] takes 1 from the
	 * keeper-catch branch, 3 from the LBW branch and 4 from the run-out branch.
	 */
	/**
	 * Column 1 is a tier from 0 to 2 that sets the odds in computeBallStrength, column 2 selects
	 * the stride angle and aim columns, and column 8 is the default strength for range 2. Columns
	 * 15 and 17 are written on a bowled dismissal, so batStatCount must be larger than 17.
	 */
	/**
	 * Only rows 0 to 10 are saved. Column 15 is checked for both batsmen on screen 30, and column
	 * 1 is passed to loadPlayerRatings when a save is loaded.
	 */
	/**
	 * All 15 rows exist, but only the first 11 rows of this and bowlerStats are saved and loaded.
	 */
	/**
	 * Rows are indexed by strikerIndex (and by fontHeight during replay); column 2 equal to 1
	 * mirrors the batter's sprites and shifts them 10 pixels left, and column 9 sets the width of
	 * the power bar.
	 */
	/**
	 * Has one row per batter, 15 in all, and batStatCount columns. Column 1 of the striker's row is
	 * read as the batter type, and only 0, 1 and 2 have branches.
	 */
	/**
	 * One row per batter, indexed by strikerIndex; column 1 (0–2) sets how readily checkDismissal
	 * fires, and column 2 picks the branch in chooseLoftShot and the 10-pixel shift in
	 * getFielderZone.
	 */
	/**
	 * Fifteen rows indexed by strikerIndex. Column 2 is read as a 0 or 1 flag that shifts the bat
	 * box by 10, chooses the MARKER_POSITIONS row and changes which cells updateTargetRow
	 * overrides.
	 */
	public int[][] batterStats = new int[15][batStatCount];
	/**
	 * Per-bowler columns touched here: [16] gains one per wicket credited, [14] one per wide, and
	 * [3] gains 3 on an LBW.
	 */
	/**
	 * Column 16 counts bowled wickets for each bowler, so bowlStatCount must be larger than 16.
	 */
	/**
	 * Column 4 equal to 1, or column 12 equal to currentFilter, makes a bowler ineligible for the
	 * automatic pick on screen 26.
	 */
	/**
	 * One row per player, 15 per team. Column 11 is printed after a dot in the over count, and a
	 * value of 6 rolls the display over to the next whole number.
	 */
	public int[][] bowlerStats = new int[15][bowlStatCount];
	/**
	 * Flipped between 0 and 1 by switchInnings; with 0 the playerTeam team bats and the opponentTeam
	 * team bowls, and with 1 the roles are reversed.
	 */
	/**
	 * Static byte. On screen 26, 0 makes the opponent's bowler be picked automatically, and any
	 * other value builds a selectable list instead. Value 1 also changes the delay on screen 41
	 * and the soft keys on screen 46.
	 */
	public static byte gameMode = 0;
	/**
	 * Mode selector with values 0, 1 and 2: mode 1 saves through readWriteSlot and mode 2 through
	 * saveOrLoadTournament, while mode 0 saves neither at the common save points.
	 */
	/**
	 * In paintMatchMenu, 0 selects the four-row list and any other value the six-row list; in
	 * the longer list, 2 and 1 choose which entry name is checked.
	 */
	public static int competitionType = -1;
	public static int playerBatsFirst = 0;
	public static int difficulty = 2;
	/**
	 * Filled on screen 33 from column 0 of fifteen consecutive battingData rows.
	 */
	/**
	 * Filled with 15 entries from battingData whenever a match is started from the stage or draw screens.
	 */
	public static int[] groupTeams = new int[15];
	// The scoring board
	public static int[][] scoreBoard = new int[15][3];
	/**
	 * Holds the batting row picked up on screen 24 while clipboardFull is true; each cursor step
	 * writes it into the row under the cursor, so the picked row travels with the cursor.
	 */
	public static int[] ballSpeeds = new int[8];
	/**
	 * Fielding half of the picked-up row, kept in step with ballSpeeds.
	 */
	public static int[] clipboardFielding = new int[11];
	public static byte[] homeCodes = new byte[3];
	public static byte[] awayCodes = new byte[3];
	/**
	 * targetRow and targetCol are 0–2 while set from an aim inside isTouchInField, which is the
	 * range the stroke switches handle.
	 */
	/**
	 * Zone row and column, each expected in 0 to 2; any other value falls through the zone
	 * switches, so currentShot is left alone and the key checks return false.
	 */
	public static int targetRow = 0;
	public static int targetCol = 0;
	public static int speedOffset = -40;
	public static int byeCount = 0;
	public static int extrasNoBalls = 0;
	public static int boundaryRunsCount = 0;
	public static int extrasLegByes = 0;
	public static int ballsBowled = 0;
	public static int extrasWides = 0;
	public static int extrasPenalty = 0;
	/**
	 * Timing band of the stroke as read after judgeTiming. Values 1–3 allow bat contact and 2 also
	 * triggers the shot effect. -1, 0 and 4 are the no-contact bands that feed the collision and
	 * LBW tests.
	 */
	/**
	 * Starts at -1, which matches neither range branch in computeBallStrength, so the strength
	 * stays 0 until the range is set.
	 */
	public static int currentRange = -1;
	public static int batRow = 0;
	public static int batCol = 0;
	public static int aimRow = 0;
	public static int lastRow = 0;
	public static int[] catchFrames = { 79, 80, 81 };
	public static int ballStartX = 0;
	public static int ballStartY = 0;
	/**
	 * When this is still false at a reset, ballVelY is zeroed; when it is true, ballVelY survives
	 * that one reset and the flag is then cleared.
	 */
	/**
	 * Set whenever a stroke is committed, by any key or by the computer batsman.
	 */
	public boolean bowlingComplete = false;
	public int ballsInOver = 0;
	public boolean isBallHit = false;
	/**
	 * Batting controls: false = the single confirm-key stroke, true = the per-key lofted and
	 * directional strokes. Set on screen 33 and toggled on row 49 of screen 41 (texts 265/266).
	 */
	/**
	 * Picks between the single confirm-key stroke (false) and the per-key lofted and directional
	 * strokes (true).
	 */
	public boolean extraTurn = false;
	/**
	 * In gameMode 1 this latches so the stroke is selected once per ball, even though the stroke
	 * state runs every frame.
	 */
	public boolean isEdged = false;
	public boolean ballInPlay = false;
	public int ballState = 0;
	public boolean ballBounce = false;
	/**
	 * Result of isTargetAllowed or isSpinAllowed for the advanced strokes; it lets contact happen
	 * even though directionalStroke is true.
	 */
	public boolean strokeFitsLine = false;
	public int catchTimer = 0;
	/**
	 * Set to 1 whenever a curve is chosen; in this class it is cleared only by the currentShot
	 * check at the end of chooseDelivery.
	 */
	public static int activeBowler = 0;
	public boolean isBallRising;
	/**
	 * Striker draw position. Runs move it 5 pixels per frame in y, and 2 in x on the diagonal
	 * legs.
	 */
	public int batsmanX = 124;
	public int batsmanY = 120;
	/**
	 * Draw position of the second batsman, who runs in mirror to the striker. The boundary reset
	 * writes the same 190, 260 into actorTable[6].
	 */
	public int bowlerX = 190;
	public int bowlerY = 260;
	public int batsmanAnim = 0;
	public int bowlerAnim = 22;
	/**
	 * True while the batsmen are running. The keeper's state 1 then picks run-out animations, and
	 * state 3 can only complete a run out while it is set.
	 */
	public boolean gameOver;
	/**
	 * Index taken from KEEPER_ACTIONS. It selects the keeper's catch frame in KEEPER_CATCH_FRAME
	 * and run-out frame in KEEPER_RUNOUT_FRAME.
	 */
	public int keeperAction = 0;
	public int ballSpeed2 = 0;
	public boolean catchAttempted = false;
	public boolean tallyBeforeReplay = false;
	public boolean isReplaying = false;
	/**
	 * Row chosen by `bowlerType`; reset from defaults by `loadLaneTable` every time `loadKeeper`
	 * runs.
	 */
	/**
	 * One row per bowlerType: columns 0 and 2 are two alternative x positions, chosen by the
	 * striker's column 2, and column 1 is y.
	 */
	/**
	 * Keeper position per bowler type: x in column 0 or 2 (picked by the striker's batting side)
	 * and y in column 1. The keeper's state 2 moves the chosen x toward the ball each frame.
	 */
	public int[][] fieldPositions = new int[3][3];
	/**
	 * Thresholds for batterFatigueLevel: a column 9 value of at least 70 gives level 0, from 60 to
	 * 69 gives 1, below 60 gives 2; slot 2 is not read by the shown code.
	 */
	public int[] distanceTable = { 70, 60, 42 };
	public boolean bowlerSpun;
	public boolean batsmanSwept;
	/**
	 * While true, every random roll and player choice below is replaced by the matching ar* value
	 * recorded on the live ball.
	 */
	public boolean autoReplay = false;
	public boolean ballFinished = false;
	public boolean clipboardReady = false;
	public boolean active = true;
	/**
	 * The fielding copy of the ball (liveBallX, liveBallY), refreshed by updateBallPosition.
	 */
	public int ballX;
	public int ballY;
	public int ballZ;
	public int ballVelX;
	public int ballVelY;
	public int ballVelZ;
	public int currentAngle;
	public int fieldDir;
	public int fieldSpeed;
	public int lastStrength;
	public int autoTargetX;
	public int fielderY;
	public int savedSpin;
	public int savedSpeed;
	public boolean savedCaught;
	public int savedCatchTime;
	public int catchResult;
	public boolean ballBowled;
	public boolean lbwOut;
	public byte fontHeight;
	public boolean fielderFlag;
	public boolean savedCollision;
	public int fieldingDelay;
	public int playClockMillis = 0;
	public int playClockSeconds = 0;
	public int playClockMinutes = 0;
	public int playClockHours = 0;
	// Fifty Scored
	public boolean showFiftyCaption;
	/**
	 * Latch for the 50 threshold in scoreBallRuns, so showFiftyCaption is set only once per innings;
	 * switchInnings clears both.
	 */
	public boolean passedFifty;
	//Hundred Scored
	public boolean showHundredCaption;
	/**
	 * Latch for the 100 threshold; it keeps showHundredCaption from being set again.
	 */
	public boolean passedHundred;
	// 150 Scored
	public boolean show150Caption;
	/**
	 * Latch for the 150 threshold paired with show150Caption.
	 */
	public boolean passed150;
	// 200 Scored
	public boolean show200Caption;
	/**
	 * Latch for the 200 threshold paired with show200Caption.
	 */
	public boolean passed200;
	public int captionTimer;
	/**
	 * Null until snapshotScores builds it; settleBallInPlay reads actorTable[4][3], so the grid
	 * needs at least five rows.
	 */
	/**
	 * Row 3 column 3 holds the current shot code, and checkCaughtOut sets it to 16; rows 2 and 6 hold
	 * the starting coordinates that initMatch copies into batsmanX/Y and bowlerX/Y.
	 */
	/**
	 * One row per actor: rows 0, 2, 3 and 6 are the keeper, striker, ball and second batsman, and
	 * row 4 is set to 1 on release and 3 on a dismissal. Row 4's column 4 also serves as the
	 * bowling-step timer of the ball row.
	 */
	/**
	 * Row 2 describes the batter and row 6 the bowler, with x in column 1 and y in column 2;
	 * column 3 of several rows holds animation state, and actorTable[3][3] being non-zero is what
	 * lets checkFielderCatch run.
	 */
	/**
	 * Shared state grid. Cell [4][4] picks the post-bounce target point, [3][3] is set to 7 once
	 * the ball is bowled and its values 12, 15 and 16 choose which speed decays, and [1][3] is set
	 * to 1 on a dismissal.
	 */
	/**
	 * Entry [2][3] gates drawMarkers on match screens, so this must be allocated before SCREEN
	 * becomes 14 or 17.
	 */
	/**
	 * Each row is {actor kind, world x, world y, state}; drawEntities reads row 3 as the ball's
	 * state, row 2 as the kind-2 actor's position and row 4 as the state that is set to 2 at
	 * release.
	 */
	/**
	 * Row 2 column 1 is read as an x position by getFielderZone, and row 4 columns 1 and 2 are
	 * reset by resetLastOut.
	 */
	/**
	 * Not created here; row 2, columns 1 and 2 give the bat anchor, and [3][3] is compared with 6
	 * and 4 to gate catching and menu length.
	 */
	public int[][] actorTable;
	/**
	 * Rows are 16 shorts wide and are filled by loadScoreData.
	 */
	public short[][] scoreSource;
	/**
	 * Frame index applied to spriteInstances[21][0] on every paint.
	 */
	public int animStep = 0;
	public int animCount = 0;
	/**
	 * When phase is -1, loadBallTable uses this to pick which block of 9 rows of fieldPresetTable to load.
	 */
	/**
	 * Copied into defaultSetting on screens 38 and 39, and saved as a single byte.
	 */
	/**
	 * Saved as a single byte inside the match record.
	 */
	private byte fieldPreset = 0;
	/**
	 * 72 rows form 8 blocks of 9 fielder rows, so a block index must stay between 0 and 7.
	 */
	/**
	 * 72 rows form 8 blocks of 9; `applyFielderState` writes row `base*9+index`, and
	 * `frameOffsets` holds the same block starts.
	 */
	/**
	 * Eight setups of nine rows each; fieldSetup * 9 picks the first row, so setup 2 uses rows 18
	 * to 26. Columns 0 and 1 hold a fixed-point home and column 4 a base animation, to which 1 to
	 * 5 are added for the orbit, run, second orbit, dive or pickup, and catch poses.
	 */
	public int[][] fieldPresetTable = new int[72][12];
	/**
	 * loadBallTable fills only the first fielderCount (9) rows.
	 */
	/**
	 * One row per `fielderSprites` instance (11), so `index` in `applyFielderState` must stay below 11.
	 */
	/**
	 * One row per fielder: columns 0 and 1 are the position in fixed point shifted left by 12, 2
	 * is an activated flag, 5 the angle from the centre, 6 the run direction (0, 1 or 2), 7 the
	 * starting angle, and 11 that angle stepped one degree in the run direction.
	 */
	/**
	 * Up to 11 fielder rows, of which the draw loops use the first 9. Columns 0 and 1 hold
	 * positions that drawScreen reads as fixed point (shifted right by 12), and column 2 equal to
	 * 1 marks the dot green.
	 */
	/**
	 * drawField reads column 0 and column 1 as fixed-point positions with 12 fraction bits, and
	 * column 2 as a flag: 1 draws green, anything else red. Only the first 9 rows are drawn.
	 */
	/**
	 * One row per fielder: columns 0 and 1 hold the position in fixed point with 12 fraction bits,
	 * and column 2 holds a state code that drawFielders checks for 4.
	 */
	public int[][] fielderTable = new int[11][12];
	/**
	 * Only the first nine rows take part in chasing and catching; rows 9 and 10 are posed at the
	 * stumps instead.
	 */
	/**
	 * Set on every drawFielders call, to 9 when phase is -1 and to 11 otherwise, so it never exceeds
	 * the 11 rows of fielderTable and fielderSprites.
	 */
	public int fielderCount = 9;
	/**
	 * Filled by `initBounds` with 0, 9, 18 … 63, the first row of each nine-row block in
	 * `fieldPresetTable`.
	 */
	private byte[] frameOffsets = new byte[8];
	public boolean isTrainingMode;
	public static Random random = new Random();
	/**
	 * Screen stored when the game enters pause; event 4 restores it on leaving pause, with screen
	 * 14 given the extra check.
	 */
	public byte returnScreen = 0;
	/**
	 * Selects which loading step runStateMachine performs.
	 */
	public int frameTimer = 0;
	/**
	 * Passed to every advance call, so all actor animations step by the same amount per frame.
	 */
	private int frameTime = 0;
	/**
	 * True while a row is being carried on screens 22 and 24; screen 24 toggles it with key 21.
	 */
	public boolean clipboardFull = false;
	/**
	 * One-row buffers that saveState fills and restoreState copies back: the current bowler's row
	 * and the striker and non-striker rows.
	 */
	/**
	 * One row per player index, 15 in all; column 3 is copied back into bowlerStats when an over
	 * ends in checkOverComplete's else branch.
	 */
	public int[][] savedBowlerStats = new int[15][bowlStatCount];
	public int[][] savedStrikerStats = new int[1][batStatCount];
	public int[][] savedNonStrikerStats = new int[1][batStatCount];
	public int savedInningsRuns = 0;
	public byte savedOversBowled = 0;
	public int savedFoursHit = 0;
	public int savedInningsExtras = 0;
	public byte savedStrikerIndex = 0;
	public byte savedNonStrikerIndex = 1;
	public boolean savedBallHit = false;
	public boolean savedBallMissed = false;
	public boolean savedHasPendingSave = false;
	public boolean savedActive = false;
	public byte savedFieldPreset = 0;
	public int savedPreviousBowler = 0;
	public int savedCurrentBowler = 0;
	public int savedElevation = 0;
	public boolean savedBallBounce = false;
	/**
	 * When oversBowled equals this value, isInningsOver ends the second innings and initMatch picks
	 * screen 25.
	 */
	/**
	 * Starts at 5; screen 33 sets it from oversOptions, and screens 25, 49 and 54 compare it
	 * with oversBowled to decide whether play has ended.
	 */
	public static int oversPerInnings = 5;
	public int[][] backupStats = new int[15][batStatCount];
	public int[][] backupTeamStats = new int[15][bowlStatCount];
	/**
	 * switchInnings stores the first innings total in index 0 and wicketsDown in index 1, before
	 * startInnings clears them.
	 */
	/**
	 * Only element 0 is read here, compared with inningsRuns on screen 27.
	 */
	/**
	 * Only entries 0 and 1 are persisted, and only when secondInnings is true.
	 */
	/**
	 * Index 0 is compared with inningsRuns to choose the tie, chase or defend message. Index 1
	 * is only printed after the slash on the versus screen.
	 */
	/**
	 * Element 0 is tested against inningsRuns all through the class to tell how the chase
	 * stands. Element 1 is printed after a slash in the ticker.
	 */
	public int[] firstInningsScore = new int[10];
	/**
	 * Stays false until the first switchInnings; while false, isInningsOver always returns false and
	 * bowlingSpeed uses the narrower random range.
	 */
	/**
	 * Written to the save before the firstInningsLeaders/firstInningsScore block. Loading reads this flag first
	 * to decide whether that block is present, so both sides must agree on it.
	 */
	public boolean secondInnings;
	/**
	 * Indices into batterStats of the two batters in play; saveState and restoreState keep them
	 * together with their rows.
	 */
	/**
	 * Row indexes into batterStats; scoreBallRuns swaps them when the batsmen change ends.
	 */
	/**
	 * Row indexes into batterStats for the two batsmen at the crease.
	 */
	/**
	 * Row index into batterStats for the batter facing the ball. It must stay below 15, or the read
	 * of the batter type throws.
	 */
	public byte strikerIndex = 0;
	public byte nonStrikerIndex = 1;
	/**
	 * setNewStriker brings in row wicketsDown+1 as the new batter; a value of 10 ends the innings in
	 * isInningsOver and initMatch.
	 */
	/**
	 * On screen 24 this limits the list: values below 9 allow picking up a row, values above 0
	 * raise the top row the cursor may reach, and on screen 25 a value of 10 ends play.
	 */
	public byte wicketsDown = 0;
	/**
	 * Accumulates the innings total in scoreBallRuns: +1 for each wide or no-ball branch, then +4, +6
	 * or ballRuns for the runs.
	 */
	public int inningsRuns = 0;
	/**
	 * Incremented only in the wide or no-ball branch of scoreBallRuns.
	 */
	public int inningsExtras = 0;
	/**
	 * Incremented when a run completes. Its parity picks which batsman a run out dismisses.
	 */
	public byte ballRuns = 0;
	public boolean ballOutOfGround;
	public boolean catchTaken;
	/**
	 * The ball's distance from the ground's centre, recorded by checkSix while the ball is in the
	 * air. (The vertical offset by [targetRow][aimIndex] lives in swingHistory: the airborne, LBW,
	 * collided and boundary ball states raise and lower that entry each frame, and strikePointY
	 * adds it to yFactor.)
	 */
	public int carryDistance = 0;
	public int fieldLimit;
	/**
	 * Zeroed by clearBattingTable; reaching oversPerInnings ends the innings.
	 */
	public byte oversBowled = 0;
	/**
	 * hasBatsmenRemaining counts only bowlers whose column 12 differs from this value.
	 */
	public int currentFilter = 1;
	public int powerplayOvers = 1;
	public int angleOffset = 0;
	public int shownSignal = 0;
	public boolean animDone;
	public boolean isShotPlayed = false;
	/**
	 * Set when a dismissal or collision animation starts and cleared when the umpire sprite
	 * reaches frame 9 or 10. While set, the keeper's state 3 will not start the next ball.
	 */
	public boolean inputLocked = false;
	/**
	 * Set by the run-out roll when the striker is in state 6. It leads to signal 8 in the keeper's
	 * state 4.
	 */
	public boolean isStumped = false;
	/**
	 * In gameMode 1 and in replays, true while a target hitTime is chosen and the swing has not
	 * started.
	 */
	public boolean batsmanOut2 = false;
	public int stepCounter = 0;
	private ImageFrame[] dataTable;
	private ImageFrame[] groundImages;
	/**
	 * Variant that screen 30 passes to paintAnimation.
	 */
	public byte activePanel = 0;
	/**
	 * Static start coordinates that `paintAnimation` keeps accumulating sprite deltas into, so
	 * they carry over between calls and instances.
	 */
	public static int bowler1X = 60;
	public static int bowler2X = 180;
	public static int bowlerY2 = 265;
	public static int fielder1X = 68;
	public static int fielder1Y = 132;
	public static int animState = 0;
	public static int pendingCount = 0;
	public static int pendingIndex = 0;
	public static int batterRestX = 160;
	/**
	 * textStyle and fontSize hold scratch values for drawWrappedText: the anchor and the x
	 * position of each line.
	 */
	public static int textStyle = 20;
	public static int fontSize = 10;
	public static int lineSpacing = 15;
	public static int zoomLevel = 0;
	private Random random2;
	public TileMap mapView;
	/**
	 * drawFielders uses this static offset pair, while drawStarburst subtracts the instance fields
	 * cameraX and cameraY.
	 */
	public static int cameraOffsetX = 0;
	public static int cameraOffsetY = 0;
	public int fixedPi = 0;
	/**
	 * Fixed-point constants parsed once by MathUtil.parseFixed when the class loads, so they carry
	 * whatever scale that parser uses.
	 */
	private static int piValue = MathUtil.parseFixed("3.14159265");
	/**
	 * Degrees per radian in fixed point, parsed once and used by `getAngle` to turn the `atan`
	 * result into degrees.
	 */
	private static int radToDeg = MathUtil.parseFixed("57.29577951");
	public int finalTimer;
	public int phaseLimit = 4;
	public int finalIndex = 0;
	public boolean freeHitFlag;
	public int freeHitRuns;
	public int freeHitBalls;
	public boolean isMoveNeeded;
	public boolean isWicketFall;
	public boolean isNoBall;
	/**
	 * True for deliveryType 5. It suppresses the LBW and catch dismissals, the wide call and
	 * populateHawkEye, and setBallProperty(2) runs every frame while the ball moves.
	 */
	/**
	 * When true, the final step overrides every earlier choice and the method returns 2.
	 */
	public boolean ballHit;
	public boolean hasPendingSave;
	public boolean ballMissed;
	public boolean isWide;
	public int pitchTimer = 0;
	public int[] buttonStates = { -1, -1, -1, -1 };
	public boolean replayPending;
	public long lastTickTime = 0L;
	public int ballRange = 0;
	public int ballTimer = 26;
	public int ballTargetX;
	public int ballTargetY;
	public int ballEndX;
	public int ballEndY;
	public boolean canBat = true;
	public int activeFielder = -1;
	public int fielderScanCount = 0;
	private int rollState = 0;
	public boolean isBallCaught = false;
	public int stateTimer = 0;
	public int fieldOffsetA = 0;
	/**
	 * Starts at 4; events 1 and 4 only move screen 14 to screen 12 when phase is -1 and neither
	 * autoReplay nor flightState is set.
	 */
	/**
	 * Starts at 4; initMatch sets it to -1 before loadBallTable, which then loads the fieldPreset
	 * block and skips placePlayers.
	 */
	/**
	 * Only the value -1 makes `applyFielderState` use `fieldPreset` as the block; at its start
	 * value of 4 the block is always 0.
	 */
	/**
	 * updateState does nothing unless this is -1. Its initial value 4 keeps the actors frozen
	 * until it is changed.
	 */
	/**
	 * Starts at 4. Match screens draw the markers, drawScreen and the score bar only when this is
	 * -1.
	 */
	/**
	 * Starts at 4. Screen 14 treats -1 as a special case that sets tournamentInProgress or knockoutInProgress and
	 * changes the soft keys.
	 */
	/**
	 * paintMeter draws the overlay only while this is -1; it starts at 4.
	 */
	private byte phase = 4;
	public int fieldOffsetB = 0;
	public int holdCounter = 0;
	public static boolean isLoaded = false;
	public static int loadStep = 0;
	public static int loadTotal = 0;
	public static boolean hasSaved = false;
	public static boolean hasResumed = false;
	public static int loadPercent = 0;
	public static boolean fieldSetupDone = false;
	/**
	 * Set at the spinner's bounce. Nothing shown clears it, so it must be false when a delivery
	 * starts or spinnerBowl skips straight to the post-bounce path.
	 */
	public boolean bouncedOnce;
	/**
	 * The pacer's equivalent of bouncedOnce: true once the ball has been pinned at the batter's
	 * base.
	 */
	public boolean isFoul;
	public boolean ballDropped;
	public boolean isOverthrow;
	/**
	 * Projected x where the post-bounce line crosses y = gutterTop, worked out once at the bounce.
	 */
	public int gutterTargetX;
	public int homeScore = 0;
	public int awayScore2 = 0;
	public int basesLoaded = 0;
	public int runsScored = 0;
	public int hitsCount = 0;
	public int animFrameCounter = 0;
	public int walksCount = 0;
	public boolean soundOn = true;
	public boolean vibrateOn = false;
	public boolean musicOn = false;
	public boolean helpOn = false;
	/**
	 * Stores the last id passed to setSoftKeys, or -1 before the first call; ids 0 and 8 change
	 * where the right label is placed.
	 */
	public int selectedTeam = -1;
	public String playerName = "";
	public String playerName2 = "";
	/**
	 * cursorIndex and cursorMax are sprites[9] frame indices for the left and right soft key
	 * labels; -1 hides a label.
	 */
	public int cursorIndex = -1;
	public int cursorMax = -1;
	private ImageFrame[] overlayAssets;
	private int stateTimer2 = 0;
	/**
	 * Vertical offsets used by paintHeaderB and the title rows. paintBowlerChoice sets headerHeightA
	 * to 29 and paintMatchDetails sets it to 24, while this class only reads headerHeightB, so it
	 * stays 0 unless set elsewhere.
	 */
	public int headerHeightA = 0;
	public boolean headerDrawnA;
	public int headerHeightB = 0;
	public boolean isFielding;
	/**
	 * Number of row background frames that paintMenuList stacks 30 px apart.
	 */
	public int inputDelay = 0;
	public int screenHeight = 240;
	public int scrollOffset = 0;
	public static int gameMode2 = 0;
	public static int gameStage = 0;
	public static int gameLevel = 0;
	public static int gameRound = 0;
	public boolean tournamentInProgress = false;
	public boolean knockoutInProgress = false;
	/**
	 * A single space in tournamentSaveName or knockoutSaveName means no name has been entered;
	 * paintMatchMenu then sends the player to name input.
	 */
	/**
	 * A single space marks an empty name. Screen 57 compares against it to choose between soft-key
	 * sets 3 and 6.
	 */
	/**
	 * Defaults to a single space so writeString never gets null, and readWriteSettings restores
	 * the space if the field is later nulled.
	 */
	public String tournamentSaveName = " ";
	public String knockoutSaveName = " ";
	public int dotCount = 0;
	/**
	 * Subtracted from both keeper and ball positions before getAngle, so the keeper's step
	 * direction is computed in screen space.
	 */
	/**
	 * Subtracted from world coordinates to get screen coordinates when drawing and hit-testing.
	 */
	public int cameraX;
	public int cameraY = 0;
	public int ballSpeedZ;
	public int prevScreenY = 0;
	public boolean isCurveBall;
	/**
	 * Ranges 0–3 in the choosers here; later checks within one call overwrite earlier ones.
	 */
	public int curveAmount = 0;
	public int ballAngle = 90;
	public int hitPower = 0;
	public int mapCenterY = 0;
	public int hitLift = 0;
	public static int[][] pitchMatrix;
	public static int pitchIndexCount = 0;
	public static boolean isPitchReady = false;
	public static int hitZoneX = 100;
	public static int hitZoneY = 100;
	public ImageFrame[] fieldSpriteSet = null;
	public int fielderHitCount = 0;
	public int fielderCatchCount = 0;
	public static boolean atEdge = false;
	public int runnerStealCount = 0;
	public int homeCursorX = 120;
	public int homeCursorY = 136;
	public int firstBaseX = 148;
	public int firstBaseY = 136;
	/**
	 * With these defaults the first catch box in canAutoReplay spans x 114 to 126 and y 80 to 100,
	 * since gutterTop - 20 is its upper edge.
	 */
	public int gutterLeft = 114;
	/**
	 * The y the ball heads for after the bounce; it is shifted up by 15 (spinner) or 10 (pacer)
	 * when the aim sits in the top 9 pixels of the first grid row.
	 */
	public int gutterTop = 100;
	public int gutterRight = 126;
	public int gutterBottom = 100;
	public int baseRadius = 6;
	public int fieldMargin = 10;
	public int pitchCountA = 0;
	public int pitchCountB = 0;
	/**
	 * Pitch start point taken from GameData.BALL_START_POSITIONS for whatever bowlerType holds at
	 * construction; resetGameState reloads it for the current bowlerType.
	 */
	/**
	 * These initializers read the static bowlerType at construction, and they depend on homeCursorX
	 * and homeCursorY being declared above them.
	 */
	/**
	 * Field initializers run in declaration order, so bowlerType is read at construction and
	 * homeCursorX is already 120 when the aim and batter base fields copy it below.
	 */
	/**
	 * Read once when the object is built, so the start point uses whichever static bowlerType is
	 * set at construction.
	 */
	/**
	 * Initialised from the table row of whatever bowlerType is current when the object is built, so
	 * a later change of bowlerType does not move the ball by itself.
	 */
	/**
	 * Taken from BALL_START_POSITIONS for whatever bowlerType holds when the object is built;
	 * getBowlerZone turns it into a 0–2 column.
	 */
	/**
	 * These initialisers read bowlerType when the object is constructed; later changes to
	 * bowlerType do not move the ball until something writes these fields again.
	 */
	public int liveBallX = GameData.BALL_START_POSITIONS[CricketMatch.bowlerType][0];
	public int liveBallY = GameData.BALL_START_POSITIONS[CricketMatch.bowlerType][1];
	/**
	 * Aim and batter base start at the home cursor; these initialisers depend on homeCursorX and
	 * homeCursorY being declared above them.
	 */
	/**
	 * Field initialisers run in declaration order, so homeCursorX and homeCursorY are already set
	 * when aimX, aimY and batterBaseY copy them (120 and 136).
	 */
	public int aimX = homeCursorX;
	public int aimY = homeCursorY;
	public int batterBaseX = homeCursorX;
	public int batterBaseY = homeCursorY;
	public int batterOffsetX = 0;
	public int batterOffsetY = 0;
	public int teamPickCursor = 0;
	public boolean isBatterReady = false;
	public byte batterStance = 0;
	public int playerTeamChoice;
	public boolean cursorAMoved;
	public int cursorB;
	public boolean cursorBMoved;
	public int activeCursor;
	/**
	 * Copy of drawOrder[0..3]; after drawTeams, index 0 is the player's team.
	 */
	public int[] groupATeams = new int[4];
	/**
	 * Copy of drawOrder[4..7], the other group.
	 */
	public int[] groupBTeams = new int[4];
	/**
	 * The player's team and one group rival; advanceStage sets which slot each takes, and that
	 * picks the semi-final pairing.
	 */
	public int[] groupAQualifiers = new int[2];
	/**
	 * Two neighbouring teams of groupBTeams, picked in buildBracket as the other group's
	 * qualifiers.
	 */
	public int[] groupBQualifiers = new int[2];
	public int[] finalTeams = new int[2];
	/**
	 * Compared as a count of group results in advanceStage: 2 or 3 lets the player reach the
	 * semi-finals.
	 */
	public int groupWins = 0;
	public int tournamentStage = 0;
	public byte groupMatchIndex = 0;
	public int[][] groupOpponents = new int[3][3];
	public int[][] groupAFixtures = new int[6][2];
	public int[][] groupBFixtures = new int[6][2];
	public boolean betweenSeriesMatches = false;
	public int[] drawOrder = new int[8];
	public boolean[] drawn = new boolean[8];
	public boolean drawing = false;
	/**
	 * Next free slot of drawOrder while drawTeams runs.
	 */
	public int confirmStep = 0;
	public int drawPick = 0;
	/**
	 * Knockout first-round winners, one per pair of drawOrder slots.
	 */
	public int[] knockoutRound1Winners = new int[4];
	/**
	 * The two semi-final winners of the knockout draw.
	 */
	public int[] knockoutSemiWinners = new int[2];
	/**
	 * The player's opponent in each knockout round, indexed by knockoutRound.
	 */
	public int[] knockoutOpponents = new int[3];
	/**
	 * Knockout round reached, 0 to 2; paintDrawResult reveals winners only for rounds already
	 * reached.
	 */
	public byte knockoutRound = 0;
	public int optionIndex = 0;
	public int difficultyIndex = 0;
	/**
	 * Selects the good-ball-miss rule after the table. Only the values 0, 1 and 2 have cases, and
	 * any other value skips that rule.
	 */
	/**
	 * chooseLoftShot handles 0, 1 and 2; other values make it do nothing.
	 */
	public int ballIndex = 0;
	public int isIndoor = 0;
	public int choice = 0;
	public int bgFrame = 0;
	public int doublePlayCount = 0;
	/**
	 * Cycled through by optionIndex 0 to 3 on screen 33; the entry chosen becomes oversPerInnings, and
	 * on confirm also overLimit.
	 */
	/**
	 * Values shown for the first option, picked by optionIndex from 0 to 3.
	 */
	public int[] oversOptions = { 3, 5, 10, 20 };
	public boolean editingRight = false;
	public int coinFlip = 0;
	public int loadMax = 0;
	public int loadStepSize = 3;
	public int loadSpeed = 0;
	public boolean confirmDialog;
	/**
	 * Screen 26 maps the menu position to an entry of this queue to get pitchCursor; lastPitchId
	 * bounds the cursor there.
	 */
	/**
	 * collectSelectable pre-increments lastPitchId, so starting from -1 the first index lands in
	 * slot 0. Nothing here resets it, so a second call appends after the earlier entries.
	 */
	public int[] pitchQueue = new int[11];
	public int lastPitchId = -1;
	public int pitchCursor = 0;
	public String[] labels = { "O", "M", "R", "W" };
	/**
	 * Replaced on screen 28 by a reference to batterStats, so it and batterStats become the same
	 * array object.
	 */
	/**
	 * Sixteen rows, one more than the per-team tables. sortStats orders these rows in place, and
	 * only their first row is read afterwards.
	 */
	public int[][] firstInningsBatting = new int[16][batStatCount];
	public int[][] firstInningsBowling = new int[16][bowlStatCount];
	/**
	 * Seven ball entries, saved and loaded only when secondInnings is set.
	 */
	/**
	 * firstInningsLeaders and secondInningsLeaders carry the figures that announceManOfMatch compares and copies
	 * into manOfMatchInfo.
	 */
	public int[] firstInningsLeaders = new int[7];
	/**
	 * Replaced on screen 28 by a reference to batterStats when isInningsOver holds.
	 */
	/**
	 * The away side's counterparts of the fielder target tables, sorted by sortTopStats into
	 * secondInningsLeaders.
	 */
	public int[][] secondInningsBatting = new int[16][batStatCount];
	public int[][] secondInningsBowling = new int[16][bowlStatCount];
	public int[] secondInningsLeaders = new int[7];
	/**
	 * Filled by pickTeamsForSide. Element 0 is a face frame for sprite 25, element 1 a text id for
	 * the name and element 2 a team index. offenseCodes uses the same layout.
	 */
	public int[] defenseCodes = new int[3];
	public int[] offenseCodes = new int[3];
	/**
	 * Same layout as elements 0 and 1 of defenseCodes. Written by announceManOfMatch and read by
	 * paintMatchAwards when drawMode is 2.
	 */
	public int[] manOfMatchInfo = new int[3];
	public byte chosenSide = 0;
	public byte saveSlot = 0;
	public byte batterDirection = 1;
	public int drawMode = 0;
	public int rollIndex = 0;
	public String message = "";
	/**
	 * Count of message characters revealed so far, kept in a one-element array. The code here only
	 * increases it, so it has to start at 0 for a new message to reveal from its first character.
	 */
	public int[] charCount = new int[1];
	public String[] textLines = new String[14];
	public byte leftPlayerVariant = 0;
	public byte rightPlayerVariant = 0;
	public int spinCount = 0;
	public int cameraMaxX = 220;
	public int cameraMaxY = 320;
	public boolean cameraLocked;
	public boolean cameraFollow;
	public int exitFlag = 0;
	/**
	 * Any nonzero value hands the whole frame to updateCameraDrag.
	 */
	public int pageMode = 0;
	public int bounceCount = 0;
	public byte defaultSetting = 0;
	public int fieldSetPick = 0;
	/**
	 * Variant that screen 46 passes to handleBowlerCard.
	 */
	/**
	 * paintBowlerChoice sets this to 1 in mode 0.
	 */
	public byte bowlerCardMode = 0;
	public byte faceFrame = 0;
	public int deviceLevel = 0;
	public int deviceSpeed = 0;
	public int deviceWidth = 0;
	public int deviceHeight = 0;
	public int deviceDepth = 0;
	public int deviceRotation = 0;
	/**
	 * Any nonzero value hands the frame to updateCameraMode, once phase is -1.
	 */
	/**
	 * Values 1, 2 and 3 hide the fielders on match screens. Markers, drawScreen and the score bar
	 * need 0.
	 */
	private byte flightState = 0;
	private int soundHandle = -1;
	public int powerLevel = 0;
	public int arcIndexA = 0;
	public int aimIndex = 0;
	/**
	 * Starts at 3 and counts down to 0 while the ball is past batterBaseY, which gives the ball's
	 * shadow offsets of 45, 30, 6 and then 0 pixels on successive frames.
	 */
	public int soundRepeat = 3;
	public int playerTurn = 0;
	public int blinkTick = 0;
	/**
	 * Increases by the level speed plus ballSpeedIndex each tick. It stops growing once it reaches
	 * 119, so it may end a little above 119.
	 */
	public int ballTimerTick = 0;
	/**
	 * Speed meter position 0–5, moved by updateSwing; ballSwing true means it is falling, and
	 * speedTick halves the step rate.
	 */
	/**
	 * 5 makes the ball a free hit. The computer bowler keeps 5 only when a randomRange(0, 5) call
	 * returns 0.
	 */
	public int ballSpeedIndex;
	public boolean ballSwing;
	public int musicVolume = 0;
	/**
	 * Spin meter position, from 0 up to LEVEL_SETTINGS[level][4] * 8 in steps of 4; isSpinChange
	 * true means falling, and spinTick halves the step rate.
	 */
	public int spinMeter;
	public boolean isSpinChange;
	public int musicPosition = 0;
	public int fielderCatchIndex = 0;
	public int lastMove;
	/**
	 * Both crossX and ballPhase are refreshed only when drawGrid runs.
	 */
	public int crossX = 0;
	/**
	 * ballPhase and crossX are the column and row of the last PITCH_CELLS lookup, set by
	 * loadBallData.
	 */
	public int ballPhase = 0;
	public boolean inningsOver = false;
	public int musicRepeats = 0;
	/**
	 * Where name entry returns to after a confirmed name: 0 goes to screen 12, 1 to screen 4, 2
	 * calls changeState(3); -1 means no target is set.
	 */
	/**
	 * Set to 0 before moving to name input (screen 45) or screen 57.
	 */
	public int saveReturnTarget = -1;
	/**
	 * Only bit 2 of this counter is read: the cursor character shows for four counts out of every
	 * eight.
	 */
	public int blinkCounter = 0;
	public int cursorPos;
	public int cursorReset;
	public String letters = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Fixed-length name being typed, with '-' marking empty places; deletions append a '-' so the
	 * length never changes.
	 */
	/**
	 * Rebuilt on screen 45 as seven dashes, with the cursor fields reset alongside it.
	 */
	/**
	 * Must hold at least cursorPos + 1 characters before drawNameInput runs.
	 */
	public StringBuffer inputBuffer;
	/**
	 * Frames left to show the notice on the name input screen; drawNameInput decrements it once
	 * per frame until it reaches 0.
	 */
	public byte inputTimer = 0;
	/**
	 * Counts frames with no letter key held, up to 20; when it reaches 20 the letter in progress
	 * is committed and the cursor moves on.
	 */
	public byte keyHoldCount = 0;
	/**
	 * Index of the last letter key pressed; -1 or 0 means no letter is in progress, so the next
	 * key press starts a new letter.
	 */
	public byte bowlerTurn = -1;
	/**
	 * Which letter of the current key's group is shown: 0 to 2, or 0 to 3 on keys 7 and 9.
	 */
	public byte cursor = 0;
	/**
	 * foursHit and sixesHit are counted only while gameMode is 0, and each increment is followed by
	 * readWriteSettings(1).
	 */
	public int foursHit = 0;
	public int sixesHit = 0;
	/**
	 * Incremented alongside wicketsDown on every wicket counted in gameMode 1.
	 */
	public int wicketsTaken = 0;
	public int playCount = 0;
	public int textWidth = 0;
	public ImageFrame[] batterFrames = null;
	public ImageFrame[] runnerFrames = null;
	/**
	 * The four caches are nulled together with sprite and button rows 30 to 33 when screen 55 is
	 * left.
	 */
	public ImageFrame[] cacheA = null;
	public ImageFrame[] cacheB = null;
	public ImageFrame[] cacheC = null;
	public ImageFrame[] cacheD = null;
	public ImageFrame[] helpFrames = null;
	public ImageFrame[] titleFrames = null;
	public ImageFrame[] bannerFrames = null;
	public ImageFrame[] effectFrames = null;
	/**
	 * On indoor loads slot 70 is made to share the object in slot 69, so the array needs at least
	 * 71 elements.
	 */
	public ImageFrame[] ballFrames = null;
	/**
	 * Ring of free slot indices for pitchAnimTable; pitchAnimsTaken counts slots taken and pitchAnimsFreed
	 * counts slots handed back.
	 */
	public int[] pitchAnimSteps;
	/**
	 * Ten animation slots of eight ints each; entry 0 is the animation type, and 0 marks the slot
	 * empty.
	 */
	public int[][] pitchAnimTable;
	public int pitchAnimsTaken = 0;
	public int pitchAnimsFreed = 0;
	public int animStart;
	/**
	 * Map size in tiles: multiplied by tileWidth/tileHeight it gives the map size in pixels, which
	 * clampCamera and the intro pan use as bounds.
	 */
	public static int animMinX;
	public static int animMinY;
	public static int tileWidth = 8;
	public static int tileHeight = 8;
	public int cameraX2;
	public int cameraY2;
	public int cameraZ;
	public int cameraPan;
	public int cameraTilt;
	/**
	 * Read by `initBounds` after `loadLayout` to derive the area's width, height and centre.
	 */
	private int lastStateA = 0;
	private int lastStateB = 0;
	private int lastStateC = 0;
	private int previousKey = 0;
	private int previousX = 0;
	private int previousY = 0;
	private int previousFrame = 0;
	private int previousScreen = 0;
	/**
	 * Half of groundWidth is the radius that checkFour, checkSix and checkRunOut compare the ball's
	 * distance from (centerX, centerY) against.
	 */
	public int groundWidth = 0;
	public int panelHeight = 0;
	public int centerX = 0;
	public int centerY = 0;
	public int resultCode = 0;
	public CricketMatch(MIDlet midlet) {
		super(midlet);
		// The controller is given this canvas, so it exists before the first event is handled.
		controller = new GameController(this);
	}
	public void debugLog(String arg0) {
	}
	public void debugTrace(String arg0) {
	}
	/**
	 * Runs this class's handling of the event first and then always passes the event to
	 * BaseCanvas.handleEvent; events 2 and 5 skip every local branch and only reach the
	 * superclass.
	 */
	public void handleEvent(int evt) {
		if (evt == 0) {
			// Event 0 sets up the match: resource ids, the ball image, a heap reserve and the
			// 40-slot sprite, button and batter banks that later loading and releasing code
			// indexes into.
			setTextResourceId(70);
			setDataResourceId(72);
			splashImage = ResourceLoader.getImage(1031);
			reserveHeap(21504);
			random2 = new Random();
			initPlatform();
			sprites = new Sprite[40];
			spriteInstances = new SpriteInstance[40][];
			frameData[0] = ResourceLoader.loadData(4101);
			hawkEye = new HawkEyeEngine();
			batters = new ImageFrame[40][];
			pitchMatrix = new int[2][6];
			pitchIndexCount = 0;
			fixedPi = MathUtil.parseFixed("3.142");
		} else if (evt == 1) {
			// Event 1 returns to play; the screen-14 test below is the same rule that event 4
			// applies when leaving pause.
			controller.resetInput();
			if (SCREEN == 14) {
				// Example: with phase -1, autoReplay false and flightState 0 the game lands on
				// screen 12 with the cursor at 0 and soft keys 1; if any of the three differs it
				// stays on screen 14 with soft keys 8.
				if (phase == -1 && !autoReplay && flightState == 0) {
					SCREEN = 12;
					menuCursor = 0;
					setSoftKeys(1);
				} else {
					SCREEN = 14;
					setSoftKeys(8);
				}
			}
		} else if (evt != 2 && evt != 5) {
			if (evt == 3) {
				System.out.println("here in exit");
				// Event 3 writes settings first, then closes any finished over through
				// settleBallInPlay, which needs actorTable to have been built by then.
				readWriteSettings((byte) 1);
				settleBallInPlay();
				// Screens 55 and 27 skip both saves; on any other screen competitionType 2 stores the
				// tournament, competitionType 1 stores the slot, and other values store neither.
				if (SCREEN != 55 && SCREEN != 27) {
					if (competitionType == 2) {
						saveOrLoadTournament((byte) 1, (byte) 3);
					}
					if (competitionType == 1) {
						readWriteSlot((byte) 1, (byte) 1);
					}
				}
			} else if (evt == 4) {
				// Event 4 toggles pause: a pause state other than PAUSED means entering the pause
				// screen, exactly PAUSED means leaving it.
				if (getPauseState() != PAUSED) {
					// remember the screen to come back to, then show screen 15
					if (SCREEN != 15) {
						returnScreen = (byte) SCREEN;
						controller.resetInput();
						SCREEN = 15;
					}
				} else if (getPauseState() == PAUSED) {
					// Leaving pause, a stored screen 14 goes through the same phase, autoReplay
					// and flightState test as event 1, and any other stored screen comes back
					// unchanged; the cursor is reset either way.
					if (returnScreen == 14) {
						if (phase == -1 && !autoReplay && flightState == 0) {
							SCREEN = 12;
							menuCursor = 0;
							setSoftKeys(1);
						} else {
							SCREEN = 14;
							setSoftKeys(8);
						}
					} else {
						SCREEN = returnScreen;
					}
					menuCursor = 0;
				}
			}
		}
		super.handleEvent(evt);
	}
	/**
	 * Copies scoreSource into a new int grid 16 columns wide, releasing the old grid and
	 * requesting collection before allocating. scoreSource is read with no null check, so
	 * loadScoreData must have run first.
	 */
	public void snapshotScores() {
		actorTable = null;
		System.gc();
		actorTable = new int[scoreSource.length][16];
		for (int i = 0; i < scoreSource.length; i++) {
			for (int j = 0; j < scoreSource[i].length; j++) {
				actorTable[i][j] = scoreSource[i][j];
			}
		}
	}
	/**
	 * Reads resource 1035 through the shared BaseCanvas buffer as a stream of shorts: a table
	 * count, then per table a row count and, per row, an entry count followed by that many values.
	 * Each table allocates scoreSource afresh, so after the loop it holds the last table read.
	 */
	public void loadScoreData() {
		BaseCanvas.dataBuffer = ResourceLoader.loadData(1035);
		BaseCanvas.dataOffset = 0;
		short l1 = BaseCanvas.readShort();
		for (short x = 0; x < l1; x++) {
			short l2 = BaseCanvas.readShort();
			scoreSource = new short[l2][16];
			for (int i = 0; i < l2; i++) {
				short l4 = BaseCanvas.readShort();
				for (int j = 0; j < l4; j++) {
					scoreSource[i][j] = BaseCanvas.readShort();
				}
			}
		}
		// Clearing the shared buffer lets the loaded bytes be collected; dataOffset is left where
		// reading stopped.
		BaseCanvas.dataBuffer = null;
	}
	public void startPlay() {
		// Records the frame time before the clock is reset, then handles input for the current
		// screen.
		frameTime = getFrameTime();
		resetClock();
		this.handleScreenInput();
	}
	/**
	 * Runs one loading step when frameTimer equals 10, 15, 20, 25, 30, 35, 36, 40 or 45 and
	 * nothing for any other value; if frameTimer passes through these values in increasing order,
	 * the steps run in that order, each once per call that sees its value.
	 */
	public void runStateMachine() {

		switch (this.frameTimer) {

		case 10:
			loadPlayerFrames();
			break;

		case 15:
			loadSpriteFrames();
			break;
		case 20:
			initFrames();
			break;
		case 25:
			loadFielders();
			loadBallTable();
			break;
		case 30:
			loadKeeper();
			break;

		case 35:
			initKeeperSprite();
			break;

		case 36:
			// On screen 56 this step does not start the innings.
			if (SCREEN != 56) {
				startInnings();
			}
			break;
		case 40:
			loadShotEffect();
			break;
		case 45:
			initShotEffect();
			break;
		default:
			break;
		}
	}
	public void onPause() {
	}
	/**
	 * Clears bank slots 0, 1, 8 and 26 with the objects tied to them, requesting collection after
	 * each group; the 40-slot arrays themselves are kept, only their slots are emptied. Needs
	 * event 0 to have allocated the banks.
	 */
	public void releaseLargeAssets() {
		sprites[0] = null;
		sprites[1] = null;
		spriteInstances[0] = null;
		spriteInstances[1] = null;
		batters[0] = null;
		batters[1] = null;
		System.gc();
		fielderBank = null;
		for (int i = 0; i < 11; i++) {
			fielderSprites[i] = null;
		}
		fielderFrames = null;
		System.gc();
		sprites[8] = null;
		spriteInstances[8] = null;
		actors = null;
		System.gc();
		sprites[26] = null;
		spriteInstances[26] = null;
		benchB = null;
		System.gc();
	}
	public void releaseBattingAssets() {

		// Clears bank slots 30 to 33 inclusive, requesting collection after each one, then drops
		// the four caches.
		for (int i = 30; i <= 33; i++) {
			sprites[i] = null;
			spriteInstances[i] = null;
			System.gc();
		}
		cacheA = null;
		cacheB = null;
		cacheC = null;
		cacheD = null;
	}
	/**
	 * Puts per-innings ball, extras, aim, camera and position state back to its starting values;
	 * the batsman ends at 124,120 and the bowler at 190,260, the same values the field
	 * initialisers give.
	 */
	public void resetGameState() {
		showFiftyCaption = false;
		showHundredCaption = false;
		show150Caption = false;
		show200Caption = false;
		captionTimer = 0;
		isLoaded = false;
		ballSwing = false;
		isSpinChange = false;
		ballBounce = false;
		strokeFitsLine = false;
		cameraX = 0;
		cameraY = 0;
		byeCount = 0;
		extrasNoBalls = 0;
		boundaryRunsCount = 0;
		extrasLegByes = 0;
		ballsBowled = 0;
		extrasWides = 0;
		extrasPenalty = 0;
		fieldSetupDone = false;
		canBat = true;
		bowlingComplete = false;
		spinMeter = 0;
		ballSpeedIndex = 0;
		bouncedOnce = false;
		isFoul = false;
		ballSwing = false;
		isSpinChange = false;
		gutterTargetX = 0;
		arcIndexA = 0;
		aimIndex = 0;
		ballDropped = false;
		isOverthrow = false;
		fielderCatchIndex = 0;
		ballTimerTick = 0;
		// Reads the pitch point for the current bowlerType, so bowlerType must index
		// GameData.BALL_START_POSITIONS when this runs.
		liveBallX = GameData.BALL_START_POSITIONS[bowlerType][0];
		liveBallY = GameData.BALL_START_POSITIONS[bowlerType][1];
		aimX = this.homeCursorX;
		aimY = this.homeCursorY;
		byeCount = 0;
		extrasNoBalls = 0;
		boundaryRunsCount = 0;
		extrasLegByes = 0;
		ballsBowled = 0;
		extrasWides = 0;
		extrasPenalty = 0;
		currentRange = -1;
		batterBaseX = this.homeCursorX;
		batterBaseY = this.homeCursorY;
		batterOffsetX = 0;
		batterOffsetY = 0;
		selectedIndex = 0;
		inningsOver = false;
		onReset();
		replayPending = false;
		clearCounters();
		loadLaneLimits();
		cameraX2 = 0;
		cameraY2 = 0;
		cameraZ = 0;
		cameraPan = 0;
		cameraTilt = 0;
		batsmanX = 0;
		batsmanY = 0;
		bowlerX = 0;
		bowlerY = 0;
		batsmanX = 124;
		batsmanY = 120;
		bowlerX = 190;
		bowlerY = 260;
		gameOver = false;
	}
	/**
	 * Copies everything one ball can change: the current bowler's stat row, both batters' rows and
	 * indices, innings counters and ball flags, so restoreState can undo the ball. Only one copy
	 * is kept, and a second call overwrites the first.
	 */
	public void saveState() {
		savedBallBounce = ballBounce;
		savedElevation = carryDistance;
		for (int i = 0; i < bowlStatCount; i++) {
			savedBowlerStats[0][i] = bowlerStats[currentBowler][i];
		}
		for (int i = 0; i < batStatCount; i++) {
			savedStrikerStats[0][i] = batterStats[strikerIndex][i];
			savedNonStrikerStats[0][i] = batterStats[nonStrikerIndex][i];
		}
		savedOversBowled = oversBowled;
		savedInningsRuns = inningsRuns;
		savedBallHit = ballHit;
		savedBallMissed = ballMissed;
		savedHasPendingSave = hasPendingSave;
		savedActive = active;
		savedFoursHit = foursHit;
		savedInningsExtras = inningsExtras;
		savedFieldPreset = fieldPreset;
		System.out.println("tempFieldId" + savedFieldPreset);
		savedStrikerIndex = strikerIndex;
		savedNonStrikerIndex = nonStrikerIndex;
		savedPreviousBowler = previousBowler;
		savedCurrentBowler = currentBowler;
		System.out.println("before ballBounce" + ballBounce);
		System.out.println("before ckelevation" + carryDistance);
	}
	/**
	 * The bowler row goes back into the row of the bowler it was saved from (savedCurrentBowler),
	 * even when another bowler has come on since.
	 */
	public void restoreState() {
		for (int i = 0; i < bowlStatCount; i++) {
			bowlerStats[savedCurrentBowler][i] = savedBowlerStats[0][i];
		}
		// Indices come back before the batter rows, so those rows are written into the saved
		// striker and non-striker slots.
		strikerIndex = savedStrikerIndex;
		nonStrikerIndex = savedNonStrikerIndex;
		for (int i = 0; i < batStatCount; i++) {
			batterStats[strikerIndex][i] = savedStrikerStats[0][i];
			batterStats[nonStrikerIndex][i] = savedNonStrikerStats[0][i];
		}
		oversBowled = savedOversBowled;
		inningsRuns = savedInningsRuns;
		ballHit = savedBallHit;
		ballMissed = savedBallMissed;
		hasPendingSave = savedHasPendingSave;
		active = savedActive;
		foursHit = savedFoursHit;
		inningsExtras = savedInningsExtras;
		fieldPreset = savedFieldPreset;
		System.out.println("groundFielderSettingId" + fieldPreset);
		previousBowler = savedPreviousBowler;
		currentBowler = savedCurrentBowler;
		ballBounce = savedBallBounce;
		carryDistance = savedElevation;
		System.out.println("after ballBounce" + ballBounce);
		System.out.println("aftercheckelevation" + carryDistance);
		// Ends by rechecking whether the innings is over with the restored values.
		isInningsOver();
	}
	/**
	 * Ends a replay that ran to the boards: what the replay changed is rolled back, then the
	 * replayed ball's over is checked once, now that autoReplay is off.
	 */
	public void restoreAfterReplay() {
		restoreState();
		checkOverComplete();
	}
	/**
	 * Acts only when actorTable[4][3] is above 1: it scores the ball, checks for the end of the
	 * innings and, if the bowler's column 11 has reached 6, closes the over. Example: column 11 at
	 * 6 and column 12 at 2 become 0 and 3, column 19 is zeroed, oversBowled rises by one and
	 * previousBowler records this bowler.
	 */
	public void settleBallInPlay() {
		if (actorTable[4][3] > 1) {
			scoreBallRuns();
			isInningsOver();
			// six balls completed: close the over
			if (bowlerStats[currentBowler][11] == 6) {
				bowlerStats[currentBowler][12]++;
				bowlerStats[currentBowler][11] = 0;
				bowlerStats[currentBowler][19] = 0;
				oversBowled++;
				previousBowler = currentBowler;
				// After the over closes, the maiden check and the innings check run again, and
				// column 3 of the bowler's row is reloaded from playerSquadBowling.
				checkMaidenOver();
				isInningsOver();
				bowlerStats[currentBowler][3] = playerSquadBowling[currentBowler][3];
			}
		}
	}

	// Match logic: match and innings setup, ball and run scoring, the batting and bowling
	// stat tables, and the boundary and dismissal checks.

	/**
	 * Splash progress from 0 to 200, raised by 2 on each splash paint; it is also the width of the
	 * red bar.
	 */
	public static int frameTick=0;
	/**
	 * Indexes SHOT_EFFECTS, BATSMAN_ANIMS, SHOT_HIT_FRAME and SHOT_INFO. Values 11 and 12 block
	 * running between the creases. 30 marks the alternate boundary pose, so that pose is not
	 * picked twice in a row.
	 */
	/**
	 * Static, so one value is shared by every instance. In this method it is read only by the late
	 * rule that can lift a 0 result, and only the values 9 and 3 take part in it.
	 */
	/**
	 * Written by selectStroke and selectLeftStroke; the values 11 and 12 make chooseDelivery clear
	 * activeBowler.
	 */
	/**
	 * Shot id written by the pick and select methods; updateTargetRow may replace it with 23 for
	 * some corner cells.
	 */
	public static int currentShot;
	/**
	 * checkCaughtOut sets index 6 to 5 when a catch is detected.
	 */
	/**
	 * Seven counters that `clearCounters` zeroes together.
	 */
	/**
	 * Per-ball slots: [0] holds pickFielder's result and [3] holds pickRunCount's. [2] is set to 4
	 * on LBW and [5] to 4 when the ball strikes the batsman. The ball row ends a collided ball
	 * once [5] is 0, and it scores a boundary once [6] is 0.
	 */
	/**
	 * Slot 4 holds the result code that applyShot writes for the current delivery.
	 */
	/**
	 * Per-delivery ball figures; only entry 0 is read here, doubled in checkDive as the reach used
	 * to decide whether a fielder dives.
	 */
	/**
	 * Per-delivery speeds read by the step methods: index 0 by stepBall, 2 by the spinner stride,
	 * 3 by angle motion, 5 by the pacer stride and 6 by reverse motion. updateBowlerAnimation
	 * lowers indices 0, 2, 5 and 6 over time but never index 3.
	 */
	public int[]ballStats=new int[7];
	/**
	 * checkSix reads the entry at [targetRow][aimIndex]; a negative value before the first bounce
	 * makes it record carryDistance.
	 */
	/**
	 * Vertical offsets indexed by targetRow and aimIndex, added to the ball's y only when it is
	 * plotted on the minimap.
	 */
	/**
	 * Per-row height offsets for the ball, indexed by targetRow and aimIndex; the cell at aimIndex
	 * is changed in place each frame to make the ball rise or fall.
	 */
	/**
	 * Three rows by ten columns; canAutoReplay reads [targetRow][aimIndex], so targetRow must be 0
	 * to 2 and aimIndex 0 to 9 when it runs.
	 */
	/**
	 * Ball height per animation frame for three trajectories, read as
	 * swingHistory[trajectoryIndex][ballFrame]; the catch test treats values strictly between -80
	 * and -20 as catchable and values above -20 as low enough to gather.
	 */
	public int[][]swingHistory=new int[3][10];
	/**
	 * selectTeams copies chosenPlayerTeam into playerTeam and chosenOpponentTeam into opponentTeam, so these two pick
	 * the team blocks that are read.
	 */
	/**
	 * Chosen on screen 64 as two distinct values 0 to 7 together with chosenOpponentTeam; backing out of
	 * screen 5 resets the pair to 0 and 1.
	 */
	/**
	 * chosenPlayerTeam and chosenOpponentTeam are shown as frames of the two spriteInstances[22] sprites. Screen 5
	 * re-rolls chosenOpponentTeam until the two differ, and both values are saved with the tournament.
	 */
	// Team chosen by the player
	public static int chosenPlayerTeam=0;
	// Current opponent team
	public static int chosenOpponentTeam=1;
	public static int dismissalCount=0;
	public static int bowlingArm=0;
	/**
	 * Selects the outer branch of the table. The values 0, 1 and 2 each have their own block, 3 to 5
	 * share one block, and 6, 7 and 8 each have their own block. Any other value matches no case, so
	 * the table is skipped and shot stays 0 until the later rules run.
	 */
	/**
	 * Row of LEVEL_SETTINGS; the level switches cover 0 to 8, and any other value leaves the
	 * fields they set unchanged.
	 */
	public static int level=0;
	/**
	 * initMatch and resetForNextBall clear as many entries as the selected GameData.PITCH_CELLS row
	 * has, so that row must hold at most 3 entries.
	 */
	/**
	 * [1] must be 30 for the LBW test. [2] equal to 4 at level 0 or 1 can switch the computer's
	 * stroke to shot 24.
	 */
	/**
	 * Static, shared, with three entries. Only index 2 is read here: it decides whether a random
	 * drop to 0 is tried (value 1, and in some cells also 0), and whether the late lift can fire
	 * (value 2).
	 */
	/**
	 * Filled by loadBallData from one PITCH_CELLS entry; [0] grades the ball for the log and [2]
	 * is tested by chooseDelivery and checkDismissal.
	 */
	public static byte[]ballFlags=new byte[3];
	/**
	 * Set true by the per-key advanced strokes. At the hit frame a true value makes contact also
	 * depend on strokeFitsLine.
	 */
	public boolean directionalStroke;
	public boolean isEdge;
	public boolean batsmanRunning;
	public boolean ballBowled2;
	public int bowlingSpeed=0;
	/**
	 * Reset to 220 after every scored ball and at the switch of innings.
	 */
	/**
	 * X position of the scrolling ticker text. Each drawScoreBar call that takes the ticker branch
	 * lowers it by 2 pixels.
	 */
	public int ballDelay=220;
	public int ballPosition=320;
	public boolean ballsInPlay;
	public boolean isLocked;
	/**
	 * Resets all per-ball state, reloads the fielder table and the positions, then sets SCREEN from
	 * the wickets, the over count and the innings state.
	 */
	public void initMatch()
 {
   isLocked  = false;
  ballsInPlay = false;
  inputLocked = false;
  ballPosition =320;
  hitPower =0;
  isEdge = false;
  
  // After the first switchInnings, bowlingSpeed is drawn from randomRange(0, 4) instead of
  // randomRange(0, 2).
  if(secondInnings) {
   bowlingSpeed = randomRange(0, 4);
  } else {
   bowlingSpeed = randomRange(0, 2);
  }
  
  controller.resetState();
  
  bounceCount = 0;
  ballBounce = false;
  ballsInOver = 0;
  tallyBeforeReplay = false;
  ballOutOfGround = false;
  freeHitFlag = false;
  directionalStroke = false;
  autoReplay = false;
  
  ballState = 0;
  ballRuns = 0;
  canBat = true;
  
  fieldSetupDone=false;
  
  if (!bowlingComplete) 
   ballVelY=0;
  
  bowlingComplete = false;
  spinMeter = 0;
  ballSpeedIndex = 0;
  bouncedOnce=false;
  isFoul=false;
  ballSwing=false;
  isSpinChange=false;
  gutterTargetX=0;
  arcIndexA=0;
  aimIndex=0;
  ballBowled2 = false;
  ballDropped = false;
  fielderCatchIndex = 0;
  ballTimerTick=0;
  aimX=homeCursorX;
  aimY=homeCursorY;
  
  targetRow = 0;
  targetCol = 0;
  byeCount = 0; 
  extrasNoBalls = 0;
  boundaryRunsCount = 0; 
  extrasLegByes = 0;
  ballsBowled = 0;
  currentRange = -1;
  ballStartX = 0;
  ballStartY = 0;
  batterBaseX=homeCursorX;
  batterBaseY=homeCursorY;
  batterOffsetX=0;
  batterOffsetY=0;
  
  // The chained assignment zeroes both the static currentShot and the shot code that the boundary
  // checks read.
  currentShot = actorTable[3][3] = 0;
  
  onReset();
  
  liveBallX= GameData.BALL_START_POSITIONS[bowlerType][0];
  
  liveBallY=GameData.BALL_START_POSITIONS[bowlerType][1];
  actorTable[4][3] = 0;
  actorTable[2][3] = 0;
  actorTable[6][3] = 0;
  actorTable[2][1] = 124;
  actorTable[2][2] = 120;
  actorTable[6][1] = 190;
  actorTable[6][2] = 260;
  
  spriteInstances[0][0].setAnimation(currentShot);
  
  spriteInstances[0][1].setAnimation(29);
  
  // The bowler's profile row comes from column 1 of their stats, and the bowling type comes from
  // column 5 of that profile.
  level=bowlerStats[currentBowler][1];
   bowlerType=GameData.LEVEL_SETTINGS[level][5];

   // Only type 2 shows frame 0; resetForNextBall takes this frame from GameData.BOWLER_FRAMES
   // instead.
   if(bowlerType == 2)
   {
    spriteInstances[1][0].setAnimation(0);
   }
   else
   {
    spriteInstances[1][0].setAnimation(1);
   }
   
   actorTable[1][3] = 0;
   setSpriteAlt(3, 0, 0);
   
   inningsOver = false;
   
   prepareDelivery();

   batsmanRunning = false;
   // phase must be -1 before loadBallTable runs so that the fieldPreset block is loaded and
   // placePlayers is skipped.
   phase=-1;

   loadBallTable();

   ballStartX = 0;
   ballStartY = 0;
   clearCounters();

   loadLaneLimits();
   cameraX = 0;
   cameraY = 0;
   updateCenter();
   ballTimer = 0;
   playerTurn = 0;
   atEdge = false;
   batsmanX = 0;
   batsmanY = 0;
   batsmanX = actorTable[2][1];
   batsmanY = actorTable[2][2];
   bowlerX = actorTable[6][1];
   bowlerY = actorTable[6][2];
   bowlerAnim = 22;
   gameOver=false;
   actorTable[0][3] = 0;
   keeperAction = GameData.KEEPER_ACTIONS[0];
   setSpriteAndReset(8, 0, 0);
   ballSpeed2 = 0;
   loadLaneTable();
   resetAnimation();
   catchAttempted = false;		
   ballInPlay = false;
   // Bounded by the selected flag set's length, not by ballFlags.length.
   for (int i = 0; i < GameData.PITCH_CELLS[crossX * 7 + ballPhase].length; i++) 
	{
		ballFlags[i] = 0;
	}
   
   // Pick the next screen from the wickets, the end of the over and the end of the innings
   isInningsOver();
   // Let A mean neither batter has column 15 set to 1, B mean the bowler has 6 legal balls, and C
   // mean previousBowler differs from currentBowler. This outer test needs A or B, wicketsDown not 10,
   // and the innings not over; otherwise SCREEN becomes 25. For example, if the striker is flagged
   // with 3 balls bowled, A and B are both false and the result is 25.
   if(((batterStats[strikerIndex][15] != 1 && batterStats[nonStrikerIndex][15] != 1) || bowlerStats[currentBowler][11] == 6) && wicketsDown != 10 && !isInningsOver())
   {
    // True when A, or when not B and C. With one batter flagged and B true, this fails and the
    // else branch picks 25.
    if((batterStats[strikerIndex][15] != 1 && batterStats[nonStrikerIndex][15] != 1) || (bowlerStats[currentBowler][11] != 6 && previousBowler != currentBowler))
    {
     // Mid-over with A true and not B and C gives 14. With A true and B true, both terms are
     // false, so the end-of-over branch runs.
     if((batterStats[strikerIndex][15] == 1 && batterStats[nonStrikerIndex][15] == 1) || (bowlerStats[currentBowler][11] != 6 && previousBowler != currentBowler))
     {
      SCREEN = 14;
      
      menuFeedback(112);
     }
     else
     {
      if(gameMode == 0) {
    	 // Commentary is chosen only while gameMode is 0.
    	 chooseFieldPreset();
      }
      debugTrace("in this after save");
      debugTrace("no of balls"+bowlerStats[currentBowler][11]+"tempPrevBowler"+previousBowler+"currentBowler"+currentBowler);
      // Must run once per finished over, because it resets the per-over run count held in column
      // 17.
      checkMaidenOver();
      
      isInningsOver();
      
	  // Screen 26 continues the match and 25 ends it, either after the last round or when
	  // isInningsOver is true.
	  if(oversBowled != oversPerInnings && !isInningsOver())
      {
       SCREEN = 26;
      } else 
      {
       SCREEN = 25;
      }
      debugTrace("  INIT HAWK->EYE 1 ");
      menuFeedback(112);
     }
    }
    else 
    {
     if(gameMode == 0) {
    	 chooseFieldPreset();
     }
     checkMaidenOver();
     isInningsOver();
     SCREEN = 25;
     debugTrace("  INIT HAWK->EYE  ");
     menuFeedback(112);
    }
   }
   else
   {
    debugTrace("  INIT HAWK->EYE2  ");
    SCREEN = 25;
   }

   // competitionType 1 or 2 replaces the SCREEN chosen above; any other value keeps it.
   if(betweenSeriesMatches)
   {
    switch(competitionType) 
    {                                                      
     case 1: SCREEN = 34; break;
     
     case 2: SCREEN = 37; break;
    }
   }
  }
	/* ----------------------------------------------------------
	 * Game flow methods — startInnings, switchInnings, isInningsOver, selectTeams
	 * ---------------------------------------------------------- */
	public void startInnings()
 {
 // resetForNextBall also zeroes both stat tables and the innings totals, so it must run before
 // loadBattingStats and loadScorecard refill them.
 resetForNextBall();
 // An innings' first over starts the review table afresh, even after a match or innings left mid-over.
 hawkEye.pointCount = 0;
  dismissalCount = 0; 
  bowlingArm = 0;
  
  loadBattingStats();
  loadScorecard();
  
  excludedIndex = -1;
  
  level = bowlerStats[currentBowler][1];
  bowlerType = GameData.LEVEL_SETTINGS[level][5];

  debugLog(" PLAYING_AS " + gameMode);
  
 }
	/**
	 * Order matters here: the first innings total and wicketsDown are saved into firstInningsScore before
	 * startInnings clears them, and secondInnings is set so that isInningsOver starts comparing against
	 * that total.
	 */
	public void switchInnings()
 {
  if(gameMode == 0)
  {
   gameMode = 1;  
  }
  else
  {
   gameMode = 0;

  }
  firstInningsScore[0] = inningsRuns;
  firstInningsScore[1] = wicketsDown;
  excludedIndex = -1;
  previousBowler = -2;
  secondInnings = true;

  SCREEN = 47;

  startInnings();

  ballDelay = 220;
  ballsInPlay = true;
  showFiftyCaption = false;
  passedFifty = false;
  showHundredCaption = false;
  passedHundred = false;
  show150Caption = false;
  passed150 = false;
  show200Caption = false;
  passed200 = false;
  captionTimer = 0;


 }
	/**
	 * Only in the second innings: it ends once the total exceeds the stored first innings total, or at
	 * wicketsDown 10, or at oversBowled oversPerInnings. For example, with 120 stored, a total of 120
	 * continues and 121 ends.
	 */
	public boolean isInningsOver()
{
 if(secondInnings && (firstInningsScore[0] < inningsRuns || wicketsDown == 10  || oversBowled == oversPerInnings))
 {
  return true;
 }
 else
 {
  return false;
 }

}
	/**
	 * The column count is taken from GameData row i rather than from the source row, so every row
	 * must share one width: at most 8 for battingData and at most 11 for playerInfo.
	 */
	public void selectTeams() //Reading players stats for both teams
 {
	  playerTeam = chosenPlayerTeam;
	  opponentTeam=chosenOpponentTeam;
	  // A new match starts in its first innings, even after one quit in its second.
	  secondInnings = false;
	  
	  debugLog(" myTeamSelected    "+playerTeam+"    opponentTeamSelected    "+opponentTeam);
	  
	   for(int i=0;i<15;i++)
	   {
	    for(int j=0;j<GameData.battingData[i].length;j++)
	    {
	     playerSquadBatting[i][j] = GameData.battingData[playerTeam * 15 + i][j];
	    }
	   } 

	   for(int i=0;i<15;i++)
	   {
	    for(int j=0;j<GameData.playerInfo[i].length;j++)
	    {
	     playerSquadBowling[i][j] = GameData.playerInfo[playerTeam * 15 + i][j];
	    }
	   } 

	   for(int i=0;i<15;i++)
	   {
	    for(int j=0;j<GameData.battingData[i].length;j++)
	    {
	     opponentSquadBatting[i][j] = GameData.battingData[opponentTeam * 15 + i][j];
	    }  
	   } 

	   for(int i=0;i<15;i++)
	   {
	    for(int j=0;j<GameData.playerInfo[i].length;j++)
	    {
	     opponentSquadBowling[i][j] = GameData.playerInfo[opponentTeam * 15 + i][j];
	    }

	   } 
	   
	  }
	/**
	 * Copies the first 11 rows of the batting side, then overwrites columns 8 to 11 from ratingTable
	 * using each player's column 1; those four columns are never copied from the team arrays.
	 */
	public void loadBattingStats()
 {
  if(gameMode == 0) 
  {
   for(int i = 0;i < 11; i++) 
   { 
    for(int j = 0; j < GameData.battingData[i].length; j++) 
    {
     batterStats[i][j] = playerSquadBatting[i][j];
    }
    loadPlayerRatings(i, batterStats[i][1]);
   }
  }
  else
  {
   for(int i = 0; i < 11; i++) 
   { 
    for(int j = 0; j < GameData.battingData[i].length; j++) 
    {
     batterStats[i][j] = opponentSquadBatting[i][j];
    }
    loadPlayerRatings(i, batterStats[i][1]);
   }

  }  
 }
	/**
	 * Reloads only the striker's row from the batting side, for example after an end swap, so that
	 * the ratings match the new striker.
	 */
	public void loadStrikerStats()
 {
  if(gameMode == 0) 
  {
   for(int i = 0; i < GameData.battingData[strikerIndex].length; i++) 
   {
    batterStats[strikerIndex][i] = playerSquadBatting[strikerIndex][i];
   }
   loadPlayerRatings(strikerIndex, batterStats[strikerIndex][1]);
  }
  else 
  {
   for(int i = 0; i < GameData.battingData[strikerIndex].length; i++) 
   {
    batterStats[strikerIndex][i] = opponentSquadBatting[strikerIndex][i];
   }
   loadPlayerRatings(strikerIndex, batterStats[strikerIndex][1]);
  }
  
 }
	public void loadNonStrikerStats()
 {
  if(gameMode == 0) 
  {
   for(int i = 0; i < GameData.battingData[nonStrikerIndex].length; i++) 
   {
    batterStats[nonStrikerIndex][i] = playerSquadBatting[nonStrikerIndex][i];
   }
   loadPlayerRatings(nonStrikerIndex, batterStats[nonStrikerIndex][1]);
  }
  else
  {
   for(int i = 0; i < GameData.battingData[nonStrikerIndex].length; i++) 
   {
    batterStats[nonStrikerIndex][i] = opponentSquadBatting[nonStrikerIndex][i];
   }
   loadPlayerRatings(nonStrikerIndex, batterStats[nonStrikerIndex][1]);
  }
 }
	/**
	 * Runs only once wicketsDown is above 0, and the striker is checked first. The new batter is row
	 * wicketsDown+1; for example, wicketsDown 3 brings in row 4. If the non-striker was flagged
	 * instead, the old striker moves to the non-striker's end and the newcomer takes strike.
	 */
	public void setNewStriker()
 {
  if(wicketsDown > 0)
  {
   if(batterStats[strikerIndex][15] == 1)
   {
    System.out.println("here in set new striking batsman");
    strikerIndex = (byte)(1 + wicketsDown);
    loadStrikerStats();
   }
   else if(batterStats[nonStrikerIndex][15] == 1)
   {
    byte temp = strikerIndex;
    strikerIndex = (byte)(1 + wicketsDown);
    nonStrikerIndex = temp;
    loadStrikerStats();
    loadNonStrikerStats();
   }
  }
 }
	public void scoreBallRuns()
 {
	// Only legal deliveries count towards the bowler's balls in the over

	  if(!ballHit && !hasPendingSave && active)
	  {
		  
	   // Column 11 counts legal balls, and its value of 6 drives the over-end swaps and screen
	   // selection.
	   bowlerStats[currentBowler][11]++;

	  }

	  if(active)
	  {
	   // Column 19 counts every delivery while active is true.
	   bowlerStats[currentBowler][19]++;
	  }
	  
	  
	  if(active && !hasPendingSave)
	  {
	   // A hasPendingSave ball is not counted in the striker's column 16.
	   batterStats[strikerIndex][16]++;
	  }

	  // The wide or no-ball penalty of 1 is added on top of any runs scored below.
	  if(hasPendingSave || ballHit)
	  {
	   debugLog("getRuns wide ball and noball");
	   
	   inningsRuns++;
	   inningsExtras++;
	   bowlerStats[currentBowler][15]++;
	   bowlerStats[currentBowler][17]++;
	   bowlerStats[currentBowler][20] = 1;
	  }
	  
	  
	  
	  // checkFour already returns false when checkSix is true; both update atEdge and
	  // carryDistance, and applyShot may also run, so they are called up to three times per scored
	  // ball.
	  if(checkFour() && !checkSix())
	  {
		   debugLog("getRuns checkFourRuns");
		   
	   batterStats[strikerIndex][12] += 4;

	   bowlerStats[currentBowler][15] += 4;
	   bowlerStats[currentBowler][17] += 4;
	   bowlerStats[currentBowler][20] = 4; // This is for match commentary
	   inningsRuns += 4;

	   batterStats[strikerIndex][13]++;
	   if(gameMode == 0) 
	   {
	    foursHit++;
	    readWriteSettings((byte)(1));
	   }
	   
	   // A four adds 2 to batter column 9 and removes 2 from bowler column 3; a six shifts these
	   // by 3 in the opposite directions.
	   batterStats[strikerIndex][9] +=2;
	   bowlerStats[currentBowler][3] -=2;
	   
	   // A boundary on the sixth legal ball changes strike for the next over.
	   if(bowlerStats[currentBowler][11] == 6) 
	   {
	    byte temp = strikerIndex;
	    strikerIndex = nonStrikerIndex;
	    nonStrikerIndex = temp;
	    loadStrikerStats();
	   } 
	  } 
	  
	  else if(checkSix())
	  {
		   debugLog("getRuns checkSixRuns");
	   batterStats[strikerIndex][12] += 6;

	   bowlerStats[currentBowler][15] += 6;
	   bowlerStats[currentBowler][17] += 6;
	   bowlerStats[currentBowler][20] = 6; // This is for match commentary
	   inningsRuns += 6;

	   batterStats[strikerIndex][14]++;
	   if(gameMode == 0) 
	   {
	    sixesHit++;
	    readWriteSettings((byte)(1));
	   }
	   
	   batterStats[strikerIndex][9] -=3; 
	   bowlerStats[currentBowler][3] +=3;
	  
	   if(bowlerStats[currentBowler][11] == 6) 
	   {
	    byte temp = strikerIndex;
	    strikerIndex = nonStrikerIndex;
	    nonStrikerIndex = temp;
	    loadStrikerStats();
	   } 
	  }
	  else 
	  {
	   debugLog("getRuns other narmal");
	   batterStats[strikerIndex][12] += ballRuns;

	   bowlerStats[currentBowler][15] += ballRuns;
	   bowlerStats[currentBowler][17] += ballRuns;
	   inningsRuns += ballRuns;
	   bowlerStats[currentBowler][20] = ballRuns; // This is for match commentary
	   
	   if(ballRuns == 0)
	   {
		   debugLog( "  DOT BALLLLLLLLLLLLLLLLL  " + ballRuns );
		   // Only a zero-run ball in this branch lowers column 9 by 1.
		   batterStats[strikerIndex][9] -= 1;
	   }
	   
	   // Odd runs swap the batsmen, except on the last ball of the over
	   if((ballRuns % 2 == 1 && bowlerStats[currentBowler][11] != 6) || (ballRuns % 2 == 0 && bowlerStats[currentBowler][11] == 6)) 
	   {
	    // Worked cases: 1 run on ball 3 swaps ends, 2 runs on ball 6 swaps ends for the new over,
	    // and 1 run on ball 6 leaves the batters as they are.
	    byte temp = strikerIndex;
	    strikerIndex = nonStrikerIndex;
	    nonStrikerIndex = temp;
	    loadStrikerStats();
	   } 
	  }
	  
	  if(!ballHit && !hasPendingSave)
	  {
	   // The count is clamped to at least 1, so the write goes to row 0 instead of index -1.
	   if(hawkEye.pointCount <=0)
		{
			hawkEye.pointCount=1;
		}
	   hawkEye.matchData[hawkEye.pointCount-1][5]  = bowlerStats[currentBowler][20];
	  }
	  updatePower();
	  ballDelay = 220;  
	  ballsInPlay = true;
	  
	  debugTrace("in getruns noball"+ballHit);
	  
	  // A ballHit ball sets ballMissed, and a missed ball stays missed through a pending save;
	  // every other case clears it.
	  if(ballHit)
	  {
		  ballMissed = true;

	  }
	  
	  else if(ballMissed && hasPendingSave)
	  {
		  ballMissed = true;	   
	  } 
	  else
	  {
		  ballMissed =false;
	  }
	  
	  debugTrace(" *************************************** ");
	  
	  ballHit = false;
	  hasPendingSave = false;

	  int totBalls = bowlerStats[currentBowler][11];

	  // Clamped to at least 1 so that row 0 is used before any legal ball.
	  if(totBalls == 0)
	  {
	   totBalls = 1;
	  }

	 
	  if(batterStats[strikerIndex][15] == 1 || batterStats[nonStrikerIndex][15] == 1)
	  {
	   hawkEye.matchData[totBalls-1][7] = 1;
	  }
	  else
	  {
	   hawkEye.matchData[totBalls-1][7] = 0;
	  }
	  
	  // Each threshold fires once per innings because its latch flag is checked first.
	  if(inningsRuns >= 50 && !passedFifty)
	  {
	   showFiftyCaption = true;
	   passedFifty = true;
	  }
	  if(inningsRuns >= 100 && !passedHundred)
	  {
	   showHundredCaption = true;
	   passedHundred = true;
	  }
	  if(inningsRuns >= 150 && !passed150)
	  {
	   show150Caption = true;
	   passed150 = true;
	  }
	  if(inningsRuns >= 200 && !passed200)
	  {
	   show200Caption = true;
	   passed200 = true;
	  }
	 }
	/**
	 * Clears batterStats rows 0 to 10 only; rows 11 to 14 keep their values.
	 */
	public void clearInningsStats()
 {
  inningsRuns = 0;
  strikerIndex = 0;
  nonStrikerIndex = 1;
  ballRuns = 0;
  wicketsDown = 0;
  inningsExtras = 0;
  ballHit=false;
  hasPendingSave=false;
  ballsInPlay = false;
  for(int i=0;i<11;i++)
  {
   for(int j=0;j<batStatCount;j++)
   {
    batterStats[i][j] = 0;
   }
  }
 }
	/**
	 * Repeats the per-ball reset of initMatch without choosing a screen, then clears the innings
	 * totals, both stat tables and oversBowled. It does not change phase, so loadBallTable loads block 0
	 * unless phase is already -1.
	 */
	public void resetForNextBall()
{
	ballBounce = false;
	  batsmanSwept = false;
	  autoReplay = false;
	  bowlerSpun = false;
	   ballsInOver = 0;
	   tallyBeforeReplay = false;
	   ballOutOfGround = false;
	   freeHitFlag = false;
	   directionalStroke = false;
	  
	  ballRuns = 0;
	  canBat = true;
	  
	  fieldSetupDone=false;
	  
	  if (!bowlingComplete) 
	   ballVelY=0;
	  
	  bowlingComplete = false;
	  spinMeter = 0;
	  ballSpeedIndex = 0;
	  bouncedOnce=false;
	  isFoul=false;
	  ballSwing=false;
	  isSpinChange=false;
	  gutterTargetX=0;
	  arcIndexA=0;
	  aimIndex=0;
	  ballBowled2 = false;
	  ballDropped = false;
	  fielderCatchIndex = 0;
	  ballTimerTick=0;
	  aimX=homeCursorX;
	  aimY=homeCursorY;
	  
	  targetRow = 0;
	  targetCol = 0;
	  byeCount = 0;
	  extrasNoBalls = 0;
	  boundaryRunsCount = 0;
	  extrasLegByes = 0;
	  ballsBowled = 0;
	  currentRange = -1;
	  ballStartX = 0;
	  ballStartY = 0;
	  batterBaseX=homeCursorX;
	  batterBaseY=homeCursorY;
	  batterOffsetX=0;
	  batterOffsetY=0;
	  
	  currentShot = actorTable[3][3] = 0;
	  
	  onReset();
	  
	  liveBallX= GameData.BALL_START_POSITIONS[bowlerType][0];
	  liveBallY=GameData.BALL_START_POSITIONS[bowlerType][1];
	  actorTable[4][3] = 0;
	  actorTable[2][3] = 0;
	  actorTable[6][3] = 0;
	  actorTable[2][1] = 124;
	  actorTable[2][2] = 120;
	  actorTable[6][1] = 190;
	  actorTable[6][2] = 260;
	  
	  spriteInstances[0][0].setAnimation(currentShot);
	  
	  spriteInstances[0][1].setAnimation(29);
	  
	  spriteInstances[1][0].setAnimation(GameData.BOWLER_FRAMES[bowlerType][0]);
	  
	  actorTable[1][3] = 0;
	  setSpriteAlt(3, 0, 0);
	   
	   inningsOver = false;
	   prepareDelivery();

	   batsmanRunning = false;
	   loadBallTable();

	   ballStartX = 0;
	   ballStartY = 0;
	   clearCounters();

	   loadLaneLimits();
	   cameraX = 0;
	   cameraY = 0;
	   updateCenter();
	   ballTimer=0;
	   playerTurn=0;
	   atEdge=false;
	   batsmanX=124;
	   batsmanY=120;
	   bowlerX=190;
	   bowlerY=260;
	   bowlerAnim=22;
	   gameOver=false;
	   
	   actorTable[0][3] = 0;
	   keeperAction = GameData.KEEPER_ACTIONS[0];
	   setSpriteAndReset(8, 0, 0);
	   ballSpeed2=0;
	   loadLaneTable();
	   resetAnimation();
	   catchAttempted = false;
	   ballInPlay = false;
	   for (int i = 0; i < GameData.PITCH_CELLS[crossX * 7 + ballPhase].length; i++) 
	   {
	    ballFlags[i] = 0;
	   }
	   
	   hasPendingSave=false;
	   ballHit=false;
	   catchTaken = false;
	   ballMissed =false;
	   
	   // These clears happen last, so the tables are empty when startInnings reloads them.
	   clearInningsStats();
	   clearBattingTable();
	   
	   autoReplay = false;
	   ballFinished = false;
	   active = true;
}
	/**
	 * Distances are measured in screen space, with the camera offsets applied. For example, with
	 * groundWidth 400 the radius is 200: a distance of 150 returns false, 250 returns true, and 520
	 * also sets atEdge.
	 */
	public boolean checkFour()
{
	int e1 = distanceBetween(centerX, centerY, liveBallX - cameraX + cameraOffsetX, liveBallY - cameraY + cameraOffsetY);
	if ((e1 < groundWidth >> 1 && !ballOutOfGround && actorTable[3][3] != 16) || checkSix()) 
		return false;
	if (e1 >= (groundWidth >> 1) + 300 || ballOutOfGround) 
	{
		atEdge = true;
		// applyShot(5) is applied only when the camera has moved from 0.
		if (cameraX != 0) 
			applyShot(5);
	}
	return true;
}
	/**
	 * A six needs both the current distance and the recorded carryDistance to exceed the radius, so a
	 * ball that lands inside the radius and then runs past it does not count.
	 */
	public boolean checkSix()
{
	int e1 = distanceBetween(centerX, centerY, liveBallX - cameraX + cameraOffsetX, liveBallY - cameraY + cameraOffsetY);
	// Remember how far the ball was while it was still in the air
	if (swingHistory[targetRow][aimIndex] < 0 && !ballBounce)
		carryDistance = distanceBetween(centerX, centerY, liveBallX - cameraX + cameraOffsetX, liveBallY - cameraY + cameraOffsetY);
	
	debugTrace("ballRadius "+e1+" checkelevation "+carryDistance+" boundary   "+(groundWidth>>1)+"ballBounce"+ballBounce);
	if ((e1 < groundWidth >> 1 && !ballOutOfGround && actorTable[3][3] != 16) || 
			carryDistance <= groundWidth >> 1) 
	{
		return false;
	}
	
	debugTrace("here in Six");
	if (e1 >= (groundWidth >> 1) + 300 || ballOutOfGround) 
	{
		atEdge = true;
	}
	return true;

}
	public void checkCaughtOut()
{
	
	// The tile is looked up at the ball's screen position; only the three listed tile codes count
	// as a catch.
	int c = getTileAt(liveBallX - cameraX + cameraOffsetX, liveBallY - cameraY + cameraOffsetY);
	computeBallAngle();
	
	if (c == 47 || c == 48 || c == 88) 
	{
		fieldLimit = fieldLimit +1;
		catchTaken = true;
		fieldLimit = 0;

		// Storing 16 stops checkFour and checkSix from returning false just because the ball is
		// inside the radius.
		actorTable[3][3] = 16;

		debugTrace(" 111111%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%  ");
		ballStats[6] = 5;
		
		// fieldingDelay is started only outside auto replay.
		if(!autoReplay)
		{
			 fieldingDelay=1;
		}

	}
}
	public void checkMaidenOver() {
	// Column 17 holds the runs conceded this over; a zero total adds one to column 18, and
	// otherwise column 17 is reset for the next over.
	if (bowlerStats[currentBowler][17] == 0) {
		debugLog("Maiden Over");
		bowlerStats[currentBowler][18]++;
	}
	else {
		debugLog("Not Maiden Over");
		bowlerStats[currentBowler][17] = 0;
	}
}
	// True when one of the away team's listed bowlers, other than the excluded one, can still bowl
	public boolean hasBatsmenRemaining(int temp) {
	// temp is the starting count, so any positive argument makes this return true; only the first
	// 5 entries of the team's bowler list are checked.
	for (int i=0; i<5; i++) {
		if (!(GameData.PRIORITY_BOWLERS[opponentTeam][i] == excludedIndex) && bowlerStats[GameData.PRIORITY_BOWLERS[opponentTeam][i]][12] != currentFilter) ++temp;
	}
	if (temp>0)return true;
	else return false;
}
	public boolean checkRunOut()
{

	int e1 = distanceBetween(centerX, centerY, liveBallX - cameraX + cameraOffsetX, liveBallY - cameraY + cameraOffsetY);
	// The message is only logged and does not change the result.
	if(ballState == 5 && actorTable[3][3] == 10)
	{
		 debugLog(" :: ::::::: RUN OUT CHANCE :::::::: " );
	}


	// The required distance depends on batter column 1: value 0 needs groundWidth>>4 and values 1
	// or 2 need groundWidth>>3. For example, with 400 these are 25 and 50; any other value returns
	// false.
	if(batterStats[strikerIndex][1] == 0 && (actorTable[3][3] == 6 || actorTable[3][3] == 9 || (ballState == 5 && actorTable[3][3] == 10)))
	{
		if(e1 >= groundWidth >> 4)
		{


			return true;
		}
		else
		{

			return false;
		}
	}
	else if((batterStats[strikerIndex][1] == 1 || batterStats[strikerIndex][1] == 2) && (actorTable[3][3] == 6 || actorTable[3][3] == 9 || (ballState == 5 && actorTable[3][3] == 10)))
	{
		if(e1 >= groundWidth >> 3)
		{

			return true;
		}
		else
		{

			return false;
		}
	}
	return false;
}
	/**
	 * positionValue must be a valid row of GameData.ratingTable; its four entries fill columns 8 to
	 * 11.
	 */
	public void loadPlayerRatings(int index, int positionValue)
{
	batterStats[index][8] = GameData.ratingTable[positionValue][0];
	batterStats[index][9] = GameData.ratingTable[positionValue][1];
	batterStats[index][10] = GameData.ratingTable[positionValue][2];
	batterStats[index][11] = GameData.ratingTable[positionValue][3];
}
	public void loadScorecard() {
	// The bowling table comes from the team that is not batting: playerSquadBowling belongs to the
	// playerTeam team, which bowls when gameMode is 1.
	if (gameMode == 1) {
		for (int i=0; i<11; i++) {
			for (int j=0; j<GameData.playerInfo[i].length; j++) {
				bowlerStats[i][j] = playerSquadBowling[i][j];
			}
		}
	}
	else {
		for (int i=0; i<11; i++) {
			for (int j=0; j<GameData.playerInfo[i].length; j++) {
				bowlerStats[i][j] = opponentSquadBowling[i][j];
			}	
		}      
	}
}
	/**
	 * Zeroes bowlerStats rows 0 to 10 and resets oversBowled, so the round count restarts together with
	 * the bowling figures.
	 */
	public void clearBattingTable() {
	for (int i=0; i<11;i++) {
		for (int j=0; j<bowlStatCount;j++) {
			bowlerStats[i][j] = 0;
		} 
	}
	oversBowled = 0;
}
	public void prepareDelivery() {}
	public void loadBallTable()
{
	byte temp=0;
	if(phase==-1)
	{
		temp=fieldPreset;
	}
	// Block start row: for example, fieldPreset 2 copies fieldPresetTable rows 18 to 26.
	int i=temp*9;
	fielderCount=9;
	
	for(int j=0;j<fielderCount;j++)
	{
		for(int l=0;l<fielderTable[j].length;l++)
		{
			fielderTable[j][l]=fieldPresetTable[i+j][l];
		}
		// Each fielder's state is applied right after its row is copied, and the angles are
		// updated only after all 9 rows are loaded.
		applyFielderState(j);
	}
	updateFielderAngles();
	if(phase!=-1)
	{
		placeFieldersInRing();
	}

}

	/*
	 * Loads team-recoloured frame banks into numbered `sprites` slots, attaches `SpriteInstance` instances to
	 * them in matching `spriteInstances` slots, and drives the batting and end-of-ball animations from those
	 * instances. Each `loadX` method must run before its `initX` partner, because the instances attach
	 * to `sprites[slot]`; likewise `loadPlayerFrames` must precede `loadSpriteFrames`, which precedes
	 * `initFrames`. Ball angle flows from `chooseFrame` into `keeperAction`, which then selects both an
	 * animation and new `fieldPositions`. `paintAnimation` plays the end-of-ball clip, decides whether
	 * to replay, copies pending ball values into the live ones and schedules screen 11. The
	 * fixed-point helpers at the end work in 20.12 format through `MathUtil`.
	 */

	public static int sharedValue;
	/**
	 * Three rows of ten, overwritten from the `GameData` defaults by `loadLaneLimits`, as is
	 * `swingHistory` below.
	 */
	/**
	 * Per-row height offsets (by targetRow) used while the ball travels toward the batter;
	 * arcIndexA walks along a row and stops at the last of its 10 cells.
	 */
	public int[][] laneLimitsLow = new int[3][10];
	public static int backKeyCode = 0;
	/**
	 * Timing band at which the computer or replay batsman swings. It comes from getHitTime live
	 * and from arCurrentRange in replay.
	 */
	public int hitTime;
	private ImageFrame batsmanSprites[];
	/**
	 * On indoor loads slot 11 is made to refer to the same object as slot 14, so the array needs
	 * at least 15 elements.
	 */
	private ImageFrame sceneryFrames[];
	private ImageFrame benchA[];
	private int bottom = 0;
	private int height = 0;
	/**
	 * Maps the state code in column 3 of an active row to an animation and transform for that
	 * `fielderSprites` instance. It writes a matching frame value into column 4 of both the active row
	 * and its `fieldPresetTable` row. Codes are paired (0/1, 3/4, 5/6) where they share a look; any code
	 * outside 0..8 leaves the sprite and both tables untouched.
	 */
	private void applyFielderState(int index) {
        byte base = 0;
        if (phase == -1) {
            base = fieldPreset;
        }
        // With phase -1, `fieldPreset` 2 and index 3, this gives row 21 of `fieldPresetTable`.
        int frame = base * 9 + index;
        // Codes 3/4 and 5/6 share animation 12 and differ only in transform and stored value (12
        // against 31).
        switch (fielderTable[index][3]) {
            case 1:
            case 0:
                fielderSprites[index].setAnimation(0);
                fielderSprites[index].setTransform(0);
                fieldPresetTable[frame][4] = fielderTable[index][4] = 0;
                break;
            case 2:
                fielderSprites[index].setAnimation(38);
                fielderSprites[index].setTransform(0);
                fieldPresetTable[frame][4] = fielderTable[index][4] = 6;
                break;
            case 4:
            case 3:
                fielderSprites[index].setAnimation(12);
                fielderSprites[index].setTransform(0);
                fieldPresetTable[frame][4] = fielderTable[index][4] = 12;
                break;
            case 6:
            case 5:
                fielderSprites[index].setAnimation(12);
                fielderSprites[index].setTransform(2);
                fieldPresetTable[frame][4] = fielderTable[index][4] = 31;
                break;
            case 7:
                fielderSprites[index].setAnimation(6);
                fielderSprites[index].setTransform(2);
                fieldPresetTable[frame][4] = fielderTable[index][4] = 25;
                break;
            case 8:
                fielderSprites[index].setAnimation(0);
                fielderSprites[index].setTransform(2);
                fieldPresetTable[frame][4] = fielderTable[index][4] = 19;
                break;
        }
    }
	public void clearCounters() {
        for (int index = 0; index < ballStats.length; index++)
            ballStats[index] = 0;
        // updateBowlerAnimation's count starts again with each ball, so a replay slows on the
        // frames its live ball did.
        animFrameCounter = 0;
    }
	/**
	 * Copies the default tables element by element, so later edits to the instance arrays never
	 * touch `GameData`.
	 */
	public void loadLaneLimits() {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < GameData.DEFAULT_LANE_LIMITS[row].length; col++)
                laneLimitsLow[row][col] = GameData.DEFAULT_LANE_LIMITS[row][col];
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < GameData.DEFAULT_SWING_HISTORY[row].length; col++)
                swingHistory[row][col] = GameData.DEFAULT_SWING_HISTORY[row][col];
    }
	public void loadLaneTable() {
        for (int row = 0; row < GameData.DEFAULT_FIELD_POSITIONS.length; row++)
            for (int col = 0; col < GameData.DEFAULT_FIELD_POSITIONS[row].length; col++)
                fieldPositions[row][col] = GameData.DEFAULT_FIELD_POSITIONS[row][col];
    }
	/**
	 * Buckets the angle from `computeBallAngle` into a frame index. For example, 150 gives
	 * `KEEPER_ACTIONS[5]`, 180 or 200 gives `[6]`, and 30 or 350 gives `[4]`. Exactly 0, 90 and
	 * 201..340 fall through to `[2]`.
	 */
	private void chooseFrame() {
        int angle = computeBallAngle();
        if ((angle > 90) && (angle <= 160))
            keeperAction = GameData.KEEPER_ACTIONS[5];
        else if ((angle > 160) && (angle <= 200))
            keeperAction = GameData.KEEPER_ACTIONS[6];
        else if (((angle > 0) && (angle < 90)) || ((angle > 340) && (angle < 360)))
            keeperAction = GameData.KEEPER_ACTIONS[4];
        else
            keeperAction = GameData.KEEPER_ACTIONS[2];
        // Cleared on every call so a small offset applies only for angles strictly between 120 and
        // 140.
        angleOffset = 0;
        if ((angle > 120) && (angle < 140))
            angleOffset = -15;
        // Also resets `spriteInstances[8][0]`'s transform to 0; `updateBowlerPosition` must follow because
        // it indexes with the new `keeperAction`.
        setSpriteAndReset(8, 2, keeperAction);
        updateBowlerPosition();
    }
	/**
	 * Uses `keeperAction`, a value taken from `KEEPER_ACTIONS`, as a row index into
	 * `LENGTH_POSITIONS`, so every frame value must be a valid row there.
	 */
	public void updateBowlerPosition() {
        // The striker's column 2 decides whether the first position value lands in column 2 or
        // column 0; column 1 is written either way.
        if (batterStats[strikerIndex][2] == 1) {
            fieldPositions[bowlerType][2] = GameData.LENGTH_POSITIONS[keeperAction][0];
            fieldPositions[bowlerType][1] = GameData.LENGTH_POSITIONS[keeperAction][1];
        } else {
            fieldPositions[bowlerType][0] = GameData.LENGTH_POSITIONS[keeperAction][0];
            fieldPositions[bowlerType][1] = GameData.LENGTH_POSITIONS[keeperAction][1];
        }
    }
	public void loadBowler() {
        batsmanSprites = ResourceLoader.loadFrames(1027);
        sprites[2] = ResourceLoader.loadSprite(1024);
        sprites[2].setFrames(batsmanSprites);
        spriteInstances[2] = new SpriteInstance[1];
        spriteInstances[2][0] = new SpriteInstance();
        spriteInstances[2][0].attach(sprites[2]);
        spriteInstances[2][0].setAnimation(2);
    }
	public void loadMeter() {
        benchA = ResourceLoader.loadFrames(24580);
        sprites[21] = ResourceLoader.loadSprite(24577);
        sprites[21].setFrames(benchA);
    }
	public void loadBowlerSprites() {
        bowlerSprites = ResourceLoader.loadFrames(14337);
        sprites[28] = ResourceLoader.loadSprite(14336);
        sprites[28].setFrames(bowlerSprites);
        // Six instances share one frame bank, each starting on the animation equal to its slot
        // number.
        spriteInstances[28] = new SpriteInstance[6];
        for (int index = 0; index < 6; index++) {
            spriteInstances[28][index] = new SpriteInstance();
            spriteInstances[28][index].attach(sprites[28]);
            spriteInstances[28][index].setAnimation(0 + index);
        }
    }
	public void loadStumps() {
        sceneryFrames = ResourceLoader.loadFrames(1029);
        sprites[3] = ResourceLoader.loadSprite(1026);
        sprites[3].setFrames(sceneryFrames);
        spriteInstances[3] = new SpriteInstance[1];
        spriteInstances[3][0] = new SpriteInstance();
        spriteInstances[3][0].attach(sprites[3]);
        spriteInstances[3][0].setAnimation(0);
    }
	/**
	 * In mode 0 the palette comes from `opponentTeam`, otherwise from `playerTeam`; both use palette
	 * column 3.
	 */
	public void loadFielders() {
        if (gameMode == 0)
            fielderFrames = ResourceLoader.loadRecoloredFrames(5121, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.opponentTeam][3]));
        else {
            fielderFrames = ResourceLoader.loadRecoloredFrames(5121, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.playerTeam][3]));
        }
        // For indoor play, frame 267 is made to point at the same image as frame 288.
        if (isIndoor == 1)
            fielderFrames[267] = fielderFrames[288];
        fielderBank = ResourceLoader.loadSprite(5120);
        fielderBank.setFrames(this.fielderFrames);
        ResourceLoader.cleanup();
        // Eleven instances, one per `fielderTable` row, all drawing from the single
        // `fielderBank`.
        for (int index = 0; index < 11; index++) {
            fielderSprites[index] = new SpriteInstance();
            fielderSprites[index].attach(fielderBank);
        }
    }
	/**
	 * Same team choice as `loadFielders`, but with palette column 2; indoor play aliases frames 157
	 * and 158 to frame 159.
	 */
	public void loadKeeper() {
        if (gameMode == 0)
            actors = ResourceLoader.loadRecoloredFrames(6145, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.opponentTeam][2]));
        else {
            actors = ResourceLoader.loadRecoloredFrames(6145, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.playerTeam][2]));
        }
        sprites[8] = ResourceLoader.loadSprite(6144);
        sprites[8].setFrames(actors);
        if (isIndoor == 1) {
            actors[157] = actors[159];
            actors[158] = actors[159];
        }
        // Reloading the court therefore discards any field positions set earlier by
        // `updateBowlerPosition`.
        loadLaneTable();
    }
	public void initKeeperSprite() {
        spriteInstances[8] = new SpriteInstance[1];
        spriteInstances[8][0] = new SpriteInstance();
        spriteInstances[8][0].attach(sprites[8]);
        spriteInstances[8][0].setAnimation(0);
    }
	public void loadMarker() {
        ballFrames = ResourceLoader.loadFrames(8193);
        sprites[10] = ResourceLoader.loadSprite(8192);
        sprites[10].setFrames(ballFrames);
    }
	public void initMarker() {
        spriteInstances[10] = new SpriteInstance[1];
        spriteInstances[10][0] = new SpriteInstance();
        spriteInstances[10][0].attach(sprites[10]);
        spriteInstances[10][0].setAnimation(0);
    }
	public void initMeter() {
        spriteInstances[21] = new SpriteInstance[1];
        spriteInstances[21][0] = new SpriteInstance();
        spriteInstances[21][0].attach(sprites[21]);
        spriteInstances[21][0].setAnimation(2);
    }
	public void resetAnimation() {
        shownSignal = 0;
        umpireSignal = 0;
        setSprite(10, 0, 0);
    }
	public void loadFlag() {
        dataTable = ResourceLoader.loadFrames(12289);
        sprites[25] = ResourceLoader.loadSprite(12288);
        sprites[25].setFrames(dataTable);
    }
	public void loadScoreboard() {
        groundImages = ResourceLoader.loadFrames(11265);
        sprites[14] = ResourceLoader.loadSprite(11264);
        sprites[14].setFrames(groundImages);
    }
	public void initScoreboard() {
        spriteInstances[14] = new SpriteInstance[3];
        for (int index = 0; index < 3; index++) {
            spriteInstances[14][index] = new SpriteInstance();
            spriteInstances[14][index].attach(sprites[14]);
        }
    }
	/**
	 * Plays one frame of the end-of-ball clip selected by static `animState`, moving the instances
	 * by their own frame deltas. The clip ends when the tracked instance's `advance` returns false
	 * or a key is pressed. It then decides on replay, resets for the next ball, promotes the
	 * pending values and schedules screen 11.
	 */
	public void paintAnimation(Graphics graphics, int index) {
        graphics.setColor(0);
        // Clears the whole 240×320 area each frame, so only this clip is visible.
        graphics.fillRect(0, 0, 240, 320);
        switch (animState) {
            case 0:
                spriteInstances[index][0].advance(frameTime);
                // Both instances add their Y delta into the one shared `bowlerY2`, so each moves
                // by the sum of both.
                bowler1X += spriteInstances[index][0].getDeltaX();
                bowlerY2 += spriteInstances[index][0].getDeltaY();
                spriteInstances[index][0].setX(bowler1X);
                spriteInstances[index][0].setY(bowlerY2);
                spriteInstances[index][0].paint(graphics);
                boolean bowler2Done = spriteInstances[index][1].advance(frameTime);
                bowler2X += spriteInstances[index][1].getDeltaX();
                bowlerY2 += spriteInstances[index][1].getDeltaY();
                spriteInstances[index][1].setX(bowler2X);
                spriteInstances[index][1].setY(bowlerY2);
                spriteInstances[index][1].paint(graphics);
                // Only the second instance's `advance` result ends this case.
                if ((!bowler2Done) || isKeyPressed()) {
                    debugLog("resetBowlerToNextBallState(6)");
                    fontHeight = strikerIndex;
                    autoReplay = true;
                    tallyBeforeReplay = true;
                    // Replay is off whenever either batter has 4 in column 17 or `shownSignal` is
                    // 8; it is decided before `resetForNextBall2` and read again afterwards.
                    if ((batterStats[strikerIndex][17] == 4) || (batterStats[nonStrikerIndex][17] == 4) || (shownSignal == 8)) {
                        autoReplay = false;
                    }
                    if (autoReplay) {
                        fielderFlag = ballHit;
                    }
                    resetForNextBall2();
                    if (autoReplay)
                        System.out.println("groundFielderSettingId" + fieldPreset);
                    if (bowlerType == 2) {
                        spriteInstances[1][0].setAnimation(14);
                    } else {
                        spriteInstances[1][0].setAnimation(13);
                    }
                    if (SCREEN == 30) {
                        SCREEN = 14;
                    }
                    if (autoReplay) {
                        spriteInstances[9][4].setAnimation(3);
                    }
                    // Pending values (`fieldDir`, `ballVelZ`, `ballVelY`, `fieldSpeed`) become the
                    // live ones only once the clip ends.
                    activeBowler = fieldDir;
                    hitTime = ballVelZ;
                    currentShot = ballVelY;
                    curveAmount = fieldSpeed;
                    menuFeedback(11);
                }
                break;
            // Uses `spriteInstances[14][0]` and the fielder coordinates whatever `index` is passed.
            case 1:
                boolean ballDone = spriteInstances[14][0].advance(frameTime);
                fielder1X += spriteInstances[14][0].getDeltaX();
                fielder1Y += spriteInstances[14][0].getDeltaY();
                spriteInstances[14][0].setX(fielder1X);
                spriteInstances[14][0].setY(fielder1Y);
                spriteInstances[14][0].paint(graphics);
                if ((!ballDone) || isKeyPressed()) {
                    fontHeight = strikerIndex;
                    debugLog(" resetBowlerToNextBallState(7) ");
                    autoReplay = true;
                    tallyBeforeReplay = true;
                    if ((batterStats[strikerIndex][17] == 4)
                            || (batterStats[nonStrikerIndex][17] == 4)
                            || (shownSignal == 8)) {
                        autoReplay = false;
                    }

                    if (autoReplay) {
                        fielderFlag = ballHit;
                    }
                    resetForNextBall2();
                    if (autoReplay) {
                        if (bowlerType == 2) {
                            spriteInstances[1][0].setAnimation(14);
                        } else {
                            spriteInstances[1][0].setAnimation(13);
                        }
                    } else {
                        // Unlike case 0, the no-replay path here sets animation 0 or 1 rather than
                        // 13 or 14.
                        if (bowlerType == 2) {
                            spriteInstances[1][0].setAnimation(0);
                        } else {
                            spriteInstances[1][0].setAnimation(1);
                        }
                    }
                    if (SCREEN == 30)
                        SCREEN = 14;
                    if (autoReplay) {
                        spriteInstances[9][4].setAnimation(3);
                    }
                    activeBowler = fieldDir;
                    hitTime = ballVelZ;
                    currentShot = ballVelY;
                    curveAmount = fieldSpeed;
                    menuFeedback(11);
                }
                break;
        }
    }
	/**
	 * Shows umpire signal `state` (animation `value` of slot 0): the painter ends the ball on
	 * shownSignal 2, 3, 4 and 7 (OUT, four, six, free hit) once the animation has run.
	 */
	private void setSprite(int index, int state, int value) {
        shownSignal = state;
        umpireSignal = state;
        spriteInstances[index][0].setAnimation(value);
    }
	/**
	 * Always resets `spriteInstances[8][0]`'s transform, whatever `index` is given.
	 */
	private void setSpriteAndReset(int index, int ignored, int value) {
        spriteInstances[index][0].setAnimation(value);
        spriteInstances[8][0].setTransform(0);
    }
	private void setSpriteAlt(int index, int ignored, int value) {
        spriteInstances[index][0].setAnimation(value);
    }
	/**
	 * In mode 0, `batters[0]` takes `playerTeam`'s palette column 0 and `batters[1]` takes
	 * `opponentTeam`'s column 1; the other mode swaps the teams. `batters` must already have outer
	 * slots 0 and 1.
	 */
	public void loadPlayerFrames() {
        debugLog(" Here in loadGameGob method ");
        if (gameMode == 0) {
            batters[0] = ResourceLoader.loadRecoloredFrames(GameData.BATTER_FRAME_IDS[0], ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.playerTeam][0]));
            batters[1] = ResourceLoader.loadRecoloredFrames(GameData.BATTER_FRAME_IDS[1], ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.opponentTeam][1]));
        } else {
            batters[0] = ResourceLoader.loadRecoloredFrames(GameData.BATTER_FRAME_IDS[0], ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.opponentTeam][0]));
            batters[1] = ResourceLoader.loadRecoloredFrames(GameData.BATTER_FRAME_IDS[1], ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.playerTeam][1]));
        }
        // Indoor play aliases one frame in each batter bank to another existing frame.
        if (isIndoor == 1) {
            batters[0][344] = batters[0][345];
            batters[1][296] = batters[1][308];
        }
        debugLog("End of loadGameGob method");
    }
	public void loadShotEffect() {
        benchB = ResourceLoader.loadFrames(2051);
        sprites[26] = ResourceLoader.loadSprite(2049);
        sprites[26].setFrames(benchB);
    }
	public void initShotEffect() {
        spriteInstances[26] = new SpriteInstance[1];
        spriteInstances[26][0] = new SpriteInstance();
        spriteInstances[26][0].attach(sprites[26]);
        spriteInstances[26][0].setAnimation(0);
    }
	/**
	 * Depends on `loadPlayerFrames` having filled `batters[0]` and `batters[1]`.
	 */
	public void loadSpriteFrames() {
        sprites[0] = ResourceLoader.loadSprite(GameData.BATTER_SPRITE_IDS[0]);
        sprites[0].setFrames(batters[0]);
        sprites[1] = ResourceLoader.loadSprite(GameData.BATTER_SPRITE_IDS[1]);
        sprites[1].setFrames(batters[1]);
    }
	/**
	 * Two instances share `sprites[0]` with start animations 0 and 29; `spriteInstances[1][0]` gets its
	 * animation later, from `paintAnimation`.
	 */
	public void initFrames() {
        spriteInstances[0] = new SpriteInstance[2];
        for (int index = 0; index < 2; index++) {
            spriteInstances[0][index] = new SpriteInstance();
            spriteInstances[0][index].attach(sprites[0]);
        }
        spriteInstances[0][0].setAnimation(0);
        spriteInstances[0][1].setAnimation(29);
        spriteInstances[1] = new SpriteInstance[1];
        spriteInstances[1][0] = new SpriteInstance();
        spriteInstances[1][0].attach(sprites[1]);
    }
	/**
	 * Builds the block offsets, then derives the size and centre of the loaded area and recentres
	 * the camera.
	 */
	public void initBounds() {
        for (byte frame = 0; frame < 8; frame = (byte) (frame + 1))
            frameOffsets[frame] = (byte) (frame * 9);
        this.loadLayout(3074);
        // For example, left 20, right 220, top 40 and bottom 280 give width 200, height 240 and
        // centre (120, 160), so `updateCenter` yields offsets (0, 0).
        groundWidth = lastStateC - lastStateA;
        height = bottom - lastStateB;
        centerX = lastStateA + (groundWidth >> 1);
        centerY = lastStateB + (height >> 1);
        updateCenter();
        initPitchAnimTable();
    }
	/**
	 * Subtracts half of the 240×320 screen, so the area's centre lands at the screen's centre.
	 */
	public void updateCenter() {
        cameraOffsetX = centerX - 120;
        cameraOffsetY = centerY - 160;
    }
	/**
	 * Style 17 passes 120 as the third argument of `drawWrappedText`; every other style passes 10.
	 */
	/**
	 * The seven-argument form draws one line, as drawMenuItem does.
	 */
	public void drawText(Graphics g, String text, int x, int y, int anchor, int keyCode, int width) {
        drawMenuItem(g, text, x, y, anchor, keyCode, width);
    }
	public void drawText(Graphics graphics, String text, int x, int y, int width, int style, int spacing, int lines) {
        if (style == 17)
            drawWrappedText(graphics, text, 120, x, y, width, style, spacing, lines);
        else
            drawWrappedText(graphics, text, 10, x, y, width, style, spacing, lines);
    }
	private int abs(int value) {
        if (value < 0)
            return Math.abs(value);
        return value;
    }
	/**
	 * `nextInt() % span` lies in -(span-1)..span-1, and `abs` folds it to 0..span-1 before `min`
	 * is added. For min 2 and max 5, a draw of -7 gives -3, then 3, then 5. `random2` must be set
	 * first, and max = min - 1 gives a zero divisor.
	 */
	public short randomRange(int min, int max) {
        return (short) (abs(random2.nextInt() % (max + 1 - min)) + min);
    }
	/**
	 * Shifting by 4 turns pixel coordinates into 16-pixel tile cells; the mask keeps the low 11
	 * bits of the tile word.
	 */
	public final int getTileAt(int x, int y) {
        return mapView.getTile(x >> 4, y >> 4) & 0x7ff;
    }
	public final int getCos(int value, int degrees) {

        // `(degrees<<12)/360<<1` is the angle as twice a fixed-point fraction of a turn (90 gives
        // 2048), scaled by `fixedPi` before the cosine.
        return MathUtil.mul(value, MathUtil.cos(MathUtil.mul((degrees << 12) / 360 << 1, fixedPi)));
    }
	public final int getSin(int value, int degrees) {

        // Same angle conversion as `getCos`, but the sine is negated before scaling by `value`.
        return MathUtil.mul(value, -MathUtil.sin(MathUtil.mul((degrees << 12) / 360 << 1, fixedPi)));

    }
	// Integer square root, built one bit at a time from the highest bit down.
	public final static long sqrt(long value) {
        long result = 0;

        // Starting at bit 17 limits the result to 262143, so larger roots come out as 262143. For
        // 10, bits above 2 are rejected, then 2 (4 ≤ 10) and 1 (9 ≤ 10) are kept, giving 3.
        for (int bit = 131072; bit != 0; bit >>= 1) {
            long candidate = result | bit;

            if (candidate * candidate <= value) {
                result = candidate;
            }
        }

        return result;
    }
	// Angle in degrees (0..359) from the first point to the second, computed in 20.12 fixed point.
	public int getAngle(int x1, int y1, int x2, int y2) {
        // Nudging x1 or y1 by 3 when the points nearly line up keeps the divisor and slope away
        // from zero and guarantees the two points never share a Y value.
        if (Math.abs(x1 - x2) < 2) {
            x1 += 3;
        }
        if (Math.abs(y1 - y2) < 2) {
            y1 += 3;
        }
        // All coordinates move into 20.12 fixed point so `MathUtil.div` and `atan` keep fractional
        // precision.
        x1 <<= 12;
        x2 <<= 12;
        y1 <<= 12;
        y2 <<= 12;
        int i1 = MathUtil.div(y2 - y1, x2 - x1);
        int j = MathUtil.atan(i1);
        j = MathUtil.mul(-j, radToDeg);

        // Quadrant fix-up: points up and to the right keep the raw 0..90 value; any leftward
        // target gets 180 added; down and to the right gets 360 added. For example, (0,0)→(10,-10)
        // gives 45, (0,0)→(-10,10) gives 225, and (0,0)→(10,10) gives 315.
        if (y2 >= y1 || x2 <= x1) {
            if ((y2 < y1 && x2 < x1) || (y2 > y1 && x2 < x1)) {
                // 720*1024 is 180 in 20.12 format; 720*2048 below is 360.
                j += 720 * 1024;
            } else {
                j += 720 * 2048;
            }
        }
        // Drops the fraction, truncating toward zero; a sum of exactly 360 then wraps to 0.
        int i = j >> 12;
        if (i > 359)
            i = i % 360;
        return i;
    }

	/*
	 * Runs one delivery of a cricket match frame by frame. updateState walks every row of actorTable:
	 * column 0 is the actor type, columns 1–2 a position, column 3 that actor's state and column 4 its
	 * tick counter. Each actor advances a small state machine. Actors coordinate only by reading and
	 * writing each other's state slots, chiefly the ball row's actorTable[3][3], which the keeper,
	 * striker and ball branches all test. With gameMode 0 the human bats and the bowling steps run on
	 * timers. With gameMode 1 the human bowls and the computer's stroke is timed through getHitTime.
	 * During autoReplay the ar* fields recorded on the live ball are read back, so the replay repeats
	 * the same outcome.
	 */

	/**
	 * Chooses the text appended to rows 51 and 56. confirmSelection does nothing unless this is
	 * set.
	 */
	public static boolean vibrationEnabled;
	private ImageFrame[] buttonsNormal;
	private ImageFrame[] bannerSprites;
	private ImageFrame[] ballAnims;
	private ImageFrame[] buttonsHelp;
	private ImageFrame[] batsmanAnims;
	private ImageFrame[] catcherSprites;
	private ImageFrame[] baseSprites;
	public ImageFrame[] playerSprites;
	public static int[] shotSlots = new int[8];
	public static byte[] savedBallFlags = new byte[3];
	public static int deliveryTimer = 0;
	public static int rangeTimer = 0;
	public static int strikePointX = 0;
	public static int strikePointY = 0;
	public static int shotDirection = 0;
	public static int[] runFrames = {79, 80, 81};
	public static int lastBallX = 0;
	public static int lastBallY = 0;
	public int fieldVariance = 0;
	/**
	 * Once set during the airborne state, the ball stops rising and only falls by 3 per frame.
	 */
	public boolean elevationPeaked = false;
	public int runVariance = 0;
	public static int typeOfStroke = 0;
	public boolean ballDescending;
	public boolean elevationBounced = false;
	public boolean boundaryBounced = false;
	public boolean replayEnding = false;
	public boolean lbwGiven;
	/**
	 * The ar* fields are written on the live ball at the point each choice is made and read back
	 * at the same point during autoReplay.
	 */
	public int arCursorX;
	public int arCursorY;
	public int arSpin;
	public int arBallType;
	public int arBatsmanStroke;
	public int arCurrentRange;
	public int arBallTimerTick;
	public int arTypeOfStroke;
	public int arTempElev;
	public int arRunVariance;
	public int arBallBowledSpinProperty;
	public int arBallBowledSpeedProperty;
	public boolean arCatchChance;
	public int arCatchRoll;
	public int arLoftRoll;
	/**
	 * When set, the ball row ignores isBallOnBatsman, and a replay does not send the struck ball
	 * into state 6.
	 */
	public boolean batContact;
	public boolean arBallHit;
	public boolean arBallOnBatsman;
	public int statusValue = 0;
	/**
	 * Passed to the keeper sprite's advance (0 ms: a query) when deciding whether the keeper's state 3 can
	 * start the next ball.
	 */
	private int iCurrentShot = 0;
	public boolean boundaryReached;
	public boolean skipBoundaryCheck;
	/**
	 * Index into GameData.UMPIRE_SIGNALS, remapped each frame by actor type 5. 2, 6 and 8 are
	 * written here once the umpire sprite reaches the right frame.
	 */
	public int umpireSignal = 0;
	public boolean replayOutSignalled = false;
	public static int resultScreen = 0;
	public int viewAmount;
	/**
	 * Length of the keeper's step toward the ball: 12 when the take gap exceeds 10 pixels,
	 * otherwise 4.
	 */
	public int catchRadius = 4;
	/**
	 * Signed x gap between ball and keeper at the moment a take is chosen. State 2 makes it
	 * absolute before comparing it.
	 */
	public int edgeDistance = 0;
	/**
	 * Counts frames after isCursorOnBatter first holds in the airborne state. The ball row moves
	 * to 11 on the second frame.
	 */
	public int catchDelay;
	public boolean catchPending;
	/**
	 * Set when a live wide is called, so the wide test does not repeat for the same ball.
	 */
	public boolean wideCalled;
	public boolean freeHit;
	/**
	 * flightTime grows by throwSpeed (26) each frame of the airborne state. It is compared with
	 * half of flightDuration, or a third of it when the ball angle is between 1 and 199.
	 */
	public int flightTime = 0;
	public boolean trailEnabled = true;
	public int markX = 0;
	public int markY = 0;
	public int markStartX = 0;
	public int markStartY = 0;
	/**
	 * Elevation chosen for a lofted stroke: 0 for a flat loft, 1 or 2 otherwise. It is recorded in
	 * arTempElev for replays.
	 */
	public int tempElev = 0;
	public static boolean boundaryScored = false;
	/**
	 * 0 lets a well-timed human stroke turn into a flat loft at random. 2 widens the stumping roll
	 * from randomRange(0, 1) to randomRange(0, 4).
	 */
	public int aiSkill = 0;
	public int screenTimer = 0;
	public int elevationIndex = 0;
	/**
	 * With pitchCol, indexes GameData.PITCH_CELLS as pitchRow * 7 + pitchCol; row 2, column 3 is
	 * entry 17.
	 */
	public int pitchRow = 0;
	public int pitchCol = 0;
	/**
	 * On a boundary the camera offset becomes focusX - 120 and focusY - 160. For example focusX
	 * 200 gives cameraOffsetX 80.
	 */
	/**
	 * Screen-space focus point; it is (0,0) here, so cameraX works out to cameraOffsetX + 120.
	 */
	private int focusX = 0;
	private int focusY = 0;
	/**
	 * Advances the match by one frame. It runs each actor's branch for its current state, and each
	 * branch reads its own state and may overwrite the states of others.
	 */
	public void updateState() {
		// Camera dragging is checked before phase, so the view can be dragged whatever the actors
		// are doing.
		if (pageMode != 0) {
			updateCameraDrag();
			return;
		}
		if (phase != -1) {
			return;
		}
		if (flightState != 0) {
			updateCameraMode();
			return;
		}
		// Rows run in array order. A state written to a later row takes effect in this same frame;
		// one written to an earlier row, such as the ball row setting the keeper to 3, is seen
		// next frame.
		for (int index = 0; index < actorTable.length; index++) {
			int actorType = actorTable[index][0];
			// keeper column depends on the striker's batting side
			int keeperColumn;
			// Column 1 of the same fieldPositions row holds the keeper's y whichever column holds
			// x.
			if (batterStats[strikerIndex][2] == 1) {
				keeperColumn = 2;
			} else {
				keeperColumn = 0;
			}
			switch (actorType) {
				// wicketkeeper
				case 0:
					// Keeper states: 0 waits for the delivery, 1 picks a take or dive animation, 2
					// steps toward the ball and completes catches, 3 handles run outs and the end
					// of the ball, and 4 shows stumping signals.
					switch (actorTable[index][3]) {
						case 0:
							ballSpeed2 = 0;
							// Moves to the take state once the ball row reaches state 5, the state
							// in which the delivery is moved.
							if (actorTable[3][3] == 5 && actorTable[3][3] != 6) {
								actorTable[0][3] = 1;
							}
							continue;
						case 1: {
							ballSpeed2 = 0;
							edgeDistance = 0;
							int ballAngle = computeBallAngle();
							boolean cursorOnBatter = isCursorOnBatter();
							// A take is chosen when liveBallY falls below 30 +
							// KEEPER_REACH[bowlerType] while the ball row is in 5 or 14. With a
							// reach of 20 the threshold is 50.
							if (liveBallY < 30 + GameData.KEEPER_REACH[bowlerType]
									&& (actorTable[3][3] == 5 || actorTable[3][3] == 14)) {
								debugLog("  Xfactor >>>>>>>>>>>>   " + liveBallX);
								// Balls with x under 70 or over 170 get KEEPER_ACTIONS[11].
								// Between them, targetRow below 2 picks action 2 and other rows
								// action 3; liveBallX 100 with targetRow 1 gives action 2.
								if (targetRow < 2) {
									if (liveBallX < 70) {
										keeperAction = GameData.KEEPER_ACTIONS[11];
										setSpriteAndReset(8, 11, keeperAction);
									} else if (liveBallX > 170) {
										keeperAction = GameData.KEEPER_ACTIONS[11];
										setSpriteAndReset(8, 11, keeperAction);
									} else {
										keeperAction = GameData.KEEPER_ACTIONS[2];
										setSpriteAndReset(8, 2, keeperAction);
									}
								} else if (liveBallX < 70) {
									keeperAction = GameData.KEEPER_ACTIONS[11];
									setSpriteAndReset(8, 11, keeperAction);
								} else if (liveBallX > 170) {
									keeperAction = GameData.KEEPER_ACTIONS[11];
									setSpriteAndReset(8, 11, keeperAction);
								} else {
									keeperAction = GameData.KEEPER_ACTIONS[3];
									setSpriteAndReset(8, 3, keeperAction);
								}
								// The keeper does not step toward a ball the hit branch has sent
								// into state 6.
								if (actorTable[3][3] != 6) {
									actorTable[0][3] = 2;
								}
								edgeDistance = liveBallX - fieldPositions[bowlerType][keeperColumn];
							}
							// State 10 of the ball row makes the keeper choose its frame through
							// chooseFrame.
							if (actorTable[3][3] == 10) {
								chooseFrame();
							}
							// With the ball row in 11 and the cursor on the batter, the dive
							// depends on the ball angle. Angles 1–90, 91–160 and 161–199 pick
							// actions 8, 9 and 10 while running, or 4, 5 and 6 otherwise; an angle
							// of 120 while running picks 9.
							if (actorTable[3][3] == 11 && cursorOnBatter && ballAngle > 0 && ballAngle < 200) {
								if (ballAngle > 90 && ballAngle <= 160) {
									if (gameOver) {
										keeperAction = GameData.KEEPER_ACTIONS[9];
										setSpriteAndReset(8, 9, keeperAction);
									} else {
										setSpriteAndReset(8, 5, keeperAction);
									}
								} else if (ballAngle > 160 && ballAngle <= 200) {
									if (gameOver) {
										keeperAction = GameData.KEEPER_ACTIONS[10];
										setSpriteAndReset(8, 10, keeperAction);
									} else {
										setSpriteAndReset(8, 6, keeperAction);
									}
								} else if (ballAngle > 0 && ballAngle <= 90) {
									if (gameOver) {
										keeperAction = GameData.KEEPER_ACTIONS[8];
										setSpriteAndReset(8, 8, keeperAction);
									} else {
										setSpriteAndReset(8, 4, keeperAction);
									}
								}
								actorTable[0][3] = 3;
								continue;
							}
							// An angle outside 1–199 falls here and picks action 7 while running
							// or 2 otherwise. Either way the keeper moves to state 3.
							if (actorTable[3][3] == 11 && cursorOnBatter) {
								if (gameOver) {
									keeperAction = GameData.KEEPER_ACTIONS[7];
									setSpriteAndReset(8, 7, keeperAction);
								} else {
									setSpriteAndReset(8, 2, keeperAction);
								}
								actorTable[0][3] = 3;
							}
							continue;
						}
						case 2:
							// A ball struck while the keeper takes is left to run on, to the boards too.
							if (actorTable[3][3] != 6 && actorTable[3][3] != 16) {
								// Only the size of the gap matters for the step length below.
								if (edgeDistance < 0) {
									edgeDistance *= -1;
								}
								// Worked example: ball at x 150 with the keeper at 130 gives a gap
								// of 20, so the keeper steps 12 per frame.
								if (edgeDistance > 10) {
									catchRadius = 12;
								} else {
									catchRadius = 4;
								}
								// The angle runs from keeper to ball after subtracting the camera.
								// getCos of the step length along it advances only the keeper's x.
								int angle = getAngle(fieldPositions[bowlerType][keeperColumn] - cameraX,
										fieldPositions[bowlerType][1] - cameraY, liveBallX - cameraX, liveBallY - cameraY);
								// With action 11, the take used for balls outside x 70–170, the
								// keeper stays in place.
								if (keeperAction != GameData.KEEPER_ACTIONS[11]) {
									fieldPositions[bowlerType][keeperColumn] += getCos(catchRadius, angle);
								}
								// After the keeper animation's first frame the ball row is parked
								// at 7. A ball in 14 is left alone so the catch check below still
								// sees it.
								if (spriteInstances[8][0].getFrame() >= 1 && actorTable[3][3] != 14) {
									actorTable[3][3] = 7;
								}
								// The catch completes at the catch frame of the current action,
								// unless a four or six has already been recognised.
								if (spriteInstances[8][0].getFrame() >= GameData.KEEPER_CATCH_FRAME[keeperAction] && !checkFour()
										&& !checkSix()) {
									debugTrace(" WICKET_KEEPER_CAUGHT_BALL >>>>>> " + actorTable[3][3]);
									// State 14 comes from the catch branch at the bat's hit frame.
									// It only becomes a wicket when neither ballHit nor ballMissed
									// is set.
									if (actorTable[3][3] == 14) {
										if (!ballHit && !ballMissed) {
											spriteInstances[1][0].setAnimation(7);
											// Replays show the dismissal without locking input or
											// touching the tallies. Live balls count the wicket,
											// give the striker dismissal code 1 and credit the
											// bowler.
											if (!autoReplay) {
												inputLocked = true;
											}
											if (actorTable[3][3] != 7 && !autoReplay) {
												wicketsDown++;
												if (gameMode == 1) {
													wicketsTaken++;
												}
												batterStats[strikerIndex][15] = 1;
												batterStats[strikerIndex][17] = 1;
												bowlerStats[currentBowler][16]++;
											}
										} else if (ballHit || ballMissed) {
											// A flagged catch off a free-hit or missed ball is
											// recorded through applyShot(3) instead of as a
											// wicket.
											applyShot(3);
										}
									}
									actorTable[0][3] = 3;
									// A ball in state 13, set by the ball row while the keeper was
									// taking, is recorded as missed through applyShot(3).
									if (actorTable[3][3] == 13) {
										debugLog(" MISSED_BALL/////  ");
										applyShot(3);
									}
									// Parking the ball row at 7 keeps this catch logic from
									// running again on later frames.
									actorTable[3][3] = 7;
								}
							}
							continue;
						case 3:
							// A run out happens only on the exact KEEPER_RUNOUT_FRAME frame of the
							// current action, and only while the batsmen are running.
							if (gameOver && spriteInstances[8][0].getFrame() == GameData.KEEPER_RUNOUT_FRAME[keeperAction]) {
								debugLog(" ***    RUN_OUT    ***");
								actorTable[0][3] = 4;
								actorTable[1][3] = 2;
								controller.playSound(6);
								setSpriteAlt(3, 1, 2);
								// With the striker in state 6, the outcome is a stumping roll.
								// Only a roll of 0 dismisses anyone, which randomRange(0, 4) at
								// aiSkill 2 makes rarer than randomRange(0, 1).
								if (actorTable[2][3] == 6) {
									spriteInstances[1][0].setAnimation(5);
									isStumped = true;
									short runOutRoll = randomRange(0, 1);
									if (aiSkill == 2) {
										runOutRoll = randomRange(0, 4);
									}
									System.out.println("checkout" + runOutRoll);
									if (actorTable[3][3] != 7 && runOutRoll == 0 && !autoReplay) {
										// Even ballRuns dismisses the non-striker and odd
										// dismisses the striker. After one completed run, the
										// striker index is the one given out.
										if (ballRuns % 2 == 0) {
											batterStats[nonStrikerIndex][15] = 1;
											batterStats[nonStrikerIndex][17] = 4;
										} else {
											batterStats[strikerIndex][15] = 1;
											batterStats[strikerIndex][17] = 4;
										}
									}
									actorTable[3][3] = 7;
								} else {
									// Any other state is a run out: sound 8, umpire animation 9,
									// and input locked until the umpire sprite reaches frame 10.
									controller.playSound(8);
									spriteInstances[1][0].setAnimation(9);
									inputLocked = true;
									if (actorTable[3][3] != 7 && !autoReplay) {
										wicketsDown++;
										if (gameMode == 1) {
											wicketsTaken++;
										}
										// With the striker in 11 or 12, running back toward y 110,
										// the parity rule is reversed: even ballRuns dismisses
										// the striker.
										if (actorTable[2][3] != 12 && actorTable[2][3] != 11) {
											if (ballRuns % 2 == 0) {
												batterStats[nonStrikerIndex][15] = 1;
												batterStats[nonStrikerIndex][17] = 4;
											} else {
												batterStats[strikerIndex][15] = 1;
												batterStats[strikerIndex][17] = 4;
											}
										} else if (ballRuns % 2 == 0) {
											batterStats[strikerIndex][15] = 1;
											batterStats[strikerIndex][17] = 4;
										} else {
											batterStats[nonStrikerIndex][15] = 1;
											batterStats[nonStrikerIndex][17] = 4;
										}
									}
									actorTable[3][3] = 7;
								}
							}
							// Once the umpire sprite reaches frame 10 after a locked dismissal,
							// signal 2 is shown once with sound 12 and input is unlocked.
							if (umpireSignal != 2 && inputLocked && spriteInstances[1][0].getFrame() == 10) {
								inputLocked = false;
								umpireSignal = 2;
								setSprite(10, umpireSignal, umpireSignal);
								controller.playSound(12);
							}
							// The next ball starts only when the keeper sprite's advance returns
							// false, no wide is called, row 1 is not in 1, no out or stumping
							// signal is showing, no boundary is recognised and input is unlocked.
							// Otherwise the keeper stays in 3 and retries next frame.
							if (!spriteInstances[8][0].advance(iCurrentShot) && !wideCalled && actorTable[1][3] != 1
									&& umpireSignal != 2 && umpireSignal != 8 && !checkSix() && !checkFour()
									&& !inputLocked) {
								debugTrace("resetBowlerToNextBallState(8)");
								resetForNextBall2();
							}
							continue;
						case 4:
							debugTrace("WICKET_KEEPER_STUMPED");
							// If the locked and stumped flags are both set in one frame, signal 2
							// is shown first and then replaced by 8 before the frame ends.
							if (umpireSignal != 2 && inputLocked && inputLocked && spriteInstances[1][0].getFrame() == 10) {
								inputLocked = false;
								umpireSignal = 2;
								setSprite(10, umpireSignal, umpireSignal);
								controller.playSound(12);
							}
							if (umpireSignal != 8 && isStumped && isStumped && spriteInstances[1][0].getFrame() == 10) {
								isStumped = false;
								umpireSignal = 8;
								setSprite(10, umpireSignal, umpireSignal);
							}
							continue;
						default:
							continue;
					}
				// Actor type 1 has no behaviour of its own. Its state is still read by the others,
				// where 1 blocks wides and collisions, and the run out sets it to 2.
				case 1:
					switch (actorTable[index][3]) {
						default:
							continue;
					}
				// striker
				case 2:
					switch (actorTable[index][3]) {
						case 0:
							// The condition reduces to gameMode 0 without replay. The striker
							// counts 21 frames before waking both itself and the ball row to state
							// 1. A replay waits only 4 frames, and gameMode 1 waits for the
							// release to set state 2.
							if ((gameMode != 1 || autoReplay) && gameMode == 0 && !autoReplay) {
								actorTable[index][4]++;
								if (actorTable[index][4] > 20) {
									actorTable[index][4] = 0;
									actorTable[3][3] = 1;
									actorTable[index][3] = 1;
								}
							}
							if (autoReplay) {
								actorTable[index][4]++;
								if (actorTable[index][4] > 3) {
									actorTable[index][4] = 0;
									actorTable[3][3] = 1;
									actorTable[index][3] = 1;
								}
							}
							continue;
						case 2: {
							getFielderZone();
							// autoMoveBatter and all the key handling below apply only when the
							// human bats on a live ball.
							if (gameMode == 0 && !autoReplay) {
								autoMoveBatter();
							}
							if (gameMode == 0 && !autoReplay) {
								// Until a stroke is played the band is -1, so a replay of a ball
								// left alone plays no stroke rather than an older ball's. The tick
								// is the bar's at the stroke: the replay swings on it.
								arCurrentRange = currentRange;
								arBallTimerTick = ballTimerTick;
								// With simple controls, confirm or key 21 plays the
								// side-appropriate stroke and lets chooseLoftShot decide elevation
								// before judgeTiming. With advanced controls key 21 instead maps
								// to shot group 5 below.
								if ((isConfirmPressed() || isKeyPressed21()) && !extraTurn) {
									bowlingComplete = true;
									directionalStroke = false;
									typeOfStroke = 0;
									if (batterStats[strikerIndex][2] == 0) {
										selectStroke();
										chooseLoftShot();
									} else {
										selectLeftStroke();
										chooseLoftShot();
									}
									judgeTiming();
									// The shot effect needs good timing (band 2) and is only
									// looked up for the first 16 shots.
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									// Striker state 4 waits for the stroke animation's hit frame.
									// The ar* copies let a replay play the same stroke at the same
									// band.
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									arTempElev = tempElev;
									debugLog(" ARcurrentRange ARcurrentRange " + arCurrentRange);
									menuFeedback(121);
								}
								// Key 10 in advanced mode plays a lofted stroke. Its elevation
								// depends on batterFatigueLevel, random rolls and the delivery's
								// speed property.
								if (isKeyPressed10() && extraTurn) {
									bowlingComplete = true;
									directionalStroke = false;
									typeOfStroke = 1;
									if (batterStats[strikerIndex][2] == 0) {
										int fatigue = batterFatigueLevel();
										// A flat loft (tempElev 0) needs fatigue 0 or 1, a 0 from
										// randomRange(0, 2) and a speed property in {0, 1, 3, 4,
										// 6, 7}. Otherwise fatigue 2 with a 0 from randomRange(0,
										// 5) gives elevation 1 or 2 at random, and anything else
										// gives 1.
										if (fatigue != 0 && fatigue != 1 || randomRange(0, 2) != 0
												|| ballSpeed != 0 && ballSpeed != 1 && ballSpeed != 3
														&& ballSpeed != 4 && ballSpeed != 6
														&& ballSpeed != 7) {
											if (fatigue == 2 && randomRange(0, 5) == 0) {
												typeOfStroke = 1;
												if (randomRange(0, 1) == 0) {
													tempElev = 1;
												} else {
													tempElev = 2;
												}
												debugLog("  BATSMAN LOFTED TO CATCH  R ");
												pickRandomSpin();
											} else {
												typeOfStroke = 1;
												tempElev = 1;
												debugLog("  BATSMAN LOFTED TO SIX   L");
												pickRandomSpin();
											}
										} else {
											typeOfStroke = 1;
											tempElev = 0;
											debugLog("  BATSMAN LOFTED TO SIX   R");
											pickRandomSpin();
										}
									} else {
										// The left-hand path uses the same gates and
										// pickRandomPace in place of pickRandomSpin. Both of its
										// non-flat branches give elevation 1.
										int fatigue = batterFatigueLevel();
										if (fatigue != 0 && fatigue != 1 || randomRange(0, 2) != 0
												|| ballSpeed != 0 && ballSpeed != 1 && ballSpeed != 3
														&& ballSpeed != 4 && ballSpeed != 6
														&& ballSpeed != 7) {
											if (fatigue == 2 && randomRange(0, 5) == 0) {
												typeOfStroke = 1;
												tempElev = 1;
												debugLog("  BATSMAN LOFTED TO CATCH   L");
												pickRandomPace();
											} else {
												typeOfStroke = 1;
												tempElev = 1;
												debugLog("  BATSMAN LOFTED TO SIX   L");
												pickRandomPace();
											}
										} else {
											typeOfStroke = 1;
											tempElev = 0;
											debugLog("  BATSMAN LOFTED TO SIX   L");
											pickRandomPace();
										}
										debugLog("                      *******");
									}
									judgeTiming();
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									arTempElev = tempElev;
									menuFeedback(121);
								}
								// Keys 17 to 25 play shot groups 1 to 9 through selectShot, or
								// selectReverseShot for batting side 1, except keys 18, 21 and 24
								// which always use selectShot. directionalStroke is set so contact then
								// also needs strokeFitsLine.
								if (isKeyPressed17() && extraTurn && !autoReplay) {
									bowlingComplete = true;
									directionalStroke = true;
									typeOfStroke = 0;
									if (batterStats[strikerIndex][2] == 0) {
										selectShotByKey(1);
										judgeTiming();
										strokeFitsLine = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(1);
										judgeTiming();
										strokeFitsLine = isSpinAllowed(currentShot);
									}
									debugLog(" batsmanStroke >>>>>>>>>>>" + currentShot);
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									menuFeedback(121);
								}
								if (isKeyPressed18() && extraTurn && !autoReplay) {
									bowlingComplete = true;
									directionalStroke = true;
									typeOfStroke = 0;
									selectShotByKey(2);
									judgeTiming();
									strokeFitsLine = isTargetAllowed(currentShot);
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									menuFeedback(121);
								}
								if (isKeyPressed19() && extraTurn && !autoReplay) {
									bowlingComplete = true;
									directionalStroke = true;
									typeOfStroke = 0;
									// currentShot is preset before selection, and selectShot or
									// selectReverseShot may replace it.
									currentShot = 10;
									if (batterStats[strikerIndex][2] == 0) {
										selectShotByKey(3);
										judgeTiming();
										strokeFitsLine = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(3);
										judgeTiming();
										strokeFitsLine = isSpinAllowed(currentShot);
									}
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									menuFeedback(121);
								}
								if (isKeyPressed20() && extraTurn && !autoReplay) {
									bowlingComplete = true;
									directionalStroke = true;
									typeOfStroke = 0;
									currentShot = 3;
									if (batterStats[strikerIndex][2] == 0) {
										selectShotByKey(4);
										judgeTiming();
										strokeFitsLine = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(4);
										judgeTiming();
										strokeFitsLine = isSpinAllowed(currentShot);
									}
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									menuFeedback(121);
								}
								if (isKeyPressed21() && extraTurn && !autoReplay) {
									bowlingComplete = true;
									directionalStroke = true;
									typeOfStroke = 0;
									currentShot = 7;
									selectShotByKey(5);
									judgeTiming();
									strokeFitsLine = isTargetAllowed(currentShot);
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									menuFeedback(121);
								}
								if (isKeyPressed22() && extraTurn && !autoReplay) {
									bowlingComplete = true;
									directionalStroke = true;
									typeOfStroke = 0;
									currentShot = 9;
									if (batterStats[strikerIndex][2] == 0) {
										selectShotByKey(6);
										judgeTiming();
										strokeFitsLine = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(6);
										judgeTiming();
										strokeFitsLine = isSpinAllowed(currentShot);
									}
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									menuFeedback(121);
								}
								if (isKeyPressed23() && extraTurn && !autoReplay) {
									bowlingComplete = true;
									directionalStroke = true;
									typeOfStroke = 0;
									currentShot = 4;
									if (batterStats[strikerIndex][2] == 0) {
										selectShotByKey(7);
										judgeTiming();
										strokeFitsLine = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(7);
										judgeTiming();
										strokeFitsLine = isSpinAllowed(currentShot);
									}
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									menuFeedback(121);
								}
								if (isKeyPressed24() && extraTurn && !autoReplay) {
									bowlingComplete = true;
									directionalStroke = true;
									typeOfStroke = 0;
									currentShot = 9;
									selectShotByKey(8);
									judgeTiming();
									strokeFitsLine = isTargetAllowed(currentShot);
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									menuFeedback(121);
								}
								if (isKeyPressed25() && extraTurn && !autoReplay) {
									bowlingComplete = true;
									directionalStroke = true;
									typeOfStroke = 0;
									currentShot = 8;
									if (batterStats[strikerIndex][2] == 0) {
										selectShotByKey(9);
										judgeTiming();
										strokeFitsLine = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(9);
										judgeTiming();
										strokeFitsLine = isSpinAllowed(currentShot);
									}
									debugLog(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinMeter / 4);
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									menuFeedback(121);
								}
							} else if (gameMode == 1 && !autoReplay) {
								directionalStroke = false;
								debugLog("  TRHEE  11  ");
								if (batterStats[strikerIndex][2] == 0) {
									if (!isEdged) {
										typeOfStroke = 0;
										selectStroke();
										debugLog("AAAAAAAAAAAAAAAAAA");
										spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[0][0]);
									}
									isEdged = true;
								} else {
									if (!isEdged) {
										typeOfStroke = 0;
										selectLeftStroke();
										debugLog("BBBBBBBBBBBBBBBBBB ");
										spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[0][0]);
									}
									isEdged = true;
								}
								judgeTiming();
								// On the first frame after selection a target band is chosen
								// through getHitTime, and chooseDelivery and updateTargetRow run
								// once.
								if (!batsmanOut2) {
									typeOfStroke = 0;
									hitTime = computeHitTime();
									batsmanOut2 = true;
									chooseDelivery();
									updateTargetRow();
									// A delivery with ballFlags[2] 4 and speed property 2 at level
									// 0 or 1 becomes shot 24 when randomRange(0, 3) returns 0.
									if (ballFlags[2] == 4 && (level == 0 || level == 1) && ballSpeed == 2
											&& randomRange(0, 3) == 0) {
										currentShot = 24;
									}
								}
								// The swing starts on the frame judgeTiming reports the target
								// band; a target of 2 therefore also plays the shot effect.
								if (currentRange == hitTime && batsmanOut2) {
									debugLog("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime " + hitTime
											+ "  " + tempElev + "  " + typeOfStroke);
									batsmanOut2 = false;
									bowlingComplete = true;
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
								}
								// These copies run on every waiting frame, so the ar* fields end
								// up holding the values at the moment of the swing.
								arTypeOfStroke = typeOfStroke;
								arCurrentRange = currentRange;
								arBatsmanStroke = currentShot;
								arTempElev = tempElev;
								arBallTimerTick = ballTimerTick;
							}
							// In replay the stroke, elevation and target band come from the
							// recorded values, so the swing happens at the same band as live.
							// It comes on the recorded tick of that band.
							if (autoReplay) {
								directionalStroke = false;
								debugLog(" typeOfStroke " + typeOfStroke + " current_range " + currentRange
										+ " batsmanStroke " + currentShot + " tempElev " + tempElev);
								if (batterStats[strikerIndex][2] == 0) {
									isEdged = true;
								} else {
									isEdged = true;
								}
								judgeTiming();
								if (!batsmanOut2) {
									batsmanOut2 = true;
									typeOfStroke = arTypeOfStroke;
									hitTime = arCurrentRange;
									currentShot = arBatsmanStroke;
									tempElev = arTempElev;
									// The computer's stroke took its target cell here (selectStroke).
									if (gameMode == 1) {
										updateTargetZone();
									}
									debugLog(" AiHitTime AiHitTime " + hitTime);
								}
								// A ball left alone recorded no band (-1), so its replay plays no stroke.
								if (ballTimerTick >= arBallTimerTick && hitTime != -1 && batsmanOut2) {
									debugLog("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime " + hitTime
											+ "  " + tempElev + "  " + typeOfStroke);
									batsmanOut2 = false;
									// The human's stroke took its target cell as it was played.
									if (gameMode == 0) {
										updateTargetZone();
									}
									if (currentShot < 16 && currentRange == 2) {
										spriteInstances[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actorTable[2][3] = 4;
								}
							}
							continue;
						}
						case 4: {
							// Striker state 4 waits for the stroke's hit frame. The strike point
							// and the mark start are refreshed every frame while the band is 1 to
							// 3.
							int fielderZone = getFielderZone();
							if (currentRange == 1 || currentRange == 2 || currentRange == 3) {
								strikePointX = liveBallX;
								strikePointY = liveBallY + swingHistory[targetRow][aimIndex];
								markX = strikePointX;
								markY = 120;
								markStartX = markX;
								markStartY = markY;
							}
							// In gameMode 1, shot 3 is always treated as perfectly timed.
							if (currentShot == 3 && gameMode == 1) {
								currentRange = 2;
							}
							int hitFrame = GameData.SHOT_HIT_FRAME[currentShot];
							// Late timing (band 3) hits one frame earlier: a SHOT_HIT_FRAME of 5
							// becomes 4, while 0 stays 0.
							if (currentRange == 3 && GameData.SHOT_HIT_FRAME[currentShot] > 0) {
								hitFrame = GameData.SHOT_HIT_FRAME[currentShot] - 1;
							}
							if (spriteInstances[0][0].getFrame() == hitFrame) {
								debugTrace(" CURRENT_RANGE " + currentRange);
								// Contact needs a band of 1 to 3, strokeFitsLine or a false
								// directionalStroke, and isEdgeMissed returning false.
								if (currentRange != 0 && currentRange != 4 && currentRange != -1
										&& (strokeFitsLine || !directionalStroke) && isTouchingSwing()) {
									// Each roll is drawn live and then overwritten from ar* during
									// replay. Storing it back afterwards keeps both paths
									// recording the same value.
									boolean catchChance = isCatchChance();
									int catchRoll = randomRange(0, 4);
									if (autoReplay) {
										catchChance = arCatchChance;
										catchRoll = arCatchRoll;
									}
									arCatchChance = catchChance;
									arCatchRoll = catchRoll;
									// A catch needs isCatchChance, a SHOT_INFO flag of 1 and a
									// roll of 0. It sets row 4 to 3 and the ball to 14, which the
									// keeper's state 2 turns into a wicket.
									if (catchChance && GameData.SHOT_INFO[currentShot][1] == 1 && catchRoll == 0) {
										debugLog("  WKT_CATCH_OUT     *********  ");
										if (autoReplay) {
											replayOutSignalled = true;
											umpireSignal = 2;
											setSprite(10, 2, 2);
										}
										actorTable[4][3] = 3;
										actorTable[3][3] = 14;
										controller.playSound(6);
									} else if (actorTable[1][3] != 1 && actorTable[3][3] != 15 && (!batContact || !autoReplay)) {
										actorTable[3][3] = 6;
									}
									actorTable[2][3] = 8;
									fieldVariance = randomRange(0, 20);
									// Only bands 1 and 3 get a random run variance; perfect timing
									// gives 0.
									if (currentRange != 1 && currentRange != 3) {
										runVariance = 0;
									} else {
										runVariance = randomRange(0, 20);
									}
									if (autoReplay) {
										runVariance = arRunVariance;
									}
									arRunVariance = runVariance;
									// The stroke's flight (lofted or along the ground, and its curve)
									// is what the clip's end hands on to its replay.
									fieldDir = activeBowler;
									fieldSpeed = curveAmount;
									shotDirection = computeBallAngle();
									int loftRoll = randomRange(0, 3);
									if (autoReplay) {
										loftRoll = arLoftRoll;
									}
									arLoftRoll = loftRoll;
									// When the human bats against aiSkill 0, a perfectly timed
									// stroke other than 11 or 12 becomes a flat loft when loftRoll
									// is 0.
									if (gameMode == 0 && aiSkill == 0 && currentShot != 11 && currentShot != 12 && loftRoll == 0
											&& currentRange == 2) {
										typeOfStroke = 1;
										tempElev = 0;
										arTypeOfStroke = typeOfStroke;
										arTempElev = tempElev;
										if (autoReplay) {
											tempElev = arTempElev;
											typeOfStroke = arTypeOfStroke;
										}
									}
									// pickFielder runs before pickRunCount. Both see the shot
									// direction and stroke type already fixed above.
									ballStats[0] = computeBallStrength();
									ballStats[3] = computeFieldRange();
								}
								// The LBW test runs whether or not there was contact. The band
								// condition below excludes balls that were hit.
								boolean onBatsman = isTouchingBat();
								if (autoReplay) {
									onBatsman = arBallOnBatsman;
								}
								arBallOnBatsman = onBatsman;
								if (lbwOut && autoReplay) {
									onBatsman = true;
								}
								// LBW needs every one of these: band 0 or 4, ballFlags[1] 30,
								// targetCol 1, targetRow 0 or 1, fielderZone 1, spin {1, 4, 7},
								// speed {2, 5, 8}, a striker not already out (live), no keeper
								// catch, and the ball on the batsman. Failing any of them leaves
								// the striker waiting.
								if (currentRange != 0 && currentRange != 4 || ballFlags[1] != 30 || targetCol != 1
										|| targetRow != 1 && targetRow != 0 || fielderZone != 1
										|| ballSpin != 1 && ballSpin != 4 && ballSpin != 7
										|| ballSpeed != 2 && ballSpeed != 5 && ballSpeed != 8
										|| batterStats[strikerIndex][15] == 1 && !autoReplay || actorTable[3][3] == 14
										|| !onBatsman) {
									continue;
								}
								// Free-hit and missed balls skip the dismissal but still move the
								// ball into the after-LBW state.
								if (!ballHit && !ballMissed) {
									debugLog("  LBW       *********  ");
									lbwOut = true;
									if (autoReplay) {
										replayOutSignalled = true;
										umpireSignal = 2;
										setSprite(10, 2, 2);
									}
									if (!autoReplay) {
										inputLocked = true;
									}
									if (!autoReplay)
										bowlerStats[currentBowler][3] += 3;
									if (!autoReplay) {
										lbwGiven = true;
									} else {
										lbwGiven = false;
									}
									// The tallies are counted once, because on later frames the
									// ball row already holds 12.
									if (actorTable[3][3] != 12 && !autoReplay) {
										wicketsDown++;
										if (gameMode == 1) {
											wicketsTaken++;
										}
										batterStats[strikerIndex][15] = 1;
										batterStats[strikerIndex][17] = 3;
										bowlerStats[currentBowler][16]++;
									}
								}
								actorTable[3][3] = 12;
								// The appeal shows umpire animation 9 and keeper action 13.
								if (!ballHit && !ballMissed) {
									controller.playSound(6);
									actorTable[4][3] = 3;
									spriteInstances[1][0].setAnimation(9);
									keeperAction = GameData.KEEPER_ACTIONS[13];
									setSpriteAndReset(8, 13, keeperAction);
								}
								ballStats[2] = 4;
								debugLog("here in lbw");
							}
							continue;
						}
						case 5:
							// Striker state 5 runs 2 pixels right and 5 down per frame until y
							// 230, then switches to state 6. From y 120 that takes 22 frames.
							if (batsmanY < 230) {
								batsmanX += 2;
								batsmanY += 5;
							} else {
								actorTable[2][3] = 6;
								batsmanAnim = 19;
								spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
							}
							// Key 16 turns both batsmen back while y is under 190, on live human
							// batting only. Both states become 11, so the run is abandoned.
							if (isKeyPressed16() && !autoReplay && batsmanY < 190 && gameMode == 0) {
								batsmanAnim = 21;
								spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
								actorTable[2][3] = 11;
								bowlerAnim = 19;
								spriteInstances[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
								actorTable[6][3] = 11;
								menuFeedback(11);
							}
							continue;
						case 6:
							// State 6 finishes the run at y 270 and counts it only if neither
							// batsman is out.
							if (batsmanY < 270) {
								batsmanY += 5;
								continue;
							}
							gameOver = false;
							if (batterStats[strikerIndex][15] != 1 && batterStats[nonStrikerIndex][15] != 1) {
								ballRuns++;
							}
							batsmanAnim = 27;
							spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
							actorTable[2][3] = 7;
							debugLog(" BATSMAN_REACHED_CREASE ");
							continue;
						case 7:
						case 8:
							switch (gameMode) {
								case 0:
									// In gameMode 0, confirm or key 21 starts a run unless the
									// ball is in 12, 15 or 16, the keeper is in 3 or 4, the stroke
									// is 11 or 12, row 1 is in 1, or a replay is running.
									if (!isConfirmPressed() && !isKeyPressed21() || actorTable[3][3] == 16 || autoReplay
											|| actorTable[0][3] == 3 || actorTable[0][3] == 4 || currentShot == 12
											|| currentShot == 11 || actorTable[3][3] == 12 || actorTable[3][3] == 15
											|| actorTable[1][3] == 1) {
										continue;
									}
									// Starting a run copies grid positions into the draw fields
									// and sends both batsmen into state 5.
									gameOver = true;
									batsmanX = actorTable[index][1];
									batsmanY = actorTable[index][2];
									bowlerX = actorTable[6][1];
									bowlerY = actorTable[6][2];
									actorTable[2][3] = 5;
									actorTable[6][3] = 5;
									batsmanAnim = 18;
									bowlerAnim = 20;
									spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
									spriteInstances[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
									menuFeedback(11);
									continue;
								case 1:
									// In gameMode 1 the computer decides through isRunRequested,
									// under the same stroke 11 and 12 restriction.
									if (checkRunOut() && currentShot != 12 && currentShot != 11) {
										debugLog(" >>>>>>>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<<<< ");
										gameOver = true;
										batsmanX = actorTable[index][1];
										batsmanY = actorTable[index][2];
										bowlerX = actorTable[6][1];
										bowlerY = actorTable[6][2];
										actorTable[2][3] = 5;
										actorTable[6][3] = 5;
										batsmanAnim = 18;
										bowlerAnim = 20;
										spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
										spriteInstances[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
									}
									continue;
								default:
									continue;
							}
						case 10:
							actorTable[3][3] = 0;
							continue;
						case 11:
							// States 11 and 12 carry the striker back to y 140 and then y 110
							// before returning to 7, without counting a run.
							if (batsmanY > 140) {
								batsmanX += 2;
								batsmanY -= 5;
								gameOver = true;
								continue;
							}
							gameOver = false;
							actorTable[2][3] = 12;
							batsmanAnim = 21;
							spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
							continue;
						case 12:
							if (batsmanY > 110) {
								batsmanY -= 5;
								continue;
							}
							gameOver = false;
							batsmanAnim = 28;
							spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
							actorTable[2][3] = 7;
							debugLog(" BATSMAN_REACHED_CREASE ");
							continue;
						default:
							continue;
					}
				// ball
				case 3:
					// Ball states: 0 starts, 1 aims, 2 picks a type, 3 picks spin and releases, 5
					// moves the delivery, 6 moves a struck ball, 10 moves a thrown ball, 12
					// follows an LBW, 14 follows a catch, 15 follows a collision, 16 heads to the
					// boundary, and 18 idles back.
					switch (actorTable[index][3]) {
						case 0:
							// A live missed ball is recorded through applyShot(7) as the
							// next ball begins, unless it has already gone for four or six.
							if (ballMissed && !checkFour() && !checkSix() && !autoReplay) {
								applyShot(7);
							}
							if (autoReplay) {
								saveState();
								// The replay is batted by the batsman who faced the ball (fontHeight),
								// though the ball's runs or the over's end have since changed ends.
								if (strikerIndex != fontHeight) {
									nonStrikerIndex = strikerIndex;
									strikerIndex = fontHeight;
								}
							}
							spriteInstances[2][0].setAnimation(2);
							actorTable[3][3] = 1;
							continue;
						case 1:
							// Aiming: a human moves the cursor and confirms. The computer waits 21
							// frames before moving it, and a replay waits 4 frames and reuses the
							// recorded cursor.
							if (gameMode == 1 && !autoReplay) {
								if (umpireSignal == 7 && inningsOver && !animDone) {
									menuFeedback(450);
								}
								updateBatsmanPosition();
								if (isConfirmPressed() || isKeyPressed21()) {
									spriteInstances[2][0].setAnimation(3);
									actorTable[index][3] = 2;
									arCursorX = aimX;
									arCursorY = aimY;
									menuFeedback(100);
								}
							} else if (gameMode == 0 && !autoReplay) {
								actorTable[4][4]++;
								if (actorTable[4][4] > 20) {
									updateBatsmanPosition();
									arCursorX = aimX;
									arCursorY = aimY;
									debugLog("@ ARcursorX " + arCursorX + " ARcursorY " + arCursorY);
									updatePitchZone();
									debugLog(index + "   ** >>>  balltype " + ballFlags[0] + " outType  " + ballFlags[1]
											+ "  balllength   " + ballFlags[2] + " ROW " + pitchRow + " COL " + pitchCol
											+ " length  " + GameData.PITCH_CELLS[pitchRow * 7 + pitchCol].length);
									actorTable[4][4] = 0;
									spriteInstances[2][0].setAnimation(3);
									actorTable[index][3] = 2;
								}
							}
							if (autoReplay) {
								actorTable[4][4]++;
								if (actorTable[4][4] > 3) {
									aimX = arCursorX;
									aimY = arCursorY;
									debugLog("@ ARcursorX " + arCursorX + " ARcursorY " + arCursorY);
									updatePitchZone();
									actorTable[4][4] = 0;
									spriteInstances[2][0].setAnimation(3);
									actorTable[index][3] = 2;
								}
							}
							continue;
						case 2:
							updateSwing();
							if (gameMode == 1 && !autoReplay) {
								if (isConfirmPressed() || isKeyPressed21()) {
									actorTable[index][3] = 3;
									arBallType = ballSpeedIndex;
									menuFeedback(100);
								}
							} else if (gameMode == 0 && !autoReplay) {
								actorTable[4][4]++;
								// After 11 frames the computer commits on any frame where
								// randomRange(0, 5) returns 0, so the wait varies. A replay does
								// the same after 4 frames but restores the recorded type and
								// speed.
								if (actorTable[4][4] > 10 && randomRange(0, 5) == 0) {
									actorTable[4][4] = 0;
									actorTable[index][3] = 3;
									pickPaceDelivery();
									arBallType = ballSpeedIndex;
									arBallBowledSpeedProperty = ballSpeed;
								}
							}
							if (autoReplay) {
								actorTable[4][4]++;
								if (actorTable[4][4] > 3 && randomRange(0, 5) == 0) {
									actorTable[4][4] = 0;
									actorTable[index][3] = 3;
									ballSpeedIndex = arBallType;
									ballSpeed = arBallBowledSpeedProperty;
								}
							}
							continue;
						// Release: the pitch point is frozen at the aim and viewAmount is derived.
						// LEVEL_SETTINGS value 40 with spinMeter 20 gives 40 - 5 = 35.
						case 3:
							updateSpin();
							if (gameMode == 1 && !autoReplay) {
								if (isConfirmPressed() || isKeyPressed21()) {
									batterBaseX = aimX;
									batterBaseY = aimY;
									viewAmount = GameData.LEVEL_SETTINGS[level][4] - spinMeter / 4;
									actorTable[index][3] = 4;
									debugLog(" &&  " + GameData.LEVEL_SETTINGS[level][4]);
									// Row 4 is set to 1 and the shared timer cleared.
									// startBowlerRunUp then begins the delivery.
									actorTable[4][3] = 1;
									actorTable[4][4] = 0;
									startBowlerRunUp();
									debugLog("here zol");
									debugLog("zooooooooooooooooooooooolllllllll");
									// Speed and spin are applied before updatePitchZone, and their
									// properties are recorded afterwards so the replay copies the
									// applied values.
									setPaceType();
									setSpinType();
									updatePitchZone();
									arBallBowledSpinProperty = ballSpin;
									arBallBowledSpeedProperty = ballSpeed;
									debugLog("  ARballBowledSpinProperty  " + arBallBowledSpinProperty);
									debugLog("  ARballBowledSpeedProperty " + arBallBowledSpeedProperty);
									// Waking the striker to state 2 opens the stroke input for
									// this ball.
									actorTable[2][3] = 2;
									resetBallFlight();
									// A free hit sets ballHit, which skips populateHawkEye below
									// and suppresses the dismissals and wide calls.
									if (ballSpeedIndex == 5) {
										freeHit = true;
										ballHit = true;
									} else {
										ballHit = false;
									}
									if (bowlerType == 2) {
										debugLog(" SPINNNER  ");
										keeperAction = GameData.KEEPER_ACTIONS[12];
										setSpriteAndReset(8, 12, keeperAction);
									} else {
										keeperAction = GameData.KEEPER_ACTIONS[1];
										setSpriteAndReset(8, 1, keeperAction);
									}
									if (!ballHit) {
										debugLog(" POPULATE HAWK ");
										populateHawkEyeParameters();
									}
									arSpin = spinMeter;
									menuFeedback(112);
								}
							} else if (gameMode == 0 && !autoReplay) {
								actorTable[4][4]++;
								if (actorTable[4][4] > 10) {
									actorTable[4][4] = 0;
									batterBaseX = aimX;
									batterBaseY = aimY;
									debugLog("  SPIN  SET>>>>>>>>>>>  ");
									pickSpinDelivery();
									arBallBowledSpinProperty = ballSpin;
									viewAmount = GameData.LEVEL_SETTINGS[level][4] - spinMeter / 4;
									actorTable[index][3] = 4;
									debugLog(" &&  " + GameData.LEVEL_SETTINGS[level][4]);
									actorTable[4][3] = 1;
									actorTable[4][4] = 0;
									startBowlerRunUp();
									debugLog("zooooooooooooooooooooooolllllllll");
									actorTable[2][3] = 2;
									resetBallFlight();
									// The computer keeps a free hit only when randomRange(0, 5)
									// returns 0. Otherwise the type is redrawn with randomRange(2,
									// 4) before it is recorded.
									if (ballSpeedIndex == 5) {
										if (randomRange(0, 5) == 0) {
											freeHit = true;
											ballHit = true;
										} else {
											ballHit = false;
											ballSpeedIndex = randomRange(2, 4);
										}
									}
									arBallType = ballSpeedIndex;
									if (bowlerType == 2) {
										debugLog(" SPINNNER  ");
										keeperAction = GameData.KEEPER_ACTIONS[12];
										setSpriteAndReset(8, 12, keeperAction);
									} else {
										keeperAction = GameData.KEEPER_ACTIONS[1];
										setSpriteAndReset(8, 1, keeperAction);
									}
									if (!ballHit) {
										debugLog(" POPULATE HAWK AI");
										populateHawkEyeParameters();
									}
									arSpin = spinMeter;
								}
							}
							if (autoReplay) {
								actorTable[4][4]++;
								if (actorTable[4][4] > 3) {
									actorTable[4][4] = 0;
									batterBaseX = aimX;
									batterBaseY = aimY;
									spinMeter = arSpin;
									ballSpin = arBallBowledSpinProperty;
									ballSpeed = arBallBowledSpeedProperty;
									viewAmount = GameData.LEVEL_SETTINGS[level][4] - spinMeter / 4;
									actorTable[index][3] = 4;
									actorTable[4][3] = 1;
									actorTable[4][4] = 0;
									startBowlerRunUp();
									actorTable[2][3] = 2;
									resetBallFlight();
									// The replay derives ballHit from the recorded type and does
									// not call populateHawkEye.
									if (arBallType == 5) {
										freeHit = true;
										ballHit = true;
									} else {
										ballHit = false;
									}
									if (bowlerType == 2) {
										debugLog(" SPINNNER  ");
										keeperAction = GameData.KEEPER_ACTIONS[12];
										setSpriteAndReset(8, 12, keeperAction);
										continue;
									}
									keeperAction = GameData.KEEPER_ACTIONS[1];
									setSpriteAndReset(8, 1, keeperAction);
								}
							}
							continue;
						case 5: {
							// Movement follows bowlerType: 2 uses moveSpinBall, 0 and 1 use
							// movePaceBall.
							if (bowlerType == 2) {
								spinnerBowl();
							}
							if (bowlerType == 0) {
								pacerBowl();
							}
							if (bowlerType == 1) {
								pacerBowl();
							}
							// A delivery that reaches liveBallY 30 or less without a take ends the
							// ball.
							if (liveBallY <= 30) {
								debugLog(" NOT_ATTEMPTED >>>>>>>>>>>>>>>>>");
								debugLog("resetBowlerToNextBallState(10)");
								resetForNextBall2();
							}
							int battingSide = batterStats[strikerIndex][2];
							if (ballHit) {
								applyShot(2);
							}
							// A ball touching the batsman at a no-contact band moves to state 15
							// and spawns the effect at its drawn height. Contact or a prior LBW
							// overrides the test.
							boolean onBatsman = isTouchingBat();
							if (batContact || lbwOut) {
								onBatsman = false;
							}
							if (onBatsman && (currentRange == 4 || currentRange == 0 || currentRange == -1)
									&& actorTable[1][3] != 1) {
								debugTrace("BALL BATSMAN COLLIDED >>>>>>>>>>>>>>>>>>>");
								ballStats[5] = 4;
								actorTable[3][3] = 15;
								// Middle column, rows 0–1, band 0 on a normal ball also plays the
								// appeal: umpire animation 10, keeper action 13, and input locked.
								if (targetCol == 1 && targetRow < 2 && currentRange == 0 && !ballHit && !ballMissed) {
									controller.playSound(6);
									actorTable[4][3] = 3;
									spriteInstances[1][0].setAnimation(10);
									keeperAction = GameData.KEEPER_ACTIONS[13];
									setSpriteAndReset(8, 13, keeperAction);
									inputLocked = true;
								}
								spriteInstances[26][0].setAnimation(41);
								debugLog(" Xfactor " + liveBallX + " Yfactor+YElevation[targetRow][yOffset] "
										+ (liveBallY + swingHistory[targetRow][aimIndex]));
								queueAnim(1, 0, liveBallX, liveBallY + swingHistory[targetRow][aimIndex], 0, 0, 0);
							}
							// While the keeper is taking, the ball is marked 13, which both wide
							// tests below require.
							if (actorTable[0][3] == 2) {
								debugLog("here for wide");
								actorTable[3][3] = 13;
							}
							// Left-hander wide: past WIDE_LIMITS[1][0] and left of the striker's x
							// while y is below [1], or past [2] while y is below [3].
							if (battingSide == 1) {
								if ((liveBallX < GameData.WIDE_LIMITS[battingSide][0] && liveBallX < actorTable[2][1]
										&& liveBallY < GameData.WIDE_LIMITS[battingSide][1]
										|| liveBallX > GameData.WIDE_LIMITS[battingSide][2]
												&& liveBallY < GameData.WIDE_LIMITS[battingSide][3])
										&& !ballHit && !wideCalled && actorTable[3][3] == 13) {
									debugLog(" WIDE BALL LH///// ");
									applyShot(1);
									// A live wide is charged to the bowler here. wideCalled is
									// set only live, and during replay it stays false, so the
									// continue below skips the pointCount decrement.
									if (!autoReplay)
										bowlerStats[currentBowler][14]++;
									if (!autoReplay) {
										wideCalled = true;
									}
									if (!wideCalled && !ballHit) {
										continue;
									}
									hawkEye.pointCount--;
								}
								continue;
							}
							// Right-hander wide: past WIDE_LIMITS[0][0] while y is below [1], or
							// past [2] and right of the striker's x while y is below [3].
							if ((liveBallX < GameData.WIDE_LIMITS[battingSide][0] && liveBallY < GameData.WIDE_LIMITS[battingSide][1]
									|| liveBallX > GameData.WIDE_LIMITS[battingSide][2] && liveBallX > actorTable[2][1]
											&& liveBallY < GameData.WIDE_LIMITS[battingSide][3])
									&& !ballHit && !wideCalled && actorTable[3][3] == 13) {
								debugLog(" WIDE BALL RH ///// ");
								applyShot(1);
								if (!autoReplay)
									bowlerStats[currentBowler][14]++;
								if (!autoReplay) {
									wideCalled = true;
								}
								if (!wideCalled && !ballHit) {
									continue;
								}
								hawkEye.pointCount--;
							}
							continue;
						}
						// A struck ball records its last position, moves the fielders toward the
						// stroke's direction, and checks the boundary unless skipBoundaryCheck is
						// set.
						case 6: {
							int direction = computeBallAngle();
							lastBallX = liveBallX;
							lastBallY = liveBallY;
							stepBall(direction);
							if (liveBallX >= 0 && liveBallX <= 240 && liveBallY >= 0) {}
							if (trailEnabled) {
								updateTrail();
							}
							updateFielders();
							if (!skipBoundaryCheck) {
								checkSix();
								checkFour();
							}
							continue;
						}
						// flightTime is compared with the limit. With flightDuration 520 the limit
						// is 260, first exceeded on the 11th frame when flightTime reaches 286,
						// assuming it starts at 0.
						case 10: {
							applyBowlerSpeed();
							flightTime += throwSpeed;
							int ballAngle = computeBallAngle();
							int elevation = swingHistory[targetRow][aimIndex] + GameData.ELEVATION_BASE[0];
							long flightLimit = flightDuration / 2L;
							if (ballAngle > 0 && ballAngle < 200) {
								flightLimit = flightDuration / 3L;
							}
							if (flightTime > flightLimit) {
								debugLog("   yElevation    " + elevation);
								// Past the limit, elevation rises by 5 while the sum with
								// ELEVATION_BASE[0] is at or below 0. After that it falls by 3 per
								// frame, and elevationPeaked stops any further rise.
								if (elevation <= 0 && !elevationPeaked) {
									if (!elevationPeaked) {
										swingHistory[targetRow][aimIndex] += 5;
										ballDescending = false;
									}
								} else {
									swingHistory[targetRow][aimIndex] -= 3;
									ballDescending = true;
									elevationPeaked = true;
								}
							} else {
								ballDescending = true;
								swingHistory[targetRow][aimIndex] -= 3;
							}
							// When isCursorOnBatter holds, the ball moves to 11 on the second
							// frame after. The keeper's state 1 reacts to 11 with a dive.
							if (isCursorOnBatter()) {
								catchPending = true;
							}
							if (catchPending) {
								catchDelay++;
								if (catchDelay > 1) {
									catchDelay = 0;
									catchPending = false;
									actorTable[3][3] = 11;
								}
							}
							continue;
						}
						// After an LBW the elevation is nudged down once by 1, then raised by 3
						// per frame while negative.
						case 12:
							applySpinnerStride();
							if (swingHistory[targetRow][aimIndex] > -300 && !elevationBounced) {
								swingHistory[targetRow][aimIndex]--;
								elevationBounced = true;
							} else if (elevationBounced && swingHistory[targetRow][aimIndex] < 0) {
								swingHistory[targetRow][aimIndex] += 3;
							}
							// The out signal 2 appears once the umpire sprite reaches frame 10,
							// live only.
							if (umpireSignal != 2 && !autoReplay && spriteInstances[1][0].getFrame() == 10 && inputLocked) {
								inputLocked = false;
								umpireSignal = 2;
								setSprite(10, umpireSignal, umpireSignal);
								controller.playSound(12);
							}
							// The ball ends here only for a live free-hit or missed ball whose
							// ballStats[2] is 0.
							if (!ballHit && !ballMissed || ballStats[2] != 0 || autoReplay) {
								continue;
							}
							resetForNextBall2();
							continue;
						// The caught ball's position is stored in lastBallX and lastBallY each
						// frame.
						case 14:
							applyAngleMotion();
							lastBallX = liveBallX;
							lastBallY = liveBallY;
							continue;
						case 15:
							applyPacerStride();
							// The ball drops 7 per frame until -40, then climbs 7 per frame back
							// toward 0.
							if (swingHistory[targetRow][aimIndex] > -40 && !elevationBounced) {
								swingHistory[targetRow][aimIndex] -= 7;
								debugLog("  " + swingHistory[targetRow][aimIndex]);
							} else {
								elevationBounced = true;
							}
							if (elevationBounced && swingHistory[targetRow][aimIndex] < 0) {
								swingHistory[targetRow][aimIndex] += 7;
							}
							// Signal 6 with sound 11 appears when the umpire sprite reaches frame
							// 9 while input is locked.
							if (umpireSignal != 6 && spriteInstances[1][0].getFrame() == 9 && inputLocked) {
								inputLocked = false;
								umpireSignal = 6;
								setSprite(10, umpireSignal, umpireSignal);
								controller.playSound(11);
							}
							// The ball ends either as soon as ballStats[5] is 0 with no signal, or
							// after signal 6 once the umpire sprite reaches frame 15.
							if (ballStats[5] == 0 && umpireSignal != 6) {
								debugLog("resetBowlerToNextBallState(11)");
								resetForNextBall2();
							}
							if (umpireSignal == 6 && spriteInstances[1][0].getFrame() == 15) {
								resetForNextBall2();
							}
							continue;
						case 16:
							applyReverseMotion();
							// The ball dips 2 per frame until below -15, then climbs 3 per frame
							// back toward 0.
							if (!boundaryBounced) {
								swingHistory[targetRow][aimIndex] -= 2;
								debugLog(" UUPPPPPPPPPPPPPPPPPP");
							}
							if (!boundaryBounced && swingHistory[targetRow][aimIndex] < -15) {
								boundaryBounced = true;
							}
							if (boundaryBounced && swingHistory[targetRow][aimIndex] < 0) {
								swingHistory[targetRow][aimIndex] += 3;
							}
							if (ballStats[6] == 0) {
								// A replay ends here. ballHit is restored from arBallHit before
								// resetBowlerToNextBallState, then cleared, and autoReplay is
								// turned off before restoreAfterReplay.
								if (autoReplay) {
									replayEnding = true;
									if (arBallHit) {
										ballHit = true;
										arBallHit = false;
									} else {
										ballHit = false;
										arBallHit = false;
									}
									resetForNextBall2();
									replayEnding = false;
									autoReplay = false;
									ballHit = false;
									restoreAfterReplay();
									if (bowlerType == 2) {
										spriteInstances[1][0].setAnimation(0);
									} else {
										spriteInstances[1][0].setAnimation(1);
									}
									setSoftKeys(0);
									continue;
								}
								ballOutOfGround = true;
								boundaryScored = true;
								debugLog(" ^^^^^^^^^^^^ boundary speed zero");
								// Four is checked before six, so only one boundary property is
								// set.
								if (checkFour()) {
									debugLog("  checkFour()  " + cameraX);
									applyShot(5);
									debugTrace(" setBallProperty(FOUR_RUN);  ");
								} else if (checkSix()) {
									applyShot(6);
									debugTrace(" setBallProperty(SIX_RUNS_RUN);  ");
								}
								actorTable[2][3] = 13;
								actorTable[6][3] = 13;
								// A 0 from randomRange(0, 1) picks the alternate pose at fixed
								// spots, except when the last pose was already that one. Otherwise
								// the batsmen return to the default 124, 120 and 190, 260.
								if (randomRange(0, 1) == 0 && currentShot != 30) {
									currentShot = 30;
									actorTable[2][1] = 120;
									actorTable[2][2] = 140;
									actorTable[6][1] = 144;
									actorTable[6][2] = 140;
									debugLog(" BATSMAN1__X  >" + actorTable[2][1] + " BATSMAN2__X >" + actorTable[6][1]);
									spriteInstances[0][0].setAnimation(43);
									spriteInstances[0][1].setAnimation(44);
								} else {
									currentShot = 0;
									actorTable[2][1] = 124;
									actorTable[2][2] = 120;
									actorTable[6][1] = 190;
									actorTable[6][2] = 260;
									spriteInstances[0][0].setAnimation(36);
									spriteInstances[0][1].setAnimation(29);
								}
								// Both umpire rolls can succeed; animation 8 then replaces 6.
								actorTable[3][3] = 17;
								// Row 4 leaves state 2, whose release step would put the ball back to 5.
								actorTable[4][3] = 3;
								if (randomRange(0, 3) == 0) {
									spriteInstances[1][0].setAnimation(6);
								}
								if (randomRange(0, 4) == 1) {
									spriteInstances[1][0].setAnimation(8);
								}
								spriteInstances[8][0].setAnimation(0);
								// The camera is zeroed and its offset centred on the focus point.
								cameraX = 0;
								cameraY = 0;
								cameraOffsetX = focusX - 120;
								cameraOffsetY = focusY - 160;
							}
							continue;
						case 18:
							// State 18 holds for 51 frames, then returns the ball, row 4 and the
							// striker to state 0 with the idle stroke.
							actorTable[3][4]++;
							if (actorTable[3][4] > 50) {
								actorTable[3][4] = 0;
								debugTrace(" BAcK TO IDLE");
								actorTable[3][3] = 0;
								actorTable[4][3] = 0;
								actorTable[2][3] = 0;
								currentShot = 0;
								spriteInstances[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
							}
							continue;
						default:
							continue;
					}
				case 4:
					switch (actorTable[index][3]) {
						case 0: {
							isKeyPressed25();
							continue;
						}
						default:
							continue;
					}
				// umpire signal
				case 5: {
					switch (umpireSignal) {
						case 0:
							umpireSignal = GameData.UMPIRE_SIGNALS[0];
							continue;
						case 1:
							umpireSignal = GameData.UMPIRE_SIGNALS[1];
							// Signal 1 (wide) starts the next ball when the playing
							// signal sprite reaches frame 7.
							if (spriteInstances[10][0].getFrame() == 7 && animDone) {
								resetForNextBall2();
							}
							continue;
						case 2:
							umpireSignal = GameData.UMPIRE_SIGNALS[2];
							continue;
						case 3:
							umpireSignal = GameData.UMPIRE_SIGNALS[3];
							continue;
						case 4:
							umpireSignal = GameData.UMPIRE_SIGNALS[4];
							continue;
						case 5:
							umpireSignal = GameData.UMPIRE_SIGNALS[5];
							continue;
						case 6:
							umpireSignal = GameData.UMPIRE_SIGNALS[6];
							continue;
						case 8:
							umpireSignal = GameData.UMPIRE_SIGNALS[8];
							// Signal 8 (referral) switches to screen 30 with
							// resultScreen 1 and a zeroed timer.
							if (spriteInstances[10][0].getFrame() == 7 && animDone) {
								resultScreen = 1;
								SCREEN = 30;
								screenTimer = 0;
							}
							continue;
						default:
							continue;
					}
				}
				// non-striker
				case 6:
					// The second batsman mirrors the striker. States 5 and 6 run up to y 150 and
					// then 110; from y 260 the first leg takes 22 frames.
					switch (actorTable[index][3]) {
						case 5:
							if (bowlerY > 150) {
								bowlerY -= 5;
								continue;
							}
							actorTable[6][3] = 6;
							bowlerAnim = 21;
							spriteInstances[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
							continue;
						case 6:
							if (bowlerY > 110) {
								bowlerY -= 5;
								continue;
							}
							// Reaching the crease clears gameOver but counts no run; the striker's
							// state 6 does the counting.
							gameOver = false;
							bowlerAnim = 28;
							spriteInstances[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
							actorTable[6][3] = 7;
							continue;
						case 11:
							// States 11 and 12 carry this batsman back down to y 230 and then 270
							// after a turn-back.
							if (bowlerY < 230) {
								bowlerX += 2;
								bowlerY += 5;
								continue;
							}
							gameOver = false;
							actorTable[6][3] = 12;
							bowlerAnim = 19;
							spriteInstances[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
							continue;
						case 12:
							if (bowlerY < 270) {
								bowlerY += 5;
								continue;
							}
							gameOver = false;
							bowlerAnim = 27;
							spriteInstances[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
							actorTable[6][3] = 7;
							debugLog(" BATSMAN_REACHED_CREASE ");
							continue;
						default:
							continue;
					}
				default:
					break;
			}
		}
	}

	/**
	 * Starts the run-up of the ball just committed: row 4 goes back to the bowler type's run-up
	 * start and the bowler sprite restarts its delivery animation, whose release frame puts the
	 * ball into flight (drawEntities, row 4 state 1).
	 */
	public void startBowlerRunUp() {
		resetLastOut();
		spriteInstances[1][0].setAnimation(BOWLER_FRAMES[bowlerType][0]);
	}
	/**
	 * True while the ball is back at the batting end: within 60 pixels of the point prepareThrow
	 * aimed the throw at (the keeper's spot then; he moves to take it). The throw runs two more
	 * steps of 26 before the keeper looks again (ball state 11), and it must still hold then.
	 */
	public boolean isCursorOnBatter() {
		return distance(liveBallX, liveBallY, stumpPositions[stumpIndex][0], stumpPositions[stumpIndex][1]) < 60;
	}

	/*
	 * Runs the ball-by-ball logic of a cricket match on a Java ME canvas: it shifts the batter across
	 * the crease, applies each delivery's result to the batter and bowler stat tables, clears per-ball
	 * state and detects the end of an over or innings, feeds track points to a shared HawkEye tracker,
	 * and picks which fielder chases a struck ball. Much of the shared state is static (SCREEN,
	 * currentShot, targetRow, targetCol, bowlerType, currentRange), alongside per-instance tables
	 * batterStats, bowlerStats, actorTable and fielderTable. After each ball, resetForNextBall2
	 * tallies the finished ball before clearing its flags and then calls checkOverComplete.
	 * checkFielderCatch relies on column 5 of fielderTable having been filled by
	 * updateFielderAngles, measured from centerX and centerY.
	 */

	/**
	 * Text id of the title that both header painters draw.
	 */
	public static int headerTitleId = 0;
	/**
	 * Uses the same bands as ballSpeed; checkDismissal only reacts to the two outer codes of a
	 * band (0/2, 6/8, 3/5).
	 */
	/**
	 * The LBW test needs this in {1, 4, 7}. It is recorded into arBallBowledSpinProperty on
	 * release so the replay bowls the same ball.
	 */
	public int ballSpin;
	public static int matchFormat = 0;
	public static int bowlerProfile = 0;
	/**
	 * Starts at -2, which matches no row index of the 15-row bowler tables until the first over
	 * completes and checkOverComplete stores a real bowler.
	 */
	public static int lastOverBowler = -2;
	public static int teamIndex = 0;
	public static int backCursor = 0;
	public boolean ballCaught = false;
	public boolean shotMissed = false;
	public boolean celebrateInReplay = false;
	public static int totalOvers = 5;
	public byte oversCompleted = 0;
	public boolean shotConnected;
	public static boolean ballStopped = false;
	public int fielderPhase;
	public static boolean hawkEyeShown = false;
	public int ballTravel = 320;
	public int deliveryTick = 0;
	public int fieldSetIndex = 0;
	public boolean strokeStarted = false;
	/**
	 * Maps batterStats column 9 of the striker onto three bands using distanceTable: 75 gives 0,
	 * 65 gives 1, 59 gives 2; applyShot case 3 lowers this column on each unhit ball.
	 */
	public int batterFatigueLevel() {
        int fatigue;
        if (this.batterStats[this.strikerIndex][9] >= this.distanceTable[0]) {
            fatigue = 0;
        } else if ((this.batterStats[this.strikerIndex][9] >= this.distanceTable[1]) && (this.batterStats[this.strikerIndex][9] < this.distanceTable[0])) {
            fatigue = 1;
        } else {
            fatigue = 2;
        }
        return fatigue;
    }
	/**
	 * Moves the batter sideways by picking shot slot 16 or 17. In mode 1 this happens
	 * automatically once per ball, in mode 0 it follows input, and during auto replay it steers
	 * the batter toward the x recorded in live play.
	 */
	public void autoMoveBatter() {
        int zone = this.getFielderZone();
        switch (gameMode) {
            case 1:
                // freeHitFlag is set below and cleared only by resetForNextBall2, so the mode 1
                // adjustment runs at most once per ball; shot 23 is left untouched.
                if ((this.freeHitFlag) || (currentShot == 23)) {
                    break;
                }
                debugLog("  $$$$$$$$$$$$$$$$$$$$$$$$$$$  " + currentShot);
                // Column 2 of batterStats is 0 or 1 and mirrors which slot (16 or 26) each case
                // uses, so the two branches swap animations for the same targetCol and spin.
                if (this.batterStats[this.strikerIndex][2] == 1) {
                    if ((targetCol == 2) && (this.ballSpin == 5)) {
                        this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[16][0]);
                    }
                    if ((targetCol == 0) && (this.ballSpin == 3)) {
                        this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[26][0]);
                    }
                    this.freeHitFlag = true;
                }
                if (this.batterStats[this.strikerIndex][2] == 0) {
                    debugLog(" batsmanTwoStepBehindbatsmanTwoStepBehind " + this.ballSpin);
                    if (targetCol == 2) {
                        if ((targetRow > 0) && (this.spinMeter > 3)) {
                            this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[26][0]);
                        } else {
                            if ((targetRow == 0) && (this.ballSpin == 5)) {
                                // When targetRow is 0 and ballSpin is 5, the step happens only
                                // when the random draw returns 0.
                                if (this.randomRange(0, 1) == 0) {
                                    this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[26][0]);
                                }
                            }
                        }
                    }
                    if ((targetCol == 0) && (this.ballSpin == 3)) {
                        this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[16][0]);
                    }
                    this.freeHitFlag = true;
                }
                break;
            case 0:
                if (this.isLeftPressed() && !this.autoReplay) {
                    // Moves only while the batter x stays more than 10 beyond PITCH_GRID[0][0]
                    // and the fielder zone is above 0; column 2 then decides between slot 16 and
                    // 17, and ballVelY records the same shot id.
                    if ((this.actorTable[2][1] > PITCH_GRID[0][0] + 10) && (zone > 0)) {
                        if (this.batterStats[this.strikerIndex][2] == 0) {
                            currentShot = 16;
                        } else {
                            currentShot = 17;
                        }
                        this.ballVelY = currentShot;
                        this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[currentShot][0]);
                        this.menuFeedback(11);

                    }
                }
                if (this.isRightPressed() && !this.autoReplay) {
                    // The matching bound on the other side is PITCH_GRID[0][0] + 53, with zone
                    // at most 2, so a batter already near either edge is not moved further.
                    if ((this.actorTable[2][1] < PITCH_GRID[0][0] + 63 - 10) && (zone <= 2)) {
                        if (this.batterStats[this.strikerIndex][2] == 0) {
                            currentShot = 17;
                        } else {
                            currentShot = 16;
                        }
                        this.ballVelY = currentShot;
                        this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[currentShot][0]);
                        this.menuFeedback(11);

                    }
                }
                break;
            default:
                break;
        }

        // In replay the batter x is compared with autoTargetX: a smaller x moves one way, a larger
        // x the other, with slots swapped by column 2. Equal x leaves slot 0, and isMoveNeeded
        // stays true until the next reset.
        if (this.autoReplay && (gameMode == 0)) {
            int slot = 0;
            debugTrace(" AUTOREPLAY    MOVEBATSMAN ");
            if (this.batterStats[this.strikerIndex][2] == 0) {
                if (this.actorTable[2][1] < this.autoTargetX) {
                    debugTrace(" RH 1");
                    slot = 17;
                    this.isMoveNeeded = true;
                }
                if (this.actorTable[2][1] > this.autoTargetX) {
                    debugTrace(" RH 2");
                    slot = 16;
                    this.isMoveNeeded = true;
                }
            } else {
                if (this.actorTable[2][1] < this.autoTargetX) {
                    debugTrace(" LH 1");
                    slot = 16;
                    this.isMoveNeeded = true;
                }
                if (this.actorTable[2][1] > this.autoTargetX) {
                    debugTrace(" LH 2");
                    slot = 17;
                    this.isMoveNeeded = true;
                }
            }
            if (this.isMoveNeeded) {
                this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[slot][0]);
            }
            debugTrace(" AutoARbatsmanX  " + this.autoTargetX);
        } else {
            // Outside replay the current batter x is recorded every call, so the replay later has
            // a target to steer toward.
            this.autoTargetX = this.actorTable[2][1];
        }
    }
	/**
	 * Applies a delivery outcome code: it sets ballStats[4], and for most codes it sets shownSignal
	 * and the matching sprite frame and adjusts bowler column 3 (for a wide, on a live ball only).
	 * Code 4 and unknown codes do nothing.
	 */
	public void applyShot(int type) {
        switch (type) {
            case 1:
                controller.playSound(14);
                shownSignal = 1;
                setSprite(10, 1, 1);
                this.isShotPlayed = true;
                debugLog("wideeeeeeeeeeeeeeeee");
                ballStats[4] = 1;
                if (!this.autoReplay)
                    this.bowlerStats[currentBowler][3]--;
                break;
            case 2:
                if (!this.autoReplay && this.catchAttempted) {
                    this.catchAttempted = false;
                    controller.playSound(10);
                }
                shownSignal = 5;
                setSprite(10, 5, 5);
                ballStats[4] = 2;
                this.bowlerStats[currentBowler][3]--;
                break;
            case 3:
                // Code 3 changes stats only: an unhit ball lowers the striker's column 9 (read by
                // batterFatigueLevel) and raises bowler column 3, while a hit ball lowers bowler
                // column 3 instead.
                ballStats[4] = 3;
                if (!this.ballHit) {
                    this.batterStats[this.strikerIndex][9]--;
                }
                if (!this.ballHit) {
                    this.bowlerStats[currentBowler][3]++;
                    break;
                }
                this.bowlerStats[currentBowler][3]--;
                break;
            case 5:
                controller.playSound(8);
                shownSignal = 3;
                setSprite(10, 3, 3);
                this.isShotPlayed = true;
                ballStats[4] = 3;
                break;
            case 6:
                controller.playSound(8);
                shownSignal = 4;
                setSprite(10, 4, 4);
                this.isShotPlayed = true;
                ballStats[4] = 4;
                break;
            case 7:
                shownSignal = 7;
                setSprite(10, 7, 7);
                this.isShotPlayed = true;
                ballStats[4] = 7;
                break;
            default:
                break;
        }
    }
	/**
	 * Prepares the next delivery. It first tallies the finished ball, then restores per-ball
	 * flags, positions, counters and animations to their starting values, plays any pending
	 * milestone celebration, and finally checks for the end of an over and the end of the innings.
	 */
	public void resetForNextBall2() {
        this.controller.reset();
        this.isMoveNeeded = false;
        debugLog("resetBowlerToNextBallState() 666666666666666666666666");

        this.isLocked = false;
        this.ballsInPlay = false;
        this.ballTravel = 320;
        this.hitPower = 0;
        this.isEdge = false;
        this.soundRepeat = 3;
        if (this.secondInnings) {
            // bowlingSpeed is drawn from a wider random range when secondInnings is set.
            this.bowlingSpeed = this.randomRange(0, 4);
        } else {
            this.bowlingSpeed = this.randomRange(0, 2);
        }
        // A live wide (wideCalled) is the extra scoreBallRuns counts as hasPendingSave.
        this.hasPendingSave = this.wideCalled;
        this.wideCalled = false;
        // Because && binds tighter than ||, runs are tallied when neither replay flag is set, or
        // whenever tallyBeforeReplay is set. This happens before the per-ball fields below are cleared.
        if (!this.autoReplay && !this.isReplaying || this.tallyBeforeReplay) {
            debugTrace("here in get runs");
            this.scoreBallRuns();
            this.tallyBeforeReplay = false;
        }
        this.ballTimerTick = 0;
        if (!this.autoReplay) {
            this.ballBowled = false;
            this.lbwOut = false;
            // A catch not given out (off a no-ball or free hit) is no catch for a later ball's replay.
            this.catchState = 0;
        }
        this.controller.reset();
        this.bounceCount = 0;
        this.ballBounce = false;
        this.strokeFitsLine = false;
        this.catchTaken = false;
        this.isCurveBall = false;
        this.ballsInOver = 0;
        this.shotMissed = false;
        this.ballOutOfGround = false;
        this.freeHitFlag = false;
        this.shotConnected = false;
        this.catchTimer = 0;
        this.ballRuns = 0;
        this.canBat = true;
        ballStopped = false;
        // ballVelY survives the reset only when bowlingComplete was set; the flag is cleared right
        // after, so this works for one ball only.
        if (!this.bowlingComplete) {
            this.ballVelY = 0;
        }
        this.bowlingComplete = false;
        this.spinMeter = 0;
        this.ballSpeedIndex = 0;
        this.bouncedOnce = false;
        this.isFoul = false;
        this.ballSwing = false;
        this.isSpinChange = false;
        this.fielderPhase = 0;
        this.arcIndexA = 0;
        this.aimIndex = 0;
        this.ballBowled2 = false;
        this.ballDropped = false;
        this.fielderCatchIndex = 0;
        this.deliveryTick = 0;
        this.aimX = this.homeCursorX;
        this.aimY = this.homeCursorY;
        targetRow = 0;
        targetCol = 0;
        backCursor = 0;
        extrasLegByes = 0;
        byeCount = 0;
        extrasNoBalls = 0;
        boundaryRunsCount = 0;
        currentRange = -1;
        this.batterBaseX = this.homeCursorX;
        this.batterBaseY = this.homeCursorY;
        this.batterOffsetX = 0;
        this.batterOffsetY = 0;
        currentShot = 0;
        this.actorTable[3][3] = 0;
        this.resetLastOut();
        this.liveBallX = BALL_START_POSITIONS[bowlerType][0];
        this.liveBallY = BALL_START_POSITIONS[bowlerType][1];
        debugLog(" Xfactor*** " + this.liveBallX);
        this.actorTable[4][3] = 0;
        this.actorTable[2][3] = 0;
        // The striker's wait restarts too, so it cannot wake the ball row before a replay's state 0
        // takes its snapshot.
        this.actorTable[2][4] = 0;
        this.actorTable[6][3] = 0;
        // Restores batter (124, 120) and bowler (190, 260) to the same coordinates as the
        // batsmanX, batsmanY, bowlerX and bowlerY initial values, which are copied back from here
        // further down.
        this.actorTable[2][1] = 124;
        this.actorTable[2][2] = 120;
        this.actorTable[6][1] = 190;
        this.actorTable[6][2] = 260;
        if (!this.autoReplay) {
            currentShot = 0;
            this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[currentShot][0]);
        }
        if (this.autoReplay) {
            currentShot = 0;
            this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[currentShot][0]);
        }
        // Milestone celebration for fifty or hundred, once per batsman
        if ((this.batterStats[this.strikerIndex][12] >= 50) && (this.batterStats[this.strikerIndex][18] == 0) && (!this.autoReplay || this.celebrateInReplay)) {
            // The else chain plays at most one celebration per reset. A striker on 104 with
            // neither flag set gets the fifty celebration now (column 18), and the hundred
            // celebration fires on the next reset because column 18 is then 1.
            this.batterStats[this.strikerIndex][18] = 1;
            currentShot = 35;
            debugTrace(" STRIKER 50");
            // The celebration sets actorTable[3][3] to 18, and a non-zero value there is what lets
            // checkFielderCatch proceed.
            this.actorTable[2][3] = 14;
            this.actorTable[4][3] = 4;
            this.actorTable[3][3] = 18;
            this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[currentShot][0]);
        } else {
            if ((this.batterStats[this.strikerIndex][12] >= 100) && (this.batterStats[this.strikerIndex][19] == 0) && (!this.autoReplay || this.celebrateInReplay)) {
                this.batterStats[this.strikerIndex][19] = 1;
                currentShot = 35;
                debugTrace(" STRIKER 100");
                this.actorTable[2][3] = 14;
                this.actorTable[4][3] = 4;
                this.actorTable[3][3] = 18;
                this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[currentShot][0]);
            } else {
                if ((this.batterStats[this.nonStrikerIndex][12] >= 50) && (this.batterStats[this.nonStrikerIndex][18] == 0) && (!this.autoReplay || this.celebrateInReplay)) {
                    this.batterStats[this.nonStrikerIndex][18] = 1;
                    currentShot = 35;
                    debugTrace(" Non STRIKER 50");
                    this.actorTable[2][3] = 14;
                    this.actorTable[4][3] = 4;
                    this.actorTable[3][3] = 18;
                    this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[currentShot][0]);
                } else {
                    if ((this.batterStats[this.nonStrikerIndex][12] >= 100) && (this.batterStats[this.nonStrikerIndex][19] == 0) && (!this.autoReplay || this.celebrateInReplay)) {
                        this.batterStats[this.nonStrikerIndex][19] = 1;
                        currentShot = 35;
                        debugTrace(" Non STRIKER 100");
                        this.actorTable[2][3] = 14;
                        this.actorTable[4][3] = 4;
                        this.actorTable[3][3] = 18;
                        this.spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[currentShot][0]);
                    }
                }
            }
        }
        this.spriteInstances[0][1].setAnimation(29);
        // The bowler sprite returns to the first BOWLER_FRAMES frame for the current bowlerType,
        // matching the ball start position read from BALL_START_POSITIONS earlier.
        this.spriteInstances[1][0].setAnimation(BOWLER_FRAMES[bowlerType][0]);
        this.actorTable[1][3] = 0;
        setSpriteAlt(3, 0, 0);
        this.strokeStarted = false;
        onReset();
        this.fieldSetupDone = false;
        this.loadBallTable();

        ballStartX = 0;
        ballStartY = 0;
        this.clearCounters();
        this.loadLaneLimits();
        this.cameraX = 0;
        this.cameraY = 0;
        this.updateCenter();
        this.ballTimer = 0;
        this.playerTurn = 0;
        hawkEyeShown = false;
        atEdge = false;
        this.batsmanX = 0;
        this.batsmanY = 0;
        // Batter and bowler positions are copied from actorTable only after it was restored above,
        // so they always start each ball at the default coordinates.
        this.batsmanX = this.actorTable[2][1];
        this.batsmanY = this.actorTable[2][2];
        this.bowlerX = this.actorTable[6][1];
        this.bowlerY = this.actorTable[6][2];
        this.bowlerAnim = 22;
        this.gameOver = false;
        this.actorTable[0][3] = 0;
        this.keeperAction = KEEPER_ACTIONS[0];
        setSpriteAndReset(8, 0, 0);
        this.ballSpeed2 = 0;
        this.loadLaneTable();
        this.resetAnimation();
        this.ballCaught = false;

        this.ballInPlay = false;
        for (int i = 0; i < PITCH_CELLS[this.fieldSetIndex * 7 + this.ballPhase].length; i++) {
            ballFlags[i] = 0;
        }
        this.isInningsOver();
        System.out.println("STRIKING_BATSMAN playing " + this.strikerIndex);
        debugLog(" AUTOREPLAY " + this.autoReplay);
        // Over completion is not checked during auto replay, so a replayed ball cannot advance the
        // over count twice.
        if (!this.autoReplay) {
            this.checkOverComplete();
        }
        // At the end of the innings, state is saved through the tournament path when competitionType is
        // 2, or through a slot when it is 1.
        if (this.isInningsOver()) {
            if (competitionType == 2) {
                this.saveOrLoadTournament((byte) 1, (byte) 3);
            }
            if (competitionType == 1) {
                this.readWriteSlot((byte) 1, (byte) 1);
            }
        }
        this.active = true;
    }
	/**
	 * Bowler column 11 counts balls in the current over and column 12 completed overs. When column
	 * 11 reaches 6, the over is closed: counts reset, strike changes in mode 0, the HawkEye
	 * tracker is reset and screen 112 is scheduled. Column 15 of the two batters selects which
	 * branch closes it.
	 */
	public void checkOverComplete() {
        // SCREEN becomes 25 when a batter has column 15 set while the over is unfinished, when
        // wicketsDown reaches 10, or when the innings is already over.
        if ((this.batterStats[this.strikerIndex][15] == 1 || this.batterStats[this.nonStrikerIndex][15] == 1) && this.bowlerStats[currentBowler][11] != 6 || this.wicketsDown == 10 || this.isInningsOver()) {
            SCREEN = 25;
        }
        if (this.batterStats[this.strikerIndex][15] != 1 && this.batterStats[this.nonStrikerIndex][15] != 1 || this.bowlerStats[currentBowler][11] != 6) {
            // Inside this branch column 11 being 6 already implies neither batter has column 15
            // set, so the test reduces to reaching the sixth ball.
            if ((this.batterStats[this.strikerIndex][15] != 1 || this.batterStats[this.nonStrikerIndex][15] != 1) && this.bowlerStats[currentBowler][11] == 6) {
                this.bowlerStats[currentBowler][12]++;
                this.bowlerStats[currentBowler][11] = 0;
                this.bowlerStats[currentBowler][19] = 0;
                debugLog("OVER COMPLETE here ");
                // oversBowled counts the overs bowled; it is compared with oversPerInnings just below.
                this.oversBowled++;
                lastOverBowler = currentBowler;
                if (gameMode == 0) {
                    this.chooseFieldPreset();
                }
                this.checkMaidenOver();
                this.isInningsOver();
                if (this.oversBowled != oversPerInnings && !this.isInningsOver()) {
                    SCREEN = 26;
                } else {
                    SCREEN = 25;
                }
                SCREEN = 54;
                SCREEN = 49;
                this.resetHawkEye();
                debugTrace("  INIT HAWK->EYE2  ");
                this.menuFeedback(112);
            }
        } else {
            // Reached when the sixth ball comes with a batter's column 15 set. It closes the over
            // the same way and also restores bowler column 3 from savedBowlerStats.
            this.bowlerStats[currentBowler][12]++;
            this.bowlerStats[currentBowler][11] = 0;
            this.bowlerStats[currentBowler][19] = 0;
            this.oversBowled++;
            lastOverBowler = currentBowler;
            if (gameMode == 0) {
                this.chooseFieldPreset();
            }
            this.checkMaidenOver();
            this.isInningsOver();
            SCREEN = 25;
            this.bowlerStats[currentBowler][3] = this.savedBowlerStats[currentBowler][3];
            SCREEN = 54;
            SCREEN = 49;
            this.resetHawkEye();
            this.menuFeedback(112);
        }
        if (this.isInningsOver()) {
            if (competitionType == 2) {
                this.saveOrLoadTournament((byte) 1, (byte) 3);
            }
            if (competitionType == 1) {
                this.readWriteSlot((byte) 1, (byte) 1);
            }
            SCREEN = 62;
        }
    }
	/**
	 * Clears the tracker's display flags and re-initialises it. When keepTrack is set, pointCount
	 * is kept, so track points from earlier overs stay and new ones are appended.
	 */
	public void resetHawkEye() {
        hawkEye.finished = false;
        hawkEye.visible = true;
        if (!hawkEye.keepTrack) {
            debugTrace(" RESET ONE ????????????????????????%%%%% ");
            hawkEye.pointCount = 0;
        }
        hawkEye.paused = false;
        hawkEye.zoomed = false;
        hawkEye.closing = false;
        hawkEye.init();
    }
	/**
	 * Turns the current aim point and spin into one HawkEye track point. With the home aim (120,
	 * 136), x becomes (120 - 116) * 3 = 12 and y becomes 155 + (112 - 136) = 131.
	 */
	public void populateHawkEyeParameters() {
        int tempCursorY = 155 + (112 - this.aimY);
        int tempCursorX = (this.aimX - 116) * 3;
        int tempBallSpin;
        // The spin is spinMeter / 4 with integer division, so spinMeter of 10 gives 2. It is
        // negated when above the bowler profile's column 4, zero when equal, and kept positive
        // when below.
        if (this.spinMeter / 4 > LEVEL_SETTINGS[bowlerProfile][4]) {
            tempBallSpin = -1 * (this.spinMeter / 4);
        } else if (this.spinMeter / 4 == LEVEL_SETTINGS[bowlerProfile][4]) {
            tempBallSpin = 0;
        } else {
            tempBallSpin = this.spinMeter / 4;
        }
        // A negative count is clamped to 0 so the write below starts at the first slot; each call
        // then appends one point and advances the count.
        if (hawkEye.pointCount < 0) {
            hawkEye.pointCount = 0;
        }
        hawkEye.matchData[hawkEye.pointCount][0] = tempCursorX;
        hawkEye.matchData[hawkEye.pointCount][1] = tempCursorY;
        hawkEye.matchData[hawkEye.pointCount][2] = 0;
        hawkEye.matchData[hawkEye.pointCount][3] = tempBallSpin;
        hawkEye.matchData[hawkEye.pointCount][4] = 0;
        debugTrace("populateHawkEyeParameters   cursorX  " + this.aimX + " cursorY " + this.aimY
                + " i " + hawkEye.pointCount + "  tempCursorY  " + tempCursorY + " tempCursorX " + tempCursorX
                + " tempBallSpin  " + tempBallSpin);
        hawkEye.pointCount++;
    }
	/**
	 * Lists the shot ids for which computeBallAngle returns 0 instead of a directed angle,
	 * including 0 (set on every reset) and the sidestep slots 16 and 17.
	 */
	public boolean hasNoShotAngle() {
        return (currentShot == 0) || (currentShot == 16) || (currentShot == 17) || (currentShot == 23) || (currentShot == 24) || (currentShot == 30) || (currentShot == 32) || (currentShot == 33) || (currentShot == 34);
    }
	/**
	 * Reads the base angle from SHOT_ANGLES, using column 4 or 5 by batter column 2. currentRange
	 * 1 subtracts angleOffset, 2 uses it as is, 3 adds it, and any other range, such as the -1 set
	 * on reset, leaves 0. For example, 350 + 20 = 370 wraps to 10.
	 */
	public int computeBallAngle() {
        int angle = 0;
        int rowIndex = 0;
        if (this.hasNoShotAngle()) {
            return 0;
        }
        if (this.batterStats[this.strikerIndex][2] == 0) {
            rowIndex = 4;
        } else {
            rowIndex = 5;
        }
        switch (currentRange) {
            case 1:
                angle = SHOT_ANGLES[currentShot][rowIndex] - this.angleOffset;
                break;
            case 2:
                angle = SHOT_ANGLES[currentShot][rowIndex];
                break;
            case 3:
                angle = SHOT_ANGLES[currentShot][rowIndex] + this.angleOffset;
                break;
            default:
                break;
        }
        if (angle > 359) {
            angle -= 360;
        }
        // During auto replay the stored angle from live play replaces the computed one, so a
        // replayed shot travels the same way; it is written back either way.
        if (this.autoReplay) {
            angle = this.currentAngle;
        }
        this.currentAngle = angle;
        return angle;
    }
	/**
	 * computeBallAngle always runs first, so currentAngle is refreshed even when a fixed speed is
	 * returned. Shots whose SHOT_ANGLES column 1 is 1 return 50 or 145 for bowlerType 2 (40 or
	 * 135 otherwise), depending on whether targetCol is above 1; every other shot returns the
	 * angle itself.
	 */
	public int computeBallSpeed() {
        int speed = 0;
        int angle = this.computeBallAngle();
        if (SHOT_ANGLES[currentShot][1] == 1) {
            if (bowlerType == 2) {
                if (targetCol > 1) {
                    speed = 50;
                } else {
                    if (targetCol <= 1) {
                        speed = 145;
                    }
                }
            } else {
                if (targetCol > 1) {
                    speed = 40;
                } else {
                    if (targetCol <= 1) {
                        speed = 135;
                    }
                }
            }
            return speed;
        }
        return angle;
    }
	/**
	 * Fills column 5 with each fielder's angle from centerX and centerY. Positions are shifted
	 * right by 12 to leave fixed point, and only the first 9 rows are touched.
	 */
	private void updateFielderAngles() {
        this.fielderCount = 9;
        for (int i = 0; i < this.fielderCount; i++) {
            this.fielderTable[i][5] = this.getAngle(this.centerX, this.centerY, this.fielderTable[i][0] >> 12, this.fielderTable[i][1] >> 12);
        }
    }
	/**
	 * Picks the fielders who chase a struck ball: it projects a point 900 units along the shot
	 * angle from the ball's screen position, takes that point's angle from the centre, and
	 * activates every fielder whose stored angle lies within 46 degrees of it. If none does, it
	 * widens the window to 91 degrees.
	 */
	private void checkFielderCatch() {
        // actorTable[3][3] is 0 after every reset and becomes non-zero only once an animation sets
        // it, so no fielder is chosen before then.
        if (this.actorTable[3][3] == 0) {
            return;
        }
        this.canBat = false;
        this.fielderScanCount = 0;
        //  Get the direction of the ball.
        int angle = this.computeBallAngle();
        System.out.println(" BALL ANGLE **********************************************" + angle);
        this.activeFielder = -1;

        // Screen position is the camera offset plus world position minus camera position;
        // setFielderDirection and moveFielder use the same conversion.
        this.ballTargetX = cameraOffsetX + (this.liveBallX - this.cameraX);
        this.ballTargetY = cameraOffsetY + (this.liveBallY - this.cameraY);
        int endX = cameraOffsetX + (this.liveBallX - this.cameraX) + this.getCos(900, angle);
        int endY = cameraOffsetY + (this.liveBallY - this.cameraY) + this.getSin(900, angle);
        this.ballEndX = endX;
        this.ballEndY = endY;

        int targetAngle = this.getAngle(this.centerX, this.centerY, endX, endY);

        int i = 0;
        int activated = 0;
        //  FIRST ATTEMPT.
        this.fielderCount = 9;
        for (i = 0; i < this.fielderCount; i++) {
            int sliceAngle = this.fielderTable[i][5];
            // Handles wrap-around: with targetAngle 350 and a fielder at 10, the fielder becomes
            // 370 and the difference is -20, which is inside the window; without this the
            // difference would read 340.
            if ((targetAngle >= 315) && (sliceAngle < 46)) {
                sliceAngle += 360;
            } else {
                if ((targetAngle < 46) && (sliceAngle > 315)) {
                    sliceAngle -= 360;
                }
            }
            int diff = targetAngle - sliceAngle;
            if ((diff < 47) && (diff > -47)) {
                this.activeFielder = i;
                System.out.println(" acivated " + i);
                this.fielderTable[i][2] = 1;
                this.fielderTable[i][7] = this.fielderTable[i][5];
                this.setFielderDirection(angle, i);
                if (this.fielderTable[i][6] == 1) {
                    // Column 11 starts one degree from the starting angle in the run direction,
                    // wrapping between 0 and 359, so the first step of movement is always one
                    // degree.
                    this.fielderTable[i][11] = this.fielderTable[i][7] - 1;
                    if (this.fielderTable[i][11] < 0) {
                        this.fielderTable[i][11] = 359;
                    }
                } else {
                    this.fielderTable[i][11] = this.fielderTable[i][7] + 1;
                    if (this.fielderTable[i][11] > 359) {
                        this.fielderTable[i][11] = 0;
                    }
                }
                // activeFielder ends as the last matching index, while activated counts every
                // match and decides whether the wider second pass runs.
                activated++;
            }
        }
        //  SECOND ATTEMPT.
        if (activated == 0) {
            this.fielderCount = 9;

            for (i = 0; i < this.fielderCount; i++) {
                // The second pass applies no wrap-around adjustment, so fielders on the other side
                // of 0 degrees are compared by their raw angle difference.
                int diff = targetAngle - this.fielderTable[i][5];
                if ((diff < 92) && (diff > -92)) {
                    this.activeFielder = i;
                    this.setFielderDirection(angle, i);
                    this.fielderTable[i][2] = 1;
                    this.fielderTable[i][7] = this.fielderTable[i][5];
                    if (this.fielderTable[i][6] == 1) {
                        this.fielderTable[i][11] = this.fielderTable[i][7] - 1;
                        if (this.fielderTable[i][11] < 0) {
                            this.fielderTable[i][11] = 359;
                        }
                    } else {
                        this.fielderTable[i][11] = this.fielderTable[i][7] + 1;
                        if (this.fielderTable[i][11] > 359) {
                            this.fielderTable[i][11] = 0;
                        }
                    }
                }
            }
        }
        System.out.println(" **********************************************");
    }
	/**
	 * Writes column 6 with the way the fielder must turn around the ball: 2 when the shot angle
	 * exceeds the fielder's angle from the ball, 1 otherwise, and 0 when they are equal or the
	 * shot angle is below 5 and within 2 of it.
	 */
	private void setFielderDirection(int ballAngle, int index) {
        //  Determine the direction in which the fielder must run to collect the ball.
        this.ballTargetX = cameraOffsetX + (this.liveBallX - this.cameraX);
        this.ballTargetY = cameraOffsetY + (this.liveBallY - this.cameraY);
        //  Angle of fielder from the ball.
        int fielderAngle = this.getAngle(this.ballTargetX, this.ballTargetY, this.fielderTable[index][0] >> 12, this.fielderTable[index][1] >> 12);
        if (ballAngle > fielderAngle) {
            this.fielderTable[index][6] = 2;
        } else {
            this.fielderTable[index][6] = 1;
        }
        //  Fine Adjustment
        if ((ballAngle > 314) && (fielderAngle < 46)) {
            this.fielderTable[index][6] = 1;
        }
        if ((ballAngle < 46) && (fielderAngle > 270)) {
            this.fielderTable[index][6] = 2;
        }
        int diff = Math.abs(ballAngle - fielderAngle);
        if (((ballAngle < 5) && (diff < 3)) || (ballAngle == fielderAngle)) {
            this.fielderTable[index][6] = 0;
        }
    }
	/**
	 * Places the fielder at the given angle around the ball's screen position while keeping its
	 * current distance from the ball, and stores the result back in 12-bit fixed point. It does
	 * nothing while overlapsScreen reports the 30 by 75 box that rises 75 above the fielder's y.
	 */
	private void moveFielder(int index, int angle) {
        if (isOnScreen((this.fielderTable[index][0] >> 12), (this.fielderTable[index][1] >> 12) - 75, 30, 75)) {
            return;
        }
        int cx = cameraOffsetX + (this.liveBallX - this.cameraX);
        int cy = cameraOffsetY + (this.liveBallY - this.cameraY);
        int dist = this.distanceBetween(cx, cy, this.fielderTable[index][0] >> 12, this.fielderTable[index][1] >> 12);
        int newX = cx + this.getCos(dist, angle);
        int newY = cy + this.getSin(dist, angle);
        this.fielderTable[index][0] = newX << 12;
        this.fielderTable[index][1] = newY << 12;
    }
	private void updateFielderState(int index) {
        switch (this.fielderTable[index][3]) {
            default:
                return;
        }
    }

	/*
	 * Simulates the fielding side of a cricket delivery: after the ball is struck, eleven fielders
	 * held in 20.12 fixed point chase it, dive, catch or gather it, and throw it back at the stumps.
	 * updateFielders runs once per tick as a state machine on fielderTable[i][2]. It calls the smaller
	 * helpers to move, pose and reset fielders and to test contact with the ball and the stumps. All
	 * of them share the camera statics, the ball's screen point (ballX - ballShiftX, ballY -
	 * ballShiftY) and the layout rows chosen by fieldSetup. resetForBall prepares that state before
	 * each ball, and computeThrow turns a gathered ball into a precomputed throw and camera pan.
	 */

	private ImageFrame[] batterSprites;
	private ImageFrame[] actorSprites;
	private ImageFrame[] ballSprites;
	public static int stumpIndex = 0;
	public static int trajectoryIndex = 0;
	/**
	 * Stump offsets per stumpIndex, added to the pitch origin (centerX - 120, centerY -
	 * 160) to get world stump coordinates.
	 */
	public int[][] stumpPositions = new int[3][3];
	public boolean replaying = false;
	public int auxCounter;
	public int catchState;
	public boolean pressedUp;
	public boolean pressedDown;
	public boolean pressedLeft;
	public boolean pressedRight;
	public int pressedKey;
	private byte fieldSetup = 0;
	private int fielderAnimSpeed = 0;
	public boolean menuDemo;
	public byte wicketCount = 0;
	public int targetOffsetY = 0;
	public int outType = 0;
	public boolean wicketFallen = false;
	public boolean noBall;
	public long flightDuration = 0L;
	public int throwAngle = 0;
	/**
	 * Length of each simulated throw step; computeThrow divides throwRange by it, so it must stay
	 * non-zero.
	 */
	public int throwSpeed = 26;
	public int hitOriginX;
	public int hitOriginY;
	public int fieldingTicks = 0;
	private int resetTicks = 0;
	public boolean throwStarted = false;
	public int throwTick = 0;
	public int throwStepX = 0;
	public int throwStepY = 0;
	public int throwExtraX = 0;
	public int throwExtraY = 0;
	/**
	 * -1 skips the walk-back block at the start of updateFielders; resetForBall sets it when
	 * SCREEN is 13.
	 */
	private byte resetPhase = 4;
	public int ballShiftX;
	public int ballShiftY = 0;
	public byte matchPhase = 1;
	public int ballVariant = 0;
	public int ballLimitY = 320;
	public boolean ballReleased;
	public boolean ballArrived;
	public int deliveryTicks = 0;
	public int fieldSetupChoice = 0;
	private byte deliveryStage = 0;
	public int ballFrame = 0;
	public int versusWickets = 0;
	/**
	 * Throw length limit; with throwSpeed 26 a range of 260 allows at most 10 simulated steps, and
	 * any range below 26 allows none.
	 */
	private int throwRange = 0;
	public int fieldOriginX = 0;
	public int fieldOriginY = 0;
	public int fieldHomeX = 0;
	public int fieldHomeY = 0;
	/**
	 * Advances fielding by one tick. First it optionally walks fielders back to their layout
	 * homes. Then each of the first nine fielders acts on its state: 1 orbits and chases, and 3
	 * throws once the animation reaches the release frame. A touch during state 1 becomes a catch
	 * (state 4) or a pickup (state 3), depending on the ball's current height.
	 */
	public void updateFielders() {
        // 32768 is 8 whole units in the 20.12 fixed point used for fielder positions, so each move
        // below advances a fielder by that length.
        int step = 32768;
        // Measured before updateBallPosition runs, so this distance reflects the previous ball
        // position while ballAngle below uses the updated one.
        int ballDistance = distance(centerX, centerY, cameraOffsetX + (ballX - ballShiftX), cameraOffsetY + (ballY - ballShiftY));
        updateBallPosition();
        int ballAngle = getAngle(hitOriginX, hitOriginY, cameraOffsetX + (ballX - ballShiftX), cameraOffsetY + (ballY - ballShiftY));
        fieldingTicks++;
        int layoutBase = fieldSetup * 9;
        // Walk-back: once resetTicks passes 60, tick 61 chooses each fielder's facing pose, and
        // tick 65 sets the team animations on spriteInstances[22] and sets resetPhase to 1. Every
        // tick after that steps fielders toward their layout homes.
        if (resetPhase != -1) {
            resetTicks++;
            resetTicks = 0;
            if (resetTicks > 60) {
                for (int i = 0; i < fielderTable.length; i++) {
                    if (resetTicks == 61) {
                        setReturnPose(i);
                    } else {
                        if (resetTicks == 65) {
                            spriteInstances[22][1].setAnimation(0 + homeTeam);
                            spriteInstances[22][2].setAnimation(0 + opponentTeam);
                            resetPhase = 1;
                        }
                        // Only fielders not already exactly on their home move; snapping onto the
                        // fixed-point home once within 9 units makes this equality hold and stops
                        // further movement.
                        if (fielderTable[i][0] != fieldPresetTable[layoutBase + i][0] || fielderTable[i][1] != fieldPresetTable[layoutBase + i][1]) {
                            int moveAngle = getAngle(fielderTable[i][0] >> 12, fielderTable[i][1] >> 12, fieldPresetTable[layoutBase + i][0] >> 12, fieldPresetTable[layoutBase + i][1] >> 12);
                            int targetX = fieldPresetTable[layoutBase + i][0] >> 12;
                            int targetY = fieldPresetTable[layoutBase + i][1] >> 12;
                            // Rows 9 and 10 head for the stumps at stumpIndex and the
                            // END_OFFSETS[0] spot instead, both measured from the pitch origin.
                            if (i == 9) {
                                targetX = centerX - 120 + stumpPositions[stumpIndex][0];
                                targetY = centerY - 160 + stumpPositions[stumpIndex][1];
                                moveAngle = getAngle(fielderTable[i][0] >> 12, fielderTable[i][1] >> 12, targetX, targetY);
                            } else if (i == 10) {
                                targetX = centerX - 120 + GameData.END_OFFSETS[0][0];
                                targetY = centerY - 160 + GameData.END_OFFSETS[0][1];
                                moveAngle = getAngle(fielderTable[i][0] >> 12, fielderTable[i][1] >> 12, targetX, targetY);
                            }
                            fielderTable[i][0] += getCos(step, moveAngle);
                            fielderTable[i][1] += getSin(step, moveAngle);
                            if (distance(fielderTable[i][0] >> 12, fielderTable[i][1] >> 12, targetX, targetY) < 9) {
                                fielderTable[i][0] = fieldPresetTable[layoutBase + i][0];
                                fielderTable[i][1] = fieldPresetTable[layoutBase + i][1];
                                applyFielderState(i);
                            }
                        }
                    }
                }
            }
        }
        // The catch test below knows a replay as replaying.
        replaying = autoReplay;
        // Chase loop over the first nine fielders only.
        fielderCount = 9;
        for (int i = 0; i < fielderCount; i++) {
            fielderSprites[i].advance(frameTime);
            switch (fielderTable[i][2]) {
                case 1:
                    {
                        // Direction is chosen on tick 3, or on tick 10 when the ball's bearing
                        // lies within 10 degrees of 0, such as 355 or 5.
                        if (fieldingTicks == 3 || (ballAngle > 350 || ballAngle < 10) && fieldingTicks == 10) {
                            setFielderDirection(ballAngle, i);
                        }
                        // The fielder gives up when the ball is more than 30 units farther from
                        // the pitch centre than the fielder is, going back to its idle animation
                        // and state 0.
                        if (ballDistance > distance(centerX, centerY, fielderTable[i][0] >> 12, fielderTable[i][1] >> 12) + 30) {
                            fielderTable[i][4] = fieldPresetTable[layoutBase + i][4];
                            fielderSprites[i].setAnimation(fielderTable[i][4]);
                            fielderTable[i][2] = 0;
                            break;
                        }
                        int fielderAngle = getAngle(hitOriginX, hitOriginY, fielderTable[i][0] >> 12, fielderTable[i][1] >> 12);
                        int centerAngle = getAngle(centerX, centerY, fielderTable[i][0] >> 12, fielderTable[i][1] >> 12);
                        // When the fielder's actual angle from the centre equals the target in
                        // column 7 or the next one in column 11, column 5 records it; the orbit
                        // code below only advances the target after that match.
                        if (centerAngle == fielderTable[i][7]) {
                            fielderTable[i][5] = fielderTable[i][7];
                        } else if (centerAngle == fielderTable[i][11]) {
                            fielderTable[i][5] = fielderTable[i][11];
                            fielderTable[i][7] = fielderTable[i][11];
                        }
                        Math.abs(fielderAngle - ballAngle);
                        getAngle(hitOriginX, hitOriginY, cameraOffsetX + (ballX - ballShiftX), cameraOffsetY + (ballY + swingHistory[trajectoryIndex][ballFrame] - ballShiftY));
                        // While the fielder's bearing from hitOrigin differs from the ball's, it
                        // orbits the pitch centre at its current radius: direction 1 lowers the
                        // angle and direction 2 raises it. With direction 0 or matching bearings
                        // it runs straight at the ball.
                        if (fielderAngle != ballAngle) {
                            if (fielderTable[i][6] == 1) {
                                if (fielderTable[i][4] != fieldPresetTable[layoutBase + i][4] + 1) {
                                    fielderTable[i][4] = fieldPresetTable[layoutBase + i][4] + 1;
                                    fielderSprites[i].setAnimation(fielderTable[i][4]);
                                    restartAnimation(i);
                                }
                                if (fielderTable[i][5] == fielderTable[i][7]) {
                                    // Lowering wraps below 0 to 359, and a target of 269 is moved
                                    // on to 268.
                                    fielderTable[i][7]--;
                                    if (fielderTable[i][7] == 269) {
                                        fielderTable[i][7] = 268;
                                    }
                                    if (fielderTable[i][7] < 0) {
                                        fielderTable[i][7] = 359;
                                    }
                                    int radius = distance(centerX, centerY, fielderTable[i][0] >> 12, fielderTable[i][1] >> 12);
                                    // The addition binds tighter than the shift, so the whole
                                    // pixel point is converted to fixed point; centre 100 plus
                                    // offset 20 gives 120 << 12 = 491520.
                                    fielderTable[i][8] = centerX + getCos(radius, fielderTable[i][7]) << 12;
                                    fielderTable[i][9] = centerY + getSin(radius, fielderTable[i][7]) << 12;
                                    // If the fielder is still off the target angle, the target
                                    // moves one more degree so the waypoint keeps leading it.
                                    if (getAngle(centerX, centerY, fielderTable[i][0] >> 12, fielderTable[i][1] >> 12) != fielderTable[i][7]) {
                                        fielderTable[i][7]--;
                                        if (fielderTable[i][7] == 269) {
                                            fielderTable[i][7] = 268;
                                        }
                                        if (fielderTable[i][7] < 0) {
                                            fielderTable[i][7] = 359;
                                        }
                                        fielderTable[i][8] = centerX + getCos(radius, fielderTable[i][7]) << 12;
                                        fielderTable[i][9] = centerY + getSin(radius, fielderTable[i][7]) << 12;
                                    }
                                    // The final waypoint is placed one degree further on,
                                    // overriding the two computed above, and that degree is
                                    // remembered in column 11.
                                    int nextAngle = fielderTable[i][7] - 1;
                                    if (nextAngle < 0) {
                                        nextAngle = 359;
                                    }
                                    fielderTable[i][11] = nextAngle;
                                    fielderTable[i][8] = centerX + getCos(radius, nextAngle) << 12;
                                    fielderTable[i][9] = centerY + getSin(radius, nextAngle) << 12;
                                }
                            } else if (fielderTable[i][6] == 2) {
                                if (fielderTable[i][4] != fieldPresetTable[layoutBase + i][4] + 3) {
                                    fielderTable[i][4] = fieldPresetTable[layoutBase + i][4] + 3;
                                    fielderSprites[i].setAnimation(fielderTable[i][4]);
                                    restartAnimation(i);
                                }
                                // Mirror of direction 1: the angle rises by one, wrapping 360 to 0
                                // with no skipped value.
                                if (fielderTable[i][5] == fielderTable[i][7]) {
                                    int angleStep = 1;
                                    fielderTable[i][7] += angleStep;
                                    if (fielderTable[i][7] > 359) {
                                        fielderTable[i][7] = 0;
                                    }
                                    int nextAngle = fielderTable[i][7] + 1;
                                    if (nextAngle > 359) {
                                        nextAngle = 0;
                                    }
                                    fielderTable[i][11] = nextAngle;
                                    int radius = distance(centerX, centerY, fielderTable[i][0] >> 12, fielderTable[i][1] >> 12);
                                    fielderTable[i][8] = centerX + getCos(radius, fielderTable[i][7]) << 12;
                                    fielderTable[i][9] = centerY + getSin(radius, fielderTable[i][7]) << 12;
                                    if (getAngle(centerX, centerY, fielderTable[i][0] >> 12, fielderTable[i][1] >> 12) != fielderTable[i][7]) {
                                        fielderTable[i][7] += angleStep;
                                        if (fielderTable[i][7] > 359) {
                                            fielderTable[i][7] = 0;
                                        }
                                        nextAngle = fielderTable[i][7] + 1;
                                        if (nextAngle > 359) {
                                            nextAngle = 0;
                                        }
                                        fielderTable[i][11] = nextAngle;
                                        fielderTable[i][8] = centerX + getCos(radius, fielderTable[i][7]) << 12;
                                        fielderTable[i][9] = centerY + getSin(radius, fielderTable[i][7]) << 12;
                                    }
                                    fielderTable[i][8] = centerX + getCos(radius, nextAngle) << 12;
                                    fielderTable[i][9] = centerY + getSin(radius, nextAngle) << 12;
                                }
                            }
                            // Any orbiting fielder steps 8 units toward its waypoint.
                            if (fielderTable[i][6] != 0) {
                                int moveAngle = getAngle(fielderTable[i][0] >> 12, fielderTable[i][1] >> 12, fielderTable[i][8] >> 12, fielderTable[i][9] >> 12);
                                fielderTable[i][0] += getCos(step, moveAngle);
                                fielderTable[i][1] += getSin(step, moveAngle);
                                int newAngle = getAngle(hitOriginX, hitOriginY, fielderTable[i][0] >> 12, fielderTable[i][1] >> 12);
                                // After tick 3 the orbit stops once the fielder passes the ball's
                                // bearing, and the extra clause handles the wrap at 0. For
                                // direction 1 with the ball at 350 and the fielder at 20, 20 <
                                // 350, but the ball is above 314 and the fielder below 46, so
                                // orbiting continues.
                                if (fieldingTicks > 3) {
                                    if (fielderTable[i][6] == 1 && newAngle < ballAngle && (ballAngle <= 314 || newAngle >= 46)) {
                                        fielderTable[i][6] = 0;
                                    }
                                    // For direction 2 with the ball at 10 and the fielder at 340,
                                    // 340 > 10, but the ball is below 46 and the fielder above
                                    // 314, so orbiting continues.
                                    if (fielderTable[i][6] == 2 && newAngle > ballAngle && (ballAngle >= 46 || newAngle <= 314)) {
                                        fielderTable[i][6] = 0;
                                    }
                                }
                            } else {
                                // Runs at the ball only while the height entry is above -50 and
                                // the fielder is not already in the +4 pose; checkDive may then
                                // switch it to that pose.
                                if (fielderTable[i][4] != fieldPresetTable[layoutBase + i][4] + 4 && swingHistory[trajectoryIndex][ballFrame] > -50) {
                                    runTowardBall(i);
                                    checkDive(ballAngle, i);
                                }
                                moveFielder(i, ballAngle);
                                // Other chasers in this fielder's zone drop back to idle, so this
                                // one keeps the chase alone.
                                resetFieldersInZone(i, true);
                            }
                        } else {
                            if (fielderTable[i][4] != fieldPresetTable[layoutBase + i][4] + 4 && swingHistory[trajectoryIndex][ballFrame] > -50) {
                                runTowardBall(i);
                                checkDive(ballAngle, i);
                            }
                            fielderTable[i][6] = 0;
                            moveFielder(i, ballAngle);
                            resetFieldersInZone(i, true);
                        }
                        // Heights strictly between catchLow and catchHigh are a catch and heights
                        // above stopLow a pickup. With the defaults -50 is caught, -10 is
                        // gathered, -90 passes over, and exactly -20 triggers neither.
                        if (fielderTouchesBall(i)) {
                            int catchLow = -80;
                            int catchHigh = -20;
                            int stopLow = -20;
                            // In a replay, catchState 1 empties the catch window, because no
                            // integer lies strictly between -21 and -20, and raises the pickup
                            // limit to -1. catchState 3, which a live catch records, widens the
                            // window to -100..-5 so the replay repeats the catch. Either state is
                            // cleared to 0 once used.
                            if (replaying && catchState == 1) {
                                stopLow = -1;
                            }
                            if (replaying && catchState == 1) {
                                catchLow = -21;
                                catchHigh = -20;
                                catchState = 0;
                            }
                            if (replaying && catchState == 3) {
                                catchLow = -100;
                                catchHigh = -5;
                                catchState = 0;
                            }
                            if (swingHistory[trajectoryIndex][ballFrame] > catchLow && swingHistory[trajectoryIndex][ballFrame] < catchHigh) {
                                if (!replaying) {
                                    catchState = 3;
                                }
                                // State 4 marks the catcher; every other fielder returns to idle.
                                fielderTable[i][2] = 4;
                                fielderTable[i][4] = fieldPresetTable[layoutBase + i][4] + 5;
                                fielderSprites[i].setAnimation(fielderTable[i][4]);
                                resetOtherFielders(i);
                                restartAnimation(i);
                                actorTable[3][3] = 9;
                                // A catch off a fair ball is out. The wicket, batter columns 15
                                // and 17, bowler column 16, and wicketsTaken in gameMode 1 are
                                // counted only outside replays, so replaying never counts the
                                // wicket twice.
                                if (!ballHit && !ballMissed) {
                                    controller.handleEvent(8);
                                    outType = 2;
                                    wicketFallen = true;
                                    setSprite(10, 2, 2);
                                    if (actorTable[3][3] != 7 && !replaying) {
                                        wicketsDown++;
                                        if (gameMode == 1) {
                                            wicketsTaken++;
                                        }
                                        batterStats[strikerIndex][15] = 1;
                                        batterStats[strikerIndex][17] = 1;
                                        bowlerStats[currentBowler][16]++;
                                        debugLog("NO_OF_WICKETS" + wicketsDown);
                                    }
                                    break;
                                }
                                if (!ballHit && !ballMissed) {
                                    break;
                                }
                                // On a no-ball or free hit the catch is not out: the fielder
                                // enters state 3 to throw, and throwStarted is cleared so case 3
                                // computes a fresh throw.
                                fielderTable[i][2] = 3;
                                throwStarted = false;
                                fielderTable[i][4] = fieldPresetTable[layoutBase + i][4] + 4;
                                fielderSprites[i].setAnimation(fielderTable[i][4]);
                                restartAnimation(i);
                                actorTable[3][3] = 9;
                                debugLog("here in action");
                                break;
                            }
                            // A ball touched too high to catch but above stopLow is gathered: the
                            // fielder takes the +4 pose, which doubles as the throw animation that
                            // case 3 watches.
                            if (swingHistory[trajectoryIndex][ballFrame] > stopLow) {
                                throwStarted = false;
                                fielderTable[i][2] = 3;
                                if (fielderTable[i][4] != fieldPresetTable[layoutBase + i][4] + 4) {
                                    fielderTable[i][4] = fieldPresetTable[layoutBase + i][4] + 4;
                                    fielderSprites[i].setAnimation(fielderTable[i][4]);
                                    restartAnimation(i);
                                }
                                resetOtherFielders(i);
                                actorTable[3][3] = 9;
                            }
                        }
                        break;
                    }
                case 3:
                    {
                        // The throw proceeds on frame 3, or on any later frame if no throw has
                        // started yet; throwStarted stops it being computed twice for one pickup.
                        if (fielderSprites[i].getFrame() != 3 && (fielderSprites[i].getFrame() <= 3 || throwStarted)) {
                            break;
                        }
                        throwStarted = true;
                        targetOffsetY = 0;
                        prepareThrow();
                        // 120 and 160 are half the 240 by 320 view that isOnScreen tests, so these
                        // give world stump coordinates from the pitch centre.
                        int stumpsX = centerX - 120 + stumpPositions[stumpIndex][0];
                        int stumpsY = centerY - 160 + stumpPositions[stumpIndex][1] + targetOffsetY;
                        throwAngle = getAngle(fielderTable[i][0] >> 12, fielderTable[i][1] >> 12, stumpsX, stumpsY);
                        flightDuration = distance(fielderTable[i][0] >> 12, fielderTable[i][1] >> 12, stumpsX, stumpsY);
                        int throwLength = distance(fielderTable[i][0] >> 12, fielderTable[i][1] >> 12, stumpsX, stumpsY);
                        int aimX = (fielderTable[i][0] >> 12) + getCos(throwLength, throwAngle);
                        int aimY = (fielderTable[i][1] >> 12) + getSin(throwLength, throwAngle);
                        // Aim points one degree either side of throwAngle at the full throw
                        // length, compared with the straight aim below.
                        int rightX = (fielderTable[i][0] >> 12) + getCos(throwLength, throwAngle + 1);
                        int rightY = (fielderTable[i][1] >> 12) + getSin(throwLength, throwAngle + 1);
                        int leftX = (fielderTable[i][0] >> 12) + getCos(throwLength, throwAngle - 1);
                        int leftY = (fielderTable[i][1] >> 12) + getSin(throwLength, throwAngle - 1);
                        // Entries 0 and 1 are offsets from the stumps point and 2 and 3 the width
                        // and height, matching the pointInRect calls below.
                        int[] stumpsBox = new int[5];
                        spriteInstances[8][0].getCollisionBox(stumpsBox, 0);
                        int aimMiss = distance(aimX, aimY, stumpsX, stumpsY);
                        int rightMiss = distance(rightX, rightY, stumpsX, stumpsY);
                        int leftMiss = distance(leftX, leftY, stumpsX, stumpsY);
                        // Nudge the throw by one degree when that lands closer inside the stumps
                        if (rightMiss < aimMiss && rightMiss < leftMiss && pointInRect(rightX, rightY, stumpsX + stumpsBox[0], stumpsY + stumpsBox[1], stumpsBox[2], stumpsBox[3])) {
                            throwAngle++;
                        } else if (leftMiss < aimMiss && leftMiss < rightMiss && pointInRect(leftX, leftY, stumpsX + stumpsBox[0], stumpsY + stumpsBox[1], stumpsBox[2], stumpsBox[3])) {
                            throwAngle--;
                        }
                        // After the throw is computed the fielder returns to state 0 and
                        // actorTable[3][3] becomes 10.
                        computeThrow(0, 0);
                        actorTable[3][3] = 10;
                        fielderTable[i][2] = 0;
                        break;
                    }
                default:
                    break;
            }
        }
    }
	/**
	 * Puts the fielder into the +4 pose when the ball's reach is greater than the fielder's
	 * distance from the ball. The reach is the distance to the point offset along the ball's
	 * bearing by ballStats[0] * 2. The animation restarts each time this fires.
	 */
	private void checkDive(int angle, int index) {
        int layoutBase = fieldSetup * 9;
        int reachX = getCos(ballStats[0] * 2, angle);
        int reachY = getSin(ballStats[0] * 2, angle);
        int worldBallX = cameraOffsetX + (ballX - ballShiftX);
        int worldBallY = cameraOffsetY + (ballY - ballShiftY);
        if (distance(worldBallX, worldBallY, worldBallX + reachX, worldBallY + reachY) > distance(worldBallX, worldBallY, fielderTable[index][0] >> 12, fielderTable[index][1] >> 12)) {
            fielderTable[index][4] = fieldPresetTable[layoutBase + index][4] + 4;
            fielderSprites[index].setAnimation(fielderTable[index][4]);
            restartAnimation(index);
        }
    }
	/**
	 * Bounds are strict, so a point on an edge is outside; px equal to rectX returns false.
	 */
	public boolean pointInRect(int px, int py, int rectX, int rectY, int rectW, int rectH) {
        if (px > rectX && px < rectX + rectW && py > rectY && py < rectY + rectH) {
            return true;
        }
        return false;
    }
	/**
	 * Simulates the throw on copies of the camera and ball values. It steps by throwSpeed along
	 * throwAngle at most throwRange / throwSpeed times, stopping when the ball's screen point
	 * enters the stumps box. On a hit, the camera's pan back to the pitch origin is spread over
	 * the counted steps; otherwise throwStepX and throwStepY stay 0 and the extras keep their old
	 * values. The two arguments are not read.
	 */
	public void computeThrow(int startX, int startY) {
        int camX = cameraOffsetX;
        int camY = cameraOffsetY;
        int posX = this.ballX;
        int posY = this.ballY;
        throwTick = 0;
        int[] box = new int[5];
        spriteInstances[8][0].getCollisionBox(box, 0);
        int shiftX = this.ballShiftX;
        int shiftY = this.ballShiftY;
        int stepX = getCos(throwSpeed, throwAngle);
        int stepY = getSin(throwSpeed, throwAngle);
        int originX = centerX - 120;
        int originY = centerY - 160;
        int steps = 0;
        int hit = 0;
        // Step the throw forward until it reaches the stumps' box
        for (int remaining = throwRange / throwSpeed; remaining > 0; remaining--) {
            steps++;
            camX += stepX;
            camY += stepY;
            posX += stepX;
            posY += stepY;
            // The position and the shift move by the same step, so the ball's screen point stays
            // fixed and only the stumps box, placed relative to the shift, moves across it.
            shiftX += stepX;
            shiftY += stepY;
            int boxX = stumpPositions[stumpIndex][0] + box[0] - shiftX;
            int boxY = stumpPositions[stumpIndex][1] + box[1] - shiftY;
            int boxW = box[2];
            int boxH = box[3];
            if (posX - shiftX > boxX && posX - shiftX < boxX + boxW && posY - shiftY > boxY && posY - shiftY < boxY + boxH) {
                hit = 1;
                break;
            }
        }
        throwStepX = 0;
        throwStepY = 0;
        if (hit != 0) {
            int dx = originX - camX;
            int dy = originY - camY;
            int absX = Math.abs(dx);
            int absY = Math.abs(dy);
            int signX = 1;
            int signY = 1;
            if (dx < 0) {
                signX = -1;
            }
            if (dy < 0) {
                signY = -1;
            }
            // Finds the smallest whole step that covers the gap within steps ticks and records the
            // ticks left over. With absX 100 and steps 30, 100/3 is 33 > 30 and 100/4 is 25, so
            // the step is 4 and throwExtraX is 5. A gap of 10 instead moves 1 per tick with 20
            // extra.
            if (absX >= steps) {
                throwStepX = 1;
                // The step starts at 1 and only grows, so this division never divides by zero.
                while (absX / throwStepX > steps) {
                    throwStepX++;
                }
                throwExtraX = steps - absX / throwStepX;
                throwStepX *= signX;
            } else {
                throwStepX = 1 * signX;
                throwExtraX = steps - absX;
            }
            // Same derivation for the vertical pan, with the sign applied after the loop.
            if (absY >= steps) {
                throwStepY = 1;
                while (absY / throwStepY > steps) {
                    throwStepY++;
                }
                throwExtraY = steps - absY / throwStepY;
                throwStepY *= signY;
                return;
            }
            throwStepY = 1 * signY;
            throwExtraY = steps - absY;
        }
    }
	/**
	 * True when the rectangle overlaps the 240 by 320 view whose top-left is the camera; bounds
	 * are strict, so a rectangle only touching an edge is off screen.
	 */
	public final boolean isOnScreen(int x, int y, int width, int height) {
        if (x + width > cameraOffsetX && cameraOffsetX + 240 > x && y + height > cameraOffsetY && cameraOffsetY + 320 > y) {
            return true;
        }
        return false;
    }
	/**
	 * Returns every one of the first nine fielders except keep to state 0, its layout idle
	 * animation and no orbit direction, after one fielder has caught or gathered the ball.
	 */
	private void resetOtherFielders(int keep) {
        int layoutBase = fieldSetup * 9;
        fielderCount = 9;
        for (int i = 0; i < fielderCount; i++) {
            if (keep != i) {
                fielderTable[i][2] = 0;
                fielderTable[i][4] = fieldPresetTable[layoutBase + i][4];
                fielderSprites[i].setAnimation(fielderTable[i][4]);
                fielderTable[i][6] = 0;
                restartAnimation(i);
            }
        }
    }
	/**
	 * Returns to idle only fielders in state 1 that share index's zone, so at most one fielder per
	 * zone chases; the flag is not read.
	 */
	private void resetFieldersInZone(int index, boolean flag) {
        int layoutBase = fieldSetup * 9;
        int zone = fielderZone(index);
        fielderCount = 9;
        for (int i = 0; i < fielderCount; i++) {
            if (fielderTable[i][2] == 1 && index != i && zone == fielderZone(i)) {
                fielderTable[i][2] = 0;
                fielderTable[i][4] = fieldPresetTable[layoutBase + i][4];
                fielderSprites[i].setAnimation(fielderTable[i][4]);
                fielderTable[i][6] = 0;
                restartAnimation(i);
            }
        }
    }
	private int fielderZone(int index) {
        // Zone 0 lies within 700 units of the pitch centre and zone 1 beyond; a distance of 699 is
        // inner and 700 outer.
        if (distance(centerX, centerY, fielderTable[index][0] >> 12, fielderTable[index][1] >> 12) < 700) {
            return 0;
        }
        return 1;
    }
	/**
	 * The +2 running pose is set only when it changes, so the animation isn't restarted every
	 * tick; the fielder then moves 8 units toward the ball's world point.
	 */
	private void runTowardBall(int index) {
        int layoutBase = fieldSetup * 9;
        if (fielderTable[index][4] != fieldPresetTable[layoutBase + index][4] + 2) {
            fielderTable[index][4] = fieldPresetTable[layoutBase + index][4] + 2;
            fielderSprites[index].setAnimation(fielderTable[index][4]);
            restartAnimation(index);
        }
        int worldBallX = cameraOffsetX + (ballX - ballShiftX);
        int worldBallY = cameraOffsetY + (ballY - ballShiftY);
        int angle = getAngle(fielderTable[index][0] >> 12, fielderTable[index][1] >> 12, worldBallX, worldBallY);
        fielderTable[index][0] += getCos(32768, angle);
        fielderTable[index][1] += getSin(32768, angle);
    }
	/**
	 * Places all eleven fielders on a circle of radius 70 around fieldOrigin using the slot code
	 * in column 3. An unknown code keeps the previous fielder's angle, or 0 for the first.
	 */
	private void placeFieldersInRing() {
        int angle = 0;
        int radius = 70;
        for (int i = 0; i < fielderTable.length; i++) {
            switch (fielderTable[i][3]) {
                case 0:
                    angle = 100;
                    break;
                case 1:
                    angle = 130;
                    break;
                case 2:
                    angle = 160;
                    break;
                case 3:
                    angle = 200;
                    break;
                case 4:
                    angle = 220;
                    break;
                case 5:
                    angle = 320;
                    break;
                case 6:
                    angle = 350;
                    break;
                case 7:
                    angle = 30;
                    break;
                case 8:
                    angle = 60;
                    break;
                default:
                    break;
            }
            // Rows 9 and 10 ignore their slot code and sit at 250 and 290 degrees with animation
            // 12, differing only in transform.
            if (i == 9) {
                fielderSprites[9].setAnimation(12);
                fielderSprites[9].setTransform(0);
                fielderTable[9][4] = 12;
                angle = 250;
            } else if (i == 10) {
                fielderSprites[10].setAnimation(12);
                fielderSprites[10].setTransform(2);
                fielderTable[10][4] = 12;
                angle = 290;
            }
            // The addition happens before the shift, so the whole pixel point becomes 20.12 fixed
            // point.
            fielderTable[i][0] = fieldOriginX + getCos(radius, angle) << 12;
            fielderTable[i][1] = fieldOriginY + getSin(radius, angle) << 12;
        }
    }
	/**
	 * Picks a facing animation and transform from the bearing toward the fielder's home in setup
	 * 0, whatever fieldSetup is. Bearings 25 to 149 give 14, 150 to 214 give 8 with transform 2,
	 * 215 to 269 give 2 with transform 2, and 270 to 320 give 2 with transform 0. Anything else
	 * gives 8 with transform 0; a bearing of 180, for example, gives 8 with transform 2.
	 */
	private void setReturnPose(int index) {
        int layoutBase = 0 * 9;
        int angle = getAngle(fielderTable[index][0] >> 12, fielderTable[index][1] >> 12, fieldPresetTable[layoutBase + index][0] >> 12, fieldPresetTable[layoutBase + index][1] >> 12);
        if (angle >= 25 && angle <= 320) {
            if (angle > 24 && angle < 90) {
                fielderSprites[index].setAnimation(14);
                fielderSprites[index].setTransform(0);
            } else if (angle > 89 && angle < 150) {
                fielderSprites[index].setAnimation(14);
                fielderSprites[index].setTransform(0);
            } else if (angle > 149 && angle < 215) {
                fielderSprites[index].setAnimation(8);
                fielderSprites[index].setTransform(2);
            } else if (angle > 214 && angle < 270) {
                fielderSprites[index].setAnimation(2);
                fielderSprites[index].setTransform(2);
            } else if (angle > 269 && angle < 330) {
                fielderSprites[index].setAnimation(2);
                fielderSprites[index].setTransform(0);
            }
        } else {
            fielderSprites[index].setAnimation(8);
            fielderSprites[index].setTransform(0);
        }
        // Rows 9 and 10 always end with animation 2 and transform 0, overriding the bearing
        // choice.
        if (index == 9 || index == 10) {
            fielderSprites[index].setAnimation(2);
            fielderSprites[index].setTransform(0);
        }
    }
	/**
	 * Refreshes the ball position first, then tests its screen point strictly inside the stumps'
	 * collision box placed at stumpPositions minus the current ball shift, the same test
	 * computeThrow repeats per step.
	 */
	public boolean ballHitsStumps() {
        updateBallPosition();
        int[] box = new int[5];
        spriteInstances[8][0].getCollisionBox(box, 0);
        int boxX = stumpPositions[stumpIndex][0] + box[0] - ballShiftX;
        int boxY = stumpPositions[stumpIndex][1] + box[1] - ballShiftY;
        int boxW = box[2];
        int boxH = box[3];
        boolean hit;
        if (ballX - ballShiftX > boxX && ballX - ballShiftX < boxX + boxW && ballY - ballShiftY > boxY && ballY - ballShiftY < boxY + boxH) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }
	public boolean fielderTouchesBall(int index) {
        int[] box = new int[5];
        fielderSprites[index].getCollisionBox(box, 0);
        // The fielder's fixed-point position is cut to whole units and made screen-relative by
        // subtracting the camera, so it compares with the ball's screen point.
        int boxX = (fielderTable[index][0] >> 12) + box[0] - cameraOffsetX;
        int boxY = (fielderTable[index][1] >> 12) + box[1] - cameraOffsetY;
        int boxW = box[2];
        int boxH = box[3];
        boolean touched;
        // A touch is the ball point inside the box, or a 10 by 10 square centred on it overlapping
        // the box. A ball 3 units left of the box still touches, because the square reaches 5
        // units out.
        if (!pointInRect(ballX - ballShiftX, ballY - ballShiftY, boxX, boxY, boxW, boxH) && !rectsOverlap(ballX - ballShiftX - 5, ballY - ballShiftY - 5, 10, 10, boxX, boxY, boxW, boxH)) {
            touched = false;
        } else {
            touched = true;
            debugLog("SDADASDDADADADDDASD  ");
        }
        return touched;
    }
	/**
	 * Bounds are strict, so rectangles sharing only an edge don't overlap: x1 0 with width 10
	 * against x2 10 gives 10 > 10, false.
	 */
	public final boolean rectsOverlap(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
        if (x1 + width1 > x2 && x2 + width2 > x1 && y1 + height1 > y2 && y2 + height2 > y1) {
            return true;
        }
        return false;
    }
	/**
	 * Clears delivery timing, ball flags and pressed keys so nothing from the previous ball
	 * carries into the next.
	 */
	public void resetForBall() {
        deliveryTicks = 0;
        if (SCREEN == 13) {
            menuDemo = false;
        }
        ballArrived = false;
        ballReleased = false;
        ballLimitY = 320;
        pressedUp = false;
        pressedDown = false;
        pressedLeft = false;
        pressedRight = false;
        pressedKey = 0;
        // A demo draws from a wider variant range than normal play.
        if (menuDemo) {
            ballVariant = randomRange(0, 4);
        } else {
            ballVariant = randomRange(0, 2);
        }
        deliveryStage = 0;
        // On SCREEN 13 the field origin returns to its home and resetPhase -1 skips the walk-back
        // in updateFielders.
        if (SCREEN == 13) {
            resetTicks = 0;
            fieldOriginX = fieldHomeX;
            fieldOriginY = fieldHomeY;
            resetPhase = -1;
        }
        if (gameMode == 0) {
            setupDefaultField();
        } else {
            // Outside gameMode 0 a random entry of FIELD_SETUPS becomes fieldSetup, which sets
            // layoutBase in every fielder method here, so it is assigned before applyFieldSetup
            // and loadBallTable run.
            fieldSetupChoice = randomRange(0, 2);
            fieldSetup = GameData.FIELD_SETUPS[fieldSetupChoice];
            applyFieldSetup();
            loadBallTable();
        }
    }
	/**
	 * Takes the field preset already chosen (fieldPreset) as this ball's setup and places the
	 * fielders from it.
	 */
	public void setupDefaultField() {
        onReset();
        loadBallTable();
    }
	// Takes the chosen preset (fieldPreset) as the field setup; callers place the fielders
	// with loadBallTable once the fielder sprites exist.
	public void onReset() {
        fieldSetup = fieldPreset;
    }
	// Starts fielder index's pose (column 4) again from its first step.
	public void restartAnimation(int index) {
        fielderSprites[index].setAnimation(fielderTable[index][4]);
    }
	// Makes the preset that loadBallTable places the one fieldSetup names.
	public void applyFieldSetup() {
        fieldPreset = fieldSetup;
    }
	/**
	 * Refreshes the fielding view of the ball from the live ball: ballX less ballShiftX (and ballY
	 * less ballShiftY) is the ball's screen point, liveBallX less the screen camera, and the height
	 * read by the catch test is the swingHistory cell the ball is drawn with.
	 */
	public void updateBallPosition() {
        ballX = liveBallX;
        ballY = liveBallY;
        ballShiftX = cameraX;
        ballShiftY = cameraY;
        trajectoryIndex = targetRow;
        ballFrame = aimIndex;
    }
	/**
	 * Runs on each frame of a struck ball. On its first frame the chasing fielders are picked, the
	 * fielding view takes the struck ball (updateFielders measures the ball's distance from the
	 * view it holds, else the last ball's end) and the hit point is kept as the origin of the
	 * ball's bearing; every frame the ball's tile is tested for the boundary rope.
	 */
	public void updateTrail() {
        if (fieldingTicks == 0) {
            checkFielderCatch();
            updateBallPosition();
            hitOriginX = ballTargetX;
            hitOriginY = ballTargetY;
        }
        checkCaughtOut();
    }
	/**
	 * Aims the throw at the keeper: his drawn spot (fieldPositions column 2 for a left-hander, 0
	 * otherwise) becomes the stumps point of stumpIndex, and a throw may run the width of the
	 * ground.
	 */
	public void prepareThrow() {
        stumpIndex = bowlerType;
        stumpPositions[stumpIndex][0] = fieldPositions[bowlerType][batterStats[strikerIndex][2] == 1 ? 2 : 0];
        stumpPositions[stumpIndex][1] = fieldPositions[bowlerType][1];
        throwRange = groundWidth;
    }
	/**
	 * Clears the flight state of the last ball at release: the airborne, bounce and catch-delay
	 * flags of the ball row and the fielding tick count. fieldSetup follows the block that
	 * loadBallTable placed, so the fielders' poses come from their own rows.
	 */
	public void resetBallFlight() {
        flightTime = 0;
        elevationPeaked = false;
        ballDescending = false;
        elevationBounced = false;
        boundaryBounced = false;
        catchPending = false;
        catchDelay = 0;
        fieldingTicks = 0;
        throwStarted = false;
        fieldSetup = phase == -1 ? fieldPreset : 0;
    }
	// An edge (early or late nick) off a ball that is not a free hit can carry to the keeper.
	public boolean isCatchChance() {
        return !ballHit && (currentRange == 1 || currentRange == 3);
    }
	/**
	 * Reads the cursor's aim cell into ballFlags (grade, out type, length) through loadBallData,
	 * and keeps that cell of PITCH_ZONES in pitchRow and pitchCol.
	 */
	public void updatePitchZone() {
        loadBallData();
        pitchRow = crossX;
        pitchCol = ballPhase;
    }

	/*
	 * Runs the per-frame input handling of a cricket game canvas. handleScreenInput switches on the
	 * static SCREEN id and reads the key predicates of the base canvas. It updates the shared match,
	 * menu, roster and name-entry state, then picks the next screen by assigning SCREEN and calling
	 * menuFeedback. Three loading screens (13, 47, 56) instead count frameTimer up and do one
	 * heavy step at each of a few fixed counts. Save calls are picked by competitionType. The static hawkEye
	 * engine and the batterStats and bowlerStats columns choose where the review screens 49 and 54 go
	 * next.
	 */
	
	
	/**
	 * Keeps all match and menu state in fields, many of them static, so the screen id, cursor and mode
	 * are shared by every instance and by any class that reads them; handleScreenInput reads and
	 * writes almost all of them.
	 */

	public static int coordIndex;
	/**
	 * Code banded by bowler type: 0–2 for type 0, 6–8 for type 1 and 3–5 for type 2, with the top
	 * of each band being the high-speed value setPaceType assigns.
	 */
	/**
	 * The LBW test needs this in {2, 5, 8}. The lofted-stroke rolls treat {0, 1, 3, 4, 6, 7} as
	 * the values that allow a flat loft.
	 */
	public int ballSpeed;
	public static int batterIndex = 0;
	public static int currentRow = 0;
	public int trainingCursor = 0;
	public int grade = 1;
	public int overLimit = 1;
	public int teamCursor = -1;
	/**
	 * True while a row from 11 to 14 chosen on screen 23 waits to be placed on screen 22;
	 * loadSpeed holds that row's index.
	 */
	public boolean placingSubstitute = false;
	/**
	 * Index 0 is the underscore and 1 to 26 are the letters; the multi-tap formula on screen 45
	 * only produces indexes 1 to 26.
	 */
	public String alphabet = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Handles one frame of input for the current screen. Each case checks the key predicates,
	 * updates the shared state and, on a transition, sets SCREEN and calls menuFeedback. The
	 * value passed to menuFeedback is not interpreted here. Screens 13, 14, 47 and 56 also
	 * do their per-frame work here.
	 */
	public void handleScreenInput() {
        switch (SCREEN) {
            case 1:
                // Select and back both leave for screen 3. They differ only in soundEnabled and the
                // value passed to menuFeedback.
                if (isSelectPressed()) {
                    soundEnabled = true;
                    splashImage = null;
                    // The image reference is dropped before the gc call, so the collector can
                    // reclaim it during the screen change.
                    System.gc();
                    vibrationEnabled = true;
                    SCREEN = 3;
                    menuFeedback(1);
                } else if (isBackPressed()) {
                    soundEnabled = false;
                    vibrationEnabled = true;
                    splashImage = null;
                    System.gc();
                    SCREEN = 3;
                    menuFeedback(2);
                }
                break;

            case 5:

                // The select and back checks are independent ifs, so if both predicates are true
                // in one frame, back's assignments run last and win.
                if (isSelectPressed() || isConfirmPressed()) {
                    selectTeams();

                    SCREEN = 33;
                }

                if (isBackPressed()) {
                    // Backing out restores the default pair 0 and 1, which screen 64 otherwise
                    // replaces with the player's choice.
                    chosenPlayerTeam = 0;
                    chosenOpponentTeam = 1;
                    if (isTrainingMode) {
                        SCREEN = 4;

                    } else {
                        SCREEN = 6;

                    }
                    menuFeedback(460);
                }

                break;

            case 8:
                if (isBackPressed()) {
                    SCREEN = 4;

                    menuFeedback(555);
                }

                break;

            case 13:

                // Loading screen. frameTimer rises by one per call and stops at 70, and the switch
                // does one heavy step at fixed counts, spreading the work over many frames.
                // runStateMachine runs every frame after the step.
                // Case 71 is reached: drawLoadingScreen bumps frameTimer from 70 to 71.
                if (frameTimer < 70) {
                    frameTimer++;
                }
                switch (frameTimer) {
                    case 5:
                        releaseLargeAssets();
                        releaseBattingAssets();
                        // On indoor matches these slots are made to share one object with their
                        // neighbours, so later code that reads slot 70 or 11 gets the indoor
                        // frames.
                        if (isIndoor == 1) {
                            ballFrames[70] = ballFrames[69];

                            sceneryFrames[11] = sceneryFrames[14];

                        }
                        break;

                    case 55:

                        // The flag data is loaded only if it is not already present, so reaching
                        // this step again does not reload it.
                        if (dataTable == null) {
                            loadFlag();
                        }
                        break;

                    case 71:
                        // Resets level state, counts the play and saves settings (mode byte 1)
                        // before choosing the next screen from gameMode.
                        resetForBall();

                        playCount++;
                        readWriteSettings((byte) 1);

                        if (gameMode == 0) {
                            SCREEN = 24;

                        } else {
                            SCREEN = 26;

                        }

                        // frameTimer goes back to 0 here, so the next loading screen starts its
                        // count from the beginning.
                        loadBallTable();
                        frameTimer = 0;
                        menuFeedback(556);

                        break;
                }

                runStateMachine();
                break;

            case 14:

                // Play screen: the state update and the frame update run every frame before the
                // back key is checked.
                updateState();

                update();

                // Back outside a replay opens screen 12 with soft-key set 1 and clears the
                // controls.
                if (isBackPressed() && !autoReplay) {
                    SCREEN = 12;
                    setSoftKeys(1);
                    controller.resetControls();
                    menuCursor = 0;
                    menuFeedback(3434);

                    return;
                } else if (isBackPressed() && autoReplay) {

                    // Back during a replay skips it: the replay and ball flags are cleared and the
                    // next ball is set up at once.
                    fieldingDelay = 0;
                    ballFinished = false;
                    active = false;
                    autoReplay = false;
                    isReplaying = true;
                    inputLocked = false;
                    // ballHit is derived from fielderFlag only for the resetForNextBall2 call and
                    // cleared again right after it. active and isReplaying are also set just
                    // around that call. Moving any of these assignments after the call changes
                    // what the reset sees.
                    if (fielderFlag) {
                        ballHit = true;
                        fielderFlag = false;
                    } else {
                        ballHit = false;
                    }
                    resetForNextBall2();
                    ballHit = false;
                    isReplaying = false;
                    active = true;

                    setSoftKeys(0);

                    // The frame of button 1 is picked from the bowler type: frame 0 for type 2,
                    // frame 1 for any other type.
                    if (bowlerType == 2) {
                        spriteInstances[1][0].setAnimation(0);
                    } else {
                        spriteInstances[1][0].setAnimation(1);

                    }

                    controller.resetControls();
                    menuCursor = 0;
                    menuFeedback(3434);

                    return;
                }

                break;

            case 17:

                if (isKeyPressed21()) {
                    betweenSeriesMatches = false;

                    // Common save step. competitionType 2 writes tournament slot 3, competitionType 1 writes
                    // slot 1, and competitionType 0 writes neither.
                    if (competitionType == 2) {
                        saveOrLoadTournament((byte) 1, (byte) 3);
                    }
                    if (competitionType == 1) {

                        readWriteSlot((byte) 1, (byte) 1);

                    }

                    SCREEN = 14;
                    setSoftKeys(0);
                    menuFeedback(112);

                }
                break;

            case 18:

                if (isUpPressed()) {
                    menuCursor = previousIndex(1);
                    menuFeedback(450);
                }
                if (isDownPressed()) {
                    menuCursor = previousIndex(1);
                    menuFeedback(450);
                }
                if (isSelectPressed() || isConfirmPressed()) {
                    // The screen set in each branch is replaced by 48 a few lines down, so only
                    // gameMode and playerBatsFirst carry the choice. Mode 0 pairs with playerBatsFirst 1,
                    // mode 1 with playerBatsFirst 0.
                    switch (menuCursor) {
                        case 0:
                            SCREEN = 24;
                            gameMode = 0;
                            playerBatsFirst = 1;
                            break;
                        case 1:
                            SCREEN = 26;
                            gameMode = 1;
                            playerBatsFirst = 0;
                            break;
                    }
                    menuCursor = 0;
                    SCREEN = 48;
                    setSoftKeys(1);
                    menuFeedback(450);
                }
                break;

            case 21:
                if (isSelectPressed() || isConfirmPressed()) {
                    // A zero read from slot value (0, 1) sends the player to screen 18 with
                    // editingRight set; any other value goes to screen 29.
                    if (randomRange(0, 1) == 0) {
                        editingRight = true;
                        SCREEN = 18;

                    } else {
                        editingRight = false;
                        SCREEN = 29;
                        setSoftKeys(1);

                    }
                    menuFeedback(11);
                }
                break;

            case 22:

                // Without a pending row from screen 23, up and down move the cursor over rows 0 to
                // 10, and while clipboardFull they also move the carried row along.
                if (!placingSubstitute) {
                    if (isUpPressed()) {
                        if (menuCursor > 0) {
                            menuCursor = previousIndex(10);
                            // Example going up from row 5 to row 4: row 4 is saved to temp, row 4
                            // gets the carried copy, and row 5 gets the old row 4. The carried row
                            // climbs one place and the row it passed drops into the gap.
                            if (clipboardFull) {
                                int[] temp = new int[8];
                                int[] temp2 = new int[11];

                                for (int i = 0; i < 8; i++) {
                                    temp[i] = playerSquadBatting[menuCursor][i];
                                    playerSquadBatting[menuCursor][i] = ballSpeeds[i];
                                }

                                for (int i = 0; i < 11; i++) {
                                    temp2[i] = playerSquadBowling[menuCursor][i];
                                    playerSquadBowling[menuCursor][i] = clipboardFielding[i];
                                }

                                if (menuCursor < 10) {
                                    for (int i = 0; i < 8; i++) {
                                        playerSquadBatting[menuCursor + 1][i] = temp[i];
                                    }

                                    for (int i = 0; i < 11; i++) {
                                        playerSquadBowling[menuCursor + 1][i] = temp2[i];
                                    }
                                }
                            }

                            menuFeedback(450);
                        }
                    }

                    if (isDownPressed()) {
                        if (menuCursor < 10) {
                            menuCursor = nextIndex(10);
                            // Mirror of the up case: going down from row 3 to row 4 puts the
                            // carried copy in row 4 and moves the old row 4 up into row 3.
                            if (clipboardFull) {
                                int[] temp = new int[8];
                                int[] temp2 = new int[11];

                                for (int i = 0; i < 8; i++) {
                                    temp[i] = playerSquadBatting[menuCursor][i];
                                    playerSquadBatting[menuCursor][i] = ballSpeeds[i];
                                }

                                for (int i = 0; i < 11; i++) {
                                    temp2[i] = playerSquadBowling[menuCursor][i];
                                    playerSquadBowling[menuCursor][i] = clipboardFielding[i];
                                }

                                if (menuCursor > 0) {
                                    for (int i = 0; i < 8; i++) {
                                        playerSquadBatting[menuCursor - 1][i] = temp[i];
                                    }

                                    for (int i = 0; i < 11; i++) {
                                        playerSquadBowling[menuCursor - 1][i] = temp2[i];
                                    }
                                }
                            }

                            menuFeedback(450);
                        }
                    }
                } else {
                    // Placing mode: the cursor moves freely and the row in loadSpeed waits to be
                    // swapped in.
                    if (isUpPressed()) {
                        if (menuCursor > 0) {
                            menuCursor = previousIndex(10);
                            menuFeedback(450);
                        }
                    }

                    if (isDownPressed()) {
                        if (menuCursor < 10) {
                            menuCursor = nextIndex(10);
                            menuFeedback(450);
                        }
                    }

                    // The swap happens only on a row that isRowEnabled rejects. Example with
                    // loadSpeed 12 and cursor 3: rows 12 and 3 trade contents in both arrays, and
                    // the pending state ends.
                    if ((isConfirmPressed() || isKeyPressed21()) && placingSubstitute && !isRowDisabled(menuCursor)) {
                        placingSubstitute = false;
                        int[][] temp = new int[1][8];
                        int[][] temp2 = new int[1][11];

                        for (int i = 0; i < 8; i++) {
                            temp[0][i] = playerSquadBatting[loadSpeed][i];
                        }

                        for (int i = 0; i < 11; i++) {
                            temp2[0][i] = playerSquadBowling[loadSpeed][i];
                        }

                        for (int i = 0; i < 8; i++) {
                            playerSquadBatting[loadSpeed][i] = playerSquadBatting[menuCursor][i];
                            playerSquadBatting[menuCursor][i] = temp[0][i];
                        }

                        for (int i = 0; i < 11; i++) {
                            playerSquadBowling[loadSpeed][i] = playerSquadBowling[menuCursor][i];
                            playerSquadBowling[menuCursor][i] = temp2[0][i];
                        }

                        setSoftKeys(1);
                        menuFeedback(450);
                    }

                    // Back cancels placing without changing any row.
                    if (isBackPressed() && placingSubstitute) {
                        placingSubstitute = false;
                        loadSpeed = 0;
                        setSoftKeys(1);
                    }
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // Leaving for screen 21 is allowed only when no row is carried and none is
                    // pending.
                    if (!clipboardFull && !placingSubstitute) {
                        placingSubstitute = false;
                        loadSpeed = 0;
                        SCREEN = 21;
                        menuFeedback(45);
                    }
                }

                // Key 10 opens the picker for rows 11 to 14 and drops any carried row first.
                if (isKeyPressed10()) {
                    if (!placingSubstitute) {
                        clipboardFull = false;
                        SCREEN = 23;
                        menuFeedback(45);
                    }
                }

                break;

            case 23:
                // While confirmDialog is set, the cursor and back key are ignored here; confirm
                // still works.
                if (isUpPressed() && menuCursor > 0 && !confirmDialog) {
                    menuCursor = previousIndex(3);
                    menuFeedback(45);
                } else if (isDownPressed() && menuCursor < 4 && !confirmDialog) {
                    menuCursor = nextIndex(3);
                    menuFeedback(45);
                }

                if (isConfirmPressed() || isKeyPressed21()) {
                    placingSubstitute = true;

                    // Maps the picker position to one of the extra rows, for example cursor 2 to
                    // row 13. Screen 22 then swaps that row into the main list.
                    loadSpeed = 11 + menuCursor;

                    SCREEN = 22;
                    setSoftKeys(3);
                    menuFeedback(45);

                }

                if (isBackPressed()) {
                    if (!confirmDialog) {
                        SCREEN = 22;
                        setSoftKeys(1);
                        menuFeedback(45);
                    }
                }

                break;

            case 24:

                if (isKeyPressed21()) {
                    // Picking up is allowed only while wicketsDown is below 9. Key 21 toggles
                    // carrying, and a pick-up clears teamCursor and cursorMax to -1.
                    if (wicketsDown < 9) {
                        if (clipboardFull) {
                            setSoftKeys(1);
                            clipboardFull = false;
                        } else {
                            teamCursor = -1;
                            cursorMax = -1;
                            clipboardFull = true;

                        }
                        // The copy runs on both pick-up and drop. On a drop, the row under the
                        // cursor already holds the carried values, so the copy is the same data.
                        for (int i = 0; i < 8; i++) {
                            ballSpeeds[i] = playerSquadBatting[menuCursor][i];
                        }

                        for (int i = 0; i < 11; i++) {
                            clipboardFielding[i] = playerSquadBowling[menuCursor][i];
                        }

                        menuFeedback(11);

                    }
                }

                if (isUpPressed()) {

                    // The top row the cursor may reach is 0, or 1 + wicketsDown once that is above
                    // 0. For example, wicketsDown 3 keeps the cursor at row 4 or below, and the
                    // limit given to previousIndex shrinks to 6.
                    int base = wicketsDown > 0 ? 1 + wicketsDown : 0;
                    if (menuCursor > base) {
                        menuCursor = previousIndex(wicketsDown > 0 ? 10 - (1 + wicketsDown) : 10);
                        // Same move-with-cursor step as on screen 22: the carried copy lands in
                        // the new row and the displaced row moves to the row just left.
                        if (clipboardFull) {
                            int[] temp = new int[8];
                            int[] temp2 = new int[11];

                            for (int i = 0; i < 8; i++) {
                                temp[i] = playerSquadBatting[menuCursor][i];
                                playerSquadBatting[menuCursor][i] = ballSpeeds[i];
                            }

                            for (int i = 0; i < 11; i++) {
                                temp2[i] = playerSquadBowling[menuCursor][i];
                                playerSquadBowling[menuCursor][i] = clipboardFielding[i];
                            }

                            if (menuCursor < 10) {
                                for (int i = 0; i < 8; i++) {
                                    playerSquadBatting[menuCursor + 1][i] = temp[i];
                                }

                                for (int i = 0; i < 11; i++) {
                                    playerSquadBowling[menuCursor + 1][i] = temp2[i];
                                }
                            }
                        }

                        menuFeedback(450);
                    }
                }

                if (isDownPressed()) {
                    if (menuCursor < 10) {
                        menuCursor = nextIndex(10);
                        if (clipboardFull) {
                            int[] temp = new int[8];
                            int[] temp2 = new int[11];

                            for (int i = 0; i < 8; i++) {
                                temp[i] = playerSquadBatting[menuCursor][i];
                                playerSquadBatting[menuCursor][i] = ballSpeeds[i];
                            }

                            for (int i = 0; i < 11; i++) {
                                temp2[i] = playerSquadBowling[menuCursor][i];
                                playerSquadBowling[menuCursor][i] = clipboardFielding[i];
                            }

                            if (menuCursor > 0) {
                                for (int i = 0; i < 8; i++) {
                                    playerSquadBatting[menuCursor - 1][i] = temp[i];
                                }

                                for (int i = 0; i < 11; i++) {
                                    playerSquadBowling[menuCursor - 1][i] = temp2[i];
                                }
                            }
                        }

                        menuFeedback(450);
                    }
                }

                // Confirming is ignored while a row is carried. Otherwise the new batter comes in,
                // the batting rows are reloaded in the chosen order and progress is saved.
                if ((isSelectPressed() || isConfirmPressed()) && !clipboardFull) {
                    setNewStriker();
                    loadBattingStats();

                    if (competitionType == 2) {
                        saveOrLoadTournament((byte) 1, (byte) 3);
                    }
                    if (competitionType == 1) {

                        readWriteSlot((byte) 1, (byte) 1);
                    }

                    // Any wicketsDown above 0 goes to screen 46 with bowlerCardMode 0. Both secondInnings
                    // branches lead to screen 26.
                    if (wicketsDown > 0) {
                        SCREEN = 46;
                        bowlerCardMode = 0;
                    } else {
                        if (!secondInnings) {
                            SCREEN = 26;
                        } else {
                            SCREEN = 26;
                        }
                    }

                    menuFeedback(45);
                }

                break;

            case 25:

                if (isSelectPressed() || isConfirmPressed()) {
                    // Play ends when wicketsDown reaches 10, oversBowled reaches oversPerInnings or
                    // isInningsOver reports true. Results are prepared only when secondInnings is set.
                    if (wicketsDown == 10 || oversBowled == oversPerInnings || isInningsOver()) {
                        if (secondInnings) {
                            // Large resources and the result banks 30 to 33 are released and
                            // collected, so the result screens load with that memory free.
                            releaseLargeAssets();

                            System.gc();

                            releaseBattingAssets();
                        }

                        SCREEN = 28;

                    } else {
                        // If play continues, mode 0 returns to screen 24. Mode 1 brings in the
                        // computer's next batter, saves and goes to screen 46.
                        if (gameMode == 0) {
                            SCREEN = 24;

                        } else {
                            setNewStriker();

                            if (competitionType == 2) {
                                saveOrLoadTournament((byte) 1, (byte) 3);
                            }
                            if (competitionType == 1) {

                                readWriteSlot((byte) 1, (byte) 1);
                            }

                            SCREEN = 46;
                            bowlerCardMode = 0;
                        }
                    }
                    menuFeedback(511);
                }

                break;

            case 26:

                // This screen takes input only in mode 1. lastPitchId bounds the cursor, so the
                // list is empty of choices while it is still -1.
                if (gameMode == 1) {
                    if (isUpPressed()) {
                        menuCursor = previousIndex(lastPitchId);

                        menuFeedback(11);
                    }
                    if (isDownPressed()) {
                        menuCursor = nextIndex(lastPitchId);

                        menuFeedback(437);
                    }

                    if (isSelectPressed() || isConfirmPressed()) {
                        // The menu position is mapped through pitchQueue, and screen 46 is entered
                        // with bowlerCardMode 1, unlike the 0 set from screens 24 and 25.
                        pitchCursor = pitchQueue[menuCursor];

                        SCREEN = 46;
                        bowlerCardMode = 1;

                        menuFeedback(45);

                    }
                }

                break;

            case 27:
                if (isSelectPressed() || isConfirmPressed()) {

                    // onPause and a gc run before any branch, so every exit from this screen
                    // starts with memory freed.
                    onPause();

                    System.gc();
                    switch (competitionType) {
                        case 0:
                            SCREEN = 4;
                            readWriteSettings((byte) 1);
                            System.gc();
                            break;
                        case 1:
                            if (knockoutRound == 2) {

                                // After the final, a win goes to screen 61 and a loss to the menu
                                // (screen 4). In mode 0 the player batted second and wins once
                                // inningsRuns reaches firstInningsScore[0]; in mode 1 the player
                                // bowled second and wins while inningsRuns stays at or below it.
                                if ((gameMode == 0 && firstInningsScore[0] <= inningsRuns) || (gameMode == 1 && firstInningsScore[0] >= inningsRuns)) {
                                    knockoutInProgress = false;
                                    betweenSeriesMatches = false;
                                    SCREEN = 61;

                                } else {
                                    knockoutInProgress = false;
                                    betweenSeriesMatches = false;
                                    SCREEN = 4;
                                }
                            } else {
                                // Before knockoutRound 2, betweenSeriesMatches is set and handleMenuInput
                                // moves the run on. Slot 1 is written in every case.
                                betweenSeriesMatches = true;
                                handleMenuInput();
                            }
                            readWriteSlot((byte) 1, (byte) 1);
                            System.gc();
                            break;
                        case 2:
                            // Tournament version of the branch above, keyed on tournamentStage and
                            // advanceStage, and always saved to tournament slot 3.
                            if (tournamentStage == 2) {
                                if ((gameMode == 0 && firstInningsScore[0] <= inningsRuns) || (gameMode == 1 && firstInningsScore[0] >= inningsRuns)) {
                                    tournamentInProgress = false;
                                    betweenSeriesMatches = false;
                                    SCREEN = 61;
                                } else {
                                    tournamentInProgress = false;
                                    betweenSeriesMatches = false;
                                    SCREEN = 4;
                                }
                            } else {
                                betweenSeriesMatches = true;
                                advanceStage();
                            }
                            saveOrLoadTournament((byte) 1, (byte) 3);
                            System.gc();
                            break;
                    }

                    menuFeedback(511);

                }

                break;

            case 28:

                if (isSelectPressed() || isConfirmPressed()) {
                    if (isInningsOver()) {

                        // These assignments share the array objects rather than copying them, so
                        // later writes to batterStats or bowlerStats show through the target
                        // tables too.
                        secondInningsBatting = batterStats;

                        secondInningsBowling = bowlerStats;

                        sortTopStats();

                        secondInnings = false;

                        SCREEN = 55;

                    } else {
                        firstInningsBatting = batterStats;

                        firstInningsBowling = bowlerStats;

                        // backupStats and backupTeamStats become the same objects as the live
                        // stats, not copies taken at this moment.
                        backupStats = batterStats;

                        backupTeamStats = bowlerStats;

                        sortStats();

                        SCREEN = 60;

                    }

                    menuFeedback(511);
                }

                break;

            case 29:
                if (isSelectPressed() || isConfirmPressed()) {
                    switch (coinFlip) {
                        case 0:
                            SCREEN = 24;
                            gameMode = 0;
                            playerBatsFirst = 1;
                            break;
                        case 1:
                            SCREEN = 26;
                            gameMode = 1;
                            playerBatsFirst = 0;
                            break;
                    }

                    // Whatever the coin flip chose, this screen always leads to 13; only gameMode
                    // and playerBatsFirst keep the choice. 13 is the loading screen that then opens 24
                    // or 26.
                    SCREEN = 13;
                }

                break;

            case 32:
            case 36:
                if (isUpPressed()) {
                    if (menuCursor == 0) {
                        menuCursor = 1;

                        // teamPickCursor selects one of eight frames, and up and down jump four
                        // places between the halves. Example: 2 with cursor 0 becomes 6 with
                        // cursor 1, and pressing again returns to 2.
                        teamPickCursor += 4;
                    } else {
                        menuCursor = 0;

                        teamPickCursor -= 4;
                    }

                    spriteInstances[22][0].setAnimation(teamPickCursor + 0);

                    menuFeedback(450);
                }

                if (isDownPressed()) {
                    if (menuCursor == 1) {
                        menuCursor = 0;

                        teamPickCursor -= 4;
                    } else {
                        menuCursor = 1;

                        teamPickCursor += 4;
                    }

                    spriteInstances[22][0].setAnimation(teamPickCursor + 0);

                    menuFeedback(450);

                }

                if (isLeftPressed()) {
                    teamPickCursor = prevIndex(7);

                    // After left or right, the cursor is set from the new value: 1 for frames 4 to
                    // 7, 0 for frames 0 to 3. This keeps the cursor in step with the half shown.
                    if (teamPickCursor >= 4 && teamPickCursor != 0) {
                        menuCursor = 1;
                    } else {
                        menuCursor = 0;
                    }

                    spriteInstances[22][0].setAnimation(teamPickCursor + 0);

                    menuFeedback(450);

                }

                if (isRightPressed()) {
                    teamPickCursor = nextIndex2(7);

                    if (teamPickCursor > 3) {
                        menuCursor = 1;
                    } else {
                        menuCursor = 0;
                    }

                    spriteInstances[22][0].setAnimation(teamPickCursor + 0);

                    menuFeedback(450);
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // A fresh all-false drawn array is made before drawTeams, so no team is marked
                    // drawn from an earlier draw.
                    drawing = true;
                    confirmStep = 1;

                    drawn = new boolean[8];

                    drawTeams();

                    // Mode 1 builds a league table and opens screen 34. Mode 2 builds the knockout
                    // and its bracket and opens screen 37.
                    if (competitionType == 1) {
                        rankTeams();

                        setSoftKeys(1);
                        SCREEN = 34;
                        menuFeedback(450);

                    } else if (competitionType == 2) {
                        resetStage();

                        buildBracket();

                        setSoftKeys(1);
                        SCREEN = 37;
                        menuFeedback(450);

                    }
                } else if (isBackPressed()) {
                    SCREEN = 33;
                    setSoftKeys(2);
                }


                break;

            case 33:

                // Outside training, four options cycle with wraparound: option index (0 to 3),
                // difficulty (0 to 1), ball (0 to 2) and background (0 to 2).
                if (!isTrainingMode) {
                    if (isUpPressed()) {
                        if (competitionType == 0) {
                            menuCursor = previousIndex(3);
                        } else {
                            menuCursor = previousIndex(3);
                        }

                        menuFeedback(450);
                    } else if (isDownPressed()) {
                        if (competitionType == 0) {
                            menuCursor = nextIndex(3);
                        } else {
                            menuCursor = nextIndex(3);
                        }

                        menuFeedback(460);

                    } else if (isLeftPressed()) {
                        switch (menuCursor) {
                            case 0:
                                if (optionIndex > 0) {
                                    optionIndex--;
                                } else {
                                    optionIndex = 3;
                                }
                                // oversPerInnings is updated at once from oversOptions. For example,
                                // index 2 gives 10.
                                oversPerInnings = oversOptions[optionIndex];
                                break;

                            case 1:
                                if (difficultyIndex > 0) {
                                    difficultyIndex--;
                                } else {
                                    difficultyIndex = 1;
                                }

                                // The two-value difficulty index drives extraTurn: 0 gives false
                                // and 1 gives true.
                                if (difficultyIndex == 0) {
                                    extraTurn = false;
                                } else {
                                    extraTurn = true;
                                }

                                break;

                            case 2:
                                if (ballIndex > 0) {
                                    ballIndex--;
                                } else {
                                    ballIndex = 2;
                                }
                                break;

                            case 3:
                                if (bgFrame > 0) {
                                    bgFrame--;
                                } else {
                                    bgFrame = 2;
                                }
                                break;
                        }

                        menuFeedback(460);
                    } else if (isRightPressed()) {
                        switch (menuCursor) {
                            case 0:
                                if (optionIndex < 3) {
                                    optionIndex++;
                                } else {
                                    optionIndex = 0;
                                }
                                oversPerInnings = oversOptions[optionIndex];
                                break;

                            case 1:
                                if (difficultyIndex < 1) {
                                    difficultyIndex++;
                                } else {
                                    difficultyIndex = 0;
                                }

                                if (difficultyIndex == 0) {
                                    extraTurn = false;
                                } else {
                                    extraTurn = true;
                                }
                                break;

                            case 2:
                                if (ballIndex < 2) {
                                    ballIndex++;
                                } else {
                                    ballIndex = 0;
                                }
                                break;

                            case 3:
                                if (bgFrame < 2) {
                                    bgFrame++;
                                } else {
                                    bgFrame = 0;
                                }
                                break;
                        }
                        menuFeedback(460);
                    }
                } else {
                    // In training, the first option is not shown, so cursor rows 0 to 2 map to
                    // difficulty, ball and background.
                    if (isUpPressed()) {

                        if (competitionType == 0) {
                            menuCursor = previousIndex(2);
                        } else {
                            menuCursor = previousIndex(0);
                        }

                        menuFeedback(450);
                    } else if (isDownPressed()) {
                        if (competitionType == 0) {
                            menuCursor = nextIndex(2);
                        } else {
                            menuCursor = nextIndex(0);
                        }

                        menuFeedback(460);
                    } else if (isLeftPressed()) {
                        switch (menuCursor) {
                            case 0:
                                if (difficultyIndex > 0) {
                                    difficultyIndex--;
                                } else {
                                    difficultyIndex = 1;
                                }

                                if (difficultyIndex == 0) {
                                    extraTurn = false;
                                } else {
                                    extraTurn = true;
                                }

                                break;

                            case 1:
                                if (ballIndex > 0) {
                                    ballIndex--;
                                } else {
                                    ballIndex = 2;
                                }
                                break;

                            case 2:
                                if (bgFrame > 0) {
                                    bgFrame--;
                                } else {
                                    bgFrame = 2;
                                }
                                break;
                        }
                        menuFeedback(460);
                    } else if (isRightPressed()) {
                        switch (menuCursor) {
                            case 0:
                                if (difficultyIndex < 1) {
                                    difficultyIndex++;
                                } else {
                                    difficultyIndex = 0;
                                }

                                if (difficultyIndex == 0) {
                                    extraTurn = false;
                                } else {
                                    extraTurn = true;
                                }
                                break;

                            case 1:
                                if (ballIndex < 2) {
                                    ballIndex++;
                                } else {
                                    ballIndex = 0;
                                }
                                break;

                            case 2:
                                if (bgFrame < 2) {
                                    bgFrame++;
                                } else {
                                    bgFrame = 0;
                                }
                                break;
                        }

                        menuFeedback(460);
                    }
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // overLimit takes the table value for the chosen index, except that a
                    // oversPerInnings of 3 (index 0) forces it to 1.
                    overLimit = oversOptions[optionIndex];
                    if (oversPerInnings == 3) {
                        overLimit = 1;
                    }
                    currentFilter = overLimit; // the per-bowler over cap screen 26 filters by
                    if (isIndoor == 0) {
                        isIndoor = 0;
                    } else {
                        isIndoor = 1;
                    }

                    switch (oversPerInnings) {
                        case 5:
                            powerplayOvers = 2;
                            break;
                        case 10:
                            powerplayOvers = 3;
                            break;
                        case 15:
                            powerplayOvers = 5;
                            break;
                        case 20:
                            powerplayOvers = 7;
                            break;
                        default:
                            powerplayOvers = 1;
                            break;
                    }

                    switch (competitionType) {
                        case 0:
                            // Copies column 0 of fifteen consecutive battingData rows starting at
                            // playerTeam × 15. For example, playerTeam 1 reads rows 15 to 29.
                            for (int i = 0; i < 15; i++) {
                                groupTeams[i] = GameData.battingData[(playerTeam * 15) + i][0];
                            }

                            SCREEN = 22;

                            setSoftKeys(1);
                            menuFeedback(460);

                            break;
                        case 1:
                            SCREEN = 32;

                            break;
                        case 2:
                            SCREEN = 36;

                            break;
                    }

                } else if (isBackPressed()) {
                    // Back returns to the screen the mode came from: 5 or 6 for mode 0 by training
                    // flag, 31 for mode 1 and 35 for mode 2.
                    switch (competitionType) {
                        case 0:
                            if (isTrainingMode) {
                                SCREEN = 5;

                            } else {
                                SCREEN = 6;

                            }
                            break;
                        case 1:
                            SCREEN = 31;

                            break;
                        case 2:
                            SCREEN = 35;

                            break;
                    }

                    menuFeedback(511);
                }


                break;

            case 38:
            case 39:

                if (isUpPressed()) {
                    // Up stops at 0 instead of wrapping.
                    if (fieldPreset > 0) {
                        fieldPreset--;
                    } else {
                        fieldPreset = 0;
                    }
                    // Each change resets and then reloads the ball table before the message is
                    // shown, so the table matches the new setting index.
                    onReset();

                    loadBallTable();

                    debugLog("groundFielderSettingId" + fieldPreset);

                    menuFeedback(11);
                }

                if (isDownPressed()) {
                    // Down stops at 7 once oversBowled reaches powerplayOvers. Before that, it stops
                    // at the last earlyFieldSets entry.
                    if (oversBowled >= powerplayOvers) {
                        if (fieldPreset < 7) {
                            fieldPreset++;
                        } else {
                            fieldPreset = 7;
                        }

                    } else {

                        if (fieldPreset < GameData.earlyFieldSets.length - 1) {
                            fieldPreset++;
                        } else {
                            fieldPreset = (byte) (GameData.earlyFieldSets.length - 1);
                        }
                    }

                    onReset();

                    loadBallTable();

                    debugLog("groundFielderSettingId" + fieldPreset);

                    menuFeedback(11);
                }
                // Screen 39 starts play on select. Screen 38 goes to 41 on select and restores
                // defaultSetting on back.
                if (SCREEN == 39) {
                    if (isSelectPressed() || isConfirmPressed()) {
                        SCREEN = 14;
                        // The first two batter rows are released and collected before the table
                        // reload for play.
                        batters[0] = null;
                        batters[1] = null;

                        System.gc();
                        onReset();

                        loadBallTable();

                        menuFeedback(11);
                    }
                } else if (isSelectPressed() || isConfirmPressed()) {
                    SCREEN = 41;

                    debugLog("groundFielderSettingId" + fieldPreset);

                    menuFeedback(11);

                } else if (isBackPressed()) {
                    onReset();
                    fieldPreset = defaultSetting;
                    loadBallTable();

                    debugLog("groundFielderSettingId" + fieldPreset);

                    SCREEN = 41;
                    menuFeedback(11);
                }


                break;

            case 40:
                if (isSelectPressed()) {
                    SCREEN = 39;
                    menuFeedback(11);
                } else if (isBackPressed()) {
                    // Back drops any change by resetting and reloading the ball table before
                    // returning to play.
                    onReset();

                    loadBallTable();

                    SCREEN = 14;
                    menuFeedback(11);
                }

                break;

            case 42:
            case 43:
                if (isSelectPressed()) {
                    if (competitionType == 0) {
                        // In mode 0 only settings are saved. Screen 42 returns to the menu and
                        // screen 43 calls changeState(3).
                        if (SCREEN == 42) {
                            readWriteSettings((byte) 1);

                            saveReturnTarget = -1;
                            SCREEN = 4;

                            menuCursor = 0;
                            setSoftKeys(1);

                        } else {
                            readWriteSettings((byte) 1);

                            saveReturnTarget = -1;

                            changeState(3);

                        }


                    } else {
                        if (SCREEN == 42) {
                            // Only screen 42 runs settleBallInPlay before the slot is saved.
                            settleBallInPlay();

                        }

                        if (competitionType == 2) {
                            saveOrLoadTournament((byte) 1, (byte) 3);
                        }
                        if (competitionType == 1) {

                            readWriteSlot((byte) 1, (byte) 1);
                        }
                        // saveReturnTarget records which screen was confirmed, so screens 44 and 45
                        // know where to return after name entry.
                        if (SCREEN == 42) {
                            saveReturnTarget = 1;
                        } else if (SCREEN == 43) {
                            saveReturnTarget = 2;
                        }

                        if (saveReturnTarget == 1) {

                            SCREEN = 4;

                            menuCursor = 0;
                            setSoftKeys(1);

                        } else if (saveReturnTarget == 2) {

                            changeState(3);

                        }

                    }

                    // Both values are passed in turn, one after the other.
                    menuFeedback(69);
                    menuFeedback(68);

                } else if (isBackPressed()) {

                    SCREEN = 12;

                    menuCursor = 0;
                    setSoftKeys(1);

                    menuFeedback(69);
                }

                break;

            case 44:
                if (isSelectPressed()) {
                    SCREEN = 45;

                    menuCursor = 0;
                    setSoftKeys(1);

                    menuFeedback(69);

                } else if (isBackPressed()) {
                    // Back uses the target recorded on screen 42 or 43. With any other value, no
                    // screen change is made here.
                    if (saveReturnTarget == 1) {

                        SCREEN = 4;

                        menuCursor = 0;
                        setSoftKeys(1);

                    } else if (saveReturnTarget == 2) {

                        changeState(3);

                    }

                    menuFeedback(69);
                }

                break;

            case 45: // multi-tap name entry on the number keys
                int keyState = getKeyStates();

                // blinkCounter counts 0 to 31 and wraps, for the blinking cursor.
                if (blinkCounter++ > 30) {
                    blinkCounter = 0;
                }

                if (isKeyPressed10()) {
                    // If the cursor sits on an empty place, it steps back first, so key 10 erases
                    // the last typed letter.
                    if (inputBuffer.charAt(cursorPos) == '-' && cursorPos > 0) {
                        cursorPos--;

                    }

                    // Deleting and then appending '-' keeps the length fixed. Example: "AB-----"
                    // with the cursor at 2 steps back to 1 and becomes "A------".
                    inputBuffer = inputBuffer.deleteCharAt(cursorPos);
                    inputBuffer.append("-");

                    menuFeedback(6);
                } else if (isLeftPressed()) {
                    cursorReset = 0;

                    if (cursorPos > 0) {
                        cursorPos--;
                    } else {
                        cursorPos = inputBuffer.length() - 1;
                    }

                    menuFeedback(6);
                } else if (isRightPressed()) {
                    cursorReset = 0;

                    if (cursorPos < inputBuffer.length() - 1) {
                        cursorPos++;
                    } else {
                        cursorPos = 0;
                    }

                    menuFeedback(7);
                } else if (keyState < 262144 || keyState > 33554432) {
                    if (keyHoldCount < 20) {
                        keyHoldCount++;

                        if (keyHoldCount == 20) {
                            // On commit, the cursor advances unless it is already on the last
                            // place. Clearing bowlerTurn makes the next press start a new letter
                            // even on the same key.
                            if (cursorPos < inputBuffer.length() - 1) {
                                cursorPos++;
                            }

                            bowlerTurn = 0;
                            cursor = 0;
                        }
                    }
                } else {
                    // The state is divided by 65536, which shifts it right 16 bits, before
                    // highestBit picks the key index.
                    int keyIndex = highestBit(keyState / 65536);
                    byte keyOffset = 0;

                    if (keyIndex == bowlerTurn) {
                        // Pressing the same key again before the commit cycles through its
                        // letters. The cycle also continues after the commit when the cursor is on
                        // the last place.
                        if (keyHoldCount < 20 || cursorPos == inputBuffer.length() - 1) {
                            keyHoldCount = 0;
                            cursor++;
                            if (keyIndex == 7 || keyIndex == 9) {
                                if (cursor > 3) {
                                    cursor = 0;
                                }
                            } else if (cursor > 2) {
                                cursor = 0;
                            }

                        }
                    } else {
                        // A different key first moves past a pending letter, if one has been typed
                        // and not yet committed, then starts its own group at 0.
                        if (keyHoldCount < 20 && keyHoldCount > 0 && cursorPos < inputBuffer.length() - 1) {
                            cursorPos++;

                        }
                        keyHoldCount = 0;
                        cursor = 0;
                    }

                    if (keyIndex > 7) {
                        keyOffset = 1;
                    }

                    bowlerTurn = (byte) keyIndex;
                    keyIndex--;
                    keyIndex--;

                    // With keyIndex reduced by 2, the position is keyIndex × 3 + cursor + offset +
                    // 1. Key 2 with cursor 0 gives 1, 'A'. Key 7 with cursor 3 gives 19, 'S'. Key
                    // 8 with cursor 0 gives 6×3+0+1+1 = 20, 'T'. Key 9 with cursor 3 gives 26,
                    // 'Z'.
                    inputBuffer.setCharAt(cursorPos, alphabet.charAt(keyIndex * 3 + cursor + keyOffset + 1));

                    menuFeedback(8);
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // On confirm, every '-' becomes a space and the dashes are counted.
                    int dashCount = 0;
                    for (int i = 0; i < inputBuffer.length(); i++) {
                        if (inputBuffer.charAt(i) == '-') {
                            dashCount++;

                            inputBuffer.setCharAt(i, ' ');
                        }
                    }

                    // The name is kept only if at least one place was typed. An all-blank entry
                    // resets the buffer to seven dashes and sets inputTimer to 10.
                    if (dashCount < inputBuffer.length()) {
                        readWriteSettings((byte) 1);
                        settleBallInPlay();

                        byte slot;
                        // Mode 2 stores the name as tournamentSaveName and writes tournament slots 3 and
                        // 4. Mode 1 stores it as knockoutSaveName and writes slots 1 and 2.
                        if (competitionType == 2) {
                            tournamentSaveName = inputBuffer.toString();
                            for (slot = 3; slot <= 4; slot++) {
                                saveOrLoadTournament((byte) 1, slot);
                            }
                        }

                        if (competitionType == 1) {
                            knockoutSaveName = inputBuffer.toString();
                            for (slot = 1; slot <= 2; slot++) {
                                readWriteSlot((byte) 1, slot);
                            }
                        }

                        saveState();
                        switch (saveReturnTarget) {
                            case 0:

                                SCREEN = 12;

                                menuCursor = 0;
                                setSoftKeys(1);

                                break;
                            case 1:

                                SCREEN = 4;

                                menuCursor = 0;
                                setSoftKeys(1);

                                break;
                            case 2:

                                changeState(3);

                                break;
                        }

                        // The target is cleared after use, so a later name entry without a new
                        // target makes no screen change here.
                        saveReturnTarget = -1;
                        menuFeedback(69);
                    } else {
                        inputTimer = 10;
                        inputBuffer = null;
                        inputBuffer = new StringBuffer("-------");
                    }
                } else if (isBackPressed()) {
                    SCREEN = 12;

                    menuFeedback(112);
                }
                break;

            case 47:

                // Loading screen like 13, but it saves by competitionType and picks 26 or 24 from
                // gameMode. It does not load the flag or call menuFeedback.
                if (frameTimer < 70) {
                    frameTimer++;
                }
                switch (frameTimer) {
                    case 5:
                        releaseLargeAssets();
                        releaseBattingAssets();

                        if (isIndoor == 1) {
                            ballFrames[70] = ballFrames[69];

                            sceneryFrames[11] = sceneryFrames[14];

                        }
                        break;

                    case 71:

                        frameTimer = 0;
                        resetForBall();

                        if (competitionType == 2) {
                            saveOrLoadTournament((byte) 1, (byte) 3);
                        }
                        if (competitionType == 1) {

                            readWriteSlot((byte) 1, (byte) 1);
                        }
                        if (gameMode == 1) {
                            SCREEN = 26;

                        } else {
                            SCREEN = 24;

                        }

                        break;
                }

                runStateMachine();

                break;

            case 49:

                // The initialized flag makes this setup run once. It sets frames 0 to 5 on the six
                // review icons and marks the current one with frame reviewIndex + 7, if the
                // index is below 6.
                if (!hawkEye.initialized) {

                    hawkEye.initialized = true;

                    for (int i = 0; i < 6; i++) {
                        spriteInstances[28][i].setAnimation(i + 0);
                    }

                    debugLog("  hawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndex " + hawkEye.reviewIndex);

                    if (hawkEye.reviewIndex < 6) {
                        spriteInstances[28][hawkEye.reviewIndex].setAnimation(hawkEye.reviewIndex + 7);
                    }
                }

                // When the engine reports done, resources 70 and 72 are released and the next
                // screen is chosen from the batting and bowling stats.
                if (hawkEye.done) {
                    setTextStart(70);
                    setTextEnd(72);

                    // Column 15 equal to 1 for either batter, with bowler column 11 at 0, goes to
                    // screen 25. Otherwise, with column 11 still 0, play goes to 25 only if the
                    // round limit or innings end is reached, else to 26.
                    if ((batterStats[strikerIndex][15] == 1 || batterStats[nonStrikerIndex][15] == 1) && bowlerStats[currentBowler][11] == 0) {
                        SCREEN = 25;
                    } else if ((batterStats[strikerIndex][15] != 1 || batterStats[nonStrikerIndex][15] != 1) && bowlerStats[currentBowler][11] == 0) {
                        if (oversBowled == oversPerInnings || isInningsOver()) {
                            SCREEN = 25;

                        } else {
                            SCREEN = 26;

                        }
                    }

                    // The check below can override the choice above. A striker with column 15
                    // equal to 1 and column 17 equal to 3, after a spun delivery, goes to screen
                    // 30, and the review index advances.
                    if (batterStats[strikerIndex][15] == 1 && batterStats[strikerIndex][17] == 3 && bowlerSpun) {
                        bowlerSpun = false;

                        animState = 0;

                        hawkEye.reviewIndex++;

                        SCREEN = 30;

                    }

                    hawkEye.done = false;

                    // reviewIndex survives only when retainIndex was set. retainIndex is cleared
                    // every time, so it covers one review only.
                    if (!hawkEye.retainIndex) {
                        hawkEye.reviewIndex = 0;
                    }

                    hawkEye.retainIndex = false;
                }

                if (isBackPressed()) {
                    setTextStart(70);
                    setTextEnd(72);

                    if ((batterStats[strikerIndex][15] == 1 || batterStats[nonStrikerIndex][15] == 1) && bowlerStats[currentBowler][11] == 0) {
                        SCREEN = 25;
                    } else if ((batterStats[strikerIndex][15] == 1 && batterStats[nonStrikerIndex][15] == 1) || bowlerStats[currentBowler][11] != 0) {
                        animState = 0;

                        SCREEN = 30;

                    } else if (oversBowled == oversPerInnings || isInningsOver()) {
                        SCREEN = 25;
                    } else {
                        SCREEN = 26;

                    }

                    if (batterStats[strikerIndex][15] == 1 && batterStats[strikerIndex][17] == 3 && bowlerSpun) {
                        bowlerSpun = false;

                        animState = 0;

                        hawkEye.reviewIndex++;

                        SCREEN = 30;

                    }

                    hawkEye.done = false;
                    // The engine is flagged for reset and its animation and result flags are
                    // cleared, so the next review starts idle.
                    hawkEye.resetPending = true;

                    debugTrace(" RESET THREE ????????????????????????%%%%% " + hawkEye.retainIndex);

                    hawkEye.animating = false;
                    hawkEye.showingResult = false;

                    if (!hawkEye.retainIndex) {
                        hawkEye.reviewIndex = 0;
                    }
                    hawkEye.retainIndex = false;

                    menuFeedback(11);
                }

                break;

            case 51:
            case 52:
                if (isBackPressed()) {
                    SCREEN = 50;
                    menuFeedback(11);
                }
                break;

            case 53:
                if (isBackPressed()) {
                    SCREEN = 8;
                    menuFeedback(11);
                }
                break;

            case 54:
                if (isSelectPressed()) {
                    // Select resets the review engine before opening screen 49, so that screen's
                    // one-time setup runs again.
                    resetHawkEye();
                    SCREEN = 49;
                    menuFeedback(22);
                }

                if (isBackPressed()) {
                    // Same routing as backing out of screen 49. The final branch covers a bowler
                    // column 11 other than 0.
                    if ((batterStats[strikerIndex][15] == 1 || batterStats[nonStrikerIndex][15] == 1) && bowlerStats[currentBowler][11] == 0) {
                        SCREEN = 25;
                    } else if ((batterStats[strikerIndex][15] != 1 || batterStats[nonStrikerIndex][15] != 1) && bowlerStats[currentBowler][11] == 0) {
                        if (oversBowled == oversPerInnings || isInningsOver()) {
                            SCREEN = 25;
                        } else {
                            SCREEN = 26;
                        }
                    } else {
                        animState = 0;

                        SCREEN = 30;
                    }

                    hawkEye.done = false;
                    hawkEye.reviewIndex = 0;
                    hawkEye.done = false;
                    hawkEye.resetPending = true;
                    hawkEye.reviewIndex = 0;
                    hawkEye.animating = false;
                    hawkEye.showingResult = false;

                    menuFeedback(22);
                }

                break;

            case 55:
                if (isSelectPressed() || isConfirmPressed()) {
                    // Select pages through three result views (drawMode 0 to 2) and clears the
                    // text state on each page.
                    if (drawMode < 2) {
                        charCount[0] = 0;
                        labels[0] = " ";
                        drawMode++;
                        menuFeedback(511);
                    } else {
                        // After the last page, sprite and button rows 30 to 33 and the four caches
                        // are released and collected before screen 27.
                        for (int i = 30; i <= 33; i++) {
                            sprites[i] = null;
                            spriteInstances[i] = null;
                        }

                        cacheA = null;
                        cacheB = null;
                        cacheC = null;
                        cacheD = null;

                        System.gc();
                        charCount[0] = 0;
                        labels[0] = " ";
                        drawMode = 0;

                        SCREEN = 27;
                        menuFeedback(511);
                    }
                }

                break;

            case 56:
                // Loading screen for a new match. Game state is reset before resources are released,
                // then the indoor aliases, the flag load and initMatch follow at later counts.
                if (frameTimer < 70) {
                    frameTimer++;
                }

                switch (frameTimer) {
                    case 5:
                        resetGameState();
                        releaseLargeAssets();
                        releaseBattingAssets();

                        break;

                    case 55:
                        if (isIndoor == 1) {
                            ballFrames[70] = ballFrames[69];

                            sceneryFrames[11] = sceneryFrames[14];

                        }

                        break;

                    case 60:
                        if (dataTable == null) {
                            loadFlag();
                        }

                        break;

                    case 71:
                        initMatch();

                        frameTimer = 0;
                        menuFeedback(556);

                        break;
                }

                runStateMachine();

                break;

            case 58:
                if (isSelectPressed()) {
                    // Both modes reopen the options on screen 33. Mode 1 first resets the ranking
                    // and clears knockoutInProgress; mode 2 clears tournamentInProgress.
                    switch (competitionType) {
                        case 1:

                            knockoutInProgress = false;

                            resetRank();

                            SCREEN = 33;

                            break;
                        case 2:

                            tournamentInProgress = false;

                            SCREEN = 33;

                            break;
                    }
                    menuFeedback(555);
                } else if (isBackPressed()) {
                    switch (competitionType) {
                        case 1:

                            SCREEN = 31;

                            break;
                        case 2:

                            SCREEN = 35;

                            break;
                    }
                    menuFeedback(666);
                }
                break;

            case 59:
                if (isSelectPressed()) {

                    // Sets the name-entry target to 0, so a confirmed name returns to screen 12.
                    saveReturnTarget = 0;
                    SCREEN = 45;
                    menuFeedback(666);

                } else if (isBackPressed()) {
                    SCREEN = 12;
                }

                break;

            case 60:
                if (isSelectPressed() || isConfirmPressed()) {
                    // Select or confirm moves play to the next innings through switchInnings; no
                    // screen is set here.
                    switchInnings();

                    menuFeedback(511);
                }

                break;

            case 61:
                if (isSelectPressed() || isConfirmPressed()) {
                    // The screen's images are dropped before onPause and a gc, then play returns
                    // to the menu.
                    sprites[39] = null;
                    menuSprites = null;
                    onPause();
                    System.gc();
                    SCREEN = 4;
                    menuFeedback(11);
                }
                break;

            case 62:
                if (isSelectPressed() || isConfirmPressed()) {
                    onPause();
                    releaseLargeAssets();
                    System.gc();
                    SCREEN = 25;
                    menuFeedback(511);
                }
                break;

            case 64:
                // Two cursors over frames 0 to 7 must never show the same value. Left and right
                // choose which one up and down move.
                if (isUpPressed()) {
                    if (activeCursor == 0) {
                        // Up wraps from 0 to 7 and steps again past the other cursor, wrapping -1
                        // to 6. Example: playerTeamChoice 0 with cursorB 7 goes to 7, hits cursorB and
                        // ends at 6.
                        if (playerTeamChoice > 0) {
                            playerTeamChoice--;
                        } else {
                            playerTeamChoice = 7;
                        }

                        if (playerTeamChoice == cursorB) {
                            playerTeamChoice--;
                        }

                        if (playerTeamChoice < 0) {
                            playerTeamChoice = 6;
                        }

                        cursorAMoved = true;

                        spriteInstances[22][0].setAnimation(playerTeamChoice + 0);
                    } else {
                        if (cursorB > 0) {
                            cursorB--;
                        } else {
                            cursorB = 7;
                        }

                        if (cursorB == playerTeamChoice) {
                            cursorB--;
                        }

                        if (cursorB < 0) {
                            cursorB = 6;
                        }
                        cursorBMoved = true;

                        spriteInstances[22][1].setAnimation(cursorB + 0);
                    }

                    menuFeedback(450);
                }

                if (isDownPressed()) {
                    if (activeCursor == 0) {
                        // Down wraps from 7 to 0 and steps past the other cursor. Landing on 7 or
                        // 8 then becomes 1. Example: playerTeamChoice 6 with cursorB 7 goes to 7, then
                        // 8, and ends at 1.
                        if (playerTeamChoice < 7) {
                            playerTeamChoice++;
                        } else {
                            playerTeamChoice = 0;
                        }

                        if (playerTeamChoice == cursorB) {
                            playerTeamChoice++;

                            if (playerTeamChoice == 7 || playerTeamChoice == 8) {
                                playerTeamChoice = 1;
                            }
                        }

                        cursorAMoved = false;
                        spriteInstances[22][0].setAnimation(playerTeamChoice + 0);

                    } else {
                        if (cursorB < 7) {
                            cursorB++;
                        } else {
                            cursorB = 0;
                        }

                        if (cursorB == playerTeamChoice) {
                            cursorB++;

                            if (cursorB == 7 || cursorB == 8) {
                                cursorB = 1;
                            }
                        }

                        cursorBMoved = false;
                        spriteInstances[22][1].setAnimation(cursorB + 0);

                    }

                    menuFeedback(450);
                }

                if (isLeftPressed()) {
                    activeCursor = 0;

                    menuFeedback(450);
                }

                if (isRightPressed()) {
                    activeCursor = 1;

                    menuFeedback(450);
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // Confirm commits the two values as chosenPlayerTeam and chosenOpponentTeam and resets the
                    // active cursor for the next visit.
                    activeCursor = 0;
                    chosenPlayerTeam = playerTeamChoice;
                    chosenOpponentTeam = cursorB;
                    selectTeams();

                    SCREEN = 33;

                    menuFeedback(11);
                }

                if (isBackPressed()) {
                    // Back leaves without changing chosenPlayerTeam or chosenOpponentTeam.
                    SCREEN = 6;

                    menuFeedback(11);
                }

                break;
        }
    }

	/*
	 * Simulates one cricket delivery on a MIDP canvas. spinnerBowl and pacerBowl run once per tick.
	 * They move the ball in a straight line from the bowler's release point to the batter's base, pin
	 * it there at the bounce, then steer it along a second line toward a shifted point on the
	 * gutterTop row. They also record a bowled dismissal when canAutoReplay reports one. The other
	 * step methods move the ball in polar steps whose sizes are kept in ballStats and reduced by
	 * updateBowlerAnimation. Lines are stored as integer slopes scaled by 1000 from computeSlope. The
	 * aim point comes from keys or randomizeTargetPosition, and drawScreen plots everything on a
	 * minimap scaled down by 34.
	 */

	private ImageFrame[] bowlerAnims;
	/**
	 * Moves the spin delivery one tick. It has three phases chosen by the flags: travel toward the
	 * batter, a single bounce step, then post-bounce travel with sideways drift. Each line is y =
	 * slope*x/1000 + b, so b = y - slope*x/1000 and x = (y - b)*1000/slope. For example, slope 500
	 * through (40,100) gives b = 80, and at y = 90 the ball's x is 20.
	 */
	public void spinnerBowl() {
        int num1, num2, num3;
        int local1 = 0;
        // slopes are scaled by 1000
        num1 = (computeSlope(BALL_START_POSITIONS[bowlerType][0], BALL_START_POSITIONS[bowlerType][1], batterBaseX, batterBaseY - rowOffsets[targetRow]));
        num2 = (batterBaseY - rowOffsets[targetRow] - (num1 * batterBaseX) / 1000);
        // Before the bounce, liveBallY falls by the bowler speed each tick until it reaches the
        // batter's y. The x comes from the shared line-solving block at the end.
        if (liveBallY > batterBaseY && !bouncedOnce) {
            liveBallY -= (LEVEL_SETTINGS[bowlerType][0] + ballSpeedIndex);
            // A slope of 0 also comes from a vertical line (computeSlope returns 0 when both x
            // values match), so x is held at the release x instead of dividing by zero.
            if (num1 == 0) {
                liveBallX = BALL_START_POSITIONS[bowlerType][0];
            }
        } else {
            if (!bouncedOnce) {
                // Bounce step, run exactly once. The ball is pinned to the batter's base, and the
                // line from target point actorTable[4][4] through the base is extended to find
                // where it meets gutterTop.
                bouncedOnce = true;
                batterOffsetY = 5;
                liveBallX = batterBaseX;
                liveBallY = batterBaseY;
                local1 = actorTable[4][4];
                num1 = (computeSlope(targetPoints[local1][0], targetPoints[local1][1], batterBaseX, batterBaseY));
                num2 = batterBaseY - (num1 * batterBaseX) / 1000;
                if (num1 == 0) {
                    gutterTargetX = liveBallX;
                } else {
                    gutterTargetX = ((gutterTop - num2) * 1000) / num1;
                }
            } else {
                boolean bowled = false;
                int delay = 0;
                // The controller event and all the bookkeeping below run on every tick for which
                // canAutoReplay returns true. The actorTable[3][3] != 7 check stops stats from
                // being counted twice, because 7 is written right after.
                bowled = canAutoReplay();
                if (bowled) {
                    controller.handleEvent(13);
                }
                if (bowled) {
                    debugLog("******SPINNER BOWLED ********");
                    actorTable[1][3] = 1;

                    if (!autoReplay) {
                        fieldingDelay = 4;
                    }
                    if (vibrationEnabled) {
                        debugTrace("here in vibration");
                        confirmSelection(200);
                    }

                    setSpriteAlt(3, 1, 2);
                    // The batter's sprite changes and a wicket is scored only when the ball was
                    // neither hit nor missed.
                    if (!ballHit && !ballMissed) {
                        spriteInstances[1][0].setAnimation(7);
                    }
                    keeperAction = KEEPER_ACTIONS[13];
                    setSpriteAndReset(8, 13, keeperAction);

                    if (!ballHit && !ballMissed) {
                        shownSignal = 2;
                        batsmanOut2 = true;
                        setSprite(10, 2, 2);

                        if ((actorTable[3][3] != 7) && (!autoReplay)) {
                            wicketsDown++;

                            if (gameMode == 1) {
                                wicketsTaken++;
                            }

                            batterStats[strikerIndex][15] = 1;
                            batterStats[strikerIndex][17] = 2;

                            bowlerStats[currentBowler][16]++;
                            debugLog("NO_OF_WICKETS" + wicketsDown);
                        }
                    }
                    actorTable[3][3] = 7;

                    delay = 1;
                    ballBowled = true;
                } else if (liveBallY > 30 && delay == 0) {
                    num3 = 0;
                    if (ballSpeedIndex % 2 != 0) {
                        num3 = (ballSpeedIndex + 1) / 2;
                    } else {
                        num3 = ballSpeedIndex / 2;
                    }
                    num3 = num3 + LEVEL_SETTINGS[level][2];
                    liveBallY -= num3;
                }
                // Sideways drift applied for each finalTimer step. The target point moves 5 left
                // per step, but 3 right when row 2 and column 2 are both aimed at.
                int Ax = 5;
                if (targetRow == 2 && targetCol == 2) {
                    Ax = -3;
                }

                int BatterpitStumpY = gutterTop;

                if (targetRow == 0 && (aimY > PITCH_GRID[0][1] && aimY < PITCH_GRID[0][1] + 9)) {
                    BatterpitStumpY = gutterTop - 15;
                }

                debugLog(" spinballDeviationAfterBounce " + Ax);
                // Line from the batter's base to the drifted gutter point. liveBallX is solved from
                // it at the current liveBallY, so the ball curves as finalTimer grows.
                num1 = (computeSlope(batterBaseX, batterBaseY, ((gutterTargetX - (finalTimer * Ax))), BatterpitStumpY));
                num2 = batterBaseY - (num1 * batterBaseX) / 1000;
                if (num1 == 0) {
                    debugLog("slope is zero ");
                    liveBallX = batterBaseX;
                } else {
                    liveBallX = ((liveBallY - num2) * 1000) / num1;
                }
            }
        }
        // Before the bounce, x is taken from the release line worked out at the top, at the new
        // liveBallY.
        if (!bouncedOnce) {
            if (num1 == 0) {
                liveBallX = batterBaseX;
            } else {
                liveBallX = ((liveBallY - num2) * 1000) / num1;
            }
        }
        // Timer used while the delivery is still live; adding and then capping keeps it from
        // running on without limit.
        if (!bowlingComplete) {
            if (ballTimerTick < 119) {
                ballTimerTick = ballTimerTick + LEVEL_SETTINGS[level][0] + ballSpeedIndex;
            }
        }
    }
	/**
	 * Pace version of spinnerBowl with the same three phases. The differences: the bounce happens
	 * one LEVEL_SETTINGS[bowlerType][0] step above the batter's y, the row offset applies only for
	 * rows above 0, after the bounce the ball moves by the full ballSpeedIndex plus the level's
	 * third speed, and the stump target is raised by 10 instead of 15.
	 */
	public void pacerBowl() {
        int num1 = 0;
        int slope1;
        int num3;
        int slope2, num2 = 0, num4 = 0;
        slope1 = (computeSlope(BALL_START_POSITIONS[bowlerType][0], BALL_START_POSITIONS[bowlerType][1], batterBaseX, batterBaseY - rowOffsets[targetRow]));
        if (targetRow > 0) {
            num2 = (batterBaseY - rowOffsets[targetRow] - (slope1 * batterBaseX) / 1000);
        } else {
            num2 = (batterBaseY - (slope1 * batterBaseX) / 1000);
        }
        // The test stops a full step early, so the last step down cannot carry the ball past the
        // batter's base before it is pinned.
        if (liveBallY > batterBaseY + LEVEL_SETTINGS[bowlerType][0] && !isFoul) {
            num1 = LEVEL_SETTINGS[level][0] + ballSpeedIndex;
            liveBallY -= num1;
            if (slope1 == 0) {
                liveBallX = BALL_START_POSITIONS[bowlerType][0];
            }
        } else {
            if (!isFoul) {
                isFoul = true;
                batterOffsetY = 4;
                liveBallX = batterBaseX;
                liveBallY = batterBaseY;
                num3 = actorTable[4][4];
                slope2 = computeSlope(targetPoints[num3][0], targetPoints[num3][1], batterBaseX, batterBaseY);
                num4 = batterBaseY - (slope2 * batterBaseX) / 1000;
                if (slope2 == 0) {
                    gutterTargetX = liveBallX;
                } else {
                    gutterTargetX = ((gutterTop - num4) * 1000) / slope2;
                }
            } else {
                boolean bowled = false;
                // Set to 1 when the ball is bowled, so the else-if below never moves the ball on
                // that tick.
                int bounced = 0;

                bowled = canAutoReplay();

                if (bowled) {
                    controller.handleEvent(13);
                }

                if (bowled) {
                    debugTrace("****** PACER BOWLED ********");
                    actorTable[1][3] = 1;

                    if (!autoReplay) {
                        fieldingDelay = 4;
                    }

                    if (vibrationEnabled) {
                        debugTrace("here in vibration");
                        confirmSelection(200);
                    }

                    // Faster balls (ballSpeedIndex 3 or more) show the other frame on sprite 3.
                    if (ballSpeedIndex >= 3) {
                        setSpriteAlt(3, 1, 1);
                    } else {
                        setSpriteAlt(3, 1, 2);
                    }
                    bounced = 1;
                    if (!ballHit && !ballMissed) {
                        spriteInstances[1][0].setAnimation(7);
                    }
                    keeperAction = KEEPER_ACTIONS[13];
                    setSpriteAndReset(8, 13, keeperAction);
                    if (!ballHit && !ballMissed) {
                        shownSignal = 2;
                        batsmanOut2 = true;
                        setSprite(10, 2, 2);

                        if ((actorTable[3][3] != 7) && (!autoReplay)) {
                            wicketsDown++;
                            if (gameMode == 1) {
                                wicketsTaken++;
                            }
                            batterStats[strikerIndex][15] = 1;
                            batterStats[strikerIndex][17] = 2;

                            bowlerStats[currentBowler][16]++;
                            debugLog("NO_OF_WICKETS" + wicketsDown);
                        }
                    }
                    ballBowled = true;
                    actorTable[3][3] = 7;

                } else if (liveBallY > 30 && bounced == 0) {
                    num3 = LEVEL_SETTINGS[level][2] + ballSpeedIndex;
                    liveBallY -= num3;
                }


                int Ax = 5;
                if (targetRow == 2 && targetCol == 2) {
                    Ax = -3;
                }

                int BatterpitStumpY = gutterTop;

                if (targetRow == 0 && (aimY > PITCH_GRID[0][1] && aimY < PITCH_GRID[0][1] + 9)) {
                    BatterpitStumpY = gutterTop - 10;
                }

                // Same drift formula as the spinner, with the 10-pixel stump lift chosen above.
                slope1 = (computeSlope(batterBaseX, batterBaseY, ((gutterTargetX - (finalTimer * Ax))), BatterpitStumpY));
                num2 = batterBaseY - (slope1 * batterBaseX) / 1000;
                if (slope1 == 0) {
                    liveBallX = batterBaseX;
                } else {
                    liveBallX = ((liveBallY - num2) * 1000) / slope1;
                }


            }
        }
        // Before the bounce, x is taken from the release line; num2 here includes the row offset
        // only when targetRow > 0.
        if (!isFoul) {
            if (slope1 == 0) {
                liveBallX = batterBaseX;
            } else {
                liveBallX = ((liveBallY - num2) * 1000) / slope1;
            }
        }
        if (!bowlingComplete) {
            if (ballTimerTick < 119) {
                ballTimerTick = ballTimerTick + LEVEL_SETTINGS[level][0] + ballSpeedIndex;
            }
        }
    }
	/**
	 * Lowers one speed in ballStats by 1 every 10 calls, picked by the state in actorTable[3][3]
	 * (12 picks index 2, 15 picks 5, 16 picks 6), and never below 0. In any other state and with
	 * activeBowler 0, index 0 drops every 22 calls, or every 12 for shots 11 and 12. Those two
	 * shots also reset for the next ball once the speed reaches 3 or less.
	 */
	public void updateBowlerAnimation() {
        int delay = 0;

        if (actorTable[3][3] == 12) {
            animFrameCounter = ++animFrameCounter;
            // animFrameCounter is shared by every branch and set back to 0 on each decay. Changing
            // state partway through carries the old count into the new cadence.
            if (animFrameCounter % 10 == 0) {
                animFrameCounter = 0;
                if (ballStats[2] > 0) {
                    ballStats[2] = --ballStats[2];
                }
                if (ballStats[2] < 0) {
                    ballStats[2] = 0;
                }
            }
        } else if (actorTable[3][3] == 15) {
            animFrameCounter = ++animFrameCounter;
            if (animFrameCounter % 10 == 0) {
                animFrameCounter = 0;
                if (ballStats[5] > 0) {
                    ballStats[5] = --ballStats[5];
                }
                if (ballStats[5] < 0) {
                    ballStats[5] = 0;
                }
            }
        } else if (actorTable[3][3] == 16) {
            animFrameCounter = ++animFrameCounter;
            if (animFrameCounter % 10 == 0) {
                animFrameCounter = 0;
                if (ballStats[6] > 0) {
                    ballStats[6] = --ballStats[6];
                }
                if (ballStats[6] < 0) {
                    ballStats[6] = 0;
                }
            }
        } else if (activeBowler == 0) {
            animFrameCounter = ++animFrameCounter;
            delay = 22;
            if (currentShot == 12 || currentShot == 11) {
                delay = 12;
            }
            if (animFrameCounter % delay == 0) {
                animFrameCounter = 0;
                if (ballStats[0] > 0) {
                    if (currentShot == 12 || currentShot == 11) {
                        ballStats[0] = --ballStats[0];
                    } else {
                        ballStats[0] = --ballStats[0];
                    }
                }
                if (ballStats[0] < 0) {
                    ballStats[0] = 0;
                }
            }
            // Checked on every call, so resetForNextBall2 keeps being called while the speed stays
            // at or below 3 and the shot is 11 or 12.
            if (ballStats[0] <= 3) {
                if (currentShot == 12 || currentShot == 11) {
                    debugLog("resetBowlerToNextBallState(3)");
                    resetForNextBall2();
                }
            }
        }
    }
	/**
	 * Moves the ball one polar step. The speed is ballStats[0] and the heading comes from
	 * computeBallAngle; getCos and getSin take the speed first and the angle second. The speed is
	 * lowered before the step, so the step uses the reduced value.
	 */
	public void stepBall(int animSpeed) {
        int degree;
        degree = computeBallAngle();

        updateBowlerAnimation();
        liveBallX += getCos(ballStats[0], degree);
        liveBallY += getSin(ballStats[0], degree);
    }
	/**
	 * Moves the thrown ball by a fixed step of throwSpeed (26 to start) at throwAngle, the angle
	 * updateFielders aims at the stumps. No decay happens here.
	 */
	public void applyBowlerSpeed() {
        liveBallX += getCos(throwSpeed, throwAngle);
        liveBallY += getSin(throwSpeed, throwAngle);
    }
	/**
	 * Spinner stride at a fixed heading: 300 when the striker's column 2 is 0, otherwise 230. The
	 * step size is ballStats[2], lowered first.
	 */
	public void applySpinnerStride() {
        updateBowlerAnimation();

        if (batterStats[strikerIndex][2] == 0) {
            liveBallX += getCos(ballStats[2], 300);
            liveBallY += getSin(ballStats[2], 300);
        } else {
            liveBallX += getCos(ballStats[2], 230);
            liveBallY += getSin(ballStats[2], 230);
        }
    }
	/**
	 * Same as the spinner stride, but the step size is ballStats[5].
	 */
	public void applyPacerStride() {

        updateBowlerAnimation();

        if (batterStats[strikerIndex][2] == 0) {
            liveBallX += getCos(ballStats[5], 300);
            liveBallY += getSin(ballStats[5], 300);
        } else {
            liveBallX += getCos(ballStats[5], 230);
            liveBallY += getSin(ballStats[5], 230);
        }
    }
	/**
	 * The heading is whatever computeBallSpeed returns and the step size is ballStats[3], which
	 * updateBowlerAnimation never lowers, so this motion keeps a constant speed.
	 */
	public void applyAngleMotion() {

        int num1;
        updateBowlerAnimation();
        num1 = computeBallSpeed();
        liveBallX = liveBallX + (getCos(ballStats[3], num1));
        liveBallY = liveBallY + (getSin(ballStats[3], num1));

        debugLog(" ballAngleballAngleballAngleballAngle  " + num1);
    }
	/**
	 * Moves against computeBallAngle's heading by adding or subtracting 180. For example, 200
	 * becomes 20 and 90 becomes 270; exactly 180 becomes 360, which is the same direction as 0.
	 * The step size is ballStats[6].
	 */
	public void applyReverseMotion() {
        int num2 = computeBallAngle();

        updateBowlerAnimation();
        // move in the opposite direction
        if (num2 > 180) {
            num2 = num2 - 180;
        } else {
            num2 = num2 + 180;
        }

        liveBallX = liveBallX + (getCos(ballStats[6], num2));
        liveBallY = liveBallY + (getSin(ballStats[6], num2));
    }
	/**
	 * Picks the shot strength from activeBowler and currentRange. Range 2 picks between a strong
	 * and a weak value, ranges 1 and 3 between two smaller ones. A random draw below 8, 6 or 4
	 * from randomRange(0, 10) picks the stronger value for striker tiers 0, 1 and 2, so higher
	 * tiers get the strong value less often. Bowler 0 uses the constants 34/22 and 17/14; bowler 1
	 * uses strengthTable rows 0/1 and 2/3.
	 */
	public int computeBallStrength() {

        int strength = 0;

        switch (activeBowler) {
            case 0:
                if (currentRange == 2) {
                    // This default survives only when the striker's tier is outside 0 to 2; every
                    // tier in that range overwrites it.
                    strength = batterStats[strikerIndex][8];
                    if (batterStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = 34;
                        } else {
                            strength = 22;
                        }
                    }if (batterStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = 34;
                        } else {
                            strength = 22;
                        }
                    }
                    if (batterStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = 34;
                        } else {
                            strength = 22;
                        }
                    }

                } else if (currentRange == 1 || currentRange == 3) {
                    if (batterStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = 17;
                        } else {
                            strength = 14;
                        }
                    }if (batterStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = 17;
                        } else {
                            strength = 14;
                        }
                    }if (batterStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = 17;
                        } else {
                            strength = 14;
                        }
                    }
                }
                debugLog("  ball_strength  " + strength);
                break;
            case 1:
                if (currentRange == 2) {
                    strength = batterStats[strikerIndex][8];


                    if (batterStats[strikerIndex][1] == 0) {
                        if (randomRange(0, 10) < 8) {
                            strength = strengthTable[0][0];
                        } else {
                            strength = strengthTable[1][0];
                        }
                    }if (batterStats[strikerIndex][1] == 1) {
                        if (randomRange(0, 10) < 6) {
                            strength = strengthTable[0][0];
                        } else {
                            strength = strengthTable[1][0];
                        }
                    }if (batterStats[strikerIndex][1] == 2) {
                        if (randomRange(0, 10) < 4) {
                            strength = strengthTable[0][0];
                        } else {
                            strength = strengthTable[1][0];
                        }
                    }
                } else {
                    if (currentRange == 1 || currentRange == 3) {
                        if (batterStats[strikerIndex][1] == 0) {
                            if (randomRange(0, 10) < 8) {
                                strength = strengthTable[2][0];
                            } else {
                                strength = strengthTable[3][0];
                            }

                        }if (batterStats[strikerIndex][1] == 1) {
                            if (randomRange(0, 10) < 6) {
                                strength = strengthTable[2][0];
                            } else {
                                strength = strengthTable[3][0];
                            }

                        }if (batterStats[strikerIndex][1] == 2) {
                            if (randomRange(0, 10) < 4) {
                                strength = strengthTable[2][0];
                            } else {
                                strength = strengthTable[3][0];
                            }
                        }
                    }
                }

                break;
            default:
        }

        // Shots 11 and 12 always get 6, whatever was chosen above.
        if (currentShot == 12 || currentShot == 11) {
            strength = 6;
        }

        // A replay reuses the previous strength so the repeated ball plays the same. Storing the
        // value afterwards means a replay keeps its saved strength.
        if (autoReplay) {
            strength = lastStrength;
        }
        lastStrength = strength;
        return strength;
    }
	/**
	 * Returns 8 for every bowler type.
	 */
	public int computeFieldRange() {
        int num1 = 0;
        if (bowlerType == 2) {
            num1 = 8;
        } else {
            num1 = 8;
        }
        return num1;
    }
	/**
	 * Euclidean distance between (num1,num2) and (num3,num4). For example, (0,0) and (3,4) pass 25
	 * to sqrt. The squares are summed in int before widening, so each delta must stay
	 * below about 32767.
	 */
	public int distance(int num1, int num2, int num3, int num4) {
        return (int) sqrt((num4 - num2) * (num4 - num2) + (num3 - num1) * (num3 - num1));
    }
	/**
	 * In gameMode 1 the keys move the aim point by one grid step, 7 across and 6 down, with at
	 * most one horizontal and one vertical move per call. The limits are checked before moving: x
	 * from PITCH_GRID x to +63, y from +6 to +54. In gameMode 0 a new random aim is drawn on every
	 * call; replays leave the aim unchanged.
	 */
	public void updateBatsmanPosition() {
        if (gameMode == 1 && !autoReplay) {
            if ((isRightPressed() || isKeyPressed22()) && aimX < PITCH_GRID[0][0] + 63) {
                aimX = aimX + 49 / 7;
                menuFeedback(112);
            } else if ((isLeftPressed() || isKeyPressed20()) && aimX > PITCH_GRID[0][0]) {
                aimX = aimX - 49 / 7;
                menuFeedback(112);
            }
            if ((isUpPressed() || isKeyPressed18()) && aimY > PITCH_GRID[0][1] + 6) {
                aimY = aimY - 42 / 7;
                menuFeedback(112);
            } else if ((isDownPressed() || isKeyPressed24()) && aimY < PITCH_GRID[0][1] + 54) {
                aimY = aimY + 42 / 7;
                menuFeedback(112);
            }
        }
        if (gameMode == 0 && !autoReplay) {
            randomizeTargetPosition();
        }
    }
	/**
	 * Places the aim at random on a 63x54 grid split into 3x3 cells of 21x18. (nextInt() >>> 1) is
	 * never negative, so each % n gives 0 to n-1. Levels 2, 5 and 8 use the full width and the
	 * lower two rows (y 18 to 53). In the other levels, batters with column 2 = 1 get the right
	 * two columns (x 21 to 62) and the top two rows, and the rest get the left two columns. Levels
	 * 1, 4 and 7 of that last group use the full height. Levels outside 0 to 8 leave the aim
	 * unchanged.
	 */
	public void randomizeTargetPosition() {
        if (batterStats[strikerIndex][2] == 1) {
            switch (level) {
                case 0:
                    aimX = PITCH_GRID[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;

                case 1:

                    aimX = PITCH_GRID[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 2:
                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = PITCH_GRID[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
                case 3:

                    aimX = PITCH_GRID[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 4:

                    aimX = PITCH_GRID[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 5:
                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = PITCH_GRID[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
                case 6:

                    aimX = PITCH_GRID[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 7:

                    aimX = PITCH_GRID[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 8:
                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = PITCH_GRID[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
            }

        } else {
            switch (level) {
                case 0:
                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;

                case 1:

                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54);

                    break;
                case 2:
                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = PITCH_GRID[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
                case 3:

                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 4:

                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54);

                    break;
                case 5:
                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = PITCH_GRID[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
                case 6:

                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 7:

                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = PITCH_GRID[0][1] + (random.nextInt() >>> 1) % (54);

                    break;
                case 8:
                    aimX = PITCH_GRID[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = PITCH_GRID[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
            }

        }
        // Pulls aims away from the right edge. Both checks run in turn: an offset of x 55, y 40
        // first becomes x 45, and because it is still in the bottom-right cell it becomes x 35, y
        // 31.
        if (batterStats[strikerIndex][2] == 0 || batterStats[strikerIndex][2] == 1) {
            if (aimX > PITCH_GRID[0][0] + 21 + 21 + 10) {
                debugLog(" GREATER  THANN  TWO HALF GRID  >>>>");
                aimX = aimX - 10;
            } if (aimX > PITCH_GRID[0][0] + 21 + 21 && aimY > PITCH_GRID[0][1] + 18 + 18) {
                debugLog(" LAST GRID ******* 3 X 3 >>>>");
                aimX = aimX - 10;
                aimY = aimY - 9;
            }
        }if (batterStats[strikerIndex][2] == 1) {
            // For batters with column 2 = 1, an aim in the leftmost 10 pixels is pushed 10 to the
            // right.
            if (aimX < PITCH_GRID[0][0] + 10) {
                debugLog(" FIRST GRID ******* _ X 0  >>>>");
                aimX = aimX + 10;
            }
        }
    }
	/**
	 * Slope of the line through (num1,num2) and (num3,num4), times 1000, using integer division.
	 * For example, (0,0) to (10,5) gives 500. A vertical line returns 0, the same as a flat one,
	 * and every caller treats 0 as vertical by falling back to a fixed x.
	 */
	public int computeSlope(int num1, int num2, int num3, int num4) {
        int slope = 0;
        if (num3 != num1) {
            slope = ((num4 - num2) * 1000 / (num3 - num1));
        } else {
            slope = 0;
        }
        return slope;
    }
	/**
	 * Draws the first 9 fielders as red 8x8 boxes, adjusted by the camera offset. Unlike
	 * drawScreen, it uses columns 0 and 1 as they are, with no shift.
	 */
	public void drawFielderBoxes(Graphics g) {
        int num3;
        fielderCount = 9;
        for (num3 = 0; num3 < fielderCount; num3++) {
            g.setColor(0xff, 0, 0);
            g.fillRect(fielderTable[num3][0] - cameraOffsetX,
                    fielderTable[num3][1] - cameraOffsetY, 8, 8);
        }
    }
	/**
	 * Draws the minimap. World positions are divided by 34 and placed from (150,210). For example,
	 * a ball x of 3400 with no camera offsets lands at x 250.
	 */
	public void drawScreen(Graphics g) {
        int num1;

        g.setColor(0xff, 0xff, 0xff);
        sprites[21].drawFrame(g, 23, 156, 216, 0);
        g.setColor(0xffffff);
        // The ball dot uses camera-adjusted coordinates, and its y includes the swingHistory
        // offset for the current row and aim.
        g.fillRect(150 + (cameraOffsetX + (liveBallX - cameraX)) / 34, 210 + (cameraOffsetY + (liveBallY + (swingHistory[targetRow][aimIndex]) - cameraY)) / 34, 2, 2);
        fielderCount = 9;

        for (num1 = 0; num1 < fielderCount; num1++) {
            if (fielderTable[num1][2] == 1) {
                g.setColor(0, 0, 255);
                g.setColor(0, 255, 0);
            } else {
                g.setColor(255, 0, 0);
            }
            // Fielder positions are fixed point: shifted right by 12, then scaled by 34. For
            // example, 4096 * 340 becomes 340, then 10, so the dot lands at x 160.
            g.fillRect(150 + (fielderTable[num1][0] >> 12) / 34, 210 + (fielderTable[num1][1] >> 12) / 34, 2, 2);
        }
        g.setColor(255, 0, 0);
        // Two fixed red markers that do not depend on any game state.
        g.fillRect(197, 252, 2, 2);
        g.setColor(255, 0, 0);
        g.fillRect(197, 263, 2, 2);
    }

	/*
	 * Drives a J2ME cricket game's screens from one canvas. Each frame, paintCurrentScreen calls
	 * updateScreen when SCREEN differs from lastScreen, dispatches on SCREEN to a painter, and then
	 * draws the soft key labels that setSoftKeys chose. paintSplash loads resources in groups keyed on
	 * its progress counter and then moves to screen 1. Menu painters read keys through the
	 * isKeyPressed wrappers, move the shared static menuCursor, and set SCREEN to change screens.
	 * drawWrappedText breaks text into lines and uses menuCursor as the first visible line;
	 * drawMenuItem picks a font from its last argument before drawing.
	 */
	
	
	
	/**
	 * Most screen, menu and match state lives here; many fields are static, so any code that reads
	 * CricketMatch directly sees the same values.
	 */

	/**
	 * Works in two passes. The first measures words and groups them into lines no wider than
	 * width, with lineStarts[k] holding the separator index just before line k. The second draws
	 * rows menuCursor to menuCursor+visibleLines through drawMenuItem. anchor becomes the x
	 * position. lineSpacingOverride sets the row step (35 px when 0, otherwise 15) and is passed
	 * on as the font selector.
	 */
	public void drawWrappedText(Graphics g, String text, int anchor, int width, int visibleLines, int startY, int overrideStyle, int centerOffset, int lineSpacingOverride) {
        // Example: a line height of 12 gives wrapLineHeight 17 when spacing is 0, and lastTextHeight 19.
        wrapLineHeight = lineSpacingOverride == 0 ? this.getLineHeight() + 5 : this.getLineHeight();
        lastTextHeight = wrapLineHeight + 2;
        int savedSpacing = lineSpacingOverride;
        int lastLine = -1;
        char[] chars = text.toCharArray();
        int length = text.length();
        // Sized from the text length over the wrap width plus 50 spare entries. Example: 200
        // characters at width 220 give 200*7/220 + 50 = 56 entries.
        int[] lineStarts = new int[(length * 7 / width) + 50];
        int[] lineWidths = new int[lineStarts.length - 1];
        // -1 makes the first line's substring begin at index 0, because each line starts one past
        // its recorded separator.
        lineStarts[0] = -1;
        int runWidth = 0;

        // Split the text into lines at spaces; '^' forces a line break
        for (int index = 0; index < length; ++index) {
            wrapCharWidth = this.getCharWidth(chars[index]);
            // Spaces and '^' do not count toward the word's width; a space's width is added only
            // when a word joins an existing line.
            if (chars[index] != ' ' && chars[index] != '^') {
                runWidth += wrapCharWidth;
            }

            if (index == length - 1 || chars[index] == ' ' || chars[index] == '^') {
                if (lastLine != -1 && lineWidths[lastLine] + runWidth + 8 <= width) {
                    lineWidths[lastLine] += wrapCharWidth;
                } else {
                    ++lastLine;
                }

                lineWidths[lastLine] += runWidth;
                // Sets or moves the end of the current line. At the last character the end is
                // index+1 so that character is kept; otherwise it is the separator, which the next
                // line skips via its +1 start.
                lineStarts[lastLine + 1] = index == length - 1 ? index + 1 : index;
                runWidth = 0;
                // After '^' a new, empty line is opened whose start is the '^' position, so the
                // mark is never printed and the next word lands on the new line.
                if (chars[index] == '^') {
                    chars[index] = ' ';
                    ++lastLine;
                }
            }
        }

        StringBuffer lineBuffer = new StringBuffer(0);
        // A negative cursor would index lineStarts below zero, so it is clamped to 0.
        if (menuCursor < 0) {
            menuCursor = 0;
        }

        // Screen 16 keeps menuCursor unclamped and never gets scroll arrows.
        if (SCREEN != 16) {
            // lastLine is the index of the last line, so lastLine-visibleLines is the furthest
            // scroll. Example: 10 lines give lastLine 9; with visibleLines 4 the cursor stops at 5
            // and rows 5 to 9 are shown.
            if (lastLine >= visibleLines) {
                if (menuCursor >= lastLine - visibleLines) {
                    menuCursor = lastLine - visibleLines;
                }
            } else {
                menuCursor = 0;
            }
        }

        textStyle = 20;
        fontSize = anchor;

        // The bound is inclusive, so up to visibleLines+1 rows are drawn.
        for (int row = menuCursor; row <= menuCursor + visibleLines; ++row) {
            // -1 resets the centering flag and style for each row; non-empty rows have the flag
            // set again by the '~' check.
            if (overrideStyle == -1) {
                centerOffset = 1;
                textStyle = 20;
            }

            if (overrideStyle == 17) {
                textStyle = 17;
            }

            if (overrideStyle == 20) {
                textStyle = 20;
            }

            // Rows past the end of the text are skipped, so short text draws only its own lines.
            if (row < lastLine + 1 && row > -1) {
                lineBuffer.setLength(0);
                lineBuffer.insert(0, text.substring(lineStarts[row] + 1, lineStarts[row + 1]));
                if (lineBuffer.length() > 0) {
                    // A leading '~' marks a centred heading line
                    if (lineBuffer.charAt(0) == '~') {
                        lineBuffer = lineBuffer.deleteCharAt(0);
                        // Spacing 8 makes drawMenuItem choose the ballAnims font and gives this
                        // row the 15 px step.
                        lineSpacingOverride = 8;
                        centerOffset = 1;
                        textStyle = 17;
                    } else {
                        // Rows without '~' go back to the caller's spacing and left anchoring,
                        // because a previous heading row changed both.
                        lineSpacingOverride = savedSpacing;
                        centerOffset = 0;
                    }

                    // An explicit override of 17 or 20 wins over the style that '~' chose.
                    if (overrideStyle == 17) {
                        textStyle = 17;
                    }

                    if (overrideStyle == 20) {
                        textStyle = 20;
                    }

                    // On screen 10 a '#' is replaced by the application version
                    if (SCREEN == 10) {
                        // 35 is '#'. The mark is removed and the MIDlet-Version property is
                        // appended at the end of the line, not at the mark's position.
                        int hashIndex = lineBuffer.toString().indexOf(35);
                        if (hashIndex > -1) {
                            lineBuffer = lineBuffer.deleteCharAt(hashIndex);
                            lineBuffer.append(super.midlet.getAppProperty("MIDlet-Version"));
                        }
                    }
                }

                // Row y is startY + (row-menuCursor)*step + 10. Example: startY 140, spacing 3,
                // row 2, cursor 0 gives 140+30+10 = 180.
                int step = lineSpacingOverride == 0 ? 35 : 15;
                this.drawMenuItem(g, lineBuffer.toString(), fontSize, startY + (row - menuCursor) * step + 10, textStyle, centerOffset, lineSpacingOverride);
            }
        }

        // Arrows appear only when lastLine exceeds visibleLines; when they are equal, all
        // visibleLines+1 lines already fit.
        if (lastLine > visibleLines && SCREEN != 16) {
            // Resets the clip to the whole 240x320 screen so the arrows are not cut off by an
            // earlier clip.
            g.setClip(0, 0, 240, 320);
            g.setColor(16777215);
            // Icon 3 at x 100 shows that lines remain below; icon 2 at x 120 shows that the view
            // is scrolled down.
            if (menuCursor < lastLine - visibleLines) {
                int arrowX = 100;
                this.drawArrowIcon(g, 3, arrowX, 250);
            }

            if (menuCursor > 0) {
                int arrowX = 120;
                this.drawArrowIcon(g, 2, arrowX, 250);
            }
        }

    }
	/**
	 * width selects the font sprite set. keyCode matters only for case 3 (0 picks batsmanAnims,
	 * else buttonsNormal) and for the height stored in lastTextHeight. Case 5 and unknown values
	 * keep the font already selected. The text is then drawn at x, y with the given anchor.
	 */
	public final void drawMenuItem(Graphics g, String text, int x, int y, int anchor, int keyCode, int width) {
        switch (width) {
            case 0:
                this.selectFont(this.bowlerAnims);
                break;
            case 1:
                this.selectFont(this.buttonsNormal);
                break;
            case 2:
                this.selectFont(this.bannerSprites);
                break;
            case 3:
                if (keyCode == 0) {
                    this.selectFont(this.batsmanAnims);
                } else {
                    this.selectFont(this.buttonsNormal);
                }
                break;
            case 4:
                this.selectFont(this.baseSprites);
                break;
            case 5:
            default:
                break;
            case 6:
                this.selectFont(this.buttonsHelp);
                break;
            case 7:
                this.selectFont(this.catcherSprites);
                break;
            case 8:
                this.selectFont(this.ballAnims);
        }

        // Only font 0 with keyCode 0 gets the extra 15 px; the value measures the font just
        // selected.
        lastTextHeight = width == 0 && keyCode == 0 ? this.getLineHeight() + 15 : this.getLineHeight();
        this.drawFontString(g, text, x, y, anchor);
    }
	/**
	 * Maps a layout id to the sprites[9] frames used for the left (cursorIndex) and right
	 * (cursorMax) soft key labels. paintCurrentScreen draws them at the end of every paint.
	 */
	public void setSoftKeys(int keyId) {
        // Once a layout has been set, both labels are cleared first, so an id outside 0 to 11
        // leaves no labels.
        if (this.selectedTeam > -1) {
            this.clearSoftKeys();
        }

        switch (keyId) {
            case 0:
                this.cursorIndex = -1;
                this.cursorMax = 16;
                break;
            case 1:
                this.cursorIndex = 31;
                this.cursorMax = -1;
                break;
            case 2:
                this.cursorIndex = 31;
                this.cursorMax = 29;
                break;
            case 3:
                this.cursorIndex = 31;
                this.cursorMax = 32;
                break;
            case 4:
                this.cursorIndex = 31;
                this.cursorMax = -1;
                break;
            case 5:
                this.cursorIndex = 31;
                this.cursorMax = 29;
                break;
            case 6:
                this.cursorIndex = -1;
                this.cursorMax = 29;
                break;
            case 7:
                this.cursorIndex = 31;
                this.cursorMax = 29;
                break;
            case 8:
                this.cursorIndex = -1;
                this.cursorMax = 0;
                break;
            case 9:
                this.cursorIndex = 31;
                this.cursorMax = 29;
                break;
            case 10:
                this.cursorIndex = 31;
                this.cursorMax = 32;
                break;
            case 11:
                this.cursorIndex = 31;
                this.cursorMax = -1;
        }

        // The id is stored even when no case matched; paintCurrentScreen checks it for 0 and 8.
        this.selectedTeam = (byte) keyId;
    }
	public void clearSoftKeys() {
        this.cursorIndex = -1;
        this.cursorMax = -1;
    }
	/**
	 * Delegates to triggerFeedback; menus call this after cursor moves and selections.
	 */
	public void menuFeedback(int time) {
        this.triggerFeedback();
    }
	/**
	 * Each wrapper asks isKeyPressed about one key code; the named ones below are the codes the
	 * menus test.
	 */
	public boolean isKeyPressed10() {
        return this.isKeyPressed((byte) 10);
    }
	public boolean isKeyPressed17() {
        return this.isKeyPressed((byte) 17);
    }
	public boolean isKeyPressed18() {
        return this.isKeyPressed((byte) 18);
    }
	public boolean isKeyPressed19() {
        return this.isKeyPressed((byte) 19);
    }
	public boolean isKeyPressed20() {
        return this.isKeyPressed((byte) 20);
    }
	public boolean isKeyPressed21() {
        return this.isKeyPressed((byte) 21);
    }
	public boolean isKeyPressed22() {
        return this.isKeyPressed((byte) 22);
    }
	public boolean isKeyPressed23() {
        return this.isKeyPressed((byte) 23);
    }
	public boolean isKeyPressed24() {
        return this.isKeyPressed((byte) 24);
    }
	public boolean isKeyPressed25() {
        return this.isKeyPressed((byte) 25);
    }
	public boolean isKeyPressed16() {
        return this.isKeyPressed((byte) 16);
    }
	public boolean isUpPressed() {
        return this.isKeyPressed((byte) 1);
    }
	public boolean isDownPressed() {
        return this.isKeyPressed((byte) 6);
    }
	public boolean isLeftPressed() {
        return this.isKeyPressed((byte) 2);
    }
	public boolean isRightPressed() {
        return this.isKeyPressed((byte) 5);
    }
	/**
	 * Menus accept either select (27) or confirm (8) to activate an item.
	 */
	public boolean isSelectPressed() {
        return this.isKeyPressed((byte) 27);
    }
	public boolean isBackPressed() {
        return this.isKeyPressed((byte) 29);
    }
	public boolean isConfirmPressed() {
        return this.isKeyPressed((byte) 8);
    }
	/**
	 * Each paint clears the screen, advances frameTick by 2 up to 200, and draws the image and
	 * progress bar. Loading steps run at fixed ticks, and at 200 the screen moves to the logo,
	 * which takes 100 paints.
	 */
	public void paintSplash(Graphics canvas) {
        canvas.setColor(0);
        canvas.fillRect(0, 0, 240, 320);
        frameTick += 2;
        if (frameTick >= 200) {
            frameTick = 200;
        }

        if (frameTick <= 200) {
            if (splashImage != null) {
                // The image is centred vertically by subtracting half its height; anchor 17 is
                // HCENTER|TOP.
                BaseCanvas.drawImage(canvas, splashImage, 120, 160 - (splashImage.getHeight() >> 1), 17);
            }

            canvas.setColor(255, 255, 255);
            BaseCanvas.drawRectOutline(canvas, 20, 300, 201, 8);
            canvas.setColor(255, 0, 0);
            // The red fill sits inside the 201x8 outline, and its width is frameTick. Example: at
            // tick 100 half the bar is filled.
            canvas.fillRect(21, 301, frameTick, 7);
        }

        // Resources are loaded in stages while the progress bar fills
        if (frameTick > 30) {
            // These six sets load once, on the first tick past 30 (32), before the first staged
            // group at 34; the null check stops them from loading again.
            if (this.buttonsNormal == null) {
                this.buttonsNormal = ResourceLoader.loadFrames(22533);
                this.bannerSprites = ResourceLoader.loadFrames(22531);
                this.batsmanAnims = ResourceLoader.loadFrames(22534);
                this.buttonsHelp = ResourceLoader.loadFrames(22535);
                this.baseSprites = ResourceLoader.loadFrames(22536);
                this.ballAnims = ResourceLoader.loadFrames(22530);
            }

            // frameTick only takes even values, so each case runs exactly once and in this order.
            // One group per paint lets the bar repaint between loads.
            switch (frameTick) {
                case 34:
                    this.loadEffectSprites();
                    this.loadHeaderSprites();
                    this.initButtons();
                    this.initPitchAnimTable();
                    break;
                case 38:
                    this.resetGameState();
                    this.loadScoreData();
                    this.snapshotScores();
                    break;
                case 42:
                    this.initBounds();
                    this.loadBowler();
                    this.loadStumps();
                    break;
                case 46:
                    this.controller.initialize();
                    this.readWriteSettings((byte) 0);
                    // The key is "continueTournament" followed by true or false, taken from
                    // tournamentInProgress.
                    this.debugTrace("continueTournament" + this.tournamentInProgress);
                    break;
                case 50:
                    this.loadMarker();
                    this.initMarker();
                    this.loadScoreboard();
                    this.initScoreboard();
                    break;
                case 54:
                    this.loadMenuAssets();
                    this.loadMeter();
                    this.initMeter();
                    this.loadBowlerSprites();
                    break;
            }
        }

        // Releases the splash image before moving to screen 1, so paintLogo loads resource 1034
        // afresh.
        if (frameTick >= 200) {
            splashImage = null;
            System.gc();
            SCREEN = 1;
            this.menuFeedback(47);
        }

    }
	public void paintLogo(Graphics canvas) {
        // Fills the screen with an almost black red, then draws the image with its top centre at
        // (120, 160).
        canvas.setColor(8, 0, 0);
        canvas.fillRect(0, 0, 240, 320);
        if (splashImage == null) {
            splashImage = ResourceLoader.getImage(1034);
        }

        BaseCanvas.drawImage(canvas, splashImage, 120, 160, 17);
    }
	/**
	 * Binds sprite 15 to its overlay set; paintTitleScreen draws it and releases both.
	 */
	public void loadMenuAssets() {
        this.overlayAssets = ResourceLoader.loadFrames(7169);
        this.sprites[15] = ResourceLoader.loadSprite(7168);
        this.sprites[15].setFrames(this.overlayAssets);
    }
	/**
	 * Needs sprites[15] from loadMenuAssets. On select or confirm it drops the overlay references,
	 * collects garbage, stops everything through the controller and goes to screen 4.
	 */
	public void paintTitleScreen(Graphics g) {
        this.sprites[15].drawFrame(g, 0, 0, 0, 0);
        if (this.isSelectPressed() || this.isConfirmPressed()) {
            this.sprites[15] = null;
            this.spriteInstances[15] = null;
            this.overlayAssets = null;
            System.gc();
            this.controller.stopAll();
            SCREEN = 4;
        }

    }
	/**
	 * The argument is the last valid index, so the cursor wraps. Example: previousIndex(3) at 0
	 * gives 3, and nextIndex(3) at 3 gives 0.
	 */
	public final int previousIndex(int itemCount) {
        return menuCursor > 0 ? menuCursor - 1 : itemCount;
    }
	public final int nextIndex(int maxIndex) {
        return menuCursor < maxIndex ? menuCursor + 1 : 0;
    }
	public void paintDialogText(Graphics g, int index) {
        // Frame 41 is centred vertically on the 320 px screen.
        int optionHeight = this.sprites[9].getFrame(41).getHeight(0);
        // Selecting batsmanAnims here makes getLineHeight measure the same font that
        // drawMenuItem's case 3 with keyCode 0 then uses.
        this.selectFont(this.batsmanAnims);
        this.sprites[9].drawFrame(g, 41, 0, 160 - optionHeight / 2, 0);
        this.drawMenuItem(g, this.getText(index), 120, 160 - this.getLineHeight() / 2, 17, 0, 3);
    }
	public void paintDialogTextWrapped(Graphics g, int index) {
        // Frame 35 is centred vertically at y 160.
        int optionHeight = this.sprites[9].getFrame(35).getHeight(0);
        this.sprites[9].drawFrame(g, 35, 0, 160 - optionHeight / 2, 0);
        this.drawText(g, this.getText(index), 230, (160 - optionHeight / 2) / lastTextHeight, 130, 17, 0, 3);
    }
	public void paintCenterBanner(Graphics canvas) {
        // Frame 46 is centred on the 240x320 screen at (120, 160).
        int bannerHeight = this.sprites[9].getFrame(46).getHeight(0);
        int bannerWidth = this.sprites[9].getFrame(46).getWidth(0);
        this.sprites[9].drawFrame(canvas, 46, 120 - bannerWidth / 2, 160 - bannerHeight / 2, 0);
    }
	public void fillLabelBackground(Graphics g, String text, int y) {
        // Uses the current font's widths, so the font must be selected first. The black box is 5
        // px wider on each side and 3 px taller than one line, centred at x 120.
        int width = this.textWidth(text);
        g.setColor(0);
        g.fillRect(120 - width / 2 - 5, y, width + 10, this.getLineHeight() + 3);
    }
	public void paintHeaderA(Graphics g) {
        // Records the frame height plus 2 px, draws frame 22 at the top, and draws the headerTitleId
        // title in font 8 centred at y 8; only this variant sets headerDrawnA.
        this.headerHeightA = this.sprites[9].getFrame(22).getHeight(0) + 2;
        this.sprites[9].drawFrame(g, 22, 0, 0, 0);
        this.drawMenuItem(g, this.getText(headerTitleId), 120, 8, 17, 0, 8);
        this.headerDrawnA = true;
    }
	public void paintHeaderB(Graphics g) {
        this.headerHeightB = this.sprites[9].getFrame(22).getHeight(0) + 2;
        this.sprites[9].drawFrame(g, 22, 0, 0, 0);
        this.drawMenuItem(g, this.getText(headerTitleId), 120, 8, 17, 0, 8);
    }
	public void confirmSelection(int maxIndex) {
        // Does nothing unless vibrationEnabled is set; otherwise it stops everything through the controller
        // and passes maxIndex to triggerEffect.
        if (vibrationEnabled) {
            this.controller.stopAll();
            this.triggerEffect(maxIndex);
        }

    }
	/**
	 * Draws a header, inputDelay row backgrounds, a highlight at row keyCode and the texts from
	 * startIndex to endIndex inclusive, 30 px apart. keyCode is the highlighted row counted from
	 * startIndex.
	 */
	public void paintMenuList(Graphics g, int startIndex, int endIndex, int anchor, int keyCode) {
        int header = 10;
        int startY = 80;
        int textX = 50;
        // These screens shift the row frames to x 58, start at y 70 and place the text at x 120;
        // the others use x 10, y 80 and x 50.
        if (SCREEN == 4 || SCREEN == 12 || SCREEN == 6 || SCREEN == 35 || SCREEN == 41 || SCREEN == 8 || SCREEN == 31 || SCREEN == 53 || SCREEN == 23 || SCREEN == 50) {
            header = 58;
            startY = 70;
            textX = 120;
        }

        // Screens 4 and 12 use header B, which does not set headerDrawnA.
        if (SCREEN != 4 && SCREEN != 12) {
            this.paintHeaderA(g);
        } else {
            this.paintHeaderB(g);
        }

        for (int i = 0; i < this.inputDelay; ++i) {
            this.sprites[9].drawFrame(g, 48, header, startY + i * 30, 0);
        }

        this.sprites[9].drawFrame(g, 49, header, startY + keyCode * 30, 0);

        for (int i = startIndex; i <= endIndex; ++i) {
            String rowText = this.getText(i);
            // Rows 50 and 55 get text 46 or 47 from soundEnabled, rows 51 and 56 from vibrationEnabled, and row
            // 49 gets 265 or 266 from extraTurn. Example: row 51 with vibrationEnabled set shows text 51, a
            // space, then text 47.
            if (i != 50 && i != 55) {
                if (i == 51 || i == 56) {
                    rowText = rowText + " " + this.getText(46 + (vibrationEnabled ? 1 : 0));
                } else if (i == 49) {
                    rowText = rowText + " " + this.getText(265 + (this.extraTurn ? 1 : 0));
                }
            } else {
                rowText = rowText + " " + this.getText(46 + (soundEnabled ? 1 : 0));
            }

            // Row y is startY+5+(i-startIndex)*30; example: startY 70, third row gives 135. The
            // selected row passes 0 and the others 1, but font 2 ignores that flag.
            this.drawMenuItem(g, rowText, textX, startY + 5 + (i - startIndex) * 30, anchor, i - startIndex == keyCode ? 0 : 1, 2);
        }

        // While fielding, a repeating key also triggers feedback on every paint.
        if (this.isFielding && this.isKeyRepeating()) {
            this.menuFeedback(450);
        }

    }
	public void paintMatchMenu(Graphics g) {
        this.fillBackground(g);
        // competitionType 0 lists texts 74 to 77 (cursor 0 to 3); any other value lists 79 to 84
        // (cursor 0 to 5), with cursor values wrapping at both ends.
        if (competitionType == 0) {
            this.paintMenuList(g, 74, 77, 17, menuCursor);
            if (this.isUpPressed()) {
                menuCursor = this.previousIndex(3);
                this.menuFeedback(450);
            } else if (this.isDownPressed()) {
                menuCursor = this.nextIndex(3);
                this.menuFeedback(460);
            }

            if (this.isSelectPressed() || this.isConfirmPressed()) {
                switch (menuCursor) {
                    case 0:
                        SCREEN = 14;
                        break;
                    case 1:
                        SCREEN = 41;
                        break;
                    case 2:
                        SCREEN = 42;
                        break;
                    case 3:
                        SCREEN = 43;
                }

                this.setSoftKeys(4);
                this.menuFeedback(556);
            }
        } else {
            this.paintMenuList(g, 79, 84, 17, menuCursor);
            if (this.isUpPressed()) {
                menuCursor = this.previousIndex(5);
                this.menuFeedback(450);
            } else if (this.isDownPressed()) {
                menuCursor = this.nextIndex(5);
                this.menuFeedback(460);
            }

            if (this.isSelectPressed() || this.isConfirmPressed()) {
                switch (menuCursor) {
                    case 0:
                        SCREEN = 14;
                        break;
                    case 1:
                        // Without an entered name, ask for one first
                        if (competitionType == 2) {
                            // A single space means no name has been entered, so name input (45)
                            // comes first; otherwise screen 59 opens. With competitionType other than 1
                            // or 2, this row leaves SCREEN unchanged.
                            if (this.tournamentSaveName.equals(" ")) {
                                this.saveReturnTarget = 0;
                                SCREEN = 45;
                            } else {
                                SCREEN = 59;
                            }
                        } else if (competitionType == 1) {
                            if (this.knockoutSaveName.equals(" ")) {
                                this.saveReturnTarget = 0;
                                SCREEN = 45;
                            } else {
                                SCREEN = 59;
                            }
                        }
                        break;
                    case 2:
                        this.saveReturnTarget = 0;
                        // The pending save flag is cleared before screen 57 opens.
                        if (this.hasPendingSave) {
                            this.hasPendingSave = false;
                        }

                        SCREEN = 57;
                        break;
                    case 3:
                        SCREEN = 41;
                        break;
                    case 4:
                        SCREEN = 42;
                        break;
                    case 5:
                        SCREEN = 43;
                }

                // Each selection switches to soft key layout 4, whichever screen was chosen.
                this.setSoftKeys(4);
                this.menuFeedback(556);
            }
        }

    }
	/**
	 * Runs on every frame. It calls updateScreen on a screen change, paints the screen named by
	 * SCREEN, and draws the soft key labels last so they lie on top. Ids with no case draw only
	 * the labels.
	 */
	public void paintCurrentScreen(Graphics g) {
        if (lastScreen != SCREEN) {
            this.updateScreen();
        }

        switch (SCREEN) {
            case 0:
                this.paintSplash(g);
                break;
            case 1:
                this.paintLogo(g);
                break;
            case 2:
                this.drawSimpleMenu(g);
                break;
            case 3:
                this.paintTitleScreen(g);
                break;
            case 4:
                this.drawMainOptions(g);
                break;
            case 5:
                this.paintTrainingTeams(g);
                break;
            case 6:
                this.drawPlayMenu(g);
                break;
            case 7:
                this.drawHowToPlay(g);
                break;
            case 8:
                this.drawSettings(g);
                break;
            case 9:
                this.drawHelp(g);
                break;
            case 10:
                this.drawAbout(g);
                break;
            case 11:
                this.drawExitConfirm(g);
                break;
            case 12:
                this.paintMatchMenu(g);
                break;
            case 13:
            case 47:
            case 56:
                this.drawLoadingScreen(g);
                break;
            case 14:
            case 17:
                // Layers are drawn back to front, so each call paints over the ones before it.
                this.drawGroundLayer(g);
                this.drawOverlay(g);
                this.drawStarburst(g);
                this.drawBackground(g);
                this.drawEntities(g);
                if (!this.autoReplay) {
                    this.drawMessages(g);
                }

                if (this.flightState != 2 && this.flightState != 3 && this.flightState != 1) {
                    this.drawFielders(g);
                }

                // Markers show only for some actorTable[2][3] values, when currentShot is not 12
                // and while play is idle: no replay, shownSignal not 1 to 4 or 6 to 8, flightState
                // 0, phase -1 and no bounces.
                if ((this.actorTable[2][3] == 5 || this.actorTable[2][3] == 6 || this.actorTable[2][3] == 7 || this.actorTable[2][3] == 8 || this.actorTable[2][3] == 11 || this.actorTable[2][3] == 12 || this.actorTable[2][3] == 11 || this.actorTable[2][3] == 12) && currentShot != 12 && !this.autoReplay && this.shownSignal != 1 && this.shownSignal != 3 && this.shownSignal != 4 && this.shownSignal != 7 && this.shownSignal != 6 && this.shownSignal != 2 && this.shownSignal != 8 && this.flightState == 0 && !this.autoReplay && this.phase == -1 && this.bounceCount == 0) {
                    this.drawMarkers(g);
                }

                if (this.debugOverlay) {
                    this.drawFielderBoxes(g);
                }

                // drawScreen uses the same idle test as the markers, without the actorTable and
                // shot checks.
                if (this.shownSignal != 1 && this.shownSignal != 3 && this.shownSignal != 4 && this.shownSignal != 7 && this.shownSignal != 6 && this.shownSignal != 2 && this.shownSignal != 8 && this.flightState == 0 && !this.autoReplay && this.phase == -1 && this.bounceCount == 0) {
                    this.drawScreen(g);
                }

                this.drawCommentaryIcon(g);
                if (this.flightState == 0 && this.phase == -1 && !this.autoReplay) {
                    this.drawScoreBar(g);
                }

                if (SCREEN == 17) {
                    this.drawInfoBar(g);
                }

                // Play time counters
                this.playClockMillis += 70;
                if (this.playClockMillis > 1000) {
                    ++this.playClockSeconds;
                    this.playClockMillis = 0;
                }

                if (this.playClockSeconds > 60) {
                    ++this.playClockMinutes;
                    this.playClockSeconds = 0;
                }

                if (this.playClockMinutes > 60) {
                    ++this.playClockHours;
                    this.playClockMinutes = 0;
                }
                break;
            case 15:
                g.setColor(0);
                g.fillRect(0, 0, this.getScreenWidth(), this.getScreenHeight());
                // Text 87 is wrapped to the screen width minus 20 with 4 visible lines; spacing 3
                // selects font case 3.
                this.drawWrappedText(g, this.getText(87), this.getScreenWidth() / 2, this.getScreenWidth() - 20, 4, this.getScreenHeight() / 2 - 20, 17, 0, 3);
                break;
            case 18:
                this.drawTossChoice(g);
                break;
            case 21:
                this.paintOpponentTeam(g);
                break;
            case 22:
                this.paintOwnTeam(g);
                break;
            case 23:
                this.paintBench(g);
                break;
            case 24:
                this.paintRoster(g);
                break;
            case 25:
            case 51:
                this.paintMatchDetails(g);
                break;
            case 26:
                this.paintBowlerChoice(g);
                break;
            case 27:
                this.paintMatchSummary(g);
                break;
            case 28:
            case 52:
                this.paintPlayerList(g);
                break;
            case 29:
            case 48:
                this.paintConfirm(g);
                break;
            case 30:
                this.paintAnimation(g, this.activePanel);
                break;
            case 31:
                this.paintKnockoutMenu(g);
                break;
            case 32:
                this.paintTeamPick(g);
                break;
            case 33:
                this.paintOptions(g);
                break;
            case 34:
                this.paintDrawResult(g);
                break;
            case 35:
                this.paintTournamentMenu(g);
                break;
            case 36:
                this.paintTeamPick(g);
                break;
            case 37:
                this.paintStage(g);
                break;
            case 38:
            case 39:
                this.drawFieldPlacement(g);
                break;
            case 40:
                this.drawSetFieldPrompt(g);
                break;
            case 41:
                this.drawOptionsMenu(g);
                break;
            case 42:
            case 43:
                this.drawDialog(g);
                break;
            case 44:
                this.drawConfirm(g);
                break;
            case 45:
                this.drawNameInput(g);
                break;
            case 46:
                this.handleBowlerCard(g, this.bowlerCardMode);
                break;
            case 49:
                hawkEye.paint(g);
                // A zero in column 6 of the current match row is changed to 125 before being
                // shown. Columns 5 and 6 follow texts 448 and 449.
                if (hawkEye.matchData[hawkEye.matchIndex][6] == 0) {
                    hawkEye.matchData[hawkEye.matchIndex][6] = 125;
                }

                this.sprites[28].drawFrame(g, 9, 120, 50, 0);
                this.drawMenuItem(g, this.getText(448) + " " + hawkEye.matchData[hawkEye.matchIndex][5], 55, 50, 17, 0, 1);
                this.drawMenuItem(g, this.getText(449) + " " + hawkEye.matchData[hawkEye.matchIndex][6] + " " + this.getText(450), 160, 50, 17, 0, 1);

                // Six review icons are stacked 18 px apart from y 50, each showing frame 27 plus its
                // base frame.
                for (int slot = 0; slot < 6; ++slot) {
                    this.spriteInstances[28][slot].setX(100);
                    this.spriteInstances[28][slot].setY(50 + slot * 18);
                    this.spriteInstances[28][slot].setFrame(27 + this.spriteInstances[28][slot].getBaseFrame());
                    this.spriteInstances[28][slot].paint(g);
                }

                // A value of 1 in column 7 draws a " W " mark whose x moves 18 px with matchIndex.
                if (hawkEye.matchData[hawkEye.matchIndex][7] == 1) {
                    this.drawMenuItem(g, " W ", 57 + hawkEye.matchIndex * 18, 15, 17, 0, 1);
                }
                break;
            case 50:
                this.drawStatsMenu(g);
                break;
            case 53:
                this.drawRecords(g);
                break;
            case 54:
                this.paintReviewPrompt(g);
                break;
            case 55:
                this.paintMatchAwards(g);
                break;
            case 57:
                this.drawLoadMenu(g);
                break;
            case 58:
            case 59:
                this.drawOverwritePrompt(g);
                break;
            case 60:
                this.paintChaseTarget(g);
                break;
            case 61:
                this.paintChampions(g);
                break;
            case 62:
                this.paintResult(g);
                break;
            case 64:
                this.paintFriendlyTeams(g);
        }

        // Soft key labels in the bottom corners
        int height;
        // The left label is drawn at x 2, with its bottom 2 px above the screen edge.
        if (this.cursorIndex != -1) {
            height = this.sprites[9].getFrame(this.cursorIndex).getHeight(0) + 2;
            this.sprites[9].drawFrame(g, this.cursorIndex, 2, 320 - height, 0);
        }

        if (this.cursorMax != -1) {
            height = this.sprites[9].getFrame(this.cursorMax).getHeight(0) + 2;
            int width = this.sprites[9].getFrame(this.cursorMax).getWidth(0) + 2;
            int arrowWidth = this.sprites[9].getFrame(20).getWidth(0);
            // Layout 0 draws the right label at a fixed y of 308 with arrow frame 20 beside it,
            // and layout 8 at (220, 305); other layouts align the label to the bottom-right
            // corner.
            if (this.selectedTeam == 0) {
                this.sprites[9].drawFrame(g, this.cursorMax, 240 - arrowWidth + 1, 308, 0);
                this.sprites[9].drawFrame(g, 20, 240 - arrowWidth, 307, 0);
            } else if (this.selectedTeam == 8) {
                this.sprites[9].drawFrame(g, this.cursorMax, 220, 305, 0);
            } else {
                this.sprites[9].drawFrame(g, this.cursorMax, 240 - width, 320 - height, 0);
            }
        }

    }

	/**
	 * Holds the cricket game's match and tournament state in public and static fields, and runs two
	 * jobs on that state. updateScreen is called after SCREEN has been set to a new id. It clears the
	 * shared animation and sound state, runs the setup for that screen (soft keys, input delays,
	 * animation frames, random picks such as the opponent's bowler or the toss), and then stores the
	 * id in lastScreen. saveOrLoadTournament writes the same fields to a numbered record slot through
	 * BaseCanvas's byte helpers, and reads them back in exactly the same order. Some flags set on one
	 * screen change later screens: tournamentInProgress and knockoutInProgress, set on screen 14, pick the input delays
	 * for screens 35 and 31.
	 */

	// Prepares the state of the screen held in SCREEN and remembers it as the last screen
	public void updateScreen() {
        // Screen 24 skips this reset because its case below sets menuCursor from wicketsDown.
        if (this.SCREEN != 24) {
            this.menuCursor = 0;
        }
        // Clears per-screen state on every call: the animation frame, the catcher sprites
        // (reloaded only for screen 22) and any running sound. Cases below may then start their
        // own sound or frame.
        this.headerTitleId = 0;
        this.catcherSprites = null;
        this.controller.stopSound();
        this.menuFeedback(555);
        switch (this.SCREEN) {
            case 0: {
                this.cursorIndex = -1;
                this.cursorMax = -1;
                break;
            }
            case 1: {
                this.setSoftKeys(3);
                break;
            }
            case 2: {
                this.setSoftKeys(1);
                break;
            }
            case 3: {
                this.frameTick = 0;
                this.controller.playSound(0);
                this.cursorIndex = -1;
                this.cursorMax = -1;
                this.setSoftKeys(1);
                break;
            }
            case 4: {
                this.isIndoor = 0;
                this.competitionType = -1;
                this.setTextStart(70);
                this.setTextEnd(72);
                this.inputDelay = 7;
                this.headerTitleId = 385;
                this.setSoftKeys(1);
                break;
            }
            case 5: {
                this.headerTitleId = 374;
                // Re-rolls chosenOpponentTeam until it differs from chosenPlayerTeam, so the two team sprites
                // never show the same frame. If they already differ, the loop body never runs and
                // chosenOpponentTeam is kept.
                while (this.chosenPlayerTeam == this.chosenOpponentTeam) {
                    this.chosenOpponentTeam = this.randomRange(0, 7);
                    if (this.chosenOpponentTeam != this.chosenPlayerTeam) {
                        break;
                    }
                }
                // The team index is used directly as the sprite frame, e.g. chosenPlayerTeam 3 shows
                // frame 3 on spriteInstances[22][0].
                this.spriteInstances[22][0].setAnimation(0 + this.chosenPlayerTeam);
                this.spriteInstances[22][1].setAnimation(0 + this.chosenOpponentTeam);
                this.isBatterReady = false;
                this.teamPickCursor = 0;
                this.setSoftKeys(2);
                break;
            }
            case 6: {
                this.competitionType = -1;
                this.isIndoor = 0;
                this.inputDelay = 3;
                this.headerTitleId = 472;
                this.setSoftKeys(2);
                break;
            }
            case 7: {
                this.headerTitleId = 11;
                this.setSoftKeys(6);
                break;
            }
            case 8: {
                this.inputDelay = 3;
                this.headerTitleId = 12;
                this.setSoftKeys(2);
                break;
            }
            case 9: {
                this.headerTitleId = 14;
                this.setSoftKeys(6);
                break;
            }
            case 10: {
                this.headerTitleId = 13;
                this.setSoftKeys(6);
                break;
            }
            case 11: {
                this.headerTitleId = 15;
                this.setSoftKeys(3);
                break;
            }
            case 12: {
                // competitionType 0 gets an input delay of 4; every other choice, including -1, gets 6.
                if (this.competitionType == 0) {
                    this.inputDelay = 4;
                } else {
                    this.inputDelay = 6;
                }
                this.headerTitleId = 385;
                this.setSoftKeys(1);
                break;
            }
            case 13:
            case 56: {
                this.frameTimer = 0;
                this.cursorIndex = -1;
                this.cursorMax = -1;
                break;
            }
            case 14: {
                // Only when phase is -1 does competitionType 2 mark tournamentInProgress and competitionType 1 mark
                // knockoutInProgress. Both also clear betweenSeriesMatches. Screens 35 and 31 later read these
                // flags to lengthen their input delays.
                if (this.competitionType == 2 && this.phase == -1) {
                    if (!this.tournamentInProgress) {
                        this.tournamentInProgress = true;
                    }
                    this.betweenSeriesMatches = false;
                }
                if (this.competitionType == 1 && this.phase == -1) {
                    if (!this.knockoutInProgress) {
                        this.knockoutInProgress = true;
                    }
                    this.betweenSeriesMatches = false;
                }
                if (this.phase != -1) {
                    this.controller.playSound(0);
                }
                // Soft-key set 0 is used only when phase is -1, flightState is neither 1 nor 2,
                // and autoReplay is off; every other combination falls through to set 8.
                if (this.phase == -1 && this.flightState != 2 && this.flightState != 1 && !this.autoReplay) {
                    this.setSoftKeys(0);
                    break;
                }
                this.setSoftKeys(8);
                break;
            }
            case 17: {
                this.controller.stopSound();
                break;
            }
            case 18: {
                this.setSoftKeys(1);
                break;
            }
            case 21: {
                this.headerTitleId = 376;
                this.setSoftKeys(1);
                break;
            }
            case 22: {
                this.headerTitleId = 373;
                this.catcherSprites = ResourceLoader.loadFrames(22532);
                this.setSoftKeys(1);
                break;
            }
            case 23: {
                this.headerTitleId = 373;
                this.placingSubstitute = false;
                this.loadSpeed = 0;
                this.setSoftKeys(6);
                break;
            }
            case 24: {
                this.headerTitleId = 375;
                this.clipboardFull = false;
                // Example: wicketsDown 2 gives menuCursor 3; wicketsDown 0 leaves the cursor on
                // entry 0.
                this.menuCursor = (this.wicketsDown > 0) ? (1 + this.wicketsDown) : 0;
                this.setSoftKeys(1);
                break;
            }
            case 25: {
                this.headerTitleId = 383;
                this.setSoftKeys(1);
                break;
            }
            case 26: {
                if (this.gameMode == 0) {
                    // Picks a bowler for the opponent until one is eligible
                    while (this.currentBowler == this.excludedIndex || this.bowlerStats[this.currentBowler][4] == 1 || this.bowlerStats[this.currentBowler][12] == this.currentFilter || this.excludedIndex == -1) {
                        this.debugLog("checkoppFirstPriorityBowlerEligible(0)" + this.hasBatsmenRemaining(0));
                        // With batsmen remaining for side 0, the pick comes from the away team's
                        // PRIORITY_BOWLERS row. Otherwise any index from randomRange(0, 10) is
                        // tried.
                        if (this.hasBatsmenRemaining(0)) {
                            final short pick = this.randomRange(0, 4);
                            this.currentBowler = GameData.PRIORITY_BOWLERS[this.opponentTeam][pick];
                        }
                        else {
                            this.currentBowler = this.randomRange(0, 10);
                        }
                        // This break ignores excludedIndex == -1, so the loop ends as soon as a
                        // pick passes the three eligibility checks, even when no exclusion is set.
                        if (this.currentBowler != this.excludedIndex && this.bowlerStats[this.currentBowler][4] != 1 && this.bowlerStats[this.currentBowler][12] != this.currentFilter) {
                            break;
                        }
                    }
                    this.debugLog("currentBowler" + this.currentBowler);
                    this.cursorIndex = -1;
                    this.cursorMax = -1;
                    break;
                }
                // For modes other than 0, the player chooses instead. The pitch cursor is reset
                // and collectSelectable builds the candidate list before soft-key set 1 is shown.
                this.headerTitleId = 381;
                this.lastPitchId = -1;
                this.pitchCursor = 0;
                this.collectSelectable();
                this.setSoftKeys(1);
                break;
            }
            case 27: {
                this.controller.playSound(1);
                this.headerTitleId = 382;
                this.animStep = 0;
                this.animCount = 0;
                this.setSoftKeys(1);
                break;
            }
            case 28: {
                this.headerTitleId = 384;
                this.setSoftKeys(1);
                break;
            }
            case 29: {
                // Parity of a 1..10 roll, so coinFlip is always 0 or 1, e.g. a roll of 7 gives 1.
                this.coinFlip = this.randomRange(1, 10) % 2;
                this.spriteInstances[22][0].setAnimation(0 + this.opponentTeam);
                this.setSoftKeys(1);
                break;
            }
            case 30: {
                // animState is forced to 1 right before the switch, so only the case-1 branch can
                // run here.
                this.animState = 1;
                switch (this.animState) {
                    case 1: {
                        // Outcome 8 plays sound 8; every other shownSignal plays sound 4 before the
                        // result sprite frame is chosen.
                        if (this.shownSignal == 8) {
                            this.controller.playSound(8);
                        }
                        else {
                            this.controller.playSound(4);
                        }
                        switch (this.shownSignal) {
                            case 2: {
                                this.spriteInstances[14][0].setAnimation(5);
                                break;
                            }
                            case 3: {
                                this.spriteInstances[14][0].setAnimation(0);
                                break;
                            }
                            case 4: {
                                this.spriteInstances[14][0].setAnimation(1);
                                break;
                            }
                            case 8: {
                                // If column 15 of batterStats is not 1 for either batsman, frame 2
                                // is shown. Otherwise wicketsDown is advanced, wicketsTaken grows in
                                // mode 1, and frame 3 is shown.
                                if (this.batterStats[this.strikerIndex][15] != 1 && this.batterStats[this.nonStrikerIndex][15] != 1) {
                                    this.spriteInstances[14][0].setAnimation(2);
                                    break;
                                }
                                ++this.wicketsDown;
                                if (this.gameMode == 1) {
                                    ++this.wicketsTaken;
                                }
                                this.spriteInstances[14][0].setAnimation(3);
                                break;
                            }
                        }
                        break;
                    }
                }
                this.setSoftKeys(8);
                break;
            }
            case 31: {
                this.isIndoor = 0;
                this.headerTitleId = 19;
                if (this.knockoutInProgress) {
                    this.inputDelay = 3;
                }
                else {
                    this.inputDelay = 2;
                }
                this.setSoftKeys(2);
                break;
            }
            case 32:
            case 36: {
                this.headerTitleId = 372;
                this.spriteInstances[9][1].setAnimation(2);
                this.spriteInstances[22][0].setAnimation(0);
                this.teamPickCursor = 0;
                this.setSoftKeys(2);
                break;
            }
            case 33: {
                this.headerTitleId = 252;
                this.optionIndex = 0;
                this.difficultyIndex = 0;
                this.ballIndex = 0;
                this.isIndoor = 0;
                // Any competitionType other than 0 rolls a random choice, and bgFrame follows it:
                // choice 0 gives 2, 1 gives 0, 2 gives 1. competitionType 0 always gets choice 0 with
                // bgFrame 0.
                if (this.competitionType != 0) {
                    this.choice = this.randomRange(0, 2);
                    switch (this.choice) {
                        case 0: {
                            this.bgFrame = 2;
                            break;
                        }
                        case 1: {
                            this.bgFrame = 0;
                            break;
                        }
                        case 2: {
                            this.bgFrame = 1;
                            break;
                        }
                    }
                }
                else {
                    this.choice = 0;
                    this.bgFrame = 0;
                }
                // Reset counters here, and oversPerInnings drops from its initial 5 to 3. oversPerInnings is
                // saved, so a loaded tournament keeps whichever value was in force.
                this.doublePlayCount = 0;
                this.extraTurn = false;
                this.oversPerInnings = 3;
                this.setSoftKeys(2);
                break;
            }
            case 34: {
                this.setSoftKeys(1);
                break;
            }
            case 35: {
                this.isIndoor = 0;
                this.headerTitleId = 18;
                // tournamentInProgress, set on screen 14, gives an input delay of 3 instead of 2.
                if (this.tournamentInProgress) {
                    this.inputDelay = 3;
                }
                else {
                    this.inputDelay = 2;
                }
                this.setSoftKeys(2);
                break;
            }
            case 37: {
                this.headerTitleId = 18;
                break;
            }
            case 38: {
                this.defaultSetting = this.fieldPreset;
                this.setSoftKeys(2);
                break;
            }
            case 39: {
                this.defaultSetting = this.fieldPreset;
                // Defaults are copied from fieldPreset before onReset and loadBallTable
                // rebuild state, so that reset cannot change the copied value.
                this.onReset();
                this.loadBallTable();
                this.setSoftKeys(1);
                break;
            }
            case 40: {
                this.setSoftKeys(3);
                break;
            }
            case 41: {
                if (this.gameMode == 1) {
                    // In mode 1, actorTable[3][3] at most 4 with no missed ball keeps a delay of
                    // 4; anything else gives 3. Other modes always get 4.
                    if (this.actorTable[3][3] <= 4 && !this.ballMissed) {
                        this.inputDelay = 4;
                    }
                    else {
                        this.inputDelay = 3;
                    }
                }
                else {
                    this.inputDelay = 4;
                }
                this.headerTitleId = 12;
                this.setSoftKeys(2);
                break;
            }
            case 42:
            case 43: {
                this.setSoftKeys(3);
                break;
            }
            case 45: {
                this.cursorReset = -1;
                this.cursorPos = 0;
                this.inputBuffer = null;
                // Starts the entry buffer as seven dashes, one per character slot. keyHoldCount
                // starts at 20 and bowlerTurn at -1, so no key is treated as held yet.
                this.inputBuffer = new StringBuffer("-------");
                this.inputTimer = 0;
                this.keyHoldCount = 20;
                this.bowlerTurn = -1;
                this.cursor = 0;
                this.cursorPos = 0;
                this.headerTitleId = 65;
                this.setSoftKeys(2);
                break;
            }
            case 46: {
                this.headerTitleId = 377;
                if (this.gameMode == 1) {
                    this.setSoftKeys(2);
                    break;
                }
                this.setSoftKeys(1);
                break;
            }
            case 47: {
                this.frameTimer = 0;
                this.cursorIndex = -1;
                this.cursorMax = -1;
                break;
            }
            case 48: {
                this.spriteInstances[22][0].setAnimation(0 + this.playerTeam);
                this.setSoftKeys(1);
                break;
            }
            case 49: {
                this.setTextStart(10);
                this.setTextEnd(12);
                this.setSoftKeys(8);
                break;
            }
            case 50: {
                this.inputDelay = 2;
                this.headerTitleId = 52;
                this.setSoftKeys(2);
                break;
            }
            case 51: {
                this.headerTitleId = 383;
                this.setSoftKeys(6);
                break;
            }
            case 52: {
                this.headerTitleId = 384;
                this.setSoftKeys(6);
                break;
            }
            case 53: {
                this.headerTitleId = 57;
                this.readWriteSettings((byte)0);
                this.setSoftKeys(6);
                break;
            }
            case 54: {
                this.setSoftKeys(3);
                break;
            }
            case 55: {
                // Starts a fresh match: batsman position and state are reset and the message and
                // label text cleared. Random values are drawn for rollIndex, leftPlayerVariant and
                // rightPlayerVariant before the sides are picked and the man of the match is announced.
                this.loadBatterSprites();
                this.loadFielderSprites();
                this.message = "";
                this.charCount[0] = 0;
                this.labels[0] = " ";
                this.drawMode = 0;
                this.rollIndex = this.randomRange(0, 4);
                this.chosenSide = 0;
                this.leftPlayerVariant = (byte)this.randomRange(0, 1);
                this.rightPlayerVariant = (byte)this.randomRange(0, 1);
                this.pickTeamsForSide();
                this.announceManOfMatch();
                this.setSoftKeys(1);
                break;
            }
            case 57: {
                if (this.competitionType == 2) {
                    // A name still equal to the single-space placeholder gives set 6; an entered
                    // name gives set 3. Any competitionType other than 1 or 2 leaves the soft keys
                    // unchanged.
                    if (!this.tournamentSaveName.equals(" ")) {
                        this.setSoftKeys(3);
                    }
                    else {
                        this.setSoftKeys(6);
                    }
                    break;
                }
                if (this.competitionType == 1) {
                    if (!this.knockoutSaveName.equals(" ")) {
                        this.setSoftKeys(3);
                    }
                    else {
                        this.setSoftKeys(6);
                    }
                    break;
                }
                break;
            }
            case 58:
            case 59: {
                this.setSoftKeys(3);
                break;
            }
            case 60: {
                this.setSoftKeys(1);
                break;
            }
            case 61: {
                this.controller.playSound(1);
                this.loadMenuSprites();
                this.setSoftKeys(1);
                this.animStep = 0;
                this.animCount = 0;
                break;
            }
            case 62: {
                this.controller.playSound(1);
                this.setSoftKeys(1);
                this.animStep = 0;
                this.animCount = 0;
                break;
            }
            case 63: {
                this.setSoftKeys(6);
                break;
            }
            case 64: {
                this.headerTitleId = 372;
                // Both cursors are marked as moved and the team pick cursor and choice are reset,
                // so the first frame of this screen starts from a clean state.
                this.chosenOpponentTeam = this.randomRange(1, 1);
                this.spriteInstances[22][0].setAnimation(0);
                this.spriteInstances[22][1].setAnimation(0 + this.chosenOpponentTeam);
                this.teamPickCursor = 0;
                this.playerTeamChoice = 0;
                this.cursorB = 1;
                this.cursorAMoved = true;
                this.cursorBMoved = true;
                this.setSoftKeys(2);
                break;
            }
        }
        // Recorded after every case, including ids with no case, so lastScreen always matches the
        // screen just prepared.
        this.lastScreen = this.SCREEN;
    }
	// operation 0 loads the tournament state from the given record slot, 1 saves it there
	public void saveOrLoadTournament(byte operation, byte slot) {
        // The load branch reads values in exactly the order the save branch writes them. Adding,
        // removing or reordering a field on one side only shifts every later value.
        if (operation == 0) {
            // Resets the shared read position so BaseCanvas reads start at the first byte of the
            // loaded record.
            BaseCanvas.readBuffer = this.loadRecord(slot);
            BaseCanvas.readPos = 0;
            // A missing record leaves every field at its current value; nothing is reset.
            if (BaseCanvas.readBuffer != null) {
                this.playerTeam = BaseCanvas.readInt();
                this.opponentTeam = BaseCanvas.readInt();
                this.gameMode = BaseCanvas.readByte();
                this.inningsRuns = BaseCanvas.readInt();
                this.excludedIndex = BaseCanvas.readInt();
                this.currentBowler = BaseCanvas.readInt();
                this.previousBowler = BaseCanvas.readInt();
                this.debugTrace("tempPrevBowler read" + this.previousBowler);
                this.debugTrace("currentBowler read" + this.currentBowler);
                this.strikerIndex = BaseCanvas.readByte();
                this.nonStrikerIndex = BaseCanvas.readByte();
                this.wicketsDown = BaseCanvas.readByte();
                this.oversBowled = BaseCanvas.readByte();
                this.currentFilter = BaseCanvas.readInt();
                this.powerplayOvers = BaseCanvas.readInt();
                // Array lengths come from the fields themselves, so changing the size of
                // groupATeams, groupBTeams or groupBQualifiers changes the record layout.
                for (int i = 0; i < this.groupATeams.length; ++i) {
                    this.groupATeams[i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < this.groupBTeams.length; ++i) {
                    this.groupBTeams[i] = BaseCanvas.readInt();
                }
                // Only row 0 of groupOpponents is persisted, and always 3 entries; rows 1 and 2 keep
                // their in-memory values.
                for (int i = 0; i < 3; ++i) {
                    this.groupOpponents[0][i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < this.groupBQualifiers.length; ++i) {
                    this.groupBQualifiers[i] = BaseCanvas.readInt();
                }
                this.tournamentStage = BaseCanvas.readInt();
                this.debugTrace("TOURNAMENT_ROUND" + this.tournamentStage);
                this.betweenSeriesMatches = BaseCanvas.readBoolean();
                this.chosenPlayerTeam = BaseCanvas.readInt();
                this.chosenOpponentTeam = BaseCanvas.readInt();
                this.debugTrace("here in read PLAYING_TEAM1" + this.chosenPlayerTeam);
                this.debugTrace("here in read PLAYING_TEAM2" + this.chosenOpponentTeam);
                // What follows tournamentStage depends on its value. Phase 0 stores groupMatchIndex and
                // groupWins, phase 1 stores groupAQualifiers, and phase 2 stores finalTeams; any
                // other value stores nothing here.
                switch (this.tournamentStage) {
                    case 0: {
                        this.groupMatchIndex = BaseCanvas.readByte();
                        this.groupWins = BaseCanvas.readInt();
                        // Run only after groupMatchIndex and groupWins are read, because it uses
                        // the restored phase-0 values.
                        this.rebuildPairs();
                        break;
                    }
                    case 1: {
                        this.debugTrace("here in read round2");
                        for (int i = 0; i < this.groupAQualifiers.length; ++i) {
                            this.groupAQualifiers[i] = BaseCanvas.readInt();
                        }
                        break;
                    }
                    case 2: {
                        this.debugTrace("here in read round3");
                        for (int i = 0; i < this.finalTeams.length; ++i) {
                            this.finalTeams[i] = BaseCanvas.readInt();
                        }
                        break;
                    }
                }
                // Only the first 11 rows of bowlerStats and batterStats are stored, each at its
                // full width.
                for (int i = 0; i < 11; ++i) {
                    for (int j = 0; j < this.bowlerStats[i].length; ++j) {
                        this.bowlerStats[i][j] = BaseCanvas.readInt();
                    }
                }
                for (int i = 0; i < 11; ++i) {
                    for (int j = 0; j < this.batterStats[i].length; ++j) {
                        this.batterStats[i][j] = BaseCanvas.readInt();
                    }
                    // Ratings are loaded per player as soon as that player's row is read, using
                    // column 1 of the restored stats.
                    this.loadPlayerRatings(i, this.batterStats[i][1]);
                }
                // For each of the 15 teams the values are interleaved per player: a playerSquadBatting
                // entry and then an opponentSquadBatting entry, followed by pairs of playerSquadBowling and
                // opponentSquadBowling entries.
                for (int i = 0; i < 15; ++i) {
                    for (int j = 0; j < GameData.battingData[i].length; ++j) {
                        this.playerSquadBatting[i][j] = BaseCanvas.readInt();
                        this.opponentSquadBatting[i][j] = BaseCanvas.readInt();
                    }
                    for (int j = 0; j < GameData.battingData[i].length; ++j) {
                        this.playerSquadBowling[i][j] = BaseCanvas.readInt();
                        this.opponentSquadBowling[i][j] = BaseCanvas.readInt();
                    }
                }
                // The optional block is present only if this flag was true when the record was
                // written.
                this.secondInnings = BaseCanvas.readBoolean();
                if (this.secondInnings) {
                    for (int i = 0; i < this.firstInningsLeaders.length; ++i) {
                        this.firstInningsLeaders[i] = BaseCanvas.readInt();
                    }
                    this.firstInningsScore[0] = BaseCanvas.readInt();
                    this.firstInningsScore[1] = BaseCanvas.readInt();
                }
                this.ballHit = BaseCanvas.readBoolean();
                this.ballMissed = BaseCanvas.readBoolean();
                this.oversPerInnings = BaseCanvas.readInt();
                this.extraTurn = BaseCanvas.readBoolean();
                this.ballIndex = BaseCanvas.readInt();
                this.isIndoor = BaseCanvas.readInt();
                this.choice = BaseCanvas.readInt();
                this.bgFrame = BaseCanvas.readInt();
                this.fieldPreset = BaseCanvas.readByte();
                // Restores the static hawkEye table, so every instance sees the loaded records.
                hawkEye.pointCount = BaseCanvas.readInt();
                for (int i = 0; i < 10; ++i) {
                    for (int j = 0; j < 8; ++j) {
                        hawkEye.matchData[i][j] = BaseCanvas.readInt();
                    }
                }
                this.showFiftyCaption = BaseCanvas.readBoolean();
                this.passedFifty = BaseCanvas.readBoolean();
                this.showHundredCaption = BaseCanvas.readBoolean();
                this.passedHundred = BaseCanvas.readBoolean();
                this.show150Caption = BaseCanvas.readBoolean();
                this.passed150 = BaseCanvas.readBoolean();
                this.show200Caption = BaseCanvas.readBoolean();
                this.passed200 = BaseCanvas.readBoolean();
                this.captionTimer = BaseCanvas.readInt();
            }
        }
        else if (operation == 1) {
            System.out.println("In RMS WRITE TOURNAMENT");
            // Settings are written first, through their own record, before the tournament buffer
            // is built.
            this.readWriteSettings((byte)1);
            // Fixed 7168-byte buffer. The whole tournament must fit in it, so growing any saved
            // array or team table reduces the spare room.
            BaseCanvas.writeBuffer = new byte[7168];
            BaseCanvas.writePos = 0;
            this.writeInt(this.playerTeam);
            this.writeInt(this.opponentTeam);
            this.writeByte(this.gameMode);
            this.writeInt(this.inningsRuns);
            this.writeInt(this.excludedIndex);
            this.writeInt(this.currentBowler);
            this.writeInt(this.previousBowler);
            this.debugTrace("tempPrevBowler write" + this.previousBowler);
            this.debugTrace("currentBowler write" + this.currentBowler);
            this.writeByte(this.strikerIndex);
            this.writeByte(this.nonStrikerIndex);
            this.writeByte(this.wicketsDown);
            this.writeByte(this.oversBowled);
            this.writeInt(this.currentFilter);
            this.writeInt(this.powerplayOvers);
            for (int i = 0; i < this.groupATeams.length; ++i) {
                this.writeInt(this.groupATeams[i]);
            }
            for (int i = 0; i < this.groupBTeams.length; ++i) {
                this.writeInt(this.groupBTeams[i]);
            }
            // Mirrors the load side: only row 0 of groupOpponents, 3 ints.
            for (int i = 0; i < 3; ++i) {
                this.writeInt(this.groupOpponents[0][i]);
            }
            for (int i = 0; i < this.groupBQualifiers.length; ++i) {
                this.writeInt(this.groupBQualifiers[i]);
            }
            this.writeInt(this.tournamentStage);
            this.writeBoolean(this.betweenSeriesMatches);
            this.writeInt(this.chosenPlayerTeam);
            this.writeInt(this.chosenOpponentTeam);
            this.debugTrace("here in write PLAYING_TEAM1" + this.chosenPlayerTeam);
            this.debugTrace("here in write PLAYING_TEAM2" + this.chosenOpponentTeam);
            // The phase-specific block must match the one the load switch expects for the same
            // tournamentStage; rebuildPairs has no counterpart here because it only rebuilds data.
            switch (this.tournamentStage) {
                case 0: {
                    this.writeByte(this.groupMatchIndex);
                    this.writeInt(this.groupWins);
                    break;
                }
                case 1: {
                    for (int i = 0; i < this.groupAQualifiers.length; ++i) {
                        this.writeInt(this.groupAQualifiers[i]);
                    }
                    break;
                }
                case 2: {
                    this.debugTrace("here in write TOURNAMENT_ROUND32");
                    for (int i = 0; i < this.finalTeams.length; ++i) {
                        this.writeInt(this.finalTeams[i]);
                    }
                    break;
                }
            }
            // Same 11-row limit as loading; rows 11 to 14 of these tables are never saved.
            for (int i = 0; i < 11; ++i) {
                for (int j = 0; j < this.bowlerStats[i].length; ++j) {
                    this.writeInt(this.bowlerStats[i][j]);
                }
            }
            for (int i = 0; i < 11; ++i) {
                for (int j = 0; j < this.batterStats[i].length; ++j) {
                    this.writeInt(this.batterStats[i][j]);
                }
            }
            // Same interleaving as the load loop, bounded by battingData[i].length for both the
            // batting and fielding pairs.
            for (int i = 0; i < 15; ++i) {
                for (int j = 0; j < GameData.battingData[i].length; ++j) {
                    this.writeInt(this.playerSquadBatting[i][j]);
                    this.writeInt(this.opponentSquadBatting[i][j]);
                }
                for (int j = 0; j < GameData.battingData[i].length; ++j) {
                    this.writeInt(this.playerSquadBowling[i][j]);
                    this.writeInt(this.opponentSquadBowling[i][j]);
                }
            }
            // Written before the optional block so the reader can decide whether to read
            // firstInningsLeaders and firstInningsScore.
            this.writeBoolean(this.secondInnings);
            if (this.secondInnings) {
                for (int i = 0; i < this.firstInningsLeaders.length; ++i) {
                    this.writeInt(this.firstInningsLeaders[i]);
                }
                this.writeInt(this.firstInningsScore[0]);
                this.writeInt(this.firstInningsScore[1]);
            }
            this.writeBoolean(this.ballHit);
            this.writeBoolean(this.ballMissed);
            this.writeInt(this.oversPerInnings);
            this.writeBoolean(this.extraTurn);
            this.writeInt(this.ballIndex);
            this.writeInt(this.isIndoor);
            this.writeInt(this.choice);
            this.writeInt(this.bgFrame);
            this.writeByte(this.fieldPreset);
            this.writeInt(hawkEye.pointCount);
            for (int i = 0; i < 10; ++i) {
                for (int j = 0; j < 8; ++j) {
                    this.writeInt(hawkEye.matchData[i][j]);
                }
            }
            this.writeBoolean(this.showFiftyCaption);
            this.writeBoolean(this.passedFifty);
            this.writeBoolean(this.showHundredCaption);
            this.writeBoolean(this.passedHundred);
            this.writeBoolean(this.show150Caption);
            this.writeBoolean(this.passed150);
            this.writeBoolean(this.show200Caption);
            this.writeBoolean(this.passed200);
            this.writeInt(this.captionTimer);
            // Only the part written so far has meaning. The buffer is dropped right after saving,
            // so the next save always allocates a fresh one.
            this.saveRecord(slot, BaseCanvas.writeBuffer);
            BaseCanvas.writeBuffer = null;
        }
    }

	/*
	 * Runs a cricket game's screens on a fixed 240x320 canvas. It saves and loads the whole match
	 * state to a numbered record slot, and the settings to record 5, always writing fields in the same
	 * order they are read back. It moves a camera over a tiled ground layer, first along a scripted
	 * intro pan and then following the ball or a drift motion, clamping it to the map edges. It also
	 * draws and handles the title, main and options menus and the player list rows. Most state sits in
	 * shared static and instance fields, and the SCREEN value picks which layout and tag rules apply.
	 */
	
	
	
	
	///////////// This is the main screens class

	public static Image screenImage;
	/**
	 * Starts at 4, so the first updateCamera call jumps straight to the end of the pan. Any value
	 * other than -1 keeps the camera in its scripted mode.
	 */
	private byte introPhase = 4;
	public int prevScreenX;
	public int cameraAngle = 90;
	public int mapCenterX = 0;
	public int targetX = 0;
	public int targetY = 0;
	/**
	 * Mode 0 loads record slot into the fields and mode 1 saves them; any other flag does nothing.
	 * Both branches must keep exactly the same field order and widths (int, byte, boolean), or
	 * every later field reads shifted data.
	 */
	public void readWriteSlot(byte availabilityflag, byte slot) {
        if (availabilityflag == 0) {
            // If the slot has no record, readBuffer is null and every field keeps its current
            // value.
            readBuffer = loadRecord(slot);
            readPos = 0;
            if (readBuffer != null) {
                playerTeam = readInt();
                opponentTeam = readInt();
                gameMode = readByte();
                inningsRuns = readInt();
                excludedIndex = readInt();
                currentBowler = readInt();
                previousBowler = readInt();
                strikerIndex = readByte();
                nonStrikerIndex = readByte();
                wicketsDown = readByte();
                oversBowled = readByte();
                currentFilter = readInt();
                powerplayOvers = readInt();
                for (int i = 0; i < drawOrder.length; i++) {
                    drawOrder[i] = readInt();
                }
                for (int i = 0; i < knockoutRound1Winners.length; i++) {
                    knockoutRound1Winners[i] = readInt();
                }
                for (int i = 0; i < knockoutSemiWinners.length; i++) {
                    knockoutSemiWinners[i] = readInt();
                }
                for (int i = 0; i < knockoutOpponents.length; i++) {
                    knockoutOpponents[i] = readInt();
                }
                knockoutRound = readByte();
                // Emits the loaded round number through debugTrace straight after reading it.
                // This consumes nothing from the buffer.
                debugTrace("WHICH_ROUND" + knockoutRound);
                betweenSeriesMatches = readBoolean();
                chosenPlayerTeam = readInt();
                chosenOpponentTeam = readInt();
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < bowlerStats[i].length; j++) {
                        bowlerStats[i][j] = readInt();
                    }
                }
                for (int i = 0; i < 11; i++) {
                    for (int j = 0; j < batterStats[i].length; j++) {
                        batterStats[i][j] = readInt();
                    }
                    // Refreshes each player's ratings from column 1 of the row just read, so it
                    // must follow that row's reads.
                    loadPlayerRatings(i, batterStats[i][1]);
                }
                for (int i = 0; i < 15; i++) {
                    // Batting order and opponentSquadBatting are interleaved per column, then playerSquadBowling
                    // and opponentSquadBowling, matching the write loop pair for pair.
                    for (int j = 0; j < GameData.battingData[i].length; j++) {
                        playerSquadBatting[i][j] = readInt();
                        opponentSquadBatting[i][j] = readInt();
                    }
                    for (int j = 0; j < GameData.battingData[i].length; j++) {
                        playerSquadBowling[i][j] = readInt();
                        opponentSquadBowling[i][j] = readInt();
                    }
                }
                secondInnings = readBoolean();
                // The ball sequence and the two ball counts are present only when the flag read
                // just before is true. The writer uses the same condition.
                if (secondInnings) {
                    for (int i = 0; i < firstInningsLeaders.length; i++) {
                        firstInningsLeaders[i] = readInt();
                    }
                    firstInningsScore[0] = readInt();
                    firstInningsScore[1] = readInt();
                }
                ballHit = readBoolean();
                ballMissed = readBoolean();
                oversPerInnings = readInt();
                extraTurn = readBoolean();
                ballIndex = readInt();
                isIndoor = readInt();
                choice = readInt();
                bgFrame = readInt();
                fieldPreset = readByte();
                // The hawkEye table is static, so loading a slot changes it for every instance.
                hawkEye.pointCount = readInt();
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 8; j++) {
                        hawkEye.matchData[i][j] = readInt();
                    }
                }
                showFiftyCaption = readBoolean();
                passedFifty = readBoolean();
                showHundredCaption = readBoolean();
                passedHundred = readBoolean();
                show150Caption = readBoolean();
                passed150 = readBoolean();
                show200Caption = readBoolean();
                passed200 = readBoolean();
                captionTimer = readInt();
            }
        } else if (availabilityflag == 1) { //SAVING
            System.out.println("In RMS WRITE KNOCK OUT");
            writeBuffer = new byte[7168];
            writePos = 0;
            // Saving the settings allocates its own buffer, writes record 5 and nulls writeBuffer.
            // That is why a fresh 7168-byte buffer has to be made straight after.
            readWriteSettings((byte) 1);
            writeBuffer = new byte[7168];
            writePos = 0;
            writeInt(playerTeam);
            writeInt(opponentTeam);
            writeByte(gameMode);
            writeInt(inningsRuns);
            writeInt(excludedIndex);
            writeInt(currentBowler);
            writeInt(previousBowler);
            writeByte(strikerIndex);
            writeByte(nonStrikerIndex);
            writeByte(wicketsDown);
            writeByte(oversBowled);
            writeInt(currentFilter);
            writeInt(powerplayOvers);
            for (int i = 0; i < drawOrder.length; i++) {
                writeInt(drawOrder[i]);
            }
            for (int i = 0; i < knockoutRound1Winners.length; i++) {
                writeInt(knockoutRound1Winners[i]);
            }
            for (int i = 0; i < knockoutSemiWinners.length; i++) {
                writeInt(knockoutSemiWinners[i]);
            }
            for (int i = 0; i < knockoutOpponents.length; i++) {
                writeInt(knockoutOpponents[i]);
            }
            writeByte(knockoutRound);
            writeBoolean(betweenSeriesMatches);
            writeInt(chosenPlayerTeam);
            writeInt(chosenOpponentTeam);
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < bowlerStats[i].length; j++) {
                    writeInt(bowlerStats[i][j]);
                }
            }
            for (int i = 0; i < 11; i++) {
                for (int j = 0; j < batterStats[i].length; j++) {
                    writeInt(batterStats[i][j]);
                }
            }
            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < GameData.battingData[i].length; j++) {
                    writeInt(playerSquadBatting[i][j]);
                    writeInt(opponentSquadBatting[i][j]);
                }
                for (int j = 0; j < GameData.battingData[i].length; j++) {
                    writeInt(playerSquadBowling[i][j]);
                    writeInt(opponentSquadBowling[i][j]);
                }
            }
            // The flag goes first so the reader knows whether the optional block follows.
            writeBoolean(secondInnings);
            if (secondInnings) {
                for (int i = 0; i < firstInningsLeaders.length; i++) {
                    writeInt(firstInningsLeaders[i]);
                }
                writeInt(firstInningsScore[0]);
                writeInt(firstInningsScore[1]);
            }
            writeBoolean(ballHit);
            writeBoolean(ballMissed);
            writeInt(oversPerInnings);
            writeBoolean(extraTurn);
            writeInt(ballIndex);
            writeInt(isIndoor);
            writeInt(choice);
            writeInt(bgFrame);
            writeByte(fieldPreset);
            writeInt(hawkEye.pointCount);
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 8; j++) {
                    writeInt(hawkEye.matchData[i][j]);
                }
            }
            writeBoolean(showFiftyCaption);
            writeBoolean(passedFifty);
            writeBoolean(showHundredCaption);
            writeBoolean(passedHundred);
            writeBoolean(show150Caption);
            writeBoolean(passed150);
            writeBoolean(show200Caption);
            writeBoolean(passed200);
            writeInt(captionTimer);
            // The whole 7168-byte buffer is handed to saveRecord, including unused trailing bytes.
            // The reader stops after captionTimer, so those bytes are ignored.
            saveRecord(slot, writeBuffer);
            writeBuffer = null;
        }
    }
	/**
	 * Settings live in record 5, separate from the match slots. Mode 0 loads them if the record
	 * exists; mode 1 writes them in the same order.
	 */
	public void readWriteSettings(byte operation) {
        if (operation == 0) {
            readBuffer = loadRecord(5);
            readPos = 0;
            if (readBuffer != null) {
                tournamentInProgress = readBoolean();
                knockoutInProgress = readBoolean();
                tournamentSaveName = readString();
                knockoutSaveName = readString();
                foursHit = readInt();
                sixesHit = readInt();
                wicketsTaken = readInt();
                playCount = readInt();
                debugTrace("tourSavedSlot read " + tournamentSaveName);
                debugTrace("knockoutSavedSlot read" + knockoutSaveName);
            }
        } else if (operation == 1) {
            writeBuffer = new byte[1024];
            writePos = 0;
            writeBoolean(tournamentInProgress);
            writeBoolean(knockoutInProgress);
            // A null name is replaced with a single space before writing, which keeps writeString
            // off null and keeps the field non-null afterwards.
            if (tournamentSaveName == null) {
                tournamentSaveName = " ";
            }
            writeString(tournamentSaveName);
            if (knockoutSaveName == null) {
                knockoutSaveName = " ";
            }
            writeString(knockoutSaveName);

            writeInt(foursHit);
            writeInt(sixesHit);
            writeInt(wicketsTaken);
            writeInt(playCount);
            // Only passes the two names to debugTrace; nothing here touches the buffer.
            debugTrace("tourSavedSlot write  " + tournamentSaveName);
            debugTrace("knockoutSavedSlot write " + knockoutSaveName);
            saveRecord(5, writeBuffer);
            writeBuffer = null;
        }
    }
	/**
	 * Clears the whole 240x320 screen to black and draws the loading text with animated dots on
	 * each call.
	 */
	public void drawLoadingScreen(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        // Once frameTimer reaches exactly 70 it is bumped to 71, and from then on only the black
        // fill is drawn.
        if (frameTimer == 70) {
            frameTimer = 71;
        }
        if (frameTimer < 71) {
            drawMenuItem(g, getText(86), 120, 160, 17, 0, 3);
            // The dot string grows with dotCount: 0 shows nothing, 1 shows ".", 2 shows ".." and 3
            // shows "...".
            drawMenuItem(g, "...".substring(0, dotCount), 148, 160, 20, 0, 3);
            // dotCount cycles 0,1,2,3,0, so at 2 it becomes 3 and at 3 it resets to 0, and
            // substring never goes past the three dots.
            if (dotCount <= 2) {
                dotCount++;
            } else {
                dotCount = 0;
            }
        }
    }
	/**
	 * Moves the camera for one frame. The x and y parameters are not read. During the intro,
	 * cameraOffsetX/Y get absolute values; afterwards cameraX/Y first hold a per-frame delta that
	 * is added to the offsets.
	 */
	public void updateCamera(int x, int y) {
        int angle = computeBallAngle();
        // scripted pan towards the target while the intro phase is active
        if (introPhase != -1) {
            // Centre of the map in pixels; with tileWidth 8 and animMinX 60 this gives 480 >> 1 =
            // 240. Multiplication binds tighter than the shift.
            mapCenterX = tileWidth * animMinX >> 1;
            mapCenterY = tileWidth * animMinY >> 1;
            if (introPhase == 0) {
                // Subtracting 120 and 160 (half of the 240x320 screen) puts the target at the
                // centre of the view.
                cameraOffsetX = cameraX = targetX - 120;
                cameraOffsetY = cameraY = targetY - 160;
                cameraX = cameraOffsetX - (focusX - 120);
                cameraY = cameraOffsetY - (focusY - 160);
            } else if (introPhase == 1) {
                int distance = distanceBetween(mapCenterX, mapCenterY, targetX, targetY);
                cameraAngle = getAngle(mapCenterX, mapCenterY, targetX, targetY);
                distance += 10;
                // The pan advances the target 8 pixels per call until it reaches deviceWidth + 72
                // (120 - 48).
                if (targetX < deviceWidth + 120 - 48) {
                    targetX += 8;
                }
                cameraOffsetX = cameraX = targetX - 120;
                cameraOffsetY = cameraY = targetY - 160 + 2;
                cameraX = cameraOffsetX - (focusX - 120);
                cameraY = cameraOffsetY - (focusY - 160);
                // When the pan ends, this sets up the page icons, copies deviceLevel and
                // deviceSpeed into their working fields and moves to phase 2. In phase 2 later
                // calls only refresh mapCenterX/mapCenterY and return.
                if (targetX >= deviceWidth + 120 - 48) {
                    System.out.println(" STEEDYSTEAAAAAAAAAA 111111111");
                    pageMode = 1;
                    spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[36][0]);
                    spriteInstances[0][1].setAnimation(BATSMAN_ANIMS[36][0]);
                    deviceDepth = deviceLevel;
                    deviceRotation = deviceSpeed;
                    if (batterStats[0][2] == 1) {
                        spriteInstances[0][0].setFrame(0);
                    }
                    introPhase = 2;
                }
            } else if (introPhase == 4) {
                System.out.println(" STEEDYSTEAAAAAAAAAA 2222222");
                targetX = deviceWidth + 120 - 48;
                cameraOffsetX = cameraX = targetX - 120;
                cameraOffsetY = cameraY = targetY - 160 + 2;
                cameraX = cameraOffsetX - (focusX - 120);
                cameraY = cameraOffsetY - (focusY - 160);
                pageMode = 1;
                spriteInstances[0][0].setAnimation(BATSMAN_ANIMS[36][0]);
                spriteInstances[0][1].setAnimation(BATSMAN_ANIMS[36][0]);
                deviceDepth = deviceLevel;
                deviceRotation = deviceSpeed;
                if (batterStats[0][2] == 1) {
                    spriteInstances[0][0].setFrame(0);
                }
                introPhase = 5;
            }
            // Any intro phase returns here, so the ball-following code below runs only once
            // introPhase is -1.
            return;
        }
        // The previous frame's camera values are kept so the new motion can be added to them, or
        // restored if the camera is at an edge.
        prevScreenX = cameraX;
        prevScreenY = cameraY;
        // State 6 follows the ball at speed ballStats[0] along computeBallAngle(). A curve ball is raised
        // by the third column of its CURVE_SETTINGS row.
        if (actorTable[3][3] == 6) {
            cameraX = getCos(ballStats[0], angle);
            if (isCurveBall) {
                cameraY = getSin(ballStats[0], angle) - CURVE_SETTINGS[curveAmount][2];
            } else {
                cameraY = getSin(ballStats[0], angle);
            }
        } else if (actorTable[3][3] == 10) {
            throwTick++;
            cameraX = getCos(throwSpeed, throwAngle);
            if (isBallRising) {
                cameraY = getSin(throwSpeed, throwAngle);
            } else {
                cameraY = getSin(throwSpeed, throwAngle);
            }
            if (throwTick >= throwExtraX) {
                cameraX += throwStepX;
            }
            if (throwTick >= throwExtraY) {
                cameraY += throwStepY;
            }
        }
        // Away from the edge, the motion is added to the map offset and the screen camera. Once
        // clampCamera has set atEdge, the camera stays at its previous values.
        if (!atEdge) {
            cameraOffsetX += cameraX;
            cameraOffsetY += cameraY;
            cameraX += prevScreenX;
            cameraY += prevScreenY;
        } else {
            cameraX = prevScreenX;
            cameraY = prevScreenY;
        }
    }
	/**
	 * The camera moves only in states 6 or 10 or during the intro, not for shots 11 or 12 (a
	 * paused game shows screen 15, which does not draw the ground). Clamping always runs before the ground layer is placed, so the view never goes
	 * past the map.
	 */
	public void drawGroundLayer(Graphics g) {
        if ((actorTable[3][3] == 6 || actorTable[3][3] == 10 || introPhase != -1) && currentShot != 12 && currentShot != 11) {
            updateCamera(cameraOffsetX, cameraOffsetY);
        }
        clampCamera(cameraOffsetX, cameraOffsetY);
        mapView.setPosition(cameraOffsetX, cameraOffsetY);
        mapView.paint(g);
    }
	public void idleUpdate() {}
	/**
	 * Frame update of screen 14 after updateState: once the opening camera pan has ended
	 * (updateCamera set pageMode) the view is centred on the pitch and handed back to play, so
	 * updateState runs the actors; the first entry of a match (phase still 4) starts it.
	 */
	public void update() {
		if (pageMode != 0) {
			pageMode = 0;
			introPhase = -1;
			updateCameraDrag();
			atEdge = false;
		}
		if (phase != -1) {
			initMatch();
		}
		// A gathered ball (state 9) has no row case of its own: the fielders run on here until
		// the holder's throw puts the ball into state 10.
		if (actorTable[3][3] == 9) {
			updateFielders();
		}
	}
	public void drawOverlay(Graphics g) {}
	/**
	 * The differences are widened to long before squaring so large coordinates do not overflow
	 * int. For example, (0,0) to (3,4) gives 9 + 16 = 25, which is passed to sqrt.
	 */
	private int distanceBetween(int x1, int y1, int x2, int y2) {
        long xd = Math.abs(x1 - x2);
        long yd = Math.abs(y2 - y1);
        return (int) sqrt((xd * xd) + (yd * yd));
    }
	/**
	 * Keeps the 240x320 viewport inside the map of tileWidth*animMinX by tileHeight*animMinY
	 * pixels, and sets atEdge whenever it clamps. The parameters are not read. With a
	 * 480-pixel-wide map, an offset of 250 gives 250 + 240 >= 480, so it becomes 240.
	 */
	public void clampCamera(int px, int py) {
        if (cameraOffsetX < 0) { // clamp the camera to stay at left edge of map
            cameraOffsetX = 0;
            atEdge = true;
        } else if (cameraOffsetX + 240 >= tileWidth * animMinX) { // clamp
            // to stay
            // at
            // right
            // edge of
            // map
            cameraOffsetX = tileWidth * animMinX - 240;
            atEdge = true;
        }
        if (cameraOffsetY < 0) {
            cameraOffsetY = 0;
            atEdge = true;
        } else if (cameraOffsetY + 320 >= tileHeight * animMinY) {
            cameraOffsetY = tileHeight * animMinY - 320;
            atEdge = true;
        }
    }
	/**
	 * Maps piece code 2, 3, 0, 1 to frames 15, 16, 17, 18 of sprite sheet 9. Any other code draws
	 * nothing.
	 */
	public void drawArrowIcon(Graphics g, int a, int x, int y) {
        if (a == 2) {
            sprites[9].drawFrame(g, 15, x, y, 0);
        } else if (a == 3) {
            sprites[9].drawFrame(g, 16, x, y, 0);
        } else if (a == 0) {
            sprites[9].drawFrame(g, 17, x, y, 0);
        } else if (a == 1) {
            sprites[9].drawFrame(g, 18, x, y, 0);
        }
    }
	public void drawBackground(Graphics g) {
        // Drawn at minus the camera position, so the backdrop scrolls against camera movement.
        // bgFrame picks which frame starting at 0.
        sprites[3].drawFrame(g, 0 + bgFrame, 0 - cameraX, 0 - cameraY, 0);
    }
	public void drawFrame(Graphics g) {
        sprites[3].drawFrame(g, 3, 120 - cameraX, 266 - cameraY, 0);
    }
	/**
	 * Draws the text entries first..last as rows; highlight is an index relative to first. Screen
	 * 25 uses a tighter 19-pixel pitch at x = 2, starting one row higher; other screens use
	 * 20-pixel rows at x = 24.
	 */
	private void drawPlayerList(Graphics g, int first, int last, int width, int highlight) {
        int rowHeight = 20;
        int extra2 = 0;
        int topY = 63;
        for (int i = first; i <= last; i++) {
            String s = getText(i);
            if (SCREEN == 25) {
                drawMenuItem(g, s, 2, topY + 4 + ((i - 1) - first) * (rowHeight - 1), width, highlight == (i - first) ? 1 : 0, 2);
            } else {
                drawMenuItem(g, s, 24, topY + 2 + (i - first) * rowHeight, width, highlight == (i - first) ? 1 : 0, 1);
            }
            // On screen 21 each row gets a tag after its name. "(C/WK)" is used when the row's
            // opponentSquadBatting id matches the row picked by teamRowIndex[opponentTeam] and the row's
            // opponentSquadBowling[4] is 1; otherwise only one of the two tags is shown, or none.
            if (SCREEN == 21) {
                // Rows are indexed by i - first, so first must be chosen so this stays within the
                // 15 team rows.
                if (opponentSquadBatting[i - first][0] == opponentSquadBatting[teamRowIndex[opponentTeam]][0]
                        && opponentSquadBowling[i - first][4] == 1) {
                    drawMenuItem(g, "(C/WK)", 24 + textWidth(s) + 3, topY + 2 + extra2 + (i - first) * rowHeight, 20, 1, 4);
                } else {
                    if (opponentSquadBatting[i - first][0] == opponentSquadBatting[teamRowIndex[opponentTeam]][0]) {
                        drawMenuItem(g, "(C)", 24 + textWidth(s) + 3, topY + 2 + extra2 + (i - first) * rowHeight, 20, 1, 4);
                    } else if (opponentSquadBowling[i - first][4] == 1) {
                        drawMenuItem(g, "(WK)", 24 + textWidth(s) + 3, topY + 2 + extra2 + (i - first) * rowHeight, 20, 1, 4);
                    }
                }
            }
        }
    }
	/**
	 * Draws one row: a is the row index, b the text id, c the width and d the highlighted
	 * position. The highlight flag compares d with a - b, so it depends on the caller's pairing of
	 * row and text id.
	 */
	private void drawListItem(Graphics g, int a, int b, int c, int d) {
        int extra = 0;
        int rowHeight = 20;
        int topY = 63;
        switch (SCREEN) {
            case 22:
                String s3 = getText(b);
                // On screen 22, an enabled row gets style 7 when placingSubstitute is set. Otherwise
                // the style is 2 for the row equal to d and 1 for the rest.
                if (placingSubstitute && isRowDisabled(a)) {
                    drawMenuItem(g, s3, 24, topY + 2 + a * rowHeight, c, d == a - b ? 1 : 0, 7);
                } else {
                    drawMenuItem(g, s3, 24, topY + 2 + a * rowHeight, c, d == a - b ? 1 : 0, d == a ? 2 : 1);
                }
                // Same captain and keeper tagging as drawPlayerList, but using playerSquadBatting
                // against teamRowIndex[playerTeam] and playerSquadBowling column 4.
                if (playerSquadBatting[a][0] == playerSquadBatting[teamRowIndex[playerTeam]][0]
                        && playerSquadBowling[a][4] == 1) {
                    drawMenuItem(g, "(C/WK)", 24 + textWidth(s3) + 3 - extra / 2, topY + 2 + extra + a * 20, 20, d == (a - b) ? 1 : 0, 4);
                } else if (playerSquadBatting[a][0] == playerSquadBatting[teamRowIndex[playerTeam]][0]) {
                    drawMenuItem(g, "(C)", 24 + textWidth(s3) + 3 - extra / 2, topY + 2 + extra + a * 20, 20, d == a - b ? 1 : 0, 4);
                } else if (playerSquadBowling[a][4] == 1) {
                    drawMenuItem(g, "(WK)", 24 + textWidth(s3) + 3 - extra / 2, topY + 2 + extra + a * 20, 20, d == a - b ? 1 : 0, 4);
                }
                break;
            case 25:
            // Screens 25 and 51 use the compact 19-pixel pitch, starting one row up, with no
            // highlight.
            case 51:
                String s = getText(b);
                drawMenuItem(g, s, 24, topY + 6 + (a - 1) * (rowHeight - 1), c, 0, 1);
                break;
            case 24:
                String s2 = getText(b);
                drawMenuItem(g, s2, 24, topY + 2 + a * rowHeight, c, d == a - b ? 1 : 0, d == a ? 2 : 1);
                break;
            case 26:
                String s1 = getText(b);
                // In game mode 0 the highlight follows currentBowler instead of the d argument.
                if (gameMode == 0) {
                    drawMenuItem(g, s1, 24, topY + 2 + a * rowHeight, c,
                            currentBowler == (a - b) ? 1 : 0, currentBowler == a ? 1 : 2);
                } else {
                    drawMenuItem(g, s1, 24, topY + 2 + a * rowHeight, c,
                            d == (a - b) ? 1 : 0, d == a ? 1 : 2);
                }
                break;
            default:
                s3 = getText(b);
                drawMenuItem(g, s3, 24, topY + 2 + a * rowHeight, c, d == a - b ? 1 : 0, d == a ? 2 : 1);
                break;
        }
    }
	/**
	 * a is the last menu index: 2 when a saved tournament exists (continue, new, load),
	 * otherwise 1 (new, load). The menu list starts one text id earlier when the extra
	 * "continue" entry is shown.
	 */
	public void paintTournamentMenu(Graphics g) {

        fillBackground(g);
        int a;
        if (tournamentInProgress) {
            a = 2;
        } else {
            a = 1;
        }
        if (tournamentInProgress) {
            paintMenuList(g, 21, 23, 17, menuCursor);
        } else {
            paintMenuList(g, 22, 23, 17, menuCursor);
        }
        if (isUpPressed()) {
            menuCursor = previousIndex(a);
            menuFeedback(450);
        } else if (isDownPressed()) {
            menuCursor = nextIndex(a);
            menuFeedback(460);
        } else if (isConfirmPressed() || isSelectPressed()) {
            if (!tournamentInProgress) {
                switch (menuCursor) {
                    case 0: // New Tourney
                        SCREEN = 33;
                        break;
                    case 1: // load
                        saveReturnTarget = 1;
                        SCREEN = 57;
                        break;
                }
            } else {
                switch (menuCursor) {
                    case 0: // continue
                        // Loads the saved tournament before switching screens, so the next screen
                        // opens with restored state.
                        saveOrLoadTournament((byte) 0, (byte) 3);
                        SCREEN = 56;
                        break;
                    case 1: // new tourney
                        SCREEN = 58;
                        break;
                    case 2: // load
                        saveReturnTarget = 1;
                        SCREEN = 57;
                        break;
                }
            }
            // Runs after any confirm, even when the cursor matched no case.
            menuFeedback(460);
        } else if (isBackPressed()) {
            SCREEN = 6;
            menuFeedback(470);
        }
    }
	/**
	 * Mirrors the tournament menu, but a saved match is signalled by knockoutInProgress and "continue" reloads
	 * match slot 1 through readWriteSlot.
	 */
	public void paintKnockoutMenu(Graphics g) {

        fillBackground(g);
        int a;
        if (knockoutInProgress) {
            a = 2;
        } else {
            a = 1;
        }
        if (knockoutInProgress) {
            paintMenuList(g, 25, 27, 17, menuCursor);
        } else {
            paintMenuList(g, 26, 27, 17, menuCursor);
        }
        if (isUpPressed()) {
            menuCursor = previousIndex(a);
            menuFeedback(450);
        } else if (isDownPressed()) {
            menuCursor = nextIndex(a);
            menuFeedback(460);
        } else if (isConfirmPressed() || isSelectPressed()) {
            if (knockoutInProgress) {
                switch (menuCursor) {
                    case 0: // continue
                        readWriteSlot((byte) 0, (byte) 1);
                        SCREEN = 56;
                        break;
                    case 1: // new match
                        SCREEN = 58;
                        break;
                    case 2: // load
                        saveReturnTarget = 1;
                        SCREEN = 57;
                        break;
                }
            } else {
                switch (menuCursor) {
                    case 0:
                        // With no saved match, starting new first calls resetRank before opening
                        // screen 33.
                        resetRank();
                        SCREEN = 33;

                        break;
                    case 1: // load
                        saveReturnTarget = 1;
                        SCREEN = 57;
                        break;
                }
            }
            menuFeedback(460);
        } else if (isBackPressed()) {
            SCREEN = 6;
            menuFeedback(470);
        }
    }
	public void drawTossChoice(Graphics g) {

        // Centres frame 35 of sheet 9 vertically on the 320-pixel screen. Text rows then sit 19
        // pixels apart below baseY.
        int baseY = 160 - sprites[9].getFrame(35).getHeight(0) / 2;
        fillBackground(g);
        paintPlaceholder(g, 120 + menuCursor * (lastTextHeight + 10));
        sprites[9].drawFrame(g, 35, 0, baseY - 5, 0);
        drawMenuItem(g, getText(294 + playerTeam), 120, baseY, 17, 0, 8);
        drawMenuItem(g, getText(306), 120, baseY + 19, 17, 0, 3);
        drawMenuItem(g, getText(310), 120, baseY + 38, 17, 0, 3);
        for (int i = 0; i < 2; i++) {
            // The two options sit at baseY + 58 and baseY + 76; the highlight below frames
            // whichever one menuCursor (0 or 1) points at.
            drawMenuItem(g, getText(88 + i), 120, i == 0 ? baseY + 1 + 57 : baseY + 76, 17, 0, 8);
        }
        byte blinkFrame = (byte) getBlinkFrame();
        g.setColor(255, 255, 255);
        drawHighlight(g, 100, menuCursor == 0 ? baseY + 57 - 1 : baseY - 1 + 76, 40, blinkFrame);
    }
	/**
	 * Blink phase for highlights: 0 for four calls, then 1 for four, stepping blinkCounter.
	 */
	public int getBlinkFrame() {
        blinkCounter = (blinkCounter + 1) & 31;
        return (blinkCounter >> 2) & 1;
    }
	/**
	 * Outlines one text row w pixels wide from (x, y) in the current colour, on blink phase 0 only.
	 */
	public void drawHighlight(Graphics g, int x, int y, int w, byte frame) {
        if (frame == 0) {
            g.drawRect(x, y, w, getLineHeight() + 2);
        }
    }
	public void paintReviewPrompt(Graphics g) {
        g.setColor(0x73A500);
        g.fillRect(0, 0, getWidth(), getHeight());
        paintDialogText(g, 447);
    }
	/**
	 * Steps back from teamPickCursor and wraps to x at 0. For example, with x = 3, 0 gives 3 and 2
	 * gives 1.
	 */
	public final int prevIndex(int x) {
        return teamPickCursor > 0 ? teamPickCursor - 1 : x;
    }
	/**
	 * Steps forward from teamPickCursor and wraps to 0 once it reaches x. For example, with x = 3,
	 * 3 gives 0 and 1 gives 2.
	 */
	public final int nextIndex2(int x) {
        return teamPickCursor < x ? teamPickCursor + 1 : 0;
    }
	public void drawCorners(Graphics g) {
        sprites[9].drawFrame(g, 51, 0, 0, 0);
        // Frame 52 is drawn at x = 240, the right edge of the 240-pixel screen.
        sprites[9].drawFrame(g, 52, 240, 0, 0);
    }

	/*
	 * Runs the screens of a tournament mode: choosing the player's team, drawing eight teams into two
	 * groups of four or a knockout bracket, moving the player through group, semi-final and final
	 * opponents, and showing option, confirmation and squad-stat screens. drawTeams puts the player's
	 * team first in drawOrder; buildBracket then splits that order into groupATeams and groupBTeams and
	 * builds round-robin fixture tables, while rankTeams picks knockout winners from the same order.
	 * advanceStage moves tournamentStage and groupMatchIndex forward and sets chosenOpponentTeam, the next opponent,
	 * which paintStage and paintDrawResult show. Several paint methods also poll the select and
	 * confirm keys and switch SCREEN when pressed, so painting drives screen changes. State is shared
	 * through public and static fields rather than parameters.
	 */

	public static int gameTick = 0;
	public static int pendingSelect = 0;
	public static int pendingConfirm = 0;
	// =========================================================================
	// =============================== PAINTERS  ===============================
	// =========================================================================
	public void paintTrainingTeams(Graphics g) {
		fillBackground(g);
		int topY = 128;
		drawCorners(g);
		// Draw Team Icons
		int width=sprites[9].getFrame(50).getWidth(0);
		int height=sprites[9].getFrame(50).getHeight(0);
		// Icons sit width+15 pixels either side of x 120 and are centred on y 160, the right one
		// with transform 2; width 40 and height 30 give x 65 and 175 at y 145.
		sprites[9].drawFrame(g,50,120-width-15,160-(height>>1),0);
		sprites[9].drawFrame(g,50,120+width+15,160-(height>>1),2);
		sprites[9].drawFrame(g, 53, 120, 152, 0);
		spriteInstances[22][0].advance(frameTime);
		spriteInstances[22][0].setX(53);
		spriteInstances[22][0].setY(151);
		spriteInstances[22][0].paint(g);

		spriteInstances[22][1].advance(frameTime);
		spriteInstances[22][1].setX(145);
		spriteInstances[22][1].setY(151);
		spriteInstances[22][1].paint(g);
		
		// Opponent's name goes over the right icon at x 170, the player's team over the left at x
		// 70.
		drawMenuItem(g, getText(285 + chosenOpponentTeam), 170, topY-8, 17, 0x0, 3);
		drawMenuItem(g, getText(285 + chosenPlayerTeam),70,topY-8,17,0x0,3);

		drawMenuItem(g,getText(250), 44, 6,17,0,2);
		drawMenuItem(g,getText(249), 190, 6,17,0,2);

	}
	/**
	 * Same layout as paintTrainingTeams, but names playerTeamChoice and cursorB and adds two selector
	 * boxes per side.
	 */
	public void paintFriendlyTeams(Graphics g) {
		fillBackground(g);
		drawCorners(g);
		int width=sprites[9].getFrame(50).getWidth(0);
		int height=sprites[9].getFrame(50).getHeight(0);
		// Draw Team Icons
		sprites[9].drawFrame(g,50,120-width-15,160-(height>>1),0);
		sprites[9].drawFrame(g,50,120+width+15,160-(height>>1),2);
		sprites[9].drawFrame(g, 53, 120, 152, 0);

		spriteInstances[22][1].advance(frameTime);
		spriteInstances[22][1].setX(145);
		spriteInstances[22][1].setY(151);
		spriteInstances[22][1].paint(g);
		if(playerTeamChoice != playerTeamChoice)
			spriteInstances[22][0].setAnimation(0 + playerTeamChoice);
		if(cursorB != cursorB)
			spriteInstances[22][1].setAnimation(0 + cursorB);
		spriteInstances[22][0].advance(frameTime);
		spriteInstances[22][0].setX(53);
		spriteInstances[22][0].setY(151);
		spriteInstances[22][0].paint(g);
//		Draw boxes (unselected)
		sprites[9].drawFrame(g, 67, 66, 122, 0); 
		sprites[9].drawFrame(g, 67, 66, 197, 1); 
		// activeCursor picks which side gets highlight frame 68; its moved flag chooses the top
		// box at y 122 over the bottom one at y 197.
		if (activeCursor == 0)
		{
			// Draw selected box
			if (cursorAMoved)
				sprites[9].drawFrame(g, 68, 66, 122, 0);
			else
				sprites[9].drawFrame(g, 68, 66, 197, 1);
		}
		sprites[9].drawFrame(g, 67, 150, 122, 0); 
		sprites[9].drawFrame(g, 67, 150, 197, 1); 
		if (activeCursor == 1)
		{
			if (cursorBMoved)
				sprites[9].drawFrame(g, 68, 150, 122, 0);
			else
				sprites[9].drawFrame(g, 68, 150, 197, 1);
		}
		drawMenuItem(g, getText(285 + playerTeamChoice), 70, 103, 17, 0x0, 3);
		drawMenuItem(g, getText(285 + cursorB), 170, 103, 17, 0x0, 3);

		drawMenuItem(g,getText(250), 44, 6,17,0,2);
		drawMenuItem(g,getText(249), 190, 6,17,0,2);
	}
	/**
	 * Splits the drawn teams into the two groups and builds the group fixtures.
	 */
	public void buildBracket() {
		// Clears the result count and stage so a new bracket always starts in the group stage.
		groupWins = 0;
		tournamentStage = 0;
		// Reads drawOrder as left by drawTeams, so that must run first.
		for(int i = 0; i<groupATeams.length;i++)
			groupATeams[i]=drawOrder[i];
		for(int i = 0; i<groupBTeams.length;i++)
			groupBTeams[i]=drawOrder[i+4];
		// Opponents of the player's team in the group stage
		for(int i=0; i<3;i++)
			groupOpponents[0][i] = groupATeams[i+1];
		// Trace for six rows: rem 0 gives 0v1, 1 gives 1v3, 2 gives 0v2, 3 gives 1v2, 4 gives 0v3,
		// and the last row 2v3, so each group plays all six pairs and the team at index 0 plays in
		// rows 0, 2 and 4.
		int fwdA=0,backA=4;
		for(int rem=0;rem!=groupAFixtures.length;rem++)
		{
			if(rem % 2 == 0)
			{
				fwdA++;
				groupAFixtures[rem][0] = groupATeams[0];
				groupAFixtures[rem][1] = groupATeams[fwdA];
				groupBFixtures[rem][0] = groupBTeams[0];
				groupBFixtures[rem][1] = groupBTeams[fwdA];
			}
			else
			{
				if (rem<groupAFixtures.length-1)
				{
					backA--;
					groupAFixtures[rem][0] = groupATeams[1];
					groupAFixtures[rem][1] = groupATeams[backA];
					groupBFixtures[rem][0] = groupBTeams[1];
					groupBFixtures[rem][1] = groupBTeams[backA];
				}
				else
				{			
					groupAFixtures[rem][0]=groupATeams[2];
					groupAFixtures[rem][1]=groupATeams[3];
					groupBFixtures[rem][0]=groupBTeams[2];
					groupBFixtures[rem][1] = groupBTeams[3];
				}
			}
		}
		// Now set team to first opponent of the group
		chosenOpponentTeam = groupOpponents[tournamentStage][0];
		// Pick two neighbouring teams of the other group
		int botTm=randomRange(1,3);
		// botTm-1 sits one below botTm, so with botTm from 1 to 3 both indexes stay within
		// groupBTeams.
		groupBQualifiers[0] = groupBTeams[botTm];
		groupBQualifiers[1] = groupBTeams[botTm-1];
	}
	/**
	 * Rebuilds both fixture tables from the current groupATeams and groupBTeams with the same loop
	 * as buildBracket, leaving stage, results and opponents untouched.
	 */
	public void rebuildPairs()
	{
		int fwdA=0,backA=4;
		for(int rem=0;rem!=groupAFixtures.length;rem++)
		{
			if(rem % 2 == 0)
			{
				fwdA++;
				groupAFixtures[rem][0] = groupATeams[0];
				groupAFixtures[rem][1] = groupATeams[fwdA];
				groupBFixtures[rem][0] = groupBTeams[0];
				groupBFixtures[rem][1] = groupBTeams[fwdA];
			}
			else
			{
				if (rem<groupAFixtures.length-1)
				{
					backA--;
					groupAFixtures[rem][0] = groupATeams[1];
					groupAFixtures[rem][1] = groupATeams[backA];
					groupBFixtures[rem][0] = groupBTeams[1];
					groupBFixtures[rem][1] = groupBTeams[backA];
				}
				else
				{			
					groupAFixtures[rem][0]=groupATeams[2];
					groupAFixtures[rem][1]=groupATeams[3];
					groupBFixtures[rem][0]=groupBTeams[2];
					groupBFixtures[rem][1] = groupBTeams[3];
				}
			}
		}
	}
	/**
	 * Controls rounds and group. Picks the next opponent for the group,
	 * semi final and final stages.
	 */
	public void advanceStage()
	{
	handleMenuInput();
		// Group stage finished
		if(groupMatchIndex==2&&tournamentStage==0)
		{
			// groupMatchIndex 2 means the third group match has been reached; two or more results move
			// the player on.
			if (groupWins>=2)
			{
				// With 2 the player takes slot 1 and a random rival slot 0; with 3 the slots swap,
				// so the player meets a different groupBQualifiers team.
				if (groupWins==2)
				{
					groupAQualifiers[0] = groupATeams[randomRange(1,3)];
					groupAQualifiers[1] = groupATeams[0];
				}else
					if (groupWins==3)
					{
						groupAQualifiers[1] = groupATeams[randomRange(1,3)];
						groupAQualifiers[0] = groupATeams[0];
					}
				tournamentStage=1;
			}
			else
			{
				// Has not earned enough wins to continue
				tournamentInProgress = false;
				betweenSeriesMatches = false;
				// Sets the end screen without returning, so the switch below still runs with
				// tournamentStage 0.
				SCREEN = 4;
			}
		}
		
		switch(tournamentStage)
		{
			case 0: // Group stage
				if (groupMatchIndex<2)
					groupMatchIndex++;
				// buildBracket already chose opponent [0][0]; each call bumps groupMatchIndex first,
				// giving [0][1] then [0][2], and it then stays at 2. Only row 0 of groupOpponents is
				// filled.
				chosenOpponentTeam = groupOpponents[tournamentStage][groupMatchIndex];
				break;
			case 1: // Semi final
				// Semi-finals pair groupAQualifiers[0] with groupBQualifiers[1] and groupAQualifiers[1] with
				// groupBQualifiers[0], so the opponent follows the player's slot.
				if(groupAQualifiers[0]==chosenPlayerTeam)
					chosenOpponentTeam = groupBQualifiers[1];
				else
					chosenOpponentTeam = groupBQualifiers[0];
				break;
			case 2: // Final
				finalTeams[0]=chosenPlayerTeam;
				short chosenTm = randomRange(0,1);
				// The final opponent is a random team from the other semi-final, the one the
				// player was not in.
				if (groupAQualifiers[0]==chosenPlayerTeam)
					finalTeams[1]= (chosenTm==0)?groupBQualifiers[0]:groupAQualifiers[1];
				else
					finalTeams[1]=(chosenTm==0)?groupBQualifiers[1]:groupAQualifiers[0];
				chosenOpponentTeam = finalTeams[1];
				break;
			default:
				// Any stage past the final ends the tournament and returns before chosenOpponentTeam
				// changes.
				tournamentInProgress = false;
				betweenSeriesMatches = false;
				SCREEN = 4;
				return;
		}
	}
	public void paintStage(Graphics g)
	{
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);	
		int screenTop=20;
		int drawY=30;
		// Horizontal and vertical offsets of the layout
		int Xx1=0;
		// Xx1 and Xx2 stay 0, so every offset built from them drops out.
		int Xx2=0;
		sprites[9].drawFrame(g, 35,0,drawY,0);
		for (short lft=0; lft!=2; lft++)
		{
			drawMenuItem(g, getText(346 + lft), (lft==0)?70:170, screenTop+19-Xx2, 17, 0,3);
		}
			for (short i=0; i!=4; i++)
			{
				sprites[9].drawFrame(g, 24,Xx1+40, screenTop+38+i*19-2-Xx2,0);
				sprites[9].drawFrame(g, 24,Xx1+40+100, screenTop+38+i*19-2-Xx2,0);
				// The left column lists the player's group, its first row (the player's team) in
				// style 3.
				drawMenuItem(g, getText(285+groupATeams[i]), 70, screenTop + 38 + i*19-Xx2, 17, 1, (i==0)?3:2);
				drawMenuItem(g, getText(285+groupBTeams[i]), 170, screenTop + 38 + i*19-Xx2, 17, 1, 2);
			}
		switch(tournamentStage)
		{
		case 0:
			// Title
			drawMenuItem(g, getText(346), 100, 145, 17, 1, 3);
			drawMenuItem(g, getText(347), 195, 145, 17, 1, 3);
			// Runs one row more than the fixtures: stage 0 puts a box at y 143 behind the titles,
			// then rows at 162, 181 and so on back the six fixtures, whose text sits 3 pixels
			// lower.
			for (int stage=0; stage!=groupAFixtures.length+1;stage++)
			{
				int drw=157+(stage-1)*19;
				drw=drw+5;
				g.setColor(0xffffff);
				for(int clm=0;clm!=2;clm++)
					BaseCanvas.fillBox(g, 60+(clm*90), drw, 89, 18);
				BaseCanvas.fillBox(g, 2, drw, 59, 18);
			}
			// Highlight the row of the current group match
			int emphasize=0;
			// groupMatchIndex 0, 1 and 2 map to rows 0, 2 and 4, the player's three fixtures as built
			// by buildBracket.
			switch(groupMatchIndex)
			{
				case 0:
					emphasize=0;
					break;
				case 1: 
					emphasize=2;
					break;
				case 2:
					emphasize=4;
					break;
			}
			for (int stage=0; stage!=groupAFixtures.length;stage++)
			{
				// Match numbers run 1 to 6 for the group fixtures.
				drawMenuItem(g, getText(354) + (stage + 1), 17-((Xx1/3)*2), 160+stage*19+5, 20, stage==emphasize?0:1, 3);
				drawMenuItem(g, getText(285+groupAFixtures[stage][0]) + " vs " + getText(285+groupAFixtures[stage][1]), 102-((Xx1/3)*2), 160+stage*19+5, 17, stage==emphasize?0:1, 3);
				drawMenuItem(g, getText(285+groupBFixtures[stage][0]) + " vs " + getText(285+groupBFixtures[stage][1]), 197-((Xx1/3)*2), 160+stage*19+5, 17, stage==emphasize?0:1, 3);
			}
			break;
		case 1: // Semi finals
			for (short hgt=0; hgt!=3;hgt++)
			{
				int drw=157+hgt*19;
				g.setColor(0xffffff);
				BaseCanvas.fillBox(g, 90, drw, 120, 18);
				BaseCanvas.fillBox(g, 30, drw, 60, 18);
			}
			drawMenuItem(g, getText(351), 150, 160, 17, 0,3);
			drawMenuItem(g, getText(285+groupAQualifiers[0]) + " vs " + getText(285+groupBQualifiers[1]), 150, 179, 17, groupAQualifiers[0]==chosenPlayerTeam?0:1, 3);
			drawMenuItem(g, getText(285+groupAQualifiers[1]) + " vs " + getText(285+groupBQualifiers[0]), 150, 198, 17, groupAQualifiers[1]==chosenPlayerTeam?0:1, 3);
			for (int pair=0; pair!=2;pair++)
			{
				// Semi-finals are numbered groupAFixtures.length + pair + 2, which gives 8 and 9.
				drawMenuItem(g, getText(354) + (groupAFixtures.length + pair + 2), 60, 179+pair*19, 17, 1, 3);
			}
			break;
		case 2: // Final
			for (short col=0; col!=2;col++)
			{
				int drw=157+col*19;
				g.setColor(0xffffff);
				BaseCanvas.fillBox(g, 90, drw, 120, 18);
				BaseCanvas.fillBox(g, 30, drw, 60, 18);
			}
			drawMenuItem(g, getText(353), 150, 160, 17, 0,3);
			if (tournamentStage==2)
			{
				drawMenuItem(g, getText(285+finalTeams[0]) + " VS " + getText(285+finalTeams[1]), 150, 179, 17, groupAQualifiers[0]==chosenPlayerTeam?0:1, 3);
			}
			else
			{
				drawMenuItem(g, getText(356) + " VS " + getText(357), 150, 179, 17, groupAQualifiers[0]==chosenPlayerTeam?0:1, 3);
			}
			// The final is numbered 11.
			drawMenuItem(g, getText(354) + 11, 60, 179, 17, 1, 3);
			break;
		default:
			break;
		}
		// Current stage and next match
		if (tournamentStage!=2)
		{
			// Shows text 350+tournamentStage as the stage name with the next match under it; skipped in
			// the final, whose match is already listed above.
			drawMenuItem(g, getText(350 + tournamentStage), 120, 280, 17, 0, 3);
			drawMenuItem(g, getText(285+chosenPlayerTeam) + " VS " + getText(285+chosenOpponentTeam), 120, 295, 17, 1, 3);
		}
		// Input is read while painting, so one press here starts the next match and leaves this
		// screen.
		if ((isSelectPressed() || isConfirmPressed()))
		{
			selectTeams();
			// Copies column 0 of the 15-row block of battingData for playerTeam into groupTeams.
			for (int i = 0; i != 15; i++)
				groupTeams[i] = battingData[playerTeam*15 + i][0];
			SCREEN = 22;
			setSoftKeys(1);
			menuFeedback(68);
			return;
		}
}
	/**
	 * Puts the tournament back at the first group match with no results.
	 */
	public void resetStage()
	{
		groupMatchIndex=0;
		tournamentStage=0;
		groupWins=0;
	}
	/**
	 * Draws the remaining teams in random order after the player's team.
	 */
	public void drawTeams()
	{
		int oldTm;
		// The player's team is marked drawn and always fills slot 0.
		drawn[oldTm=chosenPlayerTeam]=true;
		drawOrder[0]=oldTm;
		// Needs drawing set to true, or nothing is drawn; confirmStep should start at 1, or slot 0
		// gets overwritten.
		for(;drawing;) 
		{
		drawPick = randomRange(0,7);
		// An already drawn team is rejected and a new pick is made, so no team appears twice.
		if(drawn[drawPick])
		{
			drawPick = randomRange(0,7);
			continue;
		}
		else
			drawn[drawPick]=true;	
		drawOrder[confirmStep]=drawPick;
		confirmStep++;
		// Stops once slot 7 is filled; from confirmStep 1 that is seven accepted picks, one per
		// other team, so the loop ends only after randomRange has returned every undrawn index.
		if(confirmStep>7) {drawing=false;break;}
		}	
	}
	/**
	 * Picks the teams that advance in each round of the knockout draw.
	 */
	public void rankTeams()
	{
		// The player's team always wins its first-round pair (slots 0 and 1) and reaches the final
		// side.
		knockoutRound1Winners[0]=drawOrder[0];
		knockoutSemiWinners[0]=drawOrder[0];
		// For p 1 to 3 a coin picks the winner of slots 2p and 2p+1: slots 2/3, 4/5 and 6/7.
		for (int p=1;p!=4;p++)
			knockoutRound1Winners[p] = (randomRange(1,4) % 2 == 0) ? drawOrder[2*p] : drawOrder[2*p+1];
		// Pick advanced team
		knockoutSemiWinners[1]=(randomRange(1,4) % 2 == 0) ? knockoutRound1Winners[2] : knockoutRound1Winners[3];
		// Opponents of the player's team in each round
		knockoutOpponents[0]=drawOrder[1];
		// Opponents by round: drawOrder[1] first, then knockoutRound1Winners[1] (winner of slots 2/3), then
		// knockoutSemiWinners[1] in the final.
		knockoutOpponents[1]=knockoutRound1Winners[1];
		knockoutOpponents[2]=knockoutSemiWinners[1];
	}
	/**
	 * Team Selection Menu. Allows user to choose a team from the roster.
	 */
	public void paintTeamPick(Graphics g)
	{
		fillBackground(g);
		paintHeaderB(g);
		sprites[9].drawFrame(g, 66,0,0,0);
		int originX=55,originY=233;
		drawMenuItem(g, getText(294+teamPickCursor), 120, originY-153, 17, 0x0, 3);
		// Painting sets the shown team as the player's team on every frame.
		chosenPlayerTeam = teamPickCursor;
		spriteInstances[9][1].advance(frameTime);
		// originY is 233, so x is 55 + (teamPickCursor % 4) * 32; team 6 gives 55 + 2*32 = 119.
		spriteInstances[9][1].setX(originX + (originY==0?teamPickCursor*32:(teamPickCursor%4)*32));
		spriteInstances[9][1].setY(originY + menuCursor*19);
		spriteInstances[9][1].paint(g);
		if(teamPickCursor != teamPickCursor)
			spriteInstances[22][0].setAnimation(0 + teamPickCursor);
		spriteInstances[22][0].advance(frameTime);
		spriteInstances[22][0].setX(99);
		spriteInstances[22][0].setY(140);
		spriteInstances[22][0].paint(g);
	}
	/**
	 * Knockout draw: unknown winners are shown as "?" until their round is reached.
	 */
	public void paintDrawResult(Graphics g)
	{
	    int drawY = 12;
	    // innerY is used as the x of the team column, not a y value.
	    int innerY = 29;

		fillBackground(g);
		sprites[9].drawFrame(g, 25,0,0,0);
		// Eight names 38 pixels apart: y 12, 50, and so on up to 278.
		for (int x=0; x!=8; ++x)
		{
			drawMenuItem(g, getText(285 + drawOrder[x]), innerY, drawY + x*38, 17, 0, 2);
		}
		// Each winner sits halfway between its pair: gr 0 at y 31, between 12 and 50, and each
		// next one 76 lower.
		for(int gr=0;gr!=knockoutRound1Winners.length; ++gr)
		{
			// Round 0 hides every winner; from knockoutRound 1 the first-round winners show.
			if(knockoutRound==0)
				drawMenuItem(g,"?", innerY+60, drawY+19+gr*76, 17, 0, 2);
			else
				drawMenuItem(g, getText(285 + knockoutRound1Winners[gr]), innerY+60, drawY+19+gr*76, 17, 0, 2);
		}
		// Semi winners at y 69 and 221, halfway between the first-round winners at 31/107 and
		// 183/259; they show from knockoutRound 2.
		for(int dr=0;dr!=knockoutSemiWinners.length;++dr)
			if(knockoutRound < 2)
				drawMenuItem(g, "?", innerY -3 + 120, drawY+57+dr*152, 17, 0, 2);
			else
			{
				drawMenuItem(g, getText(285 + knockoutSemiWinners[dr]), innerY -3 + 120, drawY+57+dr*152, 17, 0, 2);
			}
		drawMenuItem(g, getText(352), 206, drawY + 133, 17, 0, 3);
		if ((isSelectPressed() || isConfirmPressed()))
	    {
			// knockoutRound indexes knockoutOpponents, so it must be 0 to 2 here.
			chosenOpponentTeam = knockoutOpponents[knockoutRound];
		    selectTeams();
		    for (int i = 0; i < 15; i++)
		    	groupTeams[i] = battingData[playerTeam*15 + i][0];
	        SCREEN = 22;
	        setSoftKeys(1);
	        menuFeedback(68);
	        return;
	    }
	}
	public void resetRank()
	{
		// Back to the first knockout round, hiding all winners again.
		knockoutRound=0;
	}
	/**
	 * Game Option Settings
	 */
	public void paintOptions(Graphics g)
	{
		fillBackground(g);
		paintHeaderB(g);
		int topY=126;
		// Outside training there are four option rows with labels 253 to 256.
		if (!isTrainingMode)
		{
		for (int order=0;order!=4;order++)
		{
			sprites[9].drawFrame(g,48, 0, topY-5 + order*19,0);
			sprites[9].drawFrame(g,49, 120, topY-5 + order*19,0);
			drawMenuItem(g, getText(253+order), 24, topY+order*19, 20, 0, 2);
		}
			// Each value is drawn in style 0 only when its row holds the cursor.
			drawMenuItem(g, ""+oversOptions[optionIndex], 180, topY+0, 17, (menuCursor==0)?0:1, 2);
			drawMenuItem(g, getText(265+difficultyIndex), 180, topY+19, 17, (menuCursor==1)?0:1, 2);
			drawMenuItem(g, getText(261+ballIndex), 180, topY+19*2, 17, (menuCursor==2)?0:1, 2);

			drawMenuItem(g, getText(268 + bgFrame), 180, topY+19*3, 17, ((menuCursor==5&&competitionType==0)?0:1), 2);
			// Selection arrows
			drawArrowIcon(g,0,145,topY+menuCursor*19);
			drawArrowIcon(g,1,220,topY+menuCursor*19);
		} else
		{	
			// Training mode drops the first option, so labels start at 254 and every value moves
			// up one row.
			for (int order=0;order!=3;order++)
			{
				sprites[9].drawFrame(g,48, 0, topY-5 + order*19,0);
				sprites[9].drawFrame(g,49, 120, topY-5 + order*19,0);
				drawMenuItem(g, getText(254+order), 24, topY+order*19, 20, 0, 2);
			}
				drawMenuItem(g, getText(265+difficultyIndex), 180, topY+0*19, 17, (menuCursor==0)?0:1, 2);
				drawMenuItem(g, getText(261+ballIndex), 180, topY+19, 17, (menuCursor==1)?0:1, 2);
	
				drawMenuItem(g, getText(268 + bgFrame), 180, topY+(2)*19, 17, ((menuCursor==4&&competitionType==0)?0:1), 2);
				// Row 3 has no value cell; its choice text shows in a banner at y 280 instead.
				if (menuCursor==3)
			{
				fillLabelBackground(g, getText(388+choice), 278);
				drawMenuItem(g, getText(388+choice), 120, 280, 17,(menuCursor==5&&competitionType==0)?0:1, 2);
			}
				// Selection arrows
				drawArrowIcon(g,0,145,topY+menuCursor*19);
				drawArrowIcon(g,1,220,topY+menuCursor*19);
		}
	}
	/** Normal one team versus other. */
	public void paintConfirm(Graphics g)
	{
		fillBackground(g);
		// Top image size
		int ovHeight = sprites[9].getFrame(34).getHeight(0);
		// Get upper Y
		int upperY = 160 - ovHeight / 2;
		// The frame is centred on y 160: a height of 100 gives upperY 110.
		sprites[9].drawFrame(g, 34, 0, upperY,0);
		spriteInstances[22][0].advance(frameTime);
		spriteInstances[22][0].setX(95);
		spriteInstances[22][0].setY(120);
		spriteInstances[22][0].paint(g);
		drawMenuItem(g, getText(294+(editingRight?playerTeam:opponentTeam)), 120, upperY + ovHeight / 2 + 1, 17, 0,8);		
		// editingRight also decides which flag picks between texts 308 and 309: gameMode 0 gives
		// 309, but coinFlip 0 gives 308.
		drawMenuItem(g, getText(306), 120, upperY + 27 + ovHeight / 2, 17, 0x0, 3);
		if (editingRight)
			drawMenuItem(g, (gameMode==0?getText(309):getText(308)), 120, upperY + 45 + ovHeight / 2, 17, 0x0, 3);
		else
			drawMenuItem(g, (coinFlip==0?getText(308):getText(309)), 120, upperY + 45 + ovHeight / 2, 17, 0x0, 3);
		// A press moves to screen 13 and schedules screen 11.
		if ((isSelectPressed() || isConfirmPressed()))
        {
	            	SCREEN = 13;
	        		menuFeedback(11);
        }
	}
	/**
	 * Squad stats of the away team.
	 */
	public void paintOpponentTeam(Graphics g)
	{
		int orY=67; // <- Paintable Stats
		fillBackground(g);
		paintHeaderB(g);
		sprites[9].drawFrame(g, 56,0,38, 0);
		// The team badge frame is 2 + opponentTeam.
		sprites[9].drawFrame(g, 2+opponentTeam,7,39, 0);
		drawMenuItem(g, getText(294+opponentTeam), 75, 41, 17, 0x0, 3);
		for (int x=0;x!=11;x++)
		{
			sprites[9].drawFrame(g, 54, 16,60+x*20, 0);
		int wx2=35;
		int hy=6;
		g.setColor(0x9f9fff);
		// The first bar shrinks as column 1 rises: 0 gives 33 pixels, 3 gives 0.
		g.fillRect(140, orY+x*20, (3 - opponentSquadBatting[x][1])*11, hy);
		g.setColor(0x9f9fff);
		// The second bar scales column 3 as a percentage of 35 pixels: 100 gives 35, 50 gives 17
		// after integer division.
		g.fillRect(140+48, orY+x*20, wx2*opponentSquadBowling[x][3]/100, hy);
		}
		// Passes entries opponentTeam*15 and opponentTeam*15+10 of battingData, the first and eleventh of that
		// team's 15-entry block.
		drawPlayerList(g, battingData[opponentTeam*15][0],battingData[opponentTeam*15+10][0], 20,menuCursor);
	}
	/**
	 * Squad stats of the player's team with the selectable player rows.
	 */
	public void paintOwnTeam(Graphics g)
	{
		int orY=67; // <- Paintable Stats
		fillBackground(g);
		paintHeaderB(g);
		sprites[9].drawFrame(g, 56,0,38, 0);
		sprites[9].drawFrame(g, 2+playerTeam,7,39, 0);
		drawMenuItem(g, getText(294+playerTeam), 75, 41, 17, 0x0, 3);
		for (int x=0;x!=11;x++)
		{
			sprites[9].drawFrame(g, 54, 16,60+x*20, 0);
		}
		// Highlighted row
		sprites[9].drawFrame(g, 55, 16,60+menuCursor*20, 0);
		// Bars use the same scaling as paintOpponentTeam, but read playerSquadBatting column 1 and
		// playerSquadBowling column 3.
		for (int x=0;x!=11;x++)
		{
			int wx=35;
			int hy=6;
			g.setColor(0x9f9fff);
			g.fillRect(140, orY+x*20, (3 - playerSquadBatting[x][1])*11, hy);
			int orlen=wx*playerSquadBowling[x][3]/100;
			g.setColor(0x9f9fff);
			g.fillRect(140+48, orY+x*20, orlen, hy);
			drawListItem(g, x, playerSquadBatting[x][0],20,menuCursor);
		}
		// With placingSubstitute set, soft keys 8 are used and text 315 shows only when the highlighted
		// row is not enabled; otherwise soft keys 1 and text 313 always show.
		if(placingSubstitute)
		{
			setSoftKeys(8);
		if(!isRowDisabled(menuCursor))
		{
			fillLabelBackground(g, getText(315),288);
			drawMenuItem(g, getText(315), 120, 290, 17, 0x0, 3);
		}
		}
		else{
		setSoftKeys(1);
		fillLabelBackground(g, getText(313),288);
		drawMenuItem(g, getText(313), 120, 290, 17, 0x0, 3);
		}
	}

	/*
	 * Paints the team list, scorecard, bowling figures, head-to-head and result screens of a match
	 * onto a 240 by 320 MIDP Graphics canvas, and keeps the per-team tables those screens read. Each
	 * paint method starts with updateAnimation and a header or background, then draws frames from
	 * sprites[9], then rows of text fetched by id through getText. Player rows come from playerSquadBatting,
	 * playerSquadBowling, batterStats and bowlerStats. The paint code, collectSelectable and isRowDisabled
	 * all filter rows with excludedIndex, column 4 and currentFilter, so they agree on which rows
	 * exist. sortStats and sortTopStats must run before paintMatchSummary, because that screen prints
	 * the leading rows they copy into firstInningsLeaders and secondInningsLeaders. Screens change only by writing the
	 * static SCREEN field.
	 */

	public boolean DialogOpen;
	/**
	 * Column headings for the four figure columns in paintPlayerList, drawn 24 pixels apart
	 * starting at x 133.
	 */
	public String[] labelTexts = {"O", "M", "R", "W"};
	/**
	 * Shows the four rows 11 to 14 of playerSquadBatting and playerSquadBowling, each with a marker frame, a
	 * bar from column 1 and a bar scaled from playerSquadBowling column 3. An open dialog slides its
	 * button to the cursor row before the screen advances.
	 */
	public void paintBench(Graphics g) {
        final int ROWS = 4;
        final int BASE_Y = 67;

        fillBackground(g);
        paintHeaderB(g);

        sprites[9].drawFrame(g, 56, 0, 38, 0);
        sprites[9].drawFrame(g, 2 + playerTeam, 7, 39, 0);
        drawText(g, getText(294 + playerTeam),
                75, 41, 17, 0, 3);

        for (int i = 0; i < ROWS; i++)
            sprites[9].drawFrame(g, 54, 16, 60 + i * 20, 0);

        // The cursor frame is drawn after the four row frames so it sits on top of the marker in
        // the selected row.
        sprites[9].drawFrame(g, 55, 16, 60 + menuCursor * 20, 0);

        if (DialogOpen) {
            // advance returns true while frames remain. On the first false call the dialog closes
            // and the game moves to screen 22 with soft key set 3, so this transition happens
            // exactly once per opening.
            boolean animating = spriteInstances[9][1].advance(this.frameTime);
            spriteInstances[9][1].setX(0);
            spriteInstances[9][1].setY(60 + menuCursor * 20);
            spriteInstances[9][1].paint(g);
            if (!animating) {
                SCREEN = 22;
                setSoftKeys(3);
                DialogOpen = false;
            }
        }

        for (int i = 0; i < ROWS; i++) {
            final int dotsWidth = 35;

            g.setColor(159, 159, 255);
            // The bar shrinks as the count grows: a value of 1 gives (3 - 1) * 11 = 22 pixels, and
            // a value of 3 gives no bar at all.
            g.fillRect(140, BASE_Y + i * 20,
                    (3 - playerSquadBatting[11 + i][1]) * 11, 6);

            // Integer scaling of a percentage onto 35 pixels: 60 gives 35 * 60 / 100 = 21. The
            // multiply comes first, so small values are not truncated to zero early.
            int winPct = dotsWidth * playerSquadBowling[11 + i][3] / 100;
            g.setColor(159, 159, 255);
            g.fillRect(188, BASE_Y + i * 20, winPct, 6);

            drawListItem(g, i,
                    playerSquadBatting[11 + i][0],
                    20,
                    menuCursor);
        }

        // The bar is painted before the text, so the label stays visible over it.
        fillLabelBackground(g, getText(314), 268);
        drawText(g, getText(314), 120, 270, 17, 0, 3);
    }
	/**
	 * Lists the eleven rows 0 to 10 of playerSquadBatting with a frame, a shrinking bar and a list item
	 * per row. A footer appears only while wicketsDown is below 9.
	 */
	public void paintRoster(Graphics g) {
        // Layout costanti
        final int Y_START = 67;
        final int ROW_H = 20;
        final int RIGHT_X = 188;
        final int DOT_OFFSET = 60;

        // Prepara lo sfondo animato
        fillBackground(g);
        paintHeaderB(g);

        sprites[9].drawFrame(g, 56, 0, 38, 0);
        sprites[9].drawFrame(g, 2 + playerTeam, 7, 39, 0);
        drawText(g, getText(294 + playerTeam),
                75, 41, 17, 0, 3);


        for (int i = 0; i < 11; i++) {
            sprites[9].drawFrame(g, 59, 16, DOT_OFFSET + i * ROW_H, 0);
        }

        // 4) Puntatore di menu
        if (clipboardFull) {
            sprites[9].drawFrame(g, 64, 16, DOT_OFFSET + menuCursor * ROW_H, 0);
        } else {
            sprites[9].drawFrame(g, 64, 16, DOT_OFFSET + menuCursor * ROW_H, 0);
        }
        // 6) Elenco battitori
        for (int i = 0; i < 11; i++) {
            int maxSegments = 3;
            int filledSegments = playerSquadBatting[i][1];
            // With column 1 at 2, one segment of 11 pixels remains. With 0, the bar is 33 pixels
            // wide.
            int emptySegments = maxSegments - filledSegments;
            int segmentWidth = 11;
            g.setColor(159, 159, 255);
            g.fillRect(
                    RIGHT_X,
                    Y_START + i * ROW_H,
                    emptySegments * segmentWidth,
                    6
            );

            drawListItem(g, i, playerSquadBatting[i][0], ROW_H, menuCursor);
        }
        // The footer text id is 320 or 321 depending on clipboardFull. Once wicketsDown reaches 9,
        // neither branch runs and no footer is drawn.
        if (!clipboardFull && wicketsDown < 9) {
            fillLabelBackground(g, getText(320), 288);
            drawText(g, getText(320), 120, 290, 17, 0, 3);

        } else if (wicketsDown < 9) {
            fillLabelBackground(g, getText(321), 288);
            drawText(g, getText(321), 120, 290, 17, 0, 3);
        }
    }
	/**
	 * Appends to pitchQueue the indices among 0 to 10 that paintBowlerChoice and isRowDisabled on
	 * screen 26 also treat as selectable: not excludedIndex, column 4 not 1, and column 12 not
	 * equal to currentFilter. The queue order follows table order.
	 */
	public void collectSelectable() {
        for (int i = 0; i < 11; i++) {
            if (i == excludedIndex) continue;
            if (bowlerStats[i][4] == 1) continue;
            if (bowlerStats[i][12] == currentFilter) continue;
            pitchQueue[++lastPitchId] = i;
        }
    }
	/**
	 * Mode 1 draws a filtered bowler picker. Mode 0 draws nothing and instead prepares the chosen
	 * bowler, taking their level and LEVEL_SETTINGS type, excluding them from later lists and
	 * switching to screen 46.
	 */
	public void paintBowlerChoice(Graphics g) {
        if (gameMode == 1) {
            final int ROW_START = 67;
            final int ROW_HEIGHT = 20;
            final int BAR_X = 188;
            final int BAR_WIDTH = 52;
            final int DOT_OFFSET = 60;
            final int ICON_X = 7;
            final int RIGHT_X = 24;

            // paintBowlerChoice sets the shared header offset to 29 before paintHeaderB runs, so the
            // header and title line up at that height.
            headerHeightA = 29;
            fillBackground(g);
            paintHeaderB(g);
            sprites[9].drawFrame(g, 56, 0, headerHeightA + 2, 0);

            drawText(g, getText(294 + ((gameMode == 0) ? opponentTeam : playerTeam)),
                    75, headerHeightA + 5, 17, 0, 8);


            sprites[9].drawFrame(g, 2 + ((gameMode == 1) ? playerTeam : opponentTeam), ICON_X, headerHeightA + 5 - 1, 0);

            // shown starts at -1 and is incremented only for rows that pass the filter. Visible
            // rows are therefore packed with no gaps: if row 2 is skipped, table row 3 is drawn in
            // slot 2.
            int shown = -1;

            for (int i = 0; i < 11; i++) {
                if (i == excludedIndex) continue;
                if (bowlerStats[i][4] == 1) continue;
                if (bowlerStats[i][12] == currentFilter) continue;

                ++shown;

                g.setColor(0x00000000);
                g.fillRect(BAR_X, DOT_OFFSET + shown * ROW_HEIGHT,
                        BAR_WIDTH, ROW_HEIGHT - ROW_HEIGHT / 10);

                sprites[9].drawFrame(g, 57, RIGHT_X - 8, DOT_OFFSET + shown * ROW_HEIGHT, 0);
            }

            // The cursor is drawn between the two passes, over the row markers but under the bars
            // and names of the second pass.
            sprites[9].drawFrame(g, 58, RIGHT_X - 8, DOT_OFFSET + menuCursor * ROW_HEIGHT, 0);

            // The second pass repeats the same filter, so shown again maps each table row to the
            // same slot as in the first pass.
            shown = -1;
            for (int i = 0; i < 11; i++) {
                if (i == excludedIndex) continue;
                if (bowlerStats[i][4] == 1) continue;
                if (bowlerStats[i][12] == currentFilter) continue;

                ++shown;

                int filledSegments = bowlerStats[i][3];
                // Column 3 is treated as a percentage of 35 pixels: 80 gives 28 pixels of bar.
                int winPct = 35 * filledSegments / 100;
                g.setColor(159, 159, 255);
                g.fillRect(188, ROW_START + shown * 20, winPct, 6);

                drawText(g, getText(bowlerStats[i][0]),
                        RIGHT_X, DOT_OFFSET + 5 + shown * ROW_HEIGHT, 20, 0, 1);
            }
        }

        // The bowler's level row in LEVEL_SETTINGS decides the button animation: type 2 selects
        // animation 0, and every other type selects 1.
        if (gameMode == 0) {
            level = bowlerStats[currentBowler][1];
            bowlerType = GameData.LEVEL_SETTINGS[level][5];
            if (bowlerType == 2) {
                spriteInstances[1][0].setAnimation(0);
            } else {
                spriteInstances[1][0].setAnimation(1);
            }
            // Storing the bowler here removes them from the next picker, the queue built by
            // collectSelectable and the screen 26 checks in isRowDisabled.
            excludedIndex = currentBowler;
            DialogOpen = false;
            SCREEN = 46;
            bowlerCardMode = 1;
        }
    }
	// true se la riga non e' selezionabile nella schermata corrente
	public boolean isRowDisabled(int i) {
        if (SCREEN == 26) {
            if (i != excludedIndex && bowlerStats[i][4] != 1 && bowlerStats[i][12] != currentFilter) return false;
            return true;
        } else if (SCREEN == 22) {
            return playerSquadBowling[i][4] == 1 || playerSquadBowling[i][4] == 2;
        }
        return false;
    }
	/**
	 * Selection sort that orders firstInningsBatting descending by column 12 and
	 * firstInningsBowling descending by column 16, swapping whole rows. It then copies chosen
	 * fields of each first row into firstInningsLeaders.
	 */
	public void sortStats() {
        int[][] tmpA = new int[16][batStatCount];
        int[][] tmpB = new int[16][bowlStatCount];

        // The outer loop stops before index 14 and the inner loop before index 15. The last row
        // never takes part, and row 14 can only be swapped upward, never chosen as a start
        // position.
        for (int i = 0; i < firstInningsBatting.length - 2; i++) {
            int maxIdx = i;
            for (int j = i + 1; j < firstInningsBatting.length - 1; j++)
                if (firstInningsBatting[j][12] > firstInningsBatting[maxIdx][12])
                    maxIdx = j;
            // Only row i of tmpA is used, as a one-row swap buffer. Ties keep the earlier row
            // because the comparison is strictly greater.
            for (int k = 0; k < batStatCount; k++) {
                tmpA[i][k] = firstInningsBatting[i][k];
                firstInningsBatting[i][k] = firstInningsBatting[maxIdx][k];
                firstInningsBatting[maxIdx][k] = tmpA[i][k];
            }
        }
        for (int i = 0; i < firstInningsBowling.length - 2; i++) {
            int maxIdx = i;
            for (int j = i + 1; j < firstInningsBowling.length - 1; j++)
                if (firstInningsBowling[j][16] > firstInningsBowling[maxIdx][16])
                    maxIdx = j;
            for (int k = 0; k < bowlStatCount; k++) {
                tmpB[i][k] = firstInningsBowling[i][k];
                firstInningsBowling[i][k] = firstInningsBowling[maxIdx][k];
                firstInningsBowling[maxIdx][k] = tmpB[i][k];
            }
        }
        // Slots 0 to 1 hold the leading row's text id and column 12 from the first table. Slots 2
        // to 4 hold the text id and columns 15 and 16 from the second table. Slot 5 takes column 7
        // and slot 6 takes column 5. paintMatchSummary prints slots 0 to 4.
        firstInningsLeaders[0] = firstInningsBatting[0][0];
        firstInningsLeaders[1] = firstInningsBatting[0][12];
        firstInningsLeaders[2] = firstInningsBowling[0][0];
        firstInningsLeaders[3] = firstInningsBowling[0][15];
        firstInningsLeaders[4] = firstInningsBowling[0][16];
        firstInningsLeaders[5] = firstInningsBatting[0][7];
        firstInningsLeaders[6] = firstInningsBowling[0][5];
    }
	/**
	 * The same row-swapping selection sort as sortStats, with the same bounds and sort columns,
	 * applied to the runner tables. Its results go into secondInningsLeaders in the same slot layout as
	 * firstInningsLeaders.
	 */
	public void sortTopStats() {
        int[][] tmpA = new int[16][batStatCount];
        int[][] tmpB = new int[16][bowlStatCount];

        for (int i = 0; i < secondInningsBatting.length - 2; i++) {
            int maxIdx = i;
            for (int j = i + 1; j < secondInningsBatting.length - 1; j++)
                if (secondInningsBatting[j][12] > secondInningsBatting[maxIdx][12])
                    maxIdx = j;
            for (int k = 0; k < batStatCount; k++) {
                tmpA[i][k] = secondInningsBatting[i][k];
                secondInningsBatting[i][k] = secondInningsBatting[maxIdx][k];
                secondInningsBatting[maxIdx][k] = tmpA[i][k];
            }
        }
        for (int i = 0; i < secondInningsBowling.length - 2; i++) {
            int maxIdx = i;
            for (int j = i + 1; j < secondInningsBowling.length - 1; j++)
                if (secondInningsBowling[j][16] > secondInningsBowling[maxIdx][16])
                    maxIdx = j;
            for (int k = 0; k < bowlStatCount; k++) {
                tmpB[i][k] = secondInningsBowling[i][k];
                secondInningsBowling[i][k] = secondInningsBowling[maxIdx][k];
                secondInningsBowling[maxIdx][k] = tmpB[i][k];
            }
        }
        secondInningsLeaders[0] = secondInningsBatting[0][0];
        secondInningsLeaders[1] = secondInningsBatting[0][12];
        secondInningsLeaders[2] = secondInningsBowling[0][0];
        secondInningsLeaders[3] = secondInningsBowling[0][15];
        secondInningsLeaders[4] = secondInningsBowling[0][16];
        secondInningsLeaders[5] = secondInningsBatting[0][7];
        secondInningsLeaders[6] = secondInningsBowling[0][5];
    }
	/**
	 * Head-to-head panel. Each team shows its icon, its name, a score line and the leading player
	 * rows copied by the sort methods. A result line at the bottom is chosen by comparing
	 * firstInningsScore[0] with inningsRuns.
	 */
	public void paintMatchSummary(Graphics g) {
        final int PANEL_Y = 149;     // y iniziale pannello
        final int INFO_GAP = 57 + 6;
        final int ROW_H = 19;

        fillBackground(g);
        paintBackground(g);                        // sfondo
        // Sprite 28 in alto
        sprites[9].drawFrame(g, 28, 0, PANEL_Y - 152, 0);

        // gameMode swaps which team is drawn in the upper and lower block. The upper block always
        // gets firstInningsScore and firstInningsLeaders, and the lower gets inningsRuns, wicketsDown and
        // secondInningsLeaders.
        int teamA = (gameMode == 0) ? opponentTeam : playerTeam;
        int teamB = (gameMode == 0) ? playerTeam : opponentTeam;
        sprites[9].drawFrame(g, 2 + teamA, 48, PANEL_Y - 2, 0);
        drawText(g, getText(285 + teamA), 24, PANEL_Y, 20, 1, 3);
        sprites[9].drawFrame(g, 2 + teamB, 48, PANEL_Y - 3 + (57 + 6), 0);
        drawText(g, getText(285 + teamB), 24, PANEL_Y - 1 + (57 + 6), 20, 1, 3);
        // The centered title always puts playerTeam before opponentTeam, whatever gameMode is.
        drawText(g, getText(285 + playerTeam) + " VS " + getText(285 + opponentTeam),
                120, PANEL_Y - 30, 17, 0, 3);

        drawText(g, firstInningsScore[0] + "/" + firstInningsScore[1], 190, PANEL_Y, 20, 1, 3);
        drawText(g, inningsRuns + "/" + wicketsDown, 190, PANEL_Y + INFO_GAP, 20, 1, 3);
        drawText(g, getText(firstInningsLeaders[0]), 24, PANEL_Y + ROW_H, 20, 1, 1);
        drawText(g, "" + firstInningsLeaders[1], 190, PANEL_Y + ROW_H, 20, 1, 3);

        // The second-table line is printed only when its column 16 value is above zero, so a
        // leader with nothing in that column is left blank.
        if (firstInningsLeaders[4] > 0) {
            drawText(g, getText(firstInningsLeaders[2]), 24, PANEL_Y + ROW_H * 2, 20, 1, 1);
            drawText(g, firstInningsLeaders[3] + "/" + firstInningsLeaders[4], 190, PANEL_Y + ROW_H * 2, 20, 1, 3);
        }

        drawText(g, getText(secondInningsLeaders[0]), 24, PANEL_Y + INFO_GAP + ROW_H, 20, 1, 1);
        drawText(g, "" + secondInningsLeaders[1], 190, PANEL_Y + INFO_GAP + ROW_H, 20, 1, 3);

        if (secondInningsLeaders[4] > 0) {
            drawText(g, getText(secondInningsLeaders[2]), 24, PANEL_Y + INFO_GAP + ROW_H * 2, 20, 1, 1);
            drawText(g, secondInningsLeaders[3] + "/" + secondInningsLeaders[4],
                    190, PANEL_Y + INFO_GAP + ROW_H * 2, 20, 1, 3);
        }

        // Equal values take text 329. Otherwise the lower or higher case picks the team and the
        // wording, and gameMode decides which team name goes with each case.
        if (firstInningsScore[0] == inningsRuns) {
            drawText(g, getText(329), 120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
        } else {
            if (gameMode == 0) {
                if (firstInningsScore[0] < inningsRuns) {
                    // Counts down from 10: with wicketsDown at 3, the number shown is 7.
                    int wicketsLeft = 10 - wicketsDown;
                    drawText(g, getText(285 + playerTeam) + " "
                                    + getText(325) + wicketsLeft + " "
                                    + getText(326),
                            120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
                } else {
                    // The difference shown is positive here, for example 150 against 132 gives 18.
                    int margin = firstInningsScore[0] - inningsRuns;
                    drawText(g, getText(285 + opponentTeam) + " "
                                    + getText(325) + margin + " "
                                    + getText(327),
                            120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
                }
            } else {
                if (firstInningsScore[0] < inningsRuns) {
                    int wicketsLeft = 10 - wicketsDown;
                    drawText(g, getText(285 + opponentTeam) + " "
                                    + getText(325) + wicketsLeft + " "
                                    + getText(326),
                            120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
                } else {
                    int margin = firstInningsScore[0] - inningsRuns;
                    drawText(g, getText(285 + playerTeam) + " "
                                    + getText(325) + margin + " "
                                    + getText(327),
                            120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
                }
            }
        }
    }
	public void paintBackground(Graphics g) {}
	/**
	 * Full scorecard for one side. It clears the screen to black, draws eleven batter rows, and
	 * fills in a status and score for each player already out or at the crease. Footer lines
	 * follow at fixed offsets below the list.
	 */
	public void paintMatchDetails(Graphics g) {
        fillBackground(g);
        g.setColor(0x0000);
        g.fillRect(0, 0, 240, 320);
        headerHeightA = 24;
        paintHeaderB(g);
        final int Y_START = 45;

        final int ROW_STRIDE = 19;
        // Right column anchor: 240 minus half the width of frame 47. Text drawn with anchor 17
        // there is centered on that point.
        final int RIGHT_X = 240
                - sprites[9].getFrame(47).getWidth(0) / 2;

        sprites[9].drawFrame(g, 56, 0, headerHeightA + 2, 0);


        // This is the opposite choice from paintBowlerChoice's icon: mode 1 shows opponentTeam here and
        // mode 0 shows playerTeam.
        int homeIdx = (gameMode == 1) ? opponentTeam : playerTeam;
        sprites[9].drawFrame(g, 2 + homeIdx, 7, headerHeightA + 5 - 1, 0);
        drawText(g, getText((294 + homeIdx)),
                75, headerHeightA + 5, 17, 0, 8);
        for (int i = 0; i < 11; i++) {
            int y = Y_START + i * ROW_STRIDE;
            sprites[9].drawFrame(g, 61, 16, y, 0);
            drawListItem(g, i, batterStats[i][0], 20, menuCursor);

            // Rows not yet involved stay blank. A row is filled when column 15 is 1 or when it is
            // the striker or non-striker index.
            if (batterStats[i][15] == 1
                    || i == strikerIndex
                    || i == nonStrikerIndex) {
                int score = batterStats[i][16];
                // When column 15 is 1, column 17 offsets the text id from 340. The two players at
                // the crease use text 340 itself, with a different color argument.
                if (batterStats[i][15] == 1) {
                    drawText(g, getText(340 + batterStats[i][17]),
                            110, y + 5, 20, 0, 6);
                } else {
                    drawText(g, getText(340), 110, y + 5, 20, 0, 4);
                }
                // Prints column 12 followed by column 16 in brackets, for example 34 and 21 give
                // 34(21).
                drawText(g, batterStats[i][12] + "(" + score + ")",
                        RIGHT_X, y + 5, 17, 1, 1);
            }
        }
        // Footer inferiore sprite 56
        sprites[9].drawFrame(g, 56, 0, Y_START + 209, 0);
        // The footer joins text 246, oversBowled and the current bowler's column 11 with a dot, for
        // example 4.2, then inningsExtras after text 247.
        drawText(g, getText(246) + "-"
                        + oversBowled + "." + bowlerStats[currentBowler][11],
                3, Y_START + 5 - 2 + 209, 20, 0, 2);
        drawText(g, getText(247) + "-" + inningsExtras,
                75, Y_START + 5 - 2 + 209, 20, 0, 2);
        // Right-aligns the label against the center line by subtracting its own text width from
        // 120.
        drawText(g, getText(245) + " - ",
                120 - textWidth(getText(245)),
                Y_START + 5 - 1 + 228, 20, 0, 3);
        drawText(g, inningsRuns + "",
                RIGHT_X, Y_START + 5 - 1 + 228, 17, 0, 3);
    }
	/**
	 * Bowling figures table: headings O, M, R, W, one row per bowler who has figures or is bowling
	 * now, and a footer placed directly under the last row. While a delivery counts as in
	 * progress, the current bowler's count is shown one ball ahead.
	 */
	public void paintPlayerList(Graphics g) {

        final int PANEL_Y = 59;

        // prima colonna delle statistiche
        final int COL1_X = 133;

        // Nome giocatore
        final int COL_NAME_X = 24;
        final int OVERS_BASE_Y = 0;
        final int ROW_STRIDE = 19;
        fillBackground(g);
        g.setColor(0x0000);
        g.fillRect(0, 0, 240, 320);
        paintHeaderB(g);
        sprites[9].drawFrame(g, 56, 0, headerHeightB + 2, 0);
        // The icon follows the bowling side (playerTeam in mode 1), and the title text follows
        // the batting side chosen the other way round.
        int teamIndex = (gameMode == 1) ? playerTeam : opponentTeam;
        sprites[9].drawFrame(g, 2 + teamIndex, 7, headerHeightB + 5, 0);
        int batTeamIndex = (gameMode == 0) ? opponentTeam : playerTeam;
        drawText(g, getText(294 + batTeamIndex),
                75, headerHeightB + 5, 17, 0, 8);

        sprites[9].drawFrame(g, 62, 10, PANEL_Y - 4
                + OVERS_BASE_Y, 0);
        for (int c = 0; c < 4; c++) {
            drawText(g, labelTexts[c], COL1_X + c * 24,
                    PANEL_Y, 17, 1, 1);
        }
        int shown = -1;
        for (int i = 0; i < 11; i++) {
            // A bowler appears when column 19 or column 12 is positive, or when they are the
            // current bowler and actorTable[3][3] exceeds 4.
            if (bowlerStats[i][19] > 0
                    || bowlerStats[i][12] > 0
                    || (i == currentBowler
                    && actorTable[3][3] > 4)) {

                ++shown;

                sprites[9].drawFrame(g, 63, 16,
                        PANEL_Y + OVERS_BASE_Y - 4
                                + ((shown + 1) * ROW_STRIDE - 1), 0);
                drawText(g, getText(bowlerStats[i][0]) + "",
                        COL_NAME_X, PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 20, 1, 1);
                // The one-ball-ahead display applies only to the current bowler, only while
                // actorTable[3][3] exceeds 4, and only when neither ballHit nor hasPendingSave is
                // set.
                if (i == currentBowler
                        && actorTable[3][3] > 4
                        && !ballHit
                        && !hasPendingSave) {
                    // Column 11 at 5 rolls over: columns 12 = 3 and 11 = 5 print 4.0 instead of
                    // 3.6. Any other value just adds one, so 3 and 2 print 3.3.
                    if (bowlerStats[i][11] == 5) {
                        drawText(g, "" + (bowlerStats[i][12] + 1)
                                        + "." + 0,
                                COL1_X,
                                PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                    } else {
                        drawText(g, (bowlerStats[i][12])
                                        + "." + (bowlerStats[i][11] + 1),
                                COL1_X,
                                PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                    }
                } else {
                    drawText(g, (bowlerStats[i][12])
                                    + "." + (bowlerStats[i][11]),
                            COL1_X,
                            PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                }
                // The remaining three columns print columns 18, 15 and 16 under the M, R and W
                // headings, in that order.
                drawText(g, (bowlerStats[i][18]) + "",
                        COL1_X + 24,
                        PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                drawText(g, (bowlerStats[i][15]) + "",
                        COL1_X + 2 * 24,
                        PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                drawText(g, (bowlerStats[i][16]) + "",
                        COL1_X + 3 * 24,
                        PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
            }
        }
        // The footer frame sits one row below the last visible row. With no rows, shown stays -1
        // and the footer lands one stride under the headings.
        sprites[9].drawFrame(g, 56, 0, PANEL_Y + OVERS_BASE_Y - 4
                + (shown + 2) * ROW_STRIDE - 1, 0);

        // The same in-progress rule and rollover as the bowler row, applied to oversBowled: level 7
        // with column 11 at 5 shows 8.0.
        if (actorTable[3][3] > 4
                && !ballHit
                && !hasPendingSave) {
            if (bowlerStats[currentBowler][11] == 5) {
                drawText(g, getText(246) + "-" + (oversBowled + 1)
                                + "." + 0,
                        2,
                        PANEL_Y + (shown + 2) * ROW_STRIDE - 1, 20, 0, 2);
            } else {
                drawText(g, getText(246) + "-"
                                + oversBowled + "." + (bowlerStats[currentBowler][11] + 1),
                        2,
                        PANEL_Y + (shown + 2) * ROW_STRIDE - 1, 20, 0, 2);
            }
        } else {
            drawText(g, getText(246) + "-"
                            + oversBowled + "." + bowlerStats[currentBowler][11],
                    2,
                    PANEL_Y + (shown + 2) * ROW_STRIDE - 1, 20, 0, 2);
        }
        drawText(g, getText(247) + "-" + inningsExtras,
                70,
                PANEL_Y + (shown + 2) * ROW_STRIDE - 1, 20, 0, 2);
    }
	/**
	 * Three centered lines around y 160: the batting team's name with text 336, inningsRuns +
	 * 1 with text 337, and oversPerInnings with text 338. They are spaced 19 pixels apart and offset by
	 * half the line height.
	 */
	public void paintChaseTarget(Graphics g) {
        fillBackground(g);
        int iconH = sprites[9].getFrame(35).getHeight(0);
        sprites[9].drawFrame(g, 35, 0, 160 - iconH / 2, 0);
        String line1 = getText(285 +
                ((gameMode == 0) ? opponentTeam : playerTeam));
        int line2 = inningsRuns + 1;
        int line3 = oversPerInnings;
        drawText(g, line1 + " " + getText(336), 120,
                160 - getLineHeight() / 2 - 19, 17, 0, 3);
        drawText(g, line2 + " " + getText(337), 120,
                160 - getLineHeight() / 2, 17, 0, 3);
        drawText(g, line3 + " " + getText(338), 120,
                160 - getLineHeight() / 2 + 19, 17, 0, 3);
    }
	/**
	 * Fixed title, a centered image from sprites[39] and a divider frame. competitionType picks the
	 * body: 1 wraps text 462 to 220 pixels, 2 prints texts 461 and 463 on two lines, and any other
	 * value shows no body.
	 */
	public void paintChampions(Graphics g) {
        fillBackground(g);
        drawText(g, getText(460), 120, 18, 17, 0, 0);
        int imageH = sprites[39].getFrame(0).getHeight(0);
        sprites[39].drawFrame(g, 0, 120, 146, 0);
        sprites[9].drawFrame(g, 33, 0, 160 + imageH / 2 + 5 - 14, 0);
        // testo sotto l'immagine e lo sprite 33
        int textY = 135 + imageH / 2 + sprites[9].getFrame(33).getHeight(0) / 2;
        switch (competitionType) {
            case 1:
                drawWrappedText(g, " " + getText(462), 120, 220, 2, textY, 17, 0, 3);
                break;
            case 2:
                drawText(g, getText(461), 120, textY + 1, 17, 0, 3);
                drawText(g, getText(463), 120, textY + 19, 17, 0, 3);
                break;
            default:
                break;
        }
    }
	/**
	 * End-of-match message, using the same comparison as paintMatchSummary. A tie prints only text
	 * 329. Otherwise the margin text is wrapped and the winning team's name is drawn below the
	 * icon height offset.
	 */
	public void paintResult(Graphics g) {
        fillBackground(g);
        paintBackground(g);
        sprites[9].getFrame(35).getWidth(0);
        int iconH = sprites[9].getFrame(35).getHeight(0);
        int color = 3;
        if (firstInningsScore[0] == inningsRuns) {
            drawText(g, getText(329), 120, 135, 17, 1, color);
        } else {
            int winner;
            // The mode 0 pairing of case to winner is the reverse of mode 1: in mode 0 a lower
            // firstInningsScore[0] names playerTeam, and in mode 1 it names opponentTeam.
            if (gameMode == 0) {
                if (firstInningsScore[0] < inningsRuns) {
                    winner = this.playerTeam;
                    int wicketsLeft = 10 - wicketsDown;
                    drawWrappedText(g, getText(325) + wicketsLeft + " "
                                    + getText(326),
                            120, 220, 2, 138, 17, 0, color);
                } else {
                    winner = opponentTeam;
                    int margin = firstInningsScore[0] - inningsRuns;
                    drawWrappedText(g, getText(325) + margin + " "
                                    + getText(327),
                            120, 220, 2, 138, 17, 0, color);
                }
            } else if (firstInningsScore[0] < inningsRuns) {
                winner = opponentTeam;
                int wicketsLeft = 10 - wicketsDown;
                drawWrappedText(g, getText(325) + wicketsLeft + " "
                                + getText(326),
                        120, 220, 2, 138, 17, 0, color);
            } else {
                winner = this.playerTeam;
                int margin = firstInningsScore[0] - inningsRuns;
                drawWrappedText(g, getText(325) + margin + " "
                                + getText(327),
                        120, 220, 2, 138, 17, 0, color);
            }
            drawText(g, getText(294 + winner), 120, 160 - iconH / 2 + 10, 17, 1, color);
        }
    }

	/*
	 * Runs the screens of a cricket match on a MIDP canvas. It decides which side's star player is
	 * featured, draws the intro and result panels, the score ticker, the fielding layout and the
	 * bowler's stats card, turns key presses into screen changes, moves the camera and picks the man
	 * of the match. Methods steer each other mostly through the static SCREEN number and through a
	 * shared test: firstInningsScore[0] compared with inningsRuns, read against gameMode, decides which
	 * team counts as which side. pickTeamsForSide and announceManOfMatch fill defenseCodes,
	 * offenseCodes and manOfMatchInfo, so they must run before paintMatchAwards reads those arrays.
	 * chooseFieldPreset sets the field-set index that drawField displays.
	 */

	/**
	 * In mode 0 the playerTeam team's star is the defense side until firstInningsScore[0] reaches
	 * inningsRuns, and after that the two teams swap. Mode 1 uses the opposite test, so the
	 * same team ends up on the other side. A player row is team * 15 + starPlayerIndex[team]; for
	 * example, team 1 with star 4 gives row 19. Column 0 of that row gives the name text id and
	 * column 5 the face frame. Any other gameMode leaves both arrays as they were.
	 */
	public void pickTeamsForSide() {
        switch (gameMode) {
            case 0:
                if (firstInningsScore[0] < inningsRuns) {
                    defenseCodes[1] = playerInfo[(playerTeam * 15) + starPlayerIndex[playerTeam]][0];
                    offenseCodes[1] = playerInfo[(opponentTeam * 15) + starPlayerIndex[opponentTeam]][0];
                    defenseCodes[0] = playerInfo[(playerTeam * 15) + starPlayerIndex[playerTeam]][5];
                    offenseCodes[0] = playerInfo[(opponentTeam * 15) + starPlayerIndex[opponentTeam]][5];
                    defenseCodes[2] = playerTeam;
                    offenseCodes[2] = opponentTeam;
                    return;
                }
                // Swapped assignment: the away team's star becomes the defense side and the
                // playerTeam team's star the offense side.
                defenseCodes[1] = playerInfo[(opponentTeam * 15) + starPlayerIndex[opponentTeam]][0];
                offenseCodes[1] = playerInfo[(playerTeam * 15) + starPlayerIndex[playerTeam]][0];
                defenseCodes[0] = playerInfo[(opponentTeam * 15) + starPlayerIndex[opponentTeam]][5];
                offenseCodes[0] = playerInfo[(playerTeam * 15) + starPlayerIndex[playerTeam]][5];
                defenseCodes[2] = opponentTeam;
                offenseCodes[2] = playerTeam;
                return;
            case 1:
                if (firstInningsScore[0] >= inningsRuns) {
                    defenseCodes[1] = playerInfo[(playerTeam * 15) + starPlayerIndex[playerTeam]][0];
                    offenseCodes[1] = playerInfo[(opponentTeam * 15) + starPlayerIndex[opponentTeam]][0];
                    defenseCodes[0] = playerInfo[(playerTeam * 15) + starPlayerIndex[playerTeam]][5];
                    offenseCodes[0] = playerInfo[(opponentTeam * 15) + starPlayerIndex[opponentTeam]][5];
                    defenseCodes[2] = playerTeam;
                    offenseCodes[2] = opponentTeam;
                    return;
                }
                defenseCodes[1] = playerInfo[(opponentTeam * 15) + starPlayerIndex[opponentTeam]][0];
                offenseCodes[1] = playerInfo[(playerTeam * 15) + starPlayerIndex[playerTeam]][0];
                defenseCodes[0] = playerInfo[(opponentTeam * 15) + starPlayerIndex[opponentTeam]][5];
                offenseCodes[0] = playerInfo[(playerTeam * 15) + starPlayerIndex[playerTeam]][5];
                defenseCodes[2] = opponentTeam;
                offenseCodes[2] = playerTeam;
                return;
            default:
                return;
        }
    }
	/**
	 * Draws one of three player cards: drawMode 0 shows the offense star, 1 the defense star and 2
	 * the man of the match. When firstInningsScore[0] equals inningsRuns, cases 0 and 1 use a fixed
	 * message id and skip the top heading. Otherwise the message id is offset by rollIndex.
	 */
	public void paintMatchAwards(Graphics g) {
        int padding = 6;
        int posX4 = 14;
        g.setColor(7578880);
        g.fillRect(0, 0, getWidth(), getHeight());
        this.sprites[30].drawFrame(g, 2, 0, 0, 0);
        this.sprites[31].drawFrame(g, 0, 95, 165, 0);
        this.sprites[32].drawFrame(g, this.leftPlayerVariant + 8, 0 - posX4, 200, 0);
        this.sprites[33].drawFrame(g, this.rightPlayerVariant + 10, 120 + (posX4 * 2), 200, 0);
        switch (this.drawMode) {
            case 0:
                if (this.firstInningsScore[0] == this.inningsRuns) {
                    this.message = getText(435);
                } else {
                    this.message = getText(430 + this.rollIndex);
                }
                this.faceFrame = (byte) this.offenseCodes[0];
                if (this.firstInningsScore[0] != this.inningsRuns) {
                    drawMenuItem(g, getText(421), 165, posX4, 17, 0, 3);
                }
                drawMenuItem(g, getText(this.offenseCodes[1]), 60 + posX4, padding + 36, 17, 1, 1);
                this.sprites[9].drawFrame(g, 2 + this.offenseCodes[2], posX4, padding + 10, 0);
                // The badge sprite, 32 or 33, is picked by whether the defense side is the
                // playerTeam team, so the two teams always get different badges. Case 1 flips
                // the choice because it shows the other side.
                this.sprites[this.defenseCodes[2] == this.playerTeam ? 33 : 32].drawFrame(g, 3, (posX4 * 4) + 5, 174, 0);
                break;
            case 1:
                if (this.firstInningsScore[0] == this.inningsRuns) {
                    this.message = getText(436);
                } else {
                    this.message = getText(424 + this.rollIndex);
                }
                this.faceFrame = (byte) this.defenseCodes[0];
                if (this.firstInningsScore[0] != this.inningsRuns) {
                    drawMenuItem(g, getText(420), 165, posX4, 17, 0, 1);
                }
                drawMenuItem(g, getText(this.defenseCodes[1]), 60 + posX4, padding + 36, 17, 1, 3);
                this.sprites[9].drawFrame(g, 2 + this.defenseCodes[2], posX4, padding + 10, 0);
                this.sprites[this.defenseCodes[2] == this.playerTeam ? 32 : 33].drawFrame(g, 5, (posX4 * 4) + 5, 174, 0);
                break;
            case 2:
                if (this.firstInningsScore[0] == this.inningsRuns) {
                    // Forcing rollIndex to 5 gives text id 5 + 3 + 435 = 443. It also leaves
                    // rollIndex at 5 for later calls; otherwise the id is 438 + rollIndex.
                    this.rollIndex = 5;
                    this.message = getText((this.rollIndex + 3) + 435);
                } else {
                    this.message = getText((this.rollIndex + 3) + 435);
                }
                this.faceFrame = (byte) this.manOfMatchInfo[0];
                drawMenuItem(g, getText(422), 165, posX4, 17, 0, 1);
                drawMenuItem(g, getText(this.manOfMatchInfo[1]), 60 + posX4, padding + 36, 17, 1, 3);
                this.sprites[9].drawFrame(g, 2 + this.defenseCodes[2], posX4, padding + 10, 0);
                this.sprites[this.defenseCodes[2] == this.playerTeam ? 32 : 33].drawFrame(g, 4, (posX4 * 4) + 5, 174, 0);
                break;
        }
        // faceFrame was set by the switch above. For a drawMode outside 0 to 2, the face drawn is
        // whatever faceFrame held before.
        this.sprites[25].drawFrame(g, this.faceFrame, posX4 * 4, padding + 32, 0);
        // reveal the message one more character per frame
        if (this.charCount[0] <= this.message.length()) {
            // labels[0] keeps the revealed prefix, so once charCount stops growing the same text
            // is redrawn every frame.
            this.labels[0] = this.message.substring(0, this.charCount[0]);
            int[] iArr = this.charCount;
            iArr[0] = iArr[0] + 1;
        }
        drawWrappedText(g, this.labels[0], posX4, (120 - posX4) * 2, 4, padding + 35, 20, 0, 3);
    }
	public void handleMenuInput() {
        // Each choice walks through a short sequence. competitionType 1 steps knockoutRound 0 → 1 → 2
        // through screen 34 and then goes to screen 4. competitionType 2 does the same with tournamentStage
        // through screen 37. In mode 0 the sequence applies while firstInningsScore[0] <=
        // inningsRuns; in mode 1 it applies only when firstInningsScore[0] > inningsRuns. Outside
        // those conditions competitionType 1 goes straight to screen 4.
        switch (competitionType) {
            case 1:
                if (gameMode == 0) {
                    if (firstInningsScore[0] <= inningsRuns) {
                        switch (knockoutRound) {
                            case 0:
                                knockoutRound = 1;
                                SCREEN = 34;
                                break;
                            case 1:
                                knockoutRound = 2;
                                SCREEN = 34;
                                break;
                            case 2:
                                knockoutInProgress = false;
                                betweenSeriesMatches = false;
                                SCREEN = 4;
                                break;
                        }
                    } else {
                        knockoutInProgress = false;
                        betweenSeriesMatches = false;
                        SCREEN = 4;
                    }
                } else if (firstInningsScore[0] > inningsRuns) {
                    switch (knockoutRound) {
                        case 0:
                            knockoutRound = 1;
                            SCREEN = 34;
                            break;
                        case 1:
                            knockoutRound = 2;
                            SCREEN = 34;
                            break;
                        case 2:
                            knockoutInProgress = false;
                            betweenSeriesMatches = false;
                            SCREEN = 4;
                            break;
                    }
                } else {
                    knockoutInProgress = false;
                    betweenSeriesMatches = false;
                    SCREEN = 4;
                }
                return;
            case 2:
                if (gameMode == 0) {
                    if (firstInningsScore[0] <= inningsRuns) {
                        switch (tournamentStage) {
                            case 0:
                                // tournamentStage is not advanced here, so while it stays 0 every call
                                // adds to groupWins and returns to screen 37.
                                groupWins++;
                                setSoftKeys(1);
                                SCREEN = 37;
                                break;
                            case 1:
                                tournamentStage = 2;
                                setSoftKeys(1);
                                SCREEN = 37;
                                break;
                            case 2:
                                tournamentInProgress = false;
                                betweenSeriesMatches = false;
                                SCREEN = 4;
                                break;
                        }
                    } else {
                        // On this side of the innings test a tournamentStage of 1 already ends at screen
                        // 4, one step sooner than the other branch.
                        switch (tournamentStage) {
                            case 0:
                                setSoftKeys(1);
                                SCREEN = 37;
                                break;
                            case 1:
                                tournamentInProgress = false;
                                betweenSeriesMatches = false;
                                SCREEN = 4;
                                break;
                            case 2:
                                tournamentInProgress = false;
                                betweenSeriesMatches = false;
                                SCREEN = 4;
                                break;
                        }
                    }
                } else if (firstInningsScore[0] > inningsRuns) {
                    switch (tournamentStage) {
                        case 0:
                            groupWins++;
                            setSoftKeys(1);
                            SCREEN = 37;
                            break;
                        case 1:
                            tournamentStage = 2;
                            setSoftKeys(1);
                            SCREEN = 37;
                            break;
                        case 2:
                            tournamentInProgress = false;
                            betweenSeriesMatches = false;
                            SCREEN = 4;
                            break;
                    }
                } else {
                    switch (tournamentStage) {
                        case 0:
                            setSoftKeys(1);
                            SCREEN = 37;
                            break;
                        case 1:
                            tournamentInProgress = false;
                            betweenSeriesMatches = false;
                            SCREEN = 4;
                            break;
                        case 2:
                            tournamentInProgress = false;
                            betweenSeriesMatches = false;
                            SCREEN = 4;
                            break;
                    }
                }
                return;
            default:
                return;
        }
    }
	/**
	 * With autoReplay on, the animated button runs on by the frame time and is drawn at (177, 2),
	 * where the still frame is drawn with it off.
	 */
	public void drawCommentaryIcon(Graphics g) {
        if (this.autoReplay) {
            this.spriteInstances[9][4].advance(frameTime);
            this.spriteInstances[9][4].setX(177);
            this.spriteInstances[9][4].setY(2);
            this.spriteInstances[9][4].paint(g);
            return;
        }
        this.sprites[9].drawFrame(g, 43, 177, 2, 0);
    }
	/**
	 * Draws a bar near the bottom of the screen. While actorTable[3][3] is at most 4 it shows a
	 * fixed over count. Above that it scrolls a ticker whose content is picked by bowlingSpeed.
	 * The team name and figures on the left are always drawn last, over the bar.
	 */
	public void drawScoreBar(Graphics g) {
        int alignmentY = 0;
        int scoreBarY = 306;
        this.sprites[9].drawFrame(g, 39, 0, (scoreBarY - 4) + (alignmentY / 2), 0);
        if (this.actorTable[3][3] <= 4) {
            String label = this.oversBowled < this.powerplayOvers ? "" : "";
            drawMenuItem(g, getText(246), 73, scoreBarY - 1, 20, 0, 8);
            if (this.bowlerStats[currentBowler][11] != 6) {
                // Over count as oversBowled.column 11; for example, oversBowled 3 with column 11 at 4
                // prints "3.4", while column 11 at 6 prints "4.0".
                drawMenuItem(g, "" + this.oversBowled + "." + this.bowlerStats[currentBowler][11] + " " + label, 115, scoreBarY, 20, 1, 2);
            } else {
                drawMenuItem(g, "" + (1 + this.oversBowled) + ".0" + " " + label, 115, scoreBarY, 20, 1, 2);
            }
            if (this.secondInnings) {
                // When secondInnings is set, appends text 411 with firstInningsScore[0] + 1.
                drawMenuItem(g, getText(411) + " " + (this.firstInningsScore[0] + 1), 150, scoreBarY, 20, 1, 2);
            }
        } else {
            // scrolling ticker text
            this.ballDelay -= 2;
            if (this.secondInnings && this.bowlerStats[currentBowler][11] == 0) {
                String battingTeam = getText(this.gameMode == 0 ? 285 + this.playerTeam : 285 + this.opponentTeam);
                // With firstInningsScore[0] at 150 and inningsRuns at 140, inn is 11. With oversPerInnings
                // 5 and oversBowled 2, overs is 3. This message shows only on the first ball of an
                // over, when column 11 is 0.
                int inn = (this.firstInningsScore[0] - this.inningsRuns) + 1;
                int overs = oversPerInnings - this.oversBowled;
                drawMenuItem(g, battingTeam + getText(332) + " " + inn + getText(333) + " " + overs + getText(334), this.ballDelay, scoreBarY, 17, 1, 2);
            } else if (this.ballMissed) {
                drawMenuItem(g, getText(402), 120, scoreBarY - 1, 17, 1, 8);
            } else {
                switch (this.bowlingSpeed) {
                    case 0:
                        // Striker's name and column 12 value, with a star after the name, followed
                        // by the non-striker's name and column 12 value.
                        drawMenuItem(g, getText(this.batterStats[this.strikerIndex][0]) + "*  " + this.batterStats[this.strikerIndex][12] + "      " + getText(this.batterStats[this.nonStrikerIndex][0]) + " " + this.batterStats[this.nonStrikerIndex][12], this.ballDelay, scoreBarY, 17, 1, 2);
                        break;
                    case 1:
                        if (this.bowlerStats[currentBowler][11] != 0) {
                            drawMenuItem(g, getText(331) + " " + this.powerLevel + " kms/hr", this.ballDelay, scoreBarY, 17, 1, 2);
                            break;
                        } else {
                            drawMenuItem(g, getText(this.bowlerStats[currentBowler][0]) + " to " + getText(this.batterStats[this.strikerIndex][0]), this.ballDelay, scoreBarY, 17, 1, 2);
                            break;
                        }
                    case 2:
                        drawMenuItem(g, getText(this.bowlerStats[currentBowler][0]) + " to " + getText(this.batterStats[this.strikerIndex][0]), this.ballDelay, scoreBarY, 17, 1, 2);
                        break;
                    case 3:
                        String battingTeam2 = getText(this.gameMode == 0 ? 285 + this.playerTeam : 285 + this.opponentTeam);
                        int inn2 = (this.firstInningsScore[0] - this.inningsRuns) + 1;
                        // Remaining count printed as (oversPerInnings - oversBowled - 1).(6 - column 11);
                        // for example, oversPerInnings 5, oversBowled 2 and column 11 at 4 prints "2.2".
                        drawMenuItem(g, battingTeam2 + getText(332) + " " + inn2 + getText(333) + " " + (oversPerInnings - this.oversBowled - 1) + "." + (6 - this.bowlerStats[currentBowler][11]) + " " + getText(246), this.ballDelay, scoreBarY, 17, 1, 2);
                        break;
                    case 4:
                        // Picks the opposite team from the other ticker cases: the away team in
                        // mode 0 and the playerTeam team in mode 1.
                        String fieldingTeam = getText(this.gameMode == 0 ? this.opponentTeam + 285 : this.playerTeam + 285);
                        drawMenuItem(g, fieldingTeam + " " + this.firstInningsScore[0] + "/" + this.firstInningsScore[1], this.ballDelay, scoreBarY, 17, 1, 2);
                        break;
                }
            }
        }
        // Two edge frames, one at x 0 and one at x 221, drawn over both ends of the ticker.
        for (int i = 0; i < 2; i++) {
            this.sprites[9].drawFrame(g, 38, i * 221, scoreBarY - 4, 0);
        }
        String battingTeam = getText(this.gameMode == 0 ? 285 + this.playerTeam : 285 + this.opponentTeam);
        drawMenuItem(g, battingTeam, 3, scoreBarY, 20, 0, 8);
        drawMenuItem(g, " " + this.inningsRuns + "/" + this.wicketsDown, 26, scoreBarY + 1, 20, 1, 2);
    }
	public void drawInfoBar(Graphics g) {
        this.sprites[9].drawFrame(g, 41, 0, 138, 0);
        drawMenuItem(g, getText(322), 120, 160, 17, 0, 3);
    }
	/**
	 * Clears the whole 240×320 screen, draws a 232-pixel green circle as the ground and a small
	 * brown strip at its centre, then one 4×4 marker per fielder.
	 */
	public void drawFieldPlacement(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        g.setColor(123, 156, 0);
        g.fillArc(3, 47, 232, 232, 0, 360);
        g.setColor(183, 113, 22);
        g.fillRect(117, 152, 8, 16);
        // Reset on every draw, so only the first 9 rows of fielderTable are ever shown.
        this.fielderCount = 9;
        for (int i = 0; i < this.fielderCount; i++) {
            if (this.fielderTable[i][2] == 1) {
                g.setColor(0, 255, 0);
            } else {
                g.setColor(255, 0, 0);
            }
            // The shift by 12 removes the fraction bits, the division by 12 scales to the screen,
            // and the offsets shift the result into the circle. For example, a raw x of 1474560
            // gives 360, then 30, then 18.
            g.fillRect(((this.fielderTable[i][0] >> 12) / 12) - 12, ((this.fielderTable[i][1] >> 12) / 12) + 15, 4, 4);
        }
        // Piece 3 is drawn at the bottom while further field sets remain: up to index 7 once
        // oversBowled has reached powerplayOvers, and up to the last earlyFieldSets entry before
        // that. Piece 2 is drawn at the top whenever the index is above 0.
        if (this.fieldPreset < 7 && this.oversBowled >= this.powerplayOvers) {
            drawArrowIcon(g, 3, 110, 285);
        } else if (this.fieldPreset < earlyFieldSets.length - 1 && this.oversBowled < this.powerplayOvers) {
            drawArrowIcon(g, 3, 110, 285);
        }
        if (this.fieldPreset != 0) {
            drawArrowIcon(g, 2, 110, 35);
        }
        // The title is text 359 plus the current field-set index.
        drawMenuItem(g, getText(359 + this.fieldPreset), 120, 15, 17, 1, 3);
    }
	/**
	 * Picks a field-set index from the early, middle or late table according to how far oversBowled
	 * has got for the match length. For 3 or 5 rounds the split is below 2, exactly 2 and above 2.
	 * For 10 rounds it is below 3, 3 to 6 and 7 up. For 20 rounds it is below 7, 7 to 12 and 13
	 * up. Any other oversPerInnings keeps the previous index, but onReset and loadBallTable still run.
	 */
	public void chooseFieldPreset() {
        switch (oversPerInnings) {
            case 3:
                if (this.oversBowled < 2) {
                    this.fieldSetPick = randomRange(0, 2);
                    this.fieldPreset = earlyFieldSets[this.fieldSetPick];
                } else if (this.oversBowled == 2) {
                    this.fieldSetPick = randomRange(0, 1);
                    this.fieldPreset = middleFieldSets[this.fieldSetPick];
                } else {
                    this.fieldSetPick = randomRange(0, 2);
                    this.fieldPreset = lateFieldSets[this.fieldSetPick];
                }
                break;
            case 5:
                if (this.oversBowled < 2) {
                    this.fieldSetPick = randomRange(0, 2);
                    this.fieldPreset = earlyFieldSets[this.fieldSetPick];
                } else if (this.oversBowled == 2) {
                    this.fieldSetPick = randomRange(0, 1);
                    this.fieldPreset = middleFieldSets[this.fieldSetPick];
                } else {
                    this.fieldSetPick = randomRange(0, 2);
                    this.fieldPreset = lateFieldSets[this.fieldSetPick];
                }
                break;
            case 10:
                if (this.oversBowled < 3) {
                    this.fieldSetPick = randomRange(0, 2);
                    this.fieldPreset = earlyFieldSets[this.fieldSetPick];
                } else if (this.oversBowled <= 2 || this.oversBowled >= 7) {
                    this.fieldSetPick = randomRange(0, 2);
                    this.fieldPreset = lateFieldSets[this.fieldSetPick];
                } else {
                    this.fieldSetPick = randomRange(0, 1);
                    this.fieldPreset = middleFieldSets[this.fieldSetPick];
                }
                break;
            case 20:
                if (this.oversBowled < 7) {
                    this.fieldSetPick = randomRange(0, 2);
                    this.fieldPreset = earlyFieldSets[this.fieldSetPick];
                } else if (this.oversBowled <= 6 || this.oversBowled >= 13) {
                    this.fieldSetPick = randomRange(0, 2);
                    this.fieldPreset = lateFieldSets[this.fieldSetPick];
                } else {
                    this.fieldSetPick = randomRange(0, 1);
                    this.fieldPreset = middleFieldSets[this.fieldSetPick];
                }
                break;
            default:
                break;
        }
        onReset();
        loadBallTable();
    }
	/**
	 * State 0 clears the ball flags and routes to screen 26 or 14. State 1 draws the bowler's
	 * stats card and handles confirm and back. Any other state does nothing.
	 */
	public void handleBowlerCard(Graphics g, byte state) {
        switch (state) {
            case 0:
                this.isLocked = false;
                this.ballsInPlay = false;
                this.ballPosition = 320;
                if (bowlerType == 2) {
                    this.spriteInstances[1][0].setAnimation(0);
                } else {
                    this.spriteInstances[1][0].setAnimation(1);
                }
                if (gameMode == 1) {
                    if (this.bowlerStats[currentBowler][19] == 0 && !this.ballHit) {
                        SCREEN = 26;
                    } else {
                        SCREEN = 14;
                    }
                }
                if (gameMode == 0) {
                    // In mode 0 the first bowler slot, index 0, always goes to screen 26 whatever
                    // the stats say.
                    if ((this.wicketsDown > 0 && this.bowlerStats[currentBowler][19] == 0 && !this.ballHit) || (this.wicketsDown == 0 && gameMode == 0)) {
                        SCREEN = 26;
                    } else {
                        SCREEN = 14;
                    }
                }
                return;
            case 1:
                // In mode 1 the card previews the row under pitchCursor, which becomes
                // currentBowler only when confirmed. In mode 0 it shows currentBowler.
                int curBowlerIdx = gameMode == 1 ? this.pitchCursor : currentBowler;
                fillBackground(g);
                paintHeaderB(g);
                int statsColumnX = 50;
                int posY = 142;
                this.sprites[9].drawFrame(g, 36, 0, 160 - 45, 0);
                this.faceFrame = (byte) this.bowlerStats[curBowlerIdx][5];
                level = this.bowlerStats[curBowlerIdx][1];
                // The static level and bowlerType are updated on every draw of the card, not only
                // on confirm.
                bowlerType = LEVEL_SETTINGS[level][5];
                this.sprites[25].drawFrame(g, this.faceFrame, 15, posY, 0);
                // Column 3 is used as a percentage of a 35-pixel bar; for example, 60 gives 35 *
                // 60 / 100 = 21 pixels.
                int barWidth = (35 * this.bowlerStats[curBowlerIdx][3]) / 100;
                g.setColor(159, 159, 255);
                g.fillRect(188, 151, barWidth, 6);
                // Four labels spaced 34 pixels apart starting at x 50. Under them go columns 6 and
                // 7, then column 10, then column 9 and column 8 joined by a dash.
                for (int i = 0; i < 4; i++) {
                    drawMenuItem(g, getText(397 + i), statsColumnX + (i * 34), 170, 17, 0, 2);
                    if (i == 0 || i == 1) {
                        drawMenuItem(g, "" + this.bowlerStats[curBowlerIdx][6 + i], statsColumnX + (i * 34), 195, 17, 0, 2);
                    } else if (i == 3) {
                        drawMenuItem(g, "" + this.bowlerStats[curBowlerIdx][9] + " - " + this.bowlerStats[curBowlerIdx][8], statsColumnX + (i * 34), 195, 17, 0, 2);
                    } else if (i == 2) {
                        drawMenuItem(g, "" + this.bowlerStats[curBowlerIdx][10], statsColumnX + (i * 34), 195, 17, 0, 2);
                    }
                }
                drawMenuItem(g, getText(this.bowlerStats[curBowlerIdx][0]), 24, 148, 20, 0, 2);
                // The type text is placed further left for bowlerType 1 than for the other types.
                if (bowlerType == 1) {
                    drawMenuItem(g, getText(413 + bowlerType), 89, 148, 20, 0, 2);
                } else {
                    drawMenuItem(g, getText(413 + bowlerType), 120, 148, 20, 0, 2);
                }
                // Confirming in mode 1 commits the previewed bowler and sets the button mode from
                // its type. Data is then saved according to competitionType, and the next screen is set
                // before the transition is scheduled.
                if (isSelectPressed() || isConfirmPressed()) {
                    if (gameMode == 1) {
                        currentBowler = this.pitchCursor;
                        excludedIndex = currentBowler;
                        level = this.bowlerStats[currentBowler][1];
                        bowlerType = LEVEL_SETTINGS[level][5];
                        if (bowlerType == 2) {
                            this.spriteInstances[1][0].setAnimation(0);
                        } else {
                            this.spriteInstances[1][0].setAnimation(1);
                        }
                    }
                    if (competitionType == 2) {
                        saveOrLoadTournament((byte) 1, (byte) 3);
                    }
                    if (competitionType == 1) {
                        readWriteSlot((byte) 1, (byte) 1);
                    }
                    if (gameMode == 1 && this.oversBowled >= 0) {
                        SCREEN = 40;
                    } else {
                        SCREEN = 14;
                    }
                    menuFeedback(15);
                    return;
                }
                // Back returns to screen 26 only in mode 1. Mode 0 keeps the current SCREEN and
                // only schedules the transition.
                if (isBackPressed()) {
                    if (gameMode == 1) {
                        SCREEN = 26;
                    }
                    menuFeedback(111);
                    return;
                }
                return;
            default:
                return;
        }
    }
	/**
	 * State 0 clears the camera position and centres the view on (centerX, centerY) by subtracting
	 * half of the 240×320 screen; for example, centerX 300 gives an x offset of 180. States 1 and
	 * 2 follow cameraX and cameraY. State 3 moves only the x offset, placing it 360 pixels past
	 * centerX.
	 */
	public void updateCameraMode() {
        switch (this.flightState) {
            case 0:
                this.cameraX = 0;
                this.cameraY = 0;
                cameraOffsetX = this.centerX - 120;
                cameraOffsetY = this.centerY - 160;
                return;
            case 1:
            case 2:
                cameraOffsetX = this.cameraX;
                cameraOffsetY = this.cameraY;
                return;
            case 3:
                cameraOffsetX = this.centerX + 360;
                return;
            default:
                return;
        }
    }
	/**
	 * pageMode 0 centres the view the same way as updateCameraMode. Modes 3 and 4 centre x only
	 * and copy the offsets back into cameraX and cameraY, so flight states 1 and 2 carry on from
	 * that point. Any other mode leaves the camera alone.
	 */
	public void updateCameraDrag() {
        switch (this.pageMode) {
            case 0:
                this.cameraX = 0;
                this.cameraY = 0;
                cameraOffsetX = this.centerX - 120;
                cameraOffsetY = this.centerY - 160;
                return;
            case 1:
            case 2:
            default:
                return;
            case 3:
            case 4:
                cameraOffsetX = this.centerX - 120;
                this.cameraX = cameraOffsetX;
                this.cameraY = cameraOffsetY;
                return;
        }
    }
	// Picks the man of the match from the two sides' figures.
	public void announceManOfMatch() {
        // While firstInningsScore[0] is below inningsRuns, secondInningsLeaders[1] is weighed against
        // firstInningsLeaders[4] and the first test that matches decides. For example, 25 and 3 fail the
        // first pair but match the second (above 20 with at most 3), so chosenSide becomes
        // saveSlot.
        if (this.firstInningsScore[0] < this.inningsRuns) {
            if ((this.secondInningsLeaders[1] > 10 && this.firstInningsLeaders[4] <= 2) || ((this.secondInningsLeaders[1] > 20 && this.firstInningsLeaders[4] <= 3) || (this.secondInningsLeaders[1] > 30 && this.firstInningsLeaders[4] <= 4))) {
                this.chosenSide = this.saveSlot;
            } else if ((this.secondInningsLeaders[1] <= 10 && this.firstInningsLeaders[4] >= 2) || ((this.secondInningsLeaders[1] <= 20 && this.firstInningsLeaders[4] >= 3) || (this.secondInningsLeaders[1] <= 30 && this.firstInningsLeaders[4] >= 4))) {
                this.chosenSide = this.batterDirection;
            } else if (this.secondInningsLeaders[1] > 30 && this.firstInningsLeaders[4] > 4) {
                this.chosenSide = this.saveSlot;
            } else if (this.secondInningsLeaders[1] < 10 && this.firstInningsLeaders[4] > 0) {
                this.chosenSide = this.batterDirection;
            } else if (this.secondInningsLeaders[1] < 30 && this.firstInningsLeaders[4] >= 3) {
                this.chosenSide = this.batterDirection;
            } else {
                this.chosenSide = this.saveSlot;
            }
            // The saveSlot test comes first, so if saveSlot and batterDirection are equal the
            // first record is always the one used.
            if (this.chosenSide == this.saveSlot) {
                this.manOfMatchInfo[0] = this.secondInningsLeaders[5];
                this.manOfMatchInfo[1] = this.secondInningsLeaders[0];
                System.out.println("MAN_OF_THE_MATCH2" + this.manOfMatchInfo[1]);
                return;
            } else if (this.chosenSide == this.batterDirection) {
                this.manOfMatchInfo[0] = this.firstInningsLeaders[6];
                this.manOfMatchInfo[1] = this.firstInningsLeaders[2];
                System.out.println("MAN_OF_THE_MATCH1" + this.manOfMatchInfo[1]);
                return;
            } else {
                return;
            }
        }
        // From inningsRuns on, firstInningsLeaders[1] is weighed against secondInningsLeaders[4]. For example,
        // 8 and 2 fail every test in the first group and match the second group (at most 10 with
        // at least 2), which picks batterDirection.
        if ((this.firstInningsLeaders[1] > 10 && this.secondInningsLeaders[4] < 2) || ((this.firstInningsLeaders[1] > 20 && this.secondInningsLeaders[4] < 3) || (this.firstInningsLeaders[1] > 30 && this.secondInningsLeaders[4] < 4))) {
            this.chosenSide = this.saveSlot;
        } else if ((this.firstInningsLeaders[1] <= 10 && this.secondInningsLeaders[4] >= 2) || ((this.firstInningsLeaders[1] <= 20 && this.secondInningsLeaders[4] >= 3) || (this.firstInningsLeaders[1] <= 30 && this.secondInningsLeaders[4] >= 4))) {
            this.chosenSide = this.batterDirection;
        } else if (this.firstInningsLeaders[1] > 30 && this.secondInningsLeaders[4] > 4) {
            this.chosenSide = this.saveSlot;
        } else if (this.firstInningsLeaders[1] < 10 && this.secondInningsLeaders[4] > 0) {
            this.chosenSide = this.batterDirection;
        } else if (this.firstInningsLeaders[1] < 30 && this.secondInningsLeaders[4] >= 3) {
            this.chosenSide = this.batterDirection;
        } else {
            this.chosenSide = this.saveSlot;
        }
        if (this.chosenSide == this.saveSlot) {
            // Copies the chosen player's face frame and name id, then prints the name id to
            // standard output.
            this.manOfMatchInfo[0] = this.firstInningsLeaders[5];
            this.manOfMatchInfo[1] = this.firstInningsLeaders[0];
            System.out.println("MAN_OF_THE_MATCH3" + this.manOfMatchInfo[1]);
        } else if (this.chosenSide == this.batterDirection) {
            this.manOfMatchInfo[0] = this.secondInningsLeaders[6];
            this.manOfMatchInfo[1] = this.secondInningsLeaders[2];
            System.out.println("MAN_OF_THE_MATCH4" + this.manOfMatchInfo[1]);
        }
    }

	/*
	 * Draws one frame of the match scene from the shared actorTable table, where each row holds an
	 * actor kind, a world position and a state, and advances per-actor sprite animations as it paints.
	 * Positions are kept in world coordinates and turned into screen coordinates by subtracting
	 * cameraX and cameraY. Several steps also change game state: the bowler's release frame puts the
	 * ball into flight, finished animations reset actors or switch SCREEN, and the ball's height
	 * offsets are changed frame by frame in the swingHistory and laneLimitsLow tables. updatePower
	 * picks the delivery speed, and drawMessages shows short captions, each lasting a fixed number of
	 * frames.
	 */
	
	
	// Match screen: draws the on-field actors, the ball and its shadow, the debug guides,
	// the power meter and the short on-screen messages.

	/**
	 * Chooses the delivery's speed from a range that depends on bowlerType and ballSpeed, as long
	 * as the current bowler's column 11 is positive. Types 0 and 1 share the same ranges for
	 * ballSpeed 0 to 2 plus a fallback range. Type 2 uses ballSpeed 3 to 5 plus its own fallback.
	 */
	public void updatePower() {
      if (this.bowlerStats[currentBowler][11] > 0) {
         switch(bowlerType) {
         case 0:
            if (this.ballSpeed == 2) {
               this.powerLevel = this.randomRange(140, 147);
            } else if (this.ballSpeed == 1) {
               this.powerLevel = this.randomRange(130, 140);
            } else if (this.ballSpeed == 0) {
               this.powerLevel = this.randomRange(120, 130);
            } else {
               this.powerLevel = this.randomRange(125, 135);
            }
            break;
         case 1:
            if (this.ballSpeed == 2) {
               this.powerLevel = this.randomRange(140, 147);
            } else if (this.ballSpeed == 1) {
               this.powerLevel = this.randomRange(130, 140);
            } else if (this.ballSpeed == 0) {
               this.powerLevel = this.randomRange(120, 130);
            } else {
               this.powerLevel = this.randomRange(125, 135);
            }
            break;
         case 2:
            if (this.ballSpeed == 5) {
               this.powerLevel = this.randomRange(95, 100);
            } else if (this.ballSpeed == 4) {
               this.powerLevel = this.randomRange(87, 95);
            } else if (this.ballSpeed == 3) {
               this.powerLevel = this.randomRange(80, 87);
            } else {
               this.powerLevel = this.randomRange(80, 100);
            }
         }

         // A count of zero or less is raised to 1 so the index pointCount - 1 below is never
         // negative; this may also create the first entry.
         if (hawkEye.pointCount <= 0) {
            hawkEye.pointCount = 1;
         }

         // Record the speed of the current ball
         hawkEye.matchData[hawkEye.pointCount - 1][6] = this.powerLevel;
      } else {
         // When column 11 is zero or negative, only bowlingSpeed is drawn and powerLevel keeps its
         // old value.
         this.bowlingSpeed = this.randomRange(1, 2);
      }

   }
	/**
	 * Paints every actorTable row in table order, so later rows draw over earlier ones. Each actor
	 * kind is driven by its own sprite (spriteInstances[8][0], [3][0], [0][0], [1][0], [10][0] or [0][1]),
	 * and the sprites' per-frame deltas are added into the row's world position. After the loop it
	 * draws the ball for ball state 10, the power meter, the debug guides and the replay caption.
	 */
	public void drawEntities(Graphics g) {
      for(int i = 0; i < this.actorTable.length; ++i) {
         boolean animRunning;
         switch(this.actorTable[i][0]) {
         case 0:
            switch(this.actorTable[i][3]) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
               // The deltas from this animation build up in fieldPositions rather than in the grid
               // row, so this actor's position lasts across frames for each bowlerType.
               animRunning = this.spriteInstances[8][0].advance(this.frameTime);
               if (this.batterStats[this.strikerIndex][2] == 1) {
                  this.fieldPositions[bowlerType][2] += this.spriteInstances[8][0].getDeltaX();
               } else {
                  this.fieldPositions[bowlerType][0] += this.spriteInstances[8][0].getDeltaX();
               }

               this.fieldPositions[bowlerType][1] += this.spriteInstances[8][0].getDeltaY();
               // Transform 2 is set here under three length and position cases and is never set
               // back within this method, so it stays on for later frames.
               if (this.liveBallX < 120 && this.actorTable[i][3] == 2 && this.keeperAction != GameData.KEEPER_ACTIONS[11] && this.keeperAction != GameData.KEEPER_ACTIONS[3]) {
                  this.spriteInstances[8][0].setTransform(2);
               }

               if (this.liveBallX > 120 && this.actorTable[i][3] == 2 && this.keeperAction == GameData.KEEPER_ACTIONS[3]) {
                  this.spriteInstances[8][0].setTransform(2);
               }

               if (this.keeperAction == GameData.KEEPER_ACTIONS[11] && this.liveBallX > 170) {
                  this.spriteInstances[8][0].setTransform(2);
               }

               if (this.batterStats[this.strikerIndex][2] == 1) {
                  this.spriteInstances[8][0].setX(this.fieldPositions[bowlerType][2] - this.cameraX);
               } else {
                  this.spriteInstances[8][0].setX(this.fieldPositions[bowlerType][0] - this.cameraX);
               }

               this.spriteInstances[8][0].setY(this.fieldPositions[bowlerType][1] - this.cameraY);
               this.spriteInstances[8][0].paint(g);
            }
            break;
         case 1:
            boolean stumpsAnimRunning;
            switch(this.actorTable[i][3]) {
            case 0:
            case 1:
            case 2:
               // Inside cases 0 to 2, the test below holds only for state 1, and only once advance
               // returns false after the ball was hit or missed; then the bowler side is reset for
               // the next ball.
               stumpsAnimRunning = this.spriteInstances[3][0].advance(this.frameTime);
               this.spriteInstances[3][0].setX(this.actorTable[i][1] - this.cameraX);
               this.spriteInstances[3][0].setY(this.actorTable[i][2] - this.cameraY);
               this.spriteInstances[3][0].paint(g);
               if (!stumpsAnimRunning) {
                  if (this.actorTable[i][3] != 0 && this.actorTable[i][3] != 2 && (this.ballHit || this.ballMissed)) {
                     this.debugLog("resetBowlerToNextBallState(4)");
                     this.resetForNextBall2();
                  }
               }
            }

            if (this.debugOverlay) {
               this.drawMarkers2(g);
            }
            break;
         case 2:
            switch(this.actorTable[i][3]) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 8:
            case 9:
            case 13:
            case 14:
               if (this.debugOverlay) {
                  // setColor takes 0xRRGGBB, so this is a cyan 4x4 marker at the row's position,
                  // moved 10 pixels left for a mirrored striker like the sprite.
                  g.setColor(65535);
                  if (this.batterStats[this.strikerIndex][2] == 1) {
                     g.fillRect(this.actorTable[i][1] - 10 - this.cameraX, this.actorTable[i][2] - this.cameraY, 4, 4);
                  } else {
                     g.fillRect(this.actorTable[i][1] - this.cameraX, this.actorTable[i][2] - this.cameraY, 4, 4);
                  }
               }

               // The aim cursor is shown only while the ball's state (row 3) is 6 or lower.
               if (this.actorTable[3][3] <= 6) {
                  this.spriteInstances[2][0].advance(this.frameTime);
                  this.spriteInstances[2][0].setX(this.aimX - this.cameraX);
                  this.spriteInstances[2][0].setY(this.aimY - this.cameraY);
                  this.spriteInstances[2][0].paint(g);
               }

               if (this.isTouchingBat() && this.debugOverlay) {
                  this.drawMeter(g);
               }

               // Before the ball reaches the target row's pitch line, the frame offset grows by
               // one per frame once liveBallY passes 30 and stops at 9, so the ball frame runs from
               // BALL_FRAMES[bowlerType][0] up to that base plus 9.
               if (this.liveBallY < GameData.PITCH_Y[targetRow][0]) {
                  if (this.liveBallY > 30) {
                     ++this.batterOffsetY;
                  }

                  if (this.batterOffsetY > 9) {
                     this.batterOffsetY = 9;
                  }

                  // The ball is not drawn here for ball states 4, 6, 7, 10 and 11, which other
                  // branches draw.
                  if (this.actorTable[3][3] != 11 && this.actorTable[3][3] != 10 && this.actorTable[3][3] != 4 && this.actorTable[3][3] != 6 && this.actorTable[3][3] != 7) {
                     this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.liveBallX, this.liveBallY + this.swingHistory[targetRow][this.aimIndex], 0);
                  }
               }

               animRunning = this.spriteInstances[0][0].advance(this.frameTime);
               this.spriteInstances[26][0].advance(this.frameTime);
               this.actorTable[i][1] += this.spriteInstances[0][0].getDeltaX();
               // For shots 16 and 17 only the horizontal delta is applied, so the actor keeps its
               // y.
               if (currentShot != 16 && currentShot != 17) {
                  this.actorTable[i][2] += this.spriteInstances[0][0].getDeltaY();
               }

               // A mirrored striker gets transform 2 and a 10-pixel left shift on both sprites,
               // except for shot 30, which always uses transform 0 at the unshifted x. In replay,
               // mirroring follows the row at fontHeight instead of strikerIndex.
               if (this.batterStats[this.strikerIndex][2] == 1 && currentShot != 30) {
                  if (this.autoReplay) {
                     if (this.batterStats[this.fontHeight][2] == 1) {
                        this.spriteInstances[0][0].setTransform(2);
                        this.spriteInstances[26][0].setTransform(2);
                     }
                  } else {
                     this.spriteInstances[0][0].setTransform(2);
                  }

                  this.spriteInstances[0][0].setX(this.actorTable[i][1] - 10 - this.cameraX);
                  this.spriteInstances[26][0].setTransform(2);
                  this.spriteInstances[26][0].setX(this.actorTable[i][1] - 10 - this.cameraX);
               } else if (currentShot == 30) {
                  this.spriteInstances[0][0].setTransform(0);
                  this.spriteInstances[0][0].setX(this.actorTable[i][1] - this.cameraX);
               } else {
                  if (this.autoReplay) {
                     if (this.batterStats[this.fontHeight][2] == 1) {
                        this.spriteInstances[0][0].setTransform(2);
                        this.spriteInstances[26][0].setTransform(2);
                     }
                  } else {
                     this.spriteInstances[0][0].setTransform(0);
                  }

                  this.spriteInstances[0][0].setX(this.actorTable[i][1] - this.cameraX);
                  this.spriteInstances[26][0].setTransform(0);
                  this.spriteInstances[0][0].setX(this.actorTable[i][1] - this.cameraX);
               }

               // During replay the x set above is overwritten so the shift matches the replayed
               // batter's flag.
               if (this.autoReplay) {
                  if (this.batterStats[this.fontHeight][2] == 1) {
                     this.spriteInstances[0][0].setX(this.actorTable[i][1] - 10 - this.cameraX);
                     this.spriteInstances[26][0].setX(this.actorTable[i][1] - 10 - this.cameraX);
                  } else {
                     this.spriteInstances[0][0].setX(this.actorTable[i][1] - this.cameraX);
                  }
               }

               if (this.isMoveNeeded && this.autoReplay) {
                  this.debugTrace("  ******************  " + animRunning);
               }

               // Happens once: the flag is cleared the first time advance returns false in replay,
               // and the row-2 x jumps to autoTargetX.
               if (this.autoReplay && !animRunning && this.isMoveNeeded) {
                  this.isMoveNeeded = false;
                  this.actorTable[2][1] = this.autoTargetX;
                  this.spriteInstances[0][0].setX(this.actorTable[i][1] - this.cameraX);
               }

               this.spriteInstances[0][0].setY(this.actorTable[i][2] - this.cameraY);
               this.spriteInstances[0][0].paint(g);
               // The second batter sprite is painted only for shots below 16 while currentRange is
               // 2, although its animation is advanced on every frame above.
               if (currentShot < 16 && currentRange == 2) {
                  this.spriteInstances[26][0].setX(this.actorTable[i][1] - this.cameraX);
                  this.spriteInstances[26][0].setY(this.actorTable[i][2] - this.cameraY);
                  this.spriteInstances[26][0].paint(g);
               }
               break;
            case 5:
            case 6:
            case 11:
            case 12:
               // In these states the sprite is pinned to batsmanX and batsmanY, and its deltas are
               // ignored.
               this.spriteInstances[0][0].advance(this.frameTime);
               this.spriteInstances[0][0].setX(this.batsmanX - this.cameraX);
               this.spriteInstances[0][0].setY(this.batsmanY - this.cameraY);
               this.spriteInstances[0][0].paint(g);
               break;
            case 7:
               this.spriteInstances[0][0].advance(this.frameTime);
               this.spriteInstances[0][0].setTransform(0);
               this.spriteInstances[0][0].setX(this.batsmanX - this.cameraX);
               this.spriteInstances[0][0].setY(this.batsmanY - this.cameraY);
               this.spriteInstances[0][0].paint(g);
               break;
            case 10:
               animRunning = this.spriteInstances[0][0].advance(this.frameTime);
               this.actorTable[i][1] += this.spriteInstances[0][0].getDeltaX();
               this.actorTable[i][2] += this.spriteInstances[0][0].getDeltaY();
               this.spriteInstances[0][0].setX(this.actorTable[i][1] - this.cameraX);
               this.spriteInstances[0][0].setY(this.actorTable[i][2] - this.cameraY);
               this.spriteInstances[0][0].paint(g);
               // When the walk animation ends, shot and state go back to 0, rows 2 and 6 get the
               // same starting points as batsmanX/Y (124, 120) and bowlerX/Y (190, 260), and the
               // sprite restarts with animation 0.
               if (!animRunning) {
                  this.debugTrace("WALK TO STEADY STATE ");
                  currentShot = 0;
                  this.actorTable[i][3] = 0;
                  this.actorTable[2][1] = 124;
                  this.actorTable[2][2] = 120;
                  this.actorTable[6][1] = 190;
                  this.actorTable[6][2] = 260;
                  this.spriteInstances[0][0].setAnimation(currentShot);
               }
            }
            break;
         case 3:
            if (this.debugOverlay) {
               this.drawGrid(g);
            }

            this.drawFrame(g);
            switch(this.actorTable[i][3]) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
               if (this.debugOverlay) {
                  g.setColor(255);
                  // Blue guide at world y 30, the same height past which the ball's frame offset
                  // starts to grow.
                  BaseCanvas.drawLine(g, 100 - this.cameraX, 30 - this.cameraY, 140 - this.cameraX, 30 - this.cameraY);
                  g.setColor(16711680);
                  BaseCanvas.drawLine(g, this.gutterLeft - this.cameraX, this.gutterTop - this.cameraY, this.gutterRight - this.cameraX, this.gutterBottom - this.cameraY);
               }
               break;
            case 5:
               if (this.liveBallY > this.batterBaseY) {
                  g.setColor(0);
               } else if (this.liveBallY > 30) {
                  g.setColor(0);
               }

               // The frame offset rises while the ball is beyond batterBaseY and falls while it is
               // not, and stays between 7 and 9. For bowlerType 2 it falls only once the ball is
               // more than BOUNCE_OFFSETS[targetRow] above batterBaseY.
               if (this.liveBallY > this.batterBaseY) {
                  ++this.batterOffsetY;
               }

               if (this.batterOffsetY > 9) {
                  this.batterOffsetY = 9;
               }

               if (bowlerType == 2) {
                  if (this.liveBallY <= this.batterBaseY - GameData.BOUNCE_OFFSETS[targetRow]) {
                     --this.batterOffsetY;
                     if (this.batterOffsetY <= 7) {
                        this.batterOffsetY = 7;
                     }
                  }
               } else if (this.liveBallY <= this.batterBaseY) {
                  --this.batterOffsetY;
                  if (this.batterOffsetY <= 7) {
                     this.batterOffsetY = 7;
                  }
               }

               // Nothing is drawn until the ball reaches the target row's pitch line; after that
               // one of three placements is used.
               if (this.liveBallY >= GameData.PITCH_Y[targetRow][0]) {
                  if (this.liveBallY > this.batterBaseY) {
                     g.setColor(0);
                     if (this.soundRepeat == 1) {
                        // Shadow offset is soundRepeat * 15 except when soundRepeat is 1, where it
                        // is 6: 3 gives 45, 2 gives 30, 1 gives 6, 0 gives 0.
                        g.fillRect(this.liveBallX, this.liveBallY + this.soundRepeat * 6, 3, 3);
                     } else {
                        g.fillRect(this.liveBallX, this.liveBallY + this.soundRepeat * 15, 3, 3);
                     }

                     if (this.soundRepeat > 0) {
                        --this.soundRepeat;
                     }

                     // Only rows 1 and above step through laneLimitsLow; row 0 keeps using the
                     // offset at the current arcIndexA.
                     if (targetRow >= 1) {
                        this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.liveBallX, this.liveBallY + this.laneLimitsLow[targetRow][this.arcIndexA], 0);
                        if (this.arcIndexA < this.laneLimitsLow[targetRow].length - 1) {
                           ++this.arcIndexA;
                        }
                     } else {
                        this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.liveBallX, this.liveBallY + this.laneLimitsLow[targetRow][this.arcIndexA], 0);
                     }
                  } else if ((bowlerType != 0 || this.isFoul) && (bowlerType != 2 || this.bouncedOnce)) {
                     this.soundRepeat = 0;
                     g.setColor(0);
                     g.fillRect(this.liveBallX, this.liveBallY, 3, 3);
                     this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.liveBallX, this.liveBallY + this.swingHistory[targetRow][this.aimIndex], 0);
                     if (this.aimIndex < this.swingHistory[targetRow].length - 1) {
                        ++this.aimIndex;
                     }
                  } else {
                     this.soundRepeat = 0;
                     g.setColor(0);
                     g.fillRect(this.liveBallX, this.liveBallY, 3, 3);
                     // Otherwise the ball is held at batterBaseY plus the lane offset, whatever
                     // liveBallY is.
                     this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.liveBallX, this.batterBaseY + this.laneLimitsLow[targetRow][this.arcIndexA], 0);
                  }
               }

               if (this.debugOverlay) {
                  g.setColor(65280);
                  BaseCanvas.drawLine(g, this.homeCursorX - this.cameraX, this.homeCursorY - this.cameraY, this.firstBaseX - this.cameraX, this.firstBaseY - this.cameraY);
                  g.setColor(16711680);
                  BaseCanvas.drawLine(g, this.gutterLeft - this.cameraX, this.gutterTop - this.cameraY, this.gutterRight - this.cameraX, this.gutterBottom - this.cameraY);
                  g.setColor(16777215);
                  g.fillRect(this.gutterTargetX - this.cameraX, this.gutterTop - this.cameraY, 2, 2);
               }

               if (this.debugOverlay) {
                  g.setColor(0);
                  if (currentShot < 16) {
                     // Horizontal guide at y = 112 + SHOT_SIGNS[currentShot] *
                     // (LEVEL_SETTINGS[level][0] + ballSpeedIndex); for example a sign of -1, a
                     // level value of 10 and ballSpeedIndex 2 puts it at y 100.
                     BaseCanvas.drawLine(g, 60, 112 + GameData.SHOT_SIGNS[currentShot] * (GameData.LEVEL_SETTINGS[level][0] + this.ballSpeedIndex), 200, 112 + GameData.SHOT_SIGNS[currentShot] * (GameData.LEVEL_SETTINGS[level][0] + this.ballSpeedIndex));
                  }
               }
               break;
            case 6:
               g.setColor(0);
               g.fillRect(this.liveBallX - this.cameraX, this.liveBallY - this.cameraY, 3, 3);
               // Frame base + 8 is used here, and the vertical offset comes from the swingHistory
               // cell, which the steps below change every frame.
               this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + 8, this.liveBallX - this.cameraX, this.liveBallY + this.swingHistory[targetRow][this.aimIndex] - this.cameraY, 0);
               // While the offset is negative and no bounce is flagged, playerTurn builds up by
               // CURVE_SETTINGS[curveAmount][0] each frame. Bowler 0 just brings the offset back
               // by 2 per frame. Bowler 1 rises by column 2 until playerTurn reaches two thirds of
               // column 1, holds until column 1, then falls by column 2. For example, with column
               // 1 at 30, it rises while playerTurn is below 20 and holds from 20 to 29.
               if (this.swingHistory[targetRow][this.aimIndex] < 0 && !this.ballBounce) {
                  this.playerTurn += GameData.CURVE_SETTINGS[this.curveAmount][0];
                  if (activeBowler == 0) {
                     this.isCurveBall = false;
                     this.swingHistory[targetRow][this.aimIndex] += 2;
                  } else if (activeBowler == 1) {
                     if (this.playerTurn < GameData.CURVE_SETTINGS[this.curveAmount][1] * 2 / 3) {
                        this.isCurveBall = true;
                        this.swingHistory[targetRow][this.aimIndex] -= GameData.CURVE_SETTINGS[this.curveAmount][2];
                     } else if (this.playerTurn < GameData.CURVE_SETTINGS[this.curveAmount][1]) {
                        this.isCurveBall = false;
                     } else {
                        this.isCurveBall = false;
                        this.swingHistory[targetRow][this.aimIndex] += GameData.CURVE_SETTINGS[this.curveAmount][2];
                     }
                  }
               } else if (activeBowler == 1) {
                  this.ballBounce = true;
                  --this.swingHistory[targetRow][this.aimIndex];
               }

               if (this.debugOverlay) {
                  g.setColor(65280);
                  BaseCanvas.drawLine(g, this.homeCursorX - this.cameraX, this.homeCursorY - this.cameraY, this.firstBaseX - this.cameraX, this.firstBaseY - this.cameraY);
                  g.setColor(16711680);
                  BaseCanvas.drawLine(g, this.gutterLeft - this.cameraX, this.gutterTop - this.cameraY, this.gutterRight - this.cameraX, this.gutterBottom - this.cameraY);
                  g.setColor(16777215);
                  g.fillRect(this.gutterTargetX - this.cameraX, this.gutterTop - this.cameraY, 2, 2);
                  g.setColor(255);
               }
               break;
            case 10:
               g.setColor(0);
               // Only the shadow is drawn here; the ball sprite for state 10 is drawn after the
               // loop so it sits on top of every actor.
               g.fillRect(this.liveBallX - this.cameraX, this.liveBallY - this.cameraY, 3, 3);
               break;
            case 12:
            case 15:
               g.setColor(0);
               g.fillRect(this.liveBallX - this.cameraX, this.liveBallY - this.cameraY, 3, 3);
               this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + 8, this.liveBallX - this.cameraX, this.liveBallY + this.swingHistory[targetRow][this.aimIndex] - this.cameraY, 0);
               break;
            case 14:
               // The offset drops by 1 per frame only while liveBallY is below 70; above it the ball
               // is not drawn.
               if (this.liveBallY > 70) {
                  g.setColor(0);
                  g.fillRect(this.liveBallX - this.cameraX, this.liveBallY - this.cameraY, 3, 3);
                  this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.liveBallX - this.cameraX, this.liveBallY + this.swingHistory[targetRow][this.aimIndex] - this.cameraY, 0);
                  --this.swingHistory[targetRow][this.aimIndex];
               }
               break;
            case 16:
               g.setColor(0);
               g.fillRect(this.liveBallX - this.cameraX, this.liveBallY - this.cameraY, 3, 3);
               this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.liveBallX - this.cameraX, this.liveBallY + this.swingHistory[targetRow][this.aimIndex] - this.cameraY, 0);
            }
            break;
         case 4:
            switch(this.actorTable[i][3]) {
            case 1:
            case 2:
               animRunning = this.spriteInstances[1][0].advance(this.frameTime);
               this.actorTable[i][1] += this.spriteInstances[1][0].getDeltaX();
               this.actorTable[i][2] += this.spriteInstances[1][0].getDeltaY();
               this.spriteInstances[1][0].setX(this.actorTable[i][1] - this.cameraX);
               this.spriteInstances[1][0].setY(this.actorTable[i][2] - this.cameraY);
               this.spriteInstances[1][0].paint(g);
               if (!this.autoReplay) {
                  // The batter animation 38 is started 6 frames before the release frame. At the
                  // release frame the ball moves to state 5 and row 4 to state 2, but not when the
                  // ball is in state 7. In gameMode 1 the batter is moved automatically.
                  if (this.spriteInstances[1][0].getFrame() == GameData.BOWLER_FRAMES[bowlerType][1] - 6 && this.actorTable[3][3] != 7) {
                     this.spriteInstances[0][1].setAnimation(38);
                  }

                  if (this.spriteInstances[1][0].getFrame() == GameData.BOWLER_FRAMES[bowlerType][1] && this.actorTable[3][3] != 7) {
                     this.actorTable[3][3] = 5;
                     this.actorTable[4][3] = 2;
                     if (gameMode == 1) {
                        this.autoMoveBatter();
                     }
                  }
               } else {
                  // Replay uses fixed frames 7 and 10 instead of the per-type release frames, and
                  // always moves the batter.
                  if (this.spriteInstances[1][0].getFrame() == 7) {
                     this.spriteInstances[0][1].setAnimation(38);
                  }

                  if (this.spriteInstances[1][0].getFrame() == 10 && this.actorTable[3][3] != 7) {
                     this.actorTable[3][3] = 5;
                     this.actorTable[4][3] = 2;
                     if (gameMode == 1 || this.autoReplay) {
                        this.autoMoveBatter();
                     }
                  }
               }
               break;
            case 3:
               // State 3 moves the run-up sprite without any release checks.
               animRunning = this.spriteInstances[1][0].advance(this.frameTime);
               this.actorTable[i][1] += this.spriteInstances[1][0].getDeltaX();
               this.actorTable[i][2] += this.spriteInstances[1][0].getDeltaY();
               this.spriteInstances[1][0].setX(this.actorTable[i][1] - this.cameraX);
               this.spriteInstances[1][0].setY(this.actorTable[i][2] - this.cameraY);
               this.spriteInstances[1][0].paint(g);
            }
            break;
         case 5:
            switch(this.shownSignal) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
               // shownSignal selects this branch, not the row's state. The sprite is drawn at world
               // (130, 340) plus only the current frame's delta, so its position does not build
               // up.
               this.animDone = this.spriteInstances[10][0].advance(this.frameTime);
               int x = 130 - this.cameraX + this.spriteInstances[10][0].getDeltaX();
               int y = 340 - this.cameraY + this.spriteInstances[10][0].getDeltaY();
               this.spriteInstances[10][0].setX(x);
               this.spriteInstances[10][0].setY(y);
               this.spriteInstances[10][0].paint(g);
               // Runs each time the animation reports it has finished for an shownSignal other than
               // 0, clearing the out flag and step counter before the end-of-ball handling.
               if (this.shownSignal != 0 && !this.animDone) {
                  this.batsmanOut2 = false;
                  this.stepCounter = 0;
                  switch(this.shownSignal) {
                  case 2:
                     if (!this.autoReplay) {
                        // bounceCount is nonzero only around prepareScreen and readWriteSettings,
                        // and is 0 again before drawEntities goes on.
                        this.bounceCount = 2;
                        animState = 0;
                        this.controller.prepareScreen();
                        SCREEN = 30;
                        this.readWriteSettings((byte)1);
                        this.bounceCount = 0;
                     } else {
                        // At the end of a replay, input is restored, the next ball is prepared,
                        // and the bowler restarts with animation 0 for type 2 or 1 otherwise.
                        this.autoReplay = false;
                        this.active = false;
                        this.setSoftKeys(0);
                        this.inputLocked = false;
                        this.resetForNextBall2();
                        if (bowlerType == 2) {
                           this.spriteInstances[1][0].setAnimation(0);
                        } else {
                           this.spriteInstances[1][0].setAnimation(1);
                        }
                     }
                     break;
                  case 3:
                  case 4:
                     this.bounceCount = 1;
                     // Picks the next animState at random, which may be 0 or 1.
                     animState = this.randomRange(0, 1);
                     this.controller.prepareScreen();
                     SCREEN = 30;
                     this.bounceCount = 0;
                     break;
                  case 7:
                     this.resetAnimation();
                     break;
                  }
               }
            }
            break;
         case 6:
            switch(this.actorTable[i][3]) {
            case 0:
            case 13:
               // States 0 and 13 walk this sprite with transform 0, building up its deltas in the
               // row; the listed static states pin it to bowlerX and bowlerY.
               this.spriteInstances[0][1].advance(this.frameTime);
               this.spriteInstances[0][1].setTransform(0);
               this.actorTable[i][1] += this.spriteInstances[0][1].getDeltaX();
               this.actorTable[i][2] += this.spriteInstances[0][1].getDeltaY();
               this.spriteInstances[0][1].setX(this.actorTable[i][1] - this.cameraX);
               this.spriteInstances[0][1].setY(this.actorTable[i][2] - this.cameraY);
               this.spriteInstances[0][1].paint(g);
               break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
               this.spriteInstances[0][1].advance(this.frameTime);
               this.spriteInstances[0][1].setX(this.bowlerX - this.cameraX);
               this.spriteInstances[0][1].setY(this.bowlerY - this.cameraY);
               this.spriteInstances[0][1].paint(g);
            }
         }
      }

      // Drawn after all rows so the state-10 ball sits over the actors, raised by
      // HEIGHT_OFFSETS[0] on top of its swingHistory offset.
      if (this.actorTable[3][3] == 10) {
         int offset = this.swingHistory[targetRow][this.aimIndex] + GameData.HEIGHT_OFFSETS[0];
         this.sprites[2].drawFrame(g, GameData.BALL_FRAMES[bowlerType][0] + this.batterOffsetY, this.liveBallX - this.cameraX, this.liveBallY + offset - this.cameraY, 0);
      }

      // The meter needs all of these: row 2 in state 0 to 2, shownSignal being 0, 5, 9 or above 10,
      // flightState 0, no replay, phase -1 and bounceCount 0.
      if ((this.actorTable[2][3] == 0 || this.actorTable[2][3] == 1 || this.actorTable[2][3] == 2) && this.shownSignal != 1 && this.shownSignal != 3 && this.shownSignal != 4 && this.shownSignal != 7 && this.shownSignal != 6 && this.shownSignal != 2 && this.shownSignal != 8 && this.flightState == 0 && !this.autoReplay && this.phase == -1 && this.bounceCount == 0) {
         this.drawPowerMeter(g);
         this.paintMeter(g);
      }

      if (this.debugOverlay) {
         this.drawAndCheckBat(g);
      }

      if (this.debugOverlay && this.isTouchingSwing()) {
         this.debugLog("IN       RRANGE>>>>>>>>>>>>>>>>>>>RANGE>>>>>>>>>>");
      }

      // blinkTick advances only while a replay is shown with debugOverlay, so the caption appears on
      // even ticks: every other frame.
      if (this.autoReplay && this.debugOverlay) {
         // Blink the replay caption every other frame
         if (this.blinkTick % 2 == 0) {
            this.drawMenuItem(g, this.getText(452), 120, 18, 17, 0, 8);
         }

         ++this.blinkTick;
      }

      this.drawPitchAnims(g);
   }
	/**
	 * Shows up to four timed captions, each driven by its own flag. Because captionTimer is
	 * incremented before the test, a caption is drawn for 19 calls (1 to 19) and its flag is
	 * cleared at 20. The counter is shared, so whichever flag reaches 20 first sets it to zero, and
	 * any other flag still set starts counting again from there.
	 */
	public void drawMessages(Graphics g) {
      if (this.showFiftyCaption) {
         ++this.captionTimer;
         if (this.captionTimer < 20) {
            this.drawMenuItem(g, this.getText(466), 120, 160, 17, 0, 0);
         } else {
            this.showFiftyCaption = false;
            this.captionTimer = 0;
         }
      }

      if (this.showHundredCaption) {
         ++this.captionTimer;
         if (this.captionTimer < 20) {
            this.drawMenuItem(g, this.getText(467), 120, 160, 17, 0, 0);
         } else {
            this.showHundredCaption = false;
            this.captionTimer = 0;
         }
      }

      if (this.show150Caption) {
         ++this.captionTimer;
         if (this.captionTimer < 20) {
            this.drawMenuItem(g, this.getText(468), 120, 160, 17, 0, 0);
         } else {
            this.show150Caption = false;
            this.captionTimer = 0;
         }
      }

      if (this.show200Caption) {
         ++this.captionTimer;
         if (this.captionTimer < 20) {
            this.drawMenuItem(g, this.getText(469), 120, 160, 17, 0, 0);
         } else {
            this.show200Caption = false;
            this.captionTimer = 0;
         }
      }

   }
	/**
	 * Draws the meter frame, then a bar 5 pixels high whose width is 20 percent of the striker's
	 * column 9, with integer division. For example, 75 gives 75 * 20 / 100 = 15 pixels, and values
	 * below 5 give an empty bar.
	 */
	public void drawPowerMeter(Graphics g) {
      this.sprites[21].drawFrame(g, 0, 3, 3, 0);
      int limit = this.batterStats[this.strikerIndex][9] * 20 / 100;
      // The striker's fatigue level 0, 1 or other picks green, blue or red here.
      int reach = this.batterFatigueLevel();
      if (reach == 0) {
         g.setColor(65280);
      } else if (reach == 1) {
         g.setColor(255);
      } else {
         g.setColor(16711680);
      }

      g.fillRect(4, 30, limit, 5);
   }
	/**
	 * Draws two white dotted ellipses: a fixed outer one and an inner one whose
	 * radii follow groundWidth and height.
	 */
	public void drawStarburst(Graphics graphics) {
    // One 2x2 dot for the outer ellipse and one 4x4 dot for the inner ellipse per value of i1,
    // from 0 to 359.
    for (int i1 = 0; i1 < 360; i1++) {
      graphics.setColor(255, 255, 255);
      graphics.fillRect(120 + getCos(640, i1) - cameraX, 200 + getSin(640, i1) - cameraY, 2, 2);
      // The inner ellipse uses half of groundWidth and half of height as radii, and its centre
      // sits 40 pixels above the outer one, at (120, 160) before the camera shift.
      graphics.fillRect(120 + getCos(groundWidth >> 1, i1) - cameraX, 200 - 40 + getSin(height >> 1, i1) - cameraY, 4, 4);
    }
  }
	/**
	 * Draws position markers for the batsman and bowler on the field UI.
	 */
	public void drawMarkers(Graphics graphics) {
    sprites[21].drawFrame(graphics, 24, 28, 154, 2);

    graphics.setColor(0, 255, 0);
    // Field coordinates are divided by 3 to fit the panel: the default batsmanY of 120 lands at y
    // = 130, and bowlerY 260 lands at 90 + 86 = 176.
    graphics.fillRect(28, 90 + (this.batsmanY / 3), 3, 3);

    graphics.setColor(0, 255, 0);
    graphics.fillRect(25, 90 + (this.bowlerY / 3), 3, 3);
  }
	/**
	 * Moves fielders in state 4 by their sprite's step, places every fielder
	 * sprite relative to the camera and paints it.
	 */
	public void drawFielders(Graphics graphics) {
    fielderCount = 9;
    if (this.phase != -1) {
      fielderCount = 11;
    }

    for (int i1 = 0; i1 < fielderCount; i1++) {
      int i2 = this.fielderTable[i1][2];
      // Only fielders in state 4 advance, by their sprite's per-frame step, which is added in the
      // same fixed-point units as the stored position.
      if (i2 == 4) {
        this.fielderTable[i1][0] = this.fielderTable[i1][0] + fielderSprites[i1].getStepX();
        this.fielderTable[i1][1] = this.fielderTable[i1][1] + fielderSprites[i1].getStepY();
      }
      // Shifting right by 12 turns fixed point into pixels, so 491520 >> 12 = 120, before the
      // camera offset is removed.
      fielderSprites[i1].setX((this.fielderTable[i1][0] >> 12) - cameraOffsetX);
      fielderSprites[i1].setY((this.fielderTable[i1][1] >> 12) - cameraOffsetY);
      fielderSprites[i1].paint(graphics);
    }
  }
	/**
	 * Draws the timing meter: its frame, the filled progress bar, the sweet spot
	 * and the coloured timing marks.
	 */
	public void drawMeter(Graphics graphics) {
    // The x of the meter's sweet spot, which is the same 116 that judgeTiming centres its marks
    // on.
    int i1 = 116;
    graphics.setColor(0);
    BaseCanvas.fillBox(graphics, 60, 36, 120, 10);
    graphics.setColor(65280);
    // The bar starts at x = 61 and is ballTimerTick wide, so its right edge is the x position that
    // judgeTiming grades.
    graphics.fillRect(61, 38, this.ballTimerTick, 6);

    graphics.setColor(16776960);
    graphics.fillRect(i1, 38, 5, 5);
    graphics.setColor(16777215);
    // The marks are read from GameData.timingMarks, so they show whatever values the last
    // judgeTiming call stored.
    graphics.fillRect(GameData.timingMarks[0][0], 40, 2, 2);

    graphics.setColor(16711680);
    graphics.fillRect(GameData.timingMarks[1][0], 40, 2, 2);
    graphics.setColor(16711680);
    graphics.fillRect(GameData.timingMarks[1][1], 40, 2, 2);

    graphics.setColor(255);
    graphics.fillRect(GameData.timingMarks[2][0], 40, 2, 2);
    graphics.setColor(255);
    graphics.fillRect(GameData.timingMarks[2][1], 40, 2, 2);

    graphics.setColor(65535);
    graphics.fillRect(GameData.timingMarks[3][0], 40, 2, 2);
    graphics.setColor(65535);
    graphics.fillRect(GameData.timingMarks[3][1], 40, 2, 2);
  }
	/**
	 * Determines the timing of the player's bat swing relative to the ball.
	 * Computes the timing marks from the level and ball speed, grades where the
	 * meter stopped, shows the grade and stores it in currentRange.
	 */
	public void judgeTiming() {
    // The half-width of each band grows with the level's base width and with ballSpeedIndex.
    int i1 = GameData.LEVEL_SETTINGS[level][0] + ballSpeedIndex;
    int i2 = 116;
    int i3 = 61 + this.ballTimerTick;
    // The perfect centre moves left from 116 by a multiple of the band width that depends on the
    // current shot. For example, with i1 = 4 and an offset of 2, the centre is 108, and the band
    // edges are 104/112, 100/116 and 96/120.
    GameData.timingMarks[0][0] = i2 - GameData.shotMarkOffsets[currentShot] * i1;
    GameData.timingMarks[1][0] = GameData.timingMarks[0][0] - i1;
    GameData.timingMarks[1][1] = GameData.timingMarks[0][0] + i1;
    GameData.timingMarks[2][0] = GameData.timingMarks[0][0] - i1 * 2;
    GameData.timingMarks[2][1] = GameData.timingMarks[0][0] + i1 * 2;
    GameData.timingMarks[3][0] = GameData.timingMarks[0][0] - i1 * 3;
    GameData.timingMarks[3][1] = GameData.timingMarks[0][0] + i1 * 3;
    // In that example, ballTimerTick 45 gives i3 = 106, which falls in (104, 112] and grades
    // PERFECT. A stop at or left of timingMarks[2][0] grades VERY_EARLY, however early it is.
    if (i3 <= GameData.timingMarks[2][0]) {
      debugLog("VERY_EARLY");
      currentRange = 0;
    } else if (i3 > GameData.timingMarks[2][0] && i3 <= GameData.timingMarks[1][0]) {
      debugLog("EARLY_NICK");
      currentRange = 1;
    } else if (i3 > GameData.timingMarks[1][0] && i3 <= GameData.timingMarks[1][1]) {
      debugLog("PERFECT");
      currentRange = 2;
    } else if (i3 > GameData.timingMarks[1][1] && i3 <= GameData.timingMarks[2][1]) {
      debugLog("LATE_NICK");
      currentRange = 3;
    } else if (i3 > GameData.timingMarks[2][0] && i3 <= GameData.timingMarks[3][1]) {
      debugLog("VERY_LATE");
      currentRange = 4;
    } else if (i3 > GameData.timingMarks[3][1]) {
      debugLog("VERY_LATE $$$$$$");
      currentRange = 4;
    }
  }
	/**
	 * Selects an appropriate fielder to pick up or handle the ball based on its attributes.
	 * Uses the bowler type, ball speed, spin, ball flags and target column.
	 */
	public int chooseFielder() {
    // Stays 0 when no branch matches, which includes any bowlerType other than 0, 1 or 2.
    int i1 = 0;
    // Each bowler type reads its own ballSpeed range and returns fielder indices from that range:
    // type 0 uses speeds 0–2 and fielders 0–2, type 1 uses 6–8 and 6–8, and type 2 uses 3–5 and
    // 3–5.
    switch (bowlerType) {
      case 0:
        if (ballSpeed == 2) {
          // A ballFlags[2] value other than 0 or 1 picks the next fielder up.
          if (ballFlags[2] != 1 && ballFlags[2] != 0) {
            i1 = 1;
          } else {
            i1 = 0;
          }
        }
        if (ballSpeed == 1) {
          if (ballFlags[2] == 1) {
            i1 = 0;
          } else if (ballFlags[2] == 0) {
            i1 = 1;
          } else {
            i1 = 2;
          }
        }
        if (ballSpeed == 0) {
          if (ballFlags[2] != 0 && ballFlags[2] != 1) {
            i1 = 2;
          } else {
            i1 = 1;
          }
          debugLog("  POOR_PACE_BALL  >>>>>> ");
        }
        break;
      case 1:
        // For the top speed with a matching spin, targetCol 1, or a spin that agrees with column 0
        // or column 2, picks fielder 6. Every other case picks 7.
        if (ballSpeed == 8 && (ballSpin == 6 || ballSpin == 8)) {
          if (ballFlags[2] != 1 && ballFlags[2] != 0) {
            i1 = 7;
          } else if (targetCol == 1) {
            i1 = 6;
          } else if (targetCol == 0 && ballSpin == 6) {
            i1 = 6;
          } else if (targetCol == 2 && ballSpin == 8) {
            i1 = 6;
          } else {
            i1 = 7;
          }
        } else if (ballSpeed == 8) {
          i1 = 7;
        }
        // These checks are separate ifs rather than else-ifs, but ballSpeed can match only one of
        // them, so at most one assignment applies.
        if (ballSpeed == 7) {
          if (ballFlags[2] == 1) {
            i1 = 6;
          } else {
            i1 = 7;
          }
        }
        if (ballSpeed == 6) {
          i1 = 8;
        }
        break;
      case 2:
        if (ballSpeed == 5 && (ballSpin == 3 || ballSpin == 5)) {
          if (ballFlags[2] != 1 && ballFlags[2] != 0) {
            i1 = 4;
          } else if (targetCol == 1) {
            i1 = 3;
          } else if (targetCol == 0 && ballSpin == 3) {
            i1 = 3;
          } else if (targetCol == 2 && ballSpin == 5) {
            i1 = 3;
          } else {
            i1 = 4;
          }
        } else if (ballSpeed == 5) {
          i1 = 4;
        }
        if (ballSpeed == 4) {
          if (ballFlags[2] == 1) {
            i1 = 3;
          } else {
            i1 = 4;
          }
        }
        if (ballSpeed == 3) {
          if (ballFlags[2] == 1) {
            i1 = 4;
          } else {
            i1 = 5;
          }
        }
        break;
      default:
        break;
    }
    return i1;
  }

	/**
	 * Picks a shot outcome code from 0 to 4 for the current ball by walking a nested decision table.
	 * The table is keyed first by level, then by the striker's type from batterStats, then by the
	 * index that chooseFielder returns, and last by the value from batterFatigueLevel. Many cells pick
	 * between two codes using randomRange, and many then have a further random chance to drop the
	 * result to 0 when ballFlags[2] matches. After the table, three later rules can still change the
	 * result, in this order: a ballIndex check tied to certain fielders, a rule that can lift a 0 to 2
	 * or 3 for bowlerType 0, and finally ballHit, which forces 2. All inputs are fields or static
	 * fields set elsewhere, so the caller must set them before calling computeHitTime.
	 */

	//-----------------
	public int computeHitTime()
  {
 
    // Starts at 0, and 0 is also what comes back when no case of the level, type or fielder
    // switches matches the inputs.
    int shot=0;
   // The type is read before the table so that every branch below sees the same value for this
   // striker.
   int type=batterStats[strikerIndex][1];
    // the shot outcome depends on level, batter type, fielder and fatigue, with random picks
    int fatigueLevel=batterFatigueLevel();
    // The table handles different fielder indices at different levels. Levels 0 to 2 handle 0 to
    // 2, levels 3 to 5 handle 6 to 8, and levels 6 to 8 handle 3 to 5. Any other index leaves shot
    // at 0, but it is still checked by the ballIndex rule after the table.
    int fielderIndex=chooseFielder();
    // Each level block holds a type switch, and each type switch holds a fielder switch with
    // fatigue switches inside. The break after each inner switch is needed: without it, control
    // falls into the next case and the shot chosen so far is overwritten.
    switch(level){

    case 0:

      switch(type){

      case 0:
    // In levels 0 to 2 the fielder cases are 0, 1 and 2. With fatigue 0, this cell gives 2 when
    // randomRange(0, 1) returns 0, and 1 otherwise.
    switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=2;
            else shot=3;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      // This cell tries the drop to 0 when ballFlags[2] is 0 or 1, while many later cells try it
      // only for 1. Example: fatigue 1 gives shot 2, ballFlags[2] is 0, and randomRange(0, 4)
      // returns 0, so shot becomes 0.
      if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 4)==0)
        shot=0;;

      // Ends the fielder-0 cell. Without this break, the fielder-1 cell would run and overwrite
      // shot.
      break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
           if(randomRange(0, 1)==0)shot=1;
            else shot=1;
          break;
    }
       // The drop to 0 here uses randomRange(0, 6), a wider range than the (0, 4) used for fielder
       // 0.
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 6)==0)
        shot=0;

      break;
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }
       // Fatigue 0 and 1 both give 2 here, and only higher fatigue gives 1 before the possible
       // drop.
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 6)==0)
        shot=0;

      break;

    }
// Leaves the type switch. Without it, type 0 at level 0 would fall into the type-1 block and have
// its shot replaced.
break;

            case 1:
      switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=2;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=2;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      // For type 1 at level 0, fielder 0 tries the drop only when ballFlags[2] is exactly 1, so a
      // 0 in that flag keeps the chosen shot.
      if(ballFlags[2]==1)
  if(randomRange(0, 5)==0)
        shot=0;;

      break;

      case 1:
         switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }
       // This cell tries the drop for ballFlags[2] values 0 and 1, unlike the fielder-0 cell just
       // above.
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 6)==0)
        shot=0;

      break;
      case 2:
          // The fielder-2 cell here has no drop to 0, so its result is decided by fatigue alone: 2
          // at fatigue 0, and 1 otherwise.
          switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }

      break;

    }
break;
    case 2:
      switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=2;
          break;
          case 1:
            // At level 0, type 2, fatigue 1 can already give 0 before any drop check, when
            // randomRange(0, 1) returns something other than 0.
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            // Code 4 first appears here and is reachable only through the high-fatigue default
            // arm.
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
  if(randomRange(0, 4)==0)
        shot=0;;

      break;
      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
           if(randomRange(0, 1)==0)shot=2;
            else shot=1;
          break;
          default:
           if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
       // The drop range is (0, 5) for this cell, while the fielder-0 cell of the same type uses
       // (0, 4).
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }

      break;

    }
break;


  }
// Ends the level-0 block. Without it, level 0 would run the level-1 table as well.
break;


      case 1:

      switch(type){

      case 0:
         switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=2;
          break;
          case 1:
            if(randomRange(0, 3)==0)shot=1;
            else shot=2;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      // At level 1, type 0, fielder 0, the drop is tried only when ballFlags[2] is 1, with a (0,
      // 6) range.
      if(ballFlags[2]==1)
  if(randomRange(0, 6)==0)
        shot=0;;

      break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
    }
       // This cell still accepts ballFlags[2] of 0 or 1 for the drop. Every later cell of level 1
       // checks only 1.
       if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 5)==0)
        shot=0;

      break;

      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }

      break;

    }
break;


      case 1:
         switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=2;
            // At fatigue 0 there is a drop check inside the fatigue case, and the one after the
            // switch also runs. A fatigue-0 ball here therefore gets two separate chances to
            // become 0.
            if(ballFlags[2]==1)
              if(randomRange(0, 5)==0)
              shot=0;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=3;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
          }
      
      // Runs for every fatigue value of this cell, after any inner check has already run.
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;;
          
          break;
     case 1:
        switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          // High fatigue here gives 0 directly, and the drop check below cannot change that.
          shot=0;
          break;
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;
      break;     
      
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break; 
    }
          break;
          
    }
break;


      case 2:
          switch(fielderIndex){

      case 0:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
            // Like the level-1 type-1 cell, fatigue 1 here gets an inner drop check with range (0,
            // 4) and then the outer check with range (0, 5).
            if(ballFlags[2]==1)
              if(randomRange(0, 4)==0)
                 shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
        }
        if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
        break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
          
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;
        break;
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          // At level 1, type 2, fielder 2 with high fatigue always gives 0, and this cell has no
          // drop check.
          shot=0;
          break; 
    }
          break;
          
    }
break;
  }
  // Ends the level-1 block. Without it, level 1 would also run the level-2 table.
  break;


      case 2:

      switch(type){

      case 0:
         switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            shot=2;
          break;
          case 1:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      // Level 2 uses a wider (0, 8) drop range for type 0, fielder 0, so the drop is tried less
      // often when randomRange spreads its values evenly.
      if(ballFlags[2]==1)
  if(randomRange(0, 8)==0)
        shot=0;

      break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }
       // Fatigue 0 and 1 both give 2 before this drop check, which fires only for ballFlags[2]
       // equal to 1.
       if(ballFlags[2]==1)
  if(randomRange(0, 5)==0)
        shot=0;

      break;

      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }

      break;

    }
break;


      case 1:
         switch(fielderIndex){
      case 0:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
            // The only drop check in this cell sits inside the fatigue-0 case. Fatigue 1 or higher
            // keeps whatever the random pick chose.
            if(ballFlags[2]==1)
              if(randomRange(0, 8)==0)
              shot=0;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=3;
          break;
          default:
            // The default arm gives 0 only when randomRange(0, 3) returns 0, and 1 otherwise.
            if(randomRange(0, 3)==0)shot=0;
            else shot=1;
          break;
          }
          break;
     case 1:
        switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break;
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;
      break;     
      
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break; 
    }
          break;
          
    }
break;


      case 2:
          switch(fielderIndex){

      case 0:
        switch(fatigueLevel){
          case 0:
            shot=1;
            // Fatigue 0 gets an inner (0, 7) drop check, and the outer (0, 5) check after the
            // switch runs as well.
            if(ballFlags[2]==1)
              if(randomRange(0, 7)==0)
                 shot=0;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            // Unlike the matching cells at lower levels, high fatigue here picks between 1 and 4,
            // so it never gives 0 before the drop check.
            if(randomRange(0, 1)==0)shot=1;
            else shot=4;
          break;
        }
        if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
        break;

      case 1:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
          
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;
        break;
      case 2:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break; 
    }
          break;
          
    }
break;
  }
  // Ends the level-2 block, so that control does not fall into the shared block for levels 3 to 5.
  break;

    // Levels 3, 4 and 5 share one table. In it, fielder indices 6, 7 and 8 replace the 0 to 2 used
    // at lower levels.
    case 3:
    case 4:
    case 5:

      switch(type){



      case 0:
         switch(fielderIndex){

      // A fielder index from 0 to 5 matches nothing in this block, so shot stays 0 for these
      // levels.
      case 6:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=2;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=2;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      // This is the only cell in the levels 3 to 5 block that tries the drop for a ballFlags[2] of
      // 0 as well as 1.
      if((ballFlags[2]==1)||(ballFlags[2]==0))
  if(randomRange(0, 7)==0)
        shot=0;;

      break;
      case 7:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
         // High fatigue picks between 1 and 0, then the drop check below can still turn a 1 into
         // 0.
         if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
    }
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 8:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
break;

            case 1:
 switch(fielderIndex){

      case 6:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            // A high-fatigue type-1 batter facing fielder 6 gets either 0 or 4.
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 7:
        switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }
              
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 8:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }
      // The fielder-8 cells in this block have no drop check, so fatigue alone sets their result.
      break;

    }
           break;

       case 2:
       switch(fielderIndex){
      case 6:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
      break;

      case 7:
        switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          // For type 2, fielder 7, high fatigue picks between 0 and 4 before the (0, 5) drop
          // check.
          if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
   
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 8:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
          break;
    }
    // Ends the shared block for levels 3 to 5. Without it, those levels would also run the level-6
    // table.
    break;


  // Levels 6, 7 and 8 each have their own block keyed by fielder indices 3, 4 and 5.
  case 6:


      switch(type){

      case 0:
        switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=2;
          break;
          default:
            // At level 6 the high-fatigue case for fielder 3 gives 0 or 4 for every type.
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;
      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
         if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
    }
   
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      // The fielder-5 cells at level 6 have no drop check.
      break;

    }
        break;

            case 1:
        switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;
      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
      break;

       case 2:
       switch(fielderIndex){
      case 3:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
      break;

      case 4:
        switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
   
     if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
             break;
    }
    // Ends the level-6 block, so that level 6 does not also run the level-7 table.
    break;

  case 7:

      switch(type){

      case 0:
         switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 1)==0)shot=2;
            else shot=1;
          break;
          case 1:
            // Level 7, type 0, fielder 3 is one of the few cells where fatigue 1 can give 3.
            if(randomRange(0, 1)==0)shot=2;
            else shot=3;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
    }
   
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }

        break;

            case 1:
         switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=3;
          break;
          default:
            // Here high fatigue picks between 1 and 4, so before the drop check this cell cannot
            // give 0.
            if(randomRange(0, 1)==0)shot=1;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;;

      break;
      case 4:
        switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          // High fatigue gives 0 directly for type 1 against fielder 4 at level 7.
          shot=0;
          break;
    }

    if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;

    }

      break;

    }
      break;

       case 2:
       switch(fielderIndex){
      case 3:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
             shot=0;
      break;

      case 4:
        switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
    }
   
     if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break;

    }

      break;

    }
         break;
    }
    // Ends the level-7 block, so that level 7 does not also run the level-8 table.
    break;

  case 8:

      switch(type){

      case 0:
        switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            shot=2;
          break;
          case 1:
            // At level 8, type 0, fielder 3, fatigue 1 always gives 1, with no random pick before
            // the drop check.
            shot=1;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
         shot=0;
      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;
    }
   
       if(ballFlags[2]==1)
         if(randomRange(0, 5)==0)
        shot=0;

      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=2;
          break;
          default:
          shot=1;
          break;

    }
      break;

    }
        break;

            case 1:
        switch(fielderIndex){

      case 3:
        switch(fatigueLevel){
          case 0:
            if(randomRange(0, 3)==0)shot=2;
            else shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=2;
          break;
          default:
            // This cell gives 0 only when randomRange(0, 3) returns 0, and 4 otherwise.
            if(randomRange(0, 3)==0)shot=0;
            else shot=4;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;
      break;
      case 4:
         switch(fatigueLevel){
          case 0:
          if(randomRange(0, 4)==0)shot=2;
          else shot=1;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;
      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=1;
          break;

    }
      break;

    }
           break;

       case 2:
       switch(fielderIndex){
      case 3:
        switch(fatigueLevel){
          case 0:
            shot=1;
          break;
          case 1:
            if(randomRange(0, 1)==0)shot=1;
            else shot=0;
          break;
          default:
            if(randomRange(0, 1)==0)shot=0;
            else shot=1;
          break;
    }
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;
      break;

      case 4:
        switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          if(randomRange(0, 1)==0)shot=2;
          else shot=1;
          break;
          default:
          shot=1;
          break;
    }
   
      if(ballFlags[2]==1)
          if(randomRange(0, 5)==0)
          shot=0;
      break;
      case 5:
         switch(fatigueLevel){
          case 0:
          shot=2;
          break;
          case 1:
          shot=1;
          break;
          default:
          shot=0;
          break;

    }
      break;

    }
            break;
    }
    // Ends the level-8 block. Any level above 8 matched no case above, and shot is still 0 here.
    break;
  }

//--------------------------------
// a good ball may be missed, depending on the fielder
switch(ballIndex){
// The ballIndex rule applies only when the fielder index is 0, 3 or 6, and it replaces whatever
// the table chose.
case 0:
if(randomRange(0, 8)==0)
if((fielderIndex==0) ||
(fielderIndex==3) || (fielderIndex==6))
    {
    // With ballIndex 0, fielders 0 and 6 turn the result into 1, and fielder 3 turns it into 0.
    if ((fielderIndex==0) || (fielderIndex==6))
    shot=1; 
    else shot=0;
  // Called only on the same path that changes shot, after the new value is set.
  debugLog(" GOOD BALL  MISS *** ");
  }
break;
//===
case 1:

// With ballIndex 1 the result becomes 0 for fielders 0, 3 and 6 when randomRange(0, 8) returns 0.
if(randomRange(0, 8)==0)
{
if((fielderIndex==0) ||
(fielderIndex==3) || (fielderIndex==6))
{
shot=0;

debugLog(" GOOD BALL  MISS *** ");
}

}
break;


case 2:

// With ballIndex 2 the range widens to (0, 10). Otherwise the rule is the same as for ballIndex 1:
// fielders 0, 3 and 6 get 0.
if(randomRange(0, 10)==0 )

{

if((fielderIndex==0) ||
(fielderIndex==3) || (fielderIndex==6))
{

debugLog(" GOOD BALL  MISS *** ");
shot=0;
}
}

break;
}
//==

debugTrace("rrrrrr    " + shot + "   " + bowlerType + "     " + ballFlags[2]);

// Can lift a 0, including one set by the rules above, when bowlerType is 0 and currentShot is 9 or
// 3. Example: shot 0, bowlerType 0, currentShot 3 and ballFlags[2] 2 lead to the pick below.
if(shot==0&&bowlerType==0&&(currentShot==9||currentShot==3)){
// Other ballFlags[2] values leave the 0 unchanged, even when all three outer conditions hold.
if(ballFlags[2]==2){
debugTrace("here in our shot sequence hit perfect or late nick");
// Gives 3 when randomRange(0, 1) returns 0, and 2 otherwise.
if(!(randomRange(0, 1)==0))shot=2;
else shot=3;
}

}

// Runs last, so a ball already marked as hit returns 2 whatever the table, the miss rule or the
// lift chose.
if(ballHit)shot=2;
//========================================================================
debugTrace(" HITTIME ++++++++++++++++++++" + shot);
      
// The value is always one of 0 to 4. Example: level 0, type 0, fielder 0, fatigue 1 and
// randomRange returning 0 give 2. With ballFlags[2] at 0 and randomRange(0, 4) returning 0, shot
// drops to 0, and with ballHit false the method returns 0.
return shot;
}

	/*
	 * Runs the computer side of a cricket delivery on a canvas. Two meters rise and fall each frame
	 * (updateSwing for speed, updateSpin for spin), and setPaceType and setSpinType turn their
	 * positions into ballSpeed and ballSpin codes grouped by bowlerType. The aim point (aimX, aimY) is
	 * mapped onto the pitch grid in two ways: a 3×3 target used by selectStroke and selectLeftStroke
	 * to pick currentShot, and a 7-wide cell index used by loadBallData to fill ballFlags.
	 * chooseDelivery, chooseLoftShot and checkDismissal then combine level, a mood value, ballFlags
	 * and random draws to set curveAmount and activeBowler, or to report a dismissal. Much of this
	 * state is static and shared by every instance, and ballFlags must be loaded before the methods
	 * that read ballFlags[2].
	 */

	public static Image cachedImage;
	public static byte[] ballInfo = new byte[3];
	public static int aimCol = 0;
	public static int[] frameIds = {79, 80, 81};
	public static int lastCol = 0;
	public boolean bowlerHitsStumps = false;
	public int boundaryRuns = 0;
	public boolean boundarySixed = false;
	public int speedTick = 0;
	/**
	 * Decides whether a curved delivery is taken. The difficulty comes from chooseFielder and the
	 * mood from batterFatigueLevel, and each level group tests its own mix of these, ballFlags[2]
	 * and random draws. Checks run in sequence, so at levels 0–1 with ballFlags[2] equal to 2 a
	 * hit on the first block can set curveAmount to 1 and a later hit on the 10-draw replaces it
	 * with 2.
	 */
	public void chooseDelivery() {
        int difficulty = chooseFielder();
        int mood = batterFatigueLevel();
        switch (level) {
            case 0:
            case 1:
                if (mood == 0) {
                    // At mood 0 with difficulty 1 or 2 on a length-2 ball this block always sets
                    // activeBowler; only curveAmount depends on the draw.
                    if ((difficulty == 2 || difficulty == 1) && ballFlags[2] == 2) {
                        if (randomRange(0, 5) == 0) {
                            curveAmount = 0;
                        } else {
                            curveAmount = 1;
                        }
                        activeBowler = 1;
                    }
                    // With difficulty 0 two separate draws are tried in turn: curveAmount is 0 on
                    // a hit of the first, otherwise 1 on a hit of the second, otherwise nothing
                    // changes.
                    if (difficulty == 0 && mood == 0) {
                        if (randomRange(0, 10) == 0) {
                            curveAmount = 0;
                            activeBowler = 1;
                        } else if (randomRange(0, 7) == 0) {
                            curveAmount = 1;
                            activeBowler = 1;
                        }
                    }
                }

                if ((mood == 2 || mood == 1) && randomRange(0, 3) == 0 && (difficulty == 2)) {
                    curveAmount = 1;
                    activeBowler = 1;
                }
                // Runs after the blocks above, so a hit here replaces whatever curveAmount they
                // chose with 2.
                if (ballFlags[2] == 2 && randomRange(0, 10) == 0) {
                    curveAmount = 2;
                    activeBowler = 1;
                }
                break;
            case 2:
                if ((mood == 0 || mood == 1) && randomRange(0, 3) == 0 && (difficulty == 2 || difficulty == 1)) {
                    curveAmount = 0;
                    activeBowler = 1;
                }
                break;
            case 3:
            case 4:
                // Levels 3 and 4 compare difficulty with 7 and 8, not with the 0–2 used at the
                // lower levels.
                if (mood == 0 && (difficulty == 8 || difficulty == 7) && ballFlags[2] == 2) {
                    if (randomRange(0, 1) == 0) {
                        curveAmount = 0;
                    } else {
                        curveAmount = 1;
                    }
                    activeBowler = 1;
                }
                // A hit on the 6-draw gives curveAmount 2; only if that misses is the 5-draw
                // tried, giving 3.
                if (ballFlags[2] == 2) {
                    if (randomRange(0, 6) == 0) {
                        curveAmount = 2;
                        activeBowler = 1;
                    } else if (randomRange(0, 5) == 0) {
                        curveAmount = 3;
                        activeBowler = 1;
                    }
                }
                break;
            case 5:
                if ((mood == 0 || mood == 1) && (difficulty == 8)) {
                    curveAmount = 0;
                    activeBowler = 1;
                }
                break;
            case 6:
            case 7:
            case 8:
                // The message is shown whenever this outer condition holds, even if neither draw
                // sets a curve.
                if ((mood == 0 || mood == 1) && ballFlags[2] == 2 && (difficulty == 5 || difficulty == 4)) {
                    if (randomRange(0, 1) == 0) {
                        curveAmount = 0;
                        activeBowler = 1;
                    } else if (randomRange(0, 4) == 1) {
                        curveAmount = 1;
                        activeBowler = 1;
                    }
                    debugLog("SIXER  SIXER  SIXER  SIXER  SIXER  ");

                }
                // No random draw here: mood 2 with difficulty 5 always gives curveAmount 1.
                if (mood == 2 && (difficulty == 5)) {
                    curveAmount = 1;
                    activeBowler = 1;
                }
                break;
        }

        // Shots 12 and 11 cancel the flag chosen above, but curveAmount keeps whatever value was
        // set.
        if (currentShot == 12) {
            activeBowler = 0;
        } else if (currentShot == 11) {
            activeBowler = 0;
        }
    }
	/**
	 * Chooses a curve according to the striker's column-2 stat. When that stat is 0 a hit calls
	 * pickRandomSpin; for any other value it calls pickRandomPace. The three ballIndex cases in
	 * each branch run the same tests: at mood 0 or 1, a hit on the 4-draw with a non-high
	 * ballSpeed gives curveAmount 0, and at mood 2 a hit on the 5-draw gives 1 or 2 in the spin
	 * branch and always 1 in the pace branch.
	 */
	public void chooseLoftShot() {
        if (batterStats[strikerIndex][2] == 0) {
            int mood = batterFatigueLevel();
            switch (ballIndex) {
                case 0:
                    if ((mood == 0 || mood == 1)) {
                        if (randomRange(0, 4) == 0) {
                            // The listed codes leave out 2, 5 and 8, the high-speed codes from
                            // setPaceType, so a fast delivery never takes the curve-0 path.
                            if (ballSpeed == 0 || ballSpeed == 1 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                activeBowler = 1;
                                curveAmount = 0;
                                debugTrace("  BATSMAN LOFTED TO SIX   R");
                                pickRandomSpin();
                            }
                        }
                    }
                    if (mood == 2) {
                        if (randomRange(0, 5) == 0) {
                            activeBowler = 1;
                            if (randomRange(0, 1) == 0) {
                                curveAmount = 1;
                            } else {
                                curveAmount = 2;
                            }
                            pickRandomSpin();
                        }
                    }
                    break;
                case 1:
                    if ((mood == 0 || mood == 1)) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 0 || ballSpeed == 1 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                activeBowler = 1;
                                curveAmount = 0;
                                pickRandomSpin();
                            }
                        }
                    }
                    if (mood == 2) {
                        if (randomRange(0, 5) == 0) {
                            activeBowler = 1;
                            if (randomRange(0, 1) == 0) {
                                curveAmount = 1;
                            } else {
                                curveAmount = 2;
                            }
                            pickRandomSpin();
                        }
                    }
                    break;
                case 2:
                    if ((mood == 0 || mood == 1)) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 0 || ballSpeed == 1 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                activeBowler = 1;
                                curveAmount = 0;
                                pickRandomSpin();
                            }
                        }
                    }
                    if (mood == 2) {
                        if (randomRange(0, 5) == 0) {
                            activeBowler = 1;
                            if (randomRange(0, 1) == 0) {
                                curveAmount = 1;
                            } else {
                                curveAmount = 2;
                            }
                            pickRandomSpin();
                        }
                    }
                    break;
            }
        } else {
            int mood = batterFatigueLevel();
            switch (ballIndex) {
                case 0:
                    if ((mood == 0 || mood == 1)) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 0 || ballSpeed == 1 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                activeBowler = 1;
                                curveAmount = 0;
                                pickRandomPace();
                            }
                        }
                    }
                    if (mood == 2) {
                        if (randomRange(0, 5) == 0) {
                            activeBowler = 1;
                            curveAmount = 1;
                            pickRandomPace();
                        }
                    }
                    break;
                case 1:
                    if ((mood == 0 || mood == 1)) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 0 || ballSpeed == 1 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                activeBowler = 1;
                                curveAmount = 0;
                                pickRandomPace();
                            }
                        }
                    }
                    if (mood == 2) {
                        if (randomRange(0, 5) == 0) {
                            activeBowler = 1;
                            curveAmount = 1;
                            pickRandomPace();
                        }
                    }
                    break;
                case 2:
                    if ((mood == 0 || mood == 1)) {
                        if (randomRange(0, 4) == 0) {
                            if (ballSpeed == 0 || ballSpeed == 1 || ballSpeed == 3 || ballSpeed == 4 || ballSpeed == 6 || ballSpeed == 7) {
                                activeBowler = 1;
                                curveAmount = 0;
                                pickRandomPace();
                            }
                        }
                    }
                    if (mood == 2) {
                        if (randomRange(0, 5) == 0) {
                            activeBowler = 1;
                            curveAmount = 1;
                            pickRandomPace();
                        }
                    }
                    break;
            }
        }
    }
	/**
	 * Returns true when the striker's column-1 stat, bowlerType, mood, the outer ballSpin codes of
	 * that bowler and a random draw all line up. The draw's range shrinks from 5 to 3 to 2 as the
	 * stat goes from 0 to 2. The return value of chooseFielder is not used. Stat or bowler type
	 * values outside 0–2 fall through to false.
	 */
	public boolean checkDismissal() {
        chooseFielder();
        int mood = batterFatigueLevel();
        switch (batterStats[strikerIndex][1]) {

            case 0:
                // At stat 0, bowler types 0 and 1 also need ballFlags[2] equal to 1 and mood 1 or
                // 2, while type 2 needs mood 2 exactly.
                if (bowlerType == 0) {
                    if (randomRange(0, 5) == 0) {
                        if ((mood == 2 || mood == 1)) {
                            if (ballFlags[2] == 1) {
                                if ((ballSpin == 2) || (ballSpin == 0)) {
                                    debugLog("  WICKET  KEEPER  CATCH  OUT $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                    return true;
                                }
                            }
                        }
                    }
                } else if (bowlerType == 2) {
                    if (randomRange(0, 5) == 0) {
                        if (mood == 2) {
                            if ((ballSpin == 5) || (ballSpin == 3)) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerType == 1) {
                    if (randomRange(0, 5) == 0) {
                        if ((mood == 2 || mood == 1)) {
                            if (ballFlags[2] == 1) {
                                if ((ballSpin == 8) || (ballSpin == 6)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                if (bowlerType == 0) {
                    // Stats 1 and 2 test for a draw of 1 rather than 0 and ignore ballFlags.
                    if (randomRange(0, 3) == 1) {
                        if ((mood == 2 || mood == 1)) {
                            if ((ballSpin == 2) || (ballSpin == 0)) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerType == 2) {
                    if (randomRange(0, 3) == 1) {
                        if ((mood == 2 || mood == 1)) {
                            if ((ballSpin == 5) || (ballSpin == 3)) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerType == 1) {
                    if (randomRange(0, 3) == 1) {
                        if ((mood == 2 || mood == 1)) {
                            if ((ballSpin == 8) || (ballSpin == 6)) {
                                return true;
                            }
                        }
                    }
                }
                break;
            case 2:
                if (bowlerType == 0) {
                    if (randomRange(0, 2) == 1) {
                        if ((mood == 2 || mood == 1)) {
                            if ((ballSpin == 2) || (ballSpin == 0)) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerType == 2) {
                    if (randomRange(0, 2) == 1) {
                        if ((mood == 2 || mood == 1)) {
                            if ((ballSpin == 5) || (ballSpin == 3)) {
                                return true;
                            }
                        }
                    }
                } else if (bowlerType == 1) {
                    if (randomRange(0, 2) == 1) {
                        if ((mood == 2 || mood == 1)) {
                            if ((ballSpin == 8) || (ballSpin == 6)) {
                                return true;
                            }
                        }
                    }
                }
                break;
        }
        return false;
    }
	// Moves the speed meter up to 5 and back down to 0, one step every second frame
	public void updateSwing() {
        // Rising phase: speedTick resets whenever it reaches 2, so the index moves once every
        // second call. From 0 it takes 10 calls to reach 5, at which point ballSwing flips.
        if (ballSpeedIndex < 5 && ballSwing == false) {
            speedTick++;
            if (speedTick % 2 == 0) {
                speedTick = 0;
                ballSpeedIndex++;
            }
            if (ballSpeedIndex == 5) {
                ballSwing = true;
            }
        } else if (ballSwing == true) {
            speedTick++;
            if (speedTick % 2 == 0) {
                speedTick = 0;
                ballSpeedIndex--;
            }
            if (ballSpeedIndex == 0) {
                ballSwing = false;
            }
        }
    }
	public int spinTick = 0;
	// Moves the spin meter between 0 and the level's maximum, in steps of 4
	public void updateSpin() {
        // The limit is a multiple of 8 and steps are 4 from 0, so the equality test below is
        // reached exactly. Example: setting 5 gives a limit of 40, reached after 10 steps, or 20
        // calls.
        if (spinMeter < LEVEL_SETTINGS[level][4] * 8 && isSpinChange == false) {
            spinTick++;

            if (spinTick % 2 == 0) {
                spinTick = 0;
                spinMeter = spinMeter + 4;
            }
            if (spinMeter == LEVEL_SETTINGS[level][4] * 8) {
                isSpinChange = true;
            }
        } else if (isSpinChange == true) {
            spinTick++;
            if (spinTick % 2 == 0) {
                spinTick = 0;
                spinMeter = spinMeter - 4;
            }
            if (spinMeter == 0) {
                isSpinChange = false;
            }
        }
    }
	/**
	 * Draws both meters from sprites[21]. The speed frame is 1 + 2 × ballSpeedIndex, which gives
	 * odd frames 1 to 11. The spin frame is offset from the bowler type's base by spinMeter / 4,
	 * for example 0 to 10 at setting 5.
	 */
	public void paintMeter(Graphics g) {
        spriteInstances[21][0].setFrame(animStep);

        sprites[21].drawFrame(g, 1 + ballSpeedIndex * 2, 5, 220, 0);

        sprites[21].drawFrame(g, GameData.SPIN_FRAME_BASE[bowlerType] + (spinMeter / 4), 5, 220, 0);

        // The overlay is skipped once animState 7 has finished, and it is never drawn unless phase
        // is -1.
        if ((animState != 7 || !animDone) && phase == -1) {
            drawOverlay(g);
        }

    }
	/**
	 * Rows are 18 pixels high, starting 2 pixels below the grid top. Example: aimY = top + 40
	 * gives 38 / 18 = 2. Inside isTouchInField the largest value is 53 / 18 = 2, so the result
	 * stays in 0–2.
	 */
	public int findTargetRow() {
        int row = -1;


        row = (aimY - GameData.PITCH_GRID[0][1] - 2) / 18;
        if (row < 0) {
            row = 0;
        }

        return row;
    }
	/**
	 * Columns are 21 pixels wide, offset by 2. With aimX from left to left + 64, integer division
	 * gives -2/21 = 0 up to 62/21 = 2. There is no clamp, so an aim outside the field can give
	 * other values.
	 */
	public int findTargetCol() {
        int col = -1;
        col = (aimX - GameData.PITCH_GRID[0][0] - 2) / 21;


        return col;
    }
	/**
	 * Works from the vertical aim position in 9-pixel bands, clamped at 0. Inside the field the
	 * result is 0–6 (55 / 9 = 6), and it serves as the row of the 7-wide PITCH_CELLS index.
	 */
	public int computeCrossX() {
        int col = -1;
        col = (aimY - GameData.PITCH_GRID[0][1]) / 9;
        if (col < 0) {
            col = 0;
        }


        return col;
    }
	/**
	 * Works from the horizontal aim position in 10-pixel bands, so it gives 0–6 inside the field
	 * (64 / 10 = 6). It is not clamped.
	 */
	public int computeCrossY() {
        int col = -1;
        col = (aimX - GameData.PITCH_GRID[0][0]) / 10;

        return col;
    }
	/**
	 * The field is 65 pixels wide and 56 high from the PITCH_GRID[0] origin; the right and bottom
	 * edges are exclusive.
	 */
	public boolean isTouchInField() {
        if (aimY >= GameData.PITCH_GRID[0][1]
                && aimY < GameData.PITCH_GRID[0][1] + 54 + 2
                && aimX >= GameData.PITCH_GRID[0][0]
                && aimX < GameData.PITCH_GRID[0][0] + 63 + 2) {
            return true;
        }
        return false;
    }
	/**
	 * An aim outside the field leaves the previous targetRow and targetCol in place.
	 */
	public void updateTouch() {
        if (isTouchInField()) {
            targetRow = findTargetRow();
            targetCol = findTargetCol();
        }


    }
	/**
	 * Puts actorTable row 4 back at the LEFT_ARM_START position for the current bowler type.
	 * The ball goes back to that type's start point too (a new bowler may be of another type).
	 */
	public void resetLastOut() {
        debugLog("  LEFT ARM %%%%%%%%%%%5  ");
        actorTable[4][1] = GameData.LEFT_ARM_START[bowlerType][0];
        actorTable[4][2] = GameData.LEFT_ARM_START[bowlerType][1];
        liveBallX = BALL_START_POSITIONS[bowlerType][0];
        liveBallY = BALL_START_POSITIONS[bowlerType][1];

    }
	/**
	 * Gives 21-pixel columns from liveBallX, capped at 2. There is no lower clamp, so a liveBallX more
	 * than 20 pixels left of the grid gives a negative zone.
	 */
	public int getBowlerZone() {
        int row = 0;
        row = (liveBallX - GameData.PITCH_GRID[0][0]) / 21;
        if (row > 2) {
            row = 2;
        }

        return row;
    }
	/**
	 * Sorts actorTable[2][1] into thirds of 21 pixels. When the striker's column-2 stat is 1 the x
	 * is moved 10 pixels left first. Example: x = left + 30 is zone 1, or zone 0 with the shift.
	 * An x exactly on a boundary, or at or left of the grid, matches no test and stays 0.
	 */
	public int getFielderZone() {
        int row = 0;

        if (batterStats[strikerIndex][2] == 1) {
            if (((actorTable[2][1] - 10) > GameData.PITCH_GRID[0][0])
                    && ((actorTable[2][1] - 10) < (GameData.PITCH_GRID[0][0] + 21))) {
                row = 0;
            } else if ((actorTable[2][1] - 10) > (GameData.PITCH_GRID[0][0] + 21) && (actorTable[2][1] - 10) < (GameData.PITCH_GRID[0][0] + (21 * 2))) {
                row = 1;
            } else if ((actorTable[2][1] - 10) > (GameData.PITCH_GRID[0][0] + (21 * 2))) {
                row = 2;
            }
        } else {
            if (((actorTable[2][1]) > GameData.PITCH_GRID[0][0])
                    && (actorTable[2][1]) < (GameData.PITCH_GRID[0][0] + 21)) {
                row = 0;
            } else if ((actorTable[2][1]) > (GameData.PITCH_GRID[0][0] + 21) && (actorTable[2][1]) < (GameData.PITCH_GRID[0][0] + (21 * 2))) {
                row = 1;
            } else if ((actorTable[2][1]) > (GameData.PITCH_GRID[0][0] + (21 * 2))) {
                row = 2;
            }
        }

        return row;
    }
	// Shifts the target column depending on which side of the pitch the fielder stands
	public void updateTargetZone() {

        // The fielder zone shifts the target column: zone 2 moves it one left and zone 0 one
        // right, and an end column that is already at the limit stays put.
        updateTouch();
        int row = getFielderZone();
        if (row == 2) {
            if (targetCol == 1) {
                targetCol = 0;
            } else if (targetCol == 2) {
                targetCol = 1;
            }
        }


        if (row == 0) {
            if (targetCol == 0) {
                targetCol = 1;
            } else if (targetCol == 1) {
                targetCol = 2;
            }
        }

        // Kept so that selectStroke can force shot 4 for a row-0, column-0 target when the fielder
        // is in zone 2.
        lastMove = row;

    }
	/**
	 * Looks up PITCH_CELLS[row * 7 + col] for the aim point and copies it into ballFlags. Example:
	 * row 2 and column 3 read cell 17. ballFlags holds 3 bytes, so any cell longer than that would
	 * overrun it, and an aim outside the field can give indices beyond the 49 cells.
	 */
	public void loadBallData() {
        crossX = computeCrossX();
        ballPhase = computeCrossY();
        for (int j = 0; j < PITCH_CELLS[(crossX * 7) + ballPhase].length; j++) {

            ballFlags[j] = PITCH_CELLS[(crossX * 7) + ballPhase][j];
            debugLog(j + "   **   " + ballFlags[0] + "   " + ballFlags[1] + "  balllength   " + ballFlags[2]
                    + " ROW " + crossX + " COL " + ballPhase
                    + " length  " + PITCH_CELLS[(crossX * 7) + ballPhase].length

            );
        }
        // Only logs the grade in ballFlags[0]; no field changes here.
        switch (ballFlags[0]) {
            case 0:
                debugLog(" GOOD_BALL ");
                break;
            case 1:
                debugLog(" AVG_BALL ");
                break;
            case 2:
                debugLog(" POOR_BALL ");
                break;
        }

    }
	/**
	 * Compares the speed meter with half the span of the level's speed settings [3] and [2].
	 * Example: settings 8 and 2 give 3, so index 4 is high, 3 is medium and 0–2 are low. The
	 * chosen code falls in the current bowler type's band.
	 */
	public void setPaceType() {
        int average = (LEVEL_SETTINGS[level][3] - LEVEL_SETTINGS[level][2]) / 2;

        switch (bowlerType) {
            case 0:
                if (ballSpeedIndex > average) {
                    ballSpeed = 2;
                    debugLog(" PACER_HIGH_SPEED ");
                } else if (ballSpeedIndex < average) {
                    ballSpeed = 0;
                    debugLog(" PACER_LOW_SPEED ");
                } else {
                    ballSpeed = 1;
                    debugLog(" PACER_MEDIUM_SPEED ");
                }
                break;
            case 1:
                if (ballSpeedIndex > average) {
                    ballSpeed = 8;
                    debugLog(" SWINGER_HIGH_SPEED ");
                } else if (ballSpeedIndex < average) {
                    ballSpeed = 6;
                    debugLog(" SWINGER_LOW_SPEED ");
                } else {
                    ballSpeed = 7;
                    debugLog(" SWINGER_MEDIUM_SPEED ");
                }
                break;
            case 2:
                if (ballSpeedIndex > average) {
                    ballSpeed = 5;
                    debugLog(" SPINNER_HIGH_SPEED ");
                } else if (ballSpeedIndex < average) {
                    ballSpeed = 3;
                    debugLog(" SPINNER_LOW_SPEED ");
                } else {
                    ballSpeed = 4;
                    debugLog(" SPINNER_MEDIUM_SPEED ");
                }
                break;
        }
    }
	/**
	 * The threshold is half the spin limit, which is setting × 4 and always a multiple of 4, so
	 * the stepping meter can land on it exactly for the middle code. Example: setting 5 gives 20,
	 * so 24 is the high code and 16 the low one.
	 */
	public void setSpinType() {
        int average = ((LEVEL_SETTINGS[level][4] * 8) / 2);
        switch (bowlerType) {
            case 0:
                if (spinMeter > average) {
                    ballSpin = 2;
                    debugLog(" PACER_ON_SPIN ");
                } else if (spinMeter < average) {
                    ballSpin = 0;
                    debugLog(" PACER_OFF_SPIN ");
                } else {
                    ballSpin = 1;
                    debugLog(" PACER_NO_SPIN ");
                }
                break;
            case 1:
                if (spinMeter > average) {
                    ballSpin = 8;
                    debugLog(" SWINGER_ON_SPIN ");
                } else if (spinMeter < average) {
                    ballSpin = 6;
                    debugLog(" SWINGER_OFF_SPIN ");
                } else {
                    ballSpin = 7;
                    debugLog(" SWINGER_NO_SPIN ");
                }
                break;
            case 2:
                if (spinMeter > average) {
                    ballSpin = 5;
                    debugLog(" SPINNER_ON_SPIN ");
                } else if (spinMeter < average) {
                    ballSpin = 3;
                    debugLog(" SPINNER_OFF_SPIN ");
                } else {
                    ballSpin = 4;
                    debugLog(" SPINNER_NO_SPIN ");
                }
                break;
        }
    }
	/**
	 * Picks ballSpeed by level alone, without reading bowlerType, taking one of two codes
	 * depending on randomRange(0, 1). Levels 0–2 use the 0–2 band, 3–5 the 6–8 band, and 6–8 mix
	 * codes. Levels outside 0–8 leave ballSpeed unchanged.
	 */
	public void pickPaceDelivery() {
        switch (level) {
            case 0:
                if (randomRange(0, 1) == 0) {
                    ballSpeed = 2;
                } else {
                    ballSpeed = 2;
                }
                break;
            case 1:
                if (randomRange(0, 1) == 0) {
                    ballSpeed = 2;
                } else {
                    ballSpeed = 1;
                }
                break;
            case 2:
                if (randomRange(0, 1) == 0) {
                    ballSpeed = 0;
                } else {
                    ballSpeed = 1;
                }
                break;
            case 3:
                if (randomRange(0, 1) == 0) {
                    ballSpeed = 8;
                } else {
                    ballSpeed = 7;
                }
                break;
            case 4:
                if (randomRange(0, 1) == 0) {
                    ballSpeed = 8;
                } else {
                    ballSpeed = 7;
                }
                break;
            case 5:
                if (randomRange(0, 1) == 0) {
                    ballSpeed = 6;
                } else {
                    ballSpeed = 7;
                }
                break;
            case 6:
                if (randomRange(0, 1) == 0) {
                    ballSpeed = 5;
                } else {
                    ballSpeed = 5;
                }
                break;
            case 7:
                if (randomRange(0, 1) == 0) {
                    ballSpeed = 5;
                } else {
                    ballSpeed = 7;
                }
                break;
            case 8:
                if (randomRange(0, 1) == 0) {
                    ballSpeed = 3;
                } else {
                    ballSpeed = 7;
                }
                break;
        }
    }
	/**
	 * Picks ballSpin by level in the same way, with one of two codes per level; levels outside 0–8
	 * leave it unchanged.
	 */
	public void pickSpinDelivery() {
        switch (level) {
            case 0:
                if (randomRange(0, 1) == 0) {
                    ballSpin = 0;
                } else {
                    ballSpin = 1;
                }
                break;
            case 1:
                if (randomRange(0, 1) == 0) {
                    ballSpin = 1;
                } else {
                    ballSpin = 1;
                }
                break;
            case 2:
                if (randomRange(0, 1) == 0) {
                    ballSpin = 2;
                } else {
                    ballSpin = 0;
                }
                break;
            case 3:
                if (randomRange(0, 1) == 0) {
                    ballSpin = 7;
                } else {
                    ballSpin = 6;
                }
                break;
            case 4:
                if (randomRange(0, 1) == 0) {
                    ballSpin = 7;
                } else {
                    ballSpin = 7;
                }
                break;
            case 5:
                if (randomRange(0, 1) == 0) {
                    ballSpin = 8;
                } else {
                    ballSpin = 6;
                }
                break;
            case 6:
                if (randomRange(0, 1) == 0) {
                    ballSpin = 3;
                } else {
                    ballSpin = 4;
                }
                break;
            case 7:
                if (randomRange(0, 1) == 0) {
                    ballSpin = 3;
                } else {
                    ballSpin = 5;
                }
                break;
            case 8:
                if (randomRange(0, 1) == 0) {
                    ballSpin = 3;
                } else {
                    ballSpin = 4;
                }
                break;
        }

    }
	/**
	 * First refreshes the target cell. newRow is 5 − (setting − spinMeter / 4), which runs from 5
	 * − setting at an empty meter to 5 + setting at a full one. Example: setting 5 gives 0 to 10,
	 * so each SHOTS table indexed here needs at least 11 entries. Rows or columns outside 0–2
	 * leave currentShot unchanged.
	 */
	public void selectStroke() {
        updateTargetZone();
        int newRow = 5 - (LEVEL_SETTINGS[level][4] - (spinMeter / 4));
        debugLog(" selectbatsmanStroke >>>>> " + newRow);
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    randomRange(0, SHOTS_ROW0_COL0.length - 1);
                    currentShot = SHOTS_ROW0_COL0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, SHOTS_ROW0_COL1.length - 1);
                    currentShot = SHOTS_ROW0_COL1[newRow];
                }
                if (targetCol == 2) {
                    randomRange(0, SHOTS_ROW0_COL2.length - 1);
                    currentShot = SHOTS_ROW0_COL2[newRow];
                }
                // Checked after the table lookup, so for this cell a zone-2 fielder always gives
                // shot 4, whatever the meter.
                if (targetCol == 0) {
                    if (lastMove == 2) {
                        currentShot = 4;
                    }
                }

                break;
            case 1:
                if (targetCol == 0) {
                    randomRange(0, SHOTS_ROW1_COL0.length - 1);
                    currentShot = SHOTS_ROW1_COL0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, SHOTS_ROW1_COL1.length - 1);
                    currentShot = SHOTS_ROW1_COL1[newRow];
                }
                if (targetCol == 2) {
                    randomRange(0, SHOTS_ROW1_COL2.length - 1);
                    currentShot = SHOTS_ROW1_COL2[newRow];
                }
                break;
            case 2:
                if (targetCol == 0) {
                    randomRange(0, SHOTS_ROW2_COL0.length - 1);
                    currentShot = SHOTS_ROW2_COL0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, SHOTS_ROW2_COL1.length - 1);
                    currentShot = SHOTS_ROW2_COL1[newRow];
                }
                if (targetCol == 2) {
                    randomRange(0, SHOTS_ROW2_COL2.length - 1);
                    currentShot = SHOTS_ROW2_COL2[newRow];
                }
                break;

        }


    }
	/**
	 * Uses the same newRow formula and target refresh as selectStroke but reads the LEFT_SHOTS
	 * tables, and has no zone-2 override for row 0, column 0.
	 */
	public void selectLeftStroke() {
        updateTargetZone();
        int newRow = 5 - (LEVEL_SETTINGS[level][4] - (spinMeter / 4));
        debugLog(" LEFT  selectbatsmanStroke >>>>> " + newRow + " targetRow " + targetRow + " targetCol " + targetCol);
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    randomRange(0, SHOTS_ROW0_COL2.length - 1);
                    currentShot = LEFT_SHOTS_ROW0_COL0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, SHOTS_ROW0_COL1.length - 1);
                    currentShot = LEFT_SHOTS_ROW0_COL1[newRow];
                }

                if (targetCol == 2) {
                    randomRange(0, SHOTS_ROW0_COL0.length - 1);
                    currentShot = LEFT_SHOTS_ROW0_COL2[newRow];
                }
                break;
            case 1:
                if (targetCol == 0) {
                    randomRange(0, SHOTS_ROW1_COL2.length - 1);
                    currentShot = LEFT_SHOTS_ROW1_COL0[newRow];
                }
                if (targetCol == 1) {
                    currentShot = LEFT_SHOTS_ROW1_COL1[newRow];
                }
                if (targetCol == 2) {
                    debugLog(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB> " + newRow);
                    currentShot = LEFT_SHOTS_ROW1_COL2[newRow];
                    debugLog(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB " + currentShot);
                }
                break;
            case 2:
                debugLog(" current_range " + currentRange + " SPINNNNN " + (spinMeter / 4));

                if (targetCol == 0) {
                    randomRange(0, SHOTS_ROW2_COL2.length - 1);
                    currentShot = LEFT_SHOTS_ROW2_COL0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, SHOTS_ROW2_COL1.length - 1);
                    currentShot = LEFT_SHOTS_ROW2_COL1[newRow];
                }
                if (targetCol == 2) {
                    randomRange(0, SHOTS_ROW2_COL0.length - 1);
                    currentShot = LEFT_SHOTS_ROW2_COL2[newRow];
                }
                break;
        }

    }

	/*
	 * Runs the batting input and several menu screens of a cricket match canvas. The zone methods
	 * first refresh the ball's target cell (targetRow, targetCol, each 0 to 2). They then store a shot
	 * id in the static currentShot, either picked at random from per-cell tables in GameData or mapped
	 * from a keypad digit. The key checks search per-cell key lists, so a key can be validated before
	 * selectShotByKey or selectReverseShot turns it into a shot. The collision helpers compare the
	 * ball position (liveBallX, liveBallY) with a bat rectangle built from sprite bounds, the actorTable
	 * anchor and the camera offset. Each screen method paints one frame, polls key state, toggles
	 * shared static flags and sets SCREEN before calling menuFeedback.
	 */
	
	
	
	/**
	 * Most match and menu state is static, so it is shared by every instance and survives from one
	 * screen method to the next; the per-delivery ball and bat state is held in instance fields.
	 */

	public int bowlerSpinCounter;
	/**
	 * Refreshes the zone, then picks a random entry from the table for that cell, e.g. row 1 and
	 * column 2 read SHOTS_ROW1_COL2. Each call passes 0 and length - 1, so every table must be
	 * non-empty. The index stays in range as long as randomRange returns a value between its
	 * arguments.
	 */
	public void pickRandomSpin() {
        updateTargetZone();
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    short index = randomRange(0, GameData.SHOTS_ROW0_COL0.length - 1);
                    currentShot = GameData.SHOTS_ROW0_COL0[index];
                }
                if (targetCol == 1) {
                    short index = randomRange(0, GameData.SHOTS_ROW0_COL1.length - 1);
                    currentShot = GameData.SHOTS_ROW0_COL1[index];
                }
                if (targetCol == 2) {
                    short index = randomRange(0, GameData.SHOTS_ROW0_COL2.length - 1);
                    currentShot = GameData.SHOTS_ROW0_COL2[index];
                }
                break;
            case 1:
                if (targetCol == 0) {
                    short index = randomRange(0, GameData.SHOTS_ROW1_COL0.length - 1);
                    currentShot = GameData.SHOTS_ROW1_COL0[index];
                }
                if (targetCol == 1) {
                    short index = randomRange(0, GameData.SHOTS_ROW1_COL1.length - 1);
                    currentShot = GameData.SHOTS_ROW1_COL1[index];
                }
                if (targetCol == 2) {
                    short index = randomRange(0, GameData.SHOTS_ROW1_COL2.length - 1);
                    currentShot = GameData.SHOTS_ROW1_COL2[index];
                }
                break;
            case 2:
                // The message reads currentRange and bowlerSpinCounter but changes no field, so
                // shot choice is the same for every row.
                debugLog(" current_range " + currentRange + " SPINNNNN " + bowlerSpinCounter / 4);
                if (targetCol == 0) {
                    short index = randomRange(0, GameData.SHOTS_ROW2_COL0.length - 1);
                    currentShot = GameData.SHOTS_ROW2_COL0[index];
                }
                if (targetCol == 1) {
                    short index = randomRange(0, GameData.SHOTS_ROW2_COL1.length - 1);
                    currentShot = GameData.SHOTS_ROW2_COL1[index];
                }
                if (targetCol == 2) {
                    short index = randomRange(0, GameData.SHOTS_ROW2_COL2.length - 1);
                    currentShot = GameData.SHOTS_ROW2_COL2[index];
                }
                break;
        }
    }
	/**
	 * Same shape as pickRandomSpin but with the columns remapped. Column 0 reads the column-2
	 * tables of pickRandomSpin, and column 2 reads the PACE_ tables. In row 1, column 1 also uses
	 * a PACE_ table. For example, row 0 and column 0 give an entry of SHOTS_ROW0_COL2.
	 */
	public void pickRandomPace() {
        updateTargetZone();
        debugLog(" targetColtargetColtargetColtargetColtargetColtargetColtargetCol  " + targetCol);
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    short index = randomRange(0, GameData.SHOTS_ROW0_COL2.length - 1);
                    currentShot = GameData.SHOTS_ROW0_COL2[index];
                }
                if (targetCol == 1) {
                    short index = randomRange(0, GameData.SHOTS_ROW0_COL1.length - 1);
                    currentShot = GameData.SHOTS_ROW0_COL1[index];
                }
                if (targetCol == 2) {
                    short index = randomRange(0, GameData.LEFT_SHOTS_ROW0_COL2.length - 1);
                    currentShot = GameData.LEFT_SHOTS_ROW0_COL2[index];
                }
                break;
            case 1:
                if (targetCol == 0) {
                    short index = randomRange(0, GameData.SHOTS_ROW1_COL2.length - 1);
                    currentShot = GameData.SHOTS_ROW1_COL2[index];
                }
                if (targetCol == 1) {
                    short index = randomRange(0, GameData.LEFT_SHOTS_ROW1_COL1.length - 1);
                    currentShot = GameData.LEFT_SHOTS_ROW1_COL1[index];
                }
                if (targetCol == 2) {
                    short index = randomRange(0, GameData.LEFT_SHOTS_ROW1_COL2.length - 1);
                    currentShot = GameData.LEFT_SHOTS_ROW1_COL2[index];
                }
                break;
            case 2:
                debugLog(" current_range " + currentRange + " SPINNNNN" + bowlerSpinCounter / 4);
                if (targetCol == 0) {
                    short index = randomRange(0, GameData.SHOTS_ROW2_COL2.length - 1);
                    currentShot = GameData.SHOTS_ROW2_COL2[index];
                }
                if (targetCol == 1) {
                    short index = randomRange(0, GameData.SHOTS_ROW2_COL1.length - 1);
                    currentShot = GameData.SHOTS_ROW2_COL1[index];
                }
                if (targetCol == 2) {
                    short index = randomRange(0, GameData.LEFT_SHOTS_ROW2_COL2.length - 1);
                    currentShot = GameData.LEFT_SHOTS_ROW2_COL2[index];
                }
                break;
        }
    }
	/**
	 * Maps a keypad digit to a fixed shot id. Digits 2, 4, 5, 8 and 9 always give the same shot,
	 * while 1, 3, 6 and 7 depend on targetRow. For example, key 3 gives 10 in row 0 and 13 in rows
	 * 1 and 2. targetRow is not refreshed here, so the value left by the last zone update is used.
	 * A 0 key, or a row outside 0 to 2 for a row-dependent key, leaves currentShot unchanged.
	 */
	public void selectShotByKey(int whichKey) {
        debugLog(" whichKey >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + whichKey);
        switch (whichKey) {
            case 6:
                if (targetRow == 0) {
                    currentShot = 8;
                }
                if (targetRow == 1) {
                    currentShot = 8;
                }
                if (targetRow == 2) {
                    currentShot = 9;
                }

                break;
            case 4:
                currentShot = 3;
                break;

            case 2:
                currentShot = 11;
                break;
            case 1:
                if (targetRow == 0) {
                    currentShot = 2;
                }
                if (targetRow == 1) {
                    currentShot = 1;
                }
                if (targetRow == 2) {
                    currentShot = 1;
                }
                break;
            case 3:
                if (targetRow == 0) {
                    currentShot = 10;
                }
                if (targetRow == 1) {
                    currentShot = 13;
                }
                if (targetRow == 2) {
                    currentShot = 13;
                }
                break;
            case 7:
                if (targetRow == 0) {
                    currentShot = 4;
                }
                if (targetRow == 1) {
                    currentShot = 4;
                }
                if (targetRow == 2) {
                    currentShot = 5;
                }
                break;
            case 9:
                currentShot = 6;
                break;
            case 5:
                currentShot = 12;
                break;
            case 8:
                currentShot = 7;
                break;

        }


    }
	/**
	 * Refreshes targetRow and targetCol, then searches the key list for that cell and returns true
	 * on the first match. It returns false when the key is absent or the cell is out of range.
	 * Because it updates the zone, a following selectShotByKey call sees the row this check used.
	 */
	public boolean isTargetAllowed(int keyPressed) {
        debugLog("  targetCol <<<<<<<<<<<<<<<<<<< " + targetCol);
        updateTargetZone();
        debugLog("  targetCol >>>>>>>>>>>>>>>>>>> " + targetCol);
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    for (int q = 0; q < GameData.TARGET_KEYS_ROW0_COL0.length; q++) {
                        if (keyPressed == GameData.TARGET_KEYS_ROW0_COL0[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 1) {
                    for (int q = 0; q < GameData.TARGET_KEYS_ROW0_COL1.length; q++) {
                        if (keyPressed == GameData.TARGET_KEYS_ROW0_COL1[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 2) {
                    for (int q = 0; q < GameData.TARGET_KEYS_ROW0_COL2.length; q++) {
                        if (keyPressed == GameData.TARGET_KEYS_ROW0_COL2[q]) {
                            return true;
                        }
                    }
                }
                break;
            case 1:
                if (targetCol == 0) {
                    for (int q = 0; q < GameData.TARGET_KEYS_ROW1_COL0.length; q++) {
                        if (keyPressed == GameData.TARGET_KEYS_ROW1_COL0[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 1) {
                    for (int q = 0; q < GameData.TARGET_KEYS_ROW1_COL1.length; q++) {
                        if (keyPressed == GameData.TARGET_KEYS_ROW1_COL1[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 2) {
                    for (int q = 0; q < GameData.TARGET_KEYS_ROW1_COL2.length; q++) {
                        if (keyPressed == GameData.TARGET_KEYS_ROW1_COL2[q]) {
                            return true;
                        }
                    }
                }
                break;
            case 2:
                debugLog(" current_range " + currentRange + " SPINNNNN " + bowlerSpinCounter / 4);

                if (targetCol == 0) {
                    for (int q = 0; q < GameData.TARGET_KEYS_ROW2_COL0.length; q++) {
                        if (keyPressed == GameData.TARGET_KEYS_ROW2_COL0[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 1) {
                    for (int q = 0; q < GameData.TARGET_KEYS_ROW2_COL1.length; q++) {
                        if (keyPressed == GameData.TARGET_KEYS_ROW2_COL1[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 2) {
                    for (int q = 0; q < GameData.TARGET_KEYS_ROW2_COL2.length; q++) {
                        if (keyPressed == GameData.TARGET_KEYS_ROW2_COL2[q]) {
                            return true;
                        }
                    }
                }
                break;
        }
        return false;
    }
	/**
	 * Mirror of selectShotByKey with the left and right digit pairs swapped: 4 and 6, 1 and 3, and
	 * 7 and 9 exchange results. For example, key 6 gives 3 here, while in selectShotByKey key 4
	 * gives 3. Keys 2, 5 and 8 give the same shots in both methods.
	 */
	public void selectReverseShot(int whichKey) {

        switch (whichKey) {
            case 6:
                currentShot = 3;
                break;
            case 4:
                if (targetRow == 0) {
                    currentShot = 8;
                }
                if (targetRow == 1) {
                    currentShot = 8;
                }
                if (targetRow == 2) {
                    currentShot = 9;
                }
                break;
            case 1:
                if (targetRow == 0) {
                    currentShot = 10;
                }
                if (targetRow == 1) {
                    currentShot = 13;
                }
                if (targetRow == 2) {
                    currentShot = 13;
                }
                break;
            case 3:
                if (targetRow == 0) {
                    currentShot = 2;
                }
                if (targetRow == 1) {
                    currentShot = 1;
                }
                if (targetRow == 2) {
                    currentShot = 1;
                }
                break;
            case 2:
                currentShot = 11;
                break;
            case 8:
                currentShot = 7;
                break;
            case 9:
                if (targetRow == 0) {
                    currentShot = 4;
                }
                if (targetRow == 1) {
                    currentShot = 4;
                }
                if (targetRow == 2) {
                    currentShot = 5;
                }
                break;
            case 7:
                currentShot = 6;
                break;
            case 5:
                currentShot = 12;
                break;
        }


    }
	/**
	 * Same search as isTargetAllowed over the SPIN_KEYS tables. It also refreshes the zone first,
	 * so targetRow and targetCol change as a side effect.
	 */
	public boolean isSpinAllowed(int keyPressed) {
        updateTargetZone();
        switch (targetRow) {

            case 0:
                if (targetCol == 0) {
                    for (int q = 0; q < GameData.SPIN_KEYS_ROW0_COL0.length; q++) {
                        if (keyPressed == GameData.SPIN_KEYS_ROW0_COL0[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 1) {
                    for (int q = 0; q < GameData.SPIN_KEYS_ROW0_COL1.length; q++) {
                        if (keyPressed == GameData.SPIN_KEYS_ROW0_COL1[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 2) {
                    for (int q = 0; q < GameData.SPIN_KEYS_ROW0_COL2.length; q++) {
                        if (keyPressed == GameData.SPIN_KEYS_ROW0_COL2[q]) {
                            return true;
                        }
                    }
                }
                break;
            case 1:
                if (targetCol == 0) {
                    for (int q = 0; q < GameData.SPIN_KEYS_ROW1_COL0.length; q++) {
                        if (keyPressed == GameData.SPIN_KEYS_ROW1_COL0[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 1) {
                    for (int q = 0; q < GameData.SPIN_KEYS_ROW1_COL1.length; q++) {
                        if (keyPressed == GameData.SPIN_KEYS_ROW1_COL1[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 2) {
                    for (int q = 0; q < GameData.SPIN_KEYS_ROW1_COL2.length; q++) {
                        if (keyPressed == GameData.SPIN_KEYS_ROW1_COL2[q]) {
                            return true;
                        }
                    }
                }
                break;
            case 2:
                debugLog(" current_range " + currentRange + " SPINNNNN " + bowlerSpinCounter / 4);
                if (targetCol == 0) {
                    for (int q = 0; q < GameData.SPIN_KEYS_ROW2_COL0.length; q++) {
                        if (keyPressed == GameData.SPIN_KEYS_ROW2_COL0[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 1) {
                    for (int q = 0; q < GameData.SPIN_KEYS_ROW2_COL1.length; q++) {
                        if (keyPressed == GameData.SPIN_KEYS_ROW2_COL1[q]) {
                            return true;
                        }
                    }
                }
                if (targetCol == 2) {
                    for (int q = 0; q < GameData.SPIN_KEYS_ROW2_COL2.length; q++) {
                        if (keyPressed == GameData.SPIN_KEYS_ROW2_COL2[q]) {
                            return true;
                        }
                    }
                }
                break;

        }
        return false;
    }
	/**
	 * Takes the cell from findTargetRow and findTargetCol rather than updateTargetZone, then may
	 * force currentShot to 23. Otherwise currentShot keeps whatever the last pick set.
	 */
	public void updateTargetRow() {
        targetRow = findTargetRow();
        targetCol = findTargetCol();

        // With flag 0, cell (2,2) always forces 23, and cell (1,2) forces it once
        // bowlerSpinCounter / 4 exceeds 7. Integer division makes 32 the first counter that
        // qualifies: 32 / 4 = 8, while 31 / 4 = 7.
        if ((batterStats[strikerIndex][2] == 0)) {
            debugTrace("(bowlerSpinCounter/4)" + (bowlerSpinCounter / 4) + " targetRow " + targetRow);
            if ((targetRow == 2) && (targetCol == 2)) {
                currentShot = 23;
            }
            if ((targetRow == 1) && (targetCol == 2)) {
                if ((bowlerSpinCounter / 4) > 7) {
                    currentShot = 23;
                }
            }
        }
        // With flag 1 only cell (2,2) forces 23; any flag other than 0 or 1 never overrides.
        if ((batterStats[strikerIndex][2] == 1)) {
            if ((targetRow == 2) && (targetCol == 2)) {
                currentShot = 23;
            }

        }
    }
	/**
	 * Builds the bat box from frame 0 bounds: batPos holds x offset, y offset, width and height in
	 * elements 0 to 3. The box is placed at the actorTable anchor minus the camera offset, and
	 * moved 10 left when the flag is 1. The test is strict, so a ball on an edge misses. For
	 * example, with anchor 100, offset 5, camera 0 and width 20, liveBallX must be 106 to 124.
	 */
	public boolean isTouchingBat() {
        int[] batPos = new int[5];
        spriteInstances[0][0].getCollisionBox(batPos, 0);
        int batX;
        if (batterStats[strikerIndex][2] == 1) {
            batX = (actorTable[2][1] + batPos[0] - 10) - cameraX;
        } else {
            batX = (actorTable[2][1] + batPos[0]) - cameraX;
        }
        int batY = (actorTable[2][2] + batPos[1]) - cameraY;
        int batWidth = batPos[2];
        int batHeight = batPos[3];
        if (liveBallX > batX && liveBallX < batX + batWidth) {
            if (liveBallY > batY && liveBallY < batY + batHeight) {
                return true;
            }
        }
        return false;
    }
	/**
	 * Same hit test as isTouchingBat, but it first outlines the box in white, on every call,
	 * whatever the result.
	 */
	public boolean drawAndCheckBat(Graphics g) {
        int[] batPos = new int[5];
        spriteInstances[0][0].getCollisionBox(batPos, 0);
        int batX;
        if (batterStats[strikerIndex][2] == 1) {
            batX = (actorTable[2][1] + batPos[0] - 10) - cameraX;
        } else {
            batX = (actorTable[2][1] + batPos[0]) - cameraX;
        }
        int batY = (actorTable[2][2] + batPos[1]) - cameraY;
        int batWidth = batPos[2];
        int batHeight = batPos[3];
        g.setColor(255, 255, 255);
        drawRectOutline(g, batX, batY, batWidth, batHeight);
        if (liveBallX > batX && liveBallX < batX + batWidth) {
            if (liveBallY > batY && liveBallY < batY + batHeight) {
                return true;
            }
        }
        return false;
    }
	/**
	 * Uses frame 1 bounds, and both edges count as a hit. For example, with the box starting at
	 * 105 and width 20, liveBallX of 105 or 125 passes.
	 */
	public boolean isTouchingSwing() {
        int[] batPos = new int[5];
        spriteInstances[0][0].getCollisionBox(batPos, 1);
        int batX;
        if (batterStats[strikerIndex][2] == 1) {
            batX = (actorTable[2][1] + batPos[0] - 10) - cameraX;
        } else {
            batX = (actorTable[2][1] + batPos[0]) - cameraX;
        }
        int batWidth = batPos[2];
        // only the horizontal extent of the swing is checked
        if (liveBallX >= batX && liveBallX <= batX + batWidth) {
            return true;
        }
        return false;
    }
	/**
	 * swingHistory is indexed before the targetRow guard, so targetRow must already be 0 to 2. The
	 * expression reduces to the negated table entry: for an entry of -30, allowed is 30 and passes
	 * the 40 limit. Rows above 1, or actorTable[3][3] equal to 6, never catch.
	 */
	public boolean canAutoReplay() {
        debugTrace(" autoReplay " + " " + autoReplay + "  " + fieldingDelay + " current_range " + currentRange);
        int allowed = liveBallY - (swingHistory[targetRow][aimIndex] + liveBallY);
        if ((targetRow > 1) || (actorTable[3][3] == 6)) {
            return false;
        }
        // Normal catch: the ball is inside the gutter box, allowed is at most 40, currentRange is
        // 0, 4 or -1, and no replay is running.
        if (liveBallX >= gutterLeft && liveBallX <= gutterRight && liveBallY <= gutterTop && liveBallY >= gutterTop - 20 && actorTable[3][3] != 6) {
            if (allowed <= 40) {
                if (((currentRange == 0) || (currentRange == 4) || (currentRange == -1)) && (autoReplay == false)) {
                    return true;
                }
            }
        }
        // a wider catch area applies while a replay is running
        if (liveBallX >= (gutterLeft - 15) && liveBallX <= (gutterRight + 15) && liveBallY <= gutterTop && liveBallY >= gutterTop - 20 && actorTable[3][3] != 6) {
            if (autoReplay == true) {
                if (fieldingDelay == 4) {
                    fieldingDelay = 0;
                    return true;
                }
            }
        }
        return false;
    }
	/**
	 * Returns column 0 of the TARGET_POSITIONS row; params must be a valid row index.
	 */
	public int getTargetX(int params) {
        return GameData.TARGET_POSITIONS[params][0];
    }
	/**
	 * Draws two 4 by 4 black squares at the two points stored in the MARKER_POSITIONS row chosen
	 * by the striker flag, shifted by the camera.
	 */
	public void drawMarkers2(Graphics g) {
        int b = batterStats[strikerIndex][2];
        g.setColor(0x00);
        g.fillRect(GameData.MARKER_POSITIONS[b][0] - cameraX, GameData.MARKER_POSITIONS[b][1] - cameraY, 4, 4);
        g.setColor(0x00);
        g.fillRect(GameData.MARKER_POSITIONS[b][2] - cameraX, GameData.MARKER_POSITIONS[b][3] - cameraY, 4, 4);
    }
	public void drawGrid(Graphics g) {
        g.setColor(65280);
        for (int q = 0; q <= 3; q++) {
            drawLine(g, GameData.PITCH_GRID[0][0] - cameraX, GameData.PITCH_GRID[0][1] + q * 18 - cameraY, GameData.PITCH_GRID[0][0] + 63 - cameraX, GameData.PITCH_GRID[0][1] + q * 18 - cameraY);
        }
        for (int q = 0; q <= 3; q++) {
            drawLine(g, GameData.PITCH_GRID[0][0] + q * 21 - cameraX, GameData.PITCH_GRID[0][1] - cameraY, GameData.PITCH_GRID[0][0] + q * 21 - cameraX, GameData.PITCH_GRID[0][1] + 54 - cameraY);
        }
        crossX = computeCrossX();
        ballPhase = computeCrossY();
    }
	/**
	 * Paints, then reads keys in the same frame. Select is tested first, so if both keys register,
	 * back is ignored. Back returns to screen 4 and resets the cursor.
	 */
	public void drawExitConfirm(Graphics g) {
        fillBackground(g);
        paintHeaderB(g);
        paintDialogText(g, 71);
        if (isSelectPressed()) {
            changeState(3);
            menuFeedback(68);
        } else if (isBackPressed()) {
            SCREEN = 4;
            menuCursor = 0;
            setSoftKeys(1);
            menuFeedback(69);
        }
    }
	/**
	 * Frame plus one text row; no key handling, so leaving this screen relies on other code
	 * changing SCREEN.
	 */
	public void drawSetFieldPrompt(Graphics g) {
        fillBackground(g);
        paintDialogTextWrapped(g, 368);

    }
	/**
	 * Paints the frame and text row 72, with no key handling.
	 */
	public void drawConfirm(Graphics g) {
        fillBackground(g);
        paintDialogText(g, 72);
    }
	/**
	 * Same text id as the exit confirm, but without its header or key handling.
	 */
	public void drawDialog(Graphics g) {
        fillBackground(g);
        paintDialogText(g, 71);
    }
	// index of the highest set bit, -1 for zero
	public int highestBit(int val) {
        // Halves the search range at each step. For example, 1000 is at least 256, so it shifts by
        // 8 to give 3 with n = 8. Then 3 is below 4, and 3 is at least 2, so n becomes 9; 2 to the
        // power 9 is 512, which is at most 1000 and below 1024. A negative val passes no test, is
        // not 0, and so returns 0.
        int n = 0;
        if (val >= 65536) {
            val >>= 16;
            n += 16;
        }
        if (val >= 256) {
            val >>= 8;
            n += 8;
        }
        if (val >= 16) {
            val >>= 4;
            n += 4;
        }
        if (val >= 4) {
            val >>= 2;
            n += 2;
        }
        if (val >= 2) {
            n++;
        }
        if (val == 0) {
            return -1;
        }
        return n;
    }
	/**
	 * Each frame draws the prompt, the notice while inputTimer is positive, and then the buffer.
	 * Characters are placed 11 pixels apart from x = 80, so index 3 sits at 113. An empty buffer
	 * draws no characters; blinkCounter is not advanced here.
	 */
	public void drawNameInput(Graphics g) {
        fillBackground(g);
        paintHeaderB(g);
        drawMenuItem(g, getText(370), 110, 84, 17, 0, 3);
        sprites[9].drawFrame(g, 41, 0, 120, 0);
        if (inputTimer > 0) {
            inputTimer--;
            drawFontString(g, "" + getText(66), 120, 50, 1 | 16);
            menuFeedback(10);
        }
        for (int i = 0; i < inputBuffer.length(); i++) {
            // The cursor character is skipped in the normal pass so the blink can hide it.
            if (i != cursorPos) {

                drawMenuItem(g, "" + inputBuffer.charAt(i), 80 + i * 11, 140, 17, 0, 3);
            }

            // the character under the cursor blinks
            if ((blinkCounter & 4) == 0) {
                drawMenuItem(g, "" + inputBuffer.charAt(cursorPos), 80 + cursorPos * 11, 140, 17, 0, 3);
            }

        }

    }
	/**
	 * Shows the name for the current choice, or text 67 while the name is still a single space.
	 * Select goes on only once a name has been entered. Choice 1 uses knockoutSaveName with
	 * readWriteSlot, and choice 2 uses tournamentSaveName with saveOrLoadTournament; both go to screen 56.
	 */
	public void drawLoadMenu(Graphics g) {
        fillBackground(g);
        sprites[9].drawFrame(g, 41, 0, 132, 0);
        if (competitionType == 2) {
            if (tournamentSaveName.equals(" ")) {
                drawMenuItem(g, getText(67), 120, 160, 17, 0, 3);
            } else {
                drawMenuItem(g, tournamentSaveName, 120, 160, 17, 0, 3);
            }
        } else if (competitionType == 1) {
            if (knockoutSaveName.equals(" ")) {
                drawMenuItem(g, getText(67), 120, 160, 17, 0, 3);
            } else {
                drawMenuItem(g, knockoutSaveName, 120, 160, 17, 0, 3);
            }
        }
        if (isSelectPressed()) {
            switch (competitionType) {

                case 1:
                    if (!(knockoutSaveName.equals(" "))) {
                        saveReturnTarget = -1;
                        readWriteSlot((byte) 0, (byte) 2);
                        SCREEN = 56;
                    }
                    break;
                case 2:
                    if (!(tournamentSaveName.equals(" "))) {
                        saveReturnTarget = -1;
                        saveOrLoadTournament((byte) 0, (byte) 4);
                        SCREEN = 56;
                    }
                    break;
            }
            // Runs on every select press, even when an empty name kept the screen unchanged.
            menuFeedback(555);
        }
        // Checked separately from select, so both can act in the same frame. saveReturnTarget 1 returns
        // by choice to 31 or 35, 0 returns to 12, and any other value leaves SCREEN unchanged. It
        // is then reset to -1.
        if (isBackPressed()) {
            if (saveReturnTarget == 1) {
                switch (competitionType) {

                    case 1:
                        SCREEN = 31;
                        break;
                    case 2:
                        SCREEN = 35;
                        break;
                }
            } else if (saveReturnTarget == 0) {
                SCREEN = 12;
            }
            saveReturnTarget = -1;
            menuCursor = 0;

            menuFeedback(555);
        }
    }
	/**
	 * Shows text 30 with the page number 50 + lastTextHeight. Up and down change menuCursor with no
	 * wrap or bounds here, and back returns to screen 4.
	 */
	public void drawHowToPlay(Graphics g) {
        int s = 0;
        fillBackground(g);
        int v = 10;
        paintHeaderB(g);
        paintCenterBanner(g);
        drawText(g, getText(30), 180, v, 50 + lastTextHeight, 17, s, 3);

        if (isBackPressed()) {

            SCREEN = 4;
            menuFeedback(555);

        } else if (isUpPressed()) {
            menuCursor--;

        } else if (isDownPressed()) {
            menuCursor++;
        }
    }
	/**
	 * Same as drawHowToPlay but with text 31 and a wider text area of 230.
	 */
	public void drawAbout(Graphics g) {
        int s = 0;
        fillBackground(g);
        int v = 11;
        paintHeaderB(g);
        paintCenterBanner(g);
        drawText(g, getText(31), 230, v, 50 + lastTextHeight, 17, s, 3);

        if (isBackPressed()) {

            SCREEN = 4;
            menuFeedback(555);

        } else if (isUpPressed()) {
            menuCursor--;

        } else if (isDownPressed()) {
            menuCursor++;
        }
    }
	/**
	 * Same as drawAbout with text 29.
	 */
	public void drawHelp(Graphics g) {
        int s = 0;
        fillBackground(g);
        paintHeaderB(g);
        int v = 10;
        paintCenterBanner(g);
        drawText(g, getText(29), 230, v, 50 + lastTextHeight, 17, s, 3);
        if (isBackPressed()) {

            SCREEN = 4;
            menuFeedback(555);

        } else if (isUpPressed()) {
            menuCursor--;

        } else if (isDownPressed()) {
            menuCursor++;
        }
    }
	/**
	 * Up and down wrap menuCursor through previousIndex and nextIndex with a count of 2. Select
	 * toggles sound or the vibrationEnabled flag. Turning soundEnabled on plays sound 3, but turning it off stops
	 * nothing here. Turning vibrationEnabled on calls confirmSelection(100).
	 */
	public void drawSettings(Graphics g) {
        fillBackground(g);
        int count = 2;
        paintMenuList(g, 55, 57, 17, menuCursor);
        if (isUpPressed()) {
            menuCursor = previousIndex(count);
            menuFeedback(584);
        } else if (isDownPressed()) {
            menuCursor = nextIndex(count);
            menuFeedback(585);
        } else if (isConfirmPressed() || isSelectPressed()) {
            switch (menuCursor) {
                case 0:
                    soundEnabled = !soundEnabled;
                    if (soundEnabled == true) {
                        controller.playSound(3);
                    }
                    break;
                case 1:
                    vibrationEnabled = !vibrationEnabled;
                    if (vibrationEnabled == true) {
                        confirmSelection(100);
                    }
                    break;
                case 2:
                    SCREEN = 53;
                    break;
            }
            // The tick is reset after any select so the scheduled transition starts from zero.
            frameTick = 0;
            menuFeedback(620);
        }
        // A separate if, so a back press in the same frame as select still leaves to screen 4.
        if (isBackPressed()) {
            SCREEN = 4;
            menuFeedback(555);
        }
    }
	/**
	 * In mode 1 the list is one entry shorter (texts 50 to 52) when actorTable[3][3] exceeds 4 or
	 * the ball was missed. In other modes the list starts at text 49 and puts an extraTurn toggle
	 * first, which moves every later action down by one. Unlike drawSettings, turning soundEnabled off
	 * calls stopSound.
	 */
	public void drawOptionsMenu(Graphics g) {
        fillBackground(g);
        if (gameMode == 1) {
            if (actorTable[3][3] > 4 || ballMissed) {
                paintMenuList(g, 50, 52, 17, menuCursor);
            } else {
                paintMenuList(g, 50, 53, 17, menuCursor);
            }
        } else {
            paintMenuList(g, 49, 52, 17, menuCursor);
        }
        // The wrap count must match the list painted above: 2 for the short mode-1 list, otherwise
        // 3.
        if (isUpPressed()) {
            if (gameMode == 1) {
                if (actorTable[3][3] > 4 || ballMissed) {
                    menuCursor = previousIndex(2);
                } else {
                    menuCursor = previousIndex(3);
                }
            } else {
                menuCursor = previousIndex(3);
            }
            menuFeedback(584);
        } else if (isDownPressed()) {
            if (gameMode == 1) {
                if (actorTable[3][3] > 4 || ballMissed) {
                    menuCursor = nextIndex(2);
                } else {
                    menuCursor = nextIndex(3);
                }
            } else {
                menuCursor = nextIndex(3);
            }
            menuFeedback(585);
        }
        if (isConfirmPressed() || isSelectPressed()) {
            if (gameMode == 1) {
                switch (menuCursor) {
                    case 0:
                        soundEnabled = !soundEnabled;
                        if (soundEnabled == true) {
                            controller.playSound(3);
                        } else {
                            controller.stopSound();
                        }
                        break;
                    case 1:
                        vibrationEnabled = !vibrationEnabled;
                        if (vibrationEnabled == true) {
                            confirmSelection(100);
                        }
                        break;
                    case 2:
                        SCREEN = 50;

                        break;

                    case 3:
                        SCREEN = 38;
                        setSoftKeys(2);
                        break;
                }
            } else {
                switch (menuCursor) {
                    case 0:
                        extraTurn = !extraTurn;
                        break;
                    case 1:
                        soundEnabled = !soundEnabled;
                        if (soundEnabled == true) {
                            controller.playSound(3);
                        } else {
                            controller.stopSound();
                        }
                        break;
                    case 2:
                        vibrationEnabled = !vibrationEnabled;
                        if (vibrationEnabled == true) {
                            confirmSelection(100);
                        }
                        break;
                    case 3:
                        SCREEN = 50;
                        break;
                }
            }
            frameTick = 0;
            menuFeedback(620);
        } else if (isBackPressed()) {
            menuCursor = 0;
            SCREEN = 12;
            setSoftKeys(1);
            menuFeedback(631);
        }
    }

	/*
	 * Holds a cricket game's canvas state and draws its menu screens, a counters screen and a small
	 * pool of pitch animations, and loads sprites and places map decorations. Each menu method
	 * repaints, reads keys, moves menuCursor, and chooses the next screen by writing the static SCREEN
	 * field, often calling startTransition and playSound too. Resource loaders fill shared slots of
	 * sprites and spriteInstances, so a sprite must be loaded before the instance that points at it is built. A
	 * map is set up in a fixed order: setTilesetInfo, then setMapOrigin, and only then
	 * applyTileCommand or setMapTile, which both use mapView.
	 */

	public static int screenParam;
	public static boolean screenFlag;
	public static int screenCounter = 0;
	public ImageFrame[][] imageSets;
	private ImageFrame[] overlayFrames;
	private ImageFrame[] panelFrames;
	private ImageFrame[] iconFrames;
	public static int modeValue = 0;
	public static int levelValue = 0;
	public static int stageValue = 0;
	public static int roundValue = 0;
	public static int phaseValue = 0;
	/**
	 * One row per spawn record from applyTileCommand, 72 rows in all: column 0 is x and column 1
	 * is y as fixed point, and column 3 holds a random value. These are the field setups'
	 * rows, so it is the one fieldPresetTable.
	 */
	public int[][] intarray = fieldPresetTable;
	/**
	 * Eight running counts, one per spawn command from 55 to 62, each used as the row index for
	 * its next record in intarray: the block starts of frameOffsets.
	 */
	private byte[] spawnCounts = frameOffsets;
	public byte modeFlag = 1;
	public ImageFrame[] teamBadgeFrames = null;
	public int homeX = 0;
	public int homeY = 0;
	public int resultD = 0;
	public int resultE = 0;
	public void drawStatsMenu(Graphics graphics) {
        fillBackground(graphics);
        int step = 1;
        // The menu is drawn before input is read, so a cursor change shows up on the next frame,
        // not this one.
        paintMenuList(graphics, 59, 60, 17, menuCursor);
        if (isUpPressed()) {
            menuCursor = previousIndex(step);
            menuFeedback(631);
        } else if (isDownPressed()) {
            menuCursor = nextIndex(step);
            menuFeedback(631);
        }
        // Fire and left soft key both confirm; cursor 0 opens screen 51 and cursor 1 opens screen
        // 52, and any other cursor keeps SCREEN but still starts the transition and plays the
        // sound.
        if (isConfirmPressed() || isSelectPressed()) {
            switch (menuCursor) {
                case 0:
                    SCREEN = 51;
                    break;
                case 1:
                    SCREEN = 52;
                    break;
            }
            setSoftKeys(6);
            menuFeedback(621);
        } else if (isBackPressed()) {
            menuCursor = 0;
            SCREEN = 41;
            setSoftKeys(2);
            menuFeedback(651);
        }
    }
	public void drawRecords(Graphics graphics) {
        fillBackground(graphics);
        paintHeaderA(graphics);
        // Centres frame 35 of sprites[9] on the 320 pixel tall screen; for a frame 120 pixels
        // high, topY is 160 - 60 = 100 and the frame is drawn at y 95.
        int topY = 160 - sprites[9].getFrame(35).getHeight(0) / 2;
        sprites[9].drawFrame(graphics, 35, 0, topY - 5, 0);
        // Draws the four label texts 454 to 457 at x 34, 19 pixels apart starting one row below
        // topY; with topY 100 they land at y 119, 138, 157 and 176.
        for (int row = 0; row < 4; row++) {
            drawMenuItem(graphics, getText(454 + row), 34, topY + 19 * (row + 1), 20, 0, 3);
        }
        // The values go in a second column at x 180 on the same rows as the labels, in the order
        // play count, foursHit, saved gold and extra count.
        int startX = 180;
        int startY = topY + 19;
        drawMenuItem(graphics, playCount + "", startX, startY, 17, 0, 3);
        startY += 19;
        drawMenuItem(graphics, foursHit + "", startX, startY, 17, 0, 3);
        startY += 19;
        drawMenuItem(graphics, sixesHit + "", startX, startY, 17, 0, 3);
        startY += 19;
        drawMenuItem(graphics, wicketsTaken + "", startX, startY, 17, 0, 3);
    }
	public void drawOverwritePrompt(Graphics graphics) {
        fillBackground(graphics);
        // Screen 59 shows text screen 45; any other screen that reaches here shows text screen 44.
        if (SCREEN == 59) {
            paintDialogText(graphics, 45);
        } else {
            paintDialogText(graphics, 44);
        }
    }
	/**
	 * Must run before initButtons, which binds its instances to sprites[9] and sprites[22] as set
	 * here.
	 */
	public void loadHeaderSprites() {
        this.batterFrames = ResourceLoader.loadFrames(24581);
        this.teamBadgeFrames = ResourceLoader.loadFrames(24579);
        this.sprites[9] = ResourceLoader.loadSprite(24578);
        // Each sprite definition gets its image frames attached after loading; until then
        // sprites[9] has no images to draw.
        this.sprites[9].setFrames(this.batterFrames);
        this.sprites[22] = ResourceLoader.loadSprite(24576);
        this.sprites[22].setFrames(this.teamBadgeFrames);
    }
	public void initButtons() {
        // Builds eight instances for slot 9 and three for slot 22, all sharing the sprite loaded
        // for that slot.
        this.spriteInstances[9] = new SpriteInstance[8];
        for (int i = 0; i < 8; i++) {
            this.spriteInstances[9][i] = new SpriteInstance();
            this.spriteInstances[9][i].attach(this.sprites[9]);
        }
        this.spriteInstances[22] = new SpriteInstance[3];
        for (int i = 0; i < 3; i++) {
            this.spriteInstances[22][i] = new SpriteInstance();
            this.spriteInstances[22][i].attach(this.sprites[22]);
        }
    }
	public void loadBatterSprites() {
        // Builds the slot 30 sprite, but the spriteInstances[30] array is only sized to one element and
        // its element is left null here.
        this.cacheA = ResourceLoader.loadFrames(15364);
        this.sprites[30] = ResourceLoader.loadSprite(15361);
        this.sprites[30].setFrames(this.cacheA);
        this.spriteInstances[30] = new SpriteInstance[1];
    }
	public void loadFielderSprites() {
        this.cacheB = ResourceLoader.loadFrames(15365);
        this.sprites[31] = ResourceLoader.loadSprite(15362);
        this.sprites[31].setFrames(this.cacheB);
        // Both team sprites tint the same image resource 15363, each with the palette in column 4
        // of its team's row of TEAM_PALETTES, so playerTeam and opponentTeam must be set before this
        // call.
        this.cacheC = ResourceLoader.loadRecoloredFrames(15363, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.playerTeam][4]));
        // Slots 32 and 33 load the same sprite resource 15360 and differ only in the tinted images
        // attached to them.
        this.sprites[32] = ResourceLoader.loadSprite(15360);
        this.sprites[32].setFrames(this.cacheC);
        this.cacheD = ResourceLoader.loadRecoloredFrames(15363, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.opponentTeam][4]));
        this.sprites[33] = ResourceLoader.loadSprite(15360);
        this.sprites[33].setFrames(this.cacheD);
    }
	public void initFielderButtons() {
        // Fills slots 31 to 33 with one instance each, so loadFielderSprites must run first; slot
        // 30 is left as it is.
        for (int buttonIdx = 1; buttonIdx < 4; buttonIdx++) {
            this.spriteInstances[30 + buttonIdx] = new SpriteInstance[1];
            this.spriteInstances[30 + buttonIdx][0] = new SpriteInstance();
            this.spriteInstances[30 + buttonIdx][0].attach(this.sprites[30 + buttonIdx]);
        }
    }
	public void loadMenuSprites() {
        // Loads the menu frames and sprite into slot 39 and sizes spriteInstances[39] for one instance
        // without creating it.
        this.menuSprites = ResourceLoader.loadFrames(26625);
        this.sprites[39] = ResourceLoader.loadSprite(26624);
        this.sprites[39].setFrames(this.menuSprites);
        this.spriteInstances[39] = new SpriteInstance[1];
    }
	public void loadEffectSprites() {
        // Slot 17 and slot 18 hold the frames that applyTileCommand places on the map, so this
        // must run before map commands arrive.
        this.bannerFrames = ResourceLoader.loadFrames(9219);
        this.sprites[17] = ResourceLoader.loadSprite(9216);
        this.sprites[17].setFrames(this.bannerFrames);
        this.effectFrames = ResourceLoader.loadFrames(9221);
        this.sprites[18] = ResourceLoader.loadSprite(9218);
        this.sprites[18].setFrames(this.effectFrames);
    }
	public void fillBackground(Graphics graphics) {
        // Indoor mode 1 picks a light blue fill over the 240 by 320 screen; any other value picks
        // black.
        if (this.isIndoor == 1) {
            graphics.setColor(119, 227, 255);
            graphics.fillRect(0, 0, 240, 320);
        } else {
            graphics.setColor(0);
            graphics.fillRect(0, 0, 240, 320);
        }
    }
	public void paintPlaceholder(Graphics graphics, int i) {
    }
	public void drawMainOptions(Graphics graphics) {
        fillBackground(graphics);
        // Works like drawStatsMenu, but handles a confirm only in a frame with no up or down press,
        // because it sits in the else branch.
        paintMenuList(graphics, 9, 15, 17, menuCursor);
        if (isUpPressed()) {
            menuCursor = previousIndex(6);
            menuFeedback(450);
        } else if (isDownPressed()) {
            menuCursor = nextIndex(6);
            menuFeedback(460);
        } else {
            if (isSelectPressed() || isConfirmPressed()) {
                switch (menuCursor) {
                    // The first item starts a training game: it sets the training flag, gives both
                    // states a random value from randomRange(0, 7), and caps oversPerInnings at 3.
                    case 0:
                        competitionType = 0;
                        SCREEN = 5;
                        chosenPlayerTeam = randomRange(0, 7);
                        chosenOpponentTeam = randomRange(0, 7);
                        isTrainingMode = true;
                        oversPerInnings = 3;
                        break;
                    case 1:
                        SCREEN = 6;
                        isTrainingMode = false;
                        break;
                    case 2:
                        SCREEN = 7;
                        break;
                    case 3:
                        SCREEN = 8;
                        break;
                    case 4:
                        SCREEN = 10;
                        break;
                    case 5:
                        SCREEN = 9;
                        break;
                    case 6:
                        SCREEN = 11;
                        break;
                }
                // frameTick is reset on every confirm, whichever item was chosen, even when no
                // case matches.
                frameTick = 0;
                menuFeedback(471);
            }
        }
    }
	public void drawPlayMenu(Graphics graphics) {
        fillBackground(graphics);
        paintMenuList(graphics, 17, 19, 17, menuCursor);
        if (isUpPressed()) {
            menuCursor = previousIndex(2);
            menuFeedback(450);
        } else if (isDownPressed()) {
            menuCursor = nextIndex(2);
            menuFeedback(460);
        } else {
            if (isSelectPressed() || isConfirmPressed()) {
                // Each choice sets competitionType as well as the screen: item 0 gives 0 with screen 64
                // and fresh random states, item 1 gives 2 with screen 35, and item 2 gives 1 with
                // screen 31.
                switch (menuCursor) {
                    case 0:
                        competitionType = 0;
                        SCREEN = 64;
                        chosenPlayerTeam = randomRange(0, 7);
                        chosenOpponentTeam = randomRange(0, 7);
                        break;
                    case 1:
                        competitionType = 2;
                        SCREEN = 35;
                        break;
                    case 2:
                        competitionType = 1;
                        SCREEN = 31;
                        break;
                }
                menuFeedback(69);
            } else if (isBackPressed()) {
                SCREEN = 4;
                menuCursor = 0;
                setSoftKeys(1);
                menuFeedback(69);
            }
        }
    }
	public void drawSimpleMenu(Graphics graphics) {
        // Clears to black directly instead of calling fillBackground, and reads no up or down
        // keys, so any confirm leaves for screen 1.
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        paintMenuList(graphics, 1, 5, 17, menuCursor);
        if (isConfirmPressed() || isSelectPressed()) {
            SCREEN = 1;
            menuCursor = 0;
            setSoftKeys(3);
            menuFeedback(47);
        }
    }
	public void initPitchAnimTable() {
        // Must run before queueAnim or drawPitchAnims, which both index these arrays.
        this.pitchAnimTable = new int[10][8];
        this.pitchAnimSteps = new int[10];
        this.pitchAnimsTaken = 0;
        this.pitchAnimsFreed = 0;
        // Starts the ring as the identity list 0 to 9, so the first queueAnim takes slot 0, the
        // next takes slot 1, and so on.
        for (int i = 0; i < 10; i++) {
            this.pitchAnimSteps[i] = i;
        }
    }
	// Takes a free slot from the ring of slot indices and fills it with the animation data.
	public void queueAnim(int animType, int x, int y, int param4, int param5, int param6, int param7) {
        // Runs only while taken minus freed is below 10, so a call made when all slots are in use
        // is silently dropped; after the first call pitchAnimsTaken is 1 and slot 0 holds the data.
        if (this.pitchAnimsTaken < this.pitchAnimsFreed + 10) {
            int slotId = this.pitchAnimSteps[this.pitchAnimsTaken++ % 10];
            int[] animSlot = this.pitchAnimTable[slotId];
            animSlot[0] = animType;
            animSlot[1] = x;
            animSlot[2] = y;
            animSlot[3] = param4;
            animSlot[4] = param5;
            animSlot[5] = param6;
            animSlot[6] = param7;
            // Entry 7 starts at 0 for every new animation.
            animSlot[7] = 0;
        }
    }
	// Marks the slot as empty and hands its index back to the ring.
	public void freeAnim(int slotIndex) {
        // Clearing entry 0 makes drawPitchAnims skip this slot from the next loop on.
        this.pitchAnimTable[slotIndex][0] = 0;
        this.pitchAnimSteps[this.pitchAnimsFreed++ % 10] = slotIndex;
    }
	public void drawPitchAnims(Graphics g) {
        // Walks all ten slots every frame, including empty ones, and acts only on type 1.
        for (int i = 0; i < 10; i++) {
            int[] slot = this.pitchAnimTable[i];
            switch (slot[0]) {
                case 1: {
                    // Every type 1 slot shares the single instance spriteInstances[26][0], moved to the
                    // slot's entries 2 and 3 before it paints; the slot is freed once update
                    // reports it is no longer running.
                    boolean running = this.spriteInstances[26][0].advance(this.frameTime);
                    this.spriteInstances[26][0].setX(slot[2]);
                    this.spriteInstances[26][0].setY(slot[3]);
                    this.spriteInstances[26][0].paint(g);
                    if (!running) {
                        freeAnim(i);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
	public void clearAnimSlot(int slotIndex) {
    }
	/**
	 * Builds the ground map from layout resource id, read as shorts: the seven setTilesetInfo
	 * values, the map size in tiles for setMapOrigin, per map row a run count and per run its
	 * length and tile word, then a command count and per command its id and tile x and y for
	 * applyTileCommand. Needs sprites 17 and 18 (loadEffectSprites).
	 */
	public void loadLayout(int id) {
        BaseCanvas.dataBuffer = ResourceLoader.loadData(id);
        BaseCanvas.dataOffset = 0;
        setTilesetInfo(BaseCanvas.readShort(), BaseCanvas.readShort(), BaseCanvas.readShort(), BaseCanvas.readShort(), BaseCanvas.readShort(), BaseCanvas.readShort(), BaseCanvas.readShort());
        setMapOrigin(BaseCanvas.readShort(), BaseCanvas.readShort());
        for (int row = 0; row < animMinY; row++) {
            int col = 0;
            for (int runs = BaseCanvas.readShort(); runs > 0; runs--) {
                int length = BaseCanvas.readShort();
                int word = BaseCanvas.readShort();
                while (length-- > 0) {
                    setMapTile(col++, row, word);
                }
            }
        }
        for (int n = BaseCanvas.readShort(); n > 0; n--) {
            applyTileCommand(BaseCanvas.readShort(), BaseCanvas.readShort(), BaseCanvas.readShort());
        }
        BaseCanvas.dataBuffer = null;
    }
	public void setTilesetInfo(int tilesetId, int layer, int imageId, int tileW, int tileH, int columns, int rows) {
        // Logs the tileset id to standard output and keeps only the image id and tile size, which
        // setMapOrigin reads next.
        System.out.println("tilesetId" + tilesetId);
        this.animStart = imageId;
        tileWidth = tileW;
        tileHeight = tileH;
    }
	public void resizeHook(int param1, int param2) {
    }
	public void setMapOrigin(int originX, int originY) {
        animMinX = originX;
        animMinY = originY;
        // Creates a new 240 by 320 map view each call, built from the image and tile size saved by
        // setTilesetInfo, so that call must come first.
        this.mapView = TileMap.create(240, 320);
        this.mapView.setup(originX, originY, ResourceLoader.getImage(this.animStart), tileWidth, tileHeight);
        this.mapView.configure(500, false);
    }
	public void setMapTile(int param1, int param2, int param3) {
        // Passes its three arguments (column, row, tile word) straight to the map view's setTile;
        // mapView must already exist.
        this.mapView.setTile(param1, param2, param3);
    }
	public void handleCommand(int cmdType, int param) {
        // Every command type reaches the default branch and returns with no effect.
        switch (cmdType) {
            default:
                return;
        }
    }
	// Positions are stored as fixed point with 12 fractional bits.
	public void applyTileCommand(int tilesetIdOffset, int tileX, int tileY) {
        // Decoration ids place one frame of sprites[17] or sprites[18] on the map at the given
        // tile position; pairs such as 6 and 66 draw the same frame.
        switch (tilesetIdOffset) {
            case 6:
            case 66:
                this.mapView.placeFrame(this.sprites[17].getFrame(4), tileX, tileY, 0);
                break;
            case 7:
            case 67:
                this.mapView.placeFrame(this.sprites[17].getFrame(3), tileX, tileY, 0);
                break;
            case 8:
            case 68:
                this.mapView.placeFrame(this.sprites[17].getFrame(6), tileX, tileY, 0);
                break;
            case 9:
            case 69:
                this.mapView.placeFrame(this.sprites[17].getFrame(5), tileX, tileY, 0);
                break;
            case 10:
            case 70:
                this.mapView.placeFrame(this.sprites[17].getFrame(0), tileX, tileY, 0);
                break;
            case 11:
            case 71:
                this.mapView.placeFrame(this.sprites[17].getFrame(1), tileX, tileY, 0);
                break;
            case 12:
                this.mapView.placeFrame(this.sprites[18].getFrame(6), tileX, tileY, 0);
                break;
            case 13:
                this.mapView.placeFrame(this.sprites[18].getFrame(4), tileX, tileY, 0);
                break;
            case 14:
                this.mapView.placeFrame(this.sprites[18].getFrame(1), tileX, tileY, 0);
                break;
            case 15:
                this.mapView.placeFrame(this.sprites[18].getFrame(0), tileX, tileY, 0);
                break;
            case 16:
                this.mapView.placeFrame(this.sprites[18].getFrame(3), tileX, tileY, 0);
                break;
            case 17:
                this.mapView.placeFrame(this.sprites[18].getFrame(7), tileX, tileY, 0);
                break;
            case 18:
                this.mapView.placeFrame(this.sprites[18].getFrame(5), tileX, tileY, 0);
                break;
            case 19:
                this.mapView.placeFrame(this.sprites[18].getFrame(2), tileX, tileY, 0);
                break;
            case 20:
                this.mapView.placeFrame(this.sprites[18].getFrame(8), tileX, tileY, 0);
                break;
            case 21:
                this.mapView.placeFrame(this.sprites[18].getFrame(9), tileX, tileY, 0);
                break;
            // These camera ids ignore the coordinates and only add one to cameraY2 per command.
            case 22:
                this.cameraY2++;
                break;
            case 23:
                this.cameraY2++;
                break;
            case 24:
                // Stores tileX in both deviceLevel and deviceDepth, and tileY in both deviceSpeed
                // and deviceRotation.
                this.deviceLevel = tileX;
                this.deviceSpeed = tileY;
                this.deviceDepth = tileX;
                this.deviceRotation = tileY;
                break;
            case 54:
                this.lastStateC = tileX;
                this.bottom = tileY;
                break;
            case 55: {
                // The first randomRange(0, 3) result is discarded; only the randomRange(0, 15) value is
                // stored.
                randomRange(0, 3);
                // Shifting by 12 makes the fixed point value; tileX 10 becomes 10 * 4096 = 40960
                // in column 0 of the row spawnCounts[0] points to.
                this.intarray[this.spawnCounts[0]][0] = tileX << 12;
                this.intarray[this.spawnCounts[0]][1] = tileY << 12;
                this.intarray[this.spawnCounts[0]][3] = randomRange(0, 15);
                // Each spawn command moves its own counter forward by one, so repeated spawns of
                // one kind fill rows 0, 1, 2 and so on of intarray.
                this.spawnCounts[0]++;
                break;
            }
            case 56: {
                randomRange(0, 3);
                // Same steps as command 55, but row and count come from spawnCounts[1].
                this.intarray[this.spawnCounts[1]][0] = tileX << 12;
                this.intarray[this.spawnCounts[1]][1] = tileY << 12;
                this.intarray[this.spawnCounts[1]][3] = randomRange(0, 15);
                this.spawnCounts[1]++;
                break;
            }
            case 57: {
                randomRange(0, 3);
                // Uses spawnCounts[2] for the row, with the same shifted positions and random
                // column.
                this.intarray[this.spawnCounts[2]][0] = tileX << 12;
                this.intarray[this.spawnCounts[2]][1] = tileY << 12;
                this.intarray[this.spawnCounts[2]][3] = randomRange(0, 15);
                this.spawnCounts[2]++;
                break;
            }
            case 58: {
                randomRange(0, 3);
                // Uses spawnCounts[3] for the row.
                this.intarray[this.spawnCounts[3]][0] = tileX << 12;
                this.intarray[this.spawnCounts[3]][1] = tileY << 12;
                this.intarray[this.spawnCounts[3]][3] = randomRange(0, 15);
                this.spawnCounts[3]++;
                break;
            }
            case 59: {
                randomRange(0, 3);
                // Uses spawnCounts[4] for the row.
                this.intarray[this.spawnCounts[4]][0] = tileX << 12;
                this.intarray[this.spawnCounts[4]][1] = tileY << 12;
                this.intarray[this.spawnCounts[4]][3] = randomRange(0, 15);
                this.spawnCounts[4]++;
                break;
            }
            case 60: {
                randomRange(0, 3);
                // Uses spawnCounts[5] for the row.
                this.intarray[this.spawnCounts[5]][0] = tileX << 12;
                this.intarray[this.spawnCounts[5]][1] = tileY << 12;
                this.intarray[this.spawnCounts[5]][3] = randomRange(0, 15);
                this.spawnCounts[5]++;
                break;
            }
            case 61: {
                randomRange(0, 3);
                // Uses spawnCounts[6] for the row.
                this.intarray[this.spawnCounts[6]][0] = tileX << 12;
                this.intarray[this.spawnCounts[6]][1] = tileY << 12;
                this.intarray[this.spawnCounts[6]][3] = randomRange(0, 15);
                this.spawnCounts[6]++;
                break;
            }
            case 62: {
                randomRange(0, 3);
                // Uses spawnCounts[7], the last of the eight counters.
                this.intarray[this.spawnCounts[7]][0] = tileX << 12;
                this.intarray[this.spawnCounts[7]][1] = tileY << 12;
                this.intarray[this.spawnCounts[7]][3] = randomRange(0, 15);
                this.spawnCounts[7]++;
                break;
            }
            case 63:
                // Coordinates are stored as given, with no shift, unlike the spawn commands.
                this.deviceWidth = tileX;
                this.deviceHeight = tileY;
                break;
            case 64:
                // Keeps the same point twice: once as the home position and once in resultD and
                // resultE.
                this.homeX = tileX;
                this.homeY = tileY;
                this.resultD = tileX;
                this.resultE = tileY;
                break;
            case 65:
                // The two coordinates become the fielder hit and catch counts.
                this.fielderHitCount = tileX;
                this.fielderCatchCount = tileY;
                break;
            case 72:
                // Ids 72 to 80 place further frames of sprites[17], from frame 2 up to frame 14.
                this.mapView.placeFrame(this.sprites[17].getFrame(2), tileX, tileY, 0);
                break;
            case 73:
                this.mapView.placeFrame(this.sprites[17].getFrame(14), tileX, tileY, 0);
                break;
            case 74:
                this.mapView.placeFrame(this.sprites[17].getFrame(13), tileX, tileY, 0);
                break;
            case 75:
                this.mapView.placeFrame(this.sprites[17].getFrame(8), tileX, tileY, 0);
                break;
            case 76:
                this.mapView.placeFrame(this.sprites[17].getFrame(7), tileX, tileY, 0);
                break;
            case 77:
                this.mapView.placeFrame(this.sprites[17].getFrame(10), tileX, tileY, 0);
                break;
            case 78:
                this.mapView.placeFrame(this.sprites[17].getFrame(9), tileX, tileY, 0);
                break;
            case 79:
                this.mapView.placeFrame(this.sprites[17].getFrame(12), tileX, tileY, 0);
                break;
            case 80:
                this.mapView.placeFrame(this.sprites[17].getFrame(11), tileX, tileY, 0);
                break;
            case 83:
                this.cameraY2++;
                break;
            case 84:
                this.cameraY2++;
                break;
            case 85:
                // Command 85 stores its two coordinates in lastStateA and lastStateB; ids not
                // listed here have no effect.
                this.lastStateA = tileX;
                this.lastStateB = tileY;
                break;
            case 86:
                this.cameraY2++;
                break;
            case 87:
                this.cameraY2++;
                break;
            default:
                break;
        }
    }
}
