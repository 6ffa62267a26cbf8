/*
 * Holds the values of an event creation form and mirrors them into four ListEntry fields. Each
 * getter returns the stored value, or a UiStrings hint text when the value counts as unset. Each
 * setter stores the value and then rewrites its entry's text from that getter. The title and the
 * note share one summary entry. The entry fields must be assigned before any setter runs, since
 * the setters call setText on them.
 */
package unnamed;

import com.valrenix.main.UiStrings;
import java.util.Hashtable;

public final class CreateEventForm extends UiStrings {

	private String optionName = null;
	private String eventName = null;
	private String subtitle = null;
	private String eventTitle = null;
	private String eventNote = null;

	ListEntry optionField = null;
	ListEntry eventField = null;
	ListEntry subtitleField = null;
	ListEntry summaryField = null;

	public static String defaultEventTitle = "Meet Now";
	public static String requiredFieldsMessage = "Please choose at least an event name and option name";

	public CreateEventForm() {
	}

	public CreateEventForm(Hashtable localizedValues) {
		super(localizedValues);
	}

	/**
	 * Drops the entry references as well as the values, so the setters throw a
	 * NullPointerException until the entries are assigned again.
	 */
	public final void clear(){

		optionName = null;
		eventName = null;
		subtitle = null;
		eventTitle = null;
		eventNote = null;

		optionField = null;
		eventField = null;
		subtitleField = null;
		summaryField = null;
		}

	public final String getEventTitle() {
		if (!hasEventTitle())
			return UiStrings.dateLabel;
		else
			return eventTitle;
	}

	public final void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;

		// The summary combines both values, so setting either one rewrites the whole text; with
		// only the note "7pm" set, it becomes dateLabel + " / 7pm".
		summaryField.setText(getEventTitle() + " / " + getEventNote());
	}

	public final String getOptionName() {
		if (!hasOptionName())
			return UiStrings.eventNameHint;
		else
			return optionName;
	}

	public final void setOptionName(String optionName) {
		this.optionName = optionName;

		optionField.setText(getOptionName());
	}

	public final String getSubtitle() {
		if (!hasSubtitle())
			return UiStrings.placeHint;
		else
			return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;

		subtitleField.setText(getSubtitle());
	}

	public final String getEventName() {

		if (!hasEventName())
			 return UiStrings.eventDescriptionHint;
		 else
			return eventName;
	}

	public final void setEventName(String eventName) {
		this.eventName = eventName;

		eventField.setText(getEventName());
	}

	public final String getEventNote() {

		if (!hasEventNote())
			 return UiStrings.timeHint;
		 else
			return eventNote;
	}

	public final void setEventNote(String eventNote) {
		this.eventNote = eventNote;

		summaryField.setText(getEventTitle() + " / " + getEventNote());
	}

	public final boolean hasEventTitle() {
		// The != is a reference test, so only the hint String object itself counts as unset, and
		// an equal string from elsewhere counts as set; the other has methods follow the same
		// rule.
		return (eventTitle != null && eventTitle.length() > 0 && eventTitle != UiStrings.dateLabel);
	}

	public final boolean hasOptionName() {
		return (optionName != null && optionName.length() > 0 && optionName != UiStrings.eventNameHint);
	}

	public final boolean hasSubtitle() {
		return (subtitle != null && subtitle.length() > 0 && subtitle != UiStrings.placeHint);
	}

	public final boolean hasEventName() {

		return (eventName != null && eventName.length() > 0 && eventName != UiStrings.eventDescriptionHint);
	}

	public final boolean hasEventNote() {

		return (eventNote != null && eventNote.length() > 0 && eventNote != UiStrings.timeHint);
	}

	private String tag;

	public final String getTag() {
		return tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	private String extra;

	public final String getExtra() {
		return extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	protected final void loadStrings(Hashtable localizedValues) {
		String val;

		// Missing keys keep the current text; the fields are static, so a change is shared by all
		// instances.
		defaultEventTitle = (val = (String) localizedValues.get("CREATE1_LABEL_TITLE")) == null ? defaultEventTitle : val;
		requiredFieldsMessage = (val = (String) localizedValues.get("CREATE1_LABEL_INFO")) == null ? requiredFieldsMessage : val;
	}
}
