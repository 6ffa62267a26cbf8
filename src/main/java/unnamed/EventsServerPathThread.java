package unnamed;

import com.valrenix.main.Midlet;
import com.valrenix.main.PayloadCodec;

/**
 * Background thread that fetches the server path and hands it to the handler, which switches to
 * it when it answers.
 */
final class EventsServerPathThread extends Thread {
	private final EventsController owner;

	EventsServerPathThread(EventsController owner) {
		this.owner = owner;
	}

	public final void run() {
		Midlet midlet = EventScreen.getMidlet(EventsController.getOwner(owner));
		// The request is the midlet's base URL followed by the "SERVERPATH_RETRIEVER" resource.
		ConnectionWrapper connection = PayloadCodec.parse(midlet.URL + midlet.getModel().getResource("SERVERPATH_RETRIEVER"));
		// When no connection comes back, the handler is never called and no message is shown.
		if (connection != null) {
			owner.handleServerPath(PayloadCodec.serialize(connection));
		}
	}
}
