package unnamed;

final class DeferredWakeTask implements Runnable {

    private final WelcomeScreen target;

    DeferredWakeTask(WelcomeScreen target) {
        this.target = target;
    }

    public final void run() {
        target.wakeUp();
    }
}
