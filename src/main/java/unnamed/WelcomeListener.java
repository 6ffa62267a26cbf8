package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * Passes the selections of the first-run screen to its WelcomeController.
 */
public final class WelcomeListener extends ScreenListener {

	public WelcomeListener(WelcomeController controller) {
		super(controller);
	}

	/**
	 * The base class handles the event first; after that the payload goes to the controller.
	 */
	public final void captureSelection(ActionEvent envelope) {
		super.captureSelection(envelope);
		((WelcomeController) controller).handleAction(envelope.getPayload());
	}
}
