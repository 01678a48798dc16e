import javax.microedition.lcdui.Graphics;

/**
 * HawkEye review of the last over (screen 49). CricketMatch logs one matchData row per ball:
 * column 0 the aim point across the pitch, 1 its distance from the bowler's crease (the bounce),
 * 3 the spin, 5 runs, 6 speed, 7 a wicket flag. pointCount is the number of rows logged: a
 * live wide takes one back so the ball bowled again reuses the row, and resetHawkEye clears it at
 * the end of the over, when the review shows the over's six rows.
 * paint draws the pitch end-on from behind the batsman's stumps and flies each ball of the over in
 * turn along its tracked path: release over the far stumps, bounce at the aim point, then drift by
 * the spin up to the batsman's crease. It holds each finished path a moment and sets done after
 * the last ball.
 */
public class HawkEyeEngine {
	// Balls per review (one per button on screen 49); frames of flight and of hold for each ball.
	private static final int BALLS = 6, FLIGHT = 16, HOLD = 24;
	// Pitch units: crease to crease, release height, stump height and half-width, pitch
	// half-width, sideways drift per unit of spin.
	private static final int LENGTH = 200, RELEASE = 80, STUMP_H = 28, STUMP_W = 12, PITCH_W = 100, SPIN = 4;
	// Projection: eye distance behind the batsman's crease, focal length, horizon and eye height.
	private static final int EYE = 133, FOCAL = 111, HORIZON = 50, EYE_H = 300;

	public int[][] matchData = new int[10][8];
	public int pointCount;
	// Row shown now, and the row the next review starts from.
	public int matchIndex, reviewIndex;
	// initialized: screen 49's one-time setup ran; done: the review ended (screen 49 clears it);
	// finished: the review ended, kept until init; animating: a ball is in flight;
	// showingResult: a finished path is being held; resetPending: restart on the next paint;
	// visible and paused: paint draws only while visible and steps only while not paused.
	// keepTrack, retainIndex, zoomed and closing are CricketMatch's: it sets or reads them.
	public boolean initialized, done, finished, animating, showingResult, resetPending, visible, paused,
			keepTrack, retainIndex, zoomed, closing;
	private int tick;

	/**
	 * Starts the review again from row reviewIndex; screen 49 then redoes its one-time setup.
	 */
	public void init() {
		matchIndex = reviewIndex;
		tick = 0;
		initialized = done = finished = showingResult = resetPending = false;
		animating = true;
	}

	/**
	 * Draws the pitch, the bounce spots of the balls already shown and the path of ball matchIndex
	 * up to where it has flown, then advances the review by one frame.
	 */
	public void paint(Graphics g) {
		if (resetPending) {
			init();
		}
		if (!visible) {
			return;
		}
		g.setColor(0x2E7D32);
		g.fillRect(0, 0, 240, 320);
		int nl = sx(-PITCH_W, LENGTH), nr = sx(PITCH_W, LENGTH), ny = sy(0, LENGTH);
		int fl = sx(-PITCH_W, 0), fr = sx(PITCH_W, 0), fy = sy(0, 0);
		g.setColor(0xC8B070);
		g.fillTriangle(nl, ny, nr, ny, fr, fy);
		g.fillTriangle(nl, ny, fr, fy, fl, fy);
		g.setColor(0xFFFFFF);
		g.drawLine(nl, ny, nr, ny);
		g.drawLine(fl, fy, fr, fy);
		stumps(g, 0);
		g.setColor(0x808080);
		for (int i = reviewIndex; i < matchIndex; i++) {
			int b = bounce(matchData[i]);
			g.fillRect(sx(matchData[i][0], b) - 1, sy(0, b) - 1, 3, 3);
		}
		int[] row = matchData[matchIndex];
		int reach = animating ? tick * LENGTH / FLIGHT : LENGTH;
		// Stumps turn red when the path ends inside them.
		int end = across(row, LENGTH);
		g.setColor(end >= -STUMP_W && end <= STUMP_W && height(row, LENGTH) <= STUMP_H ? 0xFF2020 : 0xFFFFFF);
		stumps(g, LENGTH);
		g.setColor(row[7] == 1 ? 0xFF2020 : 0x40C0FF);
		int x = sx(across(row, 0), 0), y = sy(height(row, 0), 0);
		for (int d = 10; d <= reach + 9; d += 10) {
			int dd = d < reach ? d : reach;
			int x2 = sx(across(row, dd), dd), y2 = sy(height(row, dd), dd);
			g.drawLine(x, y, x2, y2);
			x = x2;
			y = y2;
		}
		int r = 1 + 400 / (EYE + LENGTH - reach);
		g.setColor(0xFFFFFF);
		g.fillArc(x - r, y - r, 2 * r, 2 * r, 0, 360);
		if (paused || finished) {
			return;
		}
		if (++tick == FLIGHT) {
			animating = false;
			showingResult = true;
		} else if (tick == FLIGHT + HOLD) {
			showingResult = false;
			if (matchIndex < BALLS - 1) {
				matchIndex++;
				tick = 0;
				animating = true;
			} else {
				finished = done = true;
			}
		}
	}

	// Three stumps at distance d from the bowler's crease, in the current colour.
	private void stumps(Graphics g, int d) {
		for (int k = -STUMP_W; k <= STUMP_W; k += STUMP_W) {
			g.drawLine(sx(k, d), sy(0, d), sx(k, d), sy(STUMP_H, d));
		}
	}

	// Screen x and y of a point across the pitch, at height h, d from the bowler's crease.
	private static int sx(int across, int d) {
		return 120 + across * FOCAL / (EYE + LENGTH - d);
	}

	private static int sy(int h, int d) {
		return HORIZON + (EYE_H - h) * FOCAL / (EYE + LENGTH - d);
	}

	// Where the ball pitches, kept on the pitch so the path always has both parts.
	private static int bounce(int[] row) {
		return Math.max(20, Math.min(LENGTH - 20, row[1]));
	}

	// The ball goes straight from the stumps line to the aim point, then drifts by the spin.
	private static int across(int[] row, int d) {
		int b = bounce(row);
		return d <= b ? row[0] * d / b : row[0] + row[3] * SPIN * (d - b) / (LENGTH - b);
	}

	// It falls from release height to the bounce and then rises, so shorter balls arrive higher.
	private static int height(int[] row, int d) {
		int b = bounce(row);
		return d <= b ? RELEASE - RELEASE * d / b : (d - b) / 2;
	}
}
