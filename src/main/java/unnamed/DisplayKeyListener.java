package unnamed;

final class DisplayKeyListener extends WrappedTextItem {
   private final EventScreen2 screen;

   DisplayKeyListener(EventScreen2 screen) {
      this.screen = screen;
   }

   public final boolean isFocusable() {
      return true;
   }

   /**
    * Game actions 2 and 5 trigger the command button when it exists; 1 and 6 fall through
    * untouched. Every key still reaches the superclass.
    */
   public final void keyPressed(int keyCode) {
      int action = EventScreen2.getMidlet(this.screen).getDisplay().getGameAction(keyCode);
      if(action != 6 && action != 1) {
         if(action == 2 || action == 5) {
            if(EventScreen2.getCommandButton(this.screen) != null) {
               EventScreen2.getCommandButton(this.screen).setHighlighted(true);
               EventScreen2.getCommandButton(this.screen).requestFocus();
            }
         }
      }

      super.keyPressed(keyCode);
   }
}
