/*
 * Renders every row of the attendees list with one reused panel. prepareRenderer writes each row's
 * texts and highlight into the same four labels and returns the panel itself. The constructor
 * reads the colours once, from the theme section named by toString.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Row renderer of the attendees list: the guest icon on the left, and the user, the vote date and
 * the chosen labels one under the other.
 */
final class AttendeeRowRenderer extends Panel implements ListCellRenderer {
	private final Label iconLabel = new Label("");
	private final Label userLabel = new Label("");
	private final Label dateLabel = new Label("");
	private final Label noteLabel = new Label("");
	private final AttendeesScreen owner;

	AttendeeRowRenderer(AttendeesScreen owner) {
		this.owner = owner;
		Panel texts = new Panel(new StackLayout(2));
		texts.add(userLabel);
		texts.add(dateLabel);
		texts.add(noteLabel);
		setFocusable(true);
		setLayout(new BorderLayout());
		addWithConstraint("West", iconLabel);
		addWithConstraint("Center", texts);
		// The rows take the colours of the screen's content area.
		Hashtable styles = ((Theme) AttendeesScreen.getMidlet(owner).getModel().getContext()).getStyles(toString());
		Component[] parts = { this, iconLabel, userLabel, dateLabel, noteLabel };
		for (int i = 0; i < parts.length; i++) {
			parts[i].getStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("contentArea.bgColor"), 16));
			parts[i].getStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("contentArea.fgColor"), 16));
			parts[i].getSelectedStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("contentArea.sel#bgColor"), 16));
			parts[i].getSelectedStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("contentArea.sel#fgColor"), 16));
			// Only the row panel paints its background (255); the labels are fully transparent
			// (0), so the panel shows through them.
			parts[i].getStyle().setTransparency(i == 0 ? 255 : 0);
			parts[i].getSelectedStyle().setTransparency(i == 0 ? 255 : 0);
		}
	}

	public final Component prepareRenderer(Message message, Object value, int row, boolean isSelected) {
		// A null value keeps the texts of the previously drawn row.
		if (value != null) {
			AttendeeItem item = ((AttendeeRow) value).item;
			iconLabel.setImage(AttendeesScreen.getGuestImage(owner));
			userLabel.setText(AttendeeList.userLabel + item.user);
			dateLabel.setText(AttendeeList.voteDateLabel + item.date);
			noteLabel.setText(AttendeeList.noteLabel + item.note);
		}
		// Highlight goes on the panel and on each label, so all five take the selected colours
		// together.
		setHighlighted(isSelected);
		iconLabel.setHighlighted(isSelected);
		userLabel.setHighlighted(isSelected);
		dateLabel.setHighlighted(isSelected);
		noteLabel.setHighlighted(isSelected);
		return this;
	}

	/**
	 * Returns null, so the renderer gives no next focus target.
	 */
	public final Component getNextFocus() {
		return null;
	}

	/**
	 * The theme section of the attendees screen.
	 */
	public final String toString() {
		return "EventScreen";
	}
}
