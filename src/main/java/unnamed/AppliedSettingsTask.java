/*
 * Runnable that sets or removes an attendees screen's title label image and then refreshes the
 * screen.
 */
package unnamed;

final class AppliedSettingsTask implements Runnable {
   private final AttendeesScreen screen;
   private final boolean showImage;
   private final Image image;

   AppliedSettingsTask(AttendeesScreen screen, boolean showImage, Image image) {
      this.screen = screen;
      this.showImage = showImage;
      this.image = image;
   }

   public final void run() {
      // Clearing first means a false showImage leaves the label with no image at all.
      AttendeesScreen.getTitleLabel(this.screen).setImage(null);
      if(this.showImage) {
         AttendeesScreen.getTitleLabel(this.screen).setImage(this.image);
      }

      this.screen.refresh();
   }
}
