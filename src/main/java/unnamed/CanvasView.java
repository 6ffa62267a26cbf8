/*
 * A game canvas that passes key, pointer, resize and show or hide events straight to static
 * AppController handlers, together with its own controller. It also caches its Graphics and runs
 * an idle loop that waits on AppController's shared lock until told to stop. It handles commands
 * from the controller's text input screen, and setRunning ends the loop and wakes the waiting
 * thread.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class CanvasView extends GameCanvas implements Runnable,
		CommandListener
{
	CanvasView(final AppController controller)
	{
		// Passing false keeps normal key events, so keyPressed and keyReleased get called.
		super(false);
		this.controller = controller;
	}
	
	protected final void keyPressed(final int i)
	{
		AppController.onKeyPressed(controller, i);
	}
	
	protected final void keyReleased(final int i)
	{
		AppController.onKeyReleased(controller, i);
	}
	
	protected final void pointerDragged(final int i,
	                                    final int j)
	{
		AppController.onPointerDragged(controller, i, j);
	}
	
	protected final void pointerPressed(final int i, final int j)
	{
		AppController.onPointerPressed(controller, i, j);
	}
	
	protected final void pointerReleased(final int i, final int j)
	{
		AppController.onPointerReleased(controller, i, j);
	}
	
	protected final void sizeChanged(final int i, final int j)
	{
		AppController.onSizeChanged(controller, i, j);
	}
	
	protected final void hideNotify()
	{
		AppController.onHideNotify(controller);
	}
	
	protected final void showNotify()
	{
		AppController.onShowNotify(controller);
	}
	
	public final Graphics getGraphics()
	{
		// GameCanvas returns a new Graphics on each call, so the first one is cached and reused.
		if (graphics != null)
		{
			return graphics;
		}
		else
		{
			return graphics = super.getGraphics();
		}
	}
	
	public final void run()
	{
		// idle until the flag is set, waking every 50 ms or when notified
		while (!stopped)
		{
			// wait needs the lock's monitor; the 50 ms timeout rechecks stopped even without a
			// notify, and an interrupt is printed before the loop goes on.
			synchronized (AppController.getLock())
			{
				try
				{
					AppController.getLock().wait(50L);
				}
				catch (final InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	public final void setRunning(final boolean flag)
	{
		// Stores flag in stopped, so true ends run's loop; the notify wakes a waiting run at once
		// instead of after up to 50 ms.
		stopped = flag;
		synchronized (AppController.getLock())
		{
			AppController.getLock().notify();
		}
	}
	
	public final void commandAction(final Command command, final Displayable displayable)
	{
		// Only commands from the controller's current text input count. The canvas is shown again
		// first, and text is delivered only for the OK command.
		if (displayable == controller.textInput)
		{
			AppController.display.setCurrent(AppController.getCanvas(controller));
			if (command == AppController.okCommand)
			{
				final String s = controller.textInput.getString();
				TextEntry.deliver(controller.textTarget, s);
			}
			// Clearing textInput stops later events from the old form matching; setRunning(true)
			// then ends the canvas loop.
			controller.textInput = null;
			((CanvasView) AppController.getCanvas(controller)).setRunning(true);
		}
	}
	
	private boolean   stopped;
	private final AppController controller;
	private       Graphics graphics;
}
