/*
 * Screen plugin that registers a LauncherHook on creation. When asked to show, it builds a
 * keyboard from the class resolved at load time, binds it to the focused input field and shows it.
 */
package unnamed;

public final class VirtualKeyboardPlugin extends ScreenPlugin {
   private static Class keyboardClass;
   private VirtualKeyboard keyboard;

   public final void onCreate(Object ctx) {
      super.onCreate(ctx);
      Platform.getInstance().register(new LauncherHook(this));
   }

   public final boolean isShown() {
      return this.keyboard != null && this.keyboard.isVisible();
   }

   public final boolean isFocusable() {
      return true;
   }

   public final void onShow(boolean show) {
      if(show) {
         // The focused component must be an InputField or the cast throws. With no focus, nothing
         // is shown and any earlier keyboard stays in place.
         InputField field = (InputField) this.getScreen().getFocusedComponent();
         if(field != null) {
            this.keyboard = createKeyboard();
            this.keyboard.bindField(field);
            this.keyboard.show();
         }
      }
   }

   private static VirtualKeyboard createKeyboard() {
      try {
         return (VirtualKeyboard) keyboardClass.newInstance();
      } catch (Exception e) {
         e.printStackTrace();
         return new VirtualKeyboard();
      }
   }

   private static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         // Turning the checked exception into an error makes a failed lookup abort class
         // initialization.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // The keyboard implementation is resolved by name once, when the class is loaded
   static {
      keyboardClass = loadClass("unnamed.VirtualKeyboard");
   }
}
