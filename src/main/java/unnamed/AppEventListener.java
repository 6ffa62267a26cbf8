package unnamed;

/**
 * Callback for accepted and rejected components.
 */
public interface AppEventListener {

	void onAccept(Component component);

	void onReject(Component component);
}
