package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * Screen listener of the multi-option form: forwards focus changes and selections to its
 * MultiSlotFormListener.
 */
public final class GroupDispatcher extends ScreenListener {

	public GroupDispatcher() {
		super();
	}

	public GroupDispatcher(final MultiSlotFormListener controller) {
		super(controller);
	}

	public final void onAccept(final Component focusable) {
		if (focusable instanceof Button) {
			((MultiSlotFormListener) this.controller).onButtonAccepted((Button) focusable);
		}
	}

	/**
	 * A list that loses the focus is marked selected, as the other form listeners do.
	 */
	public final void onReject(final Component focusable) {
		if (focusable instanceof Button) {
			((MultiSlotFormListener) this.controller).onButtonRejected((Button) focusable);
		} else if (focusable instanceof Message) {
			((CheckedMessage) focusable).checked = true;
		}
	}

	public final void captureSelection(final ActionEvent envelope) {
		super.captureSelection(envelope);
		((MultiSlotFormListener) this.controller).handleEvent(envelope.getPayload());
	}
}
