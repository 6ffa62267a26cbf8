package com.valrenix.main;

import java.util.Hashtable;

import unnamed.GraphicsContext;

/**
 * Wraps a string table and returns its values unescaped.
 */
final class LocalizedTable extends Hashtable {

  private final Hashtable source;

  /**
   * Only get is redirected to the wrapped table; this object's own entries stay empty, so other
   * Hashtable methods do not see the source entries.
   */
  LocalizedTable(Midlet midlet, Hashtable table) {
    this.source = table;
  }

  @Override
  public final Object get(Object key) {
    return GraphicsContext.unescape((String) source.get(key));
  }

}
