package unnamed;

/**
 * Queued task that refreshes the given DateScreen when it runs.
 */
final class RefreshTask2 implements Runnable {
   private final DateScreen screen;

   RefreshTask2(DateScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.refresh();
   }
}
