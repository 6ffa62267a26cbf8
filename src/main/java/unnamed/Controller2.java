package unnamed;

import com.valrenix.main.BackgroundTask;

public final class Controller2 extends BackgroundTask {

    private final DateScreen host;

    public Controller2(DateScreen host) {
        super(host);
        this.host = host;
    }

    public final void showPrimaryPanel(Button button) {
        if (button != null) {
            if (button == DateScreen.getOkButton(host)) {
                button.setImage(DateScreen.getOkSelImage(host));
            } else if (button == DateScreen.getCancelButton(host)) {
                button.setImage(DateScreen.getCancelSelImage(host));
            }
        }
    }

    public final void showSecondaryPanel(Button button) {
        if (button != null) {
            if (button == DateScreen.getOkButton(host)) {
                button.setImage(DateScreen.getOkImage(host));
            } else if (button == DateScreen.getCancelButton(host)) {
                button.setImage(DateScreen.getCancelImage(host));
            }
        }
    }

    public final void enableActiveToggle(Message message) {
        if (message == DateScreen.getDateCalendar(host).getTarget()) {
            DateScreen.getMonthChooser(host).setChecked(true);
            DateScreen.getMonthChooser(host).repaint();
        } else if (message == DateScreen.getTimeField(host).getTarget()) {
            DateScreen.getYearChooser(host).setChecked(true);
            DateScreen.getYearChooser(host).repaint();
        }
    }

    public final void disableActiveToggle(Message message) {
        if (message == DateScreen.getDateCalendar(host).getTarget()) {
            DateScreen.getMonthChooser(host).setChecked(false);
            DateScreen.getMonthChooser(host).repaint();
        } else if (message == DateScreen.getTimeField(host).getTarget()) {
            DateScreen.getYearChooser(host).setChecked(false);
            DateScreen.getYearChooser(host).repaint();
        }
    }

    final void applyState(Object payload) {
        if (payload == DateScreen.getCancelButton(host) || payload == DateScreen.getDisplayable(host)) {
            if (!DateScreen.getCancelButton(host).isSelected()) {
                DateScreen.getCancelButton(host).select();
                DateScreen.getCancelButton(host).repaint();
            }
            ((Constants) DateScreen.getState(host)).setDate(new String());
            ((Constants) DateScreen.getStateB(host)).setTime(new String());
            DateScreen.getMidlet(host).switchApp(host);
        } else if (payload == DateScreen.getOkButton(host) || payload == DateScreen.getListener(host)) {
            if (!DateScreen.getOkButton(host).isSelected()) {
                DateScreen.getOkButton(host).select();
                DateScreen.getOkButton(host).repaint();
            }
            Label label1;
            Label label2;
            label1 = (Label) DateScreen.getDateCalendar(host).getSelectedItem();
            label2 = (Label) DateScreen.getTimeField(host).getSelectedItem();
            ((Constants) DateScreen.getStateC(host)).setDate(label1.getText());
            ((Constants) DateScreen.getStateD(host)).setTime(label2.getText());
            DateScreen.getMidletRef(host).switchApp(host);
        }
    }
}
