/*
 * Holds main-menu text. Per-instance fields keep URLs, a session key and a news image. Static
 * labels start with defaults and are overwritten by loadStrings, and computeLevel maps screen size
 * to a level from 1 to 5.
 */
package unnamed;

import com.valrenix.main.UiStrings;

import java.util.Hashtable;

public final class MainMenuStrings extends UiStrings {
   private String baseUrl = "";
   private String sessionKey = "";
   private Object newsImage = null;
   private String serverUrl = "1";
   public static String eventsTitle = "My Events";
   public static String joinTitle = "Join us !";
   public static String configTitle = "Configuration";
   public static String aboutTitle = "About";
   public static String mainTitle = "Event Organizer";
   public static String newsUrl = "www.eventsnews.example";
   /**
    * Ascending thresholds compared against the smaller screen dimension.
    */
   private static int[] breakpoints = new int[]{92, 155, 230, 344, 459};

   public MainMenuStrings() {
   }

   public MainMenuStrings(Hashtable strings) {
      super(strings);
   }

   public final String getServerUrl() {
      return this.serverUrl;
   }

   public final void setServerUrl(String serverUrl) {
      this.serverUrl = serverUrl;
   }

   public final String getBaseUrl() {
      return this.baseUrl;
   }

   public final void setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
   }

   public final String getSessionKey() {
      return this.sessionKey;
   }

   public final void setSessionKey(String sessionKey) {
      this.sessionKey = sessionKey;
   }

   public final Object getNewsImage() {
      return this.newsImage;
   }

   public final void setNewsImage(Object newsImage) {
      this.newsImage = newsImage;
   }

   /**
    * Scans from the highest threshold down. For 240x320 the minimum is 240: 459 and 344 fail, 230
    * matches at index 2, so the result is 3. Any minimum below 155 gives 1.
    */
   public static int computeLevel(int w, int h) {
      int min = w < h?w:h;

      for(int i = breakpoints.length - 1; i >= 0; --i) {
         if(breakpoints[i] <= min) {
            return i + 1;
         }
      }

      return 1;
   }

   /**
    * A missing key keeps the current value. Because the fields are static, loading affects every
    * instance, and a non-String value throws ClassCastException.
    */
   protected final void loadStrings(Hashtable strings) {
      Object value;
      mainTitle = (String)((value = strings.get("MAIN_LABEL_TITLE")) == null?mainTitle:value);
      newsUrl = (String)((value = strings.get("MAIN_LABEL_NEWS")) == null?newsUrl:value);
      eventsTitle = (String)((value = strings.get("MAIN_CMD_EVENT")) == null?eventsTitle:value);
      joinTitle = (String)((value = strings.get("MAIN_CMD_JOIN")) == null?joinTitle:value);
      configTitle = (String)((value = strings.get("MAIN_CMD_CONFIG")) == null?configTitle:value);
      aboutTitle = (String)((value = strings.get("MAIN_CMD_ABOUT")) == null?aboutTitle:value);
   }
}
