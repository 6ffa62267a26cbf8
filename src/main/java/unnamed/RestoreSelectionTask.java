package unnamed;

/**
 * Rebuilds both lists from the screen's CustomEventData and keeps the previous selections where
 * they still exist.
 */
final class RestoreSelectionTask implements Runnable {
   
    private final CreateScreen4 owner;
    
    RestoreSelectionTask(final CreateScreen4 screen) {
       this.owner = screen;
    }
    
    public final void run() {
        // Selections are read before the lists are emptied, since clearing resets them.
        int headerSelection = CreateScreen4.getHeaderList(this.owner).getSelectedIndex();
        int optionSelection = CreateScreen4.getOptionList(this.owner).getSelectedIndex();

        while(CreateScreen4.getHeaderList(this.owner).getSize() > 0) {
            CreateScreen4.getHeaderList(this.owner).getModel().removeItem(0);
        }

        // Items are removed one at a time from index 0 until the model is empty.
        while(CreateScreen4.getOptionList(this.owner).getSize() > 0) {
            CreateScreen4.getOptionList(this.owner).getModel().removeItem(0);
        }

        if(((CustomEventData) CreateScreen4.getDataForNameCheck(this.owner)).eventNameField != null) {
            CreateScreen4.getHeaderList(this.owner).addItem(((CustomEventData) CreateScreen4.getDataForNameEntry(this.owner)).eventNameField);
        }

        if(((CustomEventData) CreateScreen4.getDataForTitleCheck(this.owner)).titleField != null) {
            CreateScreen4.getHeaderList(this.owner).addItem(((CustomEventData) CreateScreen4.getDataForTitleEntry(this.owner)).titleField);
        }

        // Only non-null option entries are added, so list positions can differ from option indices
        // once gaps exist.
        for(int i = 0; i < CustomEventData.optionCount; ++i) {
            if(((CustomEventData) CreateScreen4.getDataForOptionCheck(this.owner)).optionFields[i] != null) {
                CreateScreen4.getOptionList(this.owner).addItem(((CustomEventData) CreateScreen4.getDataForOptionEntry(this.owner)).optionFields[i]);
            }
        }

        // A saved selection is restored only if it is still inside the shorter rebuilt list; -1 or
        // out-of-range values are skipped.
        if(headerSelection >= 0 && headerSelection < CreateScreen4.getHeaderList(this.owner).getSize()) {
            CreateScreen4.getHeaderList(this.owner).setSelectedIndex(headerSelection);
        }

        if(optionSelection >= 0 && optionSelection < CreateScreen4.getOptionList(this.owner).getSize()) {
            CreateScreen4.getOptionList(this.owner).setSelectedIndex(optionSelection);
        }

        CreateScreen4.getHeaderList(this.owner).repaint();
        CreateScreen4.getHeaderList(this.owner).refresh();
        CreateScreen4.getOptionList(this.owner).repaint();
        CreateScreen4.getOptionList(this.owner).refresh();
        // Layout and commands are updated last so they see the rebuilt lists.
        this.owner.refresh();
        this.owner.validate();
    }
}
