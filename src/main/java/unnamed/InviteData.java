/*
 * Holds the data of the invite screen: the list of phone number items, the key, password and event
 * name, and the header, footer and SMS text shown with them. The localized texts are static,
 * shared by every instance, and replaced from a key table by loadStrings. setMode builds the
 * header, footer and SMS text from whichever texts are current, so it must run after the name,
 * key, password and strings are set. Phone numbers are read and written by index through the
 * items.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import com.valrenix.main.UiStrings;

public final class InviteData extends UiStrings {

	/**
	 * Holds only PhoneNumberItem objects, since addItem is the only way in and it drops null; the
	 * index methods below cast each element and throw for an index outside the list.
	 */
	private Vector items = new Vector();
	/**
	 * Takes the static text current at construction; later changes to headerText or footerText do
	 * not reach it until setMode or a setter runs.
	 */
	private String headerValue = headerText;

	private String footerValue = footerText;
	private String keyCode;
	private String password;

	private String smsText;

	private String name;
	private int mode;
	private int focus;

	/**
	 * What the screen is opened for: recommending the application, the codes of an invite just
	 * created, or the codes of an invite of mine.
	 */
	public static final int MODE_REGISTER = 0;
	public static final int MODE_ADD = 1;
	public static final int MODE_VIEW = 2;

	/**
	 * What takes the focus when the screen opens: the phone numbers, or the text with the codes.
	 */
	public static final int REGISTER_FOCUS = 0;
	public static final int MODE_FOCUS = 1;

	public InviteData() {
	}

	public InviteData(Hashtable table) {
		super(table);
	}

	public static String titleText = "Invite friends";
	public static String introText = "Spread the news ! Let your friends know "
			+ "you're using now InviteMe! so they can join you for a great fun.";
	public static String footText = "An SMS can be automaticaly delivered to "
			+ "your friends. You can use the phonebook or enter directly their "
			+ "mobile phone numbers.";

	public static String headerText = "Congratulations ! You have created "
			+ "a new Invite. Your friends can join you now for a great fun "
			+ "by entering the following code(s) on their side, in the "
			+ "InviteMe! mobile application.";

	public static String codesText = "You can add new friends to the current "
			+ "Invite, by sending them the following code(s):";

	public static String footerText = "These codes can be automaticaly delivered"
			+ " to your friends by SMS. You can use the phonebook or enter "
			+ "directly their mobile phone numbers.";

	public static String[] smsTexts = { "Hi ! You can join me now on InviteMe! "
			+ "by downloading and installing the mobile applications on ",
			". See you soon on InviteMe!" };

	public static String[] messageTexts = {
			"Hi ! I've created a new Invite for ",
			". You can join us by entering the following code(s) in your "
					+ "InviteMe! mobile application: ",
			". You can download the application on " };

	public static String keyLabel = " Key: ";
	public static String passwordLabel = " Password: ";
	public static String maskedPassword = "xxxxxxxx";

	public final void clearItems() {
		items.removeAllElements();
	}

	public final void addItem(PhoneNumberItem item) {
		if (item != null)
			items.addElement(item);
	}

	private PhoneNumberItem getItem(int idx) {
		return (PhoneNumberItem) items.elementAt(idx);
	}

	public final void setItemValue(String value, int idx) {
		getItem(idx).setHost(value);
	}

	public final String getItemValue(int idx) {
		return getItem(idx).getHost();
	}

	/**
	 * Copies the list into an array first, then reads each item's host in order; an empty list
	 * gives an empty array.
	 */
	public final String[] getItemValues() {
		Object[] list = new Object[items.size()];
		items.copyInto(list);

		String[] strings = new String[list.length];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = ((PhoneNumberItem) list[i]).getHost();
		}
		return strings;
	}

	/**
	 * False when the number is null, empty or still equal to the hint text phoneNumberHint, so an
	 * untouched field counts as having no value.
	 */
	public final boolean hasItemValue(int idx) {
		String value;
		if ((value = getItemValue(idx)) == null || value.length() <= 0
				|| phoneNumberHint.equals(value))
			return false;
		return true;
	}

	public final String getKey() {
		return keyCode;
	}

	public final void setKey(String keyCode) {
		this.keyCode = keyCode;
	}

	public final String getPassword() {
		return password;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final String getSmsText() {
		return smsText;
	}

	public final void setSmsText(String text) {
		smsText = text;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getMode() {
		return mode;
	}

	/**
	 * Takes the header and footer of the mode, and the SMS text: the recommendation with the
	 * website, or the invitation with the event name and the codes. The name, key and password
	 * must be set first.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
		if (mode == MODE_REGISTER) {
			setHeaderValue(introText);
			setFooterValue(footText);
			setSmsText(smsTexts[0] + AboutStrings.websiteText + smsTexts[1]);
		} else {
			// Any mode other than MODE_REGISTER takes this branch, and every value except MODE_ADD
			// gets the codes heading.
			setHeaderValue(mode == MODE_ADD ? headerText : codesText);
			setFooterValue(footerText);
			// For example, name Party, key K1 and password P1 give messageTexts[0] + Party +
			// messageTexts[1] + " Key: K1 Password: P1" + messageTexts[2] + the website text.
			setSmsText(messageTexts[0] + name + messageTexts[1] + keyLabel + keyCode
					+ passwordLabel + password + messageTexts[2] + AboutStrings.websiteText);
		}
	}

	public final int getFocus() {
		return focus;
	}

	public final void setFocus(int focus) {
		this.focus = focus;
	}

	public final String getHeaderValue() {
		return headerValue;
	}

	public final void setHeaderValue(String header) {
		headerValue = header;
	}

	public final String getFooterValue() {
		return footerValue;
	}

	public final void setFooterValue(String footer) {
		footerValue = footer;
	}

	protected final void loadStrings(Hashtable table) {
		// Each key that is present replaces its text, and a missing key keeps the current one. The
		// fields are static, so the new texts reach every instance, but a header, footer or SMS
		// text already built stays unchanged until setMode runs again.
		String value;
		titleText = (value = (String) table.get("INVITE_LABEL_TITLE")) == null
				? titleText
				: value;
		introText = (value = (String) table.get("INVITE_LABEL_HEAD")) == null
				? introText
				: value;
		headerText = (value = (String) table.get("INVITE_LABEL_HEADER")) == null
				? headerText
				: value;
		codesText = (value = (String) table.get("INVITE_LABEL_HEADING")) == null
				? codesText
				: value;
		footText = (value = (String) table.get("INVITE_LABEL_FOOT")) == null
				? footText
				: value;
		footerText = (value = (String) table.get("INVITE_LABEL_FOOTER")) == null
				? footerText
				: value;
		keyLabel = (value = (String) table.get("INVITE_LABEL_KEYCODE")) == null
				? keyLabel
				: value;
		passwordLabel = (value = (String) table
				.get("INVITE_LABEL_PASSWORD")) == null
				? passwordLabel
				: value;
		maskedPassword = (value = (String) table
				.get("INVITE_LABEL_KEYPASS")) == null
				? maskedPassword
				: value;
		// The array elements are replaced in place, so the arrays keep their identity and a later
		// setMode reads the new parts.
		smsTexts[0] = (value = (String) table.get("INVITE_LABEL_MSG0")) == null
				? smsTexts[0]
				: value;
		smsTexts[1] = (value = (String) table.get("INVITE_LABEL_MSG1")) == null
				? smsTexts[1]
				: value;
		messageTexts[0] = (value = (String) table
				.get("INVITE_LABEL_MESSAGE0")) == null
				? messageTexts[0]
				: value;
		messageTexts[1] = (value = (String) table
				.get("INVITE_LABEL_MESSAGE1")) == null
				? messageTexts[1]
				: value;
		messageTexts[2] = (value = (String) table
				.get("INVITE_LABEL_MESSAGE2")) == null
				? messageTexts[2]
				: value;
	}
}
