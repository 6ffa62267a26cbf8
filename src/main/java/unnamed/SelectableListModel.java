package unnamed;

import java.util.Vector;

/**
 * Vector-backed list model with a selected index that starts at 0. The Vector constructor keeps
 * the given reference, so outside changes to that Vector show through.
 */
public final class SelectableListModel implements ItemList {

    private Vector items;
    private EventBroadcaster indexListeners;
    private EventBroadcaster dataListeners;
    private int selectedIndex;

    public SelectableListModel() {
        this.indexListeners = new EventBroadcaster();
        this.dataListeners = new EventBroadcaster();
        this.selectedIndex = 0;
        this.items = new Vector();
    }

    public SelectableListModel(Vector items) {
        this.indexListeners = new EventBroadcaster();
        this.dataListeners = new EventBroadcaster();
        this.selectedIndex = 0;
        this.items = items;
    }

    /**
     * An index outside 0 to size-1 yields null rather than throwing.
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
        // Reports start 1 and end as the new size. fireIndexChanged hands these to listeners in
        // end, start order.
        this.fireIndexChanged(1, this.items.size());
    }

    public final void removeItem(int index) {
        if (0 < this.getSize()) {
            this.items.removeElementAt(index);
            this.fireIndexChanged(0, 0);
        }

    }

    /**
     * Accepts any int and fires to selection listeners even when the index is unchanged.
     */
    public final void setSelectedIndex(int i) {
        int oldIndex = this.selectedIndex;
        this.selectedIndex = i;
        this.dataListeners.notifyRange(oldIndex, this.selectedIndex);
    }

    public final void addViewListener(PairListener listener) {
        this.indexListeners.addListener(listener);
    }

    public final void removeViewListener(PairListener listener) {
        this.indexListeners.removeListener(listener);
    }

    /**
     * The arguments go out in reversed order: end first, then start.
     */
    private void fireIndexChanged(int start, int end) {
        this.indexListeners.notifyPair(end, start);
    }

    public final void addActionListener(PointerListener listener) {
        this.dataListeners.addListener(listener);
    }

    public final void removeActionListener(PointerListener listener) {
        this.dataListeners.removeListener(listener);
    }
}
