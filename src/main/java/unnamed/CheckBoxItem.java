/*
 * Button whose checked flag flips when a press is released while still pressed, and whose painting
 * and preferred size are left to the platform renderer.
 */
package unnamed;

public final class CheckBoxItem extends Button {
   private boolean checked = false;

   public CheckBoxItem(String text) {
      this(text, null);
   }

   public CheckBoxItem() {
      this("");
   }

   private CheckBoxItem(String label, Image icon) {
      super(label, icon);
      this.setStyleName("CheckBox");
   }

   public final boolean isMarked() {
      return this.checked;
   }

   public final void setChecked(boolean selected) {
      this.checked = selected;
      this.repaint();
   }

   final void pressUp() {
      if(this.isPressed()) {
         // The flag flips before the button's own release handling runs, so anything that handling
         // triggers sees the new value.
         this.checked = !this.checked;
      }

      super.pressUp();
   }

   public final void paint(GraphicsContext context) {
      Platform.getInstance().getRenderer().paint(context, this);
   }

   protected final Dimension calcPreferredSize() {
      return Platform.getInstance().getRenderer().getPreferredSize(this);
   }

   protected final String describe() {
      return (new StringBuffer(String.valueOf(super.describe()))).append(", selected = ").append(this.checked).toString();
   }

   /**
    * Reserves room for padding and gap; with 100 available, padding 4 and gap 2, the result is 94.
    */
   final int availableWidth() {
      return super.availableWidth() - (this.getHorizontalPadding() + this.getGap());
   }
}
