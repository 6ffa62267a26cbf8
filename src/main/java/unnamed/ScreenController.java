package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;

/**
 * The controller of the template screen: swaps the button images as the focus moves and hands the
 * chosen template, or Back, on to the midlet. The text editor's controller builds on it.
 */
public class ScreenController extends BackgroundTask {

	private final TemplateScreen screen;

	public ScreenController(final TemplateScreen theScreen) {
		super(theScreen);
		screen = theScreen;
	}

	/**
	 * For subclasses with another screen; screen stays null, and the methods here pass that null
	 * to the TemplateScreen accessors.
	 */
	ScreenController(final BaseScreen theScreen) {
		super(theScreen);
		screen = null;
	}

	/**
	 * Shows the selected image of a focused button.
	 */
	public void accept(final Button button) {
		// Buttons are matched by identity; any other button keeps its image.
		if (button == TemplateScreen.getMeetNowButton(screen)) {
			button.setImage(TemplateScreen.getMeetnowsImage(screen));
		} else if (button == TemplateScreen.getCustomEventButton(screen)) {
			button.setImage(TemplateScreen.getCustomsImage(screen));
		} else if (button == TemplateScreen.getGenericEventButton(screen)) {
			button.setImage(TemplateScreen.getGeneralsImage(screen));
		} else if (button == TemplateScreen.getBackButton(screen)) {
			button.setImage(TemplateScreen.getBacksImage(screen));
		}
	}

	/**
	 * Restores the normal image of a button that lost the focus.
	 */
	public void reject(final Button button) {
		if (button == TemplateScreen.getMeetNowButton(screen)) {
			button.setImage(TemplateScreen.getMeetnowImage(screen));
		} else if (button == TemplateScreen.getCustomEventButton(screen)) {
			button.setImage(TemplateScreen.getCustomImage(screen));
		} else if (button == TemplateScreen.getGenericEventButton(screen)) {
			button.setImage(TemplateScreen.getGeneralImage(screen));
		} else if (button == TemplateScreen.getBackButton(screen)) {
			button.setImage(TemplateScreen.getBackImage(screen));
		}
	}

	/**
	 * A template button, Back or the Back soft key leaves the screen; the midlet reads which one
	 * from the listener's label.
	 */
	public void handlePayload(final Object payload) {
		// Matched by identity against the screen's buttons and its Back soft key; any other
		// payload is ignored.
		if (payload == TemplateScreen.getMeetNowButton(screen) || payload == TemplateScreen.getCustomEventButton(screen)
				|| payload == TemplateScreen.getGenericEventButton(screen) || payload == TemplateScreen.getBackButton(screen)
				|| payload == TemplateScreen.getCancelItem(screen)) {
			// The worker is stopped before the midlet switches away from this screen.
			stopWorker();
			TemplateScreen.getMidlet(screen).switchApp(screen);
		}
	}

	/**
	 * Ends the screen's background work.
	 */
	public void refresh() {
		// Only stops the worker; nothing is redrawn here.
		stopWorker();
	}

	/**
	 * Takes the display's size class (1 to 5). No banner download exists for this screen, so the
	 * news area keeps the banner of the theme.
	 */
	public final void applySizeIndex(final int sizeIndex) {
	}
}
