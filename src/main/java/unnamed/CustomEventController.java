/*
 * Turns the custom event screen's commands into background work. Submit gathers the named options
 * from CustomEventData and starts a CustomEventSendThread; the vote command toggles italic marks
 * that getSelectedSlots encodes; startSend runs a CustomEventVoteThread. Both threads go in the
 * inherited worker field, and every start stops the previous worker first. The send and vote
 * handlers show BAS-ERR text and leave through switchApp.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

import java.util.Vector;

/**
 * The controller of the custom event form: collects up to CustomEventData.optionCount options, starts
 * the invite and vote threads and parses their replies.
 */
public final class CustomEventController extends BackgroundTask {

	private final CustomEventScreen screen;

	public CustomEventController(final CustomEventScreen theScreen) {
		super(theScreen);
		screen = theScreen;
	}

	/**
	 * Gives each of the three command buttons its accepted image; onButtonRejected restores the
	 * other image. Any other button is left unchanged.
	 */
	public final void onButtonAccepted(final Button button) {
		if (button == CustomEventScreen.getSubmitCommand(screen)) {
			button.setImage(CustomEventScreen.getSubmitsImage(screen));
		} else if (button == CustomEventScreen.getSideComponent(screen)) {
			button.setImage(CustomEventScreen.getCancelsImage(screen));
		} else if (button == CustomEventScreen.getVoteCommand(screen)) {
			button.setImage(CustomEventScreen.getVotesImage(screen));
		}
	}

	public final void onButtonRejected(final Button button) {
		if (button == CustomEventScreen.getSubmitCommand(screen)) {
			button.setImage(CustomEventScreen.getSubmitImage(screen));
		} else if (button == CustomEventScreen.getSideComponent(screen)) {
			button.setImage(CustomEventScreen.getCancelImage(screen));
		} else if (button == CustomEventScreen.getVoteCommand(screen)) {
			button.setImage(CustomEventScreen.getVoteImage(screen));
		}
	}

	public final void onSelection(final Object event) {
		final CustomEventData data = (CustomEventData) CustomEventScreen.getOptionsEventData(screen);

		// A Message event skips this branch and leaves the screen at the end.
		if (event instanceof Button || event instanceof NamedItem) {
			if (event == CustomEventScreen.getSubmitCommand(screen) || event == CustomEventScreen.getOkItem(screen)) {
				// The event name and at least one named option are required; the title is
				// optional. Only named options are sent, with their date and time when both are set.
				boolean hasOptions = false;
				final Vector optionNames = new Vector();
				final Vector optionValues = new Vector();

				// Slots without a name are skipped, so the arrays sent stay aligned name for name
				// with their value strings, even when the slots in use are not next to each other.
				for (int i = 0; i < CustomEventData.optionCount; ++i) {
					if (data.hasOptionName(i)) {
						hasOptions = true;
						optionNames.addElement(data.getOptionName(i));
						// The option value is reformatted with field order 2,1,0 and separators
						// '/' to '-', and ':00' is appended to the detail before it is formatted.
						// An option missing either part sends an empty string.
						optionValues.addElement(data.hasOptionValue(i) && data.hasOptionDetail(i) ? GraphicsContext.formatFields(data.getOptionValue(i), new int[] { 2, 1, 0 }, '/', '-') + " " + GraphicsContext.formatFields(data.getOptionDetail(i) + ":00", new int[] { 0, 1, 2 }, ':', ':') : "");
					}
				}

				final Object[] optionNamesArray = new Object[optionNames.size()];
				final Object[] optionValuesArray = new Object[optionValues.size()];
				optionNames.copyInto(optionNamesArray);
				optionValues.copyInto(optionValuesArray);

				// The arrays are built even when this check fails; the info message is then shown
				// and no thread starts.
				if (data.hasEventName() && hasOptions) {
					startInvite(data.getEventName(), data.hasTitle() ? data.getTitle() : "", optionNamesArray, optionValuesArray);
				} else {
					screen.showMessage(UiStrings.infoLabel, CustomEventData.infoText);
				}
			} else if (event == CustomEventScreen.getSideComponent(screen) || event == CustomEventScreen.getCancelItem(screen)) {
				stopWorker();
				CustomEventScreen.getMidlet(screen).switchApp(screen);
			} else if (event == CustomEventScreen.getBoxSubmitButton(screen)) {
				CustomEventScreen.getMessageDialog(screen).hide();
				stopWorker();
			} else if (event == CustomEventScreen.getBoxCancelButton(screen)) {
				CustomEventScreen.getMessageDialog(screen).hide();
			} else if (event == CustomEventScreen.getVoteCommand(screen)) {
				// My choice is a single choice: the chosen option is toggled and the others cleared.
				final int slot = CustomEventScreen.getOptionList(screen).getSelectedIndex();

				for (int i = 0; i < CustomEventData.optionCount; ++i) {
					// Clears every other row first, so at most one row stays italic after the
					// toggle.
					if (data.optionFields[i] != null && i != slot) {
						data.optionFields[i].setItalic(false);
					}
				}
				// With no selected row (slot -1), every mark is cleared and none is set.
				if (slot != -1 && data.optionFields[slot] != null) {
					data.optionFields[slot].setItalic(!data.optionFields[slot].isItalic());
				}
				screen.refresh();
			}
		} else if (event instanceof Message) {
			CustomEventScreen.getMidlet(screen).switchApp(screen);
		}
	}

	/**
	 * Synchronized with startSend because both replace the shared worker; stopWorker comes first
	 * so only one thread runs at a time.
	 */
	private synchronized Thread startInvite(final String inviteName, final String inviteDescription, final Object[] optionNames, final Object[] optionValues) {
		stopWorker();
		final CustomEventSendThread s = new CustomEventSendThread(this, optionNames, optionValues, inviteName, inviteDescription);
		worker = s;
		s.start();
		return s;
	}

	public final synchronized void startSend(final String inviteId, final String password, final String votes) {
		stopWorker();
		worker = new CustomEventVoteThread(this, inviteId, password, votes);
		worker.start();
	}

	/**
	 * True when the reply holds the invite and my choice is set; any other reply that is not an
	 * error leaves the screen.
	 */
	public final boolean handleSendResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			// A reply "BAS-ERR:reason" shows "reason". With no colon, indexOf gives -1, so the
			// whole reply is shown.
			screen.showMessage(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			final String[] result = GraphicsContext.splitByChar(response, '|');

			// At least five '|' fields and a marked row are both needed to go on; a shorter reply
			// or no choice leaves the screen.
			if (result != null && result.length > 4 && getSelectedSlots() != null) {
				return true;
			}
			CustomEventScreen.getMidlet(screen).switchApp(screen);
			return false;
		}
	}

	/**
	 * Fields 3 and 4 of the create reply are the invite id and password.
	 */
	public final boolean handleDetailsResponse(final String response) {
		// Fails silently here; unlike the other handlers, no error text is shown.
		if (response == null || response.startsWith("BAS-ERR")) {
			return false;
		}
		final String[] result = GraphicsContext.splitByChar(response, '|');

		// For "a|b|c|X|Y", X goes to setDescription and Y to setNote.
		if (result != null && result.length > 4) {
			((CustomEventData) CustomEventScreen.getOptionsEventData(screen)).setDescription(result[3]);
			((CustomEventData) CustomEventScreen.getOptionsEventData(screen)).setNote(result[4]);
			return true;
		}
		return false;
	}

	public final boolean handleVoteResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			screen.showMessage(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			// Any reply that is not null and not an error counts as success and leaves the screen.
			CustomEventScreen.getMidlet(screen).switchApp(screen);
			return true;
		}
	}

	/**
	 * One '0'/'1' per option row, reversed so that option 0 is the last character; null when
	 * nothing is chosen.
	 */
	public final String getSelectedSlots() {
		boolean hasSelection = false;
		final StringBuffer buf = new StringBuffer();

		for (int i = 0; i < CustomEventScreen.getOptionList(screen).getSize(); ++i) {
			// Indexes optionFields by list row, so row i of the list must match field slot i.
			if (((CustomEventData) CustomEventScreen.getOptionsEventData(screen)).optionFields[i].isItalic()) {
				hasSelection = true;
				buf.append('1');
			} else {
				buf.append('0');
			}
		}
		// With three rows and only row 0 marked, the buffer is "100" and the result is "001".
		return hasSelection ? GraphicsContext.reverse(buf.toString()) : null;
	}

	static CustomEventScreen getScreen(final CustomEventController controller) {
		return controller.screen;
	}
}
