package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * Passes the selections of the configuration screen to its Controller.
 */
public final class Handler extends ScreenListener {

	public Handler(Controller controller) {
		super(controller);
	}

	public final void captureSelection(ActionEvent envelope) {
		super.captureSelection(envelope);
		((Controller) controller).handleAction(envelope.getPayload());
	}
}
