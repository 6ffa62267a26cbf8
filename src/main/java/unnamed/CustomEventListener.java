/*
 * Routes focus and selection events of the custom-event screen to its CustomEventController:
 * buttons gaining or losing focus go to the controller's button handlers, and each captured
 * selection's payload is passed on after the base listener has handled it.
 */
package unnamed;

import com.valrenix.main.ScreenListener;

public final class CustomEventListener extends ScreenListener {
   public CustomEventListener() {
   }

   public CustomEventListener(CustomEventController controller) {
      super(controller);
   }

   /**
    * Only buttons react to gaining focus; any other component is ignored here.
    */
   public final void onAccept(Component component) {
      if(component instanceof Button) {
         ((CustomEventController)this.controller).onButtonAccepted((Button)component);
      }

   }

   /**
    * A message losing focus drops its next press again; this cast throws if the message is not a
    * DefaultItem.
    */
   public final void onReject(Component component) {
      if(component instanceof Button) {
         ((CustomEventController)this.controller).onButtonRejected((Button)component);
      } else if(component instanceof Message) {
         ((DefaultItem)component).enabled = true;
      }

   }

   public final void captureSelection(ActionEvent envelope) {
      super.captureSelection(envelope);
      ((CustomEventController)this.controller).onSelection(envelope.getPayload());
   }
}
