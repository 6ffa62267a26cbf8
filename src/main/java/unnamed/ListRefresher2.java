package unnamed;

final class ListRefresher2 implements Runnable {
   private final EventScreen2 screen;

   ListRefresher2(EventScreen2 screen) {
      this.screen = screen;
   }

   /**
    * Rebuilds the attendee rows from the model, then tries to keep the same row selected.
    */
   public final void run() {
      int selected = EventScreen2.getMessageArea(this.screen).getSelectedIndex();
      ListModel items = EventScreen2.getMessageArea(this.screen).getModel();

      // Clears the rows one at a time from the front until the list is empty.
      while(items.getSize() > 0) {
         items.removeItem(0);
      }

      Object[] attendees = ((AttendeeList)EventScreen2.getScreenModel(this.screen)).toArray();

      for(int i = 0; i < attendees.length; ++i) {
         AttendeeRow row = new AttendeeRow((AttendeeItem)attendees[i]);
         EventScreen2.getMessageArea(this.screen).addItem(row);
      }

      // Restore the previous selection if it is still in range
      if(selected >= 0 && selected < EventScreen2.getMessageArea(this.screen).getSize()) {
         EventScreen2.getMessageArea(this.screen).setSelectedIndex(selected);
      }

      // The empty message is set only after the list is rebuilt with no attendees.
      if(attendees.length <= 0) {
         EventScreen2.getMessageArea(this.screen).setMessage(AttendeeList.emptyMessage);
      }

      String note = ((AttendeeList)EventScreen2.getScreenModel(this.screen)).getNote();
      EventScreen2.getTitleLabel(this.screen).setText(note);
      EventScreen2.getTitleLabel(this.screen).refresh();
      EventScreen2.getTitleLabel(this.screen).show();
      EventScreen2.getMessageArea(this.screen).refresh();
      EventScreen2.getMessageArea(this.screen).show();
   }
}
