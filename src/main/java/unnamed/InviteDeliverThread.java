package unnamed;

import com.valrenix.main.PayloadCodec;

final class InviteDeliverThread extends Thread {
   private final String inviteId;
   private final ButtonActionHandler handler;
   private volatile ConnectionWrapper connection;
   private volatile boolean reportResult;

   InviteDeliverThread(ButtonActionHandler handler, String inviteId) {
      this.handler = handler;
      this.inviteId = inviteId;
      this.connection = null;
      this.reportResult = true;
   }

   public final void run() {
      ButtonActionHandler.getPanel(this.handler).setTitleImage(true);
      String responseText = null;
      this.connection = PayloadCodec.parse((new StringBuffer(String.valueOf(ManageEventScreen.getMidlet(ButtonActionHandler.getPanel(this.handler)).URL))).append(ManageEventScreen.getMidlet(ButtonActionHandler.getPanel(this.handler)).getModel().getResource("MANAGEINVITE_DELIVER")).toString());
      if(this.connection != null) {
         responseText = PayloadCodec.format((new StringBuffer("user_id=")).append(ManageEventScreen.getMidlet(ButtonActionHandler.getPanel(this.handler)).getUseridRecord()).append("&user_pwd=").append(ManageEventScreen.getMidlet(ButtonActionHandler.getPanel(this.handler)).getPasswordRecord()).append("&op_id=4&inv_id=").append(this.inviteId).toString(), this.connection);
         if(this.handler.isResponseOk(responseText)) {
            ManageEventScreen.getMidlet(ButtonActionHandler.getPanel(this.handler)).switchApp(ButtonActionHandler.getPanel(this.handler));
         }
      }

      if(this.reportResult) {
         ButtonActionHandler.getPanel(this.handler).setTitlesImage(responseText == null);
      }

   }

   public final void interrupt() {
      this.reportResult = false;

      try {
         if(this.connection != null) {
            this.connection.release();
         }
      } catch (Exception e) {
         return;
      } finally {
         super.interrupt();
         ButtonActionHandler.getPanel(this.handler).setTitleImage(false);
      }

   }
}
