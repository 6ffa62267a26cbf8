package unnamed;

/**
 * A dialog: a form shown over the form that was current, inside the margins given to setBounds,
 * or over the whole display. Its keys can run through onSpecialKey, and a tooltip can be painted
 * on top of it.
 */
public class BorderContainer extends Scheduler {
	private int top, bottom, left, right;
	private Transition enterTransition, exitTransition;
	private TooltipController tooltip;

	public BorderContainer() {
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
		super.attach(x + left, y + top, width - left - right, height - top - bottom);
	}

	/**
	 * Paints the form below, then the dialog and its tooltip.
	 */
	public void render(CanvasItem g) {
		if (previous != null && (top | bottom | left | right) != 0) {
			previous.render(g);
		}
		super.render(g);
		if (tooltip != null) {
			tooltip.paint(g);
		}
	}

	/**
	 * The dialog itself: its style holds the insets around the content.
	 */
	public final BorderContainer getHeaderPanel() {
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
		onSpecialKey(command);
	}

	/**
	 * Hands the command to the listener of the dialog.
	 */
	protected void onSpecialKey(NamedItem command) {
		super.enqueue(command);
	}
}
