/*
 * Runnable that clears the owner InputScreen's title bar image, can set the given image again, and
 * then reinitializes the screen.
 */
package unnamed;

final class ContentTask implements Runnable {
   private final boolean clearContent;
   private final Image content;
   private final InputScreen owner;

   ContentTask(InputScreen owner, boolean clearContent, Image content) {
      this.owner = owner;
      this.clearContent = clearContent;
      this.content = content;
   }

   public final void run() {
      InputScreen.getTitleBar(this.owner).setImage(null);
      // The image is set again only when clearContent is true.
      if (this.clearContent) {
         InputScreen.getTitleBar(this.owner).setImage(this.content);
      }

      this.owner.initialize();
   }
}
