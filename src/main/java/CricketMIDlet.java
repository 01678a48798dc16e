import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game canvas and passes the MIDlet's life to it as events: 0 first start, 5 later
 * starts, 4 pause, 3 destroy.
 */
public class CricketMIDlet extends MIDlet {
	private CricketMatch game;

	protected void startApp() {
		if (game == null) {
			game = new CricketMatch(this);
			game.handleEvent(0);
		} else {
			game.handleEvent(5);
		}
		Display.getDisplay(this).setCurrent(game);
	}

	protected void pauseApp() {
		if (game.getPauseState() != BaseCanvas.PAUSED) {
			game.handleEvent(4);
		}
	}

	protected void destroyApp(boolean unconditional) {
		game.handleEvent(3);
	}
}
