/*
 * Drives the game's setup screens through the Phone harness: each test opens a screen number,
 * presses keys, waits for the next screen and then checks the CricketMatch fields that the step
 * changed. The squads helper builds a friendly with both squads copied in, and tossAndLoad carries
 * on from those squads through the toss and the loading screen. Most tests start from these
 * helpers. Some tests set fields they changed, such as isTrainingMode, wicketsDown or the screen,
 * back before returning.
 */
import static org.junit.Assert.*;
import org.junit.Test;

/** Team choice, match options, team sheet, toss and load, picking batsmen and bowlers. */
public class SetupTest {
	/**
	 * The character code of '5', pressed as a key to pick up and put down rows on the team sheet,
	 * the bench and the batting order.
	 */
	static final int FIVE = '5';

	/** Friendly squads for teams a (player) and b, as screen 64 would leave them. */
	static CricketMatch squads(int a, int b) {
		CricketMatch g = Phone.game();
		g.competitionType = 0;
		g.isTrainingMode = false;
		g.chosenPlayerTeam = a;
		g.chosenOpponentTeam = b;
		g.selectTeams();
		return g;
	}

	/** From the toss screen 29 with the coin forced, through loading screen 13 to its end. */
	static CricketMatch tossAndLoad(int coin) {
		// wicketsDown is cleared because the batting order screen limits its cursor by it, as
		// battingOrderCursorStaysBelowTheOutBatsmen shows.
		CricketMatch g = squads(0, 1);
		g.wicketsDown = 0;
		Phone.open(29);
		// The coin is forced after the toss screen opens, so gameMode follows it: 0 leads to the
		// batting order screen 24 and 1 to the bowler list 26.
		g.coinFlip = coin;
		Phone.press(Phone.FIRE);
		assertEquals(coin, g.gameMode);
		assertTrue("loading screen ends", Phone.waitFor(coin == 0 ? 24 : 26, 15000));
		return g;
	}

	@Test
	public void friendlyTeamChoiceLeadsToOptions() {
		CricketMatch g = squads(0, 1);
		Phone.open(4);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(6, 2000));
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(64, 2000));
		Phone.press(Phone.DOWN); // own team 0 -> 1 is the opponent's, so 2
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.UP); // opponent 1 -> 0
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(33, 2000));
		// Team 2's squad starts at table row 2 * 15 = 30, so its first batsman comes from
		// battingData[30].
		assertEquals(2, g.playerTeam);
		assertEquals(0, g.opponentTeam);
		assertEquals(GameData.battingData[30][0], g.playerSquadBatting[0][0]);
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue("back to the play menu", Phone.waitFor(6, 2000));
	}

	@Test
	public void trainingRollsTwoDifferentTeamsAndHidesOvers() {
		CricketMatch g = squads(3, 3);
		g.isTrainingMode = true;
		Phone.open(5);
		// In training, opening screen 5 rolls an opponent that differs from the player's team 3,
		// even though both were chosen as 3.
		assertTrue(g.chosenOpponentTeam != 3);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(33, 2000));
		assertEquals(3, g.playerTeam);
		Phone.press(Phone.RIGHT); // row 0 is controls, not overs
		assertTrue(g.extraTurn);
		// Overs keep their value because RIGHT on row 0 toggled the controls instead.
		assertEquals(3, g.oversPerInnings);
		Phone.press(Phone.UP); // rows 0..2 wrap
		assertEquals(2, g.menuCursor);
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(5, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(Phone.waitFor(4, 2000));
		// Backing out to screen 4 puts the chosen teams back to 0 and 1.
		assertEquals(0, g.chosenPlayerTeam);
		assertEquals(1, g.chosenOpponentTeam);
		g.isTrainingMode = false;
	}

	@Test
	public void matchOptionsSetOversControlsLevelGround() {
		CricketMatch g = squads(4, 5);
		Phone.open(33);
		Phone.press(Phone.RIGHT);
		assertEquals(5, g.oversPerInnings);
		Phone.press(Phone.LEFT, 2); // 5 -> 3 -> wraps to 20
		assertEquals(20, g.oversPerInnings);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.RIGHT);
		assertTrue("advanced controls", g.extraTurn);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.RIGHT);
		// Row 2 sets the ball and row 3 sets the ground, where LEFT gives 2.
		assertEquals(1, g.ballIndex);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT);
		assertEquals(2, g.bgFrame);
		// With four rows, DOWN from row 3 wraps to row 0.
		Phone.press(Phone.DOWN);
		assertEquals(0, g.menuCursor);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(22, 2000));
		assertEquals("each bowler may bowl up to the overs", 20, g.currentFilter);
		for (int i = 0; i < 15; i++) {
			// Team 4's squad fills groupTeams from table rows 4 * 15 = 60 to 74.
			assertEquals(GameData.battingData[60 + i][0], g.groupTeams[i]);
		}
	}

	@Test
	public void teamSheetSubstituteSwapsIntoTheOrder() {
		CricketMatch g = squads(0, 1);
		Phone.open(22);
		int row1 = g.playerSquadBatting[1][0], row12 = g.playerSquadBatting[12][0], field12 = g.playerSquadBowling[12][0];
		Phone.press(Phone.STAR);
		assertTrue("bench", Phone.waitFor(23, 2000));
		// loadSpeed then holds 12, the squad row of the chosen substitute, and placingSubstitute
		// waits for a target row on the sheet.
		Phone.press(Phone.DOWN);
		Phone.press(FIVE);
		assertTrue(Phone.waitFor(22, 2000));
		assertTrue(g.placingSubstitute);
		assertEquals(12, g.loadSpeed);
		Phone.press(Phone.DOWN);
		// Putting the substitute down on row 1 swaps batting rows 1 and 12 and copies the bowling
		// entry from row 12 into row 1.
		Phone.press(FIVE);
		assertFalse(g.placingSubstitute);
		assertEquals(row12, g.playerSquadBatting[1][0]);
		assertEquals(row1, g.playerSquadBatting[12][0]);
		assertEquals(field12, g.playerSquadBowling[1][0]);
		Phone.press(Phone.FIRE);
		assertTrue("opponent's sheet", Phone.waitFor(21, 2000));
	}

	@Test
	public void lockedRowsRefuseASwapAndBackCancels() {
		CricketMatch g = squads(0, 1); // team 0: row 0 captain (col4 2), row 5 keeper (col4 1)
		Phone.open(22);
		Phone.press(Phone.STAR);
		assertTrue(Phone.waitFor(23, 2000));
		Phone.press(FIVE);
		assertTrue(Phone.waitFor(22, 2000));
		int[] before = new int[15];
		for (int i = 0; i < 15; i++) {
			before[i] = g.playerSquadBatting[i][0];
		}
		Phone.press(FIVE); // captain's row
		Phone.press(Phone.DOWN, 5);
		Phone.press(FIVE); // keeper's row
		// FIRE does not leave the sheet while a substitute is being placed.
		Phone.press(Phone.FIRE);
		assertTrue("still placing", g.placingSubstitute);
		assertEquals(22, CricketMatch.SCREEN);
		// The right soft key cancels placing and leaves every row as it was.
		Phone.press(Phone.RIGHT_SOFT);
		assertFalse(g.placingSubstitute);
		for (int i = 0; i < 15; i++) {
			assertEquals(before[i], g.playerSquadBatting[i][0]);
		}
	}

	@Test
	public void selectTeamsCopiesBothSquadsFromTheTables() {
		CricketMatch g = squads(3, 6);
		assertEquals(3, g.playerTeam);
		assertEquals(6, g.opponentTeam);
		for (int i = 0; i < 15; i++) {
			for (int j = 0; j < GameData.battingData[i].length; j++) {
				assertEquals(GameData.battingData[45 + i][j], g.playerSquadBatting[i][j]);
				assertEquals(GameData.battingData[90 + i][j], g.opponentSquadBatting[i][j]);
			}
			for (int j = 0; j < GameData.playerInfo[i].length; j++) {
				assertEquals(GameData.playerInfo[45 + i][j], g.playerSquadBowling[i][j]);
				assertEquals(GameData.playerInfo[90 + i][j], g.opponentSquadBowling[i][j]);
			}
		}
	}

	@Test
	public void tossThenLoadingOpensBattingOrderOrBowlerPick() {
		CricketMatch g = squads(2, 3);
		int plays = g.playCount;
		Phone.open(21);
		Phone.press(Phone.FIRE);
		// FIRE on the opponent's sheet leads either to the bat-or-bowl choice 18 or to the toss
		// 29. From 18, a choice leads to 48, and one more FIRE starts loading.
		assertTrue(CricketMatch.SCREEN == 18 || CricketMatch.SCREEN == 29);
		if (CricketMatch.SCREEN == 18) {
			Phone.press(Phone.FIRE);
			assertTrue(Phone.waitFor(48, 2000));
		}
		Phone.press(Phone.FIRE);
		assertTrue("loading screen ends", Phone.waitFor(g.gameMode == 0 ? 24 : 26, 15000));
		assertEquals(plays + 1, g.playCount);
		// Finishing the load adds one to playCount and sets frameTimer back to 0.
		assertEquals(0, g.frameTimer);
	}

	@Test
	public void tossWinnerChoosesBatOrBowl() {
		CricketMatch g = squads(0, 1);
		Phone.open(18);
		// DOWN then UP comes back to row 0, which is bat: gameMode 0 and playerBatsFirst 1. Row 1,
		// which is bowl, gives the reverse.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(48, 2000));
		assertEquals(0, g.gameMode);
		assertEquals(1, g.playerBatsFirst);
		Phone.open(18);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(48, 2000));
		assertEquals(1, g.gameMode);
		assertEquals(0, g.playerBatsFirst);
	}

	@Test
	public void batsmenOrderedThenAiBowlerOpensTheMatch() {
		CricketMatch g = tossAndLoad(0); // opponent elected to bowl
		int first = g.playerSquadBatting[0][0], second = g.playerSquadBatting[1][0];
		// FIVE picks up row 0 onto the clipboard, and dropping it on row 1 swaps the two batsmen.
		Phone.press(FIVE);
		assertTrue(g.clipboardFull);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE); // ignored while carrying
		assertEquals(24, CricketMatch.SCREEN);
		Phone.press(FIVE);
		assertEquals(second, g.playerSquadBatting[0][0]);
		assertEquals(first, g.playerSquadBatting[1][0]);
		Phone.press(Phone.FIRE);
		assertTrue("AI bowler card", Phone.waitFor(46, 3000));
		int b = g.currentBowler;
		// The AI's bowler is recorded in excludedIndex. It never has keeper flag 1 in column 4,
		// and it has not reached the overs limit in column 12.
		assertEquals(b, g.excludedIndex);
		assertTrue(g.bowlerStats[b][4] != 1 && g.bowlerStats[b][12] != g.currentFilter);
		Phone.press(Phone.FIRE);
		assertTrue("match screen", Phone.waitFor(14, 3000));
	}

	@Test
	public void battingOrderCursorStaysBelowTheOutBatsmen() {
		CricketMatch g = squads(0, 1);
		g.wicketsDown = 3;
		Phone.open(24);
		// At three down the cursor starts at row 4, and UP cannot move it above that row.
		assertEquals(4, g.menuCursor);
		Phone.press(Phone.UP);
		assertEquals(4, g.menuCursor);
		g.wicketsDown = 9;
		Phone.press(FIVE);
		assertFalse("no pick-up at nine down", g.clipboardFull);
		g.wicketsDown = 0;
		Phone.open(4);
	}

	@Test
	public void playerPicksBowlerFromTheCard() {
		CricketMatch g = tossAndLoad(1); // opponent elected to bat
		Phone.press(Phone.DOWN);
		// pitchQueue holds the bowler indices in list order, so row 1 is pitchQueue[1].
		int pick = g.pitchQueue[1];
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(46, 2000));
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue("back to the list", Phone.waitFor(26, 2000));
		// After backing out, DOWN lands on pitchQueue[1] again, since that bowler is the one
		// confirmed.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.waitFor(46, 2000));
		Phone.press(Phone.FIRE);
		assertTrue("set field?", Phone.waitFor(40, 2000));
		assertEquals(pick, g.currentBowler);
		assertEquals(pick, g.excludedIndex);
	}

	@Test
	public void bowlerListLeavesOutLastBowlerKeeperAndFilter() {
		CricketMatch g = squads(0, 1);
		for (int i = 0; i < 11; i++) {
			// Columns 4 and 12 are cleared for all eleven players. Then three are barred: index 2
			// as the last bowler, 4 by the keeper flag and 7 by reaching currentFilter.
			g.bowlerStats[i][4] = 0;
			g.bowlerStats[i][12] = 0;
		}
		g.excludedIndex = 2;
		g.bowlerStats[4][4] = 1;
		g.bowlerStats[7][12] = g.currentFilter;
		g.lastPitchId = -1;
		g.collectSelectable();
		// 11 - 3 = 8 bowlers remain, so the last filled slot is 7.
		assertEquals(7, g.lastPitchId);
		int[] want = { 0, 1, 3, 5, 6, 8, 9, 10 };
		for (int i = 0; i < want.length; i++) {
			assertEquals(want[i], g.pitchQueue[i]);
		}
		// none barred (a first over, no keeper flag in the side): all eleven are offered
		g.excludedIndex = -1;
		g.bowlerStats[4][4] = 0;
		g.bowlerStats[7][12] = 0;
		g.lastPitchId = -1;
		g.collectSelectable();
		// With nothing barred, slots 0 to 10 hold all eleven, and the last one holds bowler 10.
		assertEquals(10, g.pitchQueue[g.lastPitchId]);
	}
}
