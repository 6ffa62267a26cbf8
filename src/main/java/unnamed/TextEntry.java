package unnamed;

/**
 * Hands text edited in the native text box back to its field on the event thread.
 */
final class TextEntry implements Runnable {
	private final TextArea field;
	private final String text;

	private TextEntry(TextArea field, String text) {
		this.field = field;
		this.text = text;
	}

	/**
	 * The target must be a TextArea; the text is set and repainted later, on the event thread.
	 */
	static void deliver(Object target, String text) {
		DisplayManager.getInstance().callSerially(new TextEntry((TextArea) target, text));
	}

	public final void run() {
		field.setText(text);
		field.repaint();
	}
}
