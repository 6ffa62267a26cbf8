package unnamed;

/**
 * Carries only the screen; run hides its titles image.
 */
final class HideTitlesImageTask implements Runnable {
   private final AttendeesScreen screen;

   HideTitlesImageTask(AttendeesScreen screen) {
      this.screen = screen;
   }

   /**
    * Takes the failure image off the title before a new download; runs as a posted task.
    */
   public final void run() {
      this.screen.setTitlesImageVisible(false);
   }
}
