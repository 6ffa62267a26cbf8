/*
 * Concrete targets call write to set the connection, then send or writeBytes, then readText or
 * readBytes. A null connection fails inside the try blocks, so it also ends as null or false.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A target on a stream connection: reads and writes the wrapped connection's streams. A failure
 * gives null or false instead of an exception.
 */
public abstract class ConnectionBase extends ConnectionTarget {

    public ConnectionBase(String scheme, String host) {
        super(scheme, host);
    }

    /**
     * Sends on the given connection, which may be null; returns this target.
     */
    public final ConnectionTarget write(ConnectionWrapper link) {
        // Only stores the inherited connection field; nothing is sent here.
        this.connection = link;
        return this;
    }

    protected final InputStream openInput() {
        try {
            return this.connection.getInputStream();
        } catch (Exception e) {
            return null;
        }
    }

    protected final OutputStream openOutput() {
        try {
            return this.connection.getOutputStream();
        } catch (Exception e) {
            return null;
        }
    }

    protected final void closeInput() {
        try {
            this.connection.closeInput();
        } catch (Exception e) {
        }
    }

    protected final void closeOutput() {
        try {
            this.connection.closeOutput();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the input to its end.
     */
    public byte[] readBytes() {
        try {
            InputStream in = this.connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // Reads at most 1024 bytes at a time until read returns -1, so this blocks until the
            // other side ends the input. For example, 2500 bytes arriving in full chunks take
            // reads of 1024, 1024 and 452.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public String readText() {
        byte[] bytes = this.readBytes();
        // Decodes with the platform default encoding; a failed read gives null, never an empty
        // string.
        return bytes != null ? new String(bytes) : null;
    }

    public boolean writeBytes(byte[] data) {
        try {
            OutputStream out = this.connection.getOutputStream();
            out.write(data);
            // Flushes before reporting success, so true means the bytes were handed to the stream.
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean send(String text) {
        // Encodes with the platform default encoding, matching readText.
        return this.writeBytes(text.getBytes());
    }
}
