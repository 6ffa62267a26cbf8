package unnamed;

/**
 * Shows UpdateScreen2 when the download of its event starts.
 */
final class SubmitTask implements Runnable {
	private final UpdateScreen2 form;

	SubmitTask(UpdateScreen2 form) {
		this.form = form;
	}

	public final void run() {
		form.show();
	}
}
