/*
 * Runnable that rebuilds both lists of the owner screen from its CustomEventData fields and
 * restores their previous selections where they still fit. The header list gets the event name and
 * title fields, and the option list gets each non-null option field in index order.
 */
package unnamed;

final class RestoreSelectionTask implements Runnable {
   
    private final CustomEventScreen owner;
    
    RestoreSelectionTask(final CustomEventScreen screen) {
       this.owner = screen;
    }
    
    public final void run() {
        // Selections are read before the lists are emptied, because removing items would change
        // them.
        int headerSelection = CustomEventScreen.getHeaderList(this.owner).getSelectedIndex();
        int optionSelection = CustomEventScreen.getOptionList(this.owner).getSelectedIndex();

        // Items are removed from index 0 until the model is empty.
        while(CustomEventScreen.getHeaderList(this.owner).getSize() > 0) {
            CustomEventScreen.getHeaderList(this.owner).getModel().removeItem(0);
        }

        while(CustomEventScreen.getOptionList(this.owner).getSize() > 0) {
            CustomEventScreen.getOptionList(this.owner).getModel().removeItem(0);
        }

        // A null field is skipped, so a list can come back shorter than before.
        if(((CustomEventData) CustomEventScreen.getDataForNameCheck(this.owner)).eventNameField != null) {
            CustomEventScreen.getHeaderList(this.owner).addItem(((CustomEventData) CustomEventScreen.getDataForNameEntry(this.owner)).eventNameField);
        }

        if(((CustomEventData) CustomEventScreen.getDataForTitleCheck(this.owner)).titleField != null) {
            CustomEventScreen.getHeaderList(this.owner).addItem(((CustomEventData) CustomEventScreen.getDataForTitleEntry(this.owner)).titleField);
        }

        // optionCount must not exceed the length of optionFields, which is 10, or indexing fails.
        for(int i = 0; i < CustomEventData.optionCount; ++i) {
            if(((CustomEventData) CustomEventScreen.getDataForOptionCheck(this.owner)).optionFields[i] != null) {
                CustomEventScreen.getOptionList(this.owner).addItem(((CustomEventData) CustomEventScreen.getDataForOptionEntry(this.owner)).optionFields[i]);
            }
        }

        // A selection is restored only if it is still in range; for example, header index 1 with
        // only the name field present gives size 1, so it is dropped.
        if(headerSelection >= 0 && headerSelection < CustomEventScreen.getHeaderList(this.owner).getSize()) {
            CustomEventScreen.getHeaderList(this.owner).setSelectedIndex(headerSelection);
        }

        if(optionSelection >= 0 && optionSelection < CustomEventScreen.getOptionList(this.owner).getSize()) {
            CustomEventScreen.getOptionList(this.owner).setSelectedIndex(optionSelection);
        }

        CustomEventScreen.getHeaderList(this.owner).repaint();
        CustomEventScreen.getHeaderList(this.owner).refresh();
        CustomEventScreen.getOptionList(this.owner).repaint();
        CustomEventScreen.getOptionList(this.owner).refresh();
        this.owner.refresh();
        this.owner.validate();
    }
}
