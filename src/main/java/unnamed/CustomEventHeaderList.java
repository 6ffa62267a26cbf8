package unnamed;

import javax.microedition.lcdui.Canvas;

import com.valrenix.main.UiStrings;

/**
 * A focusable item on the owner screen that passes focus to the selector on LEFT or RIGHT, and to
 * the lower list on DOWN from the last upper entry.
 */
final class CustomEventHeaderList extends DefaultItem
{
	private final CustomEventScreen owner;
	
	CustomEventHeaderList(final CustomEventScreen owner) {
		super(owner);
		this.owner = owner;
	}
	
	public final boolean isFocusable() {
		return true;
	}
	
	/**
	 * A resize resets and refreshes both lists so their layout fits the new size.
	 */
	public final void sizeChanged(final int width, final int height) {
		super.sizeChanged(width, height);
		CustomEventScreen.getUpperList(this.owner).initialize();
		CustomEventScreen.getUpperList(this.owner).refresh();
		CustomEventScreen.getLowerList(this.owner).initialize();
		CustomEventScreen.getLowerList(this.owner).refresh();
	}
	
	public final void pointerPressed(final int x, final int y) {
		// Only every other call is passed on
		final boolean skipped = super.enabled;
		// The flag flips on every call, so alternate presses are dropped.
		super.enabled = !skipped;
		if (!skipped) {
			super.pointerPressed(x, y);
		}
	}
	
	public final void keyPressed(final int keyCode) {
		switch (CustomEventScreen.getMidlet(this.owner).getDisplay().getGameAction(keyCode)) {
		// LEFT and RIGHT turn on the selector, if there is one, before the key is handled
		// normally.
		case Canvas.LEFT:
		case Canvas.RIGHT:
			if (CustomEventScreen.getSelector(this.owner) != null) {
				CustomEventScreen.getSelector(this.owner).setHighlighted(true);
				CustomEventScreen.getSelector(this.owner).requestFocus();
				break;
			}
			break;
		}
		// Every key reaches the superclass, including LEFT and RIGHT after focus has moved to the
		// selector.
		super.keyPressed(keyCode);
	}
	
	public final void keyReleased(final int keyCode) {
		final int action = CustomEventScreen.getOwnerMidlet(this.owner).getDisplay().getGameAction(keyCode);
		// Moving down from the last entry of the upper list continues in the lower list
		if (action == Canvas.DOWN
				&& CustomEventScreen.getUpperList(this.owner).getSelectedIndex() == CustomEventScreen.getUpperList(this.owner).getSize() - 1) {
			CustomEventScreen.getLowerList(this.owner).requestFocus();
			// Index 0 is set only when the lower list has entries, which avoids an invalid index.
			if (CustomEventScreen.getLowerList(this.owner).getSize() > 0) {
				CustomEventScreen.getLowerList(this.owner).setSelectedIndex(0);
			}
		}
		// The release is forwarded even after focus has moved to the lower list, so the superclass
		// still sees it.
		super.keyReleased(keyCode);
	}
	
	public final String toString() {
		return UiStrings.eventLabel;
	}
}
