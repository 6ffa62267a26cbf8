package unnamed;

import com.valrenix.main.UiStrings;

/**
 * The events list of EventScreen. A chosen row is reported under the option label, so it opens
 * that event.
 */
final class EventListView extends WrappedTextItem {
	EventListView(EventScreen screen) {
	}

	/**
	 * Read on every call, so a changed option label takes effect.
	 */
	public final String toString() {
		return UiStrings.optionLabel;
	}
}
