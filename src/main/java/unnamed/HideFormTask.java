package unnamed;

/**
 * Clears the form screen's busy image when it runs.
 */
final class HideFormTask implements Runnable {
	  private final CreateScreen2 screen;

	  HideFormTask(CreateScreen2 screen) {
		  this.screen = screen;
	  }
	  
	  public final void run() {
		  this.screen.setTitleSelected(false);
	  }
}
