package unnamed;

/**
 * A dialog: a form shown over the form that was current, inside the margins given to setBounds,
 * or over the whole display. Its keys can run through onSpecialKey, and a tooltip can be painted
 * on top of it.
 */
public class Dialog extends Form {
	private int top, bottom, left, right;
	private Transition enterTransition, exitTransition;
	private TooltipController tooltip;
	/** When the dialog was shown, and when it started to leave (0 while it stays). */
	private long enterStart, exitStart;

	public Dialog() {
	}

	/**
	 * Sets the margins between the display edges and the dialog.
	 * 
	 * @param show true to show the dialog now
	 */
	public final void setBounds(int top, int bottom, int left, int right, boolean show) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
		if (show) {
			show();
		}
	}

	final void attach(int x, int y, int width, int height) {
		// Shrinks the area by the margins, so width 240 with left 10 and right 20 gives 210. The
		// timers reset, so each attach restarts the enter slide.
		super.attach(x + left, y + top, width - left - right, height - top - bottom);
		enterStart = System.currentTimeMillis();
		exitStart = 0;
	}

	/**
	 * Leaves through the exit transition, then the form below comes back.
	 */
	public final void hide() {
		// With an exit transition, the first call only starts the exit. animate calls hide again
		// at progress 1000, and that call hides at once because exitStart is then set.
		if (exitTransition != null && exitStart == 0 && DisplayManager.getInstance().getCurrent() == this) {
			exitStart = System.currentTimeMillis();
			DisplayManager.getInstance().repaint();
		} else {
			exitStart = 0;
			super.hide();
		}
	}

	/**
	 * @return how far below its place the dialog is painted now
	 */
	private int slide() {
		long now = System.currentTimeMillis();
		if (exitStart != 0) {
			// Progress runs from 0 to 1000, so at 500 a 300-pixel dialog sits 150 pixels down.
			return exitTransition.progress(now - exitStart) * getHeight() / 1000;
		}
		// Entering starts a full height below and slides up, and with no transition there is no
		// offset.
		return enterTransition == null ? 0 : (1000 - enterTransition.progress(now - enterStart)) * getHeight() / 1000;
	}

	/**
	 * Moves the dialog on while a transition runs; a finished exit hides it.
	 */
	public boolean animate() {
		boolean changed = super.animate();
		if (exitStart != 0 && exitTransition.progress(System.currentTimeMillis() - exitStart) == 1000) {
			hide();
			return true;
		}
		// While exiting, it always reports a change, so frames keep coming until the exit ends.
		return changed || exitStart != 0 || slide() != 0;
	}

	/**
	 * Paints the form below, then the dialog and its tooltip.
	 */
	public void render(GraphicsContext g) {
		int dy = slide();
		// The form below is painted only when it can show, that is when margins are set or the
		// dialog is sliding.
		if (previous != null && ((top | bottom | left | right) != 0 || dy != 0)) {
			previous.render(g);
		}
		g.translate(0, dy);
		super.render(g);
		if (tooltip != null) {
			tooltip.paint(g);
		}
		// Undoes the offset so that later painting is not shifted.
		g.translate(0, -dy);
	}

	/**
	 * The dialog itself: its style holds the insets around the content.
	 */
	public final Dialog getHeaderPanel() {
		return this;
	}

	public final void setEnterTransition(Transition t) {
		enterTransition = t;
	}

	public final void setExitTransition(Transition t) {
		exitTransition = t;
	}

	public final void setTooltipController(TooltipController tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * The commands of the dialog's buttons go to onSpecialKey.
	 */
	public final void enqueue(NamedItem command) {
		// Goes through onSpecialKey so that subclasses can intercept commands before the listener.
		onSpecialKey(command);
	}

	/**
	 * Hands the command to the listener of the dialog.
	 */
	protected void onSpecialKey(NamedItem command) {
		super.enqueue(command);
	}
}
