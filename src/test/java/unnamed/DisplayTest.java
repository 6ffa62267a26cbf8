/*
 * Exercises the UI toolkit's form, focus, list, text field, soft key and dialog handling on
 * MicroEmulator, feeding key events straight into the CanvasView as the device would. boot()
 * starts the emulator, loads the theme and launches the Shell MIDlet through the reflected
 * startMidlet, then polls until the canvas view is current. settle() waits until the event thread
 * has run everything queued before it, and press() sends a press and release of a game action and
 * then settles, so assertions see the effects. Each test builds and shows its own Form, and the
 * recorder collects fired payloads in heard.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.app.Common;

/**
 * A form on MicroEmulator's display, driven through the canvas the way the device drives it.
 */
public class DisplayTest {
	/**
	 * A bare MIDlet whose start only initialises the display manager on it.
	 */
	public static class Shell extends MIDlet {
		protected void startApp() {
			DisplayManager.init(this);
		}

		protected void pauseApp() {
		}

		protected void destroyApp(boolean b) {
		}
	}

	/**
	 * Static, because boot() sets it once for every test.
	 */
	static CanvasView view;
	/**
	 * An instance field, so JUnit's new instance per test gives each test an empty list.
	 */
	final Vector heard = new Vector();
	final ActionListener recorder = new ActionListener() {
		public void captureSelection(ActionEvent e) {
			heard.addElement(e.getPayload());
		}
	};

	@BeforeClass
	public static void boot() throws Exception {
		Common emulator = Emulator.start();
		Platform.getInstance().setTheme(Theme.load("/res/lwuit.res"));
		Method start = Common.class.getDeclaredMethod("startMidlet", Class.class, MIDletAccess.class);
		start.setAccessible(true);
		start.invoke(emulator, Shell.class, null);
		// Polls for up to three seconds (300 × 10 ms) for the MIDlet's canvas to become current.
		for (int i = 0; i < 300 && view == null; i++) {
			Thread.sleep(10);
			view = (CanvasView) AppController.display.getCurrent();
		}
	}

	/** Waits until the event thread has run everything queued so far. */
	static void settle() throws Exception {
		// A one-element array, because the anonymous Runnable can only use final locals.
		final boolean[] done = { false };
		DisplayManager.getInstance().callSerially(new Runnable() {
			public void run() {
				done[0] = true;
			}
		});
		for (int i = 0; i < 200 && !done[0]; i++) {
			Thread.sleep(10);
		}
		assertTrue("event thread is running", done[0]);
	}

	static void press(int action) throws Exception {
		// Maps the game action to this device's key code before the press and release.
		int key = view.getKeyCode(action);
		view.keyPressed(key);
		view.keyReleased(key);
		settle();
	}

	@Test
	public void formShowsMovesFocusFiresButtonsAndTakesNativeText() throws Exception {
		Form form = new Form();
		Label label = new Label("Name");
		TextArea area = new TextArea("");
		area.setEditable(true);
		area.setColumns(10);
		Button ok = new Button(new NamedItem("OK"));
		ok.addCommandListener(recorder);
		form.add(label);
		form.add(area);
		form.add(ok);
		form.show();
		settle();
		assertSame(form, DisplayManager.getInstance().getCurrent());
		assertTrue(area.isShown() && area.getWidth() > 0);
		assertSame("the first focusable gets focus", area, form.getFocusedComponent());

		press(Canvas.DOWN);
		assertSame(ok, form.getFocusedComponent());
		press(Canvas.FIRE);
		assertEquals(1, heard.size());
		assertEquals("OK", heard.elementAt(0).toString());

		press(Canvas.UP);
		assertSame(area, form.getFocusedComponent());
		// FIRE on the editable area opens a native TextBox; the loop polls up to two seconds for
		// it.
		view.keyPressed(view.getKeyCode(Canvas.FIRE));
		view.keyReleased(view.getKeyCode(Canvas.FIRE));
		TextBox box = null;
		for (int i = 0; i < 200 && box == null; i++) {
			Thread.sleep(10);
			box = AppController.display.getCurrent() instanceof TextBox ? (TextBox) AppController.display.getCurrent() : null;
		}
		box.setString("Lake party");
		// Acts as the user's OK on the box; the field must take the text once the canvas is
		// current again.
		view.commandAction(AppController.okCommand, box);
		for (int i = 0; i < 200 && AppController.display.getCurrent() != view; i++) {
			Thread.sleep(10);
		}
		settle();
		assertEquals("Lake party", area.getText());
		assertSame(view, AppController.display.getCurrent());
	}

	@Test
	public void numberKeysTypeIntoTheFocusedFieldAndItsClearCommandDeletes() throws Exception {
		Form form = new Form();
		form.store(new NamedItem("Ok"));
		form.store(new NamedItem("Back"));
		InputField field = new InputField();
		field.setEditable(true);
		form.add(field);
		form.show();
		settle();
		// Only presses, no releases: two presses of 2 step to the next letter and 3 begins a new
		// one.
		view.keyPressed(Canvas.KEY_NUM2);
		view.keyPressed(Canvas.KEY_NUM2);
		view.keyPressed(Canvas.KEY_NUM3);
		settle();
		assertEquals("a second press steps to the next letter", "Bd", field.getText());
		// While the field has the focus the second soft key reads Clear, and releasing -7 deletes
		// the last letter, "Bd" becoming "B".
		assertEquals("Clear", form.getLabelAt(1).getText());
		view.keyReleased(-7);
		settle();
		assertEquals("B", field.getText());
	}

	@Test
	public void anAppTextFieldGivesTheFormItsCommandsAndSoftKeyTextsBackWhenFocusLeaves() throws Exception {
		Form form = new Form();
		NamedItem ok = new NamedItem("Ok");
		NamedItem back = new NamedItem("Back");
		form.store(ok);
		form.store(back);
		// The first label is blanked so the check below shows that the label's own text comes
		// back, not the command's name.
		form.getLabelAt(0).setText("");
		EditableTextField field = new EditableTextField();
		form.add(field);
		form.add(new Button("x"));
		form.show();
		settle();
		assertSame(field, form.getFocusedComponent());
		press(Canvas.DOWN);
		assertSame(ok, form.get(0));
		assertSame(back, form.get(1));
		assertEquals("", form.getLabelAt(0).getText());
		assertEquals("Back", form.getLabelAt(1).getText());
	}

	@Test
	public void listMovesSelectionStopsOrWrapsAtTheEndsAndFiresOnSelect() throws Exception {
		Form form = new Form();
		Message list = new Message();
		list.addItem("a");
		list.addItem("b");
		list.addCommandListener(recorder);
		Button below = new Button("below");
		// The component that takes the focus when DOWN passes the last row.
		list.setNextFocusDown(below);
		form.add(list);
		form.add(below);
		form.show();
		settle();
		assertSame(list, form.getFocusedComponent());

		press(Canvas.DOWN);
		assertEquals("down moves the selection, not the focus", 1, list.getSelectedIndex());
		assertSame(list, form.getFocusedComponent());
		press(Canvas.FIRE);
		assertSame(list, heard.lastElement());
		press(Canvas.DOWN);
		assertSame("past the last row focus goes to the neighbour", below, form.getFocusedComponent());

		// With wrap on, DOWN from row 1 goes to row 0 and UP from row 0 goes back to row 1.
		list.setWrap(true);
		list.requestFocus();
		press(Canvas.DOWN);
		assertEquals(0, list.getSelectedIndex());
		press(Canvas.UP);
		assertEquals(1, list.getSelectedIndex());
	}

	@Test
	public void aFocusedListThatDoesNotScrollHasItsPanelShowTheSelectedRow() throws Exception {
		Form form = new Form();
		Panel panel = new Panel(new StackLayout(2));
		panel.setScrollable(true);
		Message list = new Message();
		for (int i = 0; i < 40; i++) {
			list.addItem("row " + i);
		}
		// The list itself does not scroll, so the scrollable panel has to bring the selected row
		// into view.
		list.setScrollable(false);
		panel.add(list);
		form.add(panel);
		form.show();
		settle();
		for (int i = 0; i < 39; i++) {
			press(Canvas.DOWN);
		}
		assertEquals(39, list.getSelectedIndex());
		// For example, a list 800 high in a panel 200 high must end with the panel scrolled by
		// 600.
		assertEquals("the last row is at the bottom of the view", list.getHeight() - panel.getHeight(), panel.getScrollY());
	}

	@Test
	public void softKeysRunTheFormCommandsAndADialogGoesBackOnHide() throws Exception {
		Form form = new Form();
		form.add(new Button("x"));
		form.setCommandListener(recorder);
		NamedItem back = new NamedItem("Back");
		form.store(new NamedItem("Ok"));
		form.store(back);
		assertEquals("Back", form.getLabelAt(1).getText());
		form.show();
		settle();
		// Releasing the right soft key runs the second stored command on the form's listener.
		view.keyReleased(-7);
		settle();
		assertSame(back, heard.lastElement());

		Dialog dialog = new Dialog();
		dialog.add(new Button("y"));
		dialog.setBounds(20, 20, 10, 10, true);
		settle();
		assertSame(dialog, DisplayManager.getInstance().getCurrent());
		assertEquals(10, dialog.getX());
		// A 100 ms exit transition keeps the dialog current until it ends; the 300 ms sleep lets
		// it finish.
		dialog.setExitTransition(Transition.create(1, false, 100));
		dialog.hide();
		settle();
		assertSame("it leaves through its transition", dialog, DisplayManager.getInstance().getCurrent());
		Thread.sleep(300);
		settle();
		assertSame(form, DisplayManager.getInstance().getCurrent());
	}
}
