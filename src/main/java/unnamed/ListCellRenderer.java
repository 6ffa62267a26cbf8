package unnamed;

/**
 * Gives a list the component each row is painted with.
 */
public interface ListCellRenderer {
	/**
	 * @return the component set up to paint the value at the index
	 */
	Component prepareRenderer(Message list, Object value, int index, boolean selected);

	/**
	 * @return the component painted behind the selected row of a focused list, or null
	 */
	Component getNextFocus();
}
