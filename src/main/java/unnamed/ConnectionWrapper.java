/*
 * Wraps one connection with a session entry and opens its input and output streams lazily, caching
 * each so repeated calls return the same stream. closeStreams shuts input, then output, then the
 * connection, and each close also clears its field. All stream and close methods synchronize on
 * the wrapper.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;

public final class ConnectionWrapper
{
    protected Connection connection;
    protected OutputStream outputStream;
    protected InputStream inputStream;
    private TimedEntry session;
    
    protected ConnectionWrapper(final Connection connection, final TimedEntry session) {
        this.connection = connection;
        this.session = session;
    }
    
    private ConnectionWrapper(final Connection connection) {
        this(null, new TimedEntry(null));
    }
    
    /**
     * The chained constructors leave the connection null, so both stream getters return null on
     * such a wrapper.
     */
    protected ConnectionWrapper() {
        this(null);
    }
    
    /**
     * Returns null when the connection is null or cannot output; after closeOutput, a later call
     * opens a fresh stream.
     */
    protected final synchronized OutputStream getOutputStream() throws IOException {
        if (this.outputStream == null && this.connection instanceof OutputConnection) {
            this.outputStream = ((OutputConnection)this.connection).openOutputStream();
        }
        return this.outputStream;
    }
    
    protected final synchronized InputStream getInputStream() throws IOException {
        if (this.inputStream == null && this.connection instanceof InputConnection) {
            this.inputStream = ((InputConnection)this.connection).openInputStream();
        }
        return this.inputStream;
    }
    
    /**
     * If closing one part throws, the exception propagates and the later parts stay open.
     */
    protected final synchronized void closeStreams() throws IOException {
        this.closeInput();
        this.closeOutput();
        this.closeConnection();
    }
    
    private synchronized void closeConnection() throws IOException {
        if (this.connection != null) {
            this.connection.close();
            this.connection = null;
        }
    }
    
    public final synchronized void closeOutput() throws IOException {
        if (this.outputStream != null) {
            this.outputStream.close();
            this.outputStream = null;
        }
    }

    public final synchronized void closeInput() throws IOException {
        if (this.inputStream != null) {
            this.inputStream.close();
            this.inputStream = null;
        }
    }

    public final synchronized void release() throws IOException {
        ConnectionFactory.close(this);
        // After release the session is null, so getSessionName, isSessionExpired and toString then
        // throw NullPointerException.
        this.session = null;
    }
    
    public final String getSessionName() {
        return this.session.getName();
    }
    
    public final boolean isSessionExpired() {
        return this.session.isExpired();
    }
    
    public final synchronized String toString() {
        return new StringBuffer().append("connection=").append(this.connection).append(",input=").append(this.inputStream).append(",output=").append(this.outputStream).append(",").append(this.session.toString()).toString();
    }
}
