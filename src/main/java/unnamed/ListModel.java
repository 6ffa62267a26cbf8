package unnamed;

/**
 * <p>Interface for indexed item lists with a selected item and listeners
 * for view and action events.</p>
 */
public interface ListModel {

    /**
     * <p>Returns the item at the specified index starting at base zero.</p>
     *
     * @param  index  - the item index starting at zero.
     *
     * @return  the item at the specified index.
     */
     public Object getItem(int index);

    /**
     * <p>Returns the indexed list size.</p>
     *
     * @return  the indexed list size.
     */
     public int getSize();

    /**
     * <p>Returns the selected item index within the list.</p>
     *
     * @return  the selected item index within the list.
     */
     public int getSelectedIndex();

    /**
     * <p>Selects the item at the given index within the list.</p>
     *
     * @param  index - the index selector within the list.
     */
     public void setSelectedIndex(int index);

    /**
     * <p>Subscribes a listener to the view events of this list.</p>
     *
     * @param l  the listener callback reference.
     */
     public void addViewListener(DataChangeListener l);

    /**
     * <p>Unsubscribes a listener from the view events of this list.</p>
     *
     * @param l  the provided existing listener callback reference.
     */
     public void removeViewListener(DataChangeListener l);

    /**
     * <p>Subscribes a listener to the action events of this list.</p>
     *
     * @param l  the listener callback reference.
     */
     public void addActionListener(SelectionListener l);

    /**
     * <p>Unsubscribes a listener from the action events of this list.</p>
     *
     * @param l  the provided existing listener callback reference.
     */
     public void removeActionListener(SelectionListener l);

    /**
     * <p>Appends an item to the indexed list.</p>
     *
     * @param item  the item to be appended.
     */
     public void addItem(Object item);

    /**
     * <p>Removes an item from the provided position in the indexed list.</p>
     *
     * @param index  the item index starting at zero.
     */
     public void removeItem(int index);
}
