/*
 * Runnable that, when run, clears its screen's busy state by calling setBusy(false).
 */
package unnamed;

final class HideTask implements Runnable
{
    private final CustomEventScreen owner;
    
    HideTask(final CustomEventScreen owner) {
        this.owner = owner;
    }
    
    public final void run() {
        this.owner.setBusy(false);
    }
}
