package unnamed;

import com.valrenix.main.UiStrings;

/**
 * The controller of the text editor. Done keeps the typed text (none while the hint is left), Cancel
 * keeps the old one; on the confirm step (input marked required) Done first sends the chosen
 * answers as a vote.
 */
public final class InputController extends ScreenController {

	private final InputScreen screen;

	public InputController(final InputScreen theScreen) {
		super(theScreen);
		screen = theScreen;
	}

	/**
	 * Shows the selected image of a focused command button.
	 */
	public final void accept(final Button button) {
		if (button == InputScreen.getWestButton(screen)) {
			button.setImage(InputScreen.getOksImage(screen));
		} else if (button == InputScreen.getEastButton(screen)) {
			button.setImage(InputScreen.getCancelsImage(screen));
		}
	}

	public final void reject(final Button button) {
		if (button == InputScreen.getWestButton(screen)) {
			button.setImage(InputScreen.getOkImage(screen));
		} else if (button == InputScreen.getEastButton(screen)) {
			button.setImage(InputScreen.getCancelImage(screen));
		}
	}

	public final void handlePayload(final Object payload) {
		final EditorStrings field = (EditorStrings) InputScreen.getPrimaryInput(screen);

		// Done and Cancel each come from a soft button or a menu item. The two box buttons only
		// hide the panel, and the west one also stops the worker.
		if (payload == InputScreen.getWestButton(screen) || payload == InputScreen.getOkItem(screen)) {
			// The text is stored before any vote, so it stays even when the vote fails.
			field.setText(InputScreen.getInputLabel(screen).getDisplayText());
			if (field.isRequired()) {
				startVote(field.getInviteId(), field.getPassword(), field.getVotes());
			} else {
				InputScreen.getMidlet(screen).switchApp(screen);
			}
		} else if (payload == InputScreen.getEastButton(screen) || payload == InputScreen.getCancelItem(screen)) {
			stopWorker();
			// Clearing required means the next Done on this field leaves without voting.
			field.setRequired(false);
			InputScreen.getMidlet(screen).switchApp(screen);
		} else if (payload == InputScreen.getBoxWestButton(screen)) {
			InputScreen.getBoxPanel(screen).hide();
			stopWorker();
		} else if (payload == InputScreen.getBoxEastButton(screen)) {
			InputScreen.getBoxPanel(screen).hide();
		}
	}

	private synchronized void startVote(final String inviteId, final String password, final String votes) {
		stopWorker();
		worker = new VoteConfirmThread(this, inviteId, password, votes);
		worker.start();
	}

	/**
	 * Any reply that is not null and not an error counts as the vote sent and leaves the editor.
	 */
	public final boolean handleVoteResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			// The message is what follows the first colon, so "BAS-ERR:Bad id" shows "Bad id";
			// with no colon the whole reply is shown.
			screen.showMessage(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			((EditorStrings) InputScreen.getPrimaryInput(screen)).setRequired(false);
			InputScreen.getMidlet(screen).switchApp(screen);
			return true;
		}
	}

	static InputScreen getScreen(final InputController controller) {
		return controller.screen;
	}
}
