package unnamed;

/**
 * One event of the events list, built from the fields of an "INV|" record: invite id, owner id,
 * type, name, description and answer count.
 */
final class EventItem {
	private String title = "", detail = "", description = "", name = "", value = "", count = "0";

	/**
	 * Missing fields keep their defaults, so a short record still gives an item.
	 */
	EventItem(String[] fields) {
		if (fields != null) {
			title = fields.length > 0 ? fields[0] : title;
			detail = fields.length > 1 ? fields[1] : detail;
			description = fields.length > 2 ? fields[2] : description;
			name = fields.length > 3 ? fields[3] : name;
			value = fields.length > 4 ? fields[4] : value;
			count = fields.length > 5 ? fields[5] : count;
		}
	}

	/**
	 * Returns the invite id.
	 */
	final String getTitle() {
		return title;
	}

	/**
	 * Returns the user id of the event's owner.
	 */
	final String getDetail() {
		return detail;
	}

	/**
	 * Returns the event type; "0" is a Meet now event.
	 */
	final String getDescription() {
		return description;
	}

	final String getName() {
		return name;
	}

	final String getValue() {
		return value;
	}

	/**
	 * Returns the number of answers.
	 */
	final String getCount() {
		return count;
	}
}
