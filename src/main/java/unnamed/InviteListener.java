package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * Screen listener that passes the selections of the invite screen to its InviteController.
 */
public final class InviteListener extends ScreenListener {

	/**
	 * The controller must be an InviteController, because captureSelection casts it.
	 */
	public InviteListener(final InviteController controller) {
		super(controller);
	}

	/**
	 * The superclass records the selection first, then the payload goes to the controller.
	 */
	public final void captureSelection(final ActionEvent envelope) {
		super.captureSelection(envelope);
		((InviteController) this.controller).handleEvent(envelope.getPayload());
	}
}
