package unnamed;

final class DialogUpdateTask implements Runnable {
   private final String primaryText;
   private final String secondaryText;
   private final CreateScreen2 owner;

   DialogUpdateTask(CreateScreen2 owner, String primaryText, String secondaryText) {
      this.owner = owner;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   public final void run() {
      int height = CreateScreen2.getMidletTwo(this.owner).getDisplay().getHeight();
      int width = CreateScreen2.getMidletThree(this.owner).getDisplay().getWidth();
      CreateScreen2.getBoxArea(this.owner).setText(this.primaryText);
      CreateScreen2.getBoxPanel(this.owner).setTitle(this.secondaryText);
      // In portrait (height > width) the panel is inset by a quarter of the height in its first
      // two bounds, and otherwise by 10. For example, 320×240 gives 80.
      CreateScreen2.getBoxPanel(this.owner).setBounds(height - width > 0 ? height / 4 : 10, height - width > 0 ? height / 4 : 10, 10, 10, true);
   }
}
