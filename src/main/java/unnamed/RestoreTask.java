package unnamed;

final class RestoreTask implements Runnable {
   private final KeyboardScreen screen;

   RestoreTask(KeyboardScreen screen) {
      this.screen = screen;
   }

   /**
    * Reapplies the current text before the saved state comes back.
    */
   public final void run() {
      KeyboardScreen.updateText(this.screen, KeyboardScreen.getText(this.screen));
      this.screen.restoreState();
   }
}
