/*
 * Puts primaryText into the box area and secondaryText into the box panel title. It then positions
 * the box panel from the display's width and height.
 */
package unnamed;

final class DisplayLayoutTask implements Runnable
{
    private final String primaryText;
    private final String secondaryText;
    private final UpdateScreen owner;

    DisplayLayoutTask(UpdateScreen owner,final String primaryText,final String secondaryText)
    {
        this.owner = owner;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public final void run()
    {
        final int width;final int height;

        // The display size is read when the task runs, not when the task is constructed.
        height = UpdateScreen.getMidlet(owner).getDisplay().getHeight();
        width = UpdateScreen.getMidlet(owner).getDisplay().getWidth();

        UpdateScreen.getBoxArea(owner).setText(primaryText);
        UpdateScreen.getBoxPanel(owner).setTitle(secondaryText);
        // X and y are height/4 when height exceeds width, otherwise 10. For example, 320 and
        // 240 give 80.
        UpdateScreen.getBoxPanel(owner).setBounds((height-width)>0?(height/4):10,(height-width)>0?(height/4):10,10,10,true);

    }
}
