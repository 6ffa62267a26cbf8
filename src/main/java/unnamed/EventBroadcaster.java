/*
 * Delivers notifications to a shared listener list, with one notify method per listener interface.
 * Each notify method copies the list under the object lock into an array of that interface. If
 * already on the display dispatch thread, it then calls the listeners at once; otherwise it queues
 * an ArrayEventDispatcher holding the array and the packed arguments through callSerially, and
 * dispatchPending unpacks such a call. Every listener in the list must implement the interface of
 * the notify method used, or the cast during copying throws a ClassCastException.
 */
package unnamed;

import java.util.Vector;

public final class EventBroadcaster {
	/**
	 * Created on the first addListener; while it is null, every notify method returns at once.
	 */
	private Vector listeners;

	public EventBroadcaster() {
	}

	/**
	 * Duplicates are kept, so a listener added twice is called twice; removeListener drops one
	 * occurrence per call.
	 */
	public final synchronized void addListener(Object listener) {
		if (listeners == null)
			listeners = new Vector();

		listeners.addElement(listener);
	}

	public final synchronized void removeListener(Object listener) {
		if (listeners != null)
			listeners.removeElement(listener);
	}

	public final void notifyPair(int a, int b) {
		if (listeners == null || listeners.size() == 0)
			return;

		DataChangeListener[] snapshot;

		// Copying under the lock lets listeners be added or removed while callbacks run, and the
		// callbacks themselves run outside the lock.
		synchronized (this) {
			snapshot = new DataChangeListener[listeners.size()];
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i] = (DataChangeListener) listeners.elementAt(i);
		}

		if (DisplayManager.getInstance().isDispatchThread()) {
			// The two values are swapped on both paths: notifyPair(10, 20) calls onSizeChanged(20,
			// 10), and the queued array {20, 10} unpacks in the same order.
			dispatchPair(snapshot, b, a);
			return;
		}

		DisplayManager.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, new int[] { b, a }));
	}

	public final void notifyString(String value, Style style) {
		if (listeners == null || listeners.size() == 0)
			return;

		ValueCallback[] snapshot;

		synchronized (this) {
			snapshot = new ValueCallback[listeners.size()];
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i] = (ValueCallback) listeners.elementAt(i);
		}

		if (DisplayManager.getInstance().isDispatchThread()) {
			dispatchString(snapshot, value, style);
			return;
		}

		// The order of the Object array, value then style, is the order dispatchPending reads.
		DisplayManager.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, new Object[] { value, style }));
	}

	private static void dispatchPair(DataChangeListener[] snapshot, int b, int a) {
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].onSizeChanged(b, a);
	}

	private static void dispatchString(ValueCallback[] snapshot, String value, Style style) {
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].onResult(value, style);
	}

	private static void dispatchRange(SelectionListener[] snapshot, int a, int b) {
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].onSelectionChanged(a, b);
	}

	public final void notifyMessage(ActionEvent envelope) {
		if (listeners == null || listeners.size() == 0)
			return;

		ActionListener[] snapshot;

		synchronized (this) {
			snapshot = new ActionListener[listeners.size()];
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i] = (ActionListener) listeners.elementAt(i);
		}

		if (DisplayManager.getInstance().isDispatchThread()) {
			dispatchMessage(snapshot, envelope);
			return;
		}

		DisplayManager.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, envelope));
	}

	public final void notifyRange(int a, int b) {
		if (listeners == null || listeners.size() == 0)
			return;

		SelectionListener[] snapshot;

		synchronized (this) {
			snapshot = new SelectionListener[listeners.size()];
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i] = (SelectionListener) listeners.elementAt(i);
		}

		if (DisplayManager.getInstance().isDispatchThread()) {
			dispatchRange(snapshot, a, b);
			return;
		}

		// Unlike notifyPair, the range keeps the caller's order a, b.
		DisplayManager.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, new int[] { a, b }));
	}

	private static void dispatchMessage(ActionListener[] snapshot, ActionEvent envelope) {
		// Once envelope.isDone() returns true, the remaining listeners are skipped.
		for (int i = 0; i < snapshot.length; i++)
			if (!envelope.isDone())
				snapshot[i].captureSelection(envelope);
	}

	public final void notifyState(Component component) {
		if (listeners == null || listeners.size() == 0)
			return;

		FocusListener[] snapshot;

		synchronized (this) {
			snapshot = new FocusListener[listeners.size()];
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i] = (FocusListener) listeners.elementAt(i);
		}

		if (DisplayManager.getInstance().isDispatchThread()) {
			dispatchState(snapshot, component);
			return;
		}

		DisplayManager.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, component));
	}

	private static void dispatchState(FocusListener[] snapshot, Component component) {
		// Focus is read when dispatching, not when notify was called, so a queued call reports the
		// component's state at the time it runs; all listeners get the same callback.
		if (component.isFocused()) {
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i].onAccept(component);
		} else {
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i].onReject(component);
		}
	}

	/**
	 * Runs on the event thread a notification asked for on another thread.
	 */
	final void dispatchPending(Object[] snapshot, Object args) {
		// The handler is chosen by the array's runtime type, which the notify methods fix by
		// creating arrays of the exact interface; an array that matches none of them is ignored.
		if (snapshot instanceof DataChangeListener[]) {
			dispatchPair((DataChangeListener[]) snapshot, ((int[]) args)[0], ((int[]) args)[1]);
		} else if (snapshot instanceof ValueCallback[]) {
			dispatchString((ValueCallback[]) snapshot, (String) ((Object[]) args)[0], (Style) ((Object[]) args)[1]);
		} else if (snapshot instanceof SelectionListener[]) {
			dispatchRange((SelectionListener[]) snapshot, ((int[]) args)[0], ((int[]) args)[1]);
		} else if (snapshot instanceof ActionListener[]) {
			dispatchMessage((ActionListener[]) snapshot, (ActionEvent) args);
		} else if (snapshot instanceof FocusListener[]) {
			dispatchState((FocusListener[]) snapshot, (Component) args);
		}
	}
}
