import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpriteTest {
	/** The bowler's pace run-up from the sprite data: 16 steps of 80 ms, moving up to the release at step 10. */
	@Test
	public void runUpStepsThroughItsFramesAndEnds() {
		Sprite3 bowler = new Sprite3();
		bowler.attach(ResourceLoader.loadSprite(4096));
		bowler.setAnimation(1);
		int y = 0;
		for (int step = 1; step < 16; step++) {
			assertTrue(bowler.advance(50));
			assertEquals(step - 1, bowler.getFrame());
			assertTrue(bowler.advance(30));
			assertEquals(step, bowler.getFrame());
			y += bowler.getDeltaY();
			if (step == 10) {
				assertEquals(-80, y);
			}
		}
		assertFalse(bowler.advance(80));
		assertEquals(15, bowler.getFrame());
		assertFalse(bowler.advance(0));
	}
}
