package com.valrenix.main;

import java.util.Hashtable;

import unnamed.ActionListener;
import unnamed.Image;
import unnamed.Label;
import unnamed.NamedItem;
import unnamed.Form;
import unnamed.Theme;

/**
 * Base class for all screens. The derived classes must implement the
 * abstract methods to create the controller, event listener and strings
 * for the view.
 */
public abstract class BaseScreen extends Form {

  private BaseScreen parentScreen;
  private boolean restoring;

  private Hashtable imageCache = new Hashtable();

  protected BackgroundTask controller;
  protected ScreenListener eventHandler;

  protected UiStrings strings;
  protected Midlet midlet;

  protected NamedItem okItem, cancelItem;

  {
    restoring = false;
  }

  public BaseScreen(Midlet app, Hashtable strings) {
    this.midlet = app;
    if (midlet != null) {
      // The parent is captured at construction; show() may replace it later unless setRestoring
      // was called first.
      this.parentScreen = app.previousScreen;
    }
    // The controller is created before the strings and the listener, so subclass factories for
    // these can already use it.
    this.controller = createController();
    this.strings = createStrings(strings);
    this.eventHandler = createListener();

    // command items labelled with the default texts
    okItem = new NamedItem(getOkLabel());
    cancelItem = new NamedItem(getCancelLabel());
    store(okItem);
    store(cancelItem);

    // With no listener, no command listener is set on the screen.
    if (eventHandler != null) {
      setCommandListener((ActionListener) eventHandler);
    }

    // clear the text and image of the first two labels
    try {
      Label label;
      label = getLabelAt(0);
      label.setText(new String());
      label.setImage((Image) null);

      label = getLabelAt(1);
      label.setText(new String());
      label.setImage((Image) null);
    } catch (Exception ex) {
      // ignored
    }
  }

  /**
   * For creating background controller to hold data.
   * @return The implementation of BackgroundTask class.
   */
  public abstract BackgroundTask createController();

  /**
   * For creating user action handler to process events.
   * @return The implementation of ScreenListener class.
   */
  public abstract ScreenListener createListener();

  /**
   * For creating UI strings to be used by the view elements.
   * @return The implementation of UiStrings class.
   */
  public abstract UiStrings createStrings(Hashtable strs);

  /**
   * Gets the associated event handler of this view.
   * @return The event handler or null.
   */
  protected final ScreenListener getEventHandler() {
    return eventHandler;
  }

  /**
   * Gets the UI strings of this view.
   * @return The UI strings or null.
   */
  protected final UiStrings getStrings() {
    return strings;
  }

  /**
   * Gets the screen that was the midlet's previous screen when this
   * one was created or shown.
   * @return The parent screen of this one.
   */
  protected final BaseScreen getParentScreen() {
    return parentScreen;
  }

  /**
   * Makes the next call to show() keep the current parent screen.
   */
  protected final void setRestoring() {
    restoring = true;
  }

  /**
   * Passes the command to the superclass.
   */
  public void handleCommand(int command) {
    super.handleCommand(command);
  }

  /**
   * Passes the input event to the superclass.
   * @param code The input event code.
   */
  public void handleInput(int code) {
    super.handleInput(code);
  }

  /**
   * Does nothing by default.
   * @param time The tick value.
   */
  public void onTick(int time) {
  }

  /**
   * Loads the image from the theme if it is not cached yet and
   * caches it for further use.
   * @param theme The theme containing the image.
   * @param path The path of the image.
   * @return The cached or loaded image, or null.
   */
  protected final Image loadImage(Theme theme, String path) {
    // A cache hit returns at once, even when the theme is null; a null path is never cached.
    Image img = path == null ? null : (Image) imageCache.get(path);
    if (theme != null && img == null) {
      img = theme.getImage(path);
      // Failed loads and null paths are not cached, so a later call tries the theme again.
      if (path != null && img != null) {
        imageCache.put(path, img);
      }
    }
    return img;
  }

  /**
   * Hook for subclasses; empty by default.
   */
  public synchronized void onEnter() {
  }

  /**
   * Hook for subclasses; empty by default.
   */
  public synchronized void onResume() {
  }

  /**
   * Hook for subclasses; empty by default.
   */
  public synchronized void onSuspend() {
  }

  /**
   * Hook for subclasses; empty by default.
   */
  public synchronized void onExit() {
  }

  /**
   * Returns the default text of positive command button "OK".
   * @return The label of the command button.
   */
  protected String getOkLabel() {
    return UiStrings.okLabel;
  }

  /**
   * Returns the default text of negative command button "Cancel".
   * @return The label of the command button.
   */
  protected String getCancelLabel() {
    return UiStrings.cancelLabel;
  }

  /**
   * Updates the parent screen unless restoring, then shows the screen.
   */
  public final synchronized void show() {
    // The restoring flag lasts for one show() only and is always reset here, whether or not the
    // parent was kept.
    if (midlet != null && !restoring) {
      this.parentScreen = midlet.previousScreen;
    }
    restoring = false;
    super.show();
  }

}
