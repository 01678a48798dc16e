import static org.junit.Assert.*;
import org.junit.Test;

public class StartUpTest {
	@Test
	public void splashSoundPromptAndTitleLeadToTheMainMenu() {
		CricketMatch game = Phone.game();
		if (CricketMatch.SCREEN != 0) {
			// an earlier test in this JVM has passed the splash, and the title has freed its art
			game.loadMenuAssets();
			Phone.open(1);
		}
		assertTrue("splash ends on the sound prompt", Phone.waitFor(1, 20000));
		Phone.press(Phone.LEFT_SOFT);
		assertTrue(CricketMatch.soundEnabled);
		assertTrue("title screen", Phone.waitFor(3, 3000));
		Phone.press(Phone.FIRE);
		assertTrue("main menu", Phone.waitFor(4, 3000));
	}
}
