package unnamed;

final class RefreshTask4 implements Runnable {
   private final AttendeesScreen screen;

   RefreshTask4(AttendeesScreen screen) {
      this.screen = screen;
   }

   /**
    * Takes the failure image off the title before a new download; runs as a posted task.
    */
   public final void run() {
      this.screen.setTitlesImageVisible(false);
   }
}
