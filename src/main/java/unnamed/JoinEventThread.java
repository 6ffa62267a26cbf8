/*
 * Joins an event on a worker thread. It posts operation 1 to the MANAGEVOTE_DELIVER address with
 * the stored user id and password, the invite id and the invite password. When handleStatus
 * accepts the reply, it starts the owner's sync and leaves the screen. The running flag and the
 * connection are shared with interrupt, which another thread calls to stop the request; once
 * running is false, run no longer updates the title.
 */
package unnamed;

final class JoinEventThread extends java.lang.Thread
{

    private final java.lang.String inviteId;
    private final java.lang.String invitePassword;
    private final EventsController owner;
    private unnamed.ConnectionWrapper connection;
    private volatile boolean running;

    JoinEventThread(EventsController owner, java.lang.String inviteId, java.lang.String invitePassword)
    {
        this.owner = owner;
        this.inviteId = inviteId;
        this.invitePassword = invitePassword;
        connection = null;
        running = true;
    }

    public final void run()
    {
        EventsController.getOwner(owner).setTitleVisible(true);
        String response = null;
        connection = com.valrenix.main.PayloadCodec.parse((new StringBuffer()).append(EventScreen.getMidlet(EventsController.getOwner(owner)).URL).append(EventScreen.getMidlet(EventsController.getOwner(owner)).getModel().getResource("MANAGEVOTE_DELIVER")).toString());
        if(connection != null)
        {
            String params = (new StringBuffer()).append("user_id=").append(EventScreen.getMidlet(EventsController.getOwner(owner)).getUseridRecord()).append("&user_pwd=").append(EventScreen.getMidlet(EventsController.getOwner(owner)).getPasswordRecord()).append("&op_id=1&inv_id=").append(inviteId).append("&inv_pwd=").append(invitePassword).toString();
            response = com.valrenix.main.PayloadCodec.format(params, connection);
            // Only an accepted reply starts sync and leaves the event screen; any other reply
            // keeps the screen open.
            if(owner.handleStatus(response))
            {
                owner.startSync();
                EventsController.getOwner(owner).onExit();
            }
        }
        if(running)
        {
            // response is null only when no connection was opened and nothing was sent, so
            // setTitlesVisible gets false for every reply received.
            EventsController.getOwner(owner).setTitlesVisible(response == null);
        }
    }

    public final void interrupt()
    {
        // Cleared first, so that a run ending after this point leaves the title alone.
        running = false;
        try
        {
            if(connection != null)
            {
                connection.release();
            }
        }
        catch(java.lang.Exception exception) { }
        finally
        {
            super.interrupt();
            // Runs even if release throws, so stopping always hides the busy title.
            EventsController.getOwner(owner).setTitleVisible(false);
        }
    }
}
