/*
 * Runnable that defers a call to its InputScreen's addListeners until it is run.
 */
package unnamed;

final class ListenerRegistrationTaskTwo implements Runnable {
   private final InputScreen owner;

   ListenerRegistrationTaskTwo(InputScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.addListeners();
   }
}
