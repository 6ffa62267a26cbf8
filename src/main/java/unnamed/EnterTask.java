package unnamed;

/**
 * Loads the editor with the title and text, or hint, of the field being edited and puts the focus
 * on the input.
 */
final class EnterTask implements Runnable {
	private final InputScreen owner;

	EnterTask(InputScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		EditField strings = (EditField) InputScreen.getPrimaryInput(this.owner);
		EditableTextField input = InputScreen.getInputLabel(this.owner);
		InputScreen.getTitleBar(this.owner).setText(strings.getTitle());
		// a text that is still the field's hint (its first line is the title) is loaded as the
		// hint, which the field clears while it has focus and the editor gives back as no text
		if (strings.getText().startsWith(strings.getTitle() + "\n")) {
			input.setValue(strings.getText());
			if (input.isFocused()) {
				input.onAccept(input);
			}
		} else {
			input.setText(strings.getText());
		}
		input.requestFocus();
		this.owner.refresh();
	}
}
