/*
 * Holds a cricket game's canvas state and draws its menu screens, a counters screen and a small
 * pool of pitch animations, and loads sprites and places map decorations. Each menu method
 * repaints, reads keys, moves menuCursor, and chooses the next screen by writing the static SCREEN
 * field, often calling startTransition and playSound too. Resource loaders fill shared slots of
 * sprites and buttons, so a sprite must be loaded before the button that points at it is built. A
 * map is set up in a fixed order: setTilesetInfo, then setMapOrigin, and only then
 * applyTileCommand or centerView, which both use mapView.
 */
import javax.microedition.lcdui.Graphics;

public class CricketMatch extends GameCanvas implements GameData {
    /**
     * Static, so the current screen and menu cursor are shared by every instance and read by the
     * menu methods.
     */
    public static int SCREEN = 0;
    public static int screenParam;
    public static boolean screenFlag;
    public static int menuCursor = 0;
    public static int frameTick = 0;
    public static int screenCounter = 0;
    public ImageFrame[][] imageSets;
    private ImageFrame[] overlayFrames;
    private ImageFrame[] panelFrames;
    private ImageFrame[] iconFrames;
    private ImageFrame[] menuSprites;
    /**
     * Indexed by sprite slot: buttons[n] holds the instances drawn with sprites[n], so both arrays
     * must be sized for the highest slot used here, 39.
     */
    public SpriteInstance[][] buttons;
    public SpriteSheet[] sprites;
    public static int idleState = 0;
    public static int activeState = 1;
    public static int modeValue = 0;
    public static int levelValue = 0;
    public static int stageValue = 0;
    public static int roundValue = 0;
    public static int phaseValue = 0;
    public int bowlerIndexA = 0;
    public int awayTeam = 1;
    public static int menuChoice = -1;
    public int catchTimer = 0;
    public static int activeBowler = 0;
    public boolean isBallRising;
    public int batsmanX = 124;
    public int batsmanY = 120;
    public int bowlerX = 190;
    public int bowlerY = 260;
    public int batsmanAnim = 0;
    /**
     * One row per spawn record from applyTileCommand, 72 rows in all: column 0 is x and column 1
     * is y as fixed point, and column 3 holds a random value.
     */
    public int[][] intarray = new int[72][12];
    /**
     * Eight running counts, one per spawn command from 55 to 62, each used as the row index for
     * its next record in intarray.
     */
    private byte[] spawnCounts = new byte[8];
    public boolean isTrainingMode;
    private int animStep2 = 0;
    public static int maxRounds = 5;
    public TileMap mapView;
    public int fielderHitCount = 0;
    public int fielderCatchCount = 0;
    public int isIndoor = 0;
    public byte modeFlag = 1;
    public int deviceLevel = 0;
    public int deviceSpeed = 0;
    public int deviceWidth = 0;
    public int deviceHeight = 0;
    public int deviceDepth = 0;
    public int deviceRotation = 0;
    public int fours = 0;
    public int savedGold = 0;
    public int extraCount = 0;
    public int playCount = 0;
    public ImageFrame[] batterFrames = null;
    public ImageFrame[] runnerFrames2 = null;
    public ImageFrame[] cacheA = null;
    public ImageFrame[] cacheB = null;
    public ImageFrame[] cacheC = null;
    public ImageFrame[] cacheD = null;
    public ImageFrame[] bannerFrames = null;
    public ImageFrame[] effectFrames = null;
    /**
     * Ring of free slot indices for pitchAnimTable; animStep3 counts slots taken and animTick2
     * counts slots handed back.
     */
    public int[] pitchAnimSteps;
    /**
     * Ten animation slots of eight ints each; entry 0 is the animation type, and 0 marks the slot
     * empty.
     */
    public int[][] pitchAnimTable;
    public int animStep3 = 0;
    public int animTick2 = 0;
    public int animStart;
    public static int animMinX;
    public static int animMinY;
    public static int tileWidth = 8;
    public static int tileHeight = 8;
    public int cameraY2;
    private int lastStateA = 0;
    private int lastStateB = 0;
    private int lastStateC = 0;
    private int bottom = 0;
    public int homeX = 0;
    public int homeY = 0;
    public int resultD = 0;
    public int resultE = 0;

    public void drawMainMenu(Graphics graphics) {
        fillBackground(graphics);
        int step = 1;
        // The menu is drawn before input is read, so a cursor change shows up on the next frame,
        // not this one.
        drawMenu(graphics, 59, 60, 17, menuCursor);
        if (isUpKey()) {
            menuCursor = previousItem(step);
            playSound(631);
        } else if (isDownKey()) {
            menuCursor = nextItem(step);
            playSound(631);
        }
        // Fire and left soft key both confirm; cursor 0 opens screen 51 and cursor 1 opens screen
        // 52, and any other cursor keeps SCREEN but still starts the transition and plays the
        // sound.
        if (isFireKey() || isLeftSoftKey()) {
            switch (menuCursor) {
                case 0:
                    SCREEN = 51;
                    break;
                case 1:
                    SCREEN = 52;
                    break;
            }
            startTransition(6);
            playSound(621);
        } else if (isRightSoftKey()) {
            menuCursor = 0;
            SCREEN = 41;
            startTransition(2);
            playSound(651);
        }
    }

    public void drawCounters(Graphics graphics) {
        fillBackground(graphics);
        drawPanel(graphics);
        // Centres frame 35 of sprites[9] on the 320 pixel tall screen; for a frame 120 pixels
        // high, topY is 160 - 60 = 100 and the frame is drawn at y 95.
        int topY = 160 - sprites[9].getFrame(35).getHeight(0) / 2;
        sprites[9].drawFrame(graphics, 35, 0, topY - 5, 0);
        // Draws the four label texts 454 to 457 at x 34, 19 pixels apart starting one row below
        // topY; with topY 100 they land at y 119, 138, 157 and 176.
        for (int tahit_placementOffset = 0; tahit_placementOffset < 4; tahit_placementOffset++) {
            drawMenuItem(graphics, getText(454 + tahit_placementOffset), 34, topY + 19 * (tahit_placementOffset + 1), 20, 0, 3);
        }
        // The values go in a second column at x 180 on the same rows as the labels, in the order
        // play count, fours, saved gold and extra count.
        int startX = 180;
        int startY = topY + 19;
        drawMenuItem(graphics, playCount + "", startX, startY, 17, 0, 3);
        startY += 19;
        drawMenuItem(graphics, fours + "", startX, startY, 17, 0, 3);
        startY += 19;
        drawMenuItem(graphics, savedGold + "", startX, startY, 17, 0, 3);
        startY += 19;
        drawMenuItem(graphics, extraCount + "", startX, startY, 17, 0, 3);
    }

    public void drawLayout(Graphics graphics) {
        fillBackground(graphics);
        // Screen 59 shows text screen 45; any other screen that reaches here shows text screen 44.
        if (SCREEN == 59) {
            drawTextScreen(graphics, 45);
        } else {
            drawTextScreen(graphics, 44);
        }
    }

    /**
     * Must run before initButtons, which binds its instances to sprites[9] and sprites[22] as set
     * here.
     */
    public void loadHeaderSprites() {
        this.batterFrames = Resources.loadImages(24581);
        this.runnerFrames2 = Resources.loadImages(24579);
        this.sprites[9] = Resources.loadSprite(24578);
        // Each sprite definition gets its image frames attached after loading; until then
        // sprites[9] has no images to draw.
        this.sprites[9].setImages(this.batterFrames);
        this.sprites[22] = Resources.loadSprite(24576);
        this.sprites[22].setImages(this.runnerFrames2);
    }

    public void initButtons() {
        // Builds eight instances for slot 9 and three for slot 22, all sharing the sprite loaded
        // for that slot.
        this.buttons[9] = new SpriteInstance[8];
        for (int tahit_placementBtnIdx = 0; tahit_placementBtnIdx < 8; tahit_placementBtnIdx++) {
            this.buttons[9][tahit_placementBtnIdx] = new SpriteInstance();
            this.buttons[9][tahit_placementBtnIdx].setSprite(this.sprites[9]);
        }
        this.buttons[22] = new SpriteInstance[3];
        for (int tahit_placementBtnIdx = 0; tahit_placementBtnIdx < 3; tahit_placementBtnIdx++) {
            this.buttons[22][tahit_placementBtnIdx] = new SpriteInstance();
            this.buttons[22][tahit_placementBtnIdx].setSprite(this.sprites[22]);
        }
    }

    public void loadBatterSprites() {
        // Builds the slot 30 sprite, but the buttons[30] array is only sized to one element and
        // its element is left null here.
        this.cacheA = Resources.loadImages(15364);
        this.sprites[30] = Resources.loadSprite(15361);
        this.sprites[30].setImages(this.cacheA);
        this.buttons[30] = new SpriteInstance[1];
    }

    public void loadFielderSprites() {
        this.cacheB = Resources.loadImages(15365);
        this.sprites[31] = Resources.loadSprite(15362);
        this.sprites[31].setImages(this.cacheB);
        // Both team sprites tint the same image resource 15363, each with the palette in column 4
        // of its team's row of TEAM_TABLE, so bowlerIndexA and awayTeam must be set before this
        // call.
        this.cacheC = Resources.loadTintedImages(15363, Resources.loadPalette(GameData.TEAM_TABLE[this.bowlerIndexA][4]));
        // Slots 32 and 33 load the same sprite resource 15360 and differ only in the tinted images
        // attached to them.
        this.sprites[32] = Resources.loadSprite(15360);
        this.sprites[32].setImages(this.cacheC);
        this.cacheD = Resources.loadTintedImages(15363, Resources.loadPalette(GameData.TEAM_TABLE[this.awayTeam][4]));
        this.sprites[33] = Resources.loadSprite(15360);
        this.sprites[33].setImages(this.cacheD);
    }

    public void initFielderButtons() {
        // Fills slots 31 to 33 with one instance each, so loadFielderSprites must run first; slot
        // 30 is left as it is.
        for (int buttonIdx = 1; buttonIdx < 4; buttonIdx++) {
            this.buttons[30 + buttonIdx] = new SpriteInstance[1];
            this.buttons[30 + buttonIdx][0] = new SpriteInstance();
            this.buttons[30 + buttonIdx][0].setSprite(this.sprites[30 + buttonIdx]);
        }
    }

    public void loadMenuSprites() {
        // Loads the menu frames and sprite into slot 39 and sizes buttons[39] for one instance
        // without creating it.
        this.menuSprites = Resources.loadImages(26625);
        this.sprites[39] = Resources.loadSprite(26624);
        this.sprites[39].setImages(this.menuSprites);
        this.buttons[39] = new SpriteInstance[1];
    }

    public void loadEffectSprites() {
        // Slot 17 and slot 18 hold the frames that applyTileCommand places on the map, so this
        // must run before map commands arrive.
        this.bannerFrames = Resources.loadImages(9219);
        this.sprites[17] = Resources.loadSprite(9216);
        this.sprites[17].setImages(this.bannerFrames);
        this.effectFrames = Resources.loadImages(9221);
        this.sprites[18] = Resources.loadSprite(9218);
        this.sprites[18].setImages(this.effectFrames);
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
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
    }

    public void paintPlaceholder(Graphics graphics, int i) {
    }

    public void drawMainOptions(Graphics graphics) {
        fillBackground(graphics);
        // Works like drawMainMenu, but handles a confirm only in a frame with no up or down press,
        // because it sits in the else branch.
        drawMenu(graphics, 9, 15, 17, menuCursor);
        if (isUpKey()) {
            menuCursor = previousItem(6);
            playSound(450);
        } else if (isDownKey()) {
            menuCursor = nextItem(6);
            playSound(460);
        } else {
            if (isLeftSoftKey() || isFireKey()) {
                switch (menuCursor) {
                    // The first item starts a training game: it sets the training flag, gives both
                    // states a random value from randomBetween(0, 7), and caps maxRounds at 3.
                    case 0:
                        menuChoice = 0;
                        SCREEN = 5;
                        idleState = randomBetween(0, 7);
                        activeState = randomBetween(0, 7);
                        isTrainingMode = true;
                        maxRounds = 3;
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
                playSound(471);
            }
        }
    }

    public void drawTeamMenu(Graphics graphics) {
        fillBackground(graphics);
        drawMenu(graphics, 17, 19, 17, menuCursor);
        if (isUpKey()) {
            menuCursor = previousItem(2);
            playSound(450);
        } else if (isDownKey()) {
            menuCursor = nextItem(2);
            playSound(460);
        } else {
            if (isLeftSoftKey() || isFireKey()) {
                // Each choice sets menuChoice as well as the screen: item 0 gives 0 with screen 64
                // and fresh random states, item 1 gives 2 with screen 35, and item 2 gives 1 with
                // screen 31.
                switch (menuCursor) {
                    case 0:
                        menuChoice = 0;
                        SCREEN = 64;
                        idleState = randomBetween(0, 7);
                        activeState = randomBetween(0, 7);
                        break;
                    case 1:
                        menuChoice = 2;
                        SCREEN = 35;
                        break;
                    case 2:
                        menuChoice = 1;
                        SCREEN = 31;
                        break;
                }
                playSound(69);
            } else if (isRightSoftKey()) {
                SCREEN = 4;
                menuCursor = 0;
                startTransition(1);
                playSound(69);
            }
        }
    }

    public void drawSimpleMenu(Graphics graphics) {
        // Clears to black directly instead of calling fillBackground, and reads no up or down
        // keys, so any confirm leaves for screen 1.
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        drawMenu(graphics, 1, 5, 17, menuCursor);
        if (isFireKey() || isLeftSoftKey()) {
            SCREEN = 1;
            menuCursor = 0;
            startTransition(3);
            playSound(47);
        }
    }

    public void initPitchAnimTable() {
        // Must run before queueAnim or drawPitchAnims, which both index these arrays.
        this.pitchAnimTable = new int[10][8];
        this.pitchAnimSteps = new int[10];
        this.animStep3 = 0;
        this.animTick2 = 0;
        // Starts the ring as the identity list 0 to 9, so the first queueAnim takes slot 0, the
        // next takes slot 1, and so on.
        for (int i = 0; i < 10; i++) {
            this.pitchAnimSteps[i] = i;
        }
    }

    // Takes a free slot from the ring of slot indices and fills it with the animation data.
    public void queueAnim(int animType, int x, int y, int param4, int param5, int param6, int param7) {
        // Runs only while taken minus freed is below 10, so a call made when all slots are in use
        // is silently dropped; after the first call animStep3 is 1 and slot 0 holds the data.
        if (this.animStep3 < this.animTick2 + 10) {
            int slotId = this.pitchAnimSteps[this.animStep3++ % 9];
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
        this.pitchAnimSteps[this.animTick2++ % 9] = slotIndex;
    }

    public void drawPitchAnims(Graphics g) {
        // Walks all ten slots every frame, including empty ones, and acts only on type 1.
        for (int i = 0; i < 10; i++) {
            int[] slot = this.pitchAnimTable[i];
            switch (slot[0]) {
                case 1: {
                    // Every type 1 slot shares the single instance buttons[26][0], moved to the
                    // slot's entries 2 and 3 before it paints; the slot is freed once update
                    // reports it is no longer running.
                    boolean running = this.buttons[26][0].update(this.animStep2);
                    this.buttons[26][0].setX(slot[2]);
                    this.buttons[26][0].setY(slot[3]);
                    this.buttons[26][0].paint(g);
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
        this.mapView.setup(originX, originY, Resources.getImage(this.animStart), tileWidth, tileHeight);
        this.mapView.configure(500, false);
    }

    public void centerView(int param1, int param2, int param3) {
        // Passes its three arguments straight to the map view's scroll; mapView must already
        // exist.
        this.mapView.scroll(param1, param2, param3);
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
                // The first nextRandom(4) result is discarded; only the nextRandom(16) value is
                // stored.
                nextRandom(4);
                // Shifting by 12 makes the fixed point value; tileX 10 becomes 10 * 4096 = 40960
                // in column 0 of the row spawnCounts[0] points to.
                this.intarray[this.spawnCounts[0]][0] = tileX << 12;
                this.intarray[this.spawnCounts[0]][1] = tileY << 12;
                this.intarray[this.spawnCounts[0]][3] = nextRandom(16);
                // Each spawn command moves its own counter forward by one, so repeated spawns of
                // one kind fill rows 0, 1, 2 and so on of intarray.
                this.spawnCounts[0]++;
                break;
            }
            case 56: {
                nextRandom(4);
                // Same steps as command 55, but row and count come from spawnCounts[1].
                this.intarray[this.spawnCounts[1]][0] = tileX << 12;
                this.intarray[this.spawnCounts[1]][1] = tileY << 12;
                this.intarray[this.spawnCounts[1]][3] = nextRandom(16);
                this.spawnCounts[1]++;
                break;
            }
            case 57: {
                nextRandom(4);
                // Uses spawnCounts[2] for the row, with the same shifted positions and random
                // column.
                this.intarray[this.spawnCounts[2]][0] = tileX << 12;
                this.intarray[this.spawnCounts[2]][1] = tileY << 12;
                this.intarray[this.spawnCounts[2]][3] = nextRandom(16);
                this.spawnCounts[2]++;
                break;
            }
            case 58: {
                nextRandom(4);
                // Uses spawnCounts[3] for the row.
                this.intarray[this.spawnCounts[3]][0] = tileX << 12;
                this.intarray[this.spawnCounts[3]][1] = tileY << 12;
                this.intarray[this.spawnCounts[3]][3] = nextRandom(16);
                this.spawnCounts[3]++;
                break;
            }
            case 59: {
                nextRandom(4);
                // Uses spawnCounts[4] for the row.
                this.intarray[this.spawnCounts[4]][0] = tileX << 12;
                this.intarray[this.spawnCounts[4]][1] = tileY << 12;
                this.intarray[this.spawnCounts[4]][3] = nextRandom(16);
                this.spawnCounts[4]++;
                break;
            }
            case 60: {
                nextRandom(4);
                // Uses spawnCounts[5] for the row.
                this.intarray[this.spawnCounts[5]][0] = tileX << 12;
                this.intarray[this.spawnCounts[5]][1] = tileY << 12;
                this.intarray[this.spawnCounts[5]][3] = nextRandom(16);
                this.spawnCounts[5]++;
                break;
            }
            case 61: {
                nextRandom(4);
                // Uses spawnCounts[6] for the row.
                this.intarray[this.spawnCounts[6]][0] = tileX << 12;
                this.intarray[this.spawnCounts[6]][1] = tileY << 12;
                this.intarray[this.spawnCounts[6]][3] = nextRandom(16);
                this.spawnCounts[6]++;
                break;
            }
            case 62: {
                nextRandom(4);
                // Uses spawnCounts[7], the last of the eight counters.
                this.intarray[this.spawnCounts[7]][0] = tileX << 12;
                this.intarray[this.spawnCounts[7]][1] = tileY << 12;
                this.intarray[this.spawnCounts[7]][3] = nextRandom(16);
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
