/*
 * Describes a connection endpoint as a scheme, a host and an optional port, opens a
 * ConnectionWrapper for that URL lazily, and leaves send to subclasses. transmit is the one-shot
 * path: under the object's lock it obtains the connection, calls send only if one was obtained,
 * and closes the connection in every case. adaptConnection turns an already open wrapper into a
 * MessageTarget or StreamTarget that shares this target's handler list.
 */
package unnamed;

public abstract class ConnectionTarget
{

    private java.lang.String scheme;
    private java.lang.String host;
    private int port;
    private java.util.Vector handlers;
    protected unnamed.ConnectionWrapper connection;
    protected long timeout;

    public ConnectionTarget(java.lang.String scheme, java.lang.String host, int port)
    {
        connection = null;
        timeout = -1L;
        this.scheme = scheme;
        this.host = host;
        this.port = port;
    }

    public ConnectionTarget(java.lang.String scheme, java.lang.String host)
    {
        this(scheme, host, 0);
    }

    public ConnectionTarget(java.lang.String scheme)
    {
        this(scheme, "", 0);
    }

    /**
     * Leaves the scheme, host and port unset; adaptConnection builds targets this way and hands
     * them an open connection, so getConnection does not build a URL while that connection is
     * held.
     */
    public ConnectionTarget()
    {
        connection = null;
        timeout = -1L;
    }

    // Wraps the given connection in a target of the matching kind that shares this target's handlers
    public final ConnectionTarget adaptConnection(unnamed.ConnectionWrapper connection)
    {
        if(connection.connection instanceof javax.wireless.messaging.MessageConnection)
        {
            ConnectionTarget messageTarget = new MessageTarget();
            messageTarget.handlers = handlers;
            messageTarget.connection = connection;
            return messageTarget;
        }
        if(connection.connection instanceof javax.microedition.io.StreamConnection)
        {
            ConnectionTarget streamTarget = new StreamTarget();
            streamTarget.handlers = handlers;
            streamTarget.connection = connection;
            return streamTarget;
        }
        // Any other connection type yields null.
        return null;
    }

    public java.lang.String toString()
    {
        return port > 0 ? (new StringBuffer()).append(scheme).append("://").append(host).append(":").append(port).toString() : (new StringBuffer()).append(scheme).append("://").append(host).toString();
    }

    public synchronized unnamed.ConnectionWrapper getConnection()
    {
        try
        {
            if(connection == null)
            {
                // A failed open leaves the field null, and that null is returned to the caller.
                connection = ConnectionFactory.open(toString(), timeout);
            }
        }
        catch(java.lang.Exception e)
        {
            java.lang.System.out.println(e.getMessage());
        }
        return connection;
    }

    public synchronized void closeConnection()
    {
        try
        {
            if(connection != null)
            {
                connection.release();
                // Clearing the field makes the next getConnection open a fresh connection.
                connection = null;
            }
        }
        catch(java.lang.Exception e)
        {
            java.lang.System.out.println(e.getMessage());
        }
    }

    public abstract boolean send(java.lang.String text);

    public java.lang.String readText()
    {
        return null;
    }

    public byte[] readBytes()
    {
        return null;
    }

    public boolean writeBytes(byte data[])
    {
        return false;
    }

    public final synchronized boolean transmit(java.lang.String text)
    {
        boolean sent = false;
        if(getConnection() != null)
        {
            sent = send(text);
        }
        // Runs even when send returned false or no connection was obtained, so no connection
        // outlives a transmit.
        closeConnection();
        return sent;
    }
}
