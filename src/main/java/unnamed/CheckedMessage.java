package unnamed;

public class CheckedMessage extends Message {

    boolean checked = true;
    public CheckedMessage(CreateScreen3 aScreen) {}
}
