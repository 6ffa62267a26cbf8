/*
 * Background thread that fetches the attendee list for one invite. It shows the screen's title
 * image, builds the request URL from the midlet's base URL plus the "ATTENDEESLIST_RETRIEVER"
 * resource, and opens it through PayloadCodec. It then posts the stored user id and password with
 * the invite id and votes, and hands the reply text to the controller. Calling interrupt from
 * another thread stops the final visibility update, releases the connection and hides the title
 * image.
 */
package unnamed;

import com.valrenix.main.PayloadCodec;

final class AttendeesFetchThread extends Thread {
   private final String inviteId;
   private final String votes;
   private final AttendeesController handler;
   private ConnectionWrapper connection;
   /**
    * Volatile because interrupt writes it from another thread while run reads it at the end.
    */
   private volatile boolean reportResult;

   AttendeesFetchThread(AttendeesController handler, String inviteId, String votes) {
      this.handler = handler;
      this.inviteId = inviteId;
      this.votes = votes;
      this.connection = null;
      this.reportResult = true;
   }

   public final void run() {
      AttendeesController.getScreen(this.handler).setTitleImageVisible(true);
      String responseText = null;
      this.connection = PayloadCodec.parse((new StringBuffer(String.valueOf(AttendeesScreen.getMidlet(AttendeesController.getScreen(this.handler)).URL))).append(AttendeesScreen.getMidlet(AttendeesController.getScreen(this.handler)).getModel().getResource("ATTENDEESLIST_RETRIEVER")).toString());
      // A null connection skips the request, so responseText stays null.
      if(this.connection != null) {
         responseText = PayloadCodec.format((new StringBuffer("user_id=")).append(AttendeesScreen.getMidlet(AttendeesController.getScreen(this.handler)).getUseridRecord()).append("&user_pwd=").append(AttendeesScreen.getMidlet(AttendeesController.getScreen(this.handler)).getPasswordRecord()).append("&inv_id=").append(this.inviteId).append("&inv_votes=").append(this.votes).toString(), this.connection);
         this.handler.handleResponse(responseText);
      }

      if(this.reportResult) {
         // Passes true when no reply was received, including when the connection could not be
         // opened.
         AttendeesController.getScreen(this.handler).setTitlesImageVisible(responseText == null);
      }

   }

   public final void interrupt() {
      this.reportResult = false;

      try {
         if(this.connection != null) {
            this.connection.release();
         }
      } catch (Exception e) {
         // Returning here still runs the finally block, so the thread is interrupted and the image
         // hidden even if release throws.
         return;
      } finally {
         super.interrupt();
         AttendeesController.getScreen(this.handler).setTitleImageVisible(false);
      }

   }
}
