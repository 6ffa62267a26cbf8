/*
 * Shows a software keyboard dialog that edits a copy of an InputField's text. bindField copies the
 * field, registers one key layout per mode and a set of special-key templates, then rebuildKeys
 * turns the current layout into rows of buttons sized from the display width. onSpecialKey
 * dispatches on the pressed item's code: characters and spaces go into the internal field, mode
 * and shift changes queue a task through callSerially, and OK writes the text back to the bound
 * field and hides the dialog. The static helpers expose private state to other classes in the
 * package.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.TextField;

//Software keyboard
public class VirtualKeyboard extends Dialog {

    /**
     * Names between dollar signs must match a key registered in specialButtons by bindField; any
     * other entry is typed as is. In this layout the first row has 10 entries and is the widest,
     * so it sets the common key width.
     */
    private static String[][] letterRows = {
        {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
        {"a", "s", "d", "f", "g", "h", "j", "k", "l"},
        {"$Shift$", "z", "x", "c", "v", "b", "n", "m", "$Delete$"},
        {"$Mode$", "$T9$", "$Space$", "$OK$"}
    };

    private static String[][] numericPadRows = {
        {"1", "2", "3"},
        {"4", "5", "6"},
        {"7", "8", "9"},
        {"*", "0", "#"},
        {"$Mode$", "$Space$", "$Delete$", "$OK$"}
    };

    private static String[][] symbolRows = {
        {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
        {"-", "/", ":", ";", "(", ")", "$", "&", "@"},
        {".", ",", "?", "!", "'", "\"", "$Delete$"},
        {"$Mode$", "$Space$", "$OK$"}
    };

    private static String[][] extraSymbolRows = {
        {"[", "]", "{", "}", "#", "%", "^", "*", "+", "="},
        {"_", "\\", "|", "~", "<", ">", "\u00a3", "\u00a5"},
        {":-0", ";-)", ":-)", ":-(", ":P", ":D", "$Delete$"},
        {"$Mode$", "$Space$", "$OK$"}
    };

    /**
     * Key into layoutsByMode; rebuildKeys needs it to name a registered mode, so bindField sets it
     * together with the layouts.
     */
    private String currentMode = "ABC";

    /**
     * modeOrder keeps registration order for nextMode's cycle, layoutsByMode maps each mode name
     * to its rows; bindField clears and refills both.
     */
    private Vector modeOrder = new Vector();
    private Hashtable layoutsByMode = new Hashtable();

    /**
     * inputField is the keyboard's own editing field; targetField is the field being edited,
     * touched only when binding and on OK.
     */
    private InputField inputField;
    private Panel keyPanel = new Panel(new StackLayout(2));

    private TooltipController tooltip = new TooltipController(this);

    /**
     * Uppercases letter keys on rebuild; toggled only in ABC mode and not reset by bindField, so
     * it carries over to the next binding.
     */
    private boolean shiftOn = false;

    /**
     * Last key given to setFocusedButton; case 1 of onSpecialKey types its text, and rebuildKeys
     * repoints it at the matching new button.
     */
    private Button focusedButton;
    /**
     * Template buttons keyed by special-key name, each holding its width share under the space
     * property; rebuildKeys copies their items into fresh buttons.
     */
    private Hashtable specialButtons = new Hashtable();
    private InputField targetField;

    /**
     * Set when the native T9 editor is opened so the following resize does not hide the keyboard;
     * sizeChanged clears it after one use.
     */
    private boolean keepOnResize = false;

    public VirtualKeyboard() {
        this.setLayout(new BorderLayout());
        this.getHeaderPanel().setTitle("VKB");
        this.setPanelVisible("North", false);
        this.setPanelVisible("South", true);

        Transition enterTransition = Transition.create(1, true, 500);
        this.setEnterTransition(enterTransition);
        Transition exitTransition = Transition.create(1, false, 500);
        this.setExitTransition(exitTransition);

        this.setTooltipController(this.tooltip);
    }

    /**
     * Must run before the keyboard is used, since rebuildKeys and onSpecialKey depend on the
     * layouts, templates and fields set here. The bound field is made read-only and its text and
     * input type are copied into a new internal field.
     */
    public final void bindField(InputField field) {
        this.targetField = field;
        this.removeAll();
        field.setEditable(false);
        this.inputField = new VirtualKeyboardInput(this);
        this.inputField.setText(field.getText());
        this.inputField.setInputType(field.getInputType());
        this.inputField.setModes(new String[] {"ABC"});
        // Clearing first keeps modes from piling up when the keyboard is bound again.
        this.modeOrder.removeAllElements();
        this.layoutsByMode.clear();

        // Numeric fields get only the symbol and number-pad layouts and start on the symbol one;
        // the letter and extra-symbol layouts are not registered, so mode cycling skips them.
        if (this.inputField.getInputType() == TextField.NUMERIC) {
            this.currentMode = ".,123";
            this.registerLayout(".,123", symbolRows);
            this.registerLayout("123", numericPadRows);
        } else {
            this.currentMode = "ABC";
            this.registerLayout("ABC", letterRows);
            this.registerLayout(".,123", symbolRows);
            this.registerLayout(".,?", extraSymbolRows);
            this.registerLayout("123", numericPadRows);
        }
        this.specialButtons.clear();
        // The last argument is the key's share of the free row width in percent; -1 marks a key
        // that takes an equal part of whatever its row leaves over.
        this.registerSpecialKey("Shift", new NamedItem("SH", 4), 15);
        this.registerSpecialKey("Delete", new NamedItem("Del", 2), 15);
        this.registerSpecialKey("T9", new NamedItem("T9", 7), 15);
        // Must follow registerLayout, since nextMode reads modeOrder; the label names the mode the
        // key switches to, e.g. ABC shows .,123 and a numeric field starting on .,123 shows 123.
        NamedItem modeItem = new NamedItem(this.nextMode(this.currentMode), 3);
        this.registerSpecialKey("Mode", modeItem, -1);
        this.registerSpecialKey("Space", new NamedItem("Space", 6), 50);
        NamedItem okItem = new NamedItem("Ok", 5);
        this.registerSpecialKey("OK", okItem, -1);

        this.addWithConstraint("North", this.inputField);

        this.keyPanel.getStyle().setMargin(0, 0, 0, 0);
        this.addWithConstraint("Center", this.keyPanel);

        // Builds the rows for the starting mode, keeping whatever shift state was left from
        // earlier use.
        this.rebuildKeys(this.shiftOn);

        this.inputField.setEditable(false);
        this.setPanelVisible("South", false);
    }

    public final void showSouthPanel() {
        super.setPanelVisible("South", true);
    }

    /**
     * A size change closes the keyboard at once with no exit transition; only the one resize
     * expected after opening the T9 editor is let through, and the flag is cleared so the next
     * resize hides again.
     */
    protected final void sizeChanged(int width, int height) {
        if (!this.keepOnResize) {
            this.setExitTransition(Transition.none());
            this.hide();
        } else {
            this.keepOnResize = false;
        }
        super.sizeChanged(width, height);
    }

    /**
     * Fixed keys use keyWidth, the free width (total width minus one marginSum per key of the
     * widest row) divided by that row's key count; special keys with a percent share get that part
     * of the free width; each row's remainder goes to its stretchable keys or its margins.
     * Example: totalW 240 and marginSum 4 with a 10-key widest row give freeWidth 200 and keyWidth
     * 20, and Space at 50 percent gets 100.
     */
    private void rebuildKeys(boolean uppercase) {
        this.keyPanel.removeAll();
        int largestRowIndex = 0;
        String[][] rows = (String[][]) this.layoutsByMode.get(this.currentMode);

        // Starts from row 0 and only a strictly longer row replaces it, so ties keep the earlier
        // row.
        for (int i = 1; i < rows.length; ++i) {
            if (rows[i].length > rows[largestRowIndex].length) {
                largestRowIndex = i;
            }
        }
        int widestRowKeys = rows[largestRowIndex].length;

        int idx = 0;

        Button probe;
        int marginSum;
        // Margin entries 1 and 3 of a throwaway key in the normal key style; every key in a row is
        // charged this sum.
        marginSum = (probe = this.createKey(new NamedItem("dummy"), 0)).getStyle().getMargin(probe.isRightToLeft(), 1)
                   + probe.getStyle().getMargin(probe.isRightToLeft(), 3);
        int totalW;
        // Available row width: the display width less the header panel's insets and margins at
        // entries 1 and 3; the same value starts every row.
        totalW = DisplayManager.getInstance().getWidth()
                 - this.getHeaderPanel().getStyle().getInset(false, 1)
                 - this.getHeaderPanel().getStyle().getInset(false, 3)
                 - this.getHeaderPanel().getStyle().getMargin(false, 1)
                 - this.getHeaderPanel().getStyle().getMargin(false, 3);
        int freeWidth;
        freeWidth = totalW - widestRowKeys * marginSum;
        int keyWidth;
        // Integer division drops the remainder, so a row as long as the widest may fall a few
        // pixels short.
        keyWidth = freeWidth / widestRowKeys;

        while (idx < rows.length) {
            int remaining = totalW;
            Panel row;
            (row = new Panel(new StackLayout(1))).getStyle().setPadding(0, 0, 0, 0);
            // Special keys whose share is -1 collect here and later split the leftover width.
            Vector<Button> stretchable = new Vector<Button>();

            for (int i = 0; i < rows[idx].length; ++i) {
                String label;

                Button key;
                // "$Name$" entries stand for the special keys
                if ((label = rows[idx][i]).startsWith("$") && label.endsWith("$") && label.length() > 1) {
                    String name = label.substring(1, label.length() - 1);
                    Button special;
                    int space = 0;

                    // share of the free row width in percent, -1 lets the key stretch
                    int shareVal;
                    // Percent share to pixels, e.g. T9 at 15 with freeWidth 200 becomes 30; a
                    // share of -1 leaves space at 0.
                    if ((shareVal = ((Integer) (special = (Button) this.specialButtons.get(name)).getProperty("space")).intValue()) != -1) {
                        shareVal = freeWidth * shareVal / 100;
                        space = shareVal;
                    }

                    // A new button is made from the template's item, so the template itself never
                    // sits in the panel and can be reused on every rebuild.
                    key = this.createButton(special.getSource(), space, "VKBSpecialButton");

                    // Only sized keys reduce remaining; the zero-width ones are sized after the
                    // row is complete.
                    if (space != 0) {
                        remaining -= key.getPreferredWidth() + marginSum;
                    } else {
                        stretchable.addElement(key);
                    }
                } else {
                    // Ordinary characters become keys of the common width marked with the
                    // glasspane property, which the pointer handlers test before moving the
                    // tooltip; only these are uppercased.
                    if (uppercase) {
                        label = label.toUpperCase();
                    }
                    (key = this.createKey(new NamedItem(label, 1), keyWidth)).setProperty("glasspane", "true");

                    remaining -= key.getPreferredWidth() + marginSum;
                }

                // Repoints focusedButton at the rebuilt key with the same item code or the same
                // text, so the reference does not stay on a discarded button.
                if (this.focusedButton != null) {
                    if (this.focusedButton.getSource().getCode() == key.getSource().getCode()) {
                        this.focusedButton = key;
                    }
                    if (this.focusedButton.getText().equals(key.getText())) {
                        this.focusedButton = key;
                    }
                }
                row.add(key);
            }
            int spread;
            // A row wider than totalW leaves nothing to share rather than a negative amount.
            spread = Math.max(remaining, 0);
            // Example: remaining 60 with Mode and OK stretchable sets each to 30.
            if (stretchable.size() > 0) {
                spread /= stretchable.size();
                for (int j = 0; j < stretchable.size(); ++j) {
                    stretchable.elementAt(j).setWidth(spread);
                }
            } else {
                // With no stretchable key, the second and fourth padding values become 0 and half
                // the leftover goes into each of the second and fourth margin values, e.g. 20
                // spare pixels give 10 and 10.
                Style rowStyle = row.getStyle();
                rowStyle.setPadding(rowStyle.getInset(false, 0), 0, rowStyle.getInset(false, 2), 0);
                rowStyle.setMargin(rowStyle.getMargin(false, 0), spread / 2, rowStyle.getMargin(false, 2), spread / 2);
            }
            this.keyPanel.add(row);
            ++idx;
        }
        // The South panel is hidden after every rebuild; showSouthPanel reveals it.
        this.setPanelVisible("South", false);
    }

    private Button createKey(NamedItem item, int width) {
        return this.createButton(item, width, "VKBButton");
    }

    /**
     * Keys are not focusable, take at least their preferred width, and each gets its own
     * ActionBridge listener tied to this keyboard.
     */
    private Button createButton(NamedItem item, int width, String styleName) {
        Button button;
        (button = new Button(item)).setStyleName(styleName);
        button.setFocusable(false);
        button.setAlignment(4);
        button.setWidth(Math.max(width, button.getPreferredWidth()));
        button.addCommandListener(new ActionBridge(this, button));
        return button;
    }

    private void registerLayout(String mode, String[][] rows) {
        this.modeOrder.addElement(mode);
        this.layoutsByMode.put(mode, rows);
    }

    /**
     * Stores the width share as an Integer property; rebuildKeys unboxes it, so every template
     * needs one.
     */
    private void registerSpecialKey(String key, NamedItem item, int space) {
        Button button;
        (button = new Button(item)).setProperty("space", new Integer(space));
        this.specialButtons.put(key, button);
    }

    /**
     * Cycles through modes in registration order and wraps from the last to the first, e.g. for a
     * text field ABC, .,123, .,?, 123 and back to ABC. A mode not in the list gives index -1 and
     * so also returns the first mode.
     */
    private String nextMode(String mode) {
        int index;
        if ((index = this.modeOrder.indexOf(mode)) == this.modeOrder.size() - 1) {
            return (String) this.modeOrder.elementAt(0);
        }
        return (String) this.modeOrder.elementAt(index + 1);
    }

    /**
     * Only keys marked glasspane move the tooltip, on press and while dragging; pointerReleased
     * hides it before normal release handling.
     */
    public final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        Component component;
        if ((component = this.componentAt(x, y)) != null && component instanceof Button && component.getProperty("glasspane") != null) {
            this.tooltip.moveTo((Button) component);
        }
    }

    public final void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        Component component;
        if ((component = this.componentAt(x, y)) != null && component instanceof Button && component.getProperty("glasspane") != null) {
            this.tooltip.moveTo((Button) component);
        }
    }

    public final void pointerReleased(int x, int y) {
        TooltipController.hide(this.tooltip);
        super.pointerReleased(x, y);
    }

    /**
     * Dispatches on the codes given to NamedItems in bindField and rebuildKeys: 1 character, 2
     * Del, 3 mode, 4 shift, 5 Ok, 6 Space, 7 T9.
     */
    protected final void onSpecialKey(NamedItem specialKey) {
        super.onSpecialKey(specialKey);
        switch (specialKey.getCode()) {
            case 1:
                String s = this.focusedButton.getText();
                // An empty field is set outright with the caret moved to the end instead of having
                // text inserted.
                if (this.inputField.getText().length() == 0) {
                    this.inputField.setText(s);
                    this.inputField.setCaretPosition(s.length());
                } else {
                    this.inputField.insertText(s);
                }
                return;
            case 2:
                this.inputField.deleteCharacter();
                return;
            case 3:
                // Advances the mode now and defers further work to an InitTask run through
                // callSerially.
                this.currentMode = this.nextMode(this.currentMode);
                DisplayManager.getInstance().callSerially(new InitTask(this));
                return;
            case 4:
                // Shift applies only to the letter layout; in other modes the key does nothing.
                if (this.currentMode.equals("ABC")) {
                    this.shiftOn = !this.shiftOn;
                    DisplayManager.getInstance().callSerially(new RestoreTask(this));
                }
                return;
            case 5:
                // Writes the edited text back to the bound field with the caret at its end, then
                // closes.
                this.targetField.setText(this.inputField.getText());
                this.targetField.setCaretPosition(this.targetField.getText().length());
                this.hide();
                return;
            case 6:
                if (this.inputField.getText().length() == 0) {
                    this.inputField.setText(" ");
                } else {
                    this.inputField.insertText(" ");
                }
                return;
            case 7:
                // Opens the platform text input with the internal field's text, length limit and
                // type; the flag is set so that a following resize keeps the keyboard open.
                DisplayManager.getInstance().openInput(this.inputField, this.inputField.getMaxLength(), this.inputField.getInputType(), this.inputField.getText());
                this.keepOnResize = true;
                // fall through
            default:
                return;
        }
    }

    /**
     * Static accessors that let other classes in the package read and change private state.
     */
    static Button setFocusedButton(VirtualKeyboard keyboard, Button button) {
        keyboard.focusedButton = button;
        return button;
    }

    static boolean isShiftOn(VirtualKeyboard keyboard) {
        return keyboard.shiftOn;
    }

    static void rebuildKeysFor(VirtualKeyboard keyboard, boolean uppercase) {
        keyboard.rebuildKeys(uppercase);
    }

    static String getCurrentMode(VirtualKeyboard keyboard) {
        return keyboard.currentMode;
    }

    static String nextModeOf(VirtualKeyboard keyboard, String mode) {
        return keyboard.nextMode(mode);
    }

    static Button getFocusedButton(VirtualKeyboard keyboard) {
        return keyboard.focusedButton;
    }
}
