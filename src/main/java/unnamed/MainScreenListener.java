package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * A screen listener implementation that forwards button events and
 * selections to a MainScreenController.
 */
public final class MainScreenListener extends ScreenListener {

    /**
     * Creates a new screen listener.
     */
    public MainScreenListener() {}

    /**
     * Creates a new screen listener over the given controller.
     *
     * @param controller the controller which should be notified of the user's
     *                   actions on the screen
     */
    public MainScreenListener(MainScreenController controller) {
        // Every handler casts the controller to MainScreenController; this is the constructor that
        // supplies one.
        super(controller);
    }

    // overrides ScreenListener.
    public final void onAccept(Component source) {
        // Only Button sources are forwarded; other components are ignored.
        if (source instanceof Button) {
            ((MainScreenController) controller).acceptButton((Button) source);
        }
    }

    // overrides ScreenListener.
    public final void onReject(Component source) {
        // Mirrors onAccept: only a Button is forwarded, and the controller sets its image back to
        // the unfocused state.
        if (source instanceof Button) {
            ((MainScreenController) controller).rejectButton((Button) source);
        }
    }

    // overrides ScreenListener.
    public final void captureSelection(ActionEvent envelope) {
        // The base handling runs first, then the payload is passed to the controller.
        super.captureSelection(envelope);

        ((MainScreenController) controller).handlePayload(envelope.getPayload());
    }
}
