/*
 * Listener tying one button to a virtual keyboard screen; captureSelection makes that button the
 * screen's focused button and ignores the event.
 */
package unnamed;

final class ActionBridge implements ActionListener {
   private final VirtualKeyboard screen;
   private final Button button;

   ActionBridge(VirtualKeyboard screen, Button button) {
      this.screen = screen;
      this.button = button;
   }

   public final void captureSelection(ActionEvent envelope) {
      VirtualKeyboard.setFocusedButton(this.screen, this.button);
   }
}
