package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextField;

/**
 * A one-line text field with a caret. The number keys type into it (several presses of one key
 * step through its letters in the "abc" modes), CLEAR deletes, and FIRE opens the native editor.
 * While it has focus the right soft key is a Clear command.
 */
public class InputField extends TextArea {
	/**
	 * Indexed by key code minus KEY_NUM0. Each entry ends with the digit of its key, so a long
	 * cycle comes round to the digit.
	 */
	private static final String[] KEY_CHARS = { " 0", ".,?!'-@1", "abc2", "def3", "ghi4", "jkl5", "mno6",
			"pqrs7", "tuv8", "wxyz9" };
	private static final int CLEAR_KEY = -8;
	/** A command with a negative code is handed to the focused component as that key. */
	private static final NamedItem CLEAR = new NamedItem("Clear", CLEAR_KEY);

	private int caret;
	private int inputType = TextField.ANY;
	private String[] modes = { "Abc", "abc", "ABC", "123" };
	private final EventBroadcaster viewListeners = new EventBroadcaster();
	private int lastKey;
	private int tap;
	private long lastTime;
	private NamedItem replacedCommand;
	private String[] softTexts;

	public InputField() {
		this("");
	}

	public InputField(String text) {
		super(text);
		setName("TextField");
		setRows(1);
		setWrap(false);
		setEditable(true);
	}

	public void setText(String text) {
		int old = getText() == null ? 0 : getText().length();
		super.setText(text);
		caret = getText().length();
		viewListeners.notifyPair(old, caret);
	}

	public final int getCaretPosition() {
		return caret;
	}

	/**
	 * The caret is not checked against the text length; a caret past the end makes insertText and
	 * deleteCharacter throw.
	 */
	public void setCaretPosition(int caret) {
		this.caret = caret;
		repaint();
	}

	public final void insertText(String s) {
		String t = getText();
		int at = caret;
		// setText moves the caret to the end, so it is set back here: inserting "x" into "ab" at 1
		// gives "axb" with the caret at 2.
		setText(t.substring(0, at) + s + t.substring(at));
		setCaretPosition(at + s.length());
	}

	/**
	 * Deletes the character before the caret.
	 */
	public final void deleteCharacter() {
		int at = caret;
		if (at > 0) {
			String t = getText();
			setText(t.substring(0, at - 1) + t.substring(at));
			setCaretPosition(at - 1);
		}
	}

	public final void clearInput() {
		setText("");
	}

	public final int getInputType() {
		return inputType;
	}

	/**
	 * @param inputType the TextField constraints, for example TextField.NUMERIC
	 */
	public final void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/**
	 * Sets the input modes ("Abc", "abc", "ABC", "123"); the first one is used.
	 */
	public final void setModes(String[] modes) {
		this.modes = modes;
	}

	public final String[] getOptions() {
		return modes;
	}

	public String getTypeName() {
		return "TextField";
	}

	/**
	 * Tells the listener of every text change: the old and the new length.
	 */
	public final void addViewListener(DataChangeListener l) {
		viewListeners.addListener(l);
	}

	public final void removeListener(FocusListener l) {
		focusListeners.removeListener(l);
	}

	/**
	 * Called when the field gains or loses focus.
	 */
	public void onFocusChanged() {
		repaint();
	}

	void onActivate() {
		super.onActivate();
		onFocusChanged();
		Form form = getScheduler();
		if (isEditable() && form != null && form.size() > 1) {
			// The soft key texts are saved before the command at index 1 is swapped for Clear.
			// Only a form with two or more commands gets the swap.
			softTexts = new String[] { form.getLabelAt(0).getText(), form.getLabelAt(1).getText() };
			replacedCommand = replace(form.get(1), CLEAR);
		}
	}

	void onDeactivate() {
		super.onDeactivate();
		onFocusChanged();
		if (replacedCommand != null) {
			replace(replacedCommand, CLEAR, replacedCommand);
			replacedCommand = null;
			// the soft keys show again what the form had on them
			for (int i = 0; getScheduler() != null && i < softTexts.length; i++) {
				getScheduler().getLabelAt(i).setText(softTexts[i]);
			}
		}
	}

	/**
	 * Puts newItem in the place of oldItem among the commands of the form.
	 * 
	 * @return oldItem, or null when the form does not have it
	 */
	protected NamedItem replace(NamedItem oldItem, NamedItem newItem) {
		return put(oldItem, newItem);
	}

	private NamedItem put(NamedItem oldItem, NamedItem newItem) {
		Form form = getScheduler();
		for (int i = 0; form != null && i < form.size(); i++) {
			if (form.get(i) == oldItem) {
				form.restoreAt(newItem, i);
				return oldItem;
			}
		}
		return null;
	}

	/**
	 * Undoes replace(oldItem, newItem): replacement takes the place of newItem again.
	 */
	protected void replace(NamedItem oldItem, NamedItem newItem, NamedItem replacement) {
		put(newItem, replacement);
	}

	/**
	 * Types with the number keys: a key pressed again within a second replaces the character it
	 * typed by its next one.
	 */
	public void keyPressed(int keyCode) {
		if (!isEditable()) {
			return;
		}
		if (keyCode == CLEAR_KEY) {
			deleteCharacter();
			return;
		}
		if (keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9) {
			return;
		}
		String mode = modes == null || modes.length == 0 ? "abc" : modes[0];
		// KEY_NUM0 to KEY_NUM9 are the codes of '0' to '9', so the cast gives the digit itself, a
		// single choice with no cycling.
		String chars = inputType == TextField.NUMERIC || "123".equals(mode) ? String.valueOf((char) keyCode)
				: KEY_CHARS[keyCode - Canvas.KEY_NUM0];
		long now = System.currentTimeMillis();
		// Three quick presses of 2 in "abc" mode give "c", a fourth gives "2", and a fifth gives
		// "a" again.
		if (keyCode == lastKey && now - lastTime < 1000 && chars.length() > 1) {
			deleteCharacter();
			tap = (tap + 1) % chars.length();
		} else {
			tap = 0;
		}
		lastKey = keyCode;
		lastTime = now;
		char c = chars.charAt(tap);
		// && binds first: ABC always capitalises and Abc only at the start, so 2 then 3 in Abc
		// mode gives "Ad".
		if ("ABC".equals(mode) || "Abc".equals(mode) && caret == 0) {
			c = Character.toUpperCase(c);
		}
		insertText(String.valueOf(c));
	}

	public void keyReleased(int keyCode) {
		if (keyCode != CLEAR_KEY) {
			super.keyReleased(keyCode);
		}
	}
}
