/*
 * Holds list items in a `Vector` together with a selected index, and notifies two separate
 * `EventBroadcaster` groups. Adding or removing items notifies view listeners. Setting the
 * selection notifies action listeners with the old and new index.
 */
package unnamed;

import java.util.Vector;

public final class SelectableListModel implements ListModel {

    private Vector items;
    private EventBroadcaster itemListeners;
    private EventBroadcaster selectionListeners;
    private int selectedIndex;

    public SelectableListModel() {
        this.itemListeners = new EventBroadcaster();
        this.selectionListeners = new EventBroadcaster();
        this.selectedIndex = 0;
        this.items = new Vector();
    }

    /**
     * The given `Vector` is stored by reference, not copied, so later changes by the caller show
     * up in the model without firing any notification.
     */
    public SelectableListModel(Vector items) {
        this.itemListeners = new EventBroadcaster();
        this.selectionListeners = new EventBroadcaster();
        this.selectedIndex = 0;
        this.items = items;
    }

    /**
     * Out-of-range indices return null instead of throwing, e.g. with 3 items, index 3 or -1 gives
     * null.
     */
    public final Object getItem(int index) {
        Object item = null;
        if (index < this.getSize() && index >= 0) {
            item = this.items.elementAt(index);
        }

        return item;
    }

    public final int getSize() {
        return this.items.size();
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void addItem(Object item) {
        this.items.addElement(item);
        // Reports start 1 and end as the new size. fireItemsChanged hands these to listeners in
        // end, start order.
        this.fireItemsChanged(1, this.items.size());
    }

    /**
     * Does nothing on an empty list. Otherwise listeners always get `(0, 0)`, whatever index was
     * removed.
     */
    public final void removeItem(int index) {
        if (0 < this.getSize()) {
            this.items.removeElementAt(index);
            this.fireItemsChanged(0, 0);
        }

    }

    /**
     * There is no range or equality check: the index is stored as given, and listeners are
     * notified even when it matches the old one.
     */
    public final void setSelectedIndex(int i) {
        int oldIndex = this.selectedIndex;
        this.selectedIndex = i;
        this.selectionListeners.notifyRange(oldIndex, this.selectedIndex);
    }

    public final void addViewListener(DataChangeListener listener) {
        this.itemListeners.addListener(listener);
    }

    public final void removeViewListener(DataChangeListener listener) {
        this.itemListeners.removeListener(listener);
    }

    private void fireItemsChanged(int start, int end) {
        this.itemListeners.notifyPair(end, start);
    }

    public final void addActionListener(SelectionListener listener) {
        this.selectionListeners.addListener(listener);
    }

    public final void removeActionListener(SelectionListener listener) {
        this.selectionListeners.removeListener(listener);
    }
}
