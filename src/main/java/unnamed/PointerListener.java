package unnamed;

public interface PointerListener {
   void onSelectionChanged(int x, int y);
}
