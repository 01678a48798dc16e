import static org.junit.Assert.*;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;

/**
 * Batting on screen 14, scoring, extras, dismissals, the end-of-ball clip and replay, and field
 * placement.
 */
public class BattingTest {
	private static CricketMatch g;

	/** A private field of the game, read or written as the game's own code would. */
	private static Object get(String name) {
		try {
			Field f = CricketMatch.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(g);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void set(String name, Object value) {
		try {
			Field f = CricketMatch.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(g, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Training from the main menu to the first ball, the human batting: 4 -> 5 -> 33 -> 22 -> 21 -> toss -> 13 -> 24 -> 46 -> 14. */
	private static void startBatting() {
		g = Phone.game();
		if (CricketMatch.SCREEN < 4) {
			Phone.waitFor(1, 20000);
			Phone.press(Phone.RIGHT_SOFT);
			Phone.waitFor(3, 3000);
			Phone.press(Phone.FIRE);
		}
		CricketMatch.menuCursor = 0;
		Phone.open(4);
		for (int i = 0; i < 12 && CricketMatch.SCREEN != 14; i++) {
			if (CricketMatch.SCREEN == 13) {
				CricketMatch.gameMode = 0; // whatever the toss gave
				assertTrue("loading ends on the batting order", Phone.waitFor(24, 10000));
			}
			Phone.press(Phone.FIRE);
		}
		assertTrue("play screen", Phone.waitFor(14, 3000));
	}

	/** A match on screen, loaded by an earlier test or now. */
	private static void inMatch() {
		g = Phone.game();
		if (g.spriteInstances == null || g.spriteInstances[0] == null || ((Byte) get("phase")).byteValue() != -1) {
			startBatting();
		}
	}

	/** Parks the game on the pause text (15), where no tick touches the match, for rule tests. */
	private static void park() {
		inMatch();
		Phone.open(15);
		CricketMatch.gameMode = 0;
		g.autoReplay = false;
		set("flightState", Byte.valueOf((byte) 0));
		g.pageMode = 0;
	}

	private static boolean waitUntil(int row, int state, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (g.actorTable[row][3] != state && System.currentTimeMillis() < end) {
			Phone.sleep(2);
		}
		return g.actorTable[row][3] == state;
	}

	/** The band judgeTiming gives a swing stopped at ballTimerTick, from the marks it set. */
	private static int band(int tick) {
		int t = 61 + tick;
		int[][] m = GameData.timingMarks;
		return t <= m[2][0] ? 0 : t <= m[1][0] ? 1 : t <= m[1][1] ? 2 : t <= m[2][1] ? 3 : 4;
	}

	@Test
	public void battingWithSimpleControlsStrokeRunAndSendBack() {
		for (int ball = 0; ball < 3; ball++) { // a stroke can still miss the ball: try another
		startBatting();
		g.extraTurn = false;
		assertTrue("ball on its way", waitUntil(2, 2, 8000));
		int x = g.actorTable[2][1];
		boolean left = g.getFielderZone() > 0 && x > GameData.PITCH_GRID[0][0] + 10; // else at the off edge
		for (int i = 0; i < 6 && g.actorTable[2][1] == x && g.actorTable[2][3] == 2; i++) {
			Phone.press(left ? Phone.LEFT : Phone.RIGHT);
		}
		assertTrue("batsman moved across the crease", left ? g.actorTable[2][1] < x : g.actorTable[2][1] > x);
		while (g.ballTimerTick < 50 && g.actorTable[2][3] == 2) {
			Phone.sleep(2);
		}
		Phone.press(Phone.FIRE);
		assertTrue("stroke played", g.actorTable[2][3] >= 4);
		assertEquals("timing graded from the bar", band(g.ballTimerTick), CricketMatch.currentRange);
		assertEquals("its tick kept for the replay", g.ballTimerTick, g.arBallTimerTick);
		if (waitUntil(2, 8, 2000)) {
			break;
		}
		}
		assertEquals("ball met", 8, g.actorTable[2][3]);
		Phone.press(Phone.FIRE);
		assertEquals("striker runs", 5, g.actorTable[2][3]);
		assertEquals("non-striker runs", 5, g.actorTable[6][3]);
		Phone.press('0');
		assertTrue("sent back", g.actorTable[2][3] == 11 || g.actorTable[2][3] == 12);
		assertTrue(g.actorTable[6][3] == 11 || g.actorTable[6][3] == 12);
		assertTrue("back in the crease", waitUntil(2, 7, 2000));
		assertEquals("no run", 0, g.ballRuns);
		long end = System.currentTimeMillis() + 20000;
		while (CricketMatch.SCREEN != 25 && CricketMatch.SCREEN != 49 && g.actorTable[2][3] > 1 && System.currentTimeMillis() < end) {
			if (CricketMatch.SCREEN == 30) {
				Phone.press(Phone.FIRE);
			}
			Phone.sleep(50);
		}
		assertTrue("ball over: next ball, over or batsman", g.actorTable[2][3] <= 1 || CricketMatch.SCREEN == 25 || CricketMatch.SCREEN == 49);
	}

	/** Advanced controls, a short ball: the pull (the drive if it is outside off) is a digit that meets it, and a run follows. */
	@Test
	public void advancedStrokeOnAShortBallMeetsItAndRuns() {
		startBatting();
		g.extraTurn = true;
		assertTrue("ball on its way", waitUntil(2, 2, 15000));
		g.aimX = g.batterBaseX = g.homeCursorX; // the ball pitches on the middle stump's line,
		g.aimY = g.batterBaseY = GameData.PITCH_GRID[0][1] + 2 * 18 + 10; // in row 2: short
		while (g.ballTimerTick < 52 && g.actorTable[2][3] == 2) {
			Phone.sleep(2);
		}
		int row = CricketMatch.targetRow; // as the ball left it: the digit's stroke reads it
		g.updateTargetZone();
		int col = CricketMatch.targetCol;
		CricketMatch.targetRow = row;
		Phone.press('0' + (g.batterStats[g.strikerIndex][2] == 1 ? (col == 2 ? 9 : 4) : (col == 0 ? 7 : 6)));
		assertEquals("well timed", 2, CricketMatch.currentRange);
		assertTrue("stroke " + CricketMatch.currentShot + " meets the ball", waitUntil(3, 6, 2000));
		assertTrue(waitUntil(2, 8, 2000));
		Phone.press(Phone.FIRE);
		assertTrue("run completed", waitUntil(2, 7, 4000));
		assertEquals("a run off the bat", 1, g.ballRuns);
		g.extraTurn = false;
	}

	@Test
	public void advancedStrokeGoesWhereItNames() {
		// keypad as the field, batsman at the top: 9 on drive, 8 straight, 6 pull/square, 7 cover, 4 cut
		int[] keys = { 9, 8, 6, 7, 4 };
		int shot = 0;
		for (int ball = 0; ball < 4; ball++) { // a well-timed stroke can still miss the ball: try another
		startBatting();
		g.extraTurn = true;
		assertTrue("ball on its way", waitUntil(2, 2, 15000));
		while (g.ballTimerTick < 50 && g.actorTable[2][3] == 2) {
			Phone.sleep(2);
		}
		int key = 0;
		for (int i = 0; i < keys.length && key == 0; i++) {
			int stroke = keys[i] == 9 ? 6 : keys[i] == 8 ? 7 : keys[i] == 4 ? 3 : keys[i] == 7 ? (CricketMatch.targetRow == 2 ? 5 : 4)
					: (CricketMatch.targetRow == 2 ? 9 : 8);
			if (g.isTargetAllowed(stroke)) {
				key = keys[i];
			}
		}
		assertTrue("a stroke fits the ball", key != 0);
		Phone.press('0' + key);
		shot = CricketMatch.currentShot;
		assertTrue("stroke played", g.actorTable[2][3] >= 4);
		if (waitUntil(3, 6, 2000) || g.actorTable[3][3] == 14) {
			break;
		}
		}
		assertTrue("ball struck", g.actorTable[3][3] == 6 || g.actorTable[3][3] == 14);
		int angle = GameData.SHOT_ANGLES[shot][g.batterStats[g.strikerIndex][2] == 0 ? 4 : 5];
		int x0 = g.liveBallX, y0 = g.liveBallY;
		Phone.sleep(300);
		double rad = Math.toRadians(angle);
		double dx = g.liveBallX - x0, dy = g.liveBallY - y0;
		assertTrue("ball moves", dx != 0 || dy != 0);
		assertTrue("ball goes the way stroke " + shot + " names (" + angle + ")", dx * Math.cos(rad) - dy * Math.sin(rad) > 0.8 * Math.hypot(dx, dy));
		g.extraTurn = false;
	}

	@Test
	public void fieldPlacementPresetsThenPlay() {
		inMatch();
		set("fieldPreset", Byte.valueOf((byte) 0));
		Phone.open(40);
		Phone.press(Phone.LEFT_SOFT);
		assertEquals("set the field", 39, CricketMatch.SCREEN);
		Phone.press(Phone.UP);
		assertEquals("first preset stays", (byte) 0, get("fieldPreset"));
		Phone.press(Phone.DOWN, 2);
		assertEquals((byte) 2, get("fieldPreset"));
		Phone.press(Phone.FIRE);
		assertEquals("play on with that field", 14, CricketMatch.SCREEN);
		Phone.open(40);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals("keep the field", 14, CricketMatch.SCREEN);
		set("fieldPreset", Byte.valueOf((byte) 0));
	}

	@Test
	public void endOfBallClipThenReplayUnlessRunOut() {
		park();
		int wickets = g.wicketsDown;
		g.batterStats[g.strikerIndex][15] = 1;
		g.batterStats[g.strikerIndex][17] = 4;
		g.bowlerStats[CricketMatch.currentBowler][11] = 2;
		g.shownSignal = 8; // third umpire: run out
		Phone.open(30);
		assertEquals("out on review counts a wicket", wickets + 1, g.wicketsDown);
		Phone.press(Phone.FIRE);
		assertTrue("no replay of a run out: next batsman", Phone.waitFor(25, 2000));
		assertFalse(g.autoReplay);
		park();
		g.batterStats[g.strikerIndex][15] = 1;
		g.batterStats[g.strikerIndex][17] = 1;
		g.batterStats[g.nonStrikerIndex][17] = 0;
		g.shownSignal = 2; // caught
		g.arCursorX = g.homeCursorX; // the aim the replay repeats, as a live ball records it
		g.arCursorY = g.homeCursorY;
		Phone.open(30);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(14, 2000));
		assertTrue("a catch is replayed", g.autoReplay);
		Phone.press(Phone.RIGHT_SOFT);
		assertFalse("back skips the replay", g.autoReplay);
		assertEquals("then the next batsman", 25, CricketMatch.SCREEN);
	}

	/** Prepares one legal ball of the given runs, the ball far inside the boundary. */
	private void ball(int runs, int ballOfOver) {
		g.ballRuns = (byte) runs;
		g.ballHit = false;
		g.hasPendingSave = false;
		g.active = true;
		g.ballOutOfGround = false;
		g.carryDistance = 0;
		g.actorTable[3][3] = 7;
		g.liveBallX = g.centerX - g.cameraOffsetX;
		g.liveBallY = g.centerY - g.cameraOffsetY;
		g.cameraX = 0;
		g.cameraY = 0;
		g.bowlerStats[CricketMatch.currentBowler][11] = ballOfOver - 1;
	}

	@Test
	public void runsBoundariesAndStrikeRotation() {
		park();
		g.strikerIndex = 0;
		g.nonStrikerIndex = 1;
		g.batterStats[0][12] = 0;
		g.inningsRuns = 0;
		ball(1, 3);
		g.scoreBallRuns();
		assertEquals(1, g.batterStats[0][12]);
		assertEquals(1, g.inningsRuns);
		assertEquals("a single changes ends", 1, g.strikerIndex);
		assertEquals("legal ball counted", 3, g.bowlerStats[CricketMatch.currentBowler][11]);
		ball(2, 6);
		g.scoreBallRuns();
		assertEquals("two off the last ball: the other batsman faces the next over", 0, g.strikerIndex);
		ball(1, 6);
		g.scoreBallRuns();
		assertEquals("a single off the last ball keeps him", 0, g.strikerIndex);
		int foursHit = g.batterStats[0][13], sixes = g.batterStats[0][14];
		ball(0, 2);
		g.ballOutOfGround = true; // bounced before the rope
		g.ballBounce = true;
		g.scoreBallRuns();
		assertEquals(4 + 4, g.inningsRuns);
		assertEquals(foursHit + 1, g.batterStats[0][13]);
		ball(0, 3);
		g.ballOutOfGround = true;
		g.ballBounce = true;
		g.carryDistance = g.groundWidth; // was still in the air past the rope
		g.scoreBallRuns();
		assertEquals(8 + 6, g.inningsRuns);
		assertEquals(sixes + 1, g.batterStats[0][14]);
		assertEquals("boundaries keep the strike", 0, g.strikerIndex);
	}

	/** A four, then a six off a no-ball, off the boards: signal, clip 30, replay skipped, the runs scored once. */
	@Test
	public void boundaryOffTheBoardsIsSignalledClippedAndScoredOnce() {
		for (int six = 0; six < 2; six++) {
			dismissalSetUp();
			g.gameOver = false;
			ball(0, 3);
			g.ballHit = six == 1;
			int runs = g.batterStats[0][12], count = g.batterStats[0][13 + six], extras = g.inningsExtras;
			g.actorTable[3][3] = 16; // at the boards, come to rest
			g.ballStats[6] = 0;
			g.liveBallX += (g.groundWidth >> 1) + 10;
			g.ballBounce = true;
			g.carryDistance = six * g.groundWidth;
			g.actorTable[4][3] = 2; // the bowler row as the release left it
			g.updateState();
			assertEquals("umpire: " + (six == 0 ? "four" : "six"), 3 + six, g.shownSignal);
			g.spriteInstances[1][0].setAnimation(6); // the cue the umpire roll may pick
			Phone.open(14);
			while (CricketMatch.SCREEN == 14) {
				assertNotEquals("the ball stays dead", 5, g.actorTable[3][3]);
				Phone.sleep(5);
			}
			assertEquals("clip", 30, CricketMatch.SCREEN);
			Phone.press(Phone.FIRE);
			assertTrue("replayed", g.autoReplay);
			Phone.press(Phone.RIGHT_SOFT);
			assertFalse(g.autoReplay);
			assertEquals(runs + 4 + 2 * six, g.batterStats[0][12]);
			assertEquals(count + 1, g.batterStats[0][13 + six]);
			assertEquals("a legal ball, or a no-ball", 3 - six, g.bowlerStats[CricketMatch.currentBowler][11]);
			assertEquals("its extra once", extras + six, g.inningsExtras);
		}
	}

	/** A boundary off the over's last ball: the replay runs to the boards, then the over ends, its bowler kept. */
	@Test
	public void replayOfALastBallBoundaryEndsTheOver() {
		dismissalSetUp();
		g.gameOver = false;
		ball(0, 6);
		int bowler = CricketMatch.currentBowler, overs = g.bowlerStats[bowler][12], level = g.oversBowled;
		g.actorTable[3][3] = 16;
		g.ballStats[6] = 0;
		g.liveBallX += (g.groundWidth >> 1) + 10;
		g.ballBounce = true;
		g.actorTable[4][3] = 2;
		g.updateState();
		g.spriteInstances[1][0].setAnimation(6);
		Phone.open(14);
		assertTrue("clip", Phone.waitFor(30, 5000));
		g.actorTable[2][4] = 3; // the striker's wait, part-counted by a replay skipped at once
		Phone.press(Phone.FIRE);
		assertTrue("replayed", g.autoReplay);
		for (int i = 0; i < 200 && g.actorTable[3][3] == 0; i++) {
			Phone.sleep(5);
		}
		Phone.open(15);
		assertEquals("replayed with the batsman who faced it", 0, g.strikerIndex);
		assertEquals("the ball counted at the clip", 6, g.bowlerStats[bowler][11]);
		g.actorTable[3][3] = 16; // the replayed ball comes to rest at the boards
		g.ballStats[6] = 0;
		g.actorTable[2][3] = 7;
		g.updateState();
		assertFalse(g.autoReplay);
		assertEquals("over review", 49, CricketMatch.SCREEN);
		assertEquals(bowler, CricketMatch.currentBowler);
		assertEquals(0, g.bowlerStats[bowler][11]);
		assertEquals(overs + 1, g.bowlerStats[bowler][12]);
		assertEquals(level + 1, g.oversBowled);
		assertEquals("the other batsman faces the next over", 1, g.strikerIndex);
	}

	/** Perfectly timed strokes to the rope: a cut that strides over the boards in one frame, a glance down to the right. */
	@Test
	public void hardStrokesToTheRopeEndWithTheClipAndFourRunsOnce() {
		int[] shots = { 3, 19 }; // 185 and 315 degrees
		for (int k = 0; k < shots.length; k++) {
			dismissalSetUp();
			g.gameOver = false;
			ball(0, 3); // from the middle of the ground
			int runs = g.batterStats[0][12], foursHit = g.batterStats[0][13];
			CricketMatch.currentShot = shots[k];
			CricketMatch.currentRange = 2;
			g.ballStats[0] = 34; // the hardest stroke's stride
			g.ballBounce = true;
			if (k == 0) {
				g.liveBallX = g.centerX - (g.groundWidth >> 1) + 8 - g.cameraOffsetX; // a stride inside the rope
			}
			g.actorTable[3][3] = 6;
			g.actorTable[4][3] = 3; // the bowler past his release
			Phone.open(14);
			assertTrue("clip", Phone.waitFor(30, 15000));
			Phone.press(Phone.FIRE);
			Phone.press(Phone.RIGHT_SOFT);
			assertFalse(g.autoReplay);
			assertEquals("shot " + shots[k], runs + 4, g.batterStats[0][12]);
			assertEquals(foursHit + 1, g.batterStats[0][13]);
		}
	}

	@Test
	public void widesAndNoBallsAreExtrasNotLegalBalls() {
		park();
		g.inningsRuns = 0;
		g.inningsExtras = 0;
		g.strikerIndex = 0;
		g.nonStrikerIndex = 1;
		ball(0, 4);
		g.hasPendingSave = true; // wide
		g.scoreBallRuns();
		assertEquals("one extra", 1, g.inningsExtras);
		assertEquals(1, g.inningsRuns);
		assertEquals("not a legal ball", 3, g.bowlerStats[CricketMatch.currentBowler][11]);
		assertFalse(g.ballMissed);
		ball(1, 4);
		g.ballHit = true; // no-ball, a single run off it
		g.scoreBallRuns();
		assertEquals(2, g.inningsExtras);
		assertEquals(3, g.inningsRuns);
		assertEquals(3, g.bowlerStats[CricketMatch.currentBowler][11]);
		assertEquals("runs off a no-ball still change ends", 1, g.strikerIndex);
		assertTrue("next ball is a free hit", g.ballMissed);
	}

	/** A ball past its bounce, heading far outside off, that the keeper takes: a wide. */
	private void wideSetUp() {
		dismissalSetUp();
		g.gameOver = false;
		g.wideCalled = false;
		g.bowlerStats[CricketMatch.currentBowler][11] = 2;
		g.actorTable[2][3] = 2;
		g.actorTable[4][3] = 2;
		g.actorTable[3][3] = 5; // past the bounce, heading far outside off
		g.isFoul = true; // pace
		g.bouncedOnce = true; // spin
		g.gutterTargetX = 0;
		g.liveBallY = 100;
		CricketMatch.currentRange = -1;
		g.actorTable[0][3] = 2; // the keeper takes it
		g.keeperAction = GameData.KEEPER_ACTIONS[2];
		g.spriteInstances[8][0].setAnimation(g.keeperAction);
		g.shownSignal = 0;
	}

	@Test
	public void wideIsSignalledCountedAsAnExtraAndTheNextBallStarts() {
		// a wide's replay signals it again but charges the bowler nothing more
		wideSetUp();
		int[] bowler = (int[]) g.bowlerStats[CricketMatch.currentBowler].clone();
		g.autoReplay = true;
		g.updateState();
		g.autoReplay = false;
		assertEquals("replay: wide", 1, g.shownSignal);
		assertEquals("wides", bowler[14], g.bowlerStats[CricketMatch.currentBowler][14]);
		assertEquals(bowler[3], g.bowlerStats[CricketMatch.currentBowler][3]);
		wideSetUp();
		int extras = g.inningsExtras;
		g.updateState();
		assertEquals("umpire: wide", 1, g.shownSignal);
		assertEquals(bowler[14] + 1, g.bowlerStats[CricketMatch.currentBowler][14]);
		Phone.open(14);
		for (int i = 0; i < 500 && g.actorTable[3][3] > 1; i++) {
			Phone.sleep(10);
		}
		assertTrue("next ball", g.actorTable[3][3] <= 1);
		assertEquals("one extra", extras + 1, g.inningsExtras);
		assertEquals("not a legal ball", 2, g.bowlerStats[CricketMatch.currentBowler][11]);
	}

	/** A live dismissal locks input until its replay ends; the prepared ones below have no replay. */
	@After
	public void unlock() {
		if (g != null) {
			g.inputLocked = false;
			g.umpireSignal = g.shownSignal = 0;
		}
	}

	/** Fresh batsmen at the crease and the ball row in a state with no behaviour. */
	private void dismissalSetUp() {
		park();
		g.strikerIndex = 0;
		g.nonStrikerIndex = 1;
		for (int i = 0; i < 2; i++) {
			g.batterStats[i][15] = 0;
			g.batterStats[i][17] = 0;
			g.batterStats[i][2] = 0;
		}
		g.ballHit = false;
		g.ballMissed = false;
		g.actorTable[0][3] = 0;
		g.actorTable[1][3] = 0;
		g.actorTable[2][3] = 7;
		g.actorTable[3][3] = 11;
		g.actorTable[6][3] = 7;
		g.actorTable[2][1] = 124;
		g.actorTable[2][2] = 120;
		g.cameraX = 0;
		g.cameraY = 0;
		CricketMatch.cameraOffsetX = g.centerX - 120; // the view on the pitch, as each ball starts
		CricketMatch.cameraOffsetY = g.centerY - 160;
		g.arCursorX = g.homeCursorX; // the aim a replay repeats, as a live ball records it
		g.arCursorY = g.homeCursorY;
	}

	/** The keeper takes the throw and reaches the frame that breaks the wicket, batsmen in the given state. */
	private static void keeperBreaksTheWicket(int batsmenState) {
		g.gameOver = true;
		g.actorTable[2][3] = batsmenState;
		g.actorTable[6][3] = batsmenState;
		g.ballRuns = 0;
		g.actorTable[0][3] = 3;
		g.keeperAction = GameData.KEEPER_ACTIONS[7];
		g.spriteInstances[8][0].setAnimation(g.keeperAction);
		while (g.spriteInstances[8][0].getFrame() != GameData.KEEPER_RUNOUT_FRAME[g.keeperAction]) {
			g.spriteInstances[8][0].advance(1000);
		}
		g.updateState();
	}

	@Test
	public void runOutGivesTheBatsmanRunningToTheDangerEnd() {
		dismissalSetUp();
		int wickets = g.wicketsDown;
		keeperBreaksTheWicket(5); // both running
		assertEquals(wickets + 1, g.wicketsDown);
		assertEquals("non-striker run out", 4, g.batterStats[1][17]);
		assertEquals(1, g.batterStats[1][15]);
		assertEquals(0, g.batterStats[0][15]);
		// the same run out in a replay counts nothing
		dismissalSetUp();
		g.autoReplay = true;
		keeperBreaksTheWicket(5);
		g.autoReplay = false;
		assertEquals(wickets + 1, g.wicketsDown);
		assertEquals(0, g.batterStats[1][15]);
	}

	@Test
	public void stumpingGoesToTheThirdUmpireWithoutAReplay() {
		dismissalSetUp();
		int wickets = g.wicketsDown;
		g.actorTable[4][3] = 2; // the ball bowled: the bowler's row plays the appeal
		keeperBreaksTheWicket(6); // striker out of his ground
		assertTrue(g.isStumped);
		Phone.open(14);
		assertTrue("third umpire clip", Phone.waitFor(30, 5000));
		for (int i = 0; i < 100 && CricketMatch.lastScreen != 30; i++) {
			Phone.sleep(20); // the clip's set-up gives the decision
		}
		assertEquals(8, g.shownSignal);
		boolean out = g.batterStats[0][15] == 1 || g.batterStats[1][15] == 1;
		assertEquals(wickets + (out ? 1 : 0), g.wicketsDown);
		Phone.press(Phone.FIRE);
		assertFalse("no replay", g.autoReplay);
		assertTrue(out ? Phone.waitFor(25, 2000) : Phone.waitFor(14, 2000));
	}

	@Test
	public void keeperCatchOffTheEdge() {
		dismissalSetUp();
		int wickets = g.wicketsDown;
		g.actorTable[0][3] = 2;
		g.actorTable[3][3] = 14; // caught off the bat
		g.ballOutOfGround = false;
		g.carryDistance = 0;
		g.liveBallX = g.centerX - g.cameraOffsetX;
		g.liveBallY = g.centerY - g.cameraOffsetY;
		g.keeperAction = GameData.KEEPER_ACTIONS[2];
		g.spriteInstances[8][0].setAnimation(g.keeperAction);
		while (g.spriteInstances[8][0].getFrame() < GameData.KEEPER_CATCH_FRAME[g.keeperAction]) {
			g.spriteInstances[8][0].advance(1000);
		}
		g.updateState();
		assertEquals(wickets + 1, g.wicketsDown);
		assertEquals("caught", 1, g.batterStats[0][17]);
		assertEquals(1, g.batterStats[0][15]);
		assertEquals(3, g.actorTable[0][3]);
	}

	/** A drive edged at the bat (caught, ball state 14) flies fine to the keeper, who holds it. */
	@Test
	public void edgedDriveCarriesToTheKeeperAndIsCaught() {
		dismissalSetUp();
		int wickets = g.wicketsDown;
		CricketMatch.bowlerType = 0;
		CricketMatch.currentShot = 4;
		CricketMatch.currentRange = 1; // an early nick
		g.actorTable[0][3] = 1;
		g.actorTable[3][3] = 14;
		g.ballStats[3] = 12;
		g.liveBallX = 124;
		g.liveBallY = 110;
		g.ballOutOfGround = false;
		Phone.open(14);
		for (int i = 0; i < 250 && g.wicketsDown == wickets; i++) {
			Phone.sleep(20);
		}
		Phone.open(15);
		assertEquals(wickets + 1, g.wicketsDown);
		assertEquals("caught", 1, g.batterStats[0][17]);
	}

	/** A fielder's catch, replayed: the fielder holds it again, and the wicket is not counted twice. */
	@Test
	public void fieldersCatchIsHeldAgainInItsReplayAndCountedOnce() {
		dismissalSetUp();
		int wickets = g.wicketsDown;
		g.catchState = 3; // as the live catch left it
		replayedBallMeetsAFielderHigh();
		assertEquals("caught again", 9, g.actorTable[3][3]);
		assertEquals("umpire: out", 2, g.shownSignal);
		assertEquals(wickets, g.wicketsDown);
	}

	/** A catch off a no-ball or free hit (not out) leaves no catch for a later ball's replay: a ball that flew over the fielder live flies over him again. */
	@Test
	public void aCatchNotGivenOutLeavesNoneForALaterBallsReplay() {
		dismissalSetUp();
		g.bowlerStats[CricketMatch.currentBowler][11] = 2; // mid-over
		g.catchState = 3; // as a free hit's catch left it
		g.resetForNextBall2(); // that ball ends
		dismissalSetUp();
		replayedBallMeetsAFielderHigh();
		assertEquals("not caught", 11, g.actorTable[3][3]);
	}

	/** In a replay, the ball meets a fielder at the pitch centre 90 high: too high for a live catch, not for one a replay repeats. */
	private void replayedBallMeetsAFielderHigh() {
		g.autoReplay = true;
		g.liveBallX = g.centerX - g.cameraOffsetX;
		g.liveBallY = g.centerY - g.cameraOffsetY;
		CricketMatch.targetRow = 0;
		g.aimIndex = 0;
		g.swingHistory[0][0] = -90;
		int[] box = new int[5];
		g.fielderSprites[0].getCollisionBox(box, 0);
		g.fielderTable[0][0] = (g.centerX - box[0] - box[2] / 2) << 12;
		g.fielderTable[0][1] = (g.centerY - box[1] - box[3] / 2) << 12;
		g.fielderTable[0][2] = 1; // chasing
		g.updateBallPosition(); // where the last frame left the ball
		g.updateFielders();
		g.autoReplay = false;
	}

	/** On a struck ball's first frame its chasers run for it, wherever the last ball ended (here out at the boards). */
	@Test
	public void struckBallsChasersRunForItFromItsFirstFrame() {
		dismissalSetUp();
		g.liveBallX = g.centerX - g.cameraOffsetX; // struck at the pitch centre
		g.liveBallY = g.centerY - g.cameraOffsetY;
		CricketMatch.currentShot = 0;
		CricketMatch.currentRange = 2;
		g.ballStats[0] = 20;
		g.actorTable[3][3] = 6;
		g.actorTable[4][3] = 3;
		g.fieldingTicks = 0;
		for (int i = 0; i < 9; i++) {
			g.fielderTable[i][2] = 0;
		}
		g.ballX = g.ballShiftX + 5000; // the fielding view as the last ball left it
		g.updateState();
		int chasing = 0;
		for (int i = 0; i < 9; i++) {
			chasing += g.fielderTable[i][2] == 1 ? 1 : 0;
		}
		assertTrue("chasing", chasing > 0);
	}

	/**
	 * Throws back to the keeper, who stands back for pace: from where one was gathered in play
	 * (662, -466), and from farther out, where a step that drifts off its heading passes him by.
	 * Each reaches him and the ball ends.
	 */
	@Test
	public void fieldersThrowReachesTheKeeperAndTheBallEnds() {
		int[][] gathered = { { 662, -466 }, { 962, -547 } };
		for (int[] at : gathered) {
			dismissalSetUp();
			CricketMatch.bowlerType = 1;
			g.fieldPositions[1] = new int[] { 116, 60, 124 };
			g.bowlerStats[CricketMatch.currentBowler][11] = 2;
			g.actorTable[0][3] = 1; // the keeper waits
			g.actorTable[3][3] = 9; // gathered
			g.ballOutOfGround = false;
			g.liveBallX = at[0];
			g.liveBallY = at[1];
			g.fielderTable[0][0] = (CricketMatch.cameraOffsetX + at[0]) << 12;
			g.fielderTable[0][1] = (CricketMatch.cameraOffsetY + at[1]) << 12;
			g.fielderTable[0][2] = 3; // throwing
			g.throwStarted = false;
			g.fielderSprites[0].setAnimation(g.fielderTable[0][4]);
			while (g.fielderSprites[0].getFrame() != 3) {
				g.fielderSprites[0].advance(1000);
			}
			g.updateFielders();
			assertEquals("thrown", 10, g.actorTable[3][3]);
			Phone.open(14);
			long end = System.currentTimeMillis() + 8000;
			while (g.actorTable[3][3] > 1 && System.currentTimeMillis() < end) {
				Phone.sleep(5);
			}
			assertTrue("the next ball after a throw from " + at[0] + "," + at[1], g.actorTable[3][3] <= 1);
		}
	}

	/** A ball the keeper was already taking, struck after all and run to the boards: a four, not held up by the keeper. */
	@Test
	public void ballStruckPastTheKeepersTakeRunsToTheBoards() {
		dismissalSetUp();
		g.actorTable[0][3] = 2; // the keeper is taking
		g.keeperAction = GameData.KEEPER_ACTIONS[2];
		g.spriteInstances[8][0].setAnimation(g.keeperAction);
		g.spriteInstances[8][0].advance(1000);
		g.actorTable[3][3] = 16; // at the boards
		g.ballStats[6] = 0;
		g.ballBounce = true; // along the ground
		g.carryDistance = 0;
		g.liveBallX = 1600;
		g.liveBallY = 64;
		g.updateState();
		assertEquals("a boundary", 17, g.actorTable[3][3]);
		assertEquals("four", 3, g.shownSignal);
	}

	/** A pace ball past its bounce, no stroke played, reaches the stumps. */
	private static void unplayedBallOntoTheStumps() {
		CricketMatch.currentRange = -1;
		CricketMatch.targetRow = 0;
		g.isFoul = true;
		g.liveBallX = (g.gutterLeft + g.gutterRight) / 2;
		g.liveBallY = g.gutterTop - 10;
		g.actorTable[3][3] = 5;
		g.pacerBowl();
	}

	@Test
	public void bowledWhenAnUnplayedBallHitsTheStumps() {
		dismissalSetUp();
		int wickets = g.wicketsDown;
		unplayedBallOntoTheStumps();
		assertEquals(wickets + 1, g.wicketsDown);
		assertEquals("bowled", 2, g.batterStats[0][17]);
		assertEquals("umpire: out", 2, g.shownSignal);
		assertEquals(7, g.actorTable[3][3]);
	}

	/** A free hit (the ball after a no-ball) that is missed and hits the stumps: not out, a legal ball, play goes on. */
	@Test
	public void freeHitOntoTheStumpsIsALegalBallAndNotOut() {
		dismissalSetUp();
		int wickets = g.wicketsDown;
		g.bowlerStats[CricketMatch.currentBowler][11] = 2;
		g.ballMissed = true;
		g.active = true;
		g.ballSpeedIndex = 0; // a slower ball: the stumps go straight down
		unplayedBallOntoTheStumps();
		assertEquals("stumps down", 1, g.actorTable[1][3]);
		assertEquals("no signal", 0, g.shownSignal);
		Phone.open(14);
		assertTrue("the ball ends", waitUntil(1, 0, 5000));
		assertEquals(wickets, g.wicketsDown);
		assertEquals(0, g.batterStats[0][15]);
		assertEquals("a legal ball", 3, g.bowlerStats[CricketMatch.currentBowler][11]);
		assertFalse("the free hit is used up", g.ballMissed);
	}

	/** A lofted stroke met by the bat, then its clip: the replay flies it as it was played (lofted, its curve). */
	@Test
	public void replayFliesTheStrokeAsItWasPlayed() {
		dismissalSetUp();
		CricketMatch.currentShot = 0;
		g.spriteInstances[0][0].setAnimation(0);
		g.actorTable[2][3] = 4; // at the stroke's hit frame
		CricketMatch.currentRange = 2;
		CricketMatch.activeBowler = 1; // lofted, as the stroke's choice left it
		g.curveAmount = 2;
		g.directionalStroke = false;
		g.liveBallX = 124;
		g.liveBallY = 120;
		g.updateState();
		assertEquals("met", 8, g.actorTable[2][3]);
		g.shownSignal = 3; // it went for four
		g.bowlerStats[CricketMatch.currentBowler][11] = 2;
		Phone.open(30);
		Phone.press(Phone.FIRE);
		assertTrue("replay", g.autoReplay);
		assertEquals("lofted again", 1, CricketMatch.activeBowler);
		assertEquals(2, g.curveAmount);
		Phone.press(Phone.RIGHT_SOFT);
	}

	/** A replay plays the stroke on the tick it was played (not its band's first), and none for a ball left alone. */
	@Test
	public void replayPlaysTheStrokeOnItsTickAndNoneForABallLeftAlone() {
		startBatting();
		g.arCurrentRange = 2; // as an earlier ball's stroke left it
		assertTrue("ball on its way", waitUntil(2, 2, 8000));
		Phone.sleep(200);
		assertEquals("left alone so far", -1, g.arCurrentRange);
		dismissalSetUp();
		g.autoReplay = true; // its replay, the ball on its way
		g.actorTable[2][3] = 2;
		CricketMatch.currentShot = 0;
		g.arBatsmanStroke = 0;
		CricketMatch.currentRange = 2; // an earlier ball's grade
		g.ballTimerTick = 0; // stopped before the outermost early mark
		g.judgeTiming();
		assertEquals("very early", 0, CricketMatch.currentRange);
		int tick = 0;
		while (band(tick) != 2) {
			tick++;
		}
		g.arBallTimerTick = tick + 1; // played on the band's second tick
		g.batsmanOut2 = false;
		g.ballTimerTick = tick + 1;
		g.updateState();
		assertEquals("left alone: no stroke", 2, g.actorTable[2][3]);
		g.arCurrentRange = 2;
		g.batsmanOut2 = false;
		g.ballTimerTick = tick;
		g.updateState();
		assertEquals("band 2, not the tick yet", 2, g.actorTable[2][3]);
		g.ballTimerTick = tick + 1;
		g.updateState();
		assertEquals("swung", 4, g.actorTable[2][3]);
		g.autoReplay = false;
	}

	/** A ball struck along the ground slows on the same frames in its replay as it did live. */
	@Test
	public void replayedBallSlowsAsItsLiveBallDid() {
		dismissalSetUp();
		g.bowlerStats[CricketMatch.currentBowler][11] = 2; // mid-over
		g.animFrameCounter = 13; // as an earlier ball's flight left it
		String live = strikeAndFly(false);
		assertEquals("its replay", live, strikeAndFly(true));
		g.autoReplay = false;
	}

	/** The path of a ball struck along the ground, 60 steps from the reset that starts each ball. */
	private String strikeAndFly(boolean replay) {
		g.autoReplay = replay;
		g.resetForNextBall2();
		CricketMatch.currentShot = 0;
		CricketMatch.activeBowler = 0;
		g.ballStats[0] = 34;
		g.actorTable[3][3] = 6;
		String path = "";
		for (int i = 0; i < 60; i++) {
			g.stepBall(0);
			path += g.liveBallX + "," + g.liveBallY + " ";
		}
		return path;
	}

	/** A frame the phone was slow over steps the animations (fielders, batsmen, keeper) as far as any other, as in the ball's replay. */
	@Test
	public void aSlowFrameStepsTheAnimationsAsFarAsAnyOther() {
		park();
		int frame = ((Integer) get("frameTime")).intValue();
		synchronized (g) { // the game's next tick waits for the canvas
			Phone.sleep(300);
			g.startPlay();
			assertEquals(frame, ((Integer) get("frameTime")).intValue());
		}
	}

	/** The ball's mark on the batsman: ten at once take the ten slots, none overwritten. */
	@Test
	public void tenPitchMarksTakeTenSlots() {
		park();
		synchronized (g) {
			g.initPitchAnimTable();
			for (int i = 0; i < 10; i++) {
				g.queueAnim(1, 0, 100 + i, 50, 0, 0, 0);
			}
			assertEquals("the first mark stays", 100, g.pitchAnimTable[0][2]);
			assertEquals(109, g.pitchAnimTable[9][2]);
			g.initPitchAnimTable();
		}
	}

	/** A missed ball that hits the pad in line. */
	private void lbwSetUp() {
		dismissalSetUp();
		CricketMatch.currentShot = 0;
		g.spriteInstances[0][0].setAnimation(0);
		g.actorTable[2][3] = 4; // swung and missed: very early
		CricketMatch.currentRange = 0;
		g.ballFlags[1] = 30;
		CricketMatch.targetCol = 1;
		CricketMatch.targetRow = 0;
		g.ballSpin = 1;
		g.ballSpeed = 2;
		int[] box = new int[5];
		g.spriteInstances[0][0].getCollisionBox(box, 0);
		g.liveBallX = 124 + box[0] + box[2] / 2;
		g.liveBallY = 120 + box[1] + box[3] / 2;
	}

	@Test
	public void lbwWhenAMissedBallHitsThePadInLine() {
		lbwSetUp();
		int wickets = g.wicketsDown, form = g.bowlerStats[CricketMatch.currentBowler][3];
		g.updateState();
		assertEquals(wickets + 1, g.wicketsDown);
		assertEquals("lbw", 3, g.batterStats[0][17]);
		assertEquals(12, g.actorTable[3][3]);
		assertEquals(form + 3, g.bowlerStats[CricketMatch.currentBowler][3]);
		// its replay gives it again and counts nothing more
		lbwSetUp();
		g.autoReplay = true;
		g.updateState();
		g.autoReplay = false;
		assertEquals("replay: lbw", 12, g.actorTable[3][3]);
		assertEquals(wickets + 1, g.wicketsDown);
		assertEquals(form + 3, g.bowlerStats[CricketMatch.currentBowler][3]);
		// the same ball hit by the bat (timed in the middle) is not out
		dismissalSetUp();
		CricketMatch.currentShot = 0;
		g.spriteInstances[0][0].setAnimation(0);
		g.actorTable[2][3] = 4;
		CricketMatch.currentRange = 2;
		g.updateState();
		assertEquals(0, g.batterStats[0][17]);
	}
}
