package unnamed;

import java.util.Vector;

public final class EventBroadcaster {
	private Vector listeners;

	public EventBroadcaster() {
	}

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

		PairListener[] snapshot;

		synchronized (this) {
			snapshot = new PairListener[listeners.size()];
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i] = (PairListener) listeners.elementAt(i);
		}

		if (KeyMapper.getInstance().isDispatchThread()) {
			dispatchPair(snapshot, b, a);
			return;
		}

		KeyMapper.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, new int[] { b, a }));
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

		if (KeyMapper.getInstance().isDispatchThread()) {
			dispatchString(snapshot, value, style);
			return;
		}

		KeyMapper.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, new Object[] { value, style }));
	}

	private static void dispatchPair(PairListener[] snapshot, int b, int a) {
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].onSizeChanged(b, a);
	}

	private static void dispatchString(ValueCallback[] snapshot, String value, Style style) {
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].onResult(value, style);
	}

	private static void dispatchRange(PointerListener[] snapshot, int a, int b) {
		for (int i = 0; i < snapshot.length; i++)
			snapshot[i].onSelectionChanged(a, b);
	}

	public final void notifyMessage(Envelope envelope) {
		if (listeners == null || listeners.size() == 0)
			return;

		CommandListener2[] snapshot;

		synchronized (this) {
			snapshot = new CommandListener2[listeners.size()];
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i] = (CommandListener2) listeners.elementAt(i);
		}

		if (KeyMapper.getInstance().isDispatchThread()) {
			dispatchMessage(snapshot, envelope);
			return;
		}

		KeyMapper.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, envelope));
	}

	public final void notifyRange(int a, int b) {
		if (listeners == null || listeners.size() == 0)
			return;

		PointerListener[] snapshot;

		synchronized (this) {
			snapshot = new PointerListener[listeners.size()];
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i] = (PointerListener) listeners.elementAt(i);
		}

		if (KeyMapper.getInstance().isDispatchThread()) {
			dispatchRange(snapshot, a, b);
			return;
		}

		KeyMapper.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, new int[] { a, b }));
	}

	private static void dispatchMessage(CommandListener2[] snapshot, Envelope envelope) {
		for (int i = 0; i < snapshot.length; i++)
			if (!envelope.isDone())
				snapshot[i].captureSelection(envelope);
	}

	public final void notifyState(Component component) {
		if (listeners == null || listeners.size() == 0)
			return;

		AppEventListener[] snapshot;

		synchronized (this) {
			snapshot = new AppEventListener[listeners.size()];
			for (int i = 0; i < snapshot.length; i++)
				snapshot[i] = (AppEventListener) listeners.elementAt(i);
		}

		if (KeyMapper.getInstance().isDispatchThread()) {
			dispatchState(snapshot, component);
			return;
		}

		KeyMapper.getInstance().callSerially(new ArrayEventDispatcher(this, snapshot, component));
	}

	private static void dispatchState(AppEventListener[] snapshot, Component component) {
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
		if (snapshot instanceof PairListener[]) {
			dispatchPair((PairListener[]) snapshot, ((int[]) args)[0], ((int[]) args)[1]);
		} else if (snapshot instanceof ValueCallback[]) {
			dispatchString((ValueCallback[]) snapshot, (String) ((Object[]) args)[0], (Style) ((Object[]) args)[1]);
		} else if (snapshot instanceof PointerListener[]) {
			dispatchRange((PointerListener[]) snapshot, ((int[]) args)[0], ((int[]) args)[1]);
		} else if (snapshot instanceof CommandListener2[]) {
			dispatchMessage((CommandListener2[]) snapshot, (Envelope) args);
		} else if (snapshot instanceof AppEventListener[]) {
			dispatchState((AppEventListener[]) snapshot, (Component) args);
		}
	}
}
