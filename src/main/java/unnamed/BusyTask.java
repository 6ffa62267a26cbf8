/*
 * Runnable that hides its InputScreen's title through setTitleVisible(false).
 */
package unnamed;

final class BusyTask implements Runnable {
   private final InputScreen owner;

   BusyTask(InputScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.setTitleVisible(false);
   }
}
