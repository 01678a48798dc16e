/*
 * Runs the ball-by-ball logic of a cricket match on a Java ME canvas: it shifts the batter across
 * the crease, applies each delivery's result to the batter and bowler stat tables, clears per-ball
 * state and detects the end of an over or innings, feeds track points to a shared HawkEye tracker,
 * and picks which fielder chases a struck ball. Much of the shared state is static (SCREEN,
 * currentShot, targetRow, targetCol, bowlerType, currentRange), alongside per-instance tables
 * batterStats, bowlerStats, actionGrid and activeBallTable. After each ball, resetForNextBall2
 * tallies the finished ball before clearing its flags and then calls checkOverComplete.
 * checkFielderCatch relies on column 5 of activeBallTable having been filled by
 * updateFielderAngles, measured from centerX and centerY.
 */
import javax.microedition.lcdui.Image;

public class CricketMatch extends BaseCanvas implements GameData {
    public GameController controller;
    /**
     * Shared HawkEye tracker: populateHawkEyeParameters appends to its trackPoints and
     * resetHawkEye rewinds it between overs.
     */
    private static HawkEyeEngine assets;
    public boolean isActive = false;
    /**
     * Screen id chosen by checkOverComplete when an over or innings ends; 62 is written last when
     * the innings is over.
     */
    public static int SCREEN = 0;
    public static Image ballImage;
    public static int ballsRemaining;
    public static int ballCount;
    public static int inningNumber;
    public static boolean isPaused;
    public static boolean dirty;
    public static int menuCursor = 0;
    public static int frameTick = 0;
    public static int animFrame = 0;
    public Sprite2[][] batters;
    private Sprite2[] batsmanSprites;
    public Sprite3[][] buttons;
    public static int currentShot;
    /**
     * Slot 4 holds the result code that applyShot writes for the current delivery.
     */
    public int[] ballStats = new int[7];
    public int ballSpin;
    public static int matchFormat = 0;
    public static int bowlerType = 0;
    public static int bowlerProfile = 0;
    public static int currentBowler = 0;
    /**
     * Starts at -2, which matches no row index of the 15-row bowler tables until the first over
     * completes and checkOverComplete stores a real bowler.
     */
    public static int lastOverBowler = -2;
    /**
     * One row per player index, 15 in all; column 3 is copied back into bowlerStats when an over
     * ends in checkOverComplete's else branch.
     */
    public int[][] savedBowlerStats = new int[15][11];
    public int[][] batterStats = new int[15][batterStatCount];
    public int[][] bowlerStats = new int[15][bowlerStatCount];
    public static byte gameMode = 0;
    public static int menuChoice = -1;
    public static int teamIndex = 0;
    public static byte[] ballFlags = new byte[3];
    public static int targetRow = 0;
    public static int targetCol = 0;
    public static int backCursor = 0;
    public static int extrasLegByes = 0;
    public static int byeCount = 0;
    public static int extrasNoBalls = 0;
    public static int boundaryRunsCount = 0;
    public static int currentRange = -1;
    public static int ballStartX = 0;
    public static int ballStartY = 0;
    public boolean bowlingComplete = false;
    public int ballsInOver = 0;
    public boolean ballInPlay = false;
    public int catchTimer = 0;
    public boolean ballBounce = false;
    public boolean ballDelivered = false;
    public int angleOffset = 0;
    public int batsmanX = 124;
    public int batsmanY = 120;
    public int bowlerX = 190;
    public int bowlerY = 260;
    public int bowlerAnim = 22;
    public boolean gameOver;
    public int ballLength = 0;
    public int ballSpeed2 = 0;
    public boolean ballCaught = false;
    public boolean shotMissed = false;
    public boolean celebrateInReplay = false;
    /**
     * Thresholds for batterFatigueLevel: a column 9 value of at least 70 gives level 0, from 60 to
     * 69 gives 1, below 60 gives 2; slot 2 is not read by the shown code.
     */
    public int[] distanceTable = {70, 60, 42};
    public boolean isReplaying;
    public boolean autoReplay = false;
    public boolean isBowled = false;
    public boolean active = true;
    public int ballVelY;
    public int currentAngle;
    public int autoTargetX;
    public boolean ballBowled;
    public boolean isLbwOut;
    /**
     * Row 2 describes the batter and row 6 the bowler, with x in column 1 and y in column 2;
     * column 3 of several rows holds animation state, and actionGrid[3][3] being non-zero is what
     * lets checkFielderCatch run.
     */
    public int[][] actionGrid;
    /**
     * One row per fielder: columns 0 and 1 are the position in fixed point shifted left by 12, 2
     * is an activated flag, 5 the angle from the centre, 6 the run direction (0, 1 or 2), 7 the
     * starting angle, and 11 that angle stepped one degree in the run direction.
     */
    public int[][] activeBallTable = new int[11][12];
    public int fielderCount = 9;
    public static int totalOvers = 5;
    public boolean hasExtra;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte bowlerIndex = 0;
    public byte ballRuns = 0;
    public boolean ballOutOfGround;
    public boolean catchTaken;
    public byte oversCompleted = 0;
    public int animState2 = 0;
    public boolean isShotPlayed = false;
    public static int cameraOffsetX = 0;
    public static int cameraOffsetY = 0;
    public boolean shotConnected;
    public int hitPower;
    public boolean isEdge;
    public boolean freeHitFlag;
    public boolean isMoveNeeded;
    public boolean ballHit;
    public boolean catchAttempted;
    public boolean fieldSetupDone;
    public int ballTimer = 0;
    public int ballTargetX;
    public int ballTargetY;
    public int ballEndX;
    public int ballEndY;
    public boolean canBat = true;
    public int activeFielder = -1;
    public int fielderScanCount = 0;
    public static boolean ballStopped = false;
    public boolean bouncedOnce;
    public boolean isFoul;
    public boolean ballBowled2;
    public boolean ballDropped;
    public int fielderPhase;
    public int cameraX;
    public int cameraY = 0;
    public boolean isCurveBall;
    public static boolean hawkEyeShown = false;
    public int homeCursorX = 120;
    public int homeCursorY = 136;
    /**
     * Field initializers run in declaration order, so bowlerType is read at construction and
     * homeCursorX is already 120 when the aim and batter base fields copy it below.
     */
    public int ballX3 = BALL_START_POSITIONS[CricketMatch.bowlerType][0];
    public int ballY2 = BALL_START_POSITIONS[CricketMatch.bowlerType][1];
    public int aimX = homeCursorX;
    public int aimY = homeCursorY;
    public int batterBaseX = homeCursorX;
    public int batterBaseY = homeCursorY;
    public int batterOffsetX = 0;
    public int batterOffsetY = 0;
    public int bowlingSpeed = 0;
    public int ballTravel = 320;
    public boolean ballsInPlay;
    public boolean isLocked;
    public int bounceCount = 0;
    public int arcIndexA = 0;
    public int aimIndex = 0;
    public int soundRepeat = 3;
    public int playerTurn = 0;
    public int ballTimerTick = 0;
    public int deliveryTick = 0;
    public int ballSpeedIndex;
    public boolean ballSwing;
    public int ballSpin2;
    public boolean isSpinChange;
    public int fielderCatchIndex = 0;
    public int fieldSetIndex = 0;
    public int ballPhase = 0;
    public boolean strokeStarted = false;
    private int centerX = 0;
    private int centerY = 0;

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
                showMessage("  $$$$$$$$$$$$$$$$$$$$$$$$$$$  " + currentShot);
                // Column 2 of batterStats is 0 or 1 and mirrors which slot (16 or 26) each case
                // uses, so the two branches swap animations for the same targetCol and spin.
                if (this.batterStats[this.strikerIndex][2] == 1) {
                    if ((targetCol == 2) && (this.ballSpin == 5)) {
                        this.buttons[0][0].setAnimation(SHOT_FRAMES[16][0]);
                    }
                    if ((targetCol == 0) && (this.ballSpin == 3)) {
                        this.buttons[0][0].setAnimation(SHOT_FRAMES[26][0]);
                    }
                    this.freeHitFlag = true;
                }
                if (this.batterStats[this.strikerIndex][2] == 0) {
                    showMessage(" batsmanTwoStepBehindbatsmanTwoStepBehind " + this.ballSpin);
                    if (targetCol == 2) {
                        if ((targetRow > 0) && (this.ballSpin2 > 3)) {
                            this.buttons[0][0].setAnimation(SHOT_FRAMES[26][0]);
                        } else {
                            if ((targetRow == 0) && (this.ballSpin == 5)) {
                                // When targetRow is 0 and ballSpin is 5, the step happens only
                                // when the random draw returns 0.
                                if (this.randomRange(0, 1) == 0) {
                                    this.buttons[0][0].setAnimation(SHOT_FRAMES[26][0]);
                                }
                            }
                        }
                    }
                    if ((targetCol == 0) && (this.ballSpin == 3)) {
                        this.buttons[0][0].setAnimation(SHOT_FRAMES[16][0]);
                    }
                    this.freeHitFlag = true;
                }
                break;
            case 0:
                if (this.batsmanRunning() && !this.autoReplay) {
                    // Moves only while the batter x stays more than 10 beyond CREASE_LIMITS[0][0]
                    // and the fielder zone is above 0; column 2 then decides between slot 16 and
                    // 17, and ballVelY records the same shot id.
                    if ((this.actionGrid[2][1] > CREASE_LIMITS[0][0] + 10) && (zone > 0)) {
                        if (this.batterStats[this.strikerIndex][2] == 0) {
                            currentShot = 16;
                        } else {
                            currentShot = 17;
                        }
                        this.ballVelY = currentShot;
                        this.buttons[0][0].setAnimation(SHOT_FRAMES[currentShot][0]);
                        this.scheduleNextScreen(11);

                    }
                }
                if (this.isRightPressed() && !this.autoReplay) {
                    // The matching bound on the other side is CREASE_LIMITS[0][0] + 53, with zone
                    // at most 2, so a batter already near either edge is not moved further.
                    if ((this.actionGrid[2][1] < CREASE_LIMITS[0][0] + 63 - 10) && (zone <= 2)) {
                        if (this.batterStats[this.strikerIndex][2] == 0) {
                            currentShot = 17;
                        } else {
                            currentShot = 16;
                        }
                        this.ballVelY = currentShot;
                        this.buttons[0][0].setAnimation(SHOT_FRAMES[currentShot][0]);
                        this.scheduleNextScreen(11);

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
            hideMessage(" AUTOREPLAY    MOVEBATSMAN ");
            if (this.batterStats[this.strikerIndex][2] == 0) {
                if (this.actionGrid[2][1] < this.autoTargetX) {
                    hideMessage(" RH 1");
                    slot = 17;
                    this.isMoveNeeded = true;
                }
                if (this.actionGrid[2][1] > this.autoTargetX) {
                    hideMessage(" RH 2");
                    slot = 16;
                    this.isMoveNeeded = true;
                }
            } else {
                if (this.actionGrid[2][1] < this.autoTargetX) {
                    hideMessage(" LH 1");
                    slot = 16;
                    this.isMoveNeeded = true;
                }
                if (this.actionGrid[2][1] > this.autoTargetX) {
                    hideMessage(" LH 2");
                    slot = 17;
                    this.isMoveNeeded = true;
                }
            }
            if (this.isMoveNeeded) {
                this.buttons[0][0].setAnimation(SHOT_FRAMES[slot][0]);
            }
            hideMessage(" AutoARbatsmanX  " + this.autoTargetX);
        } else {
            // Outside replay the current batter x is recorded every call, so the replay later has
            // a target to steer toward.
            this.autoTargetX = this.actionGrid[2][1];
        }
    }

    /**
     * Applies a delivery outcome code: it sets ballStats[4], and for most codes it sets animState2
     * and the matching sprite frame and adjusts bowler column 3. Code 4 and unknown codes do
     * nothing.
     */
    public void applyShot(int type) {
        switch (type) {
            case 1:
                controller.playSound(14);
                animState2 = 1;
                setSprite(10, 1, 1);
                this.isShotPlayed = true;
                showMessage("wideeeeeeeeeeeeeeeee");
                ballStats[4] = 1;
                this.bowlerStats[currentBowler][3]--;
                break;
            case 2:
                if (!this.autoReplay && this.catchAttempted) {
                    this.catchAttempted = false;
                    controller.playSound(10);
                }
                animState2 = 5;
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
                animState2 = 3;
                setSprite(10, 3, 3);
                this.isShotPlayed = true;
                ballStats[4] = 3;
                break;
            case 6:
                controller.playSound(8);
                animState2 = 4;
                setSprite(10, 4, 4);
                this.isShotPlayed = true;
                ballStats[4] = 4;
                break;
            case 7:
                animState2 = 7;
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
        showMessage("resetBowlerToNextBallState() 666666666666666666666666");

        this.isLocked = false;
        this.ballsInPlay = false;
        this.ballTravel = 320;
        this.hitPower = 0;
        this.isEdge = false;
        this.soundRepeat = 3;
        if (this.hasExtra) {
            // bowlingSpeed is drawn from a wider random range when hasExtra is set.
            this.bowlingSpeed = this.randomRange(0, 4);
        } else {
            this.bowlingSpeed = this.randomRange(0, 2);
        }
        // Because && binds tighter than ||, runs are tallied when neither replay flag is set, or
        // whenever isBowled is set. This happens before the per-ball fields below are cleared.
        if (!this.autoReplay && !this.isReplaying || this.isBowled) {
            hideMessage("here in get runs");
            this.scoreBallRuns();
            this.isBowled = false;
        }
        this.ballTimerTick = 0;
        if (!this.autoReplay) {
            this.ballBowled = false;
            this.isLbwOut = false;
        }
        this.controller.reset();
        this.bounceCount = 0;
        this.ballBounce = false;
        this.ballDelivered = false;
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
        this.ballSpin2 = 0;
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
        this.actionGrid[3][3] = 0;
        this.resetLastOut();
        this.ballX3 = BALL_START_POSITIONS[bowlerType][0];
        this.ballY2 = BALL_START_POSITIONS[bowlerType][1];
        showMessage(" Xfactor*** " + this.ballX3);
        this.actionGrid[4][3] = 0;
        this.actionGrid[2][3] = 0;
        this.actionGrid[6][3] = 0;
        // Restores batter (124, 120) and bowler (190, 260) to the same coordinates as the
        // batsmanX, batsmanY, bowlerX and bowlerY initial values, which are copied back from here
        // further down.
        this.actionGrid[2][1] = 124;
        this.actionGrid[2][2] = 120;
        this.actionGrid[6][1] = 190;
        this.actionGrid[6][2] = 260;
        if (!this.autoReplay) {
            currentShot = 0;
            this.buttons[0][0].setAnimation(SHOT_FRAMES[currentShot][0]);
        }
        if (this.autoReplay) {
            currentShot = 0;
            this.buttons[0][0].setAnimation(SHOT_FRAMES[currentShot][0]);
        }
        // Milestone celebration for fifty or hundred, once per batsman
        if ((this.batterStats[this.strikerIndex][12] >= 50) && (this.batterStats[this.strikerIndex][18] == 0) && (!this.autoReplay || this.celebrateInReplay)) {
            // The else chain plays at most one celebration per reset. A striker on 104 with
            // neither flag set gets the fifty celebration now (column 18), and the hundred
            // celebration fires on the next reset because column 18 is then 1.
            this.batterStats[this.strikerIndex][18] = 1;
            currentShot = 35;
            hideMessage(" STRIKER 50");
            // The celebration sets actionGrid[3][3] to 18, and a non-zero value there is what lets
            // checkFielderCatch proceed.
            this.actionGrid[2][3] = 14;
            this.actionGrid[4][3] = 4;
            this.actionGrid[3][3] = 18;
            this.buttons[0][0].setAnimation(SHOT_FRAMES[currentShot][0]);
        } else {
            if ((this.batterStats[this.strikerIndex][12] >= 100) && (this.batterStats[this.strikerIndex][19] == 0) && (!this.autoReplay || this.celebrateInReplay)) {
                this.batterStats[this.strikerIndex][19] = 1;
                currentShot = 35;
                hideMessage(" STRIKER 100");
                this.actionGrid[2][3] = 14;
                this.actionGrid[4][3] = 4;
                this.actionGrid[3][3] = 18;
                this.buttons[0][0].setAnimation(SHOT_FRAMES[currentShot][0]);
            } else {
                if ((this.batterStats[this.nonStrikerIndex][12] >= 50) && (this.batterStats[this.nonStrikerIndex][18] == 0) && (!this.autoReplay || this.celebrateInReplay)) {
                    this.batterStats[this.nonStrikerIndex][18] = 1;
                    currentShot = 35;
                    hideMessage(" Non STRIKER 50");
                    this.actionGrid[2][3] = 14;
                    this.actionGrid[4][3] = 4;
                    this.actionGrid[3][3] = 18;
                    this.buttons[0][0].setAnimation(SHOT_FRAMES[currentShot][0]);
                } else {
                    if ((this.batterStats[this.nonStrikerIndex][12] >= 100) && (this.batterStats[this.nonStrikerIndex][19] == 0) && (!this.autoReplay || this.celebrateInReplay)) {
                        this.batterStats[this.nonStrikerIndex][19] = 1;
                        currentShot = 35;
                        hideMessage(" Non STRIKER 100");
                        this.actionGrid[2][3] = 14;
                        this.actionGrid[4][3] = 4;
                        this.actionGrid[3][3] = 18;
                        this.buttons[0][0].setAnimation(SHOT_FRAMES[currentShot][0]);
                    }
                }
            }
        }
        this.buttons[0][1].setAnimation(29);
        // The bowler sprite returns to the first BOWLER_FRAMES frame for the current bowlerType,
        // matching the ball start position read from BALL_START_POSITIONS earlier.
        this.buttons[1][0].setAnimation(BOWLER_FRAMES[bowlerType][0]);
        this.actionGrid[1][3] = 0;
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
        this.batsmanX = 0;
        this.batsmanY = 0;
        // Batter and bowler positions are copied from actionGrid only after it was restored above,
        // so they always start each ball at the default coordinates.
        this.batsmanX = this.actionGrid[2][1];
        this.batsmanY = this.actionGrid[2][2];
        this.bowlerX = this.actionGrid[6][1];
        this.bowlerY = this.actionGrid[6][2];
        this.bowlerAnim = 22;
        this.gameOver = false;
        this.actionGrid[0][3] = 0;
        this.ballLength = BALL_LENGTHS[0];
        setSpriteAndReset(8, 0, 0);
        this.ballSpeed2 = 0;
        this.loadLaneTable();
        this.resetAnimation();
        this.ballCaught = false;

        this.ballInPlay = false;
        for (int i = 0; i < FIELD_PLACEMENTS[this.fieldSetIndex * 7 + this.ballPhase].length; i++) {
            ballFlags[i] = 0;
        }
        this.isInningsOver();
        System.out.println("STRIKING_BATSMAN playing " + this.strikerIndex);
        showMessage(" AUTOREPLAY " + this.autoReplay);
        // Over completion is not checked during auto replay, so a replayed ball cannot advance the
        // over count twice.
        if (!this.autoReplay) {
            this.checkOverComplete();
        }
        // At the end of the innings, state is saved through the tournament path when menuChoice is
        // 2, or through a slot when it is 1.
        if (this.isInningsOver()) {
            if (menuChoice == 2) {
                this.saveOrLoadTournament((byte) 1, (byte) 3);
            }
            if (menuChoice == 1) {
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
        // bowlerIndex reaches 10, or when the innings is already over.
        if ((this.batterStats[this.strikerIndex][15] == 1 || this.batterStats[this.nonStrikerIndex][15] == 1) && this.bowlerStats[currentBowler][11] != 6 || this.bowlerIndex == 10 || this.isInningsOver()) {
            SCREEN = 25;
        }
        if (this.batterStats[this.strikerIndex][15] != 1 && this.batterStats[this.nonStrikerIndex][15] != 1 || this.bowlerStats[currentBowler][11] != 6) {
            // Inside this branch column 11 being 6 already implies neither batter has column 15
            // set, so the test reduces to reaching the sixth ball.
            if ((this.batterStats[this.strikerIndex][15] != 1 || this.batterStats[this.nonStrikerIndex][15] != 1) && this.bowlerStats[currentBowler][11] == 6) {
                this.bowlerStats[currentBowler][12]++;
                this.bowlerStats[currentBowler][11] = 0;
                this.bowlerStats[currentBowler][19] = 0;
                showMessage("OVER COMPLETE here ");
                // oversCompleted is compared with totalOvers just below.
                this.oversCompleted++;
                lastOverBowler = currentBowler;
                if (gameMode == 0) {
                    this.changeStrike();
                }
                this.endOver();
                this.isInningsOver();
                if (this.oversCompleted != totalOvers && !this.isInningsOver()) {
                    SCREEN = 26;
                } else {
                    SCREEN = 25;
                }
                SCREEN = 54;
                SCREEN = 49;
                this.resetHawkEye();
                hideMessage("  INIT HAWK->EYE2  ");
                this.scheduleNextScreen(112);
            }
        } else {
            // Reached when the sixth ball comes with a batter's column 15 set. It closes the over
            // the same way and also restores bowler column 3 from savedBowlerStats.
            this.bowlerStats[currentBowler][12]++;
            this.bowlerStats[currentBowler][11] = 0;
            this.bowlerStats[currentBowler][19] = 0;
            this.oversCompleted++;
            lastOverBowler = currentBowler;
            if (gameMode == 0) {
                this.changeStrike();
            }
            this.endOver();
            this.isInningsOver();
            SCREEN = 25;
            this.bowlerStats[currentBowler][3] = this.savedBowlerStats[currentBowler][3];
            SCREEN = 54;
            SCREEN = 49;
            this.resetHawkEye();
            this.scheduleNextScreen(112);
        }
        if (this.isInningsOver()) {
            if (menuChoice == 2) {
                this.saveOrLoadTournament((byte) 1, (byte) 3);
            }
            if (menuChoice == 1) {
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
        assets.finished = false;
        assets.visible = true;
        if (!assets.keepTrack) {
            hideMessage(" RESET ONE ????????????????????????%%%%% ");
            assets.pointCount = 0;
        }
        assets.paused = false;
        assets.zoomed = false;
        assets.closing = false;
        assets.init();
    }

    /**
     * Turns the current aim point and spin into one HawkEye track point. With the home aim (120,
     * 136), x becomes (120 - 116) * 3 = 12 and y becomes 155 + (112 - 136) = 131.
     */
    public void populateHawkEyeParameters() {
        int tempCursorY = 155 + (112 - this.aimY);
        int tempCursorX = (this.aimX - 116) * 3;
        int tempBallSpin;
        // The spin is ballSpin2 / 4 with integer division, so ballSpin2 of 10 gives 2. It is
        // negated when above the bowler profile's column 4, zero when equal, and kept positive
        // when below.
        if (this.ballSpin2 / 4 > BOWLER_PROFILES[bowlerProfile][4]) {
            tempBallSpin = -1 * (this.ballSpin2 / 4);
        } else if (this.ballSpin2 / 4 == BOWLER_PROFILES[bowlerProfile][4]) {
            tempBallSpin = 0;
        } else {
            tempBallSpin = this.ballSpin2 / 4;
        }
        // A negative count is clamped to 0 so the write below starts at the first slot; each call
        // then appends one point and advances the count.
        if (assets.pointCount < 0) {
            assets.pointCount = 0;
        }
        assets.trackPoints[assets.pointCount][0] = tempCursorX;
        assets.trackPoints[assets.pointCount][1] = tempCursorY;
        assets.trackPoints[assets.pointCount][2] = 0;
        assets.trackPoints[assets.pointCount][3] = tempBallSpin;
        assets.trackPoints[assets.pointCount][4] = 0;
        hideMessage("populateHawkEyeParameters   cursorX  " + this.aimX + " cursorY " + this.aimY
                + " i " + assets.pointCount + "  tempCursorY  " + tempCursorY + " tempCursorX " + tempCursorX
                + " tempBallSpin  " + tempBallSpin);
        assets.pointCount++;
    }

    /**
     * Lists the shot ids for which computeBallAngle returns 0 instead of a directed angle,
     * including 0 (set on every reset) and the sidestep slots 16 and 17.
     */
    public boolean isSpecialState() {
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
        if (this.isSpecialState()) {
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
     * returned. Shots whose SHOT_DIRECTIONS column 1 is 1 return 50 or 145 for bowlerType 2 (40 or
     * 135 otherwise), depending on whether targetCol is above 1; every other shot returns the
     * angle itself.
     */
    public int computeBallSpeed() {
        int speed = 0;
        int i = 0;
        int angle = this.computeBallAngle();
        if (SHOT_DIRECTIONS[currentShot][1] == 1) {
            if (bowlerType == 2) {
                if (targetCol > 1) {
                    i = SHOT_DIRECTIONS[currentShot][0];
                    speed = 50 * 1;
                } else {
                    if (targetCol <= 1) {
                        i = SHOT_DIRECTIONS[currentShot][0];
                        speed = 145;
                    }
                }
            } else {
                if (targetCol > 1) {
                    i = SHOT_DIRECTIONS[currentShot][0];
                    speed = 40 * 1;
                } else {
                    if (targetCol <= 1) {
                        i = SHOT_DIRECTIONS[currentShot][0];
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
            this.activeBallTable[i][5] = this.getAngle(this.centerX, this.centerY, this.activeBallTable[i][0] >> 12, this.activeBallTable[i][1] >> 12);
        }
    }

    /**
     * Picks the fielders who chase a struck ball: it projects a point 900 units along the shot
     * angle from the ball's screen position, takes that point's angle from the centre, and
     * activates every fielder whose stored angle lies within 46 degrees of it. If none does, it
     * widens the window to 91 degrees.
     */
    private void checkFielderCatch() {
        // actionGrid[3][3] is 0 after every reset and becomes non-zero only once an animation sets
        // it, so no fielder is chosen before then.
        if (this.actionGrid[3][3] == 0) {
            return;
        }
        this.canBat = false;
        this.fielderScanCount = 0;
        //  Get the direction of the ball.
        int angle = this.computeBallAngle();
        System.out.println(" BALL ANGLE **********************************************" + angle);
        this.activeFielder = -1;

        // Screen position is cameraOffset plus world position minus camera position;
        // setFielderDirection and moveFielder use the same conversion.
        this.ballTargetX = cameraOffsetX + (this.ballX3 - this.cameraX);
        this.ballTargetY = cameraOffsetY + (this.ballY2 - this.cameraY);
        int endX = cameraOffsetX + (this.ballX3 - this.cameraX) + this.getCos(900, angle);
        int endY = cameraOffsetY + (this.ballY2 - this.cameraY) + this.getSin(900, angle);
        this.ballEndX = endX;
        this.ballEndY = endY;

        int targetAngle = this.getAngle(this.centerX, this.centerY, endX, endY);

        int i = 0;
        int activated = 0;
        //  FIRST ATTEMPT.
        this.fielderCount = 9;
        for (i = 0; i < this.fielderCount; i++) {
            int sliceAngle = this.activeBallTable[i][5];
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
                this.activeBallTable[i][2] = 1;
                this.activeBallTable[i][7] = this.activeBallTable[i][5];
                this.setFielderDirection(angle, i);
                if (this.activeBallTable[i][6] == 1) {
                    // Column 11 starts one degree from the starting angle in the run direction,
                    // wrapping between 0 and 359, so the first step of movement is always one
                    // degree.
                    this.activeBallTable[i][11] = this.activeBallTable[i][7] - 1;
                    if (this.activeBallTable[i][11] < 0) {
                        this.activeBallTable[i][11] = 359;
                    }
                } else {
                    this.activeBallTable[i][11] = this.activeBallTable[i][7] + 1;
                    if (this.activeBallTable[i][11] > 359) {
                        this.activeBallTable[i][11] = 0;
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
                int diff = targetAngle - this.activeBallTable[i][5];
                if ((diff < 92) && (diff > -92)) {
                    this.activeFielder = i;
                    this.setFielderDirection(angle, i);
                    this.activeBallTable[i][2] = 1;
                    this.activeBallTable[i][7] = this.activeBallTable[i][5];
                    if (this.activeBallTable[i][6] == 1) {
                        this.activeBallTable[i][11] = this.activeBallTable[i][7] - 1;
                        if (this.activeBallTable[i][11] < 0) {
                            this.activeBallTable[i][11] = 359;
                        }
                    } else {
                        this.activeBallTable[i][11] = this.activeBallTable[i][7] + 1;
                        if (this.activeBallTable[i][11] > 359) {
                            this.activeBallTable[i][11] = 0;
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
        this.ballTargetX = cameraOffsetX + (this.ballX3 - this.cameraX);
        this.ballTargetY = cameraOffsetY + (this.ballY2 - this.cameraY);
        //  Angle of fielder from the ball.
        int fielderAngle = this.getAngle(this.ballTargetX, this.ballTargetY, this.activeBallTable[index][0] >> 12, this.activeBallTable[index][1] >> 12);
        if (ballAngle > fielderAngle) {
            this.activeBallTable[index][6] = 2;
        } else {
            this.activeBallTable[index][6] = 1;
        }
        //  Fine Adjustment
        if ((ballAngle > 314) && (fielderAngle < 46)) {
            this.activeBallTable[index][6] = 1;
        }
        if ((ballAngle < 46) && (fielderAngle > 270)) {
            this.activeBallTable[index][6] = 2;
        }
        int diff = Math.abs(ballAngle - fielderAngle);
        if (((ballAngle < 5) && (diff < 3)) || (ballAngle == fielderAngle)) {
            this.activeBallTable[index][6] = 0;
        }
    }

    /**
     * Places the fielder at the given angle around the ball's screen position while keeping its
     * current distance from the ball, and stores the result back in 12-bit fixed point. It does
     * nothing while overlapsScreen reports the 30 by 75 box that rises 75 above the fielder's y.
     */
    private void moveFielder(int index, int angle) {
        if (overlapsScreen((this.activeBallTable[index][0] >> 12), (this.activeBallTable[index][1] >> 12) - 75, 30, 75)) {
            return;
        }
        int cx = cameraOffsetX + (this.ballX3 - this.cameraX);
        int cy = cameraOffsetY + (this.ballY2 - this.cameraY);
        int dist = this.distanceBetween(cx, cy, this.activeBallTable[index][0] >> 12, this.activeBallTable[index][1] >> 12);
        int newX = cx + this.getCos(dist, angle);
        int newY = cy + this.getSin(dist, angle);
        this.activeBallTable[index][0] = newX << 12;
        this.activeBallTable[index][1] = newY << 12;
    }

    private void updateFielderState(int index) {
        switch (this.activeBallTable[index][3]) {
            default:
                return;
        }
    }
}
