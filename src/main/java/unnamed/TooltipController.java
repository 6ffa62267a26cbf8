package unnamed;

/**
 * Shows the text of the key under the pointer above that key, on top of the dialog.
 */
final class TooltipController {
	private final Dialog owner;
	private final Label label = new Label("");
	private boolean shown;

	TooltipController(Dialog owner) {
		this.owner = owner;
		label.setName("VKBTooltip");
	}

	final void moveTo(Button key) {
		label.setText(key.getText());
		// The tooltip is at least as wide as the key and centred on it. A key 40 wide with a label
		// 60 wide puts the tooltip at the key's x minus 10.
		int width = Math.max(key.getWidth(), label.getPreferredWidth());
		int height = label.getPreferredHeight();
		label.setX(key.getAbsoluteX() + (key.getWidth() - width) / 2);
		// The tooltip sits directly above the key, in absolute coordinates.
		label.setY(key.getAbsoluteY() - height);
		label.setWidth(width);
		label.setHeight(height);
		shown = true;
		owner.repaint();
	}

	static void hide(TooltipController tooltip) {
		tooltip.shown = false;
		tooltip.owner.repaint();
	}

	final void paint(GraphicsContext g) {
		if (shown) {
			label.paintChild(g, false);
		}
	}
}
