package unnamed;

import javax.microedition.lcdui.Canvas;

import com.valrenix.main.UiStrings;

final class MeetNowFieldList extends FlagComponent {
   private final MeetNowScreen owner;

   MeetNowFieldList(MeetNowScreen owner) {
      super(owner);
      this.owner = owner;
   }

   /**
    * Always true, so the list can take focus in any state.
    */
   public final boolean isFocusable() {
      return true;
   }

   public final void sizeChanged(int width, int height) {
      super.sizeChanged(width, height);
      // The command list is rebuilt after the base resize so it lays out against the new size;
      // initialize must come before revalidate.
      MeetNowScreen.getCommandList(this.owner).initialize();
      // Refresh comes after initialize, so the rebuilt list is what gets laid out.
      MeetNowScreen.getCommandList(this.owner).refresh();
   }

   public final void pointerPressed(int x, int y) {
      // flips the state and forwards only when it has just become enabled
      if (super.enabled = !super.enabled) {
         super.pointerPressed(x, y);
      }

   }

   public final void keyPressed(int key) {
      int action;
      // UP and DOWN leave the cancel button alone, and LEFT and RIGHT highlight it when one
      // exists. Every key still reaches the base handler.
      switch(action = MeetNowScreen.getMidlet(this.owner).getDisplay().getGameAction(key)) {
      case Canvas.UP:
      case Canvas.DOWN:
         break;
      default:
         if (action == Canvas.LEFT || action == Canvas.RIGHT) {
            if (MeetNowScreen.getCancelButton(this.owner) != null) {
               MeetNowScreen.getCancelButton(this.owner).setHighlighted(true);
               MeetNowScreen.getCancelButton(this.owner).refresh();
            }
         }
      }

      super.keyPressed(key);
   }

   /**
    * Adds nothing. Releases go straight to the base handler.
    */
   public final void keyReleased(int key) {
      super.keyReleased(key);
   }

   /**
    * The event label is what this component reports as its text.
    */
   public final String toString() {
      return UiStrings.eventLabel;
   }
}
