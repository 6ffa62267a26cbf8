/*
 * Handles the multi-option event form. It swaps button images as buttons are accepted or rejected,
 * builds a submission from the option slots of the GenericEventData model, and toggles the chosen
 * option for voting. Sending and voting run in the single worker slot inherited from
 * BackgroundTask, and each start stops the previous worker first. The reply handlers show a
 * "BAS-ERR" text as an error status; otherwise they store fields in the model or switch the app
 * away.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

import java.util.Vector;

/**
 * Handles the multi-option form: collects up to GenericEventData.maxOptions options and starts the
 * batch or vote threads.
 */
public final class GenericEventController extends BackgroundTask {

	private final GenericEventScreen screen;

	public GenericEventController(final GenericEventScreen theScreen) {
		super(theScreen);
		screen = theScreen;
	}

	public final void onButtonAccepted(final Button button) {
		if (button != null) {
			if (button == GenericEventScreen.getSubmitButton(screen)) {
				button.setImage(GenericEventScreen.getSubmitsImage(screen));
			} else if (button == GenericEventScreen.getCancelButton(screen)) {
				button.setImage(GenericEventScreen.getCancelsImage(screen));
			} else if (button == GenericEventScreen.getVoteButton(screen)) {
				button.setImage(GenericEventScreen.getVotesImage(screen));
			}
		}
	}

	public final void onButtonRejected(final Button button) {
		if (button != null) {
			if (button == GenericEventScreen.getSubmitButton(screen)) {
				button.setImage(GenericEventScreen.getSubmitImage(screen));
			} else if (button == GenericEventScreen.getCancelButton(screen)) {
				button.setImage(GenericEventScreen.getCancelImage(screen));
			} else if (button == GenericEventScreen.getVoteButton(screen)) {
				button.setImage(GenericEventScreen.getVoteImage(screen));
			}
		}
	}

	public final void handleEvent(final Object event) {
		if (event instanceof Button || event instanceof NamedItem) {
			// Submit is reached from its button or from its command item, and both take the same
			// path.
			if (event == GenericEventScreen.getSubmitButton(screen) || event == GenericEventScreen.getElement(screen)) {
				if (!GenericEventScreen.getSubmitButton(screen).isFocused()) {
					GenericEventScreen.getSubmitButton(screen).requestFocus();
					GenericEventScreen.getSubmitButton(screen).repaint();
				}

				final boolean hasEventName = ((GenericEventData) GenericEventScreen.getModel7(screen)).hasEventName();
				final boolean hasCategory = ((GenericEventData) GenericEventScreen.getModel8(screen)).hasCategory();
				boolean hasOptions = false;

				final Vector optionNames = new Vector();
				final Vector optionValues = new Vector();

				// Only slots with an option name are sent. A named slot without both a value and a
				// description still adds an empty value, so the two vectors keep the same length
				// and stay aligned by index.
				for (int i = 0; i < GenericEventData.maxOptions; ++i) {
					if (((GenericEventData) GenericEventScreen.getModel9(screen)).hasOptionName(i)) {
						hasOptions = true;

						final boolean hasValue = ((GenericEventData) GenericEventScreen.getModel10(screen)).hasOptionValue(i);
						final boolean hasDetail = hasValue && ((GenericEventData) GenericEventScreen.getModel11(screen)).hasOptionDescription(i);

						optionNames.addElement(((GenericEventData) GenericEventScreen.getModel12(screen)).getOptionName(i));
						// The description gets ":00" appended before formatting, so "14:30" is
						// formatted as "14:30:00". The formatted value and description are then
						// joined by one space.
						optionValues.addElement(hasValue && hasDetail ? GraphicsContext.formatFields(((GenericEventData) GenericEventScreen.getModel13(screen)).getOptionValue(i), new int[] { 2, 1, 0 }, '/', '-') + " " + GraphicsContext.formatFields(((GenericEventData) GenericEventScreen.getModel14(screen)).getOptionDescription(i) + ":00", new int[] { 0, 1, 2 }, ':', ':') : "");
					}
				}

				final Object[] optionNamesArray = new Object[optionNames.size()];
				final Object[] optionValuesArray = new Object[optionValues.size()];

				optionNames.copyInto(optionNamesArray);
				optionValues.copyInto(optionValuesArray);

				final String eventName = hasEventName ? ((GenericEventData) GenericEventScreen.getModel15(screen)).getEventName() : "";
				final String eventDescription = hasCategory ? ((GenericEventData) GenericEventScreen.getModel16(screen)).getCategory() : "";

				// An event name and at least one named option are required. The category may be
				// missing, and is then sent as an empty string.
				if (hasEventName && hasOptions) {
					startBatchThread(eventName, eventDescription, optionNamesArray, optionValuesArray);
				} else {
					screen.setStatus(UiStrings.infoLabel, GenericEventData.validationMessage);
				}
			} else if (event == GenericEventScreen.getCancelButton(screen) || event == GenericEventScreen.getElementB(screen)) {
				if (!GenericEventScreen.getCancelButton(screen).isFocused()) {
					GenericEventScreen.getCancelButton(screen).requestFocus();
					GenericEventScreen.getCancelButton(screen).repaint();
				}

				stopWorker();
				GenericEventScreen.getMidlet12(screen).switchApp(screen);
			} else if (event == GenericEventScreen.getWestButton(screen)) {
				if (GenericEventScreen.getBoxPanel(screen) != null) {
					GenericEventScreen.getBoxPanel(screen).hide();
				}
				stopWorker();
			} else if (event == GenericEventScreen.getEastButton(screen)) {
				if (GenericEventScreen.getBoxPanel(screen) != null) {
					GenericEventScreen.getBoxPanel(screen).hide();
				}
			} else if (event == GenericEventScreen.getVoteButton(screen)) {
				// The loop unchooses every option except the selected row, and that row is then
				// toggled, so at most one option is ever chosen. With no selection (-1), all are
				// cleared, and pressing vote twice on the same row leaves nothing chosen.
				final int slot = GenericEventScreen.getCancelCommand(screen).getSelectedIndex();

				for (int i = 0; i < GenericEventData.maxOptions; ++i) {
					if (((GenericEventData) GenericEventScreen.getModel17(screen)).optionFields[i] != null && i != slot) {
						((GenericEventData) GenericEventScreen.getModel18(screen)).optionFields[i].setChosen(false);
					}
				}

				if (slot != -1) {
					if (((GenericEventData) GenericEventScreen.getModel19(screen)).optionFields[slot] != null) {
						((GenericEventData) GenericEventScreen.getModel21(screen)).optionFields[slot].setChosen(!((GenericEventData) GenericEventScreen.getModel20(screen)).optionFields[slot].isChosen());
					}
				}

				screen.refresh();
			}
		} else if (event instanceof Message) {
			GenericEventScreen.getMidlet13(screen).switchApp(screen);
		}
	}

	/**
	 * Stops any running worker before keeping the new send thread as the worker, so only one send
	 * or vote runs from this slot at a time.
	 */
	private synchronized Thread startBatchThread(final String inviteName, final String inviteDescription, final Object[] optionNames, final Object[] optionValues) {
		stopWorker();
		final GenericEventSendThread s = new GenericEventSendThread(this, optionNames, optionValues, inviteName, inviteDescription);
		worker = s;
		s.start();
		return s;
	}

	public final synchronized void startSend(final String inviteId, final String password, final String votes) {
		stopWorker();
		worker = new GenericEventVoteThread(this, inviteId, password, votes);
		worker.start();
	}

	public final boolean handleSendResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			screen.setStatus(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			final String[] result = GraphicsContext.splitByChar(response, '|');

			// A reply of five or more fields returns true only while some option is chosen. A
			// shorter reply, or no chosen option, switches the app away and returns false.
			if (result != null && result.length > 4) {
				if (getSelectedSlots() != null) {
					return true;
				}
			} else {
				GenericEventScreen.getMidlet33(screen).switchApp(screen);
				return false;
			}

			GenericEventScreen.getMidlet33(screen).switchApp(screen);
		}

		return false;
	}

	public final boolean handleDetailsResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			// An error reply here returns false without setting a status.
			return false;
		} else {
			final String[] result = GraphicsContext.splitByChar(response, '|');

			// Fields 3 and 4 become the notes and tag; a reply of fewer than five fields changes
			// nothing.
			if (result != null && result.length > 4) {
				((GenericEventData) GenericEventScreen.getModel25(screen)).setNotes(result[3]);
				((GenericEventData) GenericEventScreen.getModel26(screen)).setTag(result[4]);
			} else {
				return false;
			}

			return true;
		}
	}

	public final boolean handleVoteResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			screen.setStatus(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			// Any reply that is neither null nor an error counts as success and switches the app
			// away.
			GenericEventScreen.getMidlet34(screen).switchApp(screen);
			return true;
		}
	}

	public final String getSelectedSlots() {
		boolean hasSelection = false;
		final StringBuffer buf = new StringBuffer();

		// One character per list row, '1' when that row's option is chosen, so optionFields needs
		// an entry for each row. The string is then reversed: with three rows and only row 0
		// chosen, "100" becomes "001". The result is null when nothing is chosen.
		for (int i = 0; i < GenericEventScreen.getCancelCommand(screen).getSize(); ++i) {
			if (((GenericEventData) GenericEventScreen.getModel27(screen)).optionFields[i].isChosen()) {
				hasSelection = true;
				buf.append('1');
			} else {
				buf.append('0');
			}
		}

		if (hasSelection) {
			return GraphicsContext.reverse(buf.toString());
		} else {
			return null;
		}
	}

	static GenericEventScreen getScreen(final GenericEventController listener) {
		return listener.screen;
	}
}
