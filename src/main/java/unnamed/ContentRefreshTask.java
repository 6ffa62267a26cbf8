/*
 * Runnable that clears the owner MeetNowScreen's title label image, can put the given image back,
 * and then reinitializes the screen.
 */
package unnamed;

final class ContentRefreshTask implements Runnable {
   private final boolean clearContent;
   private final Image content;
   private final MeetNowScreen owner;

   ContentRefreshTask(MeetNowScreen owner, boolean clearContent, Image content) {
      this.owner = owner;
      this.clearContent = clearContent;
      this.content = content;
   }

   public final void run() {
      MeetNowScreen.getTitleLabel(this.owner).setImage(null);
      // Only a true clearContent installs the image; false leaves it null.
      if (this.clearContent) {
         MeetNowScreen.getTitleLabel(this.owner).setImage(this.content);
      }

      this.owner.initialize();
   }
}
