package unnamed;

public class ListView extends Message {
	boolean enabled = true;

	/**
	 * The innerView argument is not used.
	 */
	public ListView(UpdateScreen2 innerView) {
	}
}
