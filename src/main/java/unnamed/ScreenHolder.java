package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * A screen listener implementation that forwards button events and
 * selections to a FormController.
 */
public final class ScreenHolder extends ScreenListener {

    /**
     * Creates a new screen listener.
     */
    public ScreenHolder() {}

    /**
     * Creates a new screen listener over the given controller.
     *
     * @param controller the controller which should be notified of the user's
     *                   actions on the screen
     */
    public ScreenHolder(FormController controller) {
        super(controller);
    }

    // overrides ScreenListener.
    public final void onAccept(Component source) {
        // Only Button sources are forwarded; other components are ignored.
        if (source instanceof Button) {
            ((FormController) controller).acceptButton((Button) source);
        }
    }

    // overrides ScreenListener.
    public final void onReject(Component source) {
        if (source instanceof Button) {
            ((FormController) controller).rejectButton((Button) source);
        }
    }

    // overrides ScreenListener.
    public final void captureSelection(Envelope envelope) {
        // The base handling runs first, then the payload is passed to the controller.
        super.captureSelection(envelope);

        ((FormController) controller).handlePayload(envelope.getPayload());
    }
}
