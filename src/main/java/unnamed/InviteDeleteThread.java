/*
 * Sends the operation 4 request for one invite on its own thread. run marks the panel title busy,
 * opens a connection to the MANAGEINVITE_DELIVER address through PayloadCodec, and posts the
 * stored user id and password with the invite id. When the reply is accepted, it hands the panel
 * back to the midlet. interrupt may be called from another thread at any point: it clears
 * reportResult so that run skips its final title update, and it releases the open connection.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

final class InviteDeleteThread extends Thread {
   private final String inviteId;
   private final ManageEventController handler;
   /**
    * Written by run and read by interrupt, which may be on another thread, so that a stop can
    * release a connection still in use.
    */
   private volatile ConnectionWrapper connection;
   private volatile boolean reportResult;

   InviteDeleteThread(ManageEventController handler, String inviteId) {
      this.handler = handler;
      this.inviteId = inviteId;
      this.connection = null;
      this.reportResult = true;
   }

   public final void run() {
      ManageEventController.getPanel(this.handler).setTitleImage(true);
      String responseText = null;
      this.connection = PayloadCodec.parse((new StringBuffer(String.valueOf(ManageEventScreen.getMidlet(ManageEventController.getPanel(this.handler)).URL))).append(ManageEventScreen.getMidlet(ManageEventController.getPanel(this.handler)).getModel().getResource("MANAGEINVITE_DELIVER")).toString());
      if(this.connection != null) {
         responseText = PayloadCodec.format((new StringBuffer("user_id=")).append(ManageEventScreen.getMidlet(ManageEventController.getPanel(this.handler)).getUseridRecord()).append("&user_pwd=").append(ManageEventScreen.getMidlet(ManageEventController.getPanel(this.handler)).getPasswordRecord()).append("&op_id=4&inv_id=").append(this.inviteId).toString(), this.connection);
         if(this.handler.isResponseOk(responseText)) {
            ManageEventScreen.getMidlet(ManageEventController.getPanel(this.handler)).switchApp(ManageEventController.getPanel(this.handler));
         }
      }

      // responseText stays null only when no connection was opened, so setTitlesImage gets true in
      // that case and false once any reply came back, whether accepted or not.
      if(this.reportResult) {
         ManageEventController.getPanel(this.handler).setTitlesImage(responseText == null);
      }

   }

   public final void interrupt() {
      this.reportResult = false;

      try {
         if(this.connection != null) {
            this.connection.release();
         }
      } catch (Exception e) {
         // The finally block still runs after this return, so the thread is interrupted and the
         // title reset even when release throws.
         return;
      } finally {
         super.interrupt();
         ManageEventController.getPanel(this.handler).setTitleImage(false);
      }

   }
}
