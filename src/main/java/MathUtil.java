/** 20.12 fixed point: 4096 is 1.0; angles in radians. */
public class MathUtil {
	private static final int PI = 12868;

	/** "3.142" gives 12869; a leading '-' negates. */
	public static int parseFixed(String s) {
		boolean neg = s.startsWith("-");
		if (neg) {
			s = s.substring(1);
		}
		int dot = s.indexOf('.');
		String frac = dot < 0 ? "" : s.substring(dot + 1);
		long v = (long) Integer.parseInt(dot < 0 ? s : s.substring(0, dot)) << 12;
		long scale = 1;
		long f = 0;
		for (int i = 0; i < frac.length() && i < 9; i++) {
			f = f * 10 + frac.charAt(i) - '0';
			scale *= 10;
		}
		v += (f * 4096 + scale / 2) / scale;
		return (int) (neg ? -v : v);
	}

	/** Rounded to the nearest unit, so a step along an angle keeps its heading. */
	public static int mul(int a, int b) {
		return (int) ((long) a * b + 2048 >> 12);
	}

	public static int div(int a, int b) {
		return (int) (((long) a << 12) / b);
	}

	/** Taylor series to x^9 after folding the angle into -pi/2..pi/2. */
	public static int sin(int x) {
		x %= 2 * PI;
		if (x > PI) {
			x -= 2 * PI;
		} else if (x < -PI) {
			x += 2 * PI;
		}
		if (x > PI / 2) {
			x = PI - x;
		} else if (x < -PI / 2) {
			x = -PI - x;
		}
		long x2 = (long) x * x >> 12;
		long term = x;
		long sum = x;
		for (int n = 2; n <= 8; n += 2) {
			term = -term * x2 / ((long) n * (n + 1) << 12);
			sum += term;
		}
		return (int) sum;
	}

	public static int cos(int x) {
		return sin(x + PI / 2);
	}

	/** pi/4 x + 0.273 x (1 - |x|) on -1..1 (within 0.005), and pi/2 - atan(1/x) beyond. */
	public static int atan(int x) {
		if (x > 4096 || x < -4096) {
			return (x > 0 ? PI / 2 : -PI / 2) - atan(div(4096, x));
		}
		int abs = x < 0 ? -x : x;
		return mul(x, PI / 4 + mul(1118, 4096 - abs));
	}
}
