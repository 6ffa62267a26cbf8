package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * Screen listener that forwards user interactions to a MeetNowController.
 */
public final class MeetNowListener extends ScreenListener {
	/**
	 * Default constructor
	 */
	public MeetNowListener() {
		// Routes accept and reject on buttons to a MeetNowController controller.
		super();
	}

	/**
	 * Constructor with controller
	 * 
	 * @param controller The controller for this listener
	 */
	public MeetNowListener(final MeetNowController controller) {
		// The handlers below cast the controller to MeetNowController, so any other controller
		// type fails with ClassCastException there.
		super(controller);
	}

	/**
	 * Handles accept action for UI components
	 * 
	 * @param focusable The focusable component triggering the action
	 */
	public final void onAccept(final Component focusable) {
		// Only Button sources are dispatched; other components are ignored on accept.
		if (focusable instanceof Button) {
			((MeetNowController) this.controller)
					.onButtonAccepted((Button) focusable);
		}
	}

	/**
	 * A rejected Button gets its normal image back. Components that are neither Button nor Message
	 * are ignored.
	 */
	public final void onReject(final Component focusable) {
		// A rejected Message is cast to FlagComponent and enabled, so every Message reaching here
		// must be a FlagComponent.
		if (focusable instanceof Button) {
			((MeetNowController) this.controller)
					.onButtonRejected((Button) focusable);
		} else if (focusable instanceof Message) {
			((FlagComponent) focusable).enabled = true;
		}
	}

	/**
	 * Captures selection from the user
	 * 
	 * @param envelope The envelope representing the selection
	 */
	public final void captureSelection(final ActionEvent envelope) {
		super.captureSelection(envelope);
		// The superclass records the selection first, then the payload goes to the controller,
		// which must be a MeetNowController.
		((MeetNowController) this.controller).handleEvent(envelope.getPayload());
	}
}
