package unnamed;

/**
 * Runs on the event thread the notification a broadcaster was asked for on another thread.
 */
final class ArrayEventDispatcher implements Runnable {
	private final EventBroadcaster broadcaster;
	/**
	 * The snapshot and args are held until run, so dispatch uses the values given when this was
	 * created.
	 */
	private final Object[] snapshot;
	private final Object args;

	ArrayEventDispatcher(EventBroadcaster broadcaster, Object[] snapshot, Object args) {
		this.broadcaster = broadcaster;
		this.snapshot = snapshot;
		this.args = args;
	}

	public final void run() {
		broadcaster.dispatchPending(snapshot, args);
	}
}
