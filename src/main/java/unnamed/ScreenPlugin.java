package unnamed;

/**
 * An input plugin: once created and registered, it is told to show itself when a text field of
 * the current form gains focus.
 */
public abstract class ScreenPlugin {
	/**
	 * Called once with the context the plugin runs in.
	 */
	public void onCreate(Object ctx) {
	}

	/**
	 * @param show true when the plugin should show itself for the focused field
	 */
	public abstract void onShow(boolean show);

	/**
	 * @return true while the plugin is on the display
	 */
	public abstract boolean isShown();

	/**
	 * @return true when the plugin takes focused fields
	 */
	public abstract boolean isFocusable();

	/**
	 * @return the current form
	 */
	public final Form getScreen() {
		// The current displayable must be a Form, or this cast throws ClassCastException.
		return (Form) DisplayManager.getInstance().getCurrent();
	}
}
