package unnamed;

/**
 * <p>A background task that sets two texts on the screen and positions the second one.</p>
 */
final class DateTextsTask implements Runnable {
  private final String firstText;
  private final String secondText;
  private final CreateScreen3 form;

  DateTextsTask( CreateScreen3 form, final String firstText, final String secondText )
  {
    super();
    this.form = form;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public final void run()
  {
    final int width = CreateScreen3.getMidlet5( form ).getDisplay().getWidth();
    final int height = CreateScreen3.getMidlet6( form ).getDisplay().getHeight();

    CreateScreen3.getBoxArea( form ).setText( firstText );
    CreateScreen3.getBoxPanel( form ).setTitle( secondText );
    // When the display is wider than it is tall, the first two arguments become a quarter of the
    // width, otherwise 10. For example, 320 by 240 gives 80 and 80.
    CreateScreen3.getBoxPanel( form ).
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
