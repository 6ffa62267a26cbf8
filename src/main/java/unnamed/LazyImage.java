/*
 * Wraps encoded image bytes and decodes them only when a drawing, sizing or transforming call
 * needs pixels. The decoded Image is held through a WeakReference, so the garbage collector may
 * reclaim it and a later call decodes the bytes again.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class LazyImage extends Image {
   private byte[] data;
   /**
    * A value of -1 means not yet known. The first getWidth or getHeight decodes once and keeps the
    * size even if the image is reclaimed later.
    */
   private int width = -1;
   private int height = -1;
   private boolean loaded = false;
   private boolean animated = false;
   private WeakReference cachedImage;

   private LazyImage(byte[] data) {
      super(null);
      this.data = data;
   }

   public static LazyImage fromBytes(byte[] bytes) {
      if (bytes == null) {
         // Null is rejected here rather than at the first decode.
         throw new NullPointerException();
      } else {
         return new LazyImage(bytes);
      }
   }

   private Image decode() {
      Image cached;
      if (this.cachedImage != null && (cached = (Image)this.cachedImage.get()) != null) {
         return cached;
      } else {
         // Decodes the whole array; if createImage throws, the error surfaces in whichever method
         // first needed pixels.
         Image decoded = Image.createImage(this.data, 0, this.data.length);
         this.cachedImage = new WeakReference(decoded);
         return decoded;
      }
   }

   public final Image rotate(int degrees) {
      return this.decode().rotate(degrees);
   }

   public final GraphicsContext getCanvas() {
      return null;
   }

   public final int getWidth() {
      if (this.width >= 0) {
         return this.width;
      } else {
         this.width = this.decode().getWidth();
         return this.width;
      }
   }

   public final int getHeight() {
      if (this.height >= 0) {
         return this.height;
      } else {
         this.height = this.decode().getHeight();
         return this.height;
      }
   }

   protected final void drawOn(GraphicsContext canvasItem, Object canvas, int x, int y) {
      this.decode().drawOn(canvasItem, canvas, x, y);
   }

   final void getRgb(int[] buffer, int offset, int x, int y, int width, int height) {
      this.decode().getRgb(buffer, offset, x, y, width, height);
   }

   public final Image scale(int width, int height) {
      return this.decode().scale(width, height);
   }

   public final void setSize(int width, int height) {
      this.decode().setSize(width, height);
   }

   public final boolean isOpaque() {
      // Reported as not opaque without decoding.
      return false;
   }

   public final boolean isAnimated() {
      this.animated = this.decode().isAnimated();
      return this.animated;
   }
}
