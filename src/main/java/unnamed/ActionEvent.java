package unnamed;

/**
 * Wraps a payload with a priority (-1 unless given) and a done flag.
 */
public final class ActionEvent {
	/**
	 * May be null; getElement then returns null.
	 */
	private Object payload;
	/**
	 * The value -1 means no priority was given.
	 */
	private int priority = -1;
	/**
	 * False until markDone is called.
	 */
	private boolean done;
	
	/**
	 * The priority stays -1, meaning none was given.
	 */
	public ActionEvent(Object payload) {
		this.payload = payload;
	}
	/**
	 * @param payload the wrapped object
	 * @param priority the priority of the payload
	 */
	public ActionEvent(Object payload, int priority) {
		// Any int is kept, and -1 reads the same as no priority.
		this.payload = payload;
		this.priority = priority;
	}
	
	public final Object getPayload() {
		return payload;
	}
	/**
	 * Returns the payload as a NamedItem, or null if it is not one.
	 */
	public final NamedItem getElement() {
		// Returns null both for a null payload and for any other payload type.
		if (payload instanceof NamedItem)
			return (NamedItem) payload;
		return null;
	}
	/**
	 * Set done flag to true.
	 */
	public final void markDone() {
		// The flag is one-way. Nothing in this class clears it.
		done = true;
	}
	/**
	 * @return done flag
	 */
	public final boolean isDone() {
		return done;
	}
}
