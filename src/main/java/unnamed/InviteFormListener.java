package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.UiStrings;

/**
 * Handles button, list and message events for the invite creation form, and parses the replies of
 * its background send threads.
 */
public final class InviteFormListener extends BackgroundTask {

	private final CreateScreen2 screen;

	public InviteFormListener(final CreateScreen2 theScreen) {
		super(theScreen);
		screen = theScreen;
	}

	/**
	 * Swaps a known button to its alternate image; any other button is left unchanged.
	 */
	public final void dispatchFirst(final Button button) {
		if (button != null) {
			if (button == CreateScreen2.getSubmitButton(screen)) {
				button.setImage(CreateScreen2.getSubmitsImage(screen));
			} else if (button == CreateScreen2.getCancelButton(screen)) {
				button.setImage(CreateScreen2.getCancelsImage(screen));
			} else if (button == null) {
				// unreachable: button is never null here
				button.setImage(CreateScreen2.getVotesImage(screen));
			}
		}
	}

	/**
	 * Restores a known button's normal image, mirroring dispatchFirst.
	 */
	public final void dispatchSecond(final Button button) {
		if (button != null) {
			if (button == CreateScreen2.getSubmitButton(screen)) {
				button.setImage(CreateScreen2.getSubmitImage(screen));
			} else if (button == CreateScreen2.getCancelButton(screen)) {
				button.setImage(CreateScreen2.getCancelImage(screen));
			} else if (button == null) {
				// unreachable: button is never null here
				button.setImage(CreateScreen2.getVoteImage(screen));
			}
		}
	}

	@Override
	public final void handleEvent(final Object event) {
		if (event instanceof Button || event instanceof NamedItem) {
			if (event == CreateScreen2.getSubmitButton(screen) || event == CreateScreen2.getEventListener(screen)) {
				if (!CreateScreen2.getSubmitButton(screen).isFocused()) {
					CreateScreen2.getSubmitButton(screen).requestFocus();
					CreateScreen2.getSubmitButton(screen).repaint();
				}

				// Each InviteOptions read goes through its own screen accessor, so every flag and
				// value is taken at submit time.
				final boolean supportsClubs = ((InviteOptions) CreateScreen2.getStateNine(screen)).hasClubs();
				final boolean supportsEmail = ((InviteOptions) CreateScreen2.getStateTen(screen)).hasEmail();
				final boolean supportsSms = ((InviteOptions) CreateScreen2.getStateEleven(screen)).hasSms();
				// A close date is sent only when both date and time are present; one without the
				// other yields an empty string.
				final boolean isPrivateEvent = ((InviteOptions) CreateScreen2.getStateTwelve(screen)).hasCloseDate() && ((InviteOptions) CreateScreen2.getStateThirteen(screen)).hasCloseTime();

				final String clubs = supportsClubs ? ((InviteOptions) CreateScreen2.getStateFourteen(screen)).getClubs() : "";
				final String email = supportsEmail ? ((InviteOptions) CreateScreen2.getStateFifteen(screen)).getEmail() : "";
				final String sms = supportsSms ? ((InviteOptions) CreateScreen2.getStateSixteen(screen)).getSms() : "";
				// Date fields are reordered 2,1,0 and '/' becomes '-'; the time gets ":00"
				// appended so it always has three fields.
				String closeDate = isPrivateEvent
						? CanvasItem.formatFields(((InviteOptions) CreateScreen2.getStateSeventeen(screen)).getCloseDate(), new int[] { 2, 1, 0 }, '/', '-') + " " + CanvasItem.formatFields(((InviteOptions) CreateScreen2.getStateEighteen(screen)).getCloseTime() + ":00", new int[] { 0, 1, 2 }, ':', ':')
						: "";

				// Only clubs and SMS are required to start the send; email may be empty.
				if (supportsClubs && supportsSms) {
					startInviteThread(clubs, email, sms, closeDate);
				} else {
					screen.showDialog(UiStrings.infoLabel, InviteOptions.validationMessage);
				}
			} else if (event == CreateScreen2.getCancelButton(screen) || event == CreateScreen2.getBaseLayout(screen)) {
				if (!CreateScreen2.getCancelButton(screen).isFocused()) {
					CreateScreen2.getCancelButton(screen).requestFocus();
					CreateScreen2.getCancelButton(screen).repaint();
				}

				// Stops any running worker before leaving, so it cannot report back to a screen
				// that has been switched away.
				stopWorker();
				CreateScreen2.getMidletSix(screen).switchApp(screen);
			} else if (event == CreateScreen2.getBoxButtonWest(screen)) {
				if (CreateScreen2.getBoxPanel(screen) != null) {
					CreateScreen2.getBoxPanel(screen).hide();
				}
				// The west box button also cancels the running request; the east button only
				// closes the box.
				stopWorker();
			} else if (event == CreateScreen2.getBoxButtonEast(screen)) {
				if (CreateScreen2.getBoxPanel(screen) != null) {
					CreateScreen2.getBoxPanel(screen).hide();
				}
			} else if (event == null) {
				// unreachable: event is never null here
				if (CreateScreen2.getCommandList(screen).getSelectedIndex() >= CreateScreen2.getCommandList(screen).getSize() - 2) {
					((InviteOptions) CreateScreen2.getStateTwenty(screen)).firstChoice.setChecked(!((InviteOptions) CreateScreen2.getStateNineteen(screen)).firstChoice.isChecked());
					((InviteOptions) CreateScreen2.getStateTwentyTwo(screen)).secondChoice.setChecked(!((InviteOptions) CreateScreen2.getStateTwentyOne(screen)).secondChoice.isChecked());
				}

				screen.refresh();
			}
		} else if (event instanceof Message) {
			CreateScreen2.getMidletSeven(screen).switchApp(screen);
		}
	}

	/**
	 * Synchronized with startInvite so two workers are never started at once; the previous one is
	 * always stopped first.
	 */
	private synchronized Thread startInviteThread(final String groups, final String email, final String sms, final String closingDate) {
		stopWorker();
		final SingleInviteSender w = new SingleInviteSender(this, groups, email, closingDate, sms);
		w.start();
		return w;
	}

	public final synchronized void startInvite(final String voteText, final String inviteName, final String inviteDescription) {
		stopWorker();
		worker = new SingleVoteSender(this, voteText, inviteName, inviteDescription);
		worker.start();
	}

	/**
	 * Returns true only when the reply has at least five '|' fields and the first choice is
	 * checked; null, "BAS-ERR" or a short reply gives false.
	 */
	public final boolean handleSendResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			// Shows the text after the first ':'; with no ':' indexOf gives -1, so the whole reply
			// is shown.
			screen.showDialog(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			final String[] result = CanvasItem.splitByChar(response, '|');

			// Fields 3 and 4 hold the invite id and password, hence the length check above 4.
			if (result != null && result.length > 4) {
				((InviteOptions) CreateScreen2.getStateTwentyFive(screen)).setInviteId(result[3]);
				((InviteOptions) CreateScreen2.getStateTwentySix(screen)).setInvitePassword(result[4]);
			} else {
				CreateScreen2.getMidletTwentyOne(screen).switchApp(screen);
				return false;
			}

			final String status = getChecked();

			if (status != null) {
				return true;
			} else {
				CreateScreen2.getMidletTwentyOne(screen).switchApp(screen);
				return false;
			}
		}
	}

	/**
	 * Any reply that is not null and not an error counts as success and leaves the screen.
	 */
	public final boolean handleCloseResponse(final String response) {
		if (response == null) {
			return false;
		} else if (response.startsWith("BAS-ERR")) {
			screen.showDialog(UiStrings.errorLabel, response.substring(response.indexOf(":") + 1));
			return false;
		} else {
			CreateScreen2.getMidletTwentyTwo(screen).switchApp(screen);
			return true;
		}
	}

	/**
	 * Returns "1" when the first choice is checked and null otherwise; callers treat null as no
	 * selection.
	 */
	public final String getChecked() {
		if (((InviteOptions) CreateScreen2.getStateTwentySeven(screen)).firstChoice.isChecked()) {
			return "1";
		} else {
			return null;
		}
	}

	static CreateScreen2 getScreen(final InviteFormListener listener) {
		return listener.screen;
	}
}
