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
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CricketMatch extends BaseCanvas implements GameData {

    public static Image cachedImage;
    /**
     * paintMeter sets the frame of buttons[21][0], so this array needs at least 22 rows before
     * painting.
     */
    public Sprite3[][] buttons;
    /**
     * sprites[21] draws both the speed meter and the spin meter.
     */
    public Sprite[] sprites;
    /**
     * Written by selectStroke and selectLeftStroke; the values 11 and 12 make chooseDelivery clear
     * activeBowler.
     */
    public static int currentShot;
    /**
     * Code banded by bowler type: 0–2 for type 0, 6–8 for type 1 and 3–5 for type 2, with the top
     * of each band being the high-speed value setPaceType assigns.
     */
    public int ballSpeed;
    /**
     * Uses the same bands as ballSpeed; checkDismissal only reacts to the two outer codes of a
     * band (0/2, 6/8, 3/5).
     */
    public int ballSpin;
    /**
     * Selects rows of BOWLER_START, LEFT_ARM_START and SPIN_FRAME_BASE, and the code band used for
     * speed and spin; the switches here handle 0, 1 and 2.
     */
    public static int bowlerType = 0;
    /**
     * Row of LEVEL_SETTINGS; the level switches cover 0 to 8, and any other value leaves the
     * fields they set unchanged.
     */
    public static int level = 0;
    /**
     * One row per batter, indexed by strikerIndex; column 1 (0–2) sets how readily checkDismissal
     * fires, and column 2 picks the branch in chooseLoftShot and the 10-pixel shift in
     * getFielderZone.
     */
    public int[][] batterStats = new int[15][batterStatCount];
    public static int[] clipboardFielding = new int[11];
    /**
     * Filled by loadBallData from one PITCH_CELLS entry; [0] grades the ball for the log and [2]
     * is tested by chooseDelivery and checkDismissal.
     */
    public static byte[] ballFlags = new byte[3];
    public static byte[] ballInfo = new byte[3];
    public static int deliveryTimer = 0;
    public static int rangeTimer = 0;
    public static int speedOffset = -40;
    /**
     * targetRow and targetCol are 0–2 while set from an aim inside isTouchInField, which is the
     * range the stroke switches handle.
     */
    public static int targetRow = 0;
    public static int targetCol = 0;

    public static int byeCount = 0;
    public static int extrasNoBalls = 0;
    public static int boundaryRunsCount = 0;
    public static int extrasLegByes = 0;
    public static int ballsBowled = 0;
    public static int currentRange = -1;
    public static int batRow = 0;
    public static int batCol = 0;
    public static int aimRow = 0;
    public static int aimCol = 0;
    public static int[] frameIds = {79, 80, 81};
    public static int lastRow = 0;
    public static int lastCol = 0;
    public boolean bowlerHitsStumps = false;
    public int boundaryRuns = 0;
    public boolean boundarySixed = false;
    public boolean isBallHit = false;
    public boolean extraTurn = false;
    /**
     * Set to 1 whenever a curve is chosen; in this class it is cleared only by the currentShot
     * check at the end of chooseDelivery.
     */
    public static int activeBowler = 0;

    /**
     * Row 2 column 1 is read as an x position by getFielderZone, and row 4 columns 1 and 2 are
     * reset by resetLastOut.
     */
    public int[][] actionGrid;
    /**
     * Frame index applied to buttons[21][0] on every paint.
     */
    private int animStep = 0;
    public byte strikerIndex = 0;
    public int animState = 0;
    public boolean animDone;

    /**
     * paintMeter draws the overlay only while this is -1; it starts at 4.
     */
    private byte phase = 4;

    /**
     * Ranges 0–3 in the choosers here; later checks within one call overwrite earlier ones.
     */
    public int curveAmount = 0;
    /**
     * Taken from BOWLER_START for whatever bowlerType holds when the object is built;
     * getBowlerZone turns it into a 0–2 column.
     */
    public int ballX3 = BOWLER_START[bowlerType][0];

    public int aimX = homeCursorX;
    public int aimY = homeCursorY;
    /**
     * chooseLoftShot handles 0, 1 and 2; other values make it do nothing.
     */
    public int ballIndex = 0;

    /**
     * Speed meter position 0–5, moved by updateSwing; ballSwing true means it is falling, and
     * speedTick halves the step rate.
     */
    public int ballSpeedIndex;
    public boolean ballSwing;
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
                    showMessage("SIXER  SIXER  SIXER  SIXER  SIXER  ");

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
                                hideMessage("  BATSMAN LOFTED TO SIX   R");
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
                                    showMessage("  WICKET  KEEPER  CATCH  OUT $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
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

    /**
     * Spin meter position, from 0 up to LEVEL_SETTINGS[level][4] * 8 in steps of 4; isSpinChange
     * true means falling, and spinTick halves the step rate.
     */
    public int ballSpin2;
    public boolean isSpinChange;
    public int spinTick = 0;

    // Moves the spin meter between 0 and the level's maximum, in steps of 4
    public void updateSpin() {
        // The limit is a multiple of 8 and steps are 4 from 0, so the equality test below is
        // reached exactly. Example: setting 5 gives a limit of 40, reached after 10 steps, or 20
        // calls.
        if (ballSpin2 < LEVEL_SETTINGS[level][4] * 8 && isSpinChange == false) {
            spinTick++;

            if (spinTick % 2 == 0) {
                spinTick = 0;
                ballSpin2 = ballSpin2 + 4;
            }
            if (ballSpin2 == LEVEL_SETTINGS[level][4] * 8) {
                isSpinChange = true;
            }
        } else if (isSpinChange == true) {
            spinTick++;
            if (spinTick % 2 == 0) {
                spinTick = 0;
                ballSpin2 = ballSpin2 - 4;
            }
            if (ballSpin2 == 0) {
                isSpinChange = false;
            }
        }
    }

    /**
     * Draws both meters from sprites[21]. The speed frame is 1 + 2 × ballSpeedIndex, which gives
     * odd frames 1 to 11. The spin frame is offset from the bowler type's base by ballSpin2 / 4,
     * for example 0 to 10 at setting 5.
     */
    public void paintMeter(Graphics g) {
        buttons[21][0].setFrame(animStep);

        sprites[21].drawFrame(g, 1 + ballSpeedIndex * 2, 5, 220, 0);

        sprites[21].drawFrame(g, GameData.SPIN_FRAME_BASE[bowlerType] + (ballSpin2 / 4), 5, 220, 0);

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
     * Puts actionGrid row 4 back at the LEFT_ARM_START position for the current bowler type.
     */
    public void resetLastOut() {
        showMessage("  LEFT ARM %%%%%%%%%%%5  ");
        actionGrid[4][1] = GameData.LEFT_ARM_START[bowlerType][0];
        actionGrid[4][2] = GameData.LEFT_ARM_START[bowlerType][1];
        BOWLER_START[bowlerType][0] = BOWLER_START[bowlerType][0];
        BOWLER_START[bowlerType][1] = BOWLER_START[bowlerType][1];

    }

    public int lastMove;

    /**
     * Gives 21-pixel columns from ballX3, capped at 2. There is no lower clamp, so a ballX3 more
     * than 20 pixels left of the grid gives a negative zone.
     */
    public int getBowlerZone() {
        int row = 0;
        row = (ballX3 - GameData.PITCH_GRID[0][0]) / 21;
        if (row > 2) {
            row = 2;
        }

        return row;
    }

    /**
     * Sorts actionGrid[2][1] into thirds of 21 pixels. When the striker's column-2 stat is 1 the x
     * is moved 10 pixels left first. Example: x = left + 30 is zone 1, or zone 0 with the shift.
     * An x exactly on a boundary, or at or left of the grid, matches no test and stays 0.
     */
    public int getFielderZone() {
        int row = 0;

        if (batterStats[strikerIndex][2] == 1) {
            if (((actionGrid[2][1] - 10) > GameData.PITCH_GRID[0][0])
                    && ((actionGrid[2][1] - 10) < (GameData.PITCH_GRID[0][0] + 21))) {
                row = 0;
            } else if ((actionGrid[2][1] - 10) > (GameData.PITCH_GRID[0][0] + 21) && (actionGrid[2][1] - 10) < (GameData.PITCH_GRID[0][0] + (21 * 2))) {
                row = 1;
            } else if ((actionGrid[2][1] - 10) > (GameData.PITCH_GRID[0][0] + (21 * 2))) {
                row = 2;
            }
        } else {
            if (((actionGrid[2][1]) > GameData.PITCH_GRID[0][0])
                    && (actionGrid[2][1]) < (GameData.PITCH_GRID[0][0] + 21)) {
                row = 0;
            } else if ((actionGrid[2][1]) > (GameData.PITCH_GRID[0][0] + 21) && (actionGrid[2][1]) < (GameData.PITCH_GRID[0][0] + (21 * 2))) {
                row = 1;
            } else if ((actionGrid[2][1]) > (GameData.PITCH_GRID[0][0] + (21 * 2))) {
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
            showMessage(j + "   **   " + ballFlags[0] + "   " + ballFlags[1] + "  balllength   " + ballFlags[2]
                    + " ROW " + crossX + " COL " + ballPhase
                    + " length  " + PITCH_CELLS[(crossX * 7) + ballPhase].length

            );
        }
        // Only logs the grade in ballFlags[0]; no field changes here.
        switch (ballFlags[0]) {
            case 0:
                showMessage(" GOOD_BALL ");
                break;
            case 1:
                showMessage(" AVG_BALL ");
                break;
            case 2:
                showMessage(" POOR_BALL ");
                break;
        }

    }

    /**
     * Compares the speed meter with half the span of the level's speed settings [3] and [2].
     * Example: settings 8 and 2 give 3, so index 4 is high, 3 is medium and 0–2 are low. The
     * chosen code falls in the current bowler type's band.
     */
    public void setPaceType() {
        int index = 0;
        int average = (LEVEL_SETTINGS[level][3] - LEVEL_SETTINGS[level][2]) / 2;

        switch (bowlerType) {
            case 0:
                if (ballSpeedIndex > average) {
                    ballSpeed = 2;
                    showMessage(" PACER_HIGH_SPEED ");
                } else if (ballSpeedIndex < average) {
                    ballSpeed = 0;
                    showMessage(" PACER_LOW_SPEED ");
                } else {
                    ballSpeed = 1;
                    showMessage(" PACER_MEDIUM_SPEED ");
                }
                break;
            case 1:
                if (ballSpeedIndex > average) {
                    ballSpeed = 8;
                    showMessage(" SWINGER_HIGH_SPEED ");
                } else if (ballSpeedIndex < average) {
                    ballSpeed = 6;
                    showMessage(" SWINGER_LOW_SPEED ");
                } else {
                    ballSpeed = 7;
                    showMessage(" SWINGER_MEDIUM_SPEED ");
                }
                break;
            case 2:
                if (ballSpeedIndex > average) {
                    ballSpeed = 5;
                    showMessage(" SPINNER_HIGH_SPEED ");
                } else if (ballSpeedIndex < average) {
                    ballSpeed = 3;
                    showMessage(" SPINNER_LOW_SPEED ");
                } else {
                    ballSpeed = 4;
                    showMessage(" SPINNER_MEDIUM_SPEED ");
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
        int index = 0;
        int average = ((LEVEL_SETTINGS[level][4] * 8) / 2);
        switch (bowlerType) {
            case 0:
                if (ballSpin2 > average) {
                    ballSpin = 2;
                    showMessage(" PACER_ON_SPIN ");
                } else if (ballSpin2 < average) {
                    ballSpin = 0;
                    showMessage(" PACER_OFF_SPIN ");
                } else {
                    ballSpin = 1;
                    showMessage(" PACER_NO_SPIN ");
                }
                break;
            case 1:
                if (ballSpin2 > average) {
                    ballSpin = 8;
                    showMessage(" SWINGER_ON_SPIN ");
                } else if (ballSpin2 < average) {
                    ballSpin = 6;
                    showMessage(" SWINGER_OFF_SPIN ");
                } else {
                    ballSpin = 7;
                    showMessage(" SWINGER_NO_SPIN ");
                }
                break;
            case 2:
                if (ballSpin2 > average) {
                    ballSpin = 5;
                    showMessage(" SPINNER_ON_SPIN ");
                } else if (ballSpin2 < average) {
                    ballSpin = 3;
                    showMessage(" SPINNER_OFF_SPIN ");
                } else {
                    ballSpin = 4;
                    showMessage(" SPINNER_NO_SPIN ");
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
     * First refreshes the target cell. newRow is 5 − (setting − ballSpin2 / 4), which runs from 5
     * − setting at an empty meter to 5 + setting at a full one. Example: setting 5 gives 0 to 10,
     * so each SHOTS table indexed here needs at least 11 entries. Rows or columns outside 0–2
     * leave currentShot unchanged.
     */
    public void selectStroke() {
        updateTargetZone();
        int newRow = 5 - (LEVEL_SETTINGS[level][4] - (ballSpin2 / 4));
        showMessage(" selectbatsmanStroke >>>>> " + newRow);
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    randomRange(0, STROKES_R0C0.length - 1);
                    currentShot = SHOTS_R0C0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, STROKES_R0C1.length - 1);
                    currentShot = SHOTS_R0C1[newRow];
                }
                if (targetCol == 2) {
                    randomRange(0, STROKES_R0C2.length - 1);
                    currentShot = SHOTS_R0C2[newRow];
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
                    randomRange(0, STROKES_R1C0.length - 1);
                    currentShot = SHOTS_R1C0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, STROKES_R1C1.length - 1);
                    currentShot = SHOTS_R1C1[newRow];
                }
                if (targetCol == 2) {
                    randomRange(0, STROKES_R1C2.length - 1);
                    currentShot = SHOTS_R1C2[newRow];
                }
                break;
            case 2:
                if (targetCol == 0) {
                    randomRange(0, STROKES_R2C0.length - 1);
                    currentShot = SHOTS_R2C0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, STROKES_R2C1.length - 1);
                    currentShot = SHOTS_R2C1[newRow];
                }
                if (targetCol == 2) {
                    randomRange(0, STROKES_R2C2.length - 1);
                    currentShot = SHOTS_R2C2[newRow];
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
        int newRow = 5 - (LEVEL_SETTINGS[level][4] - (ballSpin2 / 4));
        showMessage(" LEFT  selectbatsmanStroke >>>>> " + newRow + " targetRow " + targetRow + " targetCol " + targetCol);
        switch (targetRow) {
            case 0:
                if (targetCol == 0) {
                    randomRange(0, STROKES_R0C2.length - 1);
                    currentShot = LEFT_SHOTS_R0C0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, STROKES_R0C1.length - 1);
                    currentShot = LEFT_SHOTS_R0C1[newRow];
                }

                if (targetCol == 2) {
                    randomRange(0, STROKES_R0C0.length - 1);
                    currentShot = LEFT_SHOTS_R0C2[newRow];
                }
                break;
            case 1:
                if (targetCol == 0) {
                    randomRange(0, STROKES_R1C2.length - 1);
                    currentShot = LEFT_SHOTS_R1C0[newRow];
                }
                if (targetCol == 1) {
                    currentShot = LEFT_SHOTS_R1C1[newRow];
                }
                if (targetCol == 2) {
                    showMessage(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB> " + newRow);
                    currentShot = LEFT_SHOTS_R1C2[newRow];
                    showMessage(" BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB " + currentShot);
                }
                break;
            case 2:
                showMessage(" current_range " + currentRange + " SPINNNNN " + (ballSpin2 / 4));

                if (targetCol == 0) {
                    randomRange(0, STROKES_R2C2.length - 1);
                    currentShot = LEFT_SHOTS_R2C0[newRow];
                }
                if (targetCol == 1) {
                    randomRange(0, LEFT_STROKES_R2C1.length - 1);
                    currentShot = LEFT_SHOTS_R2C1[newRow];
                }
                if (targetCol == 2) {
                    randomRange(0, STROKES_R2C0.length - 1);
                    currentShot = LEFT_SHOTS_R2C2[newRow];
                }
                break;
        }

    }


    /**
     * ballPhase and crossX are the column and row of the last PITCH_CELLS lookup, set by
     * loadBallData.
     */
    public int ballPhase = 0;
    public int crossX = 0;

}
