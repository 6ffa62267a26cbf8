/*
 * Thread that sleeps once per step of its delay, then calls switchApp on the splash screen's
 * midlet, passing the controller's host.
 */
package unnamed;

final class DelayedSwitchThread extends Thread {
   private final int delay;
   private final SplashController scheduler;

   DelayedSwitchThread(SplashController scheduler, int delay) {
      this.scheduler = scheduler;
      this.delay = delay;
   }

   public final void run() {
      // Waits one second per step of the delay, then switches
      for(int i = 0; i < this.delay; ++i) {
         // Any exception, interruption included, only ends that one sleep early; the loop still
         // runs every remaining step.
         try {
            Thread.sleep(1000L);
         } catch (Exception e) {
         }
      }

      SplashScreen.getMidlet(SplashController.getHost(this.scheduler)).switchApp(SplashController.getHost(this.scheduler));
   }

   public final void interrupt() {
      super.interrupt();
   }
}
