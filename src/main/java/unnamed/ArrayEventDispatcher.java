package unnamed;

/**
 * Runs on the event thread the notification a broadcaster was asked for on another thread.
 */
final class ArrayEventDispatcher implements Runnable {
	private final EventBroadcaster broadcaster;

	ArrayEventDispatcher(EventBroadcaster broadcaster) {
		this.broadcaster = broadcaster;
	}

	public final void run() {
		broadcaster.dispatchPending();
	}
}
