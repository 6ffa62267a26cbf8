/*
 * Runnable that sets the owner's message label and dialog title, then places the dialog with
 * setBounds.
 */
package unnamed;

final class UpdateLabelsTask implements Runnable {
    private final CustomEventScreen owner;
    private final String firstText;
    private final String secondText;

    UpdateLabelsTask(final CustomEventScreen owner, final String firstText, final String secondText)
    {
       this.owner = owner;
       this.firstText = firstText;
       this.secondText = secondText;
    }

    public final void run()
    {
       final int height = CustomEventScreen.getMidletForHeight(this.owner).getDisplay().getHeight();
       final int width = CustomEventScreen.getMidletForWidth(this.owner).getDisplay().getWidth();
       CustomEventScreen.getMessageLabel(this.owner).setText(this.firstText);
       CustomEventScreen.getMessageDialog(this.owner).setTitle(this.secondText);
       // When height exceeds width, both leading offsets are height / 4; for example, 320 x 240
       // gives 80. Otherwise both are 10.
       CustomEventScreen.getMessageDialog(this.owner).setBounds(height - width > 0 ? height / 4 : 10, height - width > 0 ? height / 4 : 10, 10, 10, true);
    }
}
