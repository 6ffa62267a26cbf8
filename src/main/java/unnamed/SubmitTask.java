package unnamed;

/**
 * Shows ManageEventScreen when the download of its event starts.
 */
final class SubmitTask implements Runnable {
	private final ManageEventScreen form;

	SubmitTask(ManageEventScreen form) {
		this.form = form;
	}

	public final void run() {
		form.show();
	}
}
