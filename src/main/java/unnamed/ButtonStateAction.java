package unnamed;

/**
 * Runnable that shows the given image on the title while loading is true, and no image otherwise.
 */
final class ButtonStateAction implements Runnable
{
    private final InviteScreen owner;
    private final boolean loading;
    private final Image image;

    ButtonStateAction(InviteScreen owner, final boolean loading, final Image image)
    {
        this.owner = owner;
        this.loading = loading;
        this.image = image;
    }

    public final void run()
    {
        // Clearing first means a false flag always leaves the title with no image before the
        // refresh.
        InviteScreen.getTitleLabel(owner).setImage(null);
        if (loading)
        {
            InviteScreen.getTitleLabel(owner).setImage(image);
        }
        owner.refresh();
    }
}
