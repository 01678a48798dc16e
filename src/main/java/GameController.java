import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Sound and input housekeeping for the match canvas. Sound n plays from resource /snd<n>.wav, one
 * sound at a time, and only while the player has sound on (the canvas's soundEnabled, set on screen 1
 * and toggled in the settings and options menus).
 */
public class GameController implements PlayerListener {
	private CricketMatch canvas;
	/** The sound playing now, null when silent. */
	private Player player;
	/** Match event already answered during this ball, -1 for none. */
	private int lastEvent = -1;

	public GameController(CricketMatch canvas) {
		this.canvas = canvas;
	}

	/** Stops whatever is playing and starts sound n, unless sound is off. */
	public void playSound(int n) {
		stopSound();
		if (!canvas.soundEnabled) {
			return;
		}
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream("/snd" + n + ".wav"), "audio/x-wav");
			player.addPlayerListener(this);
			player.start();
		} catch (Exception e) {
			player = null;
		}
	}

	public void stopSound() {
		Player p = player;
		player = null;
		if (p != null) {
			try {
				p.stop();
			} catch (Exception e) {
			}
			p.close();
		}
	}

	/** A sound that has played to its end is closed. */
	public void playerUpdate(Player p, String event, Object data) {
		if (END_OF_MEDIA.equals(event)) {
			if (p == player) {
				player = null;
			}
			p.close();
		}
	}

	/**
	 * A match event (8 caught, 13 bowled) plays its sound once per ball, however many ticks
	 * report it.
	 */
	public void handleEvent(int event) {
		if (event != lastEvent) {
			lastEvent = event;
			playSound(event);
		}
	}

	/** Per ball: the next ball's events play again. */
	public void reset() {
		lastEvent = -1;
	}

	/** Silence: stops the sound and forgets this ball's event. */
	public void stopAll() {
		stopSound();
		reset();
	}

	/** A new match or innings starts silent, with no event answered and no key left over. */
	public void resetState() {
		stopAll();
		resetInput();
	}

	/** Run once while the game loads. */
	public void initialize() {
		resetState();
	}

	/** Clears the canvas's key state, so a key pressed before is not read again. */
	public void resetInput() {
		canvas.clearKeys();
	}

	/** Leaving play for the in-match menu: no control input carries over. */
	public void resetControls() {
		resetInput();
	}

	/** Before the end-of-ball clip (screen 30), which any key skips: the stroke key must not. */
	public void prepareScreen() {
		resetInput();
	}
}
