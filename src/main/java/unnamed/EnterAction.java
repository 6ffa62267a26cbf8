package unnamed;

/**
 * Runnable that shows the texts of the invite screen for its mode: the header, the codes (none
 * when the application is recommended) and the footer, then gives the focus to the phone numbers
 * or to the texts.
 */
final class EnterAction implements Runnable
{
    private final InviteScreen owner;

    EnterAction(InviteScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        InviteData data = InviteScreen.getData(owner);

        InviteScreen.getNameArea(owner).setText(data.getHeaderValue());
        // In register mode the codes area is emptied. Otherwise it shows the key and password on
        // two labelled lines.
        InviteScreen.getTextArea(owner).setText(data.getMode() == InviteData.MODE_REGISTER ? ""
                : InviteData.keyLabel + data.getKey() + "\n" + InviteData.passwordLabel + data.getPassword());
        InviteScreen.getMessageArea(owner).setText(data.getFooterValue());

        // Register focus goes to the invite list, and any other focus value goes to the content
        // panel.
        if (data.getFocus() == InviteData.REGISTER_FOCUS)
        {
            InviteScreen.getInviteList(owner).requestFocus();
        }
        else
        {
            InviteScreen.getContentPanel(owner).requestFocus();
        }
        owner.refresh();
    }
}
