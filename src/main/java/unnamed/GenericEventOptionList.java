/*
 * Handles input for a focusable checked item that drives the expanded state of the
 * GenericEventOptionRenderer behind the screen's cancel command. It keeps that command's value at
 * "true" or "false" to match the state. Pointer drags pick the state by comparing x with the
 * renderer's header and content heights, and UP/DOWN releases toggle it. UP that collapses on the
 * first entry sends focus back to the submit command's last entry and restores expansion. Several
 * key paths return early, so the default handling never sees those keys.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import com.valrenix.main.UiStrings;

final class GenericEventOptionList extends CheckedMessage
{
    private final GenericEventScreen owner;
    GenericEventOptionList(GenericEventScreen owner)
    {
        super(owner);
        this.owner = owner;
    }

    public final boolean isFocusable()
    {
        return true;
    }

    
    public final void pointerDragged(int i, int j)
    {
        // The renderer is cast without a check, so the cancel command must use a
        // GenericEventOptionRenderer or this throws ClassCastException.
        GenericEventOptionRenderer expandableItem = (GenericEventOptionRenderer)GenericEventScreen.getCancelCommand(owner).getRenderer();

        // For example, with header height 20 and content height 50, x = 80 collapses and x = 30
        // expands. x at or below 20, or exactly 70, returns before the default drag handling and
        // the repaint.
        if(i > GenericEventOptionRenderer.getHeaderItem(expandableItem).getHeight() + GenericEventOptionRenderer.getContentPanel(expandableItem).getHeight())
        {        	 
        	GenericEventScreen.getCancelCommand(owner).setValue("false");        	
        	GenericEventOptionRenderer.setExpanded(expandableItem, false);
        }
        else if(i > GenericEventOptionRenderer.getHeaderItem(expandableItem).getHeight() && i < GenericEventOptionRenderer.getHeaderItem(expandableItem).getHeight() + GenericEventOptionRenderer.getContentPanel(expandableItem).getHeight())
        {
        	GenericEventScreen.getCancelCommand(owner).setValue("true");
            GenericEventOptionRenderer.setExpanded(expandableItem, true);
        }
        else
        {
        	return ;
        }
        
        super.pointerDragged(i, j);
        GenericEventScreen.getSubmitCommand(owner).refresh();
        GenericEventScreen.getSubmitCommand(owner).repaint();
        GenericEventScreen.getCancelCommand(owner).refresh();
        GenericEventScreen.getCancelCommand(owner).repaint();
        
    }

    public final void pointerPressed(int i, int j)
    {
        // Toggles checked. onSuspend runs only when checked turns on, but unlike the header list,
        // the default press handling runs on every press.
        boolean wasSelected = checked;
        checked = !wasSelected;
        if(!wasSelected)
        {
            owner.onSuspend();
        }
        super.pointerPressed(i, j);
    }

    public final void keyPressed(int keyCode)
    {
        int action = GenericEventScreen.getMidlet3(owner).getDisplay().getGameAction(keyCode);
        // DOWN suspends the owner before the default hover handling.
        if(action == Canvas.DOWN)
        {
            owner.onSuspend();
        }        
        super.keyPressed(keyCode);
    }

    public final void keyReleased(int keyCode)
    {
    	int action;
        action = GenericEventScreen.getMidlet4(owner).getDisplay().getGameAction(keyCode);
        // DOWN and UP toggle the current item's expansion.
        if(action == Canvas.DOWN || action == Canvas.UP)
        {
        	GenericEventOptionRenderer expandableItem = (GenericEventOptionRenderer)GenericEventScreen.getCancelCommand(owner).getRenderer();
        	//Toggle the expanded state
        	GenericEventOptionRenderer.setExpanded(expandableItem, !GenericEventOptionRenderer.isExpanded(expandableItem));
        	//Mirror the expanded state in the item's text
        	if (GenericEventOptionRenderer.isExpanded(expandableItem)) GenericEventScreen.getCancelCommand(owner).setValue("true");
        	else GenericEventScreen.getCancelCommand(owner).setValue("false");
            // The refresh and repaint come before any early return below, so the toggled state is
            // drawn even when the key is consumed.
            GenericEventScreen.getCancelCommand(owner).refresh();
            GenericEventScreen.getCancelCommand(owner).repaint();
            
            //When collapsed on the first item, move focus to the last item of the submit list
            if (!GenericEventOptionRenderer.isExpanded(expandableItem) && action == Canvas.UP)
            {
                // Collapsing with UP on the first item moves focus to the last submit item
                // and re-expands the item, so it stays expanded once focus leaves. The key is then
                // consumed.
                if(GenericEventScreen.getCancelCommand(owner).getSelectedIndex() == 0)
                {
                    GenericEventScreen.getSubmitCommand(owner).requestFocus();
                    // The last entry is selected only when the submit command has entries, e.g.
                    // index 2 for a size of 3.
                    if(GenericEventScreen.getSubmitCommand(owner).getSize() > 0)
                    	GenericEventScreen.getSubmitCommand(owner).setSelectedIndex(GenericEventScreen.getSubmitCommand(owner).getSize() - 1);
                    GenericEventScreen.getCancelCommand(owner).setValue("true");
                	GenericEventOptionRenderer.setExpanded(expandableItem, true);
                	return;
                }
            }
            
            //The key is consumed here without passing it on
            if(GenericEventOptionRenderer.isExpanded(expandableItem) && action == Canvas.UP)
            	return;
            // After the toggle, UP passes on only when it collapses away from the first entry, and
            // DOWN only when it expands. For example, DOWN from collapsed expands and reaches
            // super, while DOWN from expanded collapses and is consumed.
            if (!GenericEventOptionRenderer.isExpanded(expandableItem) && action == Canvas.DOWN)
            	return;
        } else
        if(action == Canvas.LEFT || action == Canvas.RIGHT)
            if(GenericEventScreen.getCancelButton(owner) != null)
            {
                GenericEventScreen.getCancelButton(owner).setHighlighted(true);
                GenericEventScreen.getCancelButton(owner).requestFocus();
            }
        
        // Reached by LEFT and RIGHT after the cancel-button hand-off, by every other key, and by
        // the UP/DOWN cases not consumed above.
        super.keyReleased(keyCode);
    }

    public final String toString()
    {
        return UiStrings.optionLabel;
    }
}
