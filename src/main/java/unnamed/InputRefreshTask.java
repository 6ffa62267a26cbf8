package unnamed;

final class InputRefreshTask implements Runnable {
   private final InputScreen owner;

   InputRefreshTask(InputScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      // The hint comes from the primary input's value and the text from the secondary input's
      // error, the box's text that showMessage set; the primary input must be an EditorStrings.
      InputScreen.getInputLabel(this.owner).setValue(((EditorStrings)InputScreen.getPrimaryInput(this.owner)).getText());
      InputScreen.getInputLabel(this.owner).setText(InputScreen.getBoxArea(this.owner).getText());
      InputScreen.getInputLabel(this.owner).refresh();
   }
}
