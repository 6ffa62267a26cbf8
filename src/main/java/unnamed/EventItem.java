package unnamed;

/**
 * One event of the events list, built from the fields of an "INV|" record: invite id, owner id,
 * type, name, description and answer count.
 */
final class EventItem {
	private String inviteId = "", ownerId = "", type = "", name = "", description = "", count = "0";

	/**
	 * Missing fields keep their defaults, so a short record still gives an item.
	 */
	EventItem(String[] fields) {
		// A null array keeps every default: count "0" and all other fields empty.
		if (fields != null) {
			// A three-field record, for example, sets the id, owner and type and leaves the rest
			// at their defaults.
			inviteId = fields.length > 0 ? fields[0] : inviteId;
			ownerId = fields.length > 1 ? fields[1] : ownerId;
			type = fields.length > 2 ? fields[2] : type;
			name = fields.length > 3 ? fields[3] : name;
			description = fields.length > 4 ? fields[4] : description;
			count = fields.length > 5 ? fields[5] : count;
		}
	}

	/**
	 * Returns the invite id.
	 */
	final String getInviteId() {
		return inviteId;
	}

	/**
	 * Returns the user id of the event's owner.
	 */
	final String getOwnerId() {
		return ownerId;
	}

	/**
	 * Returns the event type; "0" is a Meet now event.
	 */
	final String getType() {
		return type;
	}

	final String getName() {
		return name;
	}

	final String getDescription() {
		return description;
	}

	/**
	 * Returns the number of answers.
	 */
	final String getCount() {
		return count;
	}
}
