/*
 * Registers a user name with the server off the UI thread: run connects to the midlet URL plus the
 * CREATEUSER_DELIVER resource, posts the name and passes the reply to the controller's
 * applyNewUser. On success it switches to the welcome screen, first showing help if the display
 * isn't shown. interrupt clears active and releases the connection, which run shares through the
 * volatile fields.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;
import com.valrenix.main.UiStrings;

final class CreateUserThread extends Thread {
	private volatile ConnectionWrapper conn;
	private volatile boolean active;
	private final String user;
	private final WelcomeController flow;

	/**
	 * Creates a new user on the server
	 *
	 */
	CreateUserThread(final WelcomeController flow, final String user) {
		this.flow = flow;
		this.user = user;
		this.conn = null;
		this.active = true;
	}
	
	public final void run() {
		this.flow.getWelcomeScreen().setTitleVisible(true);

		String result = null;

		conn = PayloadCodec.parse(this.flow.getWelcomeScreen().getMidlet().URL
				+ this.flow.getWelcomeScreen().getMidlet().getModel().getResource("CREATEUSER_DELIVER"));

		if (conn != null) {
			result = PayloadCodec.format("username="+this.user, conn);
			if (this.flow.applyNewUser(this.user, result)) {
                if(!this.flow.getWelcomeScreen().getMidlet().getDisplay().isShown()) {
                    this.flow.getWelcomeScreen().showNotice(UiStrings.helpLabel, WelcomeSettings.helpText);
                }
                this.flow.getWelcomeScreen().getMidlet().switchApp(this.flow.getWelcomeScreen());
            }
		}
		
		// A cancelled run skips this; result stays null when no connection opened.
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
