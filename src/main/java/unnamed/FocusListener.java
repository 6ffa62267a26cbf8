/*
 * Callback pair for a component being accepted or rejected.
 */
package unnamed;

public interface FocusListener {

	void onAccept(Component component);

	void onReject(Component component);
}
