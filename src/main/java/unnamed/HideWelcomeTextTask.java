/*
 * Runnable that calls refresh(false) on its WelcomeScreen when run.
 */
package unnamed;

final class HideWelcomeTextTask implements Runnable {

    private final WelcomeScreen target;

    HideWelcomeTextTask(WelcomeScreen target) {
        this.target = target;
    }

    public final void run() {
        target.refresh(false);
    }
}
