/*
 * Runs the per-frame input handling of a cricket game canvas. handleScreenInput switches on the
 * static SCREEN id and reads the key predicates of the base canvas. It updates the shared match,
 * menu, roster and name-entry state, then picks the next screen by assigning SCREEN and calling
 * scheduleNextScreen. Three loading screens (13, 47, 56) instead count frameTimer up and do one
 * heavy step at each of a few fixed counts. Save calls are picked by menuChoice. The static assets
 * engine and the batterStats and bowlerStats columns choose where the review screens 49 and 54 go
 * next.
 */
import javax.microedition.lcdui.Image;

/**
 * Keeps all match and menu state in fields, many of them static, so the screen id, cursor and mode
 * are shared by every instance and by any class that reads them; handleScreenInput reads and
 * writes almost all of them.
 */
public class CricketMatch extends BaseCanvas implements GameData {

    /**
     * The controller's resetControls is called whenever screen 14 is left with the back key, so
     * the next screen starts with no control input left over.
     */
    public GameController controller;
    /**
     * Static engine whose initialized, done, reviewIndex, retainIndex, resetPending, animating and
     * showingResult fields drive screens 49 and 54; those screens use it with no null check, so it
     * must be assigned before either is entered.
     */
    private static HawkEyeEngine assets;

    /**
     * Id of the current screen. handleScreenInput dispatches on it and each case moves on by
     * assigning it, so an id with no case here gets no input handling from this method.
     */
    public static int SCREEN = 0;
    public static int lastScreen = 0;
    /**
     * Set to null and followed by System.gc() whenever screen 1 is left, so the image is not kept
     * in memory while screen 3 runs.
     */
    public static Image ballImage;
    public static int currentShot;
    /**
     * Records which key left screen 1: true after select, false after back.
     */
    public static boolean isPaused;
    public static boolean dirty;
    /**
     * Cursor shared by most list screens; several exits reset it to 0 so the next list opens on
     * its first row.
     */
    public static int menuCursor = 0;

    /**
     * Screen 39 nulls rows 0 and 1 before starting play, so the array must have at least two rows.
     */
    public Sprite2[][] batters;
    /**
     * On indoor loads slot 11 is made to refer to the same object as slot 14, so the array needs
     * at least 15 elements.
     */
    private Sprite2[] batters2;
    /**
     * On indoor loads slot 70 is made to share the object in slot 69, so the array needs at least
     * 71 elements.
     */
    private Sprite2[] ballFrames;
    private Sprite2[] benchA;
    private Sprite2[] benchB;
    private Sprite2[] menuSprites;
    /**
     * Rows 1, 22 and 28 are used as frame-driven widgets by the handlers below; screen 55 nulls
     * rows 30 to 33.
     */
    public Sprite3[][] buttons;
    /**
     * Screen 55 nulls entries 30 to 33 and screen 61 nulls entry 39 so their images can be
     * collected.
     */
    public SpriteSet[] sprites;

    public static int coordIndex;
    public int ballSpeed;
    /**
     * Chosen on screen 64 as two distinct values 0 to 7 together with activeState; backing out of
     * screen 5 resets the pair to 0 and 1.
     */
    public static int idleState = 0;
    public static int activeState = 1;
    public static int bowlingArm = 0;
    public static int batterIndex = 0;
    public static int currentRow = 0;
    public static int bowlerType = 0;
    public static int level = 0;
    public static int dismissalCount = 0;
    public static int currentBowler = 0;
    public int trainingCursor = 0;
    public int bowlerIndexA = 0;
    public int grade = 1;

    /**
     * One row per list entry: rows 0 to 10 form the list on screens 22 and 24 and rows 11 to 14
     * are the extra rows picked on screen 23. Every move or swap below touches the same row in
     * battingOrder and fieldingOrder, so the two stay paired.
     */
    public int[][] battingOrder = new int[15][8];
    public int[][] fieldingOrder = new int[15][11];
    public int[][] awayStats = new int[15][8];
    public int[][] awayBars = new int[15][11];
    /**
     * Must stay declared above bowlerStats and the other arrays sized from it, because instance
     * initializers run in textual order and a forward reference in an initializer does not
     * compile.
     */
    public int bowlStatCount = 21;
    public int[][] batterStats = new int[15][batStatCount];
    public int[][] bowlerStats = new int[15][bowlStatCount];
    public static byte gameMode = 0;
    /**
     * Mode selector with values 0, 1 and 2: mode 1 saves through readWriteSlot and mode 2 through
     * saveOrLoadTournament, while mode 0 saves neither at the common save points.
     */
    public static int menuChoice = -1;
    public static int ballCounter = 0;
    /**
     * Filled on screen 33 from column 0 of fifteen consecutive TEAM_TABLE rows.
     */
    public static int[] groupTeams = new int[15];
    /**
     * Holds the batting row picked up on screen 24 while clipboardFull is true; each cursor step
     * writes it into the row under the cursor, so the picked row travels with the cursor.
     */
    public static int[] ballSpeeds = new int[8];
    /**
     * Fielding half of the picked-up row, kept in step with ballSpeeds.
     */
    public static int[] clipboardFielding = new int[11];
    public boolean extraTurn = false;

    public boolean isBallRising;
    public boolean bowlerSpun;
    public boolean batsmanSwept;
    public boolean autoReplay = false;
    public boolean ballFinished = false;
    public boolean active = true;
    public boolean fielderFlag;
    public int fieldingDelay;
    public boolean fiftyReached;
    private byte commentaryIndex = 0;
    public boolean isTrainingMode;
    public int frameTimer = 0;
    /**
     * True while a row is being carried on screens 22 and 24; screen 24 toggles it with key 21.
     */
    public boolean clipboardFull = false;
    /**
     * Starts at 5; screen 33 sets it from difficultyDelays, and screens 25, 49 and 54 compare it
     * with menuLevel to decide whether play has ended.
     */
    public static int maxRounds = 5;
    public int[][] backupStats = new int[15][batStatCount];
    public int[][] backupTeamStats = new int[15][bowlStatCount];
    /**
     * Only element 0 is read here, compared with ballsPerInnings on screen 27.
     */
    public int[] ballCounts = new int[10];
    public boolean hasExtra;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    /**
     * On screen 24 this limits the list: values below 9 allow picking up a row, values above 0
     * raise the top row the cursor may reach, and on screen 25 a value of 10 ends play.
     */
    public byte bowlerIndex = 0;
    public int ballsPerInnings = 0;
    public byte menuLevel = 0;
    public int overLimit = 1;
    public int opponentLevel = 1;
    public boolean inputLocked = false;
    private Sprite2[] dataTable;
    public static int animState = 0;
    public boolean ballHit;
    public int teamCursor = -1;
    public int cursorMax = -1;
    public boolean hasWonA = false;
    public boolean declareFlag = false;
    public String entryNameA = " ";
    public String entryNameB = " ";
    public int batterHoldTime = 0;
    public int catchRadius2;
    public boolean cursorAMoved;
    public int cursorB;
    public boolean cursorBMoved;
    public int activeCursor;
    public int batPhase = 0;
    public boolean finishedScreen = false;
    public boolean[] drawn = new boolean[8];
    public boolean drawing = false;
    public int confirmStep = 0;
    public byte menuStep = 0;
    public int optionIndex = 0;
    public int difficultyIndex = 0;
    public int ballIndex = 0;
    public int isIndoor = 0;
    public int bgFrame = 0;
    /**
     * Cycled through by optionIndex 0 to 3 on screen 33; the entry chosen becomes maxRounds, and
     * on confirm also overLimit.
     */
    public int[] difficultyDelays = {3, 5, 10, 20};
    public boolean editingRight = false;
    public int coinFlip = 0;
    public int loadSpeed = 0;
    /**
     * True while a row from 11 to 14 chosen on screen 23 waits to be placed on screen 22;
     * loadSpeed holds that row's index.
     */
    public boolean canDropSteed = false;
    public boolean confirmDialog;
    /**
     * Screen 26 maps the menu position to an entry of this queue to get pitchCursor; lastPitchId
     * bounds the cursor there.
     */
    public int[] pitchQueue = new int[10];
    public int lastPitchId = -1;
    public int pitchCursor = 0;

    /**
     * Replaced on screen 28 by a reference to batterStats, so it and batterStats become the same
     * array object.
     */
    public int[][] fielderTargetTable = new int[16][batStatCount];
    public int[][] fielderTargetTableB = new int[16][bowlStatCount];
    /**
     * Replaced on screen 28 by a reference to batterStats when isInningsOver holds.
     */
    public int[][] runnerTargetTable = new int[16][batStatCount];
    public int[][] runnerTargetTableB = new int[16][bowlStatCount];

    public byte batterDirection = 1;
    public int drawMode = 0;
    public int[] charCount = new int[1];
    public String[] labels = new String[14];
    public byte defaultSetting = 0;
    public byte deviceType = 0;

    /**
     * Where name entry returns to after a confirmed name: 0 goes to screen 12, 1 to screen 4, 2
     * calls changeState(3); -1 means no target is set.
     */
    public int musicTarget = -1;
    public int blinkCounter = 0;
    public int cursorPos;
    public int cursorReset;
    /**
     * Index 0 is the underscore and 1 to 26 are the letters; the multi-tap formula on screen 45
     * only produces indexes 1 to 26.
     */
    public String alphabet = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Fixed-length name being typed, with '-' marking empty places; deletions append a '-' so the
     * length never changes.
     */
    public StringBuffer inputBuffer;
    public byte inputTimer = 0;
    /**
     * Counts frames with no letter key held, up to 20; when it reaches 20 the letter in progress
     * is committed and the cursor moves on.
     */
    public byte keyHoldCount = 0;
    /**
     * Index of the last letter key pressed; -1 or 0 means no letter is in progress, so the next
     * key press starts a new letter.
     */
    public byte bowlerTurn = -1;
    /**
     * Which letter of the current key's group is shown: 0 to 2, or 0 to 3 on keys 7 and 9.
     */
    public byte cursor = 0;
    public int playCount = 0;

    /**
     * The four caches are nulled together with sprite and button rows 30 to 33 when screen 55 is
     * left.
     */
    public Sprite2[] cacheA = null;
    public Sprite2[] cacheB = null;
    public Sprite2[] cacheC = null;
    public Sprite2[] cacheD = null;


    /**
     * Handles one frame of input for the current screen. Each case checks the key predicates,
     * updates the shared state and, on a transition, sets SCREEN and calls scheduleNextScreen. The
     * value passed to scheduleNextScreen is not interpreted here. Screens 13, 14, 47 and 56 also
     * do their per-frame work here.
     */
    public void handleScreenInput() {
        switch (SCREEN) {
            case 1:
                // Select and back both leave for screen 3. They differ only in isPaused and the
                // value passed to scheduleNextScreen.
                if (isSelectPressed()) {
                    isPaused = true;
                    ballImage = null;
                    // The image reference is dropped before the gc call, so the collector can
                    // reclaim it during the screen change.
                    System.gc();
                    dirty = true;
                    SCREEN = 3;
                    scheduleNextScreen(1);
                } else if (isBackPressed()) {
                    isPaused = false;
                    dirty = true;
                    ballImage = null;
                    System.gc();
                    SCREEN = 3;
                    scheduleNextScreen(2);
                }
                break;

            case 5:

                // The select and back checks are independent ifs, so if both predicates are true
                // in one frame, back's assignments run last and win.
                if (isSelectPressed() || isConfirmPressed()) {
                    selectTeams();

                    SCREEN = 33;
                }

                if (isBackPressed()) {
                    // Backing out restores the default pair 0 and 1, which screen 64 otherwise
                    // replaces with the player's choice.
                    idleState = 0;
                    activeState = 1;
                    if (isTrainingMode) {
                        SCREEN = 4;

                    } else {
                        SCREEN = 6;

                    }
                    scheduleNextScreen(460);
                }

                break;

            case 8:
                if (isBackPressed()) {
                    SCREEN = 4;

                    scheduleNextScreen(555);
                }

                break;

            case 13:

                // Loading screen. frameTimer rises by one per call and stops at 70, and the switch
                // does one heavy step at fixed counts, spreading the work over many frames.
                // runStateMachine runs every frame after the step.
                if (frameTimer < 70) {
                    frameTimer++;
                }
                switch (frameTimer) {
                    case 5:
                        releaseLargeAssets();
                        releaseBattingAssets();
                        // On indoor matches these slots are made to share one object with their
                        // neighbours, so later code that reads slot 70 or 11 gets the indoor
                        // frames.
                        if (isIndoor == 1) {
                            ballFrames[70] = ballFrames[69];

                            batters2[11] = batters2[14];

                        }
                        break;

                    case 55:

                        // The flag data is loaded only if it is not already present, so reaching
                        // this step again does not reload it.
                        if (dataTable == null) {
                            loadFlag();
                        }
                        break;

                    case 71:
                        // Resets level state, counts the play and saves settings (mode byte 1)
                        // before choosing the next screen from gameMode.
                        resetForLevel();

                        playCount++;
                        readWriteSettings((byte) 1);

                        if (gameMode == 0) {
                            SCREEN = 24;

                        } else {
                            SCREEN = 26;

                        }

                        // frameTimer goes back to 0 here, so the next loading screen starts its
                        // count from the beginning.
                        loadBallTable();
                        frameTimer = 0;
                        scheduleNextScreen(556);

                        break;
                }

                runStateMachine();
                break;

            case 14:

                // Play screen: the state update and the frame update run every frame before the
                // back key is checked.
                updateState();

                update();

                // Back outside a replay opens screen 12 with soft-key set 1 and clears the
                // controls.
                if (isBackPressed() && !autoReplay) {
                    SCREEN = 12;
                    setSoftKeys(1);
                    controller.resetControls();
                    menuCursor = 0;
                    scheduleNextScreen(3434);

                    return;
                } else if (isBackPressed() && autoReplay) {

                    // Back during a replay skips it: the replay and ball flags are cleared and the
                    // next ball is set up at once.
                    fieldingDelay = 0;
                    ballFinished = false;
                    active = false;
                    autoReplay = false;
                    batsmanSwept = true;
                    inputLocked = false;
                    // ballHit is derived from fielderFlag only for the resetForNextBall2 call and
                    // cleared again right after it. active and batsmanSwept are also set just
                    // around that call. Moving any of these assignments after the call changes
                    // what the reset sees.
                    if (fielderFlag) {
                        ballHit = true;
                        fielderFlag = false;
                    } else {
                        ballHit = false;
                    }
                    resetForNextBall2();
                    ballHit = false;
                    batsmanSwept = false;
                    active = true;

                    setSoftKeys(0);

                    // The frame of button 1 is picked from the bowler type: frame 0 for type 2,
                    // frame 1 for any other type.
                    if (bowlerType == 2) {
                        buttons[1][0].setFrame(0);
                    } else {
                        buttons[1][0].setFrame(1);

                    }

                    controller.resetControls();
                    menuCursor = 0;
                    scheduleNextScreen(3434);

                    return;
                }

                break;

            case 17:

                if (isKeyPressed21()) {
                    finishedScreen = false;

                    // Common save step. menuChoice 2 writes tournament slot 3, menuChoice 1 writes
                    // slot 1, and menuChoice 0 writes neither.
                    if (menuChoice == 2) {
                        saveOrLoadTournament((byte) 1, (byte) 3);
                    }
                    if (menuChoice == 1) {

                        readWriteSlot((byte) 1, (byte) 1);

                    }

                    SCREEN = 14;
                    setSoftKeys(0);
                    scheduleNextScreen(112);

                }
                break;

            case 18:

                if (isUpPressed()) {
                    menuCursor = previousIndex(1);
                    scheduleNextScreen(450);
                }
                if (isDownPressed()) {
                    menuCursor = previousIndex(1);
                    scheduleNextScreen(450);
                }
                if (isSelectPressed() || isConfirmPressed()) {
                    // The screen set in each branch is replaced by 48 a few lines down, so only
                    // gameMode and ballCounter carry the choice. Mode 0 pairs with ballCounter 1,
                    // mode 1 with ballCounter 0.
                    switch (menuCursor) {
                        case 0:
                            SCREEN = 24;
                            gameMode = 0;
                            ballCounter = 1;
                            break;
                        case 1:
                            SCREEN = 26;
                            gameMode = 1;
                            ballCounter = 0;
                            break;
                    }
                    menuCursor = 0;
                    SCREEN = 48;
                    setSoftKeys(1);
                    scheduleNextScreen(450);
                }
                break;

            case 21:
                if (isSelectPressed() || isConfirmPressed()) {
                    // A zero read from slot value (0, 1) sends the player to screen 18 with
                    // editingRight set; any other value goes to screen 29.
                    if (readSlotValue(0, 1) == 0) {
                        editingRight = true;
                        SCREEN = 18;

                    } else {
                        editingRight = false;
                        SCREEN = 29;
                        setSoftKeys(1);

                    }
                    scheduleNextScreen(11);
                }
                break;

            case 22:

                // Without a pending row from screen 23, up and down move the cursor over rows 0 to
                // 10, and while clipboardFull they also move the carried row along.
                if (!canDropSteed) {
                    if (isUpPressed()) {
                        if (menuCursor > 0) {
                            menuCursor = previousIndex(10);
                            // Example going up from row 5 to row 4: row 4 is saved to temp, row 4
                            // gets the carried copy, and row 5 gets the old row 4. The carried row
                            // climbs one place and the row it passed drops into the gap.
                            if (clipboardFull) {
                                int[] temp = new int[8];
                                int[] temp2 = new int[11];

                                for (int i = 0; i < 8; i++) {
                                    temp[i] = battingOrder[menuCursor][i];
                                    battingOrder[menuCursor][i] = ballSpeeds[i];
                                }

                                for (int i = 0; i < 11; i++) {
                                    temp2[i] = fieldingOrder[menuCursor][i];
                                    fieldingOrder[menuCursor][i] = clipboardFielding[i];
                                }

                                if (menuCursor < 10) {
                                    for (int i = 0; i < 8; i++) {
                                        battingOrder[menuCursor + 1][i] = temp[i];
                                    }

                                    for (int i = 0; i < 11; i++) {
                                        fieldingOrder[menuCursor + 1][i] = temp2[i];
                                    }
                                }
                            }

                            scheduleNextScreen(450);
                        }
                    }

                    if (isDownPressed()) {
                        if (menuCursor < 10) {
                            menuCursor = nextIndex(10);
                            // Mirror of the up case: going down from row 3 to row 4 puts the
                            // carried copy in row 4 and moves the old row 4 up into row 3.
                            if (clipboardFull) {
                                int[] temp = new int[8];
                                int[] temp2 = new int[11];

                                for (int i = 0; i < 8; i++) {
                                    temp[i] = battingOrder[menuCursor][i];
                                    battingOrder[menuCursor][i] = ballSpeeds[i];
                                }

                                for (int i = 0; i < 11; i++) {
                                    temp2[i] = fieldingOrder[menuCursor][i];
                                    fieldingOrder[menuCursor][i] = clipboardFielding[i];
                                }

                                if (menuCursor > 0) {
                                    for (int i = 0; i < 8; i++) {
                                        battingOrder[menuCursor - 1][i] = temp[i];
                                    }

                                    for (int i = 0; i < 11; i++) {
                                        fieldingOrder[menuCursor - 1][i] = temp2[i];
                                    }
                                }
                            }

                            scheduleNextScreen(450);
                        }
                    }
                } else {
                    // Placing mode: the cursor moves freely and the row in loadSpeed waits to be
                    // swapped in.
                    if (isUpPressed()) {
                        if (menuCursor > 0) {
                            menuCursor = previousIndex(10);
                            scheduleNextScreen(450);
                        }
                    }

                    if (isDownPressed()) {
                        if (menuCursor < 10) {
                            menuCursor = nextIndex(10);
                            scheduleNextScreen(450);
                        }
                    }

                    // The swap happens only on a row that isRowEnabled rejects. Example with
                    // loadSpeed 12 and cursor 3: rows 12 and 3 trade contents in both arrays, and
                    // the pending state ends.
                    if ((isConfirmPressed() || isKeyPressed21()) && canDropSteed && !isRowEnabled(menuCursor)) {
                        canDropSteed = false;
                        int[][] temp = new int[1][8];
                        int[][] temp2 = new int[1][11];

                        for (int i = 0; i < 8; i++) {
                            temp[0][i] = battingOrder[loadSpeed][i];
                        }

                        for (int i = 0; i < 11; i++) {
                            temp2[0][i] = fieldingOrder[loadSpeed][i];
                        }

                        for (int i = 0; i < 8; i++) {
                            battingOrder[loadSpeed][i] = battingOrder[menuCursor][i];
                            battingOrder[menuCursor][i] = temp[0][i];
                        }

                        for (int i = 0; i < 11; i++) {
                            fieldingOrder[loadSpeed][i] = fieldingOrder[menuCursor][i];
                            fieldingOrder[menuCursor][i] = temp2[0][i];
                        }

                        setSoftKeys(1);
                        scheduleNextScreen(450);
                    }

                    // Back cancels placing without changing any row.
                    if (isBackPressed() && canDropSteed) {
                        canDropSteed = false;
                        loadSpeed = 0;
                        setSoftKeys(1);
                    }
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // Leaving for screen 21 is allowed only when no row is carried and none is
                    // pending.
                    if (!clipboardFull && !canDropSteed) {
                        canDropSteed = false;
                        loadSpeed = 0;
                        SCREEN = 21;
                        scheduleNextScreen(45);
                    }
                }

                // Key 10 opens the picker for rows 11 to 14 and drops any carried row first.
                if (isKeyPressed10()) {
                    if (!canDropSteed) {
                        clipboardFull = false;
                        SCREEN = 23;
                        scheduleNextScreen(45);
                    }
                }

                break;

            case 23:
                // While confirmDialog is set, the cursor and back key are ignored here; confirm
                // still works.
                if (isUpPressed() && menuCursor > 0 && !confirmDialog) {
                    menuCursor = previousIndex(3);
                    scheduleNextScreen(45);
                } else if (isDownPressed() && menuCursor < 4 && !confirmDialog) {
                    menuCursor = nextIndex(3);
                    scheduleNextScreen(45);
                }

                if (isConfirmPressed() || isKeyPressed21()) {
                    canDropSteed = true;

                    // Maps the picker position to one of the extra rows, for example cursor 2 to
                    // row 13. Screen 22 then swaps that row into the main list.
                    loadSpeed = 11 + menuCursor;

                    SCREEN = 22;
                    setSoftKeys(3);
                    scheduleNextScreen(45);

                }

                if (isBackPressed()) {
                    if (!confirmDialog) {
                        SCREEN = 22;
                        setSoftKeys(1);
                        scheduleNextScreen(45);
                    }
                }

                break;

            case 24:

                if (isKeyPressed21()) {
                    // Picking up is allowed only while bowlerIndex is below 9. Key 21 toggles
                    // carrying, and a pick-up clears teamCursor and cursorMax to -1.
                    if (bowlerIndex < 9) {
                        if (clipboardFull) {
                            setSoftKeys(1);
                            clipboardFull = false;
                        } else {
                            teamCursor = -1;
                            cursorMax = -1;
                            clipboardFull = true;

                        }
                        // The copy runs on both pick-up and drop. On a drop, the row under the
                        // cursor already holds the carried values, so the copy is the same data.
                        for (int i = 0; i < 8; i++) {
                            ballSpeeds[i] = battingOrder[menuCursor][i];
                        }

                        for (int i = 0; i < 11; i++) {
                            clipboardFielding[i] = fieldingOrder[menuCursor][i];
                        }

                        scheduleNextScreen(11);

                    }
                }

                if (isUpPressed()) {

                    // The top row the cursor may reach is 0, or 1 + bowlerIndex once that is above
                    // 0. For example, bowlerIndex 3 keeps the cursor at row 4 or below, and the
                    // limit given to previousIndex shrinks to 6.
                    int base = bowlerIndex > 0 ? 1 + bowlerIndex : 0;
                    if (menuCursor > base) {
                        menuCursor = previousIndex(bowlerIndex > 0 ? 10 - (1 + bowlerIndex) : 10);
                        // Same move-with-cursor step as on screen 22: the carried copy lands in
                        // the new row and the displaced row moves to the row just left.
                        if (clipboardFull) {
                            int[] temp = new int[8];
                            int[] temp2 = new int[11];

                            for (int i = 0; i < 8; i++) {
                                temp[i] = battingOrder[menuCursor][i];
                                battingOrder[menuCursor][i] = ballSpeeds[i];
                            }

                            for (int i = 0; i < 11; i++) {
                                temp2[i] = fieldingOrder[menuCursor][i];
                                fieldingOrder[menuCursor][i] = clipboardFielding[i];
                            }

                            if (menuCursor < 10) {
                                for (int i = 0; i < 8; i++) {
                                    battingOrder[menuCursor + 1][i] = temp[i];
                                }

                                for (int i = 0; i < 11; i++) {
                                    fieldingOrder[menuCursor + 1][i] = temp2[i];
                                }
                            }
                        }

                        scheduleNextScreen(450);
                    }
                }

                if (isDownPressed()) {
                    if (menuCursor < 10) {
                        menuCursor = nextIndex(10);
                        if (clipboardFull) {
                            int[] temp = new int[8];
                            int[] temp2 = new int[11];

                            for (int i = 0; i < 8; i++) {
                                temp[i] = battingOrder[menuCursor][i];
                                battingOrder[menuCursor][i] = ballSpeeds[i];
                            }

                            for (int i = 0; i < 11; i++) {
                                temp2[i] = fieldingOrder[menuCursor][i];
                                fieldingOrder[menuCursor][i] = clipboardFielding[i];
                            }

                            if (menuCursor > 0) {
                                for (int i = 0; i < 8; i++) {
                                    battingOrder[menuCursor - 1][i] = temp[i];
                                }

                                for (int i = 0; i < 11; i++) {
                                    fieldingOrder[menuCursor - 1][i] = temp2[i];
                                }
                            }
                        }

                        scheduleNextScreen(450);
                    }
                }

                // Confirming is ignored while a row is carried. Otherwise the stage is reset, the
                // teams are ranked and progress is saved before play goes on.
                if ((isSelectPressed() || isConfirmPressed()) && !clipboardFull) {
                    resetStage();
                    rankTeams();

                    if (menuChoice == 2) {
                        saveOrLoadTournament((byte) 1, (byte) 3);
                    }
                    if (menuChoice == 1) {

                        readWriteSlot((byte) 1, (byte) 1);
                    }

                    // Any bowlerIndex above 0 goes to screen 46 with deviceType 0. Both hasExtra
                    // branches lead to screen 26.
                    if (bowlerIndex > 0) {
                        SCREEN = 46;
                        deviceType = 0;
                    } else {
                        if (!hasExtra) {
                            SCREEN = 26;
                        } else {
                            SCREEN = 26;
                        }
                    }

                    scheduleNextScreen(45);
                }

                break;

            case 25:

                if (isSelectPressed() || isConfirmPressed()) {
                    // Play ends when bowlerIndex reaches 10, menuLevel reaches maxRounds or
                    // isInningsOver reports true. Results are prepared only when hasExtra is set.
                    if (bowlerIndex == 10 || menuLevel == maxRounds || isInningsOver()) {
                        if (hasExtra) {
                            // Large assets are released and collected before prepareResults, so
                            // the result data is built with that memory free.
                            releaseLargeAssets();

                            System.gc();

                            prepareResults();
                        }

                        SCREEN = 28;

                    } else {
                        // If play continues, mode 0 returns to screen 24. Mode 1 resets the stage,
                        // saves and goes to screen 46.
                        if (gameMode == 0) {
                            SCREEN = 24;

                        } else {
                            resetStage();

                            if (menuChoice == 2) {
                                saveOrLoadTournament((byte) 1, (byte) 3);
                            }
                            if (menuChoice == 1) {

                                readWriteSlot((byte) 1, (byte) 1);
                            }

                            SCREEN = 46;
                            deviceType = 0;
                        }
                    }
                    scheduleNextScreen(511);
                }

                break;

            case 26:

                // This screen takes input only in mode 1. lastPitchId bounds the cursor, so the
                // list is empty of choices while it is still -1.
                if (gameMode == 1) {
                    if (isUpPressed()) {
                        menuCursor = previousIndex(lastPitchId);

                        scheduleNextScreen(11);
                    }
                    if (isDownPressed()) {
                        menuCursor = nextIndex(lastPitchId);

                        scheduleNextScreen(437);
                    }

                    if (isSelectPressed() || isConfirmPressed()) {
                        // The menu position is mapped through pitchQueue, and screen 46 is entered
                        // with deviceType 1, unlike the 0 set from screens 24 and 25.
                        pitchCursor = pitchQueue[menuCursor];

                        SCREEN = 46;
                        deviceType = 1;

                        scheduleNextScreen(45);

                    }
                }

                break;

            case 27:
                if (isSelectPressed() || isConfirmPressed()) {

                    // onPause and a gc run before any branch, so every exit from this screen
                    // starts with memory freed.
                    onPause();

                    System.gc();
                    switch (menuChoice) {
                        case 0:
                            SCREEN = 4;
                            readWriteSettings((byte) 1);
                            System.gc();
                            break;
                        case 1:
                            if (menuStep == 2) {

                                // Ends the run when the ball count meets the limit for the mode.
                                // Mode 0 needs ballCounts[0] no more than ballsPerInnings, mode 1
                                // needs it at least as large. Example: mode 0 with 4 counted and a
                                // limit of 6 goes to screen 61; otherwise the menu goes to screen
                                // 4.
                                if ((gameMode == 0 && ballCounts[0] <= ballsPerInnings) || (gameMode == 1 && ballCounts[0] >= ballsPerInnings)) {
                                    declareFlag = false;
                                    finishedScreen = false;
                                    SCREEN = 61;

                                } else {
                                    declareFlag = false;
                                    finishedScreen = false;
                                    SCREEN = 4;
                                }
                            } else {
                                // Before menuStep 2, finishedScreen is set and handleMenuInput
                                // moves the run on. Slot 1 is written in every case.
                                finishedScreen = true;
                                handleMenuInput();
                            }
                            readWriteSlot((byte) 1, (byte) 1);
                            System.gc();
                            break;
                        case 2:
                            // Tournament version of the branch above, keyed on batPhase and
                            // advanceStage, and always saved to tournament slot 3.
                            if (batPhase == 2) {
                                if ((gameMode == 0 && ballCounts[0] <= ballsPerInnings) || (gameMode == 1 && ballCounts[0] >= ballsPerInnings)) {
                                    hasWonA = false;
                                    finishedScreen = false;
                                    SCREEN = 61;
                                } else {
                                    hasWonA = false;
                                    finishedScreen = false;
                                    SCREEN = 4;
                                }
                            } else {
                                finishedScreen = true;
                                advanceStage();
                            }
                            saveOrLoadTournament((byte) 1, (byte) 3);
                            System.gc();
                            break;
                    }

                    scheduleNextScreen(511);

                }

                break;

            case 28:

                if (isSelectPressed() || isConfirmPressed()) {
                    if (isInningsOver()) {

                        // These assignments share the array objects rather than copying them, so
                        // later writes to batterStats or bowlerStats show through the target
                        // tables too.
                        runnerTargetTable = batterStats;

                        runnerTargetTableB = bowlerStats;

                        sortStats();

                        hasExtra = false;

                        SCREEN = 55;

                    } else {
                        fielderTargetTable = batterStats;

                        fielderTargetTableB = bowlerStats;

                        // backupStats and backupTeamStats become the same objects as the live
                        // stats, not copies taken at this moment.
                        backupStats = batterStats;

                        backupTeamStats = bowlerStats;

                        sortTopStats();

                        SCREEN = 60;

                    }

                    scheduleNextScreen(511);
                }

                break;

            case 29:
                if (isSelectPressed() || isConfirmPressed()) {
                    switch (coinFlip) {
                        case 0:
                            SCREEN = 24;
                            gameMode = 0;
                            ballCounter = 1;
                            break;
                        case 1:
                            SCREEN = 26;
                            gameMode = 1;
                            ballCounter = 0;
                            break;
                    }

                    // Whatever the coin flip chose, this screen always leads to 13; only gameMode
                    // and ballCounter keep the choice. 13 is the loading screen that then opens 24
                    // or 26.
                    SCREEN = 13;
                }

                break;

            case 32:
            case 36:
                if (isUpPressed()) {
                    if (menuCursor == 0) {
                        menuCursor = 1;

                        // batterHoldTime selects one of eight frames, and up and down jump four
                        // places between the halves. Example: 2 with cursor 0 becomes 6 with
                        // cursor 1, and pressing again returns to 2.
                        batterHoldTime += 4;
                    } else {
                        menuCursor = 0;

                        batterHoldTime -= 4;
                    }

                    buttons[22][0].setFrame(batterHoldTime + 0);

                    scheduleNextScreen(450);
                }

                if (isDownPressed()) {
                    if (menuCursor == 1) {
                        menuCursor = 0;

                        batterHoldTime -= 4;
                    } else {
                        menuCursor = 1;

                        batterHoldTime += 4;
                    }

                    buttons[22][0].setFrame(batterHoldTime + 0);

                    scheduleNextScreen(450);

                }

                if (isLeftPressed()) {
                    batterHoldTime = prevIndex(7);

                    // After left or right, the cursor is set from the new value: 1 for frames 4 to
                    // 7, 0 for frames 0 to 3. This keeps the cursor in step with the half shown.
                    if (batterHoldTime >= 4 && batterHoldTime != 0) {
                        menuCursor = 1;
                    } else {
                        menuCursor = 0;
                    }

                    buttons[22][0].setFrame(batterHoldTime + 0);

                    scheduleNextScreen(450);

                }

                if (isRightPressed()) {
                    batterHoldTime = nextIndex2(7);

                    if (batterHoldTime > 3) {
                        menuCursor = 1;
                    } else {
                        menuCursor = 0;
                    }

                    buttons[22][0].setFrame(batterHoldTime + 0);

                    scheduleNextScreen(450);
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // A fresh all-false drawn array is made before drawTeams, so no team is marked
                    // drawn from an earlier draw.
                    drawing = true;
                    confirmStep = 1;

                    drawn = new boolean[8];

                    drawTeams();

                    // Mode 1 builds a league table and opens screen 34. Mode 2 builds the knockout
                    // and its bracket and opens screen 37.
                    if (menuChoice == 1) {
                        initLeagueTable();

                        setSoftKeys(1);
                        SCREEN = 34;
                        scheduleNextScreen(450);

                    } else if (menuChoice == 2) {
                        initKnockout();

                        buildBracket();

                        setSoftKeys(1);
                        SCREEN = 37;
                        scheduleNextScreen(450);

                    }
                } else if (isBackPressed()) {
                    SCREEN = 33;
                    setSoftKeys(2);
                }


                break;

            case 33:

                // Outside training, four options cycle with wraparound: option index (0 to 3),
                // difficulty (0 to 1), ball (0 to 2) and background (0 to 2).
                if (!isTrainingMode) {
                    if (isUpPressed()) {
                        if (menuChoice == 0) {
                            menuCursor = previousIndex(3);
                        } else {
                            menuCursor = previousIndex(3);
                        }

                        scheduleNextScreen(450);
                    } else if (isDownPressed()) {
                        if (menuChoice == 0) {
                            menuCursor = nextIndex(3);
                        } else {
                            menuCursor = nextIndex(3);
                        }

                        scheduleNextScreen(460);

                    } else if (isLeftPressed()) {
                        switch (menuCursor) {
                            case 0:
                                if (optionIndex > 0) {
                                    optionIndex--;
                                } else {
                                    optionIndex = 3;
                                }
                                // maxRounds is updated at once from difficultyDelays. For example,
                                // index 2 gives 10.
                                maxRounds = difficultyDelays[optionIndex];
                                break;

                            case 1:
                                if (difficultyIndex > 0) {
                                    difficultyIndex--;
                                } else {
                                    difficultyIndex = 1;
                                }

                                // The two-value difficulty index drives extraTurn: 0 gives false
                                // and 1 gives true.
                                if (difficultyIndex == 0) {
                                    extraTurn = false;
                                } else {
                                    extraTurn = true;
                                }

                                break;

                            case 2:
                                if (ballIndex > 0) {
                                    ballIndex--;
                                } else {
                                    ballIndex = 2;
                                }
                                break;

                            case 3:
                                if (bgFrame > 0) {
                                    bgFrame--;
                                } else {
                                    bgFrame = 2;
                                }
                                break;
                        }

                        scheduleNextScreen(460);
                    } else if (isRightPressed()) {
                        switch (menuCursor) {
                            case 0:
                                if (optionIndex < 3) {
                                    optionIndex++;
                                } else {
                                    optionIndex = 0;
                                }
                                maxRounds = difficultyDelays[optionIndex];
                                break;

                            case 1:
                                if (difficultyIndex < 1) {
                                    difficultyIndex++;
                                } else {
                                    difficultyIndex = 0;
                                }

                                if (difficultyIndex == 0) {
                                    extraTurn = false;
                                } else {
                                    extraTurn = true;
                                }
                                break;

                            case 2:
                                if (ballIndex < 2) {
                                    ballIndex++;
                                } else {
                                    ballIndex = 0;
                                }
                                break;

                            case 3:
                                if (bgFrame < 2) {
                                    bgFrame++;
                                } else {
                                    bgFrame = 0;
                                }
                                break;
                        }
                        scheduleNextScreen(460);
                    }
                } else {
                    // In training, the first option is not shown, so cursor rows 0 to 2 map to
                    // difficulty, ball and background.
                    if (isUpPressed()) {

                        if (menuChoice == 0) {
                            menuCursor = previousIndex(2);
                        } else {
                            menuCursor = previousIndex(0);
                        }

                        scheduleNextScreen(450);
                    } else if (isDownPressed()) {
                        if (menuChoice == 0) {
                            menuCursor = nextIndex(2);
                        } else {
                            menuCursor = nextIndex(0);
                        }

                        scheduleNextScreen(460);
                    } else if (isLeftPressed()) {
                        switch (menuCursor) {
                            case 0:
                                if (difficultyIndex > 0) {
                                    difficultyIndex--;
                                } else {
                                    difficultyIndex = 1;
                                }

                                if (difficultyIndex == 0) {
                                    extraTurn = false;
                                } else {
                                    extraTurn = true;
                                }

                                break;

                            case 1:
                                if (ballIndex > 0) {
                                    ballIndex--;
                                } else {
                                    ballIndex = 2;
                                }
                                break;

                            case 2:
                                if (bgFrame > 0) {
                                    bgFrame--;
                                } else {
                                    bgFrame = 2;
                                }
                                break;
                        }
                        scheduleNextScreen(460);
                    } else if (isRightPressed()) {
                        switch (menuCursor) {
                            case 0:
                                if (difficultyIndex < 1) {
                                    difficultyIndex++;
                                } else {
                                    difficultyIndex = 0;
                                }

                                if (difficultyIndex == 0) {
                                    extraTurn = false;
                                } else {
                                    extraTurn = true;
                                }
                                break;

                            case 1:
                                if (ballIndex < 2) {
                                    ballIndex++;
                                } else {
                                    ballIndex = 0;
                                }
                                break;

                            case 2:
                                if (bgFrame < 2) {
                                    bgFrame++;
                                } else {
                                    bgFrame = 0;
                                }
                                break;
                        }

                        scheduleNextScreen(460);
                    }
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // overLimit takes the table value for the chosen index, except that a
                    // maxRounds of 3 (index 0) forces it to 1.
                    overLimit = difficultyDelays[optionIndex];
                    if (maxRounds == 3) {
                        overLimit = 1;
                    }
                    if (isIndoor == 0) {
                        isIndoor = 0;
                    } else {
                        isIndoor = 1;
                    }

                    switch (maxRounds) {
                        case 5:
                            opponentLevel = 2;
                            break;
                        case 10:
                            opponentLevel = 3;
                            break;
                        case 15:
                            opponentLevel = 5;
                            break;
                        case 20:
                            opponentLevel = 7;
                            break;
                        default:
                            opponentLevel = 1;
                            break;
                    }

                    opponentLevel = 0;
                    switch (menuChoice) {
                        case 0:
                            // Copies column 0 of fifteen consecutive TEAM_TABLE rows starting at
                            // bowlerIndexA × 15. For example, bowlerIndexA 1 reads rows 15 to 29.
                            for (int i = 0; i < 15; i++) {
                                groupTeams[i] = GameData.TEAM_TABLE[(bowlerIndexA * 15) + i][0];
                            }

                            SCREEN = 22;

                            setSoftKeys(1);
                            scheduleNextScreen(460);

                            break;
                        case 1:
                            SCREEN = 32;

                            break;
                        case 2:
                            SCREEN = 36;

                            break;
                    }

                } else if (isBackPressed()) {
                    // Back returns to the screen the mode came from: 5 or 6 for mode 0 by training
                    // flag, 31 for mode 1 and 35 for mode 2.
                    switch (menuChoice) {
                        case 0:
                            if (isTrainingMode) {
                                SCREEN = 5;

                            } else {
                                SCREEN = 6;

                            }
                            break;
                        case 1:
                            SCREEN = 31;

                            break;
                        case 2:
                            SCREEN = 35;

                            break;
                    }

                    scheduleNextScreen(511);
                }


                break;

            case 38:
            case 39:

                if (isUpPressed()) {
                    // Up stops at 0 instead of wrapping.
                    if (commentaryIndex > 0) {
                        commentaryIndex--;
                    } else {
                        commentaryIndex = 0;
                    }
                    // Each change resets and then reloads the ball table before the message is
                    // shown, so the table matches the new setting index.
                    onReset();

                    loadBallTable();

                    showMessage(new StringBuffer("groundFielderSettingId").append(commentaryIndex).toString());

                    scheduleNextScreen(11);
                }

                if (isDownPressed()) {
                    // Down stops at 7 once menuLevel reaches opponentLevel. Before that, it stops
                    // at the last FIELD_SETTINGS entry.
                    if (menuLevel >= opponentLevel) {
                        if (commentaryIndex < 7) {
                            commentaryIndex++;
                        } else {
                            commentaryIndex = 7;
                        }

                    } else {

                        if (commentaryIndex < GameData.FIELD_SETTINGS.length - 1) {
                            commentaryIndex++;
                        } else {
                            commentaryIndex = (byte) (GameData.FIELD_SETTINGS.length - 1);
                        }
                    }

                    onReset();

                    loadBallTable();

                    showMessage(new StringBuffer("groundFielderSettingId").append(commentaryIndex).toString());

                    scheduleNextScreen(11);
                }
                // Screen 39 starts play on select. Screen 38 goes to 41 on select and restores
                // defaultSetting on back.
                if (SCREEN == 39) {
                    if (isSelectPressed() || isConfirmPressed()) {
                        SCREEN = 14;
                        // The first two batter rows are released and collected before the table
                        // reload for play.
                        batters[0] = null;
                        batters[1] = null;

                        System.gc();
                        onReset();

                        loadBallTable();

                        scheduleNextScreen(11);
                    }
                } else if (isSelectPressed() || isConfirmPressed()) {
                    SCREEN = 41;

                    showMessage(new StringBuffer("groundFielderSettingId").append(commentaryIndex).toString());

                    scheduleNextScreen(11);

                } else if (isBackPressed()) {
                    onReset();
                    commentaryIndex = defaultSetting;
                    loadBallTable();

                    showMessage(new StringBuffer("groundFielderSettingId").append(commentaryIndex).toString());

                    SCREEN = 41;
                    scheduleNextScreen(11);
                }


                break;

            case 40:
                if (isSelectPressed()) {
                    SCREEN = 39;
                    scheduleNextScreen(11);
                } else if (isBackPressed()) {
                    // Back drops any change by resetting and reloading the ball table before
                    // returning to play.
                    onReset();

                    loadBallTable();

                    SCREEN = 14;
                    scheduleNextScreen(11);
                }

                break;

            case 42:
            case 43:
                if (isSelectPressed()) {
                    if (menuChoice == 0) {
                        // In mode 0 only settings are saved. Screen 42 returns to the menu and
                        // screen 43 calls changeState(3).
                        if (SCREEN == 42) {
                            readWriteSettings((byte) 1);

                            musicTarget = -1;
                            SCREEN = 4;

                            menuCursor = 0;
                            setSoftKeys(1);

                        } else {
                            readWriteSettings((byte) 1);

                            musicTarget = -1;

                            changeState(3);

                        }


                    } else {
                        if (SCREEN == 42) {
                            // Only screen 42 runs checkBaseAdvance before the slot is saved.
                            checkBaseAdvance();

                        }

                        if (menuChoice == 2) {
                            saveOrLoadTournament((byte) 1, (byte) 3);
                        }
                        if (menuChoice == 1) {

                            readWriteSlot((byte) 1, (byte) 1);
                        }
                        // musicTarget records which screen was confirmed, so screens 44 and 45
                        // know where to return after name entry.
                        if (SCREEN == 42) {
                            musicTarget = 1;
                        } else if (SCREEN == 43) {
                            musicTarget = 2;
                        }

                        if (musicTarget == 1) {

                            SCREEN = 4;

                            menuCursor = 0;
                            setSoftKeys(1);

                        } else if (musicTarget == 2) {

                            changeState(3);

                        }

                    }

                    // Both values are passed in turn, one after the other.
                    scheduleNextScreen(69);
                    scheduleNextScreen(68);

                } else if (isBackPressed()) {

                    SCREEN = 12;

                    menuCursor = 0;
                    setSoftKeys(1);

                    scheduleNextScreen(69);
                }

                break;

            case 44:
                if (isSelectPressed()) {
                    SCREEN = 45;

                    menuCursor = 0;
                    setSoftKeys(1);

                    scheduleNextScreen(69);

                } else if (isBackPressed()) {
                    // Back uses the target recorded on screen 42 or 43. With any other value, no
                    // screen change is made here.
                    if (musicTarget == 1) {

                        SCREEN = 4;

                        menuCursor = 0;
                        setSoftKeys(1);

                    } else if (musicTarget == 2) {

                        changeState(3);

                    }

                    scheduleNextScreen(69);
                }

                break;

            case 45: // multi-tap name entry on the number keys
                int keyState = getKeyStates();

                // blinkCounter counts 0 to 31 and wraps, for the blinking cursor.
                if (blinkCounter++ > 30) {
                    blinkCounter = 0;
                }

                if (isKeyPressed10()) {
                    // If the cursor sits on an empty place, it steps back first, so key 10 erases
                    // the last typed letter.
                    if (inputBuffer.charAt(cursorPos) == '-' && cursorPos > 0) {
                        cursorPos--;

                    }

                    // Deleting and then appending '-' keeps the length fixed. Example: "AB-----"
                    // with the cursor at 2 steps back to 1 and becomes "A------".
                    inputBuffer = inputBuffer.deleteCharAt(cursorPos);
                    inputBuffer.append("-");

                    scheduleNextScreen(6);
                } else if (isLeftPressed()) {
                    cursorReset = 0;

                    if (cursorPos > 0) {
                        cursorPos--;
                    } else {
                        cursorPos = inputBuffer.length() - 1;
                    }

                    scheduleNextScreen(6);
                } else if (isRightPressed()) {
                    cursorReset = 0;

                    if (cursorPos < inputBuffer.length() - 1) {
                        cursorPos++;
                    } else {
                        cursorPos = 0;
                    }

                    scheduleNextScreen(7);
                } else if (keyState < 262144 || keyState > 33554432) {
                    if (keyHoldCount < 20) {
                        keyHoldCount++;

                        if (keyHoldCount == 20) {
                            // On commit, the cursor advances unless it is already on the last
                            // place. Clearing bowlerTurn makes the next press start a new letter
                            // even on the same key.
                            if (cursorPos < inputBuffer.length() - 1) {
                                cursorPos++;
                            }

                            bowlerTurn = 0;
                            cursor = 0;
                        }
                    }
                } else {
                    // The state is divided by 65536, which shifts it right 16 bits, before
                    // highestBit picks the key index.
                    int keyIndex = highestBit(keyState / 65536);
                    byte keyOffset = 0;

                    if (keyIndex == bowlerTurn) {
                        // Pressing the same key again before the commit cycles through its
                        // letters. The cycle also continues after the commit when the cursor is on
                        // the last place.
                        if (keyHoldCount < 20 || cursorPos == inputBuffer.length() - 1) {
                            keyHoldCount = 0;
                            cursor++;
                            if (keyIndex == 7 || keyIndex == 9) {
                                if (cursor > 3) {
                                    cursor = 0;
                                }
                            } else if (cursor > 2) {
                                cursor = 0;
                            }

                        }
                    } else {
                        // A different key first moves past a pending letter, if one has been typed
                        // and not yet committed, then starts its own group at 0.
                        if (keyHoldCount < 20 && keyHoldCount > 0 && cursorPos < inputBuffer.length() - 1) {
                            cursorPos++;

                        }
                        keyHoldCount = 0;
                        cursor = 0;
                    }

                    if (keyIndex > 7) {
                        keyOffset = 1;
                    }

                    bowlerTurn = (byte) keyIndex;
                    keyIndex--;
                    keyIndex--;

                    // With keyIndex reduced by 2, the position is keyIndex × 3 + cursor + offset +
                    // 1. Key 2 with cursor 0 gives 1, 'A'. Key 7 with cursor 3 gives 19, 'S'. Key
                    // 8 with cursor 0 gives 6×3+0+1+1 = 20, 'T'. Key 9 with cursor 3 gives 26,
                    // 'Z'.
                    inputBuffer.setCharAt(cursorPos, alphabet.charAt(keyIndex * 3 + cursor + keyOffset + 1));

                    scheduleNextScreen(8);
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // On confirm, every '-' becomes a space and the dashes are counted.
                    int dashCount = 0;
                    for (int i = 0; i < inputBuffer.length(); i++) {
                        if (inputBuffer.charAt(i) == '-') {
                            dashCount++;

                            inputBuffer.setCharAt(i, ' ');
                        }
                    }

                    // The name is kept only if at least one place was typed. An all-blank entry
                    // resets the buffer to seven dashes and sets inputTimer to 10.
                    if (dashCount < inputBuffer.length()) {
                        updateRecords();
                        checkBaseAdvance();

                        byte slot;
                        // Mode 2 stores the name as entryNameA and writes tournament slots 3 and
                        // 4. Mode 1 stores it as entryNameB and writes slots 1 and 2.
                        if (menuChoice == 2) {
                            entryNameA = inputBuffer.toString();
                            for (slot = 3; slot <= 4; slot++) {
                                saveOrLoadTournament((byte) 1, slot);
                            }
                        }

                        if (menuChoice == 1) {
                            entryNameB = inputBuffer.toString();
                            for (slot = 1; slot <= 2; slot++) {
                                readWriteSlot((byte) 1, slot);
                            }
                        }

                        saveState();
                        switch (musicTarget) {
                            case 0:

                                SCREEN = 12;

                                menuCursor = 0;
                                setSoftKeys(1);

                                break;
                            case 1:

                                SCREEN = 4;

                                menuCursor = 0;
                                setSoftKeys(1);

                                break;
                            case 2:

                                changeState(3);

                                break;
                        }

                        // The target is cleared after use, so a later name entry without a new
                        // target makes no screen change here.
                        musicTarget = -1;
                        scheduleNextScreen(69);
                    } else {
                        inputTimer = 10;
                        inputBuffer = null;
                        inputBuffer = new StringBuffer("-------");
                    }
                } else if (isBackPressed()) {
                    SCREEN = 12;

                    scheduleNextScreen(112);
                }
                break;

            case 47:

                // Loading screen like 13, but it saves by menuChoice and picks 26 or 24 from
                // gameMode. It does not load the flag or call scheduleNextScreen.
                if (frameTimer < 70) {
                    frameTimer++;
                }
                switch (frameTimer) {
                    case 5:
                        releaseLargeAssets();
                        releaseBattingAssets();

                        if (isIndoor == 1) {
                            ballFrames[70] = ballFrames[69];

                            batters2[11] = batters2[14];

                        }
                        break;

                    case 71:

                        frameTimer = 0;
                        resetForLevel();

                        if (menuChoice == 2) {
                            saveOrLoadTournament((byte) 1, (byte) 3);
                        }
                        if (menuChoice == 1) {

                            readWriteSlot((byte) 1, (byte) 1);
                        }
                        if (gameMode == 1) {
                            SCREEN = 26;

                        } else {
                            SCREEN = 24;

                        }

                        break;
                }

                runStateMachine();

                break;

            case 49:

                // The initialized flag makes this setup run once. It sets frames 0 to 5 on the six
                // review buttons and marks the current one with frame reviewIndex + 7, if the
                // index is below 6.
                if (!assets.initialized) {

                    assets.initialized = true;

                    for (int i = 0; i < 6; i++) {
                        buttons[28][i].setFrame(i + 0);
                    }

                    showMessage(new StringBuffer("  hawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndexhawkEyeIndex ").append(assets.reviewIndex).toString());

                    if (assets.reviewIndex < 6) {
                        buttons[28][assets.reviewIndex].setFrame(assets.reviewIndex + 7);
                    }
                }

                // When the engine reports done, resources 70 and 72 are released and the next
                // screen is chosen from the batting and bowling stats.
                if (assets.done) {
                    releaseResource(70);
                    unloadResource(72);

                    // Column 15 equal to 1 for either batter, with bowler column 11 at 0, goes to
                    // screen 25. Otherwise, with column 11 still 0, play goes to 25 only if the
                    // round limit or innings end is reached, else to 26.
                    if ((batterStats[strikerIndex][15] == 1 || batterStats[nonStrikerIndex][15] == 1) && bowlerStats[currentBowler][11] == 0) {
                        SCREEN = 25;
                    } else if ((batterStats[strikerIndex][15] != 1 || batterStats[nonStrikerIndex][15] != 1) && bowlerStats[currentBowler][11] == 0) {
                        if (menuLevel == maxRounds || isInningsOver()) {
                            SCREEN = 25;

                        } else {
                            SCREEN = 26;

                        }
                    }

                    // The check below can override the choice above. A striker with column 15
                    // equal to 1 and column 17 equal to 3, after a spun delivery, goes to screen
                    // 30, and the review index advances.
                    if (batterStats[strikerIndex][15] == 1 && batterStats[strikerIndex][17] == 3 && bowlerSpun) {
                        bowlerSpun = false;

                        animState = 0;

                        assets.reviewIndex++;

                        SCREEN = 30;

                    }

                    assets.done = false;

                    // reviewIndex survives only when retainIndex was set. retainIndex is cleared
                    // every time, so it covers one review only.
                    if (!assets.retainIndex) {
                        assets.reviewIndex = 0;
                    }

                    assets.retainIndex = false;
                }

                if (isBackPressed()) {
                    releaseResource(70);
                    unloadResource(72);

                    if ((batterStats[strikerIndex][15] == 1 || batterStats[nonStrikerIndex][15] == 1) && bowlerStats[currentBowler][11] == 0) {
                        SCREEN = 25;
                    } else if ((batterStats[strikerIndex][15] == 1 && batterStats[nonStrikerIndex][15] == 1) || bowlerStats[currentBowler][11] != 0) {
                        animState = 0;

                        SCREEN = 30;

                    } else if (menuLevel == maxRounds || isInningsOver()) {
                        SCREEN = 25;
                    } else {
                        SCREEN = 26;

                    }

                    if (batterStats[strikerIndex][15] == 1 && batterStats[strikerIndex][17] == 3 && bowlerSpun) {
                        bowlerSpun = false;

                        animState = 0;

                        assets.reviewIndex++;

                        SCREEN = 30;

                    }

                    assets.done = false;
                    // The engine is flagged for reset and its animation and result flags are
                    // cleared, so the next review starts idle.
                    assets.resetPending = true;

                    hideMessage(new StringBuffer(" RESET THREE ????????????????????????%%%%% ").append(assets.retainIndex).toString());

                    assets.animating = false;
                    assets.showingResult = false;

                    if (!assets.retainIndex) {
                        assets.reviewIndex = 0;
                    }
                    assets.retainIndex = false;

                    scheduleNextScreen(11);
                }

                break;

            case 51:
            case 52:
                if (isBackPressed()) {
                    SCREEN = 50;
                    scheduleNextScreen(11);
                }
                break;

            case 53:
                if (isBackPressed()) {
                    SCREEN = 8;
                    scheduleNextScreen(11);
                }
                break;

            case 54:
                if (isSelectPressed()) {
                    // Select resets the review engine before opening screen 49, so that screen's
                    // one-time setup runs again.
                    resetHawkEye();
                    SCREEN = 49;
                    scheduleNextScreen(22);
                }

                if (isBackPressed()) {
                    // Same routing as backing out of screen 49. The final branch covers a bowler
                    // column 11 other than 0.
                    if ((batterStats[strikerIndex][15] == 1 || batterStats[nonStrikerIndex][15] == 1) && bowlerStats[currentBowler][11] == 0) {
                        SCREEN = 25;
                    } else if ((batterStats[strikerIndex][15] != 1 || batterStats[nonStrikerIndex][15] != 1) && bowlerStats[currentBowler][11] == 0) {
                        if (menuLevel == maxRounds || isInningsOver()) {
                            SCREEN = 25;
                        } else {
                            SCREEN = 26;
                        }
                    } else {
                        animState = 0;

                        SCREEN = 30;
                    }

                    assets.done = false;
                    assets.reviewIndex = 0;
                    assets.done = false;
                    assets.resetPending = true;
                    assets.reviewIndex = 0;
                    assets.animating = false;
                    assets.showingResult = false;

                    scheduleNextScreen(22);
                }

                break;

            case 55:
                if (isSelectPressed() || isConfirmPressed()) {
                    // Select pages through three result views (drawMode 0 to 2) and clears the
                    // text state on each page.
                    if (drawMode < 2) {
                        charCount[0] = 0;
                        labels[0] = " ";
                        drawMode++;
                        scheduleNextScreen(511);
                    } else {
                        // After the last page, sprite and button rows 30 to 33 and the four caches
                        // are released and collected before screen 27.
                        for (int i = 30; i <= 33; i++) {
                            sprites[i] = null;
                            buttons[i] = null;
                        }

                        cacheA = null;
                        cacheB = null;
                        cacheC = null;
                        cacheD = null;

                        System.gc();
                        charCount[0] = 0;
                        labels[0] = " ";
                        drawMode = 0;

                        SCREEN = 27;
                        scheduleNextScreen(511);
                    }
                }

                break;

            case 56:
                // Loading screen for a new match. Game state is reset before assets are released,
                // then the indoor aliases, the flag load and initMatch follow at later counts.
                if (frameTimer < 70) {
                    frameTimer++;
                }

                switch (frameTimer) {
                    case 5:
                        resetGameState();
                        releaseLargeAssets();
                        releaseBattingAssets();

                        break;

                    case 55:
                        if (isIndoor == 1) {
                            ballFrames[70] = ballFrames[69];

                            batters2[11] = batters2[14];

                        }

                        break;

                    case 60:
                        if (dataTable == null) {
                            loadFlag();
                        }

                        break;

                    case 71:
                        initMatch();

                        frameTimer = 0;
                        scheduleNextScreen(556);

                        break;
                }

                runStateMachine();

                break;

            case 58:
                if (isSelectPressed()) {
                    // Both modes reopen the options on screen 33. Mode 1 first resets the ranking
                    // and clears declareFlag; mode 2 clears hasWonA.
                    switch (menuChoice) {
                        case 1:

                            declareFlag = false;

                            resetRank();

                            SCREEN = 33;

                            break;
                        case 2:

                            hasWonA = false;

                            SCREEN = 33;

                            break;
                    }
                    scheduleNextScreen(555);
                } else if (isBackPressed()) {
                    switch (menuChoice) {
                        case 1:

                            SCREEN = 31;

                            break;
                        case 2:

                            SCREEN = 35;

                            break;
                    }
                    scheduleNextScreen(666);
                }
                break;

            case 59:
                if (isSelectPressed()) {

                    // Sets the name-entry target to 0, so a confirmed name returns to screen 12.
                    musicTarget = 0;
                    SCREEN = 45;
                    scheduleNextScreen(666);

                } else if (isBackPressed()) {
                    SCREEN = 12;
                }

                break;

            case 60:
                if (isSelectPressed() || isConfirmPressed()) {
                    // Select or confirm moves play to the next innings through switchInnings; no
                    // screen is set here.
                    switchInnings();

                    scheduleNextScreen(511);
                }

                break;

            case 61:
                if (isSelectPressed() || isConfirmPressed()) {
                    // The screen's images are dropped before onPause and a gc, then play returns
                    // to the menu.
                    sprites[39] = null;
                    menuSprites = null;
                    onPause();
                    System.gc();
                    SCREEN = 4;
                    scheduleNextScreen(11);
                }
                break;

            case 62:
                if (isSelectPressed() || isConfirmPressed()) {
                    onPause();
                    releaseLargeAssets();
                    System.gc();
                    SCREEN = 25;
                    scheduleNextScreen(511);
                }
                break;

            case 64:
                // Two cursors over frames 0 to 7 must never show the same value. Left and right
                // choose which one up and down move.
                if (isUpPressed()) {
                    if (activeCursor == 0) {
                        // Up wraps from 0 to 7 and steps again past the other cursor, wrapping -1
                        // to 6. Example: catchRadius2 0 with cursorB 7 goes to 7, hits cursorB and
                        // ends at 6.
                        if (catchRadius2 > 0) {
                            catchRadius2--;
                        } else {
                            catchRadius2 = 7;
                        }

                        if (catchRadius2 == cursorB) {
                            catchRadius2--;
                        }

                        if (catchRadius2 < 0) {
                            catchRadius2 = 6;
                        }

                        cursorAMoved = true;

                        buttons[22][0].setFrame(catchRadius2 + 0);
                    } else {
                        if (cursorB > 0) {
                            cursorB--;
                        } else {
                            cursorB = 7;
                        }

                        if (cursorB == catchRadius2) {
                            cursorB--;
                        }

                        if (cursorB < 0) {
                            cursorB = 6;
                        }
                        cursorBMoved = true;

                        buttons[22][1].setFrame(cursorB + 0);
                    }

                    scheduleNextScreen(450);
                }

                if (isDownPressed()) {
                    if (activeCursor == 0) {
                        // Down wraps from 7 to 0 and steps past the other cursor. Landing on 7 or
                        // 8 then becomes 1. Example: catchRadius2 6 with cursorB 7 goes to 7, then
                        // 8, and ends at 1.
                        if (catchRadius2 < 7) {
                            catchRadius2++;
                        } else {
                            catchRadius2 = 0;
                        }

                        if (catchRadius2 == cursorB) {
                            catchRadius2++;

                            if (catchRadius2 == 7 || catchRadius2 == 8) {
                                catchRadius2 = 1;
                            }
                        }

                        cursorAMoved = false;
                        buttons[22][0].setFrame(catchRadius2 + 0);

                    } else {
                        if (cursorB < 7) {
                            cursorB++;
                        } else {
                            cursorB = 0;
                        }

                        if (cursorB == catchRadius2) {
                            cursorB++;

                            if (cursorB == 7 || cursorB == 8) {
                                cursorB = 1;
                            }
                        }

                        cursorBMoved = false;
                        buttons[22][1].setFrame(cursorB + 0);

                    }

                    scheduleNextScreen(450);
                }

                if (isLeftPressed()) {
                    activeCursor = 0;

                    scheduleNextScreen(450);
                }

                if (isRightPressed()) {
                    activeCursor = 1;

                    scheduleNextScreen(450);
                }

                if (isSelectPressed() || isConfirmPressed()) {
                    // Confirm commits the two values as idleState and activeState and resets the
                    // active cursor for the next visit.
                    activeCursor = 0;
                    idleState = catchRadius2;
                    activeState = cursorB;
                    selectTeams();

                    SCREEN = 33;

                    scheduleNextScreen(11);
                }

                if (isBackPressed()) {
                    // Back leaves without changing idleState or activeState.
                    SCREEN = 6;

                    scheduleNextScreen(11);
                }

                break;
        }
    }
}
