/*
 * Hides the given event screen when run as a Runnable.
 */
package unnamed;

final class HideEventTask implements Runnable {
	  private final EventScreen screen;

	  HideEventTask(EventScreen screen) {
		  this.screen = screen;
	  }
	  
	  public final void run() {
		  screen.hide();
	  }
}
