/*
 * Runnable that calls refresh on the DateScreen given at construction whenever it runs.
 */
package unnamed;

final class DateRefreshTask implements Runnable {
   private final DateScreen screen;

   DateRefreshTask(DateScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.refresh();
   }
}
