/*
 * Holds the full state of a cricket match drawn on a canvas: setup choices, innings and extras
 * counters, per-player stat tables, ball and camera motion, and banks of sprites, nearly all as
 * public or static fields that other code reads and writes directly. handleEvent routes platform
 * events, and runStateMachine loads assets in stages keyed by frameTimer. loadScoreData followed
 * by snapshotScores builds the actionGrid that checkBaseAdvance reads. saveState and restoreState
 * keep one copy of what a ball changes so the ball can be rolled back, and resetGameState clears
 * per-innings state.
 */
import java.util.Random;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class CricketMatch extends BaseCanvas implements GameData {
	public GameController controller;
	private static HawkEyeEngine assets;
	public boolean isActive = false;
	/**
	 * Current screen id, static so every instance sees the same value; handleEvent reads 14, 15,
	 * 27 and 55, runStateMachine reads 56, and resuming writes 12, 14, 15 or the stored
	 * returnScreen.
	 */
	public static int SCREEN = 0;
	public static int lastScreen = 0;
	public static Image ballImage;
	public static int ballsRemaining;
	public static int ballCount;
	public static int inningNumber;
	public static boolean isPaused;
	public static boolean isResumed;
	public static int menuCursor = 0;
	public static int menuScroll = 0;
	public static int menuOffset = 0;
	public Sprite2[][] batters;
	private Sprite2[] teamSprites;
	private Sprite2[] umpireSprites;
	private Sprite2[] actors;
	private Sprite2[] crowdSprites;
	private Sprite2[] stumpSprites;
	private Sprite2[] benchB;
	private Sprite2[] scoreSprites;
	private Sprite2[] menuSprites;
	private Sprite2[] iconSprites;
	private Sprite2[] arrowSprites;
	private Sprite2[] pitchSprites;
	private Sprite2[] fielderSprites;
	private Sprite2[] keeperSprites;
	private Sprite2[] bowlerSprites;
	private Sprite2[] batSprites;
	private Sprite2[] effectSprites;
	/**
	 * Five slots for raw data blocks; only slot 0 is filled here, from resource 4101 when event 0
	 * arrives.
	 */
	private byte[][] frameData = new byte[5][];
	public Sprite3[][] buttons;
	/**
	 * sprites, buttons and batters stay null until event 0 gives each 40 slots; the release
	 * methods index straight into them, so they must not run before that event.
	 */
	public Sprite[] sprites;
	public static int selectedIndex;
	public Sprite2[] assetsPrimary;
	public Sprite currentBank;
	public Sprite3[] uiSprites = new Sprite3[11];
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
	public static int bowlerType = 0;
	public static int pitchType = 0;
	public static int weatherType = 0;
	/**
	 * Row of bowlerStats that saveState, restoreState and checkBaseAdvance all work on.
	 */
	public static int currentBowler = 0;
	public static int excludedIndex = -1;
	/**
	 * Starts at -2; closing an over in checkBaseAdvance sets it to the bowler who just finished,
	 * and saveState and restoreState carry it.
	 */
	public static int hoverPiece = -2;
	public static int[] choiceTable = new int[10];
	public int bowlerIndexA = 0;
	public int homeTeam = 0;
	public int awayTeam = 1;
	public int[][] battingOrder = new int[15][8];
	public int[][] fieldingOrder = new int[15][11];
	public int[][] awayStats = new int[15][8];
	public int[][] awayBars = new int[15][11];
	/**
	 * batStatCount and bowlStatCount size the rows of the stat, saved, backup and target tables
	 * below; Java runs instance initialisers in text order, so these two must stay declared above
	 * those arrays or the rows would be built with width 0.
	 */
	public int batStatCount = 22;
	public int bowlStatCount = 21;
	/**
	 * One row per player slot (15 of them) and one column per stat; saveState and restoreState
	 * copy single rows of these tables.
	 */
	public int[][] batterStats = new int[15][batStatCount];
	public int[][] bowlerStats = new int[15][bowlStatCount];
	public static byte gameMode = 0;
	public static int menuChoice = -1;
	public static int ballCounter = 0;
	public static int difficulty = 2;
	public static int[] groupTeams = new int[15];
	public static int[][] scoreBoard = new int[15][3];
	public static int[] ballSpeeds = new int[8];
	public static int[] clipboardFielding = new int[11];
	public static byte[] homeCodes = new byte[3];
	public static byte[] awayCodes = new byte[3];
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
	public static int currentRange = -1;
	public static int batRow = 0;
	public static int batCol = 0;
	public static int aimRow = 0;
	public static int lastRow = 0;
	public static int[] catchFrames = { 79, 80, 81 };
	public static int ballStartX = 0;
	public static int ballStartY = 0;
	public boolean bowlingComplete = false;
	public int ballsInOver = 0;
	public boolean isBallHit = false;
	public boolean extraTurn = false;
	public boolean isEdged = false;
	public boolean ballInPlay = false;
	public int ballState = 0;
	public boolean ballBounce = false;
	public boolean ballDelivered = false;
	public int catchTimer = 0;
	public static int activeBowler = 0;
	public boolean isBallRising;
	public int batsmanX = 124;
	public int batsmanY = 120;
	public int bowlerX = 190;
	public int bowlerY = 260;
	public int batsmanAnim = 0;
	public int bowlerAnim = 22;
	public boolean gameOver;
	public int ballLength = 0;
	public int ballSpeed2 = 0;
	public boolean catchAttempted = false;
	public boolean isBowled = false;
	public boolean isReplaying = false;
	public int[][] fieldPositions = new int[3][3];
	public int[] distanceTable = { 70, 60, 42 };
	public boolean bowlerSpun;
	public boolean batsmanSwept;
	public boolean autoReplay = false;
	public boolean ballFinished = false;
	public boolean clipboardReady = false;
	public boolean active = true;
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
	public boolean isLbwOut;
	public byte fontHeight;
	public boolean fielderFlag;
	public boolean savedCollision;
	public int fieldingDelay;
	public int frameTick2 = 0;
	public int bonusPoints = 0;
	public int idleMinutes = 0;
	public int idleHours = 0;
	public boolean fiftyReached;
	public boolean fiftyFlag;
	public boolean fastMode;
	public boolean hundredFlag;
	public boolean autoSave;
	public boolean musicEnabled;
	public boolean isBowled2;
	public boolean hardMode;
	public int cameraOffset;
	/**
	 * Null until snapshotScores builds it; checkBaseAdvance reads actionGrid[4][3], so the grid
	 * needs at least five rows.
	 */
	public int[][] actionGrid;
	/**
	 * Rows are 16 shorts wide and are filled by loadScoreData.
	 */
	public short[][] scoreSource;
	public int animStep = 0;
	public int animCount = 0;
	private byte commentaryIndex = 0;
	public int[][] ballTable = new int[72][12];
	public int[][] activeBallTable = new int[11][12];
	public int fielderCount = 9;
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
	private int animStep2 = 0;
	public boolean clipboardFull = false;
	/**
	 * One-row buffers that saveState fills and restoreState copies back: the current bowler's row
	 * and the striker and non-striker rows.
	 */
	public int[][] savedBowlerStats = new int[1][bowlStatCount];
	public int[][] savedStrikerStats = new int[1][batStatCount];
	public int[][] savedNonStrikerStats = new int[1][batStatCount];
	public int savedBallsPerInnings = 0;
	public byte savedMenuLevel = 0;
	public int savedFours = 0;
	public int savedAwayScore = 0;
	public byte savedStrikerIndex = 0;
	public byte savedNonStrikerIndex = 1;
	public boolean savedBallHit = false;
	public boolean savedBallMissed = false;
	public boolean savedHasPendingSave = false;
	public boolean savedActive = false;
	public byte savedCommentaryIndex = 0;
	public int savedHoverPiece = 0;
	public int savedCurrentBowler = 0;
	public int savedElevation = 0;
	public boolean savedBallBounce = false;
	public static int maxRounds = 5;
	public int[][] backupStats = new int[15][batStatCount];
	public int[][] backupTeamStats = new int[15][bowlStatCount];
	public int[] ballCounts = new int[10];
	public boolean hasExtra;
	/**
	 * Indices into batterStats of the two batters in play; saveState and restoreState keep them
	 * together with their rows.
	 */
	public byte strikerIndex = 0;
	public byte nonStrikerIndex = 1;
	public byte bowlerIndex = 0;
	public int ballsPerInnings = 0;
	public int awayScore = 0;
	public byte ballRuns = 0;
	public boolean ballOutOfGround;
	public boolean catchTaken;
	public int ballElevation = 0;
	public int fieldLimit;
	public byte menuLevel = 0;
	public int currentFilter = 1;
	public int opponentLevel = 1;
	public int angleOffset = 0;
	public int animState2 = 0;
	public boolean animDone;
	public boolean isShotPlayed = false;
	public boolean inputLocked = false;
	public boolean isStumped = false;
	public boolean batsmanOut2 = false;
	public int stepCounter = 0;
	private Sprite2[] dataTable;
	private Sprite2[] groundImages;
	public byte activePanel = 0;
	public static int bowler1X = 60;
	public static int bowler2X = 180;
	public static int bowlerY2 = 265;
	public static int fielder1X = 68;
	public static int fielder1Y = 132;
	public static int animState = 0;
	public static int pendingCount = 0;
	public static int pendingIndex = 0;
	public static int batterRestX = 160;
	public static int textStyle = 20;
	public static int fontSize = 10;
	public static int lineSpacing = 15;
	public static int zoomLevel = 0;
	private Random random2;
	public BoardMap mapView;
	public static int cameraOffsetX = 0;
	public static int cameraOffsetY = 0;
	public int angleOffset2 = 0;
	/**
	 * Fixed-point constants parsed once by MathUtil.parseFixed when the class loads, so they carry
	 * whatever scale that parser uses.
	 */
	private static int piValue = MathUtil.parseFixed("3.14159265");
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
	public boolean ballHit;
	public boolean hasPendingSave;
	public boolean ballMissed;
	public boolean isWide;
	public int pitchTimer = 0;
	public int[] buttonStates = { -1, -1, -1, -1 };
	public boolean replayPending;
	public long lastTickTime = 0L;
	public int ballRange = 0;
	public int animStartX = 0;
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
	public int animTick = 0;
	public int animOffsetX = 0;
	public int animOffsetY = 0;
	public int animDelayX = 0;
	public int animDelayY = 0;
	public int fieldOffsetA = 0;
	/**
	 * Starts at 4; events 1 and 4 only move screen 14 to screen 12 when phase is -1 and neither
	 * autoReplay nor flightState is set.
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
	public boolean bouncedOnce;
	public boolean isFoul;
	public boolean ballDropped;
	public boolean isOverthrow;
	public int ballX2;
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
	public int selectedTeam = -1;
	public String playerName = "";
	public String playerName2 = "";
	public int cursorIndex = -1;
	public int cursorMax = -1;
	private Sprite2[] overlayAssets;
	private int stateTimer2 = 0;
	public int headerHeightA = 0;
	public boolean headerDrawnA;
	public int headerHeightB = 0;
	public boolean isFielding;
	public int inputDelay = 0;
	public int screenHeight = 240;
	public int scrollOffset = 0;
	public static int gameMode2 = 0;
	public static int gameStage = 0;
	public static int gameLevel = 0;
	public static int gameRound = 0;
	public boolean hasWonA = false;
	public boolean declareFlag = false;
	public String entryNameA = " ";
	public String entryNameB = " ";
	public int dotCount = 0;
	public int cameraX;
	public int cameraY = 0;
	public int ballSpeedZ;
	public int prevScreenY = 0;
	public boolean isCurveBall;
	public int curveAmount = 0;
	public int ballAngle = 90;
	public int hitPower = 0;
	public int hitDirection = 0;
	public int hitLift = 0;
	public static int[][] pitchMatrix;
	public static int pitchIndexCount = 0;
	public static boolean isPitchReady = false;
	public static int hitZoneX = 100;
	public static int hitZoneY = 100;
	public Sprite2[] fieldSpriteSet = null;
	public int fielderHitCount = 0;
	public int fielderCatchCount = 0;
	public static boolean atEdge = false;
	public int runnerStealCount = 0;
	public int homeCursorX = 120;
	public int homeCursorY = 136;
	public int firstBaseX = 148;
	public int firstBaseY = 136;
	public int gutterLeft = 114;
	public int gutterTop = 100;
	public int gutterRight = 126;
	public int gutterBottom = 100;
	public int baseRadius = 6;
	public int fieldMargin = 10;
	public int pitchCountA = 0;
	public int pitchCountB = 0;
	/**
	 * Pitch start point taken from GameData.PITCH_POINTS for whatever bowlerType holds at
	 * construction; resetGameState reloads it for the current bowlerType.
	 */
	public int ballX3 = GameData.PITCH_POINTS[CricketMatch.bowlerType][0];
	public int ballY2 = GameData.PITCH_POINTS[CricketMatch.bowlerType][1];
	/**
	 * Aim and batter base start at the home cursor; these initialisers depend on homeCursorX and
	 * homeCursorY being declared above them.
	 */
	public int aimX = homeCursorX;
	public int aimY = homeCursorY;
	public int batterBaseX = homeCursorX;
	public int batterBaseY = homeCursorY;
	public int batterOffsetX = 0;
	public int batterOffsetY = 0;
	public int batterHoldTime = 0;
	public boolean isBatterReady = false;
	public byte batterStance = 0;
	public int catchRadius2;
	public boolean cursorAMoved;
	public int cursorB;
	public boolean cursorBMoved;
	public int activeCursor;
	public int[] fieldAnimX = new int[4];
	public int[] bottomSeeds = new int[4];
	public int[] round1Scores = new int[2];
	public int[] round2Scores = new int[2];
	public int[] finalTeams = new int[2];
	public int hatTrickCount = 0;
	public int batPhase = 0;
	public byte defenseMode = 0;
	public int[][] groupOrder = new int[3][3];
	public int[][] outfieldTable = new int[6][2];
	public int[][] bottomPairs = new int[6][2];
	public boolean finishedScreen = false;
	public int[] drawOrder = new int[8];
	public boolean[] drawn = new boolean[8];
	public boolean drawing = false;
	public int confirmStep = 0;
	public int drawPick = 0;
	public int[] gameStats = new int[4];
	public int[] errorBonus = new int[2];
	public int[] rankSeeds = new int[3];
	public byte menuStep = 0;
	public int optionIndex = 0;
	public int difficultyIndex = 0;
	public int ballIndex = 0;
	public int isIndoor = 0;
	public int choice = 0;
	public int bgFrame = 0;
	public int doublePlayCount = 0;
	public int[] difficultyDelays = { 3, 5, 10, 20 };
	public boolean editingRight = false;
	public int coinFlip = 0;
	public int loadMax = 0;
	public int loadStepSize = 3;
	public int loadSpeed = 0;
	public boolean canDropSpeed = false;
	public boolean confirmDialog;
	public int[] pitchQueue = new int[10];
	public int lastPitchId = -1;
	public int pitchCursor = 0;
	public String[] labels = { "O", "M", "R", "W" };
	public int[][] fielderTargetTable = new int[16][batStatCount];
	public int[][] fielderTargetTableB = new int[16][bowlStatCount];
	public int[] ballSequence = new int[7];
	public int[][] runnerTargetTable = new int[16][batStatCount];
	public int[][] runnerTargetTableB = new int[16][bowlStatCount];
	public int[] awayStats2 = new int[7];
	public int[] defenseCodes = new int[3];
	public int[] offenseCodes = new int[3];
	public int[] manOfMatchInfo = new int[3];
	public byte chosenSide = 0;
	public byte saveSlot = 0;
	public byte batterDirection = 1;
	public int drawMode = 0;
	public int rollIndex = 0;
	public String message = "";
	public int[] charCount = new int[1];
	public String[] textLines = new String[14];
	public byte difficulty2 = 0;
	public byte level2 = 0;
	public int spinCount = 0;
	public int cameraMaxX = 220;
	public int cameraMaxY = 320;
	public boolean cameraLocked;
	public boolean cameraFollow;
	public int exitFlag = 0;
	public int pageMode = 0;
	public int bounceCount = 0;
	public byte defaultSetting = 0;
	public int commentaryKind = 0;
	public byte deviceType = 0;
	public byte deviceFlag = 0;
	public int deviceLevel = 0;
	public int deviceSpeed = 0;
	public int deviceWidth = 0;
	public int deviceHeight = 0;
	public int deviceDepth = 0;
	public int deviceRotation = 0;
	private byte flightState = 0;
	private int soundHandle = -1;
	public int powerLevel = 0;
	public int arcIndexA = 0;
	public int aimIndex = 0;
	public int soundRepeat = 3;
	public int playerTurn = 0;
	public int blinkTick = 0;
	public int ballTimerTick = 0;
	public int ballSpeedIndex;
	public boolean ballSwing;
	public int musicVolume = 0;
	public int ballSpin2;
	public boolean isSpinChange;
	public int musicPosition = 0;
	public int fielderCatchIndex = 0;
	public int lastMove;
	public int crossX = 0;
	public int ballPhase = 0;
	public boolean inningsOver = false;
	public int musicRepeats = 0;
	public int musicTarget = -1;
	public int blinkCounter = 0;
	public int cursorPos;
	public int cursorReset;
	public String letters = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public StringBuffer inputBuffer;
	public byte inputTimer = 0;
	public byte keyHoldCount = 0;
	public byte bowlerTurn = -1;
	public byte cursor = 0;
	public int fours = 0;
	public int savedGold = 0;
	public int extraCount = 0;
	public int playCount = 0;
	public int textWidth = 0;
	public Sprite2[] batterFrames = null;
	public Sprite2[] runnerFrames = null;
	public Sprite2[] cacheA = null;
	public Sprite2[] cacheB = null;
	public Sprite2[] cacheC = null;
	public Sprite2[] cacheD = null;
	public Sprite2[] helpFrames = null;
	public Sprite2[] titleFrames = null;
	public Sprite2[] bannerFrames = null;
	public Sprite2[] effectFrames = null;
	public Sprite2[] ballFrames = null;
	public int[] pitchAnimSteps;
	public int[][] pitchAnimTable;
	public int animStep3 = 0;
	public int animTick2 = 0;
	public int animStart;
	public static int animMinX;
	public static int animMinY;
	public static int tileWidth = 8;
	public static int tileHeight = 8;
	public int cameraX2;
	public int cameraY2;
	public int cameraZ;
	public int cameraPan;
	public int cameraTilt;
	private int lastStateA = 0;
	private int lastStateB = 0;
	private int lastStateC = 0;
	private int previousKey = 0;
	private int previousX = 0;
	private int previousY = 0;
	private int previousFrame = 0;
	private int previousScreen = 0;
	public int ballLength2 = 0;
	public int panelHeight = 0;
	public int centerX = 0;
	public int centerY = 0;
	public int resultCode = 0;

	public CricketMatch(MIDlet midlet) {
		super(midlet);
		// The controller is given this canvas, so it exists before the first event is handled.
		controller = new GameController(this);
	}

	public void showMessage(String arg0) {
	}

	public void hideMessage(String arg0) {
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
			ballImage = ResourceLoader.getImage(1031);
			reserveHeap(21504);
			random2 = new Random();
			initPlatform();
			sprites = new Sprite[40];
			buttons = new Sprite3[40][];
			frameData[0] = ResourceLoader.loadData(4101);
			assets = new HawkEyeEngine();
			batters = new Sprite2[40][];
			pitchMatrix = new int[2][6];
			pitchIndexCount = 0;
			angleOffset2 = MathUtil.parseFixed("3.142");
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
				// checkBaseAdvance, which needs actionGrid to have been built by then.
				readWriteSettings((byte) 1);
				checkBaseAdvance();
				// Screens 55 and 27 skip both saves; on any other screen menuChoice 2 stores the
				// tournament, menuChoice 1 stores the slot, and other values store neither.
				if (SCREEN != 55 && SCREEN != 27) {
					if (menuChoice == 2) {
						saveOrLoadTournament((byte) 1, (byte) 3);
					}
					if (menuChoice == 1) {
						readWriteSlot((byte) 1, (byte) 1);
					}
				}
			} else if (evt == 4) {
				// Event 4 toggles pause: a pause state other than 240 means entering the pause
				// screen, exactly 240 means leaving it.
				if (getPauseState() != 240) {
					// remember the screen to come back to, then show screen 15
					if (SCREEN != 15) {
						returnScreen = (byte) SCREEN;
						controller.resetInput();
						SCREEN = 15;
					}
				} else if (getPauseState() == 240) {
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
		actionGrid = null;
		System.gc();
		actionGrid = new int[scoreSource.length][16];
		for (int i = 0; i < scoreSource.length; i++) {
			for (int j = 0; j < scoreSource[i].length; j++) {
				actionGrid[i][j] = scoreSource[i][j];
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
		animStep2 = getFrameTime();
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
			loadGameGobs();
			break;

		case 15:
			loadSpriteFrames();
			break;
		case 20:
			initFrames();
			break;
		case 25:
			loadShadow();
			loadBallTable();
			break;
		case 30:
			loadCourt();
			break;

		case 35:
			initBowlerSprite();
			break;

		case 36:
			// On screen 56 this step does not start the innings.
			if (SCREEN != 56) {
				startInnings();
			}
			break;
		case 40:
			loadBowlerTexture();
			break;
		case 45:
			initGutter();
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
		buttons[0] = null;
		buttons[1] = null;
		batters[0] = null;
		batters[1] = null;
		System.gc();
		currentBank = null;
		for (int i = 0; i < 11; i++) {
			uiSprites[i] = null;
		}
		assetsPrimary = null;
		System.gc();
		sprites[8] = null;
		buttons[8] = null;
		actors = null;
		System.gc();
		sprites[26] = null;
		buttons[26] = null;
		benchB = null;
		System.gc();
	}

	public void releaseBattingAssets() {

		// Clears bank slots 30 to 33 inclusive, requesting collection after each one, then drops
		// the four caches.
		for (int i = 30; i <= 33; i++) {
			sprites[i] = null;
			buttons[i] = null;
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
		fiftyReached = false;
		fastMode = false;
		autoSave = false;
		isBowled2 = false;
		cameraOffset = 0;
		isLoaded = false;
		ballSwing = false;
		isSpinChange = false;
		ballBounce = false;
		ballDelivered = false;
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
		ballSpin2 = 0;
		ballSpeedIndex = 0;
		bouncedOnce = false;
		isFoul = false;
		ballSwing = false;
		isSpinChange = false;
		ballX2 = 0;
		arcIndexA = 0;
		aimIndex = 0;
		ballDropped = false;
		isOverthrow = false;
		fielderCatchIndex = 0;
		ballTimerTick = 0;
		// Reads the pitch point for the current bowlerType, so bowlerType must index
		// GameData.PITCH_POINTS when this runs.
		ballX3 = GameData.PITCH_POINTS[bowlerType][0];
		ballY2 = GameData.PITCH_POINTS[bowlerType][1];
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
		savedElevation = ballElevation;
		for (int i = 0; i < bowlStatCount; i++) {
			savedBowlerStats[0][i] = bowlerStats[currentBowler][i];
		}
		for (int i = 0; i < batStatCount; i++) {
			savedStrikerStats[0][i] = batterStats[strikerIndex][i];
			savedNonStrikerStats[0][i] = batterStats[nonStrikerIndex][i];
		}
		savedMenuLevel = menuLevel;
		savedBallsPerInnings = ballsPerInnings;
		savedBallHit = ballHit;
		savedBallMissed = ballMissed;
		savedHasPendingSave = hasPendingSave;
		savedActive = active;
		savedFours = fours;
		savedAwayScore = awayScore;
		savedCommentaryIndex = commentaryIndex;
		System.out.println("tempFieldId" + savedCommentaryIndex);
		savedStrikerIndex = strikerIndex;
		savedNonStrikerIndex = nonStrikerIndex;
		savedHoverPiece = hoverPiece;
		savedCurrentBowler = currentBowler;
		System.out.println("before ballBounce" + ballBounce);
		System.out.println("before ckelevation" + ballElevation);
	}

	/**
	 * The bowler row goes into the row of currentBowler as it stands on entry, because
	 * currentBowler itself is only restored further down.
	 */
	public void restoreState() {
		for (int i = 0; i < bowlStatCount; i++) {
			bowlerStats[currentBowler][i] = savedBowlerStats[0][i];
		}
		// Indices come back before the batter rows, so those rows are written into the saved
		// striker and non-striker slots.
		strikerIndex = savedStrikerIndex;
		nonStrikerIndex = savedNonStrikerIndex;
		for (int i = 0; i < batStatCount; i++) {
			batterStats[strikerIndex][i] = savedStrikerStats[0][i];
			batterStats[nonStrikerIndex][i] = savedNonStrikerStats[0][i];
		}
		menuLevel = savedMenuLevel;
		ballsPerInnings = savedBallsPerInnings;
		ballHit = savedBallHit;
		ballMissed = savedBallMissed;
		hasPendingSave = savedHasPendingSave;
		active = savedActive;
		fours = savedFours;
		awayScore = savedAwayScore;
		commentaryIndex = savedCommentaryIndex;
		System.out.println("groundFielderSettingId" + commentaryIndex);
		hoverPiece = savedHoverPiece;
		currentBowler = savedCurrentBowler;
		ballBounce = savedBallBounce;
		ballElevation = savedElevation;
		System.out.println("after ballBounce" + ballBounce);
		System.out.println("aftercheckelevation" + ballElevation);
		// Ends by rechecking whether the innings is over with the restored values.
		isInningsOver();
	}

	/**
	 * Acts only when actionGrid[4][3] is above 1: it scores the ball, checks for the end of the
	 * innings and, if the bowler's column 11 has reached 6, closes the over. Example: column 11 at
	 * 6 and column 12 at 2 become 0 and 3, column 19 is zeroed, menuLevel rises by one and
	 * hoverPiece records this bowler.
	 */
	public void checkBaseAdvance() {
		if (actionGrid[4][3] > 1) {
			scoreBallRuns();
			isInningsOver();
			// six balls completed: close the over
			if (bowlerStats[currentBowler][11] == 6) {
				bowlerStats[currentBowler][12]++;
				bowlerStats[currentBowler][11] = 0;
				bowlerStats[currentBowler][19] = 0;
				menuLevel++;
				hoverPiece = currentBowler;
				// After the over closes, the maiden check and the innings check run again, and
				// column 3 of the bowler's row is reloaded from fieldingOrder.
				checkMaidenOver();
				isInningsOver();
				bowlerStats[currentBowler][3] = fieldingOrder[currentBowler][3];
			}
		}
	}

}
