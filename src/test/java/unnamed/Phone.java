package unnamed;

import com.valrenix.main.PayloadCodec;
import java.util.Properties;
import javax.microedition.lcdui.Canvas;
import stubs.OrganizerServer;

/**
 * The MIDlet in MicroEmulator, signed in as a user of the replacement server on 127.0.0.1, driven
 * through the keys of its canvas. One per test JVM.
 */
public final class Phone {
	static OrganizerServer server;
	static final Properties paths = new Properties();
	/** Records 2 and 3 of the phone's user: its id and password. */
	static String id, password;
	static CanvasView view;

	/** Starts the server, stores the user and the server in the records, and starts the MIDlet. */
	static void start(String user) throws Exception {
		paths.load(Phone.class.getResourceAsStream("/res/properties.cfg"));
		server = new OrganizerServer(0, paths);
		String[] made = post("CREATEUSER_DELIVER", "username=" + user).split("\\|");
		id = made[3];
		password = made[4];
		Emulator.start();
		String[] records = { "en", user, id, password, "0", "127.0.0.1:" + server.getPort() + "/eventorganizer/", "1" };
		RecordStoreVector store = new RecordStoreVector("invite100");
		for (int i = 0; i < records.length; i++) {
			store.addElement(records[i]);
		}
		Emulator.startMidlet(com.valrenix.main.Midlet.class);
		waitFor(MainScreen.class);
		view = (CanvasView) AppController.display.getCurrent();
	}

	/** Sends a request to the server as the app does; cred gives user_id and user_pwd. */
	static String post(String key, String body) {
		return PayloadCodec.format(body, PayloadCodec.parse("127.0.0.1:" + server.getPort() + "/eventorganizer/" + paths.getProperty(key)));
	}

	static String cred(String user, String pwd) {
		return "user_id=" + user + "&user_pwd=" + pwd;
	}

	/** Waits until the event thread has run everything queued so far, and the workers are done. */
	static void settle() throws Exception {
		for (int round = 0; round < 3; round++) {
			Thread.sleep(100);
			final boolean[] done = { false };
			KeyMapper.getInstance().callSerially(new Runnable() {
				public void run() {
					done[0] = true;
				}
			});
			for (int i = 0; i < 500 && !done[0]; i++) {
				Thread.sleep(10);
			}
		}
	}

	/** Waits up to ten seconds for a form of the type to be shown, and returns it. */
	static Object waitFor(Class type) throws Exception {
		for (int i = 0; i < 100 && !type.isInstance(KeyMapper.getInstance().getCurrent()); i++) {
			settle();
		}
		settle();
		return type.isInstance(KeyMapper.getInstance().getCurrent()) ? KeyMapper.getInstance().getCurrent() : null;
	}

	/** Waits up to ten seconds for the condition. */
	static boolean until(java.util.function.BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			settle();
		}
		return condition.getAsBoolean();
	}

	static Object current() {
		return KeyMapper.getInstance().getCurrent();
	}

	/** The value of a private field, such as a widget of a screen. */
	static Object field(Object owner, String name) {
		for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (Exception e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** Presses and releases the key of the game action. */
	static void press(int action) throws Exception {
		view.keyPressed(view.getKeyCode(action));
		view.keyReleased(view.getKeyCode(action));
		settle();
	}

	/** Moves the focus to the component and presses FIRE on it. */
	static void fire(final Component c) throws Exception {
		focus(c);
		press(Canvas.FIRE);
	}

	static void focus(final Component c) throws Exception {
		KeyMapper.getInstance().callSerially(new Runnable() {
			public void run() {
				c.requestFocus();
			}
		});
		settle();
	}

	/** Selects the row of the list and presses FIRE on it. */
	static void choose(final Message list, final int row) throws Exception {
		KeyMapper.getInstance().callSerially(new Runnable() {
			public void run() {
				list.setSelectedIndex(row);
			}
		});
		fire(list);
	}

	/** Types the text into the field through the phone's native editor. */
	static void type(BoxArea field, String text) throws Exception {
		// the event thread waits while the phone's editor is open, so no settle() until it is closed
		focus(field);
		view.keyPressed(view.getKeyCode(Canvas.FIRE));
		view.keyReleased(view.getKeyCode(Canvas.FIRE));
		javax.microedition.lcdui.TextBox box = null;
		for (int i = 0; i < 100 && box == null; i++) {
			Thread.sleep(20);
			box = AppController.display.getCurrent() instanceof javax.microedition.lcdui.TextBox
					? (javax.microedition.lcdui.TextBox) AppController.display.getCurrent() : null;
		}
		box.setString(text);
		view.commandAction(AppController.okCommand, box);
		settle();
	}
}
