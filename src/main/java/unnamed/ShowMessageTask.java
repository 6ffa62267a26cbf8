package unnamed;

final class ShowMessageTask implements Runnable {
   private final String title;
   private final String message;
   private final ConfigScreen screen;

   ShowMessageTask(ConfigScreen screen, String title, String message) {
      this.screen = screen;
      this.title = title;
      this.message = message;
   }

   public final void run() {
      int height = ConfigScreen.getMidlet(this.screen).getDisplay().getHeight();
      int softkeyHeight = ConfigScreen.getMidlet(this.screen).getDisplay().getSoftkeyHeight();
      ConfigScreen.getBoxArea(this.screen).setText(this.title);
      ConfigScreen.getBoxPanel(this.screen).setTitle(this.message);
      ConfigScreen.getBoxPanel(this.screen).setBounds(height - softkeyHeight > 0?height / 4:10, height - softkeyHeight > 0?height / 4:10, 10, 10, true);
   }
}
