package unnamed;

import com.valrenix.main.UiStrings;

/**
 * Handles EventScreen's UI events and background work. Each new worker is started only after
 * stopWorker, so at most one worker is held.
 */
public final class EventHandler extends com.valrenix.main.BackgroundTask
{
	
	private final EventScreen owner;
	
	public EventHandler(final EventScreen owner)
	{
		super(owner);
		this.owner = owner;
	}
	
	/**
	 * Only three buttons get new images; any other button is ignored. refresh sets the matching
	 * alternate images.
	 */
	public final void populate(final Button button)
	{
		if(button != null)
		{
			if(button == EventScreen.newsImage(this.owner))
			{
				button.setImage(EventScreen.backsImage(this.owner));
			}
			else if(button == EventScreen.joinButton(this.owner))
			{
				button.setImage(EventScreen.boxButton2(this.owner));
			}
			else if(button == EventScreen.homeButton(this.owner))
			{
				button.setImage(EventScreen.titlesImage(this.owner));
			}
		}
	}
	
	public final void refresh(final Button button)
	{
		if(button != null)
		{
			if(button == EventScreen.newsImage(this.owner))
			{
				button.setImage(EventScreen.ownerImage(this.owner));
			}
			else if(button == EventScreen.joinButton(this.owner))
			{
				button.setImage(EventScreen.ownersImage(this.owner));
			}
			else if(button == EventScreen.homeButton(this.owner))
			{
				button.setImage(EventScreen.guestImage(this.owner));
			}
		}
	}
	
	/**
	 * The font style becomes 2 while a field's text is empty and 0 otherwise. Ascent and descent
	 * are kept from the current font.
	 */
	final void updateColors()
	{
		if(EventScreen.statusArea(this.owner).getText().length() == 0)
		{
			EventScreen.statusArea(this.owner).getHeadingLabel().setFont(Font.fromValues(EventScreen.statusArea(this.owner).getHeadingLabel().getFont().getAscent(), 2, EventScreen.statusArea(this.owner).getHeadingLabel().getFont().getDescent()));
			EventScreen.statusArea(this.owner).getSubLabel().setFont(Font.fromValues(EventScreen.statusArea(this.owner).getSubLabel().getFont().getAscent(), 2, EventScreen.statusArea(this.owner).getSubLabel().getFont().getDescent()));
		}
		else
		{
			EventScreen.statusArea(this.owner).getHeadingLabel().setFont(Font.fromValues(EventScreen.statusArea(this.owner).getHeadingLabel().getFont().getAscent(), 0, EventScreen.statusArea(this.owner).getHeadingLabel().getFont().getDescent()));
			EventScreen.statusArea(this.owner).getSubLabel().setFont(Font.fromValues(EventScreen.statusArea(this.owner).getSubLabel().getFont().getAscent(), 0, EventScreen.statusArea(this.owner).getSubLabel().getFont().getDescent()));
		}
		if(EventScreen.commandButton2(this.owner).getText().length() == 0)
		{
			EventScreen.commandButton2(this.owner).getHeadingLabel().setFont(Font.fromValues(EventScreen.commandButton2(this.owner).getHeadingLabel().getFont().getAscent(), 2, EventScreen.commandButton2(this.owner).getHeadingLabel().getFont().getDescent()));
			EventScreen.commandButton2(this.owner).getSubLabel().setFont(Font.fromValues(EventScreen.commandButton2(this.owner).getSubLabel().getFont().getAscent(), 2, EventScreen.commandButton2(this.owner).getSubLabel().getFont().getDescent()));
		}
		else
		{
			EventScreen.commandButton2(this.owner).getHeadingLabel().setFont(Font.fromValues(EventScreen.commandButton2(this.owner).getHeadingLabel().getFont().getAscent(), 0, EventScreen.commandButton2(this.owner).getHeadingLabel().getFont().getDescent()));
			EventScreen.commandButton2(this.owner).getSubLabel().setFont(Font.fromValues(EventScreen.commandButton2(this.owner).getSubLabel().getFont().getAscent(), 0, EventScreen.commandButton2(this.owner).getSubLabel().getFont().getDescent()));
		}
	}
	
	public final void onClick(final Object o)
	{
		if(o instanceof Button || o instanceof NamedItem)
		{
			// The target is prepared and activated only on first use. The worker is stopped before
			// the app switches away.
			if(o == EventScreen.homeButton(this.owner) || o == EventScreen.popupDialog(this.owner))
			{
				if(!EventScreen.homeButton(this.owner).isLoaded())
				{
					EventScreen.homeButton(this.owner).prepare();
					EventScreen.homeButton(this.owner).requestFocus();
				}
				this.stopWorker();
				EventScreen.homeController(this.owner).switchApp(this.owner);
			}
			else if(o == EventScreen.newsImage(this.owner) || o == EventScreen.secondNewsImage(this.owner))
			{
				if(!EventScreen.newsImage(this.owner).isLoaded())
				{
					EventScreen.newsImage(this.owner).prepare();
					EventScreen.newsImage(this.owner).requestFocus();
				}
				this.stopWorker();
				EventScreen.newsController(this.owner).switchApp(this.owner);
			}
			else if(o == EventScreen.joinButton(this.owner))
			{
				this.stopWorker();
				this.owner.layoutPopupDialog();
			}
			else if(o == EventScreen.loginButton(this.owner))
			{
				final String text = EventScreen.statusArea(this.owner).getText();
				final String text2 = EventScreen.commandButton2(this.owner).getText();
				if(EventScreen.waitDialog(this.owner) != null)
				{
					EventScreen.waitDialog(this.owner).hide();
				}
				// Authentication starts only when the first field is non-empty. The second field
				// may be empty.
				if(text != null && text.length() > 0)
				{
					this.startAuth(text, text2);
				}
			}
			else if(o == EventScreen.cancelButton(this.owner))
			{
				this.stopWorker();
				if(EventScreen.waitDialog(this.owner) != null)
				{
					EventScreen.waitDialog(this.owner).hide();
				}
			}
			else if(o == EventScreen.closeButton(this.owner))
			{
				if(EventScreen.contentPanel(this.owner) != null)
				{
					EventScreen.contentPanel(this.owner).hide();
				}
				this.stopWorker();
			}
			else if(o == EventScreen.dismissButton(this.owner))
			{
				if(EventScreen.contentPanel(this.owner) != null)
				{
					EventScreen.contentPanel(this.owner).hide();
				}
			}
		}
		else if(o instanceof Message)
		{
			this.stopWorker();
			EventScreen.messageController(this.owner).switchApp(this.owner);
		}
	}
	
	/**
	 * This is synchronized so that stopping the old worker and installing the new one cannot
	 * interleave with startSync.
	 */
	private synchronized void startAuth(final String s, final String s2)
	{
		this.stopWorker();
		super.worker = new VoteDeliveryTask(this, s, s2);
		super.worker.start();
	}
	
	public final synchronized void startSync()
	{
		this.stopWorker();
		super.worker = new SyncTask(this);
		super.worker.start();
	}
	
	/**
	 * This thread is not stored in worker, so stopWorker does not stop it.
	 */
	public final synchronized Thread startBackground()
	{
		final BackgroundThread task = new BackgroundThread(this);
		task.start();
		return task;
	}
	
	/**
	 * A reply starting with "BAS-ERR" counts as an error. The shown text is whatever follows the
	 * first colon, or the whole reply if there is none, since indexOf gives -1 and -1 + 1 = 0.
	 */
	public final boolean handleStatus(final String s)
	{
		if(s == null)
		{
			return false;
		}
		if(s.startsWith("BAS-ERR"))
		{
			this.owner.showMessage(UiStrings.errorLabel, s.substring(s.indexOf(":") + 1));
			return false;
		}
		this.owner.showMessage(UiStrings.successLabel, s.substring(s.indexOf(":") + 1));
		return true;
	}
	
	public final boolean handleInventory(final String s)
	{
		if(s == null)
		{
			return false;
		}
		if(s.startsWith("BAS-ERR"))
		{
			this.owner.showMessage(UiStrings.errorLabel, s.substring(s.indexOf(":") + 1));
			return false;
		}
		final String[] splitByString;
		// Records are separated by "INV|". Segment 0 is a header, and each later segment becomes
		// one item.
		if((splitByString = CanvasItem.splitByString(s, new char[] { 'I', 'N', 'V', '|' })) != null && splitByString.length > 0)
		{
			final String[] splitByChar = CanvasItem.splitByChar(splitByString[0], '|');
			((EventList)EventScreen.inventoryList(this.owner)).clearItems();
			for(int i = 1; i < splitByString.length; ++i)
			{
				final EventItem eventItem = new EventItem(CanvasItem.splitByChar(splitByString[i], '|'));
				((EventList)EventScreen.itemList(this.owner)).addItem(eventItem);
			}
			this.owner.onEnter();
			// The header's third field decides the result: "1" gives true, and anything else or a
			// missing field gives false.
			if(splitByChar.length > 2)
			{
				if("1".equals(splitByChar[2]))
				{
					return true;
				}
				if("0".equals(splitByChar[2]))
				{
					return false;
				}
			}
		}
		return false;
	}
	
	public final boolean handleRedirect(final String s)
	{
		if(s == null)
		{
			return false;
		}
		if(s.startsWith("BAS-ERR"))
		{
			this.owner.showMessage(UiStrings.errorLabel, s.substring(s.indexOf(":") + 1));
			return false;
		}
		final String[] splitByChar;
		// The second field is passed through the URL router before it is selected. A reply with
		// fewer than two fields returns false.
		if((splitByChar = CanvasItem.splitByChar(s, '|')) != null && splitByChar.length > 1)
		{
			final String switchURL = EventScreen.urlRouter(this.owner).switchURL(splitByChar[1]);
			((EventList)EventScreen.selectionList(this.owner)).setSelection(switchURL);
			return true;
		}
		return false;
	}
	
	static EventScreen getOwner(final EventHandler handler)
	{
		return handler.owner;
	}
}
