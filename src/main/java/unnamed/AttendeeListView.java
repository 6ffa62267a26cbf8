package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * List view of the attendees screen. It can take focus so it can hand it to the command button.
 */
final class AttendeeListView extends WrappedTextItem {
   private final AttendeesScreen screen;

   AttendeeListView(AttendeesScreen screen) {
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
      int action = AttendeesScreen.getMidlet(this.screen).getDisplay().getGameAction(keyCode);
      if(action != Canvas.DOWN && action != Canvas.UP) {
         if(action == Canvas.LEFT || action == Canvas.RIGHT) {
            if(AttendeesScreen.getCommandButton(this.screen) != null) {
               // LEFT and RIGHT only highlight the command button and give it focus; they do not
               // activate it.
               AttendeesScreen.getCommandButton(this.screen).setHighlighted(true);
               AttendeesScreen.getCommandButton(this.screen).requestFocus();
            }
         }
      }

      super.keyPressed(keyCode);
   }
}
