package unnamed;

/**
 * Runnable that refreshes the owner screen when it runs.
 */
final class OwnerTask implements Runnable
{
    private final CreateScreen4 owner;
    
    OwnerTask(final CreateScreen4 owner) {
        this.owner = owner;
    }
    
    public final void run() {
        this.owner.refresh();
    }
}
