package unnamed;

import com.valrenix.main.Midlet;
import com.valrenix.main.PayloadCodec;
import java.util.Properties;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;
import org.junit.Assert;
import org.microemu.MIDletBridge;
import stubs.OrganizerServer;

/**
 * Runs the MIDlet in MicroEmulator against the organizer server stand-in on 127.0.0.1, and uses
 * it through its keys as a user would.
 */
public final class AppDriver {
	static OrganizerServer server;
	static Properties paths = new Properties();

	/**
	 * Starts the server and the MIDlet pointed at it. With a name, that user is created on the
	 * server first and the MIDlet's records hold it, with the server's address in slot 5.
	 */
	static void start(String name) throws Exception {
		// The same request paths go to the server and to post(), so both sides resolve a key such
		// as CREATEUSER_DELIVER to one path.
		paths.load(AppDriver.class.getResourceAsStream("/res/properties.cfg"));
		// Port 0 lets the server take any free port; getPort() gives the one it took, which every
		// address below is built from.
		server = new OrganizerServer(0, paths);
		String base = "127.0.0.1:" + server.getPort() + "/eventorganizer/";
		Emulator.start();
		RecordStore store = RecordStore.openRecordStore("invite100", true);
		// With no name, "||||" split with limit -1 still gives five empty fields, so user[2] to
		// user[4] exist; without -1 the trailing empty fields are dropped, leaving an empty array.
		String[] user = (name == null ? "||||" : post("CREATEUSER_DELIVER", "username=" + name)).split("\\|", -1);
		// In a store that starts empty, records get ids 1, 2, ... in this order, so slot k of
		// record() reads records[k]; for example slot 2 is user[3] and slot 5 is base.
		String[] records = { "en", user[2], user[3], user[4], "0", base, "100" };
		// Without a name only slot 0 ("en") is written.
		for (int i = 0; i < (name == null ? 1 : records.length); i++) {
			// The char count is passed as the byte length, so these values must be single-byte in
			// the default charset.
			store.addRecord(records[i].getBytes(), 0, records[i].length());
		}
		store.closeRecordStore();
		Emulator.startMidlet(Midlet.class);
		((Midlet) MIDletBridge.getCurrentMIDlet()).URL = base;
	}

	/** @return the server's reply to the request, sent once the MIDlet's own requests are done */
	static String post(String key, String body) throws Exception {
		// Waits about ten seconds at most (1000 × 10 ms) for the MIDlet's open connections to end,
		// then sends anyway.
		for (int i = 0; i < 1000 && !ConnectionFactory.getConnections().isEmpty(); i++) {
			Thread.sleep(10);
		}
		return PayloadCodec.format(body, PayloadCodec.parse("127.0.0.1:" + server.getPort() + "/eventorganizer/" + paths.getProperty(key)));
	}

	/** @return the form fields of ten options named O1 to O10, without dates */
	static String tenOptions() {
		String options = "";
		for (int k = 1; k <= 10; k++) {
			// For k = 1 this adds "&inv_opt1date=&inv_opt1name=O1"; the leading '&' lets the
			// result follow other fields.
			options += "&inv_opt" + k + "date=&inv_opt" + k + "name=O" + k;
		}
		return options;
	}

	/** Waits up to ten seconds for the shown form to be of the type, and fails if it is not. */
	static Form waitFor(Class screen) throws Exception {
		// 1000 × 10 ms is about ten seconds; settle() then lets queued layout and painting finish
		// before the check.
		for (int i = 0; i < 1000 && !screen.isInstance(DisplayManager.getInstance().getCurrent()); i++) {
			Thread.sleep(10);
		}
		settle();
		Assert.assertTrue(screen.getName() + " is shown", screen.isInstance(DisplayManager.getInstance().getCurrent()));
		return (Form) DisplayManager.getInstance().getCurrent();
	}

	/** Waits up to ten seconds for the condition, letting the event thread run. */
	static boolean until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// Each round first runs the event queue, so the condition sees what that queue changed;
		// the last call decides the result.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			settle();
			Thread.sleep(10);
		}
		return condition.call();
	}

	/** @return the text the list shows while it has no rows */
	static String message(WrappedTextItem list) {
		try {
			// Reads the private field by its name, so renaming it turns every call into an
			// IllegalStateException.
			java.lang.reflect.Field message = WrappedTextItem.class.getDeclaredField("message");
			message.setAccessible(true);
			return (String) message.get(list);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits until the event thread has run everything queued so far. */
	static void settle() throws Exception {
		// The flag is an array element because the anonymous class can only capture a final
		// reference.
		final boolean[] done = { false };
		DisplayManager.getInstance().callSerially(new Runnable() {
			public void run() {
				done[0] = true;
			}
		});
		// Gives up after about five seconds without failing; DisplayTest.settle() asserts instead.
		for (int i = 0; i < 500 && !done[0]; i++) {
			Thread.sleep(10);
		}
	}

	/** Presses and releases the keys of the game actions in turn; a negative one is the key code, as the soft keys -6 and -7. */
	static void press(int[] actions) throws Exception {
		// The current displayable must be the canvas; while a native TextBox is shown, this cast
		// fails.
		CanvasView view = (CanvasView) AppController.display.getCurrent();
		for (int i = 0; i < actions.length; i++) {
			// Negative values go through unchanged as raw key codes; others are mapped by the
			// canvas.
			int code = actions[i] < 0 ? actions[i] : view.getKeyCode(actions[i]);
			view.keyPressed(code);
			view.keyReleased(code);
			// Settles after every key, so the next key meets the state the last one left.
			settle();
		}
	}

	/** Selects the row of the list and presses FIRE on it, once the row is there and the requests are done. */
	static void choose(final Message list, final int row) throws Exception {
		// Waits about five seconds for the row to exist and the connections to end, then goes on
		// regardless.
		for (int i = 0; i < 500 && (list.getSize() <= row || !ConnectionFactory.getConnections().isEmpty()); i++) {
			Thread.sleep(10);
		}
		// Focus and selection change on the event thread, like any other UI change.
		DisplayManager.getInstance().callSerially(new Runnable() {
			public void run() {
				list.requestFocus();
				list.setSelectedIndex(row);
			}
		});
		settle();
		press(new int[] { Canvas.FIRE });
	}

	/** Taps the first component of the shown form whose text is the given one, amid the part of it that shows. */
	static void tap(String text) throws Exception {
		tap(find((Form) DisplayManager.getInstance().getCurrent(), text));
	}

	/** Taps the middle of the part of the component that shows. */
	static void tap(Component c) throws Exception {
		int left = c.getAbsoluteX(), right = left + c.getWidth();
		// Clips the horizontal span by every ancestor. For example, a component at x 200 with
		// width 100 inside a parent spanning 0 to 240 becomes 200 to 240, and the tap lands at x
		// 220. The vertical position is not clipped.
		for (Component p = c.getParent(); p != null; p = p.getParent()) {
			left = Math.max(left, p.getAbsoluteX());
			right = Math.min(right, p.getAbsoluteX() + p.getWidth());
		}
		CanvasView view = (CanvasView) AppController.display.getCurrent();
		view.pointerPressed((left + right) / 2, c.getAbsoluteY() + c.getHeight() / 2);
		view.pointerReleased((left + right) / 2, c.getAbsoluteY() + c.getHeight() / 2);
		settle();
	}

	/**
	 * Depth-first: children are searched before the component itself, and the first match in
	 * component order wins. When nothing matches, the result is null and tap() then throws.
	 */
	private static Component find(Component c, String text) {
		for (int i = 0; c instanceof Panel && i < ((Panel) c).getComponentCount(); i++) {
			Component found = find(((Panel) c).getComponent(i), text);
			if (found != null) {
				return found;
			}
		}
		return c instanceof Label && text.equals(((Label) c).getText()) ? c : null;
	}

	/** Types the text into the focused field through the phone's text box. */
	static void type(String text) throws Exception {
		CanvasView view = (CanvasView) AppController.display.getCurrent();
		// FIRE opens the text box and keeps the event thread until it is closed
		view.keyPressed(view.getKeyCode(Canvas.FIRE));
		view.keyReleased(view.getKeyCode(Canvas.FIRE));
		// If the TextBox never shows, the cast below fails.
		for (int i = 0; i < 500 && !(AppController.display.getCurrent() instanceof TextBox); i++) {
			Thread.sleep(10);
		}
		TextBox box = (TextBox) AppController.display.getCurrent();
		box.setString(text);
		// OK on the canvas closes the box; the loop then waits for the canvas to be current again.
		view.commandAction(AppController.okCommand, box);
		for (int i = 0; i < 500 && AppController.display.getCurrent() != view; i++) {
			Thread.sleep(10);
		}
		settle();
	}

	/** @return the texts of the labels and text areas in the component, one a line */
	static String texts(Component c) {
		String text = c instanceof Label ? ((Label) c).getText() + "\n" : c instanceof TextArea ? ((TextArea) c).getText() + "\n" : "";
		for (int i = 0; c instanceof Panel && i < ((Panel) c).getComponentCount(); i++) {
			text += texts(((Panel) c).getComponent(i));
		}
		return text;
	}

	/** @return the record the MIDlet keeps at the slot */
	static String record(int slot) throws Exception {
		RecordStore store = RecordStore.openRecordStore("invite100", false);
		// Record ids start at 1, so slot k is record k + 1.
		String record = new String(store.getRecord(slot + 1));
		store.closeRecordStore();
		return record;
	}
}
