package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * Routes accept, reject, selection and size changes to an EventsController controller.
 */
public final class EventsListener extends ScreenListener {
	/**
	 * Default constructor
	 */
	public EventsListener() {
		super();
	}

	/**
	 * Constructor with controller
	 * 
	 * @param controller The controller for this listener
	 */
	public EventsListener(final EventsController controller) {
		// Every handler below casts this controller to EventsController.
		super(controller);
	}

	/**
	 * Handles accept action for UI components
	 * 
	 * @param focusable The focusable component triggering the action
	 */
	public final void onAccept(final Component focusable) {
		// Only Button sources are handled; other components are ignored.
		if (focusable instanceof Button) {
			((EventsController) this.controller).onButtonAccepted((Button) focusable);
		}
	}

	/**
	 * Handles reject action
	 * 
	 * @param focusable The focusable component triggering the action
	 */
	public final void onReject(final Component focusable) {
		// As in onAccept, only Button sources reach the controller.
		if (focusable instanceof Button) {
			((EventsController) this.controller).onButtonRejected((Button) focusable);
		}
	}

	/**
	 * Captures selection from the user
	 * 
	 * @param envelope The envelope representing the selection
	 */
	public final void captureSelection(final ActionEvent envelope) {
		// The controller gets the event's payload, which onClick matches against the screen's
		// buttons and items.
		super.captureSelection(envelope);
		// The superclass handles the selection before the controller's click handler runs.
		((EventsController) this.controller).onClick(envelope.getPayload());
	}

	/**
	 * Handles screen size changes
	 * 
	 * @param width  New screen width
	 * @param height New screen height
	 */
	public final void onSizeChanged(final int width, final int height) {
		// Fonts are updated after the base size handling so they apply to the new layout.
		super.onSizeChanged(width, height);
		((EventsController) this.controller).updateFieldFonts();
	}
}
