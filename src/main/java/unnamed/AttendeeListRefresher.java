/*
 * Runnable that rebuilds an attendees screen's message area from its AttendeeList model, then sets
 * the title label to the model's note and refreshes and shows both the label and the area.
 */
package unnamed;

final class AttendeeListRefresher implements Runnable {
   private final AttendeesScreen screen;

   AttendeeListRefresher(AttendeesScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Saved before the items are removed so it can be restored below; for example index 3 is
      // restored only if at least four rows are added back.
      int selected = AttendeesScreen.getMessageArea(this.screen).getSelectedIndex();
      ListModel items = AttendeesScreen.getMessageArea(this.screen).getModel();

      while(items.getSize() > 0) {
         items.removeItem(0);
      }

      Object[] attendees = ((AttendeeList)AttendeesScreen.getScreenModel(this.screen)).toArray();

      for(int i = 0; i < attendees.length; ++i) {
         AttendeeRow row = new AttendeeRow((AttendeeItem)attendees[i]);
         AttendeesScreen.getMessageArea(this.screen).addItem(row);
      }

      // Restore the previous selection if it is still in range
      if(selected >= 0 && selected < AttendeesScreen.getMessageArea(this.screen).getSize()) {
         AttendeesScreen.getMessageArea(this.screen).setSelectedIndex(selected);
      }

      // An empty model leaves the area with no rows, so the fixed empty message is shown in their
      // place.
      if(attendees.length <= 0) {
         AttendeesScreen.getMessageArea(this.screen).setMessage(AttendeeList.emptyMessage);
      }

      String note = ((AttendeeList)AttendeesScreen.getScreenModel(this.screen)).getNote();
      AttendeesScreen.getTitleLabel(this.screen).setText(note);
      AttendeesScreen.getTitleLabel(this.screen).refresh();
      AttendeesScreen.getTitleLabel(this.screen).show();
      AttendeesScreen.getMessageArea(this.screen).refresh();
      AttendeesScreen.getMessageArea(this.screen).show();
   }
}
