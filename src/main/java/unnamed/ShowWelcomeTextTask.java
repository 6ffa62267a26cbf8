/*
 * Runnable that wakes its WelcomeScreen by calling wakeUp when run.
 */
package unnamed;

final class ShowWelcomeTextTask implements Runnable {

    private final WelcomeScreen target;

    ShowWelcomeTextTask(WelcomeScreen target) {
        this.target = target;
    }

    public final void run() {
        target.wakeUp();
    }
}
