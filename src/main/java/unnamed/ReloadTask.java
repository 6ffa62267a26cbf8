package unnamed;

final class ReloadTask implements Runnable
{
    private final UpdateScreen owner;
    private final ConfigScreen screen;

    ReloadTask(UpdateScreen owner)
    {
        this.owner = owner;
        this.screen = null;
    }

    ReloadTask(ConfigScreen screen) {
      this.owner = null;
      this.screen = screen;
    }

    /**
     * Wraps the owner's reload() so it can be queued as a Runnable.
     */
    public final void run()
    {
        if (owner != null) {
            owner.reload();
        } else {
            this.screen.reload();
        }
    }
}
