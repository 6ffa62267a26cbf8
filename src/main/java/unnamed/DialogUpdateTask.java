/*
 * Runnable that puts the primary text into the MeetNowScreen's box area, makes the secondary text
 * the box panel's title, and places the panel by screen shape.
 */
package unnamed;

final class DialogUpdateTask implements Runnable {
   private final String primaryText;
   private final String secondaryText;
   private final MeetNowScreen owner;

   DialogUpdateTask(MeetNowScreen owner, String primaryText, String secondaryText) {
      this.owner = owner;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   public final void run() {
      int height = MeetNowScreen.getMidletTwo(this.owner).getDisplay().getHeight();
      int width = MeetNowScreen.getMidletThree(this.owner).getDisplay().getWidth();
      MeetNowScreen.getBoxArea(this.owner).setText(this.primaryText);
      MeetNowScreen.getBoxPanel(this.owner).setTitle(this.secondaryText);
      // A portrait screen insets by a quarter of its height and any other by 10: 400 high and 240
      // wide gives 100.
      MeetNowScreen.getBoxPanel(this.owner).setBounds(height - width > 0 ? height / 4 : 10, height - width > 0 ? height / 4 : 10, 10, 10, true);
   }
}
