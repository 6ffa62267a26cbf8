/*
 * Handles pointer and key input for a focusable checked item tied to a GenericEventScreen, moving
 * focus between the screen's submit command, cancel command and cancel button. Every handler
 * reaches these through the owner's static accessors, so the owner must have them in place before
 * input arrives. Drags redraw both commands. A DOWN release on the submit command's last entry
 * hands focus to the cancel command.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import com.valrenix.main.UiStrings;

final class GenericEventHeaderList extends CheckedMessage
{
    private final GenericEventScreen owner;
    GenericEventHeaderList(GenericEventScreen owner)
    {
        super(owner);
        this.owner = owner;
    }

    public final boolean isFocusable()
    {
        return true;
    }
    

    public final void pointerDragged(int x, int y)
    {
    	
        super.pointerDragged(x, y);
        // Both commands are refreshed and repainted only after the default drag handling has run.
        GenericEventScreen.getSubmitCommand(owner).refresh();
        GenericEventScreen.getSubmitCommand(owner).repaint();
        GenericEventScreen.getCancelCommand(owner).refresh();
        GenericEventScreen.getCancelCommand(owner).repaint();
    }

    public final void pointerPressed(int x, int y)
    {
        // Toggles checked. The default press handling runs only on the press that turns it on, so
        // a second press just unchecks.
        boolean wasSelected = checked;
        checked = !wasSelected;
        if(!wasSelected)
            super.pointerPressed(x, y);
    }

    /**
     * LEFT and RIGHT move focus to the cancel button when it exists. The key is then still
     * passed on to the default handling.
     */
    public final void keyPressed(int keyCode)
    {
        // game action codes as reported by the display
        int action = GenericEventScreen.getMidlet(owner).getDisplay().getGameAction(keyCode);
        if((action == Canvas.LEFT || action == Canvas.RIGHT) && GenericEventScreen.getCancelButton(owner) != null )
        {
            GenericEventScreen.getCancelButton(owner).setHighlighted(true);
            GenericEventScreen.getCancelButton(owner).requestFocus();
        }
        super.keyPressed(keyCode);
    }

    public final void keyReleased(int keyCode)
    {
        int action = GenericEventScreen.getMidlet2(owner).getDisplay().getGameAction(keyCode);
        if(action == Canvas.DOWN)
        {
        	int index = GenericEventScreen.getSubmitCommand(owner).getSelectedIndex();
        	// Focus leaves only from the last entry, e.g. index 4 with a size of 5. The cancel
        	// command's index is set only when it has entries.
        	if (index == GenericEventScreen.getSubmitCommand(owner).getSize() - 1)
        	{
        		GenericEventScreen.getCancelCommand(owner).requestFocus();
        		if(GenericEventScreen.getCancelCommand(owner).getSize() > 0)
                    GenericEventScreen.getCancelCommand(owner).setSelectedIndex(0);
        	}
        }
        
        super.keyReleased(keyCode);
    }

    public final String toString()
    {
        return UiStrings.eventLabel;
    }
}
