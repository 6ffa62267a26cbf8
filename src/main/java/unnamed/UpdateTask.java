package unnamed;

/**
 * <p>A background task that refills the lists of the screen from its model and refreshes it.</p>
 */
final class UpdateTask implements Runnable {
  private final UpdateScreen2 form;

  UpdateTask( UpdateScreen2 form )
  {
    super();
    this.form = form;
  }

  public final void run()
  {
    // Removing index 0 until the count is zero relies on each removal shrinking getItemCount.
    while( UpdateScreen2.getList( form ).getSize() > 0 ) {
      UpdateScreen2.getList( form ).getModel().
          removeItem( 0 );
    }
    while( UpdateScreen2.getCommandBar( form ).getSize() > 0 ) {
      UpdateScreen2.getCommandBar( form ).getModel().
          removeItem( 0 );
    }

    // Null views are skipped, so the list holds zero to two entries.
    if( ( ( UpdateEvent ) UpdateScreen2.getModel( form ) ).primaryView != null ) {
      UpdateScreen2.getList( form ).addItem( ( ( UpdateEvent ) 
              UpdateScreen2.getModel( form ) ).primaryView );
    }

    if( ( ( UpdateEvent ) UpdateScreen2.getModel( form ) ).secondaryView != null ) {
      UpdateScreen2.getList( form ).addItem( ( ( UpdateEvent ) 
              UpdateScreen2.getModel( form ) ).secondaryView );
    }

    // The views array must have at least maxOptions slots. Empty slots are skipped, so command bar
    // positions need not match array indices.
    for( int index = 0; 
          index < UpdateEvent.maxOptions; 
          index++ ) {

      if( ( ( UpdateEvent ) UpdateScreen2.getModel( form ) ).
              views[ index ] != null ) {
        UpdateScreen2.getCommandBar( form ).addItem( ( ( UpdateEvent ) 
                UpdateScreen2.getModel( form ) ).views[ index ] );
      }
    }

    // Both lists are re-initialized before the form refresh, so validation sees their new sizes.
    UpdateScreen2.getList( form ).initialize();
    UpdateScreen2.getList( form ).repaint();
    UpdateScreen2.getCommandBar( form ).initialize();
    UpdateScreen2.getCommandBar( form ).repaint();

    this.form.refresh();
    this.form.validate();
  }
}
