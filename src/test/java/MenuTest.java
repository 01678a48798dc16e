/*
 * Drives the shared running game through its menus with real key presses through Phone, then
 * checks the screen number each key leads to and the fields the choice sets. All tests use the one
 * game that Phone.game starts, so each test sets SCREEN itself with Phone.open or menu() instead
 * of relying on where an earlier test left it. The settings tests round-trip readWriteSettings,
 * writing with 1 and reading with 0. The last write in settingsRecordRoundTrip leaves no
 * tournament marked in progress and a blank tournament name.
 */
import static org.junit.Assert.*;
import org.junit.Test;

/** Main menu, play menu, text pages, settings and records, exit dialogs and pause. */
public class MenuTest {
	/**
	 * Every test that begins on the main menu comes through here, so the game is on screen 4
	 * whatever screen the previous test left it on.
	 */
	private static CricketMatch menu() {
		CricketMatch game = Phone.game();
		Phone.open(4);
		return game;
	}

	@Test
	public void mainMenuLeadsToEachPageAndPlayMenuSetsTheMode() {
		CricketMatch game = menu();
		// With the cursor where opening screen 4 leaves it, Fire starts training (screen 5), which
		// the asserts pin to competition type 0, three overs and two different randomly picked
		// teams.
		Phone.press(Phone.FIRE);
		assertTrue("training", Phone.waitFor(5, 2000));
		assertEquals(0, game.competitionType);
		assertTrue(game.isTrainingMode);
		assertEquals(3, game.oversPerInnings);
		assertTrue("two different random teams", game.chosenPlayerTeam != game.chosenOpponentTeam);
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue("training back to menu", Phone.waitFor(4, 2000));
		// Up from the top row wraps round to the last row, whose left soft key opens the exit
		// dialog (11); the right soft key there declines and returns to the menu.
		Phone.press(Phone.UP);
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("up wraps to exit", Phone.waitFor(11, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(4, 2000));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("play menu", Phone.waitFor(6, 2000));
		assertFalse(game.isTrainingMode);
		// Row i of the play menu opens screens[i] and sets competitionType to choices[i], so row 0
		// gives 64 and type 0, row 1 gives 35 and type 2, and row 2 gives 31 and type 1; the loop
		// reopens screen 6 each time and counts its Down presses from the top row.
		int[] screens = { 64, 35, 31 };
		int[] choices = { 0, 2, 1 };
		for (int i = 0; i < 3; i++) {
			Phone.open(6);
			Phone.press(Phone.DOWN, i);
			Phone.press(Phone.LEFT_SOFT);
			assertTrue("play row " + i, Phone.waitFor(screens[i], 2000));
			assertEquals(choices[i], game.competitionType);
		}
		Phone.open(6);
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue("play menu back", Phone.waitFor(4, 2000));
	}

	@Test
	public void textPagesScrollAndGoBack() {
		CricketMatch game = menu();
		// rows[i] is the main-menu row that opens text page pages[i]; two Down presses must move
		// menuCursor on pages 7 and 9 but leave it at 0 on page 10, the one page that does not
		// scroll.
		int[] rows = { 2, 4, 5 };
		int[] pages = { 7, 10, 9 };
		for (int i = 0; i < 3; i++) {
			Phone.open(4);
			Phone.press(Phone.DOWN, rows[i]);
			Phone.press(Phone.FIRE);
			assertTrue("page " + pages[i], Phone.waitFor(pages[i], 2000));
			Phone.press(Phone.DOWN, 2);
			assertEquals("only the long pages scroll: " + pages[i], pages[i] != 10, game.menuCursor > 0);
			// Five Up presses from at most two rows down prove that menuCursor stops at 0 instead
			// of going negative or wrapping.
			Phone.press(Phone.UP, 5);
			assertEquals("clamped at the top", 0, game.menuCursor);
			Phone.press(Phone.RIGHT_SOFT);
			assertTrue(Phone.waitFor(4, 2000));
		}
	}

	@Test
	public void settingsToggleAndRecordsShowTheSavedCounters() {
		CricketMatch game = menu();
		Phone.press(Phone.DOWN, 3);
		Phone.press(Phone.FIRE);
		assertTrue("settings", Phone.waitFor(8, 2000));
		// The starting sound flag is read rather than assumed, because the shared game keeps it
		// from earlier tests.
		boolean sound = CricketMatch.soundEnabled;
		Phone.press(Phone.FIRE);
		assertEquals(!sound, CricketMatch.soundEnabled);
		Phone.press(Phone.DOWN);
		// Vibration is forced off first, so the two left soft presses show a toggle on and then
		// off whatever its value was before.
		CricketMatch.vibrationEnabled = false;
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("vibration on", CricketMatch.vibrationEnabled);
		Phone.press(Phone.LEFT_SOFT);
		assertFalse(CricketMatch.vibrationEnabled);
		// The known counters are written and then zeroed in memory, so the records screen can only
		// show them again by reading the saved record back.
		game.playCount = 7;
		game.foursHit = 12;
		game.sixesHit = 3;
		game.wicketsTaken = 5;
		game.readWriteSettings((byte) 1);
		game.playCount = game.foursHit = game.sixesHit = game.wicketsTaken = 0;
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("records", Phone.waitFor(53, 2000));
		assertEquals("records reloads record 5", 7, game.playCount);
		assertEquals(12, game.foursHit);
		assertEquals(3, game.sixesHit);
		assertEquals(5, game.wicketsTaken);
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue("records back to settings", Phone.waitFor(8, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue("settings back to menu", Phone.waitFor(4, 2000));
	}

	@Test
	public void settingsRecordRoundTrip() {
		CricketMatch game = Phone.game();
		game.tournamentInProgress = true;
		game.knockoutInProgress = false;
		game.tournamentSaveName = "ANNA";
		game.knockoutSaveName = null;
		game.foursHit = 21;
		game.sixesHit = 4;
		game.wicketsTaken = 9;
		game.playCount = 2;
		game.readWriteSettings((byte) 1);
		assertEquals("a missing name is stored as a space", " ", game.knockoutSaveName);
		game.tournamentInProgress = false;
		game.knockoutInProgress = true;
		game.tournamentSaveName = game.knockoutSaveName = "X";
		game.foursHit = game.sixesHit = game.wicketsTaken = game.playCount = -1;
		game.readWriteSettings((byte) 0);
		assertTrue(game.tournamentInProgress);
		assertFalse(game.knockoutInProgress);
		assertEquals("ANNA", game.tournamentSaveName);
		assertEquals(" ", game.knockoutSaveName);
		assertEquals(21, game.foursHit);
		assertEquals(4, game.sixesHit);
		assertEquals(9, game.wicketsTaken);
		assertEquals(2, game.playCount);
		game.tournamentInProgress = false;
		game.tournamentSaveName = " ";
		game.readWriteSettings((byte) 1);
	}

	@Test
	public void boundariesCountInRecordsOnlyWhileBatting() {
		CricketMatch game = Phone.game();
		game.foursHit = game.sixesHit = 0;
		for (int mode = 0; mode < 2; mode++) {
			game.gameMode = (byte) mode;
			game.carryDistance = 0;
			hitBoundary(game);
			game.carryDistance = (game.groundWidth >> 1) + 1;
			hitBoundary(game);
		}
		assertEquals("one four while batting", 1, game.foursHit);
		assertEquals("one six while batting", 1, game.sixesHit);
		game.foursHit = game.sixesHit = -1;
		game.readWriteSettings((byte) 0);
		assertEquals("saved at once", 1, game.foursHit);
		assertEquals(1, game.sixesHit);
	}

	/** A ball over the rope after bouncing (so carryDistance decides four or six), mid-over. */
	private static void hitBoundary(CricketMatch game) {
		// Bowler 0 with one ball already in the over (stat 11) keeps the over going, and the flags
		// put a bounced ball out of the ground with no pending save, so scoreBallRuns scores it as
		// a boundary.
		game.currentBowler = 0;
		game.bowlerStats[0][11] = 1;
		game.active = true;
		game.ballHit = game.hasPendingSave = false;
		game.ballOutOfGround = true;
		game.ballBounce = true;
		game.cameraX = 0;
		game.scoreBallRuns();
	}

	@Test
	public void quitDialogsFromTheFriendlyMatchMenu() {
		// On the friendly match menu (12), the third row opens the quit-to-menu prompt (42) and
		// the fourth opens the exit-game prompt (43). In both cases the right soft key returns to
		// 12, and the Down counts that follow are counted from the top row.
		CricketMatch game = Phone.game();
		game.competitionType = 0;
		Phone.open(12);
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.FIRE);
		assertTrue("quit to menu asks", Phone.waitFor(42, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue("no: back to the match menu", Phone.waitFor(12, 2000));
		Phone.press(Phone.DOWN, 3);
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("exit game asks", Phone.waitFor(43, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(12, 2000));
		Phone.press(Phone.DOWN, 2);
		Phone.press(Phone.LEFT_SOFT);
		assertTrue(Phone.waitFor(42, 2000));
		// playCount is set just before confirming, so reading 31 back after zeroing it shows that
		// quitting wrote the settings record.
		game.playCount = 31;
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("yes: main menu", Phone.waitFor(4, 2000));
		game.playCount = 0;
		game.readWriteSettings((byte) 0);
		assertEquals("settings saved on quitting", 31, game.playCount);
	}

	@Test
	public void pauseShowsItsScreenAndAKeyReturnsWithoutActing() {
		// handleEvent(4) pauses to screen 15, which stays there. The key that leaves pause only
		// resumes: Fire does not reach the settings screen's sound toggle, and the pause state
		// reads 0 afterwards.
		CricketMatch game = menu();
		Phone.open(8);
		boolean sound = CricketMatch.soundEnabled;
		game.handleEvent(4);
		assertEquals(15, CricketMatch.SCREEN);
		Phone.sleep(200);
		assertEquals("stays paused", 15, CricketMatch.SCREEN);
		Phone.press(Phone.FIRE);
		assertTrue("back to settings", Phone.waitFor(8, 2000));
		Phone.sleep(200);
		assertEquals("the resuming key does not toggle sound", sound, CricketMatch.soundEnabled);
		assertEquals(0, game.getPauseState());
	}
}
