package unnamed;

import com.valrenix.main.BackgroundTask;

/**
 * The controller of the main menu: downloads the news banner and the server path, swaps the button
 * icons on focus and passes the chosen button on to the midlet.
 */
public final class MainScreenController extends BackgroundTask {

	private final MainScreen screen;
	private Thread pathWorker;
	/**
	 * Cleared by finish() or setBusy(). While it is false, processResponse() drops any bytes, so a
	 * finished download cannot replace the banner.
	 */
	private boolean busy;

	public MainScreenController(MainScreen screen) {
		super(screen);
		this.screen = screen;
	}

	final MainScreen getScreen() {
		return screen;
	}

	/**
	 * Starts the banner download for the given display size class and the server path query; any
	 * earlier downloads are stopped first.
	 */
	public final synchronized void start(int level) {
		// Both earlier workers are stopped before the new ones replace the references.
		stop();
		busy = true;
		super.worker = new AdvertisementFetchThread(this, level);
		super.worker.start();
		pathWorker = new ServerPathFetchThread(this);
		pathWorker.start();
	}

	public final synchronized void stop() {
		stopWorker();
		if (pathWorker != null && pathWorker.isAlive()) {
			pathWorker.interrupt();
		}
	}

	static void setBusy(MainScreenController controller, boolean busy) {
		controller.busy = busy;
	}

	/**
	 * Keeps the banner image of a download that was not stopped.
	 * @return true if the bytes gave an image
	 */
	final boolean processResponse(byte[] data) {
		if (!busy || data == null) {
			return false;
		}
		// Image.createImage throws on bytes that are not an image; that is reported as false and
		// the previous image stays.
		try {
			((MainMenuStrings) MainScreen.getCurrentModel(screen)).setNewsImage(Image.createImage(data, 0, data.length));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Ends the download and shows its result.
	 */
	final void finish() {
		busy = false;
		screen.onEnter();
	}

	/**
	 * The reply's second field is the server path; it becomes the midlet's address if the path
	 * answers, and is kept for the record store.
	 */
	final void setServerPath(String reply) {
		// A null reply, or one starting with "BAS-ERR", leaves the server URL unchanged. For
		// example "x|path" passes "path" to switchURL.
		if (reply == null || reply.startsWith("BAS-ERR")) {
			return;
		}
		String[] fields = GraphicsContext.splitByChar(reply, '|');
		if (fields != null && fields.length > 1) {
			((MainMenuStrings) MainScreen.getCurrentModel(screen)).setServerUrl(MainScreen.getMidlet(screen).switchURL(fields[1]));
		}
	}

	final void acceptButton(Button button) {
		screen.setButtonImage(button, true);
	}

	final void rejectButton(Button button) {
		screen.setButtonImage(button, false);
	}

	/**
	 * A button or command of the screen hands the screen to the midlet, which reads the chosen
	 * label from the listener.
	 */
	final void handlePayload(Object payload) {
		if (payload instanceof Button || payload instanceof NamedItem) {
			MainScreen.getMidlet(screen).switchApp(screen);
		}
	}
}
