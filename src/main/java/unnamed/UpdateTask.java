/*
 * Runnable that empties the screen's list and command bar, then refills them from the UpdateEvent
 * model. The primary and secondary views go into the list, and the non-null views go into the
 * command bar. Both are then re-initialized and repainted, and the screen is refreshed and
 * validated. No selected index is saved or restored.
 */
package unnamed;

/**
 * <p>A background task that refills the lists of the screen from its model and refreshes it.</p>
 */
final class UpdateTask implements Runnable {
  private final ManageEventScreen form;

  UpdateTask( ManageEventScreen form )
  {
    super();
    this.form = form;
  }

  public final void run()
  {
    // Items are cleared through the model by removing index 0 until the size reaches zero.
    while( ManageEventScreen.getList( form ).getSize() > 0 ) {
      ManageEventScreen.getList( form ).getModel().
          removeItem( 0 );
    }
    while( ManageEventScreen.getCommandBar( form ).getSize() > 0 ) {
      ManageEventScreen.getCommandBar( form ).getModel().
          removeItem( 0 );
    }

    // Each view is added only when non-null. The model must be an UpdateEvent, or the cast throws.
    if( ( ( UpdateEvent ) ManageEventScreen.getModel( form ) ).primaryView != null ) {
      ManageEventScreen.getList( form ).addItem( ( ( UpdateEvent ) 
              ManageEventScreen.getModel( form ) ).primaryView );
    }

    if( ( ( UpdateEvent ) ManageEventScreen.getModel( form ) ).secondaryView != null ) {
      ManageEventScreen.getList( form ).addItem( ( ( UpdateEvent ) 
              ManageEventScreen.getModel( form ) ).secondaryView );
    }

    // Checks view slots 0 to maxOptions - 1; the views array must be at least that long.
    for( int index = 0; 
          index < UpdateEvent.maxOptions; 
          index++ ) {

      if( ( ( UpdateEvent ) ManageEventScreen.getModel( form ) ).
              views[ index ] != null ) {
        ManageEventScreen.getCommandBar( form ).addItem( ( ( UpdateEvent ) 
                ManageEventScreen.getModel( form ) ).views[ index ] );
      }
    }

    // The list and bar are re-initialized after refilling so they lay out their new items before
    // the screen refreshes.
    ManageEventScreen.getList( form ).initialize();
    ManageEventScreen.getList( form ).repaint();
    ManageEventScreen.getCommandBar( form ).initialize();
    ManageEventScreen.getCommandBar( form ).repaint();

    this.form.refresh();
    this.form.validate();
  }
}
