/*
 * Passes focus gains and losses of buttons on the template screen to ScreenController, which swaps
 * their images; other components are ignored.
 */
package unnamed;

import com.valrenix.main.ScreenListener;

public final class TemplateListener extends ScreenListener {
   public TemplateListener() {
   }

   public TemplateListener(ScreenController controller) {
      super(controller);
   }

   public final void onAccept(Component component) {
      if (component instanceof Button) {
         ((ScreenController)super.controller).accept((Button)component);
      }

   }

   public final void onReject(Component component) {
      if (component instanceof Button) {
         ((ScreenController)super.controller).reject((Button)component);
      }

   }

   public final void captureSelection(ActionEvent evt) {
      // The superclass sees the event before handlePayload may switch screens.
      super.captureSelection(evt);
      ((ScreenController)super.controller).handlePayload(evt.getPayload());
   }
}
