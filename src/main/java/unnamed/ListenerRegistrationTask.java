/*
 * Runnable that, when run, makes its InputScreen register its listeners via addListeners.
 */
package unnamed;

final class ListenerRegistrationTask implements Runnable {
   private final InputScreen owner;

   ListenerRegistrationTask(InputScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.addListeners();
   }
}
