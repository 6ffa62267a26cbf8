package unnamed;

/**
 * Clears the form's busy image.
 */
final class CancelTask implements Runnable {
	private final CreateScreen3 form;

	CancelTask(CreateScreen3 form) {
		this.form = form;
	}

	public final void run() {
		this.form.setTitleImageVisible(false);
	}
}
