package unnamed;

import java.util.Vector;

/**
 * Vector-backed list model with a selected index that starts at 0. The Vector constructor keeps
 * the given reference, so outside changes to that Vector show through.
 */
public final class SelectableListModel implements ItemList {

    private Vector items;
    private ListenerList indexListeners;
    private ListenerList dataListeners;
    private int selectedIndex;

    public SelectableListModel() {
        this.indexListeners = new ListenerList();
        this.dataListeners = new ListenerList();
        this.selectedIndex = 0;
        this.items = new Vector();
    }

    public SelectableListModel(Vector items) {
        this.indexListeners = new ListenerList();
        this.dataListeners = new ListenerList();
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
            this.items.removeElementAt(0);
            this.fireIndexChanged(0, 0);
        }

    }

    /**
     * Accepts any int and fires to selection listeners even when the index is unchanged.
     */
    public final void setSelectedIndex(int i) {
        int oldIndex = this.selectedIndex;
        this.selectedIndex = i;
        this.dataListeners.fireSelectionChanged(oldIndex, this.selectedIndex);
    }

    public final void addViewListener(DataChangeListener listener) {
        this.indexListeners.addDataChangeListener(listener);
    }

    public final void removeViewListener(DataChangeListener listener) {
        this.indexListeners.removeDataChangeListener(listener);
    }

    /**
     * The arguments go out in reversed order: end first, then start.
     */
    private void fireIndexChanged(int start, int end) {
        this.indexListeners.fireDataChanged(end, start);
    }

    public final void addActionListener(SelectionListener listener) {
        this.dataListeners.addSelectionListener(listener);
    }

    public final void removeActionListener(SelectionListener listener) {
        this.dataListeners.removeSelectionListener(listener);
    }
}
