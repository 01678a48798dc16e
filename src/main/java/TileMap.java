import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The ground map: a grid of tile words over a tileset image (tile n, counted from 1 left to right
 * and row by row, is drawn from the image; 0 is empty; bits above 0x7ff are flags), frames placed
 * on it as decorations, and a view of the screen's size drawn from a map position.
 */
public class TileMap {
	private int viewW, viewH, viewX, viewY;
	private int cols, rows, tileW, tileH;
	private Image tiles;
	private int[] cells;
	private boolean wrap;
	private ImageFrame[] placed;
	private int[] placedAt;
	private int placedCount;

	public static TileMap create(int viewW, int viewH) {
		TileMap map = new TileMap();
		map.viewW = viewW;
		map.viewH = viewH;
		return map;
	}

	/** An empty grid of cols x rows tiles of tileW x tileH pixels from the tileset image. */
	public void setup(int cols, int rows, Image tiles, int tileW, int tileH) {
		this.cols = cols;
		this.rows = rows;
		this.tiles = tiles;
		this.tileW = tileW;
		this.tileH = tileH;
		cells = new int[cols * rows];
	}

	/** Room for maxFrames placed frames; wrap repeats the grid beyond its edges. */
	public void configure(int maxFrames, boolean wrap) {
		placed = new ImageFrame[maxFrames];
		placedAt = new int[maxFrames * 3];
		placedCount = 0;
		this.wrap = wrap;
	}

	/** Sets the tile word of a cell; the layout's cell command. */
	public void setTile(int col, int row, int word) {
		cells[row * cols + col] = word;
	}

	/** The tile word of a cell; 0 off the map unless it wraps. */
	public int getTile(int col, int row) {
		if (wrap) {
			col = (col % cols + cols) % cols;
			row = (row % rows + rows) % rows;
		} else if (col < 0 || row < 0 || col >= cols || row >= rows) {
			return 0;
		}
		return cells[row * cols + col];
	}

	/** Places an image at map pixel (x, y), drawn over the tiles with the given transform. */
	public void placeFrame(ImageFrame image, int x, int y, int transform) {
		placed[placedCount] = image;
		placedAt[placedCount * 3] = x;
		placedAt[placedCount * 3 + 1] = y;
		placedAt[placedCount * 3 + 2] = transform;
		placedCount++;
	}

	/** Map pixel shown at the view's top-left corner. */
	public void setPosition(int x, int y) {
		viewX = x;
		viewY = y;
	}

	/** Draws the view's tiles and the placed frames at the screen's top-left. */
	public void paint(Graphics g) {
		int perRow = tiles.getWidth() / tileW;
		int c0 = floorDiv(viewX, tileW);
		int r0 = floorDiv(viewY, tileH);
		for (int r = r0; r * tileH < viewY + viewH; r++) {
			for (int c = c0; c * tileW < viewX + viewW; c++) {
				int t = (getTile(c, r) & 0x7ff) - 1;
				if (t >= 0) {
					g.drawRegion(tiles, t % perRow * tileW, t / perRow * tileH, tileW, tileH, 0,
							c * tileW - viewX, r * tileH - viewY, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
		for (int i = 0; i < placedCount; i++) {
			placed[i].draw(g, placedAt[i * 3] - viewX, placedAt[i * 3 + 1] - viewY, 0, 0, placedAt[i * 3 + 2]);
		}
	}

	private static int floorDiv(int a, int b) {
		return a >= 0 ? a / b : -((b - 1 - a) / b);
	}
}
