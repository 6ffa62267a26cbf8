/*
 * Holds the editable state of an answer event form: a primary and a secondary text, ten option
 * slots and some status strings. It also pushes display text into attached FontSpecCompact views.
 * The primary, secondary and label setters store the raw value and show a hint from UiStrings when
 * that value is null or empty. Construction and reset leave the views null, so the views must be
 * attached before those setters run. isChanged compares the two stored values only while the
 * checked flag is set.
 */
package unnamed;

public final class AnswerEvent extends com.valrenix.main.UiStrings
{

    private String primaryText;
    private String secondaryText;
    private String answers[];
    private String labels[];
    private String defaults[];
    FontSpecCompact primaryView;
    FontSpecCompact secondaryView;
    /**
     * Labels and views share an index: setLabel stores labels[i] and shows the result on views[i].
     */
    FontSpecCompact views[];
    private java.lang.String hintText;
    private java.lang.String errorText;
    private java.lang.String statusText;
    private java.lang.String firstValue;
    private java.lang.String secondValue;
    private boolean checked;
    private java.lang.String selectedAnswer;
    /**
     * Static, so a title loaded by any instance's loadStrings is seen by every instance.
     */
    public static java.lang.String title = "Answer Event";
    public static int maxOptions = 10;

    public AnswerEvent()
    {
        primaryText = "";
        secondaryText = "";
        answers = new String[10];
        labels = new String[10];
        defaults = new String[10];
        primaryView = null;
        secondaryView = null;
        views = new FontSpecCompact[10];
        selectedAnswer = null;
        // Only slot 0 gets the option hint and default; slots 1 to 9 start null.
        labels[0] = com.valrenix.main.UiStrings.optionHint;
        defaults[0] = com.valrenix.main.UiStrings.optionDefault;
    }

    public AnswerEvent(java.util.Hashtable strings)
    {
        super(strings);
        primaryText = "";
        secondaryText = "";
        answers = new String[10];
        labels = new String[10];
        defaults = new String[10];
        primaryView = null;
        secondaryView = null;
        views = new FontSpecCompact[10];
        selectedAnswer = null;
        labels[0] = com.valrenix.main.UiStrings.optionHint;
        defaults[0] = com.valrenix.main.UiStrings.optionDefault;
    }

    /**
     * Discards all slot contents and views. Unlike the constructors, it makes the texts null
     * rather than empty and does not reseed slot 0. Views must be attached again before any setter
     * that updates a view.
     */
    public final void reset()
    {
        primaryText = null;
        secondaryText = null;
        answers = new String[10];
        labels = new String[10];
        defaults = new String[10];
        views = new FontSpecCompact[10];
        primaryView = null;
        secondaryView = null;
    }

    public final java.lang.String getSelectedAnswer()
    {
        return selectedAnswer;
    }

    public final void setSelectedAnswer(java.lang.String selectedAnswer)
    {
        this.selectedAnswer = selectedAnswer;
    }

    public final void setPrimaryText(java.lang.String text)
    {
        primaryText = text;
        // The field keeps the raw value, even null, while the view shows eventNameHint for null or
        // empty text.
        primaryView.setText(text == null || text.length() <= 0 ? com.valrenix.main.UiStrings.eventNameHint : text);
    }

    public final java.lang.String getAnswer(int index)
    {
        // An index outside 0 to 9 returns null instead of throwing.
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
        // Out-of-range writes are dropped without notice.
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
        // For example, setLabel("", 2) stores the empty label but shows optionHint on views[2].
        views[index].setText((index >= 0 && index < labels.length && labels[index] != null && labels[index].length() > 0 ? labels[index] : com.valrenix.main.UiStrings.optionHint));
    }

    public final java.lang.String getSecondaryText()
    {
        if(secondaryText == null || secondaryText.length() <= 0)
        {
            // Null and empty text both map to the hint, so setSecondaryText("") leaves the field
            // empty but displays eventDescriptionHint.
            return com.valrenix.main.UiStrings.eventDescriptionHint;
        } else
        {
            return secondaryText;
        }
    }

    public final void setSecondaryText(java.lang.String text)
    {
        secondaryText = text;
        secondaryView.setText(getSecondaryText());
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

    public final java.lang.String getSecondValue()
    {
        return secondValue;
    }

    public final void setFirstValue(java.lang.String text)
    {
        firstValue = text;
    }

    public final void setSecondValue(java.lang.String text)
    {
        secondValue = text;
    }

    public final void setChecked(boolean value)
    {
        checked = value;
    }

    public final boolean isChanged()
    {
        // Example: checked true with values "a" and "b" returns true; equal values, a null value
        // or checked false all return false.
        if(checked && firstValue != null && secondValue != null)
        {
            return !firstValue.equals(secondValue);
        } else
        {
            return false;
        }
    }

    protected final void loadStrings(java.util.Hashtable strings)
    {
        java.lang.String value = (java.lang.String)strings.get("VOTE_LABEL_TITLE");
        // A missing key keeps the current title.
        title = value != null ? value : title;
    }

}
