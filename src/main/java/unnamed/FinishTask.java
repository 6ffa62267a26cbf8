package unnamed;

/**
 * Goes back from UpdateScreen2 to the screen shown before it.
 */
final class FinishTask implements Runnable {
	private final UpdateScreen2 form;

	FinishTask(UpdateScreen2 form) {
		this.form = form;
	}

	public final void run() {
		form.hide();
	}
}
