/*
 * Runnable that resets a virtual keyboard: it rebuilds the keys for the shift state, labels the
 * focused button with nextModeOf the current mode, then hides and reloads the screen.
 */
package unnamed;

final class InitTask implements Runnable {
   private final VirtualKeyboard screen;

   InitTask(VirtualKeyboard screen) {
      this.screen = screen;
   }

   public final void run() {
      VirtualKeyboard.rebuildKeysFor(this.screen, VirtualKeyboard.isShiftOn(this.screen));
      VirtualKeyboard.getFocusedButton(this.screen).setText(VirtualKeyboard.nextModeOf(this.screen, VirtualKeyboard.getCurrentMode(this.screen)));
      // Both transitions are cleared so the hide and reload run without animation; only the exit
      // one is set again afterwards.
      this.screen.setExitTransition(Transition.none());
      this.screen.setEnterTransition(Transition.none());
      this.screen.getContent().scrollIntoView(0, 0, 0, 0, this.screen.getContent());
      this.screen.hide();
      this.screen.reload();
      this.screen.setExitTransition(Transition.create(1, false, 500));
   }
}
