/*
 * Forwards listener events to a ManageEventController: accepted Buttons get active images,
 * rejected ones normal images, and captured selections pass their payload to onEvent after base
 * handling. The inherited controller must be a ManageEventController; non-Button components are
 * ignored.
 */
package unnamed;

import com.valrenix.main.ScreenListener;

public final class ItemEventForwarder extends ScreenListener {

    public ItemEventForwarder() {
    }

    public ItemEventForwarder(ManageEventController controller) {
        super(controller);
    }

    public final void onAccept(Component component) {
        if (component instanceof Button) {
            ((ManageEventController) controller).applyActiveImages((Button) component);
        }
    }

    public final void onReject(Component component) {
        if (component instanceof Button) {
            ((ManageEventController) controller).applyImages((Button) component);
        }
    }

    public final void captureSelection(ActionEvent envelope) {
        super.captureSelection(envelope);
        ((ManageEventController) controller).onEvent(envelope.getPayload());
    }
}
