/*
 * Base for panel layouts: subclasses position children and measure preferred size, and by default
 * adding with non-null layout parameters throws.
 */
package unnamed;

public abstract class Layout {
	public abstract void layoutChildren(Panel panel);

	public abstract Dimension measure(Panel panel);

	public void addView(Object layoutParams, Component c, Panel panel) {
		if(layoutParams != null) {
			throw new IllegalStateException("Layout doesn't support adding with arguments: " + getClass().getName());
		}
	}

	public void removeView(Component c) {}

	public Object getChildConstraints(Component component) {
		return null;
	}
}
