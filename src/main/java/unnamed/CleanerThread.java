package unnamed;

/**
 * Closes expired connections every interval while any connection is tracked; an error ends it,
 * and the next open starts a new one.
 */
final class CleanerThread extends Thread {

    private final long interval;

    CleanerThread(long interval) {
        this.interval = interval;
    }

    public final void run() {
        try {
            // The list is checked before each sleep, so the thread ends once nothing is tracked;
            // an interrupt also ends it.
            while (!ConnectionFactory.getConnections().isEmpty()) {
                Thread.sleep(this.interval);
                ConnectionFactory.closeIdle(true);
            }
        } catch (Exception e) {
        }
    }
}
