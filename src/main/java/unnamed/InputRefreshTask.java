package unnamed;

final class InputRefreshTask implements Runnable {
   private final InputScreen owner;

   InputRefreshTask(InputScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      // The hint comes from the primary input's value and the text from the secondary input's
      // error; both inputs must be InputParams.
      InputScreen.getStatusArea(this.owner).setHintText(((InputParams)InputScreen.getPrimaryInput(this.owner)).getValue());
      InputScreen.getStatusArea(this.owner).setText(((InputParams)InputScreen.getSecondaryInput(this.owner)).getError());
      InputScreen.getOptionsPanel(this.owner).refresh();
   }
}
