package unnamed;

/**
 * Rebuilds the command list from the screen's four state items and keeps the old selection where
 * it still fits.
 */
final class RestoreSelectionTask2 implements Runnable {
	  private final CreateScreen2 screen;

	  RestoreSelectionTask2(CreateScreen2 screen) {
		  this.screen = screen;
	  }
	  
	  public final void run() {
		  // The index is read before the list is emptied, because emptying it changes the
		  // selection.
		  int selectedIndex = CreateScreen2.getCommandList(screen).getSelectedIndex();
		  
		  while (CreateScreen2.getCommandList(screen).getSize() > 0) {
			  CreateScreen2.getCommandList(screen).getModel().removeItem(0);
		  }
		  
		  // Each item is added only if its field is non-null, but the check reads one state item
		  // and adds from a different one.
		  if (((CreateEventForm) CreateScreen2.getStateOne(screen)).optionField != null) {
			  CreateScreen2.getCommandList(screen).addItem(((CreateEventForm) CreateScreen2.getStateTwo(screen)).optionField);
		  }
		  if (((CreateEventForm) CreateScreen2.getStateThree(screen)).eventField != null) {
			  CreateScreen2.getCommandList(screen).addItem(((CreateEventForm) CreateScreen2.getStateFour(screen)).eventField);
		  }
		  if (((CreateEventForm) CreateScreen2.getStateFive(screen)).subtitleField != null) {
			  CreateScreen2.getCommandList(screen).addItem(((CreateEventForm) CreateScreen2.getStateSix(screen)).subtitleField);
		  }
		  if (((CreateEventForm) CreateScreen2.getStateSeven(screen)).summaryField != null) {
			  CreateScreen2.getCommandList(screen).addItem(((CreateEventForm) CreateScreen2.getStateEight(screen)).summaryField);
		  }
		  
		  // An index that no longer fits the rebuilt list is dropped and the selection is not
		  // restored.
		  if (selectedIndex >= 0 && selectedIndex < CreateScreen2.getCommandList(screen).getSize()) {
			  CreateScreen2.getCommandList(screen).setSelectedIndex(selectedIndex);
		  }
		  
		  CreateScreen2.getCommandList(screen).invalidate(true);
		  CreateScreen2.getCommandList(screen).repaint();
		  // Layout and repaint come first, so the screen update and finish work from the rebuilt
		  // list.
		  this.screen.refresh();
		  this.screen.validate();
	  }
}
