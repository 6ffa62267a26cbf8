package unnamed;

/**
 * A radio button: pressing it selects it, and its group then clears the others. The mark at the
 * right edge is filled while it is selected.
 */
public final class RadioButton extends Button {
	private boolean selected;
	ItemGroup group;

	public RadioButton(String text) {
		super(text);
		setStyleName("RadioButton");
	}

	public final boolean isSelected() {
		return selected;
	}

	/**
	 * Clearing changes only this button. Only selecting tells the group, which clears the others.
	 */
	public final void setSelected(boolean selected) {
		this.selected = selected;
		if (selected && group != null) {
			group.select(this);
		}
		repaint();
	}

	final void pressUp() {
		// Selected before super.pressUp, so anything that call sets off already sees the button
		// selected.
		setSelected(true);
		super.pressUp();
	}

	public final void paint(GraphicsContext g) {
		super.paint(g);
		Style s = getCurrentStyle();
		// Example: a 16-pixel font gives a 14-pixel mark with a 10-pixel fill inset by 2.
		int d = s.getFont().getHeight() - 2;
		int x = getX() + getWidth() - s.getInset(false, 3) - d;
		int y = getY() + (getHeight() - d) / 2;
		g.setColor(s.getFgColor());
		g.drawRoundRect(x, y, d - 1, d - 1, d, d);
		if (selected) {
			g.fillRoundRect(x + 2, y + 2, d - 4, d - 4, d, d);
		}
	}

	protected final Dimension calcPreferredSize() {
		Dimension d = super.calcPreferredSize();
		// Room for the mark: one font height plus the gap.
		return new Dimension(d.getWidth() + getStyle().getFont().getHeight() + getGap(), d.getHeight());
	}
}
