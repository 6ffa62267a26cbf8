package unnamed;

/**
 * Redraws the input field after its text or its input modes were changed.
 */
final class ShowInputTask implements Runnable {
	private final InputScreen owner;

	ShowInputTask(InputScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		InputScreen.getInputLabel(this.owner).refresh();
	}
}
