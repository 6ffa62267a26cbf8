/*
 * Runs the splash delay. startWorker replaces any running worker with a DelayedSwitchThread for
 * waitTime, and getHost lets that thread reach the splash screen.
 */
package unnamed;

public final class SplashController extends com.valrenix.main.BackgroundTask {

    private final SplashScreen host;

    public SplashController(SplashScreen host)
    {
        super(host);
        this.host = host;
    }

    public final synchronized void startWorker(int waitTime)
    {
        stopWorker();
        super.worker = new DelayedSwitchThread(this,waitTime);
        super.worker.start();
    }

    static SplashScreen getHost(SplashController runner) {
        return runner.host;
    }
}
