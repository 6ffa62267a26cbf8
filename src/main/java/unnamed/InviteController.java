package unnamed;

import com.valrenix.main.BackgroundTask;

/**
 * The controller of the invite screen. Send starts a worker that sends the text of the screen by SMS,
 * one message to each phone number entered; Back stops it and leaves, and a chosen row goes to
 * the midlet to be edited.
 */
public final class InviteController extends BackgroundTask implements Runnable {

	private final InviteScreen screen;

	public InviteController(final InviteScreen screen) {
		super(screen);
		this.screen = screen;
	}

	/**
	 * The payload is compared by identity with the screen's Send and Back buttons. Send only
	 * queues the action on the screen. A Message payload hands the screen to the midlet without
	 * queueing a close.
	 */
	final void handleEvent(final Object event) {
		if (event == InviteScreen.getSendButton(screen)) {
			screen.queueSendAction();
		} else if (event == InviteScreen.getBackButton(screen)) {
			screen.queueCloseAction();
			InviteScreen.getMidlet(screen).switchApp(screen);
		} else if (event instanceof Message) {
			InviteScreen.getMidlet(screen).switchApp(screen);
		}
	}

	/**
	 * Synchronized so only one worker sends at a time; the previous one is stopped first.
	 */
	public final synchronized void startSend() {
		stopWorker();
		worker = new Thread(this);
		worker.start();
	}

	/**
	 * Rows without a number are skipped. The title shows the busy image while sending, and the
	 * failure image afterwards when a message could not be sent.
	 */
	public final void run() {
		screen.setTitleVisible(true);
		final InviteData data = InviteScreen.getData(screen);
		final String[] numbers = data.getItemValues();
		boolean sent = true;
		for (int i = 0; i < numbers.length; i++) {
			if (data.hasItemValue(i)) {
				// transmit is called before the && with sent, so every row is still sent after a
				// failure; one failure keeps sent false.
				sent = new MessageTarget(numbers[i]).transmit(data.getSmsText()) && sent;
			}
		}
		screen.setTitlesVisible(!sent);
	}
}
