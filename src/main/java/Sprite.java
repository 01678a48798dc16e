import javax.microedition.lcdui.Graphics;

/**
 * A frame bank: frames placing the bank's images, with collision boxes, and the animations that
 * step through them, both read from sprite data by ResourceLoader.loadSprite. The images come
 * separately through setFrames, so one layout can carry differently coloured images.
 */
public class Sprite {
	private ImageFrame[] images;
	/** Per frame: image index, x and y offset, then x, y, width, height of each box. */
	int[][] frames;
	/** Per animation: loop flag, then per step: frame, milliseconds, dx, dy. */
	int[][] anims;

	public Sprite(int[][] frames, int[][] anims) {
		this.frames = frames;
		this.anims = anims;
	}

	public void setFrames(ImageFrame[] images) {
		this.images = images;
	}

	/** The image that frame shows. */
	public ImageFrame getFrame(int frame) {
		return images[frames[frame][0]];
	}

	/** Draws a frame at (x, y) with its offset, turned by transform about (x, y). */
	public void drawFrame(Graphics g, int frame, int x, int y, int transform) {
		int[] f = frames[frame];
		images[f[0]].draw(g, x, y, f[1], f[2], transform);
	}

	/** Copies box `index` of the frame (x, y, width, height) into box; zeros if it has none. */
	void getBox(int frame, int index, int[] box) {
		int[] f = frames[frame];
		for (int i = 0; i < 4; i++) {
			box[i] = f.length > 6 + index * 4 ? f[3 + index * 4 + i] : 0;
		}
	}
}
