/*
 * Refreshes a TemplateScreen from its TemplateSettings controller: a non-null value, which must be
 * an Image, replaces the north label's image, and the center label shows the title and description
 * on separate lines.
 */
package unnamed;

final class ResultsRefresher implements Runnable {

	private final TemplateScreen screen;

	ResultsRefresher(final TemplateScreen targetScreen) {
		screen = targetScreen;
	}

	public final void run() {
		Image image = null;

		if ((image = (Image) ((TemplateSettings) TemplateScreen.getController(screen)).getValue()) != null) {
			TemplateScreen.getNorthLabel(screen).setImage(image);
		}

		TemplateScreen.getCenterLabel(screen).setText(((TemplateSettings) TemplateScreen.getScreenController(screen)).getTitle() + "\n" + ((TemplateSettings) TemplateScreen.getMainController(screen)).getDescription());
	}
}
