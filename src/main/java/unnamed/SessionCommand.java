/*
 * Command item bound to a ServerSession; handling an event marks the envelope done. Code 1 records
 * the current time, clears the session's enabled and busy flags and restarts it, code 2 schedules
 * a retry, and other codes do nothing.
 */
package unnamed;

final class SessionCommand extends NamedItem
{

    private final ServerSession owner;

    SessionCommand(ServerSession owner, String text, int code)
    {
        super(text, code);
        this.owner = owner;
    }

    public final void handleEvent(ActionEvent envelope)
    {
        envelope.markDone();
        switch(getCode())
        {
        case 1:
            ServerSession.setLastTime(owner, System.currentTimeMillis());
            ServerSession.setEnabled(owner, false);
            ServerSession.setBusy(owner, false);
            owner.restart();
            break;

        case 2:
            envelope.markDone();
            owner.scheduleRetry();
            break;
        }
    }
}
