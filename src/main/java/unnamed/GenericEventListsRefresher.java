/*
 * Runnable that rebuilds the screen's two lists from its GenericEventData model. The event name
 * and category fields go into the submit list, and the non-null option fields go into the cancel
 * list. Selected indices are captured before clearing and put back when they still fit. Both lists
 * are then re-initialized and repainted, and the screen is refreshed and validated.
 */
package unnamed;

/**
 * <p>A background task that refills both lists of the screen from its model,
 * keeping the selected indices where possible.</p>
 */
final class GenericEventListsRefresher implements Runnable {
  private final GenericEventScreen form;

  GenericEventListsRefresher( GenericEventScreen form )
  {
    super();
    this.form = form;
  }

  public final void run()
  {
    // Both indices are read before the lists are emptied, because clearing the items discards the
    // selection.
    final int submitItem = GenericEventScreen.getSubmitCommand( form ).getSelectedIndex();
    final int cancelItem = GenericEventScreen.getCancelCommand( form ).getSelectedIndex();

    // Items are removed through the model at index 0 until the list reports size zero.
    while( GenericEventScreen.getSubmitCommand( form ).getSize() > 0 ) {
      GenericEventScreen.getSubmitCommand( form ).getModel().
          removeItem( 0 );
    }
    while( GenericEventScreen.getCancelCommand( form ).getSize() > 0 ) {
      GenericEventScreen.getCancelCommand( form ).getModel().
          removeItem( 0 );
    }

    // Each field is added only when non-null, so the submit list can end up with zero, one or two
    // items. The model must be a GenericEventData, or the cast throws.
    if( ( ( GenericEventData ) GenericEventScreen.getModel( form ) ).eventNameField != null ) {
      GenericEventScreen.getSubmitCommand( form ).addItem( ( ( GenericEventData ) 
              GenericEventScreen.getModel2( form ) ).eventNameField );
    }

    if( ( ( GenericEventData ) GenericEventScreen.getModel3( form ) ).categoryField != null ) {
      GenericEventScreen.getSubmitCommand( form ).addItem( ( ( GenericEventData ) 
              GenericEventScreen.getModel4( form ) ).categoryField );
    }

    // Checks option slots 0 to maxOptions - 1 and skips empty ones; the optionFields array must
    // hold at least maxOptions entries.
    for( int index = 0; 
          index < GenericEventData.maxOptions; 
          index++ ) {

      if( ( ( GenericEventData ) GenericEventScreen.getModel5( form ) ).
              optionFields[ index ] != null ) {
        GenericEventScreen.getCancelCommand( form ).addItem( ( ( GenericEventData ) 
                GenericEventScreen.getModel6( form ) ).optionFields[ index ] );
      }
    }

    // A saved index is restored only if it is still in range. For example, saved index 1 with only
    // the name field added (size 1) is not restored.
    if( submitItem >= 0 
        && submitItem < GenericEventScreen.getSubmitCommand( form ).getSize() ) {
      GenericEventScreen.getSubmitCommand( form ).setSelectedIndex( submitItem );
    }
    if( cancelItem >= 0 
        && cancelItem < GenericEventScreen.getCancelCommand( form ).getSize() ) {
      GenericEventScreen.getCancelCommand( form ).setSelectedIndex( cancelItem );
    }

    // The lists are re-initialized after their contents change, and only then is the screen
    // refreshed and validated.
    GenericEventScreen.getSubmitCommand( form ).initialize();
    GenericEventScreen.getSubmitCommand( form ).repaint();
    GenericEventScreen.getCancelCommand( form ).initialize();
    GenericEventScreen.getCancelCommand( form ).repaint();

    this.form.refresh();
    this.form.validate();
  }
}
