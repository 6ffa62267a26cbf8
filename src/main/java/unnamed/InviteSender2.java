package unnamed;

import com.valrenix.main.PayloadCodec;

/**
 * Creates an invite in up to two requests, then sends the votes when the reply allows it.
 */
final class InviteSender2 extends Thread {

	private final PollFormListener controller;
	private final Object[] optionNames;
	private final Object[] optionDates;
	private final String inviteName;
	private final String inviteDescription;
	private boolean running;
	private ConnectionWrapper connection;

	InviteSender2(final PollFormListener owner, final Object[] optionNames, final Object[] optionValues, final String eventName, final String eventDescription) {
		controller = owner;
		this.optionNames = optionNames;
		optionDates = optionValues;
		inviteName = eventName;
		inviteDescription = eventDescription;
		connection = null;
		running = true;
	}

	public final void run() {
		PollFormListener.getScreen(controller).setBusy(true);

		String result = null;
		StringBuffer options = new StringBuffer();

		// the first request carries at most three options
		for (int i = 0; i < optionNames.length; ++i) {
			if (i >= 3) {
				break;
			}

			options.append("&inv_opt");
			options.append(i + 1);
			options.append("date=");
			options.append(optionDates[i]);
			options.append("&inv_opt");
			options.append(i + 1);
			options.append("name=");
			options.append(InviteSendThread.encodeParam(optionNames[i]));
		}

		CustomEventScreen.getInviteMobileMidlet(PollFormListener.getScreen(controller)).getMobile();
		connection = PayloadCodec.parse(CustomEventScreen.getInviteUrlMidlet(PollFormListener.getScreen(controller)).URL + CustomEventScreen.getInviteModelMidlet(PollFormListener.getScreen(controller)).getModel().getResource("MANAGEINVITE_DELIVER"));

		if (connection != null) {
			CustomEventScreen.getInviteSendMobileMidlet(PollFormListener.getScreen(controller)).getMobile();
			// inv_actopt carries the full option count, including options sent in the second
			// request.
			result = PayloadCodec.format("user_id=" + CustomEventScreen.getInviteUserMidlet(PollFormListener.getScreen(controller)).getUseridRecord() + "&user_pwd=" + CustomEventScreen.getInvitePasswordMidlet(PollFormListener.getScreen(controller)).getPasswordRecord() + "&op_id=" + 1 + "&inv_name=" + InviteSendThread.encodeParam(inviteName) + "&inv_desc=" + InviteSendThread.encodeParam(inviteDescription) + "&inv_type=" + 1 + "&inv_actopt=" + optionNames.length + "&inv_votelock=" + 0 + "&inv_sec=" + CustomEventScreen.getInviteSecretMidlet(PollFormListener.getScreen(controller)).getSecureInvitesRecord() + options.toString(), connection);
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
					laterOptions.append(InviteSendThread.encodeParam(optionNames[i]));
				}
			}

			CustomEventScreen.getOptionsMobileMidlet(PollFormListener.getScreen(controller)).getMobile();
			connection = PayloadCodec.parse(CustomEventScreen.getOptionsUrlMidlet(PollFormListener.getScreen(controller)).URL + CustomEventScreen.getOptionsModelMidlet(PollFormListener.getScreen(controller)).getModel().getResource("MANAGEINVITE_DELIVER1"));

			if (connection != null) {
				CustomEventScreen.getOptionsSendMobileMidlet(PollFormListener.getScreen(controller)).getMobile();
				result = PayloadCodec.format("user_id=" + CustomEventScreen.getOptionsUserMidlet(PollFormListener.getScreen(controller)).getUseridRecord() + "&user_pwd=" + CustomEventScreen.getOptionsPasswordMidlet(PollFormListener.getScreen(controller)).getPasswordRecord() + "&inv_id=" + ((CustomEventData) CustomEventScreen.getOptionsEventData(PollFormListener.getScreen(controller))).getDescription() + "&inv_actopt=" + optionNames.length + laterOptions.toString(), connection);
			}
		}

		// If the first request failed, result is null here and the vote is skipped.
		if (controller.handleSendResponse(result)) {
			controller.startSend(((CustomEventData) CustomEventScreen.getVoteIdEventData(PollFormListener.getScreen(controller))).getDescription(), ((CustomEventData) CustomEventScreen.getVotePasswordEventData(PollFormListener.getScreen(controller))).getNote(), controller.getSelectedSlots());
		}

		// When interrupted, endRequest is skipped, because interrupt already cleared the busy
		// state.
		if (running) {
			PollFormListener.getScreen(controller).endRequest(result == null);
		}
	}

	/**
	 * Releasing the connection unblocks a pending request; exceptions are ignored so the busy
	 * state is always cleared.
	 */
	public final void interrupt() {
		try {
			running = false;

			if (connection != null) {
				connection.release();
			}
		} catch (Exception ex) {} finally {
			super.interrupt();
			PollFormListener.getScreen(controller).setBusy(false);
		}
	}
}
