/*
 * Empties both lists and refills them from the owner's current answers. The submit list gets the
 * primary view and then the secondary view, and the cancel list gets each non-null entry of views
 * in index order, up to maxOptions. Each list is then reinitialized and repainted, and finally the
 * owner is refreshed and validated.
 */
package unnamed;

final class AnswerListsRefresher implements Runnable
{
    private final UpdateScreen owner;

    AnswerListsRefresher(UpdateScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // Keeps removing index 0 until getSize() reports zero, so the loop relies on each
        // removeItem actually shrinking the list.
        while(UpdateScreen.getSubmitCommand(owner).getSize()>0)
        {
            UpdateScreen.getSubmitCommand(owner).getModel().removeItem(0);
        }

        while(UpdateScreen.getCancelCommand(owner).getSize()>0)
        {
            UpdateScreen.getCancelCommand(owner).getModel().removeItem(0);
        }

        // A null primary or secondary view is skipped, so the submit list can end up with zero,
        // one or two items.
        if(((AnswerEvent)UpdateScreen.getAnswers(owner)).primaryView!=null)
        {
            UpdateScreen.getSubmitCommand(owner).addItem(((AnswerEvent)UpdateScreen.getAnswers(owner)).primaryView);
        }

        if(((AnswerEvent)UpdateScreen.getAnswers(owner)).secondaryView!=null)
        {
            UpdateScreen.getSubmitCommand(owner).addItem(((AnswerEvent)UpdateScreen.getAnswers(owner)).secondaryView);
        }

        for(int i=0;i<AnswerEvent.maxOptions;i++)
        {
            if(((AnswerEvent)UpdateScreen.getAnswers(owner)).views[i]!=null)
            {
                UpdateScreen.getCancelCommand(owner).addItem(((AnswerEvent)UpdateScreen.getAnswers(owner)).views[i]);
            }
        }

        // Both lists are reinitialized only after all items have been added, so each works from
        // its final contents.
        UpdateScreen.getSubmitCommand(owner).initialize();
        UpdateScreen.getSubmitCommand(owner).repaint();

        UpdateScreen.getCancelCommand(owner).initialize();
        UpdateScreen.getCancelCommand(owner).repaint();

        owner.refresh();
        owner.validate();
    }

}
