/*
 * Callback taking the previous and the new index of a selection change.
 */
package unnamed;

public interface SelectionListener {
   void onSelectionChanged(int oldIndex, int newIndex);
}
