package com.valrenix.main;

import unnamed.Component;
import unnamed.ActionListener;
import unnamed.ActionEvent;
import unnamed.Label;
import unnamed.Message;
import unnamed.NamedItem;
import unnamed.FocusListener;
import unnamed.Style;
import unnamed.ValueCallback;
import unnamed.SelectionListener;
import unnamed.DataChangeListener;

/**
 * Listener attached to a screen. Keeps the label, value and index of
 * the last captured selection.
 */
public class ScreenListener implements ActionListener, ValueCallback, SelectionListener, FocusListener, DataChangeListener {

  protected BackgroundTask controller;

  private String value, label;
  private int index;

  /**
   * Default constructor.
   */
  protected ScreenListener() {
  }

  /**
   * Constructs a new listener.
   * @param controller The {@link BackgroundTask} of the screen.
   */
  protected ScreenListener(BackgroundTask controller) {
    this.controller = controller;
  }

  /**
   * Stores the label, value and index of the selected element.
   * @param envelope The selection event.
   */
  public void captureSelection(ActionEvent envelope) {
    // The envelope is marked done only once; an envelope that is already done is left as it is.
    if (!envelope.isDone()) {
      envelope.markDone();
    }
    Object choice = envelope.getPayload();
    NamedItem source = envelope.getElement();
    // The order of checks decides the priority: a NamedItem source wins over the payload, and a
    // Label payload wins over a Message.
    if (source instanceof NamedItem) {
      label = source.getLabel();
      // Selections that are not messages clear the index to -1 and the value to null, so stale
      // data from an earlier message is never reported.
      index = -1;
      value = null;
    }
    else if (choice instanceof Label) {
      label = ((Label) choice).getText();
      index = -1;
      value = null;
    }
    else if (choice instanceof Message) {
      label = ((Message) choice).toString();
      // The index is read before the list takes focus, and the value after it.
      index = ((Message) choice).getSelectedIndex();
      ((Message) choice).requestFocus();
      value = ((Message) choice).getValue();
    }
  }

  /**
   * Does nothing.
   * @param source The source component.
   */
  public void onAccept(Component source) {
  }

  /**
   * Does nothing.
   * @param source The source component.
   */
  public void onReject(Component source) {
  }

  /**
   * Does nothing.
   * @param x the position on x-axis
   * @param y the position on y-axis
   */
  public final void onSelectionChanged(int x, int y) {
  }

  /**
   * Does nothing.
   * @param state the result text
   * @param target the target style
   */
  public final void onResult(String state, Style target) {
  }

  /**
   * Does nothing.
   * @param w width
   * @param h height
   */
  public void onSizeChanged(int w, int h) {
  }

  /**
   * @return The label of the last selection.
   */
  public final String getLabel() {
    return label;
  }

  /**
   * @return The value of the last selection, or null.
   */
  public final String getValue() {
    return value;
  }

  /**
   * @return The index of the last selection, or -1.
   */
  public final int getIndex() {
    return index;
  }

}
