package unnamed;

/**
 * Item list over evenly spaced numbers starting at min. Items are computed from the index rather
 * than stored, so addItem and removeItem do nothing.
 */
final class NumericRange implements ListModel
{

    //listeners registered through addViewListener
    private EventBroadcaster valueListeners = new EventBroadcaster();

    //notified with the old and new index when the selected index changes
    private EventBroadcaster rangeListeners = new EventBroadcaster();

    //lower bound of the range
    private double min;

    //upper bound of the range
    private double max;

    //current value of the range
    private double current;

    //step size for the range
    private double step;

    final void setCurrent(Object value)
    {
        //accepts an Integer or a Double
        if(value instanceof Integer)
        {
            current=((Integer)value).doubleValue();
        }else
        {
            // Anything other than an Integer is cast to Double. Another type throws
            // ClassCastException, and null throws NullPointerException on unboxing.
            current=(Double)value;
        }
    }

    final Object getCurrent()
    {
        // Truncates toward zero: a current of 2.7 returns 2.
        return new Integer((int)current);
    }

    public NumericRange(int min,int max,int current,int step)
    {
        this.max = max;
        this.min = min;
        this.current = current;
        this.step = step;
    }

    public final Object getItem(int index)
    {
        // With min 0 and step 5, index 3 gives 15. The index is not checked against getSize.
        return new Integer((int)(min+step*index));
    }

    public final int getSize()
    {
        // Truncates: min 0, max 10 and step 3 give 3.
        return (int)((max-min)/step);
    }

    public final int getSelectedIndex()
    {
        // Counts steps down from max, rounded to the nearest step. With min 0, max 100, step 10
        // and current 30: size 10, down count 7, index 3.
        final double downCount = Math.floor((max-current)/step+0.5);

        return getSize()-(int)downCount;
    }

    public final void setSelectedIndex(int index)
    {
        final int oldIndex=getSelectedIndex();
        current = min+index*step;
        final int newIndex = getSelectedIndex();

        // Both indexes are recomputed from current, and only range listeners are notified; value
        // listeners are not.
        rangeListeners.notifyRange(oldIndex,newIndex);
    }

    //add listener to the value listeners
    public final void addViewListener(DataChangeListener listener)
    {
        valueListeners.addListener(listener);
    }

    public final void removeViewListener(DataChangeListener listener)
    {
        valueListeners.removeListener(listener);
    }

    //add listener for index changes
    public final void addActionListener(SelectionListener listener)
    {
        rangeListeners.addListener(listener);
    }

    public final void removeActionListener(SelectionListener listener)
    {
        rangeListeners.removeListener(listener);
    }

    //does nothing for a range
    public final void addItem(Object object)
    {
    }

    //does nothing for a range
    public final void removeItem(int index)
    {
    }

    public final double getMin()
    {
        return min;
    }

    public final double getMax() {
        return max;
    }
}
