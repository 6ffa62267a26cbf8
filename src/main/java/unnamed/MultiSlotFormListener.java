package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

import java.util.Vector;

/**
 * Handles the multi-option form: collects up to EventOptions.maxOptions options and starts the
 * batch or vote threads.
 */
public final class MultiSlotFormListener extends BackgroundTask {

	private final CreateScreen3 screen;

	public MultiSlotFormListener(final CreateScreen3 theScreen) {
		super(theScreen);
		screen = theScreen;
	}

	public final void onButtonAccepted(final Button button) {
		if (button != null) {
			if (button == CreateScreen3.getSubmitButton(screen)) {
				button.setImage(CreateScreen3.getSubmitsImage(screen));
			} else if (button == CreateScreen3.getCancelButton(screen)) {
				button.setImage(CreateScreen3.getCancelsImage(screen));
			} else if (button == CreateScreen3.getVoteButton(screen)) {
				button.setImage(CreateScreen3.getVotesImage(screen));
			}
		}
	}

	public final void onButtonRejected(final Button button) {
		if (button != null) {
			if (button == CreateScreen3.getSubmitButton(screen)) {
				button.setImage(CreateScreen3.getSubmitImage(screen));
			} else if (button == CreateScreen3.getCancelButton(screen)) {
				button.setImage(CreateScreen3.getCancelImage(screen));
			} else if (button == CreateScreen3.getVoteButton(screen)) {
				button.setImage(CreateScreen3.getVoteImage(screen));
			}
		}
	}

	public final void handleEvent(final Object event) {
		if (event instanceof Button || event instanceof NamedItem) {
			if (event == CreateScreen3.getSubmitButton(screen) || event == CreateScreen3.getElement(screen)) {
				if (!CreateScreen3.getSubmitButton(screen).isFocused()) {
					CreateScreen3.getSubmitButton(screen).requestFocus();
					CreateScreen3.getSubmitButton(screen).repaint();
				}

				// The event name and at least one named option are required; the category is
				// optional.
				final boolean hasEventName = ((EventOptions) CreateScreen3.getModel7(screen)).hasEventName();
				final boolean hasCategory = ((EventOptions) CreateScreen3.getModel8(screen)).hasCategory();
				boolean hasOptions = false;

				final Vector optionNames = new Vector();
				final Vector optionValues = new Vector();

				// Only slots with a name are collected, so names and values stay index-aligned
				// even when slots are skipped.
				for (int i = 0; i < EventOptions.maxOptions; ++i) {
					if (((EventOptions) CreateScreen3.getModel9(screen)).hasOptionName(i)) {
						hasOptions = true;

						final boolean hasValue = ((EventOptions) CreateScreen3.getModel10(screen)).hasOptionValue(i);
						// A value is sent only with its detail; either missing gives an empty
						// string, keeping both lists the same length.
						final boolean hasDetail = hasValue && ((EventOptions) CreateScreen3.getModel11(screen)).hasOptionDescription(i);

						optionNames.addElement(((EventOptions) CreateScreen3.getModel12(screen)).getOptionName(i));
						// Example: fields "a/b/c" reordered 2,1,0 give "c-b-a", then a space and
						// the time with ":00" appended.
						optionValues.addElement(hasValue && hasDetail ? GraphicsContext.formatFields(((EventOptions) CreateScreen3.getModel13(screen)).getOptionValue(i), new int[] { 2, 1, 0 }, '/', '-') + " " + GraphicsContext.formatFields(((EventOptions) CreateScreen3.getModel14(screen)).getOptionDescription(i) + ":00", new int[] { 0, 1, 2 }, ':', ':') : "");
					}
				}

				final Object[] optionNamesArray = new Object[optionNames.size()];
				final Object[] optionValuesArray = new Object[optionValues.size()];

				optionNames.copyInto(optionNamesArray);
				optionValues.copyInto(optionValuesArray);

				final String eventName = hasEventName ? ((EventOptions) CreateScreen3.getModel15(screen)).getEventName() : "";
				final String eventDescription = hasCategory ? ((EventOptions) CreateScreen3.getModel16(screen)).getCategory() : "";

				if (hasEventName && hasOptions) {
					startBatchThread(eventName, eventDescription, optionNamesArray, optionValuesArray);
				} else {
					screen.setStatus(UiStrings.infoLabel, EventOptions.validationMessage);
				}
			} else if (event == CreateScreen3.getCancelButton(screen) || event == CreateScreen3.getElementB(screen)) {
				if (!CreateScreen3.getCancelButton(screen).isFocused()) {
					CreateScreen3.getCancelButton(screen).requestFocus();
					CreateScreen3.getCancelButton(screen).repaint();
				}

				stopWorker();
				CreateScreen3.getMidlet12(screen).switchApp(screen);
			} else if (event == CreateScreen3.getWestButton(screen)) {
				if (CreateScreen3.getBoxPanel(screen) != null) {
					CreateScreen3.getBoxPanel(screen).hide();
				}
				stopWorker();
			} else if (event == CreateScreen3.getEastButton(screen)) {
				if (CreateScreen3.getBoxPanel(screen) != null) {
					CreateScreen3.getBoxPanel(screen).hide();
				}
			} else if (event == CreateScreen3.getVoteButton(screen)) {
				// Acts as single-choice selection: every other slot is cleared, then the chosen
				// slot is toggled.
				final int slot = CreateScreen3.getCancelCommand(screen).getSelectedIndex();

				for (int i = 0; i < EventOptions.maxOptions; ++i) {
					if (((EventOptions) CreateScreen3.getModel17(screen)).optionFields[i] != null && i != slot) {
						((EventOptions) CreateScreen3.getModel18(screen)).optionFields[i].setChosen(false);
					}
				}

				// -1 means nothing is selected in the list, so no slot is toggled.
				if (slot != -1) {
					if (((EventOptions) CreateScreen3.getModel19(screen)).optionFields[slot] != null) {
						((EventOptions) CreateScreen3.getModel21(screen)).optionFields[slot].setChosen(!((EventOptions) CreateScreen3.getModel20(screen)).optionFields[slot].isChosen());
					}
				}

				screen.refresh();
			}
		} else if (event instanceof Message) {
			CreateScreen3.getMidlet13(screen).switchApp(screen);
		}
	}

	private synchronized Thread startBatchThread(final String inviteName, final String inviteDescription, final Object[] optionNames, final Object[] optionValues) {
		stopWorker();
		final InviteSender s = new InviteSender(this, optionNames, optionValues, inviteName, inviteDescription);
		worker = s;
		s.start();
		return s;
	}

	public final synchronized void startSend(final String inviteId, final String password, final String votes) {
		stopWorker();
		worker = new VoteSender(this, inviteId, password, votes);
		worker.start();
	}

	/**
	 * Returns true only when the reply has enough fields and at least one slot is checked; every
	 * other non-error reply switches screens.
	 */
	public final boolean handleSendResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			screen.setStatus(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			final String[] result = GraphicsContext.splitByChar(response, '|');

			if (result != null && result.length > 4) {
				if (getSelectedSlots() != null) {
					return true;
				}
			} else {
				CreateScreen3.getMidlet33(screen).switchApp(screen);
				return false;
			}

			CreateScreen3.getMidlet33(screen).switchApp(screen);
		}

		return false;
	}

	/**
	 * Fields 3 and 4 of the reply are stored as notes and tag; errors are not shown to the user
	 * here.
	 */
	public final boolean handleDetailsResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			return false;
		} else {
			final String[] result = GraphicsContext.splitByChar(response, '|');

			if (result != null && result.length > 4) {
				((EventOptions) CreateScreen3.getModel25(screen)).setNotes(result[3]);
				((EventOptions) CreateScreen3.getModel26(screen)).setTag(result[4]);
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
			CreateScreen3.getMidlet34(screen).switchApp(screen);
			return true;
		}
	}

	/**
	 * Builds one '0'/'1' character per list item, then reverses it so the first item ends up last.
	 * Example: checks on items 0 and 2 of 3 give "101".
	 */
	public final String getSelectedSlots() {
		boolean hasSelection = false;
		final StringBuffer buf = new StringBuffer();

		// Assumes optionFields has a non-null entry for every list item; the loop bound comes from
		// the list, not the array.
		for (int i = 0; i < CreateScreen3.getCancelCommand(screen).getSize(); ++i) {
			if (((EventOptions) CreateScreen3.getModel27(screen)).optionFields[i].isChosen()) {
				hasSelection = true;
				buf.append('1');
			} else {
				buf.append('0');
			}
		}

		// Returns null when nothing is checked, and callers treat that as failure.
		if (hasSelection) {
			return GraphicsContext.reverse(buf.toString());
		} else {
			return null;
		}
	}

	static CreateScreen3 getScreen(final MultiSlotFormListener listener) {
		return listener.screen;
	}
}
