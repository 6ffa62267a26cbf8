package unnamed;

final class StatusUpdater implements Runnable
{
	StatusUpdater(final MainScreen mainscreen)
	{
		super();
		screen = mainscreen;
	}
	
	/**
	 * Leaves the previous icon in place when the saved model has no image. The label reads as the
	 * title, a newline, then the details.
	 */
	public final void run()
	{
		final Image image;
		if ((image = (Image) ((ModelEntry) MainScreen.getSavedModel(screen)).getImage()) != null)
		{
			MainScreen.getStatusIcon(screen).setImage(image);
		}
		MainScreen.getStatusLabel(screen).setText(((ModelEntry) MainScreen.getCachedModel(screen))
				       .getTitle()
		        + "\n"
		        + ((ModelEntry) MainScreen.getCurrentModel(screen))
				       .getDetails());
	}
	
	private final MainScreen screen;
}
