package unnamed;

final class RefreshTask4 implements Runnable {
   private final EventScreen2 screen;

   RefreshTask4(EventScreen2 screen) {
      this.screen = screen;
   }

   /**
    * Clears the screen's refreshing flag; runs as a posted task.
    */
   public final void run() {
      this.screen.setRefreshing(false);
   }
}
