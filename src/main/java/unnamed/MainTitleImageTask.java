/*
 * A Runnable that clears the main screen's title image, puts the stored image back only when the
 * flag is true, then refreshes the screen.
 */
package unnamed;

final class MainTitleImageTask implements Runnable
{
	MainTitleImageTask(final MainScreen mainscreen, final boolean flag,
	             final Image image)
	{
		super();
		screen = mainscreen;
		showImage = flag;
		this.image = image;
	}
	
	public final void run()
	{
		MainScreen.getTitleLabel(screen).setImage(null);
		if (showImage)
		{
			MainScreen.getTitleLabel(screen).setImage(image);
		}
		screen.refresh();
	}
	
	private final MainScreen screen;
	private final boolean    showImage;
	private final Image      image;
}
