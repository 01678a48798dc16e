import static org.junit.Assert.*;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/** In-match menu, options and stats, saving under a name, loading, and resuming a saved match. */
public class SaveLoadTest {

	/** Starts a match of the given series choice through the loading screen 13, as the toss leaves it. */
	private static CricketMatch startMatch(int choice, int mode) {
		CricketMatch g = Phone.game();
		CricketMatch.menuChoice = choice;
		CricketMatch.idleState = 0;
		CricketMatch.activeState = 1;
		g.selectTeams();
		CricketMatch.gameMode = (byte) mode;
		CricketMatch.maxRounds = 3;
		g.finishedScreen = false;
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
		g.knockoutSaveName = " ";
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue("in-match menu", Phone.waitFor(12, 2000));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("no name yet: name entry", Phone.waitFor(45, 2000));
		byte[] before = BaseCanvas.loadRecord(2);
		Phone.press(Phone.FIRE);
		assertEquals("a blank name is refused", 45, CricketMatch.SCREEN);
		assertEquals(" ", g.knockoutSaveName);
		assertEquals("-------", g.inputBuffer.toString());
		assertArrayEquals("nothing saved", before, BaseCanvas.loadRecord(2));
		// multi-tap: 2 = A, 2 2 = B, 9 9 9 9 = Z, then * deletes the Z
		Phone.press(Canvas.KEY_NUM2);
		Phone.sleep(1300);
		Phone.press(Canvas.KEY_NUM2, 2);
		Phone.sleep(1300);
		Phone.press(Canvas.KEY_NUM9, 4);
		assertEquals("ABZ----", g.inputBuffer.toString());
		Phone.sleep(1300);
		Phone.press(Phone.STAR);
		assertEquals("AB-----", g.inputBuffer.toString());
		Phone.press(Phone.FIRE);
		assertTrue("saved: back to the menu", Phone.waitFor(12, 2000));
		assertEquals("AB     ", g.knockoutSaveName);
		assertNotNull(BaseCanvas.loadRecord(2));

		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("named: overwrite prompt", Phone.waitFor(59, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(12, 2000));

		g.ballsPerInnings = 57;
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.FIRE);
		assertTrue("load screen", Phone.waitFor(57, 2000));
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("loading", Phone.waitFor(56, 2000));
		assertEquals("the saved score is back", 0, g.ballsPerInnings);
		assertTrue("resumes play", Phone.waitFor(14, 10000));
	}

	@Test
	public void optionsAndStatsFromTheInMatchMenu() {
		CricketMatch g = startMatch(0, 0);
		toPlay();
		g.handleEvent(1);
		assertTrue("showNotify while idle opens the in-match menu", Phone.waitFor(12, 2000));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("options", Phone.waitFor(41, 2000));
		boolean controls = g.extraTurn, sound = CricketMatch.soundEnabled, vibration = CricketMatch.vibrationEnabled;
		Phone.press(Phone.FIRE);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals(!controls, g.extraTurn);
		assertEquals(!sound, CricketMatch.soundEnabled);
		assertEquals(!vibration, CricketMatch.vibrationEnabled);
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
		g.ballsPerInnings = 99;
		Phone.open(35);
		Phone.press(Phone.FIRE);
		assertTrue("continue loads slot 3", Phone.waitFor(56, 2000));
		assertEquals(0, g.ballsPerInnings);
		assertTrue("resumes play", Phone.waitFor(14, 10000));
	}

	@Test
	public void screen17SavesAndGoesBackToPlay() {
		CricketMatch g = startMatch(1, 0);
		toPlay();
		g.ballsPerInnings = 42;
		Phone.open(17);
		Phone.press(Canvas.KEY_NUM5);
		assertTrue(Phone.waitFor(14, 2000));
		g.ballsPerInnings = 0;
		g.readWriteSlot((byte) 0, (byte) 1);
		assertEquals("slot 1 autosaved", 42, g.ballsPerInnings);
	}

	@Test
	public void resumePicksTheScreenFromTheSavedState() {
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

			g.menuLevel = (byte) CricketMatch.maxRounds;
			g.initMatch();
			assertEquals("overs done: scorecard", 25, CricketMatch.SCREEN);
			g.menuLevel = 0;

			g.bowlerStats[bowler][11] = 2;
			CricketMatch.previousBowler = -2;
			g.batterStats[g.strikerIndex][15] = 1;
			g.initMatch();
			assertEquals("batsman out: scorecard", 25, CricketMatch.SCREEN);
			g.batterStats[g.strikerIndex][15] = 0;

			g.finishedScreen = true;
			g.initMatch();
			assertEquals("between knockout matches: the draw", 34, CricketMatch.SCREEN);
			CricketMatch.menuChoice = 2;
			g.initMatch();
			assertEquals("between tournament matches: the stage", 37, CricketMatch.SCREEN);
		} finally {
			g.finishedScreen = false;
			g.handleEvent(4);
		}
	}

	@Test
	public void matchSlotRoundTrip() {
		CricketMatch g = Phone.game();
		Phone.open(4); // a menu, so play does not run on the fields meanwhile
		for (int extra = 0; extra < 2; extra++) {
			g.bowlerIndexA = 3;
			g.awayTeam = 5;
			CricketMatch.gameMode = 1;
			g.ballsPerInnings = 123;
			CricketMatch.currentBowler = 7;
			CricketMatch.previousBowler = 4;
			g.strikerIndex = 2;
			g.nonStrikerIndex = 6;
			g.bowlerIndex = 3;
			g.menuLevel = 2;
			g.drawOrder[7] = 6;
			g.rankSeeds[2] = 4;
			g.menuStep = 1;
			g.finishedScreen = true;
			g.bowlerStats[10][12] = 9;
			g.batterStats[10][16] = 33;
			g.battingOrder[14][5] = 77;
			g.awayBars[14][5] = 66;
			g.hasExtra = extra == 1;
			g.ballSequence[6] = 5;
			g.ballCounts[0] = 150;
			g.ballCounts[1] = 8;
			CricketMatch.maxRounds = 10;
			g.extraTurn = true;
			g.bgFrame = 2;
			g.cameraOffset = -17;
			g.readWriteSlot((byte) 1, (byte) 2);

			g.bowlerIndexA = g.awayTeam = 0;
			CricketMatch.gameMode = 0;
			g.ballsPerInnings = 0;
			CricketMatch.currentBowler = CricketMatch.previousBowler = 0;
			g.strikerIndex = g.nonStrikerIndex = g.bowlerIndex = g.menuLevel = g.menuStep = 0;
			g.drawOrder[7] = g.rankSeeds[2] = 0;
			g.finishedScreen = false;
			g.bowlerStats[10][12] = g.batterStats[10][16] = g.battingOrder[14][5] = g.awayBars[14][5] = 0;
			g.ballSequence[6] = g.ballCounts[0] = g.ballCounts[1] = 0;
			CricketMatch.maxRounds = 3;
			g.extraTurn = false;
			g.bgFrame = g.cameraOffset = 0;
			boolean hadExtra = g.hasExtra;
			g.hasExtra = !hadExtra;
			g.readWriteSlot((byte) 0, (byte) 2);

			assertEquals(3, g.bowlerIndexA);
			assertEquals(5, g.awayTeam);
			assertEquals(1, CricketMatch.gameMode);
			assertEquals(123, g.ballsPerInnings);
			assertEquals(7, CricketMatch.currentBowler);
			assertEquals(4, CricketMatch.previousBowler);
			assertEquals(2, g.strikerIndex);
			assertEquals(6, g.nonStrikerIndex);
			assertEquals(3, g.bowlerIndex);
			assertEquals(2, g.menuLevel);
			assertEquals(6, g.drawOrder[7]);
			assertEquals(4, g.rankSeeds[2]);
			assertEquals(1, g.menuStep);
			assertTrue(g.finishedScreen);
			assertEquals(9, g.bowlerStats[10][12]);
			assertEquals(33, g.batterStats[10][16]);
			assertEquals(77, g.battingOrder[14][5]);
			assertEquals(66, g.awayBars[14][5]);
			assertEquals(hadExtra, g.hasExtra);
			assertEquals(hadExtra ? 5 : 0, g.ballSequence[6]);
			assertEquals(hadExtra ? 150 : 0, g.ballCounts[0]);
			assertEquals(hadExtra ? 8 : 0, g.ballCounts[1]);
			assertEquals("fields after the optional block stay in step", 10, CricketMatch.maxRounds);
			assertTrue(g.extraTurn);
			assertEquals(2, g.bgFrame);
			assertEquals(-17, g.cameraOffset);
		}
		g.finishedScreen = g.hasExtra = false;
	}

	@Test
	public void tournamentSlotRoundTripKeepsEachStageBlock() {
		CricketMatch g = Phone.game();
		Phone.open(4); // a menu, so play does not run on the fields meanwhile
		for (int phase = 0; phase < 3; phase++) {
			g.batPhase = phase;
			g.defenseMode = 2;
			g.hatTrickCount = 1;
			g.round1Scores[1] = 6;
			g.finalTeams[1] = 3;
			g.fieldAnimX[3] = 5;
			g.bottomSeeds[3] = 7;
			g.groupOrder[0][2] = 4;
			g.round2Scores[1] = 2;
			g.ballsPerInnings = 88;
			g.hasExtra = false;
			g.cameraOffset = 9;
			g.saveOrLoadTournament((byte) 1, (byte) 4);

			g.batPhase = -1;
			g.defenseMode = 0;
			g.hatTrickCount = g.round1Scores[1] = g.finalTeams[1] = 0;
			g.fieldAnimX[3] = g.bottomSeeds[3] = g.groupOrder[0][2] = g.round2Scores[1] = 0;
			g.ballsPerInnings = g.cameraOffset = 0;
			g.saveOrLoadTournament((byte) 0, (byte) 4);

			assertEquals(phase, g.batPhase);
			assertEquals(phase == 0 ? 2 : 0, g.defenseMode);
			assertEquals(phase == 0 ? 1 : 0, g.hatTrickCount);
			assertEquals(phase == 1 ? 6 : 0, g.round1Scores[1]);
			assertEquals(phase == 2 ? 3 : 0, g.finalTeams[1]);
			assertEquals(5, g.fieldAnimX[3]);
			assertEquals(7, g.bottomSeeds[3]);
			assertEquals(4, g.groupOrder[0][2]);
			assertEquals(2, g.round2Scores[1]);
			assertEquals(88, g.ballsPerInnings);
			assertEquals("fields after the stage block stay in step", 9, g.cameraOffset);
		}
		g.batPhase = 0;
	}
}
