package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;

/**
 * Base of all widgets. Holds the bounds relative to the parent panel, the focus state, the
 * normal and selected styles, and the focus neighbours. x and y are relative to the parent's
 * content origin; scrolling shifts a panel's content but not the coordinates of its children.
 */
public class Component {
	private Panel parent;
	private int x, y, width, height;
	private int scrollX, scrollY;
	private String name = "Component";
	private Style style, selectedStyle;
	private Dimension preferredSize;
	private int preferredWidth, preferredHeight;
	private final Rectangle bounds = new Rectangle();
	private boolean visible = true;
	private boolean focusable;
	private boolean focused;
	private boolean enabled = true;
	private boolean opaque = true;
	private boolean selectable = true;
	boolean fillsHeight;
	private boolean shown;
	private boolean dragged;
	private boolean scrollVisible = true;
	private Component nextUp, nextDown, nextLeft, nextRight;
	private Hashtable properties;
	/**
	 * AppEventListeners, told when this component gains or loses focus.
	 */
	final EventBroadcaster focusListeners = new EventBroadcaster();

	public Component() {
	}

	public final Panel getParent() {
		return parent;
	}

	final void setParent(Panel parent) {
		this.parent = parent;
	}

	/**
	 * @return the form this component is in, or null while it is not in one
	 */
	public final Form getScheduler() {
		// Starts at this component, so a form returns itself.
		for (Component c = this; c != null; c = c.parent) {
			if (c instanceof Form) {
				return (Form) c;
			}
		}
		return null;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * The name under which the styles are created.
	 */
	public final String getStyleName() {
		return name;
	}

	/**
	 * Changes the style name and creates the styles again under it.
	 */
	protected void setStyleName(String name) {
		this.name = name;
		// Styles not created yet are left alone; getStyle creates them later under the new name.
		if (style != null) {
			style = replaceStyle(style, Platform.getInstance().createStyle(name, null));
		}
		if (selectedStyle != null) {
			selectedStyle = replaceStyle(selectedStyle, Platform.getInstance().createStyle(name, "sel"));
		}
		invalidate(true);
		repaint();
	}

	public final Object getProperty(String key) {
		// There is no table until the first setProperty; a missing key gives null.
		return properties == null ? null : properties.get(key);
	}

	public final void setProperty(String key, Object value) {
		if (properties == null) {
			properties = new Hashtable();
		}
		properties.put(key, value);
	}

	void show() {
		shown = true;
		onAttach();
	}

	/**
	 * Called when the component becomes part of a shown form.
	 */
	void onAttach() {
		refreshImage();
	}

	void dispose() {
		shown = false;
		Form sch = getScheduler();
		if (sch != null) {
			// Taken off the form's list, so animate() is no longer polled for it.
			sch.unschedule(this);
		}
	}

	public final boolean isShown() {
		return shown;
	}

	/**
	 * Hands an animated background image to the form, so animate() gets polled.
	 */
	void refreshImage() {
		Form sch;
		// Reads the field, not getStyle(), so no style is created here; a component without one is
		// not scheduled.
		if (style != null && style.getImage() != null && style.getImage().isAnimated()
				&& (sch = getScheduler()) != null) {
			sch.schedule(this);
		}
	}

	/**
	 * Lays this component out again.
	 */
	public void initialize() {
		setValid(true);
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Position in the content of the form, scrolling not counted.
	 */
	public final int getAbsoluteX() {
		// Sums x up the parent chain: x 5 in a panel at 10 in a form at 0 gives 15.
		return parent == null ? x : x + parent.getAbsoluteX();
	}

	public final int getAbsoluteY() {
		return parent == null ? y : y + parent.getAbsoluteY();
	}

	/**
	 * @param px the x-coordinate on the screen
	 * @param py the y-coordinate on the screen
	 */
	public final boolean containsPoint(int px, int py) {
		int sx = getAbsoluteX(), sy = getAbsoluteY();
		// Only the ancestors' scroll moves this component on screen; its own scroll moves just its
		// content. Absolute y 300 under a parent scrolled by 120 is at 180.
		for (Component p = parent; p != null; p = p.parent) {
			sx -= p.scrollX;
			sy -= p.scrollY;
		}
		return px >= sx && py >= sy && px < sx + width && py < sy + height;
	}

	/**
	 * The bounds relative to the parent; the same object is returned, updated, on every call.
	 */
	public final Rectangle getBounds() {
		// Callers must copy the rectangle to keep it, since the next call overwrites it.
		bounds.setX(x);
		bounds.setY(y);
		bounds.getSize().setWidth(width);
		bounds.getSize().setHeight(height);
		return bounds;
	}

	/**
	 * @return the size the content needs, computed once until the component is invalidated
	 */
	public final Dimension getPreferredSize() {
		if (preferredSize == null) {
			// A child measured meanwhile sees no size yet, so this panel does not scroll for it.
			preferredSize = new Dimension();
			preferredSize = calcPreferredSize();
		}
		return preferredSize;
	}

	/**
	 * Computes the size the content needs.
	 */
	protected Dimension calcPreferredSize() {
		return new Dimension(width, height);
	}

	public final int getDefaultWidth() {
		return getPreferredSize().getWidth();
	}

	public final int getDefaultHeight() {
		return getPreferredSize().getHeight();
	}

	public int getPreferredWidth() {
		// Only a positive set value overrides; 0 or less falls back to the computed size.
		return preferredWidth > 0 ? preferredWidth : getDefaultWidth();
	}

	public int getPreferredHeight() {
		return preferredHeight > 0 ? preferredHeight : getDefaultHeight();
	}

	public final void setPreferredHeight(int height) {
		preferredHeight = height;
		invalidate(true);
	}

	public final void setPreferredWidth(int width) {
		preferredWidth = width;
		invalidate(true);
	}

	/**
	 * Width to lay the content out in: the preferred width when the content scrolls across.
	 */
	public final int getAvailableWidth() {
		return isScrollableX() ? getPreferredWidth() : width;
	}

	/**
	 * Width taken by the vertical scroll bar.
	 */
	public final int getHorizontalPadding() {
		return isScrollableY() && scrollVisible ? Renderer.SCROLL_BAR : 0;
	}

	/**
	 * Height taken by the horizontal scroll bar.
	 */
	public final int getVerticalPadding() {
		return isScrollableX() && scrollVisible ? Renderer.SCROLL_BAR : 0;
	}

	public final void setScrollVisible(boolean visible) {
		scrollVisible = visible;
	}

	public boolean isRightToLeft() {
		return false;
	}

	public boolean isScrollableX() {
		return false;
	}

	public boolean isScrollableY() {
		return false;
	}

	public final boolean isScrollable() {
		return isScrollableX() || isScrollableY();
	}

	public final int getScrollX() {
		return scrollX;
	}

	public final int getScrollY() {
		return scrollY;
	}

	/**
	 * Scrolls this component so that the given rectangle is shown.
	 * 
	 * @param space the component whose parent's coordinates the rectangle is given in, or this
	 *            component for its own content coordinates
	 */
	public final void scrollIntoView(int rx, int ry, int rw, int rh, Component space) {
		if (space != this) {
			// Converts to this component's content coordinates through the absolute positions of
			// both.
			rx += space.getParent().getAbsoluteX() - getAbsoluteX();
			ry += space.getParent().getAbsoluteY() - getAbsoluteY();
		}
		int max = getPreferredSize().getWidth() - width;
		if (rx < scrollX) {
			scrollX = rx;
		} else if (rx + rw > scrollX + width) {
			scrollX = rx + rw - width;
		}
		// Clamped to 0 .. preferred minus visible size; content smaller than the view gives 0.
		scrollX = Math.max(0, Math.min(scrollX, max));
		max = getPreferredSize().getHeight() - height;
		if (ry < scrollY) {
			scrollY = ry;
		} else if (ry + rh > scrollY + height) {
			// a rectangle higher than the view shows its top
			scrollY = Math.min(ry, ry + rh - height);
		}
		// Preferred height 500 in a view of 200 allows up to 300; a rectangle at 450, 40 high,
		// gives 290.
		scrollY = Math.max(0, Math.min(scrollY, max));
		repaint();
	}

	/**
	 * Drops the computed size; with relayout the panels above are laid out again too.
	 */
	public final void invalidate(boolean relayout) {
		setValid(true);
		Panel top = null;
		// Walks to the outermost panel; here only that panel and this component are marked.
		for (Panel p = relayout ? parent : null; p != null; p = p.getParent()) {
			top = p;
		}
		if (top != null) {
			top.setValid(true);
		}
	}

	/**
	 * @param value true when the size has to be computed again
	 */
	protected void setValid(boolean value) {
		if (value) {
			// false leaves the computed size in place.
			preferredSize = null;
		}
	}

	/**
	 * Called after the parent has set the bounds.
	 */
	void validateSelf() {
		// The offsets are clamped again to the new size: scrollY 300 with content 400 in a view of
		// 200 becomes 200. At 0, 0 there is nothing to clamp.
		if (scrollX > 0 || scrollY > 0) {
			scrollIntoView(scrollX, scrollY, width, height, this);
		}
	}

	public final Style getStyle() {
		if (style == null) {
			style = createStyle(null);
		}
		return style;
	}

	public final Style getSelectedStyle() {
		if (selectedStyle == null) {
			selectedStyle = createStyle("sel");
		}
		return selectedStyle;
	}

	/**
	 * A new style gets this component attached and, when it has no action, a painter for its
	 * background.
	 */
	private Style createStyle(String variant) {
		Style s = Platform.getInstance().createStyle(name, variant);
		s.attach(this);
		if (s.getAction() == null) {
			s.setAction(new BackgroundPainter(this));
		}
		return s;
	}

	/**
	 * @return the style the component is painted with now
	 */
	public Style getCurrentStyle() {
		return focused && selectable ? getSelectedStyle() : getStyle();
	}

	/**
	 * A component that is not selectable keeps its normal look when focused or highlighted.
	 */
	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/**
	 * A child of a column (StackLayout) that fills the height takes all the height left below it.
	 */
	public final void setFillsHeight(boolean fillsHeight) {
		this.fillsHeight = fillsHeight;
	}

	/**
	 * Detaches the old style and attaches the new one, which gets a background painter if it has
	 * none.
	 */
	final Style replaceStyle(Style old, Style s) {
		if (old != null) {
			old.detach(this);
		}
		s.attach(this);
		if (s.getAction() == null) {
			s.setAction(new BackgroundPainter(this));
		}
		return s;
	}

	public final void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	/**
	 * Paints the content; the background and border are painted by paintChild.
	 */
	public void paint(GraphicsContext g) {
	}

	/**
	 * Paints this component inside its bounds: background, border, content and scroll bars.
	 * 
	 * @param contentOnly true to leave out the background and border
	 */
	final void paintChild(GraphicsContext g, boolean contentOnly) {
		if (!isVisible() || width <= 0 || height <= 0) {
			return;
		}
		// The clip is saved here and restored at the end whether or not anything was painted.
		int cx = g.getMinX(), cy = g.getMinY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(x, y, width, height);
		// Nothing is painted when the bounds fall outside the clip.
		if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
			Style s = getCurrentStyle();
			Border border = s.getBorder();
			if (!contentOnly && opaque) {
				// A border with corners paints the background itself; otherwise the style's action
				// fills the bounds.
				if (border != null && border.hasCorners()) {
					border.draw(g, this);
				} else if (s.getAction() != null) {
					s.getAction().render(g, getBounds());
				}
			}
			// Content is drawn shifted by the scroll and the shift is undone right after, so the
			// border and scroll bars stay in place.
			g.translate(-scrollX, -scrollY);
			paint(g);
			g.translate(scrollX, scrollY);
			// Edges come after the content so the content cannot cover them.
			if (!contentOnly && border != null) {
				border.drawEdges(g, this);
			}
			if (scrollVisible && isScrollable()) {
				Platform.getInstance().getRenderer().paintScrollBars(g, this);
			}
		}
		g.setClip(cx, cy, cw, ch);
	}

	public void repaint() {
		Form sch = getScheduler();
		// A form does not pass the request on to itself.
		if (sch != null && sch != this) {
			sch.repaint();
		}
	}

	public void refresh() {
		setValid(true);
		repaint();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Animates the background image; true when it changed.
	 */
	public boolean animate() {
		Image img = style == null ? null : style.getImage();
		// With no style yet there is nothing to animate, and no style is created for this.
		return img != null && img.isAnimated() && ((ValueValidator) img).isValid();
	}

	public final boolean isScheduled() {
		Form sch = getScheduler();
		return sch != null && sch.isScheduled(this);
	}

	public final void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	protected boolean isFocusable() {
		return focusable;
	}

	public final void requestFocus() {
		Form sch = getScheduler();
		if (sch != null) {
			sch.setFocusedComponent(this);
		}
	}

	public final boolean isFocused() {
		return focused;
	}

	/**
	 * Shows the component as focused or not; the form calls this when focus moves, list
	 * renderers for the selected row.
	 */
	public final void setHighlighted(boolean focused) {
		// Repeated calls with the same state do nothing, so onActivate and onDeactivate run once
		// per change.
		if (this.focused != focused) {
			this.focused = focused;
			if (focused) {
				onActivate();
			} else {
				onDeactivate();
			}
		}
	}

	void onActivate() {
		repaint();
	}

	void onDeactivate() {
		repaint();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public final void addAppEventListener(FocusListener l) {
		focusListeners.addListener(l);
	}

	// Other names the screens register a focus listener by.
	public final void addAppListener(FocusListener l) { addAppEventListener(l); }
	public final void addEventListener(FocusListener l) { addAppEventListener(l); }
	public final void setEventListener(FocusListener l) { addAppEventListener(l); }

	public final void setNextFocusUp(Component c) {
		nextUp = c;
	}

	public final void setNextFocusDown(Component c) {
		nextDown = c;
	}

	public final void setNextFocusLeft(Component c) {
		nextLeft = c;
	}

	public final void setNextFocusRight(Component c) {
		nextRight = c;
	}

	/**
	 * @param action a game action of Canvas
	 * @return the neighbour set for that direction, or null
	 */
	final Component getNeighbour(int action) {
		switch (action) {
		case Canvas.UP:
			return nextUp;
		case Canvas.DOWN:
			return nextDown;
		case Canvas.LEFT:
			return nextLeft;
		case Canvas.RIGHT:
			return nextRight;
		}
		// Any other game action has no neighbour.
		return null;
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void pointerPressed(int px, int py) {
		dragged = false;
	}

	public void pointerDragged(int px, int py) {
		dragged = true;
	}

	public void pointerReleased(int px, int py) {
	}

	public void pointerReleased(int[] px, int[] py) {
		// Only the first pointer is used; the arrays need at least one element.
		pointerReleased(px[0], py[0]);
	}

	final void setDragged(boolean dragged) {
		this.dragged = dragged;
	}

	/**
	 * True while the pointer is being dragged, so a release is no tap.
	 */
	final boolean isDragged() {
		return dragged;
	}

	protected String describe() {
		return "name = " + name + ", x = " + x + ", y = " + y + ", width = " + width
				+ ", height = " + height + ", focused = " + focused;
	}

	public String toString() {
		String cls = getClass().getName();
		// Leaves the package off the class name.
		return cls.substring(cls.lastIndexOf('.') + 1) + "[" + describe() + "]";
	}
}
