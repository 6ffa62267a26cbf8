package unnamed;

/**
 * A session with the server that a SessionCommand command restarts (code 1) or retries (code 2):
 * the time it was last restarted, and whether it is enabled and busy.
 */
final class ServerSession {

    private long lastTime;
    private boolean enabled;
    private boolean busy;

    /**
     * These setters write the fields directly, without the restart or retry behaviour.
     */
    static void setLastTime(ServerSession session, long time) {
        session.lastTime = time;
    }

    static void setEnabled(ServerSession session, boolean enabled) {
        session.enabled = enabled;
    }

    static void setBusy(ServerSession session, boolean busy) {
        session.busy = busy;
    }

    /**
     * Enables the session again.
     */
    final synchronized void restart() {
        // Only the enabled flag changes; lastTime and busy keep their values.
        enabled = true;
    }

    /**
     * Marks the session busy until it is restarted.
     */
    final synchronized void scheduleRetry() {
        busy = true;
    }
}
