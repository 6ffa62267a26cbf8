/*
 * Opens connections through Connector.open and keeps them in one static list capped at
 * maxConnections. Each open first closes expired wrappers, then records the new wrapper and makes
 * sure a cleaner thread is alive, while close removes a wrapper and closes its streams. open,
 * close and closeIdle lock the class.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;

/** Opens connections up to a fixed limit and keeps track of them for cleanup. */
public final class ConnectionFactory {

	private static final Vector openConnections = new Vector();

	private static Thread cleanerThread = null;

	private static long cleanupIntervalMs = 1000;

	private static int maxConnections = 2;

	protected synchronized static ConnectionWrapper open(String url,
			long idleTimeoutMs) {
		try {
			closeIdle(false);

			if (openConnections.size() < maxConnections) {
				ConnectionWrapper conn = new ConnectionWrapper(
						Connector.open(url),
						TimedEntry.create(url, idleTimeoutMs));
				openConnections.addElement(conn);

				startCleaner();
				return conn;
			}
			throw new IOException("Connections limit exceeded: "
					+ openConnections.size());
		} catch (Throwable t) {
			// Passes any Throwable on unchanged, so the checked IOException for a full list
			// reaches the caller although open declares none. With the limit of 2, a third open
			// while two unexpired wrappers remain fails.
			throw rethrowUnchecked(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(
			Throwable t) throws T {
		throw (T) t;
	}

	protected synchronized static void close(ConnectionWrapper conn)
			throws IOException {
		openConnections.removeElement(conn);

		if (conn != null) {
			conn.closeStreams();
		}
	}

	protected synchronized static void closeIdle(boolean mustClean)
			throws IOException {
		for (Enumeration connsEnum = openConnections.elements(); connsEnum
				.hasMoreElements();) {

			ConnectionWrapper conn;
			if ((conn = (ConnectionWrapper) connsEnum.nextElement()) != null
					&& conn.isSessionExpired()) {
				close(conn);
				// close removed it from the list, so the walk starts again from its start
				connsEnum = openConnections.elements();
			}
		}
	}

	private static synchronized void startCleaner() {

		/*
		 * start the Cleaner thread (if not currently running)
		 */
		if (cleanerThread == null || !cleanerThread.isAlive()) {
			cleanerThread = new CleanerThread(cleanupIntervalMs);
			cleanerThread.start();
		}
	}

	static Vector getConnections() {
		return openConnections;
	}

}
