/*
 * Refreshes the given screen each time it runs as a Runnable.
 */
package unnamed;

final class RedrawTask implements Runnable {
	  private final MeetNowScreen screen;

	  RedrawTask(MeetNowScreen screen) {
		  this.screen = screen;
	  }
	  
	  public final void run() {
		  this.screen.refresh();
	  }
}
