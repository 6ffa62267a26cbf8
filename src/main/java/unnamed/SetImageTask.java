/*
 * Runnable that resets the title label image of the owning screen and then re-initializes the
 * screen.
 */
package unnamed;

/**
 * <p>A background task that refreshes the title image of the screen.</p>
 */
final class SetImageTask implements Runnable {
  private final boolean clear;
  private final Image image;
  private final GenericEventScreen form;
  SetImageTask( GenericEventScreen form, final boolean clear, final Image image )
  {
    super();
    this.form = form;
    this.clear = clear;
    this.image = image;
  }

  public final void run()
  {
    // The image is always cleared first, and the given image is set only when clear is true; with
    // false, the title label ends up without an image.
    GenericEventScreen.getTitleLabel( form ).setImage( null );
    if( this.clear ) {
      GenericEventScreen.getTitleLabel( form ).setImage( this.image );
    }
    this.form.initialize();
  }
}
