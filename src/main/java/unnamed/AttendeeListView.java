package unnamed;

import javax.microedition.lcdui.Canvas;

final class AttendeeListView extends WrappedTextItem {
   private final EventScreen2 screen;

   AttendeeListView(EventScreen2 screen) {
      this.screen = screen;
   }

   public final boolean isFocusable() {
      return true;
   }

   /**
    * LEFT and RIGHT trigger the command button when it exists; UP and DOWN fall through
    * untouched. Every key still reaches the superclass.
    */
   public final void keyPressed(int keyCode) {
      int action = EventScreen2.getMidlet(this.screen).getDisplay().getGameAction(keyCode);
      if(action != Canvas.DOWN && action != Canvas.UP) {
         if(action == Canvas.LEFT || action == Canvas.RIGHT) {
            if(EventScreen2.getCommandButton(this.screen) != null) {
               EventScreen2.getCommandButton(this.screen).setHighlighted(true);
               EventScreen2.getCommandButton(this.screen).requestFocus();
            }
         }
      }

      super.keyPressed(keyCode);
   }
}
