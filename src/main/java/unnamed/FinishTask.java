package unnamed;

/**
 * Goes back from ManageEventScreen to the screen shown before it.
 */
final class FinishTask implements Runnable {
	private final ManageEventScreen form;

	FinishTask(ManageEventScreen form) {
		this.form = form;
	}

	public final void run() {
		// Whether anything changes depends on the screen's hide.
		form.hide();
	}
}
