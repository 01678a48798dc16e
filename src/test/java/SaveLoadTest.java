/*
 * Tests saving and loading a match, both through the in-match menu and by calling readWriteSlot
 * and saveOrLoadTournament directly. startMatch sets the static competition, teams, mode and three
 * overs, then lets loading screen 13 run until it reaches the batting order (24). toPlay then
 * steps through the bowler card to play (14). The round-trip tests write with first argument 1,
 * zero every field, and read back with 0, so any value that returns must have come from the saved
 * slot. A field stored after an optional or stage-dependent block is also checked, to catch a
 * reader that falls out of step with the writer.
 */
import static org.junit.Assert.*;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/** In-match menu, options and stats, saving under a name, loading, and resuming a saved match. */
public class SaveLoadTest {

	/** Starts a match of the given series choice through the loading screen 13, as the toss leaves it. */
	private static CricketMatch startMatch(int choice, int mode) {
		CricketMatch g = Phone.game();
		CricketMatch.competitionType = choice;
		CricketMatch.chosenPlayerTeam = 0;
		CricketMatch.chosenOpponentTeam = 1;
		g.selectTeams();
		CricketMatch.gameMode = (byte) mode;
		CricketMatch.oversPerInnings = 3;
		// betweenSeriesMatches is cleared because, as resumePicksTheScreenFromTheSavedState shows,
		// that flag sends initMatch to the knockout draw (34) or the tournament stage (37) instead
		// of the batting order.
		g.betweenSeriesMatches = false;
		g.isIndoor = 0;
		Phone.open(13);
		assertTrue("loading ends on the batting order", Phone.waitFor(24, 10000));
		return g;
	}

	/** From the batting order (24) through the computer's bowler card (46) onto the play screen. */
	private static void toPlay() {
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("bowler card", Phone.waitFor(46, 3000));
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("play", Phone.waitFor(14, 3000));
	}

	@Test
	public void inMatchMenuSavesUnderANameAndLoadsItBack() {
		CricketMatch g = startMatch(1, 0);
		toPlay();
		// competitionType 1 saves under knockoutSaveName, and a blank name makes the save row open
		// name entry (45) instead of the overwrite prompt (59) that appears once a name is set.
		g.knockoutSaveName = " ";
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue("in-match menu", Phone.waitFor(12, 2000));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("no name yet: name entry", Phone.waitFor(45, 2000));
		// Record 2 is read before and after pressing Fire on the empty buffer, shown as seven
		// dashes, to prove that a blank name writes nothing.
		byte[] before = BaseCanvas.loadRecord(2);
		Phone.press(Phone.FIRE);
		assertEquals("a blank name is refused", 45, CricketMatch.SCREEN);
		assertEquals(" ", g.knockoutSaveName);
		assertEquals("-------", g.inputBuffer.toString());
		assertArrayEquals("nothing saved", before, BaseCanvas.loadRecord(2));
		// multi-tap: 2 = A, 2 2 = B, 9 9 9 9 = Z, then * deletes the Z
		Phone.press(Canvas.KEY_NUM2);
		// The 1300 ms pauses let each multi-tap letter commit, so the next press of the same key
		// starts a new letter instead of cycling the current one.
		Phone.sleep(1300);
		Phone.press(Canvas.KEY_NUM2, 2);
		Phone.sleep(1300);
		Phone.press(Canvas.KEY_NUM9, 4);
		assertEquals("ABZ----", g.inputBuffer.toString());
		Phone.sleep(1300);
		Phone.press(Phone.STAR);
		assertEquals("AB-----", g.inputBuffer.toString());
		// Confirming stores the name padded with spaces to the buffer's seven characters, AB
		// followed by five spaces, and writes record 2.
		Phone.press(Phone.FIRE);
		assertTrue("saved: back to the menu", Phone.waitFor(12, 2000));
		assertEquals("AB     ", g.knockoutSaveName);
		assertNotNull(BaseCanvas.loadRecord(2));

		// Now that a name is set, the same row opens the overwrite prompt (59), and its right soft
		// key declines and returns to the menu.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("named: overwrite prompt", Phone.waitFor(59, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(12, 2000));

		// inningsRuns is changed to 57 after the save, so finding 0 once loading (56) begins shows
		// that the saved value replaced it before play resumes.
		g.inningsRuns = 57;
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.FIRE);
		assertTrue("load screen", Phone.waitFor(57, 2000));
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("loading", Phone.waitFor(56, 2000));
		assertEquals("the saved score is back", 0, g.inningsRuns);
		assertTrue("resumes play", Phone.waitFor(14, 10000));
	}

	@Test
	public void optionsAndStatsFromTheInMatchMenu() {
		CricketMatch g = startMatch(0, 0);
		toPlay();
		// handleEvent(1) arrives while play is idle, and the assert message records that this
		// opens the in-match menu (12).
		g.handleEvent(1);
		assertTrue("showNotify while idle opens the in-match menu", Phone.waitFor(12, 2000));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("options", Phone.waitFor(41, 2000));
		// The first three option rows toggle extraTurn, sound and vibration in that order, each
		// with one Fire after one Down, so each flag must end up the opposite of its value here.
		boolean controls = g.extraTurn, sound = CricketMatch.soundEnabled, vibration = CricketMatch.vibrationEnabled;
		Phone.press(Phone.FIRE);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals(!controls, g.extraTurn);
		assertEquals(!sound, CricketMatch.soundEnabled);
		assertEquals(!vibration, CricketMatch.vibrationEnabled);
		// The fourth row opens stats (50), whose first two rows open the batting card (51) and the
		// bowling figures (52). Right soft backs out one screen at a time to the in-match menu,
		// where Fire resumes play.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("stats", Phone.waitFor(50, 2000));
		Phone.press(Phone.FIRE);
		assertTrue("batting card", Phone.waitFor(51, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(50, 2000));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("bowling figures", Phone.waitFor(52, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(50, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(41, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(12, 2000));
		Phone.press(Phone.FIRE);
		assertTrue("resume", Phone.waitFor(14, 2000));
	}

	@Test
	public void quittingATournamentMatchAndContinuingResumesIt() {
		// competitionType 2 is a tournament, and entering play marks it in progress. The fifth
		// menu row's quit prompt autosaves before the main menu. Fire on screen 35 then continues
		// from slot 3, replacing the 99 written after quitting with the saved 0.
		CricketMatch g = startMatch(2, 0);
		toPlay();
		assertTrue("entering play marks a saved tournament", g.tournamentInProgress);
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(12, 2000));
		Phone.press(Phone.DOWN, 4);
		Phone.press(Phone.FIRE);
		assertTrue("quit prompt", Phone.waitFor(42, 2000));
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("autosaved, main menu", Phone.waitFor(4, 2000));
		g.inningsRuns = 99;
		Phone.open(35);
		Phone.press(Phone.FIRE);
		assertTrue("continue loads slot 3", Phone.waitFor(56, 2000));
		assertEquals(0, g.inningsRuns);
		assertTrue("resumes play", Phone.waitFor(14, 10000));
	}

	@Test
	public void screen17SavesAndGoesBackToPlay() {
		// Key 5 on screen 17 goes back to play and writes slot 1 on the way; reading slot 1
		// directly restores the 42 that was zeroed afterwards.
		CricketMatch g = startMatch(1, 0);
		toPlay();
		g.inningsRuns = 42;
		Phone.open(17);
		Phone.press(Canvas.KEY_NUM5);
		assertTrue(Phone.waitFor(14, 2000));
		g.inningsRuns = 0;
		g.readWriteSlot((byte) 0, (byte) 1);
		assertEquals("slot 1 autosaved", 42, g.inningsRuns);
	}

	@Test
	public void resumePicksTheScreenFromTheSavedState() {
		// Each block sets one saved state and checks the screen initMatch picks. previousBowler -2
		// with balls in the over resumes play. previousBowler equal to the current bowler with no
		// balls opens the next-bowler screen. oversBowled reaching oversPerInnings, or a striker
		// marked out in stat 15, shows the scorecard. Between series matches, competitionType
		// chooses the draw or the stage.
		CricketMatch g = startMatch(1, 0);
		g.handleEvent(4); // pause, so only initMatch moves SCREEN
		try {
			int bowler = CricketMatch.currentBowler;
			g.bowlerStats[bowler][11] = 3;
			CricketMatch.previousBowler = -2;
			g.initMatch();
			assertEquals("mid-over: play", 14, CricketMatch.SCREEN);

			g.bowlerStats[bowler][11] = 0;
			CricketMatch.previousBowler = bowler;
			g.initMatch();
			assertEquals("over closed: next bowler", 26, CricketMatch.SCREEN);

			g.oversBowled = (byte) CricketMatch.oversPerInnings;
			g.initMatch();
			assertEquals("overs done: scorecard", 25, CricketMatch.SCREEN);
			g.oversBowled = 0;

			g.bowlerStats[bowler][11] = 2;
			CricketMatch.previousBowler = -2;
			g.batterStats[g.strikerIndex][15] = 1;
			g.initMatch();
			assertEquals("batsman out: scorecard", 25, CricketMatch.SCREEN);
			g.batterStats[g.strikerIndex][15] = 0;

			g.betweenSeriesMatches = true;
			g.initMatch();
			assertEquals("between knockout matches: the draw", 34, CricketMatch.SCREEN);
			CricketMatch.competitionType = 2;
			g.initMatch();
			assertEquals("between tournament matches: the stage", 37, CricketMatch.SCREEN);
		} finally {
			// The flag is cleared and handleEvent(4) sent again, so the shared game does not carry
			// this test's paused, between-matches state into the next test.
			g.betweenSeriesMatches = false;
			g.handleEvent(4);
		}
	}

	@Test
	public void matchSlotRoundTrip() {
		CricketMatch g = Phone.game();
		Phone.open(4); // a menu, so play does not run on the fields meanwhile
		// The loop writes with secondInnings false and then true, and reads each time with the
		// opposite value set. The read must therefore take secondInnings from slot 2, and it loads
		// the first-innings leaders and score only when that flag is set; otherwise they stay at
		// the zeroes written in between.
		for (int extra = 0; extra < 2; extra++) {
			g.playerTeam = 3;
			g.opponentTeam = 5;
			CricketMatch.gameMode = 1;
			g.inningsRuns = 123;
			CricketMatch.currentBowler = 7;
			CricketMatch.previousBowler = 4;
			g.strikerIndex = 2;
			g.nonStrikerIndex = 6;
			g.wicketsDown = 3;
			g.oversBowled = 2;
			g.drawOrder[7] = 6;
			g.knockoutOpponents[2] = 4;
			g.knockoutRound = 1;
			g.betweenSeriesMatches = true;
			g.bowlerStats[10][12] = 9;
			g.batterStats[10][16] = 33;
			g.playerSquadBatting[14][5] = 77;
			g.opponentSquadBowling[14][5] = 66;
			g.secondInnings = extra == 1;
			g.firstInningsLeaders[6] = 5;
			g.firstInningsScore[0] = 150;
			g.firstInningsScore[1] = 8;
			CricketMatch.oversPerInnings = 10;
			g.extraTurn = true;
			g.bgFrame = 2;
			g.captionTimer = -17;
			// Slot 2 is written while every field above holds a non-default value, so a field the
			// reader skips or misplaces fails its assert.
			g.readWriteSlot((byte) 1, (byte) 2);

			g.playerTeam = g.opponentTeam = 0;
			CricketMatch.gameMode = 0;
			g.inningsRuns = 0;
			CricketMatch.currentBowler = CricketMatch.previousBowler = 0;
			g.strikerIndex = g.nonStrikerIndex = g.wicketsDown = g.oversBowled = g.knockoutRound = 0;
			g.drawOrder[7] = g.knockoutOpponents[2] = 0;
			g.betweenSeriesMatches = false;
			g.bowlerStats[10][12] = g.batterStats[10][16] = g.playerSquadBatting[14][5] = g.opponentSquadBowling[14][5] = 0;
			g.firstInningsLeaders[6] = g.firstInningsScore[0] = g.firstInningsScore[1] = 0;
			CricketMatch.oversPerInnings = 3;
			g.extraTurn = false;
			g.bgFrame = g.captionTimer = 0;
			boolean hadExtra = g.secondInnings;
			g.secondInnings = !hadExtra;
			g.readWriteSlot((byte) 0, (byte) 2);

			assertEquals(3, g.playerTeam);
			assertEquals(5, g.opponentTeam);
			assertEquals(1, CricketMatch.gameMode);
			assertEquals(123, g.inningsRuns);
			assertEquals(7, CricketMatch.currentBowler);
			assertEquals(4, CricketMatch.previousBowler);
			assertEquals(2, g.strikerIndex);
			assertEquals(6, g.nonStrikerIndex);
			assertEquals(3, g.wicketsDown);
			assertEquals(2, g.oversBowled);
			assertEquals(6, g.drawOrder[7]);
			assertEquals(4, g.knockoutOpponents[2]);
			assertEquals(1, g.knockoutRound);
			assertTrue(g.betweenSeriesMatches);
			assertEquals(9, g.bowlerStats[10][12]);
			assertEquals(33, g.batterStats[10][16]);
			assertEquals(77, g.playerSquadBatting[14][5]);
			assertEquals(66, g.opponentSquadBowling[14][5]);
			assertEquals(hadExtra, g.secondInnings);
			assertEquals(hadExtra ? 5 : 0, g.firstInningsLeaders[6]);
			assertEquals(hadExtra ? 150 : 0, g.firstInningsScore[0]);
			assertEquals(hadExtra ? 8 : 0, g.firstInningsScore[1]);
			assertEquals("fields after the optional block stay in step", 10, CricketMatch.oversPerInnings);
			assertTrue(g.extraTurn);
			assertEquals(2, g.bgFrame);
			assertEquals(-17, g.captionTimer);
		}
		g.betweenSeriesMatches = g.secondInnings = false;
	}

	@Test
	public void tournamentSlotRoundTripKeepsEachStageBlock() {
		CricketMatch g = Phone.game();
		Phone.open(4); // a menu, so play does not run on the fields meanwhile
		// Each pass saves stage 0, 1 and then 2 to slot 4. Only that stage's own block comes back:
		// group match index and wins for stage 0, group A qualifiers for stage 1, final teams for
		// stage 2. The groups, group opponents, group B qualifiers, innings runs and captionTimer
		// come back at every stage.
		for (int phase = 0; phase < 3; phase++) {
			g.tournamentStage = phase;
			g.groupMatchIndex = 2;
			g.groupWins = 1;
			g.groupAQualifiers[1] = 6;
			g.finalTeams[1] = 3;
			g.groupATeams[3] = 5;
			g.groupBTeams[3] = 7;
			g.groupOpponents[0][2] = 4;
			g.groupBQualifiers[1] = 2;
			g.inningsRuns = 88;
			g.secondInnings = false;
			g.captionTimer = 9;
			g.saveOrLoadTournament((byte) 1, (byte) 4);

			g.tournamentStage = -1;
			g.groupMatchIndex = 0;
			g.groupWins = g.groupAQualifiers[1] = g.finalTeams[1] = 0;
			g.groupATeams[3] = g.groupBTeams[3] = g.groupOpponents[0][2] = g.groupBQualifiers[1] = 0;
			g.inningsRuns = g.captionTimer = 0;
			g.saveOrLoadTournament((byte) 0, (byte) 4);

			assertEquals(phase, g.tournamentStage);
			assertEquals(phase == 0 ? 2 : 0, g.groupMatchIndex);
			assertEquals(phase == 0 ? 1 : 0, g.groupWins);
			assertEquals(phase == 1 ? 6 : 0, g.groupAQualifiers[1]);
			assertEquals(phase == 2 ? 3 : 0, g.finalTeams[1]);
			assertEquals(5, g.groupATeams[3]);
			assertEquals(7, g.groupBTeams[3]);
			assertEquals(4, g.groupOpponents[0][2]);
			assertEquals(2, g.groupBQualifiers[1]);
			assertEquals(88, g.inningsRuns);
			assertEquals("fields after the stage block stay in step", 9, g.captionTimer);
		}
		// tournamentStage goes back to 0 after the last pass wrote stage 2, so later tests on the
		// shared game start with the group stage.
		g.tournamentStage = 0;
	}
}
