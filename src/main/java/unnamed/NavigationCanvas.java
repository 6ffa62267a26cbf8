package unnamed;

import com.valrenix.main.UiStrings;

final class NavigationCanvas extends DefaultItem
{
	private final CreateScreen4 owner;
	
	NavigationCanvas(final CreateScreen4 owner) {
		super(owner);
		this.owner = owner;
	}
	
	public final boolean isFocusable() {
		return true;
	}
	
	/**
	 * A resize resets and refreshes both lists so their layout fits the new size.
	 */
	public final void sizeChanged(final int n, final int n2) {
		super.sizeChanged(n, n2);
		CreateScreen4.getUpperList(this.owner).initialize();
		CreateScreen4.getUpperList(this.owner).refresh();
		CreateScreen4.getLowerList(this.owner).initialize();
		CreateScreen4.getLowerList(this.owner).refresh();
	}
	
	public final void pointerPressed(final int n, final int n2) {
		// Only every other call is passed on
		final boolean skipped = super.enabled;
		// The flag flips on every call, so alternate presses are dropped. This pairs with the
		// skipNext state in ScreenCanvas.
		super.enabled = !skipped;
		if (!skipped) {
			super.pointerPressed(n, n2);
		}
	}
	
	public final void keyPressed(final int n) {
		switch (CreateScreen4.getMidlet(this.owner).getDisplay().getGameAction(n)) {
		// Game actions 2 and 5 turn on the selector, if there is one, before the key is handled
		// normally.
		case 2:
		case 5:
			if (CreateScreen4.getSelector(this.owner) != null) {
				CreateScreen4.getSelector(this.owner).setHighlighted(true);
				CreateScreen4.getSelector(this.owner).requestFocus();
				break;
			}
			break;
		}
		super.keyPressed(n);
	}
	
	public final void keyReleased(final int n) {
		final int action = CreateScreen4.getOwnerMidlet(this.owner).getDisplay().getGameAction(n);
		// Moving down from the last entry of the upper list continues in the lower list
		if ((action == 6 || action == 1) && action == 6
				&& CreateScreen4.getUpperList(this.owner).getSelectedIndex() == CreateScreen4.getUpperList(this.owner).getSize() - 1) {
			CreateScreen4.getLowerList(this.owner).requestFocus();
			// Index 0 is set only when the lower list has entries, which avoids an invalid index.
			if (CreateScreen4.getLowerList(this.owner).getSize() > 0) {
				CreateScreen4.getLowerList(this.owner).setSelectedIndex(0);
			}
		}
		super.keyReleased(n);
	}
	
	public final String toString() {
		return UiStrings.eventLabel;
	}
}
