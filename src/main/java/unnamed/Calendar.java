/*
 * Builds a date picker: a Spinner in the center holds the value, a label above shows that value's
 * weekday, and Today and Reset buttons share a row below. After construction, addListeners
 * subscribes the panel to all three controls and linkComponents wires focus between them. Button
 * presses reach captureSelection, which calls setDate to update the field and the title together.
 * Field changes reach onSelectionChanged, which rewrites only the title.
 */
package unnamed;

import java.util.Date;

/**
 * A panel with a weekday title above a Spinner, plus Today and Reset buttons below it.
 */
public final class Calendar extends Panel implements ActionListener, SelectionListener, FocusListener {
   /**
    * Holds and shows the chosen value; getCalendarView and updateLayout cast its renderer to
    * Label, so that renderer must be a Label.
    */
   private Spinner calendar;
   private Button todayButton;
   private Button resetButton;
   private Label titleLabel;
   private Panel buttonPanel;
   /**
    * The constructor's initial value in milliseconds, as new Date(long) takes it; Reset rebuilds
    * its date from this.
    */
   private long selectedTime = 0L;
   private static String[] ampm = new String[]{"AM", "PM"};
   private static String[] dayNames = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
   private static String[] monthNames = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

   /**
    * The title shows the placeholder "Title" until the first setDate or selection change rewrites
    * it.
    */
   private Calendar(long initValue, long minValue, long maxValue, char separator, int numFields) {
      this.selectedTime = initValue;
      this.calendar = Spinner.create(initValue, minValue, maxValue, '/', 1);
      this.todayButton = new Button("Today");
      this.resetButton = new Button("Reset");
      this.titleLabel = new Label("Title");
      // Today and Reset share one row of two cells.
      this.buttonPanel = new Panel(new GridLayout(1, 2));
      this.buttonPanel.add(this.todayButton);
      this.buttonPanel.add(this.resetButton);
      this.setLayout(new BorderLayout());
      this.addWithConstraint("North", this.titleLabel);
      this.addWithConstraint("Center", this.calendar);
      this.addWithConstraint("South", this.buttonPanel);
   }

   public Calendar(long initValue, long minValue, long maxValue) {
      this(initValue, minValue, maxValue, '/', 1);
   }

   /**
    * The same alignment and padding value, 4, goes to all four controls, including the spinner's
    * Label renderer.
    */
   public final void updateLayout() {
      if (this.todayButton != null) {
         this.todayButton.setAlignment(4);
         this.todayButton.setPadding(4);
      }

      if (this.resetButton != null) {
         this.resetButton.setAlignment(4);
         this.resetButton.setPadding(4);
      }

      if (this.titleLabel != null) {
         this.titleLabel.setAlignment(4);
         this.titleLabel.setPadding(4);
      }

      if (this.calendar != null) {
         ((Label)this.calendar.getRenderer()).setAlignment(4);
         ((Label)this.calendar.getRenderer()).setPadding(4);
      }

   }

   /**
    * This panel listens to both buttons and the field; captureSelection tells them apart by identity.
    */
   public final void addListeners() {
      if (this.todayButton != null) {
         this.todayButton.addCommandListener(this);
         this.todayButton.addAppEventListener(this);
      }

      if (this.resetButton != null) {
         this.resetButton.addCommandListener(this);
         this.resetButton.addAppEventListener(this);
      }

      if (this.calendar != null) {
         this.calendar.getModel().addActionListener(this);
         this.calendar.addCommandListener(this);
         this.calendar.addAppEventListener(this);
      }

   }

   /**
    * Builds a closed focus ring: from either button, up or down leads to the spinner and left or
    * right to the other button; from the spinner, left leads to Reset, right to Today, and up or
    * down stays put.
    */
   public final void linkComponents() {
      if (this.todayButton != null) {
         this.todayButton.setFocusable(true);
         this.todayButton.setNextFocusUp(this.calendar);
         this.todayButton.setNextFocusDown(this.calendar);
         this.todayButton.setNextFocusLeft(this.resetButton);
         this.todayButton.setNextFocusRight(this.resetButton);
      }

      if (this.resetButton != null) {
         this.resetButton.setFocusable(true);
         this.resetButton.setNextFocusUp(this.calendar);
         this.resetButton.setNextFocusDown(this.calendar);
         this.resetButton.setNextFocusLeft(this.todayButton);
         this.resetButton.setNextFocusRight(this.todayButton);
      }

      if (this.calendar != null) {
         this.calendar.setEnabled(true);
         this.calendar.setFocusable(true);
         this.calendar.setNextFocusLeft(this.resetButton);
         this.calendar.setNextFocusRight(this.todayButton);
         this.calendar.setNextFocusUp(this.calendar);
         this.calendar.setNextFocusDown(this.calendar);
      }

   }

   /**
    * The field gets the value first and the title is then rebuilt from that same value, so the two
    * agree after each button press.
    */
   private void setDate(Object value) {
      this.calendar.setValue(value);
      this.updateTitle(value);
   }

   /**
    * A value that is not a Date, null included, leaves the title empty.
    */
   private void updateTitle(Object data) {
      String title = new String();
      Date date;
      if (data instanceof Date) {
         date = (Date)data;
         // Fully qualified because this class's own name hides java.util.Calendar inside the
         // package.
         java.util.Calendar day;
         (day = java.util.Calendar.getInstance()).setTime(date);
         // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
         // dayNames index: Wednesday is 4, index 3.
         title = dayNames[day.get(java.util.Calendar.DAY_OF_WEEK) - 1];
      }

      this.titleLabel.setText(title);
      this.titleLabel.invalidate(true);
   }

   /**
    * Returns the spinner's renderer; getCalendar returns the spinner itself.
    */
   public final Component getCalendarView() {
      return (Label)this.calendar.getRenderer();
   }

   public final Component getCalendar() {
      return this.calendar;
   }

   /**
    * @return the label showing the selected day as the field draws it
    */
   public final Component getSelectedItem() {
      int index = this.calendar.getSelectedIndex();
      return this.calendar.getRenderer().prepareRenderer(this.calendar, this.calendar.getModel().getItem(index), index, true);
   }

   public final Component getTitleLabel() {
      return this.titleLabel;
   }

   public final Component getTodayButton() {
      return this.todayButton;
   }

   public final Component getResetButton() {
      return this.resetButton;
   }

   /**
    * The other button of the Reset row, which is Today.
    */
   public final Component getResetAltButton() {
      return this.todayButton;
   }

   /**
    * Returns the button row, the only Panel this class keeps in a field.
    */
   public final Panel findScrollableAncestor() {
      return this.buttonPanel;
   }

   public final void onAccept(Component component) {
   }

   public final void onReject(Component component) {
   }

   /**
    * Today sets the current time and Reset restores the constructor value. A Message payload moves
    * on to its next item.
    */
   public final void captureSelection(ActionEvent event) {
      Object source;
      if ((source = event.getPayload()) instanceof Button) {
         // Buttons are told apart by reference, so any other Button payload changes nothing.
         if (source == this.todayButton) {
            this.setDate(new Date());
         } else if (source == this.resetButton) {
            // Built from the stored constructor value, so Reset returns to the starting date
            // whatever edits came after.
            this.setDate(new Date(this.selectedTime));
         }
      } else if (source instanceof Message) {
         ((Message)source).setSelectedIndex(((Message)source).getSelectedIndex() + 1);
      }

   }

   /**
    * The title is recomputed from the field's current value on every change of the field.
    */
   public final void onSelectionChanged(int oldIndex, int newIndex) {
      this.updateTitle(this.calendar.getModel().getItem(this.calendar.getSelectedIndex()));
   }

   public final String toString() {
      return this.calendar.getModel().getItem(this.calendar.getSelectedIndex()).toString();
   }
}
