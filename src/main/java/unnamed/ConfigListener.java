package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * Passes the selections of the configuration screen to its ConfigController.
 */
public final class ConfigListener extends ScreenListener {

	public ConfigListener(ConfigController controller) {
		super(controller);
	}

	public final void captureSelection(ActionEvent envelope) {
		// The base class handles the selection first; then the controller acts on its payload.
		super.captureSelection(envelope);
		((ConfigController) controller).handleAction(envelope.getPayload());
	}
}
