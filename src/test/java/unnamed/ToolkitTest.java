/*
 * Unit tests of the UI toolkit after booting the emulator with the bundled theme. They cover
 * layouts, label painting, focus order and listeners, list models, enabled state, background
 * painting and cross-thread notifications. Tests that need a shown form boot DisplayTest's view
 * only when its static view is still null, since any test may run first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToolkitTest {

	@BeforeClass
	public static void boot() throws Exception {
		Emulator.start();
		Platform.getInstance().setTheme(Theme.load("/res/lwuit.res"));
	}

	private static Component box(int width, int height) {
		Component c = new Component();
		c.setWidth(width);
		c.setHeight(height);
		return c;
	}

	/**
	 * Compares all four bounds as one string, so a failure shows every value at once.
	 */
	private static void assertBounds(Component c, int x, int y, int width, int height) {
		assertEquals(x + "," + y + "," + width + "," + height,
				c.getX() + "," + c.getY() + "," + c.getWidth() + "," + c.getHeight());
	}

	@Test
	public void borderLayoutPlacesTheSidesAroundTheCentre() {
		Panel panel = new Panel(new BorderLayout());
		Component north = box(10, 10), south = box(10, 20), west = box(15, 5), east = box(25, 5), centre = box(1, 1);
		panel.addWithConstraint("North", north);
		panel.addWithConstraint("South", south);
		panel.addWithConstraint("West", west);
		panel.addWithConstraint("East", east);
		panel.addWithConstraint("Center", centre);
		centre.getStyle().setMargin(1, 2, 3, 4);
		panel.setWidth(100);
		panel.setHeight(80);
		panel.validate();
		assertBounds(north, 0, 0, 100, 10);
		// North and south keep their heights across the full width; west and east fill the 50 rows
		// between them, 80 - 10 - 20.
		assertBounds(south, 0, 60, 100, 20);
		assertBounds(west, 0, 10, 15, 50);
		assertBounds(east, 75, 10, 25, 50);
		// With margins 1 top, 2 left, 3 bottom and 4 right, the centre gets x 15 + 2 = 17, y 10 +
		// 1 = 11, width 100 - 15 - 25 - 2 - 4 = 54 and height 80 - 10 - 20 - 1 - 3 = 46.
		assertBounds(centre, 17, 11, 54, 46);
	}

	private static int at(Image image, int x, int y) {
		return image.getPixels()[y * image.getWidth() + x] & 0xffffff;
	}

	@Test
	public void labelPaintsItsStyleBorderAndText() {
		Label label = new Label("Hi");
		label.getStyle().setBgColor(0x00ff00);
		label.getStyle().setFgColor(0xff0000);
		label.getStyle().setBorder(Border.ofColoredRings(1, 0x0000ff));
		label.setWidth(40);
		label.setHeight(20);
		Image image = Image.createImage(40, 20, 0xffffff);
		label.paintChild(image.getCanvas(), false);
		// The 1-pixel ring covers the left column at row 10, and (2, 2) lies inside it on the
		// background.
		assertEquals("ring", 0x0000ff, at(image, 0, 10));
		assertEquals("background", 0x00ff00, at(image, 2, 2));
		boolean text = false;
		// Scans all 800 pixels for the foreground red, as the test does not fix where the text
		// lands.
		for (int i = 0; i < 40 * 20; i++) {
			text |= (image.getPixels()[i] & 0xffffff) == 0xff0000;
		}
		assertTrue("text in the foreground colour", text);

		label.getSelectedStyle().setBgColor(0xffff00);
		// Once highlighted, the label must paint with its selected style's background.
		label.setHighlighted(true);
		label.paintChild(image.getCanvas(), false);
		assertEquals("focused background", 0xffff00, at(image, 2, 2));
	}

	@Test
	public void transportWithFlagGivesTheTransport() {
		Transport transport = new Transport() {
			public void setValue(GraphicsContext value) {
			}

			public boolean isValid() {
				return true;
			}
		};
		// With true the transport comes back as the same instance, not a new one.
		assertSame(transport, transport.withFlag(true));
	}

	@Test
	public void aWaitingTaskEndsOnceDone() throws Exception {
		// setDone follows start at once, so the flag may be set before the run even begins
		// waiting; join allows two seconds for it to end.
		WorkerTask wait = new WorkerTask((Runnable) null, 2);
		Thread thread = new Thread(wait);
		thread.start();
		wait.setDone();
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void focusFollowsTheNeighbourOverTheFormOrderAndTellsTheListeners() throws Exception {
		if (DisplayTest.view == null) {
			DisplayTest.boot();
		}
		Form form = new Form();
		Button a = new Button("a"), b = new Button("b"), c = new Button("c");
		final StringBuffer heard = new StringBuffer();
		FocusListener listener = new FocusListener() {
			public void onAccept(Component component) {
				heard.append("+" + ((Label) component).getText());
			}

			public void onReject(Component component) {
				heard.append("-" + ((Label) component).getText());
			}
		};
		a.addAppEventListener(listener);
		c.addAppEventListener(listener);
		// The explicit down neighbour of a is c, skipping b, which the form order would pick next.
		a.setNextFocusDown(c);
		form.add(a);
		form.add(b);
		form.add(c);
		form.show();
		DisplayTest.settle();
		assertSame(a, form.getFocusedComponent());
		DisplayTest.press(Canvas.DOWN);
		assertSame(c, form.getFocusedComponent());
		// Showing the form gives a the focus; DOWN then makes a lose it and c gain it, and b has
		// no listener.
		assertEquals("+a-a+c", heard.toString());
	}

	@Test
	public void wrapLayoutPlacesChildrenOnceInsideTheLeftInset() {
		Panel panel = new Panel(new WrapLayout());
		Component a = box(10, 10);
		a.getStyle().setMargin(0, 0, 0, 0);
		panel.add(a);
		// The second padding value, 5, is the left inset, and the child must start there, counted
		// once.
		panel.getStyle().setPadding(0, 5, 0, 0);
		panel.setWidth(100);
		panel.setHeight(50);
		panel.validate();
		assertEquals(5, a.getX());
	}

	@Test
	public void listModelRemovesTheItemAtTheIndex() {
		SelectableListModel model = new SelectableListModel();
		model.addItem("a");
		model.addItem("b");
		model.addItem("c");
		// Removing index 1 shifts c down to index 1.
		model.removeItem(1);
		assertEquals("a", model.getItem(0));
		assertEquals("c", model.getItem(1));
	}

	@Test
	public void aDisabledButtonIgnoresPresses() {
		Button button = new Button("b");
		button.setEnabled(false);
		button.pressDown();
		// A press on a disabled button must not make the pressed style current.
		assertNotSame(button.getPressedStyle(), button.getCurrentStyle());
	}

	@Test
	public void aDisabledItemCanBeEnabledAgain() {
		NamedItem item = new NamedItem("x");
		// disable(true) disables the item and disable(false) must enable it again.
		item.disable(true);
		assertFalse(item.isEnabled());
		item.disable(false);
		assertTrue(item.isEnabled());
	}

	@Test
	public void labelViewsKeepTheirSize() {
		// toString gives both texts, the two size values and the false flag, in that order.
		assertEquals("a,b,10,20,false", new LabelView("a", "b", 10, 20).toString());
	}

	@Test
	public void aTileRendererWithADelegatePaintsItsForm() throws Exception {
		if (DisplayTest.view == null) {
			DisplayTest.boot();
		}
		final boolean[] painted = { false };
		Form form = new Form() {
			public void paint(GraphicsContext g) {
				painted[0] = true;
			}
		};
		Component c = box(1, 1);
		// The outer painter holds the form and an inner painter for the same component; rendering
		// must reach the form's paint.
		new BackgroundPainter(c, form, new BackgroundPainter(c)).render(Image.createImage(1, 1, 0).getCanvas(), new Rectangle());
		assertTrue(painted[0]);
	}

	@Test
	public void notificationsFromAnotherThreadAllReachTheListeners() throws Exception {
		if (DisplayTest.view == null) {
			DisplayTest.boot();
		}
		EventBroadcaster broadcaster = new EventBroadcaster();
		final StringBuffer heard = new StringBuffer();
		broadcaster.addListener(new SelectionListener() {
			public void onSelectionChanged(int x, int y) {
				heard.append(x + "," + y + ";");
			}
		});
		final Object gate = new Object();
		synchronized (gate) {
			// the event thread waits here until both notifications are posted
			DisplayManager.getInstance().callSerially(new Runnable() {
				public void run() {
					synchronized (gate) {
						// Taking the gate lock blocks the event thread until the test thread
						// leaves its synchronized block.
						heard.append("");
					}
				}
			});
			// Both notifications are posted while the event thread is blocked, so they queue, and
			// settle then lets them reach the listener in posting order.
			broadcaster.notifyRange(1, 2);
			broadcaster.notifyRange(3, 4);
		}
		DisplayTest.settle();
		assertEquals("1,2;3,4;", heard.toString());
	}
}
