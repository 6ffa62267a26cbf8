/*
 * Runnable that, when run, calls refresh on the screen it was built with.
 */
package unnamed;

final class OwnerTask implements Runnable
{
    private final CustomEventScreen owner;
    
    OwnerTask(final CustomEventScreen owner) {
        this.owner = owner;
    }
    
    public final void run() {
        this.owner.refresh();
    }
}
