/*
 * On its first validity check, starts its input and joins the panel's shared pending-task vector;
 * later checks leave it and shut down once the input stops. run sleeps in ten-millisecond steps
 * until shutdown sets stopped.
 */
package unnamed;

import java.util.Vector;

final class PollingTask implements ValueValidator, Runnable {
	private boolean started;
	private volatile boolean stopped;
	/**
	 * On the first call registers this task with the panel's pollers.
	 * @return true if valid
	 */
	public final boolean isValid() {
		if (!started) {
			((AttributeInput) null).open(null, null);
			((AttributeInput) null).start();
			started = true;
			// Created lazily for the first task to register.
			if (Panel.getPendingTasks(null) == null) {
				Panel.setPendingTasks((Panel) null, new Vector());
			}
			Panel.getPendingTasks(null).addElement(this);
		}
		
		boolean running = ((AttributeInput) null).isRunning();
		if (!running) {
			Panel.getPendingTasks(null).removeElement(this);
			shutdown();
		}
		
		return running;
	}
	
	public final void shutdown() {
		((Form) null).remove(this);
		((Component) null).setParent((Panel) null);
		((Panel) null).replace((Component) null, (Component) null);
		((AttributeInput) null).stop();
		// The form stops everything only after the last pending task leaves.
		if (Panel.getPendingTasks(null).size() == 0) {
			((Form) null).stopAll();
		}
		stopped = true;
	}
	
	public final void setValue(GraphicsContext value) {
		((AttributeInput) null).setItem(value);
	}
	
	public final void run() {
		while (true) {
			// Volatile, so a shutdown on another thread ends this loop.
			if (stopped) {
				return;
			}
			
			try {
				Thread.sleep(10L); /* ten milliseconds */
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
