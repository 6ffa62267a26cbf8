package unnamed;

import com.valrenix.main.Midlet;
import com.valrenix.main.PayloadCodec;
import java.util.Properties;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;
import stubs.OrganizerServer;

/**
 * Starts the MIDlet for a registered user whose server is the stub on 127.0.0.1, and drives its
 * forms with the device keys.
 */
final class CreateDriver {
	static OrganizerServer server;
	static final Properties paths = new Properties();
	static String cred;

	static void start() throws Exception {
		if (server == null) {
			paths.load(CreateDriver.class.getResourceAsStream("/res/properties.cfg"));
			server = new OrganizerServer(0, paths);
		}
		Emulator.start();
		String[] user = post("CREATEUSER_DELIVER", "username=Ann").split("\\|");
		cred = "user_id=" + user[3] + "&user_pwd=" + user[4];
		String[] records = { "en", "Ann", user[3], user[4], "0", "127.0.0.1:" + server.getPort() + "/eventorganizer/", "1" };
		try {
			RecordStore.deleteRecordStore("invite100");
		} catch (Exception e) {
		}
		RecordStore store = RecordStore.openRecordStore("invite100", true);
		for (int i = 0; i < records.length; i++) {
			store.addRecord(records[i].getBytes(), 0, records[i].length());
		}
		store.closeRecordStore();
		Emulator.startMidlet(Midlet.class);
		waitFor("MainScreen");
	}

	static String post(String key, String body) {
		return PayloadCodec.format(cred == null || key.startsWith("CREATE") ? body : cred + "&" + body,
				PayloadCodec.parse("127.0.0.1:" + server.getPort() + "/eventorganizer/" + paths.getProperty(key)));
	}

	static Object form() {
		return KeyMapper.getInstance().getCurrent();
	}

	/** Waits until the form of that name is shown and the event thread is idle. */
	static void waitFor(String name) throws Exception {
		for (int i = 0; i < 500 && !String.valueOf(form()).startsWith(name); i++) {
			Thread.sleep(10);
		}
		settle();
		if (!String.valueOf(form()).startsWith(name)) {
			throw new AssertionError(name + " expected, " + form() + " shown");
		}
	}

	static void settle() throws Exception {
		final boolean[] done = { false };
		for (int k = 0; k < 3; k++) {
			done[0] = false;
			KeyMapper.getInstance().callSerially(new Runnable() {
				public void run() {
					done[0] = true;
				}
			});
			for (int i = 0; i < 300 && !done[0]; i++) {
				Thread.sleep(10);
			}
			Thread.sleep(10);
		}
	}

	/** Presses the game action's key, or a soft key for -6 (left) and -7 (right). */
	static void key(int action) throws Exception {
		CanvasView view = (CanvasView) AppController.display.getCurrent();
		int code = action < 0 ? action : view.getKeyCode(action);
		view.keyPressed(code);
		view.keyReleased(code);
		settle();
	}

	/** FIRE on the focused text field, then the text typed into the native editor. */
	static void type(String text) throws Exception {
		CanvasView view = (CanvasView) AppController.display.getCurrent();
		// FIRE is not followed by settle(): the event thread waits in the native editor.
		view.keyPressed(view.getKeyCode(Canvas.FIRE));
		view.keyReleased(view.getKeyCode(Canvas.FIRE));
		for (int i = 0; i < 300 && !(AppController.display.getCurrent() instanceof TextBox); i++) {
			Thread.sleep(10);
		}
		TextBox box = (TextBox) AppController.display.getCurrent();
		box.setString(text);
		view.commandAction(AppController.okCommand, box);
		settle();
	}

	static Component focused() {
		return ((Scheduler) form()).getFocusedComponent();
	}

	/** True when the focused component is a label, such as a button, with that text. */
	static boolean focused(String text) {
		return focused() instanceof Label && text.equals(((Label) focused()).getText());
	}

	/** From the templates, moves the focus down to the template's button and opens its form. */
	static void open(String template) throws Exception {
		for (int i = 0; i < 4 && !focused(template); i++) {
			key(Canvas.DOWN);
		}
		key(Canvas.FIRE);
		waitFor("CreateScreen");
	}
}
