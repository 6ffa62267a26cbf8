package unnamed;

/**
 * One row of the attendees list, holding the attendee it shows.
 */
final class AttendeeRow {
	/**
	 * Final, so a row always shows the attendee it was built with.
	 */
	final AttendeeItem item;

	AttendeeRow(AttendeeItem item) {
		this.item = item;
	}
}
