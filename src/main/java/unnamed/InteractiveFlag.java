package unnamed;

import com.valrenix.main.UiStrings;

final class InteractiveFlag extends FlagComponent {
   private final CreateScreen2 owner;

   InteractiveFlag(CreateScreen2 owner) {
      super(owner);
      this.owner = owner;
   }

   public final boolean isInteractive() {
      return true;
   }

   public final void onResize(int width, int height) {
      super.onResize(width, height);
      // The command list is rebuilt after the base resize so it lays out against the new size;
      // initialize must come before revalidate.
      CreateScreen2.getCommandList(this.owner).initialize();
      CreateScreen2.getCommandList(this.owner).revalidate();
   }

   public final void toggle(int x, int y) {
      // flips the state and forwards only when it has just become enabled
      if (super.enabled = !super.enabled) {
         super.toggle(x, y);
      }

   }

   public final void onKeyPressed(int key) {
      int action;
      // Action codes 1 and 6 leave the cancel button alone, and codes 2 and 5 highlight it when
      // one exists. Every key still reaches the base handler.
      switch(action = CreateScreen2.getMidlet(this.owner).getDisplay().getGameAction(key)) {
      case 1:
      case 6:
         break;
      default:
         if (action == 2 || action == 5) {
            if (CreateScreen2.getCancelButton(this.owner) != null) {
               CreateScreen2.getCancelButton(this.owner).setHighlighted(true);
               CreateScreen2.getCancelButton(this.owner).refresh();
            }
         }
      }

      super.onKeyPressed(key);
   }

   public final void forwardKey(int key) {
      super.forwardKey(key);
   }

   public final String toString() {
      return UiStrings.eventLabel;
   }
}
