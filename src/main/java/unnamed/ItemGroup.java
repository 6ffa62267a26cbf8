package unnamed;

import java.util.Vector;

/**
 * Radio buttons of which one at a time is selected.
 */
public final class ItemGroup {
	private final Vector items = new Vector();

	public final void add(RadioButton item) {
		items.addElement(item);
		item.group = this;
	}

	/**
	 * Clears every other button of the group.
	 */
	final void select(RadioButton item) {
		for (int i = 0; i < items.size(); i++) {
			// Compared by identity. The given button itself is left unchanged, so the caller
			// selects it.
			if (items.elementAt(i) != item) {
				((RadioButton) items.elementAt(i)).setSelected(false);
			}
		}
	}
}
