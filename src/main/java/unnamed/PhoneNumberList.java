package unnamed;

/**
 * The list of phone numbers of the invite screen. A chosen row is reported under the option
 * command, which opens the row in the text editor.
 */
final class PhoneNumberList extends Message
{
    PhoneNumberList(InviteScreen screen)
    {
    }

    /**
     * Wherever the list is turned into text, it shows the option label.
     */
    public final String toString()
    {
        return com.valrenix.main.UiStrings.optionLabel;
    }
}
