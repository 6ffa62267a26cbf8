/*
 * Input field that strips tab, backspace, newline and carriage-return characters from incoming
 * text. It can also keep only digits or remove them, depending on its single option. The value
 * given to setValue is kept as rawText and behaves like hint text: it reads as empty, is cleared
 * on accept and comes back when the field is left blank. Static flags shared by all instances
 * control whether fire or pointer release opens the platform editor, and whether replace snapshots
 * and restores the scheduler's items.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class EditableTextField extends InputField implements FocusListener {
   private String rawText;
   private NamedItem[] saved;
   private char[] filterChars = new char[]{'\t', '\b', '\n', '\r'};
   private boolean flagged = false;
   /**
    * Shared by every instance; set through setDeleteAllMode.
    */
   private static boolean deleteAllMode = false;
   private static boolean saveLeft = true;
   private static boolean saveRight = true;
   /**
    * Only incremented by the constructors, so releaseLeft and releaseRight can clear their flags
    * only before any instance exists.
    */
   private static int instanceCount = 0;
   /**
    * Presses of this key code are dropped, and its release clears the input.
    */
   private static int ignoredKey = Integer.MIN_VALUE;

   public EditableTextField(String text) {
      super(text);
      ++instanceCount;
   }

   public EditableTextField() {
      ++instanceCount;
   }

   public final void keyPressed(int keycode) {
      if(keycode != ignoredKey) {
         super.keyPressed(keycode);
      }
   }

   public final void keyReleased(int keycode) {
      DisplayManager keyMapper = DisplayManager.getInstance();
      int keyAction = keyMapper.getGameAction(keycode);
      if(keycode == ignoredKey) {
         this.clearInput();
      } else if(deleteAllMode && keyAction == Canvas.FIRE) {
         this.openEditor();
      } else {
         super.keyReleased(keycode);
      }
   }

   public final void pointerDragged(int x, int y) {
      super.pointerDragged(x, y);
   }

   public final void pointerPressed(int x, int y) {
      super.pointerPressed(x, y);
   }

   public final void pointerReleased(int x, int y) {
      if(deleteAllMode) {
         this.openEditor();
      } else {
         super.pointerReleased(x, y);
      }
   }

   protected final NamedItem replace(NamedItem oldItem, NamedItem newItem) {
      // With both save flags off, nothing is replaced and null is returned.
      if(!saveLeft && !saveRight) {
         return null;
      } else {
         Form scheduler = this.getScheduler();
         // Snapshots the scheduler's items by index so the three-argument replace can put them
         // back.
         this.saved = new NamedItem[scheduler.size()];

         for(int i = 0; i < this.saved.length; ++i) {
            this.saved[i] = scheduler.get(i);
         }

         NamedItem replaced = super.replace(oldItem, newItem);
         // After flushing, only the old item, the new item, or both are stored again, as the flags
         // allow.
         scheduler.flush();
         if(saveLeft) {
            scheduler.store(oldItem);
         }

         if(saveRight) {
            scheduler.store(newItem);
         }

         return replaced;
      }
   }

   protected final void replace(NamedItem oldItem, NamedItem newItem, NamedItem replacement) {
      if(saveLeft || saveRight) {
         super.replace(oldItem, newItem, replacement);
         Form scheduler = this.getScheduler();
         // saved stays null until the two-argument replace has run once.
         if(this.saved != null) {
            for(int i = 0; i < this.saved.length; ++i) {
               scheduler.restoreAt(this.saved[i], i);
            }
         }
      }

   }

   public final String getDisplayText() {
      String text = super.getText();
      // A new empty string is returned when the text still equals rawText.
      return text.equals(this.rawText)?new String():text;
   }

   public final String getRawText() {
      return this.rawText;
   }

   public final void setValue(String value) {
      StringBuffer buffer = new StringBuffer(value);
      if(this.filterChars != null) {
         for(int j = 0; j < this.filterChars.length; ++j) {
            for(int k = 0; k < buffer.length(); ++k) {
               if(buffer.charAt(k) == this.filterChars[j]) {
                  buffer.deleteCharAt(k);
                  // Stepping back re-checks the character that shifted into k. In "a\t\tb",
                  // removing the first tab moves the second tab to index 1, which is then removed
                  // too.
                  --k;
               }
            }
         }
      }

      // rawText keeps only the control-character stripping, not the digit filtering applied next.
      this.rawText = buffer.toString();
      this.filterByMode(buffer);
      this.removeListener(this);
      this.addAppEventListener(this);
   }

   public static boolean isDeleteAllMode() {
      return deleteAllMode;
   }

   public static void setDeleteAllMode(boolean flag) {
      deleteAllMode = flag;
   }

   /**
    * The argument is ignored.
    */
   public static void releaseLeft(boolean dummy) {
      if(instanceCount == 0) {
         saveLeft = false;
      }

   }

   public static void releaseRight(boolean dummy) {
      if(instanceCount == 0) {
         saveRight = false;
      }

   }

   public final void onFocusChanged() {
      super.onFocusChanged();
      // Re-applies the current text through the character and mode filters when focus changes.
      this.setText(this.getText());
   }

   public final void setText(String text) {
      StringBuffer buffer = new StringBuffer(text);
      if(this.filterChars != null) {
         for(int i = 0; i < this.filterChars.length; ++i) {
            for(int j = 0; j < buffer.length(); ++j) {
               if(buffer.charAt(j) == this.filterChars[i]) {
                  buffer.deleteCharAt(j);
                  --j;
               }
            }
         }
      }

      this.filterByMode(buffer);
   }

   private void filterByMode(StringBuffer text) {
      String[] options = this.getOptions();
      // With the single option "123", "a1b2" becomes "12"; any other single option turns it into
      // "ab". Without exactly one option the text is unchanged.
      if(options != null && options.length == 1 && "123".equals(options[0])) {
         for(int i = 0; i < text.length(); ++i) {
            if(!Character.isDigit(text.charAt(i))) {
               text.deleteCharAt(i);
               --i;
            }
         }
      } else if(options != null && options.length == 1 && !"123".equals(options[0])) {
         for(int i = 0; i < text.length(); ++i) {
            if(Character.isDigit(text.charAt(i))) {
               text.deleteCharAt(i);
               --i;
            }
         }
      }

      super.setText(text.toString());
   }

   public final void openEditor() {
      // If opening the editor throws, the limit drops by 1024 and the call retries, also lowering
      // the default. For example, 3000 becomes 1976, then 952, and at that point the unguarded
      // branch is taken.
      if(TextArea.supportsKeyboard() && this.getMaxLength() > 1024) {
         try {
            DisplayManager.getInstance().openInput(this, this.getMaxLength(), this.getInputType(), this.getText());
            return;
         } catch (Exception e) {
            this.setMaxLength(this.getMaxLength() - 1024);
            TextArea.setDefaultMaxLength(this.getMaxLength());
            this.openEditor();
            return;
         }
      } else {
         DisplayManager.getInstance().openInput(this, this.getMaxLength(), this.getInputType(), this.getText());
      }
   }

   public final void setCaretPosition(int index) {
      // Out-of-range positions are ignored without error.
      if(index >= 0 && index <= this.getText().length()) {
         super.setCaretPosition(index);
      }

   }

   public final void onAccept(Component origin) {
      // Accepting the field while it still shows the hint text clears it.
      if(this.getText().trim().equals(this.rawText)) {
         this.setText(new String());
      }

   }

   public final void onReject(Component origin) {
      // Leaving the field blank restores the hint text.
      if(this.getText().trim().length() == 0) {
         this.setText(this.rawText);
      }

   }
}
