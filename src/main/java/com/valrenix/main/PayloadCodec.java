package com.valrenix.main;

import unnamed.ConnectionWrapper;
import unnamed.StreamTarget;

/**
 * Convenient wrapper for String-byte array translation.
 */
public final class PayloadCodec {

  /**
   * Static creator method for singleton instance.
   */
  protected static PayloadCodec getInstance() {
    // The shared instance is created on first use without locking; all the other methods here are
    // static and never touch it.
    if (instance == null) {
      instance = new PayloadCodec();
    }
    return instance;
  }

  /**
   * Parses an encoded string.
   * @param query The encoded string.
   * @return The new object containing the data.
   * @see StreamTarget
   */
  public static ConnectionWrapper parse(final String query) {
    return new StreamTarget(query).getConnection();
  }

  /**
   * Serializes the data as an encoded string.
   * @param data The data to store.
   * @return The new encoded string.
   */
  public static String serialize(final ConnectionWrapper data) {
    // Each call builds a new StreamTarget, so no encoder state is shared between calls.
    return ((StreamTarget) new StreamTarget().write(data)).getText();
  }

  /**
   * Formats the data with the given command.
   * @param command The command.
   * @param data The data to translate.
   * @return The new encoded string.
   */
  public static String format(final String command, final ConnectionWrapper data) {
    return ((StreamTarget) new StreamTarget().write(data)).postText(command);
  }

  /**
   * Encodes the data together with the given bytes.
   * @param command The bytes to combine with the data.
   * @param data The data to translate.
   * @return The encoded bytes.
   */
  public static byte[] encodeBytes(byte[] command, final ConnectionWrapper data) {
    // The bytes are passed to encode after the data is written.
    return ((StreamTarget) new StreamTarget().write(data)).postBytes(command);
  }

  private static PayloadCodec instance;
}
