package unnamed;

import java.io.InputStream;

final class StreamReader {
   byte[] buffer;
   char[] chars = new char[1024];
   int position = 0;
   int length = 0;
   InputStream stream;

   public StreamReader(ResourceProperties bundle, InputStream input) {
      this.stream = input;
      this.buffer = new byte[8192];
   }
}
