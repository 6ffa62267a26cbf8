package unnamed;

/**
 * Refreshes the form screen when it runs.
 */
final class RedrawTask implements Runnable {
	  private final CreateScreen2 screen;

	  RedrawTask(CreateScreen2 screen) {
		  this.screen = screen;
	  }
	  
	  public final void run() {
		  this.screen.refresh();
	  }
}
