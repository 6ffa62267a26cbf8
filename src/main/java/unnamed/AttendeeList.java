package unnamed;

import com.valrenix.main.UiStrings;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <code>AttendeeList</code> represents a list of
 * attendee informations. An AttendeeList
 * object contains a vector of <code>AttendeeItem</code>
 * objects.
 */
public final class AttendeeList extends UiStrings {
	/**
	 * The items vector that holds the <code>AttendeeItem</code> objects
	 */
	private Vector items = new Vector();
	/**
	 * The list title label
	 */
	private static String titleLabel = "Option name";
	/**
	 * These fields start as null until the matching setters are called.
	 */
	private String user = null, date = null, note = null;
	/**
	 * List and details interface strings.
	 */
	public static String emptyMessage = "The attendees list is empty", downloadingMessage = "Downloading attendees list...", userLabel = "User: ", noteLabel = "Note: ", voteDateLabel = "Date: ";
	public final String getUser() { 
		return user; 
	}
	
	public final void setUser(String v) { 
		user = v; 
	}	
	
	public final String getNote() { 
		return note; 
	}
	
	public final void setNote(String s) { 
		note = s; 
	}
	
	public final String getDate() { 
		return date; 
	}	
	
	public final void setDate(String d) { 
		date = d; 
	}
	/**
	 * Add an item to the collection.
	 */
	public final void addItem(AttendeeItem attendeeItem) { 
		items.addElement(attendeeItem); 
	}
	/**
	 * Returns a specific item object.
	 */
	public final AttendeeItem getItem(int index) {
		return (AttendeeItem) items.elementAt(index); 
	}
	/**
	 * Constructs an AttendeeList with default values.
	 */
	public AttendeeList() {
		super();
	}
	public AttendeeList(Hashtable config) { 
		super(config); 
	}
	/**
	 * Returns a fresh array that is a copy of the current items. It is zero-length when there are
	 * none.
	 */
	public final Object[] toArray() {
		Object[] a = new Object[items.size()];
		
		if (a.length > 0)
			items.copyInto(a);
		
		return a;
	}
	public final void clearItems() {
		items.removeAllElements();
	}
	/**
	 * Replaces only labels whose key is present. Missing keys keep the current shared value.
	 */
	protected final void loadStrings(Hashtable table) {
		String s;
		titleLabel = (s = (String) table.get("LIST_LABEL_TITLE")) != null ? s : titleLabel;
		emptyMessage = (s = (String) table.get("LIST_LABEL_EMPTY")) != null ? s : emptyMessage;
		downloadingMessage = (s = (String) table.get("LIST_LABEL_DOWNLOAD")) != null ? s : downloadingMessage;
		userLabel = (s = (String) table.get("LIST_LABEL_USER")) != null ? s : userLabel;
		noteLabel = (s = (String) table.get("LIST_LABEL_NOTE")) != null ? s : noteLabel; 
		voteDateLabel = (s = (String) table.get("LIST_LABEL_DATE")) != null ? s : voteDateLabel; 
	}
}
