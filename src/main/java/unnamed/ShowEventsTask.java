/*
 * Runnable that shows an EventScreen, then sets its list's message to EventList's downloading
 * message.
 */
package unnamed;

final class ShowEventsTask implements Runnable {

    private final EventScreen owner;

    ShowEventsTask(EventScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.show();
        EventScreen.getList(owner).setMessage(EventList.downloadingMessage);
    }
}
