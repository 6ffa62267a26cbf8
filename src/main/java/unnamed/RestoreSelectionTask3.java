package unnamed;

/**
 * <p>A background task that refills both lists of the screen from its model,
 * keeping the selected indices where possible.</p>
 */
final class RestoreSelectionTask3 implements Runnable {
  private final CreateScreen3 form;

  RestoreSelectionTask3( CreateScreen3 form )
  {
    super();
    this.form = form;
  }

  public final void run()
  {
    // Both selections are captured before the lists are emptied, so they can be restored
    // afterwards.
    final int submitItem = CreateScreen3.getSubmitCommand( form ).getSelectedIndex();
    final int cancelItem = CreateScreen3.getCancelCommand( form ).getSelectedIndex();

    // Removing index 0 until the count is zero relies on each removal shrinking getItemCount.
    while( CreateScreen3.getSubmitCommand( form ).getSize() > 0 ) {
      CreateScreen3.getSubmitCommand( form ).getModel().
          removeItem( 0 );
    }
    while( CreateScreen3.getCancelCommand( form ).getSize() > 0 ) {
      CreateScreen3.getCancelCommand( form ).getModel().
          removeItem( 0 );
    }

    // The name and category fields go into the submit list. Option fields go into the cancel list,
    // with null slots skipped, and optionFields needs at least maxOptions entries.
    if( ( ( EventOptions ) CreateScreen3.getModel( form ) ).eventNameField != null ) {
      CreateScreen3.getSubmitCommand( form ).addItem( ( ( EventOptions ) 
              CreateScreen3.getModel2( form ) ).eventNameField );
    }

    if( ( ( EventOptions ) CreateScreen3.getModel3( form ) ).categoryField != null ) {
      CreateScreen3.getSubmitCommand( form ).addItem( ( ( EventOptions ) 
              CreateScreen3.getModel4( form ) ).categoryField );
    }

    for( int index = 0; 
          index < EventOptions.maxOptions; 
          index++ ) {

      if( ( ( EventOptions ) CreateScreen3.getModel5( form ) ).
              optionFields[ index ] != null ) {
        CreateScreen3.getCancelCommand( form ).addItem( ( ( EventOptions ) 
                CreateScreen3.getModel6( form ) ).optionFields[ index ] );
      }
    }

    // A saved index is restored only if it is still in range. For example, index 3 is dropped when
    // the refill leaves two items, and the list keeps its own selection.
    if( submitItem >= 0 
        && submitItem < CreateScreen3.getSubmitCommand( form ).getSize() ) {
      CreateScreen3.getSubmitCommand( form ).setSelectedIndex( submitItem );
    }
    if( cancelItem >= 0 
        && cancelItem < CreateScreen3.getCancelCommand( form ).getSize() ) {
      CreateScreen3.getCancelCommand( form ).setSelectedIndex( cancelItem );
    }

    // Re-initialization happens after the selections are restored, so the layout reflects them
    // before the form validates.
    CreateScreen3.getSubmitCommand( form ).initialize();
    CreateScreen3.getSubmitCommand( form ).repaint();
    CreateScreen3.getCancelCommand( form ).initialize();
    CreateScreen3.getCancelCommand( form ).repaint();

    this.form.refresh();
    this.form.validate();
  }
}
