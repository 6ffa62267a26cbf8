package unnamed;

/**
 * A time spinner under its title, with an hour and a minute button that step the time on.
 */
public final class TimeSpinner extends Panel implements ActionListener {
	private final Label timeLabel = new Label("");
	private final Spinner content;
	private final Button hourField = new Button("+1 h");
	private final Button minuteField = new Button("+1 min");
	private final int step;

	/**
	 * @param min the first time, in seconds
	 * @param max the end, in seconds
	 * @param value the time shown first
	 * @param step seconds between two times
	 */
	public TimeSpinner(int min, int max, int value, int step) {
		super(new StackLayout(2));
		this.step = step;
		content = Spinner.createTime(min, max, value, step);
		add(timeLabel);
		add(content);
		hourField.addCommandListener(this);
		minuteField.addCommandListener(this);
	}

	public final Spinner getContent() {
		return content;
	}

	/**
	 * @return the label showing the selected time as the spinner draws it
	 */
	public final Component getSelectedItem() {
		int index = content.getSelectedIndex();
		// The item is rendered with the selected flag set, so the label has the selected look.
		return content.getRenderer().prepareRenderer(content, content.getModel().getItem(index), index, true);
	}

	public final Label getTimeLabel() {
		return timeLabel;
	}

	public final Button getHourField() {
		return hourField;
	}

	public final Button getMinuteField() {
		return minuteField;
	}

	/**
	 * The hour button moves the time an hour on, the minute button one step; past the end it
	 * comes round from the start.
	 */
	public final void captureSelection(ActionEvent e) {
		// The hour button moves 3600 / step rows, so a step of 900 gives 4 rows. A step above 3600
		// gives 0 rows, and a step of 0 throws ArithmeticException.
		int rows = e.getPayload() == hourField ? 3600 / step : 1;
		int size = content.getSize();
		// The modulo carries the index past the last row back to the start. An empty spinner is
		// left alone, which also avoids % 0.
		if (size > 0) {
			content.setSelectedIndex((content.getSelectedIndex() + rows) % size);
		}
	}
}
