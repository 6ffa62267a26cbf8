/*
 * Sends a new custom event to the server on a background thread and keeps the screen busy while it
 * runs. The first request posts the name, description, total option count and up to three options.
 * When the controller accepts that reply and more options exist, a second request posts the rest
 * under the invite id. A reply accepted by handleSendResponse then starts a send. Unless
 * interrupted, the thread tells the screen whether any reply arrived, and interrupt releases the
 * open connection and clears the busy state.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

final class CustomEventSendThread extends Thread {

	private final CustomEventController controller;
	/**
	 * Parallel to optionNames: optionDates[i] is the date of option i, so it must be at least as
	 * long as optionNames or the indexing throws.
	 */
	private final Object[] optionNames;
	private final Object[] optionDates;
	private final String inviteName;
	private final String inviteDescription;
	/**
	 * Cleared by interrupt so that a cancelled send does not report its end to the screen.
	 */
	private boolean running;
	/**
	 * Holds the connection of whichever request is open, so interrupt releases the current one.
	 */
	private ConnectionWrapper connection;

	CustomEventSendThread(final CustomEventController owner, final Object[] optionNames, final Object[] optionValues, final String eventName, final String eventDescription) {
		controller = owner;
		this.optionNames = optionNames;
		optionDates = optionValues;
		inviteName = eventName;
		inviteDescription = eventDescription;
		connection = null;
		running = true;
	}

	public final void run() {
		CustomEventController.getScreen(controller).setBusy(true);

		String result = null;
		StringBuffer options = new StringBuffer();

		// the first request carries at most three options
		for (int i = 0; i < optionNames.length; ++i) {
			if (i >= 3) {
				break;
			}

			// Each option i adds two parameters numbered from 1. For i = 0 this appends
			// "&inv_opt1date=" with the date and "&inv_opt1name=" with the encoded name.
			options.append("&inv_opt");
			options.append(i + 1);
			options.append("date=");
			options.append(optionDates[i]);
			options.append("&inv_opt");
			options.append(i + 1);
			options.append("name=");
			options.append(MeetNowSendThread.encodeParam(optionNames[i]));
		}

		CustomEventScreen.getInviteMobileMidlet(CustomEventController.getScreen(controller)).getMobile();
		connection = PayloadCodec.parse(CustomEventScreen.getInviteUrlMidlet(CustomEventController.getScreen(controller)).URL + CustomEventScreen.getInviteModelMidlet(CustomEventController.getScreen(controller)).getModel().getResource("MANAGEINVITE_DELIVER"));

		// With no connection the result stays null, so endRequest later receives true.
		if (connection != null) {
			CustomEventScreen.getInviteSendMobileMidlet(CustomEventController.getScreen(controller)).getMobile();
			result = PayloadCodec.format("user_id=" + CustomEventScreen.getInviteUserMidlet(CustomEventController.getScreen(controller)).getUseridRecord() + "&user_pwd=" + CustomEventScreen.getInvitePasswordMidlet(CustomEventController.getScreen(controller)).getPasswordRecord() + "&op_id=" + 1 + "&inv_name=" + MeetNowSendThread.encodeParam(inviteName) + "&inv_desc=" + MeetNowSendThread.encodeParam(inviteDescription) + "&inv_type=" + 1 + "&inv_actopt=" + optionNames.length + "&inv_votelock=" + 0 + "&inv_sec=" + CustomEventScreen.getInviteSecretMidlet(CustomEventController.getScreen(controller)).getSecureInvitesRecord() + options.toString(), connection);
		}

		// remaining options (up to the tenth) go in a second request
		if (controller.handleDetailsResponse(result) && optionNames.length > 3) {
			StringBuffer laterOptions = new StringBuffer();

			for (int i = 0; i < optionNames.length; ++i) {
				if (i >= 3 && i < CustomEventData.optionCount) {
					laterOptions.append("&inv_opt");
					laterOptions.append(i + 1);
					laterOptions.append("date=");
					laterOptions.append(optionDates[i]);
					laterOptions.append("&inv_opt");
					laterOptions.append(i + 1);
					laterOptions.append("name=");
					laterOptions.append(MeetNowSendThread.encodeParam(optionNames[i]));
				}
			}

			CustomEventScreen.getOptionsMobileMidlet(CustomEventController.getScreen(controller)).getMobile();
			connection = PayloadCodec.parse(CustomEventScreen.getOptionsUrlMidlet(CustomEventController.getScreen(controller)).URL + CustomEventScreen.getOptionsModelMidlet(CustomEventController.getScreen(controller)).getModel().getResource("MANAGEINVITE_DELIVER1"));

			if (connection != null) {
				CustomEventScreen.getOptionsSendMobileMidlet(CustomEventController.getScreen(controller)).getMobile();
				result = PayloadCodec.format("user_id=" + CustomEventScreen.getOptionsUserMidlet(CustomEventController.getScreen(controller)).getUseridRecord() + "&user_pwd=" + CustomEventScreen.getOptionsPasswordMidlet(CustomEventController.getScreen(controller)).getPasswordRecord() + "&inv_id=" + ((CustomEventData) CustomEventScreen.getOptionsEventData(CustomEventController.getScreen(controller))).getDescription() + "&inv_actopt=" + optionNames.length + laterOptions.toString(), connection);
			}
		}

		// The result checked here comes from the second request when one was made, and otherwise
		// from the first.
		if (controller.handleSendResponse(result)) {
			controller.startSend(((CustomEventData) CustomEventScreen.getVoteIdEventData(CustomEventController.getScreen(controller))).getDescription(), ((CustomEventData) CustomEventScreen.getVotePasswordEventData(CustomEventController.getScreen(controller))).getNote(), controller.getSelectedSlots());
		}

		// Skipped after interrupt, which has already cleared the busy state.
		if (running) {
			CustomEventController.getScreen(controller).endRequest(result == null);
		}
	}

	public final void interrupt() {
		try {
			running = false;

			if (connection != null) {
				connection.release();
			}
		} catch (Exception ex) {} finally {
			super.interrupt();
			CustomEventController.getScreen(controller).setBusy(false);
		}
	}
}
