package unnamed;

/**
 * Told of a change given as a pair of ints: a size, or a data range (end, start).
 */
public interface DataChangeListener {
	/**
	 * The same two ints carry either meaning, and the interface gives no way to tell which.
	 */
	void onSizeChanged(int first, int second);
}
