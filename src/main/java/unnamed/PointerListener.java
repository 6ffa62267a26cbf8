package unnamed;

public interface PointerListener {
   void onPointerMoved(int x, int y);
}
