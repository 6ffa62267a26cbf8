package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

/**
 * The controller of the configuration screen. Apply sends the user name to the server, first asking
 * for a restart when the language changes; the midlet keeps the settings once the server agrees.
 */
public final class ConfigController extends BackgroundTask {

	final ConfigScreen owner;

	public ConfigController(ConfigScreen owner) {
		super(owner);
		this.owner = owner;
	}

	/**
	 * Synchronized so two selections do not start or stop workers at the same time.
	 */
	final synchronized void handleAction(Object payload) {
		ConfigSettings settings = (ConfigSettings) ConfigScreen.getEngine(owner);
		if (payload == ConfigScreen.getOkButton(owner)) {
			// Language code 1 when the secondary item is selected, else code 0.
			settings.setLanguage(ConfigSettings.languageCodes[ConfigScreen.getItemLabelSecondary(owner).isSelected() ? 1 : 0]);
			if (settings.getLanguage().equals(ConfigScreen.getMidlet(owner).getLanguageRecord())) {
				// The language is unchanged, so the name is sent at once; a change first asks for
				// a restart.
				startNameUpdate();
			} else {
				owner.setStatus(UiStrings.infoLabel, ConfigSettings.restartMessage);
			}
		} else if (payload == ConfigScreen.getCancelButton(owner)) {
			stop();
			ConfigScreen.getMidlet(owner).switchApp(owner);
		} else if (payload == ConfigScreen.getOptionCheck(owner)) {
			EditableTextField.setDeleteAllMode(ConfigScreen.getOptionCheck(owner).isMarked());
		} else if (payload == ConfigScreen.getBoxOkButton(owner) || payload == ConfigScreen.getBoxCancelButton(owner)) {
			ConfigScreen.getBoxPanel(owner).hide();
			// OK on the restart box sends the settings; the midlet then ends
			if (payload == ConfigScreen.getBoxOkButton(owner)
					&& !settings.getLanguage().equals(ConfigScreen.getMidlet(owner).getLanguageRecord())) {
				startNameUpdate();
			}
		}
	}

	private void startNameUpdate() {
		// The previous worker is stopped first so only one name update runs.
		stopWorker();
		super.worker = new UserNameUpdateThread(this, ConfigScreen.getInputLabel(owner).getDisplayText(), ConfigScreen.getOptionLabel(owner).isMarked());
		super.worker.start();
	}

	public final void stop() {
		stopWorker();
	}

	/**
	 * Keeps the name and the secure-invites choice if the server accepted the name; an error is
	 * shown.
	 */
	final boolean applyUserName(String username, boolean remember, String reply) {
		if (reply == null) {
			// No reply: nothing is stored.
			return false;
		}
		if (reply.startsWith("BAS-ERR")) {
			// Shows the text after the first colon; with no colon indexOf gives -1 and the whole
			// reply is shown.
			owner.setStatus(UiStrings.errorLabel, reply.substring(reply.indexOf(":") + 1));
			return false;
		}
		ConfigSettings settings = (ConfigSettings) ConfigScreen.getEngine(owner);
		settings.setUserId(username);
		settings.setSecureInvites(remember);
		return true;
	}
}
