package unnamed;

final class ActionBridge implements BlankCommandListener {
   private final KeyboardScreen screen;
   private final Button button;

   ActionBridge(KeyboardScreen screen, Button button) {
      this.screen = screen;
      this.button = button;
   }

   /**
    * Passes the button it was built with to the keyboard screen.
    */
   public final void onAction(Envelope envelope) {
      KeyboardScreen.onButtonAction(this.screen, this.button);
   }
}
