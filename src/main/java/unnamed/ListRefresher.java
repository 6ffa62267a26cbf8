package unnamed;

final class ListRefresher implements Runnable
{
	ListRefresher(final EventScreen eventscreen)
	{
		super();
		screen = eventscreen;
	}
	
	/**
	 * The selection is read before the list is emptied, since removing every item would lose it.
	 */
	public final void run()
	{
		// rebuild the list, keeping the previous selection when it is still in range
		final int i = EventScreen.getList(screen).getSelectedIndex();
		final ItemList itemList = EventScreen.getList(screen).getModel();
		while (itemList.getSize() > 0)
		{
			// Removes index 0 repeatedly until the list is empty.
			itemList.removeItem(0);
		}
		final Object aobj[] = ((EventList) EventScreen.getModel(screen)).toArray();
		for (int j = 0; j < aobj.length; j++)
		{
			final SettingsEntry settingsentry = new SettingsEntry((EventItem) aobj[j]);
			EventScreen.getList(screen).addItem(settingsentry);
		}
		// The old index is reapplied only if the rebuilt list still has that many entries.
		if (i >= 0 && i < EventScreen.getList(screen).getSize())
		{
			EventScreen.getList(screen).setSelectedIndex(i);
		}
		// An empty event list shows the empty-state message instead.
		if (aobj.length <= 0)
		{
			EventScreen.getList(screen).setMessage(EventList.emptyMessage);
		}
		EventScreen.getList(screen).refresh();
		EventScreen.getList(screen).repaint();
	}
	
	private final EventScreen screen;
}
