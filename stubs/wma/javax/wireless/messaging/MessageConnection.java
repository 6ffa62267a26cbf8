/*
 * Stand-in for the device's Wireless Messaging API (JSR 120), which no registry serves: only the
 * members the app calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Lacks receive, setMessageListener, numberOfSegments and BINARY_MESSAGE, which the WMA interface
 * declares.
 */
public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
