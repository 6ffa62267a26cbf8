/*
 * Posts the user's votes for an invite on a background thread. It opens a connection to the vote
 * address, sends the user records with the invite id, its password and the vote text, and passes
 * the reply to the controller. The screen stays busy during the run, and interrupt releases the
 * connection, clears busy and prevents the final endRequest.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

final class CustomEventVoteThread extends Thread {

	private final CustomEventController controller;
	private final String inviteId;
	private final String password;
	private final String votes;
	/**
	 * Cleared by interrupt so the ended request is not reported to the screen.
	 */
	private boolean running;
	private ConnectionWrapper connection;

	CustomEventVoteThread(final CustomEventController target, final String uuid, final String sharePassword, final String voteText) {
		controller = target;
		inviteId = uuid;
		password = sharePassword;
		votes = voteText;
		connection = null;
		running = true;
	}

	public final void run() {
		CustomEventController.getScreen(controller).setBusy(true);

		String result = null;

		CustomEventScreen.getVoteMobileMidlet(CustomEventController.getScreen(controller)).getMobile();
		connection = PayloadCodec.parse(CustomEventScreen.getVoteUrlMidlet(CustomEventController.getScreen(controller)).URL + CustomEventScreen.getVoteModelMidlet(CustomEventController.getScreen(controller)).getModel().getResource("MANAGEVOTE_DELIVER"));

		// Without a connection no request is sent, the controller is not called, and endRequest
		// receives true.
		if (connection != null) {
			CustomEventScreen.getVoteSendMobileMidlet(CustomEventController.getScreen(controller)).getMobile();
			result = PayloadCodec.format("user_id=" + CustomEventScreen.getVoteUserMidlet(CustomEventController.getScreen(controller)).getUseridRecord() + "&user_pwd=" + CustomEventScreen.getVotePasswordMidlet(CustomEventController.getScreen(controller)).getPasswordRecord() + "&op_id=" + 2 + "&inv_id=" + inviteId + "&inv_pwd=" + password + "&inv_votes=" + votes, connection);
			// Any non-error reply switches the screen, as handled by handleVoteResponse.
			controller.handleVoteResponse(result);
		}

		if (running) {
			CustomEventController.getScreen(controller).endRequest(result == null);
		}
	}

	/**
	 * Any exception from release is swallowed; the finally block still interrupts the thread and
	 * clears busy.
	 */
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
