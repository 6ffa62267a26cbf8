package unnamed;

import com.valrenix.main.BackgroundTask;

final class AppSwitchHandler
extends BackgroundTask
{

	private final WelcomeScreen2 owner;
	
	/**
	 * Constructs a new AppSwitchHandler instance.
	 * @param owner the screen this handler belongs to
	 */
	public AppSwitchHandler(WelcomeScreen2 owner)
	{
		super(owner);
		this.owner = owner;
	}

	public final void pushPrimary(Button button)
	{
		// Only the screen's command button gets the pressed image; other buttons and null are
		// ignored.
		if(button != null && button == WelcomeScreen2.getCommandButton(owner))
			button.setImage(WelcomeScreen2.getOksImage(owner));
	}
	public final void pushSecondary(Button button)
	{
		if(button != null && button == WelcomeScreen2.getCommandButton(owner))
			button.setImage(WelcomeScreen2.getOkImage(owner));
	}

	/**
	 * Handles the appswitch action.
	 */
	final void handleAppSwitch(Object obj)
	{
		if(obj == WelcomeScreen2.getCommandButton(owner) || obj ==
			WelcomeScreen2.getNamedItem(owner))
		{
			// The button is activated and repainted before the switch so that it appears active.
			if(!WelcomeScreen2.getCommandButton(owner).isFocused())
			{
				WelcomeScreen2.getCommandButton(owner).requestFocus();
				WelcomeScreen2.getCommandButton(owner).repaint();
			}
			WelcomeScreen2.getMidlet(owner).switchApp(owner);
		}
	}

}
