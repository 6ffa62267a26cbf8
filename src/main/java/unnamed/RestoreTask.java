/*
 * Runnable that rebuilds a virtual keyboard's keys for its current shift state, then reloads the
 * screen.
 */
package unnamed;

final class RestoreTask implements Runnable {
   private final VirtualKeyboard screen;

   RestoreTask(VirtualKeyboard screen) {
      this.screen = screen;
   }

   public final void run() {
      VirtualKeyboard.rebuildKeysFor(this.screen, VirtualKeyboard.isShiftOn(this.screen));
      this.screen.reload();
   }
}
