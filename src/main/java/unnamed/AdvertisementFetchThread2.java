package unnamed;

import com.valrenix.main.PayloadCodec;

final class AdvertisementFetchThread2 extends Thread {
	private final FetchController controller;
	private final int resourceId;
	private ConnectionWrapper connection;
	private boolean active;

	AdvertisementFetchThread2(FetchController controller, int resourceId) {
		this.controller = controller;
		this.resourceId = resourceId;
		connection = null;
		active = true;
	}

	public final void run() {
		controller.getScreen().setTitleImageVisible(true);

		byte[] data = null;
		String path;
		String url;

		MainScreen.getOwnerMidlet(controller.getScreen()).getMobile();

		url = MainScreen.getHostMidlet(controller.getScreen()).URL + MainScreen.getSourceMidlet(controller.getScreen()).getModel().getResource("ADVERTISEMENT_RETRIEVER");

		connection = PayloadCodec.parse(url);
		
		if (connection != null) {
			MainScreen.getMainMidlet(controller.getScreen()).getMobile();

			path = "user_id=" + MainScreen.getParentMidlet(controller.getScreen()).getUseridRecord() + "&user_pwd=" +
					MainScreen.getStartMidlet(controller.getScreen()).getPasswordRecord() + "&res_id=" + resourceId;

			data = PayloadCodec.encodeBytes(path.getBytes(), connection);
			
			if (controller.processResponse(data))
				controller.finish();
		}

		if (active)
			controller.getScreen().setTitleSelectedVisible(data == null);
	}

	public final void interrupt() {
		active = false;
		FetchController.setBusy(controller, false);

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
