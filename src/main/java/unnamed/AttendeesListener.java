/*
 * Forwards button focus changes and selection events to an AttendeesController by casting the
 * inherited controller, so the listener must be built with one.
 */
package unnamed;

import com.valrenix.main.ScreenListener;

public final class AttendeesListener extends ScreenListener {

	public AttendeesListener() {
	}

	public AttendeesListener(AttendeesController controller) {
		super(controller);
	}

	public final void onAccept(Component component) {
		if (component instanceof Button)
			((AttendeesController) controller).onSelect((Button) component);
	}
	
	public final void onReject(Component component) {
		if (component instanceof Button)
			((AttendeesController) controller).onDeselect((Button) component);
	}

	/**
	 * The base handling runs first, then the controller gets the payload.
	 */
	public final void captureSelection(ActionEvent envelope) {
		super.captureSelection(envelope);
		((AttendeesController) controller).handleEvent(envelope.getPayload());
	}
}
