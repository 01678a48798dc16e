/*
 * Paints the team list, scorecard, bowling figures, head-to-head and result screens of a match
 * onto a 240 by 320 MIDP Graphics canvas, and keeps the per-team tables those screens read. Each
 * paint method starts with updateAnimation and a header or background, then draws frames from
 * sprites[9], then rows of text fetched by id through getText. Player rows come from battingOrder,
 * fieldingOrder, batterStats and bowlerStats. The paint code, collectSelectable and isRowDisabled
 * all filter rows with excludedIndex, column 4 and currentFilter, so they agree on which rows
 * exist. sortStats and sortTopStats must run before paintVersusScreen, because that screen prints
 * the leading rows they copy into ballSequence and awayStats2. Screens change only by writing the
 * static SCREEN field.
 */
import javax.microedition.lcdui.Graphics;

public class CricketMatch extends BaseCanvas implements GameData {

    /**
     * Current screen id, shared statically. Paint code moves it by assignment: paintStandings sets
     * 22 when its dialog animation ends, and paintTeamSelect sets 46 in mode 0. isRowDisabled
     * reads it to pick its filter.
     */
    public static int SCREEN = 0;
    public static int lastScreen = 0;

    public static int ballCount;
    /**
     * Highlighted row. Every list draws its cursor frame at 60 + menuCursor * 20. In
     * paintTeamSelect it therefore counts visible rows of the filtered list, not table indices.
     */
    public static int menuCursor = 0;
    public static int animFrame = 0;

    private Sprite2[] batters2;

    public Sprite3[][] buttons;
    public Sprite[] sprites;

    public static int bowlerType = 0;
    public static int level = 0;
    public static int currentBowler = 0;
    /**
     * paintTeamSelect sets this to currentBowler in mode 0, so that bowler drops out of the
     * filtered lists and out of collectSelectable.
     */
    public static int excludedIndex = -1;      // indice 0-10, -1 = nessuno

    public int bowlerIndexA = 0;
    public int awayTeam = 1;


    /**
     * Rows 0 to 10 feed paintRoster and rows 11 to 14 feed the four rows of paintStandings. Column
     * 0 is passed to drawListItem, and column 1, from 0 to 3, sets the bar width.
     */
    public int[][] battingOrder = new int[15][8];
    public int[][] fieldingOrder = new int[15][11];

    /**
     * Instance initializers run in textual order, so these counts must stay above the arrays sized
     * with them. If they were declared below, batterStats and the target tables would get zero
     * columns.
     */
    public int batStatCount = 22;
    public int bowlStatCount = 21;
    public int[][] batterStats = new int[15][batStatCount];
    public int[][] bowlerStats = new int[15][bowlStatCount];

    public static byte gameMode = 0;
    public static int menuChoice = -1;

    public byte fontHeight;
    public int[][] actionGrid;

    private int animStep2 = 0;

    public boolean clipboardFull = false;

    public static int maxRounds = 5;

    /**
     * Index 0 is compared with ballsPerInnings to choose the tie, chase or defend message. Index 1
     * is only printed after the slash on the versus screen.
     */
    public int[] ballCounts = new int[10];
    public byte strikerIndex = 0;
    public byte nonStrikerIndex = 1;
    public byte bowlerIndex = 0;
    public int ballsPerInnings = 0;
    public int awayScore = 0;
    public byte menuLevel = 0;
    public int currentFilter = 1;
    public boolean ballHit;
    public boolean hasPendingSave;

    public boolean DialogOpen;
    /**
     * collectSelectable pre-increments lastPitchId, so starting from -1 the first index lands in
     * slot 0. Nothing here resets it, so a second call appends after the earlier entries.
     */
    public int[] pitchQueue = new int[10];
    public int lastPitchId = -1;
    /**
     * Column headings for the four figure columns in paintPlayerList, drawn 24 pixels apart
     * starting at x 133.
     */
    public String[] labelTexts = {"O", "M", "R", "W"};

    /**
     * Sixteen rows, one more than the per-team tables. sortStats orders these rows in place, and
     * only their first row is read afterwards.
     */
    public int[][] fielderTargetTable = new int[16][batStatCount];
    public int[][] fielderTargetTableB = new int[16][bowlStatCount];
    public int[] ballSequence = new int[7];

    /**
     * Shows the four rows 11 to 14 of battingOrder and fieldingOrder, each with a marker frame, a
     * bar from column 1 and a bar scaled from fieldingOrder column 3. An open dialog slides its
     * button to the cursor row before the screen advances.
     */
    public void paintStandings(Graphics g) {
        final int ROWS = 4;
        final int BASE_Y = 67;

        updateAnimation(g);
        paintHeaderB(g);

        sprites[9].drawFrame(g, 56, 0, 38, 0);
        sprites[9].drawFrame(g, 2 + bowlerIndexA, 7, 39, 0);
        drawText(g, ((BaseCanvas) this).getText(294 + bowlerIndexA),
                75, 41, 17, 0, 3);

        for (int i = 0; i < ROWS; i++)
            sprites[9].drawFrame(g, 54, 16, 60 + i * 20, 0);

        // The cursor frame is drawn after the four row frames so it sits on top of the marker in
        // the selected row.
        sprites[9].drawFrame(g, 55, 16, 60 + menuCursor * 20, 0);

        if (DialogOpen) {
            // animate returns true while frames remain. On the first false call the dialog closes
            // and the game moves to screen 22 with soft key set 3, so this transition happens
            // exactly once per opening.
            boolean animating = buttons[9][1].animate(this.animStep2);
            buttons[9][1].setX(0);
            buttons[9][1].setY(60 + menuCursor * 20);
            buttons[9][1].paint(g);
            if (!animating) {
                SCREEN = 22;
                setSoftKeys(3);
                DialogOpen = false;
            }
        }

        for (int i = 0; i < ROWS; i++) {
            final int dotsWidth = 35;

            g.setColor(159, 159, 255);
            // The bar shrinks as the count grows: a value of 1 gives (3 - 1) * 11 = 22 pixels, and
            // a value of 3 gives no bar at all.
            g.fillRect(140, BASE_Y + i * 20,
                    (3 - battingOrder[11 + i][1]) * 11, 6);

            // Integer scaling of a percentage onto 35 pixels: 60 gives 35 * 60 / 100 = 21. The
            // multiply comes first, so small values are not truncated to zero early.
            int winPct = dotsWidth * fieldingOrder[11 + i][3] / 100;
            g.setColor(159, 159, 255);
            g.fillRect(188, BASE_Y + i * 20, winPct, 6);

            drawListItem(g, i,
                    battingOrder[11 + i][0],
                    20,
                    menuCursor);
        }

        // The bar is painted before the text, so the label stays visible over it.
        drawTextBar(g, ((BaseCanvas) this).getText(314), 268);
        drawText(g, ((BaseCanvas) this).getText(314), 120, 270, 17, 0, 3);
    }

    /**
     * Lists the eleven rows 0 to 10 of battingOrder with a frame, a shrinking bar and a list item
     * per row. A footer appears only while bowlerIndex is below 9.
     */
    public void paintRoster(Graphics g) {
        // Layout costanti
        final int Y_START = 67;
        final int ROW_H = 20;
        final int RIGHT_X = 188;
        final int DOT_OFFSET = 60;

        // Prepara lo sfondo animato
        updateAnimation(g);
        paintHeaderB(g);

        sprites[9].drawFrame(g, 56, 0, 38, 0);
        sprites[9].drawFrame(g, 2 + bowlerIndexA, 7, 39, 0);
        drawText(g, ((BaseCanvas) this).getText(294 + bowlerIndexA),
                75, 41, 17, 0, 3);


        for (int i = 0; i < 11; i++) {
            sprites[9].drawFrame(g, 59, 16, DOT_OFFSET + i * ROW_H, 0);
        }

        // 4) Puntatore di menu
        if (clipboardFull) {
            sprites[9].drawFrame(g, 64, 16, DOT_OFFSET + menuCursor * ROW_H, 0);
        } else {
            sprites[9].drawFrame(g, 64, 16, DOT_OFFSET + menuCursor * ROW_H, 0);
        }
        // 6) Elenco battitori
        for (int i = 0; i < 11; i++) {
            int maxSegments = 3;
            int filledSegments = battingOrder[i][1];
            // With column 1 at 2, one segment of 11 pixels remains. With 0, the bar is 33 pixels
            // wide.
            int emptySegments = maxSegments - filledSegments;
            int segmentWidth = 11;
            g.setColor(159, 159, 255);
            g.fillRect(
                    RIGHT_X,
                    Y_START + i * ROW_H,
                    emptySegments * segmentWidth,
                    6
            );

            drawListItem(g, i, battingOrder[i][0], ROW_H, menuCursor);
        }
        // The footer text id is 320 or 321 depending on clipboardFull. Once bowlerIndex reaches 9,
        // neither branch runs and no footer is drawn.
        if (!clipboardFull && bowlerIndex < 9) {
            drawTextBar(g, ((BaseCanvas) this).getText(320), 288);
            drawText(g, ((BaseCanvas) this).getText(320), 120, 290, 17, 0, 3);

        } else if (bowlerIndex < 9) {
            drawTextBar(g, ((BaseCanvas) this).getText(321), 288);
            drawText(g, ((BaseCanvas) this).getText(321), 120, 290, 17, 0, 3);
        }
    }

    /**
     * Appends to pitchQueue the indices among 0 to 10 that paintTeamSelect and isRowDisabled on
     * screen 26 also treat as selectable: not excludedIndex, column 4 not 1, and column 12 not
     * equal to currentFilter. The queue order follows table order.
     */
    public void collectSelectable() {
        for (int i = 0; i < 11; i++) {
            if (i == excludedIndex) continue;
            if (bowlerStats[i][4] == 1) continue;
            if (bowlerStats[i][12] == currentFilter) continue;
            pitchQueue[++lastPitchId] = i;
        }
    }

    /**
     * Mode 1 draws a filtered bowler picker. Mode 0 draws nothing and instead prepares the chosen
     * bowler, taking their level and LEVEL_TABLE type, excluding them from later lists and
     * switching to screen 46.
     */
    public void paintTeamSelect(Graphics g) {
        if (gameMode == 1) {
            final int ROW_START = 67;
            final int ROW_HEIGHT = 20;
            final int BAR_X = 188;
            final int BAR_WIDTH = 52;
            final int DOT_OFFSET = 60;
            final int ICON_X = 7;
            final int RIGHT_X = 24;

            // paintTeamSelect sets the shared header offset to 29 before paintHeaderB runs, so the
            // header and title line up at that height.
            headerHeightA = 29;
            updateAnimation(g);
            paintHeaderB(g);
            sprites[9].drawFrame(g, 56, 0, headerHeightA + 2, 0);

            drawText(g, ((BaseCanvas) this).getText(294 + ((gameMode == 0) ? awayTeam : bowlerIndexA)),
                    75, headerHeightA + 5, 17, 0, 8);


            sprites[9].drawFrame(g, 2 + ((gameMode == 1) ? bowlerIndexA : awayTeam), ICON_X, headerHeightA + 5 - 1, 0);

            // shown starts at -1 and is incremented only for rows that pass the filter. Visible
            // rows are therefore packed with no gaps: if row 2 is skipped, table row 3 is drawn in
            // slot 2.
            int shown = -1;

            for (int i = 0; i < 11; i++) {
                if (i == excludedIndex) continue;
                if (bowlerStats[i][4] == 1) continue;
                if (bowlerStats[i][12] == currentFilter) continue;

                ++shown;

                g.setColor(0x00000000);
                g.fillRect(BAR_X, DOT_OFFSET + shown * ROW_HEIGHT,
                        BAR_WIDTH, ROW_HEIGHT - ROW_HEIGHT / 10);

                sprites[9].drawFrame(g, 57, RIGHT_X - 8, DOT_OFFSET + shown * ROW_HEIGHT, 0);
            }

            // The cursor is drawn between the two passes, over the row markers but under the bars
            // and names of the second pass.
            sprites[9].drawFrame(g, 58, RIGHT_X - 8, DOT_OFFSET + menuCursor * ROW_HEIGHT, 0);

            // The second pass repeats the same filter, so shown again maps each table row to the
            // same slot as in the first pass.
            shown = -1;
            for (int i = 0; i < 11; i++) {
                if (i == excludedIndex) continue;
                if (bowlerStats[i][4] == 1) continue;
                if (bowlerStats[i][12] == currentFilter) continue;

                ++shown;

                int filledSegments = bowlerStats[i][3];
                // Column 3 is treated as a percentage of 35 pixels: 80 gives 28 pixels of bar.
                int winPct = 35 * filledSegments / 100;
                g.setColor(159, 159, 255);
                g.fillRect(188, ROW_START + shown * 20, winPct, 6);

                drawText(g, ((BaseCanvas) this).getText(bowlerStats[i][0]),
                        RIGHT_X, DOT_OFFSET + 5 + shown * ROW_HEIGHT, 20, 0, 1);
            }
        }

        // The bowler's level row in LEVEL_TABLE decides the button animation: type 2 selects
        // animation 0, and every other type selects 1.
        if (gameMode == 0) {
            level = bowlerStats[currentBowler][1];
            bowlerType = GameData.LEVEL_TABLE[level][5];
            if (bowlerType == 2) {
                buttons[1][0].setAnimation(0);
            } else {
                buttons[1][0].setAnimation(1);
            }
            // Storing the bowler here removes them from the next picker, the queue built by
            // collectSelectable and the screen 26 checks in isRowDisabled.
            excludedIndex = currentBowler;
            DialogOpen = false;
            SCREEN = 46;
            deviceType = 1;
        }
    }

    // true se la riga non e' selezionabile nella schermata corrente
    public boolean isRowDisabled(int i) {
        if (SCREEN == 26) {
            if (i != excludedIndex && bowlerStats[i][4] != 1 && bowlerStats[i][12] != currentFilter) return false;
            return true;
        } else if (SCREEN == 22) {
            return fieldingOrder[i][4] == 1 || fieldingOrder[i][4] == 2;
        }
        return false;
    }

    /**
     * Selection sort that orders fielderTargetTable descending by column 12 and
     * fielderTargetTableB descending by column 16, swapping whole rows. It then copies chosen
     * fields of each first row into ballSequence.
     */
    public void sortStats() {
        int[][] tmpA = new int[16][batStatCount];
        int[][] tmpB = new int[16][bowlStatCount];

        // The outer loop stops before index 14 and the inner loop before index 15. The last row
        // never takes part, and row 14 can only be swapped upward, never chosen as a start
        // position.
        for (int i = 0; i < fielderTargetTable.length - 2; i++) {
            int maxIdx = i;
            for (int j = i + 1; j < fielderTargetTable.length - 1; j++)
                if (fielderTargetTable[j][12] > fielderTargetTable[maxIdx][12])
                    maxIdx = j;
            // Only row i of tmpA is used, as a one-row swap buffer. Ties keep the earlier row
            // because the comparison is strictly greater.
            for (int k = 0; k < batStatCount; k++) {
                tmpA[i][k] = fielderTargetTable[i][k];
                fielderTargetTable[i][k] = fielderTargetTable[maxIdx][k];
                fielderTargetTable[maxIdx][k] = tmpA[i][k];
            }
        }
        for (int i = 0; i < fielderTargetTableB.length - 2; i++) {
            int maxIdx = i;
            for (int j = i + 1; j < fielderTargetTableB.length - 1; j++)
                if (fielderTargetTableB[j][16] > fielderTargetTableB[maxIdx][16])
                    maxIdx = j;
            for (int k = 0; k < bowlStatCount; k++) {
                tmpB[i][k] = fielderTargetTableB[i][k];
                fielderTargetTableB[i][k] = fielderTargetTableB[maxIdx][k];
                fielderTargetTableB[maxIdx][k] = tmpB[i][k];
            }
        }
        // Slots 0 to 1 hold the leading row's text id and column 12 from the first table. Slots 2
        // to 4 hold the text id and columns 15 and 16 from the second table. Slot 5 takes column 7
        // and slot 6 takes column 5. paintVersusScreen prints slots 0 to 4.
        ballSequence[0] = fielderTargetTable[0][0];
        ballSequence[1] = fielderTargetTable[0][12];
        ballSequence[2] = fielderTargetTableB[0][0];
        ballSequence[3] = fielderTargetTableB[0][15];
        ballSequence[4] = fielderTargetTableB[0][16];
        ballSequence[5] = fielderTargetTable[0][7];
        ballSequence[6] = fielderTargetTableB[0][5];
    }

    /**
     * The away side's counterparts of the fielder target tables, sorted by sortTopStats into
     * awayStats2.
     */
    public int[][] runnerTargetTable = new int[16][batStatCount];
    public int[][] runnerTargetTableB = new int[16][bowlStatCount];
    public int[] awayStats2 = new int[7];
    public byte batterDirection = 1;
    /**
     * paintTeamSelect sets this to 1 in mode 0.
     */
    public byte deviceType = 0;

    /**
     * The same row-swapping selection sort as sortStats, with the same bounds and sort columns,
     * applied to the runner tables. Its results go into awayStats2 in the same slot layout as
     * ballSequence.
     */
    public void sortTopStats() {
        int[][] tmpA = new int[16][batStatCount];
        int[][] tmpB = new int[16][bowlStatCount];

        for (int i = 0; i < runnerTargetTable.length - 2; i++) {
            int maxIdx = i;
            for (int j = i + 1; j < runnerTargetTable.length - 1; j++)
                if (runnerTargetTable[j][12] > runnerTargetTable[maxIdx][12])
                    maxIdx = j;
            for (int k = 0; k < batStatCount; k++) {
                tmpA[i][k] = runnerTargetTable[i][k];
                runnerTargetTable[i][k] = runnerTargetTable[maxIdx][k];
                runnerTargetTable[maxIdx][k] = tmpA[i][k];
            }
        }
        for (int i = 0; i < runnerTargetTableB.length - 2; i++) {
            int maxIdx = i;
            for (int j = i + 1; j < runnerTargetTableB.length - 1; j++)
                if (runnerTargetTableB[j][16] > runnerTargetTableB[maxIdx][16])
                    maxIdx = j;
            for (int k = 0; k < bowlStatCount; k++) {
                tmpB[i][k] = runnerTargetTableB[i][k];
                runnerTargetTableB[i][k] = runnerTargetTableB[maxIdx][k];
                runnerTargetTableB[maxIdx][k] = tmpB[i][k];
            }
        }
        awayStats2[0] = runnerTargetTable[0][0];
        awayStats2[1] = runnerTargetTable[0][12];
        awayStats2[2] = runnerTargetTableB[0][0];
        awayStats2[3] = runnerTargetTableB[0][15];
        awayStats2[4] = runnerTargetTableB[0][16];
        awayStats2[5] = runnerTargetTable[0][7];
        awayStats2[6] = runnerTargetTableB[0][5];
    }

    /**
     * Head-to-head panel. Each team shows its icon, its name, a score line and the leading player
     * rows copied by the sort methods. A result line at the bottom is chosen by comparing
     * ballCounts[0] with ballsPerInnings.
     */
    public void paintVersusScreen(Graphics g) {
        final int PANEL_Y = 149;     // y iniziale pannello
        final int INFO_GAP = 57 + 6;
        final int ROW_H = 19;

        updateAnimation(g);
        paintBackground(g);                        // sfondo
        // Sprite 28 in alto
        sprites[9].drawFrame(g, 28, 0, PANEL_Y - 152, 0);

        // gameMode swaps which team is drawn in the upper and lower block. The upper block always
        // gets ballCounts and ballSequence, and the lower gets ballsPerInnings, bowlerIndex and
        // awayStats2.
        int teamA = (gameMode == 0) ? awayTeam : bowlerIndexA;
        int teamB = (gameMode == 0) ? bowlerIndexA : awayTeam;
        sprites[9].drawFrame(g, 2 + teamA, 48, PANEL_Y - 2, 0);
        drawText(g, ((BaseCanvas) this).getText(285 + teamA), 24, PANEL_Y, 20, 1, 3);
        sprites[9].drawFrame(g, 2 + teamB, 48, PANEL_Y - 3 + (57 + 6), 0);
        drawText(g, ((BaseCanvas) this).getText(285 + teamB), 24, PANEL_Y - 1 + (57 + 6), 20, 1, 3);
        // The centered title always puts bowlerIndexA before awayTeam, whatever gameMode is.
        drawText(g, ((BaseCanvas) this).getText(285 + bowlerIndexA) + " VS " + ((BaseCanvas) this).getText(285 + awayTeam),
                120, PANEL_Y - 30, 17, 0, 3);

        drawText(g, ballCounts[0] + "/" + ballCounts[1], 190, PANEL_Y, 20, 1, 3);
        drawText(g, ballsPerInnings + "/" + bowlerIndex, 190, PANEL_Y + INFO_GAP, 20, 1, 3);
        drawText(g, ((BaseCanvas) this).getText(ballSequence[0]), 24, PANEL_Y + ROW_H, 20, 1, 1);
        drawText(g, "" + ballSequence[1], 190, PANEL_Y + ROW_H, 20, 1, 3);

        // The second-table line is printed only when its column 16 value is above zero, so a
        // leader with nothing in that column is left blank.
        if (ballSequence[4] > 0) {
            drawText(g, ((BaseCanvas) this).getText(ballSequence[2]), 24, PANEL_Y + ROW_H * 2, 20, 1, 1);
            drawText(g, ballSequence[3] + "/" + ballSequence[4], 190, PANEL_Y + ROW_H * 2, 20, 1, 3);
        }

        drawText(g, ((BaseCanvas) this).getText(awayStats2[0]), 24, PANEL_Y + INFO_GAP + ROW_H, 20, 1, 1);
        drawText(g, "" + awayStats2[1], 190, PANEL_Y + INFO_GAP + ROW_H, 20, 1, 3);

        if (awayStats2[4] > 0) {
            drawText(g, ((BaseCanvas) this).getText(awayStats2[2]), 24, PANEL_Y + INFO_GAP + ROW_H * 2, 20, 1, 1);
            drawText(g, awayStats2[3] + "/" + awayStats2[4],
                    190, PANEL_Y + INFO_GAP + ROW_H * 2, 20, 1, 3);
        }

        // Equal values take text 329. Otherwise the lower or higher case picks the team and the
        // wording, and gameMode decides which team name goes with each case.
        if (ballCounts[0] == ballsPerInnings) {
            drawText(g, ((BaseCanvas) this).getText(329), 120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
        } else {
            if (gameMode == 0) {
                if (ballCounts[0] < ballsPerInnings) {
                    // Counts down from 10: with bowlerIndex at 3, the number shown is 7.
                    int ballsLeft = 10 - bowlerIndex;
                    drawText(g, ((BaseCanvas) this).getText(285 + bowlerIndexA) + " "
                                    + ((BaseCanvas) this).getText(325) + ballsLeft + " "
                                    + ((BaseCanvas) this).getText(326),
                            120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
                } else {
                    // The difference shown is positive here, for example 150 against 132 gives 18.
                    int margin = ballCounts[0] - ballsPerInnings;
                    drawText(g, ((BaseCanvas) this).getText(285 + awayTeam) + " "
                                    + ((BaseCanvas) this).getText(325) + margin + " "
                                    + ((BaseCanvas) this).getText(327),
                            120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
                }
            } else {
                if (ballCounts[0] < ballsPerInnings) {
                    int ballsLeft = 10 - bowlerIndex;
                    drawText(g, ((BaseCanvas) this).getText(285 + awayTeam) + " "
                                    + ((BaseCanvas) this).getText(325) + ballsLeft + " "
                                    + ((BaseCanvas) this).getText(326),
                            120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
                } else {
                    int margin = ballCounts[0] - ballsPerInnings;
                    drawText(g, ((BaseCanvas) this).getText(285 + bowlerIndexA) + " "
                                    + ((BaseCanvas) this).getText(325) + margin + " "
                                    + ((BaseCanvas) this).getText(327),
                            120, PANEL_Y + 6 * ROW_H + 12, 17, 1, 3);
                }
            }
        }
    }

    public void paintBackground(Graphics g) {}

    /**
     * Full scorecard for one side. It clears the screen to black, draws eleven batter rows, and
     * fills in a status and score for each player already out or at the crease. Footer lines
     * follow at fixed offsets below the list.
     */
    public void paintMatchDetails(Graphics g) {
        updateAnimation(g);
        g.setColor(0x0000);
        g.fillRect(0, 0, 240, 320);
        headerHeightA = 24;
        paintHeaderB(g);
        final int Y_START = 45;

        final int ROW_STRIDE = 19;
        // Right column anchor: 240 minus half the width of frame 47. Text drawn with anchor 17
        // there is centered on that point.
        final int RIGHT_X = 240
                - sprites[9].getFrame(47).getWidth(0) / 2;

        sprites[9].drawFrame(g, 56, 0, headerHeightA + 2, 0);


        // This is the opposite choice from paintTeamSelect's icon: mode 1 shows awayTeam here and
        // mode 0 shows bowlerIndexA.
        int homeIdx = (gameMode == 1) ? awayTeam : bowlerIndexA;
        sprites[9].drawFrame(g, 2 + homeIdx, 7, headerHeightA + 5 - 1, 0);
        drawText(g, ((BaseCanvas) this).getText((294 + homeIdx)),
                75, headerHeightA + 5, 17, 0, 8);
        for (int i = 0; i < 11; i++) {
            int y = Y_START + i * ROW_STRIDE;
            sprites[9].drawFrame(g, 61, 16, y, 0);
            drawListItem(g, i, batterStats[i][0], 20, menuCursor);

            // Rows not yet involved stay blank. A row is filled when column 15 is 1 or when it is
            // the striker or non-striker index.
            if (batterStats[i][15] == 1
                    || i == strikerIndex
                    || i == nonStrikerIndex) {
                int score = batterStats[i][16];
                // When column 15 is 1, column 17 offsets the text id from 340. The two players at
                // the crease use text 340 itself, with a different color argument.
                if (batterStats[i][15] == 1) {
                    drawText(g, ((BaseCanvas) this).getText(340 + batterStats[i][17]),
                            110, y + 5, 20, 0, 6);
                } else {
                    drawText(g, ((BaseCanvas) this).getText(340), 110, y + 5, 20, 0, 4);
                }
                // Prints column 12 followed by column 16 in brackets, for example 34 and 21 give
                // 34(21).
                drawText(g, batterStats[i][12] + "(" + score + ")",
                        RIGHT_X, y + 5, 17, 1, 1);
            }
        }
        // Footer inferiore sprite 56
        sprites[9].drawFrame(g, 56, 0, Y_START + 209, 0);
        // The footer joins text 246, menuLevel and the current bowler's column 11 with a dot, for
        // example 4.2, then awayScore after text 247.
        drawText(g, ((BaseCanvas) this).getText(246) + "-"
                        + menuLevel + "." + bowlerStats[currentBowler][11],
                3, Y_START + 5 - 2 + 209, 20, 0, 2);
        drawText(g, ((BaseCanvas) this).getText(247) + "-" + awayScore,
                75, Y_START + 5 - 2 + 209, 20, 0, 2);
        // Right-aligns the label against the center line by subtracting its own text width from
        // 120.
        drawText(g, ((BaseCanvas) this).getText(245) + " - ",
                120 - ((BaseCanvas) this).getTextWidth(((BaseCanvas) this).getText(245)),
                Y_START + 5 - 1 + 228, 20, 0, 3);
        drawText(g, ballsPerInnings + "",
                RIGHT_X, Y_START + 5 - 1 + 228, 17, 0, 3);
    }

    /**
     * Bowling figures table: headings O, M, R, W, one row per bowler who has figures or is bowling
     * now, and a footer placed directly under the last row. While a delivery counts as in
     * progress, the current bowler's count is shown one ball ahead.
     */
    public void paintPlayerList(Graphics g) {

        final int PANEL_Y = 59;

        // prima colonna delle statistiche
        final int COL1_X = 133;

        // Nome giocatore
        final int COL_NAME_X = 24;
        final int OVERS_BASE_Y = 0;
        final int ROW_STRIDE = 19;
        updateAnimation(g);
        g.setColor(0x0000);
        g.fillRect(0, 0, 240, 320);
        paintHeaderB(g);
        sprites[9].drawFrame(g, 56, 0, headerHeightB + 2, 0);
        // The icon follows the bowling side (bowlerIndexA in mode 1), and the title text follows
        // the batting side chosen the other way round.
        int teamIndex = (gameMode == 1) ? bowlerIndexA : awayTeam;
        sprites[9].drawFrame(g, 2 + teamIndex, 7, headerHeightB + 5, 0);
        int batTeamIndex = (gameMode == 0) ? awayTeam : bowlerIndexA;
        drawText(g, ((BaseCanvas) this).getText(294 + batTeamIndex),
                75, headerHeightB + 5, 17, 0, 8);

        sprites[9].drawFrame(g, 62, 10, PANEL_Y - 4
                + OVERS_BASE_Y, 0);
        for (int c = 0; c < 4; c++) {
            drawText(g, labelTexts[c], COL1_X + c * 24,
                    PANEL_Y, 17, 1, 1);
        }
        int shown = -1;
        for (int i = 0; i < 11; i++) {
            // A bowler appears when column 19 or column 12 is positive, or when they are the
            // current bowler and actionGrid[3][3] exceeds 4.
            if (bowlerStats[i][19] > 0
                    || bowlerStats[i][12] > 0
                    || (i == currentBowler
                    && actionGrid[3][3] > 4)) {

                ++shown;

                sprites[9].drawFrame(g, 63, 16,
                        PANEL_Y + OVERS_BASE_Y - 4
                                + ((shown + 1) * ROW_STRIDE - 1), 0);
                drawText(g, ((BaseCanvas) this).getText(bowlerStats[i][0]) + "",
                        COL_NAME_X, PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 20, 1, 1);
                // The one-ball-ahead display applies only to the current bowler, only while
                // actionGrid[3][3] exceeds 4, and only when neither ballHit nor hasPendingSave is
                // set.
                if (i == currentBowler
                        && actionGrid[3][3] > 4
                        && !ballHit
                        && !hasPendingSave) {
                    // Column 11 at 5 rolls over: columns 12 = 3 and 11 = 5 print 4.0 instead of
                    // 3.6. Any other value just adds one, so 3 and 2 print 3.3.
                    if (bowlerStats[i][11] == 5) {
                        drawText(g, "" + (bowlerStats[i][12] + 1)
                                        + "." + 0,
                                COL1_X,
                                PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                    } else {
                        drawText(g, (bowlerStats[i][12])
                                        + "." + (bowlerStats[i][11] + 1),
                                COL1_X,
                                PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                    }
                } else {
                    drawText(g, (bowlerStats[i][12])
                                    + "." + (bowlerStats[i][11]),
                            COL1_X,
                            PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                }
                // The remaining three columns print columns 18, 15 and 16 under the M, R and W
                // headings, in that order.
                drawText(g, (bowlerStats[i][18]) + "",
                        COL1_X + 24,
                        PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                drawText(g, (bowlerStats[i][15]) + "",
                        COL1_X + 2 * 24,
                        PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
                drawText(g, (bowlerStats[i][16]) + "",
                        COL1_X + 3 * 24,
                        PANEL_Y + ((shown + 1) * ROW_STRIDE - 1), 17, 1, 1);
            }
        }
        // The footer frame sits one row below the last visible row. With no rows, shown stays -1
        // and the footer lands one stride under the headings.
        sprites[9].drawFrame(g, 56, 0, PANEL_Y + OVERS_BASE_Y - 4
                + (shown + 2) * ROW_STRIDE - 1, 0);

        // The same in-progress rule and rollover as the bowler row, applied to menuLevel: level 7
        // with column 11 at 5 shows 8.0.
        if (actionGrid[3][3] > 4
                && !ballHit
                && !hasPendingSave) {
            if (bowlerStats[currentBowler][11] == 5) {
                drawText(g, ((BaseCanvas) this).getText(246) + "-" + (menuLevel + 1)
                                + "." + 0,
                        2,
                        PANEL_Y + (shown + 2) * ROW_STRIDE - 1, 20, 0, 2);
            } else {
                drawText(g, ((BaseCanvas) this).getText(246) + "-"
                                + menuLevel + "." + (bowlerStats[currentBowler][11] + 1),
                        2,
                        PANEL_Y + (shown + 2) * ROW_STRIDE - 1, 20, 0, 2);
            }
        } else {
            drawText(g, ((BaseCanvas) this).getText(246) + "-"
                            + menuLevel + "." + bowlerStats[currentBowler][11],
                    2,
                    PANEL_Y + (shown + 2) * ROW_STRIDE - 1, 20, 0, 2);
        }
        drawText(g, ((BaseCanvas) this).getText(247) + "-" + awayScore,
                70,
                PANEL_Y + (shown + 2) * ROW_STRIDE - 1, 20, 0, 2);
    }

    /**
     * Three centered lines around y 160: the batting team's name with text 336, ballsPerInnings +
     * 1 with text 337, and maxRounds with text 338. They are spaced 19 pixels apart and offset by
     * half the line height.
     */
    public void paintSummary(Graphics g) {
        updateAnimation(g);
        int iconH = sprites[9].getFrame(35).getHeight(0);
        sprites[9].drawFrame(g, 35, 0, 160 - iconH / 2, 0);
        String line1 = ((BaseCanvas) this).getText(285 +
                ((gameMode == 0) ? awayTeam : bowlerIndexA));
        int line2 = ballsPerInnings + 1;
        int line3 = maxRounds;
        drawText(g, line1 + " " + ((BaseCanvas) this).getText(336), 120,
                160 - ((BaseCanvas) this).getLineHeight() / 2 - 19, 17, 0, 3);
        drawText(g, line2 + " " + ((BaseCanvas) this).getText(337), 120,
                160 - ((BaseCanvas) this).getLineHeight() / 2, 17, 0, 3);
        drawText(g, line3 + " " + ((BaseCanvas) this).getText(338), 120,
                160 - ((BaseCanvas) this).getLineHeight() / 2 + 19, 17, 0, 3);
    }

    /**
     * Fixed title, a centered image from sprites[39] and a divider frame. menuChoice picks the
     * body: 1 wraps text 462 to 220 pixels, 2 prints texts 461 and 463 on two lines, and any other
     * value shows no body.
     */
    public void paintInfoScreen(Graphics g) {
        updateAnimation(g);
        drawText(g, ((BaseCanvas) this).getText(460), 120, 18, 17, 0, 0);
        int imageH = sprites[39].getFrame(0).getHeight(0);
        sprites[39].drawFrame(g, 0, 120, 146, 0);
        sprites[9].drawFrame(g, 33, 0, 160 + imageH / 2 + 5 - 14, 0);
        // testo sotto l'immagine e lo sprite 33
        int textY = 135 + imageH / 2 + sprites[9].getFrame(33).getHeight(0) / 2;
        switch (menuChoice) {
            case 1:
                drawWrappedText(g, " " + ((BaseCanvas) this).getText(462), 220, 2, textY, 17, 0, 3);
                break;
            case 2:
                drawText(g, ((BaseCanvas) this).getText(461), 120, textY + 1, 17, 0, 3);
                drawText(g, ((BaseCanvas) this).getText(463), 120, textY + 19, 17, 0, 3);
                break;
            default:
                break;
        }
    }

    /**
     * End-of-match message, using the same comparison as paintVersusScreen. A tie prints only text
     * 329. Otherwise the margin text is wrapped and the winning team's name is drawn below the
     * icon height offset.
     */
    public void paintResult(Graphics g) {
        updateAnimation(g);
        paintBackground(g);
        sprites[9].getFrame(35).getWidth(0);
        int iconH = sprites[9].getFrame(35).getHeight(0);
        int color = 3;
        if (ballCounts[0] == ballsPerInnings) {
            drawText(g, ((BaseCanvas) this).getText(329), 120, 135, 17, 1, color);
        } else {
            int winner;
            // The mode 0 pairing of case to winner is the reverse of mode 1: in mode 0 a lower
            // ballCounts[0] names bowlerIndexA, and in mode 1 it names awayTeam.
            if (gameMode == 0) {
                if (ballCounts[0] < ballsPerInnings) {
                    winner = this.bowlerIndexA;
                    int ballsLeft = 10 - bowlerIndex;
                    drawWrappedText(g, ((BaseCanvas) this).getText(325) + ballsLeft + " "
                                    + ((BaseCanvas) this).getText(326),
                            220, 2, 138, 17, 0, color);
                } else {
                    winner = awayTeam;
                    int margin = ballCounts[0] - ballsPerInnings;
                    drawWrappedText(g, ((BaseCanvas) this).getText(325) + margin + " "
                                    + ((BaseCanvas) this).getText(327),
                            220, 2, 138, 17, 0, color);
                }
            } else if (ballCounts[0] < ballsPerInnings) {
                winner = awayTeam;
                int ballsLeft = 10 - bowlerIndex;
                drawWrappedText(g, ((BaseCanvas) this).getText(325) + ballsLeft + " "
                                + ((BaseCanvas) this).getText(326),
                        220, 2, 138, 17, 0, color);
            } else {
                winner = this.bowlerIndexA;
                int margin = ballCounts[0] - ballsPerInnings;
                drawWrappedText(g, ((BaseCanvas) this).getText(325) + margin + " "
                                + ((BaseCanvas) this).getText(327),
                        220, 2, 138, 17, 0, color);
            }
            drawText(g, ((BaseCanvas) this).getText(294 + winner), 120, 160 - iconH / 2 + 10, 17, 1, color);
        }
    }

    /**
     * Vertical offsets used by paintHeaderB and the title rows. paintTeamSelect sets headerHeightA
     * to 29 and paintMatchDetails sets it to 24, while this class only reads headerHeightB, so it
     * stays 0 unless set elsewhere.
     */
    public int headerHeightA = 0;
    public int headerHeightB = 0;
}
