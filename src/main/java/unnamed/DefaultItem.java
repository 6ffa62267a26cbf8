package unnamed;

public class DefaultItem extends Message {
  boolean enabled;
  
  public DefaultItem(CreateScreen4 owner) {
  // New items start enabled; the field is package-visible so same-package code can change it.
  enabled = true;
  }
}
