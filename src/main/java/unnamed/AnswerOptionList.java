package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Selectable item for the cancel list. Its key handling mirrors AnswerHeaderList with the game
 * actions swapped.
 */
final class AnswerOptionList extends SelectableItem
{
    private final UpdateScreen owner;

    AnswerOptionList(UpdateScreen owner)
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
        // Key codes become game actions through the owner's display, so the same logic works
        // whichever device keys map to the game actions.
        final int action = UpdateScreen.getMidlet(owner).getDisplay().getGameAction(keyCode);

        // LEFT and RIGHT press and fire the cancel button when one exists. The key still
        // goes to the base handler afterwards.
        if((action==Canvas.LEFT || action==Canvas.RIGHT) && UpdateScreen.getCancelButton(owner)!=null)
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
        final int action = UpdateScreen.getMidlet(owner).getDisplay().getGameAction(keyCode);

        // Only UP changes anything. When the first cancel item is selected, the submit list
        // is cleared, and its last item is selected if any remain.
        if(action==Canvas.UP || action==Canvas.DOWN)
        {
            //toggle to the initial item..
            if(action==Canvas.UP)
            {
                int selectedItem = UpdateScreen.getCancelCommand(owner).getSelectedIndex();
                // Focus leaves the cancel list only from index 0; any other index keeps focus
                // here.
                if(selectedItem==0)
                {
                    UpdateScreen.getSubmitCommand(owner).requestFocus();
                    // Selects the last submit item, the one DOWN from the submit list leaves from.
                    // With 2 items that is index 1.
                    if(UpdateScreen.getSubmitCommand(owner).getSize()>0)
                        UpdateScreen.getSubmitCommand(owner).setSelectedIndex(UpdateScreen.getSubmitCommand(owner).getSize()-1);
                }
            }
        }
        // The base handler gets every key, including one that just moved focus.
        super.keyReleased(keyCode);
    }


    public final String toString()
    {
        // The label shown for this item comes from UiStrings.
        return com.valrenix.main.UiStrings.optionLabel;
    }
}
