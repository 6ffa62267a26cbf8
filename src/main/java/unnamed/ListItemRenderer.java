package unnamed;

/**
 * The default row renderer: a label showing the value's text, in the selected style on the
 * selected row of a focused list.
 */
public class ListItemRenderer extends Label implements ListCellRenderer {
	private final Label focus;

	/**
	 * @param highlight true to paint a focus label behind the selected row
	 */
	public ListItemRenderer(boolean highlight) {
		super("");
		setName("ListRenderer");
		focus = highlight ? new Label("") : null;
		if (focus != null) {
			focus.setName("ListRendererFocus");
		}
	}

	public Component prepareRenderer(Message list, Object value, int index, boolean selected) {
		// A null value shows as empty text rather than "null".
		setText(value == null ? "" : value.toString());
		// The selected style applies only while the list has focus, so an unfocused list paints
		// every row plain.
		setHighlighted(selected && list.isFocused());
		return this;
	}

	public final Component getNextFocus() {
		return focus;
	}
}
