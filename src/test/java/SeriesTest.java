import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;

/** Innings change and result, knockout and tournament. */
public class SeriesTest {
	/** The game past its start-up loads, parked on the pause screen (painter only, no input). */
	static CricketMatch ready() {
		CricketMatch g = Phone.game();
		if (CricketMatch.SCREEN < 3) {
			Phone.waitFor(1, 20000);
			Phone.press(Phone.LEFT_SOFT);
			Phone.waitFor(3, 3000);
		}
		Phone.open(15);
		return g;
	}

	static void select(int expected) {
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("screen " + expected + ", on " + CricketMatch.SCREEN, Phone.waitFor(expected, 3000));
	}

	/** Play menu row `row` (knockout 2, tournament 1) opens `screen`; "new" asks to overwrite (58), then the options (33). */
	static void newSeries(int row, int screen) {
		Phone.open(6);
		Phone.press(Phone.DOWN, row);
		select(screen);
		Phone.press(Phone.DOWN);
		select(58);
		select(33);
	}

	/** A finished second innings: batting second, the player's side passed 100 (firstInningsScore[0]). */
	static void wonChase(CricketMatch g) {
		CricketMatch.gameMode = 0;
		g.secondInnings = true;
		g.firstInningsScore[0] = 100;
		g.inningsRuns = 120;
	}

	/** Texts the painter draws (drawFontString draws each one twice: shadow, then text). */
	static class Recorder extends Graphics {
		StringBuffer text = new StringBuffer();
		public void drawString(String s, int x, int y, int anchor) { text.append(s).append('|'); }
		public void setColor(int rgb) {}
		public void setColor(int r, int gr, int b) {}
		public void setFont(Font f) {}
		public void setClip(int x, int y, int w, int h) {}
		public void fillRect(int x, int y, int w, int h) {}
		public void drawImage(Image i, int x, int y, int a) {}
		public void drawRegion(Image i, int sx, int sy, int w, int h, int t, int x, int y, int a) {}
	}

	@Test
	public void inningsChangeResultManOfTheMatchAndClosingScorecard() {
		CricketMatch g = ready();
		g.competitionType = 0;
		g.chosenPlayerTeam = 0;
		g.chosenOpponentTeam = 1;
		g.selectTeams();
		CricketMatch.gameMode = 0;
		Phone.open(13);
		assertTrue("match loaded, player bats", Phone.waitFor(24, 10000));
		// first innings: the player's side is all out for 120, its 4th batsman top scorer
		g.wicketsDown = 10;
		g.inningsRuns = 120;
		g.batterStats[3][12] = 45;
		Phone.open(25);
		select(28);
		select(60);
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("second innings, player bowls", Phone.waitFor(26, 8000));
		assertEquals(1, CricketMatch.gameMode);
		assertTrue(g.secondInnings);
		assertEquals(120, g.firstInningsScore[0]);
		assertEquals(10, g.firstInningsScore[1]);
		assertEquals(0, g.inningsRuns);
		assertEquals("first innings top scorer kept", 503, g.firstInningsLeaders[0]);
		// the opponents are all out for 100 in the last over: result banner, scorecards, awards
		g.wicketsDown = 10;
		g.inningsRuns = 100;
		g.bowlerStats[8][16] = 4;
		assertTrue(g.isInningsOver());
		Phone.open(62);
		select(25);
		select(28);
		select(55);
		assertEquals("the player's side won: its star is the winning one", 0, g.defenseCodes[2]);
		assertEquals("man of the match: the top scorer of the winners", 503, g.manOfMatchInfo[1]);
		for (int i = 0; i < 500 && !g.message.equals(g.labels[0]); i++) {
			Phone.sleep(20); // one more character each frame
		}
		assertEquals("the whole text shows", g.message, g.labels[0]);
		select(55);
		select(55);
		select(27);
		assertFalse(g.secondInnings);
		select(4);
	}

	@Test
	public void knockoutWinsThreeRoundsForTheCup() {
		CricketMatch g = ready();
		// a knockout in progress: "new" asks to overwrite it first
		g.knockoutInProgress = true;
		g.knockoutRound = 2;
		newSeries(2, 31);
		assertFalse(g.knockoutInProgress);
		select(32);
		select(34);
		assertEquals(0, g.knockoutRound);
		assertEquals(g.chosenPlayerTeam, g.drawOrder[0]);
		select(22);
		assertEquals("first round opponent", g.drawOrder[1], g.opponentTeam);
		for (int round = 1; round <= 2; round++) {
			wonChase(g);
			Phone.open(27);
			select(34);
			assertEquals(round, g.knockoutRound);
		}
		select(22);
		assertEquals("final against the other semi's winner", g.knockoutSemiWinners[1], g.opponentTeam);
		wonChase(g);
		Phone.open(27);
		select(61);
		assertFalse(g.knockoutInProgress);
		select(4);
	}

	@Test
	public void knockoutMatchQuitInItsChaseLeavesNoTargetForTheNext() {
		CricketMatch g = ready();
		g.competitionType = 1;
		g.knockoutInProgress = true;
		wonChase(g);
		Phone.open(42);
		select(4);
		newSeries(2, 31);
		select(32);
		select(34);
		select(22);
		assertFalse("first innings: no target", g.secondInnings);
		g.oversBowled = (byte) CricketMatch.oversPerInnings;
		Phone.open(28);
		select(60);
	}

	@Test
	public void tournamentGroupsSemiAndFinalForTheTrophy() {
		CricketMatch g = ready();
		g.tournamentInProgress = true;
		g.tournamentStage = 2;
		newSeries(1, 35);
		assertFalse(g.tournamentInProgress);
		select(36);
		select(37);
		assertEquals(0, g.tournamentStage);
		assertEquals(0, g.groupMatchIndex);
		select(22);
		assertEquals("first group opponent", g.groupOpponents[0][0], g.opponentTeam);
		for (int match = 1; match <= 4; match++) {
			wonChase(g);
			Phone.open(27);
			select(37);
		}
		assertEquals("final", 2, g.tournamentStage);
		assertEquals(3, g.groupWins);
		select(22);
		assertEquals(g.finalTeams[1], g.opponentTeam);
		wonChase(g);
		Phone.open(27);
		select(61);
		assertFalse(g.tournamentInProgress);
		select(4);
	}

	@Test
	public void matchEndsOnlyInTheChaseWhenTargetPassedAllOutOrOversDone() {
		CricketMatch g = ready();
		g.oversPerInnings = 5;
		g.oversBowled = 2;
		g.wicketsDown = 10;
		g.secondInnings = false;
		assertFalse("first innings: never", g.isInningsOver());
		g.secondInnings = true;
		g.firstInningsScore[0] = 120;
		g.wicketsDown = 3;
		g.inningsRuns = 120;
		assertFalse("level scores go on", g.isInningsOver());
		g.inningsRuns = 121;
		assertTrue("target passed", g.isInningsOver());
		g.inningsRuns = 90;
		g.wicketsDown = 10;
		assertTrue("all out", g.isInningsOver());
		g.wicketsDown = 3;
		g.oversBowled = 5;
		assertTrue("overs done", g.isInningsOver());
	}

	@Test
	public void resultNamesWinnerAndMarginInRunsOrWickets() {
		CricketMatch g = ready();
		g.playerTeam = 0;
		g.opponentTeam = 1;
		g.wicketsDown = 3;
		// gameMode in the second innings, first and second innings totals -> winner, margin, unit
		int[][] cases = {
				{0, 100, 120, 0, 7, 326}, // player chased it down: won by the 7 wickets left
				{0, 150, 132, 1, 18, 327}, // player fell short: opponents won by 18 runs
				{1, 100, 120, 1, 7, 326},
				{1, 150, 132, 0, 18, 327} };
		for (int i = 0; i < cases.length; i++) {
			int[] c = cases[i];
			CricketMatch.gameMode = (byte) c[0];
			g.firstInningsScore[0] = c[1];
			g.inningsRuns = c[2];
			Recorder r = new Recorder();
			g.paintResult(r);
			String drawn = r.text.toString();
			assertTrue(i + ": " + drawn, drawn.indexOf(g.getText(325) + c[4] + " " + g.getText(c[5])) >= 0);
			assertTrue(i + ": " + drawn, drawn.indexOf("|" + g.getText(294 + c[3]) + "|") >= 0);
		}
		g.inningsRuns = g.firstInningsScore[0];
		Recorder r = new Recorder();
		g.paintResult(r);
		assertEquals(g.getText(329) + "|" + g.getText(329) + "|", r.text.toString());
	}

	@Test
	public void manOfTheMatchIsChosenFromTheWinnersFigures() {
		CricketMatch g = ready();
		// first innings leaders: batter 501 (15 runs, face 7), bowler 601 (3 wickets, face 8);
		// second innings leaders: batter 511 (10 runs, face 9), bowler 611 (3 wickets, face 6)
		int[] first = {501, 15, 601, 20, 3, 7, 8};
		int[] second = {511, 10, 611, 25, 3, 9, 6};
		System.arraycopy(first, 0, g.firstInningsLeaders, 0, 7);
		System.arraycopy(second, 0, g.secondInningsLeaders, 0, 7);
		// side batting first won: its batter (15 runs) against its bowler (3 wickets)
		g.firstInningsScore[0] = 150;
		g.inningsRuns = 120;
		g.announceManOfMatch();
		assertEquals("bowler with 3 wickets beats 15 runs", 611, g.manOfMatchInfo[1]);
		g.secondInningsLeaders[4] = 2;
		g.announceManOfMatch();
		assertEquals("15 runs beat 2 wickets; the losers' figures play no part", 501, g.manOfMatchInfo[1]);
		assertEquals(7, g.manOfMatchInfo[0]);
		// side batting second won: its batter (10 runs) against its bowler (3 wickets)
		g.firstInningsScore[0] = 100;
		g.announceManOfMatch();
		assertEquals(601, g.manOfMatchInfo[1]);
		assertEquals("the chosen bowler's own face", 8, g.manOfMatchInfo[0]);
		g.secondInningsLeaders[1] = 40;
		g.announceManOfMatch();
		assertEquals(511, g.manOfMatchInfo[1]);
		assertEquals(9, g.manOfMatchInfo[0]);
	}

	@Test
	public void knockoutDrawAndRoundProgress() {
		CricketMatch g = ready();
		g.chosenPlayerTeam = 5;
		g.drawing = true;
		g.confirmStep = 1;
		g.drawn = new boolean[8];
		g.drawTeams();
		g.rankTeams();
		boolean[] seen = new boolean[8];
		for (int i = 0; i < 8; i++) {
			assertFalse("each team drawn once", seen[g.drawOrder[i]]);
			seen[g.drawOrder[i]] = true;
		}
		assertEquals(5, g.drawOrder[0]);
		assertEquals(g.drawOrder[1], g.knockoutOpponents[0]);
		assertTrue(g.knockoutOpponents[1] == g.drawOrder[2] || g.knockoutOpponents[1] == g.drawOrder[3]);
		assertTrue(g.knockoutOpponents[2] == g.knockoutRound1Winners[2] || g.knockoutOpponents[2] == g.knockoutRound1Winners[3]);
		assertTrue(g.knockoutRound1Winners[2] == g.drawOrder[4] || g.knockoutRound1Winners[2] == g.drawOrder[5]);
		assertTrue(g.knockoutRound1Winners[3] == g.drawOrder[6] || g.knockoutRound1Winners[3] == g.drawOrder[7]);
		g.competitionType = 1;
		g.knockoutRound = 0;
		g.knockoutInProgress = true;
		wonChase(g);
		g.handleMenuInput();
		assertEquals(1, g.knockoutRound);
		assertEquals(34, CricketMatch.SCREEN);
		// lost while bowling second: the opponents passed 100
		CricketMatch.gameMode = 1;
		g.handleMenuInput();
		assertEquals("knocked out", 4, CricketMatch.SCREEN);
		assertEquals(1, g.knockoutRound);
		assertFalse(g.knockoutInProgress);
		Phone.open(15);
	}

	@Test
	public void tournamentFixturesAndStageProgress() {
		CricketMatch g = ready();
		g.competitionType = 2;
		for (int i = 0; i < 8; i++) {
			g.drawOrder[i] = 7 - i;
		}
		g.resetStage();
		g.buildBracket();
		// each group plays its six pairs once; the player's team (slot 0) in rows 0, 2 and 4
		for (int grp = 0; grp < 2; grp++) {
			int[][] rows = grp == 0 ? g.groupAFixtures : g.groupBFixtures;
			boolean[][] met = new boolean[8][8];
			for (int r = 0; r < 6; r++) {
				int a = rows[r][0], b = rows[r][1];
				assertTrue(a != b && !met[a][b] && !met[b][a]);
				assertTrue("both in group " + grp, (a < 4) == (grp == 1) && (b < 4) == (grp == 1));
				met[a][b] = true;
			}
		}
		for (int m = 0; m < 3; m++) {
			assertEquals(7, g.groupAFixtures[m * 2][0]);
			assertEquals(g.groupOpponents[0][m], g.groupAFixtures[m * 2][1]);
		}
		// wins in matches 1 and 3, a loss in match 2: through to a semi against the other group
		wonChase(g);
		g.advanceStage();
		assertEquals(g.groupOpponents[0][1], g.chosenOpponentTeam);
		g.inningsRuns = 90;
		g.advanceStage();
		assertEquals(g.groupOpponents[0][2], g.chosenOpponentTeam);
		wonChase(g);
		g.tournamentInProgress = true;
		g.advanceStage();
		assertEquals(1, g.tournamentStage);
		assertEquals(2, g.groupWins);
		assertTrue("semi opponent from group B", g.chosenOpponentTeam < 4);
		// semi lost: out
		g.inningsRuns = 90;
		g.advanceStage();
		assertEquals(4, CricketMatch.SCREEN);
		assertFalse(g.tournamentInProgress);
		// only one group win: out after the third match
		Phone.open(15);
		g.competitionType = 2;
		g.resetStage();
		g.buildBracket();
		g.tournamentInProgress = true;
		g.advanceStage();
		g.advanceStage();
		wonChase(g);
		g.advanceStage();
		assertEquals(4, CricketMatch.SCREEN);
		assertEquals(0, g.tournamentStage);
		assertFalse(g.tournamentInProgress);
		Phone.open(15);
	}
}
