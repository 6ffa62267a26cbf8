/*
 * Message subclass carrying an enabled flag that starts true.
 */
package unnamed;

public class ListView extends Message {
	boolean enabled = true;

	public ListView(Form innerView) {
	}
}
