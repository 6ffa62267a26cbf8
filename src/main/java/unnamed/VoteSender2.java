package unnamed;

import com.valrenix.main.PayloadCodec;

/**
 * Sends the selected votes for an existing invite in a single request.
 */
final class VoteSender2 extends Thread {

	private final PollFormListener controller;
	private final String inviteId;
	private final String password;
	private final String votes;
	private boolean running;
	private ConnectionWrapper connection;

	VoteSender2(final PollFormListener target, final String uuid, final String sharePassword, final String voteText) {
		controller = target;
		inviteId = uuid;
		password = sharePassword;
		votes = voteText;
		connection = null;
		running = true;
	}

	public final void run() {
		PollFormListener.getScreen(controller).setBusy(true);

		String result = null;

		CustomEventScreen.getVoteMobileMidlet(PollFormListener.getScreen(controller)).getMobile();
		connection = PayloadCodec.parse(CustomEventScreen.getVoteUrlMidlet(PollFormListener.getScreen(controller)).URL + CustomEventScreen.getVoteModelMidlet(PollFormListener.getScreen(controller)).getModel().getResource("MANAGEVOTE_DELIVER"));

		if (connection != null) {
			CustomEventScreen.getVoteSendMobileMidlet(PollFormListener.getScreen(controller)).getMobile();
			result = PayloadCodec.format("user_id=" + CustomEventScreen.getVoteUserMidlet(PollFormListener.getScreen(controller)).getUseridRecord() + "&user_pwd=" + CustomEventScreen.getVotePasswordMidlet(PollFormListener.getScreen(controller)).getPasswordRecord() + "&op_id=" + 2 + "&inv_id=" + inviteId + "&inv_pwd=" + password + "&inv_votes=" + votes, connection);
			// Any non-error reply switches the screen, as handled by handleVoteResponse.
			controller.handleVoteResponse(result);
		}

		// After an interrupt, completion is not reported.
		if (running) {
			PollFormListener.getScreen(controller).endRequest(result == null);
		}
	}

	/**
	 * Clears running before releasing the connection so run does not report an aborted request.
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
