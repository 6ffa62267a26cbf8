/*
 * Wraps one midlet and screen so that running it calls the midlet's switchApplication with that
 * screen.
 */
package com.valrenix.main;

final class SwitchTask implements Runnable {

  private final Midlet midlet;
  private final BaseScreen screen;

  SwitchTask(Midlet midlet, BaseScreen screen) {
    this.midlet = midlet;
    this.screen = screen;
  }

  public final void run() {
    midlet.switchApplication(screen);
  }
}
