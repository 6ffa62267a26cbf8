/*
 * Clears the title image and then sets the given image only when select is true. After that it
 * calls owner.initialize().
 */
package unnamed;

final class DeferredSelectTask implements Runnable
{
    private final boolean select;
    private final Image selection;
    private final UpdateScreen owner;

    DeferredSelectTask(UpdateScreen owner,final boolean select,final Image selection)
    {
        this.owner = owner;
        this.select = select;
        this.selection = selection;
    }

    public final void run()
    {
        UpdateScreen.getTitleLabel(owner).setImage(null);

        if(select)
        {
            UpdateScreen.getTitleLabel(owner).setImage(selection);
        }
        owner.initialize();
    }
}
