package unnamed;

final class ReloadTask implements Runnable {
   private final ConfigScreen screen;

   ReloadTask(ConfigScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.reload();
   }
}
