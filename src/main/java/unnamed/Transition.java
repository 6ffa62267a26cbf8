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
	 * @return how much of the motion is done after the elapsed milliseconds, from 0 to 1000; a
	 *         transition without motion is done at once
	 */
	final int progress(long elapsed) {
		// Type 0 has no motion and is done at once. For a duration of 0, elapsed >= duration holds
		// for any non-negative time, so the division never sees 0.
		if (type == 0 || elapsed >= duration) {
			return 1000;
		}
		// The result is in per mille, so 150 ms of 600 gives 250. The long product cannot overflow
		// an int.
		return (int) (elapsed * 1000 / duration);
	}

	/**
	 * Shows or hides at once.
	 */
	public static Transition none() {
		return new Transition(0, false, 0);
	}
}
