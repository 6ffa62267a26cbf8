/*
 * Each handler casts the inherited controller to AnswerController, so the listener must be built
 * with one.
 */
package unnamed;

import com.valrenix.main.ScreenListener;

/**
 * Routes accept, reject and selection events to an AnswerController controller.
 */
public final class AnswerListener extends ScreenListener {

	public AnswerListener() {
		super();
	}

	public AnswerListener(final AnswerController primary) {
		super(primary);
	}

	public final void onAccept(final Component element) {
		if (element instanceof Button) {
			((AnswerController) controller).onSelected((Button) element);
		}
	}

	/**
	 * For a list (Message) the selected flag is set to true; components that are neither buttons
	 * nor lists are ignored.
	 */
	public final void onReject(final Component element) {
		if (element instanceof Button) {
			((AnswerController) controller).onDeselected((Button) element);
		} else if (element instanceof Message) {
			((SelectableItem) element).selected = true;
		}
	}

	/**
	 * The base handling runs before the controller sees the event's payload.
	 */
	public final void captureSelection(final ActionEvent event) {
		super.captureSelection(event);
		((AnswerController) controller).onStateChanged(event.getPayload());
	}
}
