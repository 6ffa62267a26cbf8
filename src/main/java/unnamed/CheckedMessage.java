/*
 * Message subclass whose checked flag starts true; the constructor ignores its Form argument.
 */
package unnamed;

public class CheckedMessage extends Message {

    boolean checked = true;
    public CheckedMessage(Form aScreen) {}
}
