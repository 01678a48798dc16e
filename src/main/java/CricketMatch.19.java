/*
 * Runs the batting input and several menu screens of a cricket match canvas. The zone methods
 * first refresh the ball's target cell (targetRow, targetCol, each 0 to 2). They then store a shot
 * id in the static currentShot, either picked at random from per-cell tables in GameData or mapped
 * from a keypad digit. The key checks search per-cell key lists, so a key can be validated before
 * selectShotByKey or selectReverseShot turns it into a shot. The collision helpers compare the
 * ball position (ballX3, ballY2) with a bat rectangle built from sprite bounds, the actionGrid
 * anchor and the camera offset. Each screen method paints one frame, polls key state, toggles
 * shared static flags and sets SCREEN before calling scheduleNextScreen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most match and menu state is static, so it is shared by every instance and survives from one
 * screen method to the next; the per-delivery ball and bat state is held in instance fields.
 */
public class CricketMatch extends BaseCanvas implements GameData {

    public GameController controller;
    private static HawkEyeEngine assets;
    public boolean isActive = false;
    /**
     * Id of the screen to show, written by the menu handlers below.
     */
    public static int SCREEN = 0;
    public static int lastScreen = 0;
    public static Image ballImage = null;
    public static int ballsRemaining;
    public static int ballCount;
    public static int inningNumber;
    public static boolean isPaused;
    public static boolean dirty;
    public static int menuCursor = 0;
    public static int frameTick = 0;
    public static int animFrame = 0;
    public Sprite3[][] buttons;
    public SpriteSheet[] sprites;
    /**
     * Shot id written by the pick and select methods; updateTargetRow may replace it with 23 for
     * some corner cells.
     */
    public static int currentShot;
    /**
     * Three rows by ten columns; canAutoReplay reads [targetRow][aimIndex], so targetRow must be 0
     * to 2 and aimIndex 0 to 9 when it runs.
     */
    public int[][] swingHistory = new int[3][10];
    public static int dismissalCount = 0;
    public static int ballIndex = 0;
    public static int level = 0;
    public static int backKeyCode = 0;
    public static int currentBowler = 0;
    /**
     * Fifteen rows indexed by strikerIndex. Column 2 is read as a 0 or 1 flag that shifts the bat
     * box by 10, chooses the MARKER_POSITIONS row and changes which cells updateTargetRow
     * overrides.
     */
    public int[][] batterStats = new int[15][batStatCount];
    public static byte gameMode = 0;
    public static int menuChoice = -1;
    /**
     * Zone row and column, each expected in 0 to 2; any other value falls through the zone
     * switches, so currentShot is left alone and the key checks return false.
     */
    public static int targetRow = 0;
    public static int targetCol = 0;
    public static int byeCount = 0;
    public static int extrasNoBalls = 0;
    public static int boundaryRunsCount = 0;
    public static int currentRange = -1;
    public static int aimRow = 0;
    public boolean extraTurn;
    public boolean isEdged;
    public boolean ballInPlay;
    public int ballState;
    public boolean ballBounce;
    public boolean ballDelivered;
    public boolean autoReplay;
    public int fieldingDelay;
    /**
     * Not created here; row 2, columns 1 and 2 give the bat anchor, and [3][3] is compared with 6
     * and 4 to gate catching and menu length.
     */
    public int[][] actionGrid;
    public byte strikerIndex = 0;
    public boolean ballMissed;
    public String entryNameA = " ";
    public String entryNameB = " ";
    /**
     * Subtracted from world coordinates to get screen coordinates when drawing and hit-testing.
     */
    public int cameraX;
    public int cameraY = 0;
    /**
     * With these defaults the first catch box in canAutoReplay spans x 114 to 126 and y 80 to 100,
     * since gutterTop - 20 is its upper edge.
     */
    public int gutterLeft = 114;
    public int gutterTop = 100;
    public int gutterRight = 126;
    /**
     * These initialisers read bowlerType when the object is constructed; later changes to
     * bowlerType do not move the ball until something writes these fields again.
     */
    public int ballX3 = GameData.BALL_START_POSITIONS[bowlerType][0];
    public int ballY2 = GameData.BALL_START_POSITIONS[bowlerType][1];
    public byte batterDirection = 1;
    public int aimIndex;
    public int bowlerSpinCounter;
    /**
     * Both crossX and ballPhase are refreshed only when drawGrid runs.
     */
    public int crossX;
    public int ballPhase;
    public int musicTarget = -1;
    /**
     * Only bit 2 of this counter is read: the cursor character shows for four counts out of every
     * eight.
     */
    public int blinkCounter;
    public int cursorPos;
    /**
     * Must hold at least cursorPos + 1 characters before drawNameInput runs.
     */
    public StringBuffer inputBuffer;
    /**
     * Frames left to show the notice on the name input screen; drawNameInput decrements it once
     * per frame until it reaches 0.
     */
    public byte inputTimer;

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
                showMessage(" current_range " + currentRange + " SPINNNNN " + bowlerSpinCounter / 4);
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
        showMessage(" targetColtargetColtargetColtargetColtargetColtargetColtargetCol  " + targetCol);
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
                    short index = randomRange(0, GameData.PACE_SHOTS_ROW0_COL2.length - 1);
                    currentShot = GameData.PACE_SHOTS_ROW0_COL2[index];
                }
                break;
            case 1:
                if (targetCol == 0) {
                    short index = randomRange(0, GameData.SHOTS_ROW1_COL2.length - 1);
                    currentShot = GameData.SHOTS_ROW1_COL2[index];
                }
                if (targetCol == 1) {
                    short index = randomRange(0, GameData.PACE_SHOTS_ROW1_COL1.length - 1);
                    currentShot = GameData.PACE_SHOTS_ROW1_COL1[index];
                }
                if (targetCol == 2) {
                    short index = randomRange(0, GameData.PACE_SHOTS_ROW1_COL2.length - 1);
                    currentShot = GameData.PACE_SHOTS_ROW1_COL2[index];
                }
                break;
            case 2:
                showMessage(" current_range " + currentRange + " SPINNNNN" + bowlerSpinCounter / 4);
                if (targetCol == 0) {
                    short index = randomRange(0, GameData.SHOTS_ROW2_COL2.length - 1);
                    currentShot = GameData.SHOTS_ROW2_COL2[index];
                }
                if (targetCol == 1) {
                    short index = randomRange(0, GameData.SHOTS_ROW2_COL1.length - 1);
                    currentShot = GameData.SHOTS_ROW2_COL1[index];
                }
                if (targetCol == 2) {
                    short index = randomRange(0, GameData.PACE_SHOTS_ROW2_COL2.length - 1);
                    currentShot = GameData.PACE_SHOTS_ROW2_COL2[index];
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
        showMessage(" whichKey >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + whichKey);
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
        showMessage("  targetCol <<<<<<<<<<<<<<<<<<< " + targetCol);
        updateTargetZone();
        showMessage("  targetCol >>>>>>>>>>>>>>>>>>> " + targetCol);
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
                showMessage(" current_range " + currentRange + " SPINNNNN " + bowlerSpinCounter / 4);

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
                showMessage(" current_range " + currentRange + " SPINNNNN " + bowlerSpinCounter / 4);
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
            hideMessage("(bowlerSpinCounter/4)" + (bowlerSpinCounter / 4) + " targetRow " + targetRow);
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
     * elements 0 to 3. The box is placed at the actionGrid anchor minus the camera offset, and
     * moved 10 left when the flag is 1. The test is strict, so a ball on an edge misses. For
     * example, with anchor 100, offset 5, camera 0 and width 20, ballX3 must be 106 to 124.
     */
    public boolean isTouchingBat() {
        int[] batPos = new int[5];
        buttons[0][0].getBounds(batPos, 0);
        int batX;
        if (batterStats[strikerIndex][2] == 1) {
            batX = (actionGrid[2][1] + batPos[0] - 10) - cameraX;
        } else {
            batX = (actionGrid[2][1] + batPos[0]) - cameraX;
        }
        int batY = (actionGrid[2][2] + batPos[1]) - cameraY;
        int batWidth = batPos[2];
        int batHeight = batPos[3];
        if (ballX3 > batX && ballX3 < batX + batWidth) {
            if (ballY2 > batY && ballY2 < batY + batHeight) {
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
        buttons[0][0].getBounds(batPos, 0);
        int batX;
        if (batterStats[strikerIndex][2] == 1) {
            batX = (actionGrid[2][1] + batPos[0] - 10) - cameraX;
        } else {
            batX = (actionGrid[2][1] + batPos[0]) - cameraX;
        }
        int batY = (actionGrid[2][2] + batPos[1]) - cameraY;
        int batWidth = batPos[2];
        int batHeight = batPos[3];
        g.setColor(255, 255, 255);
        drawRectOutline(g, batX, batY, batWidth, batHeight);
        if (ballX3 > batX && ballX3 < batX + batWidth) {
            if (ballY2 > batY && ballY2 < batY + batHeight) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses frame 1 bounds, and both edges count as a hit. For example, with the box starting at
     * 105 and width 20, ballX3 of 105 or 125 passes.
     */
    public boolean isTouchingSwing() {
        int[] batPos = new int[5];
        buttons[0][0].getBounds(batPos, 1);
        int batX;
        if (batterStats[strikerIndex][2] == 1) {
            batX = (actionGrid[2][1] + batPos[0] - 10) - cameraX;
        } else {
            batX = (actionGrid[2][1] + batPos[0]) - cameraX;
        }
        int batY = actionGrid[2][2];
        int batWidth = batPos[2];
        int batHeight = batPos[3];
        // only the horizontal extent of the swing is checked
        if (ballX3 >= batX && ballX3 <= batX + batWidth) {
            return true;
        }
        return false;
    }

    /**
     * swingHistory is indexed before the targetRow guard, so targetRow must already be 0 to 2. The
     * expression reduces to the negated table entry: for an entry of -30, allowed is 30 and passes
     * the 40 limit. Rows above 1, or actionGrid[3][3] equal to 6, never catch.
     */
    public boolean canAutoReplay() {
        hideMessage(" autoReplay " + " " + autoReplay + "  " + fieldingDelay + " current_range " + currentRange);
        int allowed = ballY2 - (swingHistory[targetRow][aimIndex] + ballY2);
        if ((targetRow > 1) || (actionGrid[3][3] == 6)) {
            return false;
        }
        // Normal catch: the ball is inside the gutter box, allowed is at most 40, currentRange is
        // 0, 4 or -1, and no replay is running.
        if (ballX3 >= gutterLeft && ballX3 <= gutterRight && ballY2 <= gutterTop && ballY2 >= gutterTop - 20 && actionGrid[3][3] != 6) {
            if (allowed <= 40) {
                if (((currentRange == 0) || (currentRange == 4) || (currentRange == -1)) && (autoReplay == false)) {
                    return true;
                }
            }
        }
        // a wider catch area applies while a replay is running
        if (ballX3 >= (gutterLeft - 15) && ballX3 <= (gutterRight + 15) && ballY2 <= gutterTop && ballY2 >= gutterTop - 20 && actionGrid[3][3] != 6) {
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
            drawLine(g, GameData.GRID_ORIGIN[0][0] - cameraX, GameData.GRID_ORIGIN[0][1] + q * 18 - cameraY, GameData.GRID_ORIGIN[0][0] + 63 - cameraX, GameData.GRID_ORIGIN[0][1] + q * 18 - cameraY);
        }
        for (int q = 0; q <= 3; q++) {
            drawLine(g, GameData.GRID_ORIGIN[0][0] + q * 21 - cameraX, GameData.GRID_ORIGIN[0][1] - cameraY, GameData.GRID_ORIGIN[0][0] + q * 21 - cameraX, GameData.GRID_ORIGIN[0][1] + 54 - cameraY);
        }
        crossX = computeCrossX();
        ballPhase = computeCrossY();
    }

    /**
     * Paints, then reads keys in the same frame. Select is tested first, so if both keys register,
     * back is ignored. Back returns to screen 4 and resets the cursor.
     */
    public void drawPauseMenu(Graphics g) {
        drawScreenFrame(g);
        paintHeaderB(g);
        paintOpponentRow(g, 71);
        if (isSelectPressed()) {
            setGameState(3);
            scheduleNextScreen(68);
        } else if (isBackPressed()) {
            SCREEN = 4;
            menuCursor = 0;
            setSoftKeys(1);
            scheduleNextScreen(69);
        }
    }

    /**
     * Frame plus one text row; no key handling, so leaving this screen relies on other code
     * changing SCREEN.
     */
    public void drawScoreScreen(Graphics g) {
        drawScreenFrame(g);
        paintOpponentRowAlt(g, 368);

    }

    /**
     * Paints the frame and text row 72, with no key handling.
     */
    public void drawConfirm(Graphics g) {
        drawScreenFrame(g);
        paintOpponentRow(g, 72);
    }

    /**
     * Same text id as the pause menu, but without its header or key handling.
     */
    public void drawDialog(Graphics g) {
        drawScreenFrame(g);
        paintOpponentRow(g, 71);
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
        drawScreenFrame(g);
        paintHeaderB(g);
        drawMenuItem(g, getText(370), 110, 84, (17), 0, 3);
        sprites[9].drawFrame(g, 41, 0, 120, 0);
        if (inputTimer > 0) {
            inputTimer--;
            drawLabel(g, "" + getText(66), 120, 50, 1 | 16);
            scheduleNextScreen(10);
        }
        for (int i = 0; i < inputBuffer.length(); i++) {
            // The cursor character is skipped in the normal pass so the blink can hide it.
            if (i != cursorPos) {

                drawMenuItem(g, "" + inputBuffer.charAt(i), 80 + i * 11, 140, (17), 0, 3);
            }

            // the character under the cursor blinks
            if ((blinkCounter & 4) == 0) {
                drawMenuItem(g, "" + inputBuffer.charAt(cursorPos), 80 + (cursorPos) * 11, 140, (17), 0, 3);
            }

        }

    }

    /**
     * Shows the name for the current choice, or text 67 while the name is still a single space.
     * Select goes on only once a name has been entered. Choice 1 uses entryNameB with
     * readWriteSlot, and choice 2 uses entryNameA with saveOrLoadTournament; both go to screen 56.
     */
    public void drawTeamSelect(Graphics g) {
        drawScreenFrame(g);
        sprites[9].drawFrame(g, 41, 0, 132, 0);
        if (menuChoice == 2) {
            if (entryNameA.equals(new String(" "))) {
                drawMenuItem(g, getText(67), 120, 160, (17), 0, 3);
            } else {
                drawMenuItem(g, entryNameA, 120, 160, (17), 0, 3);
            }
        } else if (menuChoice == 1) {
            if (entryNameB.equals(new String(" "))) {
                drawMenuItem(g, getText(67), 120, 160, (17), 0, 3);
            } else {
                drawMenuItem(g, entryNameB, 120, 160, (17), 0, 3);
            }
        }
        if (isSelectPressed()) {
            switch (menuChoice) {

                case 1:
                    if (!(entryNameB.equals(new String(" ")))) {
                        musicTarget = -1;
                        readWriteSlot((byte) 0, (byte) 2);
                        SCREEN = 56;
                    }
                    break;
                case 2:
                    if (!(entryNameA.equals(new String(" ")))) {
                        musicTarget = -1;
                        saveOrLoadTournament((byte) 0, (byte) 4);
                        SCREEN = 56;
                    }
                    break;
            }
            // Runs on every select press, even when an empty name kept the screen unchanged.
            scheduleNextScreen(555);
        }
        // Checked separately from select, so both can act in the same frame. musicTarget 1 returns
        // by choice to 31 or 35, 0 returns to 12, and any other value leaves SCREEN unchanged. It
        // is then reset to -1.
        if (isBackPressed()) {
            if (musicTarget == 1) {
                switch (menuChoice) {

                    case 1:
                        SCREEN = 31;
                        break;
                    case 2:
                        SCREEN = 35;
                        break;
                }
            } else if (musicTarget == 0) {
                SCREEN = 12;
            }
            musicTarget = -1;
            menuCursor = 0;

            scheduleNextScreen(555);
        }
    }

    /**
     * Shows text 30 with the page number 50 + inningNumber. Up and down change menuCursor with no
     * wrap or bounds here, and back returns to screen 4.
     */
    public void drawOptionOne(Graphics g) {
        int s = 0;
        drawScreenFrame(g);
        int v = 10;
        paintHeaderB(g);
        paintCenterBanner(g);
        drawText(g, getText(30), 180, v, 50 + inningNumber, (17), s, 3);

        if (isBackPressed()) {

            SCREEN = 4;
            scheduleNextScreen(555);

        } else if (isUpPressed()) {
            menuCursor--;

        } else if (isDownPressed()) {
            menuCursor++;
        }
    }

    /**
     * Same as drawOptionOne but with text 31 and a wider text area of 230.
     */
    public void drawOptionTwo(Graphics g) {
        int s = 0;
        drawScreenFrame(g);
        int v = 11;
        paintHeaderB(g);
        paintCenterBanner(g);
        drawText(g, getText(31), 230, v, 50 + inningNumber, (17), s, 3);

        if (isBackPressed()) {

            SCREEN = 4;
            scheduleNextScreen(555);

        } else if (isUpPressed()) {
            menuCursor--;

        } else if (isDownPressed()) {
            menuCursor++;
        }
    }

    /**
     * Same as drawOptionTwo with text 29.
     */
    public void drawOptionThree(Graphics g) {
        int s = 0;
        drawScreenFrame(g);
        paintHeaderB(g);
        int v = 10;
        paintCenterBanner(g);
        drawText(g, getText(29), 230, v, 50 + inningNumber, (17), s, 3);
        if (isBackPressed()) {

            SCREEN = 4;
            scheduleNextScreen(555);

        } else if (isUpPressed()) {
            menuCursor--;

        } else if (isDownPressed()) {
            menuCursor++;
        }
    }

    /**
     * Up and down wrap menuCursor through previousIndex and nextIndex with a count of 2. Select
     * toggles sound or the dirty flag. Turning isPaused on plays sound 3, but turning it off stops
     * nothing here. Turning dirty on calls confirmSelection(100).
     */
    public void drawSettings(Graphics g) {
        drawScreenFrame(g);
        int count = 2;
        paintMenuList(g, 55, 57, 17, menuCursor);
        if (isUpPressed()) {
            menuCursor = previousIndex(count);
            scheduleNextScreen(584);
        } else if (isDownPressed()) {
            menuCursor = nextIndex(count);
            scheduleNextScreen(585);
        } else if (isConfirmPressed() || isSelectPressed()) {
            switch (menuCursor) {
                case 0:
                    isPaused = !isPaused;
                    if (isPaused == true) {
                        controller.playSound(3);
                    }
                    break;
                case 1:
                    dirty = !dirty;
                    if (dirty == true) {
                        confirmSelection(100);
                    }
                    break;
                case 2:
                    SCREEN = 53;
                    break;
            }
            // The tick is reset after any select so the scheduled transition starts from zero.
            frameTick = 0;
            scheduleNextScreen(620);
        }
        // A separate if, so a back press in the same frame as select still leaves to screen 4.
        if (isBackPressed()) {
            SCREEN = 4;
            scheduleNextScreen(555);
        }
    }

    /**
     * In mode 1 the list is one entry shorter (texts 50 to 52) when actionGrid[3][3] exceeds 4 or
     * the ball was missed. In other modes the list starts at text 49 and puts an extraTurn toggle
     * first, which moves every later action down by one. Unlike drawSettings, turning isPaused off
     * calls stopSound.
     */
    public void drawOptionsMenu(Graphics g) {
        drawScreenFrame(g);
        if (gameMode == 1) {
            if (actionGrid[3][3] > 4 || ballMissed) {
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
                if (actionGrid[3][3] > 4 || ballMissed) {
                    menuCursor = previousIndex(2);
                } else {
                    menuCursor = previousIndex(3);
                }
            } else {
                menuCursor = previousIndex(3);
            }
            scheduleNextScreen(584);
        } else if (isDownPressed()) {
            if (gameMode == 1) {
                if (actionGrid[3][3] > 4 || ballMissed) {
                    menuCursor = nextIndex(2);
                } else {
                    menuCursor = nextIndex(3);
                }
            } else {
                menuCursor = nextIndex(3);
            }
            scheduleNextScreen(585);
        }
        if (isConfirmPressed() || isSelectPressed()) {
            if (gameMode == 1) {
                switch (menuCursor) {
                    case 0:
                        isPaused = !isPaused;
                        if (isPaused == true) {
                            controller.playSound(3);
                        } else {
                            controller.stopSound();
                        }
                        break;
                    case 1:
                        dirty = !dirty;
                        if (dirty == true) {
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
                        isPaused = !isPaused;
                        if (isPaused == true) {
                            controller.playSound(3);
                        } else {
                            controller.stopSound();
                        }
                        break;
                    case 2:
                        dirty = !dirty;
                        if (dirty == true) {
                            confirmSelection(100);
                        }
                        break;
                    case 3:
                        SCREEN = 50;
                        break;
                }
            }
            frameTick = 0;
            scheduleNextScreen(620);
        } else if (isBackPressed()) {
            menuCursor = 0;
            SCREEN = 12;
            setSoftKeys(1);
            scheduleNextScreen(631);
        }
    }

}
