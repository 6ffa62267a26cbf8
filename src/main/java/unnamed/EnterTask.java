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
		EditorStrings field = (EditorStrings) InputScreen.getPrimaryInput(this.owner);
		EditableTextField input = InputScreen.getInputLabel(this.owner);
		InputScreen.getTitleBar(this.owner).setText(field.getTitle());
		// a text that is still the field's hint (its first line is the title) is loaded as the
		// hint, which the field clears while it has focus and the editor gives back as no text
		if (field.getText().startsWith(field.getTitle() + "\n")) {
			// With title "Name", the text "Name\nType here" counts as the hint, while plain "Name"
			// does not, since the newline is required.
			input.setValue(field.getText());
			// An input that already has focus goes through onAccept here, as on gaining focus.
			if (input.isFocused()) {
				input.onAccept(input);
			}
		} else {
			input.setText(field.getText());
		}
		input.requestFocus();
		this.owner.refresh();
	}
}
