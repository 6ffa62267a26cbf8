package unnamed;

/**
 * Receives the action events of buttons, lists and forms.
 */
public interface CommandListener2 {
	void captureSelection(Envelope envelope);
}
