/*
 * Opens its link through ConnectionTarget with the "sms" scheme and the given number. send wraps
 * the text in one text message and returns true once the connection accepts it.
 */
package unnamed;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends text as an SMS over a wireless messaging connection, e.g.
 * <code>new MessageTarget(number).transmit(text)</code>.
 */
public final class MessageTarget extends ConnectionTarget {

    public MessageTarget(String number) {
        super("sms", number);
    }

    public MessageTarget() {
        super();
    }

    public boolean send(String text) {
        try {
            // A failed cast, a failed message creation or a failed send all end in the catch, so
            // callers only ever see false.
            MessageConnection link = (MessageConnection) this.connection.connection;
            TextMessage message = (TextMessage) link.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            link.send(message);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
