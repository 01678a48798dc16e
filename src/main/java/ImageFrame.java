import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One frame image: a region of a loaded sheet (a bank's images are a strip of these, see
 * ResourceLoader.loadFrames). Transforms are the MIDP 2.0 Sprite.TRANS_* codes (0 none,
 * 1 vertical flip, 2 mirror, 3 rot180, 4..7 the quarter turns, which swap width and height).
 */
public class ImageFrame {
	private Image image;
	private int x, y, w, h;

	public ImageFrame(Image image, int x, int y, int w, int h) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	/** Width as drawn with the given transform. */
	public int getWidth(int transform) {
		return transform < 4 ? w : h;
	}

	/** Height as drawn with the given transform. */
	public int getHeight(int transform) {
		return transform < 4 ? h : w;
	}

	/**
	 * Draws the image with its untransformed top-left corner at (offX, offY) from the anchor
	 * (ax, ay), the whole turned or mirrored about the anchor; a mirrored frame offset -5 wide 10
	 * lands from -5 to 5 again, offset 0 wide 10 lands from -10 to 0.
	 */
	public void draw(Graphics g, int ax, int ay, int offX, int offY, int transform) {
		boolean turn = transform >= 4;
		int u = turn ? offY : offX;
		int v = turn ? offX : offY;
		// Bit t of 0xAC / 0xCA: transform t mirrors the drawn x / y extent.
		if ((0xAC >> transform & 1) != 0) {
			u = -u - getWidth(transform);
		}
		if ((0xCA >> transform & 1) != 0) {
			v = -v - getHeight(transform);
		}
		g.drawRegion(image, x, y, w, h, transform, ax + u, ay + v, Graphics.TOP | Graphics.LEFT);
	}
}
