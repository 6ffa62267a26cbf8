/*
 * Relays list changes to the owning Message: size changes go to itemsChanged with the same
 * dimensions, while selection changes only trigger a repaint.
 */
package unnamed;

final class EventForwarder implements DataChangeListener, SelectionListener {

	private final Message owner;

	EventForwarder(final Message owner) {
		this.owner = owner;
	}

	public final void onSizeChanged(final int w, final int h) {
		owner.itemsChanged(w, h);
	}

	public final void onSelectionChanged(final int x, final int y) {
		owner.repaint();
	}
}
