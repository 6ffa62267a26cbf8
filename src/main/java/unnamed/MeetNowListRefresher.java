/*
 * Rebuilds the owner screen's command list from the create-event form. It empties the list, adds
 * back each form field that is not null, puts the old selection index back when it still fits,
 * then repaints the list and refreshes and validates the screen.
 */
package unnamed;

final class MeetNowListRefresher implements Runnable {
	  private final MeetNowScreen screen;

	  MeetNowListRefresher(MeetNowScreen screen) {
		  this.screen = screen;
	  }
	  
	  public final void run() {
		  // The index is read before clearing so it can be put back afterwards.
		  int selectedIndex = MeetNowScreen.getCommandList(screen).getSelectedIndex();
		  
		  // Item 0 is removed through the model until the list reports size 0.
		  while (MeetNowScreen.getCommandList(screen).getSize() > 0) {
			  MeetNowScreen.getCommandList(screen).getModel().removeItem(0);
		  }
		  
		  // The add order fixes positions: option, event, subtitle, summary; a null field is
		  // skipped and the later ones move up.
		  if (((CreateEventForm) MeetNowScreen.getStateOne(screen)).optionField != null) {
			  MeetNowScreen.getCommandList(screen).addItem(((CreateEventForm) MeetNowScreen.getStateTwo(screen)).optionField);
		  }
		  if (((CreateEventForm) MeetNowScreen.getStateThree(screen)).eventField != null) {
			  MeetNowScreen.getCommandList(screen).addItem(((CreateEventForm) MeetNowScreen.getStateFour(screen)).eventField);
		  }
		  if (((CreateEventForm) MeetNowScreen.getStateFive(screen)).subtitleField != null) {
			  MeetNowScreen.getCommandList(screen).addItem(((CreateEventForm) MeetNowScreen.getStateSix(screen)).subtitleField);
		  }
		  if (((CreateEventForm) MeetNowScreen.getStateSeven(screen)).summaryField != null) {
			  MeetNowScreen.getCommandList(screen).addItem(((CreateEventForm) MeetNowScreen.getStateEight(screen)).summaryField);
		  }
		  
		  // With three fields added, an old index of 3 is out of range and the selection is not
		  // restored; -1 is skipped too.
		  if (selectedIndex >= 0 && selectedIndex < MeetNowScreen.getCommandList(screen).getSize()) {
			  MeetNowScreen.getCommandList(screen).setSelectedIndex(selectedIndex);
		  }
		  
		  MeetNowScreen.getCommandList(screen).invalidate(true);
		  MeetNowScreen.getCommandList(screen).repaint();
		  this.screen.refresh();
		  this.screen.validate();
	  }
}
