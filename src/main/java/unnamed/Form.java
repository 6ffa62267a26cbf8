package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A form: the top panel of a screen, with the title above, the content in the middle and the two
 * soft-key labels below. Keeps the focused component, the commands and the command listener, and
 * moves focus to the neighbours set on the focused component, or else to the next focusable
 * component. The animated components are kept for all forms together, since one form is shown at
 * a time.
 */
public class Form extends Panel {
	private Component focused;
	/**
	 * Static: shared by every form, and stopAll clears it for all of them.
	 */
	private static final Vector animated = new Vector();
	private ActionListener commandListener;
	private final Panel content = new Panel();
	private Label title = new Label("");
	private final Panel softKeys = new Panel(new BorderLayout());
	private final Label[] softLabels = { new Label(""), new Label("") };
	private final Vector commands = new Vector();
	/**
	 * When true, nextFocus wraps from the last focusable component to the first and back.
	 */
	private boolean wrapAround;
	/** The component a pointer press went to; its release goes there too. */
	private Component pressed;
	/** The component that had focus when a key went down; only it gets that key's release. */
	private Component keyFocus;
	/** The form that was current when this one was shown; hide() goes back to it. */
	Form previous;

	public Form() {
		super(new BorderLayout());
		// West is soft label 0 and East is 1, matching SOFT_LEFT to command 0 and SOFT_RIGHT to
		// command 1.
		softKeys.addWithConstraint("West", softLabels[0]);
		softKeys.addWithConstraint("East", softLabels[1]);
		super.addWithConstraint("North", title);
		super.addWithConstraint("Center", content);
		super.addWithConstraint("South", softKeys);
	}

	/**
	 * Shows this form on the display.
	 */
	public void show() {
		reload();
	}

	/**
	 * Makes this form current again, laid out for the display.
	 */
	public final void reload() {
		DisplayManager.getInstance().schedule(this, false);
	}

	/**
	 * Goes back to the form that was current before this one.
	 */
	public void hide() {
		// Does nothing unless this form is current and has a previous form.
		if (previous != null && DisplayManager.getInstance().getCurrent() == this) {
			previous.reload();
		}
	}

	/**
	 * Lays the form out in the given area of the display and attaches its components; the first
	 * focusable component gets focus when none has it.
	 */
	void attach(int x, int y, int width, int height) {
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
		setValid(true);
		validate();
		super.show();
		// Runs after show; with nothing focused, nextFocus(DOWN) gives index 0, the first
		// focusable component.
		if (focused == null) {
			Component first = nextFocus(Canvas.DOWN);
			if (first != null) {
				first.requestFocus();
			}
		}
	}

	/**
	 * Paints the whole form.
	 */
	public void render(GraphicsContext g) {
		paintChild(g, false);
	}

	public void repaint() {
		// Only the current form asks the display to repaint.
		if (DisplayManager.getInstance().getCurrent() == this) {
			DisplayManager.getInstance().repaint();
		}
	}

	protected void sizeChanged(int width, int height) {
		if (DisplayManager.getInstance().getCurrent() == this) {
			reload();
		}
	}

	/**
	 * The panel the screen's components go in.
	 */
	public final Panel getContent() {
		return content;
	}

	/**
	 * Screen components go into content; the frame parts are added with super.addWithConstraint.
	 */
	public void add(Component c) {
		content.add(c);
	}

	public void addWithConstraint(Object constraints, Component c) {
		content.addWithConstraint(constraints, c);
	}

	public void setLayout(Layout layout) {
		content.setLayout(layout);
	}

	public void remove(Component c) {
		content.remove(c);
	}

	public void removeAll() {
		content.removeAll();
	}

	public final Label getTitleComponent() {
		return title;
	}

	public final void setTitleComponent(Label title) {
		replace(this.title, title);
		this.title = title;
	}

	public final void setTitle(String text) {
		title.setText(text);
	}

	/**
	 * Shows or hides the title ("North") or the soft keys ("South").
	 */
	public final void setPanelVisible(String place, boolean visible) {
		// Any value other than "North" selects the soft keys, which are then added at that place.
		Component c = "North".equals(place) ? (Component) title : softKeys;
		// Adds only when it has no parent and removes only when this form is its parent, so
		// repeated calls change nothing.
		if (visible && c.getParent() == null) {
			super.addWithConstraint(place, c);
		} else if (!visible && c.getParent() == this) {
			super.remove(c);
		}
	}

	public final void setWrapAround(boolean wrapAround) {
		this.wrapAround = wrapAround;
	}

	/**
	 * @return the soft-key label: 0 left, 1 right
	 */
	public final Label getLabelAt(int index) {
		return softLabels[index];
	}

	/**
	 * Adds a command; the first two are shown on the soft keys.
	 */
	public final void store(NamedItem command) {
		restoreAt(command, commands.size());
	}

	/**
	 * Puts the command at the index, in place of the one there, or at the end.
	 */
	public final void restoreAt(NamedItem command, int index) {
		// An index past the end appends; with one command, restoreAt(c, 5) puts c at 1 and shows
		// it on the right soft key.
		if (index < commands.size()) {
			commands.setElementAt(command, index);
		} else {
			commands.addElement(command);
			index = commands.size() - 1;
		}
		if (index < softLabels.length) {
			softLabels[index].setText(command.getLabel());
		}
	}

	public final int size() {
		return commands.size();
	}

	public final NamedItem get(int index) {
		return (NamedItem) commands.elementAt(index);
	}

	/**
	 * Removes all commands, and their texts from the soft keys.
	 */
	public final void flush() {
		commands.removeAllElements();
		softLabels[0].setText("");
		softLabels[1].setText("");
	}

	/**
	 * Hands the command at the index to the listener of the form; a command with a negative code
	 * goes to the focused component as that key.
	 */
	public void handleCommand(int index) {
		// An index at or past the command count is ignored, for example the right soft key with
		// one command.
		if (index < commands.size()) {
			NamedItem c = get(index);
			// With no focused component, a negative code is enqueued like any other command.
			if (c.getCode() < 0 && focused != null) {
				focused.keyPressed(c.getCode());
			} else {
				enqueue(c);
			}
		}
	}

	/**
	 * A released key goes to the focused component, unless focus has moved since the key went down.
	 * A list left at its first row by up, or its last by down, lets the panel that scrolls it step.
	 */
	public void handleInput(int keyCode) {
		Component c = keyFocus;
		// Cleared first, so one press gives at most one release.
		keyFocus = null;
		if (focused != null && focused == c) {
			// The row is taken before the release, to see whether the list moved.
			int row = c instanceof Message ? ((Message) c).getSelectedIndex() : -1;
			focused.keyReleased(keyCode);
			int action = DisplayManager.getInstance().getGameAction(keyCode);
			// Steps only when focus and row are unchanged and the row is the edge for the key: UP
			// at 0, DOWN at size - 1; other keys compare with -1 and never match.
			if (focused == c && row >= 0 && row == ((Message) c).getSelectedIndex()
					&& row == (action == Canvas.UP ? 0 : action == Canvas.DOWN ? ((Message) c).getSize() - 1 : -1)) {
				scrolled(action, null);
			}
		}
	}

	public void pointerPressed(int x, int y) {
		Component c = this;
		// Descends to the deepest component under the point; if none, pressed stays this form.
		for (Component next; c instanceof Panel && (next = ((Panel) c).componentAt(x, y)) != null
				&& next != c;) {
			c = next;
		}
		pressed = c;
		super.pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		// Handing the drag to the form itself would call this method again without end.
		if (pressed != null && pressed != this) {
			pressed.pointerDragged(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		Component c = pressed;
		// Cleared before dispatch, so a release is handled once.
		pressed = null;
		if (c != null && c != this) {
			// Focus moves first, so the component already has focus when its release runs.
			if (c.isFocusable()) {
				c.requestFocus();
			}
			c.pointerReleased(x, y);
		}
	}

	public final Component getFocusedComponent() {
		return focused;
	}

	/**
	 * Moves focus; the components are highlighted or not, their AppEventListeners told, and the
	 * newly focused one is scrolled into view by the nearest panel above it that scrolls.
	 */
	public final void setFocusedComponent(Component c) {
		Component old = focused;
		// The same component returns early, so listeners are not told twice.
		if (old == c) {
			return;
		}
		// Set before notifying, so listeners see the new focus.
		focused = c;
		if (old != null) {
			old.setHighlighted(false);
			old.focusListeners.notifyState(old);
			Platform.getInstance().focusHooks.notifyState(old);
		}
		if (c != null) {
			c.setHighlighted(true);
			c.focusListeners.notifyState(c);
			Platform.getInstance().focusHooks.notifyState(c);
			Panel p = scrollingParent(c);
			if (p != null) {
				p.scrollToComponent(c);
			}
		}
	}

	/**
	 * @return the position of the component among the focusable components of the form in
	 *         child order, or -1
	 */
	public final int getComponentIndex(Component c) {
		Vector all = new Vector();
		collectFocusable(this, all);
		return all.indexOf(c);
	}

	/**
	 * @return the number of focusable components of the form
	 */
	public final int countItems() {
		Vector all = new Vector();
		collectFocusable(this, all);
		return all.size();
	}

	/**
	 * Depth-first, so a focusable panel comes before its children; callers rebuild this list on
	 * every call.
	 */
	private static void collectFocusable(Panel p, Vector all) {
		for (int i = 0; i < p.getComponentCount(); i++) {
			Component c = p.getComponent(i);
			if (c.isFocusable()) {
				all.addElement(c);
			}
			if (c instanceof Panel) {
				collectFocusable((Panel) c, all);
			}
		}
	}

	/**
	 * Lays the form out again once it is shown.
	 */
	public final void revalidate() {
		if (isShown()) {
			validateTree();
			repaint();
		}
	}

	/**
	 * Polls the component's animate() on each step of the form.
	 */
	public final void schedule(Component c) {
		// No duplicates, so each component steps once per animate.
		if (!animated.contains(c)) {
			animated.addElement(c);
		}
	}

	public final void unschedule(Component c) {
		animated.removeElement(c);
	}

	/**
	 * Stops polling an animation.
	 */
	public final void remove(ValueValidator v) {
		animated.removeElement(v);
	}

	/**
	 * Stops every animation.
	 */
	public static void stopAll() {
		animated.removeAllElements();
	}

	final boolean isScheduled(Component c) {
		return animated.contains(c);
	}

	/**
	 * Steps every animated component; true when one of them changed and the form needs painting.
	 */
	public boolean animate() {
		boolean changed = false;
		for (int i = 0; i < animated.size(); i++) {
			// Uses |= rather than ||, so every component steps even after one has reported a
			// change.
			changed |= ((Component) animated.elementAt(i)).animate();
		}
		return changed;
	}

	public void setCommandListener(ActionListener l) {
		commandListener = l;
	}

	/**
	 * Hands a command to itself, then, unless it marked the envelope done, to the listener of the
	 * form.
	 */
	public void enqueue(NamedItem command) {
		ActionEvent e = new ActionEvent(command);
		command.captureSelection(e);
		// The listener is skipped when the command marked the envelope done, or when there is no
		// listener.
		if (!e.isDone() && commandListener != null) {
			commandListener.captureSelection(e);
		}
	}

	/**
	 * Moves focus to the neighbour set for the key's direction, or else to the next focusable
	 * component that way, unless the panel that scrolls the focused component steps instead; a
	 * list keeps up and down for its rows. Number keys and other keys go to the focused component.
	 */
	public void keyPressed(int keyCode) {
		int action = DisplayManager.getInstance().getGameAction(keyCode);
		Component next = null;
		keyFocus = focused;
		// Number keys skip navigation and go to the focused component.
		boolean typed = keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9;
		if (!typed && !(focused instanceof Message && (action == Canvas.UP || action == Canvas.DOWN))) {
			// A neighbour set on the component wins over child order.
			next = focused == null ? null : focused.getNeighbour(action);
			if (next == null) {
				next = nextFocus(action);
			}
			// When the panel scrolls instead, focus stays and the key is not delivered.
			if (scrolled(action, next)) {
				return;
			}
		}
		// With neither a next nor a focused component, the key is dropped.
		if (next != null) {
			next.requestFocus();
		} else if (focused != null) {
			focused.keyPressed(keyCode);
		}
	}

	/**
	 * The soft keys run their commands; other keys go to handleInput.
	 */
	public void keyReleased(int keyCode) {
		if (keyCode == SOFT_LEFT || keyCode == SOFT_RIGHT) {
			handleCommand(keyCode == SOFT_LEFT ? 0 : 1);
		} else {
			handleInput(keyCode);
		}
	}

	private static final int SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/**
	 * Lets the panel that scrolls the focused component navigate by the direction key, so that
	 * focus moves only once the next component is in view and a text higher than the view is
	 * stepped through; a next component outside that panel gets focus once it cannot scroll
	 * further that way.
	 * 
	 * @return true when the panel keeps the focus where it is
	 */
	private boolean scrolled(int action, Component next) {
		Panel p = focused == null ? null : scrollingParent(focused);
		// Only the four directions scroll; any other key returns false.
		if (p == null || (action != Canvas.UP && action != Canvas.DOWN && action != Canvas.LEFT && action != Canvas.RIGHT)) {
			return false;
		}
		// navigate says whether focus may move now, so its negation is returned.
		if (next != null && next != focused && p.containsComponent(next)) {
			return !p.navigate(action, next);
		}
		// Otherwise the panel scrolls, and true means the scroll position changed; at the top, UP
		// changes nothing and returns false.
		int x = p.getScrollX(), y = p.getScrollY();
		p.navigate(action, null);
		return x != p.getScrollX() || y != p.getScrollY();
	}

	/**
	 * @return the nearest panel above the component that scrolls, or null
	 */
	private static Panel scrollingParent(Component c) {
		Panel p = c.getParent();
		while (p != null && !p.isScrollable()) {
			p = p.getParent();
		}
		return p;
	}

	/**
	 * @return the focusable component after (down, right) or before (up, left) the focused one
	 *         in child order, or null
	 */
	private Component nextFocus(int action) {
		// DOWN and RIGHT step +1, UP and LEFT -1, and any other key 0, which gives null.
		int step = action == Canvas.DOWN || action == Canvas.RIGHT ? 1
				: action == Canvas.UP || action == Canvas.LEFT ? -1 : 0;
		Vector all = new Vector();
		collectFocusable(this, all);
		if (step == 0 || all.size() == 0) {
			return null;
		}
		int i = all.indexOf(focused);
		// With nothing focused, index 0 is used whatever the direction.
		i = i < 0 ? 0 : i + step;
		if (wrapAround) {
			// With three components, -1 becomes 2 and 3 becomes 0; without wrapping, these give
			// null.
			i = (i + all.size()) % all.size();
		}
		return i < 0 || i >= all.size() ? null : (Component) all.elementAt(i);
	}
}
