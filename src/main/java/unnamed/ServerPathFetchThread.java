/*
 * Background thread that fetches the server path from the midlet URL plus the SERVERPATH_RETRIEVER
 * resource and hands the reply to the controller. The title image shows while it runs.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

final class ServerPathFetchThread extends Thread {
	private final MainScreenController controller;

	private ConnectionWrapper connection;
	private boolean active;

	ServerPathFetchThread(MainScreenController controller) {
		this.controller = controller;

		connection = null;
		active = true;
	}

	public final void run() {
		controller.getScreen().setTitleImageVisible(true);

		String response = null;

		connection = PayloadCodec.parse(MainScreen.getMidlet(controller.getScreen()).URL +

				MainScreen.getMidlet(controller.getScreen()).getModel().getResource("SERVERPATH_RETRIEVER"));

		if (connection != null) {

			response = PayloadCodec.serialize(connection);

			controller.setServerPath(response);
		}

		// Skipped after interrupt; otherwise the selected title shows only when no reply came
		// back.
		if (this.active)
			controller.getScreen().setTitleSelectedVisible(response == null);
	}

	public final void interrupt() {
		// Cleared first so that run skips its last title update; releasing the connection then
		// unblocks a pending request.
		active = false;

		try {
			if (this.connection != null)
				this.connection.release();
		} catch (Exception ignore) {
		} finally {
			super.interrupt();
			controller.getScreen().setTitleImageVisible(false);
		}
	}
}
