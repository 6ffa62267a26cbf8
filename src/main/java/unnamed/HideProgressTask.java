/*
 * Runnable that hides the config screen's title icon when run.
 */
package unnamed;

final class HideProgressTask implements Runnable {
   private final ConfigScreen screen;

   HideProgressTask(ConfigScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setTitleIconVisible(false);
   }
}
