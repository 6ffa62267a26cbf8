package unnamed;

final class ClearStateTask implements Runnable
{
    private final UpdateScreen owner;

    ClearStateTask(UpdateScreen owner)
    {
        this.owner = owner;
    }

    /**
     * Wraps owner.setBusy(false) so it can be queued as a Runnable.
     */
    public final void run()
    {
        owner.setBusy(false);
    }
}
