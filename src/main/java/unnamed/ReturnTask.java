/*
 * Runnable that reloads an event screen, then puts the downloading message in its event list.
 */
package unnamed;

final class ReturnTask implements Runnable {
   private final EventScreen screen;

   ReturnTask(EventScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.reload();
      EventScreen.getList(this.screen).setMessage(EventList.downloadingMessage);
   }
}
