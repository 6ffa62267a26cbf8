/*
 * Runnable that puts text and a title into the config screen's message box panel and positions it.
 */
package unnamed;

final class ShowMessageTask implements Runnable {
   private final String text;
   private final String title;
   private final ConfigScreen screen;

   ShowMessageTask(ConfigScreen screen, String text, String title) {
      this.screen = screen;
      this.text = text;
      this.title = title;
   }

   public final void run() {
      int height = ConfigScreen.getMidlet(this.screen).getDisplay().getHeight();
      int softkeyHeight = ConfigScreen.getMidlet(this.screen).getDisplay().getSoftkeyHeight();
      ConfigScreen.getBoxArea(this.screen).setText(this.text);
      ConfigScreen.getBoxPanel(this.screen).setTitle(this.title);
      // The offset is a quarter of the display height when that height exceeds the softkey height,
      // else 10. With height 320 and softkey 40 both offsets are 80.
      ConfigScreen.getBoxPanel(this.screen).setBounds(height - softkeyHeight > 0?height / 4:10, height - softkeyHeight > 0?height / 4:10, 10, 10, true);
   }
}
