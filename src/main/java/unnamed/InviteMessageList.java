package unnamed;

/**
 * The list of phone numbers of the invite screen. A chosen row is reported under the option
 * command, which opens the row in the text editor.
 */
final class InviteMessageList extends Message
{
    InviteMessageList(InviteScreen screen)
    {
    }

    public final String toString()
    {
        return com.valrenix.main.UiStrings.optionLabel;
    }
}
