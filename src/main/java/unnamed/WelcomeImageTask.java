/*
 * Runnable that clears the owner WelcomeScreen's title label image, can set the given image again,
 * and then reinitializes the screen.
 */
package unnamed;

final class WelcomeImageTask implements Runnable {
   private final boolean clearContent;
   private final Image content;
   private final WelcomeScreen owner;

   WelcomeImageTask(WelcomeScreen owner, boolean clearContent, Image content) {
      this.owner = owner;
      this.clearContent = clearContent;
      this.content = content;
   }

   public final void run() {
      WelcomeScreen.getTitleLabel(this.owner).setImage(null);
      // A false clearContent leaves the label with no image.
      if (this.clearContent) {
         WelcomeScreen.getTitleLabel(this.owner).setImage(this.content);
      }

      this.owner.initialize();
   }
}
