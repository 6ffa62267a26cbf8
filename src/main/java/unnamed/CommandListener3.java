package unnamed;

import com.valrenix.main.ScreenListener;

public final class CommandListener3 extends ScreenListener {

    public CommandListener3() {
    }

    public CommandListener3(Controller2 controller) {
        super(controller);
    }

    public final void onAccept(Component component) {
        if (component instanceof Button) {
            ((Controller2) controller).onButtonAccepted((Button) component);
        } else if (component instanceof Message) {
            ((Controller2) controller).onListAccepted((Message) component);
        }
    }

    public final void onReject(Component component) {
        if (component instanceof Button) {
            ((Controller2) controller).onButtonRejected((Button) component);
        } else if (component instanceof Message) {
            ((Controller2) controller).onListRejected((Message) component);
        }
    }

    public final void captureSelection(ActionEvent envelope) {
        super.captureSelection(envelope);
        ((Controller2) controller).applyState(envelope.getPayload());
    }
}
