/*
 * Background sender of a vote on an invitation. It posts the stored user id and password with the
 * invite id, invite password and votes, as op_id=2, to the vote deliver resource through
 * PayloadCodec, and gives the reply to handleVoteResponse. The title is selected on start and,
 * unless interrupt ran first, updated from whether a reply arrived. interrupt releases the
 * connection and deselects the title.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

//Votes sent to server
final class MeetNowVoteThread extends Thread {

    private final String invitationId;
    private final MeetNowController owner;
    private final String password;
    private final String votes;
    private volatile ConnectionWrapper connection;

    /**
     * Volatile because interrupt writes it from another thread while run reads it at the end.
     */
    private volatile boolean running;

    MeetNowVoteThread(MeetNowController owner, String invitationId, String password, String votes) {
        this.owner = owner;
        this.invitationId = invitationId;
        this.password = password;
        this.votes = votes;
        this.connection = null;
        this.running = true;
    }

    public final void run() {
        MeetNowController.getScreen(owner).setTitleSelected(true);
        String response = null;

        MeetNowScreen.getMidletSeventeen(MeetNowController.getScreen(owner)).getMobile();

        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(MeetNowScreen.getMidletFifteen(MeetNowController.getScreen(owner)).URL);
        urlBuffer.append(MeetNowScreen.getMidletSixteen(MeetNowController.getScreen(owner)).getModel().getResource("MANAGEVOTE_DELIVER"));

        this.connection = PayloadCodec.parse(urlBuffer.toString());

        if (this.connection != null) {
            MeetNowScreen.getMidletTwenty(MeetNowController.getScreen(owner)).getMobile();

            // Unlike in the send thread, the body is built only after a connection exists.
            StringBuffer payload = new StringBuffer();
            payload.append("user_id=");
            payload.append(encodeParam(MeetNowScreen.getMidletEighteen(MeetNowController.getScreen(owner)).getUseridRecord()));
            payload.append("&user_pwd=");
            payload.append(encodeParam(MeetNowScreen.getMidletNineteen(MeetNowController.getScreen(owner)).getPasswordRecord()));
            payload.append("&op_id=2");
            payload.append("&inv_id=").append(encodeParam(this.invitationId));
            payload.append("&inv_pwd=").append(encodeParam(this.password));
            payload.append("&inv_votes=").append(encodeParam(this.votes));

            response = PayloadCodec.format(payload.toString(), this.connection);
            // The returned success flag is not used; the title update below depends only on a null
            // reply.
            owner.handleVoteResponse(response);
        }
        if (this.running) {
            MeetNowController.getScreen(this.owner).setTitlesSelected(response == null);
        }
    }

    /**
     * Same encoding as MeetNowSendThread.encodeParam: "1" stays "1" and "x/y" becomes "x%2Fy".
     */
    private static String encodeParam(Object value) {
        byte[] bytes = String.valueOf(value).getBytes();
        StringBuffer out = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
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
        // Cleared before release, so a run finishing at the same moment skips its own title
        // update.
        this.running = false;
        try {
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
