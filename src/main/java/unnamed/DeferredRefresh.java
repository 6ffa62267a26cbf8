/*
 * A Runnable that calls refreshContent on the given main screen.
 */
package unnamed;

final class DeferredRefresh implements Runnable
{
	DeferredRefresh(final MainScreen mainscreen)
	{
		super();
		screen = mainscreen;
	}
	
	public final void run()
	{
		screen.refreshContent();
	}
	
	private final MainScreen screen;
}
