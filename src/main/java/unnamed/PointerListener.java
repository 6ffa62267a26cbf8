package unnamed;

public interface PointerListener {
   void onSelectionChanged(int oldIndex, int newIndex);
}
