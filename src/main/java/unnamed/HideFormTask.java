package unnamed;

/**
 * Clears the form screen's busy image when it runs.
 */
final class HideFormTask implements Runnable {
	  private final MeetNowScreen screen;

	  HideFormTask(MeetNowScreen screen) {
		  this.screen = screen;
	  }
	  
	  public final void run() {
		  this.screen.setTitleSelected(false);
	  }
}
