/*
 * Runnable that writes the first text into one box area of the owning screen, sets the second text
 * as the title of its box panel, and positions that panel according to the display's shape.
 */
package unnamed;

/**
 * <p>A background task that sets two texts on the screen and positions the second one.</p>
 */
final class DateTextsTask implements Runnable {
  private final String firstText;
  private final String secondText;
  private final GenericEventScreen form;

  DateTextsTask( GenericEventScreen form, final String firstText, final String secondText )
  {
    super();
    this.form = form;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public final void run()
  {
    // Width and height come through separate screen accessors and are read again on each run.
    final int width = GenericEventScreen.getMidlet5( form ).getDisplay().getWidth();
    final int height = GenericEventScreen.getMidlet6( form ).getDisplay().getHeight();

    GenericEventScreen.getBoxArea( form ).setText( firstText );
    GenericEventScreen.getBoxPanel( form ).setTitle( secondText );
    // x and y are width / 4 when the display is wider than tall (400x240 gives 100, 100), and 10
    // otherwise. The size passed is 10 by 10.
    GenericEventScreen.getBoxPanel( form ).
        setBounds( 
            width - height > 0 ? 
            width / 4 : 
            10, 
            width - height > 0 ? 
            width / 4 : 
            10, 
            10, 
            10, 
            true );
  }
}
