package unnamed;

final class DeferredUpdate implements Runnable {
	private final TemplateScreen controller;
	private final boolean hasResult;
	private final Image result;

	DeferredUpdate(TemplateScreen controller, boolean hasResult, Image result) {
		this.controller = controller;
		this.hasResult = hasResult;
		this.result = result;
	}

	public final void run() {
		controller.getTitleLabel().setImage(null);

		if (hasResult)
			controller.getTitleLabel().setImage(result);

		controller.initialize();
	}
}
