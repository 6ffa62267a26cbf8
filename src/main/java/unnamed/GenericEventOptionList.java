package unnamed;

import javax.microedition.lcdui.Canvas;

import com.valrenix.main.UiStrings;

final class GenericEventOptionList extends CheckedMessage
{
    private final CreateScreen3 owner;
    GenericEventOptionList(CreateScreen3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    public final boolean isFocusable()
    {
        return true;
    }

    
    /**
     * The drag offset decides the state. Past header plus content height collapses the item, and
     * strictly between header height and that total expands it. Anything else, including exactly
     * on either boundary, returns without the default handling or any repaint.
     */
    public final void pointerDragged(int i, int j)
    {
        CreateScreen6 expandableItem = (CreateScreen6)CreateScreen3.getCancelCommand(owner).getRenderer();

        if(i > CreateScreen6.getHeaderItem(expandableItem).getHeight() + CreateScreen6.getContentPanel(expandableItem).getHeight())
        {        	 
        	// The text mirrors the expanded flag as "true" or "false".
        	CreateScreen3.getCancelCommand(owner).setValue("false");        	
        	CreateScreen6.setExpanded(expandableItem, false);
        }
        else if(i > CreateScreen6.getHeaderItem(expandableItem).getHeight() && i < CreateScreen6.getHeaderItem(expandableItem).getHeight() + CreateScreen6.getContentPanel(expandableItem).getHeight())
        {
        	CreateScreen3.getCancelCommand(owner).setValue("true");
            CreateScreen6.setExpanded(expandableItem, true);
        }
        else
        {
        	return ;
        }
        
        super.pointerDragged(i, j);
        CreateScreen3.getSubmitCommand(owner).refresh();
        CreateScreen3.getSubmitCommand(owner).repaint();
        CreateScreen3.getCancelCommand(owner).refresh();
        CreateScreen3.getCancelCommand(owner).repaint();
        
    }

    public final void pointerPressed(int i, int j)
    {
        // The owner is suspended only when a press turns the item selected, and that happens
        // before the default press handling runs.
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
        int action = CreateScreen3.getMidlet3(owner).getDisplay().getGameAction(keyCode);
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
        action = CreateScreen3.getMidlet4(owner).getDisplay().getGameAction(keyCode);
        // DOWN and UP toggle the current item's expansion.
        if(action == Canvas.DOWN || action == Canvas.UP)
        {
        	CreateScreen6 expandableItem = (CreateScreen6)CreateScreen3.getCancelCommand(owner).getRenderer();
        	//Toggle the expanded state
        	CreateScreen6.setExpanded(expandableItem, !CreateScreen6.isExpanded(expandableItem));
        	//Mirror the expanded state in the item's text
        	if (CreateScreen6.isExpanded(expandableItem)) CreateScreen3.getCancelCommand(owner).setValue("true");
        	else CreateScreen3.getCancelCommand(owner).setValue("false");
            CreateScreen3.getCancelCommand(owner).refresh();
            CreateScreen3.getCancelCommand(owner).repaint();
            
            //When collapsed on the first item, move focus to the last item of the submit list
            if (!CreateScreen6.isExpanded(expandableItem) && action == Canvas.UP)
            {
                // Collapsing with UP on the first item moves focus to the last submit item
                // and re-expands the item, so it stays expanded once focus leaves. The key is then
                // consumed.
                if(CreateScreen3.getCancelCommand(owner).getSelectedIndex() == 0)
                {
                    CreateScreen3.getSubmitCommand(owner).requestFocus();
                    if(CreateScreen3.getSubmitCommand(owner).getSize() > 0)
                    	CreateScreen3.getSubmitCommand(owner).setSelectedIndex(CreateScreen3.getSubmitCommand(owner).getSize() - 1);
                    CreateScreen3.getCancelCommand(owner).setValue("true");
                	CreateScreen6.setExpanded(expandableItem, true);
                	return;
                }
            }
            
            //The key is consumed here without passing it on
            if(CreateScreen6.isExpanded(expandableItem) && action == Canvas.UP)
            	return;
            if (!CreateScreen6.isExpanded(expandableItem) && action == Canvas.DOWN)
            	return;
        } else
        if(action == Canvas.LEFT || action == Canvas.RIGHT)
            if(CreateScreen3.getCancelButton(owner) != null)
            {
                CreateScreen3.getCancelButton(owner).setHighlighted(true);
                CreateScreen3.getCancelButton(owner).requestFocus();
            }
        
        super.keyReleased(keyCode);
    }

    public final String toString()
    {
        return UiStrings.optionLabel;
    }
}
