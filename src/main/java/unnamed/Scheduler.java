package unnamed;

import java.util.Vector;

/**
 * A form: the top panel of a screen. Keeps the focused component and the command listener, and
 * moves focus to the neighbours set on the focused component. The animated components are kept
 * for all forms together, since one form is shown at a time.
 */
public class Scheduler extends Panel {
	private Component focused;
	private static final Vector animated = new Vector();
	private CommandListener2 commandListener;

	public Scheduler() {
		super();
	}

	public final Component getFocusedComponent() {
		return focused;
	}

	/**
	 * Moves focus; the components are highlighted or not, their AppEventListeners told, and the
	 * newly focused one is scrolled into view.
	 */
	public final void setFocusedComponent(Component c) {
		Component old = focused;
		if (old == c) {
			return;
		}
		focused = c;
		if (old != null) {
			old.setHighlighted(false);
			old.focusListeners.notifyState(old);
		}
		if (c != null) {
			c.setHighlighted(true);
			c.focusListeners.notifyState(c);
			if (c.getParent() != null) {
				c.getParent().scrollToComponent(c);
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
			changed |= ((Component) animated.elementAt(i)).animate();
		}
		return changed;
	}

	public void setCommandListener(CommandListener2 l) {
		commandListener = l;
	}

	/**
	 * Hands a command to the listener of the form.
	 */
	public void enqueue(NamedItem command) {
		if (commandListener != null) {
			commandListener.captureSelection(new Envelope(command));
		}
	}

	/**
	 * Moves focus to the neighbour set for the key's direction; other keys go to the focused
	 * component.
	 */
	public void keyPressed(int keyCode) {
		Component next = focused == null ? null
				: focused.getNeighbour(KeyMapper.getInstance().getGameAction(keyCode));
		if (next != null) {
			next.requestFocus();
		} else if (focused != null) {
			focused.keyPressed(keyCode);
		}
	}

	public void keyReleased(int keyCode) {
		if (focused != null) {
			focused.keyReleased(keyCode);
		}
	}
}
