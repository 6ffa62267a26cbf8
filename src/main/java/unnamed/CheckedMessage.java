package unnamed;

public class CheckedMessage extends Message {

    boolean checked = true;
    public CheckedMessage(Scheduler aScreen) {}
}
