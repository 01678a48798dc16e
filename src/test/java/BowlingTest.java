import static org.junit.Assert.*;

import org.junit.Test;

/** Bowling (screen 14, gameMode 1), the end of an over and the HawkEye review (49). */
public class BowlingTest {
	private static CricketMatch g;

	/** The review engine, which the game keeps in a private field. */
	private static HawkEyeEngine hawkEye() {
		try {
			java.lang.reflect.Field f = CricketMatch.class.getDeclaredField("hawkEye");
			f.setAccessible(true);
			return (HawkEyeEngine) f.get(g);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void next(int screen) {
		Phone.press(Phone.FIRE);
		assertTrue("screen " + screen, Phone.waitFor(screen, 3000));
	}

	/** Main menu -> friendly -> options -> squads -> toss (the human bowls) -> load -> bowler -> 14. */
	private static void bowlFirst() {
		g = Phone.game();
		if (CricketMatch.SCREEN < 4) {
			Phone.waitFor(1, 20000);
			Phone.press(Phone.RIGHT_SOFT);
			Phone.waitFor(3, 3000);
		}
		CricketMatch.menuCursor = 0;
		Phone.open(4);
		Phone.press(Phone.DOWN);
		next(6);
		next(64);
		next(33);
		next(22);
		next(21);
		Phone.press(Phone.FIRE);
		Phone.sleep(300);
		if (CricketMatch.SCREEN == 18) {
			Phone.press(Phone.DOWN); // bowl
			next(48);
		} else {
			g.coinFlip = 1; // the opponent chose to bat
		}
		Phone.press(Phone.FIRE);
		assertTrue("loading", Phone.waitFor(26, 8000));
		assertEquals(1, CricketMatch.gameMode);
		next(46); // bowler card
		next(40); // set the field?
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(14, 3000));
		for (int i = 0; i < 100 && g.actorTable[3][3] != 1; i++) {
			Phone.sleep(50);
		}
		assertEquals("aiming", 1, g.actorTable[3][3]);
	}

	@Test
	public void aimSpeedSpinAndReleaseBowlABallThatIsPlayedAndFielded() {
		g = Phone.game();
		hawkEye().pointCount = 9; // as a match left late in an over leaves it
		bowlFirst();
		int x = g.aimX, y = g.aimY, logged = hawkEye().pointCount;
		assertEquals("a new match's review table starts empty", 0, logged);
		Phone.press(Phone.RIGHT);
		Phone.press('8'); // 8 = down
		assertEquals(x + 7, g.aimX);
		assertEquals(y + 6, g.aimY);
		Phone.press(Phone.FIRE);
		assertEquals("speed meter", 2, g.actorTable[3][3]);
		Phone.press(Phone.FIRE);
		assertEquals("spin/swing meter", 3, g.actorTable[3][3]);
		Phone.press('5');
		assertTrue("run-up", g.actorTable[3][3] >= 4);
		int[] row = hawkEye().matchData[logged];
		assertEquals("HawkEye logs the aim", (x + 7 - 116) * 3, row[0]);
		assertEquals(155 + 112 - (y + 6), row[1]);
		// The AI batsman plays, the fielders return the ball: the next ball or another screen follows.
		boolean over = false;
		for (int i = 0; i < 400 && !over; i++) {
			Phone.sleep(50);
			over = CricketMatch.SCREEN != 14 || g.actorTable[3][3] == 1;
		}
		assertTrue("the ball ends " + g.actorTable[3][3] + "/" + g.actorTable[0][3] + "/" + g.actorTable[2][3] + "/" + g.actorTable[4][3] + " as2 " + g.shownSignal + " b1f " + g.spriteInstances[1][0].getFrame() + " b8f " + g.spriteInstances[8][0].getFrame() + " lock " + g.inputLocked, over);
	}

	/** Where the ball pitches: the point it is pinned to when it bounces. */
	private static int[] pitch() {
		for (int i = 0; i < 400 && !g.isFoul && !g.bouncedOnce; i++) {
			Phone.sleep(10);
		}
		return new int[] { g.batterBaseX, g.batterBaseY };
	}

	@Test
	public void theBallPitchesAtTheAimAndItsReplayPitchesThere() {
		bowlFirst();
		Phone.press(Phone.LEFT, 2);
		Phone.press(Phone.UP);
		int[] aim = { g.aimX, g.aimY };
		Phone.press(Phone.FIRE, 2);
		Phone.press('5');
		assertArrayEquals("the live ball", aim, pitch());
		Phone.open(30); // the end-of-ball clip, which the replay follows
		Phone.press(Phone.FIRE);
		assertTrue("replay", g.autoReplay);
		assertArrayEquals("its replay", aim, pitch());
		Phone.press(Phone.RIGHT_SOFT);
	}

	/** A new bowler of the other type (spin after pace): his first ball starts from his own point, not the last bowler's. */
	@Test
	public void aNewBowlersBallStartsFromHisOwnPoint() {
		bowlFirst();
		int type = CricketMatch.bowlerType == 2 ? 0 : 2;
		CricketMatch.bowlerType = type; // chosen after the last ball was reset
		Phone.press(Phone.FIRE, 2);
		Phone.press('5');
		assertEquals("run-up", 4, g.actorTable[3][3]);
		assertEquals(GameData.BALL_START_POSITIONS[type][0], g.liveBallX);
		assertEquals(GameData.BALL_START_POSITIONS[type][1], g.liveBallY);
	}

	@Test
	public void sixthLegalBallEndsTheOverReviewThenNextBowler() {
		bowlFirst();
		Phone.open(40);
		int bowler = CricketMatch.currentBowler, level = g.oversBowled;
		g.batterStats[g.strikerIndex][15] = 0;
		g.batterStats[g.nonStrikerIndex][15] = 0;
		g.bowlerStats[bowler][11] = 6;
		g.checkOverComplete();
		assertEquals(49, CricketMatch.SCREEN);
		assertEquals(level + 1, g.oversBowled);
		assertEquals(0, g.bowlerStats[bowler][11]);
		assertEquals(1, g.bowlerStats[bowler][12]);
		assertTrue(hawkEye().visible);
		// The review flies the six balls by itself, then the next bowler is chosen.
		assertTrue(Phone.waitFor(26, 16000));
		assertEquals(5, hawkEye().matchIndex);
		Phone.sleep(300);
		next(46);
		assertNotEquals("a new bowler", bowler, g.pitchCursor);
	}

	@Test
	public void wicketWithTheSixthBallEndsTheOverThenTheBattingCard() {
		bowlFirst();
		Phone.open(40);
		int bowler = CricketMatch.currentBowler = 10, level = g.oversBowled;
		g.batterStats[g.strikerIndex][15] = 1;
		g.bowlerStats[bowler][11] = 6;
		g.checkOverComplete();
		assertEquals(49, CricketMatch.SCREEN);
		assertEquals(level + 1, g.oversBowled);
		assertEquals(0, g.bowlerStats[bowler][11]);
		Phone.sleep(300);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(25, CricketMatch.SCREEN);
		g.batterStats[g.strikerIndex][15] = 0;
	}

	/** Screen 49's Back: wicket -> 25 (next batsman), last over -> 25, else 26 (next bowler). */
	@Test
	public void reviewRoutesToTheBattingCardAfterAWicketOrTheLastOver() {
		bowlFirst();
		int[][] cases = { { 1, 0, 25 }, { 0, CricketMatch.oversPerInnings, 25 }, { 0, 0, 26 } };
		for (int i = 0; i < cases.length; i++) {
			Phone.open(40);
			g.batterStats[g.strikerIndex][15] = cases[i][0];
			g.batterStats[g.strikerIndex][17] = 1;
			g.bowlerStats[CricketMatch.currentBowler][11] = 0;
			g.oversBowled = (byte) cases[i][1];
			CricketMatch.SCREEN = 49;
			Phone.sleep(300);
			Phone.press(Phone.RIGHT_SOFT);
			assertEquals("case " + i, cases[i][2], CricketMatch.SCREEN);
		}
		g.batterStats[g.strikerIndex][15] = 0;
		g.oversBowled = 0;
	}

	/** One scored ball through scoreBallRuns, from the stumps (no boundary). */
	private void score(int runs, int legalBefore, boolean noBall) {
		g.bowlerStats[CricketMatch.currentBowler][11] = legalBefore;
		g.ballRuns = (byte) runs;
		g.active = true;
		g.hasPendingSave = false;
		g.ballHit = noBall;
		g.ballOutOfGround = false;
		g.actorTable[3][3] = 0;
		g.cameraX = g.cameraY = 0;
		g.liveBallX = g.centerX - CricketMatch.cameraOffsetX;
		g.liveBallY = g.centerY - CricketMatch.cameraOffsetY;
		g.scoreBallRuns();
	}

	@Test
	public void oddRunsChangeStrikeExceptOnTheLastBallOfTheOver() {
		bowlFirst();
		Phone.open(40);
		byte s = g.strikerIndex, n = g.nonStrikerIndex;
		score(1, 2, false);
		assertEquals(3, g.bowlerStats[CricketMatch.currentBowler][11]);
		assertEquals("single mid-over: ends change", n, g.strikerIndex);
		score(2, 3, false);
		assertEquals("two runs: same ends", n, g.strikerIndex);
		score(1, 5, false);
		assertEquals("single off the sixth ball: the new over starts from the other end", n, g.strikerIndex);
		score(0, 5, false);
		assertEquals("dot off the sixth ball: ends change for the new over", s, g.strikerIndex);
	}

	@Test
	public void noBallIsAnExtraNotALegalBallAndBringsAFreeHit() {
		bowlFirst();
		Phone.open(40);
		int total = g.inningsRuns, extras = g.inningsExtras;
		score(2, 3, true);
		assertEquals("not a legal ball", 3, g.bowlerStats[CricketMatch.currentBowler][11]);
		assertEquals("one extra plus the runs", total + 3, g.inningsRuns);
		assertEquals(extras + 1, g.inningsExtras);
		assertTrue("next ball is a free hit", g.ballMissed);
		score(0, 3, false);
		assertFalse("the free hit is used up", g.ballMissed);
		assertEquals(4, g.bowlerStats[CricketMatch.currentBowler][11]);
	}
}
