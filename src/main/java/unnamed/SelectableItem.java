/*
 * Message with a selected flag that starts true; the constructor ignores its form.
 */
package unnamed;

public class SelectableItem extends Message {
   boolean selected = true;

   public SelectableItem(Form screen) {
   }
}
