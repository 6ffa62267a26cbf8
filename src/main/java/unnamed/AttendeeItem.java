package unnamed;

/**
 * One attendee of the attendees list, built from the fields of an "ATT|" record: user name, vote
 * time and the labels the user chose.
 */
final class AttendeeItem {
	/**
	 * Each field starts empty, so a null or short fields array leaves the missing values empty.
	 */
	String user = "", date = "", note = "";

	/**
	 * The vote time "YYYY-MM-DD HH:MM:SS" is shown as "DD/MM/YYYY HH:MM" followed by the zone.
	 */
	AttendeeItem(String[] fields, String zone) {
		if (fields != null) {
			user = fields.length > 0 ? fields[0] : user;
			note = fields.length > 2 ? fields[2] : note;
			// The vote time needs both a date part and a time part split on a space; otherwise
			// date stays empty.
			String[] parts = fields.length > 1 ? GraphicsContext.splitByChar(fields[1], ' ') : null;
			if (parts != null && parts.length > 1) {
				String day = GraphicsContext.formatFields(parts[0], new int[] { 2, 1, 0 }, '-', '/');
				String time = GraphicsContext.formatFields(parts[1], new int[] { 0, 1, -1 }, ':', ':');
				// If either part fails to format, date stays empty instead of showing half a time.
				if (day != null && time != null) {
					date = day + " " + time + " " + zone;
				}
			}
		}
	}

	/**
	 * Returns the details shown when the attendee is chosen.
	 */
	final String getText() {
		return AttendeeList.userLabel + user + "\n" + AttendeeList.voteDateLabel + date + "\n" + AttendeeList.noteLabel + note;
	}
}
