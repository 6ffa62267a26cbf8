/*
 * A list view that is always focusable and that ties resizing and keys to the owning screen's
 * other parts. A resize rebuilds and repaints the screen's list and command bar. LEFT or RIGHT
 * hands off to the cancel button, and DOWN on the last item moves focus to the command bar. Every
 * pointer press flips the enabled flag, and only a press that turns it on reaches the default
 * handling.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import com.valrenix.main.UiStrings;

final class ContentList extends ListView {
  private final ManageEventScreen form;

  ContentList( ManageEventScreen form )
  {
    super( form );
    this.form = form;
  }

  public final boolean isFocusable()
  {
    return true;
  }

  /**
   * After each size change, both the list and the command bar are re-initialized and repainted so
   * their layout matches the new size.
   */
  public final void sizeChanged( final int width, final int height )
  {
    super.sizeChanged( width, height );
    ManageEventScreen.getList( form ).initialize();
    ManageEventScreen.getList( form ).repaint();
    ManageEventScreen.getCommandBar( form ).initialize();
    ManageEventScreen.getCommandBar( form ).repaint();
  }

  public final void pointerPressed( final int x, final int y )
  {
    // The flag is flipped before the check, so presses alternate: a press on an enabled list
    // disables it and is dropped, and the next press enables it and is forwarded.
    this.enabled = !this.enabled;
    if( this.enabled ) {
      super.pointerPressed( x, y );
    }
  }

  public final void keyPressed( final int keyCode )
  {
    int action;
    if( ( ( action = ManageEventScreen.getMidlet( form ).getDisplay().getGameAction( keyCode ) ) == Canvas.LEFT )
        || ( action == Canvas.RIGHT )
    ) {
      // LEFT and RIGHT press and activate the cancel button before default handling; nothing
      // happens if there is no cancel button.
      if( ManageEventScreen.getCancelButton( form ) != null ) {
        ManageEventScreen.getCancelButton( form ).setPressed( true );
        ManageEventScreen.getCancelButton( form ).requestFocus();
      }
    }
    super.keyPressed( keyCode );
  }

  public final void keyReleased( final int keyCode )
  {
    int action;
    // UP is matched here, but only DOWN gets extra handling; both still reach the default handling
    // below.
    if( ( action = ManageEventScreen.getMidlet( form ).getDisplay().getGameAction( keyCode ) ) == Canvas.DOWN
        || action == Canvas.UP
    ) {
      if( action == Canvas.DOWN ) {
        // DOWN on the last list item moves focus to the command bar and selects its first
        // entry, if it has one.
        if( ManageEventScreen.getList( form ).getSelectedIndex() == 
            ManageEventScreen.getList( form ).getSize() - 1 ) {
          ManageEventScreen.getCommandBar( form ).requestFocus();
          if( ManageEventScreen.getCommandBar( form ).getSize() > 0 ) {
            ManageEventScreen.getCommandBar( form ).setSelectedIndex( 0 );
          }
        }
      }
    }
    super.keyReleased( keyCode );
  }

  public final String toString()
  {
    // The text shown for this list comes from the shared UI strings.
    return UiStrings.eventLabel;
  }
}
