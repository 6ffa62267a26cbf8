/*
 * Routes screen input to a ManageEventController: accept and reject on a button swap its images
 * through the controller, and each captured selection's payload goes to onEvent after the
 * superclass has recorded it.
 */
package unnamed;

import com.valrenix.main.ScreenListener;

public final class ManageEventListener extends ScreenListener {

    public ManageEventListener() {
    }

    public ManageEventListener(ManageEventController controller) {
        super(controller);
    }

    public final void onAccept(Component component) {
        if (component instanceof Button) {
            ((ManageEventController) controller).applyActiveImages((Button) component);
        }
    }

    /**
     * Rejecting a Message sets its enabled flag instead of changing images.
     */
    public final void onReject(Component component) {
        if (component instanceof Button) {
            ((ManageEventController) controller).applyImages((Button) component);
        } else if (component instanceof Message) {
            ((ListView) component).enabled = true;
        }
    }

    public final void captureSelection(ActionEvent envelope) {
        super.captureSelection(envelope);
        ((ManageEventController) controller).onEvent(envelope.getPayload());
    }
}
