package unnamed;

/**
 * Runnable that drops the phone numbers of the last use of the invite screen, from the list and
 * from the strings, and starts again with one blank row.
 */
final class ExitAction implements Runnable
{
    private final InviteScreen owner;

    ExitAction(InviteScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        Message list = InviteScreen.getInviteList(owner);
        // Always removes row 0 until the list is empty, so no row is skipped as indices shift.
        while (list.getSize() > 0)
        {
            list.getModel().removeItem(0);
        }
        InviteScreen.getData(owner).clearItems();

        // Runs only after both the list and the data are cleared.
        owner.onResume();
    }
}
