package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import com.valrenix.main.UiStrings;

/**
 * Owns the CanvasView and the native text box. The static callbacks run on the MIDP event thread
 * and queue each event for DisplayManager's event thread.
 */
final class AppController {
	/**
	 * display and okCommand are static and must be set before editText runs, since it reads both.
	 */
	static Display display;
	static Command okCommand;

	TextBox textInput;
	Object textTarget;

	private final CanvasView canvas;

	AppController() {
		canvas = new CanvasView(this);
	}

	static void onKeyPressed(AppController ctl, int key) {
		// Event codes 0 to 6 are key press, key release, pointer press, pointer release, pointer
		// drag, size change and show. The receiving side must use the same numbers.
		DisplayManager.getInstance().postEvent(0, key, 0);
	}

	static void onKeyReleased(AppController ctl, int key) {
		DisplayManager.getInstance().postEvent(1, key, 0);
	}

	static void onPointerPressed(AppController ctl, int x, int y) {
		DisplayManager.getInstance().postEvent(2, x, y);
	}

	static void onPointerReleased(AppController ctl, int x, int y) {
		DisplayManager.getInstance().postEvent(3, x, y);
	}

	static void onPointerDragged(AppController ctl, int x, int y) {
		DisplayManager.getInstance().postEvent(4, x, y);
	}

	static void onSizeChanged(AppController ctl, int w, int h) {
		DisplayManager.getInstance().postEvent(5, w, h);
	}

	static void onShowNotify(AppController ctl) {
		DisplayManager.getInstance().postEvent(6, 0, 0);
	}

	static void onHideNotify(AppController ctl) {
	}

	static Canvas getCanvas(AppController ctl) {
		return ctl.canvas;
	}

	/**
	 * Locking on this object shares DisplayManager's monitor.
	 */
	static Object getLock() {
		return DisplayManager.monitor;
	}

	/**
	 * Shows a native text box for the field and parks the calling thread until CanvasView's
	 * commandAction closes it; the text comes back through TextEntry.deliver.
	 */
	final void editText(Object field, int maxSize, int constraints, String text) {
		textInput = new TextBox("", text, maxSize, constraints);
		textInput.addCommand(okCommand);
		textInput.addCommand(new Command(UiStrings.cancelLabel, Command.CANCEL, 1));
		textInput.setCommandListener(canvas);
		// textTarget records which field gets the text when the box closes.
		textTarget = field;
		canvas.setRunning(false);
		display.setCurrent(textInput);
		// This call blocks until the text box closes, so it must not run on the thread that
		// delivers commandAction.
		canvas.run();
	}
}
