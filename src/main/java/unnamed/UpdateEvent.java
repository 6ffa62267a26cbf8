/*
 * Keeps the texts, ten option slots and status strings of an update event form, and mirrors
 * display text into attached LabelView objects through setName. The primary, secondary and label
 * setters store the raw value but show a hint from UiStrings when that value is null or empty.
 * Construction and reset leave the views null, so views must be attached before those setters run.
 * Of the three stored values, isChanged compares only the second with the third, and only while
 * checked is set.
 */
package unnamed;

public final class UpdateEvent extends com.valrenix.main.UiStrings
{

    private String primaryText;
    private String secondaryText;
    private String answers[];
    private String labels[];
    private String defaults[];
    LabelView primaryView;
    LabelView secondaryView;
    /**
     * Labels and views share an index: setLabel writes labels[i] and names views[i] with it.
     */
    LabelView views[];
    private java.lang.String hintText;
    private java.lang.String errorText;
    private java.lang.String statusText;
    private java.lang.String firstValue;
    private java.lang.String secondValue;
    private java.lang.String thirdValue;
    private boolean checked;
    private java.lang.String selectedValue;
    /**
     * Static, so a title loaded through loadStrings on any instance applies to every instance.
     */
    public static java.lang.String title = "Update Event";
    public static int maxOptions = 10;

    public UpdateEvent()
    {
        primaryText = null;
        secondaryText = null;
        answers = new String[10];
        labels = new String[10];
        defaults = new String[10];
        primaryView = null;
        secondaryView = null;
        views = new LabelView[10];
        selectedValue = null;
        // Only slot 0 is seeded with the option hint and default; slots 1 to 9 start null.
        labels[0] = com.valrenix.main.UiStrings.optionHint;
        defaults[0] = com.valrenix.main.UiStrings.optionDefault;
    }

    public UpdateEvent(java.util.Hashtable strings)
    {
        super(strings);
        primaryText = null;
        secondaryText = null;
        answers = new String[10];
        labels = new String[10];
        defaults = new String[10];
        primaryView = null;
        secondaryView = null;
        views = new LabelView[10];
        selectedValue = null;
        labels[0] = com.valrenix.main.UiStrings.optionHint;
        defaults[0] = com.valrenix.main.UiStrings.optionDefault;
    }

    /**
     * Replaces every slot array and detaches all views, and does not reseed slot 0. Views must be
     * attached again before setPrimaryText, setSecondaryText or setLabel.
     */
    public final void reset()
    {
        primaryText = null;
        secondaryText = null;
        answers = new String[10];
        labels = new String[10];
        defaults = new String[10];
        views = new LabelView[10];
        primaryView = null;
        secondaryView = null;
    }

    public final java.lang.String getSelectedValue()
    {
        return selectedValue;
    }

    public final void setSelectedValue(java.lang.String selectedValue)
    {
        this.selectedValue = selectedValue;
    }

    public final java.lang.String getPrimaryText()
    {
        // Null and empty text both map to eventNameHint, so setPrimaryText(null) stores null but
        // names the view with the hint.
        if(primaryText == null || primaryText.length() <= 0)
        {
            return com.valrenix.main.UiStrings.eventNameHint;
        } else
        {
            return primaryText;
        }
    }

    public final void setPrimaryText(java.lang.String text)
    {
        primaryText = text;
        primaryView.setName(getPrimaryText());
    }

    public final java.lang.String getAnswer(int index)
    {
        // An index outside 0 to 9 returns null rather than throwing.
        if(index >= 0 && index < answers.length)
        {
            return answers[index];
        } else
        {
            return null;
        }
    }

    public final void setAnswer(java.lang.String text, int index)
    {
        // Writes outside 0 to 9 are silently ignored.
        if(index >= 0 && index < answers.length)
        {
            answers[index] = text;
        }
    }

    public final void setLabel(java.lang.String label, int index)
    {
        if(index >= 0 && index < labels.length)
        {
            labels[index] = label;
        }
        // For example, setLabel(null, 3) clears labels[3] and names views[3] with optionHint.
        views[index].setName((index >= 0 && index < labels.length && labels[index] != null && labels[index].length() > 0 ? labels[index] : com.valrenix.main.UiStrings.optionHint));
    }

    public final java.lang.String getSecondaryText()
    {
        if(!hasSecondaryText())
        {
            return com.valrenix.main.UiStrings.eventDescriptionHint;
        } else
        {
            return secondaryText;
        }
    }

    public final void setSecondaryText(java.lang.String text)
    {
        secondaryText = text;
        secondaryView.setName(getSecondaryText());
    }

    /**
     * True only for non-null text with at least one character; getSecondaryText uses it to choose
     * between the stored text and the hint.
     */
    public final boolean hasSecondaryText()
    {
        return secondaryText != null && secondaryText.length() > 0;
    }

    public final java.lang.String getHintText()
    {
        return hintText;
    }

    public final void setHintText(java.lang.String text)
    {
        hintText = text;
    }

    public final java.lang.String getErrorText()
    {
        return errorText;
    }

    public final void setErrorText(java.lang.String text)
    {
        errorText = text;
    }

    public final java.lang.String getStatusText()
    {
        return statusText;
    }

    public final void setStatusText(java.lang.String text)
    {
        statusText = text;
    }

    public final java.lang.String getFirstValue()
    {
        return firstValue;
    }

    public final void setFirstValue(java.lang.String text)
    {
        firstValue = text;
    }

    public final void setSecondValue(java.lang.String text)
    {
        secondValue = text;
    }

    public final java.lang.String getThirdValue()
    {
        return thirdValue;
    }

    public final void setThirdValue(java.lang.String text)
    {
        thirdValue = text;
    }

    public final void setChecked(boolean value)
    {
        checked = value;
    }

    public final boolean isChanged()
    {
        // Example: checked with second "1" and third "2" gives true. Equal values, either one
        // null, or checked false give false, and firstValue never affects the result.
        if(checked && secondValue != null && thirdValue != null)
        {
            return !secondValue.equals(thirdValue);
        } else
        {
            return false;
        }
    }

    protected final void loadStrings(java.util.Hashtable strings)
    {
        java.lang.String value = (java.lang.String)strings.get("UPDATE_LABEL_TITLE");
        // If the table has no such key, the existing title stays.
        title = value != null ? value : title;
    }

}
