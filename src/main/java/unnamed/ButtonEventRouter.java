/*
 * Translates screen events into calls on the controller, which must be an AppSwitchHandler:
 * accepted Buttons go to its primary push, rejected ones to its secondary push, and a captured
 * selection's payload goes to its app-switch handling.
 */
package unnamed;

import com.valrenix.main.ScreenListener;

public final class ButtonEventRouter extends ScreenListener {

	public ButtonEventRouter() {
		super();
	}

	public ButtonEventRouter(final AppSwitchHandler primary) {
		super(primary);
	}

	/**
	 * Components that are not Buttons are ignored.
	 */
	public final void onAccept(final Component element) {
		if (element instanceof Button) {
			((AppSwitchHandler) controller).pushPrimary((Button) element);
		}
	}

	public final void onReject(final Component element) {
		if (element instanceof Button) {
			((AppSwitchHandler) controller).pushSecondary((Button) element);
		}
	}

	public final void captureSelection(final ActionEvent event) {
		super.captureSelection(event);
		((AppSwitchHandler) controller).handleAppSwitch(event.getPayload());
	}
}
