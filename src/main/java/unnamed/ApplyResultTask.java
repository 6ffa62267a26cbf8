/*
 * Runnable that clears the config screen's title-bar image, sets the held image only when the flag
 * says one exists, then re-runs the screen's initialize.
 */
package unnamed;

final class ApplyResultTask implements Runnable {
   private final boolean hasImage;
   private final Image image;
   private final ConfigScreen screen;

   ApplyResultTask(ConfigScreen screen, boolean hasImage, Image image) {
      this.screen = screen;
      this.hasImage = hasImage;
      this.image = image;
   }

   public final void run() {
      // Clearing first means a false flag leaves the bar with no image rather than the old one.
      ConfigScreen.getTitleBar(this.screen).setImage(null);
      if(this.hasImage) {
         ConfigScreen.getTitleBar(this.screen).setImage(this.image);
      }

      this.screen.initialize();
   }
}
