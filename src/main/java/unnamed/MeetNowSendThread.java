/*
 * Background sender that creates an invitation. It builds a form-encoded body from the stored user
 * id, password and secure-invites setting, plus the name, description and one option's date and
 * name. It posts this to the deliver resource through PayloadCodec and passes the reply to the
 * controller. If handleSendResponse accepts the reply, this thread itself calls startVote to send
 * the vote next. The screen's title is selected on start and, unless interrupt ran first, updated
 * from whether a reply arrived.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

final class MeetNowSendThread extends Thread {

    private final String invitationName;
    private final String description;
    private final String option1Date;
    private final String option1Name;
    private final MeetNowController owner;
    private ConnectionWrapper connection;

    /**
     * Cleared by interrupt so that a stopped thread skips its final title update.
     */
    private boolean running;

    MeetNowSendThread(MeetNowController owner, String invitationName, String description, String option1Date, String option1Name) {
        this.owner = owner;
        this.invitationName = invitationName;
        this.description = description;
        this.option1Date = option1Date;
        this.option1Name = option1Name;
        this.connection = null;
        this.running = true;
    }

    public final void run() {
        MeetNowController.getScreen(owner).setTitleSelected(true);
        String response = null;

        StringBuffer payload = new StringBuffer();
        payload.append("user_id=");
        payload.append(encodeParam(MeetNowScreen.getMidletEight(MeetNowController.getScreen(owner)).getUseridRecord()));
        payload.append("&user_pwd=");
        payload.append(encodeParam(MeetNowScreen.getMidletNine(MeetNowController.getScreen(owner)).getPasswordRecord()));
        // op_id, inv_type, inv_actopt and inv_votelock are fixed for this request; the vote
        // request sends op_id=2.
        payload.append("&op_id=1&inv_name=");
        payload.append(encodeParam(this.invitationName));
        payload.append("&inv_desc=");
        payload.append(encodeParam(this.description));
        payload.append("&inv_type=0");
        payload.append("&inv_actopt=1");
        payload.append("&inv_votelock=1");
        payload.append("&inv_sec=");
        payload.append(encodeParam(MeetNowScreen.getMidletTen(MeetNowController.getScreen(owner)).getSecureInvitesRecord()));
        payload.append("&inv_opt1date=");
        payload.append(encodeParam(this.option1Date));
        payload.append("&inv_opt1name=");
        payload.append(encodeParam(this.option1Name));

        MeetNowScreen.getMidletThirteen(MeetNowController.getScreen(owner)).getMobile();

        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(MeetNowScreen.getMidletEleven(MeetNowController.getScreen(owner)).URL);
        urlBuffer.append(MeetNowScreen.getMidletTwelve(MeetNowController.getScreen(owner)).getModel().getResource("MANAGEINVITE_DELIVER"));

        this.connection = PayloadCodec.parse(urlBuffer.toString());

        if (this.connection != null) {
            MeetNowScreen.getMidletFourteen(MeetNowController.getScreen(owner)).getMobile();
            response = PayloadCodec.format(payload.toString(), this.connection);

            // The vote starts only after handleSendResponse has stored the reply fields on the
            // form, because startVote's arguments are read back through getTag and getExtra.
            if (owner.handleSendResponse(response)) {
                owner.startVote(((CreateEventForm) MeetNowScreen.getStateTwentyThree(MeetNowController.getScreen(owner))).getTag(),
                                   ((CreateEventForm) MeetNowScreen.getStateTwentyFour(MeetNowController.getScreen(owner))).getExtra(),
                                   owner.getSelectedSlots());
            }
        }

        if (this.running) {
            MeetNowController.getScreen(owner).setTitlesSelected(response == null);
        }
    }

    /**
     * Percent-encodes each of the value's default-charset bytes, keeping only ASCII letters,
     * digits and - _ . *; for example "a b&c" becomes "a%20b%26c", and a null value becomes the
     * text "null".
     */
    static String encodeParam(Object value) {
        byte[] bytes = String.valueOf(value).getBytes();
        StringBuffer out = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking maps negative bytes to 0..255, so b >> 4 stays a valid hex index; byte 0xC3
            // becomes "%C3".
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || b == '-' || b == '_' || b == '.' || b == '*') {
                out.append((char) b);
            } else {
                out.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 0xF));
            }
        }
        return out.toString();
    }

    public final void interrupt() {
        this.running = false;
        try {
            // Any exception from release is swallowed; the finally block still interrupts the
            // thread and deselects the title.
            if (this.connection != null) {
                this.connection.release();
            }
        } catch (Exception e) {
        } finally {
            super.interrupt();
            MeetNowController.getScreen(this.owner).setTitleSelected(false);
        }
    }
}
