/*
 * A Runnable that sets the model's news image on the news label only when it is non-null, keeping
 * the old image otherwise. It then sets the label text to the base URL, a newline and the session
 * key.
 */
package unnamed;

final class StatusUpdater implements Runnable
{
	StatusUpdater(final MainScreen mainscreen)
	{
		super();
		screen = mainscreen;
	}
	
	public final void run()
	{
		final Image image;
		if ((image = (Image) ((MainMenuStrings) MainScreen.getCurrentModel(screen)).getNewsImage()) != null)
		{
			MainScreen.getNewsLabel(screen).setImage(image);
		}
		MainScreen.getNewsLabel(screen).setText(((MainMenuStrings) MainScreen.getCurrentModel(screen))
				       .getBaseUrl()
		        + "\n"
		        + ((MainMenuStrings) MainScreen.getCurrentModel(screen))
				       .getSessionKey());
	}
	
	private final MainScreen screen;
}
