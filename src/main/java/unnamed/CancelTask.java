/*
 * Runnable that turns the form's title image off through setTitleImageVisible(false).
 */
package unnamed;

/**
 * Clears the form's busy image.
 */
final class CancelTask implements Runnable {
	private final GenericEventScreen form;

	CancelTask(GenericEventScreen form) {
		this.form = form;
	}

	public final void run() {
		this.form.setTitleImageVisible(false);
	}
}
