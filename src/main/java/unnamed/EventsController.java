/*
 * Drives the events screen. It swaps button images as buttons are accepted or rejected, restyles
 * the two popup fields by whether they are empty, and turns clicks into app switches or background
 * work. Join and sync run in the single worker slot inherited from BackgroundTask, and each start
 * first stops whatever worker is there. Replies come back through the handle methods, which show a
 * "BAS-ERR" reply as an error and otherwise update the screen's EventList model.
 */
package unnamed;

import com.valrenix.main.UiStrings;

public final class EventsController extends com.valrenix.main.BackgroundTask
{
	
	/**
	 * The screen whose buttons, fields, dialogs and model this controller reads and changes;
	 * EventsServerPathThread reaches it through getOwner.
	 */
	private final EventScreen owner;
	
	public EventsController(final EventScreen owner)
	{
		super(owner);
		this.owner = owner;
	}
	
	/**
	 * Only three buttons get new images; any other button is ignored. onButtonRejected puts their
	 * normal images back.
	 */
	public final void onButtonAccepted(final Button button)
	{
		if(button != null)
		{
			if(button == EventScreen.getNewButton(this.owner))
			{
				button.setImage(EventScreen.getNewsImage(this.owner));
			}
			else if(button == EventScreen.getJoinButton(this.owner))
			{
				button.setImage(EventScreen.getJoinsImage(this.owner));
			}
			else if(button == EventScreen.getBackButton(this.owner))
			{
				button.setImage(EventScreen.getBacksImage(this.owner));
			}
		}
	}
	
	/**
	 * Mirrors onButtonAccepted for the same three buttons, giving back their normal images; any
	 * other button is left as it is.
	 */
	public final void onButtonRejected(final Button button)
	{
		if(button != null)
		{
			if(button == EventScreen.getNewButton(this.owner))
			{
				button.setImage(EventScreen.getNewImage(this.owner));
			}
			else if(button == EventScreen.getJoinButton(this.owner))
			{
				button.setImage(EventScreen.getJoinImage(this.owner));
			}
			else if(button == EventScreen.getBackButton(this.owner))
			{
				button.setImage(EventScreen.getBackImage(this.owner));
			}
		}
	}
	
	/**
	 * The font style becomes 2 while a field's text is empty and 0 otherwise. Face and size are
	 * kept from the current font.
	 */
	final void updateFieldFonts()
	{
		if(EventScreen.getPopupField(this.owner).getDisplayText().length() == 0)
		{
			EventScreen.getPopupField(this.owner).getStyle().setFont(Font.fromValues(EventScreen.getPopupField(this.owner).getStyle().getFont().getFace(), 2, EventScreen.getPopupField(this.owner).getStyle().getFont().getSize()));
			// The selected style is set the same way from its own face and size, so both styles
			// agree on the empty state.
			EventScreen.getPopupField(this.owner).getSelectedStyle().setFont(Font.fromValues(EventScreen.getPopupField(this.owner).getSelectedStyle().getFont().getFace(), 2, EventScreen.getPopupField(this.owner).getSelectedStyle().getFont().getSize()));
		}
		else
		{
			EventScreen.getPopupField(this.owner).getStyle().setFont(Font.fromValues(EventScreen.getPopupField(this.owner).getStyle().getFont().getFace(), 0, EventScreen.getPopupField(this.owner).getStyle().getFont().getSize()));
			EventScreen.getPopupField(this.owner).getSelectedStyle().setFont(Font.fromValues(EventScreen.getPopupField(this.owner).getSelectedStyle().getFont().getFace(), 0, EventScreen.getPopupField(this.owner).getSelectedStyle().getFont().getSize()));
		}
		if(EventScreen.getPopupField2(this.owner).getDisplayText().length() == 0)
		{
			EventScreen.getPopupField2(this.owner).getStyle().setFont(Font.fromValues(EventScreen.getPopupField2(this.owner).getStyle().getFont().getFace(), 2, EventScreen.getPopupField2(this.owner).getStyle().getFont().getSize()));
			EventScreen.getPopupField2(this.owner).getSelectedStyle().setFont(Font.fromValues(EventScreen.getPopupField2(this.owner).getSelectedStyle().getFont().getFace(), 2, EventScreen.getPopupField2(this.owner).getSelectedStyle().getFont().getSize()));
		}
		else
		{
			EventScreen.getPopupField2(this.owner).getStyle().setFont(Font.fromValues(EventScreen.getPopupField2(this.owner).getStyle().getFont().getFace(), 0, EventScreen.getPopupField2(this.owner).getStyle().getFont().getSize()));
			EventScreen.getPopupField2(this.owner).getSelectedStyle().setFont(Font.fromValues(EventScreen.getPopupField2(this.owner).getSelectedStyle().getFont().getFace(), 0, EventScreen.getPopupField2(this.owner).getSelectedStyle().getFont().getSize()));
		}
	}
	
	/**
	 * Each branch matches the clicked object by identity against the screen's buttons and command
	 * items, so any other object does nothing. Back and New end the same way here: the worker is
	 * stopped and the app switches away.
	 */
	public final void onClick(final Object o)
	{
		if(o instanceof Button || o instanceof NamedItem)
		{
			// The button is focused and repainted unless it has focus. The worker is stopped before
			// the app switches away.
			if(o == EventScreen.getBackButton(this.owner) || o == EventScreen.getBackItem(this.owner))
			{
				if(!EventScreen.getBackButton(this.owner).isFocused())
				{
					EventScreen.getBackButton(this.owner).requestFocus();
					EventScreen.getBackButton(this.owner).repaint();
				}
				this.stopWorker();
				EventScreen.getMidlet(this.owner).switchApp(this.owner);
			}
			else if(o == EventScreen.getNewButton(this.owner) || o == EventScreen.getNewItem(this.owner))
			{
				if(!EventScreen.getNewButton(this.owner).isFocused())
				{
					EventScreen.getNewButton(this.owner).requestFocus();
					EventScreen.getNewButton(this.owner).repaint();
				}
				this.stopWorker();
				EventScreen.getMidlet(this.owner).switchApp(this.owner);
			}
			else if(o == EventScreen.getJoinButton(this.owner))
			{
				this.stopWorker();
				this.owner.layoutPopupDialog();
			}
			else if(o == EventScreen.getPopupButton(this.owner))
			{
				// Both texts are read before the dialog is hidden. An empty invitation id only
				// closes the dialog, without starting a join or stopping the worker.
				final String inviteId = EventScreen.getPopupField(this.owner).getDisplayText();
				final String password = EventScreen.getPopupField2(this.owner).getDisplayText();
				if(EventScreen.getPopupDialog(this.owner) != null)
				{
					EventScreen.getPopupDialog(this.owner).hide();
				}
				if(inviteId != null && inviteId.length() > 0)
				{
					this.startJoin(inviteId, password);
				}
			}
			else if(o == EventScreen.getPopupButton2(this.owner))
			{
				this.stopWorker();
				if(EventScreen.getPopupDialog(this.owner) != null)
				{
					EventScreen.getPopupDialog(this.owner).hide();
				}
			}
			else if(o == EventScreen.getBoxButton(this.owner))
			{
				// The first box button hides the box and stops the worker; the second only hides
				// it, leaving any worker running.
				if(EventScreen.getBoxTitle(this.owner) != null)
				{
					EventScreen.getBoxTitle(this.owner).hide();
				}
				this.stopWorker();
			}
			else if(o == EventScreen.getBoxButton2(this.owner))
			{
				if(EventScreen.getBoxTitle(this.owner) != null)
				{
					EventScreen.getBoxTitle(this.owner).hide();
				}
			}
		}
		else if(o instanceof Message)
		{
			this.stopWorker();
			EventScreen.getMidlet(this.owner).switchApp(this.owner);
		}
	}
	
	/**
	 * Synchronized with startSync, so two starts cannot interleave while the worker slot is
	 * replaced; the old worker is stopped first, so only one join or sync runs from this slot.
	 */
	private synchronized void startJoin(final String inviteId, final String password)
	{
		this.stopWorker();
		super.worker = new JoinEventThread(this, inviteId, password);
		super.worker.start();
	}
	
	public final synchronized void startSync()
	{
		this.stopWorker();
		super.worker = new SyncTask(this);
		super.worker.start();
	}
	
	/**
	 * The thread is returned and not stored in the worker slot, so stopWorker does not reach it
	 * and it can run beside a join or sync.
	 */
	public final synchronized Thread startServerPathFetch()
	{
		final EventsServerPathThread task = new EventsServerPathThread(this);
		task.start();
		return task;
	}
	
	public final boolean handleStatus(final String s)
	{
		if(s == null)
		{
			return false;
		}
		// A reply with no colon gives indexOf -1 and substring(0), so the whole reply is shown;
		// for "BAS-ERR:Bad id" the message is "Bad id".
		if(s.startsWith("BAS-ERR"))
		{
			this.owner.showMessage(UiStrings.errorLabel, s.substring(s.indexOf(":") + 1));
			return false;
		}
		this.owner.showMessage(UiStrings.successLabel, s.substring(s.indexOf(":") + 1));
		return true;
	}
	
	public final boolean handleEventList(final String s)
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
		// The reply is cut at each "INV|" marker: the first piece is a header split on '|', and
		// each later piece is one event record. When the split yields nothing, the list is left as
		// it was.
		if((splitByString = GraphicsContext.splitByString(s, new char[] { 'I', 'N', 'V', '|' })) != null && splitByString.length > 0)
		{
			final String[] splitByChar = GraphicsContext.splitByChar(splitByString[0], '|');
			((EventList)EventScreen.getModel(this.owner)).clearItems();
			for(int i = 1; i < splitByString.length; ++i)
			{
				final EventItem eventItem = new EventItem(GraphicsContext.splitByChar(splitByString[i], '|'));
				((EventList)EventScreen.getModel(this.owner)).addItem(eventItem);
			}
			this.owner.onEnter();
			// The result comes from the third header field: "1" gives true, while "0", any other
			// value or a header shorter than three fields gives false.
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
	
	public final boolean handleServerPath(final String s)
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
		// Only the second '|'-separated field is used: for "OK|events", "events" goes through the
		// midlet's switchURL and the result becomes the model's server URL. A one-field reply
		// returns false and changes nothing.
		if((splitByChar = GraphicsContext.splitByChar(s, '|')) != null && splitByChar.length > 1)
		{
			final String switchURL = EventScreen.getMidlet(this.owner).switchURL(splitByChar[1]);
			((EventList)EventScreen.getModel(this.owner)).setServerUrl(switchURL);
			return true;
		}
		return false;
	}
	
	static EventScreen getOwner(final EventsController handler)
	{
		return handler.owner;
	}
}
