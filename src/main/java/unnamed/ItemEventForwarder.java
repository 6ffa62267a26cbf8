package unnamed;

import com.valrenix.main.ScreenListener;

public final class ItemEventForwarder extends ScreenListener {

    public ItemEventForwarder() {
    }

    public ItemEventForwarder(UpdateScreenListener controller) {
        super(controller);
    }

    public final void onAccept(Component component) {
        if (component instanceof Button) {
            ((UpdateScreenListener) controller).onSelect((Button) component);
        }
    }

    public final void onReject(Component component) {
        if (component instanceof Button) {
            ((UpdateScreenListener) controller).onDeselect((Button) component);
        }
    }

    public final void captureSelection(Envelope envelope) {
        super.captureSelection(envelope);
        ((UpdateScreenListener) controller).onEvent(envelope.getPayload());
    }
}
