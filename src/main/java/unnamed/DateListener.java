/*
 * Forwards the date screen's focus events to DateController by component kind: buttons go to the
 * button handlers and Message components to the list handlers. Each captured selection's payload
 * goes to applyState after the base listener has processed it.
 */
package unnamed;

import com.valrenix.main.ScreenListener;

public final class DateListener extends ScreenListener {

    public DateListener() {
    }

    public DateListener(DateController controller) {
        super(controller);
    }

    /**
     * Components that are neither Button nor Message are ignored.
     */
    public final void onAccept(Component component) {
        if (component instanceof Button) {
            ((DateController) controller).onButtonAccepted((Button) component);
        } else if (component instanceof Message) {
            ((DateController) controller).onListAccepted((Message) component);
        }
    }

    public final void onReject(Component component) {
        if (component instanceof Button) {
            ((DateController) controller).onButtonRejected((Button) component);
        } else if (component instanceof Message) {
            ((DateController) controller).onListRejected((Message) component);
        }
    }

    public final void captureSelection(ActionEvent envelope) {
        super.captureSelection(envelope);
        ((DateController) controller).applyState(envelope.getPayload());
    }
}
