package unnamed;

/**
 * Empties the attendees list of AttendeesScreen, so the next option starts from the downloading
 * text.
 */
final class ClearAttendeesTask implements Runnable {
	private final AttendeesScreen screen;

	ClearAttendeesTask(AttendeesScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		ListModel items = AttendeesScreen.getMessageArea(screen).getModel();
		// Removes from the front until the model is empty, then shows the downloading text in the
		// emptied area.
		while (items.getSize() > 0) {
			items.removeItem(0);
		}
		AttendeesScreen.getMessageArea(screen).setMessage(AttendeeList.downloadingMessage);
	}
}
