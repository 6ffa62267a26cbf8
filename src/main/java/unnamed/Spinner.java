package unnamed;

import java.util.Date;

/**
 * A spinner: a list of dates, one a day, or of times of day, painted in the date or time format.
 */
public final class Spinner extends Message {
	private Spinner(ListModel model, ListCellRenderer format) {
		setName("Spinner");
		setModel(model);
		setListListener(format);
	}

	/**
	 * @return a spinner of the days from min up to max, showing value
	 */
	public static Spinner create(long value, long min, long max, char separator, int style) {
		// DateRange takes min, max and then value, unlike this method's order.
		return new Spinner(new DateRange(min, max, value), DateTimeFormat.createDateFormat(separator, style));
	}

	/**
	 * @return a spinner of the times from min up to max seconds in steps, showing value
	 */
	static Spinner createTime(int min, int max, int value, int step) {
		// The model is a NumericRange, so setValue, which casts to DateRange, throws on this
		// spinner.
		return new Spinner(new NumericRange(min, max, value, step), DateTimeFormat.createTimeFormat(true, false));
	}

	/**
	 * Selects the day of the date.
	 */
	public final void setValue(Object value) {
		((DateRange) getModel()).setDate((Date) value);
		repaint();
	}
}
