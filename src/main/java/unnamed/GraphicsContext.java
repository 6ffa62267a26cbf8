/*
 * Wraps a drawing target and a shared canvas backend, adding a translation offset, a current color
 * and a current font to calls before handing them on. Most drawing methods add offsetX and offsetY
 * to the position arguments and pass the target first, so translate must come before the drawing
 * it should move. Color is kept as 24-bit RGB and pushed to the backend at once; fonts are pushed
 * only when they are not bitmap fonts, which draw their own glyphs. Static helpers parse numbers
 * and split, reorder, unescape and reverse strings.
 */
package unnamed;

public class GraphicsContext {
	/**
	 * Running translation; translate adds to it and nothing in this class resets it.
	 */
	private int offsetX;

	private int offsetY;

	/**
	 * Current color as 0xRRGGBB; brighten and darken start from this value.
	 */
	private int color;

	private Font font ;

	private CanvasBackend canvas;

	private Object target;

	/**
	 * The backend is fetched once here; the no-argument constructor leaves canvas, font and
	 * target null, so drawing through such an item throws until they are set.
	 */
	GraphicsContext(Object o) {
		font = Font.getEmpty();
		target = o;
		canvas = DisplayManager.getInstance().getCanvasBackend();
	}

	final void setTarget(Object o) {
		target = o;
	}

	final Object getTarget() {
		return target;
	}

	public final void translate(int i, int j) {
		// Offsets add up: translate(10, 5) then translate(-3, 0) leaves (7, 5); calling it with
		// negated values undoes a move.
		offsetX += i;
		offsetY += j;
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public final int getColor() {
		return color;
	}

	public final void setColor(int i) {
		// The top byte is masked off, so 0x80FF0000 is stored and sent as 0xFF0000.
		color = i & 0xffffff;
		canvas.setColor(target, color);
	}

	public final void setFont(Font font) {
		this.font = font;
		// bitmap fonts draw their glyphs themselves, the backend keeps its font
		if (this.font instanceof BitmapFont) {
			return;
		}
		canvas.setFont(target, font.getHandle());
	}

	public final int getWidth() {
		// Width from the translated origin: a 240-wide target with offsetX 40 reports 200.
		return canvas.getWidth(target) - offsetX;
	}

	public final int getHeight() {
		return canvas.getHeight(target) - offsetY;
	}

	public final int getMinX() {
		return canvas.getMinX(target);
	}

	public final int getMinY() {
		return canvas.getMinY(target);
	}

	public final int getClipWidth() {
		return canvas.getClipWidth(target);
	}

	public final int getClipHeight() {
		return canvas.getClipHeight(target);
	}

	/**
	 * Takes the target's own coordinates, as getMinX and getMinY give them, so a saved clip can be
	 * set back.
	 */
	public final void setClip(int i, int j, int k, int l) {
		canvas.setClip(target, i, j, k, l);
	}

	public final void clipRect(int i, int j, int k, int l) {
		// Unlike setClip, the position is shifted by the current offset; width and height pass
		// unchanged.
		canvas.clipRect(target, offsetX + i, offsetY + j, k, l);
	}

	public final void fillRect(int i, int j, int k, int l) {
		canvas.fillRect(target, offsetX + i, offsetY + j, k, l);
	}

	public final void drawRect(int i, int j, int k, int l) {
		canvas.drawRect(target, offsetX + i, offsetY + j, k, l);
	}

	public final void drawLine(int i, int j, int k, int l) {
		canvas.drawLine(target, offsetX + i, offsetY + j, offsetX + k, offsetY + l);
	}

	public final void fillArea(int i, int j, int k, int l) {
		canvas.fillArea(target, offsetX + i, offsetY + j, k, l);
	}

	public final void drawRoundRect(int i, int j, int k, int l, int i1, int j1) {
		canvas.drawRoundRect(target, offsetX + i, offsetY + j, k, l, i1, j1);
	}

	public final void fillRoundRect(int i, int j, int k, int l, int i1, int j1) {
		canvas.fillRoundRect(target, offsetX + i, offsetY + j, k, l, i1, j1);
	}

	public final void setAlpha(int i) {
		canvas.setAlpha(i);
	}

	public final void drawWithBlend(int i, int j, int k, int l, byte byte0) {
		// A zero value draws nothing; the byte is read unsigned, so (byte) 0x80 becomes alpha 128.
		if (byte0 != 0x0) {
			// draw with the given alpha, then restore the previous one
			int previous = canvas.getAlpha();
			canvas.setAlpha(byte0 & 0xff);
			canvas.fillArea(target, i + offsetX, j + offsetY, k, l);
			canvas.setAlpha(previous);
		}
	}

	public final void brighten(int i) {
		// Adds i to each of red, green and blue and caps each at 255, e.g. 0x10F080 with i 32
		// gives 0x30FFA0.
		setColor(Math.min(255, ((color >> 16) & 0xff) + i) << 16 & 0xff0000 | Math.min(255, ((color >> 8) & 0xff) + i) << 8 & 0xff00 | Math.min(255, (color & 0xff) + i) & 0xff);
	}

	public final void darken(int i) {
		// Subtracts i from each channel and floors each at 0, e.g. 0x10F080 with i 32 gives
		// 0x00D060.
		setColor(Math.max(0, ((color >> 16) & 0xff) - i) << 16 & 0xff0000 | Math.max(0, ((color >> 8) & 0xff) - i) << 8 & 0xff00 | Math.max(0, (color & 0xff) - i) & 0xff);
	}

	public final void fillOval(int i, int j, int k, int l, int i1, int j1) {
		canvas.fillArc(target, offsetX + i, offsetY + j, k, l, 0, 360);
	}

	public final void drawString(String s, int i, int j) {
		// Bitmap fonts get this context and the unshifted position; other fonts go to the backend
		// with the offset added.
		if (font instanceof BitmapFont) {
			char chars[] = s.toCharArray();
			font.drawChars(this, chars, 0, chars.length, i, j);
		} else {
			canvas.drawString(target, s, i + offsetX, j + offsetY);
		}
	}

	public final void drawWith(Image image, int i, int j) {
		// The image does the drawing with this context and the raw target; no offset is added at
		// this level.
		image.drawOn(this, target, i, j);
	}

	final void drawImageWithAlpha(Object obj, int i, int j, int k) {
		// An alpha of zero takes the plain drawImage path instead of the blended one.
		if (k != 0) {
			canvas.drawImageWithAlpha(target, obj, i + offsetX, j + offsetY, k);
		} else {
			canvas.drawImage(target, obj, i + offsetX, j + offsetY);
		}
	}

	public final void fillTriangle(int i, int j, int k, int l, int i1, int j1) {
		canvas.fillTriangle(target, offsetX + i, offsetY + j, offsetX + k, offsetY + l, offsetX + i1, offsetY + j1);
	}

	final void drawRgb(int ai[], int i, int j, int k, int l, int i1, boolean flag) {
		canvas.drawRgb(target, ai, i, j + offsetX, k + offsetY, l, i1, flag);
	}

	public final void fillRadialGradient(int i, int j, int k, int l, int i1, int j1,
			float f, float f2, float f3) {
		canvas.fillRadialGradient(target, i, j, k + offsetX, l + offsetY, i1, j1, f, f2, f3);
	}

	public final void fillLinearGradient(int i, int j, int k, int l, int i1, int j1, boolean flag) {
		canvas.fillLinearGradient(target, i, j, k + offsetX, l + offsetY, i1, j1, flag);
	}

	public GraphicsContext() {
	}

	public static int parseIntSafe(String s) {
		try {
			// Null, empty or non-numeric input all give 0, so a real 0 cannot be told apart from a
			// failed parse.
			return Integer.parseInt(s);
		} catch (Exception e) {
		}
		return 0;
	}

	public static int parseHex(String s, int i) {
		try {
			// Reads s as base 16, e.g. "1F" gives 31; any failure gives 0.
			return Integer.valueOf(s, 16).intValue();
		} catch (Exception e) {
			return 0;
		}
	}

	public static String padNumber(String s) {
		int i = parseIntSafe(s);
		// Keeps one leading zero when the text starts with 0: "07" and "007" both give "07", "0"
		// gives "00", "12" gives "12".
		if (s.startsWith("0")) {
			return "0" + i;
		} else {
			return "" + i;
		}
	}

	// splits s at c and joins the fields again in the order given by ai, separated by c1
	public static String formatFields(String s, int ai[], char c, char c1) {
		// Zero placeholders give null before anything is split.
		if ("0000-00-00".equals(s) || "00:00:00".equals(s)) {
			return null;
		}
		if (s == null || s.length() <= 0) {
			return null;
		}
		String as[] = splitByChar(s, c);
		// The index array must hold exactly one entry per field, otherwise null.
		if (as == null || as.length <= 0 || ai == null
				|| ai.length != as.length) {
			return null;
		}
		StringBuffer buffer = new StringBuffer();
		// Fields come out in index order; e.g. "3/12/07" split at '/', indexes {2, 0, 1}, joined
		// with '.' gives "07.3.12". An out-of-range index drops its field, and after the first
		// also its separator.
		if (ai[0] >= 0 && ai[0] < as.length) {
			buffer.append(padNumber(as[ai[0]]));
		}
		for (int i = 1; i < as.length; i++) {
			if (ai[i] >= 0 && ai[i] < as.length) {
				buffer.append(c1).append(padNumber(as[ai[i]]));
			}
		}
		return buffer.toString();
	}

	public static String unescape(String s) {
		if (s == null || s.length() == 0) {
			return s;
		}
		StringBuffer buffer = new StringBuffer(s);
		// Only n, r, b and t after a backslash become control characters; any other pair stays as
		// typed. The loop stops before the last char, so a trailing lone backslash is kept, and
		// after a collapse it moves on past the new char.
		for (int i = 0; i < buffer.length() - 1; i++) {
			if (buffer.charAt(i) == '\\') {
				char c = buffer.charAt(i + 1);
				char c1 = c;
				if (c == 'n') {
					c1 = '\n';
				} else if (c == 'r') {
					c1 = '\r';
				} else if (c == 'b') {
					c1 = '\b';
				} else if (c == 't') {
					c1 = '\t';
				}
				if (c != c1) {
					buffer.deleteCharAt(i + 1);
					buffer.setCharAt(i, c1);
				}
			}
		}
		return buffer.toString();
	}

	public static String[] splitByChar(String s, char c) {
		if (s == null || s.length() <= 0) {
			return null;
		}
		// One leading and one trailing separator are dropped first, so ",a,b," gives [a, b] while
		// ",,a" gives ["", a], and "," alone gives [""].
		if (s.charAt(0) == c) {
			s = s.substring(1);
		}
		if (s.length() > 0 && s.charAt(s.length() - 1) == c) {
			s = s.substring(0, s.length() - 1);
		}
		int i = 0;
		// Counting first sizes the array exactly: n separators give n + 1 fields, empty ones
		// included.
		for (int j = 0; j < s.length(); j++) {
			if (s.charAt(j) == c) {
				i++;
			}
		}
		String as[] = new String[i + 1];
		i = 0;
		int k = 0;
		for (int l = 0; l < s.length(); l++) {
			if (s.charAt(l) == c) {
				as[k++] = s.substring(i, l);
				i = l + 1;
			}
		}
		as[k] = s.substring(i);
		return as;
	}

	public static String[] splitByString(String s, char chars[]) {
		if (s == null || s.length() <= 0 || chars == null || chars.length <= 0) {
			return null;
		}
		String s1 = new String(chars);
		// Trims one separator at each end as splitByChar does; e.g. "::x::y" with "::" gives [x,
		// y].
		if (s.startsWith(s1)) {
			s = s.substring(chars.length);
		}
		if (s.endsWith(s1)) {
			s = s.substring(0, s.length() - chars.length);
		}
		int i;
		int count = i = 0;
		// Matches are counted without overlap, stepping past each one exactly as the cutting loop
		// below does, so the array always fits the cuts.
		for (; (i = s.indexOf(s1, i)) != -1; i += chars.length) {
			count++;
		}

		String as[] = new String[count + 1];
		int k = i = 0;
		int l = 0;
		while ((k = s.indexOf(s1, i)) != -1) {
			as[l++] = s.substring(i, k);
			i = k + chars.length;
		}
		as[l] = s.substring(i);
		return as;
	}

	public static String reverse(String s) {
		if (s == null) {
			return s;
		}
		int i = s.length();
		StringBuffer buffer = new StringBuffer(s);
		// Reads from the unchanged s rather than the buffer being written, so no char is
		// overwritten before it is copied; "abc" gives "cba".
		for (int k = 0; k < i; k++) {
			buffer.setCharAt(k, s.charAt(i - k - 1));
		}
		return buffer.toString();
	}
}
