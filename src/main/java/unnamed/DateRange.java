/*
 * A date list model whose items are whole days from a start time, with the current time standing
 * for the selected index. Indices come from integer division of millisecond differences by one
 * day, 86,400,000 ms.
 */
package unnamed;

import java.util.Date;

final class DateRange implements ListModel
{
	private EventBroadcaster dayListeners;
	
	private EventBroadcaster rangeListeners;
	
	private long startMillis;
	
	private long endMillis;
	
	private long currentMillis;
	
	/**
	 * Moves the current time without telling any listener; only setSelectedIndex sends a
	 * notification.
	 */
	final void setDate(final Date date) {
		this.currentMillis = date.getTime();
	}
	
	final Object getDate() {
		return new Date(this.currentMillis);
	}
	
	public DateRange(final long startMillis, final long endMillis, final long currentMillis) {
		this.dayListeners = new EventBroadcaster();
		this.rangeListeners = new EventBroadcaster();
		this.endMillis = endMillis;
		this.startMillis = startMillis;
		this.currentMillis = currentMillis;
	}
	
	public final Object getItem(final int n) {
		return new Date(this.startMillis + 86400000L * n);
	}
	
	/**
	 * Partial days are truncated: a range of two and a half days gives size 2.
	 */
	public final int getSize() {
		return (int)((this.endMillis - this.startMillis) / 86400000L);
	}
	
	/**
	 * Division truncates toward zero, so a current time 12 hours before the start still gives
	 * index 0.
	 */
	public final int getSelectedIndex() {
		return (int)((this.currentMillis - this.startMillis) / 86400000L);
	}
	
	/**
	 * Range listeners are told the old and the new index even when the two are equal.
	 */
	public final void setSelectedIndex(final int n) {
		final int oldIndex = this.getSelectedIndex();
		this.currentMillis = this.startMillis + n * 86400000L;
		final int newIndex = this.getSelectedIndex();
		this.rangeListeners.notifyRange(oldIndex, newIndex);
	}
	
	public final void addViewListener(final DataChangeListener viewListener) {
		this.dayListeners.addListener(viewListener);
	}
	
	public final void removeViewListener(final DataChangeListener viewListener) {
		this.dayListeners.removeListener(viewListener);
	}
	
	public final void addActionListener(final SelectionListener actionListener) {
		this.rangeListeners.addListener(actionListener);
	}
	
	public final void removeActionListener(final SelectionListener actionListener) {
		this.rangeListeners.removeListener(actionListener);
	}
	
	public final void addItem(final Object o) {
	}
	
	public final void removeItem(final int n) {
	}
}
