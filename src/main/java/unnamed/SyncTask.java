package unnamed;

import com.valrenix.main.Midlet;
import com.valrenix.main.PayloadCodec;

/**
 * Background thread that downloads my events list and hands it to the handler; when the reply
 * asks for it, the server path is fetched next.
 */
final class SyncTask extends Thread {
	private final EventsController owner;
	private ConnectionWrapper connection;
	private boolean running;

	SyncTask(EventsController owner) {
		this.owner = owner;
		connection = null;
		running = true;
	}

	public final void run() {
		// Shown while downloading; this class hides it only in interrupt.
		EventsController.getOwner(owner).setTitleVisible(true);
		String response = null;
		Midlet midlet = EventScreen.getMidlet(EventsController.getOwner(owner));
		connection = PayloadCodec.parse(midlet.URL + midlet.getModel().getResource("INVITESLIST_RETRIEVER"));
		if (connection != null) {
			// The stored user id and password go into the request string.
			response = PayloadCodec.format("user_id=" + midlet.getUseridRecord() + "&user_pwd=" + midlet.getPasswordRecord(), connection);
			// A true result from handleEventList starts the server path fetch next.
			if (owner.handleEventList(response)) {
				owner.startServerPathFetch();
			}
		}
		// Skipped after an interrupt; otherwise the titles show only when no response came.
		if (running) {
			EventsController.getOwner(owner).setTitlesVisible(response == null);
		}
	}

	/**
	 * Releasing the connection unblocks a pending request.
	 */
	public final void interrupt() {
		// Cleared first, so a run that returns late leaves the titles alone.
		running = false;
		try {
			if (connection != null) {
				connection.release();
			}
		} catch (Exception exception) {
		} finally {
			// super.interrupt and hiding the title run even if release throws.
			super.interrupt();
			EventsController.getOwner(owner).setTitleVisible(false);
		}
	}
}
