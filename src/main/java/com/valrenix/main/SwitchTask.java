package com.valrenix.main;

/**
 * Runnable that hands the given screen to the midlet's switchApplication when it runs.
 */
final class SwitchTask implements Runnable {

  private final Midlet midlet;
  private final BaseScreen application;

  SwitchTask(Midlet midlet, BaseScreen application) {
    this.midlet = midlet;
    this.application = application;
  }

  public final void run() {
    midlet.switchApplication(application);
  }
}
