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
import java.util.Random;
import javax.microedition.lcdui.Graphics;

public class CricketMatch extends BaseCanvas implements GameData {
    private Sprite2[] ballAnims;
    private Sprite2[] batsmanAnims;
    public Sprite3[][] buttons;
    private Sprite2[] bowlerSprites;
    private Sprite2[] buttonsNormal;
    private Sprite2[] buttonsHelp;
    public Sprite[] sprites;
    private Sprite2[] baseSprites;
    private Sprite2[] catcherSprites;
    public static int ballCount;
    public static boolean dirty;
    public GameController controller;
    private Sprite2[] menuSprites;
    /**
     * Five byte rows that start unset; none of the methods shown fills them.
     */
    private byte[][] frameData = new byte[5][];
    public static int currentShot;
    private Sprite2[] bannerSprites;
    public Sprite currentBank;
    /**
     * Per-delivery speeds read by the step methods: index 0 by stepBall, 2 by the spinner stride,
     * 3 by angle motion, 5 by the pacer stride and 6 by reverse motion. updateBowlerAnimation
     * lowers indices 0, 2, 5 and 6 over time but never index 3.
     */
    public int[] ballStats = new int[7];
    public int ballSpin;
    /**
     * Vertical offsets indexed by targetRow and aimIndex, added to the ball's y only when it is
     * plotted on the minimap.
     */
    public int[][] swingHistory = new int[3][10];
    private Sprite2[] bowlerAnims;
    public static int dismissalCount = 0;
    public static int bowlingArm = 0;
    public static int batterIndex = 0;
    public static int bowlerType = 0;
    public static int level = 0;
    public static int currentBowler = 0;
    /**
     * Column 1 is a tier from 0 to 2 that sets the odds in computeBallStrength, column 2 selects
     * the stride angle and aim columns, and column 8 is the default strength for range 2. Columns
     * 15 and 17 are written on a bowled dismissal, so batStatCount must be larger than 17.
     */
    public int[][] batterStats = new int[15][batStatCount];
    /**
     * Column 16 counts bowled wickets for each bowler, so bowlStatCount must be larger than 16.
     */
    public int[][] bowlerStats = new int[15][bowlStatCount];
    public static byte gameMode = 0;
    public static int targetRow = 0;
    public static int targetCol = 0;
    /**
     * Starts at -1, which matches neither range branch in computeBallStrength, so the strength
     * stays 0 until the range is set.
     */
    public static int currentRange = -1;
    public boolean bowlingComplete = false;
    public boolean ballDelivered = false;
    public static int activeBowler = 0;
    public int ballLength = 0;
    public boolean autoReplay = false;
    public int lastStrength;
    public boolean ballBowled;
    public int fieldingDelay;
    /**
     * Shared state grid. Cell [4][4] picks the post-bounce target point, [3][3] is set to 7 once
     * the ball is bowled and its values 12, 15 and 16 choose which speed decays, and [1][3] is set
     * to 1 on a dismissal.
     */
    public int[][] actionGrid;
    /**
     * Up to 11 fielder rows, of which the draw loops use the first 9. Columns 0 and 1 hold
     * positions that drawScreen reads as fixed point (shifted right by 12), and column 2 equal to
     * 1 marks the dot green.
     */
    public int[][] activeBallTable = new int[11][12];
    public int fielderCount = 9;
    public static Random random = new Random();
    public byte strikerIndex = 0;
    public byte bowlerIndex = 0;
    public int animState2 = 0;
    public boolean batsmanOut2 = false;
    public static int cameraOffsetX = 0;
    public static int cameraOffsetY = 0;
    public int finalTimer;
    public boolean ballHit;
    public boolean ballMissed;
    public int animStartX = 0;
    public int animStartY = 26;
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
    /**
     * Projected x where the post-bounce line crosses y = gutterTop, worked out once at the bounce.
     */
    public int ballX2;
    public int animFrameCounter = 0;
    public int cameraX;
    public int cameraY = 0;
    /**
     * The y the ball heads for after the bounce; it is shifted up by 15 (spinner) or 10 (pacer)
     * when the aim sits in the top 9 pixels of the first grid row.
     */
    public int gutterTop = 100;

    /**
     * Read once when the object is built, so the start point uses whichever static bowlerType is
     * set at construction.
     */
    public int ballX3 = bowlerReleasePoints[bowlerType][0];
    public int ballY2 = bowlerReleasePoints[bowlerType][1];
    public int aimX = homeCursorX;
    public int aimY = homeCursorY;
    public int batterBaseX = homeCursorX;
    public int batterBaseY = homeCursorY;
    public int batterOffsetY = 0;
    public int aimIndex = 0;
    /**
     * Increases by the level speed plus ballSpeedIndex each tick. It stops growing once it reaches
     * 119, so it may end a little above 119.
     */
    public int ballTimerTick = 0;

    public int ballSpeedIndex;
    public int extraCount = 0;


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
        num1 = (computeSlope(bowlerReleasePoints[bowlerType][0], bowlerReleasePoints[bowlerType][1], batterBaseX, batterBaseY - rowOffsets[targetRow]));
        num2 = (batterBaseY - rowOffsets[targetRow] - (num1 * batterBaseX) / 1000);
        // Before the bounce, ballY2 falls by the bowler speed each tick until it reaches the
        // batter's y. The x comes from the shared line-solving block at the end.
        if (ballY2 > batterBaseY && !bouncedOnce) {
            ballY2 -= (bowlerSpeeds[bowlerType][0] + ballSpeedIndex);
            // A slope of 0 also comes from a vertical line (computeSlope returns 0 when both x
            // values match), so x is held at the release x instead of dividing by zero.
            if (num1 == 0) {
                ballX3 = bowlerReleasePoints[bowlerType][0];
            }
        } else {
            if (!bouncedOnce) {
                // Bounce step, run exactly once. The ball is pinned to the batter's base, and the
                // line from target point actionGrid[4][4] through the base is extended to find
                // where it meets gutterTop.
                bouncedOnce = true;
                batterOffsetY = 5;
                ballX3 = batterBaseX;
                ballY2 = batterBaseY;
                local1 = actionGrid[4][4];
                num1 = (computeSlope(targetPoints[local1][0], targetPoints[local1][1], batterBaseX, batterBaseY));
                num2 = batterBaseY - (num1 * batterBaseX) / 1000;
                if (num1 == 0) {
                    ballX2 = ballX3;
                } else {
                    ballX2 = ((gutterTop - num2) * 1000) / num1;
                }
            } else {
                boolean bowled = false;
                int delay = 0;
                // The controller event and all the bookkeeping below run on every tick for which
                // canAutoReplay returns true. The actionGrid[3][3] != 7 check stops stats from
                // being counted twice, because 7 is written right after.
                bowled = canAutoReplay();
                if (bowled) {
                    controller.handleEvent(13);
                }
                if (bowled) {
                    showMessage("******SPINNER BOWLED ********");
                    actionGrid[1][3] = 1;

                    if (!autoReplay) {
                        fieldingDelay = 4;
                    }
                    if (dirty) {
                        hideMessage("here in vibration");
                        confirmSelection(200);
                    }

                    setSpriteAlt(3, 1, 2);
                    // The batter's sprite changes and a wicket is scored only when the ball was
                    // neither hit nor missed.
                    if (!ballHit && !ballMissed) {
                        buttons[1][0].setAnimation(7);
                    }
                    ballLength = animationLengths[13];
                    setSpriteAndReset(8, 13, ballLength);

                    if (!ballHit && !ballMissed) {
                        animState2 = 2;
                        batsmanOut2 = true;
                        setSprite(10, 2, 2);

                        if ((actionGrid[3][3] != 7) && (!autoReplay)) {
                            bowlerIndex++;

                            if (gameMode == 1) {
                                extraCount++;
                            }

                            batterStats[strikerIndex][15] = 1;
                            batterStats[strikerIndex][17] = 2;

                            bowlerStats[currentBowler][16]++;
                            showMessage("NO_OF_WICKETS" + bowlerIndex);
                        }
                    }
                    actionGrid[3][3] = 7;

                    delay = 1;
                    ballBowled = true;
                } else if (ballY2 > 30 && delay == 0) {
                    num3 = 0;
                    if (ballSpeedIndex % 2 != 0) {
                        num3 = (ballSpeedIndex + 1) / 2;
                    } else {
                        num3 = ballSpeedIndex / 2;
                    }
                    num3 = num3 + bowlerSpeeds[level][2];
                    ballY2 -= num3;
                }
                // Sideways drift applied for each finalTimer step. The target point moves 5 left
                // per step, but 3 right when row 2 and column 2 are both aimed at.
                int Ax = 5;
                if (targetRow == 2 && targetCol == 2) {
                    Ax = -3;
                }

                int BatterpitStumpY = gutterTop;

                if (targetRow == 0 && (aimY > pitchGrid[0][1] && aimY < pitchGrid[0][1] + 9)) {
                    BatterpitStumpY = gutterTop - 15;
                }

                showMessage(" spinballDeviationAfterBounce " + Ax);
                // Line from the batter's base to the drifted gutter point. ballX3 is solved from
                // it at the current ballY2, so the ball curves as finalTimer grows.
                num1 = (computeSlope(batterBaseX, batterBaseY, ((ballX2 - (finalTimer * Ax))), BatterpitStumpY));
                num2 = batterBaseY - (num1 * batterBaseX) / 1000;
                if (num1 == 0) {
                    showMessage("slope is zero ");
                    ballX3 = batterBaseX;
                } else {
                    ballX3 = ((ballY2 - num2) * 1000) / num1;
                }
            }
        }
        // Before the bounce, x is taken from the release line worked out at the top, at the new
        // ballY2.
        if (!bouncedOnce) {
            if (num1 == 0) {
                ballX3 = batterBaseX;
            } else {
                ballX3 = ((ballY2 - num2) * 1000) / num1;
            }
        }
        // Timer used while the delivery is still live; adding and then capping keeps it from
        // running on without limit.
        if (!bowlingComplete) {
            if (ballTimerTick < 119) {
                ballTimerTick = ballTimerTick + bowlerSpeeds[level][0] + ballSpeedIndex;
            }
        }
    }

    /**
     * Pace version of spinnerBowl with the same three phases. The differences: the bounce happens
     * one bowlerSpeeds[bowlerType][0] step above the batter's y, the row offset applies only for
     * rows above 0, after the bounce the ball moves by the full ballSpeedIndex plus the level's
     * third speed, and the stump target is raised by 10 instead of 15.
     */
    public void pacerBowl() {
        int num1 = 0;
        int slope1;
        int num3;
        int slope2, num2 = 0, num4 = 0;
        slope1 = (computeSlope(bowlerReleasePoints[bowlerType][0], bowlerReleasePoints[bowlerType][1], batterBaseX, batterBaseY - rowOffsets[targetRow]));
        if (targetRow > 0) {
            num2 = (batterBaseY - rowOffsets[targetRow] - (slope1 * batterBaseX) / 1000);
        } else {
            num2 = (batterBaseY - (slope1 * batterBaseX) / 1000);
        }
        // The test stops a full step early, so the last step down cannot carry the ball past the
        // batter's base before it is pinned.
        if (ballY2 > batterBaseY + bowlerSpeeds[bowlerType][0] && !isFoul) {
            num1 = bowlerSpeeds[level][0] + ballSpeedIndex;
            ballY2 -= num1;
            if (slope1 == 0) {
                ballX3 = bowlerReleasePoints[bowlerType][0];
            }
        } else {
            if (!isFoul) {
                isFoul = true;
                batterOffsetY = 4;
                ballX3 = batterBaseX;
                ballY2 = batterBaseY;
                num3 = actionGrid[4][4];
                slope2 = computeSlope(targetPoints[num3][0], targetPoints[num3][1], batterBaseX, batterBaseY);
                num4 = batterBaseY - (slope2 * batterBaseX) / 1000;
                if (slope2 == 0) {
                    ballX2 = ballX3;
                } else {
                    ballX2 = ((gutterTop - num4) * 1000) / slope2;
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
                    hideMessage("****** PACER BOWLED ********");
                    actionGrid[1][3] = 1;

                    if (!autoReplay) {
                        fieldingDelay = 4;
                    }

                    if (dirty) {
                        hideMessage("here in vibration");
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
                        buttons[1][0].setAnimation(7);
                    }
                    ballLength = animationLengths[13];
                    setSpriteAndReset(8, 13, ballLength);
                    if (!ballHit && !ballMissed) {
                        animState2 = 2;
                        batsmanOut2 = true;
                        setSprite(10, 2, 2);

                        if ((actionGrid[3][3] != 7) && (!autoReplay)) {
                            bowlerIndex++;
                            if (gameMode == 1) {
                                extraCount++;
                            }
                            batterStats[strikerIndex][15] = 1;
                            batterStats[strikerIndex][17] = 2;

                            bowlerStats[currentBowler][16]++;
                            showMessage("NO_OF_WICKETS" + bowlerIndex);
                        }
                    }
                    ballBowled = true;
                    actionGrid[3][3] = 7;

                } else if (ballY2 > 30 && bounced == 0) {
                    num3 = bowlerSpeeds[level][2] + ballSpeedIndex;
                    ballY2 -= num3;
                }


                int Ax = 5;
                if (targetRow == 2 && targetCol == 2) {
                    Ax = -3;
                }

                int BatterpitStumpY = gutterTop;

                if (targetRow == 0 && (aimY > pitchGrid[0][1] && aimY < pitchGrid[0][1] + 9)) {
                    BatterpitStumpY = gutterTop - 10;
                }

                // Same drift formula as the spinner, with the 10-pixel stump lift chosen above.
                slope1 = (computeSlope(batterBaseX, batterBaseY, ((ballX2 - (finalTimer * Ax))), BatterpitStumpY));
                num2 = batterBaseY - (slope1 * batterBaseX) / 1000;
                if (slope1 == 0) {
                    ballX3 = batterBaseX;
                } else {
                    ballX3 = ((ballY2 - num2) * 1000) / slope1;
                }


            }
        }
        // Before the bounce, x is taken from the release line; num2 here includes the row offset
        // only when targetRow > 0.
        if (!isFoul) {
            if (slope1 == 0) {
                ballX3 = batterBaseX;
            } else {
                ballX3 = ((ballY2 - num2) * 1000) / slope1;
            }
        }
        if (!bowlingComplete) {
            if (ballTimerTick < 119) {
                ballTimerTick = ballTimerTick + bowlerSpeeds[level][0] + ballSpeedIndex;
            }
        }
    }

    /**
     * Lowers one speed in ballStats by 1 every 10 calls, picked by the state in actionGrid[3][3]
     * (12 picks index 2, 15 picks 5, 16 picks 6), and never below 0. In any other state and with
     * activeBowler 0, index 0 drops every 22 calls, or every 12 for shots 11 and 12. Those two
     * shots also reset for the next ball once the speed reaches 3 or less.
     */
    public void updateBowlerAnimation() {
        int delay = 0;

        if (actionGrid[3][3] == 12) {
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
        } else if (actionGrid[3][3] == 15) {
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
        } else if (actionGrid[3][3] == 16) {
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
                    showMessage("resetBowlerToNextBallState(3)");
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
        ballX3 += getCos(ballStats[0], degree);
        ballY2 += getSin(ballStats[0], degree);
    }

    /**
     * Moves the ball by a fixed step of animStartY (26 to start) at angle animStartX (0 to start).
     * No decay happens here.
     */
    public void applyBowlerSpeed() {
        ballX3 += getCos(animStartY, animStartX);
        ballY2 += getSin(animStartY, animStartX);
    }

    /**
     * Spinner stride at a fixed heading: 300 when the striker's column 2 is 0, otherwise 230. The
     * step size is ballStats[2], lowered first.
     */
    public void applySpinnerStride() {
        updateBowlerAnimation();

        if (batterStats[strikerIndex][2] == 0) {
            ballX3 += getCos(ballStats[2], 300);
            ballY2 += getSin(ballStats[2], 300);
        } else {
            ballX3 += getCos(ballStats[2], 230);
            ballY2 += getSin(ballStats[2], 230);
        }
    }

    /**
     * Same as the spinner stride, but the step size is ballStats[5].
     */
    public void applyPacerStride() {

        updateBowlerAnimation();

        if (batterStats[strikerIndex][2] == 0) {
            ballX3 += getCos(ballStats[5], 300);
            ballY2 += getSin(ballStats[5], 300);
        } else {
            ballX3 += getCos(ballStats[5], 230);
            ballY2 += getSin(ballStats[5], 230);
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
        ballX3 = ballX3 + (getCos(ballStats[3], num1));
        ballY2 = ballY2 + (getSin(ballStats[3], num1));

        showMessage(" ballAngleballAngleballAngleballAngle  " + num1);
    }

    /**
     * Moves against computeBallAngle's heading by adding or subtracting 180. For example, 200
     * becomes 20 and 90 becomes 270; exactly 180 becomes 360, which is the same direction as 0.
     * The step size is ballStats[6].
     */
    public void applyReverseMotion() {
        int num1;
        int num2 = computeBallAngle();

        num1 = 0;
        updateBowlerAnimation();
        // move in the opposite direction
        if (num2 > 180) {
            num2 = num2 - 180;
        } else {
            num2 = num2 + 180;
        }

        ballX3 = ballX3 + (getCos(ballStats[6], num2));
        ballY2 = ballY2 + (getSin(ballStats[6], num2));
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
                showMessage("  ball_strength  " + strength);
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
     * to BaseCanvas.sqrt. The squares are summed in int before widening, so each delta must stay
     * below about 32767.
     */
    public long distance(int num1, int num2, int num3, int num4) {
        return BaseCanvas.sqrt((num4 - num2) * (num4 - num2) + (num3 - num1) * (num3 - num1));
    }

    /**
     * In gameMode 1 the keys move the aim point by one grid step, 7 across and 6 down, with at
     * most one horizontal and one vertical move per call. The limits are checked before moving: x
     * from pitchGrid x to +63, y from +6 to +54. In gameMode 0 a new random aim is drawn on every
     * call; replays leave the aim unchanged.
     */
    public void updateBatsmanPosition() {
        if (gameMode == 1 && !autoReplay) {
            if ((isRightPressed() || isKeyPressed22()) && aimX < pitchGrid[0][0] + 63) {
                aimX = aimX + 49 / 7;
                scheduleNextScreen(112);
            } else if ((isLeftPressed() || isKeyPressed20()) && aimX > pitchGrid[0][0]) {
                aimX = aimX - 49 / 7;
                scheduleNextScreen(112);
            }
            if ((isUpPressed() || isKeyPressed18()) && aimY > pitchGrid[0][1] + 6) {
                aimY = aimY - 42 / 7;
                scheduleNextScreen(112);
            } else if ((isDownPressed() || isKeyPressed24()) && aimY < pitchGrid[0][1] + 54) {
                aimY = aimY + 42 / 7;
                scheduleNextScreen(112);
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
                    aimX = pitchGrid[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;

                case 1:

                    aimX = pitchGrid[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 2:
                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = pitchGrid[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
                case 3:

                    aimX = pitchGrid[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 4:

                    aimX = pitchGrid[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 5:
                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = pitchGrid[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
                case 6:

                    aimX = pitchGrid[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 7:

                    aimX = pitchGrid[0][0] + 21 + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 8:
                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = pitchGrid[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
            }

        } else {
            switch (level) {
                case 0:
                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;

                case 1:

                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54);

                    break;
                case 2:
                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = pitchGrid[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
                case 3:

                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 4:

                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54);

                    break;
                case 5:
                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = pitchGrid[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
                case 6:

                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54 / 3 * 2);

                    break;
                case 7:

                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 42;
                    aimY = pitchGrid[0][1] + (random.nextInt() >>> 1) % (54);

                    break;
                case 8:
                    aimX = pitchGrid[0][0] + (random.nextInt() >>> 1) % 63;
                    aimY = pitchGrid[0][1] + 3 * (54 / 9) + (random.nextInt() >>> 1) % (54 / 3 * 2);
                    break;
            }

        }
        // Pulls aims away from the right edge. Both checks run in turn: an offset of x 55, y 40
        // first becomes x 45, and because it is still in the bottom-right cell it becomes x 35, y
        // 31.
        if (batterStats[strikerIndex][2] == 0 || batterStats[strikerIndex][2] == 1) {
            if (aimX > pitchGrid[0][0] + 21 + 21 + 10) {
                showMessage(" GREATER  THANN  TWO HALF GRID  >>>>");
                aimX = aimX - 10;
            } if (aimX > pitchGrid[0][0] + 21 + 21 && aimY > pitchGrid[0][1] + 18 + 18) {
                showMessage(" LAST GRID ******* 3 X 3 >>>>");
                aimX = aimX - 10;
                aimY = aimY - 9;
            }
        }if (batterStats[strikerIndex][2] == 1) {
            // For batters with column 2 = 1, an aim in the leftmost 10 pixels is pushed 10 to the
            // right.
            if (aimX < pitchGrid[0][0] + 10) {
                showMessage(" FIRST GRID ******* _ X 0  >>>>");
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
            g.fillRect(activeBallTable[num3][0] - cameraOffsetX,
                    activeBallTable[num3][1] - cameraOffsetY, 8, 8);
        }
    }

    /**
     * Draws the minimap. World positions are divided by 34 and placed from (150,210). For example,
     * a ball x of 3400 with no camera offsets lands at x 250.
     */
    public void drawScreen(Graphics g) {
        int num1;

        g.setColor(0xff, 0xff, 0xff);
        sprites[21].draw(g, 23, 156, 216, 0);
        g.setColor(0xffffff);
        // The ball dot uses camera-adjusted coordinates, and its y includes the swingHistory
        // offset for the current row and aim.
        g.fillRect(150 + (cameraOffsetX + (ballX3 - cameraX)) / 34, 210 + (cameraOffsetY + (ballY2 + (swingHistory[targetRow][aimIndex]) - cameraY)) / 34, 2, 2);
        fielderCount = 9;

        for (num1 = 0; num1 < fielderCount; num1++) {
            if (activeBallTable[num1][2] == 1) {
                g.setColor(0, 0, 255);
                g.setColor(0, 255, 0);
            } else {
                g.setColor(255, 0, 0);
            }
            // Fielder positions are fixed point: shifted right by 12, then scaled by 34. For
            // example, 4096 * 340 becomes 340, then 10, so the dot lands at x 160.
            g.fillRect(150 + (activeBallTable[num1][0] >> 12) / 34, 210 + (activeBallTable[num1][1] >> 12) / 34, 2, 2);
        }
        g.setColor(255, 0, 0);
        // Two fixed red markers that do not depend on any game state.
        g.fillRect(197, 252, 2, 2);
        g.setColor(255, 0, 0);
        g.fillRect(197, 263, 2, 2);
    }
}
