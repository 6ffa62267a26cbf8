/*
 * Posts the operation 3 request for one invite on a worker thread, in the same steps as the delete
 * and submit threads. It sets the title busy, opens a connection to the MANAGEINVITE_DELIVER
 * address, and sends a form body with the stored credentials and the invite id. When isResponseOk
 * accepts the reply, it hands the panel back to the midlet. The running flag is shared with
 * interrupt, which the controller may call from its own thread; once the flag is cleared, run no
 * longer touches the title.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

/**
 * <p>Sends the invite operation 3 request on a separate thread.</p>
 */
final class InviteLockThread extends Thread {

    private final ManageEventController owner;
    private final String inviteId;
    /**
     * Set by run and read by interrupt, so that stopping the task can release a connection that is
     * still waiting for its reply.
     */
    private ConnectionWrapper connection;
    private volatile boolean running;

    InviteLockThread(ManageEventController owner, String inviteId) {

        this.owner = owner;
        this.inviteId = inviteId;
        this.connection = null;
        this.running = true;
    }

    public final void run() {

        ManageEventController.getPanel(owner).setTitleImage(true);

        String response = null;

        connection = PayloadCodec.parse(new StringBuffer()
        		.append(ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).URL)
        		.append(ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).getModel().getResource("MANAGEINVITE_DELIVER"))
        		.toString());

        if (connection != null) {

            // given the connection, send the delivery details and wait for the server response
            response = PayloadCodec.format(new StringBuffer()
            		.append("user_id=").append(ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).getUseridRecord())
            		.append("&user_pwd=").append(ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).getPasswordRecord())
            		.append("&op_id=3&inv_id=").append(inviteId)
            		.toString(), connection);
					
            // isResponseOk already shows the error alert for a BAS-ERR reply and returns false for
            // null, so only the success case is handled here.
            if (owner.isResponseOk(response)) {

                ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).switchApp(ManageEventController.getPanel(owner));
            }
        }
		
        // response is null only when no connection was opened; any reply, accepted or rejected,
        // makes setTitlesImage receive false.
        if (running) {
            
            ManageEventController.getPanel(owner).setTitlesImage(response == null);
        }
    }

    /**
     * <p>Terminates the connection and associated thread.</p>
     */
     public final void interrupt() {

        // Cleared first, so that run, if it reaches its final check after this point, leaves the
        // title as the finally block sets it.
        running = false;

        try {

            if (connection != null) {

                connection.release();
            }
        }
        catch (Exception e) {
        }
        finally {

            super.interrupt();
            
            // Runs even when release throws, so a stopped task always resets the busy title.
            ManageEventController.getPanel(owner).setTitleImage(false);
        }
    }
}
