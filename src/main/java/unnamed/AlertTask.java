/*
 * Runnable that, when run, writes the first text into the owning screen's content area, titles the
 * box area with the second text and places that box according to the display's shape.
 */
package unnamed;

/**
 * <p>A background task that sets two texts on the screen and positions the second one.</p>
 */
final class AlertTask implements Runnable {
  private final String firstText;
  private final String secondText;
  private final ManageEventScreen form;

  AlertTask( ManageEventScreen form, final String firstText, final String secondText )
  {
    super();
    this.form = form;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public final void run()
  {
    // Width and height are read again on each run, so the placement follows the display
    // orientation at that moment.
    final int width = ManageEventScreen.getMidlet( form ).getDisplay().getWidth();
    final int height = ManageEventScreen.getMidlet( form ).getDisplay().getHeight();

    ManageEventScreen.getContentArea( form ).setText( firstText );
    ManageEventScreen.getBoxArea( form ).setTitle( secondText );
    // When the display is wider than tall, x and y are both width / 4 (320x240 gives 80, 80);
    // otherwise both are 10. The size passed is always 10 by 10.
    ManageEventScreen.getBoxArea( form ).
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
