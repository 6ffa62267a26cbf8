package unnamed;

import javax.microedition.lcdui.Canvas;

import com.valrenix.main.UiStrings;

/**
 * Listener for input components in CustomEventScreen.
 * Handles input events and forwards them to the appropriate panel.
 */
final class CustomEventOptionList extends DefaultItem {
    
    private final CustomEventScreen owner;
    
    /**
     * Constructor
     * 
     * @param screen The screen this listener is associated with
     */
    CustomEventOptionList(final CustomEventScreen screen) {
        super(screen);
        this.owner = screen;
    }
    
    /**
     * Indicates that this listener can be toggled
     * 
     * @return always true
     */
    public final boolean isFocusable() {
        return true;
    }
  
    /**
     * Handles mouse down events for panel switching
     * 
     * @param x X-coordinate of the mouse event
     * @param y Y-coordinate of the mouse event
     */
    public final void pointerPressed(final int x, final int y) {

      // The renderer is cast to CustomEventOptionRenderer, so the option list must use a CustomEventOptionRenderer renderer
      // or this throws ClassCastException.
      final CustomEventOptionRenderer renderer = (CustomEventOptionRenderer)CustomEventScreen.getOptionList(this.owner).getRenderer();

      // Process mouse events for tab switching
      if (x > CustomEventOptionRenderer.getIconLabel(renderer).getWidth() + CustomEventOptionRenderer.getContentPanel(renderer).getWidth()) {
         // A press right of both the first field and the top panel selects the second panel; the
         // list name mirrors the flag as "true" or "false".
         CustomEventScreen.getOptionList(owner).setValue("false");
         CustomEventOptionRenderer.setFirstPanelActive(renderer, false);
      } else if (x > CustomEventOptionRenderer.getIconLabel(renderer).getWidth() && x < CustomEventOptionRenderer.getIconLabel(renderer).getWidth() + CustomEventOptionRenderer.getContentPanel(renderer).getWidth()) {
         // A press strictly between the first field's right edge and the end of the top panel
         // selects the first panel.
         CustomEventScreen.getOptionList(owner).setValue("true");
         CustomEventOptionRenderer.setFirstPanelActive(renderer, true);
      } else {
         // Presses elsewhere, including exactly on either boundary, are dropped without reaching
         // the superclass.
         return;
      }

      // Handle the event
      super.pointerPressed(x, y);

      // Redraw panels
      CustomEventScreen.getHeaderList(this.owner).repaint();
      // Both lists are repainted and revalidated because the panel switch changes how the option
      // list is drawn.
      CustomEventScreen.getHeaderList(this.owner).refresh();
      CustomEventScreen.getOptionList(this.owner).repaint();
      CustomEventScreen.getOptionList(this.owner).refresh();
   }
  
    /**
     * Handles mouse up events
     * 
     * @param x X-coordinate of the mouse event
     * @param y Y-coordinate of the mouse event
     */
    public final void pointerReleased(final int x, final int y) {
      // Each mouse-up flips the toggle; only the release that turns it on suspends the screen and
      // is forwarded.
      final boolean wasToggled = super.enabled;
      super.enabled = !wasToggled;
      if (!wasToggled) {
         // The screen is suspended before the release reaches the superclass, and only on releases
         // that are forwarded.
         this.owner.onSuspend();
         super.pointerReleased(x, y);
      }
   }
  
    /**
     * Handles key press events
     * 
     * @param keyCode Key code
     */
    public final void keyPressed(final int keyCode) {
      // DOWN suspends the screen before the key is forwarded, so suspension happens even
      // if the superclass consumes the key.
      if (CustomEventScreen.getMidletForKeyPress(this.owner).getDisplay().getGameAction(keyCode) == Canvas.DOWN) {
         this.owner.onSuspend();
      }

      super.keyPressed(keyCode);
   }
  
    /**
     * Handles key release events
     * 
     * @param keyCode Key code
     */
    public final void keyReleased(final int keyCode) {
      int gameAction;
      // Only UP and DOWN switch tabs; LEFT and RIGHT move focus to the side component when there
      // is one.
      if ((gameAction = CustomEventScreen.getMidletForKeyRelease(this.owner).getDisplay().getGameAction(keyCode)) != Canvas.DOWN && gameAction != Canvas.UP) {
         // LEFT or RIGHT with no side component, and any other key, does nothing here and only
         // reaches the superclass below.
         if ((gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT) && CustomEventScreen.getSideComponent(this.owner) != null) {
            CustomEventScreen.getSideComponent(this.owner).setHighlighted(true);
            CustomEventScreen.getSideComponent(this.owner).requestFocus();
         }
      } else {
         // Switch between tabs
         CustomEventOptionRenderer renderer;
         // The flag is flipped first and the list name updated from the new value so name and flag
         // stay in step.
         final boolean wasActive = CustomEventOptionRenderer.isFirstPanelActive(renderer = (CustomEventOptionRenderer)CustomEventScreen.getOptionList(this.owner).getRenderer());
         CustomEventOptionRenderer.setFirstPanelActive(renderer, !wasActive);
         
         if (CustomEventOptionRenderer.isFirstPanelActive(renderer))
            CustomEventScreen.getOptionList(this.owner).setValue("true");
         else
            CustomEventScreen.getOptionList(this.owner).setValue("false");
         // The list is redrawn with the new panel before the checks below decide whether the key
         // is consumed.
         CustomEventScreen.getOptionList(this.owner).repaint();
         CustomEventScreen.getOptionList(this.owner).refresh();
         // Leaving the first panel with UP from the top option moves focus up to the last
         // header item and puts the first panel back.
         if (!CustomEventOptionRenderer.isFirstPanelActive(renderer) && gameAction == Canvas.UP && CustomEventScreen.getOptionList(this.owner).getSelectedIndex() == 0) {
            // With 4 header entries, the selection goes to index 3, the last one.
            CustomEventScreen.getHeaderList(this.owner).requestFocus();
            // The header list may be empty, so no selection is set in that case.
            if (CustomEventScreen.getHeaderList(this.owner).getSize() > 0)
               CustomEventScreen.getHeaderList(this.owner).setSelectedIndex(CustomEventScreen.getHeaderList(this.owner).getSize() - 1);
            
            CustomEventScreen.getOptionList(this.owner).setValue("true");
            CustomEventOptionRenderer.setFirstPanelActive(renderer, true);
            // Returns without forwarding so the superclass does not also move the selection.
            return;
         } else {
            // A tab switch by DOWN to the second panel, or by UP to the first, is
            // consumed here; other cases fall through.
            if (!CustomEventOptionRenderer.isFirstPanelActive(renderer) && gameAction == Canvas.DOWN)
               return;
            if (CustomEventOptionRenderer.isFirstPanelActive(renderer) && gameAction == Canvas.UP)
               return;
         }
      }
      // UP and DOWN arrive here in two cases only: DOWN that brought back the first panel, and UP
      // that showed the second panel while the selection is not at index 0. Other keys always
      // arrive here.
      super.keyReleased(keyCode);
   }
  
    /**
     * Returns the string representation of this listener
     * 
     * @return The string representation
     */
    public final String toString()
   {
      return UiStrings.optionLabel;
   }
}
