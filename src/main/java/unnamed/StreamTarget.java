/*
 * HTTP request helper over ConnectionBase with the scheme fixed to http. getText sends a GET and
 * returns the body as a string, postBytes sends a form-encoded POST and returns the response
 * bytes, and postText wraps postBytes with string conversion. Both requests end with
 * closeConnection whatever happened. A status other than 200, or an exception while reading or
 * writing, comes back as null or false rather than as an exception. All request methods are
 * synchronized on the instance.
 */
package unnamed;

import javax.microedition.io.HttpConnection;

public final class StreamTarget extends ConnectionBase {

    public StreamTarget(String channel) {
        super("http", channel);
    }

    public StreamTarget() {
        super("http", null);
    }

    /**
     * Reads the body only for HTTP 200; any other code gives null without reading.
     */
    private synchronized String readTextIfOk() throws Exception {
        if (((HttpConnection) this.connection.connection).getResponseCode() == HttpConnection.HTTP_OK) {
            return this.readText();
        }
        return null;
    }

    public final synchronized String fetchText() {
        try {
            return readTextIfOk();
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized byte[] readBytesIfOk() throws Exception {
        if (((HttpConnection) this.connection.connection).getResponseCode() == HttpConnection.HTTP_OK) {
            return this.readBytes();
        }
        return null;
    }

    public final synchronized byte[] fetchBytes() {
        try {
            return readBytesIfOk();
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized boolean sendIfOk(byte[] payload) throws Exception {
        // The response code is queried only when writeBytes reported success.
        if (this.writeBytes(payload) && ((HttpConnection) this.connection.connection).getResponseCode() == HttpConnection.HTTP_OK) {
            return true;
        }
        return false;
    }

    public final synchronized boolean sendBytes(byte[] payload) {
        try {
            return sendIfOk(payload);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when there is no connection or the body can't be read; closeInput runs even
     * when openInput returned null.
     */
    public final synchronized String getText() {
        String s = null;

        if (this.connection != null) {
            this.setRequestMethod2("GET");

            if (this.openInput() != null) {
                s = this.fetchText();
            }
            this.closeInput();
        }
        this.closeConnection();
        return s;
    }

    /**
     * Method and headers are set before openOutput, as HTTP needs them before the body.
     * Content-Length is the payload length, e.g. "5" for 5 bytes and "0" for null. The result of
     * sendBytes is not checked; the response is read whenever the input stream opens.
     */
    public final synchronized byte[] postBytes(byte[] payload) {
        byte[] response = null;

        if (this.connection != null) {
            this.setRequestMethod2("POST");
            this.setHeader("User-Agent", "Profile/MIDP-2.0 Confirguration/CLDC-1.1");
            this.setHeader("Content-Type", "application/x-www-form-urlencoded");
            String s = "" + (payload != null ? payload.length : 0);
            this.setHeader("Content-Length", s);

            if (this.openOutput() != null) {
                this.sendBytes(payload);
            }

            this.closeOutput();
            if (this.openInput() != null) {
                response = this.fetchBytes();
            }
            this.closeInput();
        }
        this.closeConnection();
        return response;
    }

    public final synchronized String postText(String s) {
        String result = null;
        byte[] bytes;
        // Null text or a null response gives null; both conversions use the platform default
        // encoding.
        if (s != null && (bytes = this.postBytes(s.getBytes())) != null) {
            result = new String(bytes);
        }
        return result;
    }

    /**
     * Failures, such as calling after the connection has left its setup state, are swallowed.
     */
    private void setRequestMethod2(String s) {
        if (this.connection != null && this.connection.connection != null) {
            try {
                ((HttpConnection) this.connection.connection).setRequestMethod(s);
            } catch (Exception e) {
            }
        }
    }

    private void setHeader(String key, String value) {
        if (this.connection != null && this.connection.connection != null) {
            try {
                ((HttpConnection) this.connection.connection).setRequestProperty(key, value);
            } catch (Exception e) {
            }
        }
    }
}
