/*
 * Sends a new multi-option invite to the server from its own thread. The first request goes to the
 * MANAGEINVITE_DELIVER resource with the user's credentials, the invite name and description, and
 * the first three options. If handleDetailsResponse accepts that reply and there are more than
 * three options, a second request to MANAGEINVITE_DELIVER1 carries options four up to
 * GenericEventData.maxOptions, with the model's getNotes as inv_id. The last reply goes to
 * handleSendResponse, and on success startSend runs with the model's notes, the model's tag and
 * the controller's selected slots. interrupt releases the open connection and hides the busy title
 * image.
 */
package unnamed;

/**
 * GenericEventSendThread — 后台线程，提交新建的多选项邀请。
 * 前三个选项随创建请求一起发送，其余选项（至第十个）在第二次请求中补充提交。
 */
final class GenericEventSendThread extends Thread {

	private final GenericEventController	owner;

	/**
	 * The two arrays are read by the same index, so optionDates must be at least as long as
	 * optionNames.
	 */
	private final Object[]				optionNames;
	private final Object[]				optionDates;
	private final String				inviteName;
	private final String				inviteDesc;

	/**
	 * Kept in a field so interrupt can release whichever connection is open.
	 */
	private ConnectionWrapper			request;
	/**
	 * Cleared by interrupt so run no longer changes the title afterwards.
	 */
	private boolean						running;

	GenericEventSendThread(GenericEventController owner, Object[] optionNames, Object[] optionDates, String inviteName, String inviteDesc) {
		this.owner       = owner;
		this.optionNames = optionNames;
		this.optionDates = optionDates;
		this.inviteName  = inviteName;
		this.inviteDesc  = inviteDesc;
		this.request     = null;
		this.running     = true;
	}

	public final void run() {
		// 启用忙碌任务指示
		GenericEventController.getScreen(owner).setTitleImageVisible(true);

		String		result        = null;
		int         i             = 0;
		StringBuffer firstPart    = new StringBuffer();

		// Only indices 0 to 2 are appended, numbered from 1; five options give inv_opt1date to
		// inv_opt3name here and leave options 4 and 5 for the second request.
		for(i = 0; i < optionNames.length; i++) {
			if(i < 3) {
				firstPart.append("&inv_opt");
				firstPart.append(i + 1);
				firstPart.append("date=");
				firstPart.append(optionDates[i]);
				firstPart.append("&inv_opt");
				firstPart.append(i + 1);
				firstPart.append("name=");
				// Names pass through MeetNowSendThread.encodeParam, but dates are appended as they
				// are.
				firstPart.append(MeetNowSendThread.encodeParam(optionNames[i]));
			}
		}

		final String deliverUrl = 	// 获取目标端点
			GenericEventScreen
				.getMidlet14(GenericEventController.getScreen(owner)).URL
				+
			GenericEventScreen
				.getMidlet15(GenericEventController.getScreen(owner))
				.getModel()
				.getResource("MANAGEINVITE_DELIVER");

		request    = GenericEventScreen                 // 创建网络连接
			.getMidlet16(GenericEventController.getScreen(owner)).getMobile().parse(deliverUrl);

		// When parse returns null, nothing is sent and result stays null, which both response
		// handlers below then receive.
		if(request != null) {
			// 格式化请求负载
			final String			payload =
				"user_id="				+
				GenericEventScreen
					.getMidlet17(GenericEventController.getScreen(owner)).getUseridRecord()			+
				"&user_pwd="			+
				GenericEventScreen
					.getMidlet18(GenericEventController.getScreen(owner)).getPasswordRecord()		+
				"&op_id="				+
				1							+
				"&inv_name="			+
				MeetNowSendThread.encodeParam(inviteName)	+
				"&inv_desc="			+
				MeetNowSendThread.encodeParam(inviteDesc)	+
				"&inv_type="			+
				2							+
				"&inv_actopt="			+
				optionNames.length						+
				"&inv_votelock="		+
				0							+
				"&inv_sec="				+
				GenericEventScreen
					.getMidlet19(GenericEventController.getScreen(owner)).getSecureInvitesRecord()					+
				firstPart.toString();

			result     = GenericEventScreen                 // 格式化请求并发送
				.getMidlet20(GenericEventController.getScreen(owner))
				.getMobile()
				.format(payload, request);
		}

		// inv_actopt already carried the full option count in the first request.
		if(owner.handleDetailsResponse(result)) {
			if(optionNames.length > 3) {
				StringBuffer secondPart = new StringBuffer();

				for(i = 0; i < optionNames.length; i++) {
					// Options past GenericEventData.maxOptions are not sent.
					if(i >= 3 && i < GenericEventData.maxOptions) {
						secondPart.append("&inv_opt");
						secondPart.append(i + 1);
						secondPart.append("date=");
						secondPart.append(optionDates[i]);
						secondPart.append("&inv_opt");
						secondPart.append(i + 1);
						secondPart.append("name=");
						secondPart.append(MeetNowSendThread.encodeParam(optionNames[i]));
					}
				}

				final String			deliver1Url = 
					GenericEventScreen
						.getMidlet21(GenericEventController.getScreen(owner)).URL
						+
					GenericEventScreen
						.getMidlet22(GenericEventController.getScreen(owner))
						.getModel()
						.getResource("MANAGEINVITE_DELIVER1");

				request    = GenericEventScreen
					.getMidlet23(GenericEventController.getScreen(owner)).getMobile().parse(deliver1Url);

				if(request != null) {
					final String payload =
						"user_id="    +
						GenericEventScreen
							.getMidlet24(GenericEventController.getScreen(owner)).getUseridRecord()  +
						"&user_pwd="  +
						GenericEventScreen
							.getMidlet25(GenericEventController.getScreen(owner)).getPasswordRecord()    +
						"&inv_id="    +
						((GenericEventData)
							GenericEventScreen
								.getModel22(GenericEventController.getScreen(owner))).getNotes()                 +
						"&inv_actopt="        +
						optionNames.length                      +
						secondPart.toString();

					// This overwrites result, so handleSendResponse sees the second reply when one
					// was requested and the first reply otherwise.
					result     = GenericEventScreen
						.getMidlet26(GenericEventController.getScreen(owner))
						.getMobile()
						.format(payload, request);
				}
			}
		}

		// Runs even when handleDetailsResponse rejected the reply, and is given that same result.
		if(owner.handleSendResponse(result)) {
			owner.startSend(
				((GenericEventData)
					GenericEventScreen
						.getModel23(GenericEventController.getScreen(owner))).getNotes(),
				((GenericEventData)
					GenericEventScreen
						.getModel24(GenericEventController.getScreen(owner))).getTag(),
				owner.getSelectedSlots()
			);
		}

		// After interrupt the title stays as interrupt left it. Otherwise the other title image is
		// shown only when no reply came back.
		if(running) {
			GenericEventController.getScreen(owner)
				.setTitlesImageVisible(result == null);
		}
	}

	public final void interrupt() {
		running = false;

		try {
			if(request != null) {
				request.release();
			}
		} catch(Exception e) {
		} finally {
			// In finally, so the thread is interrupted and the busy image hidden even if release
			// throws; the exception itself is dropped.
			super.interrupt();

			// 禁用忙碌任务指示
			GenericEventController.getScreen(owner).setTitleImageVisible(false);
		}
	}
}
