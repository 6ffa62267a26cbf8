/*
 * Input field that always reports itself editable with type name VKBTextInput; the constructor
 * ignores its keyboard.
 */
package unnamed;

final class VirtualKeyboardInput extends InputField {

   VirtualKeyboardInput(VirtualKeyboard screen) {
   }

   public final boolean isEditable() {
      return true;
   }

   public final String getTypeName() {
      return "VKBTextInput";
   }
}
