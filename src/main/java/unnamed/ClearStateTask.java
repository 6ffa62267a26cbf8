package unnamed;

final class ClearStateTask implements Runnable
{
    private final UpdateScreen owner;

    ClearStateTask(UpdateScreen owner)
    {
        this.owner = owner;
    }

    /**
     * Wraps owner.setTitleVisible(false), which takes the busy image off the title, so it can be
     * queued as a Runnable.
     */
    public final void run()
    {
        owner.setTitleVisible(false);
    }
}
