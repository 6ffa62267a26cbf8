package unnamed;

/**
 * Runnable that starts sending the text of the invite screen to the phone numbers entered.
 */
final class SendAction implements Runnable
{
    private final InviteScreen owner;

    SendAction(InviteScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // Sending is left entirely to the invite screen's controller.
        InviteScreen.getController(owner).startSend();
    }
}
