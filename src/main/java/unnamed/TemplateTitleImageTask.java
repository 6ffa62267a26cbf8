/*
 * Runnable that clears the title label image of a TemplateScreen, sets the carried image only when
 * hasResult is true, and then calls initialize on the screen.
 */
package unnamed;

final class TemplateTitleImageTask implements Runnable {
	private final TemplateScreen controller;
	private final boolean hasResult;
	private final Image result;

	TemplateTitleImageTask(TemplateScreen controller, boolean hasResult, Image result) {
		this.controller = controller;
		this.hasResult = hasResult;
		this.result = result;
	}

	public final void run() {
		TemplateScreen.getTitleLabel(controller).setImage(null);

		if (hasResult)
			TemplateScreen.getTitleLabel(controller).setImage(result);

		controller.initialize();
	}
}
