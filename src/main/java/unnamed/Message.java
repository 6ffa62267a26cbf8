package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A list: shows the items of its model in rows, one under the other, each painted by the
 * renderer. Up and down move the selection on release; at an end without wrapping, focus goes to
 * the neighbour set for that direction. FIRE or a tap on the selected row tells the command
 * listeners, with the list as the payload.
 */
public class Message extends Component {
	private ListModel model;
	private ListCellRenderer renderer = new ListItemRenderer(false);
	private final EventForwarder forwarder = new EventForwarder(this);
	private final EventBroadcaster commandListeners = new EventBroadcaster();
	private String value;
	private int spacing;
	private boolean wrap;
	private boolean scrollable = true;
	/**
	 * Size seen at the last validation. sizeChanged runs only when it differs, and never for a
	 * list that stays at 0x0.
	 */
	private int lastWidth, lastHeight;
	/** The row that paint drew at the top, which rowAt counts from. */
	private int first;

	public Message() {
		setName("List");
		setFocusable(true);
		setModel(new SelectableListModel());
	}

	public final ListModel getModel() {
		return model;
	}

	/**
	 * The list follows the model's changes of items and selection.
	 */
	public final void setModel(ListModel model) {
		// Unhooks the old model so its changes stop reaching this list.
		if (this.model != null) {
			this.model.removeViewListener(forwarder);
			this.model.removeActionListener(forwarder);
		}
		this.model = model;
		model.addViewListener(forwarder);
		model.addActionListener(forwarder);
		invalidate(true);
	}

	public final void addItem(Object item) {
		model.addItem(item);
	}

	/**
	 * @return the number of items
	 */
	public final int getSize() {
		return model.getSize();
	}

	public final int getSelectedIndex() {
		return model.getSelectedIndex();
	}

	public final void setSelectedIndex(int index) {
		model.setSelectedIndex(index);
		scrollToSelected();
	}

	public final ListCellRenderer getRenderer() {
		return renderer;
	}

	public final void setListListener(ListCellRenderer renderer) {
		this.renderer = renderer;
		invalidate(true);
	}

	/**
	 * @return the text set on the list, reported with its actions
	 */
	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	/**
	 * @param spacing pixels between two rows
	 */
	public final void setSpacing(int spacing) {
		this.spacing = spacing;
		invalidate(true);
	}

	/**
	 * @param wrap true to move from the last row to the first and back
	 */
	public final void setWrap(boolean wrap) {
		this.wrap = wrap;
	}

	/**
	 * @param scrollable false to keep the first row at the top
	 */
	public final void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public boolean isScrollableY() {
		// Scrolls only when enabled and the rows are taller than the list.
		return scrollable && getPreferredSize().getHeight() > getHeight();
	}

	public final void addCommandListener(ActionListener l) {
		commandListeners.addListener(l);
	}

	/**
	 * Called when the model's items changed; a selection past the last item moves to it.
	 */
	public final void itemsChanged(int end, int start) {
		// Example: with 3 items and 5 selected, the selection becomes 2. An empty model keeps its
		// selection.
		if (model.getSize() > 0 && model.getSelectedIndex() >= model.getSize()) {
			model.setSelectedIndex(model.getSize() - 1);
		}
		invalidate(true);
		repaint();
	}

	/**
	 * Called when the list got a new size.
	 */
	public void sizeChanged(int width, int height) {
		setValid(true);
		scrollToSelected();
	}

	void validateSelf() {
		super.validateSelf();
		if (getWidth() != lastWidth || getHeight() != lastHeight) {
			lastWidth = getWidth();
			lastHeight = getHeight();
			sizeChanged(lastWidth, lastHeight);
		}
	}

	/**
	 * Tells the command listeners of an action on the selected row.
	 */
	final void fireAction() {
		commandListeners.notifyMessage(new ActionEvent(this));
	}

	/**
	 * Movement happens on release only, so one press and release moves one row.
	 */
	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		int action = DisplayManager.getInstance().getGameAction(keyCode);
		int index = getSelectedIndex();
		int size = getSize();
		if (action == Canvas.FIRE) {
			fireAction();
		} else if (action == Canvas.UP || action == Canvas.DOWN) {
			// With wrap and 4 rows, UP at 0 gives next = -1 and (-1 + 4) % 4 = 3. DOWN at 3 gives
			// 4 % 4 = 0. Adding size keeps the operand non-negative, since Java's % keeps the sign
			// of the dividend.
			int next = index + (action == Canvas.UP ? -1 : 1);
			if (next >= 0 && next < size) {
				setSelectedIndex(next);
			} else if (wrap && size > 0) {
				setSelectedIndex((next + size) % size);
			} else if (getNeighbour(action) != null) {
				getNeighbour(action).requestFocus();
			}
		}
	}

	/**
	 * Selects the row under the pointer.
	 */
	public void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		int row = rowAt(y);
		if (row >= 0) {
			setSelectedIndex(row);
		}
	}

	/**
	 * A tap that was no drag acts on the selected row.
	 */
	public void pointerReleased(int x, int y) {
		// Fires only if the release lands on the selected row, so a release over another row does
		// nothing.
		if (!isDragged() && rowAt(y) == getSelectedIndex()) {
			fireAction();
		}
	}

	/**
	 * @param y the y-coordinate on the screen
	 * @return the row at y, or -1
	 */
	private int rowAt(int y) {
		// Turns screen y into an offset from the first painted row. It removes the list's position
		// and top inset and adds the scroll of the list and of every ancestor panel.
		int top = y - getAbsoluteY() + getScrollY() - getStyle().getInset(false, 0);
		for (Panel p = getParent(); p != null; p = p.getParent()) {
			top += p.getScrollY();
		}
		// Each row counts with its spacing, so a tap in a gap belongs to the row above. Example:
		// rows of 20 with spacing 2 and top = 21 give rowY = 22 > 21, so the first row. A negative
		// top yields -1.
		for (int i = first, rowY = 0; i < getSize() && rowY <= top; i++) {
			rowY += rowHeight(i);
			if (top < rowY) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Measured as unselected, so this can differ from the selected row as painted.
	 */
	private int rowHeight(int index) {
		return renderer.prepareRenderer(this, model.getItem(index), index, false).getPreferredHeight() + spacing;
	}

	private void scrollToSelected() {
		int index = getSelectedIndex();
		// a focused list that does not scroll has the panel it is in show the selected row
		if (index >= 0 && index < getSize() && (scrollable || isFocused() && getParent() != null)) {
			int y = getStyle().getInset(false, 0);
			for (int i = 0; i < index; i++) {
				y += rowHeight(i);
			}
			if (scrollable) {
				scrollIntoView(0, y, getWidth(), rowHeight(index), this);
			} else {
				// A panel works in its own coordinates, so the row offset is shifted by the list's
				// x and y.
				getParent().scrollIntoView(getX(), getY() + y, getWidth(), rowHeight(index), this);
			}
		}
		repaint();
	}

	public void paint(GraphicsContext g) {
		Style s = getStyle();
		int x = getX() + s.getInset(false, 1);
		int y = getY() + s.getInset(false, 0);
		int width = getWidth() - s.getInset(false, 1) - s.getInset(false, 3);
		// Reset on every paint. rowAt relies on the value of the last paint.
		first = 0;
		if (!scrollable && getSelectedIndex() > 0 && getHeight() < getDefaultHeight()) {
			// A list that does not scroll and is lower than its rows shows the rows around the
			// selected one, as a spinner does.
			int rows = (getHeight() - s.getInset(false, 0) - s.getInset(false, 2)) / Math.max(1, rowHeight(getSelectedIndex()));
			// Example: 5 visible rows, 12 items, selection 8 give first = max(0, min(8 - 2, 12 -
			// 5)) = 6, so rows 6..10 show with the selection in the middle. Math.max(1, ...)
			// avoids dividing by a zero row height.
			if (rows < getSize()) {
				first = Math.max(0, Math.min(getSelectedIndex() - rows / 2, getSize() - rows));
			}
		}
		// Rows below the visible bottom are not prepared or painted.
		for (int i = first; i < getSize() && y < getY() + getScrollY() + getHeight(); i++) {
			boolean selected = i == getSelectedIndex();
			Component row = renderer.prepareRenderer(this, model.getItem(i), i, selected);
			int height = row.getPreferredHeight();
			Component focus;
			// The focus component is painted first at the row's bounds, and the row is painted
			// over it.
			if (selected && isFocused() && (focus = renderer.getNextFocus()) != null) {
				place(focus, x, y, width, height);
				focus.paintChild(g, false);
				row = renderer.prepareRenderer(this, model.getItem(i), i, selected);
			}
			place(row, x, y, width, height);
			row.paintChild(g, false);
			y += height + spacing;
		}
	}

	private static void place(Component c, int x, int y, int width, int height) {
		c.setX(x);
		c.setY(y);
		c.setWidth(width);
		c.setHeight(height);
	}

	/**
	 * Width is the widest row plus left (1) and right (3) insets. Height adds spacing after every
	 * row, the last included, plus top (0) and bottom (2) insets.
	 */
	protected Dimension calcPreferredSize() {
		Style s = getStyle();
		int width = 0, height = 0;
		for (int i = 0; i < getSize(); i++) {
			Component row = renderer.prepareRenderer(this, model.getItem(i), i, false);
			width = Math.max(width, row.getPreferredWidth());
			height += row.getPreferredHeight() + spacing;
		}
		return new Dimension(width + s.getInset(false, 1) + s.getInset(false, 3),
				height + s.getInset(false, 0) + s.getInset(false, 2));
	}
}
