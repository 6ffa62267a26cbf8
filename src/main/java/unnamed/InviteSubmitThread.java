/*
 * Posts the operation 2 request, which carries the invite id and description, on a worker thread.
 * run marks the title busy, opens a connection to the MANAGEINVITE_DELIVER address, and passes
 * every form value through encodeFormValue. On an accepted reply it returns the panel to the
 * midlet. interrupt, called from another thread, clears running and releases the connection; both
 * are volatile fields shared with run.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

/**
 * <p>Sends the invite operation 2 request, along with the invite description,
 * on a separate thread.</p>
 */
final class InviteSubmitThread extends Thread {

    private final ManageEventController owner;
    private final String inviteId;
    private final String inviteDescription;
    private volatile ConnectionWrapper connection;
    private volatile boolean running;

    InviteSubmitThread(ManageEventController owner, String inviteId, String inviteDescription) {

        this.owner = owner;
        this.inviteId = inviteId;
        this.inviteDescription = inviteDescription;
        this.connection = null;
        this.running = true;
    }

    public final void run() {

        ManageEventController.getPanel(owner).setTitleImage(true);

        String response = null;

        // A null connection skips the send and leaves response null, which the final title update
        // reports as failure.
        connection = PayloadCodec.parse(new StringBuffer()
        		.append(ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).URL)
        		.append(ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).getModel().getResource("MANAGEINVITE_DELIVER"))
        		.toString());

        // Each value is form-encoded here, so a description containing '&' or '=' cannot split
        // into extra form fields.
        if (connection != null) {

            // given the connection, send the delivery details and wait for the server response
            response = PayloadCodec.format(new StringBuffer()
            		.append("user_id=").append(encodeFormValue(ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).getUseridRecord()))
            		.append("&user_pwd=").append(encodeFormValue(ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).getPasswordRecord()))
            		.append("&op_id=2&inv_id=").append(encodeFormValue(inviteId))
            		.append("&inv_desc=").append(encodeFormValue(inviteDescription))
            		.toString(), connection);
					
            // The app switches only on a successful response; a failed response still leaves
            // response non-null.
            if (owner.isResponseOk(response)) {

                ManageEventScreen.getMidlet(ManageEventController.getPanel(owner)).switchApp(ManageEventController.getPanel(owner));
            }
        }
		
        if (running) {
            
            ManageEventController.getPanel(owner).setTitlesImage(response == null);
        }
    }

    /**
     * Form-encodes a value from its UTF-8 bytes: letters, digits and - _ . * are kept, a space
     * becomes '+', and every other byte becomes %XY in upper-case hex. For example, "a b/é"
     * becomes "a+b%2F%C3%A9". A null value returns null, which StringBuffer.append then writes as
     * the text "null".
     */
    private static String encodeFormValue(String value) {

        if (value == null) {

            return null;
        }

        byte[] bytes;

        try {

            bytes = value.getBytes("UTF-8");
        }
        catch (java.io.UnsupportedEncodingException e) {

            // Falls back to the platform default charset only if UTF-8 is reported as unsupported.
            bytes = value.getBytes();
        }

        final String hex = "0123456789ABCDEF";
        // Sized for the worst case, where every byte expands to three characters.
        final StringBuffer out = new StringBuffer(bytes.length * 3);

        for (int i = 0; i < bytes.length; i++) {

            // Masking turns the signed byte into 0..255, so bytes above 127 give hex-table indexes
            // 0..15 instead of negative values.
            final int b = bytes[i] & 0xFF;

            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || b == '-' || b == '_' || b == '.' || b == '*') {

                out.append((char) b);
            }
            else if (b == ' ') {

                out.append('+');
            }
            else {

                // High nibble, then low nibble: for byte 0xC3, b >> 4 is 12, giving 'C', and b &
                // 0x0F is 3, giving '3'.
                out.append('%').append(hex.charAt(b >> 4)).append(hex.charAt(b & 0x0F));
            }
        }

        return out.toString();
    }

    /**
     * <p>Terminates the connection and associated thread.</p>
     */
     public final void interrupt() {

        // Cleared before the release, so that a run ending now skips its own title update.
        running = false;

        try {

            if (connection != null) {

                connection.release();
            }
        }
        catch (Exception e) {
        }
        finally {

            super.interrupt();
            
            // Runs whether or not release throws, so a stopped submit always clears the busy
            // title.
            ManageEventController.getPanel(owner).setTitleImage(false);
        }
    }
}
