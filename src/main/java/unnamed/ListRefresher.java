/*
 * A Runnable that rebuilds the event screen's list from the model's events, one EventRow per
 * event, then shows the empty message if there are none, and refreshes and repaints the list.
 */
package unnamed;

final class ListRefresher implements Runnable
{
	ListRefresher(final EventScreen eventscreen)
	{
		super();
		screen = eventscreen;
	}
	
	public final void run()
	{
		// rebuild the list, keeping the previous selection when it is still in range
		final int selected = EventScreen.getList(screen).getSelectedIndex();
		final ListModel itemList = EventScreen.getList(screen).getModel();
		while (itemList.getSize() > 0)
		{
			itemList.removeItem(0);
		}
		final Object events[] = ((EventList) EventScreen.getModel(screen)).toArray();
		for (int i = 0; i < events.length; i++)
		{
			final EventRow entry = new EventRow((EventItem) events[i]);
			EventScreen.getList(screen).addItem(entry);
		}
		// The old index is kept only if it is still in range: index 4 with 3 new rows is dropped,
		// and -1 (no selection) is never applied.
		if (selected >= 0 && selected < EventScreen.getList(screen).getSize())
		{
			EventScreen.getList(screen).setSelectedIndex(selected);
		}
		if (events.length <= 0)
		{
			EventScreen.getList(screen).setMessage(EventList.emptyMessage);
		}
		EventScreen.getList(screen).refresh();
		EventScreen.getList(screen).repaint();
	}
	
	private final EventScreen screen;
}
