/*
 * Drawing callback given a graphics context and the rectangle to fill.
 */
package unnamed;

public interface ItemRenderer {

	void render(GraphicsContext gc, Rectangle container);
}
