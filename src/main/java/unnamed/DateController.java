/*
 * Handles the date screen's events. It swaps the OK and Cancel button images between their
 * selected and normal forms as focus moves, and highlights the date or time heading while its list
 * has focus. On a captured selection, Cancel or the screen's displayable returns through the
 * midlet without saving. OK or the screen's listener first stores the selected date and time
 * texts, then switches back.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;

public final class DateController extends BackgroundTask {

    private final DateScreen host;

    public DateController(DateScreen host) {
        super(host);
        this.host = host;
    }

    public final void onButtonAccepted(Button button) {
        // A null button, or any button other than OK and Cancel, is ignored.
        if (button != null) {
            if (button == DateScreen.getOkButton(host)) {
                button.setImage(DateScreen.getOkSelImage(host));
            } else if (button == DateScreen.getCancelButton(host)) {
                button.setImage(DateScreen.getCancelSelImage(host));
            }
        }
    }

    public final void onButtonRejected(Button button) {
        if (button != null) {
            if (button == DateScreen.getOkButton(host)) {
                button.setImage(DateScreen.getOkImage(host));
            } else if (button == DateScreen.getCancelButton(host)) {
                button.setImage(DateScreen.getCancelImage(host));
            }
        }
    }

    public final void onListAccepted(Message message) {
        // Matched by identity against the calendar and the time field's content; each heading is
        // repainted so its new highlight shows.
        if (message == DateScreen.getDateCalendar(host).getCalendar()) {
            DateScreen.getDateHeading(host).setHighlighted(true);
            DateScreen.getDateHeading(host).repaint();
        } else if (message == DateScreen.getTimeField(host).getContent()) {
            DateScreen.getTimeHeading(host).setHighlighted(true);
            DateScreen.getTimeHeading(host).repaint();
        }
    }

    public final void onListRejected(Message message) {
        if (message == DateScreen.getDateCalendar(host).getCalendar()) {
            DateScreen.getDateHeading(host).setHighlighted(false);
            DateScreen.getDateHeading(host).repaint();
        } else if (message == DateScreen.getTimeField(host).getContent()) {
            DateScreen.getTimeHeading(host).setHighlighted(false);
            DateScreen.getTimeHeading(host).repaint();
        }
    }

    final void applyState(Object payload) {
        if (payload == DateScreen.getCancelButton(host) || payload == DateScreen.getDisplayable(host)) {
            // The chosen button gets focus and is repainted before the switch, unless it already
            // has focus.
            if (!DateScreen.getCancelButton(host).isFocused()) {
                DateScreen.getCancelButton(host).requestFocus();
                DateScreen.getCancelButton(host).repaint();
            }
            // Cancel stores nothing, so the date and time state keep their earlier values.
            DateScreen.getMidlet(host).switchApp(host);
        } else if (payload == DateScreen.getOkButton(host) || payload == DateScreen.getListener(host)) {
            if (!DateScreen.getOkButton(host).isFocused()) {
                DateScreen.getOkButton(host).requestFocus();
                DateScreen.getOkButton(host).repaint();
            }
            Label dateLabel;
            Label timeLabel;
            // Both selected items are cast to Label, and their texts are stored in the state
            // objects before the switch back.
            dateLabel = (Label) DateScreen.getDateCalendar(host).getSelectedItem();
            timeLabel = (Label) DateScreen.getTimeField(host).getSelectedItem();
            ((DateTimeStrings) DateScreen.getStateC(host)).setDate(dateLabel.getText());
            ((DateTimeStrings) DateScreen.getStateD(host)).setTime(timeLabel.getText());
            DateScreen.getMidletRef(host).switchApp(host);
        }
    }
}
