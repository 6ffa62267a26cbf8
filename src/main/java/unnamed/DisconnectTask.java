package unnamed;

/**
 * Empties the attendees list of EventScreen2, so the next option starts from the downloading
 * text.
 */
final class DisconnectTask implements Runnable {
	private final EventScreen2 screen;

	DisconnectTask(EventScreen2 screen) {
		this.screen = screen;
	}

	public final void run() {
		ListModel items = EventScreen2.getMessageArea(screen).getModel();
		while (items.getSize() > 0) {
			items.removeItem(0);
		}
		EventScreen2.getMessageArea(screen).setMessage(AttendeeList.downloadingMessage);
	}
}
