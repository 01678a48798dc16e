/*
 * Drives a J2ME cricket game's screens from one canvas. Each frame, paintCurrentScreen calls
 * updateScreen when SCREEN differs from lastScreen, dispatches on SCREEN to a painter, and then
 * draws the soft key labels that setSoftKeys chose. paintSplash loads resources in groups keyed on
 * its progress counter and then moves to screen 1. Menu painters read keys through the
 * isKeyPressed wrappers, move the shared static menuCursor, and set SCREEN to change screens.
 * drawWrappedText breaks text into lines and uses menuCursor as the first visible line;
 * drawMenuItem picks a font from its last argument before drawing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most screen, menu and match state lives here; many fields are static, so any code that reads
 * CricketMatch directly sees the same values.
 */
public class CricketMatch extends BaseCanvas implements GameData {
    public GameController controller;
    /**
     * Used only by screen 49, which paints it and reads the matchData row at matchIndex.
     */
    private static HawkEyeEngine assets;
    public boolean isActive = false;
    /**
     * Current screen id. paintCurrentScreen's switch picks the painter from it, so assigning it
     * takes effect on the next paint.
     */
    public static int SCREEN = 0;
    /**
     * Compared with SCREEN on every paint; updateScreen runs whenever the two differ.
     */
    public static int lastScreen = 0;
    /**
     * Holds the splash and logo image. paintLogo loads resource 1034 when this is null;
     * paintSplash sets it to null when its bar completes so the image can be collected.
     */
    public static Image ballImage;
    /**
     * ballsRemaining, ballCount and inningNumber serve as scratch values here. drawWrappedText
     * stores the current character width in ballsRemaining and the line height in ballCount, and
     * both text methods overwrite inningNumber.
     */
    public static int ballsRemaining;
    public static int ballCount;
    public static int inningNumber;
    /**
     * Chooses between texts 46 and 47, which paintMenuList appends to rows 50 and 55.
     */
    public static boolean isPaused;
    /**
     * Chooses the text appended to rows 51 and 56. confirmSelection does nothing unless this is
     * set.
     */
    public static boolean dirty;
    /**
     * Shared cursor. Menus use it as the selected row; drawWrappedText uses it as the first
     * visible line and clamps it to the text length.
     */
    public static int menuCursor = 0;
    /**
     * Splash progress from 0 to 200, raised by 2 on each splash paint; it is also the width of the
     * red bar.
     */
    public static int frameTick = 0;
    /**
     * Text id of the title that both header painters draw.
     */
    public static int animFrame = 0;
    public Sprite2[][] batters;
    private Sprite2[] batsmanSprites;
    private Sprite2[] batters2;
    private Sprite2[] bowlerAnims;
    private Sprite2[] buttonsNormal;
    private Sprite2[] bannerSprites;
    private Sprite2[] batsmanAnims;
    private Sprite2[] catcherSprites;
    private Sprite2[] baseSprites;
    private Sprite2[] ballAnims;
    private Sprite2[] buttonsHelp;
    public Sprite3[][] buttons;
    public Sprite[] sprites;
    public static int currentShot;
    public Sprite2[] assetsPrimary;
    public Sprite currentBank;
    public Sprite3[] uiSprites = new Sprite3[11];
    public int[] ballStats = new int[7];
    public int ballSpeed;
    public int ballSpin;
    public int[][] laneLimitsLow = new int[3][10];
    public int[][] swingHistory = new int[3][10];
    public static int idleState = 0;
    public static int activeState = 1;
    public static int dismissalCount = 0;
    public static int bowlingArm = 0;
    public static int batterIndex = 0;
    public static int bowlerType = 0;
    public static int level = 0;
    public static int backKeyCode = 0;
    public static int currentBowler = 0;
    public static int excludedIndex = -1;
    public static int hoverPiece = -2;
    /**
     * In paintTournamentMenu, 0 selects the four-row list and any other value the six-row list; in
     * the longer list, 2 and 1 choose which entry name is checked.
     */
    public static int menuChoice = -1;
    /**
     * Chooses between texts 265 and 266, which are appended to menu row 49.
     */
    public boolean extraTurn = false;
    public int catchTimer = 0;
    public static int activeBowler = 0;
    public int bowlerY = 260;
    public boolean gameOver;
    public boolean isBowled = false;
    public boolean autoReplay = false;
    public int ballVelY;
    public byte fontHeight;
    public int frameTick2 = 0;
    public int bonusPoints = 0;
    public int idleMinutes = 0;
    public int idleHours = 0;
    /**
     * Entry [2][3] gates drawMarkers on match screens, so this must be allocated before SCREEN
     * becomes 14 or 17.
     */
    public int[][] actionGrid;
    public int animStep = 0;
    public int animCount = 0;
    public int animState2 = 0;
    /**
     * Variant that screen 30 passes to paintAnimation.
     */
    public byte activePanel = 0;
    /**
     * textStyle and fontSize hold scratch values for drawWrappedText: the anchor and the x
     * position of each line.
     */
    public static int textStyle = 20;
    public static int fontSize = 10;
    public boolean hasPendingSave;
    /**
     * Starts at 4. Match screens draw the markers, drawScreen and the score bar only when this is
     * -1.
     */
    private byte phase = 4;
    /**
     * Stores the last id passed to setSoftKeys, or -1 before the first call; ids 0 and 8 change
     * where the right label is placed.
     */
    public int selectedTeam = -1;
    public String playerName2 = "";
    /**
     * cursorIndex and cursorMax are sprites[9] frame indices for the left and right soft key
     * labels; -1 hides a label.
     */
    public int cursorIndex = -1;
    public int cursorMax = -1;
    private Sprite2[] overlayAssets;
    public int headerHeightA = 0;
    public boolean headerDrawnA;
    public int headerHeightB = 0;
    public boolean isFielding;
    /**
     * Number of row background frames that paintMenuList stacks 30 px apart.
     */
    public int inputDelay = 0;
    public boolean hasWonA = false;
    /**
     * A single space in entryNameA or entryNameB means no name has been entered;
     * paintTournamentMenu then sends the player to name input.
     */
    public String entryNameA = " ";
    public String entryNameB = " ";
    public byte batterDirection = 1;
    public int bounceCount = 0;
    /**
     * Variant that screen 46 passes to paintAnimation.
     */
    public byte deviceType = 0;
    /**
     * Values 1, 2 and 3 hide the fielders on match screens. Markers, drawScreen and the score bar
     * need 0.
     */
    private byte flightState = 0;
    /**
     * Set to 0 before moving to name input (screen 45) or screen 57.
     */
    public int musicTarget = -1;

    /**
     * Works in two passes. The first measures words and groups them into lines no wider than
     * width, with lineStarts[k] holding the separator index just before line k. The second draws
     * rows menuCursor to menuCursor+visibleLines through drawMenuItem. anchor becomes the x
     * position. lineSpacingOverride sets the row step (35 px when 0, otherwise 15) and is passed
     * on as the font selector.
     */
    public void drawWrappedText(Graphics g, String text, int anchor, int width, int visibleLines, int startY, int overrideStyle, int centerOffset, int lineSpacingOverride) {
        // Example: a line height of 12 gives ballCount 17 when spacing is 0, and inningNumber 19.
        ballCount = lineSpacingOverride == 0 ? this.getLineHeight() + 5 : this.getLineHeight();
        inningNumber = ballCount + 2;
        int savedSpacing = lineSpacingOverride;
        int lastLine = -1;
        char[] chars = text.toCharArray();
        int length = text.length();
        // Sized from the text length over the wrap width plus 50 spare entries. Example: 200
        // characters at width 220 give 200*7/220 + 50 = 56 entries.
        int[] lineStarts = new int[(length * 7 / width) + 50];
        int[] lineWidths = new int[lineStarts.length - 1];
        // -1 makes the first line's substring begin at index 0, because each line starts one past
        // its recorded separator.
        lineStarts[0] = -1;
        int runWidth = 0;

        // Split the text into lines at spaces; '^' forces a line break
        for (int index = 0; index < length; ++index) {
            ballsRemaining = this.getCharWidth(chars[index]);
            // Spaces and '^' do not count toward the word's width; a space's width is added only
            // when a word joins an existing line.
            if (chars[index] != ' ' && chars[index] != '^') {
                runWidth += ballsRemaining;
            }

            if (index == length - 1 || chars[index] == ' ' || chars[index] == '^') {
                if (lastLine != -1 && lineWidths[lastLine] + runWidth + 8 <= width) {
                    lineWidths[lastLine] += ballsRemaining;
                } else {
                    ++lastLine;
                }

                lineWidths[lastLine] += runWidth;
                // Sets or moves the end of the current line. At the last character the end is
                // index+1 so that character is kept; otherwise it is the separator, which the next
                // line skips via its +1 start.
                lineStarts[lastLine + 1] = index == length - 1 ? index + 1 : index;
                runWidth = 0;
                // After '^' a new, empty line is opened whose start is the '^' position, so the
                // mark is never printed and the next word lands on the new line.
                if (chars[index] == '^') {
                    chars[index] = ' ';
                    ++lastLine;
                }
            }
        }

        char[] lineWrapBuilder = (char[]) null;
        StringBuffer lineBuffer = new StringBuffer(0);
        // A negative cursor would index lineStarts below zero, so it is clamped to 0.
        if (menuCursor < 0) {
            menuCursor = 0;
        }

        // Screen 16 keeps menuCursor unclamped and never gets scroll arrows.
        if (SCREEN != 16) {
            // lastLine is the index of the last line, so lastLine-visibleLines is the furthest
            // scroll. Example: 10 lines give lastLine 9; with visibleLines 4 the cursor stops at 5
            // and rows 5 to 9 are shown.
            if (lastLine >= visibleLines) {
                if (menuCursor >= lastLine - visibleLines) {
                    menuCursor = lastLine - visibleLines;
                }
            } else {
                menuCursor = 0;
            }
        }

        textStyle = 20;
        fontSize = anchor;

        // The bound is inclusive, so up to visibleLines+1 rows are drawn.
        for (int row = menuCursor; row <= menuCursor + visibleLines; ++row) {
            // -1 resets the centering flag and style for each row; non-empty rows have the flag
            // set again by the '~' check.
            if (overrideStyle == -1) {
                centerOffset = 1;
                textStyle = 20;
            }

            if (overrideStyle == 17) {
                textStyle = 17;
            }

            if (overrideStyle == 20) {
                textStyle = 20;
            }

            // Rows past the end of the text are skipped, so short text draws only its own lines.
            if (row < lastLine + 1 && row > -1) {
                lineBuffer.setLength(0);
                lineBuffer.insert(0, text.substring(lineStarts[row] + 1, lineStarts[row + 1]));
                if (lineBuffer.length() > 0) {
                    // A leading '~' marks a centred heading line
                    if (lineBuffer.charAt(0) == '~') {
                        lineBuffer = lineBuffer.deleteCharAt(0);
                        // Spacing 8 makes drawMenuItem choose the ballAnims font and gives this
                        // row the 15 px step.
                        lineSpacingOverride = 8;
                        centerOffset = 1;
                        textStyle = 17;
                    } else {
                        // Rows without '~' go back to the caller's spacing and left anchoring,
                        // because a previous heading row changed both.
                        lineSpacingOverride = savedSpacing;
                        centerOffset = 0;
                    }

                    // An explicit override of 17 or 20 wins over the style that '~' chose.
                    if (overrideStyle == 17) {
                        textStyle = 17;
                    }

                    if (overrideStyle == 20) {
                        textStyle = 20;
                    }

                    // On screen 10 a '#' is replaced by the application version
                    if (SCREEN == 10) {
                        // 35 is '#'. The mark is removed and the MIDlet-Version property is
                        // appended at the end of the line, not at the mark's position.
                        int hashIndex = lineBuffer.toString().indexOf(35);
                        if (hashIndex > -1) {
                            lineBuffer = lineBuffer.deleteCharAt(hashIndex);
                            lineBuffer.append(super.midlet.getAppProperty("MIDlet-Version"));
                        }
                    }
                }

                // Row y is startY + (row-menuCursor)*step + 10. Example: startY 140, spacing 3,
                // row 2, cursor 0 gives 140+30+10 = 180.
                int step = lineSpacingOverride == 0 ? 35 : 15;
                this.drawMenuItem(g, lineBuffer.toString(), fontSize, startY + (row - menuCursor) * step + 10, textStyle, centerOffset, lineSpacingOverride);
            }
        }

        // Arrows appear only when lastLine exceeds visibleLines; when they are equal, all
        // visibleLines+1 lines already fit.
        if (lastLine > visibleLines && SCREEN != 16) {
            // Resets the clip to the whole 240x320 screen so the arrows are not cut off by an
            // earlier clip.
            g.setClip(0, 0, 240, 320);
            g.setColor(16777215);
            // Icon 3 at x 100 shows that lines remain below; icon 2 at x 120 shows that the view
            // is scrolled down.
            if (menuCursor < lastLine - visibleLines) {
                int arrowX = 100;
                int arrowOffset = 0;
                this.drawPieceIcon(g, 3, arrowX, 250);
            }

            if (menuCursor > 0) {
                int arrowX = 120;
                int arrowOffset = 0;
                this.drawPieceIcon(g, 2, arrowX, 250);
            }
        }

    }

    /**
     * width selects the font sprite set. keyCode matters only for case 3 (0 picks batsmanAnims,
     * else buttonsNormal) and for the height stored in inningNumber. Case 5 and unknown values
     * keep the font already selected. The text is then drawn at x, y with the given anchor.
     */
    public final void drawMenuItem(Graphics g, String text, int x, int y, int anchor, int keyCode, int width) {
        switch (width) {
            case 0:
                this.selectFont(this.bowlerAnims);
                break;
            case 1:
                this.selectFont(this.buttonsNormal);
                break;
            case 2:
                this.selectFont(this.bannerSprites);
                break;
            case 3:
                if (keyCode == 0) {
                    this.selectFont(this.batsmanAnims);
                } else {
                    this.selectFont(this.buttonsNormal);
                }
                break;
            case 4:
                this.selectFont(this.baseSprites);
                break;
            case 5:
            default:
                break;
            case 6:
                this.selectFont(this.buttonsHelp);
                break;
            case 7:
                this.selectFont(this.catcherSprites);
                break;
            case 8:
                this.selectFont(this.ballAnims);
        }

        // Only font 0 with keyCode 0 gets the extra 15 px; the value measures the font just
        // selected.
        inningNumber = width == 0 && keyCode == 0 ? this.getLineHeight() + 15 : this.getLineHeight();
        this.drawFontString(g, text, x, y, anchor);
    }

    /**
     * Maps a layout id to the sprites[9] frames used for the left (cursorIndex) and right
     * (cursorMax) soft key labels. paintCurrentScreen draws them at the end of every paint.
     */
    public void setSoftKeys(int keyId) {
        // Once a layout has been set, both labels are cleared first, so an id outside 0 to 11
        // leaves no labels.
        if (this.selectedTeam > -1) {
            this.clearSoftKeys();
        }

        switch (keyId) {
            case 0:
                this.cursorIndex = -1;
                this.cursorMax = 16;
                break;
            case 1:
                this.cursorIndex = 31;
                this.cursorMax = -1;
                break;
            case 2:
                this.cursorIndex = 31;
                this.cursorMax = 29;
                break;
            case 3:
                this.cursorIndex = 31;
                this.cursorMax = 32;
                break;
            case 4:
                this.cursorIndex = 31;
                this.cursorMax = -1;
                break;
            case 5:
                this.cursorIndex = 31;
                this.cursorMax = 29;
                break;
            case 6:
                this.cursorIndex = -1;
                this.cursorMax = 29;
                break;
            case 7:
                this.cursorIndex = 31;
                this.cursorMax = 29;
                break;
            case 8:
                this.cursorIndex = -1;
                this.cursorMax = 0;
                break;
            case 9:
                this.cursorIndex = 31;
                this.cursorMax = 29;
                break;
            case 10:
                this.cursorIndex = 31;
                this.cursorMax = 32;
                break;
            case 11:
                this.cursorIndex = 31;
                this.cursorMax = -1;
        }

        // The id is stored even when no case matched; paintCurrentScreen checks it for 0 and 8.
        this.selectedTeam = (byte) keyId;
    }

    public void clearSoftKeys() {
        this.cursorIndex = -1;
        this.cursorMax = -1;
    }

    /**
     * Delegates to triggerFeedback; menus call this after cursor moves and selections.
     */
    public void scheduleNextScreen(int time) {
        this.triggerFeedback();
    }

    /**
     * Each wrapper asks isKeyPressed about one key code; the named ones below are the codes the
     * menus test.
     */
    public boolean isKeyPressed10() {
        return this.isKeyPressed((byte) 10);
    }

    public boolean isKeyPressed17() {
        return this.isKeyPressed((byte) 17);
    }

    public boolean isKeyPressed18() {
        return this.isKeyPressed((byte) 18);
    }

    public boolean isKeyPressed19() {
        return this.isKeyPressed((byte) 19);
    }

    public boolean isKeyPressed20() {
        return this.isKeyPressed((byte) 20);
    }

    public boolean isKeyPressed21() {
        return this.isKeyPressed((byte) 21);
    }

    public boolean isKeyPressed22() {
        return this.isKeyPressed((byte) 22);
    }

    public boolean isKeyPressed23() {
        return this.isKeyPressed((byte) 23);
    }

    public boolean isKeyPressed24() {
        return this.isKeyPressed((byte) 24);
    }

    public boolean isKeyPressed25() {
        return this.isKeyPressed((byte) 25);
    }

    public boolean isKeyPressed16() {
        return this.isKeyPressed((byte) 16);
    }

    public boolean isUpPressed() {
        return this.isKeyPressed((byte) 1);
    }

    public boolean isDownPressed() {
        return this.isKeyPressed((byte) 6);
    }

    public boolean isLeftPressed() {
        return this.isKeyPressed((byte) 2);
    }

    public boolean isRightPressed() {
        return this.isKeyPressed((byte) 5);
    }

    /**
     * Menus accept either select (27) or confirm (8) to activate an item.
     */
    public boolean isSelectPressed() {
        return this.isKeyPressed((byte) 27);
    }

    public boolean isBackPressed() {
        return this.isKeyPressed((byte) 29);
    }

    public boolean isConfirmPressed() {
        return this.isKeyPressed((byte) 8);
    }

    /**
     * Each paint clears the screen, advances frameTick by 2 up to 200, and draws the image and
     * progress bar. Loading steps run at fixed ticks, and at 200 the screen moves to the logo,
     * which takes 100 paints.
     */
    public void paintSplash(Graphics canvas) {
        canvas.setColor(0);
        canvas.fillRect(0, 0, 240, 320);
        frameTick += 2;
        if (frameTick >= 200) {
            frameTick = 200;
        }

        if (frameTick <= 200) {
            if (ballImage != null) {
                // The image is centred vertically by subtracting half its height; anchor 17 is
                // HCENTER|TOP.
                BaseCanvas.drawImage(canvas, ballImage, 120, 160 - (ballImage.getHeight() >> 1), 17);
            }

            canvas.setColor(255, 255, 255);
            BaseCanvas.drawRectOutline(canvas, 20, 300, 201, 8);
            canvas.setColor(255, 0, 0);
            // The red fill sits inside the 201x8 outline, and its width is frameTick. Example: at
            // tick 100 half the bar is filled.
            canvas.fillRect(21, 301, frameTick, 7);
        }

        // Resources are loaded in stages while the progress bar fills
        if (frameTick > 30) {
            // These six sets load once, on the first tick past 30 (32), before the first staged
            // group at 34; the null check stops them from loading again.
            if (this.buttonsNormal == null) {
                this.buttonsNormal = ResourceLoader.loadSpriteSet(22533);
                this.bannerSprites = ResourceLoader.loadSpriteSet(22531);
                this.batsmanAnims = ResourceLoader.loadSpriteSet(22534);
                this.buttonsHelp = ResourceLoader.loadSpriteSet(22535);
                this.baseSprites = ResourceLoader.loadSpriteSet(22536);
                this.ballAnims = ResourceLoader.loadSpriteSet(22530);
            }

            // frameTick only takes even values, so each case runs exactly once and in this order.
            // One group per paint lets the bar repaint between loads.
            switch (frameTick) {
                case 34:
                    this.initCoreData();
                    this.initCoreSprites();
                    this.initCoreTables();
                    break;
                case 38:
                    this.resetGameState();
                    this.loadScoreData();
                    this.snapshotScores();
                    break;
                case 42:
                    this.initBounds();
                    this.loadBowler();
                    this.loadFielder();
                    break;
                case 46:
                    this.controller.initialize();
                    this.readWriteSettings((byte) 0);
                    // The key is "continueTournament" followed by true or false, taken from
                    // hasWonA.
                    this.hideMessage(new StringBuffer("continueTournament").append(this.hasWonA).toString());
                    break;
                case 50:
                    this.loadMarker();
                    this.initMarker();
                    this.loadScoreboard();
                    this.initScoreboard();
                    break;
                case 54:
                    this.loadMenuAssets();
                    this.loadBall();
                    this.initFoul();
                    this.loadFinalAssets();
                    break;
            }
        }

        // Releases the splash image before moving to screen 1, so paintLogo loads resource 1034
        // afresh.
        if (frameTick >= 200) {
            ballImage = null;
            System.gc();
            SCREEN = 1;
            this.scheduleNextScreen(47);
        }

    }

    public void paintLogo(Graphics canvas) {
        // Fills the screen with an almost black red, then draws the image with its top centre at
        // (120, 160).
        canvas.setColor(8, 0, 0);
        canvas.fillRect(0, 0, 240, 320);
        if (ballImage == null) {
            ballImage = ResourceLoader.getImage(1034);
        }

        BaseCanvas.drawImage(canvas, ballImage, 120, 160, 17);
    }

    /**
     * Binds sprite 15 to its overlay set; paintQuitCheck draws it and releases both.
     */
    public void loadMenuAssets() {
        this.overlayAssets = ResourceLoader.loadSpriteSet(7169);
        this.sprites[15] = ResourceLoader.loadSprite(7168);
        this.sprites[15].setSpriteSet(this.overlayAssets);
    }

    /**
     * Needs sprites[15] from loadMenuAssets. On select or confirm it drops the overlay references,
     * collects garbage, stops everything through the controller and goes to screen 4.
     */
    public void paintQuitCheck(Graphics g) {
        this.sprites[15].drawFrame(g, 0, 0, 0, 0);
        if (this.isSelectPressed() || this.isConfirmPressed()) {
            this.sprites[15] = null;
            this.buttons[15] = null;
            this.overlayAssets = null;
            System.gc();
            this.controller.stopAll();
            SCREEN = 4;
        }

    }

    /**
     * The argument is the last valid index, so the cursor wraps. Example: previousIndex(3) at 0
     * gives 3, and nextIndex(3) at 3 gives 0.
     */
    public final int previousIndex(int itemCount) {
        return menuCursor > 0 ? menuCursor - 1 : itemCount;
    }

    public final int nextIndex(int maxIndex) {
        return menuCursor < maxIndex ? menuCursor + 1 : 0;
    }

    public void paintOpponentRow(Graphics g, int index) {
        // Frame 41 is centred vertically on the 320 px screen.
        int optionHeight = this.sprites[9].getFrame(41).getHeight(0);
        // Selecting batsmanAnims here makes getLineHeight measure the same font that
        // drawMenuItem's case 3 with keyCode 0 then uses.
        this.selectFont(this.batsmanAnims);
        this.sprites[9].drawFrame(g, 41, 0, 160 - optionHeight / 2, 0);
        this.drawMenuItem(g, this.getText(index), 120, 160 - this.getLineHeight() / 2, 17, 0, 3);
    }

    public void paintOpponentRowAlt(Graphics g, int index) {
        // Frame 35 is centred vertically at y 160.
        int optionHeight = this.sprites[9].getFrame(35).getHeight(0);
        this.sprites[9].drawFrame(g, 35, 0, 160 - optionHeight / 2, 0);
        this.drawText(g, this.getText(index), 230, (160 - optionHeight / 2) / inningNumber, 130, 17, 0, 3);
    }

    public void paintCenterBanner(Graphics canvas) {
        // Frame 46 is centred on the 240x320 screen at (120, 160).
        int bannerHeight = this.sprites[9].getFrame(46).getHeight(0);
        int bannerWidth = this.sprites[9].getFrame(46).getWidth(0);
        this.sprites[9].drawFrame(canvas, 46, 120 - bannerWidth / 2, 160 - bannerHeight / 2, 0);
    }

    public void fillLabelBackground(Graphics g, String text, int y) {
        // Uses the current font's widths, so the font must be selected first. The black box is 5
        // px wider on each side and 3 px taller than one line, centred at x 120.
        int width = this.getStringWidth(text);
        g.setColor(0);
        g.fillRect(120 - width / 2 - 5, y, width + 10, this.getLineHeight() + 3);
    }

    public void paintHeaderA(Graphics g) {
        // Records the frame height plus 2 px, draws frame 22 at the top, and draws the animFrame
        // title in font 8 centred at y 8; only this variant sets headerDrawnA.
        this.headerHeightA = this.sprites[9].getFrame(22).getHeight(0) + 2;
        this.sprites[9].drawFrame(g, 22, 0, 0, 0);
        this.drawMenuItem(g, this.getText(animFrame), 120, 8, 17, 0, 8);
        this.headerDrawnA = true;
    }

    public void paintHeaderB(Graphics g) {
        this.headerHeightB = this.sprites[9].getFrame(22).getHeight(0) + 2;
        this.sprites[9].drawFrame(g, 22, 0, 0, 0);
        this.drawMenuItem(g, this.getText(animFrame), 120, 8, 17, 0, 8);
    }

    public void confirmSelection(int maxIndex) {
        // Does nothing unless dirty is set; otherwise it stops everything through the controller
        // and passes maxIndex to triggerEffect.
        if (dirty) {
            this.controller.stopAll();
            this.triggerEffect(maxIndex);
        }

    }

    /**
     * Draws a header, inputDelay row backgrounds, a highlight at row keyCode and the texts from
     * startIndex to endIndex inclusive, 30 px apart. keyCode is the highlighted row counted from
     * startIndex.
     */
    public void paintMenuList(Graphics g, int startIndex, int endIndex, int anchor, int keyCode) {
        int header = 10;
        int startY = 80;
        int textX = 50;
        // These screens shift the row frames to x 58, start at y 70 and place the text at x 120;
        // the others use x 10, y 80 and x 50.
        if (SCREEN == 4 || SCREEN == 12 || SCREEN == 6 || SCREEN == 35 || SCREEN == 41 || SCREEN == 8 || SCREEN == 31 || SCREEN == 53 || SCREEN == 23 || SCREEN == 50) {
            header = 58;
            startY = 70;
            textX = 120;
        }

        // Screens 4 and 12 use header B, which does not set headerDrawnA.
        if (SCREEN != 4 && SCREEN != 12) {
            this.paintHeaderA(g);
        } else {
            this.paintHeaderB(g);
        }

        for (int i = 0; i < this.inputDelay; ++i) {
            this.sprites[9].drawFrame(g, 48, header, startY + i * 30, 0);
        }

        this.sprites[9].drawFrame(g, 49, header, startY + keyCode * 30, 0);

        for (int i = startIndex; i <= endIndex; ++i) {
            String rowText = this.getText(i);
            // Rows 50 and 55 get text 46 or 47 from isPaused, rows 51 and 56 from dirty, and row
            // 49 gets 265 or 266 from extraTurn. Example: row 51 with dirty set shows text 51, a
            // space, then text 47.
            if (i != 50 && i != 55) {
                if (i == 51 || i == 56) {
                    rowText = new StringBuffer(String.valueOf(rowText)).append(" ").append(this.getText(46 + (dirty ? 1 : 0))).toString();
                } else if (i == 49) {
                    rowText = new StringBuffer(String.valueOf(rowText)).append(" ").append(this.getText(265 + (this.extraTurn ? 1 : 0))).toString();
                }
            } else {
                rowText = new StringBuffer(String.valueOf(rowText)).append(" ").append(this.getText(46 + (isPaused ? 1 : 0))).toString();
            }

            // Row y is startY+5+(i-startIndex)*30; example: startY 70, third row gives 135. The
            // selected row passes 0 and the others 1, but font 2 ignores that flag.
            this.drawMenuItem(g, rowText, textX, startY + 5 + (i - startIndex) * 30, anchor, i - startIndex == keyCode ? 0 : 1, 2);
        }

        // While fielding, a repeating key also triggers feedback on every paint.
        if (this.isFielding && this.isKeyRepeating()) {
            this.scheduleNextScreen(450);
        }

    }

    public void paintTournamentMenu(Graphics g) {
        this.drawMenuBackground(g);
        // menuChoice 0 lists texts 74 to 77 (cursor 0 to 3); any other value lists 79 to 84
        // (cursor 0 to 5), with cursor values wrapping at both ends.
        if (menuChoice == 0) {
            this.paintMenuList(g, 74, 77, 17, menuCursor);
            if (this.isUpPressed()) {
                menuCursor = this.previousIndex(3);
                this.scheduleNextScreen(450);
            } else if (this.isDownPressed()) {
                menuCursor = this.nextIndex(3);
                this.scheduleNextScreen(460);
            }

            if (this.isSelectPressed() || this.isConfirmPressed()) {
                switch (menuCursor) {
                    case 0:
                        SCREEN = 14;
                        break;
                    case 1:
                        SCREEN = 41;
                        break;
                    case 2:
                        SCREEN = 42;
                        break;
                    case 3:
                        SCREEN = 43;
                }

                this.setSoftKeys(4);
                this.scheduleNextScreen(556);
            }
        } else {
            this.paintMenuList(g, 79, 84, 17, menuCursor);
            if (this.isUpPressed()) {
                menuCursor = this.previousIndex(5);
                this.scheduleNextScreen(450);
            } else if (this.isDownPressed()) {
                menuCursor = this.nextIndex(5);
                this.scheduleNextScreen(460);
            }

            if (this.isSelectPressed() || this.isConfirmPressed()) {
                switch (menuCursor) {
                    case 0:
                        SCREEN = 14;
                        break;
                    case 1:
                        // Without an entered name, ask for one first
                        if (menuChoice == 2) {
                            // A single space means no name has been entered, so name input (45)
                            // comes first; otherwise screen 59 opens. With menuChoice other than 1
                            // or 2, this row leaves SCREEN unchanged.
                            if (this.entryNameA.equals(new String(" "))) {
                                this.musicTarget = 0;
                                SCREEN = 45;
                            } else {
                                SCREEN = 59;
                            }
                        } else if (menuChoice == 1) {
                            if (this.entryNameB.equals(new String(" "))) {
                                this.musicTarget = 0;
                                SCREEN = 45;
                            } else {
                                SCREEN = 59;
                            }
                        }
                        break;
                    case 2:
                        this.musicTarget = 0;
                        // The pending save flag is cleared before screen 57 opens.
                        if (this.hasPendingSave) {
                            this.hasPendingSave = false;
                        }

                        SCREEN = 57;
                        break;
                    case 3:
                        SCREEN = 41;
                        break;
                    case 4:
                        SCREEN = 42;
                        break;
                    case 5:
                        SCREEN = 43;
                }

                // Each selection switches to soft key layout 4, whichever screen was chosen.
                this.setSoftKeys(4);
                this.scheduleNextScreen(556);
            }
        }

    }

    /**
     * Runs on every frame. It calls updateScreen on a screen change, paints the screen named by
     * SCREEN, and draws the soft key labels last so they lie on top. Ids with no case draw only
     * the labels.
     */
    public void paintCurrentScreen(Graphics g) {
        if (lastScreen != SCREEN) {
            this.updateScreen();
        }

        switch (SCREEN) {
            case 0:
                this.paintSplash(g);
                break;
            case 1:
                this.paintLogo(g);
                break;
            case 2:
                this.paintIntroPrompt(g);
                break;
            case 3:
                this.paintQuitCheck(g);
                break;
            case 4:
                this.paintHomeMenu(g);
                break;
            case 5:
                this.paintMatchSetup(g);
                break;
            case 6:
                this.paintSubMenu(g);
                break;
            case 7:
                this.drawOptionOne(g);
                break;
            case 8:
                this.drawSettings(g);
                break;
            case 9:
                this.drawOptionThree(g);
                break;
            case 10:
                this.drawOptionTwo(g);
                break;
            case 11:
                this.drawPauseMenu(g);
                break;
            case 12:
                this.paintTournamentMenu(g);
                break;
            case 13:
            case 47:
            case 56:
                this.drawLoadingScreen(g);
                break;
            case 14:
            case 17:
                // Layers are drawn back to front, so each call paints over the ones before it.
                this.paintWorld(g);
                this.paintOverlay(g);
                this.drawStarburst(g);
                this.drawBackground(g);
                this.drawEntities(g);
                if (!this.autoReplay) {
                    this.drawMessages(g);
                }

                if (this.flightState != 2 && this.flightState != 3 && this.flightState != 1) {
                    this.drawFielders(g);
                }

                // Markers show only for some actionGrid[2][3] values, when currentShot is not 12
                // and while play is idle: no replay, animState2 not 1 to 4 or 6 to 8, flightState
                // 0, phase -1 and no bounces.
                if ((this.actionGrid[2][3] == 5 || this.actionGrid[2][3] == 6 || this.actionGrid[2][3] == 7 || this.actionGrid[2][3] == 8 || this.actionGrid[2][3] == 11 || this.actionGrid[2][3] == 12 || this.actionGrid[2][3] == 11 || this.actionGrid[2][3] == 12) && currentShot != 12 && !this.autoReplay && this.animState2 != 1 && this.animState2 != 3 && this.animState2 != 4 && this.animState2 != 7 && this.animState2 != 6 && this.animState2 != 2 && this.animState2 != 8 && this.flightState == 0 && !this.autoReplay && this.phase == -1 && this.bounceCount == 0) {
                    this.drawMarkers(g);
                }

                if (this.isActive) {
                    this.drawFielderBoxes(g);
                }

                // drawScreen uses the same idle test as the markers, without the actionGrid and
                // shot checks.
                if (this.animState2 != 1 && this.animState2 != 3 && this.animState2 != 4 && this.animState2 != 7 && this.animState2 != 6 && this.animState2 != 2 && this.animState2 != 8 && this.flightState == 0 && !this.autoReplay && this.phase == -1 && this.bounceCount == 0) {
                    this.drawScreen(g);
                }

                this.drawCommentaryIcon(g);
                if (this.flightState == 0 && this.phase == -1 && !this.autoReplay) {
                    this.drawScoreBar(g);
                }

                if (SCREEN == 17) {
                    this.drawExtraOverlay(g);
                }

                // Play time counters
                this.frameTick2 += 70;
                if (this.frameTick2 > 1000) {
                    ++this.bonusPoints;
                    this.frameTick2 = 0;
                }

                if (this.bonusPoints > 60) {
                    ++this.idleMinutes;
                }

                if (this.idleMinutes > 60) {
                    ++this.idleHours;
                }
                break;
            case 15:
                g.setColor(0);
                g.fillRect(0, 0, this.getScreenWidth(), this.getScreenHeight());
                // Text 87 is wrapped to the screen width minus 20 with 4 visible lines; spacing 3
                // selects font case 3.
                this.drawWrappedText(g, this.getText(87), this.getScreenWidth() / 2, this.getScreenWidth() - 20, 4, this.getScreenHeight() / 2 - 20, 17, 0, 3);
                break;
            case 18:
                this.drawTitleMenu(g);
                break;
            case 21:
                this.paintLeftStats(g);
                break;
            case 22:
                this.paintRightStats(g);
                break;
            case 23:
                this.paintStandings(g);
                break;
            case 24:
                this.paintRoster(g);
                break;
            case 25:
            case 51:
                this.paintMatchDetails(g);
                break;
            case 26:
                this.paintTeamSelect(g);
                break;
            case 27:
                this.paintVersusScreen(g);
                break;
            case 28:
            case 52:
                this.paintPlayerList(g);
                break;
            case 29:
            case 48:
                this.paintConfirm(g);
                break;
            case 30:
                this.paintAnimation(g, (int) this.activePanel);
                break;
            case 31:
                this.updateOptionsMenu(g);
                break;
            case 32:
                this.paintTeamPick(g);
                break;
            case 33:
                this.paintOptions(g);
                break;
            case 34:
                this.paintDrawResult(g);
                break;
            case 35:
                this.updateMainMenu(g);
                break;
            case 36:
                this.paintTeamPick(g);
                break;
            case 37:
                this.paintInfoScreen(g);
                break;
            case 38:
            case 39:
                this.drawField(g);
                break;
            case 40:
                this.drawScoreScreen(g);
                break;
            case 41:
                this.drawOptionsMenu(g);
                break;
            case 42:
            case 43:
                this.drawDialog(g);
                break;
            case 44:
                this.drawConfirm(g);
                break;
            case 45:
                this.drawNameInput(g);
                break;
            case 46:
                this.paintAnimation(g, this.deviceType);
                break;
            case 49:
                assets.paint(g);
                // A zero in column 6 of the current match row is changed to 125 before being
                // shown. Columns 5 and 6 follow texts 448 and 449.
                if (assets.matchData[assets.matchIndex][6] == 0) {
                    assets.matchData[assets.matchIndex][6] = 125;
                }

                this.sprites[28].drawFrame(g, 9, 120, 50, 0);
                this.drawMenuItem(g, (new StringBuffer(String.valueOf(this.getText(448)))).append(" ").append(assets.matchData[assets.matchIndex][5]).toString(), 55, 50, 17, 0, 1);
                this.drawMenuItem(g, (new StringBuffer(String.valueOf(this.getText(449)))).append(" ").append(assets.matchData[assets.matchIndex][6]).append(" ").append(this.getText(450)).toString(), 160, 50, 17, 0, 1);

                // Six buttons are stacked 18 px apart from y 50, each showing frame 27 plus its
                // base frame.
                for (int slot = 0; slot < 6; ++slot) {
                    this.buttons[28][slot].setX(100);
                    this.buttons[28][slot].setY(50 + slot * 18);
                    this.buttons[28][slot].setFrame(27 + this.buttons[28][slot].getBaseFrame());
                    this.buttons[28][slot].paint(g);
                }

                // A value of 1 in column 7 draws a " W " mark whose x moves 18 px with matchIndex.
                if (assets.matchData[assets.matchIndex][7] == 1) {
                    this.drawMenuItem(g, " W ", 57 + assets.matchIndex * 18, 15, 17, 0, 1);
                }
                break;
            case 50:
                this.paintSeriesMenu(g);
                break;
            case 53:
                this.paintRecordsMenu(g);
                break;
            case 54:
                this.paintScoreCard(g);
                break;
            case 55:
                this.drawMatchIntro(g);
                break;
            case 57:
                this.drawTeamSelect(g);
                break;
            case 58:
            case 59:
                this.paintProfileScreen(g);
                break;
            case 60:
                this.paintSummary(g);
                break;
            case 61:
                this.paintStatusMessage(g);
                break;
            case 62:
                this.paintResultBanner(g);
                break;
            case 64:
                this.paintMatchPreview(g);
        }

        // Soft key labels in the bottom corners
        int height;
        // The left label is drawn at x 2, with its bottom 2 px above the screen edge.
        if (this.cursorIndex != -1) {
            height = this.sprites[9].getFrame(this.cursorIndex).getHeight(0) + 2;
            this.sprites[9].drawFrame(g, this.cursorIndex, 2, 320 - height, 0);
        }

        if (this.cursorMax != -1) {
            height = this.sprites[9].getFrame(this.cursorMax).getHeight(0) + 2;
            int width = this.sprites[9].getFrame(this.cursorMax).getWidth(0) + 2;
            int arrowWidth = this.sprites[9].getFrame(20).getWidth(0);
            // Layout 0 draws the right label at a fixed y of 308 with arrow frame 20 beside it,
            // and layout 8 at (220, 305); other layouts align the label to the bottom-right
            // corner.
            if (this.selectedTeam == 0) {
                this.sprites[9].drawFrame(g, this.cursorMax, 240 - arrowWidth + 1, 308, 0);
                this.sprites[9].drawFrame(g, 20, 240 - arrowWidth, 307, 0);
            } else if (this.selectedTeam == 8) {
                this.sprites[9].drawFrame(g, this.cursorMax, 220, 305, 0);
            } else {
                this.sprites[9].drawFrame(g, this.cursorMax, 240 - width, 320 - height, 0);
            }
        }

    }

}
