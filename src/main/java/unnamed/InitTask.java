package unnamed;

final class InitTask implements Runnable {
   private final KeyboardScreen screen;

   InitTask(KeyboardScreen screen) {
      this.screen = screen;
   }

   /**
    * The screen is reloaded with no transitions so it shows at once; the exit transition is set
    * again afterwards for the next leave.
    */
   public final void run() {
      KeyboardScreen.updateText(this.screen, KeyboardScreen.getText(this.screen));
      KeyboardScreen.getInputLabel(this.screen).setMessage(KeyboardScreen.updateText(this.screen, KeyboardScreen.getDefaultText(this.screen)));
      this.screen.setExitTransition(Transition.none());
      this.screen.setEnterTransition(Transition.none());
      this.screen.getContentPane().getScroller().scrollTo(0, 0);
      this.screen.hide();
      this.screen.reload();
      this.screen.setExitTransition(Transition.create(1, false, 500));
   }
}
