package unnamed;

import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Holds one custom event's name, title and up to ten options, plus the list entries that display
 * them.
 */
public final class CustomEventData extends UiStrings {
	private String eventName = null;
	private String title = null;
	/**
	 * Every per-option array has 10 slots, matching optionCount.
	 */
	private String[] optionNames = new String[10];

	private String[] optionValues = new String[10];
	private String[] optionDetails = new String[10];
	/**
	 * List entry for the event name
	 */
	FontSpec eventNameField = null;
	/**
	 * List entry for the title
	 */
	FontSpec titleField = null;
	/**
	 * List entries for the options
	 */
	FontSpec[] optionFields = new FontSpec[10];
	private String description;
	private String note;
	public static String infoText = "Please choose at least an event name and one option name";
	public static String titleText = "Custom Event";

	/**
	 * Number of available options
	 */
	public static int optionCount = 10;

	/**
	 * Constructor
	 */
	public CustomEventData() {
		super();
		// Slot 0 starts with the hint strings, which the has* checks treat as empty.
		optionNames[0] = UiStrings.optionHint;
		optionValues[0] = UiStrings.dateLabel;
		optionDetails[0] = UiStrings.timeHint;
	}

	public CustomEventData(Hashtable<String, Object> data) {
		super(data);
		optionNames[0] = UiStrings.optionHint;
		optionValues[0] = UiStrings.dateLabel;
		optionDetails[0] = UiStrings.timeHint;
	}

	/**
	 * Clears all data
	 */
	public final void clear() {
		eventName = null;
		title = null;
		// Clear replaces the arrays and drops the list entries, so setters that update entries
		// need them rebuilt first.
		optionNames = new String[10];

		optionValues = new String[10];
		optionDetails = new String[10];

		optionFields = new FontSpec[10];

		eventNameField = null;
		titleField = null;
	}

	/**
	 * Gets the value for an option
	 * 
	 * @param index The index of the option
	 * 
	 * @return The value
	 */
	public final String getOptionValue(int index) {
		// Out-of-range indices return null; an empty or hint value returns the date hint.
		if (index >= 0 && index < this.optionValues.length) {
			if (!this.hasOptionValue(index)) {
				return UiStrings.dateLabel;
			} else {
				return this.optionValues[index];
			}
		} else {
			return null;
		}
	}

	/**
	 * Sets the value for an option
	 * 
	 * @param text  The value
	 * @param index The index of the option
	 */
	public final void setOptionValue(final String text, final int index) {
		if (index >= 0 && index < this.optionValues.length) {
			this.optionValues[index] = text;
		}

		// The entry at index must exist; it shows "value / detail" with hints filling blanks.
		this.optionFields[index].setFontName(this.getOptionValue(index) + " / "
				+ this.getOptionDetail(index));
	}

	/**
	 * Gets the event name
	 * 
	 * @return The event name
	 */
	public final String getEventName() {
		if (!this.hasEventName()) {
			return UiStrings.eventNameHint;
		} else {
			return this.eventName;
		}
	}

	/**
	 * Sets the event name
	 * 
	 * @param text The event name
	 */
	public final void setEventName(final String text) {
		this.eventName = text;
		// eventNameField must be set before calling, and it shows the hint when the name is empty.
		this.eventNameField.setText(this.getEventName());
	}

	/**
	 * Gets the text for an option
	 * 
	 * @param index The index of the option
	 * 
	 * @return The option name
	 */
	public final String getOptionName(int index) {
		if (index >= 0 && index < this.optionNames.length) {
			if (!this.hasOptionName(index)) {
				return UiStrings.optionHint;
			} else {
				return this.optionNames[index];
			}
		} else {
			return null;
		}
	}

	/**
	 * Sets the text for an option
	 * 
	 * @param text  The option name
	 * @param index The index of the option
	 */
	public final void setOptionName(final String text, final int index) {
		if (index >= 0 && index < this.optionNames.length) {
			this.optionNames[index] = text;
		}

		// Runs even for an out-of-range index, which then throws on the array access.
		this.optionFields[index].setText(this.getOptionName(index));
	}

	/**
	 * Gets the title
	 * 
	 * @return The title
	 */
	public final String getTitle() {
		if (!this.hasTitle()) {
			return UiStrings.eventDescriptionHint;
		} else {
			return this.title;
		}
	}

	/**
	 * Sets the title
	 * 
	 * @param text The title
	 */
	public final void setTitle(final String text) {
		this.title = text;
		this.titleField.setText(this.getTitle());
	}

	/**
	 * Gets the option detail
	 * 
	 * @param index The index of the option
	 * 
	 * @return The option detail
	 */
	public final String getOptionDetail(int index) {
		if (index >= 0 && index < this.optionDetails.length) {
			if (!this.hasOptionDetail(index)) {
				return UiStrings.timeHint;
			} else {
				return this.optionDetails[index];
			}
		} else {
			return null;
		}
	}

	/**
	 * Sets the option detail
	 * 
	 * @param text  The option detail
	 * @param index The index of the option
	 */
	public final void setOptionDetail(final String text, final int index) {
		if (index >= 0 && index < this.optionDetails.length) {
			this.optionDetails[index] = text;
		}

		this.optionFields[index].setFontName(this.getOptionValue(index) + " / "
				+ this.getOptionDetail(index));
	}

	/**
	 * Indica se esiste un valore per un'opzione
	 * 
	 * @param index The index of the option
	 * 
	 * @return true if the option has a value, otherwise false
	 */
	public final boolean hasOptionValue(int index) {
		if (index >= 0 && index < this.optionValues.length) {
			// The hint is matched by reference, so an equal string with different identity still
			// counts as a value.
			return this.optionValues[index] != null
					&& this.optionValues[index].length() > 0
					&& this.optionValues[index] != UiStrings.dateLabel;
		} else {
			return false;
		}
	}

	/**
	 * Indica se esiste un nome per l'evento
	 * 
	 * @return true if the event has a name, otherwise false
	 */
	public final boolean hasEventName() {
		// Empty strings and the hint object both count as no name.
		return this.eventName != null && this.eventName.length() > 0
				&& this.eventName != UiStrings.eventNameHint;
	}

	/**
	 * Indica se esiste un'opzione con testo
	 * 
	 * @param index The index of the option
	 * 
	 * @return true if the option exists, otherwise false
	 */
	public final boolean hasOptionName(int index) {
		if (index >= 0 && index < this.optionNames.length) {
			return this.optionNames[index] != null
					&& this.optionNames[index].length() > 0
					&& this.optionNames[index] != UiStrings.optionHint;
		} else {
			return false;
		}
	}

	/**
	 * Indica se esiste un titolo
	 * 
	 * @return true if the title exists, otherwise false
	 */
	public final boolean hasTitle() {
		return this.title != null && this.title.length() > 0
				&& this.title != UiStrings.eventDescriptionHint;
	}

	/**
	 * Indica se esiste un dettaglio per l'opzione
	 * 
	 * @param index The index of the option
	 * 
	 * @return true if the option exists, otherwise false
	 */
	public final boolean hasOptionDetail(int index) {
		if (index >= 0 && index < this.optionDetails.length) {
			return this.optionDetails[index] != null
					&& this.optionDetails[index].length() > 0
					&& this.optionDetails[index] != UiStrings.timeHint;
		} else {
			return false;
		}
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String entry) {
		this.description = entry;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String entry) {
		this.note = entry;
	}

	/**
	 * Loads strings from a dictionary
	 * 
	 * @param dict The dictionary to load strings from
	 */
	protected final void loadStrings(final Hashtable dict) {
		// Load strings for this class
		String value;
		// Keys that are missing keep the current static text.
		CustomEventData.titleText = (value = (String) dict
				.get("CREATE2_LABEL_TITLE")) == null ? CustomEventData.titleText
				: value;
		CustomEventData.infoText = (value = (String) dict
				.get("CREATE2_LABEL_INFO")) == null ? CustomEventData.infoText
				: value;
	}
}
