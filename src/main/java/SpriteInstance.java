import javax.microedition.lcdui.Graphics;

/**
 * An animated instance attached to a frame bank: the playing animation, its step and timer, a
 * screen position and a transform. Steps, durations and per-step moves come from the bank's data.
 */
public class SpriteInstance {
	private Sprite bank;
	private int anim, step, time;
	/** Frame shown in place of the step's own until the next step, or -1. */
	private int shownFrame = -1;
	private int deltaX, deltaY;
	private int x, y, transform;

	public void attach(Sprite bank) {
		this.bank = bank;
		setAnimation(0);
	}

	/** Starts animation a from its first step. */
	public void setAnimation(int a) {
		anim = a;
		step = 0;
		time = 0;
		shownFrame = -1;
		deltaX = deltaY = 0;
	}

	/**
	 * Runs the animation on by ms milliseconds, at most one step per call, so every step is seen
	 * by getFrame. getDeltaX/Y then give the move of the step entered (0 if none). Returns false
	 * once a non-looping animation has run out its last step (and on every call after), else true.
	 */
	public boolean advance(int ms) {
		int[] a = bank.anims[anim];
		int steps = (a.length - 1) / 4;
		deltaX = deltaY = 0;
		time += ms;
		int duration = a[2 + step * 4];
		if (time < duration) {
			return true;
		}
		if (step + 1 == steps && a[0] == 0) {
			time = duration;
			return false;
		}
		time -= duration;
		step = (step + 1) % steps;
		shownFrame = -1;
		deltaX = a[3 + step * 4];
		deltaY = a[4 + step * 4];
		return true;
	}

	/** Step of the playing animation (0 = first). */
	public int getFrame() {
		return step;
	}

	/** Bank frame of the current step. */
	public int getBaseFrame() {
		return bank.anims[anim][1 + step * 4];
	}

	/** Shows bank frame f until the animation moves to another step. */
	public void setFrame(int f) {
		shownFrame = f;
	}

	/** The step's move across; a mirrored sprite (transform 2) moves the other way. */
	public int getDeltaX() {
		return transform == 2 ? -deltaX : deltaX;
	}

	public int getDeltaY() {
		return deltaY;
	}

	/** The current step's move in 20.12 fixed point, for positions kept in that form. */
	public int getStepX() {
		int dx = bank.anims[anim][3 + step * 4];
		return (transform == 2 ? -dx : dx) << 12;
	}

	public int getStepY() {
		return bank.anims[anim][4 + step * 4] << 12;
	}

	/** Box `index` of the shown frame, relative to the position: x, y, width, height. */
	public void getCollisionBox(int[] box, int index) {
		bank.getBox(shownFrame >= 0 ? shownFrame : getBaseFrame(), index, box);
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setTransform(int transform) {
		this.transform = transform;
	}

	public void paint(Graphics g) {
		bank.drawFrame(g, shownFrame >= 0 ? shownFrame : getBaseFrame(), x, y, transform);
	}
}
