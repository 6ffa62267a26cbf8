/*
 * Renders one event row: an icon label at the west, a 2×2 grid of four text cells in the center
 * and an arrow label at the east. Unlike the header renderer, it re-reads the theme table under
 * its toString key "EventScreen" and restyles itself and all six labels on every prepareRenderer
 * call, before filling content. Content comes from an EventRow value, while the west icon is
 * chosen from the event list model by row, from the entry's description and from whether the
 * entry's user matches the midlet's stored user id. Highlight then follows selection alone, and
 * the same instance is returned for every row.
 */
package unnamed;

import java.util.Hashtable;

final class EventRowRenderer extends Panel implements ListCellRenderer {
	private Label leftLabel;
	private Label rightLabel;
	private Label cellOne;
	private Label cellTwo;
	private Label cellThree;
	private Label cellFour;
	private final EventScreen owner;

	public EventRowRenderer(EventScreen owner) {
		this.owner = owner;
		leftLabel = new Label("");
		rightLabel = new Label("");
		cellOne = new Label("");
		cellTwo = new Label("");
		cellThree = new Label("");
		cellFour = new Label("");
		Panel contentPanel;
		(contentPanel = new Panel(new GridLayout(2, 2))).add(cellOne);
		contentPanel.add(cellTwo);
		contentPanel.add(cellThree);
		contentPanel.add(cellFour);
		setFocusable(true);
		// The grid takes the center, so it gets the width left between the icon label and the
		// arrow label.
		setLayout(new BorderLayout());
		addWithConstraint("West", leftLabel);
		addWithConstraint("Center", contentPanel);
		addWithConstraint("East", rightLabel);
	}
	
	/**
	 * Styling runs before the content check, so the theme lookups and hex parsing repeat for every
	 * row painted, even when the value is null or the message is empty.
	 */
	public final Component prepareRenderer(Message message, Object value, int row, boolean isSelected) {
		EventRowRenderer screen = this;
		
		// The midlet model's context is cast to Theme, and the style table is chosen by this
		// class's toString.
		Theme theme1 = (Theme) EventScreen.getMidlet(owner).getModel().getContext();
		Hashtable hashtable = theme1.getStyles(screen.toString());
		
		// Colour strings are parsed as base 16; keys with "sel#" go to the selected style, keys
		// without it to the normal style.
		String bgColor = (String) hashtable.get("contentArea.bgColor");
		screen.getStyle().setBgColor(TextUtil.parseHex(bgColor, 16));
		String selBgColor = (String) hashtable.get("contentArea.sel#bgColor");
		screen.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor, 16));
		
		String fgColor = (String) hashtable.get("contentArea.fgColor");
		screen.getStyle().setFgColor(TextUtil.parseHex(fgColor, 16));
		String selFgColor = (String) hashtable.get("contentArea.sel#fgColor");
		screen.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor, 16));
		
		String transparency = (String) hashtable.get("contentArea.transparency");
		int alpha = TextUtil.parseIntSafe(transparency);
		screen.getStyle().setTransparency(alpha);
		transparency = (String) hashtable.get("contentArea.sel#transparency");
		int selAlpha = TextUtil.parseIntSafe(transparency);
		screen.getSelectedStyle().setTransparency(selAlpha);
		
		// Only the outer panel gets contentArea borders; none of the labels receives a border
		// here.
		Border border = (Border) hashtable.get("contentArea.border");
		screen.getStyle().setBorder(border);
		Border selBorder = (Border) hashtable.get("contentArea.sel#border");
		screen.getSelectedStyle().setBorder(selBorder);
		
		// The west and east labels copy the panel's contentArea colours and transparency and get
		// no font.
		if (screen.leftLabel != null) {
			String bgColor2 = (String) hashtable.get("contentArea.bgColor");
			screen.leftLabel.getStyle().setBgColor(TextUtil.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("contentArea.sel#bgColor");
			screen.leftLabel.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("contentArea.fgColor");
			screen.leftLabel.getStyle().setFgColor(TextUtil.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("contentArea.sel#fgColor");
			screen.leftLabel.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor2, 16));
			
			String transparency2 = (String) hashtable.get("contentArea.transparency");
			int alpha2 = TextUtil.parseIntSafe(transparency2);
			screen.leftLabel.getStyle().setTransparency(alpha2);
			transparency2 = (String) hashtable.get("contentArea.sel#transparency");
			int selAlpha2 = TextUtil.parseIntSafe(transparency2);
			screen.leftLabel.getSelectedStyle().setTransparency(selAlpha2);
		}
		
		if (screen.rightLabel != null) {
			String bgColor2 = (String) hashtable.get("contentArea.bgColor");
			screen.rightLabel.getStyle().setBgColor(TextUtil.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("contentArea.sel#bgColor");
			screen.rightLabel.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("contentArea.fgColor");
			screen.rightLabel.getStyle().setFgColor(TextUtil.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("contentArea.sel#fgColor");
			screen.rightLabel.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor2, 16));
			
			String transparency2 = (String) hashtable.get("contentArea.transparency");
			int alpha2 = TextUtil.parseIntSafe(transparency2);
			screen.rightLabel.getStyle().setTransparency(alpha2);
			transparency2 = (String) hashtable.get("contentArea.sel#transparency");
			int selAlpha2 = TextUtil.parseIntSafe(transparency2);
			screen.rightLabel.getSelectedStyle().setTransparency(selAlpha2);
		}
		
		// cellOne takes the itemLabel font, while cells two to four take the itemsLabel font; each
		// cell uses one font object for both states.
		if (screen.cellOne != null) {
			String bgColor2 = (String) hashtable.get("contentArea.bgColor");
			screen.cellOne.getStyle().setBgColor(TextUtil.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("contentArea.sel#bgColor");
			screen.cellOne.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("contentArea.fgColor");
			screen.cellOne.getStyle().setFgColor(TextUtil.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("contentArea.sel#fgColor");
			screen.cellOne.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor2, 16));
			
			String transparency2 = (String) hashtable.get("contentArea.transparency");
			int alpha2 = TextUtil.parseIntSafe(transparency2);
			screen.cellOne.getStyle().setTransparency(alpha2);
			transparency2 = (String) hashtable.get("contentArea.sel#transparency");
			int selAlpha2 = TextUtil.parseIntSafe(transparency2);
			screen.cellOne.getSelectedStyle().setTransparency(selAlpha2);
			
			Font itemFont = (Font) hashtable.get("itemLabel.font");
			screen.cellOne.getStyle().setFont(itemFont);
			screen.cellOne.getSelectedStyle().setFont(itemFont);
		}
		
		if (screen.cellTwo != null) {
			String bgColor2 = (String) hashtable.get("contentArea.bgColor");
			screen.cellTwo.getStyle().setBgColor(TextUtil.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("contentArea.sel#bgColor");
			screen.cellTwo.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("contentArea.fgColor");
			screen.cellTwo.getStyle().setFgColor(TextUtil.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("contentArea.sel#fgColor");
			screen.cellTwo.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor2, 16));
			
			String transparency2 = (String) hashtable.get("contentArea.transparency");
			int alpha2 = TextUtil.parseIntSafe(transparency2);
			screen.cellTwo.getStyle().setTransparency(alpha2);
			transparency2 = (String) hashtable.get("contentArea.sel#transparency");
			int selAlpha2 = TextUtil.parseIntSafe(transparency2);
			screen.cellTwo.getSelectedStyle().setTransparency(selAlpha2);
			
			Font itemsFont = (Font) hashtable.get("itemsLabel.font");
			screen.cellTwo.getStyle().setFont(itemsFont);
			screen.cellTwo.getSelectedStyle().setFont(itemsFont);
		}
		
		if (screen.cellThree != null) {
			String bgColor2 = (String) hashtable.get("contentArea.bgColor");
			screen.cellThree.getStyle().setBgColor(TextUtil.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("contentArea.sel#bgColor");
			screen.cellThree.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("contentArea.fgColor");
			screen.cellThree.getStyle().setFgColor(TextUtil.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("contentArea.sel#fgColor");
			screen.cellThree.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor2, 16));
			
			String transparency2 = (String) hashtable.get("contentArea.transparency");
			int alpha2 = TextUtil.parseIntSafe(transparency2);
			screen.cellThree.getStyle().setTransparency(alpha2);
			transparency2 = (String) hashtable.get("contentArea.sel#transparency");
			int selAlpha2 = TextUtil.parseIntSafe(transparency2);
			screen.cellThree.getSelectedStyle().setTransparency(selAlpha2);
			
			Font itemsFont = (Font) hashtable.get("itemsLabel.font");
			screen.cellThree.getStyle().setFont(itemsFont);
			screen.cellThree.getSelectedStyle().setFont(itemsFont);
		}
		
		if (screen.cellFour != null) {
			String bgColor2 = (String) hashtable.get("contentArea.bgColor");
			screen.cellFour.getStyle().setBgColor(TextUtil.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("contentArea.sel#bgColor");
			screen.cellFour.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("contentArea.fgColor");
			screen.cellFour.getStyle().setFgColor(TextUtil.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("contentArea.sel#fgColor");
			screen.cellFour.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor2, 16));
			
			String transparency2 = (String) hashtable.get("contentArea.transparency");
			int alpha2 = TextUtil.parseIntSafe(transparency2);
			screen.cellFour.getStyle().setTransparency(alpha2);
			transparency2 = (String) hashtable.get("contentArea.sel#transparency");
			int selAlpha2 = TextUtil.parseIntSafe(transparency2);
			screen.cellFour.getSelectedStyle().setTransparency(selAlpha2);
			
			Font itemsFont = (Font) hashtable.get("itemsLabel.font");
			screen.cellFour.getStyle().setFont(itemsFont);
			screen.cellFour.getSelectedStyle().setFont(itemsFont);
		}
		
		// Content is filled only for a non-null value and a non-empty message; otherwise the
		// labels keep the text and icon from the row last rendered by this shared instance.
		if (value != null && message.getSize() > 0) {
			// A non-null value must be an EventRow, or the cast throws.
			EventRow entry = (EventRow) value;
			Image image = null;
			// The count check keeps getItemDetail and getItemDescription in range; when row is at
			// or past the count, image stays null and the west label loses its icon.
			if (((EventList) EventScreen.getModel(owner)).getCount() > row) {
				String userId = ((EventList) EventScreen.getModel(owner)).getItemDetail(row);
				String category;
				// Four cases: description "0" with the stored user id gives the owner image and
				// with another id the guest image; any other description, null included, gives the
				// owners image for the stored id and the guests image otherwise. For example,
				// description "1" with a non-matching id gives the guests image.
				if ((category = ((EventList) EventScreen.getModel(owner)).getItemDescription(row)) != null && "0".equals(category)) {
					if (EventScreen.getMidlet(owner).getUseridRecord().equals(userId)) {
						image = EventScreen.getOwnerImage(owner);
					} else {
						image = EventScreen.getGuestImage(owner);
					}
				} else if (EventScreen.getMidlet(owner).getUseridRecord().equals(userId)) {
					image = EventScreen.getOwnersImage(owner);
				} else {
					image = EventScreen.getGuestsImage(owner);
				}
			}
			
			leftLabel.setIcon(image);
			// The arrow goes in through setImage, while the west label uses setIcon.
			rightLabel.setImage(EventScreen.getArrowImage(owner));
			// The EventRow fields name, group, value and text go to cells one to four in that
			// order.
			cellOne.setText(entry.name);
			cellTwo.setText(entry.group);
			cellThree.setText(entry.value);
			cellFour.setText(entry.text);
		}
		
		// The highlight depends on selection alone, with no check of the message.
		if (isSelected) {
			// Every label's highlight is written in both branches because the shared instance
			// keeps the previous row's state.
			setHighlighted(true);
			leftLabel.setHighlighted(true);
			rightLabel.setHighlighted(true);
			cellOne.setHighlighted(true);
			cellTwo.setHighlighted(true);
			cellThree.setHighlighted(true);
			cellFour.setHighlighted(true);
		} else {
			setHighlighted(false);
			leftLabel.setHighlighted(false);
			rightLabel.setHighlighted(false);
			cellOne.setHighlighted(false);
			cellTwo.setHighlighted(false);
			cellThree.setHighlighted(false);
			cellFour.setHighlighted(false);
		}
		
		return this;
	}
	
	/**
	 * No component follows this cell in focus order.
	 */
	public final Component getNextFocus() {
		return null;
	}
	
	/**
	 * This string selects the theme style table read on each prepareRenderer call.
	 */
	public final String toString() {
		return "EventScreen";
	}
}
