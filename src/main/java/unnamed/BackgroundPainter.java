/*
 * Paints a component's background into given bounds. When a delegate renderer was supplied, it
 * only paints the scheduler form, if one is set, and ignores the bounds. Otherwise it reads the
 * component's current style. Without a style image, the mode chooses one of two linear gradients,
 * a radial gradient or a solid alpha-blended fill. With an image, the mode chooses scaling, tiling
 * in one or both directions, or one aligned copy.
 */
package unnamed;

final class BackgroundPainter implements ItemRenderer {
   private Form scheduler;
   private ItemRenderer delegate;
   private final Component component;

   public BackgroundPainter(Component component) {
      this.component = component;
   }

   public BackgroundPainter(Component component, Form scheduler, ItemRenderer delegate) {
      this.component = component;
      this.scheduler = scheduler;
      this.delegate = delegate;
   }

   public final void setScheduler(Form scheduler) {
      this.scheduler = scheduler;
   }

   public final Form getScheduler() {
      return this.scheduler;
   }

   public final void render(GraphicsContext canvas, Rectangle bounds) {
      // The delegate itself is never called here; its presence only switches to painting the
      // scheduler.
      if(this.delegate != null) {
         if(this.scheduler != null) {
            this.scheduler.paint(canvas);
         }

      } else {
         Style style = this.component.getCurrentStyle();
         int x = bounds.getX();
         int y = bounds.getY();
         int width = bounds.getSize().getWidth();
         int height = bounds.getSize().getHeight();
         // Empty or negative bounds paint nothing.
         if(width > 0 && height > 0) {
            Image image = style.getImage();
            if(image == null) {
               // Mode values below 6, and values above 8, both fall through to the solid color
               // fill.
               if(style.getMode() >= 6) {
                  switch(style.getMode()) {
                  case 6:
                     canvas.fillLinearGradient(style.getGradientStartColor(), style.getGradientEndColor(), x, y, width, height, false);
                     break;
                  case 7:
                     canvas.fillLinearGradient(style.getGradientStartColor(), style.getGradientEndColor(), x, y, width, height, true);
                     break;
                  case 8:
                     canvas.fillRadialGradient(style.getGradientStartColor(), style.getGradientEndColor(), x, y, width, height, style.getGradientRelativeSize(), style.getGradientRelativeX(), style.getGradientRelativeY());
                     break;
                  default:
                     canvas.setColor(style.getColor());
                     canvas.drawWithBlend(x, y, width, height, style.getAlpha());
                  }
               } else {
                  canvas.setColor(style.getColor());
                  canvas.drawWithBlend(x, y, width, height, style.getAlpha());
               }

            } else {
               // Tile steps use the unscaled image size, and modes other than 1 to 5 draw nothing.
               int imageWidth = image.getWidth();
               int imageHeight = image.getHeight();
               int i;
               int j;
               switch(style.getMode()) {
               case 1:
                  if(imageWidth != width || imageHeight != height) {
                     // The scaled copy is written back into the style, so later paints at the same
                     // size skip rescaling.
                     style.setImage(image.scale(width, height), true);
                  }

                  canvas.drawWith(style.getImage(), x, y);
                  break;
               case 2:
                  // The loops use <=, so the last tile can run past the edge. With width 100 and
                  // image width 30, tiles start at 0, 30, 60 and 90 and cover up to 120.
                  for(i = 0; i <= width; i += imageWidth) {
                     for(j = 0; j <= height; j += imageHeight) {
                        canvas.drawWith(style.getImage(), x + i, y + j);
                     }
                  }
                  break;
               case 3:
                  for(i = 0; i <= height; i += imageHeight) {
                     canvas.drawWith(style.getImage(), x, y + i);
                  }
                  break;
               case 4:
                  for(i = 0; i <= width; i += imageWidth) {
                     canvas.drawWith(style.getImage(), x + i, y);
                  }
                  break;
               case 5:
                  // Each code fixes one anchor. For example, -91 centers the image: width 100 and
                  // image width 30 give x + 35. Other alignment values draw nothing.
                  switch(style.getAlignment()) {
                  case -95:
                     canvas.drawWith(style.getImage(), x + width - imageWidth, y);
                     break;
                  case -94:
                     canvas.drawWith(style.getImage(), x + width - imageWidth, y + (height - imageHeight));
                     break;
                  case -93:
                     canvas.drawWith(style.getImage(), x, y + (height / 2 - imageHeight / 2));
                     break;
                  case -92:
                     canvas.drawWith(style.getImage(), x + width - imageWidth, y + (height / 2 - imageHeight / 2));
                     break;
                  case -91:
                     canvas.drawWith(style.getImage(), x + (width / 2 - imageWidth / 2), y + (height / 2 - imageHeight / 2));
                  }
               }

            }
         }
      }
   }
}
