package unnamed;

/**
 * <p>Forwards button, selection and size events to the screen controller
 * after the superclass processing.</p>
 */
public final class InputListener extends com.valrenix.main.ScreenListener {

	/**
	 * The controller must be set before any event arrives, or the casts below fail.
	 */
	public InputListener() {

		super();
	}

	/**
	 * Every handler casts the controller passed here to ScreenController, so it must be one.
	 */
	public InputListener(ScreenController screen) {

		super(screen);
	}
	
	/**
	 * @inheritDoc
	 */
	public final void onAccept(Component source) {

		// Other component types are ignored.
		if (source instanceof Button) {

			((ScreenController) controller).accept((Button) source);
		}
	}

	/**
	 * @inheritDoc
	 */
	public final void onReject(Component source) {

		// Only a Button source reaches the controller; other components are ignored, as in
		// onAccept.
		if (source instanceof Button) {

			((ScreenController) controller).reject((Button) source);
		}
	}
	
	/**
	 * @inheritDoc
	 */
	public final void captureSelection(ActionEvent payload) {

		// let the superclass process the event first
		super.captureSelection(payload);

		((ScreenController) controller).handlePayload(payload.getPayload());			
	}
	
	/**
	 * @inheritDoc
	 */
	public final void onSizeChanged(int w, int h) {
	
		// hand over the control to a refresh method
		super.onSizeChanged(w, h);
	
		((ScreenController) controller).refresh();
	}
}
