package unnamed;

final class InputUpdateTask implements Runnable {
   private final String primaryText;
   private final String secondaryText;
   private final InputScreen owner;

   InputUpdateTask(InputScreen owner, String primaryText, String secondaryText) {
      this.owner = owner;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   public final void run() {
      int height = InputScreen.getMidlet(this.owner).getDisplay().getHeight();
      int width = InputScreen.getMidlet(this.owner).getDisplay().getWidth();
      InputScreen.getBoxArea(this.owner).setText(this.primaryText);
      InputScreen.getBoxPanel(this.owner).setTitle(this.secondaryText);
      // In portrait (height > width) the box panel is inset by a quarter of the height in its first two
      // bounds, and otherwise by 10. For example, 320×240 gives 80.
      InputScreen.getBoxPanel(this.owner).setBounds(height - width > 0 ? height / 4 : 10, height - width > 0 ? height / 4 : 10, 10, 10, true);
   }
}
