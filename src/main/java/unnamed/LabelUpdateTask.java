package unnamed;

/**
 * Sets the text of the two labels in EventScreen to the given strings,
 * then adjusts the layout of the EventScreen accordingly to accomodate
 * these changes.
 */
final class LabelUpdateTask
implements Runnable
{
	private final EventScreen screen;
	private final String firstText;
	private final String secondText;

	LabelUpdateTask(EventScreen screen, String firstText, String secondText)
	{
		this.screen = screen;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	public final void run()
	{
		// The host's height and the owner's width are both read from the display.
		int height = EventScreen.getMidlet(screen).getDisplay().getHeight();
		int width = EventScreen.getMidlet(screen).getDisplay().getWidth();
		EventScreen.getBoxArea(this.screen).setText(this.firstText);
		EventScreen.getBoxTitle(this.screen).setTitle(this.secondText);
		// In portrait mode, with height greater than width, the top and left padding are a quarter
		// of the height; otherwise both are 10. For example, at 240x320 the value is 80.
		EventScreen.getBoxTitle(this.screen).setBounds((height - width) > 0 ? height / 4 : 10,
				(height - width) > 0 ? height / 4 : 10, 10, 10, true);
	}
}
