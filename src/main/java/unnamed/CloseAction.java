package unnamed;

/**
 * Runnable that takes the busy image off the title once the sending has been stopped.
 */
final class CloseAction implements Runnable
{
    private final InviteScreen owner;

    CloseAction(InviteScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        InviteScreen.getTitleLabel(owner).setImage(null);
        // Refresh drops the computed size and repaints, now without the image.
        owner.refresh();
    }
}
