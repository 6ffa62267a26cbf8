package unnamed;

import com.valrenix.main.UiStrings;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <code>EventList</code> represents a list of events.
 * An EventList object contains a vector of <code>EventItem</code> objects.
 */
public final class EventList extends UiStrings {
	/**
	 * The items vector that holds the <code>EventItem</code> objects.
	 */
	private Vector items = new Vector();
	
	/**
	 * Holds the server URL the list was read from; new lists start at "1".
	 */
	private String serverUrl = "1";
	
	/**
	 * These labels are static, so loading strings for one list changes them for every list.
	 */
	public static String galleryTitle = "Events Gallery", emptyMessage = "Your events list is empty. Please use Join or New buttons to add events.", downloadingMessage = "Downloading events list...", answerSuffix = " answer", invitationIdLabel = "Invitation ID", invitationPasswordLabel = "Invitation Password (if any)";
	/**
	 * Constructs an <code>EventList</code> with default values.
	 */
	public EventList() { 
		super();
	}

	public EventList(Hashtable strings) { 
		super(strings);
	}

	public final String getServerUrl() { 
		return serverUrl; 
	}
	
	public final void setServerUrl(String s) { 
		serverUrl = s; 
	}
	/**
	 * Add an EventItem
	 */
	public final void addItem(EventItem item) { 
		items.addElement(item); 
	}
	/**
	 * Returns an EventItem object as specified
	 * by the index
	 */
	private EventItem getItem(int index) { 
		return (EventItem) items.elementAt(index); 
	}

	/**
	 * Returns a new array, so changing it does not affect the list. It is empty when the list has
	 * no items.
	 */
	public final Object[] toArray() {
		Object[] a = new Object[items.size()];
		
		// Skips the copy when there are no items.
		if (a.length > 0)
			items.copyInto(a);
		
		return a;
	}
	
	public final void clearItems() {
		items.removeAllElements();
	}
	
	public final int getCount() { 
		return items.size(); 
	}
	
	/**
	 * Returns an item title as specified
	 * by the index.
	 */
	public final String getItemTitle(int index) { 
		return getItem(index).getInviteId();
	}
	/**
	 * Returns an item description as specified
	 * by the index
	 */
	public final String getItemDescription(int index) { 
		return getItem(index).getType(); 
	}
	/**
	 * Returns an item detail as specified
	 * by the index.
	 */
	public final String getItemDetail(int index) { 
		return getItem(index).getOwnerId(); 
	}
	/**
	 * Loads the EventList labels from the given table, keeping the current value for missing keys.
	 */
	protected final void loadStrings(Hashtable table) {
		String s;
		// Each label is replaced only when its key is present. A missing key keeps the current
		// value, which may come from an earlier load.
		galleryTitle = (s = (String) table.get("EVENT_LABEL_TITLE")) != null ? s : galleryTitle;
		emptyMessage = (s = (String) table.get("EVENT_LABEL_EMPTY")) != null ? s : emptyMessage;
		downloadingMessage = (s = (String) table.get("EVENT_LABEL_DOWNLOAD")) != null ? s : downloadingMessage;
		answerSuffix = (s = (String) table.get("EVENT_LABEL_ANSWER")) != null ? s : answerSuffix;
		invitationIdLabel = (s = (String) table.get("EVENT_LABEL_ID")) != null ? s : invitationIdLabel;
		invitationPasswordLabel = (s = (String) table.get("EVENT_LABEL_PWD")) != null ? s : invitationPasswordLabel;
	}
}
