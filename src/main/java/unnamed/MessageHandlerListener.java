package unnamed;

import com.valrenix.main.ScreenListener;

public final class MessageHandlerListener extends ScreenListener {

	public MessageHandlerListener() {
	}

	public MessageHandlerListener(MessageHandler controller) {
		super(controller);
	}

	public final void onAccept(Component component) {
		if (component instanceof Button)
			((MessageHandler) controller).onSelect((Button) component);
	}
	
	public final void onReject(Component component) {
		if (component instanceof Button)
			((MessageHandler) controller).onDeselect((Button) component);
	}

	public final void captureSelection(ActionEvent envelope) {
		super.captureSelection(envelope);
		((MessageHandler) controller).handleEvent(envelope.getPayload());
	}
}
