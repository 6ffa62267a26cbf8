/*
 * Stand-in for the device's Wireless Messaging API (JSR 120), which no registry serves: only the
 * members the app calls. A phone supplies the real one; in MicroEmulator the stand-in
 * org.microemu.cldc.sms.Connection (stubs/host) implements it.
 */
package javax.wireless.messaging;

/**
 * Lacks getAddress, setAddress and getTimestamp, which the WMA interface declares.
 */
public interface Message {
}
