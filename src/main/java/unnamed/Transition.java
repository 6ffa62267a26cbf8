package unnamed;

/**
 * How a dialog enters or leaves the screen: the kind of motion, its direction and how long it
 * takes in milliseconds.
 */
public final class Transition {
	private final int type;

	private final boolean forward;

	private final int duration;

	private Transition(int type, boolean forward, int duration) {
		this.type = type;
		this.forward = forward;
		this.duration = duration;
	}

	public static Transition create(int type, boolean forward, int duration) {
		return new Transition(type, forward, duration);
	}

	/**
	 * Shows or hides at once.
	 */
	public static Transition none() {
		return new Transition(0, false, 0);
	}
}
