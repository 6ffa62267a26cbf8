package unnamed;

import java.util.Hashtable;

/**
 * Labels show texts or images to users. This is only the model component,
 * and gets displayed by Renderers.
 */
public class Label extends Component {
  private String           text              = "";
  private Image            image;
  private int              alignment         = 1;
  private int              padding           = 2;
  private int              textPosition      = 3;
  /**
   * Field initializers run in order, so gap takes padding's initial value of 2; later changes to
   * padding do not touch gap.
   */
  private int              gap               = padding;
  private int              offset            = 0;

  private boolean          animating         = false;
  private boolean          enabled           = true;
  private long             lastTick;
  private long             interval;
  private boolean          direction;
  private boolean          visible           = true;

  
  /**
   * The name is set before the text, and translateText may replace the text with its string-table
   * entry.
   */
  public Label( String text )
  {
    setName( "Label" );
    this.text = text;
    translateText();
    invalidate( false );
  }

  
  /**
   * This constructor is package-private and differs from Label(String) by forcing alignment 4 and
   * using the caller's name instead of "Label".
   */
  Label( String text, String name )
  {
    this.text = text;
    translateText();
    invalidate( false );
    setAlignment( 4 );
    setName( name );
  }

  public Label()
  {
    this( "" );
  }

  /**
   * The image is assigned after the delegated constructor, so unlike setImage this does not
   * invalidate, refresh the image or repaint.
   */
  public Label( Image image )
  {
    this( "" );
    this.image = image;
  }

  
  public void setText( String text )
  {
    this.text = text;
    translateText();
    invalidate( true );
    repaint();
  }

  
  /**
   * The text is used as a key into the platform string table. If there is no table, the text is
   * null or the key has no entry, the text is kept. Otherwise it is replaced, so the key is lost
   * after this call.
   */
  private void translateText()
  {
    final Hashtable table;
    Object obj;
    if( ( ( table = Localization.getInstance().getTable() ) != null )
        && ( text != null ) && ( ( obj = table.get( text ) ) != null ) ) {
      text = ( String ) obj;
    }
  }


  final void onAttach()
  {
    super.onAttach();
    Renderer renderer;
    // The label is registered for focus only when the current renderer is also a FocusManager.
    if( this.isFocusable() && ( ( renderer =
        Platform.getInstance().getRenderer() ) instanceof FocusManager ) ) {
      ( ( FocusManager ) renderer ).add( this );
    }

    if( enabled && animating && !this.isScheduled() ) {
      this.getScheduler().schedule( this );
    }
  }

  
  public final String getText()
  {
    return text;
  }


  // Another name the screens set the image by.
  public final void setIcon( Image img )
  {
    setImage( img );
  }

  public void setImage( Image img )
  {
    // The identity check skips relayout and repaint when the same image is set again. Null is
    // allowed and clears the image.
    if( this.image == img ) {
      return;
    }
    this.image = img;
    invalidate( true );
    refreshImage();
    repaint();
  }


  void refreshImage()
  {
    super.refreshImage();

    final Form sch;
    // Animated images are handed to the scheduler so animate() gets polled. This is skipped while
    // there is no scheduler.
    if( ( image != null ) && image.isAnimated()
        && ( ( sch = this.getScheduler() ) != null ) ) {
      sch.schedule( this );
    }
  }


  public Image getImage()
  {
    return image;
  }


  /**
   * Sets the alignment of the Label.
   */
  public final void setAlignment( int alignment )
  {
    // Only 1, 3 and 4 are accepted; any other value throws and leaves the alignment unchanged.
    if( ( alignment != 4 )
        && ( alignment != 3 ) && ( alignment != 1 ) ) {
      throw new IllegalArgumentException( "Alignment can't be set to " +
        alignment );
    }
    this.alignment = alignment;
  }


  /**
   * Sets the padding of the label to a fixed value of 4 pixels; the
   * argument is ignored.
   */
  public final void setPadding( int padding )
  {
    this.padding = 4;
  }


  /**
   * Returns the number of pixels that the text or image is inset from the
   * background.
   */
  public final int getPadding()
  {
    return padding;
  }

  /**
   * Returns the alignment of this label.
   */
  public final int getAlignment()
  {
    return alignment;
  }

  /**
   * Sets the position of the text, relative to the image.
   */
  public final void setTextPosition( int textPosition )
  {
    // Only values 0 to 3 are accepted; anything else throws.
    if( ( textPosition != 1 ) && ( textPosition != 3 )
        && ( textPosition != 2 )
        && ( textPosition != 0 ) ) {
      throw new IllegalArgumentException(
        "Text position can't be set to " + textPosition );
    }
    this.textPosition = textPosition;
  }


  /**
   * Returns the position of the text, relative to the image.
   */
  public final int getTextPosition()
  {
    return textPosition;
  }

  public final int getGap()
  {
    return gap;
  }

  protected String describe()
  {
    return super.describe() + ", text = " + text + ", gap = " + gap;
  }

  public void paint( GraphicsContext g )
  {
    Platform.getInstance().getRenderer().paint( g,
      this );
  }

  protected Dimension calcPreferredSize()
  {
    return Platform.getInstance().getRenderer().getPreferredSize( this );
  }


  public final int getOffset()
  {
    return offset;
  }


  public final void setOffset( int offset )
  {
    this.offset = offset;
  }


  public final boolean isTextTooWide()
  {
    final Style style;
    final int textWidth  = ( style = getStyle() ).getFont().measureString( text ),
              available = availableWidth();
    // A label with no positive room is never reported as too wide. For example, text measuring 120
    // against 100 available gives true, but against 0 available gives false.
    return ( textWidth > available ) && ( available > 0 );
  }


  Image currentImage()
  {
    return getImage();
  }

  int availableWidth()
  {
    final Style style = getStyle();
    // For example, a width of 100 with metrics 4 and 4, plus a 16-pixel image at position 3,
    // leaves 76.
    int availWidth = getWidth()
                      -style.getInset( isRightToLeft(), 3 )
                      -style.getInset( isRightToLeft(), 1 );

    // the image takes horizontal space only for text positions 3 and 1
    final Image img;
    if( ( ( img = currentImage() ) != null )
        && ( ( textPosition == 3 ) || ( textPosition == 1 ) ) ) {
      availWidth -= img.getWidth();
    }

    return availWidth;
  }


  /**
   * Starts the animation of this label if it is enabled.
   *
   * @param interval the time between two scrolling steps in milliseconds
   */
  public final void startAnimation( long interval, boolean isPrioritizedAnimation )
  {
    if( !enabled ) {
      return;
    }
    if( !this.isScheduled() ) {
      Form sch = this.getScheduler();
      if( sch != null ) {
        sch.schedule(this);
      }
    }
    // The timer restarts, so the first scroll step waits a full interval. Direction true means the
    // offset decreases; reversed layouts start the other way.
    this.lastTick = System.currentTimeMillis();
    this.interval = interval;
    this.animating = true;
    this.direction = true; //scroll to left end

    if( isRightToLeft() ) {
      this.direction = !this.direction;
    }
  }

  public final void stopAnimation()
  {
    this.animating = false;
    // Resetting the offset and signalling a layout change puts the text back at its start
    // position.
    this.offset    = 0;

    repaint();
  }

  public final boolean isAnimating()
  {
    return this.animating;
  }


  public final void setEnabled( boolean value )
  {
    enabled = value;
  }

  public final boolean isEnabled()
  {
    return enabled;
  }

  public final void setVisible( boolean value )
  {
    visible = value;
  }


  public final boolean isVisible()
  {
    return visible;
  }


  public final boolean animate()
  {
    boolean result = false;
    // A step happens only once strictly more than interval milliseconds have passed, and each step
    // moves the offset by 2 pixels.
    if( this.animating
        && ( ( lastTick + this.interval ) < System.currentTimeMillis() ) ) {

      this.lastTick = System.currentTimeMillis();
      result = true;

      // scroll:
      if( direction ) {
        //scroll to left
        this.offset -= 2;
      } else {
        //scroll to right
        this.offset += 2;
      }
    }

    // An animated image must also be a ValueValidator, or the cast throws ClassCastException.
    boolean imageAnimated = ( image != null ) && image.isAnimated() && ((ValueValidator)image).isValid();

    // either the image has animated itself
    // or the Label has scrolled:
    return imageAnimated | super.animate() | result;
  }

}
