/*
 * Message subtype that adds a package-visible enabled flag, which each new instance starts with
 * set to true.
 */
package unnamed;

public class DefaultItem extends Message {
  boolean enabled;
  
  public DefaultItem(Form owner) {
  enabled = true;
  }
}
