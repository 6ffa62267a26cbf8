package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A container that keeps its children in insertion order and leaves their placement to a Layout.
 * It can scroll on either axis. By default it uses WrapLayout, is not focusable and takes the
 * theme background.
 */
public class Panel extends Component {
	private Layout layout;

	/**
	 * List order is paint order. componentAt walks it backwards, so later children are drawn on
	 * top and win hit tests.
	 */
	private Vector children = new Vector();

	/**
	 * True means a layout pass is pending. validate() resets it to false before laying out.
	 */
	private boolean valid = true;

	private boolean scrollableX, scrollableY;

	/**
	 * Set through setPendingTasks. dispose() shuts every task down and drops the vector.
	 */
	private Vector pendingTasks;

	/**
	 * Pixels moved by navigate() for each key press.
	 */
	private int scrollStep = 20;

	public Panel(Layout layout) {
		super();
		setName("Container");
		this.layout = layout;
		setFocusable(false);
		getStyle().setBgColor(Platform.getInstance().getTheme().getBackground());
	}

	public Panel() {
		this(new WrapLayout());
	}

	/**
	 * Sets the layout to be used for this panel.
	 * 
	 * @param layout
	 *            the layout to be set.
	 */
	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	/**
	 * Invalidates this panel, thus requesting that the entire panel hierarchy
	 * is re-layouted.
	 * 
	 * @param value
	 *            <code>true</code> to set this panel valid.
	 */
	protected final void setValid(boolean value) {
		// Marking valid cascades into every nested Panel, so the whole subtree is laid out on the
		// next validate(). Marking invalid affects only this panel. Either way an attached
		// scheduler is asked to revalidate.
		super.setValid(value);
		valid = value;

		if (valid) {
			int lim = children.size();
			for (int i = 0; i < lim; i++) {
				Component c;
				if ((c = (Component) children.elementAt(i)) instanceof Panel)
					((Panel) c).setValid(value);
			}
		}
		Form sch = getScheduler();
		if (sch != null)
			sch.revalidate();
	}

	/**
	 * Returns the preffered width of this panel.
	 * 
	 * @return the preffered width.
	 */
	public final int getPreferredWidth() {
		// If this panel or its nearest scrollable ancestor scrolls horizontally, the width may
		// grow to the default. For example, width 120 with default 200 gives 200. Otherwise the
		// current width is kept unless it is 0 or less.
		if (isScrollableX())
			return Math.max(getWidth(), getDefaultWidth());

		Panel ctr;
		if ((ctr = findScrollableAncestor()) != null && ctr.isScrollableX())
			return Math.max(getWidth(), getDefaultWidth());

		int w;
		if ((w = getWidth()) <= 0)
			return getDefaultWidth();
		return w;
	}

	/**
	 * Sets the enabled flag to all passed in components and containers in this
	 * container hierarchy.
	 * 
	 * @param enabled
	 *            the enabled flag.
	 */
	public final void propagateEnabled(boolean enabled) {
		setEnabled(enabled);

		for (int i = 0, lim = children.size(); i < lim; i++) {
			Component child;
			if ((child = getComponent(i)) instanceof Panel)
				((Panel) child).propagateEnabled(enabled);
			else
				child.setEnabled(enabled);
		}
	}

	/**
	 * Returns the height this panel lays its children out in.
	 * 
	 * @return the available height.
	 */
	public final int getAvailableHeight() {
		if (isScrollableY())
			return Math.max(getHeight(), getDefaultHeight());

		Panel ctr;
		if ((ctr = findScrollableAncestor()) != null && ctr.isScrollableY())
			return Math.max(getHeight(), getDefaultHeight());

		int h;
		// A height of 0 or 1 counts as not yet sized, so the default height is used.
		if ((h = getHeight()) <= 1)
			return getDefaultHeight();
		return h;
	}

	/**
	 * Only the nearest ancestor with isScrollable() true is returned. A farther one scrolling on
	 * the queried axis is never reached.
	 */
	private Panel findScrollableAncestor() {
		for (Panel ctr = getParent(); ctr != null; ctr = ctr.getParent())
			if (ctr.isScrollable())
				return ctr;
		return null;
	}

	/**
	 * Adds a new component to this container.
	 * 
	 * @param c
	 *            the component to be added.
	 */
	public void add(Component c) {
		// The layout hears of the child before it is stored. New children go at the end, so they
		// paint last.
		layout.addView(null, c, this);
		insertComponent(children.size(), c);
	}

	/**
	 * Adds new component to the container with information that the layout
	 * engine can use for determining the location(s) of the component in the
	 * container.
	 * 
	 * @param constraints
	 *            information describing how the component should be added to
	 *            the container.
	 * @param c
	 *            the component to be added.
	 */
	public void addWithConstraint(Object constraints, Component c) {
		layout.addView(constraints, c, this);
		insertComponent(children.size(), c);
	}

	// Other names the screens add children by, plain and with a layout constraint.
	public final void addComponent(Component c) { add(c); }
	public final void addView(Component c) { add(c); }
	public final void addChild(Component c) { add(c); }
	public final void addComponent(Object constraints, Component c) { addWithConstraint(constraints, c); }
	public final void addView(Object constraints, Component c) { addWithConstraint(constraints, c); }
	public final void addChild(Object constraints, Component c) { addWithConstraint(constraints, c); }

	/**
	 * The component must have no parent and must not be a Form, or an
	 * IllegalArgumentException is thrown. If this panel is already shown, the child is shown at
	 * once.
	 */
	private void insertComponent(int index, Component comp) {

		if (comp.getParent() != null)
			throw new IllegalArgumentException(
					"Component is already contained in Container: "
							+ comp.getParent());

		if (comp instanceof Form)
			throw new IllegalArgumentException(
					"A form cannot be added to a container");

		comp.setParent(this);

		children.insertElementAt(comp, index);

		setValid(true); // container should get laid out

		if (isShown())
			comp.show();

		Form sch = getScheduler();
		if (sch != null)
			sch.revalidate();
	}

	/**
	 * True when this panel is an ancestor of c. A null parent or a Form met on the way up
	 * ends the walk with false, even if this panel is itself a Form.
	 */
	private boolean isAncestorOf(Component c) {
		Panel p;
		if ((p = c.getParent()) == null || p instanceof Form)
			return false;

		if (p != this && !isAncestorOf(p))
			return false;

		return true;
	}

	/**
	 * Depth-first in child order. The first focusable component found gets focus. Returns false if
	 * none exists.
	 */
	private boolean requestFocusInChildren() {

		for (int i = 0; i < children.size(); i++) {
			Component c = getComponent(i);

			if (c.isFocusable()) {
				c.requestFocus();
				return true;
			}

			if (!(c instanceof Panel))
				continue;

			boolean res = ((Panel) c).requestFocusInChildren();

			if (res)
				return true;
		}
		return false;
	}

	/**
	 * Replaces a component in this container with another.
	 * 
	 * @param curComponent
	 *            the current component.
	 * @param newComponent
	 *            the new component.
	 */
	final void replace(Component curComponent, Component newComponent) {

		// Focus is recorded before removal, because removeComponent clears the scheduler's focus when it
		// lies in the removed subtree.
		int index = children.indexOf(curComponent);

		boolean focus = false;
		Form sch = curComponent.getScheduler();
		if (sch != null) {
			Component focusedComp = sch.getFocusedComponent();
			focus = curComponent == focusedComp;

			if (!focus && curComponent instanceof Panel) {
				if (focusedComp != null) {
					focus = ((Panel) curComponent).isAncestorOf(focusedComp);
				}
			}
		}

		// For BorderLayout the constraint is read before removeView and reused for the new
		// component. Other layouts are not given the new component here.
		if (layout instanceof BorderLayout) {
			Object c = layout.getChildConstraints(curComponent);
			removeComponent(curComponent);
			layout.addView(c, newComponent, this);
		} else {
			removeComponent(curComponent);
		}

		// Cleared so the parent check in insertComponent accepts it. An index of -1 (not a child)
		// becomes 0, so the new component goes first.
		newComponent.setParent(null);
		if (index < 0)
			index = 0;
		insertComponent(index, newComponent);

		if (focus) {
			if (newComponent.isFocusable()) {
				newComponent.requestFocus();
			} else if (newComponent instanceof Panel) {
				((Panel) newComponent).requestFocusInChildren();
			}
		}
	}

	/**
	 * Children are shown on every call, even when this panel was already shown.
	 */
	void show() {
		if (!isShown()) {
			super.show();
		}

		for (int i = 0, lim = children.size(); i < lim; i++)
			((Component) children.elementAt(i)).show();
	}

	/**
	 * Removes the given component from this container.
	 * 
	 * @param c
	 *            the component to be removed.
	 */
	public void remove(Component c) {
		removeComponent(c);
	}

	/**
	 * The scheduler is looked up while the child is still attached. After the layout entry, the
	 * dispose call and the list entry are gone, focus is cleared if it was on c or inside it.
	 */
	private void removeComponent(Component c) {
		Form sch = c.getScheduler();

		layout.removeView(c);

		c.dispose();

		children.removeElement(c);
		c.setParent(null);

		c.setValid(true);

		if (sch != null) {
			if (sch.getFocusedComponent() == c) {
				sch.setFocusedComponent(null);
			} else if (c instanceof Panel) {
				if (((Panel) c).containsComponent(sch.getFocusedComponent()))
					sch.setFocusedComponent(null);
			}
			sch.revalidate();
			sch.unschedule(c);
		}

		setValid(true);
	}

	/**
	 * Disposes children recursively and shuts down pending tasks. The vector is emptied and
	 * nulled, so a second dispose skips it.
	 */
	final void dispose() {
		super.dispose();

		for (int i = 0, lim = children.size(); i < lim; i++) {
			((Component) children.elementAt(i)).dispose();
		}

		if (pendingTasks != null) {
			for (int i = 0, lim = pendingTasks.size(); i < lim; i++)
				((PollingTask) pendingTasks.elementAt(i)).shutdown();
			pendingTasks.removeAllElements();
			pendingTasks = null;
		}
	}

	/**
	 * Removes all the components in this container.
	 */
	public void removeAll() {
		// Focus is cleared first if it lies anywhere inside this panel. The children are copied to
		// an array because remove() mutates the list during iteration.
		Form sch = getScheduler();

		if (sch != null) {
			Component focusedComp = sch.getFocusedComponent();
			if (focusedComp != null && containsComponent(focusedComp))
				sch.setFocusedComponent(null);
		}
		Object[] allChildren = new Object[children.size()];
		children.copyInto(allChildren);
		for (int i = 0; i < allChildren.length; i++)
			remove((Component) allChildren[i]);
	}

	/**
	 * Refresh this panel.
	 */
	public final void refresh() {
		// Goes through the scheduler when attached, otherwise lays out and repaints this panel
		// alone.
		setValid(true);
		Form sch;
		if ((sch = getScheduler()) != null) {
			sch.validate();
			sch.repaint();
		} else {
			validate();
			repaint();
		}
	}

	/**
	 * Paints all components inside this container.
	 * 
	 * @param canvas
	 *            the target canvas for the painting commands.
	 */
	public void paint(GraphicsContext canvas) {
		validate();

		// Children paint relative to this panel's origin. The translation is undone afterwards so
		// siblings are unaffected.
		canvas.translate(getX(), getY()); // important to perform this AFTER
											// validate

		for (int i = 0, lim = children.size(); i < lim; i++) {
			Component child;
			child = (Component) children.elementAt(i);
			child.paintChild(canvas, false);
		}// for each child

		canvas.translate(-getX(), -getY()); // translate back
	}

	/**
	 * Re-layouts the view hierarchy.
	 */
	public final void validate() {
		// The flag is cleared before the pass, so a setValid(true) issued during layout leaves
		// another pass pending.
		if (valid) {
			valid = false;
			validateTree();
		}
	}

	/**
	 * This method does the contructive work of validating the component tree.
	 */
	final void validateTree() {
		// The parent is laid out first so children have bounds before they validate. Nested panels
		// recurse without checking their own flag, and this panel validates last.
		layout.layoutChildren(this);

		for (int i = 0, lim = children.size(); i < lim; i++) {
			Component child;
			if ((child = getComponent(i)) instanceof Panel)
				((Panel) child).validateTree();
			else
				child.validateSelf();
		}// for each child
		validateSelf();
	}

	/**
	 * Returns the total number of components contained within this container.
	 * 
	 * @return the number of components contained in this container.
	 */
	public final int getComponentCount() {
		return children.size();
	}

	/**
	 * Returns the component placed at position <code>index</code>.
	 * 
	 * @param index
	 *            the component's position.
	 * @return the component at that position.
	 */
	public final Component getComponent(int index) {
		return (Component) children.elementAt(index);
	}

	/**
	 * Checks whether this container contains the given component.
	 * 
	 * @param c
	 *            the component to be checked.
	 * @return <code>true</code> the container contains the component;
	 *         <code>false</code> otherwise.
	 */
	public final boolean containsComponent(Component c) {
		// Depth-first and uses equals(). This panel itself does not count as contained.
		for (int i = 0, lim = this.children.size(); i < lim; i++) {
			Component child;
			if ((child = getComponent(i)).equals(c))
				return true;
			else if (child instanceof Panel)
				if (((Panel) child).containsComponent(c))
					return true;
		}
		return false;
	}

	/**
	 * Scrolls the children in this container to the given component.
	 * 
	 * @param component
	 *            whose bounds should be made visible inside of this container's
	 *            drawing area.
	 */
	protected void scrollToComponent(Component component) {
		// Does nothing unless the panel is scrollable and a component is given.
		if (!isScrollable() || component == null)
			return;

		Rectangle rc = component.getBounds();

		Form sch;
		// For the scheduler's first component the scroll region starts at the origin so the
		// top-left stays visible.
		// Otherwise the component's bounds are used. In both cases the size is clipped to the
		// panel: a 300-high component in a 200-high panel yields a 200-high region.
		if (component.getParent() != null
				&& (sch = getScheduler()) != null
				&& sch.getComponentIndex(component) == 0
				&& rc == component.getBounds())
			scrollIntoView(
					0, 0, component.getX()
							+ Math.min(component.getWidth(), getWidth()),
							component.getY()
									+ Math.min(component.getHeight(),
											getHeight()), this);
		else
			scrollIntoView(
					rc.getX(),
					rc.getY(),
					Math.min(rc.getSize().getWidth(), getWidth()),
					Math.min(rc.getSize().getHeight(), getHeight()),
					component);
	}

	/**
	 * Returns true immediately when not scrollable. Otherwise it steps the scroll position by
	 * scrollStep in the key's direction.
	 */
	boolean navigate(int type, Component currentComponent) {
		/* navigates around this panel's components or itself (if scrollable) */
		if (!isScrollable())
			return true;

		Component focus = null;
		Form sch = getScheduler();
		if (sch != null)
			focus = sch.getFocusedComponent();

		int focusIdx = sch.getComponentIndex(focus);

		// wasFirst: focus is on the first item (UP/LEFT) or the last (DOWN/RIGHT). wasFull: the
		// focused component exceeds the panel on that axis. wasExtreme: the new position is
		// outside 0..max-size. For example, scrollY 10 stepping UP gives -10. With max height 500
		// and height 200, scrollY 290 stepping DOWN gives 310 > 300.
		boolean wasFirst = false, wasFull = false, wasExtreme = false;
		int scrollX = getScrollX();
		int scrollY = getScrollY();
		int width = getWidth();
		int height = getHeight();
		switch (type) {
		case Canvas.UP:
			scrollY = getScrollY() - scrollStep;
			wasFirst = 0 == focusIdx;
			wasFull = focus != null
					&& focus.getBounds().getSize().getHeight() > getHeight();
			wasExtreme = scrollY < 0;
			break;
		case Canvas.DOWN:
			scrollY = getScrollY() + scrollStep;
			wasFirst = sch.countItems() - 1 == focusIdx;
			wasFull = focus != null
					&& focus.getBounds().getSize().getHeight() > getHeight();
			wasExtreme = scrollY > getPreferredSize().getHeight() - getHeight();
			break;
		case Canvas.LEFT:
			scrollX = getScrollX() - scrollStep;
			wasFirst = 0 == focusIdx;
			wasFull = focus != null
					&& focus.getBounds().getSize().getWidth() > getWidth();
			wasExtreme = scrollX < 0;
			break;
		case Canvas.RIGHT:
			scrollX = getScrollX() + scrollStep;
			wasFirst = sch.countItems() - 1 == focusIdx;
			wasFull = focus != null
					&& focus.getBounds().getSize().getWidth() > getWidth();
			wasExtreme = scrollX > getPreferredSize().getWidth() - getWidth();
			break;
		}

		// With no current component the panel just scrolls one step and returns false.
		if (currentComponent == null) {
			/* scroll the panel to its new scrolled position */
			scrollIntoView(scrollX, scrollY, width, height, this);
			return false;
		} else {
			/* see if the current component still fits in the panel */
			boolean bFit = Rectangle.areClear(currentComponent.getAbsoluteX(),
					currentComponent.getAbsoluteY(),
					currentComponent.getWidth(), currentComponent.getHeight(),
					getAbsoluteX() + scrollX, getAbsoluteY() + scrollY, width,
					height);

			if (bFit && !wasFirst && !wasFull) {
				/* scroll so that the current component stays in view */
				scrollToComponent(currentComponent);
				return true;
			} else
			{
				/*
				 * The current component no longer fits, is larger than the
				 * panel or focus is at the first or last item.
				 */

				if (!wasExtreme) {
					// After the step, returns true only when the current component still overlaps
					// the new view but the focused one no longer does.
					scrollIntoView(scrollX, scrollY, width, height, this);
					/*
					 * the old component has exited the clip rect so return true
					 */
					if (bFit
							&& !Rectangle.areClear(
									focus.getAbsoluteX(),
									focus.getAbsoluteY(),
									focus.getWidth(),
									focus.getHeight(),
									getAbsoluteX() + scrollX,
									getAbsoluteY() + scrollY,
									width,
									height))
						return true;
					else
						return false;
				} else {
					scrollToComponent(currentComponent);
					return true;
				}
			}
		}
	}

	/**
	 * Calculates the component from this container which is situated at the
	 * given location. The component returned does not necessarily have to be
	 * focusable. Non-focusable child containers are searched recursively.
	 * 
	 * @param x
	 *            the x-coordinate used for determining the corresponding
	 *            component.
	 * @param y
	 *            the y-coordinate used for determining the corresponding
	 *            component.
	 * @return the corresponding component found; <code>null</code> if not
	 *         found.
	 */
	public final Component componentAt(int x, int y) {
		Component child;
		// Searched from last to first so the topmost child wins. A non-focusable child panel is
		// searched deeper. Its own containsPoint already matched, so the result is never null once
		// a child is hit.
		for (int i = children.size() - 1; i >= 0; i--) {
			if (!(child = getComponent(i)).containsPoint(x, y))
				continue;

			Component result = child;

			if (!child.isFocusable() && child instanceof Panel) {
				result = ((Panel) child).componentAt(x, y);
			}

			return result;
		}
		return (containsPoint(x, y) ? this : null);
	}

	/**
	 * Notification method of a pointer-released event.
	 * 
	 * @param x
	 *            an array containing the x-coordinates of the pointer-released
	 *            events.
	 * @param y
	 *            an array containing the y-coordinates of the pointer-released
	 *            events.
	 */
	public void pointerReleased(int[] x, int[] y) {
		// Only the first pointer position is used, so both arrays need at least one element. The
		// release is always passed to the base class, even when blocked.
		if (!isDragged()) {
			Component child;
			if ((child = componentAt(x[0], y[0])) != null) {
				if (child.isFocusable()) {
					child.requestFocus();
				}
			}
		}
		super.pointerReleased(x[0], y[0]);
	}

	/**
	 * Notification method of a pointer-pressed event.
	 * 
	 * @param x
	 *            the x-coordinate at the pressed pointer position.
	 * @param y
	 *            the y-coordinate at the pressed pointer position.
	 */
	public void pointerPressed(int x, int y) {
		// Pointer state is reset before dispatch. A hit on this panel goes to the base handler, a
		// hit on a child goes to that child, and a miss is ignored.
		super.setDragged(false);

		/* forward the event to the component under the pointer */
		Component child;
		if ((child = componentAt(x, y)) == this) {
			super.pointerPressed(x, y);
			return;
		}

		if (child != null) {
			child.pointerPressed(x, y);
		}
	}

	/**
	 * Invoked when a layout-size query is done on this panel.
	 * 
	 * @return the panel dimension.
	 */
	protected Dimension calcPreferredSize() {
		return layout.measure(this);
	}

	/**
	 * Describes the current state of this panel.
	 * 
	 * @return the current state description.
	 */
	protected String describe() {
		String layoutName = layout.getClass().getName();
		String layName;
		layName = layoutName.substring(layoutName.lastIndexOf('.') + 1);
		return (super.describe()
				+ ", " + "layout = " + layName
				+ ", scrollableX = " + scrollableX
				+ ", scrollableY = " + scrollableY
				+ ", components = " + childrenNames());
	}

	private String childrenNames() {

		// Short class names joined with ", ", with the trailing separator removed, for example
		// "[Label, Button]". An empty panel gives "[]".
		String names = "[";
		for (int i = 0, lim = children.size(); i < lim; i++) {
			String comp = children.elementAt(i).getClass().getName();
			names += (comp.substring(comp.lastIndexOf('.') + 1) + ", ");
		}
		if (names.length() > 1)
			names = names.substring(0, names.length() - 2);
		names += "]";
		return names;
	}

	/**
	 * Initializes this panel and all of its children.
	 */
	public void initialize() {
		super.initialize();

		for (int i = 0, lim = children.size(); i < lim; i++) {
			((Component) children.elementAt(i)).initialize();
		}
	}

	/**
	 * Checks whether this panel is horizontally scrollable.
	 * 
	 * @return <code>true</code> if the panel is horizontally scrollable.;<code>false</code>
	 *         otherwise.
	 */
	public final boolean isScrollableX() {
		// The flag alone is not enough: content must be wider than the panel. Max width 300 with
		// width 240 scrolls, equal widths do not.
		if (scrollableX && getPreferredSize().getWidth() > getWidth())
			return true;
		return false;
	}

	/**
	 * Checks whether this panel is vertically scrollable.
	 * 
	 * @return <code>true</code> if the panel is vertically scrollable; <code>false</code>
	 *         otherwise.
	 */
	public final boolean isScrollableY() {
		if (scrollableY && getPreferredSize().getHeight() > getHeight())
			return true;
		return false;
	}

	/**
	 * @return true when the panel is set to scroll vertically, whether its content needs it or not
	 */
	final boolean scrollsY() {
		return scrollableY;
	}

	/**
	 * Sets whether this panel is horizontally scrollable.
	 * 
	 * @param scrollableX
	 *            flag specifying if this is or not horizontally scrollable.
	 */
	public void setScrollableX(boolean scrollableX) {
		this.scrollableX = scrollableX;
	}

	/**
	 * Sets whether this panel is vertically scrollable.
	 * 
	 * @param scrollableY
	 *            flag specifying if this is or not vertically scrollable.
	 */
	public void setScrollableY(boolean scrollableY) {
		this.scrollableY = scrollableY;
	}

	/**
	 * Sets whether the panel is horizontally and vertically scrollable.
	 * 
	 * @param scrollable
	 *            flag specifying if this is or not scrollable in both
	 *            directions.
	 */
	public void setScrollable(boolean scrollable) {
		setScrollableX(scrollable);
		setScrollableY(scrollable);
	}

	/**
	 * Sets the visible flag of this panel to the specified value.
	 * 
	 * @param visibility
	 *            flag indicating whether the panel should be set visible or
	 *            not.
	 */
	public final void setVisible(boolean visibility) {
		// Acts only on a change. Every child is then forced to the same flag, overriding its own
		// visibility.
		if (isVisible() != visibility) {
			super.setVisible(visibility);
			for (int i = 0, lim = children.size(); i < lim; i++) {
				getComponent(i).setVisible(visibility);
			}
		}
	}

	static Vector getPendingTasks(Panel panel) {
		return panel.pendingTasks;
	}

	/**
	 * Returns the vector it stores, so it can be used inside an assignment.
	 */
	static Vector setPendingTasks(Panel panel, Vector vector) {
		panel.pendingTasks = vector;
		return vector;
	}

}
