/*
 * Drives the meet-now screen: it turns button and list events into actions, collects the form's
 * name, description, place, date and time on submit, and runs network work on a worker thread. A
 * submit starts a MeetNowSendThread, whose reply goes to handleSendResponse. That method stores
 * two reply fields on the form and, when it returns true, lets that thread call startVote to run a
 * MeetNowVoteThread, whose reply goes to handleVoteResponse. Cancel and the box's west button stop
 * the current worker. The button handlers swap the submit and cancel buttons between two image
 * sets on accept and reject.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

public final class MeetNowController extends BackgroundTask {

	private final MeetNowScreen screen;

	public MeetNowController(final MeetNowScreen theScreen) {
		super(theScreen);
		screen = theScreen;
	}

	/**
	 * Known buttons get their accept-state images; any other button is left unchanged.
	 */
	public final void onButtonAccepted(final Button button) {
		if (button != null) {
			if (button == MeetNowScreen.getSubmitButton(screen)) {
				button.setImage(MeetNowScreen.getSubmitsImage(screen));
			} else if (button == MeetNowScreen.getCancelButton(screen)) {
				button.setImage(MeetNowScreen.getCancelsImage(screen));
			} else if (button == null) {
				// unreachable: button is never null here
				button.setImage(MeetNowScreen.getVotesImage(screen));
			}
		}
	}

	/**
	 * Restores a known button's normal image, mirroring onButtonAccepted.
	 */
	public final void onButtonRejected(final Button button) {
		if (button != null) {
			if (button == MeetNowScreen.getSubmitButton(screen)) {
				button.setImage(MeetNowScreen.getSubmitImage(screen));
			} else if (button == MeetNowScreen.getCancelButton(screen)) {
				button.setImage(MeetNowScreen.getCancelImage(screen));
			} else if (button == null) {
				// unreachable: button is never null here
				button.setImage(MeetNowScreen.getVoteImage(screen));
			}
		}
	}

	/**
	 * Payloads that are neither Button nor NamedItem are ignored, except a Message, which calls
	 * switchApp.
	 */
	public final void handleEvent(final Object event) {
		if (event instanceof Button || event instanceof NamedItem) {
			if (event == MeetNowScreen.getSubmitButton(screen) || event == MeetNowScreen.getEventListener(screen)) {
				// A submit from the list item also moves focus to the submit button and repaints
				// it.
				if (!MeetNowScreen.getSubmitButton(screen).isFocused()) {
					MeetNowScreen.getSubmitButton(screen).requestFocus();
					MeetNowScreen.getSubmitButton(screen).repaint();
				}

				// Each CreateEventForm read goes through its own screen accessor, so every flag and
				// value is taken at submit time.
				final boolean hasName = ((CreateEventForm) MeetNowScreen.getStateNine(screen)).hasOptionName();
				final boolean hasDescription = ((CreateEventForm) MeetNowScreen.getStateTen(screen)).hasEventName();
				final boolean hasPlace = ((CreateEventForm) MeetNowScreen.getStateEleven(screen)).hasSubtitle();
				// A date is sent only when both date and time are present; one without the
				// other yields an empty string.
				final boolean hasDateAndTime = ((CreateEventForm) MeetNowScreen.getStateTwelve(screen)).hasEventTitle() && ((CreateEventForm) MeetNowScreen.getStateThirteen(screen)).hasEventNote();

				// An absent field becomes an empty string, not null, so the sender never encodes a
				// null here.
				final String name = hasName ? ((CreateEventForm) MeetNowScreen.getStateFourteen(screen)).getOptionName() : "";
				final String description = hasDescription ? ((CreateEventForm) MeetNowScreen.getStateFifteen(screen)).getEventName() : "";
				final String place = hasPlace ? ((CreateEventForm) MeetNowScreen.getStateSixteen(screen)).getSubtitle() : "";
				// The date text goes to formatFields with field order {2,1,0} and separators '/'
				// and '-'; the time text gets ":00" appended, keeps order {0,1,2} with ':', and
				// the two parts are joined by a space.
				String date = hasDateAndTime
						? GraphicsContext.formatFields(((CreateEventForm) MeetNowScreen.getStateSeventeen(screen)).getEventTitle(), new int[] { 2, 1, 0 }, '/', '-') + " " + GraphicsContext.formatFields(((CreateEventForm) MeetNowScreen.getStateEighteen(screen)).getEventNote() + ":00", new int[] { 0, 1, 2 }, ':', ':')
						: "";

				// Only the name and the place are required; the description may be empty.
				if (hasName && hasPlace) {
					// The place is passed as the sender's option name and the formatted date as
					// its option date.
					startInviteThread(name, description, place, date);
				} else {
					screen.showDialog(UiStrings.infoLabel, CreateEventForm.requiredFieldsMessage);
				}
			} else if (event == MeetNowScreen.getCancelButton(screen) || event == MeetNowScreen.getBaseLayout(screen)) {
				if (!MeetNowScreen.getCancelButton(screen).isFocused()) {
					MeetNowScreen.getCancelButton(screen).requestFocus();
					MeetNowScreen.getCancelButton(screen).repaint();
				}

				// Any running worker is stopped before switchApp is called.
				stopWorker();
				MeetNowScreen.getMidletSix(screen).switchApp(screen);
			} else if (event == MeetNowScreen.getBoxButtonWest(screen)) {
				if (MeetNowScreen.getBoxPanel(screen) != null) {
					MeetNowScreen.getBoxPanel(screen).hide();
				}
				// Only the west button also stops the worker; the east button just hides the box
				// panel.
				stopWorker();
			} else if (event == MeetNowScreen.getBoxButtonEast(screen)) {
				if (MeetNowScreen.getBoxPanel(screen) != null) {
					MeetNowScreen.getBoxPanel(screen).hide();
				}
			} else if (event == null) {
				// unreachable: event is never null here
				if (MeetNowScreen.getCommandList(screen).getSelectedIndex() >= MeetNowScreen.getCommandList(screen).getSize() - 2) {
					((CreateEventForm) MeetNowScreen.getStateTwenty(screen)).subtitleField.setSelected(!((CreateEventForm) MeetNowScreen.getStateNineteen(screen)).subtitleField.isSelected());
					((CreateEventForm) MeetNowScreen.getStateTwentyTwo(screen)).summaryField.setSelected(!((CreateEventForm) MeetNowScreen.getStateTwentyOne(screen)).summaryField.isSelected());
				}

				screen.refresh();
			}
		} else if (event instanceof Message) {
			MeetNowScreen.getMidletSeven(screen).switchApp(screen);
		}
	}

	/**
	 * Synchronized with startVote so two workers are never started at once; the previous one is
	 * always stopped first.
	 */
	private synchronized Thread startInviteThread(final String name, final String description, final String place, final String date) {
		// The worker field is replaced only after stopWorker, under this object's lock, which
		// startVote also takes.
		stopWorker();
		final MeetNowSendThread w = new MeetNowSendThread(this, name, description, date, place);
		worker = w;
		w.start();
		return w;
	}

	/**
	 * Called from MeetNowSendThread after handleSendResponse returned true, with the tag, extra
	 * and selected slots read back from the form.
	 */
	public final synchronized void startVote(final String inviteId, final String password, final String votes) {
		stopWorker();
		worker = new MeetNowVoteThread(this, inviteId, password, votes);
		worker.start();
	}

	/**
	 * Returns true only when the reply is not an error, has at least five '|'-separated fields,
	 * and a slot is selected; for example "a|b|c|ID|PW" stores ID as the tag and PW as the extra.
	 */
	public final boolean handleSendResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			// Shows the text after the first ':', so "BAS-ERR:Wrong password" shows "Wrong
			// password"; without a ':', indexOf gives -1 and the whole reply is shown.
			screen.showDialog(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			final String[] result = GraphicsContext.splitByChar(response, '|');

			if (result != null && result.length > 4) {
				((CreateEventForm) MeetNowScreen.getStateTwentyFive(screen)).setTag(result[3]);
				((CreateEventForm) MeetNowScreen.getStateTwentySix(screen)).setExtra(result[4]);
			} else {
				// A short reply and a missing slot selection both end in switchApp and false, so
				// no vote is sent.
				MeetNowScreen.getMidletTwentyOne(screen).switchApp(screen);
				return false;
			}

			final String status = getSelectedSlots();

			if (status != null) {
				return true;
			} else {
				MeetNowScreen.getMidletTwentyOne(screen).switchApp(screen);
				return false;
			}
		}
	}

	/**
	 * The vote thread ignores this result; its title update depends only on whether the reply was
	 * null.
	 */
	public final boolean handleVoteResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			screen.showDialog(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			MeetNowScreen.getMidletTwentyTwo(screen).switchApp(screen);
			return true;
		}
	}

	/**
	 * The vote string is "1" when the form's subtitle field is selected; null makes
	 * handleSendResponse skip the vote.
	 */
	public final String getSelectedSlots() {
		if (((CreateEventForm) MeetNowScreen.getStateTwentySeven(screen)).subtitleField.isSelected()) {
			return "1";
		} else {
			return null;
		}
	}

	/**
	 * Static accessor that the worker threads use to reach the screen for title updates and the
	 * midlet's records.
	 */
	static MeetNowScreen getScreen(final MeetNowController listener) {
		return listener.screen;
	}
}
