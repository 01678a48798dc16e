/*
 * Runs the screens of a cricket match on a MIDP canvas. It decides which side's star player is
 * featured, draws the intro and result panels, the score ticker, the fielding layout and the
 * bowler's stats card, turns key presses into screen changes, moves the camera and picks the man
 * of the match. Methods steer each other mostly through the static SCREEN number and through a
 * shared test: ballCounts[0] compared with ballsPerInnings, read against gameMode, decides which
 * team counts as which side. pickTeamsForSide and announceManOfMatch fill defenseCodes,
 * offenseCodes and manOfMatchInfo, so they must run before drawMatchIntro reads those arrays.
 * chooseCommentary sets the field-set index that drawField displays.
 */
import javax.microedition.lcdui.Graphics;

public class CricketMatch extends BaseCanvas implements GameData {
    /**
     * Number of the screen to show next. Methods here only write it and leave the switch itself to
     * whatever reads it.
     */
    public static int SCREEN = 0;
    public static int animFrame = 0;
    /**
     * Indexed [group][item]. Only buttons[1][0] (its mode follows bowlerType) and buttons[9][4]
     * (the animated commentary icon) are used in this class.
     */
    public Sprite3[][] buttons;
    public Sprite[] sprites;
    public static int bowlerType = 0;
    public static int level = 0;
    public static int backKeyCode = 0;
    public static int currentBowler = 0;
    /**
     * Set to the bowler just confirmed on the stats card, the same value that goes into
     * currentBowler.
     */
    public static int excludedIndex = -1;
    public int bowlerIndexA = 0;
    public int awayTeam = 1;
    public int[][] batterStats = new int[15][batStatCount];
    /**
     * One row per player, 15 per team. Column 11 is printed after a dot in the over count, and a
     * value of 6 rolls the display over to the next whole number.
     */
    public int[][] bowlerStats = new int[15][bowlerStatCount];
    public static byte gameMode = 0;
    public static int menuChoice = -1;
    public static int ballCounter = 0;
    public static int difficulty = 2;
    public static int[] groupTeams = new int[15];
    public boolean autoReplay = false;
    public int[][] actionGrid;
    private byte commentaryIndex = 0;
    /**
     * drawField reads column 0 and column 1 as fixed-point positions with 12 fraction bits, and
     * column 2 as a flag: 1 draws green, anything else red. Only the first 9 rows are drawn.
     */
    public int[][] activeBallTable = new int[11][12];
    public int fielderCount = 9;
    private int animStep2 = 0;
    public static int maxRounds = 5;
    /**
     * Element 0 is tested against ballsPerInnings all through the class to tell which side is
     * batting. Element 1 is printed after a slash in the ticker.
     */
    public int[] ballCounts = new int[10];
    public boolean hasExtra;
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte bowlerIndex = 0;
    public int ballsPerInnings = 0;
    public byte menuLevel = 0;
    public int opponentLevel = 1;
    public static int cameraOffsetX = 0;
    public static int cameraOffsetY = 0;
    public boolean ballHit;
    public boolean ballMissed;
    public boolean hasWonA = false;
    public boolean declareFlag = false;
    public int cameraX;
    public int cameraY = 0;
    public int hatTrickCount = 0;
    public int batPhase = 0;
    public boolean finishedScreen = false;
    public byte menuStep = 0;
    public int pitchCursor = 0;
    /**
     * ballSequence and awayStats2 carry the figures that announceManOfMatch compares and copies
     * into manOfMatchInfo.
     */
    public int[] ballSequence = new int[7];
    public int[] awayStats2 = new int[7];
    /**
     * Filled by pickTeamsForSide. Element 0 is a face frame for sprite 25, element 1 a text id for
     * the name and element 2 a team index. offenseCodes uses the same layout.
     */
    public int[] defenseCodes = new int[3];
    public int[] offenseCodes = new int[3];
    /**
     * Same layout as elements 0 and 1 of defenseCodes. Written by announceManOfMatch and read by
     * drawMatchIntro when drawMode is 2.
     */
    public int[] manOfMatchInfo = new int[3];
    public byte chosenSide = 0;
    public byte saveSlot = 0;
    public byte batterDirection = 1;
    public int drawMode = 0;
    public int rollIndex = 0;
    public String message = "";
    /**
     * Count of message characters revealed so far, kept in a one-element array. The code here only
     * increases it, so it has to start at 0 for a new message to reveal from its first character.
     */
    public int[] charCount = new int[1];
    public String[] labels = new String[14];
    public byte difficulty2 = 0;
    public byte level2 = 0;
    public int bowlingSpeed = 0;
    /**
     * X position of the scrolling ticker text. Each drawScoreBar call that takes the ticker branch
     * lowers it by 2 pixels.
     */
    public int ballDelay = 220;
    public int ballPosition = 320;
    public boolean ballsInPlay;
    public boolean isLocked;
    public int pageMode = 0;
    public int commentaryKind = 0;
    public byte deviceFlag = 0;
    private byte flightState = 0;
    public int powerLevel = 0;
    private int centerX = 0;
    private int centerY = 0;

    /**
     * In mode 0 the bowlerIndexA team's star is the defense side until ballCounts[0] reaches
     * ballsPerInnings, and after that the two teams swap. Mode 1 uses the opposite test, so the
     * same team ends up on the other side. A player row is team * 15 + starPlayerIndex[team]; for
     * example, team 1 with star 4 gives row 19. Column 0 of that row gives the name text id and
     * column 5 the face frame. Any other gameMode leaves both arrays as they were.
     */
    public void pickTeamsForSide() {
        switch (gameMode) {
            case 0:
                if (ballCounts[0] < ballsPerInnings) {
                    defenseCodes[1] = playerInfo[(bowlerIndexA * 15) + starPlayerIndex[bowlerIndexA]][0];
                    offenseCodes[1] = playerInfo[(awayTeam * 15) + starPlayerIndex[awayTeam]][0];
                    defenseCodes[0] = playerInfo[(bowlerIndexA * 15) + starPlayerIndex[bowlerIndexA]][5];
                    offenseCodes[0] = playerInfo[(awayTeam * 15) + starPlayerIndex[awayTeam]][5];
                    defenseCodes[2] = bowlerIndexA;
                    offenseCodes[2] = awayTeam;
                    return;
                }
                // Swapped assignment: the away team's star becomes the defense side and the
                // bowlerIndexA team's star the offense side.
                defenseCodes[1] = playerInfo[(awayTeam * 15) + starPlayerIndex[awayTeam]][0];
                offenseCodes[1] = playerInfo[(bowlerIndexA * 15) + starPlayerIndex[bowlerIndexA]][0];
                defenseCodes[0] = playerInfo[(awayTeam * 15) + starPlayerIndex[awayTeam]][5];
                offenseCodes[0] = playerInfo[(bowlerIndexA * 15) + starPlayerIndex[bowlerIndexA]][5];
                defenseCodes[2] = awayTeam;
                offenseCodes[2] = bowlerIndexA;
                return;
            case 1:
                if (ballCounts[0] >= ballsPerInnings) {
                    defenseCodes[1] = playerInfo[(bowlerIndexA * 15) + starPlayerIndex[bowlerIndexA]][0];
                    offenseCodes[1] = playerInfo[(awayTeam * 15) + starPlayerIndex[awayTeam]][0];
                    defenseCodes[0] = playerInfo[(bowlerIndexA * 15) + starPlayerIndex[bowlerIndexA]][5];
                    offenseCodes[0] = playerInfo[(awayTeam * 15) + starPlayerIndex[awayTeam]][5];
                    defenseCodes[2] = bowlerIndexA;
                    offenseCodes[2] = awayTeam;
                    return;
                }
                defenseCodes[1] = playerInfo[(awayTeam * 15) + starPlayerIndex[awayTeam]][0];
                offenseCodes[1] = playerInfo[(bowlerIndexA * 15) + starPlayerIndex[bowlerIndexA]][0];
                defenseCodes[0] = playerInfo[(awayTeam * 15) + starPlayerIndex[awayTeam]][5];
                offenseCodes[0] = playerInfo[(bowlerIndexA * 15) + starPlayerIndex[bowlerIndexA]][5];
                defenseCodes[2] = awayTeam;
                offenseCodes[2] = bowlerIndexA;
                return;
            default:
                return;
        }
    }

    /**
     * Draws one of three player cards: drawMode 0 shows the offense star, 1 the defense star and 2
     * the man of the match. When ballCounts[0] equals ballsPerInnings, cases 0 and 1 use a fixed
     * message id and skip the top heading. Otherwise the message id is offset by rollIndex.
     */
    public void drawMatchIntro(Graphics g) {
        int padding = 6;
        int posX4 = 14;
        g.setColor(7578880);
        g.fillRect(0, 0, getWidth(), getHeight());
        this.sprites[30].drawFrame(g, 2, 0, 0, 0);
        this.sprites[31].drawFrame(g, 0, 95, 165, 0);
        this.sprites[32].drawFrame(g, this.difficulty2 + 8, 0 - posX4, 200, 0);
        this.sprites[33].drawFrame(g, this.level2 + 10, 120 + (posX4 * 2), 200, 0);
        switch (this.drawMode) {
            case 0:
                if (this.ballCounts[0] == this.ballsPerInnings) {
                    this.message = getText(435);
                } else {
                    this.message = getText(430 + this.rollIndex);
                }
                this.deviceFlag = (byte) this.offenseCodes[0];
                if (this.ballCounts[0] != this.ballsPerInnings) {
                    drawMenuItem(g, getText(421), 165, posX4, 17, 0, 3);
                }
                drawMenuItem(g, getText(this.offenseCodes[1]), 60 + posX4, padding + 36, 17, 1, 1);
                this.sprites[9].drawFrame(g, 2 + this.offenseCodes[2], posX4, padding + 10, 0);
                // The badge sprite, 32 or 33, is picked by whether the defense side is the
                // bowlerIndexA team, so the two teams always get different badges. Case 1 flips
                // the choice because it shows the other side.
                this.sprites[this.defenseCodes[2] == this.bowlerIndexA ? 33 : 32].drawFrame(g, 3, (posX4 * 4) + 5, 174, 0);
                break;
            case 1:
                if (this.ballCounts[0] == this.ballsPerInnings) {
                    this.message = getText(436);
                } else {
                    this.message = getText(424 + this.rollIndex);
                }
                this.deviceFlag = (byte) this.defenseCodes[0];
                if (this.ballCounts[0] != this.ballsPerInnings) {
                    drawMenuItem(g, getText(420), 165, posX4, 17, 0, 1);
                }
                drawMenuItem(g, getText(this.defenseCodes[1]), 60 + posX4, padding + 36, 17, 1, 3);
                this.sprites[9].drawFrame(g, 2 + this.defenseCodes[2], posX4, padding + 10, 0);
                this.sprites[this.defenseCodes[2] == this.bowlerIndexA ? 32 : 33].drawFrame(g, 5, (posX4 * 4) + 5, 174, 0);
                break;
            case 2:
                if (this.ballCounts[0] == this.ballsPerInnings) {
                    // Forcing rollIndex to 5 gives text id 5 + 3 + 435 = 443. It also leaves
                    // rollIndex at 5 for later calls; otherwise the id is 438 + rollIndex.
                    this.rollIndex = 5;
                    this.message = getText((this.rollIndex + 3) + 435);
                } else {
                    this.message = getText((this.rollIndex + 3) + 435);
                }
                this.deviceFlag = (byte) this.manOfMatchInfo[0];
                drawMenuItem(g, getText(422), 165, posX4, 17, 0, 1);
                drawMenuItem(g, getText(this.manOfMatchInfo[1]), 60 + posX4, padding + 36, 17, 1, 3);
                this.sprites[9].drawFrame(g, 2 + this.defenseCodes[2], posX4, padding + 10, 0);
                this.sprites[this.defenseCodes[2] == this.bowlerIndexA ? 32 : 33].drawFrame(g, 4, (posX4 * 4) + 5, 174, 0);
                break;
        }
        // deviceFlag was set by the switch above. For a drawMode outside 0 to 2, the face drawn is
        // whatever deviceFlag held before.
        this.sprites[25].drawFrame(g, this.deviceFlag, posX4 * 4, padding + 32, 0);
        // reveal the message one more character per frame
        if (this.charCount[0] < this.message.length()) {
            // labels[0] keeps the revealed prefix, so once charCount stops growing the same text
            // is redrawn every frame.
            this.labels[0] = this.message.substring(0, this.charCount[0]);
            int[] iArr = this.charCount;
            iArr[0] = iArr[0] + 1;
        }
        drawWrappedText(g, this.labels[0], posX4, (120 - posX4) * 2, 4, padding + 35, 20, 0, 3);
    }

    public void handleMenuInput() {
        // Each choice walks through a short sequence. menuChoice 1 steps menuStep 0 → 1 → 2
        // through screen 34 and then goes to screen 4. menuChoice 2 does the same with batPhase
        // through screen 37. In mode 0 the sequence applies while ballCounts[0] <=
        // ballsPerInnings; in mode 1 it applies only when ballCounts[0] > ballsPerInnings. Outside
        // those conditions menuChoice 1 goes straight to screen 4.
        switch (menuChoice) {
            case 1:
                if (gameMode == 0) {
                    if (ballCounts[0] <= ballsPerInnings) {
                        switch (menuStep) {
                            case 0:
                                menuStep = 1;
                                SCREEN = 34;
                                break;
                            case 1:
                                menuStep = 2;
                                SCREEN = 34;
                                break;
                            case 2:
                                declareFlag = false;
                                finishedScreen = false;
                                SCREEN = 4;
                                break;
                        }
                    } else {
                        declareFlag = false;
                        finishedScreen = false;
                        SCREEN = 4;
                    }
                } else if (ballCounts[0] > ballsPerInnings) {
                    switch (menuStep) {
                        case 0:
                            menuStep = 1;
                            SCREEN = 34;
                            break;
                        case 1:
                            menuStep = 2;
                            SCREEN = 34;
                            break;
                        case 2:
                            declareFlag = false;
                            finishedScreen = false;
                            SCREEN = 4;
                            break;
                    }
                } else {
                    declareFlag = false;
                    finishedScreen = false;
                    SCREEN = 4;
                }
                return;
            case 2:
                if (gameMode == 0) {
                    if (ballCounts[0] <= ballsPerInnings) {
                        switch (batPhase) {
                            case 0:
                                // batPhase is not advanced here, so while it stays 0 every call
                                // adds to hatTrickCount and returns to screen 37.
                                hatTrickCount++;
                                setSoftKeys(1);
                                SCREEN = 37;
                                break;
                            case 1:
                                batPhase = 2;
                                setSoftKeys(1);
                                SCREEN = 37;
                                break;
                            case 2:
                                hasWonA = false;
                                finishedScreen = false;
                                SCREEN = 4;
                                break;
                        }
                    } else {
                        // On this side of the innings test a batPhase of 1 already ends at screen
                        // 4, one step sooner than the other branch.
                        switch (batPhase) {
                            case 0:
                                setSoftKeys(1);
                                SCREEN = 37;
                                break;
                            case 1:
                                hasWonA = false;
                                finishedScreen = false;
                                SCREEN = 4;
                                break;
                            case 2:
                                hasWonA = false;
                                finishedScreen = false;
                                SCREEN = 4;
                                break;
                        }
                    }
                } else if (ballCounts[0] > ballsPerInnings) {
                    switch (batPhase) {
                        case 0:
                            hatTrickCount++;
                            setSoftKeys(1);
                            SCREEN = 37;
                            break;
                        case 1:
                            batPhase = 2;
                            setSoftKeys(1);
                            SCREEN = 37;
                            break;
                        case 2:
                            hasWonA = false;
                            finishedScreen = false;
                            SCREEN = 4;
                            break;
                    }
                } else {
                    switch (batPhase) {
                        case 0:
                            setSoftKeys(1);
                            SCREEN = 37;
                            break;
                        case 1:
                            hasWonA = false;
                            finishedScreen = false;
                            SCREEN = 4;
                            break;
                        case 2:
                            hasWonA = false;
                            finishedScreen = false;
                            SCREEN = 4;
                            break;
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * With autoReplay on, the animated button is drawn at frame animStep2 on layer 2 at y 177.
     * With it off, a still frame is drawn at (177, 2).
     */
    public void drawCommentaryIcon(Graphics g) {
        if (this.autoReplay) {
            this.buttons[9][4].setFrame(animStep2);
            this.buttons[9][4].setY(177);
            this.buttons[9][4].setLayer(2);
            this.buttons[9][4].paint(g);
            return;
        }
        this.sprites[9].drawFrame(g, 43, 177, 2, 0);
    }

    /**
     * Draws a bar near the bottom of the screen. While actionGrid[3][3] is at most 4 it shows a
     * fixed over count. Above that it scrolls a ticker whose content is picked by bowlingSpeed.
     * The team name and figures on the left are always drawn last, over the bar.
     */
    public void drawScoreBar(Graphics g) {
        int alignmentY = 0;
        int posY3 = 306;
        this.sprites[9].drawFrame(g, 39, 0, (posY3 - 4) + (alignmentY / 2), 0);
        if (this.actionGrid[3][3] <= 4) {
            String label = this.menuLevel < this.opponentLevel ? "" : "";
            drawMenuItem(g, getText(246), 73, posY3 - 1, 20, 0, 8);
            if (this.bowlerStats[currentBowler][11] != 6) {
                // Over count as menuLevel.column 11; for example, menuLevel 3 with column 11 at 4
                // prints "3.4", while column 11 at 6 prints "4.0".
                drawMenuItem(g, new StringBuffer().append(this.menuLevel).append(".").append(this.bowlerStats[currentBowler][11]).append(" ").append(label).toString(), 115, posY3, 20, 1, 2);
            } else {
                drawMenuItem(g, new StringBuffer().append(1 + this.menuLevel).append(".0").append(" ").append(label).toString(), 115, posY3, 20, 1, 2);
            }
            if (this.hasExtra) {
                // When hasExtra is set, appends text 411 with ballCounts[0] + 1.
                drawMenuItem(g, new StringBuffer().append(getText(411)).append(" ").append(this.ballCounts[0] + 1).toString(), 150, posY3, 20, 1, 2);
            }
        } else {
            // scrolling ticker text
            this.ballDelay -= 2;
            if (this.hasExtra && this.bowlerStats[currentBowler][11] == 0) {
                String battingTeam = getText(this.gameMode == 0 ? 285 + this.bowlerIndexA : 285 + this.awayTeam);
                // With ballCounts[0] at 150 and ballsPerInnings at 140, inn is 11. With maxRounds
                // 5 and menuLevel 2, overs is 3. This message shows only on the first ball of an
                // over, when column 11 is 0.
                int inn = (this.ballCounts[0] - this.ballsPerInnings) + 1;
                int overs = maxRounds - this.menuLevel;
                drawMenuItem(g, new StringBuffer().append(battingTeam).append(getText(332)).append(" ").append(inn).append(getText(333)).append(" ").append(overs).append(getText(334)).toString(), this.ballDelay, posY3, 17, 1, 2);
            } else if (this.ballMissed) {
                drawMenuItem(g, getText(402), 120, posY3 - 1, 17, 1, 8);
            } else {
                switch (this.bowlingSpeed) {
                    case 0:
                        // Striker's name and column 12 value, with a star after the name, followed
                        // by the non-striker's name and column 12 value.
                        drawMenuItem(g, new StringBuffer().append(getText(this.batterStats[this.strikerIndex][0])).append("*  ").append(this.batterStats[this.strikerIndex][12]).append("      ").append(getText(this.batterStats[this.nonStrikerIndex][0])).append(" ").append(this.batterStats[this.nonStrikerIndex][12]).toString(), this.ballDelay, posY3, 17, 1, 2);
                        break;
                    case 1:
                        if (this.bowlerStats[currentBowler][11] != 0) {
                            drawMenuItem(g, new StringBuffer().append(getText(331)).append(" ").append(this.powerLevel).append(" kms/hr").toString(), this.ballDelay, posY3, 17, 1, 2);
                            break;
                        } else {
                            drawMenuItem(g, new StringBuffer().append(getText(this.bowlerStats[currentBowler][0])).append(" to ").append(getText(this.batterStats[this.strikerIndex][0])).toString(), this.ballDelay, posY3, 17, 1, 2);
                            break;
                        }
                    case 2:
                        drawMenuItem(g, new StringBuffer().append(getText(this.bowlerStats[currentBowler][0])).append(" to ").append(getText(this.batterStats[this.strikerIndex][0])).toString(), this.ballDelay, posY3, 17, 1, 2);
                        break;
                    case 3:
                        String battingTeam2 = getText(this.gameMode == 0 ? 285 + this.bowlerIndexA : 285 + this.awayTeam);
                        int inn2 = (this.ballCounts[0] - this.ballsPerInnings) + 1;
                        // Remaining count printed as (maxRounds - menuLevel - 1).(6 - column 11);
                        // for example, maxRounds 5, menuLevel 2 and column 11 at 4 prints "2.2".
                        drawMenuItem(g, new StringBuffer().append(battingTeam2).append(getText(332)).append(" ").append(inn2).append(getText(333)).append(" ").append(maxRounds - this.menuLevel - 1).append(".").append(6 - this.bowlerStats[currentBowler][11]).append(" ").append(getText(246)).toString(), this.ballDelay, posY3, 17, 1, 2);
                        break;
                    case 4:
                        // Picks the opposite team from the other ticker cases: the away team in
                        // mode 0 and the bowlerIndexA team in mode 1.
                        String battingTeam3 = getText(this.gameMode == 0 ? this.awayTeam + 285 : this.bowlerIndexA + 285);
                        drawMenuItem(g, new StringBuffer().append(battingTeam3).append(" ").append(this.ballCounts[0]).append("/").append(this.ballCounts[1]).toString(), this.ballDelay, posY3, 17, 1, 2);
                        break;
                }
            }
        }
        // Two edge frames, one at x 0 and one at x 221, drawn over both ends of the ticker.
        for (int i = 0; i < 2; i++) {
            this.sprites[9].drawFrame(g, 38, i * 221, posY3 - 4, 0);
        }
        String bowlingTeam = getText(this.gameMode == 0 ? 285 + this.bowlerIndexA : 285 + this.awayTeam);
        drawMenuItem(g, bowlingTeam, 3, posY3, 20, 0, 8);
        drawMenuItem(g, new StringBuffer().append(" ").append(this.ballsPerInnings).append("/").append(this.bowlerIndex).toString(), 26, posY3 + 1, 20, 1, 2);
    }

    public void drawInfoBar(Graphics g) {
        this.sprites[9].drawFrame(g, 41, 0, 138, 0);
        drawMenuItem(g, getText(322), 120, 160, 17, 0, 3);
    }

    /**
     * Clears the whole 240×320 screen, draws a 232-pixel green circle as the ground and a small
     * brown strip at its centre, then one 4×4 marker per fielder.
     */
    public void drawField(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, 240, 320);
        g.setColor(123, 156, 0);
        g.fillArc(3, 47, 232, 232, 0, 360);
        g.setColor(183, 113, 22);
        g.fillRect(117, 152, 8, 16);
        // Reset on every draw, so only the first 9 rows of activeBallTable are ever shown.
        this.fielderCount = 9;
        for (int i = 0; i < this.fielderCount; i++) {
            if (this.activeBallTable[i][2] == 1) {
                g.setColor(0, 255, 0);
            } else {
                g.setColor(255, 0, 0);
            }
            // The shift by 12 removes the fraction bits, the division by 12 scales to the screen,
            // and the offsets shift the result into the circle. For example, a raw x of 1474560
            // gives 360, then 30, then 18.
            g.fillRect(((this.activeBallTable[i][0] >> 12) / 12) - 12, ((this.activeBallTable[i][1] >> 12) / 12) + 15, 4, 4);
        }
        // Piece 3 is drawn at the bottom while further field sets remain: up to index 7 once
        // menuLevel has reached opponentLevel, and up to the last earlyFieldSets entry before
        // that. Piece 2 is drawn at the top whenever the index is above 0.
        if (this.commentaryIndex < 7 && this.menuLevel >= this.opponentLevel) {
            drawPieceIcon(g, 3, 110, 285);
        } else if (this.commentaryIndex < earlyFieldSets.length - 1 && this.menuLevel < this.opponentLevel) {
            drawPieceIcon(g, 3, 110, 285);
        }
        if (this.commentaryIndex != 0) {
            drawPieceIcon(g, 2, 110, 35);
        }
        // The title is text 359 plus the current field-set index.
        drawMenuItem(g, getText(359 + this.commentaryIndex), 120, 15, 17, 1, 3);
    }

    /**
     * Picks a field-set index from the early, middle or late table according to how far menuLevel
     * has got for the match length. For 3 or 5 rounds the split is below 2, exactly 2 and above 2.
     * For 10 rounds it is below 3, 3 to 6 and 7 up. For 20 rounds it is below 7, 7 to 12 and 13
     * up. Any other maxRounds keeps the previous index, but onReset and loadBallTable still run.
     */
    public void chooseCommentary() {
        switch (maxRounds) {
            case 3:
                if (this.menuLevel < 2) {
                    this.commentaryKind = randomRange(0, 2);
                    this.commentaryIndex = earlyFieldSets[this.commentaryKind];
                } else if (this.menuLevel == 2) {
                    this.commentaryKind = randomRange(0, 1);
                    this.commentaryIndex = middleFieldSets[this.commentaryKind];
                } else {
                    this.commentaryKind = randomRange(0, 2);
                    this.commentaryIndex = lateFieldSets[this.commentaryKind];
                }
                break;
            case 5:
                if (this.menuLevel < 2) {
                    this.commentaryKind = randomRange(0, 2);
                    this.commentaryIndex = earlyFieldSets[this.commentaryKind];
                } else if (this.menuLevel == 2) {
                    this.commentaryKind = randomRange(0, 1);
                    this.commentaryIndex = middleFieldSets[this.commentaryKind];
                } else {
                    this.commentaryKind = randomRange(0, 2);
                    this.commentaryIndex = lateFieldSets[this.commentaryKind];
                }
                break;
            case 10:
                if (this.menuLevel < 3) {
                    this.commentaryKind = randomRange(0, 2);
                    this.commentaryIndex = earlyFieldSets[this.commentaryKind];
                } else if (this.menuLevel <= 2 || this.menuLevel >= 7) {
                    this.commentaryKind = randomRange(0, 2);
                    this.commentaryIndex = lateFieldSets[this.commentaryKind];
                } else {
                    this.commentaryKind = randomRange(0, 1);
                    this.commentaryIndex = middleFieldSets[this.commentaryKind];
                }
                break;
            case 20:
                if (this.menuLevel < 7) {
                    this.commentaryKind = randomRange(0, 2);
                    this.commentaryIndex = earlyFieldSets[this.commentaryKind];
                } else if (this.menuLevel <= 6 || this.menuLevel >= 13) {
                    this.commentaryKind = randomRange(0, 2);
                    this.commentaryIndex = lateFieldSets[this.commentaryKind];
                } else {
                    this.commentaryKind = randomRange(0, 1);
                    this.commentaryIndex = middleFieldSets[this.commentaryKind];
                }
                break;
            default:
                break;
        }
        onReset();
        loadBallTable();
    }

    /**
     * State 0 clears the ball flags and routes to screen 26 or 14. State 1 draws the bowler's
     * stats card and handles confirm and back. Any other state does nothing.
     */
    public void handleState(Graphics g, byte state) {
        switch (state) {
            case 0:
                this.isLocked = false;
                this.ballsInPlay = false;
                this.ballPosition = 320;
                if (bowlerType == 2) {
                    this.buttons[1][0].setMode(0);
                } else {
                    this.buttons[1][0].setMode(1);
                }
                if (gameMode == 1) {
                    if (this.bowlerStats[currentBowler][19] == 0 && !this.ballHit) {
                        SCREEN = 26;
                    } else {
                        SCREEN = 14;
                    }
                }
                if (gameMode == 0) {
                    // In mode 0 the first bowler slot, index 0, always goes to screen 26 whatever
                    // the stats say.
                    if ((this.bowlerIndex > 0 && this.bowlerStats[currentBowler][19] == 0 && !this.ballHit) || (this.bowlerIndex == 0 && gameMode == 0)) {
                        SCREEN = 26;
                    } else {
                        SCREEN = 14;
                    }
                }
                return;
            case 1:
                // In mode 1 the card previews the row under pitchCursor, which becomes
                // currentBowler only when confirmed. In mode 0 it shows currentBowler.
                int curBowlerIdx = gameMode == 1 ? this.pitchCursor : currentBowler;
                drawStatsPanel(g);
                paintHeaderB(g);
                int posX2 = 50;
                int posY = 142;
                this.sprites[9].drawFrame(g, 36, 0, 160 - 45, 0);
                this.deviceFlag = (byte) this.bowlerStats[curBowlerIdx][5];
                level = this.bowlerStats[curBowlerIdx][1];
                // The static level and bowlerType are updated on every draw of the card, not only
                // on confirm.
                bowlerType = playerRatings[level][5];
                this.sprites[25].drawFrame(g, this.deviceFlag, 15, posY, 0);
                // Column 3 is used as a percentage of a 35-pixel bar; for example, 60 gives 35 *
                // 60 / 100 = 21 pixels.
                int barWidth = (35 * this.bowlerStats[curBowlerIdx][3]) / 100;
                g.setColor(159, 159, 255);
                g.fillRect(188, 151, barWidth, 6);
                // Four labels spaced 34 pixels apart starting at x 50. Under them go columns 6 and
                // 7, then column 10, then column 9 and column 8 joined by a dash.
                for (int i = 0; i < 4; i++) {
                    drawMenuItem(g, getText(397 + i), posX2 + (i * 34), 170, 17, 0, 2);
                    if (i == 0 || i == 1) {
                        drawMenuItem(g, new StringBuffer().append(this.bowlerStats[curBowlerIdx][6 + i]).toString(), posX2 + (i * 34), 195, 17, 0, 2);
                    } else if (i == 3) {
                        drawMenuItem(g, new StringBuffer().append(this.bowlerStats[curBowlerIdx][9]).append(" - ").append(this.bowlerStats[curBowlerIdx][8]).toString(), posX2 + (i * 34), 195, 17, 0, 2);
                    } else if (i == 2) {
                        drawMenuItem(g, new StringBuffer().append(this.bowlerStats[curBowlerIdx][10]).toString(), posX2 + (i * 34), 195, 17, 0, 2);
                    }
                }
                drawMenuItem(g, getText(this.bowlerStats[curBowlerIdx][0]), 24, 148, 20, 0, 2);
                // The type text is placed further left for bowlerType 1 than for the other types.
                if (bowlerType == 1) {
                    drawMenuItem(g, getText(413 + bowlerType), 89, 148, 20, 0, 2);
                } else {
                    drawMenuItem(g, getText(413 + bowlerType), 120, 148, 20, 0, 2);
                }
                // Confirming in mode 1 commits the previewed bowler and sets the button mode from
                // its type. Data is then saved according to menuChoice, and the next screen is set
                // before the transition is scheduled.
                if (isSelectPressed() || isConfirmPressed()) {
                    if (gameMode == 1) {
                        currentBowler = this.pitchCursor;
                        excludedIndex = currentBowler;
                        level = this.bowlerStats[currentBowler][1];
                        bowlerType = playerRatings[level][5];
                        if (bowlerType == 2) {
                            this.buttons[1][0].setMode(0);
                        } else {
                            this.buttons[1][0].setMode(1);
                        }
                    }
                    if (menuChoice == 2) {
                        saveOrLoadTournament((byte) 1, (byte) 3);
                    }
                    if (menuChoice == 1) {
                        readWriteSlot((byte) 1, (byte) 1);
                    }
                    if (gameMode == 1 && this.menuLevel >= 0) {
                        SCREEN = 40;
                    } else {
                        SCREEN = 14;
                    }
                    scheduleNextScreen(15);
                    return;
                }
                // Back returns to screen 26 only in mode 1. Mode 0 keeps the current SCREEN and
                // only schedules the transition.
                if (isBackPressed()) {
                    if (gameMode == 1) {
                        SCREEN = 26;
                    }
                    scheduleNextScreen(111);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * State 0 clears the camera position and centres the view on (centerX, centerY) by subtracting
     * half of the 240×320 screen; for example, centerX 300 gives an x offset of 180. States 1 and
     * 2 follow cameraX and cameraY. State 3 moves only the x offset, placing it 360 pixels past
     * centerX.
     */
    public void updateCameraMode() {
        switch (this.flightState) {
            case 0:
                this.cameraX = 0;
                this.cameraY = 0;
                cameraOffsetX = this.centerX - 120;
                cameraOffsetY = this.centerY - 160;
                return;
            case 1:
            case 2:
                cameraOffsetX = this.cameraX;
                cameraOffsetY = this.cameraY;
                return;
            case 3:
                cameraOffsetX = this.centerX + 360;
                return;
            default:
                return;
        }
    }

    /**
     * pageMode 0 centres the view the same way as updateCameraMode. Modes 3 and 4 centre x only
     * and copy the offsets back into cameraX and cameraY, so flight states 1 and 2 carry on from
     * that point. Any other mode leaves the camera alone.
     */
    public void updateCameraDrag() {
        switch (this.pageMode) {
            case 0:
                this.cameraX = 0;
                this.cameraY = 0;
                cameraOffsetX = this.centerX - 120;
                cameraOffsetY = this.centerY - 160;
                return;
            case 1:
            case 2:
            default:
                return;
            case 3:
            case 4:
                cameraOffsetX = this.centerX - 120;
                this.cameraX = cameraOffsetX;
                this.cameraY = cameraOffsetY;
                return;
        }
    }

    // Picks the man of the match from the two sides' figures.
    public void announceManOfMatch() {
        // While ballCounts[0] is below ballsPerInnings, awayStats2[1] is weighed against
        // ballSequence[4] and the first test that matches decides. For example, 25 and 3 fail the
        // first pair but match the second (above 20 with at most 3), so chosenSide becomes
        // saveSlot.
        if (this.ballCounts[0] < this.ballsPerInnings) {
            if ((this.awayStats2[1] > 10 && this.ballSequence[4] <= 2) || ((this.awayStats2[1] > 20 && this.ballSequence[4] <= 3) || (this.awayStats2[1] > 30 && this.ballSequence[4] <= 4))) {
                this.chosenSide = this.saveSlot;
            } else if ((this.awayStats2[1] <= 10 && this.ballSequence[4] >= 2) || ((this.awayStats2[1] <= 20 && this.ballSequence[4] >= 3) || (this.awayStats2[1] <= 30 && this.ballSequence[4] >= 4))) {
                this.chosenSide = this.batterDirection;
            } else if (this.awayStats2[1] > 30 && this.ballSequence[4] > 4) {
                this.chosenSide = this.saveSlot;
            } else if (this.awayStats2[1] < 10 && this.ballSequence[4] > 0) {
                this.chosenSide = this.batterDirection;
            } else if (this.awayStats2[1] < 30 && this.ballSequence[4] >= 3) {
                this.chosenSide = this.batterDirection;
            } else {
                this.chosenSide = this.saveSlot;
            }
            // The saveSlot test comes first, so if saveSlot and batterDirection are equal the
            // first record is always the one used.
            if (this.chosenSide == this.saveSlot) {
                this.manOfMatchInfo[0] = this.awayStats2[5];
                this.manOfMatchInfo[1] = this.awayStats2[0];
                System.out.println(new StringBuffer("MAN_OF_THE_MATCH2").append(this.manOfMatchInfo[1]).toString());
                return;
            } else if (this.chosenSide == this.batterDirection) {
                this.manOfMatchInfo[0] = this.awayStats2[6];
                this.manOfMatchInfo[1] = this.ballSequence[2];
                System.out.println(new StringBuffer("MAN_OF_THE_MATCH1").append(this.manOfMatchInfo[1]).toString());
                return;
            } else {
                return;
            }
        }
        // From ballsPerInnings on, ballSequence[1] is weighed against awayStats2[4]. For example,
        // 8 and 2 fail every test in the first group and match the second group (at most 10 with
        // at least 2), which picks batterDirection.
        if ((this.ballSequence[1] > 10 && this.awayStats2[4] < 2) || ((this.ballSequence[1] > 20 && this.awayStats2[4] < 3) || (this.ballSequence[1] > 30 && this.awayStats2[4] < 4))) {
            this.chosenSide = this.saveSlot;
        } else if ((this.ballSequence[1] <= 10 && this.awayStats2[4] >= 2) || ((this.ballSequence[1] <= 20 && this.awayStats2[4] >= 3) || (this.ballSequence[1] <= 30 && this.awayStats2[4] >= 4))) {
            this.chosenSide = this.batterDirection;
        } else if (this.ballSequence[1] > 30 && this.awayStats2[4] > 4) {
            this.chosenSide = this.saveSlot;
        } else if (this.ballSequence[1] < 10 && this.awayStats2[4] > 0) {
            this.chosenSide = this.batterDirection;
        } else if (this.awayStats2[1] < 30 && this.ballSequence[4] >= 3) {
            this.chosenSide = this.batterDirection;
        } else {
            this.chosenSide = this.saveSlot;
        }
        if (this.chosenSide == this.saveSlot) {
            // Copies the chosen player's face frame and name id, then prints the name id to
            // standard output.
            this.manOfMatchInfo[0] = this.ballSequence[5];
            this.manOfMatchInfo[1] = this.ballSequence[0];
            System.out.println(new StringBuffer("MAN_OF_THE_MATCH3").append(this.manOfMatchInfo[1]).toString());
        } else if (this.chosenSide == this.batterDirection) {
            this.manOfMatchInfo[0] = this.awayStats2[6];
            this.manOfMatchInfo[1] = this.awayStats2[2];
            System.out.println(new StringBuffer("MAN_OF_THE_MATCH4").append(this.manOfMatchInfo[1]).toString());
        }
    }
}
