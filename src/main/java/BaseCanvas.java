import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Platform side of the game canvas: the game thread (input tick, then paint), key state as the
 * byte codes isKeyPressed tests, the frame clock, pause state, texts by id, the data block and
 * record buffers, and small drawing helpers.
 */
public abstract class BaseCanvas extends Canvas implements Runnable {
	private static final int FRAME_MS = 50;
	/** Event 4 flips the pause state between 0 and this value. */
	public static final int PAUSED = 240;
	public MIDlet midlet;
	private volatile boolean running;
	private volatile int pauseState;
	/** Keys pressed since the last tick, and the ones this tick reads (bit n = key code n). */
	private int pendingKeys;
	private volatile int keys;
	private boolean repeating;
	private byte[] heapReserve;
	private String[] texts;
	private final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

	/** Block read by readShort (big-endian) from dataOffset on. */
	public static byte[] dataBuffer;
	public static int dataOffset;
	/** Record buffers: callers put loadRecord's result in readBuffer and hand writeBuffer to saveRecord. */
	public static byte[] readBuffer;
	public static int readPos;
	public static byte[] writeBuffer;
	public static int writePos;

	public BaseCanvas(MIDlet midlet) {
		this.midlet = midlet;
	}

	public abstract void startPlay();

	public abstract void paintCurrentScreen(Graphics g);

	public void paint(Graphics g) {
		paintCurrentScreen(g);
	}

	/**
	 * One tick: input for the current screen, then a paint. A press is seen by one tick only,
	 * and not by the painter of a screen that the input step has just left for.
	 */
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			synchronized (this) {
				keys = pendingKeys;
				pendingKeys = 0;
			}
			if (pauseState == PAUSED) {
				if (keys != 0) {
					handleEvent(4);
					keys = 0;
				}
			} else {
				int screen = CricketMatch.SCREEN;
				startPlay();
				if (screen != CricketMatch.SCREEN) {
					keys = 0;
				}
			}
			repaint();
			serviceRepaints();
			keys = 0;
			long wait = FRAME_MS - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 5 ? wait : 5);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Base part of the platform events: 0 starts the game thread, 3 stops it, 4 toggles pause.
	 */
	public void handleEvent(int evt) {
		if (evt == 0) {
			running = true;
			new Thread(this).start();
		} else if (evt == 3) {
			running = false;
		} else if (evt == 4) {
			pauseState = pauseState == PAUSED ? 0 : PAUSED;
		}
	}

	public int getPauseState() {
		return pauseState;
	}

	/** State 3 quits the MIDlet. */
	public void changeState(int state) {
		if (state == 3) {
			running = false;
			midlet.notifyDestroyed();
		}
	}

	protected void showNotify() {
		handleEvent(1);
	}

	protected void hideNotify() {
		handleEvent(2);
	}

	public void initPlatform() {
		setFullScreenMode(true);
	}

	/** Keeps a block of the given size allocated for the game's lifetime. */
	public void reserveHeap(int size) {
		heapReserve = new byte[size];
	}

	public int getScreenWidth() {
		return getWidth();
	}

	public int getScreenHeight() {
		return getHeight();
	}

	// ---- keys ----

	/**
	 * Key code of a phone key: 16..25 digits 0..9, 10 '*' or '#', 27 left soft key, 29 right
	 * soft key, otherwise the game action (1 up, 6 down, 2 left, 5 right, 8 fire); 0 = none.
	 */
	private int keyCodeOf(int keyCode) {
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			return 16 + keyCode - KEY_NUM0;
		}
		if (keyCode == KEY_STAR || keyCode == KEY_POUND) {
			return 10;
		}
		if (keyCode == -6) {
			return 27;
		}
		if (keyCode == -7) {
			return 29;
		}
		return getGameAction(keyCode);
	}

	protected void keyPressed(int keyCode) {
		int code = keyCodeOf(keyCode);
		synchronized (this) {
			pendingKeys |= 1 << code;
		}
	}

	protected void keyRepeated(int keyCode) {
		repeating = true;
	}

	protected void keyReleased(int keyCode) {
		repeating = false;
	}

	/** Forgets every press not yet handled. */
	public void clearKeys() {
		synchronized (this) {
			pendingKeys = 0;
		}
		keys = 0;
	}

	/** True if the key with this code was pressed for the current tick. */
	public boolean isKeyPressed(byte code) {
		return (keys & (1 << code)) != 0;
	}

	/** True if any key was pressed for the current tick. */
	public boolean isKeyPressed() {
		return keys != 0;
	}

	/** Keys pressed for the current tick, bit n set for key code n (bits 18..25 = digits 2..9). */
	public int getKeyStates() {
		return keys;
	}

	/** True while a key is held down long enough to repeat. */
	public boolean isKeyRepeating() {
		return repeating;
	}

	// ---- clock and feedback ----

	/**
	 * The frame's time for the animations: one tick, however long the phone took over it, so they
	 * step with the ball and the fielders, which move by the tick, and a replay steps as its live
	 * ball did.
	 */
	public int getFrameTime() {
		return FRAME_MS;
	}

	/** Nothing to reset: every frame is one tick long. */
	public void resetClock() {
	}

	/** Vibrates for the given milliseconds. */
	public void triggerEffect(int ms) {
		Display.getDisplay(midlet).vibrate(ms);
	}

	/** A short buzz for menu actions when the vibration setting is on, until the game quits. */
	public void triggerFeedback() {
		if (CricketMatch.vibrationEnabled && running) {
			triggerEffect(30);
		}
	}

	// ---- texts and font ----

	/**
	 * Loads text resource /id.txt (UTF-8): line N is text N, and a literal \n in a line becomes
	 * '^', the line break of drawWrappedText.
	 */
	public void setTextResourceId(int id) {
		String all = "";
		try {
			all = new String(readResource("/" + id + ".txt"), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
		}
		Vector lines = new Vector();
		int start = 0;
		while (start <= all.length()) {
			int end = all.indexOf('\n', start);
			if (end < 0) {
				end = all.length();
			}
			String line = all.substring(start, end);
			if (line.endsWith("\r")) {
				line = line.substring(0, line.length() - 1);
			}
			for (int i = line.indexOf("\\n"); i >= 0; i = line.indexOf("\\n")) {
				line = line.substring(0, i) + '^' + line.substring(i + 2);
			}
			lines.addElement(line);
			start = end + 1;
		}
		texts = new String[lines.size()];
		lines.copyInto(texts);
	}

	public String getText(int id) {
		return texts[id];
	}

	/** Text ranges are not used: every text of the resource stays loaded. */
	public void setTextStart(int id) {
	}

	public void setTextEnd(int id) {
	}

	/** The bitmap font sets are placeholder art, so text is drawn with one system font. */
	public void selectFont(ImageFrame[] glyphs) {
	}

	public int getLineHeight() {
		return font.getHeight();
	}

	public int getCharWidth(char c) {
		return font.charWidth(c);
	}

	public int textWidth(String s) {
		return font.stringWidth(s);
	}

	/** White text with a black shadow, so it reads on light and dark backgrounds. */
	public void drawFontString(Graphics g, String text, int x, int y, int anchor) {
		g.setFont(font);
		g.setColor(0);
		g.drawString(text, x + 1, y + 1, anchor);
		g.setColor(0xffffff);
		g.drawString(text, x, y, anchor);
	}

	// ---- data block and records ----

	/** Nothing reads data resource 72 (loadScoreData fills dataBuffer from 1035 itself). */
	public void setDataResourceId(int id) {
	}

	public static short readShort() {
		short v = (short) (((dataBuffer[dataOffset] & 255) << 8) | (dataBuffer[dataOffset + 1] & 255));
		dataOffset += 2;
		return v;
	}

	private static byte[] readResource(String name) {
		try {
			InputStream in = BaseCanvas.class.getResourceAsStream(name);
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n = in.read(buf); n > 0; n = in.read(buf)) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (java.io.IOException e) {
			return null;
		}
	}

	/** The record of the slot, or null if none was saved. */
	public static byte[] loadRecord(int slot) {
		try {
			RecordStore rs = RecordStore.openRecordStore("slot" + slot, true);
			byte[] data = rs.getNumRecords() > 0 ? rs.getRecord(1) : null;
			rs.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveRecord(int slot, byte[] data) {
		try {
			RecordStore rs = RecordStore.openRecordStore("slot" + slot, true);
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, data, 0, data.length);
			} else {
				rs.addRecord(data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public static byte readByte() {
		return readBuffer[readPos++];
	}

	public static boolean readBoolean() {
		return readByte() != 0;
	}

	public static int readInt() {
		int v = 0;
		for (int i = 0; i < 4; i++) {
			v = (v << 8) | (readByte() & 255);
		}
		return v;
	}

	public static String readString() {
		char[] c = new char[readInt()];
		for (int i = 0; i < c.length; i++) {
			c[i] = (char) (((readByte() & 255) << 8) | (readByte() & 255));
		}
		return new String(c);
	}

	public static void writeByte(byte b) {
		writeBuffer[writePos++] = b;
	}

	public static void writeBoolean(boolean b) {
		writeByte((byte) (b ? 1 : 0));
	}

	public static void writeInt(int v) {
		for (int shift = 24; shift >= 0; shift -= 8) {
			writeByte((byte) (v >> shift));
		}
	}

	public static void writeString(String s) {
		writeInt(s.length());
		for (int i = 0; i < s.length(); i++) {
			writeByte((byte) (s.charAt(i) >> 8));
			writeByte((byte) s.charAt(i));
		}
	}

	// ---- drawing helpers ----

	/** A box frame, the same as drawRectOutline: paintStage draws its fixture grid with these over titles drawn first. */
	public static void fillBox(Graphics g, int x, int y, int w, int h) {
		drawRectOutline(g, x, y, w, h);
	}

	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public static void drawRectOutline(Graphics g, int x, int y, int w, int h) {
		g.drawRect(x, y, w, h);
	}

	public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
		g.drawImage(img, x, y, anchor);
	}
}
