/*
 * Sends one vote on an invite from its own thread. The request goes to MANAGEVOTE_DELIVER with the
 * user's credentials, op_id 2, the invite id, the invite password and the votes string. The reply
 * is handed to handleVoteResponse. The busy title image is shown while the request runs. interrupt
 * releases the connection and hides that image.
 */
package unnamed;

/**
 * GenericEventVoteThread — 后台线程，向服务器提交对某个邀请的投票。
 */
final class GenericEventVoteThread extends Thread {

	private final GenericEventController	owner;

	/**
	 * Unlike the invite name in the send thread, these three values go into the payload without
	 * encodeParam.
	 */
	private final String				inviteId;
	private final String				password;
	private final String				votes;

	private ConnectionWrapper			request;
	private boolean						running;

	GenericEventVoteThread(GenericEventController owner, String inviteId, String password, String votes) {
		this.owner    = owner;
		this.inviteId = inviteId;
		this.password = password;
		this.votes    = votes;
		this.request  = null;
		this.running  = true;
	}

	public final void run() {
		// 启用忙碌任务指示
		GenericEventController.getScreen(owner).setTitleImageVisible(true);

		String result = null;
		final String deliverUrl =
			GenericEventScreen
				.getMidlet27(GenericEventController.getScreen(owner)).URL
				+
			GenericEventScreen
				.getMidlet28(GenericEventController.getScreen(owner))
				.getModel()
				.getResource("MANAGEVOTE_DELIVER");

		request    = GenericEventScreen
			.getMidlet29(GenericEventController.getScreen(owner)).getMobile().parse(deliverUrl);

		// handleVoteResponse is called only when a connection was made; a failed parse leaves
		// result null.
		if(request != null) {
			final String payload =
				"user_id="    +
				GenericEventScreen
					.getMidlet30(GenericEventController.getScreen(owner)).getUseridRecord() +
				"&user_pwd="  +
				GenericEventScreen
					.getMidlet31(GenericEventController.getScreen(owner)).getPasswordRecord() +
				"&op_id="     +
				2                              +
				"&inv_id="    +
				inviteId                      +
				"&inv_pwd="   +
			   password                    +
				"&inv_votes=" +
				votes;

			result     = GenericEventScreen
				.getMidlet32(GenericEventController.getScreen(owner)).getMobile().format(payload, request);

			owner.handleVoteResponse(result);
		}

		// running is false after interrupt, so the title is then left as interrupt set it.
		if(running) {
			GenericEventController.getScreen(owner).setTitlesImageVisible(result == null);
		}
	}

	/**
	 * Release errors are swallowed, and the thread is still interrupted with the busy image
	 * hidden.
	 */
	public final void interrupt() {
		running = false;

		try {
			if(request != null) {
				request.release();
			}
		} catch(Exception e) {
		} finally {
			super.interrupt();
			GenericEventController.getScreen(owner).setTitleImageVisible(false);
		}
	}
}
