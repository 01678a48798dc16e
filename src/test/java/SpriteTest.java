import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpriteTest {
	/** The bowler's pace run-up from the sprite data: 16 steps of 80 ms, moving up to the release at step 10. */
	@Test
	public void runUpStepsThroughItsFramesAndEnds() {
		SpriteInstance bowler = new SpriteInstance();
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

	/** A left-hander is the batsman's sprite mirrored: the shuffle that steps a right-hander left steps him right. */
	@Test
	public void mirroredSpriteStepsTheOtherWay() {
		SpriteInstance batsman = new SpriteInstance();
		batsman.attach(ResourceLoader.loadSprite(GameData.BATTER_SPRITE_IDS[0]));
		batsman.setAnimation(GameData.BATSMAN_ANIMS[16][0]);
		int x = 0;
		for (int i = 0; i < 20 && x == 0; i++) {
			batsman.advance(1000);
			x = batsman.getDeltaX();
		}
		assertTrue("steps left", x < 0);
		batsman.setTransform(2);
		assertEquals(-x, batsman.getDeltaX());
		assertEquals(-x << 12, batsman.getStepX());
	}
}
