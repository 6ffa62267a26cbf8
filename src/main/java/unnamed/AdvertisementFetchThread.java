/*
 * Fetches an advertisement on its own thread. run posts the user's id, password and the resource
 * id to the advertisement address through PayloadCodec and hands the reply bytes to the
 * controller. interrupt, called from another thread, ends the fetch by releasing the shared
 * connection.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

final class AdvertisementFetchThread extends Thread {
	private final MainScreenController controller;
	private final int resourceId;
	/**
	 * Volatile because interrupt reads it from another thread to release a connection that run may
	 * still be using.
	 */
	private volatile ConnectionWrapper connection;
	private volatile boolean active;

	AdvertisementFetchThread(MainScreenController controller, int resourceId) {
		this.controller = controller;
		this.resourceId = resourceId;
		connection = null;
		active = true;
	}

	public final void run() {
		controller.getScreen().setTitleImageVisible(true);

		byte[] data = null;
		String params;
		String url;

		url = MainScreen.getMidlet(controller.getScreen()).URL + MainScreen.getMidlet(controller.getScreen()).getModel().getResource("ADVERTISEMENT_RETRIEVER");

		connection = PayloadCodec.parse(url);
		
		if (connection != null) {

			params = "user_id=" + MainScreen.getMidlet(controller.getScreen()).getUseridRecord() + "&user_pwd=" +
					MainScreen.getMidlet(controller.getScreen()).getPasswordRecord() + "&res_id=" + resourceId;

			data = PayloadCodec.encodeBytes(params.getBytes(), connection);
			
			if (controller.processResponse(data))
				controller.finish();
		}

		// Skipped once interrupt has cleared active; otherwise the flag shows whether no reply
		// came back.
		if (active)
			controller.getScreen().setTitleSelectedVisible(data == null);
	}

	public final void interrupt() {
		active = false;
		MainScreenController.setBusy(controller, false);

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
