package unnamed;

import java.util.Vector;

/**
 * The renderer in use: runs the text of a focused label whose text does not fit as a ticker, and
 * stops it once the label loses focus.
 */
public class FocusManager extends Renderer {
	/**
	 * Milliseconds between two ticker steps.
	 */
	private static final long TICK = 100;

	private final Vector labels = new Vector();

	/**
	 * Registers a focusable label, so its text scrolls while it has focus.
	 */
	public final void add(Label label) {
		// A label added twice is kept once.
		if (!labels.contains(label)) {
			labels.addElement(label);
		}
	}

	public void paint(GraphicsContext g, Component c) {
		// Labels that were never added are painted without any ticker change.
		if (labels.contains(c)) {
			Label label = (Label) c;
			if (label.isFocused() && label.isTextTooWide()) {
				if (!label.isAnimating()) {
					// Started only when not already running, so each repaint does not start it
					// again.
					label.startAnimation(TICK, false);
				}
			} else if (label.isAnimating()) {
				label.stopAnimation();
			}
		}
		super.paint(g, c);
	}
}
