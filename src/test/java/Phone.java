import javax.microedition.lcdui.Canvas;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts CricketMIDlet once in MicroEmulator's headless device (records in memory)
 * and drives it with the phone's key codes, as a player would.
 */
public class Phone {
	/** MicroEmulator's key codes for the soft keys, the joystick centre and the arrows. */
	public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
	public static final int STAR = '*';

	private static CricketMatch game;

	/** The running game, started on first use and past the splash's loads (its screen 0). */
	public static synchronized CricketMatch game() {
		if (game == null) {
			Headless.main(new String[] { "--usesystemclassloader", "--quiet", "--resizableDevice", "240", "320", "CricketMIDlet" });
			long end = System.currentTimeMillis() + 20000;
			while (game == null && System.currentTimeMillis() < end) {
				sleep(50);
				if (MIDletBridge.getMIDletAccess() != null && display().getCurrent() instanceof CricketMatch) {
					game = (CricketMatch) display().getCurrent();
				}
			}
			waitFor(1, 20000);
		}
		return game;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Presses and releases one key, leaving the game a few ticks to take it. */
	public static void press(int keyCode) {
		display().keyPressed(keyCode);
		sleep(120);
		display().keyReleased(keyCode);
		sleep(120);
	}

	public static void press(int keyCode, int times) {
		for (int i = 0; i < times; i++) {
			press(keyCode);
		}
	}

	/** Waits up to timeoutMs for SCREEN to become screen; returns whether it did. */
	public static boolean waitFor(int screen, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (CricketMatch.SCREEN != screen && System.currentTimeMillis() < end) {
			sleep(20);
		}
		return CricketMatch.SCREEN == screen;
	}

	/** Jumps straight to a screen, as the game's own code does by writing SCREEN. */
	public static void open(int screen) {
		game();
		CricketMatch.SCREEN = screen;
		sleep(300);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
