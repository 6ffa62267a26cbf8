package unnamed;

import com.valrenix.main.UiStrings;

/**
 * The options list of ManageEventScreen. A chosen row is reported under the option label, so it
 * opens the attendees who chose that option.
 */
final class ManageEventOptionList extends ListView {
	/**
	 * Only the form is passed on, and this list keeps no state of its own.
	 */
	ManageEventOptionList(ManageEventScreen form) {
		super(form);
	}

	public final String toString() {
		return UiStrings.optionLabel;
	}
}
