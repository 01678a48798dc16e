/**
 * Holds the cricket game's match and tournament state in public and static fields, and runs two
 * jobs on that state. updateScreen is called after SCREEN has been set to a new id. It clears the
 * shared animation and sound state, runs the setup for that screen (soft keys, input delays,
 * animation frames, random picks such as the opponent's bowler or the toss), and then stores the
 * id in lastScreen. saveOrLoadTournament writes the same fields to a numbered record slot through
 * BaseCanvas's byte helpers, and reads them back in exactly the same order. Some flags set on one
 * screen change later screens: hasWonA and declareFlag, set on screen 14, pick the input delays
 * for screens 35 and 31.
 */
public class CricketMatch extends BaseCanvas implements GameData {
    public GameController controller;
    /**
     * Shared by every instance because it is static; its recordCount and 10-by-8 records table are
     * stored inside each tournament save.
     */
    private static HawkEyeEngine assets;
    /**
     * Static screen id that updateScreen switches on. Callers set it first and then call
     * updateScreen, which copies it into lastScreen when it finishes.
     */
    public static int SCREEN = 0;
    public static int lastScreen = 0;
    /**
     * Reset to 0 whenever a screen is prepared, except screen 24, which derives its own value from
     * bowlerIndex.
     */
    public static int menuCursor = 0;
    public static int frameTick = 0;
    public static int animFrame = 0;
    private Sprite2[] catcherSprites;
    public Sprite3[][] buttons;
    /**
     * idleState and activeState are shown as frames of the two buttons[22] sprites. Screen 5
     * re-rolls activeState until the two differ, and both values are saved with the tournament.
     */
    public static int idleState = 0;
    public static int activeState = 1;
    public static int currentBowler = 0;
    /**
     * Bowler index that the automatic pick on screen 26 must avoid. While it is -1, the pick loop
     * condition stays true, so at least one fresh pick is always made.
     */
    public static int excludedIndex = -1;
    /**
     * Saved and loaded right after currentBowler; it is otherwise only logged here.
     */
    public static int hoverPiece = -2;
    public int bowlerIndexA = 0;
    public int awayTeam = 1;
    /**
     * battingOrder, fieldingOrder, awayStats and awayBars have one row per team (15 rows). Saving
     * writes TEAM_PLAYERS[i].length entries per row, so each TEAM_PLAYERS row must fit the 8-wide
     * and 11-wide row widths.
     */
    public int[][] battingOrder = new int[15][8];
    public int[][] fieldingOrder = new int[15][11];
    public int[][] awayStats = new int[15][8];
    public int[][] awayBars = new int[15][11];
    /**
     * Declared above batterStats on purpose. Instance initialisers run in source order, so
     * batterStats rows get 22 columns; placed below, this field would still be 0 and the rows
     * would be empty.
     */
    public int batStatCount = 22;
    /**
     * Only rows 0 to 10 are saved. Column 15 is checked for both batsmen on screen 30, and column
     * 1 is passed to loadPlayerRatings when a save is loaded.
     */
    public int[][] batterStats = new int[15][batStatCount];
    /**
     * Column 4 equal to 1, or column 12 equal to currentFilter, makes a bowler ineligible for the
     * automatic pick on screen 26.
     */
    public int[][] bowlerStats = new int[15][bowlStatCount];
    /**
     * Static byte. On screen 26, 0 makes the opponent's bowler be picked automatically, and any
     * other value builds a selectable list instead. Value 1 also changes the delay on screen 41
     * and the soft keys on screen 46.
     */
    public static byte gameMode = 0;
    public static int menuChoice = -1;
    public boolean extraTurn = false;
    public int batsmanX = 124;
    public int batsmanY = 120;
    public int bowlerX = 190;
    public boolean autoReplay = false;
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
    public int animStep = 0;
    public int animCount = 0;
    /**
     * Copied into defaultSetting on screens 38 and 39, and saved as a single byte.
     */
    private byte commentaryIndex = 0;
    public int frameTimer = 0;
    public boolean clipboardFull = false;
    public static int maxRounds = 5;
    /**
     * Only entries 0 and 1 are persisted, and only when hasExtra is true.
     */
    public int[] ballCounts = new int[10];
    /**
     * Written to the save before the ballSequence/ballCounts block. Loading reads this flag first
     * to decide whether that block is present, so both sides must agree on it.
     */
    public boolean hasExtra;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte bowlerIndex = 0;
    public int ballsPerInnings = 0;
    public byte menuLevel = 0;
    public int currentFilter = 1;
    public int opponentLevel = 1;
    public int animState2 = 0;
    public static int animState = 0;
    public boolean ballHit;
    public boolean ballMissed;
    /**
     * Starts at 4. Screen 14 treats -1 as a special case that sets hasWonA or declareFlag and
     * changes the soft keys.
     */
    private byte phase = 4;
    public int cursorIndex = -1;
    public int cursorMax = -1;
    public int inputDelay = 0;
    public boolean hasWonA = false;
    public boolean declareFlag = false;
    /**
     * A single space marks an empty name. Screen 57 compares against it to choose between soft-key
     * sets 3 and 6.
     */
    public String entryNameA = " ";
    public String entryNameB = " ";
    public int batterHoldTime = 0;
    public boolean isBatterReady = false;
    public int catchRadius2;
    public boolean cursorAMoved;
    public int cursorB;
    public boolean cursorBMoved;
    public int[] fieldAnimX = new int[4];
    public int[] bottomSeeds = new int[4];
    public int[] round1Scores = new int[2];
    public int[] round2Scores = new int[2];
    public int[] finalTeams = new int[2];
    public int hatTrickCount = 0;
    public int batPhase = 0;
    public byte defenseMode = 0;
    public int[][] groupOrder = new int[3][3];
    public boolean finishedScreen = false;
    public int optionIndex = 0;
    public int difficultyIndex = 0;
    public int ballIndex = 0;
    public int isIndoor = 0;
    public int choice = 0;
    public int bgFrame = 0;
    public int doublePlayCount = 0;
    public int coinFlip = 0;
    public int loadSpeed = 0;
    public boolean canDropSteed = false;
    public int lastPitchId = -1;
    public int pitchCursor = 0;
    /**
     * Seven ball entries, saved and loaded only when hasExtra is set.
     */
    public int[] ballSequence = new int[7];
    public byte chosenSide = 0;
    public int drawMode = 0;
    public int rollIndex = 0;
    public String message = "";
    public int[] charCount = new int[1];
    public String[] labels = new String[14];
    public byte difficulty2 = 0;
    public byte level2 = 0;
    public byte defaultSetting = 0;
    private byte flightState = 0;
    public int cursorPos;
    public int cursorReset;
    /**
     * Rebuilt on screen 45 as seven dashes, with the cursor fields reset alongside it.
     */
    public StringBuffer inputBuffer;
    public byte inputTimer = 0;
    public byte keyHoldCount = 0;
    public byte bowlerTurn = -1;
    public byte cursor = 0;
    public int extraCount = 0;

    // Prepares the state of the screen held in SCREEN and remembers it as the last screen
    public void updateScreen() {
        // Screen 24 skips this reset because its case below sets menuCursor from bowlerIndex.
        if (this.SCREEN != 24) {
            this.menuCursor = 0;
        }
        // Clears per-screen state on every call: the animation frame, the catcher sprites
        // (reloaded only for screen 22) and any running sound. Cases below may then start their
        // own sound or frame.
        this.animFrame = 0;
        this.catcherSprites = null;
        this.controller.stopSound();
        this.scheduleNextScreen(555);
        switch (this.SCREEN) {
            case 0: {
                this.cursorIndex = -1;
                this.cursorMax = -1;
                break;
            }
            case 1: {
                this.setSoftKeys(3);
                break;
            }
            case 2: {
                this.setSoftKeys(1);
                break;
            }
            case 3: {
                this.frameTick = 0;
                this.controller.playSound(0);
                this.cursorIndex = -1;
                this.cursorMax = -1;
                this.setSoftKeys(1);
                break;
            }
            case 4: {
                this.isIndoor = 0;
                this.menuChoice = -1;
                this.setTextStart(70);
                this.setTextEnd(72);
                this.inputDelay = 7;
                this.animFrame = 385;
                this.setSoftKeys(1);
                break;
            }
            case 5: {
                this.animFrame = 374;
                // Re-rolls activeState until it differs from idleState, so the two team sprites
                // never show the same frame. If they already differ, the loop body never runs and
                // activeState is kept.
                while (this.idleState == this.activeState) {
                    this.activeState = this.randomRange(0, 7);
                    if (this.activeState != this.idleState) {
                        break;
                    }
                }
                // The team index is used directly as the sprite frame, e.g. idleState 3 shows
                // frame 3 on buttons[22][0].
                this.buttons[22][0].setFrame(0 + this.idleState);
                this.buttons[22][1].setFrame(0 + this.activeState);
                this.isBatterReady = false;
                this.batterHoldTime = 0;
                this.setSoftKeys(2);
                break;
            }
            case 6: {
                this.menuChoice = -1;
                this.isIndoor = 0;
                this.inputDelay = 3;
                this.animFrame = 472;
                this.setSoftKeys(2);
                break;
            }
            case 7: {
                this.animFrame = 11;
                this.setSoftKeys(6);
                break;
            }
            case 8: {
                this.inputDelay = 3;
                this.animFrame = 12;
                this.setSoftKeys(2);
                break;
            }
            case 9: {
                this.animFrame = 14;
                this.setSoftKeys(6);
                break;
            }
            case 10: {
                this.animFrame = 13;
                this.setSoftKeys(6);
                break;
            }
            case 11: {
                this.animFrame = 15;
                this.setSoftKeys(3);
                break;
            }
            case 12: {
                // menuChoice 0 gets an input delay of 4; every other choice, including -1, gets 6.
                if (this.menuChoice == 0) {
                    this.inputDelay = 4;
                } else {
                    this.inputDelay = 6;
                }
                this.animFrame = 385;
                this.setSoftKeys(1);
                break;
            }
            case 13:
            case 56: {
                this.frameTimer = 0;
                this.cursorIndex = -1;
                this.cursorMax = -1;
                break;
            }
            case 14: {
                // Only when phase is -1 does menuChoice 2 mark hasWonA and menuChoice 1 mark
                // declareFlag. Both also clear finishedScreen. Screens 35 and 31 later read these
                // flags to lengthen their input delays.
                if (this.menuChoice == 2 && this.phase == -1) {
                    if (!this.hasWonA) {
                        this.hasWonA = true;
                    }
                    this.finishedScreen = false;
                }
                if (this.menuChoice == 1 && this.phase == -1) {
                    if (!this.declareFlag) {
                        this.declareFlag = true;
                    }
                    this.finishedScreen = false;
                }
                if (this.phase != -1) {
                    this.controller.playSound(0);
                }
                // Soft-key set 0 is used only when phase is -1, flightState is neither 1 nor 2,
                // and autoReplay is off; every other combination falls through to set 8.
                if (this.phase == -1 && this.flightState != 2 && this.flightState != 1 && !this.autoReplay) {
                    this.setSoftKeys(0);
                    break;
                }
                this.setSoftKeys(8);
                break;
            }
            case 17: {
                this.controller.stopSound();
                break;
            }
            case 18: {
                this.setSoftKeys(1);
                break;
            }
            case 21: {
                this.animFrame = 376;
                this.setSoftKeys(1);
                break;
            }
            case 22: {
                this.animFrame = 373;
                this.catcherSprites = ResourceLoader.loadSprites(22532);
                this.setSoftKeys(1);
                break;
            }
            case 23: {
                this.animFrame = 373;
                this.canDropSteed = false;
                this.loadSpeed = 0;
                this.setSoftKeys(6);
                break;
            }
            case 24: {
                this.animFrame = 375;
                this.clipboardFull = false;
                // Example: bowlerIndex 2 gives menuCursor 3; bowlerIndex 0 leaves the cursor on
                // entry 0.
                this.menuCursor = (this.bowlerIndex > 0) ? (1 + this.bowlerIndex) : 0;
                this.setSoftKeys(1);
                break;
            }
            case 25: {
                this.animFrame = 383;
                this.setSoftKeys(1);
                break;
            }
            case 26: {
                if (this.gameMode == 0) {
                    // Picks a bowler for the opponent until one is eligible
                    while (this.currentBowler == this.excludedIndex || this.bowlerStats[this.currentBowler][4] == 1 || this.bowlerStats[this.currentBowler][12] == this.currentFilter || this.excludedIndex == -1) {
                        this.showMessage(new StringBuffer().append("checkoppFirstPriorityBowlerEligible(0)").append(this.hasBatsmenRemaining(0)).toString());
                        // With batsmen remaining for side 0, the pick comes from the away team's
                        // PRIORITY_BOWLERS row. Otherwise any index from randomRange(0, 10) is
                        // tried.
                        if (this.hasBatsmenRemaining(0)) {
                            final short pick = this.randomRange(0, 4);
                            this.currentBowler = GameData.PRIORITY_BOWLERS[this.awayTeam][pick];
                        }
                        else {
                            this.currentBowler = this.randomRange(0, 10);
                        }
                        // This break ignores excludedIndex == -1, so the loop ends as soon as a
                        // pick passes the three eligibility checks, even when no exclusion is set.
                        if (this.currentBowler != this.excludedIndex && this.bowlerStats[this.currentBowler][4] != 1 && this.bowlerStats[this.currentBowler][12] != this.currentFilter) {
                            break;
                        }
                    }
                    this.showMessage(new StringBuffer().append("currentBowler").append(this.currentBowler).toString());
                    this.cursorIndex = -1;
                    this.cursorMax = -1;
                    break;
                }
                // For modes other than 0, the player chooses instead. The pitch cursor is reset
                // and collectSelectable builds the candidate list before soft-key set 1 is shown.
                this.animFrame = 381;
                this.lastPitchId = -1;
                this.pitchCursor = 0;
                this.collectSelectable();
                this.setSoftKeys(1);
                break;
            }
            case 27: {
                this.controller.playSound(1);
                this.animFrame = 382;
                this.animStep = 0;
                this.animCount = 0;
                this.setSoftKeys(1);
                break;
            }
            case 28: {
                this.animFrame = 384;
                this.setSoftKeys(1);
                break;
            }
            case 29: {
                // Parity of a 1..10 roll, so coinFlip is always 0 or 1, e.g. a roll of 7 gives 1.
                this.coinFlip = this.randomRange(1, 10) % 2;
                this.buttons[22][0].setFrame(0 + this.awayTeam);
                this.setSoftKeys(1);
                break;
            }
            case 30: {
                // animState is forced to 1 right before the switch, so only the case-1 branch can
                // run here.
                this.animState = 1;
                switch (this.animState) {
                    case 1: {
                        // Outcome 8 plays sound 8; every other animState2 plays sound 4 before the
                        // result sprite frame is chosen.
                        if (this.animState2 == 8) {
                            this.controller.playSound(8);
                        }
                        else {
                            this.controller.playSound(4);
                        }
                        switch (this.animState2) {
                            case 2: {
                                this.buttons[14][0].setFrame(5);
                                break;
                            }
                            case 3: {
                                this.buttons[14][0].setFrame(0);
                                break;
                            }
                            case 4: {
                                this.buttons[14][0].setFrame(1);
                                break;
                            }
                            case 8: {
                                // If column 15 of batterStats is not 1 for either batsman, frame 2
                                // is shown. Otherwise bowlerIndex is advanced, extraCount grows in
                                // mode 1, and frame 3 is shown.
                                if (this.batterStats[this.strikerIndex][15] != 1 && this.batterStats[this.nonStrikerIndex][15] != 1) {
                                    this.buttons[14][0].setFrame(2);
                                    break;
                                }
                                ++this.bowlerIndex;
                                if (this.gameMode == 1) {
                                    ++this.extraCount;
                                }
                                this.buttons[14][0].setFrame(3);
                                break;
                            }
                        }
                        break;
                    }
                }
                this.setSoftKeys(8);
                break;
            }
            case 31: {
                this.isIndoor = 0;
                this.animFrame = 19;
                if (this.declareFlag) {
                    this.inputDelay = 3;
                }
                else {
                    this.inputDelay = 2;
                }
                this.setSoftKeys(2);
                break;
            }
            case 32:
            case 36: {
                this.animFrame = 372;
                this.buttons[9][1].setFrame(2);
                this.buttons[22][0].setFrame(0);
                this.batterHoldTime = 0;
                this.setSoftKeys(2);
                break;
            }
            case 33: {
                this.animFrame = 252;
                this.optionIndex = 0;
                this.difficultyIndex = 0;
                this.ballIndex = 0;
                this.isIndoor = 0;
                // Any menuChoice other than 0 rolls a random choice, and bgFrame follows it:
                // choice 0 gives 2, 1 gives 0, 2 gives 1. menuChoice 0 always gets choice 0 with
                // bgFrame 0.
                if (this.menuChoice != 0) {
                    this.choice = this.randomRange(0, 2);
                    switch (this.choice) {
                        case 0: {
                            this.bgFrame = 2;
                            break;
                        }
                        case 1: {
                            this.bgFrame = 0;
                            break;
                        }
                        case 2: {
                            this.bgFrame = 1;
                            break;
                        }
                    }
                }
                else {
                    this.choice = 0;
                    this.bgFrame = 0;
                }
                // Reset counters here, and maxRounds drops from its initial 5 to 3. maxRounds is
                // saved, so a loaded tournament keeps whichever value was in force.
                this.doublePlayCount = 0;
                this.extraTurn = false;
                this.maxRounds = 3;
                this.setSoftKeys(2);
                break;
            }
            case 34: {
                this.setSoftKeys(1);
                break;
            }
            case 35: {
                this.isIndoor = 0;
                this.animFrame = 18;
                // hasWonA, set on screen 14, gives an input delay of 3 instead of 2.
                if (this.hasWonA) {
                    this.inputDelay = 3;
                }
                else {
                    this.inputDelay = 2;
                }
                this.setSoftKeys(2);
                break;
            }
            case 37: {
                this.animFrame = 18;
                break;
            }
            case 38: {
                this.defaultSetting = this.commentaryIndex;
                this.setSoftKeys(2);
                break;
            }
            case 39: {
                this.defaultSetting = this.commentaryIndex;
                // Defaults are copied from commentaryIndex before onReset and loadBallTable
                // rebuild state, so that reset cannot change the copied value.
                this.onReset();
                this.loadBallTable();
                this.setSoftKeys(1);
                break;
            }
            case 40: {
                this.setSoftKeys(3);
                break;
            }
            case 41: {
                if (this.gameMode == 1) {
                    // In mode 1, actionGrid[3][3] at most 4 with no missed ball keeps a delay of
                    // 4; anything else gives 3. Other modes always get 4.
                    if (this.actionGrid[3][3] <= 4 && !this.ballMissed) {
                        this.inputDelay = 4;
                    }
                    else {
                        this.inputDelay = 3;
                    }
                }
                else {
                    this.inputDelay = 4;
                }
                this.animFrame = 12;
                this.setSoftKeys(2);
                break;
            }
            case 42:
            case 43: {
                this.setSoftKeys(3);
                break;
            }
            case 45: {
                this.cursorReset = -1;
                this.cursorPos = 0;
                this.inputBuffer = null;
                // Starts the entry buffer as seven dashes, one per character slot. keyHoldCount
                // starts at 20 and bowlerTurn at -1, so no key is treated as held yet.
                this.inputBuffer = new StringBuffer("-------");
                this.inputTimer = 0;
                this.keyHoldCount = 20;
                this.bowlerTurn = -1;
                this.cursor = 0;
                this.cursorPos = 0;
                this.animFrame = 65;
                this.setSoftKeys(2);
                break;
            }
            case 46: {
                this.animFrame = 377;
                if (this.gameMode == 1) {
                    this.setSoftKeys(2);
                    break;
                }
                this.setSoftKeys(1);
                break;
            }
            case 47: {
                this.frameTimer = 0;
                this.cursorIndex = -1;
                this.cursorMax = -1;
                break;
            }
            case 48: {
                this.buttons[22][0].setFrame(0 + this.bowlerIndexA);
                this.setSoftKeys(1);
                break;
            }
            case 49: {
                this.setTextStart(10);
                this.setTextEnd(12);
                this.setSoftKeys(8);
                break;
            }
            case 50: {
                this.inputDelay = 2;
                this.animFrame = 52;
                this.setSoftKeys(2);
                break;
            }
            case 51: {
                this.animFrame = 383;
                this.setSoftKeys(6);
                break;
            }
            case 52: {
                this.animFrame = 384;
                this.setSoftKeys(6);
                break;
            }
            case 53: {
                this.animFrame = 57;
                this.readWriteSettings((byte)0);
                this.setSoftKeys(6);
                break;
            }
            case 54: {
                this.setSoftKeys(3);
                break;
            }
            case 55: {
                // Starts a fresh match: batsman position and state are reset and the message and
                // label text cleared. Random values are drawn for rollIndex, difficulty2 and
                // level2 before the sides are picked and the man of the match is announced.
                this.resetBatsmanPosition();
                this.resetBatsmanState();
                this.message = "";
                this.charCount[0] = 0;
                this.labels[0] = " ";
                this.drawMode = 0;
                this.rollIndex = this.randomRange(0, 4);
                this.chosenSide = 0;
                this.difficulty2 = (byte)this.randomRange(0, 1);
                this.level2 = (byte)this.randomRange(0, 1);
                this.pickTeamsForSide();
                this.announceManOfMatch();
                this.setSoftKeys(1);
                break;
            }
            case 57: {
                if (this.menuChoice == 2) {
                    // A name still equal to the single-space placeholder gives set 6; an entered
                    // name gives set 3. Any menuChoice other than 1 or 2 leaves the soft keys
                    // unchanged.
                    if (!this.entryNameA.equals(new String(" "))) {
                        this.setSoftKeys(3);
                    }
                    else {
                        this.setSoftKeys(6);
                    }
                    break;
                }
                if (this.menuChoice == 1) {
                    if (!this.entryNameB.equals(new String(" "))) {
                        this.setSoftKeys(3);
                    }
                    else {
                        this.setSoftKeys(6);
                    }
                    break;
                }
                break;
            }
            case 58:
            case 59: {
                this.setSoftKeys(3);
                break;
            }
            case 60: {
                this.setSoftKeys(1);
                break;
            }
            case 61: {
                this.controller.playSound(1);
                this.resetBowlerState();
                this.setSoftKeys(1);
                this.animStep = 0;
                this.animCount = 0;
                break;
            }
            case 62: {
                this.controller.playSound(1);
                this.setSoftKeys(1);
                this.animStep = 0;
                this.animCount = 0;
                break;
            }
            case 63: {
                this.setSoftKeys(6);
                break;
            }
            case 64: {
                this.animFrame = 372;
                // Both cursors are marked as moved and the catch radius and hold time are zeroed,
                // so the first frame of this screen starts from a clean state.
                this.activeState = this.randomRange(1, 1);
                this.buttons[22][0].setFrame(0);
                this.buttons[22][1].setFrame(0 + this.activeState);
                this.batterHoldTime = 0;
                this.catchRadius2 = 0;
                this.cursorB = 1;
                this.cursorAMoved = true;
                this.cursorBMoved = true;
                this.setSoftKeys(2);
                break;
            }
        }
        // Recorded after every case, including ids with no case, so lastScreen always matches the
        // screen just prepared.
        this.lastScreen = this.SCREEN;
    }

    // operation 0 loads the tournament state from the given record slot, 1 saves it there
    public void saveOrLoadTournament(byte operation, byte slot) {
        // The load branch reads values in exactly the order the save branch writes them. Adding,
        // removing or reordering a field on one side only shifts every later value.
        if (operation == 0) {
            // Resets the shared read position so BaseCanvas reads start at the first byte of the
            // loaded record.
            BaseCanvas.readBuffer = this.loadRecord(slot);
            BaseCanvas.readPos = 0;
            // A missing record leaves every field at its current value; nothing is reset.
            if (BaseCanvas.readBuffer != null) {
                this.bowlerIndexA = BaseCanvas.readInt();
                this.awayTeam = BaseCanvas.readInt();
                this.gameMode = BaseCanvas.readByte();
                this.ballsPerInnings = BaseCanvas.readInt();
                this.excludedIndex = BaseCanvas.readInt();
                this.currentBowler = BaseCanvas.readInt();
                this.hoverPiece = BaseCanvas.readInt();
                this.hideMessage(new StringBuffer().append("tempPrevBowler read").append(this.hoverPiece).toString());
                this.hideMessage(new StringBuffer().append("currentBowler read").append(this.currentBowler).toString());
                this.strikerIndex = BaseCanvas.readByte();
                this.nonStrikerIndex = BaseCanvas.readByte();
                this.bowlerIndex = BaseCanvas.readByte();
                this.menuLevel = BaseCanvas.readByte();
                this.currentFilter = BaseCanvas.readInt();
                this.opponentLevel = BaseCanvas.readInt();
                // Array lengths come from the fields themselves, so changing the size of
                // fieldAnimX, bottomSeeds or round2Scores changes the record layout.
                for (int i = 0; i < this.fieldAnimX.length; ++i) {
                    this.fieldAnimX[i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < this.bottomSeeds.length; ++i) {
                    this.bottomSeeds[i] = BaseCanvas.readInt();
                }
                // Only row 0 of groupOrder is persisted, and always 3 entries; rows 1 and 2 keep
                // their in-memory values.
                for (int i = 0; i < 3; ++i) {
                    this.groupOrder[0][i] = BaseCanvas.readInt();
                }
                for (int i = 0; i < this.round2Scores.length; ++i) {
                    this.round2Scores[i] = BaseCanvas.readInt();
                }
                this.batPhase = BaseCanvas.readInt();
                this.hideMessage(new StringBuffer().append("TOURNAMENT_ROUND").append(this.batPhase).toString());
                this.finishedScreen = BaseCanvas.readBoolean();
                this.idleState = BaseCanvas.readInt();
                this.activeState = BaseCanvas.readInt();
                this.hideMessage(new StringBuffer().append("here in read PLAYING_TEAM1").append(this.idleState).toString());
                this.hideMessage(new StringBuffer().append("here in read PLAYING_TEAM2").append(this.activeState).toString());
                // What follows batPhase depends on its value. Phase 0 stores defenseMode and
                // hatTrickCount, phase 1 stores round1Scores, and phase 2 stores finalTeams; any
                // other value stores nothing here.
                switch (this.batPhase) {
                    case 0: {
                        this.defenseMode = BaseCanvas.readByte();
                        this.hatTrickCount = BaseCanvas.readInt();
                        // Run only after defenseMode and hatTrickCount are read, because it uses
                        // the restored phase-0 values.
                        this.rebuildPairs();
                        break;
                    }
                    case 1: {
                        this.hideMessage("here in read round2");
                        for (int i = 0; i < this.round1Scores.length; ++i) {
                            this.round1Scores[i] = BaseCanvas.readInt();
                        }
                        break;
                    }
                    case 2: {
                        this.hideMessage("here in read round3");
                        for (int i = 0; i < this.finalTeams.length; ++i) {
                            this.finalTeams[i] = BaseCanvas.readInt();
                        }
                        break;
                    }
                }
                // Only the first 11 rows of bowlerStats and batterStats are stored, each at its
                // full width.
                for (int i = 0; i < 11; ++i) {
                    for (int j = 0; j < this.bowlerStats[i].length; ++j) {
                        this.bowlerStats[i][j] = BaseCanvas.readInt();
                    }
                }
                for (int i = 0; i < 11; ++i) {
                    for (int j = 0; j < this.batterStats[i].length; ++j) {
                        this.batterStats[i][j] = BaseCanvas.readInt();
                    }
                    // Ratings are loaded per player as soon as that player's row is read, using
                    // column 1 of the restored stats.
                    this.loadPlayerRatings(i, this.batterStats[i][1]);
                }
                // For each of the 15 teams the values are interleaved per player: a battingOrder
                // entry and then an awayStats entry, followed by pairs of fieldingOrder and
                // awayBars entries.
                for (int i = 0; i < 15; ++i) {
                    for (int j = 0; j < GameData.TEAM_PLAYERS[i].length; ++j) {
                        this.battingOrder[i][j] = BaseCanvas.readInt();
                        this.awayStats[i][j] = BaseCanvas.readInt();
                    }
                    for (int j = 0; j < GameData.TEAM_PLAYERS[i].length; ++j) {
                        this.fieldingOrder[i][j] = BaseCanvas.readInt();
                        this.awayBars[i][j] = BaseCanvas.readInt();
                    }
                }
                // The optional block is present only if this flag was true when the record was
                // written.
                this.hasExtra = BaseCanvas.readBoolean();
                if (this.hasExtra) {
                    for (int i = 0; i < this.ballSequence.length; ++i) {
                        this.ballSequence[i] = BaseCanvas.readInt();
                    }
                    this.ballCounts[0] = BaseCanvas.readInt();
                    this.ballCounts[1] = BaseCanvas.readInt();
                }
                this.ballHit = BaseCanvas.readBoolean();
                this.ballMissed = BaseCanvas.readBoolean();
                this.maxRounds = BaseCanvas.readInt();
                this.extraTurn = BaseCanvas.readBoolean();
                this.ballIndex = BaseCanvas.readInt();
                this.isIndoor = BaseCanvas.readInt();
                this.choice = BaseCanvas.readInt();
                this.bgFrame = BaseCanvas.readInt();
                this.commentaryIndex = BaseCanvas.readByte();
                // Restores the static assets table, so every instance sees the loaded records.
                assets.recordCount = BaseCanvas.readInt();
                for (int i = 0; i < 10; ++i) {
                    for (int j = 0; j < 8; ++j) {
                        assets.records[i][j] = BaseCanvas.readInt();
                    }
                }
                this.fiftyReached = BaseCanvas.readBoolean();
                this.fiftyFlag = BaseCanvas.readBoolean();
                this.fastMode = BaseCanvas.readBoolean();
                this.hundredFlag = BaseCanvas.readBoolean();
                this.autoSave = BaseCanvas.readBoolean();
                this.musicEnabled = BaseCanvas.readBoolean();
                this.isBowled2 = BaseCanvas.readBoolean();
                this.hardMode = BaseCanvas.readBoolean();
                this.cameraOffset = BaseCanvas.readInt();
            }
        }
        else if (operation == 1) {
            System.out.println("In RMS WRITE TOURNAMENT");
            // Settings are written first, through their own record, before the tournament buffer
            // is built.
            this.readWriteSettings((byte)1);
            // Fixed 7168-byte buffer. The whole tournament must fit in it, so growing any saved
            // array or team table reduces the spare room.
            BaseCanvas.writeBuffer = new byte['\u1c00'];
            BaseCanvas.writePos = 0;
            this.writeInt(this.bowlerIndexA);
            this.writeInt(this.awayTeam);
            this.writeByte(this.gameMode);
            this.writeInt(this.ballsPerInnings);
            this.writeInt(this.excludedIndex);
            this.writeInt(this.currentBowler);
            this.writeInt(this.hoverPiece);
            this.hideMessage(new StringBuffer().append("tempPrevBowler write").append(this.hoverPiece).toString());
            this.hideMessage(new StringBuffer().append("currentBowler write").append(this.currentBowler).toString());
            this.writeByte(this.strikerIndex);
            this.writeByte(this.nonStrikerIndex);
            this.writeByte(this.bowlerIndex);
            this.writeByte(this.menuLevel);
            this.writeInt(this.currentFilter);
            this.writeInt(this.opponentLevel);
            for (int i = 0; i < this.fieldAnimX.length; ++i) {
                this.writeInt(this.fieldAnimX[i]);
            }
            for (int i = 0; i < this.bottomSeeds.length; ++i) {
                this.writeInt(this.bottomSeeds[i]);
            }
            // Mirrors the load side: only row 0 of groupOrder, 3 ints.
            for (int i = 0; i < 3; ++i) {
                this.writeInt(this.groupOrder[0][i]);
            }
            for (int i = 0; i < this.round2Scores.length; ++i) {
                this.writeInt(this.round2Scores[i]);
            }
            this.writeInt(this.batPhase);
            this.writeBoolean(this.finishedScreen);
            this.writeInt(this.idleState);
            this.writeInt(this.activeState);
            this.hideMessage(new StringBuffer().append("here in write PLAYING_TEAM1").append(this.idleState).toString());
            this.hideMessage(new StringBuffer().append("here in write PLAYING_TEAM2").append(this.activeState).toString());
            // The phase-specific block must match the one the load switch expects for the same
            // batPhase; rebuildPairs has no counterpart here because it only rebuilds data.
            switch (this.batPhase) {
                case 0: {
                    this.writeByte(this.defenseMode);
                    this.writeInt(this.hatTrickCount);
                    break;
                }
                case 1: {
                    for (int i = 0; i < this.round1Scores.length; ++i) {
                        this.writeInt(this.round1Scores[i]);
                    }
                    break;
                }
                case 2: {
                    this.hideMessage("here in write TOURNAMENT_ROUND32");
                    for (int i = 0; i < this.finalTeams.length; ++i) {
                        this.writeInt(this.finalTeams[i]);
                    }
                    break;
                }
            }
            // Same 11-row limit as loading; rows 11 to 14 of these tables are never saved.
            for (int i = 0; i < 11; ++i) {
                for (int j = 0; j < this.bowlerStats[i].length; ++j) {
                    this.writeInt(this.bowlerStats[i][j]);
                }
            }
            for (int i = 0; i < 11; ++i) {
                for (int j = 0; j < this.batterStats[i].length; ++j) {
                    this.writeInt(this.batterStats[i][j]);
                }
            }
            // Same interleaving as the load loop, bounded by TEAM_PLAYERS[i].length for both the
            // batting and fielding pairs.
            for (int i = 0; i < 15; ++i) {
                for (int j = 0; j < GameData.TEAM_PLAYERS[i].length; ++j) {
                    this.writeInt(this.battingOrder[i][j]);
                    this.writeInt(this.awayStats[i][j]);
                }
                for (int j = 0; j < GameData.TEAM_PLAYERS[i].length; ++j) {
                    this.writeInt(this.fieldingOrder[i][j]);
                    this.writeInt(this.awayBars[i][j]);
                }
            }
            // Written before the optional block so the reader can decide whether to read
            // ballSequence and ballCounts.
            this.writeBoolean(this.hasExtra);
            if (this.hasExtra) {
                for (int i = 0; i < this.ballSequence.length; ++i) {
                    this.writeInt(this.ballSequence[i]);
                }
                this.writeInt(this.ballCounts[0]);
                this.writeInt(this.ballCounts[1]);
            }
            this.writeBoolean(this.ballHit);
            this.writeBoolean(this.ballMissed);
            this.writeInt(this.maxRounds);
            this.writeBoolean(this.extraTurn);
            this.writeInt(this.ballIndex);
            this.writeInt(this.isIndoor);
            this.writeInt(this.choice);
            this.writeInt(this.bgFrame);
            this.writeByte(this.commentaryIndex);
            this.writeInt(assets.recordCount);
            for (int i = 0; i < 10; ++i) {
                for (int j = 0; j < 8; ++j) {
                    this.writeInt(assets.records[i][j]);
                }
            }
            this.writeBoolean(this.fiftyReached);
            this.writeBoolean(this.fiftyFlag);
            this.writeBoolean(this.fastMode);
            this.writeBoolean(this.hundredFlag);
            this.writeBoolean(this.autoSave);
            this.writeBoolean(this.musicEnabled);
            this.writeBoolean(this.isBowled2);
            this.writeBoolean(this.hardMode);
            this.writeInt(this.cameraOffset);
            // Only the part written so far has meaning. The buffer is dropped right after saving,
            // so the next save always allocates a fresh one.
            this.saveRecord(slot, BaseCanvas.writeBuffer);
            BaseCanvas.writeBuffer = null;
        }
    }
}
