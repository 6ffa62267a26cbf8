/*
 * Stand-in for the device's Wireless Messaging API (JSR 120), which no registry serves: only the
 * members the app calls.
 */
package javax.wireless.messaging;

/**
 * Lacks getPayloadText, which the WMA interface declares.
 */
public interface TextMessage extends Message {

    void setPayloadText(String data);
}
