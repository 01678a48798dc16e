import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * Loads resources by numeric id: images /id.png, and plain-text data /id.txt (whitespace
 * separated integers, 0x hex allowed, '#' starts a comment to the end of the line).
 */
public class ResourceLoader {
	/** Pixel buffer reused by recolouring until cleanup. */
	private static int[] pixels;

	public static Image getImage(int id) {
		try {
			return Image.createImage("/" + id + ".png");
		} catch (IOException e) {
			throw new RuntimeException("/" + id + ".png");
		}
	}

	/** The integers of /id.txt. */
	static int[] readInts(int id) {
		int[] out = new int[64];
		int n = 0;
		try {
			InputStream in = ResourceLoader.class.getResourceAsStream("/" + id + ".txt");
			StringBuffer word = new StringBuffer();
			boolean comment = false;
			for (int c = in.read(); ; c = in.read()) {
				if (c == '#') {
					comment = true;
				} else if (c == '\n') {
					comment = false;
				}
				if (!comment && c > ' ') {
					word.append((char) c);
				} else if (word.length() > 0) {
					String s = word.toString();
					word.setLength(0);
					if (n == out.length) {
						int[] grown = new int[n * 2];
						System.arraycopy(out, 0, grown, 0, n);
						out = grown;
					}
					boolean neg = s.charAt(0) == '-';
					if (neg) {
						s = s.substring(1);
					}
					int v = s.startsWith("0x") ? Integer.parseInt(s.substring(2), 16) : Integer.parseInt(s);
					out[n++] = neg ? -v : v;
				}
				if (c < 0) {
					break;
				}
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("/" + id + ".txt");
		}
		int[] result = new int[n];
		System.arraycopy(out, 0, result, 0, n);
		return result;
	}

	/** Data block: the integers of /id.txt, each as a big-endian 2-byte short. */
	public static byte[] loadData(int id) {
		int[] v = readInts(id);
		byte[] b = new byte[v.length * 2];
		for (int i = 0; i < v.length; i++) {
			b[2 * i] = (byte) (v[i] >> 8);
			b[2 * i + 1] = (byte) v[i];
		}
		return b;
	}

	/**
	 * Sprite data /id.txt: frame count, then per frame: image, x offset, y offset, box count and
	 * per box x y w h; then animation count, then per animation: loop flag (1 loops), step count
	 * and per step: frame, milliseconds, dx, dy.
	 */
	public static Sprite loadSprite(int id) {
		int[] v = readInts(id);
		int p = 0;
		int[][] frames = new int[v[p++]][];
		for (int i = 0; i < frames.length; i++) {
			int[] f = frames[i] = new int[3 + 4 * v[p + 3]];
			System.arraycopy(v, p, f, 0, 3);
			System.arraycopy(v, p + 4, f, 3, f.length - 3);
			p += f.length + 1;
		}
		int[][] anims = new int[v[p++]][];
		for (int i = 0; i < anims.length; i++) {
			int[] a = anims[i] = new int[1 + 4 * v[p + 1]];
			a[0] = v[p];
			System.arraycopy(v, p + 2, a, 1, a.length - 1);
			p += a.length + 1;
		}
		return new Sprite(frames, anims);
	}

	/**
	 * The images of a bank: sheet /id.png cut as /id.txt says, one row of the sheet per triple
	 * "count width height" (count images of that size side by side), rows top to bottom.
	 */
	public static ImageFrame[] loadFrames(int id) {
		return cut(getImage(id), readInts(id));
	}

	private static ImageFrame[] cut(Image sheet, int[] rows) {
		int count = 0;
		for (int r = 0; r < rows.length; r += 3) {
			count += rows[r];
		}
		ImageFrame[] out = new ImageFrame[count];
		int n = 0;
		int y = 0;
		for (int r = 0; r < rows.length; r += 3) {
			for (int i = 0; i < rows[r]; i++) {
				out[n++] = new ImageFrame(sheet, i * rows[r + 1], y, rows[r + 1], rows[r + 2]);
			}
			y += rows[r + 2];
		}
		return out;
	}

	/** Palette /id.txt: pairs of 0xRRGGBB colours, a colour of the art and its replacement. */
	public static int[] loadPalette(int id) {
		return readInts(id);
	}

	/** loadFrames with every pixel of a palette colour changed to its replacement (alpha kept). */
	public static ImageFrame[] loadRecoloredFrames(int id, int[] palette) {
		Image sheet = getImage(id);
		int w = sheet.getWidth();
		int h = sheet.getHeight();
		if (pixels == null || pixels.length < w * h) {
			pixels = new int[w * h];
		}
		sheet.getRGB(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < w * h; i++) {
			for (int k = 0; k < palette.length; k += 2) {
				if ((pixels[i] & 0xffffff) == palette[k]) {
					pixels[i] = (pixels[i] & 0xff000000) | palette[k + 1];
					break;
				}
			}
		}
		return cut(Image.createRGBImage(pixels, w, h, true), readInts(id));
	}

	/** Drops the recolouring buffer. */
	public static void cleanup() {
		pixels = null;
		System.gc();
	}
}
