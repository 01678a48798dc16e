import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import org.junit.Test;

public class HawkEyeEngineTest {
	// Draws nothing: MicroEmulator's own Graphics needs a running device behind it.
	private static final Graphics NO_DRAW = new Graphics() {
		public void setColor(int c) {
		}

		public void fillRect(int x, int y, int w, int h) {
		}

		public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		}

		public void drawLine(int x1, int y1, int x2, int y2) {
		}

		public void fillArc(int x, int y, int w, int h, int start, int arc) {
		}
	};

	@Test
	public void reviewShowsEachBallOfTheOverAndEnds() {
		HawkEyeEngine e = new HawkEyeEngine();
		for (int ball = 0; ball < 6; ball++) {
			// As populateHawkEyeParameters at release: aim point and spin, then the count.
			int[] row = e.matchData[e.pointCount];
			row[0] = (120 + 7 * ball - 116) * 3;
			row[1] = 155 + (112 - 136);
			row[3] = ball - 3;
			e.pointCount++;
			// As scoreBallRuns and updatePower after the ball: runs, speed, wicket flag.
			e.matchData[e.pointCount - 1][5] = ball;
			e.matchData[e.pointCount - 1][6] = 120 + ball;
			e.matchData[ball][7] = ball == 5 ? 1 : 0;
		}
		// As resetHawkEye at the end of the over.
		e.visible = true;
		e.pointCount = 0;
		e.init();
		assertFalse(e.initialized);
		int shown = 0;
		for (int frame = 0; !e.done && frame < 1000; frame++) {
			if (e.matchIndex == shown) {
				shown++;
			}
			e.paint(NO_DRAW);
		}
		assertTrue(e.done);
		assertEquals(6, shown);
		assertEquals(5, e.matchIndex);
		assertEquals(1, e.matchData[e.matchIndex][7]);
		// Once screen 49 has taken done, the ended review stays ended.
		e.done = false;
		e.paint(NO_DRAW);
		assertFalse(e.done);
		// Back flags a reset: the next paint starts from the first ball again.
		e.resetPending = true;
		e.paint(NO_DRAW);
		assertEquals(0, e.matchIndex);
		assertTrue(e.animating);
	}
}
