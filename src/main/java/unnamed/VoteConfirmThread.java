/*
 * Sends the answers chosen for an event to the server on a background thread and gives the reply
 * to the InputController. run raises the screen's title flag, posts the user's credentials with
 * the invite id, its password and the votes, then calls setTitlesVisible. interrupt ends it early
 * by releasing the connection.
 */
package unnamed;

import com.valrenix.main.Midlet;
import com.valrenix.main.PayloadCodec;

/**
 * Sends the answers chosen on an event after the editor's confirm step (MANAGEVOTE op 2).
 */
final class VoteConfirmThread extends Thread {

	private final InputController owner;
	private final String inviteId;
	private final String password;
	private final String votes;
	private ConnectionWrapper connection;
	private boolean running;

	VoteConfirmThread(final InputController owner, final String inviteId, final String password, final String votes) {
		this.owner = owner;
		this.inviteId = inviteId;
		this.password = password;
		this.votes = votes;
		connection = null;
		running = true;
	}

	/**
	 * When no connection opens, response stays null, handleVoteResponse is not called and
	 * setTitlesVisible gets true.
	 */
	public final void run() {
		InputController.getScreen(owner).setTitleVisible(true);
		String response = null;
		final Midlet midlet = InputScreen.getMidlet(InputController.getScreen(owner));

		connection = PayloadCodec.parse(midlet.URL + midlet.getModel().getResource("MANAGEVOTE_DELIVER"));
		if (connection != null) {
			// op_id=2 marks this request as the vote submission, and the owner reads the reply.
			response = PayloadCodec.format("user_id=" + midlet.getUseridRecord() + "&user_pwd=" + midlet.getPasswordRecord() + "&op_id=2&inv_id=" + inviteId + "&inv_pwd=" + password + "&inv_votes=" + votes, connection);
			owner.handleVoteResponse(response);
		}
		// After an interrupt the busy image has already been cleared.
		if (running) {
			InputController.getScreen(owner).setTitlesVisible(response == null);
		}
	}

	/**
	 * Clearing running before the release keeps run from changing the title afterwards; a failed
	 * release is ignored, and the finally block still interrupts the thread and clears the title
	 * flag.
	 */
	public final void interrupt() {
		running = false;
		try {
			if (connection != null) {
				connection.release();
			}
		} catch (Exception e) {
		} finally {
			super.interrupt();
			InputController.getScreen(owner).setTitleVisible(false);
		}
	}
}
