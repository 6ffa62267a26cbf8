package unnamed;

import java.util.Hashtable;

import com.valrenix.main.UiStrings;

/**
 * Form state for one event: a name, a category and up to ten option slots, each with a name, a
 * value and a description. Getters return a hint string for unset entries, and setters push the
 * new text into the bound GenericEventRow.
 */
public final class GenericEventData
extends UiStrings
{
	/**
	 * The name of the event.
	 */
	private String eventName = null;
	/**
	 * The category of the event.
	 */
	private String category = null;
	/**
	 * A list of the names of the options of the event.
	 */
	private String[] optionNames = new String[10];
	/**
	 * A list of the values of the options of the event.
	 */
	private String[] optionValues = new String[10];
	/**
	 * A list of the descriptions of the options of the event.
	 */
	private String[] optionDescriptions = new String[10];
	GenericEventRow eventNameField = null;
	GenericEventRow categoryField = null;
	/**
	 * Entries start null. Each setter for slot i calls into optionFields[i], so the row must be
	 * assigned before that slot is set.
	 */
	GenericEventRow[] optionFields = new GenericEventRow[10];
	private String notes;

	private String tag;
	/**
	 * This is static and replaced by loadStrings, so every instance shares it.
	 */
	public static String validationMessage = "Please choose at least an event name and one option name";
	public static String genericEventTitle = "Generic Event";

	/**
	 * The arrays are all created with length 10. The controller loops up to maxOptions and indexes
	 * optionFields directly, so the two must stay equal.
	 */
	public static int maxOptions = 10;

	/**
	 * Creates a new GenericEventData.
	 */
	public GenericEventData()
	{
		// Slot 0 starts with the hint strings themselves, which the has* checks treat as unset.
		optionNames[0] = UiStrings.optionHint;
		optionValues[0] = UiStrings.dateLabel;
		optionDescriptions[0] = UiStrings.timeHint;
	}

	/**
	 * Creates a new GenericEventData.
	 * @param strings the Hashtable object containing UI strings
	 */
	public GenericEventData(Hashtable strings)
	{
		super(strings);
		optionNames[0] = UiStrings.optionHint;
		optionValues[0] = UiStrings.dateLabel;
		optionDescriptions[0] = UiStrings.timeHint;
	}

	/**
	 * Resets all strings so all null values are assumed.
	 */
	public final void clearAll()
	{
		// Unlike the constructors, this leaves slot 0 null instead of holding the hints, and both
		// read as unset. Every optionFields entry is null again, so the option setters also need
		// their rows reassigned.
		this.eventName = null;
		this.category = null;
		this.optionNames = new String[10];
		this.optionValues = new String[10];
		this.optionDescriptions = new String[10];
		this.optionFields = new GenericEventRow[10];
		this.eventNameField = null;
		this.categoryField = null;
	}

	/**
	 * Get an option value of a given index.
	 * @param i the integral index of the option
	 * @return the option value at the specified index
	 */
	public final String getOptionValue(int i)
	{
		// Out of range gives null; in range but unset gives the dateLabel hint.
		if(i < 0 | i >= optionValues.length)
			return null;
		if(hasOptionValue(i) == false)
			return UiStrings.dateLabel;
		return optionValues[i];
	}

	/**
	 * Sets an option value at a given index.
	 * @param val the string value of the option to set
	 * @param i the integral index to set the option at
	 */
	public final void setOptionValue(String val, int i)
	{
		if(i < 0 | i >= optionValues.length)
		{ }
		else
			optionValues[i] = val;
		// This runs even for an out-of-range index, so such an index throws here instead of being
		// ignored; it also needs optionFields[i] to be set.
		optionFields[i].setPath(getOptionValue(i) + " / " + getOptionDescription(i));
	}

	/**
	 * Gets the name of the event.
	 * @return the event name, or the default event name if the event name
	 * was not set
	 */
	public final String getEventName()
	{
		if(hasEventName() == false)
			return UiStrings.eventNameHint;
		else
			return this.eventName;
	}

	/**
	 * Sets the event name.
	 * @param name the desired name for the event
	 */
	public final void setEventName(String name)
	{
		this.eventName = name;
		// eventNameField must be set first; after clearAll it is null and this throws.
		this.eventNameField.setHost(this.getEventName());
	}

	/**
	 * Gets the name of an option associated with  the event.
	 * @param i the integral index of the option
	 * @return the option name at the specified index
	 */
	public final String getOptionName(int i)
	{
		if(i < 0 | i >= optionNames.length)
			return null;
		if(hasOptionName(i) == false)
			return UiStrings.optionHint;
		return optionNames[i];
	}

	/**
	 * Sets the name of an event option at a given index.
	 * @param name the name of the option
	 * @param i the integral index of the option 
	 */
	public final void setOptionName(String name, int i)
	{
		if(i < 0 | i >= optionNames.length)
		{ }
		else
			optionNames[i] = name;
		// Like setOptionValue, this runs for any index, so an out-of-range index throws instead of
		// being ignored.
		optionFields[i].setHost(getOptionName(i));
	}

	/**
	 * Gets the category of the event.
	 * @return the category of the event, or the default category if a
	 * category was not set
	 */
	public final String getCategory()
	{
		if(hasCategory() == false)
			return UiStrings.eventDescriptionHint;
		return category;
	}

	/**
	 * Sets the category of the event.
	 * @param cat the desired category
	 */
	public final void setCategory(String cat)
	{
		this.category = cat;
		// categoryField must be set first; after clearAll it is null and this throws.
		this.categoryField.setHost(this.getCategory());
	}

	/**
	 * Gets the description of an option associated with the event.
	 * @param i the integral index of the option
	 * @return the option description at the specified index
	 */
	public final String getOptionDescription(int i)
	{
		if(i < 0 | i >= optionDescriptions.length)
			return null;
		if(hasOptionDescription(i) == false)
			return UiStrings.timeHint;
		return optionDescriptions[i];
	}

	/**
	 * Sets an option description at a given index.
	 * @param val the string value of the option description to set
	 * @param i the integral index to set the option description at
	 */
	public final void setOptionDescription(String val, int i)
	{
		if(i < 0 | i >= optionDescriptions.length)
		{ }
		else
			optionDescriptions[i] = val;
		// The row shows the value, " / " and the description, each replaced by its hint when
		// unset. Example: an unset value with description "10:30" shows the dateLabel hint
		// followed by " / 10:30".
		optionFields[i].setPath(getOptionValue(i) + " / " + getOptionDescription(i));
	}

	/**
	 * Checks if this object has an option value at index i.
	 * @param i the integral index of the option
	 * @return true if the option has a value, false otherwise
	 */
	public final boolean hasOptionValue(int i)
	{
		if(i < 0 | i >= optionValues.length)
			return false;
		// The hint is matched by reference with ==, so only the same String instance counts as
		// unset; an equal copy of the hint counts as a value.
		if(optionValues[i] == null || optionValues[i].length() <= 0 ||
				optionValues[i] == UiStrings.dateLabel)
		{
			return false;
		}
		return true;
	}

	/**
	 * Checks if this object has an event name.
	 * @return true if this object has an event name, false otherwise
	 */
	public final boolean hasEventName()
	{
		// Matches the hint by reference, as in hasOptionValue.
		if(this.eventName == null || this.eventName.length() <= 0 ||
				eventName == UiStrings.eventNameHint)
			return false;
		else
			return true;
	}

	/**
	 * Checks if this object has an option name at a given index.
	 * @param i the integral index of the option
	 * @return true if the obejct has a name, false otherwise
	 */
	public final boolean hasOptionName(int i)
	{
		if(i < 0 | i >= optionNames.length)
			return false;
		// Slot 0 starts as the very optionHint instance, so this reference test reads it as unset.
		if(optionNames[i] == null || optionNames[i].length() <= 0 ||
				optionNames[i] == UiStrings.optionHint)
		{
			return false;
		}
		return true;
	}

	/**
	 * Checks if this object has a category.
	 * @return true if this object has a cateogory, false otherwise
	 */
	public final boolean hasCategory()
	{
		if(category == null || category.length() <= 0 ||
				category == UiStrings.eventDescriptionHint)
		{
			return false;
		}
		return true;
	}

	/**
	 * Checks if this object has an option description at a given
	 * index.
	 * @param i the integral index of the option
	 * @return true if the obejct has a description, false otherwise
	 */
	public final boolean hasOptionDescription(int i)
	{
		if(i < 0 | i >= optionDescriptions.length)
			return false;
		if(optionDescriptions[i] == null || optionDescriptions[i].length()
				<= 0 || optionDescriptions[i] == UiStrings.timeHint)
		{
			return false;
		}
		return true;
	}

	public final String getNotes()
	{
		return this.notes;
	}
	public final void setNotes(String notes)
	{
		this.notes = notes;
	}
	public final String getTag()
	{
		return this.tag;
	}
	public final void setTag(String tag)
	{
		this.tag = tag;
	}
	/**
	 * This writes static fields, so the loaded texts apply to every instance, including the
	 * validation message the controller shows.
	 */
	protected final void loadStrings(Hashtable strings)
	{
		String s;
		// Each static label is replaced only when the table has the key; a missing key keeps the
		// current text.
		GenericEventData.genericEventTitle =
			(s = (String) strings.get("CREATE3_LABEL_TITLE")) == null ?
					GenericEventData.genericEventTitle : s;
		GenericEventData.validationMessage =
			(s = (String) strings.get("CREATE3_LABEL_INFO")) == null ?
					GenericEventData.validationMessage : s;
	}
}
