/*
 * Loads team-recoloured frame banks into numbered `sprites` slots, attaches `Sprite3` instances to
 * them in matching `buttons` slots, and drives the batting and end-of-ball animations from those
 * instances. Each `loadX` method must run before its `initX` partner, because the instances attach
 * to `sprites[slot]`; likewise `loadGameGobs` must precede `loadSpriteFrames`, which precedes
 * `initFrames`. Ball angle flows from `chooseFrame` into `ballLength`, which then selects both an
 * animation and new `fieldPositions`. `paintAnimation` plays the end-of-ball clip, decides whether
 * to replay, copies pending ball values into the live ones and schedules screen 11. The
 * fixed-point helpers at the end work in 20.12 format through `MathUtil`.
 */
import java.util.Random;
import javax.microedition.lcdui.Graphics;

public class CricketMatch extends BaseCanvas
        implements GameData
{
    public GameController controller;
    private static HawkEyeEngine assets;
    public boolean isActive = false;
    /**
     * Static, so it is shared by every instance; `paintAnimation` moves it from 30 to 14 when a
     * ball ends.
     */
    public static int SCREEN = 0;
    public static int sharedValue;
    public Sprite2[][] batters;
    public Sprite3[][] buttons;
    public Sprite[] sprites;
    public static int currentShot;
    public Sprite2[] assetsPrimary;
    public Sprite currentBank;
    public Sprite3[] uiSprites = new Sprite3[11];
    /**
     * Seven counters that `clearCounters` zeroes together.
     */
    public int[] ballStats = new int[7];
    /**
     * Three rows of ten, overwritten from the `GameData` defaults by `loadLaneLimits`, as is
     * `swingHistory` below.
     */
    public int[][] laneLimitsLow = new int[3][10];
    public int[][] swingHistory = new int[3][10];
    public static int bowlerType = 0;
    public static int backKeyCode = 0;
    public static int[] choiceTable = new int[10];
    public int bowlerIndexA = 0;
    public int awayTeam = 1;
    /**
     * One row per player; column 2 picks which `fieldPositions` column `updateBowlerPosition`
     * writes, and a value of 4 in column 17 blocks the auto replay.
     */
    public int[][] batterStats = new int[15][batStatCount];
    public static byte gameMode = 0;
    public static int activeBowler = 0;
    public int ballLength = 0;
    /**
     * Row chosen by `bowlerType`; reset from defaults by `loadLaneTable` every time `loadCourt`
     * runs.
     */
    public int[][] fieldPositions = new int[3][3];
    public boolean autoReplay = false;
    public boolean ballFinished = false;
    public int ballVelY;
    public int ballVelZ;
    public int fieldDir;
    public int fieldSpeed;
    public byte fontHeight;
    public boolean fielderFlag;
    private byte commentaryIndex = 0;
    /**
     * 72 rows form 8 blocks of 9; `applyFielderState` writes row `base*9+index`, and
     * `frameOffsets` holds the same block starts.
     */
    public int[][] ballTable = new int[72][12];
    /**
     * One row per `uiSprites` instance (11), so `index` in `applyFielderState` must stay below 11.
     */
    public int[][] activeBallTable = new int[11][12];
    /**
     * Filled by `initBounds` with 0, 9, 18 … 63, the first row of each nine-row block in
     * `ballTable`.
     */
    private byte[] frameOffsets = new byte[8];
    private int animStep2 = 0;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public int angleOffset = 0;
    public int animState2 = 0;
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
    private Random random2;
    public BoardMap mapView;
    public static int cameraOffsetX = 0;
    public static int cameraOffsetY = 0;
    public int angleOffset2 = 0;
    public int hitTime;
    public boolean ballHit;
    public int curveAmount = 0;
    public int isIndoor = 0;
    public byte batterDirection = 1;

    private Sprite2 batsmanSprites[];
    private Sprite2 batters2[];
    private Sprite2 actors[];
    private Sprite2 ballFrames[];
    private Sprite2 benchA[];
    private Sprite2 benchB[];
    private Sprite2 bowlerSprites[];
    private Sprite2 dataTable[];
    private Sprite2 groundImages[];
    /**
     * Degrees per radian in fixed point, parsed once and used by `getAngle` to turn the `atan`
     * result into degrees.
     */
    private static int radToDeg = MathUtil.parseFixed("57.29577951");
    /**
     * Only the value -1 makes `applyFielderState` use `commentaryIndex` as the block; at its start
     * value of 4 the block is always 0.
     */
    private byte phase = 4;
    /**
     * Read by `initBounds` after `loadLayout` to derive the area's width, height and centre.
     */
    private int lastStateA = 0;
    private int lastStateB = 0;
    private int lastStateC = 0;
    private int bottom = 0;
    private int ballLength2 = 0;
    private int height = 0;
    private int centerX = 0;
    private int centerY = 0;

    /**
     * Maps the state code in column 3 of an active row to an animation and transform for that
     * `uiSprites` instance. It writes a matching frame value into column 4 of both the active row
     * and its `ballTable` row. Codes are paired (0/1, 3/4, 5/6) where they share a look; any code
     * outside 0..8 leaves the sprite and both tables untouched.
     */
    private void applyFielderState(int index) {
        byte base = 0;
        if (phase == -1) {
            base = commentaryIndex;
        }
        // With phase -1, `commentaryIndex` 2 and index 3, this gives row 21 of `ballTable`.
        int frame = base * 9 + index;
        // Codes 3/4 and 5/6 share animation 12 and differ only in transform and stored value (12
        // against 31).
        switch (activeBallTable[index][3]) {
            case 1:
            case 0:
                uiSprites[index].setAnimation(0);
                uiSprites[index].setTransform(0);
                ballTable[frame][4] = activeBallTable[index][4] = 0;
                break;
            case 2:
                uiSprites[index].setAnimation(38);
                uiSprites[index].setTransform(0);
                ballTable[frame][4] = activeBallTable[index][4] = 6;
                break;
            case 4:
            case 3:
                uiSprites[index].setAnimation(12);
                uiSprites[index].setTransform(0);
                ballTable[frame][4] = activeBallTable[index][4] = 12;
                break;
            case 6:
            case 5:
                uiSprites[index].setAnimation(12);
                uiSprites[index].setTransform(2);
                ballTable[frame][4] = activeBallTable[index][4] = 31;
                break;
            case 7:
                uiSprites[index].setAnimation(6);
                uiSprites[index].setTransform(2);
                ballTable[frame][4] = activeBallTable[index][4] = 25;
                break;
            case 8:
                uiSprites[index].setAnimation(0);
                uiSprites[index].setTransform(2);
                ballTable[frame][4] = activeBallTable[index][4] = 19;
                break;
        }
    }

    public void clearCounters() {
        for (int index = 0; index < ballStats.length; index++)
            ballStats[index] = 0;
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
     * `LENGTH_FRAMES[5]`, 180 gives `[6]`, and 30 or 350 gives `[4]`. Exactly 0, 90 and 200..340
     * fall through to `[2]`.
     */
    private void chooseFrame() {
        int angle = computeBallAngle();
        if ((angle > 90) && (angle <= 160))
            ballLength = GameData.LENGTH_FRAMES[5];
        else if ((angle > 160) && (angle <= 200))
            ballLength = GameData.LENGTH_FRAMES[6];
        else if (((angle > 0) && (angle < 90)) || ((angle > 340) && (angle < 360)))
            ballLength = GameData.LENGTH_FRAMES[4];
        else
            ballLength = GameData.LENGTH_FRAMES[2];
        // Cleared on every call so a small offset applies only for angles strictly between 120 and
        // 140.
        angleOffset = 0;
        if ((angle > 120) && (angle < 140))
            angleOffset = -15;
        // Also resets `buttons[8][0]`'s transform to 0; `updateBowlerPosition` must follow because
        // it indexes with the new `ballLength`.
        setSpriteAndReset(8, 2, ballLength);
        updateBowlerPosition();
    }

    /**
     * Uses `ballLength`, a value taken from `LENGTH_FRAMES`, as a row index into
     * `LENGTH_POSITIONS`, so every frame value must be a valid row there.
     */
    public void updateBowlerPosition() {
        // The striker's column 2 decides whether the first position value lands in column 2 or
        // column 0; column 1 is written either way.
        if (batterStats[strikerIndex][2] == 1) {
            fieldPositions[bowlerType][2] = GameData.LENGTH_POSITIONS[ballLength][0];
            fieldPositions[bowlerType][1] = GameData.LENGTH_POSITIONS[ballLength][1];
        } else {
            fieldPositions[bowlerType][0] = GameData.LENGTH_POSITIONS[ballLength][0];
            fieldPositions[bowlerType][1] = GameData.LENGTH_POSITIONS[ballLength][1];
        }
    }

    public void loadBowler() {
        batsmanSprites = ResourceLoader.loadFrames(1027);
        sprites[2] = ResourceLoader.loadSprite(1024);
        sprites[2].setFrames(batsmanSprites);
        buttons[2] = new Sprite3[1];
        buttons[2][0] = new Sprite3();
        buttons[2][0].attach(sprites[2]);
        buttons[2][0].setAnimation(2);
    }

    public void loadBall() {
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
        buttons[28] = new Sprite3[6];
        for (int index = 0; index < 6; index++) {
            buttons[28][index] = new Sprite3();
            buttons[28][index].attach(sprites[28]);
            buttons[28][index].setAnimation(0 + index);
        }
    }

    public void loadFielder() {
        batters2 = ResourceLoader.loadFrames(1029);
        sprites[3] = ResourceLoader.loadSprite(1026);
        sprites[3].setFrames(batters2);
        buttons[3] = new Sprite3[1];
        buttons[3][0] = new Sprite3();
        buttons[3][0].attach(sprites[3]);
        buttons[3][0].setAnimation(0);
    }

    /**
     * In mode 0 the palette comes from `awayTeam`, otherwise from `bowlerIndexA`; both use palette
     * column 3.
     */
    public void loadShadow() {
        if (gameMode == 0)
            assetsPrimary = ResourceLoader.loadRecoloredFrames(5121, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.awayTeam][3]));
        else {
            assetsPrimary = ResourceLoader.loadRecoloredFrames(5121, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.bowlerIndexA][3]));
        }
        // For indoor play, frame 267 is made to point at the same image as frame 288.
        if (isIndoor == 1)
            assetsPrimary[267] = assetsPrimary[288];
        currentBank = ResourceLoader.loadSprite(5120);
        currentBank.setFrames(this.assetsPrimary);
        ResourceLoader.cleanup();
        // Eleven instances, one per `activeBallTable` row, all drawing from the single
        // `currentBank`.
        for (int index = 0; index < 11; index++) {
            uiSprites[index] = new Sprite3();
            uiSprites[index].attach(currentBank);
        }
    }

    /**
     * Same team choice as `loadShadow`, but with palette column 2; indoor play aliases frames 157
     * and 158 to frame 159.
     */
    public void loadCourt() {
        if (gameMode == 0)
            actors = ResourceLoader.loadRecoloredFrames(6145, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.awayTeam][2]));
        else {
            actors = ResourceLoader.loadRecoloredFrames(6145, ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.bowlerIndexA][2]));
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

    public void initBowlerSprite() {
        buttons[8] = new Sprite3[1];
        buttons[8][0] = new Sprite3();
        buttons[8][0].attach(sprites[8]);
        buttons[8][0].setAnimation(0);
    }

    public void loadMarker() {
        ballFrames = ResourceLoader.loadFrames(8193);
        sprites[10] = ResourceLoader.loadSprite(8192);
        sprites[10].setFrames(ballFrames);
    }

    public void initMarker() {
        buttons[10] = new Sprite3[1];
        buttons[10][0] = new Sprite3();
        buttons[10][0].attach(sprites[10]);
        buttons[10][0].setAnimation(0);
    }

    public void initFoul() {
        buttons[21] = new Sprite3[1];
        buttons[21][0] = new Sprite3();
        buttons[21][0].attach(sprites[21]);
        buttons[21][0].setAnimation(2);
    }

    public void resetAnimation() {
        animState2 = 0;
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
        buttons[14] = new Sprite3[3];
        for (int index = 0; index < 3; index++) {
            buttons[14][index] = new Sprite3();
            buttons[14][index].attach(sprites[14]);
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
                buttons[index][0].advance(animStep2);
                // Both instances add their Y delta into the one shared `bowlerY2`, so each moves
                // by the sum of both.
                bowler1X += buttons[index][0].getDeltaX();
                bowlerY2 += buttons[index][0].getDeltaY();
                buttons[index][0].setX(bowler1X);
                buttons[index][0].setY(bowlerY2);
                buttons[index][0].paint(graphics);
                boolean bowler2Done = buttons[index][1].advance(animStep2);
                bowler2X += buttons[index][1].getDeltaX();
                bowlerY2 += buttons[index][1].getDeltaY();
                buttons[index][1].setX(bowler2X);
                buttons[index][1].setY(bowlerY2);
                buttons[index][1].paint(graphics);
                // Only the second instance's `advance` result ends this case.
                if ((!bowler2Done) || isKeyPressed()) {
                    showMessage("resetBowlerToNextBallState(6)");
                    fontHeight = strikerIndex;
                    autoReplay = true;
                    ballFinished = true;
                    // Replay is off whenever either batter has 4 in column 17 or `animState2` is
                    // 8; it is decided before `resetForNextBall2` and read again afterwards.
                    if ((batterStats[strikerIndex][17] == 4) || (batterStats[nonStrikerIndex][17] == 4) || (animState2 == 8)) {
                        autoReplay = false;
                    }
                    if (autoReplay) {
                        fielderFlag = ballHit;
                    }
                    resetForNextBall2();
                    if (autoReplay)
                        System.out.println(new StringBuffer("groundFielderSettingId").append(commentaryIndex).toString());
                    if (bowlerType == 2) {
                        buttons[1][0].setAnimation(14);
                    } else {
                        buttons[1][0].setAnimation(13);
                    }
                    if (SCREEN == 30) {
                        SCREEN = 14;
                    }
                    if (autoReplay) {
                        buttons[9][4].setAnimation(3);
                    }
                    // Pending values (`fieldDir`, `ballVelZ`, `ballVelY`, `fieldSpeed`) become the
                    // live ones only once the clip ends.
                    activeBowler = fieldDir;
                    hitTime = ballVelZ;
                    currentShot = ballVelY;
                    curveAmount = fieldSpeed;
                    scheduleNextScreen(11);
                }
                break;
            // Uses `buttons[14][0]` and the fielder coordinates whatever `index` is passed.
            case 1:
                boolean ballDone = buttons[14][0].advance(animStep2);
                fielder1X += buttons[14][0].getDeltaX();
                fielder1Y += buttons[14][0].getDeltaY();
                buttons[14][0].setX(fielder1X);
                buttons[14][0].setY(fielder1Y);
                buttons[14][0].paint(graphics);
                if ((!ballDone) || isKeyPressed()) {
                    fontHeight = strikerIndex;
                    showMessage(" resetBowlerToNextBallState(7) ");
                    autoReplay = true;
                    ballFinished = true;
                    if ((batterStats[strikerIndex][17] == 4)
                            || (batterStats[nonStrikerIndex][17] == 4)
                            || (animState2 == 8)) {
                        autoReplay = false;
                    }

                    if (autoReplay) {
                        fielderFlag = ballHit;
                    }
                    resetForNextBall2();
                    if (autoReplay) {
                        if (bowlerType == 2) {
                            buttons[1][0].setAnimation(14);
                        } else {
                            buttons[1][0].setAnimation(13);
                        }
                    } else {
                        // Unlike case 0, the no-replay path here sets animation 0 or 1 rather than
                        // 13 or 14.
                        if (bowlerType == 2) {
                            buttons[1][0].setAnimation(0);
                        } else {
                            buttons[1][0].setAnimation(1);
                        }
                    }
                    if (SCREEN == 30)
                        SCREEN = 14;
                    if (autoReplay) {
                        buttons[9][4].setAnimation(3);
                    }
                    activeBowler = fieldDir;
                    hitTime = ballVelZ;
                    currentShot = ballVelY;
                    curveAmount = fieldSpeed;
                    scheduleNextScreen(11);
                }
                break;
        }
    }

    /**
     * The middle argument is never read; only slot 0 of the given entry changes.
     */
    private void setSprite(int index, int ignored, int value) {
        buttons[index][0].setAnimation(value);
    }

    /**
     * Always resets `buttons[8][0]`'s transform, whatever `index` is given.
     */
    private void setSpriteAndReset(int index, int ignored, int value) {
        buttons[index][0].setAnimation(value);
        buttons[8][0].setTransform(0);
    }

    private void setSpriteAlt(int index, int ignored, int value) {
        buttons[index][0].setAnimation(value);
    }

    /**
     * In mode 0, `batters[0]` takes `bowlerIndexA`'s palette column 0 and `batters[1]` takes
     * `awayTeam`'s column 1; the other mode swaps the teams. `batters` must already have outer
     * slots 0 and 1.
     */
    public void loadGameGobs() {
        showMessage(" Here in loadGameGob method ");
        if (gameMode == 0) {
            batters[0] = ResourceLoader.loadRecoloredFrames(GameData.BATTER_FRAME_IDS[0], ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.bowlerIndexA][0]));
            batters[1] = ResourceLoader.loadRecoloredFrames(GameData.BATTER_FRAME_IDS[1], ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.awayTeam][1]));
        } else {
            batters[0] = ResourceLoader.loadRecoloredFrames(GameData.BATTER_FRAME_IDS[0], ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.awayTeam][0]));
            batters[1] = ResourceLoader.loadRecoloredFrames(GameData.BATTER_FRAME_IDS[1], ResourceLoader.loadPalette(GameData.TEAM_PALETTES[this.bowlerIndexA][1]));
        }
        // Indoor play aliases one frame in each batter bank to another existing frame.
        if (isIndoor == 1) {
            batters[0][344] = batters[0][345];
            batters[1][296] = batters[1][308];
        }
        showMessage("End of loadGameGob method");
    }

    public void loadBowlerTexture() {
        benchB = ResourceLoader.loadFrames(2051);
        sprites[26] = ResourceLoader.loadSprite(2049);
        sprites[26].setFrames(benchB);
    }

    public void initGutter() {
        buttons[26] = new Sprite3[1];
        buttons[26][0] = new Sprite3();
        buttons[26][0].attach(sprites[26]);
        buttons[26][0].setAnimation(0);
    }

    /**
     * Depends on `loadGameGobs` having filled `batters[0]` and `batters[1]`.
     */
    public void loadSpriteFrames() {
        sprites[0] = ResourceLoader.loadSprite(GameData.BATTER_SPRITE_IDS[0]);
        sprites[0].setFrames(batters[0]);
        sprites[1] = ResourceLoader.loadSprite(GameData.BATTER_SPRITE_IDS[1]);
        sprites[1].setFrames(batters[1]);
    }

    /**
     * Two instances share `sprites[0]` with start animations 0 and 29; `buttons[1][0]` gets its
     * animation later, from `paintAnimation`.
     */
    public void initFrames() {
        buttons[0] = new Sprite3[2];
        for (int index = 0; index < 2; index++) {
            buttons[0][index] = new Sprite3();
            buttons[0][index].attach(sprites[0]);
        }
        buttons[0][0].setAnimation(0);
        buttons[0][1].setAnimation(29);
        buttons[1] = new Sprite3[1];
        buttons[1][0] = new Sprite3();
        buttons[1][0].attach(sprites[1]);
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
        ballLength2 = lastStateC - lastStateA;
        height = bottom - lastStateB;
        centerX = lastStateA + (ballLength2 >> 1);
        centerY = lastStateB + (height >> 1);
        updateCenter();
        resetState();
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
        int unused = 0;

        // `(degrees<<12)/360<<1` is the angle as twice a fixed-point fraction of a turn (90 gives
        // 2048), scaled by `angleOffset2` before the cosine.
        return MathUtil.mul(value, MathUtil.cos(MathUtil.mul((degrees << 12) / 360 << 1, angleOffset2)));
    }

    public final int getSin(int value, int degrees) {
        int unused = 0;

        // Same angle conversion as `getCos`, but the sine is negated before scaling by `value`.
        return MathUtil.mul(value, -MathUtil.sin(MathUtil.mul((degrees << 12) / 360 << 1, angleOffset2)));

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
}
