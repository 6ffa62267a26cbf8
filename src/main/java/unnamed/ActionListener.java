package unnamed;

/**
 * Receives the action events of buttons, lists and forms.
 */
public interface ActionListener {
	/**
	 * The event's payload may be of any type, or null.
	 */
	void captureSelection(ActionEvent envelope);
}
