package unnamed;

final class ReloadTask implements Runnable
{
    private final UpdateScreen owner;

    ReloadTask(UpdateScreen owner)
    {
        this.owner = owner;
    }

    /**
     * Wraps owner.reload() so it can be queued as a Runnable.
     */
    public final void run()
    {
        owner.reload();
    }
}
