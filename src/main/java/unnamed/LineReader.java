/*
 * Holds an input stream with an 8192-byte read buffer, a 1024-char line buffer, and its read
 * position and byte count.
 */
package unnamed;

import java.io.InputStream;

final class LineReader {
   byte[] byteBuffer;
   char[] lineBuffer = new char[1024];
   int position = 0;
   int byteCount = 0;
   InputStream stream;

   public LineReader(ResourceProperties bundle, InputStream input) {
      this.stream = input;
      this.byteBuffer = new byte[8192];
   }
}
