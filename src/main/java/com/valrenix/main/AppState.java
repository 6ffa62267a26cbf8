package com.valrenix.main;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStoreException;

import unnamed.RecordStoreVector;
import unnamed.ResourceProperties;

/**
 * Contains resource strings, stored items and other data of the application.
 */
public final class AppState {

  private ResourceProperties resources;
  private RecordStoreVector buffer;

  private Object context;
  private static AppState instance;

  public AppState() {
    // These Vector and Hashtable objects are created and then dropped at once.
    new Vector();
    new Hashtable();
    resources = null;
    buffer = null;
    context = null;
  }

  /**
   * Constructs or returns the shared instance of this class.
   * @return The shared instance of AppState class.
   */
  protected static AppState getInstance() {
    // This lazy creation is not synchronized, so two threads calling it at the same moment could
    // each build their own instance.
    if (instance == null) {
      instance = new AppState();
    }
    return instance;
  }

  /**
   * Returns the value of a resource key if existing.
   * @param key The key of a value pair to be searched.
   * @return The value for the key is returned or null.
   */
  public final synchronized String getResource(String key) {
    // Returns null until loadResources has run.
    return (resources != null) ? resources.getProperty(key) : null;
  }

  /**
   * Replaces the stored item at the given position.
   * @param item The item to store.
   * @param index The position index of item.
   */
  protected final synchronized void setItem(String item, int index) {
    // Without a prior initItems call, setItem and addItem do nothing at all.
    if (buffer != null) {
      buffer.setElementAt(item, index);
    }
  }

  /**
   * Appends an item to the stored items.
   * @param item The item to be added.
   */
  protected final synchronized void addItem(String item) {
    if (buffer != null) {
      buffer.addElement(item);
    }
  }

  /**
   * @return The stored items, or null if none were initialised.
   */
  public final synchronized Object[] getItems() {
    // Returns the store's snapshot and not the store itself.
    return (buffer != null) ? buffer.snapshot() : null;
  }

  /**
   * Loads the resource strings from the given stream.
   * @param data The stream containing the resource strings.
   */
  protected final synchronized void loadResources(InputStream data) {
    // The resource table is created once, and each later load adds to the same table; a null
    // stream only ensures the table exists.
    if (resources == null) {
      resources = new ResourceProperties();
    }
    if (data != null) {
      resources.load(data);
    }
  }

  /**
   * Creates the item store.
   * @param id ID of the store.
   */
  protected final synchronized void initItems(String id) {
    // Each call replaces any earlier store, so items added before are no longer reachable from
    // here; a store that cannot be opened leaves no store at all.
    try {
      buffer = new RecordStoreVector(id);
    } catch (RecordStoreException e) {
      buffer = null;
    }
  }

  /**
   * Stores the context object; null is ignored.
   * @param environmentData The object for storing environment data.
   */
  protected final synchronized void setContext(Object environmentData) {
    // A null argument never clears the context; once set, it can only be replaced by another
    // non-null object.
    if (environmentData != null) {
      this.context = environmentData;
    }
  }

  /**
   * Gets the data stored previously
   * @return The environment data if any or else null
   */
  public final synchronized Object getContext() {
    return context;
  }

}
