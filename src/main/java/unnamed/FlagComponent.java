/*
 * A Message subtype holding an enabled flag, set true on construction.
 */
package unnamed;

public class FlagComponent extends Message {
	boolean enabled;

	public FlagComponent(Form form) {
		super();
		enabled = true;
	}
}
