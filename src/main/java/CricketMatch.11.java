/*
 * Runs a cricket game's screens on a fixed 240x320 canvas. It saves and loads the whole match
 * state to a numbered record slot, and the settings to record 5, always writing fields in the same
 * order they are read back. It moves a camera over a tiled ground layer, first along a scripted
 * intro pan and then following the ball or a drift motion, clamping it to the map edges. It also
 * draws and handles the title, main and options menus and the player list rows. Most state sits in
 * shared static and instance fields, and the SCREEN value picks which layout and tag rules apply.
 */
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

///////////// This is the main screens class


public class CricketMatch extends BaseCanvas implements GameData {

    /**
     * Its entryCount and the first 10x8 block of entries are part of the saved match record.
     */
    private static HawkEyeEngine assets;
    /**
     * Current screen id, set by the menu handlers and read by the list drawers to choose a row
     * layout.
     */
    public static int SCREEN = 0;
    public static Image screenImage;
    public static int inningNumber;
    public static boolean dirty;
    public static int menuCursor = 0;
    public static int animFrame = 0;
    public Sprite3[][] buttons;
    public Sprite[] sprites;
    public static int currentShot;
    public int[] ballStats = new int[7];

    public static int idleState = 0;
    public static int activeState = 1;

    public static int dismissalCount = 0;

    public static int bowlingArm = 0;

    public static int level = 0;

    public static int backKeyCode = 0;

    public static int currentBowler = 0;

    public static int excludedIndex = -1;

    /**
     * Persisted with the match as one int, next to excludedIndex and currentBowler.
     */
    public static int hoverPiece = -2;

    public static int[] choiceTable = new int[10];
    public int bowlerIndexA = 0;
    public int awayTeam = 1;
    /**
     * The save loops fill each row up to GameData.teamRosters[i].length, so every roster must fit
     * the 8 columns here and the 11 columns of fieldingOrder and awayBars.
     */
    public int[][] battingOrder = new int[15][8];
    public int[][] fieldingOrder = new int[15][11];
    public int[][] awayStats = new int[15][8];
    public int[][] awayBars = new int[15][11];
    /**
     * All 15 rows exist, but only the first 11 rows of this and bowlerStats are saved and loaded.
     */
    public int[][] batterStats = new int[15][batterStatCount];
    public int[][] bowlerStats = new int[15][bowlerStatCount];

    public static byte gameMode = 0;

    public boolean extraTurn = false;
    public boolean isBallRising;
    public boolean fiftyReached;
    public boolean fiftyFlag;
    public boolean fastMode;
    public boolean hundredFlag;
    public boolean autoSave;
    public boolean musicEnabled;
    public boolean isBowled2;
    public boolean hardMode;
    public int cameraOffset;
    public int[][] actionGrid;
    /**
     * Saved as a single byte inside the match record.
     */
    private byte commentaryIndex = 0;
    public int frameTimer = 0;
    public static int maxRounds = 5;
    public int[] ballCounts = new int[10];
    public boolean hasExtra;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte bowlerIndex = 0;
    public int ballsPerInnings = 0;
    public byte menuLevel = 0;
    public int currentFilter = 1;
    public int opponentLevel = 1;
    public MapLayer groundLayer;

    public static int cameraOffsetX = 0;
    public static int cameraOffsetY = 0;
    public boolean isPaused;
    public boolean ballHit;
    public boolean ballMissed;
    public int driftAngle = 0;
    public int driftSpeed = 26;
    public int animTick = 0;
    public int animOffsetX = 0;
    public int animOffsetY = 0;
    public int animDelayX = 0;
    public int animDelayY = 0;
    /**
     * Starts at 4, so the first updateCamera call jumps straight to the end of the pan. Any value
     * other than -1 keeps the camera in its scripted mode.
     */
    private byte introPhase = 4;
    public boolean hasWonA = false;
    public boolean declareFlag = false;
    /**
     * Defaults to a single space so writeString never gets null, and readWriteSettings restores
     * the space if the field is later nulled.
     */
    public String entryNameA = " ";
    public String entryNameB = " ";
    public int dotCount = 0;
    public int cameraX;
    public int cameraY = 0;
    public int prevScreenX;
    public int prevScreenY = 0;
    public boolean isCurveBall;
    public int curveAmount = 0;
    public int cameraAngle = 90;
    public int hitPower2 = 0;
    public int hitDirection = 0;
    public static boolean atEdge = false;
    public int batterHoldTime = 0;
    public boolean finishedScreen = false;
    public int[] drawOrder = new int[8];
    public int[] gameStats = new int[4];
    public int[] errorBonus = new int[2];
    public int[] rankSeeds = new int[3];
    public byte menuStep = 0;
    public int ballIndex = 0;
    public int isIndoor = 0;
    public int choice = 0;
    public int bgFrame = 0;
    public boolean canDropSteed = false;
    public int[] ballSequence = new int[7];
    public int pageMode = 0;
    public int deviceLevel = 0;
    public int deviceSpeed = 0;
    public int deviceWidth = 0;
    public int deviceDepth = 0;
    public int deviceRotation = 0;
    public int musicTarget = -1;
    public int fours = 0;
    public int savedGold = 0;
    public int extraCount = 0;
    public int playCount = 0;

    /**
     * Map size in tiles: multiplied by tileWidth/tileHeight it gives the map size in pixels, which
     * clampCamera and the intro pan use as bounds.
     */
    public static int animMinX;
    public static int animMinY;
    public static int tileWidth = 8;
    public static int tileHeight = 8;
    /**
     * Screen-space focus point; it is (0,0) here, so cameraX works out to cameraOffsetX + 120.
     */
    private int focusX = 0;
    private int focusY = 0;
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
                bowlerIndexA = readInt();
                awayTeam = readInt();
                gameMode = readByte();
                ballsPerInnings = readInt();
                excludedIndex = readInt();
                currentBowler = readInt();
                hoverPiece = readInt();
                strikerIndex = readByte();
                nonStrikerIndex = readByte();
                bowlerIndex = readByte();
                menuLevel = readByte();
                currentFilter = readInt();
                opponentLevel = readInt();
                for (int i = 0; i < drawOrder.length; i++) {
                    drawOrder[i] = readInt();
                }
                for (int i = 0; i < gameStats.length; i++) {
                    gameStats[i] = readInt();
                }
                for (int i = 0; i < errorBonus.length; i++) {
                    errorBonus[i] = readInt();
                }
                for (int i = 0; i < rankSeeds.length; i++) {
                    rankSeeds[i] = readInt();
                }
                menuStep = readByte();
                // Emits the loaded round number through hideMessage straight after reading it.
                // This consumes nothing from the buffer.
                hideMessage("WHICH_ROUND" + menuStep);
                finishedScreen = readBoolean();
                idleState = readInt();
                activeState = readInt();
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
                    // Batting order and awayStats are interleaved per column, then fieldingOrder
                    // and awayBars, matching the write loop pair for pair.
                    for (int j = 0; j < GameData.teamRosters[i].length; j++) {
                        battingOrder[i][j] = readInt();
                        awayStats[i][j] = readInt();
                    }
                    for (int j = 0; j < GameData.teamRosters[i].length; j++) {
                        fieldingOrder[i][j] = readInt();
                        awayBars[i][j] = readInt();
                    }
                }
                hasExtra = readBoolean();
                // The ball sequence and the two ball counts are present only when the flag read
                // just before is true. The writer uses the same condition.
                if (hasExtra) {
                    for (int i = 0; i < ballSequence.length; i++) {
                        ballSequence[i] = readInt();
                    }
                    ballCounts[0] = readInt();
                    ballCounts[1] = readInt();
                }
                ballHit = readBoolean();
                ballMissed = readBoolean();
                maxRounds = readInt();
                extraTurn = readBoolean();
                ballIndex = readInt();
                isIndoor = readInt();
                choice = readInt();
                bgFrame = readInt();
                commentaryIndex = readByte();
                // The assets table is static, so loading a slot changes it for every instance.
                assets.entryCount = readInt();
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 8; j++) {
                        assets.entries[i][j] = readInt();
                    }
                }
                fiftyReached = readBoolean();
                fiftyFlag = readBoolean();
                fastMode = readBoolean();
                hundredFlag = readBoolean();
                autoSave = readBoolean();
                musicEnabled = readBoolean();
                isBowled2 = readBoolean();
                hardMode = readBoolean();
                cameraOffset = readInt();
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
            writeInt(bowlerIndexA);
            writeInt(awayTeam);
            writeByte(gameMode);
            writeInt(ballsPerInnings);
            writeInt(excludedIndex);
            writeInt(currentBowler);
            writeInt(hoverPiece);
            writeByte(strikerIndex);
            writeByte(nonStrikerIndex);
            writeByte(bowlerIndex);
            writeByte(menuLevel);
            writeInt(currentFilter);
            writeInt(opponentLevel);
            for (int i = 0; i < drawOrder.length; i++) {
                writeInt(drawOrder[i]);
            }
            for (int i = 0; i < gameStats.length; i++) {
                writeInt(gameStats[i]);
            }
            for (int i = 0; i < errorBonus.length; i++) {
                writeInt(errorBonus[i]);
            }
            for (int i = 0; i < rankSeeds.length; i++) {
                writeInt(rankSeeds[i]);
            }
            writeByte(menuStep);
            writeBoolean(finishedScreen);
            writeInt(idleState);
            writeInt(activeState);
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
                for (int j = 0; j < GameData.teamRosters[i].length; j++) {
                    writeInt(battingOrder[i][j]);
                    writeInt(awayStats[i][j]);
                }
                for (int j = 0; j < GameData.teamRosters[i].length; j++) {
                    writeInt(fieldingOrder[i][j]);
                    writeInt(awayBars[i][j]);
                }
            }
            // The flag goes first so the reader knows whether the optional block follows.
            writeBoolean(hasExtra);
            if (hasExtra) {
                for (int i = 0; i < ballSequence.length; i++) {
                    writeInt(ballSequence[i]);
                }
                writeInt(ballCounts[0]);
                writeInt(ballCounts[1]);
            }
            writeBoolean(ballHit);
            writeBoolean(ballMissed);
            writeInt(maxRounds);
            writeBoolean(extraTurn);
            writeInt(ballIndex);
            writeInt(isIndoor);
            writeInt(choice);
            writeInt(bgFrame);
            writeByte(commentaryIndex);
            writeInt(assets.entryCount);
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 8; j++) {
                    writeInt(assets.entries[i][j]);
                }
            }
            writeBoolean(fiftyReached);
            writeBoolean(fiftyFlag);
            writeBoolean(fastMode);
            writeBoolean(hundredFlag);
            writeBoolean(autoSave);
            writeBoolean(musicEnabled);
            writeBoolean(isBowled2);
            writeBoolean(hardMode);
            writeInt(cameraOffset);
            // The whole 7168-byte buffer is handed to saveRecord, including unused trailing bytes.
            // The reader stops after cameraOffset, so those bytes are ignored.
            saveRecord(slot, writeBuffer);
            writeBuffer = null;
        }
    }

    /**
     * Settings live in record 5, separate from the match slots. Mode 0 loads them if the record
     * exists; mode 1 writes them in the same order.
     */
    public void readWriteSettings(byte availability) {
        if (availability == 0) {
            readBuffer = loadRecord(5);
            readPos = 0;
            if (readBuffer != null) {
                hasWonA = readBoolean();
                declareFlag = readBoolean();
                entryNameA = readString();
                entryNameB = readString();
                fours = readInt();
                savedGold = readInt();
                extraCount = readInt();
                playCount = readInt();
                hideMessage("tourSavedSlot read " + entryNameA);
                hideMessage("knockoutSavedSlot read" + entryNameB);
            }
        } else if (availability == 1) {
            writeBuffer = new byte[1024];
            writePos = 0;
            writeBoolean(hasWonA);
            writeBoolean(declareFlag);
            // A null name is replaced with a single space before writing, which keeps writeString
            // off null and keeps the field non-null afterwards.
            if (entryNameA == null) {
                entryNameA = " ";
            }
            writeString(entryNameA);
            if (entryNameB == null) {
                entryNameB = " ";
            }
            writeString(entryNameB);

            writeInt(fours);
            writeInt(savedGold);
            writeInt(extraCount);
            writeInt(playCount);
            // Only passes the two names to hideMessage; nothing here touches the buffer.
            hideMessage("tourSavedSlot write  " + entryNameA);
            hideMessage("knockoutSavedSlot write " + entryNameB);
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
        updateForShot(currentShot);
        int angle = ballAngle();
        // scripted pan towards the target while the intro phase is active
        if (introPhase != -1) {
            // Centre of the map in pixels; with tileWidth 8 and animMinX 60 this gives 480 >> 1 =
            // 240. Multiplication binds tighter than the shift.
            hitPower2 = tileWidth * animMinX >> 1;
            hitDirection = tileWidth * animMinY >> 1;
            if (introPhase == 0) {
                // Subtracting 120 and 160 (half of the 240x320 screen) puts the target at the
                // centre of the view.
                cameraOffsetX = cameraX = targetX - 120;
                cameraOffsetY = cameraY = targetY - 160;
                cameraX = cameraOffsetX - (focusX - 120);
                cameraY = cameraOffsetY - (focusY - 160);
            } else if (introPhase == 1) {
                int distance = distanceBetween(hitPower2, hitDirection, targetX, targetY);
                cameraAngle = angleBetween(hitPower2, hitDirection, targetX, targetY);
                int limit = hitPower2 - 120 - 100;
                distance += 10;
                if (distance > limit) {
                    int clamped = limit;
                }
                // The pan advances the target 8 pixels per call until it reaches deviceWidth + 72
                // (120 - 48).
                if (targetX < deviceWidth + 120 - 48) {
                    targetX += 8;
                }
                cameraOffsetX = cameraX = targetX - 120;
                cameraOffsetY = cameraY = targetY - 160 + 2;
                cameraX = cameraOffsetX - (focusX - 120);
                cameraY = cameraOffsetY - (focusY - 160);
                // When the pan ends, this sets up the page buttons, copies deviceLevel and
                // deviceSpeed into their working fields and moves to phase 2. In phase 2 later
                // calls only refresh hitPower2/hitDirection and return.
                if (targetX >= deviceWidth + 120 - 48) {
                    System.out.println(" STEEDYSTEAAAAAAAAAA 111111111");
                    pageMode = 1;
                    buttons[0][0].setAnimation(animations[36][0]);
                    buttons[0][1].setAnimation(animations[36][0]);
                    deviceDepth = deviceLevel;
                    deviceRotation = deviceSpeed;
                    if (batterStats[0][2] == 1) {
                        buttons[0][0].setFrame(0);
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
                buttons[0][0].setAnimation(animations[36][0]);
                buttons[0][1].setAnimation(animations[36][0]);
                deviceDepth = deviceLevel;
                deviceRotation = deviceSpeed;
                if (batterStats[0][2] == 1) {
                    buttons[0][0].setFrame(0);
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
        // State 6 follows the ball at speed ballStats[0] along ballAngle(). A curve ball is raised
        // by the third column of its shotTable row.
        if (actionGrid[3][3] == 6) {
            cameraX = projectX(ballStats[0], angle);
            if (isCurveBall) {
                cameraY = projectY(ballStats[0], angle) - shotTable[curveAmount][2];
            } else {
                cameraY = projectY(ballStats[0], angle);
            }
        } else if (actionGrid[3][3] == 10) {
            animTick++;
            cameraX = projectX(driftSpeed, driftAngle);
            if (isBallRising) {
                cameraY = projectY(driftSpeed, driftAngle);
            } else {
                cameraY = projectY(driftSpeed, driftAngle);
            }
            if (animTick >= animDelayX) {
                cameraX += animOffsetX;
            }
            if (animTick >= animDelayY) {
                cameraY += animOffsetY;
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
     * The camera moves only in states 6 or 10 or during the intro, not for shots 11 or 12 and not
     * while paused. Clamping always runs before the ground layer is placed, so the view never goes
     * past the map.
     */
    public void drawField(Graphics g) {
        if ((actionGrid[3][3] == 6 || actionGrid[3][3] == 10 || introPhase != -1) && currentShot != 12 && currentShot != 11 && !isPaused) {
            updateCamera(cameraOffsetX, cameraOffsetY);
        }
        clampCamera(cameraOffsetX, cameraOffsetY);
        groundLayer.setPosition(cameraOffsetX, cameraOffsetY);
        groundLayer.paint(g);
    }

    public void idleUpdate() {}

    public void drawOverlay(Graphics g) {}

    /**
     * The differences are widened to long before squaring so large coordinates do not overflow
     * int. For example, (0,0) to (3,4) gives 9 + 16 = 25, which is passed to intSqrt.
     */
    private int distanceBetween(int x1, int y1, int x2, int y2) {
        long xd = Math.abs(x1 - x2);
        long yd = Math.abs(y2 - y1);
        return (int) intSqrt((xd * xd) + (yd * yd));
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
    public void drawPieceIcon(Graphics g, int a, int x, int y) {
        if (a == 2) {
            sprites[9].paintFrame(g, 15, x, y, 0);
        } else if (a == 3) {
            sprites[9].paintFrame(g, 16, x, y, 0);
        } else if (a == 0) {
            sprites[9].paintFrame(g, 17, x, y, 0);
        } else if (a == 1) {
            sprites[9].paintFrame(g, 18, x, y, 0);
        }
    }

    public void drawBackground(Graphics g) {
        // Drawn at minus the camera position, so the backdrop scrolls against camera movement.
        // bgFrame picks which frame starting at 0.
        sprites[3].paintFrame(g, 0 + bgFrame, 0 - cameraX, 0 - cameraY, 0);
    }

    public void drawFrame(Graphics g) {
        sprites[3].paintFrame(g, 3, 120 - cameraX, 266 - cameraY, 0);
    }

    /**
     * Draws the text entries first..last as rows; highlight is an index relative to first. Screen
     * 25 uses a tighter 19-pixel pitch at x = 2, starting one row higher; other screens use
     * 20-pixel rows at x = 24.
     */
    private void drawPlayerList(Graphics g, int first, int last, int width, int highlight) {
        int extraOffset = 0;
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
            // awayStats id matches the row picked by teamRowIndex[awayTeam] and the row's
            // awayBars[4] is 1; otherwise only one of the two tags is shown, or none.
            if (SCREEN == 21) {
                // Rows are indexed by i - first, so first must be chosen so this stays within the
                // 15 team rows.
                if (awayStats[i - first][0] == awayStats[teamRowIndex[awayTeam]][0]
                        && awayBars[i - first][4] == 1) {
                    drawMenuItem(g, "(C/WK)", 24 + textWidth(s) + 3, topY + 2 + extra2 + (i - first) * rowHeight, 20, 1, 4);
                } else {
                    if (awayStats[i - first][0] == awayStats[teamRowIndex[awayTeam]][0]) {
                        drawMenuItem(g, "(C)", 24 + textWidth(s) + 3, topY + 2 + extra2 + (i - first) * rowHeight, 20, 1, 4);
                    } else if (awayBars[i - first][4] == 1) {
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
                // On screen 22, an enabled row gets style 7 when canDropSteed is set. Otherwise
                // the style is 2 for the row equal to d and 1 for the rest.
                if (canDropSteed && isRowEnabled(a)) {
                    drawMenuItem(g, s3, 24, topY + 2 + a * rowHeight, c, d == a - b ? 1 : 0, 7);
                } else {
                    drawMenuItem(g, s3, 24, topY + 2 + a * rowHeight, c, d == a - b ? 1 : 0, d == a ? 2 : 1);
                }
                // Same captain and keeper tagging as drawPlayerList, but using battingOrder
                // against teamRowIndex[bowlerIndexA] and fieldingOrder column 4.
                if (battingOrder[a][0] == battingOrder[teamRowIndex[bowlerIndexA]][0]
                        && fieldingOrder[a][4] == 1) {
                    drawMenuItem(g, "(C/WK)", 24 + textWidth(s3) + 3 - extra / 2, topY + 2 + extra + a * 20, 20, d == (a - b) ? 1 : 0, 4);
                } else if (battingOrder[a][0] == battingOrder[teamRowIndex[bowlerIndexA]][0]) {
                    drawMenuItem(g, "(C)", 24 + textWidth(s3) + 3 - extra / 2, topY + 2 + extra + a * 20, 20, d == a - b ? 1 : 0, 4);
                } else if (fieldingOrder[a][4] == 1) {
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
     * a is the last menu index: 2 when a saved tournament exists (continue, new, settings),
     * otherwise 1 (new, settings). The menu list starts one text id earlier when the extra
     * "continue" entry is shown.
     */
    public void updateMainMenu(Graphics g) { // GAME MENU

        drawAnimation(g);
        int c = 0;
        int a;
        if (hasWonA) {
            a = 2;
        } else {
            a = 1;
        }
        if (hasWonA) {
            paintMenuList(g, 21, 23, 17, menuCursor);
        } else {
            paintMenuList(g, 22, 23, 17, menuCursor);
        }
        if (isUpPressed()) {
            menuCursor = previousIndex(a);
            scheduleNextScreen(450);
        } else if (isDownPressed()) {
            menuCursor = nextIndex(a);
            scheduleNextScreen(460);
        } else if (isConfirmPressed() || isSelectPressed()) {
            if (!hasWonA) {
                switch (menuCursor) {
                    case 0: // New Tourney
                        SCREEN = 33;
                        break;
                    case 1: // settings
                        musicTarget = 1;
                        SCREEN = 57;
                        break;
                }
            } else {
                switch (menuCursor) {
                    case 0: // continue
                        // Loads the saved tournament before switching screens, so the next screen
                        // opens with restored state.
                        saveOrLoadTournament((byte) 0, (byte) (1 + 2));
                        SCREEN = 56;
                        break;
                    case 1: // new tourney
                        SCREEN = 58;
                        break;
                    case 2: // settings
                        musicTarget = 1;
                        SCREEN = 57;
                        break;
                }
            }
            // Runs after any confirm, even when the cursor matched no case.
            scheduleNextScreen(460);
        } else if (isBackPressed()) {
            SCREEN = 6;
            scheduleNextScreen(470);
        }
    }

    /**
     * Mirrors the main menu, but a saved match is signalled by declareFlag and "continue" reloads
     * match slot 1 through readWriteSlot.
     */
    public void updateOptionsMenu(Graphics g) { // OPTIONS MENU

        drawAnimation(g);
        int c = 0;
        int a;
        if (declareFlag) {
            a = 2;
        } else {
            a = 1;
        }
        if (declareFlag) {
            paintMenuList(g, 25, 27, 17, menuCursor);
        } else {
            paintMenuList(g, 26, 27, 17, menuCursor);
        }
        if (isUpPressed()) {
            menuCursor = previousIndex(a);
            scheduleNextScreen(450);
        } else if (isDownPressed()) {
            menuCursor = nextIndex(a);
            scheduleNextScreen(460);
        } else if (isConfirmPressed() || isSelectPressed()) {
            if (declareFlag) {
                switch (menuCursor) {
                    case 0: // continue
                        readWriteSlot((byte) 0, (byte) (1));
                        SCREEN = 56;
                        break;
                    case 1: // new match
                        SCREEN = 58;
                        break;
                    case 2: // settings
                        musicTarget = 1;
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
                    case 1: // settings
                        musicTarget = 1;
                        SCREEN = 57;
                        break;
                }
            }
            scheduleNextScreen(460);
        } else if (isBackPressed()) {
            SCREEN = 6;
            scheduleNextScreen(470);
        }
    }

    public void drawTitleMenu(Graphics g) { // Draw Title

        // Centres frame 35 of sheet 9 vertically on the 320-pixel screen. Text rows then sit 19
        // pixels apart below baseY.
        int baseY = 160 - sprites[9].getFrame(35).getHeight(0) / 2;
        drawAnimation(g);
        drawCursor(g, 120 + menuCursor * (inningNumber + 10));
        sprites[9].paintFrame(g, 35, 0, baseY - 5, 0);
        drawMenuItem(g, getText(294 + bowlerIndexA), 120, baseY, 17, 0, 8);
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

    public void drawBackdrop(Graphics g) {
        g.setColor(0x73A500);
        g.fillRect(0, 0, getWidth(), getHeight());
        paintOpponentRow(g, 447);
    }

    /**
     * Steps back from batterHoldTime and wraps to x at 0. For example, with x = 3, 0 gives 3 and 2
     * gives 1.
     */
    public final int prevIndex(int x) {
        return batterHoldTime > 0 ? batterHoldTime - 1 : x;
    }

    /**
     * Steps forward from batterHoldTime and wraps to 0 once it reaches x. For example, with x = 3,
     * 3 gives 0 and 1 gives 2.
     */
    public final int nextIndex2(int x) {
        return batterHoldTime < x ? batterHoldTime + 1 : 0;
    }

    public void drawCorners(Graphics g) {
        sprites[9].paintFrame(g, 51, 0, 0, 0);
        // Frame 52 is drawn at x = 240, the right edge of the 240-pixel screen.
        sprites[9].paintFrame(g, 52, 240, 0, 0);
    }
}
