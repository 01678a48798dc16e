/*
 * Simulates the fielding side of a cricket delivery: after the ball is struck, eleven fielders
 * held in 20.12 fixed point chase it, dive, catch or gather it, and throw it back at the stumps.
 * updateFielders runs once per tick as a state machine on fielders[i][2]. It calls the smaller
 * helpers to move, pose and reset fielders and to test contact with the ball and the stumps. All
 * of them share the camera statics, the ball's screen point (ballX - ballShiftX, ballY -
 * ballShiftY) and the layout rows chosen by fieldSetup. resetForBall prepares that state before
 * each ball, and computeThrow turns a gathered ball into a precomputed throw and camera pan.
 */
import javax.microedition.lcdui.Image;

public class CricketMatch extends BaseCanvas implements GameData {
    public GameController controller;
    public static int SCREEN = 0;
    public static Image ballImage;
    public static int ballCount;
    public static boolean ballHit;
    public static int frameTick = 0;
    private Sprite2[] batterSprites;
    private Sprite2[] actorSprites;
    private Sprite2[] bowlerSprites;
    private Sprite2[] ballSprites;
    public Sprite3[][] spriteGroups;
    public Sprite3[] fielderSprites = new Sprite3[11];
    /**
     * Per-delivery ball figures; only entry 0 is read here, doubled in checkDive as the reach used
     * to decide whether a fielder dives.
     */
    public int[] ballStats = new int[7];
    /**
     * Ball height per animation frame for three trajectories, read as
     * ballHeights[trajectoryIndex][ballFrame]; the catch test treats values strictly between -80
     * and -20 as catchable and values above -20 as low enough to gather.
     */
    public int[][] ballHeights = new int[3][10];
    public static int stumpIndex = 0;
    public static int currentBowler = 0;
    public int homeTeam = 0;
    public int awayTeam = 1;
    public int[][] batterStats = new int[15][batStatCount];
    public int[][] bowlerStats = new int[15][bowlStatCount];
    public static byte gameMode = 0;
    public static int ballCounter = 0;
    public static int trajectoryIndex = 0;
    /**
     * Stump offsets per stumpIndex, added to the pitch origin (pitchCenterX - 120, pitchCenterY -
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
    public int[][] actionGrid;
    private byte fieldSetup = 0;
    /**
     * Eight setups of nine rows each; fieldSetup * 9 picks the first row, so setup 2 uses rows 18
     * to 26. Columns 0 and 1 hold a fixed-point home and column 4 a base animation, to which 1 to
     * 5 are added for the orbit, run, second orbit, dive or pickup, and catch poses.
     */
    public int[][] fieldLayouts = new int[72][12];
    // Per fielder: [0],[1] position in 20.12 fixed point, [2] state, [4] animation
    public int[][] fielders = new int[11][12];
    /**
     * Only the first nine rows take part in chasing and catching; rows 9 and 10 are posed at the
     * stumps instead.
     */
    public int fielderCount = 9;
    private int fielderAnimSpeed = 0;
    public boolean menuDemo;
    public byte strikerIndex = 0;
    public byte wicketCount = 0;
    public int targetOffsetY = 0;
    public int outType = 0;
    public boolean wicketFallen = false;
    public static int cameraX = 0;
    public static int cameraY = 0;
    public boolean noBall;
    public boolean freeHit;
    public long throwDistance = 0L;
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
    /**
     * Taken from START_POSITIONS using whatever value the static stumpIndex holds when the object
     * is built.
     */
    public int ballX = GameData.START_POSITIONS[CricketMatch.stumpIndex][0];
    public int ballY = GameData.START_POSITIONS[CricketMatch.stumpIndex][1];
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
    private int pitchCenterX = 0;
    private int pitchCenterY = 0;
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
        int ballDistance = distance(pitchCenterX, pitchCenterY, cameraX + (ballX - ballShiftX), cameraY + (ballY - ballShiftY));
        updateBallPosition();
        int ballAngle = angleBetween(hitOriginX, hitOriginY, cameraX + (ballX - ballShiftX), cameraY + (ballY - ballShiftY));
        fieldingTicks++;
        int layoutBase = fieldSetup * 9;
        // Walk-back: once resetTicks passes 60, tick 61 chooses each fielder's facing pose, and
        // tick 65 sets the team animations on spriteGroups[22] and sets resetPhase to 1. Every
        // tick after that steps fielders toward their layout homes.
        if (resetPhase != -1) {
            resetTicks++;
            resetTicks = 0;
            if (resetTicks > 60) {
                for (int i = 0; i < fielders.length; i++) {
                    if (resetTicks == 61) {
                        setReturnPose(i);
                    } else {
                        if (resetTicks == 65) {
                            spriteGroups[22][1].setAnimation(0 + homeTeam);
                            spriteGroups[22][2].setAnimation(0 + awayTeam);
                            resetPhase = 1;
                        }
                        // Only fielders not already exactly on their home move; snapping onto the
                        // fixed-point home once within 9 units makes this equality hold and stops
                        // further movement.
                        if (fielders[i][0] != fieldLayouts[layoutBase + i][0] || fielders[i][1] != fieldLayouts[layoutBase + i][1]) {
                            int moveAngle = angleBetween(fielders[i][0] >> 12, fielders[i][1] >> 12, fieldLayouts[i][0] >> 12, fieldLayouts[i][1] >> 12);
                            int targetX = fieldLayouts[layoutBase + i][0] >> 12;
                            int targetY = fieldLayouts[layoutBase + i][1] >> 12;
                            // Rows 9 and 10 head for the stumps at stumpIndex and the
                            // END_OFFSETS[0] spot instead, both measured from the pitch origin.
                            if (i == 9) {
                                targetX = pitchCenterX - 120 + stumpPositions[stumpIndex][0];
                                targetY = pitchCenterY - 160 + stumpPositions[stumpIndex][1];
                                moveAngle = angleBetween(fielders[i][0] >> 12, fielders[i][1] >> 12, targetX, targetY);
                            } else if (i == 10) {
                                targetX = pitchCenterX - 120 + GameData.END_OFFSETS[0][0];
                                targetY = pitchCenterY - 160 + GameData.END_OFFSETS[0][1];
                                moveAngle = angleBetween(fielders[i][0] >> 12, fielders[i][1] >> 12, targetX, targetY);
                            }
                            fielders[i][0] += cosOffset(step, moveAngle);
                            fielders[i][1] += sinOffset(step, moveAngle);
                            if (distance(fielders[i][0] >> 12, fielders[i][1] >> 12, targetX, targetY) < 9) {
                                fielders[i][0] = fieldLayouts[layoutBase + i][0];
                                fielders[i][1] = fieldLayouts[layoutBase + i][1];
                                fielderArrived(i);
                            }
                        }
                    }
                }
            }
        }
        // Chase loop over the first nine fielders only.
        fielderCount = 9;
        for (int i = 0; i < fielderCount; i++) {
            fielderSprites[i].setFrameDelay(fielderAnimSpeed);
            switch (fielders[i][2]) {
                case 1:
                    {
                        // Direction is chosen on tick 3, or on tick 10 when the ball's bearing
                        // lies within 10 degrees of 0, such as 355 or 5.
                        if (fieldingTicks == 3 || (ballAngle > 350 || ballAngle < 10) && fieldingTicks == 10) {
                            chooseDirection(ballAngle, i);
                        }
                        // The fielder gives up when the ball is more than 30 units farther from
                        // the pitch centre than the fielder is, going back to its idle animation
                        // and state 0.
                        if (ballDistance > distance(pitchCenterX, pitchCenterY, fielders[i][0] >> 12, fielders[i][1] >> 12) + 30) {
                            fielders[i][4] = fieldLayouts[layoutBase + i][4];
                            fielderSprites[i].setAnimation(fielders[i][4]);
                            fielders[i][2] = 0;
                            break;
                        }
                        int fielderAngle = angleBetween(hitOriginX, hitOriginY, fielders[i][0] >> 12, fielders[i][1] >> 12);
                        int centerAngle = angleBetween(pitchCenterX, pitchCenterY, fielders[i][0] >> 12, fielders[i][1] >> 12);
                        // When the fielder's actual angle from the centre equals the target in
                        // column 7 or the next one in column 11, column 5 records it; the orbit
                        // code below only advances the target after that match.
                        if (centerAngle == fielders[i][7]) {
                            fielders[i][5] = fielders[i][7];
                        } else if (centerAngle == fielders[i][11]) {
                            fielders[i][5] = fielders[i][11];
                            fielders[i][7] = fielders[i][11];
                        }
                        Math.abs(fielderAngle - ballAngle);
                        angleBetween(hitOriginX, hitOriginY, cameraX + (ballX - ballShiftX), cameraY + (ballY + ballHeights[trajectoryIndex][ballFrame] - ballShiftY));
                        // While the fielder's bearing from hitOrigin differs from the ball's, it
                        // orbits the pitch centre at its current radius: direction 1 lowers the
                        // angle and direction 2 raises it. With direction 0 or matching bearings
                        // it runs straight at the ball.
                        if (fielderAngle != ballAngle) {
                            if (fielders[i][6] == 1) {
                                if (fielders[i][4] != fieldLayouts[layoutBase + i][4] + 1) {
                                    fielders[i][4] = fieldLayouts[layoutBase + i][4] + 1;
                                    fielderSprites[i].setAnimation(fielders[i][4]);
                                    restartAnimation(i);
                                }
                                if (fielders[i][5] == fielders[i][7]) {
                                    // Lowering wraps below 0 to 359, and a target of 269 is moved
                                    // on to 268.
                                    fielders[i][7]--;
                                    if (fielders[i][7] == 269) {
                                        fielders[i][7] = 268;
                                    }
                                    if (fielders[i][7] < 0) {
                                        fielders[i][7] = 359;
                                    }
                                    int radius = distance(pitchCenterX, pitchCenterY, fielders[i][0] >> 12, fielders[i][1] >> 12);
                                    // The addition binds tighter than the shift, so the whole
                                    // pixel point is converted to fixed point; centre 100 plus
                                    // offset 20 gives 120 << 12 = 491520.
                                    fielders[i][8] = pitchCenterX + cosOffset(radius, fielders[i][7]) << 12;
                                    fielders[i][9] = pitchCenterY + sinOffset(radius, fielders[i][7]) << 12;
                                    // If the fielder is still off the target angle, the target
                                    // moves one more degree so the waypoint keeps leading it.
                                    if (angleBetween(pitchCenterX, pitchCenterY, fielders[i][0] >> 12, fielders[i][1] >> 12) != fielders[i][7]) {
                                        fielders[i][7]--;
                                        if (fielders[i][7] == 269) {
                                            fielders[i][7] = 268;
                                        }
                                        if (fielders[i][7] < 0) {
                                            fielders[i][7] = 359;
                                        }
                                        fielders[i][8] = pitchCenterX + cosOffset(radius, fielders[i][7]) << 12;
                                        fielders[i][9] = pitchCenterY + sinOffset(radius, fielders[i][7]) << 12;
                                    }
                                    // The final waypoint is placed one degree further on,
                                    // overriding the two computed above, and that degree is
                                    // remembered in column 11.
                                    int nextAngle = fielders[i][7] - 1;
                                    if (nextAngle < 0) {
                                        nextAngle = 359;
                                    }
                                    fielders[i][11] = nextAngle;
                                    fielders[i][8] = pitchCenterX + cosOffset(radius, nextAngle) << 12;
                                    fielders[i][9] = pitchCenterY + sinOffset(radius, nextAngle) << 12;
                                }
                            } else if (fielders[i][6] == 2) {
                                if (fielders[i][4] != fieldLayouts[layoutBase + i][4] + 3) {
                                    fielders[i][4] = fieldLayouts[layoutBase + i][4] + 3;
                                    fielderSprites[i].setAnimation(fielders[i][4]);
                                    restartAnimation(i);
                                }
                                // Mirror of direction 1: the angle rises by one, wrapping 360 to 0
                                // with no skipped value.
                                if (fielders[i][5] == fielders[i][7]) {
                                    int angleStep = 1;
                                    fielders[i][7] += angleStep;
                                    if (fielders[i][7] > 359) {
                                        fielders[i][7] = 0;
                                    }
                                    int nextAngle = fielders[i][7] + 1;
                                    if (nextAngle > 359) {
                                        nextAngle = 0;
                                    }
                                    fielders[i][11] = nextAngle;
                                    int radius = distance(pitchCenterX, pitchCenterY, fielders[i][0] >> 12, fielders[i][1] >> 12);
                                    fielders[i][8] = pitchCenterX + cosOffset(radius, fielders[i][7]) << 12;
                                    fielders[i][9] = pitchCenterY + sinOffset(radius, fielders[i][7]) << 12;
                                    if (angleBetween(pitchCenterX, pitchCenterY, fielders[i][0] >> 12, fielders[i][1] >> 12) != fielders[i][7]) {
                                        fielders[i][7] += angleStep;
                                        if (fielders[i][7] > 359) {
                                            fielders[i][7] = 0;
                                        }
                                        nextAngle = fielders[i][7] + 1;
                                        if (nextAngle > 359) {
                                            nextAngle = 0;
                                        }
                                        fielders[i][11] = nextAngle;
                                        fielders[i][8] = pitchCenterX + cosOffset(radius, fielders[i][7]) << 12;
                                        fielders[i][9] = pitchCenterY + sinOffset(radius, fielders[i][7]) << 12;
                                    }
                                    fielders[i][8] = pitchCenterX + cosOffset(radius, nextAngle) << 12;
                                    fielders[i][9] = pitchCenterY + sinOffset(radius, nextAngle) << 12;
                                }
                            }
                            // Any orbiting fielder steps 8 units toward its waypoint.
                            if (fielders[i][6] != 0) {
                                int moveAngle = angleBetween(fielders[i][0] >> 12, fielders[i][1] >> 12, fielders[i][8] >> 12, fielders[i][9] >> 12);
                                fielders[i][0] += cosOffset(step, moveAngle);
                                fielders[i][1] += sinOffset(step, moveAngle);
                                int newAngle = angleBetween(hitOriginX, hitOriginY, fielders[i][0] >> 12, fielders[i][1] >> 12);
                                // After tick 3 the orbit stops once the fielder passes the ball's
                                // bearing, and the extra clause handles the wrap at 0. For
                                // direction 1 with the ball at 350 and the fielder at 20, 20 <
                                // 350, but the ball is above 314 and the fielder below 46, so
                                // orbiting continues.
                                if (fieldingTicks > 3) {
                                    if (fielders[i][6] == 1 && newAngle < ballAngle && (ballAngle <= 314 || newAngle >= 46)) {
                                        fielders[i][6] = 0;
                                    }
                                    // For direction 2 with the ball at 10 and the fielder at 340,
                                    // 340 > 10, but the ball is below 46 and the fielder above
                                    // 314, so orbiting continues.
                                    if (fielders[i][6] == 2 && newAngle > ballAngle && (ballAngle >= 46 || newAngle <= 314)) {
                                        fielders[i][6] = 0;
                                    }
                                }
                            } else {
                                // Runs at the ball only while the height entry is above -50 and
                                // the fielder is not already in the +4 pose; checkDive may then
                                // switch it to that pose.
                                if (fielders[i][4] != fieldLayouts[layoutBase + i][4] + 4 && ballHeights[trajectoryIndex][ballFrame] > -50) {
                                    runTowardBall(i);
                                    checkDive(ballAngle, i);
                                }
                                chaseBall(i, ballAngle);
                                // Other chasers in this fielder's zone drop back to idle, so this
                                // one keeps the chase alone.
                                resetFieldersInZone(i, true);
                            }
                        } else {
                            if (fielders[i][4] != fieldLayouts[layoutBase + i][4] + 4 && ballHeights[trajectoryIndex][ballFrame] > -50) {
                                runTowardBall(i);
                                checkDive(ballAngle, i);
                            }
                            fielders[i][6] = 0;
                            chaseBall(i, ballAngle);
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
                            if (ballHeights[trajectoryIndex][ballFrame] > catchLow && ballHeights[trajectoryIndex][ballFrame] < catchHigh) {
                                if (!replaying) {
                                    catchState = 3;
                                }
                                // State 4 marks the catcher; every other fielder returns to idle.
                                fielders[i][2] = 4;
                                fielders[i][4] = fieldLayouts[layoutBase + i][4] + 5;
                                fielderSprites[i].setAnimation(fielders[i][4]);
                                resetOtherFielders(i);
                                restartAnimation(i);
                                actionGrid[3][3] = 9;
                                // A catch off a fair ball is out. The wicket, batter columns 15
                                // and 17, bowler column 16, and versusWickets in gameMode 1 are
                                // counted only outside replays, so replaying never counts the
                                // wicket twice.
                                if (!noBall && !freeHit) {
                                    controller.handleEvent(8);
                                    outType = 2;
                                    wicketFallen = true;
                                    scheduleEvent(10, 2, 2);
                                    if (actionGrid[3][3] != 7 && !replaying) {
                                        wicketCount++;
                                        if (gameMode == 1) {
                                            versusWickets++;
                                        }
                                        batterStats[strikerIndex][15] = 1;
                                        batterStats[strikerIndex][17] = 1;
                                        bowlerStats[currentBowler][16]++;
                                        log(new StringBuffer("NO_OF_WICKETS").append(wicketCount).toString());
                                    }
                                    break;
                                }
                                if (!noBall && !freeHit) {
                                    break;
                                }
                                // On a no-ball or free hit the catch is not out: the fielder
                                // enters state 3 to throw, and throwStarted is cleared so case 3
                                // computes a fresh throw.
                                fielders[i][2] = 3;
                                throwStarted = false;
                                fielders[i][4] = fieldLayouts[layoutBase + i][4] + 4;
                                fielderSprites[i].setAnimation(fielders[i][4]);
                                restartAnimation(i);
                                actionGrid[3][3] = 9;
                                log("here in action");
                                break;
                            }
                            // A ball touched too high to catch but above stopLow is gathered: the
                            // fielder takes the +4 pose, which doubles as the throw animation that
                            // case 3 watches.
                            if (ballHeights[trajectoryIndex][ballFrame] > stopLow) {
                                throwStarted = false;
                                fielders[i][2] = 3;
                                if (fielders[i][4] != fieldLayouts[layoutBase + i][4] + 4) {
                                    fielders[i][4] = fieldLayouts[layoutBase + i][4] + 4;
                                    fielderSprites[i].setAnimation(fielders[i][4]);
                                    restartAnimation(i);
                                }
                                resetOtherFielders(i);
                                actionGrid[3][3] = 9;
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
                        int stumpsX = pitchCenterX - 120 + stumpPositions[stumpIndex][0];
                        int stumpsY = pitchCenterY - 160 + stumpPositions[stumpIndex][1] + targetOffsetY;
                        throwAngle = angleBetween(fielders[i][0] >> 12, fielders[i][1] >> 12, stumpsX, stumpsY);
                        throwDistance = measureDistance(fielders[i][0] >> 12, fielders[i][1] >> 12, stumpsX, stumpsY);
                        int throwLength = distance(fielders[i][0] >> 12, fielders[i][1] >> 12, stumpsX, stumpsY);
                        int aimX = (fielders[i][0] >> 12) + cosOffset(throwLength, throwAngle);
                        int aimY = (fielders[i][1] >> 12) + sinOffset(throwLength, throwAngle);
                        // Aim points one degree either side of throwAngle at the full throw
                        // length, compared with the straight aim below.
                        int rightX = (fielders[i][0] >> 12) + cosOffset(throwLength, throwAngle + 1);
                        int rightY = (fielders[i][1] >> 12) + sinOffset(throwLength, throwAngle + 1);
                        int leftX = (fielders[i][0] >> 12) + cosOffset(throwLength, throwAngle - 1);
                        int leftY = (fielders[i][1] >> 12) + sinOffset(throwLength, throwAngle - 1);
                        // Entries 0 and 1 are offsets from the stumps point and 2 and 3 the width
                        // and height, matching the pointInRect calls below.
                        int[] stumpsBox = new int[5];
                        spriteGroups[8][0].getCollisionBox(stumpsBox, 0);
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
                        // actionGrid[3][3] becomes 10.
                        computeThrow(0, 0);
                        actionGrid[3][3] = 10;
                        fielders[i][2] = 0;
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
        int reachX = cosOffset(ballStats[0] * 2, angle);
        int reachY = sinOffset(ballStats[0] * 2, angle);
        int worldBallX = cameraX + (ballX - ballShiftX);
        int worldBallY = cameraY + (ballY - ballShiftY);
        if (distance(worldBallX, worldBallY, worldBallX + reachX, worldBallY + reachY) > distance(worldBallX, worldBallY, fielders[index][0] >> 12, fielders[index][1] >> 12)) {
            fielders[index][4] = fieldLayouts[layoutBase + index][4] + 4;
            fielderSprites[index].setAnimation(fielders[index][4]);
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
        int camX = CricketMatch.cameraX;
        int camY = CricketMatch.cameraY;
        int posX = this.ballX;
        int posY = this.ballY;
        throwTick = 0;
        int[] box = new int[5];
        spriteGroups[8][0].getCollisionBox(box, 0);
        int shiftX = this.ballShiftX;
        int shiftY = this.ballShiftY;
        int stepX = cosOffset(throwSpeed, throwAngle);
        int stepY = sinOffset(throwSpeed, throwAngle);
        int originX = pitchCenterX - 120;
        int originY = pitchCenterY - 160;
        int spareX = 0;
        int spareY = 0;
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
        if (x + width > cameraX && cameraX + 240 > x && y + height > cameraY && cameraY + 320 > y) {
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
                fielders[i][2] = 0;
                fielders[i][4] = fieldLayouts[layoutBase + i][4];
                fielderSprites[i].setAnimation(fielders[i][4]);
                fielders[i][6] = 0;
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
            if (fielders[i][2] == 1 && index != i && zone == fielderZone(i)) {
                fielders[i][2] = 0;
                fielders[i][4] = fieldLayouts[layoutBase + i][4];
                fielderSprites[i].setAnimation(fielders[i][4]);
                fielders[i][6] = 0;
                restartAnimation(i);
            }
        }
    }

    private int fielderZone(int index) {
        // Zone 0 lies within 700 units of the pitch centre and zone 1 beyond; a distance of 699 is
        // inner and 700 outer.
        if (distance(pitchCenterX, pitchCenterY, fielders[index][0] >> 12, fielders[index][1] >> 12) < 700) {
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
        if (fielders[index][4] != fieldLayouts[layoutBase + index][4] + 2) {
            fielders[index][4] = fieldLayouts[layoutBase + index][4] + 2;
            fielderSprites[index].setAnimation(fielders[index][4]);
            restartAnimation(index);
        }
        int worldBallX = cameraX + (ballX - ballShiftX);
        int worldBallY = cameraY + (ballY - ballShiftY);
        int angle = angleBetween(fielders[index][0] >> 12, fielders[index][1] >> 12, worldBallX, worldBallY);
        fielders[index][0] += cosOffset(32768, angle);
        fielders[index][1] += sinOffset(32768, angle);
    }

    /**
     * Places all eleven fielders on a circle of radius 70 around fieldOrigin using the slot code
     * in column 3. An unknown code keeps the previous fielder's angle, or 0 for the first.
     */
    private void placeFieldersInRing() {
        int angle = 0;
        int radius = 70;
        for (int i = 0; i < fielders.length; i++) {
            switch (fielders[i][3]) {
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
                fielders[9][4] = 12;
                angle = 250;
            } else if (i == 10) {
                fielderSprites[10].setAnimation(12);
                fielderSprites[10].setTransform(2);
                fielders[10][4] = 12;
                angle = 290;
            }
            // The addition happens before the shift, so the whole pixel point becomes 20.12 fixed
            // point.
            fielders[i][0] = fieldOriginX + cosOffset(radius, angle) << 12;
            fielders[i][1] = fieldOriginY + sinOffset(radius, angle) << 12;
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
        int angle = angleBetween(fielders[index][0] >> 12, fielders[index][1] >> 12, fieldLayouts[layoutBase + index][0] >> 12, fieldLayouts[layoutBase + index][1] >> 12);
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
        int hitCount = 0;
        updateBallPosition();
        int[] box = new int[5];
        spriteGroups[8][0].getCollisionBox(box, 0);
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
        int hitCount = 0;
        int[] box = new int[5];
        fielderSprites[index].getCollisionBox(box, 0);
        // The fielder's fixed-point position is cut to whole units and made screen-relative by
        // subtracting the camera, so it compares with the ball's screen point.
        int boxX = (fielders[index][0] >> 12) + box[0] - cameraX;
        int boxY = (fielders[index][1] >> 12) + box[1] - cameraY;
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
            log("SDADASDDADADADDDASD  ");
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
            ballVariant = randomBetween(0, 4);
        } else {
            ballVariant = randomBetween(0, 2);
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
            // and positionFielders run.
            fieldSetupChoice = randomBetween(0, 2);
            fieldSetup = GameData.FIELD_SETUPS[fieldSetupChoice];
            applyFieldSetup();
            positionFielders();
        }
    }
}
