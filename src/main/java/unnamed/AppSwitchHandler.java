/*
 * Reacts to events on an AboutScreen's command button and named item. The two push methods swap
 * the button's image between two images taken from the screen. handleAppSwitch focuses the button
 * and asks the screen's midlet to switch apps.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;

final class AppSwitchHandler
extends BackgroundTask
{

	private final AboutScreen owner;
	
	/**
	 * Constructs a new AppSwitchHandler instance.
	 * @param owner the screen this handler belongs to
	 */
	public AppSwitchHandler(AboutScreen owner)
	{
		super(owner);
		this.owner = owner;
	}

	public final void pushPrimary(Button button)
	{
		if(button != null && button == AboutScreen.getCommandButton(owner))
			button.setImage(AboutScreen.getOksImage(owner));
	}
	public final void pushSecondary(Button button)
	{
		if(button != null && button == AboutScreen.getCommandButton(owner))
			button.setImage(AboutScreen.getOkImage(owner));
	}

	/**
	 * Handles the appswitch action.
	 */
	final void handleAppSwitch(Object obj)
	{
		if(obj == AboutScreen.getCommandButton(owner) || obj ==
			AboutScreen.getNamedItem(owner))
		{
			// Focus and repaint come before switchApp, so the button is shown focused whichever of
			// the two objects triggered the call.
			if(!AboutScreen.getCommandButton(owner).isFocused())
			{
				AboutScreen.getCommandButton(owner).requestFocus();
				AboutScreen.getCommandButton(owner).repaint();
			}
			AboutScreen.getMidlet(owner).switchApp(owner);
		}
	}

}
