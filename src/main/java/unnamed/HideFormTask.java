package unnamed;

/**
 * Hides the form screen's content when it runs.
 */
final class HideFormTask implements Runnable {
	  private final CreateScreen2 screen;

	  HideFormTask(CreateScreen2 screen) {
		  this.screen = screen;
	  }
	  
	  public final void run() {
		  this.screen.setContentVisible(false);
	  }
}
