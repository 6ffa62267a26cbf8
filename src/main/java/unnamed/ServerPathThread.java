/*
 * Checks a server path in the background: run fetches the midlet URL plus the SERVERPATH_RETRIEVER
 * resource, serializes the reply, and calls useServer with the path only when isValidPath accepts
 * that reply. interrupt clears active and releases the connection; its finally block still
 * interrupts the thread and hides the title even if release throws.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

/**
 * Thread that retrieves and checks the serverpath. Thread is cancelable.
 * 
 */
final class ServerPathThread extends Thread {
	private ConnectionWrapper conn;
	private boolean active;
	private final String path;
	private final WelcomeController flow;

	/**
	 * Create a Thread that processes the serverpath
	 * 
	 * @param flow the flow
	 * @param path serverpath
	 */
	ServerPathThread(final WelcomeController flow, final String path) {
		this.flow = flow;
		this.path = path;
		this.conn = null;
		this.active = true;
	}
	
	public final void run() {
		this.flow.getWelcomeScreen().setTitleVisible(true);

		String result = null;

		conn = PayloadCodec.parse(this.flow.getWelcomeScreen().getMidlet().URL
				+ this.flow.getWelcomeScreen().getMidlet().getModel().getResource("SERVERPATH_RETRIEVER"));
		if (conn != null) {
			result = PayloadCodec.serialize(conn);
			if (this.flow.isValidPath(result))
				this.flow.useServer(path);
		}
		
		// Skipped after interrupt; a null result means no connection opened.
		if (this.active)
			this.flow.getWelcomeScreen().setTitlesVisible(result == null);
	}

	public final void interrupt() {
		this.active = false;
		try {
			if (this.conn != null) {
				this.conn.release();
			}
		}
		catch (final Exception e) {
			return;
		}
		finally {
			super.interrupt();
			this.flow.getWelcomeScreen().setTitleVisible(false);
		}
	}
}
