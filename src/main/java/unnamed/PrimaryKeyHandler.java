package unnamed;

/**
 * Selectable item for the submit list. Its key handling mirrors SecondaryKeyHandler with the game
 * actions swapped.
 */
final class PrimaryKeyHandler extends SelectableItem
{
    private final UpdateScreen owner;

    PrimaryKeyHandler(UpdateScreen owner)
    {
        super(owner);
        this.owner = owner;
    }

    public final boolean isFocusable()
    {
        return true;
    }


    public final void sizeChanged(int width,int height)
    {
        // After the base resize, both command lists are re-initialized and repainted against the
        // new size.
        super.sizeChanged(width,height);
        UpdateScreen.getSubmitCommand(owner).initialize();
        UpdateScreen.getSubmitCommand(owner).repaint();

        UpdateScreen.getCancelCommand(owner).initialize();
        UpdateScreen.getCancelCommand(owner).repaint();
    }

    public final void pointerPressed(int xCoord,int yCoord)
    {
        // Each toggle flips the selection; the base toggle runs only when the item becomes
        // selected.
        this.selected = !this.selected;
        if(this.selected) {
            super.pointerPressed(xCoord,yCoord);
        }
    }


    public final void keyPressed(int keyCode)
    {
        final int primaryKeyCode = UpdateScreen.getMidlet(owner).getDisplay().getGameAction(keyCode);

        // Game actions 2 and 5 press and fire the cancel button when one exists. The key still
        // goes to the base handler afterwards.
        if((primaryKeyCode==2 || primaryKeyCode==5) && UpdateScreen.getCancelButton(owner)!=null)
        {
            UpdateScreen.getCancelButton(owner).setPressed(true);
            UpdateScreen.getCancelButton(owner).pressAndRelease();
        }

        super.keyPressed(keyCode);
    }

    /**
     * User has released a key
     */
    public final void keyReleased(int keyCode)
    {
        final int secondaryKeyCode = UpdateScreen.getMidlet(owner).getDisplay().getGameAction(keyCode);

        // Only action 6 changes anything. When the last submit item is selected, the cancel list
        // is cleared, and its first item is selected if any remain.
        if(secondaryKeyCode==6 || secondaryKeyCode==1)
        {
            //toggle to the secondary item..
            if(secondaryKeyCode==6)
            {
                int selectedItem = UpdateScreen.getSubmitCommand(owner).getSelectedIndex();
                if(selectedItem==UpdateScreen.getSubmitCommand(owner).getSize()-1)
                {
                    UpdateScreen.getCancelCommand(owner).requestFocus();
                    if(UpdateScreen.getCancelCommand(owner).getSize()>0)
                        UpdateScreen.getCancelCommand(owner).setSelectedIndex(0);
                }
            }
        }
        super.keyReleased(keyCode);
    }


    public final String toString()
    {
        return com.valrenix.main.UiStrings.eventLabel;
    }
}
