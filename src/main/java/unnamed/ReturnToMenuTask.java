package unnamed;

final class ReturnToMenuTask implements Runnable {

    private final EventScreen owner;

    ReturnToMenuTask(EventScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.show();
        EventScreen.getList(owner).setMessage(EventList.downloadingMessage);
    }
}
