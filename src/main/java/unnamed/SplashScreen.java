/*
 * Splash screen. The constructor builds the labels and panels, puts the image label at the center
 * of a scrollable main panel, and then colors the screen from theme styles keyed by its toString
 * name, loading the splash image. startLoading shows a SplashCanvas and starts the controller's
 * worker for the configured seconds. The factory methods reuse existing strings, controller and
 * listener, creating them only when missing.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

public final class SplashScreen extends BaseScreen {
   private TitleLabel titleLabel;
   private Label imageLabel;
   private Panel overlayPanel;
   private Panel mainPanel;

   public SplashScreen(Midlet midlet, Hashtable params) {
      super(midlet, params);
      this.midlet.getDisplay().getSoftkeyHeight();
      this.midlet.getDisplay().getHeight();
      this.setupLayout();
      this.applyStyling();
   }

   private void setupLabel() {
      // The null check makes repeated setup calls reuse the existing label.
      if(this.titleLabel == null) {
         this.titleLabel = new TitleLabel();
         this.titleLabel.getStyle().setPadding(0, 0, 0, 0);
         this.titleLabel.getStyle().setPadding(0, 0, 0, 0);
         this.titleLabel.setAlignment(4);
         this.titleLabel.setTextPosition(1);
         this.titleLabel.setFocusable(false);
      }

   }

   private void setupImage() {
      if(this.imageLabel == null) {
         this.imageLabel = new Label();
         this.imageLabel.getStyle().setPadding(0, 0, 0, 0);
         this.imageLabel.getStyle().setPadding(0, 0, 0, 0);
         this.imageLabel.setAlignment(4);
         this.imageLabel.setTextPosition(1);
         this.imageLabel.setFocusable(false);
      }

   }

   /**
    * The labels must be built first because the main panel adds the image label at its center.
    */
   private void setupLayout() {
      this.setupLabel();
      this.setupImage();
      if(this.mainPanel == null) {
         this.mainPanel = new Panel();
         this.mainPanel.setLayout(new BorderLayout());
         this.mainPanel.setScrollableY(true);
         this.mainPanel.setScrollableX(false);
         this.mainPanel.getStyle().setAlpha(255);
         this.mainPanel.getStyle().setTransparency(255);
         this.mainPanel.addWithConstraint("Center", this.imageLabel);
      }

      if(this.overlayPanel == null) {
         this.overlayPanel = new Panel();
         this.overlayPanel.setLayout(new BorderLayout());
         this.overlayPanel.getStyle().setPadding(0, 0, 0, 0);
         this.overlayPanel.getStyle().setPadding(0, 0, 0, 0);
         this.overlayPanel.getStyle().setAlpha(255);
         this.overlayPanel.getStyle().setTransparency(255);
      }

      this.setLayout(new BorderLayout());
      this.setWrapAround(false);
      this.addWithConstraint("Center", this.mainPanel);
   }

   private void applyStyling() {
      // Styles are looked up under "SplashScreen", the name toString returns.
      Theme theme = (Theme)this.midlet.getModel().getContext();
      Hashtable styleMap = theme.getStyles(this.toString());
      String bgColor = (String)styleMap.get("bgColor");
      this.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
      String fgColor = (String)styleMap.get("fgColor");
      this.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
      Theme assetTheme = (Theme)this.midlet.getModel().getContext();
      Image icon = assetTheme.getImage("splashImage");
      // Runs after setupLayout, so the image label normally exists here.
      if(this.imageLabel != null) {
         this.imageLabel.setImage(icon);
      }
   }

   public final void startLoading() {
      SplashCanvas scr = new SplashCanvas(this);
      this.midlet.getDisplay().setCurrent(scr);
      ((SplashController)super.controller).startWorker(((SplashStrings)strings).getSeconds());
   }

   public final void onEnter() {
   }

   public final UiStrings createStrings(Hashtable data) {
      return strings == null?new SplashStrings(data):this.strings;
   }

   public final BackgroundTask createController() {
      return super.controller == null?new SplashController(this):super.controller;
   }

   public final ScreenListener createListener() {
      // Builds the listener around the controller from createController, so an existing controller
      // is reused.
      return this.eventHandler == null?new SplashListener((SplashController)this.createController()):this.eventHandler;
   }

   public final void onExit() {
   }

   public final void onResume() {
   }

   public final void onSuspend() {
   }

   public final String toString() {
      return "SplashScreen";
   }

   /**
    * Package-level accessor so helper classes can reach the protected midlet.
    */
   static Midlet getMidlet(SplashScreen screen) {
      return screen.midlet;
   }
}
