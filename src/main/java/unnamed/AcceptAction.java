package unnamed;

/**
 * Runnable that shows a phone number written back into the list of the invite screen.
 */
final class AcceptAction implements Runnable
{
    private final InviteScreen owner;

    AcceptAction(InviteScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // Only repaints the list; it changes no list data.
        InviteScreen.getInviteList(owner).repaint();
    }
}
