package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Simple button that notifies its listeners when it is pressed. A button
 * created from an item sends the item with its event.
 */
public class Button extends Label
{

    /**
     * Receives an ActionEvent on every completed press.
     */
    private EventBroadcaster
            listeners = new EventBroadcaster();

    /**
     * Button interaction state: 0 released, 1 pressed, 2 idle
     */
    private int mode
            = 2;
    /**
     * Button icons, for each state
     */
    private Image
            pressedImage,
            defaultImage;
    /**
     * Item the button was created from, may be null
     */
    private NamedItem
            source;
    /**
     * Style used while the button is pressed
     */
    private Style
            pressedStyle;

    public Button()
    {
        this("");
    }

    /**
     * Creates a new instance of Button with the given text
     *
     * @param text the title of the button
     */
    public Button(String text)
    {
        this(text, null);
    }

    /**
     * Create source controlled button, taking text and icon
     * from the given item.
     *
     * @param source the item sent with the press event
     */
    public Button(NamedItem source)
    {
        // The item's label and appearance become the button text and its icon.
        this(source.getLabel(), source.getAppearance());
        this.source = source;
    }

    /**
     * Creates a new focusable instance of Button with the given text
     * and icon.
     *
     * @param text the title of the button
     * @param iconImage the image for the Label
     */
    public Button(String text, Image iconImage)
    {
        super(text);
        setName("Button");
        setFocusable(true);
        this.setImage(iconImage);
        // Both state icons start as the given icon, so every state shows it until one is replaced.
        this.pressedImage = iconImage;
        this.defaultImage = iconImage;
    }

    final void onDeactivate()
    {
        super.onDeactivate();
        // A deactivated button falls back to the released state.
        this.mode = 0;
    }

    final void onActivate()
    {
        super.onActivate();
        // Activation resets to idle, where the plain label image is shown.
        this.mode = 2;
    }

    /**
     * Returns the icon shown while the button is pressed.
     *
     * @return the pressed icon if set, this can be null
     */
    public final Image getPressedImage()
    {
        return pressedImage;
    }

    /**
     * Returns the icon shown while the button is released.
     *
     * @return the released icon if set, this can be null
     */
    public final Image getReleasedImage()
    {
        return defaultImage;
    }

    final void refreshImage()
    {
        super.refreshImage();
        Form sch;

        // Animated icons have to be driven by the scheduler
        if (pressedImage != null && pressedImage.isAnimated()
                || defaultImage != null && defaultImage.isAnimated())
        {
            // Animated icons only advance when a scheduler is present; without one they stay on
            // their current frame.
            sch = this.getScheduler();

            if (sch != null)
            {
                sch.schedule(this);
            }
        }
    }

    public final void addCommandListener(ActionListener l)
    {
        listeners.addListener(l);
    }

    /**
     * Returns the icon for the current interaction state
     *
     * @return the icon, null for an unknown state
     */
    public final Image currentImage()
    {
        Image image = null;

        // In the released and pressed states, a missing state icon falls back to the label image.
        // An unknown mode yields null.
        switch (this.mode)
        {
            case 0:    // Released
                if (this.defaultImage == null)
                {
                    return this.getImage();
                }
                else
                {
                    image = this.defaultImage;
                }
                break;

            case 1:     // Pressed
                if (pressedImage == null)
                {
                    return this.getImage();
                }
                else
                {
                    image = this.pressedImage;
                }
                break;

            case 2:        // Idle
                image = this.getImage();
                break;

            default:
                break;
        }

        return image;
    }

    /**
     * Notifies the listeners of a press; an unhandled source item
     * is passed on to the scheduler
     */
    void fireActionEvent()
    {
        // Listeners are notified first. If none marks the envelope done and a scheduler exists,
        // the source item is queued there instead.
        if (source != null)
        {
            ActionEvent e = new ActionEvent(source);
            listeners.notifyMessage(e);
            Form sch;

            if (!e.isDone() && (sch = getScheduler()) != null)
            {
                sch.enqueue(source);
            }
            return;
        }
        else
        {
            // Without a source item, the envelope carries the button itself.
            ActionEvent e = new ActionEvent(this);
            listeners.notifyMessage(e);
        }
    }

    /**
     * Processes the down event changing the state of the component
     */
    final void pressDown()
    {
        if (this.isEnabled())
        {
            // A non-interactive button ignores presses and keeps its current state and look.
            mode = 1;
            this.repaint();
        }
    }

    /**
     * Processes the up event changing the state of the component
     */
    void pressUp()
    {
        if (this.isEnabled())
        {
            // The state is set to released and repainted before listeners run, so they see the
            // button already released.
            mode = 0;
            this.repaint();
            this.fireActionEvent();
        }
    }

    public final void keyPressed(int keyCode)
    {
        // Only FIRE acts on the button; press and release are both checked against it.
        if (DisplayManager
                .getInstance()
                .getGameAction(keyCode) == Canvas.FIRE)
        {
            pressDown();
        }
    }

    public final void keyReleased(int keyCode)
    {
        if (DisplayManager
                .getInstance()
                .getGameAction(keyCode) == Canvas.FIRE)
        {
            pressUp();
        }
    }

    public final void onStateChange(int state)
    {
    }

    /**
     * {@inheritDoc}
     */
    protected final void pressAndRelease()
    {
        // A full press cycle, firing at most one notification.
        pressDown();
        pressUp();
    }

    /**
     * {@inheritDoc}
     */
    protected final boolean isFocusable()
    {
        return true;
    }

    public final void onSelectionAdded(int ai[], int ai1[])
    {
        this.repaint();
    }

    public final void onSelectionRemoved(int ai[], int ai1[])
    {
        this.repaint();
    }

    public final void pointerPressed(int x, int y)
    {
        // The drag flag is cleared before pressing, so a new touch starts undragged.
        this.setDragged(false);
        pressDown();
    }

    public final void pointerReleased(int x, int y)
    {
        pressUp();
    }

    public void paint(GraphicsContext item)
    {
        Platform
                .getInstance()
                .getRenderer()
                .paint(item, this);
    }

    protected Dimension calcPreferredSize()
    {
        return Platform
                .getInstance()
                .getRenderer()
                .getPreferredSize(this);
    }

    /**
     * Returns the border of the current style
     *
     */
    protected final Border getBorder()
    {
        return this
                .getCurrentStyle()
                .getBorder();
    }

    /**
     * Retrieves the Style object that is used while the button is being
     * pressed.
     *
     * @return the Style object that is used while the button is being
     *         pressed.
     */
    public final Style getPressedStyle()
    {
        // The press style is created once, on first use, from the style name with the "press"
        // variant, and then cached.
        if (pressedStyle == null)
        {
            pressedStyle = Platform
                    .getInstance()
                    .createStyle(this.getStyleName(), "press");

            pressedStyle.attach(this);

            if (pressedStyle.getAction() == null)
            {
                // Without a renderer of its own, the press style draws with a BackgroundPainter for
                // this button.
                pressedStyle.setAction(new BackgroundPainter(this));
            }
        }

        return pressedStyle;
    }

    /**
     * Sets the style that will be used while the button is pressed.
     *
     * @param s the style that will be used while the button is pressed.
     */
    public final void setPressedStyle(Style s)
    {
        // The old style is detached before being replaced, so it no longer refers to this button.
        if (pressedStyle != null)
        {
            pressedStyle.detach(this);
        }

        pressedStyle = s;
        // s must not be null, since attach is called on it.
        pressedStyle.attach(this);
        
        if (pressedStyle.getAction() == null)
        {
            pressedStyle.setAction(new BackgroundPainter(this));
        }
        
        this.invalidate(true);
        this  .refreshImage();
    }

    protected final void setStyleName(String name)
    {
        // The press style is rebuilt only if one already exists; otherwise the lazy getter creates
        // it when first needed.
        if (pressedStyle != null)
        {
            setPressedStyle(
                    replaceStyle(
                            pressedStyle,
                            Platform.getInstance()
                                    .createStyle(name, "press")));
        }

        super.setStyleName(name);
    }

    /**
     * {@inheritDoc}
     */
    public final Style getCurrentStyle()
    {
        // While pressed, the press style is current, and getBorder follows it.
        return mode == 1
                ? getPressedStyle() : super.getCurrentStyle();
    }

    /**
     * @return true while the button is held down
     */
    final boolean isPressed()
    {
        return mode == 1;
    }

    /**
     * Shows the button held down, or released.
     */
    public final void setPressed(boolean pressed)
    {
        mode = pressed ? 1 : 0;
        this.repaint();
    }

    public final NamedItem getSource()
    {
        return this.source;
    }

    public boolean isMarked()
    {
        throw new RuntimeException();
    }
}
