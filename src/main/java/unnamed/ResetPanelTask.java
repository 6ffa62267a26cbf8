/*
 * Runnable that resets the owner's image label: it clears the image, shows target only when
 * showTarget is true, then repaints the screen.
 */
package unnamed;

final class ResetPanelTask implements Runnable {
   
   
   private final CustomEventScreen owner;
   
   
   private final boolean showTarget;
   
   
   private final Image target;

   
   ResetPanelTask(final CustomEventScreen owner, final boolean showTarget, final Image target) {
      
      this.owner = owner;
      this.showTarget = showTarget;
      this.target = target;
   }

   
   public final void run()
   {
      // Clearing first means a false showTarget leaves the label empty.
      CustomEventScreen.getImageLabel(this.owner).setImage(null);
      if(this.showTarget) {
         CustomEventScreen.getImageLabel(this.owner).setImage(this.target);
      }

      this.owner.repaint();
   }
}
