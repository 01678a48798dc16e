/*
 * Runs one delivery of a cricket match frame by frame. updateState walks every row of actionGrid:
 * column 0 is the actor type, columns 1–2 a position, column 3 that actor's state and column 4 its
 * tick counter. Each actor advances a small state machine. Actors coordinate only by reading and
 * writing each other's state slots, chiefly the ball row's actionGrid[3][3], which the keeper,
 * striker and ball branches all test. With gameMode 0 the human bats and the bowling steps run on
 * timers. With gameMode 1 the human bowls and the computer's stroke is timed through getHitTime.
 * During autoReplay the ar* fields recorded on the live ball are read back, so the replay repeats
 * the same outcome.
 */
import javax.microedition.lcdui.Image;

public class CricketMatch extends BaseCanvas implements GameData {
	/**
	 * Receives every playSound call made here: sound 6 on catches, LBW and run-out appeals, 8 on
	 * run outs, 11 and 12 with umpire signals.
	 */
	public GameController controller;
	/**
	 * Shared by all instances; the two wide branches of the ball row decrement its ballCounter
	 * when a live wide is called.
	 */
	private static HawkEyeEngine assets;
	/**
	 * Set to 30, together with resultScreen 1, when signal 8 finishes on an innings that is over.
	 */
	public static int SCREEN = 0;
	public static int menuCursor = 0;
	public static Image ballImage;
	public static int ballsRemaining;
	public static int ballCount;
	public static int inningNumber;
	public static boolean dirty;
	public static int frameTick = 0;
	public static int animTick = 0;
	private Sprite2[] batsmanSprites;
	private Sprite2[] ballFrames;
	private Sprite2[] bowlerSprites;
	private Sprite2[] menuSprites;
	private Sprite2[] buttonsNormal;
	private Sprite2[] bannerSprites;
	private Sprite2[] ballAnims;
	private Sprite2[] buttonsHelp;
	private Sprite2[] batsmanAnims;
	private Sprite2[] catcherSprites;
	private Sprite2[] baseSprites;
	private byte[][] frameData = new byte[5][];
	/**
	 * Animated sprites by role: [0][0] the striker and [0][1] the other running batsman, [1][0]
	 * the sprite whose frame 9 or 10 releases the umpire signal, [2][0] the ball, [8][0] the
	 * keeper animation chosen through setSpriteAndReset(8, …), [10][0] the signal sprite set
	 * through setSprite(10, …), and [26][0] the shot effect.
	 */
	public Sprite3[][] buttons;
	/**
	 * Indexes SHOT_EFFECTS, BATSMAN_ANIMS, SHOT_HIT_FRAME and SHOT_INFO. Values 11 and 12 block
	 * running between the creases. 30 marks the alternate boundary pose, so that pose is not
	 * picked twice in a row.
	 */
	public static int currentShot;
	public Sprite2[] playerSprites;
	public Sprite currentBank;
	public Sprite3[] uiSprites = new Sprite3[11];
	/**
	 * Per-ball slots: [0] holds pickFielder's result and [3] holds pickRunCount's. [2] is set to 4
	 * on LBW and [5] to 4 when the ball strikes the batsman. The ball row ends a collided ball
	 * once [5] is 0, and it scores a boundary once [6] is 0.
	 */
	public int[] ballStats = new int[7];
	/**
	 * The LBW test needs this in {2, 5, 8}. The lofted-stroke rolls treat {0, 1, 3, 4, 6, 7} as
	 * the values that allow a flat loft.
	 */
	public int ballSpeedProperty;
	/**
	 * The LBW test needs this in {1, 4, 7}. It is recorded into arBallBowledSpinProperty on
	 * release so the replay bowls the same ball.
	 */
	public int ballSpinProperty;
	/**
	 * Vertical offsets by [targetRow][yOffset], added to yFactor to place the collision effect at
	 * the ball's drawn height.
	 */
	public int[][] yElevation = new int[3][10];
	/**
	 * Vertical offset of the ball by [targetRow][elevationIndex]. The airborne, LBW, collided and
	 * boundary ball states raise and lower this entry each frame, and strikePointY adds it to
	 * yFactor.
	 */
	public int[][] ballElevation = new int[3][10];
	public static int idleState = 0;
	public static int activeState = 1;
	/**
	 * Selects the row of BALL_START, KEEPER_REACH and keeperPositions. Type 2 moves the ball with
	 * moveSpinBall and keeper action 12; types 0 and 1 use movePaceBall and keeper action 1.
	 */
	public static int bowlerType = 0;
	public static int level = 0;
	public static int currentBowler = 0;
	/**
	 * Per-batsman columns read here: [2] is the batting side (1 selects the reverse or left-hand
	 * paths and keeper column 2), [15] is set to 1 once out, and [17] takes 1 from the
	 * keeper-catch branch, 3 from the LBW branch and 4 from the run-out branch.
	 */
	public int[][] batterStats = new int[15][batterStatCount];
	/**
	 * Per-bowler columns touched here: [16] gains one per wicket credited, [14] one per wide, and
	 * [3] gains 3 on an LBW.
	 */
	public int[][] bowlerStats = new int[15][bowlerStatCount];
	public static byte gameMode = 0;
	public static int difficulty = 2;
	public static int[] groupTeams = new int[15];
	public static int[] shotSlots = new int[8];
	/**
	 * [1] must be 30 for the LBW test. [2] equal to 4 at level 0 or 1 can switch the computer's
	 * stroke to shot 24.
	 */
	public static byte[] ballFlags = new byte[3];
	public static byte[] savedBallFlags = new byte[3];
	public static int deliveryTimer = 0;
	public static int rangeTimer = 0;
	public static int speedOffset = -40;
	public static int targetRow = 0;
	public static int targetCol = 0;
	public static int ballsBowled = 0;
	/**
	 * Timing band of the stroke as read after judgeTiming. Values 1–3 allow bat contact and 2 also
	 * triggers the shot effect. -1, 0 and 4 are the no-contact bands that feed the collision and
	 * LBW tests.
	 */
	public static int currentRange = -1;
	public static int batRow = 0;
	public static int strikePointX = 0;
	public static int strikePointY = 0;
	public static int shotDirection = 0;
	public static int[] runFrames = {79, 80, 81};
	public static int lastBallX = 0;
	public static int lastBallY = 0;
	/**
	 * Set whenever a stroke is committed, by any key or by the computer batsman.
	 */
	public boolean bowlingComplete = false;
	public int ballsInOver = 0;
	/**
	 * Set true by the per-key advanced strokes. At the hit frame a true value makes contact also
	 * depend on ballDelivered.
	 */
	public boolean batsmanOut = false;
	/**
	 * Picks between the single confirm-key stroke (false) and the per-key lofted and directional
	 * strokes (true).
	 */
	public boolean advancedControls = false;
	/**
	 * Result of isTargetAllowed or isSpinAllowed for the advanced strokes; it lets contact happen
	 * even though batsmanOut is true.
	 */
	public boolean ballDelivered = false;
	/**
	 * In gameMode 1 this latches so the stroke is selected once per ball, even though the stroke
	 * state runs every frame.
	 */
	public boolean isEdged = false;
	public int fieldVariance = 0;
	/**
	 * Once set during the airborne state, the ball stops rising and only falls by 3 per frame.
	 */
	public boolean elevationPeaked = false;
	public int runVariance = 0;
	public static int typeOfStroke = 0;
	public boolean ballDescending;
	/**
	 * Striker draw position. Runs move it 5 pixels per frame in y, and 2 in x on the diagonal
	 * legs.
	 */
	public int iBatterX = 124;
	public int iBatterY = 120;
	/**
	 * Draw position of the second batsman, who runs in mirror to the striker. The boundary reset
	 * writes the same 190, 260 into actionGrid[6].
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
	public int ballLength = 0;
	public int ballSpeed2 = 0;
	public boolean elevationBounced = false;
	public boolean boundaryBounced = false;
	public boolean replayEnding = false;
	/**
	 * Keeper position per bowler type: x in column 0 or 2 (picked by the striker's batting side)
	 * and y in column 1. The keeper's state 2 moves the chosen x toward the ball each frame.
	 */
	public int[][] keeperPositions = new int[3][3];
	public boolean lbwGiven;
	/**
	 * While true, every random roll and player choice below is replaced by the matching ar* value
	 * recorded on the live ball.
	 */
	public boolean autoReplay = false;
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
	/**
	 * When set, the ball row ignores isBallOnBatsman, and a replay treats the ball as on the
	 * batsman in the LBW test.
	 */
	public boolean lbwOut;
	public boolean arBallHit;
	public boolean arBallOnBatsman;
	public int statusValue = 0;
	/**
	 * One row per actor: rows 0, 2, 3 and 6 are the keeper, striker, ball and second batsman, and
	 * row 4 is set to 1 on release and 3 on a dismissal. Row 4's column 4 also serves as the
	 * bowling-step timer of the ball row.
	 */
	public int[][] actionGrid;
	/**
	 * Passed to the keeper sprite's isFrameDone when deciding whether the keeper's state 3 can
	 * start the next ball.
	 */
	private int iCurrentShot = 0;
	/**
	 * Row indexes into batterStats for the two batsmen at the crease.
	 */
	public byte strikerIndex = 0;
	public byte nonStrikerIndex = 1;
	public byte wicketsFallen = 0;
	/**
	 * Incremented when a run completes. Its parity picks which batsman a run out dismisses.
	 */
	public byte runsTaken = 0;
	public boolean boundaryReached;
	public boolean skipBoundaryCheck;
	/**
	 * Index into GameData.UMPIRE_SIGNALS, remapped each frame by actor type 5. 2, 6 and 8 are
	 * written here once the umpire sprite reaches the right frame.
	 */
	public int umpireSignal = 0;
	public boolean inningsOver;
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
	public boolean replayOutSignalled = false;
	public static int resultScreen = 0;
	public static int cameraOffsetX = 0;
	public static int cameraOffsetY = 0;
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
	 * In gameMode 1 and in replays, true while a target hitTime is chosen and the swing has not
	 * started.
	 */
	public boolean batsmanOut2;
	/**
	 * Timing band at which the computer or replay batsman swings. It comes from getHitTime live
	 * and from arCurrentRange in replay.
	 */
	public int hitTime;
	/**
	 * Counts frames after isCursorOnBatter first holds in the airborne state. The ball row moves
	 * to 11 on the second frame.
	 */
	public int catchDelay;
	public boolean catchPending;
	/**
	 * True for deliveryType 5. It suppresses the LBW and catch dismissals, the wide call and
	 * populateHawkEye, and setBallProperty(2) runs every frame while the ball moves.
	 */
	public boolean ballHit;
	/**
	 * Set when a live wide is called, so the wide test does not repeat for the same ball.
	 */
	public boolean wideCalled;
	public boolean ballMissed;
	public boolean freeHit;
	/**
	 * flightTime grows by flightStep (26) each frame of the airborne state. It is compared with
	 * half of flightDuration, or a third of it when the ball angle is between 1 and 199.
	 */
	public long flightDuration = 0L;
	public int flightTime = 0;
	public int flightStep = 26;
	public boolean trailEnabled = true;
	/**
	 * updateState does nothing unless this is -1. Its initial value 4 keeps the actors frozen
	 * until it is changed.
	 */
	private byte phase = 4;
	public int markX = 0;
	public int markY = 0;
	public int markStartX = 0;
	public int markStartY = 0;
	/**
	 * Subtracted from both keeper and ball positions before getAngle, so the keeper's step
	 * direction is computed in screen space.
	 */
	public int cameraX;
	public int cameraY = 0;
	/**
	 * Elevation chosen for a lofted stroke: 0 for a flat loft, 1 or 2 otherwise. It is recorded in
	 * arTempElev for replays.
	 */
	public int tempElev = 0;
	public static boolean boundaryScored = false;
	/**
	 * Ball position, seeded from BALL_START using the static bowlerType as it stands when this
	 * object is constructed.
	 */
	public int xFactor = GameData.BALL_START[CricketMatch.bowlerType][0];
	public int yFactor = GameData.BALL_START[CricketMatch.bowlerType][1];
	public int cursorX = cursorStartX;
	public int cursorY = cursorStartY;
	public int aimX = cursorStartX;
	public int aimY = cursorStartY;
	/**
	 * 0 lets a well-timed human stroke turn into a flat loft at random. 2 widens the stumping roll
	 * from randomRange(0, 1) to randomRange(0, 4).
	 */
	public int aiSkill = 0;
	/**
	 * Any nonzero value hands the whole frame to updateCameraDrag.
	 */
	public int pageMode = 0;
	public int screenTimer = 0;
	/**
	 * Any nonzero value hands the frame to updateCameraMode, once phase is -1.
	 */
	private byte flightState = 0;
	public int yOffset = 0;
	public int elevationIndex = 0;
	/**
	 * 5 makes the ball a free hit. The computer bowler keeps 5 only when a randomRange(0, 5) call
	 * returns 0.
	 */
	public int deliveryType;
	/**
	 * Quarter of this is subtracted from LEVEL_INFO[level][4] to get viewAmount. For example 22
	 * gives 22 / 4 = 5.
	 */
	public int spinAmount;
	/**
	 * With pitchCol, indexes GameData.PITCH_ZONES as pitchRow * 7 + pitchCol; row 2, column 3 is
	 * entry 17.
	 */
	public int pitchRow = 0;
	public int pitchCol = 0;
	/**
	 * Incremented alongside wicketsFallen on every wicket counted in gameMode 1.
	 */
	public int extraCount = 0;
	/**
	 * On a boundary the camera offset becomes focusX - 120 and focusY - 160. For example focusX
	 * 200 gives cameraOffsetX 80.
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
		for (int index = 0; index < actionGrid.length; index++) {
			int actorType = actionGrid[index][0];
			int spare = 0;
			// keeper column depends on the striker's batting side
			int keeperColumn;
			// Column 1 of the same keeperPositions row holds the keeper's y whichever column holds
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
					switch (actionGrid[index][3]) {
						case 0:
							ballSpeed2 = 0;
							// Moves to the take state once the ball row reaches state 5, the state
							// in which the delivery is moved.
							if (actionGrid[3][3] == 5 && actionGrid[3][3] != 6) {
								actionGrid[0][3] = 1;
							}
							continue;
						case 1: {
							ballSpeed2 = 0;
							edgeDistance = 0;
							int ballAngle = computeBallAngle();
							boolean cursorOnBatter = isCursorOnBatter();
							// A take is chosen when yFactor falls below 30 +
							// KEEPER_REACH[bowlerType] while the ball row is in 5 or 14. With a
							// reach of 20 the threshold is 50.
							if (yFactor < 30 + GameData.KEEPER_REACH[bowlerType]
									&& (actionGrid[3][3] == 5 || actionGrid[3][3] == 14)) {
								showMessage("  Xfactor >>>>>>>>>>>>   " + xFactor);
								// Balls with x under 70 or over 170 get KEEPER_ACTIONS[11].
								// Between them, targetRow below 2 picks action 2 and other rows
								// action 3; xFactor 100 with targetRow 1 gives action 2.
								if (targetRow < 2) {
									if (xFactor < 70) {
										ballLength = GameData.KEEPER_ACTIONS[11];
										setSpriteAndReset(8, 11, ballLength);
									} else if (xFactor > 170) {
										ballLength = GameData.KEEPER_ACTIONS[11];
										setSpriteAndReset(8, 11, ballLength);
									} else {
										ballLength = GameData.KEEPER_ACTIONS[2];
										setSpriteAndReset(8, 2, ballLength);
									}
								} else if (xFactor < 70) {
									ballLength = GameData.KEEPER_ACTIONS[11];
									setSpriteAndReset(8, 11, ballLength);
								} else if (xFactor > 170) {
									ballLength = GameData.KEEPER_ACTIONS[11];
									setSpriteAndReset(8, 11, ballLength);
								} else {
									ballLength = GameData.KEEPER_ACTIONS[3];
									setSpriteAndReset(8, 3, ballLength);
								}
								// The keeper does not step toward a ball the hit branch has sent
								// into state 6.
								if (actionGrid[3][3] != 6) {
									actionGrid[0][3] = 2;
								}
								edgeDistance = xFactor - keeperPositions[bowlerType][keeperColumn];
							}
							// State 10 of the ball row makes the keeper choose its frame through
							// chooseFrame.
							if (actionGrid[3][3] == 10) {
								chooseFrame();
							}
							// With the ball row in 11 and the cursor on the batter, the dive
							// depends on the ball angle. Angles 1–90, 91–160 and 161–199 pick
							// actions 8, 9 and 10 while running, or 4, 5 and 6 otherwise; an angle
							// of 120 while running picks 9.
							if (actionGrid[3][3] == 11 && cursorOnBatter && ballAngle > 0 && ballAngle < 200) {
								if (ballAngle > 90 && ballAngle <= 160) {
									if (gameOver) {
										ballLength = GameData.KEEPER_ACTIONS[9];
										setSpriteAndReset(8, 9, ballLength);
									} else {
										setSpriteAndReset(8, 5, ballLength);
									}
								} else if (ballAngle > 160 && ballAngle <= 200) {
									if (gameOver) {
										ballLength = GameData.KEEPER_ACTIONS[10];
										setSpriteAndReset(8, 10, ballLength);
									} else {
										setSpriteAndReset(8, 6, ballLength);
									}
								} else if (ballAngle > 0 && ballAngle <= 90) {
									if (gameOver) {
										ballLength = GameData.KEEPER_ACTIONS[8];
										setSpriteAndReset(8, 8, ballLength);
									} else {
										setSpriteAndReset(8, 4, ballLength);
									}
								}
								actionGrid[0][3] = 3;
								continue;
							}
							// An angle outside 1–199 falls here and picks action 7 while running
							// or 2 otherwise. Either way the keeper moves to state 3.
							if (actionGrid[3][3] == 11 && cursorOnBatter) {
								if (gameOver) {
									ballLength = GameData.KEEPER_ACTIONS[7];
									setSpriteAndReset(8, 7, ballLength);
								} else {
									setSpriteAndReset(8, 2, ballLength);
								}
								actionGrid[0][3] = 3;
							}
							continue;
						}
						case 2:
							if (actionGrid[3][3] != 6) {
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
								int angle = getAngle(keeperPositions[bowlerType][keeperColumn] - cameraX,
										keeperPositions[bowlerType][1] - cameraY, xFactor - cameraX, yFactor - cameraY);
								// With action 11, the take used for balls outside x 70–170, the
								// keeper stays in place.
								if (ballLength != GameData.KEEPER_ACTIONS[11]) {
									keeperPositions[bowlerType][keeperColumn] += getCos(catchRadius, angle);
								}
								// After the keeper animation's first frame the ball row is parked
								// at 7. A ball in 14 is left alone so the catch check below still
								// sees it.
								if (buttons[8][0].getFrame() >= 1 && actionGrid[3][3] != 14) {
									actionGrid[3][3] = 7;
								}
								// The catch completes at the catch frame of the current action,
								// unless a four or six has already been recognised.
								if (buttons[8][0].getFrame() >= GameData.KEEPER_CATCH_FRAME[ballLength] && !checkFourRuns()
										&& !checkSixRuns()) {
									hideMessage(" WICKET_KEEPER_CAUGHT_BALL >>>>>> " + actionGrid[3][3]);
									// State 14 comes from the catch branch at the bat's hit frame.
									// It only becomes a wicket when neither ballHit nor ballMissed
									// is set.
									if (actionGrid[3][3] == 14) {
										if (!ballHit && !ballMissed) {
											buttons[1][0].setAnimation(7);
											// Replays show the dismissal without locking input or
											// touching the tallies. Live balls count the wicket,
											// give the striker dismissal code 1 and credit the
											// bowler.
											if (!autoReplay) {
												inputLocked = true;
											}
											if (actionGrid[3][3] != 7 && !autoReplay) {
												wicketsFallen++;
												if (gameMode == 1) {
													extraCount++;
												}
												batterStats[strikerIndex][15] = 1;
												batterStats[strikerIndex][17] = 1;
												bowlerStats[currentBowler][16]++;
											}
										} else if (ballHit || ballMissed) {
											// A flagged catch off a free-hit or missed ball is
											// recorded through setBallProperty(3) instead of as a
											// wicket.
											setBallProperty(3);
										}
									}
									actionGrid[0][3] = 3;
									// A ball in state 13, set by the ball row while the keeper was
									// taking, is recorded as missed through setBallProperty(3).
									if (actionGrid[3][3] == 13) {
										showMessage(" MISSED_BALL/////  ");
										setBallProperty(3);
									}
									// Parking the ball row at 7 keeps this catch logic from
									// running again on later frames.
									actionGrid[3][3] = 7;
								}
							}
							continue;
						case 3:
							// A run out happens only on the exact KEEPER_RUNOUT_FRAME frame of the
							// current action, and only while the batsmen are running.
							if (gameOver && buttons[8][0].getFrame() == GameData.KEEPER_RUNOUT_FRAME[ballLength]) {
								showMessage(" ***    RUN_OUT    ***");
								actionGrid[0][3] = 4;
								actionGrid[1][3] = 2;
								controller.playSound(6);
								setSpriteAlt(3, 1, 2);
								// With the striker in state 6, the outcome is a stumping roll.
								// Only a roll of 0 dismisses anyone, which randomRange(0, 4) at
								// aiSkill 2 makes rarer than randomRange(0, 1).
								if (actionGrid[2][3] == 6) {
									buttons[1][0].setAnimation(5);
									isStumped = true;
									short runOutRoll = randomRange(0, 1);
									if (aiSkill == 2) {
										runOutRoll = randomRange(0, 4);
									}
									System.out.println("checkout" + runOutRoll);
									if (actionGrid[3][3] != 7 && runOutRoll == 0) {
										// Even runsTaken dismisses the non-striker and odd
										// dismisses the striker. After one completed run, the
										// striker index is the one given out.
										if (runsTaken % 2 == 0) {
											batterStats[nonStrikerIndex][15] = 1;
											batterStats[nonStrikerIndex][17] = 4;
										} else {
											batterStats[strikerIndex][15] = 1;
											batterStats[strikerIndex][17] = 4;
										}
									}
									actionGrid[3][3] = 7;
								} else {
									// Any other state is a run out: sound 8, umpire animation 9,
									// and input locked until the umpire sprite reaches frame 10.
									controller.playSound(8);
									buttons[1][0].setAnimation(9);
									inputLocked = true;
									if (actionGrid[3][3] != 7) {
										wicketsFallen++;
										if (gameMode == 1) {
											extraCount++;
										}
										// With the striker in 11 or 12, running back toward y 110,
										// the parity rule is reversed: even runsTaken dismisses
										// the striker.
										if (actionGrid[2][3] != 12 && actionGrid[2][3] != 11) {
											if (runsTaken % 2 == 0) {
												batterStats[nonStrikerIndex][15] = 1;
												batterStats[nonStrikerIndex][17] = 4;
											} else {
												batterStats[strikerIndex][15] = 1;
												batterStats[strikerIndex][17] = 4;
											}
										} else if (runsTaken % 2 == 0) {
											batterStats[strikerIndex][15] = 1;
											batterStats[strikerIndex][17] = 4;
										} else {
											batterStats[nonStrikerIndex][15] = 1;
											batterStats[nonStrikerIndex][17] = 4;
										}
									}
									actionGrid[3][3] = 7;
								}
							}
							// Once the umpire sprite reaches frame 10 after a locked dismissal,
							// signal 2 is shown once with sound 12 and input is unlocked.
							if (umpireSignal != 2 && inputLocked && buttons[1][0].getFrame() == 10) {
								inputLocked = false;
								umpireSignal = 2;
								setSprite(10, umpireSignal, umpireSignal);
								controller.playSound(12);
							}
							// The next ball starts only when the keeper sprite's isFrameDone is
							// false, no wide is called, row 1 is not in 1, no out or stumping
							// signal is showing, no boundary is recognised and input is unlocked.
							// Otherwise the keeper stays in 3 and retries next frame.
							if (!buttons[8][0].isFrameDone(iCurrentShot) && !wideCalled && actionGrid[1][3] != 1
									&& umpireSignal != 2 && umpireSignal != 8 && !checkSixRuns() && !checkFourRuns()
									&& !inputLocked) {
								hideMessage("resetBowlerToNextBallState(8)");
								resetBowlerToNextBallState();
							}
							continue;
						case 4:
							hideMessage("WICKET_KEEPER_STUMPED");
							// If the locked and stumped flags are both set in one frame, signal 2
							// is shown first and then replaced by 8 before the frame ends.
							if (umpireSignal != 2 && inputLocked && inputLocked && buttons[1][0].getFrame() == 10) {
								inputLocked = false;
								umpireSignal = 2;
								setSprite(10, umpireSignal, umpireSignal);
								controller.playSound(12);
							}
							if (umpireSignal != 8 && isStumped && isStumped && buttons[1][0].getFrame() == 10) {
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
					switch (actionGrid[index][3]) {
						default:
							continue;
					}
				// striker
				case 2:
					switch (actionGrid[index][3]) {
						case 0:
							// The condition reduces to gameMode 0 without replay. The striker
							// counts 21 frames before waking both itself and the ball row to state
							// 1. A replay waits only 4 frames, and gameMode 1 waits for the
							// release to set state 2.
							if ((gameMode != 1 || autoReplay) && gameMode == 0 && !autoReplay) {
								actionGrid[index][4]++;
								if (actionGrid[index][4] > 20) {
									actionGrid[index][4] = 0;
									actionGrid[3][3] = 1;
									actionGrid[index][3] = 1;
								}
							}
							if (autoReplay) {
								actionGrid[index][4]++;
								if (actionGrid[index][4] > 3) {
									actionGrid[index][4] = 0;
									actionGrid[3][3] = 1;
									actionGrid[index][3] = 1;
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
								// With simple controls, confirm or key 21 plays the
								// side-appropriate stroke and lets chooseLoftShot decide elevation
								// before judgeTiming. With advanced controls key 21 instead maps
								// to shot group 5 below.
								if ((isConfirmPressed() || isKeyPressed21()) && !advancedControls) {
									bowlingComplete = true;
									batsmanOut = false;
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
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									// Striker state 4 waits for the stroke animation's hit frame.
									// The ar* copies let a replay play the same stroke at the same
									// band.
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									arTempElev = tempElev;
									showMessage(" ARcurrentRange ARcurrentRange " + arCurrentRange);
									scheduleNextScreen(121);
								}
								// Key 10 in advanced mode plays a lofted stroke. Its elevation
								// depends on batterFatigueLevel, random rolls and the delivery's
								// speed property.
								if (isKeyPressed10() && advancedControls) {
									bowlingComplete = true;
									batsmanOut = false;
									typeOfStroke = 1;
									if (batterStats[strikerIndex][2] == 0) {
										int fatigue = batterFatigueLevel();
										// A flat loft (tempElev 0) needs fatigue 0 or 1, a 0 from
										// randomRange(0, 2) and a speed property in {0, 1, 3, 4,
										// 6, 7}. Otherwise fatigue 2 with a 0 from randomRange(0,
										// 5) gives elevation 1 or 2 at random, and anything else
										// gives 1.
										if (fatigue != 0 && fatigue != 1 || randomRange(0, 2) != 0
												|| ballSpeedProperty != 0 && ballSpeedProperty != 1 && ballSpeedProperty != 3
														&& ballSpeedProperty != 4 && ballSpeedProperty != 6
														&& ballSpeedProperty != 7) {
											if (fatigue == 2 && randomRange(0, 5) == 0) {
												typeOfStroke = 1;
												if (randomRange(0, 1) == 0) {
													tempElev = 1;
												} else {
													tempElev = 2;
												}
												showMessage("  BATSMAN LOFTED TO CATCH  R ");
												pickRandomSpin();
											} else {
												typeOfStroke = 1;
												tempElev = 1;
												showMessage("  BATSMAN LOFTED TO SIX   L");
												pickRandomSpin();
											}
										} else {
											typeOfStroke = 1;
											tempElev = 0;
											showMessage("  BATSMAN LOFTED TO SIX   R");
											pickRandomSpin();
										}
									} else {
										// The left-hand path uses the same gates and
										// pickRandomPace in place of pickRandomSpin. Both of its
										// non-flat branches give elevation 1.
										int fatigue = batterFatigueLevel();
										if (fatigue != 0 && fatigue != 1 || randomRange(0, 2) != 0
												|| ballSpeedProperty != 0 && ballSpeedProperty != 1 && ballSpeedProperty != 3
														&& ballSpeedProperty != 4 && ballSpeedProperty != 6
														&& ballSpeedProperty != 7) {
											if (fatigue == 2 && randomRange(0, 5) == 0) {
												typeOfStroke = 1;
												tempElev = 1;
												showMessage("  BATSMAN LOFTED TO CATCH   L");
												pickRandomPace();
											} else {
												typeOfStroke = 1;
												tempElev = 1;
												showMessage("  BATSMAN LOFTED TO SIX   L");
												pickRandomPace();
											}
										} else {
											typeOfStroke = 1;
											tempElev = 0;
											showMessage("  BATSMAN LOFTED TO SIX   L");
											pickRandomPace();
										}
										showMessage("                      *******");
									}
									judgeTiming();
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									arTempElev = tempElev;
									scheduleNextScreen(121);
								}
								// Keys 17 to 25 play shot groups 1 to 9 through selectShot, or
								// selectReverseShot for batting side 1, except keys 18, 21 and 24
								// which always use selectShot. batsmanOut is set so contact then
								// also needs ballDelivered.
								if (isKeyPressed17() && advancedControls && !autoReplay) {
									bowlingComplete = true;
									batsmanOut = true;
									typeOfStroke = 0;
									if (batterStats[strikerIndex][2] == 0) {
										selectShot(1);
										judgeTiming();
										ballDelivered = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(1);
										judgeTiming();
										ballDelivered = isSpinAllowed(currentShot);
									}
									showMessage(" batsmanStroke >>>>>>>>>>>" + currentShot);
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									scheduleNextScreen(121);
								}
								if (isKeyPressed18() && advancedControls && !autoReplay) {
									bowlingComplete = true;
									batsmanOut = true;
									typeOfStroke = 0;
									selectShot(2);
									judgeTiming();
									ballDelivered = isTargetAllowed(currentShot);
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									scheduleNextScreen(121);
								}
								if (isKeyPressed19() && advancedControls && !autoReplay) {
									bowlingComplete = true;
									batsmanOut = true;
									typeOfStroke = 0;
									// currentShot is preset before selection, and selectShot or
									// selectReverseShot may replace it.
									currentShot = 10;
									if (batterStats[strikerIndex][2] == 0) {
										selectShot(3);
										judgeTiming();
										ballDelivered = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(3);
										judgeTiming();
										ballDelivered = isSpinAllowed(currentShot);
									}
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									scheduleNextScreen(121);
								}
								if (isKeyPressed20() && advancedControls && !autoReplay) {
									bowlingComplete = true;
									batsmanOut = true;
									typeOfStroke = 0;
									currentShot = 3;
									if (batterStats[strikerIndex][2] == 0) {
										selectShot(4);
										judgeTiming();
										ballDelivered = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(4);
										judgeTiming();
										ballDelivered = isSpinAllowed(currentShot);
									}
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									scheduleNextScreen(121);
								}
								if (isKeyPressed21() && advancedControls && !autoReplay) {
									bowlingComplete = true;
									batsmanOut = true;
									typeOfStroke = 0;
									currentShot = 7;
									selectShot(5);
									judgeTiming();
									ballDelivered = isTargetAllowed(currentShot);
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									scheduleNextScreen(121);
								}
								if (isKeyPressed22() && advancedControls && !autoReplay) {
									bowlingComplete = true;
									batsmanOut = true;
									typeOfStroke = 0;
									currentShot = 9;
									if (batterStats[strikerIndex][2] == 0) {
										selectShot(6);
										judgeTiming();
										ballDelivered = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(6);
										judgeTiming();
										ballDelivered = isSpinAllowed(currentShot);
									}
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									scheduleNextScreen(121);
								}
								if (isKeyPressed23() && advancedControls && !autoReplay) {
									bowlingComplete = true;
									batsmanOut = true;
									typeOfStroke = 0;
									currentShot = 4;
									if (batterStats[strikerIndex][2] == 0) {
										selectShot(7);
										judgeTiming();
										ballDelivered = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(7);
										judgeTiming();
										ballDelivered = isSpinAllowed(currentShot);
									}
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									scheduleNextScreen(121);
								}
								if (isKeyPressed24() && advancedControls && !autoReplay) {
									bowlingComplete = true;
									batsmanOut = true;
									typeOfStroke = 0;
									currentShot = 9;
									selectShot(8);
									judgeTiming();
									ballDelivered = isTargetAllowed(currentShot);
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									scheduleNextScreen(121);
								}
								if (isKeyPressed25() && advancedControls && !autoReplay) {
									bowlingComplete = true;
									batsmanOut = true;
									typeOfStroke = 0;
									currentShot = 8;
									if (batterStats[strikerIndex][2] == 0) {
										selectShot(9);
										judgeTiming();
										ballDelivered = isTargetAllowed(currentShot);
									} else {
										selectReverseShot(9);
										judgeTiming();
										ballDelivered = isSpinAllowed(currentShot);
									}
									showMessage(" current_shot " + currentShot + " current_range " + currentRange + " spin "
											+ spinAmount / 4);
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
									arTypeOfStroke = typeOfStroke;
									arCurrentRange = currentRange;
									arBatsmanStroke = currentShot;
									scheduleNextScreen(121);
								}
							} else if (gameMode == 1 && !autoReplay) {
								batsmanOut = false;
								showMessage("  TRHEE  11  ");
								if (batterStats[strikerIndex][2] == 0) {
									if (!isEdged) {
										typeOfStroke = 0;
										selectStroke();
										showMessage("AAAAAAAAAAAAAAAAAA");
										buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[0][0]);
									}
									isEdged = true;
								} else {
									if (!isEdged) {
										typeOfStroke = 0;
										selectLeftStroke();
										showMessage("BBBBBBBBBBBBBBBBBB ");
										buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[0][0]);
									}
									isEdged = true;
								}
								judgeTiming();
								// On the first frame after selection a target band is chosen
								// through getHitTime, and chooseDelivery and updateTargetRow run
								// once.
								if (!batsmanOut2) {
									typeOfStroke = 0;
									hitTime = getHitTime();
									batsmanOut2 = true;
									chooseDelivery();
									updateTargetRow();
									// A delivery with ballFlags[2] 4 and speed property 2 at level
									// 0 or 1 becomes shot 24 when randomRange(0, 3) returns 0.
									if (ballFlags[2] == 4 && (level == 0 || level == 1) && ballSpeedProperty == 2
											&& randomRange(0, 3) == 0) {
										currentShot = 24;
									}
								}
								// The swing starts on the frame judgeTiming reports the target
								// band; a target of 2 therefore also plays the shot effect.
								if (currentRange == hitTime && batsmanOut2) {
									showMessage("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime " + hitTime
											+ "  " + tempElev + "  " + typeOfStroke);
									batsmanOut2 = false;
									bowlingComplete = true;
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
								}
								// These copies run on every waiting frame, so the ar* fields end
								// up holding the values at the moment of the swing.
								arTypeOfStroke = typeOfStroke;
								arCurrentRange = currentRange;
								arBatsmanStroke = currentShot;
								arTempElev = tempElev;
							}
							// In replay the stroke, elevation and target band come from the
							// recorded values, so the swing happens at the same band as live.
							if (autoReplay) {
								batsmanOut = false;
								showMessage(" typeOfStroke " + typeOfStroke + " current_range " + currentRange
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
									showMessage(" AiHitTime AiHitTime " + hitTime);
								}
								if (currentRange == hitTime && batsmanOut2) {
									showMessage("getHitTimegetHitTimegetHitTimegetHitTimegetHitTimegetHitTime " + hitTime
											+ "  " + tempElev + "  " + typeOfStroke);
									batsmanOut2 = false;
									if (currentShot < 16 && currentRange == 2) {
										buttons[26][0].setAnimation(GameData.SHOT_EFFECTS[currentShot][0]);
									}
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
									actionGrid[2][3] = 4;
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
								strikePointX = xFactor;
								strikePointY = yFactor + ballElevation[targetRow][elevationIndex];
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
							if (buttons[0][0].getFrame() == hitFrame) {
								hideMessage(" CURRENT_RANGE " + currentRange);
								// Contact needs a band of 1 to 3, ballDelivered or a false
								// batsmanOut, and isEdgeMissed returning false.
								if (currentRange != 0 && currentRange != 4 && currentRange != -1
										&& (ballDelivered || !batsmanOut) && !isEdgeMissed()) {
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
										showMessage("  WKT_CATCH_OUT     *********  ");
										if (autoReplay) {
											replayOutSignalled = true;
											umpireSignal = 2;
											setSprite(10, 2, 2);
										}
										actionGrid[4][3] = 3;
										actionGrid[3][3] = 14;
										controller.playSound(6);
									} else if (actionGrid[1][3] != 1 && actionGrid[3][3] != 15 && (!batContact || !autoReplay)) {
										actionGrid[3][3] = 6;
									}
									actionGrid[2][3] = 8;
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
									shotDirection = computeShotDirection();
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
									ballStats[0] = pickFielder();
									ballStats[3] = pickRunCount();
								}
								// The LBW test runs whether or not there was contact. The band
								// condition below excludes balls that were hit.
								boolean onBatsman = isBallOnBatsman();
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
										|| ballSpinProperty != 1 && ballSpinProperty != 4 && ballSpinProperty != 7
										|| ballSpeedProperty != 2 && ballSpeedProperty != 5 && ballSpeedProperty != 8
										|| batterStats[strikerIndex][15] == 1 && !autoReplay || actionGrid[3][3] == 14
										|| !onBatsman) {
									continue;
								}
								// Free-hit and missed balls skip the dismissal but still move the
								// ball into the after-LBW state.
								if (!ballHit && !ballMissed) {
									showMessage("  LBW       *********  ");
									lbwOut = true;
									if (autoReplay) {
										replayOutSignalled = true;
										umpireSignal = 2;
										setSprite(10, 2, 2);
									}
									if (!autoReplay) {
										inputLocked = true;
									}
									bowlerStats[currentBowler][3] += 3;
									if (!autoReplay) {
										lbwGiven = true;
									} else {
										lbwGiven = false;
									}
									// The tallies are counted once, because on later frames the
									// ball row already holds 12.
									if (actionGrid[3][3] != 12 && !autoReplay) {
										wicketsFallen++;
										if (gameMode == 1) {
											extraCount++;
										}
										batterStats[strikerIndex][15] = 1;
										batterStats[strikerIndex][17] = 3;
										bowlerStats[currentBowler][16]++;
									}
								}
								actionGrid[3][3] = 12;
								// The appeal shows umpire animation 9 and keeper action 13.
								if (!ballHit && !ballMissed) {
									controller.playSound(6);
									actionGrid[4][3] = 3;
									buttons[1][0].setAnimation(9);
									ballLength = GameData.KEEPER_ACTIONS[13];
									setSpriteAndReset(8, 13, ballLength);
								}
								ballStats[2] = 4;
								showMessage("here in lbw");
							}
							continue;
						}
						case 5:
							// Striker state 5 runs 2 pixels right and 5 down per frame until y
							// 230, then switches to state 6. From y 120 that takes 22 frames.
							if (iBatterY < 230) {
								iBatterX += 2;
								iBatterY += 5;
							} else {
								actionGrid[2][3] = 6;
								batsmanAnim = 19;
								buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
							}
							// Key 16 turns both batsmen back while y is under 190, on live human
							// batting only. Both states become 11, so the run is abandoned.
							if (isKeyPressed16() && !autoReplay && iBatterY < 190 && gameMode == 0) {
								batsmanAnim = 21;
								buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
								actionGrid[2][3] = 11;
								bowlerAnim = 19;
								buttons[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
								actionGrid[6][3] = 11;
								scheduleNextScreen(11);
							}
							continue;
						case 6:
							// State 6 finishes the run at y 270 and counts it only if neither
							// batsman is out.
							if (iBatterY < 270) {
								iBatterY += 5;
								continue;
							}
							gameOver = false;
							if (batterStats[strikerIndex][15] != 1 && batterStats[nonStrikerIndex][15] != 1) {
								runsTaken++;
							}
							batsmanAnim = 27;
							buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
							actionGrid[2][3] = 7;
							showMessage(" BATSMAN_REACHED_CREASE ");
							continue;
						case 7:
						case 8:
							switch (gameMode) {
								case 0:
									// In gameMode 0, confirm or key 21 starts a run unless the
									// ball is in 12, 15 or 16, the keeper is in 3 or 4, the stroke
									// is 11 or 12, row 1 is in 1, or a replay is running.
									if (!isConfirmPressed() && !isKeyPressed21() || actionGrid[3][3] == 16 || autoReplay
											|| actionGrid[0][3] == 3 || actionGrid[0][3] == 4 || currentShot == 12
											|| currentShot == 11 || actionGrid[3][3] == 12 || actionGrid[3][3] == 15
											|| actionGrid[1][3] == 1) {
										continue;
									}
									// Starting a run copies grid positions into the draw fields
									// and sends both batsmen into state 5.
									gameOver = true;
									iBatterX = actionGrid[index][1];
									iBatterY = actionGrid[index][2];
									bowlerX = actionGrid[6][1];
									bowlerY = actionGrid[6][2];
									actionGrid[2][3] = 5;
									actionGrid[6][3] = 5;
									batsmanAnim = 18;
									bowlerAnim = 20;
									buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
									buttons[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
									scheduleNextScreen(11);
									continue;
								case 1:
									// In gameMode 1 the computer decides through isRunRequested,
									// under the same stroke 11 and 12 restriction.
									if (isRunRequested() && currentShot != 12 && currentShot != 11) {
										showMessage(" >>>>>>>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<<<< ");
										gameOver = true;
										iBatterX = actionGrid[index][1];
										iBatterY = actionGrid[index][2];
										bowlerX = actionGrid[6][1];
										bowlerY = actionGrid[6][2];
										actionGrid[2][3] = 5;
										actionGrid[6][3] = 5;
										batsmanAnim = 18;
										bowlerAnim = 20;
										buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
										buttons[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
									}
									continue;
								default:
									continue;
							}
						case 10:
							actionGrid[3][3] = 0;
							continue;
						case 11:
							// States 11 and 12 carry the striker back to y 140 and then y 110
							// before returning to 7, without counting a run.
							if (iBatterY > 140) {
								iBatterX += 2;
								iBatterY -= 5;
								gameOver = true;
								continue;
							}
							gameOver = false;
							actionGrid[2][3] = 12;
							batsmanAnim = 21;
							buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
							continue;
						case 12:
							if (iBatterY > 110) {
								iBatterY -= 5;
								continue;
							}
							gameOver = false;
							batsmanAnim = 28;
							buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[batsmanAnim][0]);
							actionGrid[2][3] = 7;
							showMessage(" BATSMAN_REACHED_CREASE ");
							continue;
						default:
							continue;
					}
				// ball
				case 3:
					// Ball states: 0 starts, 1 aims, 2 picks a type, 3 picks spin and releases, 5
					// moves the delivery, 6 moves a struck ball, 10 runs updateBallInAir, 12
					// follows an LBW, 14 follows a catch, 15 follows a collision, 16 heads to the
					// boundary, and 18 idles back.
					switch (actionGrid[index][3]) {
						case 0:
							// A live missed ball is recorded through setBallProperty(7) as the
							// next ball begins, unless it has already gone for four or six.
							if (ballMissed && !checkFourRuns() && !checkSixRuns() && !autoReplay) {
								setBallProperty(7);
							}
							if (autoReplay) {
								restoreReplay();
							}
							buttons[2][0].setAnimation(2);
							actionGrid[3][3] = 1;
							continue;
						case 1:
							// Aiming: a human moves the cursor and confirms. The computer waits 21
							// frames before moving it, and a replay waits 4 frames and reuses the
							// recorded cursor.
							if (gameMode == 1 && !autoReplay) {
								if (umpireSignal == 7 && inningsOver && isReady()) {
									scheduleNextScreen(450);
								}
								moveCursor();
								if (isConfirmPressed() || isKeyPressed21()) {
									buttons[2][0].setAnimation(3);
									actionGrid[index][3] = 2;
									arCursorX = cursorX;
									arCursorY = cursorY;
									scheduleNextScreen(100);
								}
							} else if (gameMode == 0 && !autoReplay) {
								actionGrid[4][4]++;
								if (actionGrid[4][4] > 20) {
									moveCursor();
									arCursorX = cursorX;
									arCursorY = cursorY;
									showMessage("@ ARcursorX " + arCursorX + " ARcursorY " + arCursorY);
									updatePitchZone();
									showMessage(index + "   ** >>>  balltype " + ballFlags[0] + " outType  " + ballFlags[1]
											+ "  balllength   " + ballFlags[2] + " ROW " + pitchRow + " COL " + pitchCol
											+ " length  " + GameData.PITCH_ZONES[pitchRow * 7 + pitchCol].length);
									actionGrid[4][4] = 0;
									buttons[2][0].setAnimation(3);
									actionGrid[index][3] = 2;
								}
							}
							if (autoReplay) {
								actionGrid[4][4]++;
								if (actionGrid[4][4] > 3) {
									cursorX = arCursorX;
									cursorY = arCursorY;
									showMessage("@ ARcursorX " + arCursorX + " ARcursorY " + arCursorY);
									updatePitchZone();
									actionGrid[4][4] = 0;
									buttons[2][0].setAnimation(3);
									actionGrid[index][3] = 2;
								}
							}
							continue;
						case 2:
							selectDeliveryType();
							if (gameMode == 1 && !autoReplay) {
								if (isConfirmPressed() || isKeyPressed21()) {
									actionGrid[index][3] = 3;
									arBallType = deliveryType;
									scheduleNextScreen(100);
								}
							} else if (gameMode == 0 && !autoReplay) {
								actionGrid[4][4]++;
								// After 11 frames the computer commits on any frame where
								// randomRange(0, 5) returns 0, so the wait varies. A replay does
								// the same after 4 frames but restores the recorded type and
								// speed.
								if (actionGrid[4][4] > 10 && randomRange(0, 5) == 0) {
									actionGrid[4][4] = 0;
									actionGrid[index][3] = 3;
									pickAiDeliveryType();
									arBallType = deliveryType;
									arBallBowledSpeedProperty = ballSpeedProperty;
								}
							}
							if (autoReplay) {
								actionGrid[4][4]++;
								if (actionGrid[4][4] > 3 && randomRange(0, 5) == 0) {
									actionGrid[4][4] = 0;
									actionGrid[index][3] = 3;
									deliveryType = arBallType;
									ballSpeedProperty = arBallBowledSpeedProperty;
								}
							}
							continue;
						// Release: the aim is frozen at the cursor and viewAmount is derived.
						// LEVEL_INFO value 40 with spinAmount 20 gives 40 - 5 = 35.
						case 3:
							selectSpin();
							if (gameMode == 1 && !autoReplay) {
								if (isConfirmPressed() || isKeyPressed21()) {
									aimX = cursorX;
									aimY = cursorY;
									viewAmount = GameData.LEVEL_INFO[level][4] - spinAmount / 4;
									actionGrid[index][3] = 4;
									showMessage(" &&  " + GameData.LEVEL_INFO[level][4]);
									// Row 4 is set to 1 and the shared timer cleared.
									// startBowlerRunUp then begins the delivery.
									actionGrid[4][3] = 1;
									actionGrid[4][4] = 0;
									startBowlerRunUp();
									showMessage("here zol");
									showMessage("zooooooooooooooooooooooolllllllll");
									// Speed and spin are applied before updatePitchZone, and their
									// properties are recorded afterwards so the replay copies the
									// applied values.
									applyBallSpeed();
									applyBallSpin();
									updatePitchZone();
									arBallBowledSpinProperty = ballSpinProperty;
									arBallBowledSpeedProperty = ballSpeedProperty;
									showMessage("  ARballBowledSpinProperty  " + arBallBowledSpinProperty);
									showMessage("  ARballBowledSpeedProperty " + arBallBowledSpeedProperty);
									// Waking the striker to state 2 opens the stroke input for
									// this ball.
									actionGrid[2][3] = 2;
									resetBallFlight();
									// A free hit sets ballHit, which skips populateHawkEye below
									// and suppresses the dismissals and wide calls.
									if (deliveryType == 5) {
										freeHit = true;
										ballHit = true;
									} else {
										ballHit = false;
									}
									if (bowlerType == 2) {
										showMessage(" SPINNNER  ");
										ballLength = GameData.KEEPER_ACTIONS[12];
										setSpriteAndReset(8, 12, ballLength);
									} else {
										ballLength = GameData.KEEPER_ACTIONS[1];
										setSpriteAndReset(8, 1, ballLength);
									}
									if (!ballHit) {
										showMessage(" POPULATE HAWK ");
										populateHawkEye();
									}
									arSpin = spinAmount;
									scheduleNextScreen(112);
								}
							} else if (gameMode == 0 && !autoReplay) {
								actionGrid[4][4]++;
								if (actionGrid[4][4] > 10) {
									actionGrid[4][4] = 0;
									aimX = cursorX;
									aimY = cursorY;
									showMessage("  SPIN  SET>>>>>>>>>>>  ");
									pickAiSpin();
									arBallBowledSpinProperty = ballSpinProperty;
									viewAmount = GameData.LEVEL_INFO[level][4] - spinAmount / 4;
									actionGrid[index][3] = 4;
									showMessage(" &&  " + GameData.LEVEL_INFO[level][4]);
									actionGrid[4][3] = 1;
									actionGrid[4][4] = 0;
									startBowlerRunUp();
									showMessage("zooooooooooooooooooooooolllllllll");
									actionGrid[2][3] = 2;
									resetBallFlight();
									// The computer keeps a free hit only when randomRange(0, 5)
									// returns 0. Otherwise the type is redrawn with randomRange(2,
									// 4) before it is recorded.
									if (deliveryType == 5) {
										if (randomRange(0, 5) == 0) {
											freeHit = true;
											ballHit = true;
										} else {
											ballHit = false;
											deliveryType = randomRange(2, 4);
										}
									}
									arBallType = deliveryType;
									if (bowlerType == 2) {
										showMessage(" SPINNNER  ");
										ballLength = GameData.KEEPER_ACTIONS[12];
										setSpriteAndReset(8, 12, ballLength);
									} else {
										ballLength = GameData.KEEPER_ACTIONS[1];
										setSpriteAndReset(8, 1, ballLength);
									}
									if (!ballHit) {
										showMessage(" POPULATE HAWK AI");
										populateHawkEye();
									}
									arSpin = spinAmount;
								}
							}
							if (autoReplay) {
								actionGrid[4][4]++;
								if (actionGrid[4][4] > 3) {
									actionGrid[4][4] = 0;
									aimX = cursorX;
									aimY = cursorY;
									spinAmount = arSpin;
									ballSpinProperty = arBallBowledSpinProperty;
									ballSpeedProperty = arBallBowledSpeedProperty;
									viewAmount = GameData.LEVEL_INFO[level][4] - spinAmount / 4;
									actionGrid[index][3] = 4;
									actionGrid[4][3] = 1;
									actionGrid[4][4] = 0;
									startBowlerRunUp();
									actionGrid[2][3] = 2;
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
										showMessage(" SPINNNER  ");
										ballLength = GameData.KEEPER_ACTIONS[12];
										setSpriteAndReset(8, 12, ballLength);
										continue;
									}
									ballLength = GameData.KEEPER_ACTIONS[1];
									setSpriteAndReset(8, 1, ballLength);
								}
							}
							continue;
						case 5: {
							// Movement follows bowlerType: 2 uses moveSpinBall, 0 and 1 use
							// movePaceBall.
							if (bowlerType == 2) {
								moveSpinBall();
							}
							if (bowlerType == 0) {
								movePaceBall();
							}
							if (bowlerType == 1) {
								movePaceBall();
							}
							// A delivery that reaches yFactor 30 or less without a take ends the
							// ball.
							if (yFactor <= 30) {
								showMessage(" NOT_ATTEMPTED >>>>>>>>>>>>>>>>>");
								showMessage("resetBowlerToNextBallState(10)");
								resetBowlerToNextBallState();
							}
							int battingSide = batterStats[strikerIndex][2];
							if (ballHit) {
								setBallProperty(2);
							}
							// A ball touching the batsman at a no-contact band moves to state 15
							// and spawns the effect at its drawn height. Contact or a prior LBW
							// overrides the test.
							boolean onBatsman = isBallOnBatsman();
							if (batContact || lbwOut) {
								onBatsman = false;
							}
							if (onBatsman && (currentRange == 4 || currentRange == 0 || currentRange == -1)
									&& actionGrid[1][3] != 1) {
								hideMessage("BALL BATSMAN COLLIDED >>>>>>>>>>>>>>>>>>>");
								ballStats[5] = 4;
								actionGrid[3][3] = 15;
								// Middle column, rows 0–1, band 0 on a normal ball also plays the
								// appeal: umpire animation 10, keeper action 13, and input locked.
								if (targetCol == 1 && targetRow < 2 && currentRange == 0 && !ballHit && !ballMissed) {
									controller.playSound(6);
									buttons[1][0].setAnimation(10);
									ballLength = GameData.KEEPER_ACTIONS[13];
									setSpriteAndReset(8, 13, ballLength);
									inputLocked = true;
								}
								buttons[26][0].setAnimation(41);
								showMessage(" Xfactor " + xFactor + " Yfactor+YElevation[targetRow][yOffset] "
										+ (yFactor + yElevation[targetRow][yOffset]));
								spawnEffect(1, 0, xFactor, yFactor + yElevation[targetRow][yOffset], 0, 0, 0);
							}
							// While the keeper is taking, the ball is marked 13, which both wide
							// tests below require.
							if (actionGrid[0][3] == 2) {
								showMessage("here for wide");
								actionGrid[3][3] = 13;
							}
							// Left-hander wide: past WIDE_LIMITS[1][0] and left of the striker's x
							// while y is below [1], or past [2] while y is below [3].
							if (battingSide == 1) {
								if ((xFactor < GameData.WIDE_LIMITS[battingSide][0] && xFactor < actionGrid[2][1]
										&& yFactor < GameData.WIDE_LIMITS[battingSide][1]
										|| xFactor > GameData.WIDE_LIMITS[battingSide][2]
												&& yFactor < GameData.WIDE_LIMITS[battingSide][3])
										&& !ballHit && !wideCalled && actionGrid[3][3] == 13) {
									showMessage(" WIDE BALL LH///// ");
									setBallProperty(1);
									// The bowler is charged a wide here. wideCalled is set only
									// live, and during replay it stays false, so the continue
									// below skips the ballCounter decrement.
									bowlerStats[currentBowler][14]++;
									if (!autoReplay) {
										wideCalled = true;
									}
									if (!wideCalled && !ballHit) {
										continue;
									}
									assets.ballCounter--;
								}
								continue;
							}
							// Right-hander wide: past WIDE_LIMITS[0][0] while y is below [1], or
							// past [2] and right of the striker's x while y is below [3].
							if ((xFactor < GameData.WIDE_LIMITS[battingSide][0] && yFactor < GameData.WIDE_LIMITS[battingSide][1]
									|| xFactor > GameData.WIDE_LIMITS[battingSide][2] && xFactor > actionGrid[2][1]
											&& yFactor < GameData.WIDE_LIMITS[battingSide][3])
									&& !ballHit && !wideCalled && actionGrid[3][3] == 13) {
								showMessage(" WIDE BALL RH ///// ");
								setBallProperty(1);
								bowlerStats[currentBowler][14]++;
								if (!autoReplay) {
									wideCalled = true;
								}
								if (!wideCalled && !ballHit) {
									continue;
								}
								assets.ballCounter--;
							}
							continue;
						}
						// A struck ball records its last position, moves the fielders toward the
						// stroke's direction, and checks the boundary unless skipBoundaryCheck is
						// set.
						case 6: {
							int spareValue = 0;
							int direction = getShotDirection(currentShot);
							lastBallX = xFactor;
							lastBallY = yFactor;
							moveFielders(direction);
							if (xFactor >= 0 && xFactor <= 240 && yFactor >= 0) {}
							if (trailEnabled) {
								updateTrail();
							}
							updateFielders();
							if (!skipBoundaryCheck) {
								checkSixRuns();
								checkFourRuns();
							}
							continue;
						}
						// flightTime is compared with the limit. With flightDuration 520 the limit
						// is 260, first exceeded on the 11th frame when flightTime reaches 286,
						// assuming it starts at 0.
						case 10: {
							updateBallInAir();
							flightTime += flightStep;
							int ballAngle = computeBallAngle();
							int elevation = ballElevation[targetRow][elevationIndex] + GameData.ELEVATION_BASE[0];
							long flightLimit = flightDuration / 2L;
							if (ballAngle > 0 && ballAngle < 200) {
								flightLimit = flightDuration / 3L;
							}
							if (flightTime > flightLimit) {
								showMessage("   yElevation    " + elevation);
								// Past the limit, elevation rises by 5 while the sum with
								// ELEVATION_BASE[0] is at or below 0. After that it falls by 3 per
								// frame, and elevationPeaked stops any further rise.
								if (elevation <= 0 && !elevationPeaked) {
									if (!elevationPeaked) {
										ballElevation[targetRow][elevationIndex] += 5;
										ballDescending = false;
									}
								} else {
									ballElevation[targetRow][elevationIndex] -= 3;
									ballDescending = true;
									elevationPeaked = true;
								}
							} else {
								ballDescending = true;
								ballElevation[targetRow][elevationIndex] -= 3;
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
									actionGrid[3][3] = 11;
								}
							}
							continue;
						}
						// After an LBW the elevation is nudged down once by 1, then raised by 3
						// per frame while negative.
						case 12:
							updateBallAfterLbw();
							if (ballElevation[targetRow][elevationIndex] > -300 && !elevationBounced) {
								ballElevation[targetRow][elevationIndex]--;
								elevationBounced = true;
							} else if (elevationBounced && ballElevation[targetRow][elevationIndex] < 0) {
								ballElevation[targetRow][elevationIndex] += 3;
							}
							// The out signal 2 appears once the umpire sprite reaches frame 10,
							// live only.
							if (umpireSignal != 2 && !autoReplay && buttons[1][0].getFrame() == 10 && inputLocked) {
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
							resetBowlerToNextBallState();
							continue;
						// The caught ball's position is stored in lastBallX and lastBallY each
						// frame.
						case 14:
							updateBallCaught();
							lastBallX = xFactor;
							lastBallY = yFactor;
							continue;
						case 15:
							updateBallCollided();
							// The ball drops 7 per frame until -40, then climbs 7 per frame back
							// toward 0.
							if (ballElevation[targetRow][elevationIndex] > -40 && !elevationBounced) {
								ballElevation[targetRow][elevationIndex] -= 7;
								showMessage("  " + ballElevation[targetRow][elevationIndex]);
							} else {
								elevationBounced = true;
							}
							if (elevationBounced && ballElevation[targetRow][elevationIndex] < 0) {
								ballElevation[targetRow][elevationIndex] += 7;
							}
							// Signal 6 with sound 11 appears when the umpire sprite reaches frame
							// 9 while input is locked.
							if (umpireSignal != 6 && buttons[1][0].getFrame() == 9 && inputLocked) {
								inputLocked = false;
								umpireSignal = 6;
								setSprite(10, umpireSignal, umpireSignal);
								controller.playSound(11);
							}
							// The ball ends either as soon as ballStats[5] is 0 with no signal, or
							// after signal 6 once the umpire sprite reaches frame 15.
							if (ballStats[5] == 0 && umpireSignal != 6) {
								showMessage("resetBowlerToNextBallState(11)");
								resetBowlerToNextBallState();
							}
							if (umpireSignal == 6 && buttons[1][0].getFrame() == 15) {
								resetBowlerToNextBallState();
							}
							continue;
						case 16:
							updateBallToBoundary();
							// The ball dips 2 per frame until below -15, then climbs 3 per frame
							// back toward 0.
							if (!boundaryBounced) {
								ballElevation[targetRow][elevationIndex] -= 2;
								showMessage(" UUPPPPPPPPPPPPPPPPPP");
							}
							if (!boundaryBounced && ballElevation[targetRow][elevationIndex] < -15) {
								boundaryBounced = true;
							}
							if (boundaryBounced && ballElevation[targetRow][elevationIndex] < 0) {
								ballElevation[targetRow][elevationIndex] += 3;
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
									resetBowlerToNextBallState();
									replayEnding = false;
									autoReplay = false;
									ballHit = false;
									restoreAfterReplay();
									if (bowlerType == 2) {
										buttons[1][0].setAnimation(0);
									} else {
										buttons[1][0].setAnimation(1);
									}
									setPlayback(0);
									continue;
								}
								boundaryReached = true;
								boundaryScored = true;
								showMessage(" ^^^^^^^^^^^^ boundary speed zero");
								// Four is checked before six, so only one boundary property is
								// set.
								if (checkFourRuns()) {
									showMessage("  checkFourRuns()  " + cameraX);
									setBallProperty(5);
									hideMessage(" setBallProperty(FOUR_RUN);  ");
								} else if (checkSixRuns()) {
									setBallProperty(6);
									hideMessage(" setBallProperty(SIX_RUNS_RUN);  ");
								}
								actionGrid[2][3] = 13;
								actionGrid[6][3] = 13;
								// A 0 from randomRange(0, 1) picks the alternate pose at fixed
								// spots, except when the last pose was already that one. Otherwise
								// the batsmen return to the default 124, 120 and 190, 260.
								if (randomRange(0, 1) == 0 && currentShot != 30) {
									currentShot = 30;
									actionGrid[2][1] = 120;
									actionGrid[2][2] = 140;
									actionGrid[6][1] = 144;
									actionGrid[6][2] = 140;
									showMessage(" BATSMAN1__X  >" + actionGrid[2][1] + " BATSMAN2__X >" + actionGrid[6][1]);
									buttons[0][0].setAnimation(43);
									buttons[0][1].setAnimation(44);
								} else {
									currentShot = 0;
									actionGrid[2][1] = 124;
									actionGrid[2][2] = 120;
									actionGrid[6][1] = 190;
									actionGrid[6][2] = 260;
									buttons[0][0].setAnimation(36);
									buttons[0][1].setAnimation(29);
								}
								// Both umpire rolls can succeed; animation 8 then replaces 6.
								actionGrid[3][3] = 17;
								if (randomRange(0, 3) == 0) {
									buttons[1][0].setAnimation(6);
								}
								if (randomRange(0, 4) == 1) {
									buttons[1][0].setAnimation(8);
								}
								buttons[8][0].setAnimation(0);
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
							actionGrid[3][4]++;
							if (actionGrid[3][4] > 50) {
								actionGrid[3][4] = 0;
								hideMessage(" BAcK TO IDLE");
								actionGrid[3][3] = 0;
								actionGrid[4][3] = 0;
								actionGrid[2][3] = 0;
								currentShot = 0;
								buttons[0][0].setAnimation(GameData.BATSMAN_ANIMS[currentShot][0]);
							}
							continue;
						default:
							continue;
					}
				case 4:
					switch (actionGrid[index][3]) {
						case 0: {
							isKeyPressed25();
							continue;
						}
						default:
							continue;
					}
				// umpire signal
				case 5: {
					int signalState = actionGrid[index][3];
					switch (umpireSignal) {
						case 0:
							umpireSignal = GameData.UMPIRE_SIGNALS[0];
							continue;
						case 1:
							umpireSignal = GameData.UMPIRE_SIGNALS[1];
							// Signal 1 on an innings that is over starts the next ball when the
							// signal sprite reaches frame 7.
							if (buttons[10][0].getFrame() == 7 && inningsOver) {
								resetBowlerToNextBallState();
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
							// Signal 8 on an innings that is over switches to screen 30 with
							// resultScreen 1 and a zeroed timer.
							if (buttons[10][0].getFrame() == 7 && inningsOver) {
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
					switch (actionGrid[index][3]) {
						case 5:
							if (bowlerY > 150) {
								bowlerY -= 5;
								continue;
							}
							actionGrid[6][3] = 6;
							bowlerAnim = 21;
							buttons[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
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
							buttons[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
							actionGrid[6][3] = 7;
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
							actionGrid[6][3] = 12;
							bowlerAnim = 19;
							buttons[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
							continue;
						case 12:
							if (bowlerY < 270) {
								bowlerY += 5;
								continue;
							}
							gameOver = false;
							bowlerAnim = 27;
							buttons[0][1].setAnimation(GameData.BATSMAN_ANIMS[bowlerAnim][0]);
							actionGrid[6][3] = 7;
							showMessage(" BATSMAN_REACHED_CREASE ");
							continue;
						default:
							continue;
					}
				default:
					break;
			}
		}
	}
}
