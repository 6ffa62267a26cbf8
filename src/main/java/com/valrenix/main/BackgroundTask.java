package com.valrenix.main;

/**
 * Holds the worker thread of a screen.
 */
public abstract class BackgroundTask {

  protected Thread worker;

  /**
   * New instance constructor.
   * @param screen The owning screen (not used here).
   */
  public BackgroundTask(BaseScreen screen) {
  }

  /**
   * Interrupts the worker thread if it is still running.
   */
  public final synchronized void stopWorker() {
    // A thread that has ended or was never set is left alone; interrupt only asks the worker to
    // stop and does not wait for it.
    if (worker != null && worker.isAlive()) {
      worker.interrupt();
    }
  }

}
