package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * Screen listener of the multi-option form: forwards focus changes and selections to its
 * GenericEventController.
 */
public final class GenericEventListener extends ScreenListener {

	public GenericEventListener() {
		super();
	}

	public GenericEventListener(final GenericEventController controller) {
		super(controller);
	}

	/**
	 * Only Button components reach the controller on accept; any other focusable is ignored here.
	 */
	public final void onAccept(final Component focusable) {
		if (focusable instanceof Button) {
			((GenericEventController) this.controller).onButtonAccepted((Button) focusable);
		}
	}

	/**
	 * A list that loses the focus is marked selected, as the other form listeners do.
	 */
	public final void onReject(final Component focusable) {
		if (focusable instanceof Button) {
			((GenericEventController) this.controller).onButtonRejected((Button) focusable);
		} else if (focusable instanceof Message) {
			((CheckedMessage) focusable).checked = true;
		}
	}

	/**
	 * The base class handles the event first, so the controller gets the payload only after the
	 * listener's own selection handling has run.
	 */
	public final void captureSelection(final ActionEvent envelope) {
		super.captureSelection(envelope);
		((GenericEventController) this.controller).handleEvent(envelope.getPayload());
	}
}
