package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

/**
 * The controller of the first-run screen. OK checks the server path, then creates the account with
 * the typed name; Cancel stops the creation under way; the buttons of the notice box close it.
 */
public final class WelcomeController extends BackgroundTask {

	private final WelcomeScreen screen;

	public WelcomeController(WelcomeScreen screen) {
		super(screen);
		this.screen = screen;
	}

	final WelcomeScreen getWelcomeScreen() {
		return screen;
	}

	/**
	 * This is synchronized with useServer, so only one of them replaces the worker at a time.
	 */
	final synchronized void handleAction(Object payload) {
		if (payload == WelcomeScreen.getWestButton(screen)) {
			String name = WelcomeScreen.getNameLabel(screen).getText();
			// Nothing is sent for an empty name.
			if (name != null && name.length() > 0) {
				((WelcomeSettings) WelcomeScreen.getSettings(screen)).setGuestName(name);
				// Any running worker is stopped before the ServerPathThread takes its place.
				stopWorker();
				super.worker = new ServerPathThread(this, screen.getMidlet().URL);
				super.worker.start();
			}
		} else if (payload == WelcomeScreen.getEastButton(screen)) {
			stopWorker();
		} else if (payload instanceof Button) {
			WelcomeScreen.getBoxPanel(screen).hide();
		}
	}

	/**
	 * A reply other than an error counts as a valid server path; an error is shown.
	 */
	final boolean isValidPath(String reply) {
		if (reply == null) {
			return false;
		}
		// An error reply shows the text after its first colon. With no colon, indexOf gives -1 and
		// the whole reply is shown.
		if (reply.startsWith("BAS-ERR")) {
			screen.showNotice(UiStrings.errorLabel, reply.substring(reply.indexOf(":") + 1));
			return false;
		}
		// A valid path reply has at least two '|'-separated fields.
		return GraphicsContext.splitByChar(reply, '|').length > 1;
	}

	/**
	 * Keeps the server that answered and creates the account on it.
	 */
	final synchronized void useServer(String path) {
		WelcomeSettings settings = (WelcomeSettings) WelcomeScreen.getSettings(screen);
		settings.setServerPath(path);
		// The account is created with the guest name stored when OK was chosen.
		super.worker = new CreateUserThread(this, settings.getGuestName());
		super.worker.start();
	}

	/**
	 * Takes the user id and password from the reply, "BAS-OK|user|name|id|password"; an error is
	 * shown.
	 * @return true if the account data is complete
	 */
	final boolean applyNewUser(String name, String reply) {
		if (reply == null) {
			return false;
		}
		if (reply.startsWith("BAS-ERR")) {
			screen.showNotice(UiStrings.errorLabel, reply.substring(reply.indexOf(":") + 1));
			return false;
		}
		String[] fields = GraphicsContext.splitByChar(reply, '|');
		// Fields 3 and 4 are the user id and password, so "BAS-OK|user|Ann|42|pw" gives id 42 and
		// password pw.
		if (fields.length < 5) {
			return false;
		}
		WelcomeSettings settings = (WelcomeSettings) WelcomeScreen.getSettings(screen);
		settings.setGuestName(name);
		settings.setUserId(fields[3]);
		settings.setPassword(fields[4]);
		return settings.isComplete();
	}
}
