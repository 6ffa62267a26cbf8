/*
 * Stand-in for a phone's SMS service, for MicroEmulator, which has none: Connector.open("sms://...")
 * loads org.microemu.cldc.<scheme>.Connection, so this class answers "sms://<number>[:port]".
 * "Sending" a text message records it: the pair {number, text} is added to the static list SENT,
 * and, when the system property "sms.log" names a file, a line "<number>\t<text>" is appended to
 * it (line breaks in the text written as \n).
 */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements MessageConnection, ConnectionImplementation {

    public static final List<String[]> SENT = new Vector<String[]>();

    private String number;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        Connection connection = new Connection();
        String address = name.substring(name.indexOf("://") + 3);
        connection.number = address.indexOf(':') < 0 ? address : address.substring(0, address.indexOf(':'));
        return connection;
    }

    /**
     * The type is ignored and a text message always comes back, unlike WMA, where BINARY_MESSAGE
     * gives a BinaryMessage.
     */
    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message msg) throws IOException {
        String text = ((Text) msg).text;
        SENT.add(new String[] { number, text });
        String log = System.getProperty("sms.log");
        if (log != null) {
            try (OutputStream out = new FileOutputStream(log, true)) {
                out.write((number + "\t" + text.replace("\n", "\\n") + "\n").getBytes("UTF-8"));
            }
        }
    }

    public void close() {
    }

    static final class Text implements TextMessage {
        String text;

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
