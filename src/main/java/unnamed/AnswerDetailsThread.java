/*
 * Fetches the details of one invite on its own thread. run posts the user's id, password and the
 * invite id through PayloadCodec and passes the reply string, which may be null, to
 * AnswerController.onDataReceived. interrupt, called from another thread, releases the connection.
 */
package unnamed;

final class AnswerDetailsThread extends java.lang.Thread
{

    private final java.lang.String inviteId;
    private final AnswerController owner;
    /**
     * Volatile so that interrupt, running on another thread, sees the connection run opened and
     * can release it.
     */
    private volatile unnamed.ConnectionWrapper connection;
    private volatile boolean running;

    AnswerDetailsThread(AnswerController owner, java.lang.String inviteId)
    {
        this.owner = owner;
        this.inviteId = inviteId;
        connection = null;
        running = true;
    }

    public final void run()
    {
        AnswerController.getController(owner).setTitleVisible(true);
        String response = null;
        connection = com.valrenix.main.PayloadCodec.parse((new StringBuffer()).append(UpdateScreen.getMidlet(AnswerController.getController(owner)).URL).append(UpdateScreen.getMidlet(AnswerController.getController(owner)).getModel().getResource("GETINVITE_DETAIL_RETRIEVER")).toString());
        if(connection != null)
        {
            String params = (new StringBuffer()).append("user_id=").append(UpdateScreen.getMidlet(AnswerController.getController(owner)).getUseridRecord()).append("&user_pwd=").append(UpdateScreen.getMidlet(AnswerController.getController(owner)).getPasswordRecord()).append("&inv_id=").append(inviteId).toString();
            response = com.valrenix.main.PayloadCodec.format(params, connection);
            // onDataReceived runs here on this thread, before the title indicator is updated.
            owner.onDataReceived(response);
        }
        // Once interrupt has cleared running the titles are left alone; otherwise they show
        // whether no reply came back.
        if(running)
        {
            AnswerController.getController(owner).setTitlesVisible(response == null);
        }
    }

    public final void interrupt()
    {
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
            AnswerController.getController(owner).setTitleVisible(false);
        }
    }
}
