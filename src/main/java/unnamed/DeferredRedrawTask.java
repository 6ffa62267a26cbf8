package unnamed;

final class DeferredRedrawTask implements Runnable {

    private final WelcomeScreen target;

    DeferredRedrawTask(WelcomeScreen target) {
        this.target = target;
    }

    public final void run() {
        target.refresh(false);
    }
}
