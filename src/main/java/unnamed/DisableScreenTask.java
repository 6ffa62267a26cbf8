/*
 * Runnable that disables the given MainScreen when run, as queued by showConfirmDialog.
 */
package unnamed;

final class DisableScreenTask implements Runnable {

    private final MainScreen screen;

    DisableScreenTask(final MainScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.setEnabled(false);
    }
}
