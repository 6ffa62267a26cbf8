package unnamed;

/**
 * Loads the editor with the title and text of the field being edited and puts the focus on the
 * input.
 */
final class EnterTask implements Runnable {
	private final InputScreen owner;

	EnterTask(InputScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		EditField strings = (EditField) InputScreen.getPrimaryInput(this.owner);
		InputScreen.getTitleBar(this.owner).setText(strings.getTitle());
		InputScreen.getInputLabel(this.owner).setText(strings.getText());
		InputScreen.getInputLabel(this.owner).requestFocus();
		this.owner.refresh();
	}
}
