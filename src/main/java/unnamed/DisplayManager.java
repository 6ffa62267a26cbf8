package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import javax.microedition.midlet.MIDlet;

/**
 * The display singleton: the backend the toolkit draws and measures fonts through, the current
 * form, the serial-call queue and the event thread that runs it, paints the form and delivers the
 * canvas input to it.
 */
public class DisplayManager {
	/**
	 * Built eagerly, but init must run before any method that uses the controller.
	 */
	private static final DisplayManager instance = new DisplayManager();

	/** Lock of the queue; waiters on it are woken whenever work arrives or a form is shown. */
	public static final Object monitor = new Object();

	private final CanvasBackend canvasBackend = new CanvasBackend();

	private AppController controller;
	private Thread dispatchThread;
	/** Runnables and canvas events ({type, a, b}) in arrival order. */
	private final Vector queue = new Vector();
	private Form current;
	private boolean dirty;
	private boolean updating;

	public static DisplayManager getInstance() {
		return instance;
	}

	public CanvasBackend getCanvasBackend() {
		return canvasBackend;
	}

	/**
	 * Builds the canvas, makes it current and starts the event thread.
	 */
	public static void init(MIDlet midlet) {
		DisplayManager km = getInstance();
		AppController.display = Display.getDisplay(midlet);
		AppController.okCommand = new Command("OK", Command.OK, 1);
		km.controller = new AppController();
		AppController.display.setCurrent(AppController.getCanvas(km.controller));
		(km.dispatchThread = new Thread(new WorkerTask((Runnable) null, 3), "EDT")).start();
	}

	/**
	 * Runs the runnable on the event thread after everything queued before it.
	 */
	public final void callSerially(Runnable r) {
		// Any thread may call this, and notifyAll wakes the loop from its 50 ms wait.
		synchronized (monitor) {
			queue.addElement(r);
			monitor.notifyAll();
		}
	}

	/**
	 * Types are 0 key press, 1 key release, 2 pointer press, 3 pointer release, 4 drag and 5 size
	 * change. a and b are the key code, x and y, or width and height.
	 */
	final void postEvent(int type, int a, int b) {
		synchronized (monitor) {
			queue.addElement(new int[] { type, a, b });
			monitor.notifyAll();
		}
	}

	public final boolean isDispatchThread() {
		return Thread.currentThread() == dispatchThread;
	}

	/**
	 * The event loop: runs the queue, polls the form's animations every 50 ms and paints the
	 * current form when something changed.
	 */
	final void process() {
		while (true) {
			Object next = null;
			synchronized (monitor) {
				// Waits at most 50 ms when idle, so animations are still polled without events.
				if (queue.size() == 0 && !dirty) {
					try {
						monitor.wait(50L);
					} catch (InterruptedException e) {
					}
				}
				// Takes one item per pass, so animation and paint checks run between items.
				if (queue.size() > 0) {
					next = queue.elementAt(0);
					queue.removeElementAt(0);
				}
			}
			try {
				// Runs outside the lock so that the work may queue more.
				if (next instanceof Runnable)
					((Runnable) next).run();
				else if (next != null)
					dispatch((int[]) next);
				Form form = current;
				if (form != null && form.animate())
					dirty = true;
				// Paints only once the queue is empty and no update is open, so a burst of events
				// gives one paint.
				if (dirty && !updating && queue.size() == 0)
					paint();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	private void dispatch(int[] e) {
		Form form = current;
		// Every event marks the display dirty, even when there is no form.
		dirty = true;
		if (form == null)
			return;
		switch (e[0]) {
		case 0:
			form.keyPressed(e[1]);
			break;
		case 1:
			form.keyReleased(e[1]);
			break;
		case 2:
			form.pointerPressed(e[1], e[2]);
			break;
		case 3:
			form.pointerReleased(e[1], e[2]);
			break;
		case 4:
			form.pointerDragged(e[1], e[2]);
			break;
		case 5:
			form.sizeChanged(e[1], e[2]);
			break;
		}
	}

	private void paint() {
		// Cleared before render, so a repaint asked for during render paints again.
		dirty = false;
		Form form = current;
		CanvasView canvas = (CanvasView) AppController.getCanvas(controller);
		// When the canvas is not shown, the request is dropped, as dirty is already cleared.
		if (form == null || !canvas.isShown())
			return;
		form.render(new GraphicsContext(canvas.getGraphics()));
		canvas.flushGraphics();
	}

	/**
	 * Asks the event thread to paint the current form.
	 */
	final void repaint() {
		synchronized (monitor) {
			dirty = true;
			monitor.notifyAll();
		}
	}

	/**
	 * Makes the form current on the event thread; blocking waits until it is.
	 */
	final void schedule(Form form, boolean blocking) {
		// the first form is made current at once, so that a Displayable set right after it stays
		if (!isDispatchThread() && current != null) {
			// From another thread the switch is queued, and blocking polls every 10 ms until the
			// form is current.
			callSerially(new WorkerTask(form, null, false));
			while (blocking && current != form) {
				synchronized (monitor) {
					try {
						monitor.wait(10L);
					} catch (InterruptedException e) {
					}
				}
			}
			return;
		}
		// Showing the current form again keeps its previous link rather than pointing it at
		// itself.
		if (current != form) {
			form.previous = current;
			current = form;
		}
		// a form brings the canvas back after another Displayable was set
		if (controller.textInput == null && AppController.display.getCurrent() != AppController.getCanvas(controller)) {
			AppController.display.setCurrent(AppController.getCanvas(controller));
		}
		// Attaches to the whole canvas, and Dialog narrows this by its margins.
		form.attach(0, 0, getWidth(), getHeight());
		repaint();
		// Wakes blocking schedule callers waiting for current to change.
		synchronized (monitor) {
			monitor.notifyAll();
		}
	}

	public final Object getCurrent() {
		return current;
	}

	public final void setCurrent(Displayable d) {
		AppController.display.setCurrent(d);
	}

	public final boolean isShown() {
		return AppController.getCanvas(controller).isShown();
	}

	/**
	 * While updating, the loop does not paint, and endUpdate then asks for one paint.
	 */
	public final void beginUpdate() {
		updating = true;
	}

	public final void endUpdate() {
		updating = false;
		repaint();
	}

	public final int getGameAction(int keyCode) {
		try {
			return AppController.getCanvas(controller).getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}

	public final int getWidth() {
		return AppController.getCanvas(controller).getWidth();
	}

	public final int getHeight() {
		return AppController.getCanvas(controller).getHeight();
	}

	/**
	 * @return the height of the soft-key bar of the current form
	 */
	public final int getSoftkeyHeight() {
		Form form = current;
		// The bar is taken to be the parent of the form's first label.
		return form == null ? 0 : form.getLabelAt(0).getParent().getHeight();
	}

	public final boolean isTouchSupported() {
		return AppController.getCanvas(controller).hasPointerEvents();
	}

	/**
	 * Edits the field's text in a native text box; the field gets the text once it is closed.
	 */
	public final void openInput(Object field, int maxSize, int constraints, String text) {
		controller.editText(field, maxSize, constraints, text);
	}
}
