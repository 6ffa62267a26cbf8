package unnamed;

import com.valrenix.main.UiStrings;

/**
 * The options list of UpdateScreen2. A chosen row is reported under the option label, so it
 * opens the attendees who chose that option.
 */
final class ManageEventOptionList extends ListView {
	ManageEventOptionList(UpdateScreen2 form) {
		super(form);
	}

	public final String toString() {
		return UiStrings.optionLabel;
	}
}
