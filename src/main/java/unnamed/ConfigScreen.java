/*
 * Builds a settings form on top of BaseScreen: a name field, a pair of radio buttons labelled from
 * ConfigSettings.languageNames, two check boxes, and apply and cancel buttons in a bottom bar,
 * plus a separate message dialog held in boxPanel. The constructor creates the components, wraps
 * them in nested panels, and places them in a border layout. It then calls applyStyles, which
 * colors them from the theme entry keyed by toString(), and linkComponents, which wires arrow-key
 * focus between them. Button and choice events go to the inherited eventHandler. Later UI changes
 * (title, items, status, icons, close) are wrapped in task objects and queued through the
 * display's callSerially, and the static accessors expose the private components to other classes
 * in the package.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

public final class ConfigScreen extends BaseScreen {
  /**
   * Installed as the screen's title component at the end of the constructor; applyStyles gives it
   * theme colors, font and border plus a gradient whose values are fixed in code.
   */
  private TitleLabel titleBar;
  /**
   * North strip of the screen. Nothing in this class sets its text, so the only thing it gains is
   * configIcon, attached at the end of applyStyles.
   */
  private Label welcomeArea;
  private Label userLabel;
  private Label languageLabel;
  private Label secureInvitesLabel;
  /**
   * Name entry field. Up and down from both bar buttons lead here, and it is the top of the
   * down-focus chain over the form items.
   */
  private EditableTextField inputLabel;
  private TextArea boxArea;
  /**
   * Both radio buttons are created only inside the itemGroup null check, so every later use first
   * tests itemGroup and then the button itself.
   */
  private RadioButton itemLabelPrimary;
  private RadioButton itemLabelSecondary;
  /**
   * Holds the two radio buttons. applyStyles and linkComponents reach the buttons only through an
   * itemGroup != null test.
   */
  private ItemGroup itemGroup;
  private CheckBoxItem optionLabel;
  /**
   * The starting check state is copied from the class-wide EditableTextField.isDeleteAllMode()
   * when the box is built, not read again later in this class.
   */
  private CheckBoxItem nativeInputCheck;
  private Panel statusPanel;
  private Panel centerPanel;
  private Button okButton;
  private Button cancelButton;
  private Button boxOkButton;
  private Button boxCancelButton;
  /**
   * Message dialog built once by the constructor and never added to the screen's own layout. Other
   * code reaches it, its text area and its two buttons through the static accessors near the end
   * of the class.
   */
  private Dialog boxPanel;
  /**
   * The seven image fields stay null until applyStyles loads them from the theme. okIcon,
   * cancelIcon and configIcon are attached to components there, and titleIcon and titlesIcon are
   * passed on by the two set...IconVisible methods.
   */
  private Image okIcon;
  private Image oksIcon;
  private Image cancelIcon;
  private Image cancelsIcon;
  private Image titleIcon;
  private Image titlesIcon;
  private Image configIcon;

  /**
   * The component fields have no initializers and are assigned only in this class, so each null
   * guard below is true on construction and every component gets built. No code here assigns
   * eventHandler, so the listeners registered below are whatever the superclass constructor left
   * in that inherited field.
   */
  public ConfigScreen( final Midlet midlet, final Hashtable parms ) {
    super( midlet, parms );

    // Only the width is used. Each form item gets a preferred width of four fifths of it, with the
    // multiplication done before the integer division: on a 176-pixel display, 176 * 4 = 704 and
    // 704 / 5 = 140, dropping the 0.8.
    final int displayWidth = midlet.getDisplay().getWidth();
    final int displayHeight = midlet.getDisplay().getHeight();

    if ( titleBar == null ) {
      // The text comes from a static ConfigSettings field, not from the instance that
      // createStrings returns.
      titleBar = new TitleLabel( ConfigSettings.configTitle );
      titleBar.getStyle().setMargin( 0, 0, 0, 0 );
      titleBar.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      titleBar.setAlignment( 4 );
      titleBar.setTextPosition( 1 );
      titleBar.setScrollVisible( true );
      titleBar.setFocusable( false ); // The title is not focusable
    }

    if ( welcomeArea == null ) {
      // Built with empty text. It is styled only through configIcon, because the welcomeArea color
      // keys in applyStyles go to the screen's own style.
      welcomeArea = new Label( "" );
      welcomeArea.getStyle().setPadding( 2, 2, 2, 2 );
      welcomeArea.getSelectedStyle().setPadding( 2, 2, 2, 2 );
      welcomeArea.getStyle().setMargin( 0, 0, 0, 0 );
      welcomeArea.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      welcomeArea.setAlignment( 4 );
      welcomeArea.setFocusable( false );
    }

    if ( userLabel == null ) {
      userLabel = new Label( ConfigSettings.userLabel );
      userLabel.setAlignment( 1 );
      userLabel.getStyle().setMargin( 0, 0, 0, 0 );
      userLabel.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      userLabel.setPreferredWidth( displayWidth * 4 / 5 );
      userLabel.setFocusable( false );
    }

    if ( languageLabel == null ) {
      languageLabel = new Label( ConfigSettings.languageLabel );
      languageLabel.setAlignment( 1 );
      languageLabel.getStyle().setMargin( 0, 0, 0, 0 );
      languageLabel.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      languageLabel.setPreferredWidth( displayWidth * 4 / 5 );
      languageLabel.setFocusable( false );
    }

    if ( secureInvitesLabel == null ) {
      secureInvitesLabel = new Label( ConfigSettings.secureInvitesLabel );
      secureInvitesLabel.setAlignment( 1 );
      secureInvitesLabel.getStyle().setMargin( 0, 0, 0, 0 );
      secureInvitesLabel.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      secureInvitesLabel.setPreferredWidth( displayWidth * 4 / 5 );
      secureInvitesLabel.setFocusable( false );
    }

    if ( inputLabel == null ) {
      // These are static calls, so they change EditableTextField state for the whole class, not just this
      // field. They must run before the EditableTextField is constructed.
      EditableTextField.setDeleteAllMode( false );
      EditableTextField.releaseLeft( false );

      // The same string is passed to the constructor and then set as the value, so the field opens
      // already holding that text rather than blank.
      inputLabel = new EditableTextField( ConfigSettings.nameLabel );
      inputLabel.setValue( ConfigSettings.nameLabel );
      inputLabel.getStyle().setMargin( 0, 0, 0, 0 );
      inputLabel.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      inputLabel.setPreferredWidth( displayWidth * 4 / 5 );
      inputLabel.setEditable( true );
      inputLabel.setFocusable( true );
    }

    if ( itemGroup == null ) {
      // The labels read indexes 0 and 1 of ConfigSettings.languageNames, so that array needs at
      // least two entries or construction throws ArrayIndexOutOfBoundsException.
      itemLabelPrimary = new RadioButton( ConfigSettings.languageNames[0] );
      itemLabelPrimary.getStyle().setMargin( 0, 0, 0, 0 );
      itemLabelPrimary.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      itemLabelPrimary.setPreferredWidth( displayWidth * 4 / 5 );
      itemLabelPrimary.setFocusable( true );
      // Only the primary button is set selected, so the group opens on the first choice.
      itemLabelPrimary.setSelected( true );
      // eventHandler has to implement both ActionListener and FocusListener. Otherwise these
      // casts throw ClassCastException while the screen is being built.
      itemLabelPrimary.addCommandListener( (ActionListener)eventHandler );

      itemLabelSecondary = new RadioButton( ConfigSettings.languageNames[1] );
      itemLabelSecondary.getStyle().setMargin( 0, 0, 0, 0 );
      itemLabelSecondary.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      itemLabelSecondary.setPreferredWidth( displayWidth * 4 / 5 );
      itemLabelSecondary.setFocusable( true );
      // Both radio buttons report actions to eventHandler. Unlike okButton and cancelButton, they
      // get no focus listener.
      itemLabelSecondary.addCommandListener( (ActionListener)eventHandler );

      itemGroup = new ItemGroup();
      itemGroup.add( itemLabelPrimary );
      itemGroup.add( itemLabelSecondary );
    }

    if ( optionLabel == null ) {
      // Reuses the secureInvitesLabel text as its caption and starts checked.
      optionLabel = new CheckBoxItem( ConfigSettings.secureInvitesLabel );
      optionLabel.getStyle().setMargin( 0, 0, 0, 0 );
      optionLabel.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      optionLabel.setPreferredWidth( displayWidth * 4 / 5 );
      optionLabel.setChecked( true );
      optionLabel.setFocusable( true );
    }

    if ( nativeInputCheck == null ) {
      // This runs after setDeleteAllMode(false) earlier in the same constructor run, so the box
      // reflects the class-wide mode as that call left it.
      final boolean deleteAllMode = EditableTextField.isDeleteAllMode();

      nativeInputCheck = new CheckBoxItem( ConfigSettings.inputLabel );
      nativeInputCheck.getStyle().setMargin( 0, 0, 0, 0 );
      nativeInputCheck.getSelectedStyle().setMargin( 0, 0, 0, 0 );
      nativeInputCheck.setPreferredWidth( displayWidth * 4 / 5 );
      nativeInputCheck.setChecked( deleteAllMode );
      nativeInputCheck.setFocusable( true );
      nativeInputCheck.addCommandListener( (ActionListener)eventHandler );
    }

    if ( okButton == null ) {
      // The apply button shows UiStrings.applyLabel, the same string getOkLabel returns. It is
      // registered for both action and focus events.
      okButton = new Button( UiStrings.applyLabel );
      okButton.setTextPosition( 2 );
      okButton.setAlignment( 4 );
      okButton.setFocusable( true );
      okButton.addCommandListener( (ActionListener)eventHandler );
      okButton.addEventListener( (FocusListener)eventHandler );
    }

    if ( cancelButton == null ) {
      cancelButton = new Button( UiStrings.cancelLabel );
      cancelButton.setTextPosition( 2 );
      cancelButton.setAlignment( 4 );
      cancelButton.setFocusable( true );
      cancelButton.addCommandListener( (ActionListener)eventHandler );
      cancelButton.addEventListener( (FocusListener)eventHandler );
    }

    // Each of the seven wrapper panels holds exactly one component with identical padding. The
    // wrappers are rebuilt as locals on every constructor run, while the components inside them
    // are fields.
    Panel topLabelPanel = new Panel( new WrapLayout( 4 ) );
    topLabelPanel.getStyle().setPadding( 0, 2, 2, 2 );
    topLabelPanel.getSelectedStyle().setPadding( 0, 2, 2, 2 );
    topLabelPanel.addComponent( userLabel );

    Panel middleLabelPanel = new Panel( new WrapLayout( 4 ) );
    middleLabelPanel.getStyle().setPadding( 0, 2, 2, 2 );
    middleLabelPanel.getSelectedStyle().setPadding( 0, 2, 2, 2 );
    middleLabelPanel.addComponent( languageLabel );

    Panel topInputPanel = new Panel( new WrapLayout( 4 ) );
    topInputPanel.getStyle().setPadding( 0, 2, 2, 2 );
    topInputPanel.getSelectedStyle().setPadding( 0, 2, 2, 2 );
    topInputPanel.addComponent( inputLabel );

    Panel middleInputPanelOne = new Panel( new WrapLayout( 4 ) );
    middleInputPanelOne.getStyle().setPadding( 0, 2, 2, 2 );
    middleInputPanelOne.getSelectedStyle().setPadding( 0, 2, 2, 2 );
    middleInputPanelOne.addComponent( itemLabelPrimary );

    Panel middleInputPanelTwo = new Panel( new WrapLayout( 4 ) );
    middleInputPanelTwo.getStyle().setPadding( 0, 2, 2, 2 );
    middleInputPanelTwo.getSelectedStyle().setPadding( 0, 2, 2, 2 );
    middleInputPanelTwo.addComponent( itemLabelSecondary );

    Panel bottomInputPanelOne = new Panel( new WrapLayout( 4 ) );
    bottomInputPanelOne.getStyle().setPadding( 0, 2, 2, 2 );
    bottomInputPanelOne.getSelectedStyle().setPadding( 0, 2, 2, 2 );
    bottomInputPanelOne.addComponent( optionLabel );

    Panel bottomInputPanelTwo = new Panel( new WrapLayout( 4 ) );
    bottomInputPanelTwo.getStyle().setPadding( 0, 2, 2, 2 );
    bottomInputPanelTwo.getSelectedStyle().setPadding( 0, 2, 2, 2 );
    bottomInputPanelTwo.addComponent( nativeInputCheck );

    // Puts the two radio-button wrappers into one grid panel, so the pair is added to the center
    // panel as a single component.
    Panel itemsGridPanel = new Panel( new GridLayout( 2, 1 ) );
    itemsGridPanel.getStyle().setPadding( 0, 0, 0, 0 );
    itemsGridPanel.getSelectedStyle().setPadding( 0, 0, 0, 0 );
    itemsGridPanel.addComponent( middleInputPanelOne );
    itemsGridPanel.addComponent( middleInputPanelTwo );

    // Same arrangement for the two check-box wrappers.
    Panel optionsGridPanel = new Panel( new GridLayout( 2, 1 ) );
    optionsGridPanel.getStyle().setPadding( 0, 0, 0, 0 );
    optionsGridPanel.getSelectedStyle().setPadding( 0, 0, 0, 0 );
    optionsGridPanel.addComponent( bottomInputPanelOne );
    optionsGridPanel.addComponent( bottomInputPanelTwo );

    // Components are added in this order: user label, name field, language label, radio pair,
    // check-box pair. Apart from the unfocusable labels, this is also the order of the down-focus
    // chain in linkComponents, so reordering one without the other makes focus jump around.
    if ( centerPanel == null ) {
      centerPanel = new Panel();
      centerPanel.setLayout( new StackLayout( 2 ) );
      // Only this panel is made scrollable; the screen itself calls setScrollable(false) further
      // down.
      centerPanel.setScrollable( true );
      centerPanel.setFocusable( false );
      centerPanel.getStyle().setBgTransparency( 255 );
      centerPanel.getSelectedStyle().setBgTransparency( 255 );
      centerPanel.addComponent( topLabelPanel );
      centerPanel.addComponent( topInputPanel );
      centerPanel.addComponent( middleLabelPanel );
      centerPanel.addComponent( itemsGridPanel );
      centerPanel.addComponent( optionsGridPanel );
    }

    if ( statusPanel == null ) {
      statusPanel = new Panel();
      // BorderLayout lets the two buttons sit at the West and East ends of the bar.
      statusPanel.setLayout( new BorderLayout() );
      statusPanel.getStyle().setMargin( 0, 0, 0, 0 );
      statusPanel.getSelectedStyle().setMargin( 0, 0, 0, 0 );

      statusPanel.getStyle().setBgTransparency( 255 );
      statusPanel.getSelectedStyle().setBgTransparency( 255 );

      // The buttons sit at the two ends of the status bar. This matches getOkLabel and
      // getCancelLabel, which return the same apply and cancel labels.
      statusPanel.addWithConstraint( "West", okButton );
      statusPanel.addWithConstraint( "East", cancelButton );
    }

    // The dialog and all its parts are built as one unit behind this check. applyStyles likewise
    // styles boxArea and the dialog buttons only inside its boxPanel branch.
    if ( boxPanel == null ) {
      boxOkButton = new Button( UiStrings.okLabel );
      boxOkButton.getStyle().setMargin( 1, 1, 5, 5 );
      boxOkButton.getSelectedStyle().setMargin( 1, 1, 5, 5 );
      boxOkButton.setAlignment( 4 );
      boxOkButton.setFocusable( true );
      // Dialog buttons get action listeners only, with no focus listener.
      boxOkButton.addCommandListener( (ActionListener)eventHandler );

      boxCancelButton = new Button( UiStrings.cancelLabel );
      boxCancelButton.getStyle().setMargin( 1, 1, 5, 5 );
      boxCancelButton.getSelectedStyle().setMargin( 1, 1, 5, 5 );
      boxCancelButton.setAlignment( 4 );
      boxCancelButton.setFocusable( true );
      boxCancelButton.addCommandListener( (ActionListener)eventHandler );

      // Holds the dialog message. It stays focusable but is not editable, and its scroll indicator
      // is hidden.
      boxArea = new TextArea( "" );
      boxArea.setFocusable( true );
      boxArea.setEditable( false );
      boxArea.setScrollVisible( false );

      Panel boxButtons = new Panel();
      boxButtons.setLayout( new BorderLayout() );
      boxButtons.addWithConstraint( "West", boxOkButton );
      boxButtons.addWithConstraint( "East", boxCancelButton );

      Panel boxText = new Panel();
      boxText.setLayout( new BorderLayout() );
      boxText.setFocusable( false );
      boxText.setScrollVisible( false );
      boxText.setScrollable( true );
      boxText.addWithConstraint( "Center", boxArea );

      // The text panel fills the center and the button row sits South, with OK on the West side
      // and Cancel on the East side, matching the main bar.
      boxPanel = new Dialog();
      boxPanel.setLayout( new BorderLayout() );
      boxPanel.addWithConstraint( "Center", boxText );
      boxPanel.addWithConstraint( "South", boxButtons );
    }

    // Screen layout: title component on top, then welcomeArea North, the scrollable form Center
    // and the button bar South.
    setTitleComponent( titleBar );
    setLayout( new BorderLayout() );
    setScrollable( false );
    setFocusable( false );

    addWithConstraint( "North", welcomeArea );
    addWithConstraint( "Center", centerPanel );
    addWithConstraint( "South", statusPanel );

    // Styles must be applied after every component exists, because applyStyles only touches the fields
    // that are non-null.
    applyStyles();

    // Focus links are set last, after every component they refer to exists. Calling this earlier
    // would store null neighbours for components not yet built.
    linkComponents();
  }

  // Link up components for focusible components
  private void linkComponents() {
    // Builds a fixed focus graph. Down runs inputLabel, itemLabelPrimary, itemLabelSecondary,
    // optionLabel, nativeInputCheck and stops there, since nativeInputCheck points down to itself;
    // up runs back and stops at inputLabel, which points up to itself. Left and right from any
    // form item go to cancelButton. For example, from okButton, pressing down three times goes to
    // inputLabel, then itemLabelPrimary, then itemLabelSecondary.
    if ( okButton != null ) {
      okButton.setNextFocusRight( cancelButton );
      // The bar buttons point sideways at each other. Left from okButton and right from
      // cancelButton point back to the same button, so focus stops at the ends of the bar.
      okButton.setNextFocusLeft( okButton );
      okButton.setNextFocusUp( inputLabel );
      okButton.setNextFocusDown( inputLabel );
    }
    if ( cancelButton != null ) {
      cancelButton.setNextFocusRight( cancelButton );
      cancelButton.setNextFocusLeft( okButton );
      cancelButton.setNextFocusUp( inputLabel );
      cancelButton.setNextFocusDown( inputLabel );
    }
    if ( inputLabel != null ) {
      inputLabel.setNextFocusRight( cancelButton );
      inputLabel.setNextFocusLeft( cancelButton );
      inputLabel.setNextFocusUp( inputLabel );
      inputLabel.setNextFocusDown( itemLabelPrimary );
    }
    // The radio buttons are linked only inside the itemGroup guard because they are created
    // together with it.
    if ( itemGroup != null ) {
      if ( itemLabelPrimary != null ) {
        itemLabelPrimary.setNextFocusRight( cancelButton );
        itemLabelPrimary.setNextFocusLeft( cancelButton );
        itemLabelPrimary.setNextFocusUp( inputLabel );
        itemLabelPrimary.setNextFocusDown( itemLabelSecondary );
      }
      if ( itemLabelSecondary != null ) {
        itemLabelSecondary.setNextFocusRight( cancelButton );
        itemLabelSecondary.setNextFocusLeft( cancelButton );
        itemLabelSecondary.setNextFocusUp( itemLabelPrimary );
        itemLabelSecondary.setNextFocusDown( optionLabel );
      }
    }
    if ( optionLabel != null ) {
      optionLabel.setNextFocusRight( cancelButton );
      optionLabel.setNextFocusLeft( cancelButton );
      optionLabel.setNextFocusUp( itemLabelSecondary );
      optionLabel.setNextFocusDown( nativeInputCheck );
    }
    if ( nativeInputCheck != null ) {
      nativeInputCheck.setNextFocusRight( cancelButton );
      nativeInputCheck.setNextFocusLeft( cancelButton );
      nativeInputCheck.setNextFocusUp( optionLabel );
      nativeInputCheck.setNextFocusDown( nativeInputCheck );
    }
  }

  public final UiStrings createStrings( final Hashtable parms ) {
    // Returns the inherited strings once it is set. Before that, each call builds a new
    // ConfigSettings from the given parms and does not store it, so storing the result is left to
    // the caller.
    if ( strings == null ) {
      return new ConfigSettings( parms );
    }
    return strings;
  }

  /**
   * Same pattern as createStrings. While controller is null, every call creates a new ConfigController
   * that is not kept in the field.
   */
  public final BackgroundTask createController() {
    if ( controller == null ) {
      return new ConfigController( this );
    }
    return controller;
  }

  /**
   * When eventHandler is null, the new ConfigListener is given the result of createController(). That
   * cast requires createController to return a ConfigController.
   */
  public final ScreenListener createListener() {
    // When controller is null, createController builds a new ConfigController that is not stored,
    // so the listener created here then holds a controller object that is not the one in the
    // inherited controller field.
    if ( eventHandler == null ) {
      return new ConfigListener( (ConfigController)createController() );
    }
    return eventHandler;
  }

  public final void refreshTitle() {
    // The title change runs inside RefreshTitleTask on the display's serial queue instead of
    // directly. The other UI-changing methods below follow the same pattern.
    final RefreshTitleTask task = new RefreshTitleTask( this );
    midlet.getDisplay().callSerially( task );
  }

  public final void closeScreen() {
    // The close is only queued, while stop() below is called directly on the current thread. The
    // controller therefore stops without waiting for the queued close task.
    final CloseScreenTask task = new CloseScreenTask( this );
    midlet.getDisplay().callSerially( task );

    ((ConfigController)controller).stop();
  }

  public final void refreshItems() {
    // Queues a fresh ConfigLoadTask on each call; nothing here stops a second task from being
    // queued while an earlier one is still pending.
    final ConfigLoadTask task = new ConfigLoadTask( this );
    midlet.getDisplay().callSerially( task );
  }

  public final void onEnter() {
    // A new load task is queued on every entry to the screen, not only the first.
    refreshItems();
  }

  /**
   * Hiding and suspending do nothing. In this class, the controller is stopped only by
   * closeScreen.
   */
  public final void onHide() {
  }

  public final void onSuspend() {
  }

  public final String getOkLabel() {
    // Returns the same label that the constructor puts on okButton.
    return UiStrings.applyLabel;
  }

  public final String getCancelLabel() {
    return UiStrings.cancelLabel;
  }

  public final void setStatus( final String title, final String text ) {
    // The task receives text before title, the reverse of this method's parameter order, so anyone
    // reading ShowMessageTask must map its arguments accordingly.
    final ShowMessageTask task = new ShowMessageTask( this, text, title );
    midlet.getDisplay().callSerially( task);
  }

  /**
   * Queued on the display thread like the other updates. The icon reference is passed at call
   * time, so it is whatever applyStyles last loaded. Before the icons are loaded it is null.
   */
  private void setIconVisible( final boolean visible, final Image icon ) {
    final ApplyResultTask task = new ApplyResultTask( this, visible, icon );
    midlet.getDisplay().callSerially( task );
  }

  public final void setTitleIconVisible( final boolean visible ) {
    // Differs from setTitlesIconVisible only in which icon field it hands to setIconVisible.
    setIconVisible( visible, titleIcon );
  }

  public final void setTitlesIconVisible( final boolean visible ) {
    setIconVisible( visible, titlesIcon );
  }

  /**
   * Fetches one Hashtable of theme attributes under toString() and copies its entries onto each
   * built component, skipping any component that is null. Keys have the form component.property; a
   * sel# prefix on the property targets the selected style and press# targets the pressed style.
   * The four scratch locals are reused, so each value must be consumed by the setter right after
   * its lookup.
   */
  private void applyStyles() {
    // The model's context must be a Theme, or this cast throws ClassCastException before any
    // styling happens.
    final Theme theme = (Theme)midlet.getModel().getContext();

    final Hashtable attrs;

    String color;
    Byte value;
    Font font;
    Border border;

    attrs = theme.getStyles( toString() );

    if ( titleBar != null ) {
      color = (String)attrs.get( "titleLabel.bgColor" );
      titleBar.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "titleLabel.fgColor" );
      titleBar.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      // bgType is unboxed from a Byte, so the theme must supply this key. A missing entry leaves
      // value null and byteValue() throws NullPointerException; the same holds for boxTitle.bgType
      // further down.
      value = (Byte)attrs.get( "titleLabel.bgType" );
      titleBar.getStyle().setBgType( value.byteValue() );
      font = (Font)attrs.get( "titleLabel.font" );
      titleBar.getStyle().setFont( font );
      border = (Border)attrs.get( "titleLabel.border" );
      titleBar.getStyle().setBorder( border );
      final Style style = titleBar.getStyle();
      final Style selectedStyle = titleBar.getSelectedStyle();
      // The gradient settings are numbers written in code and go to both the normal and selected
      // styles, so the theme can change the title's colors, font and border but not its gradient.
      style.setGradientStartColor( 16777215 );
      style.setGradientEndColor( 21913 );
      style.setGradientRelativeSize( 1.0F );
      style.setGradientRelativeX( 0.5F );
      style.setGradientRelativeY( 0.5F );
      selectedStyle.setGradientStartColor( 16777215 );
      selectedStyle.setGradientEndColor( 21913 );
      selectedStyle.setGradientRelativeSize( 1.0F );
      selectedStyle.setGradientRelativeX( 0.5F );
      selectedStyle.setGradientRelativeY( 0.5F );
    }

    if ( userLabel != null ) {
      color = (String)attrs.get( "itemLabel.bgColor" );
      userLabel.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "itemLabel.fgColor" );
      userLabel.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      // userLabel and languageLabel take the input font rather than the item font. secureInvitesLabel
      // uses the item font.
      font = (Font)attrs.get( "inputLabel.font" );
      userLabel.getStyle().setFont( font );
      border = (Border)attrs.get( "itemLabel.border" );
      userLabel.getStyle().setBorder( border );
    }

    if ( languageLabel != null ) {
      color = (String)attrs.get( "itemLabel.bgColor" );
      languageLabel.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "itemLabel.fgColor" );
      languageLabel.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      font = (Font)attrs.get( "inputLabel.font" );
      languageLabel.getStyle().setFont( font );
      border = (Border)attrs.get( "itemLabel.border" );
      languageLabel.getStyle().setBorder( border );
    }

    if ( secureInvitesLabel != null ) {
      color = (String)attrs.get( "itemLabel.bgColor" );
      secureInvitesLabel.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "itemLabel.fgColor" );
      secureInvitesLabel.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      font = (Font)attrs.get( "itemLabel.font" );
      secureInvitesLabel.getStyle().setFont( font );
      border = (Border)attrs.get( "itemLabel.border" );
      secureInvitesLabel.getStyle().setBorder( border );
    }

    if ( inputLabel != null ) {
      // inputLabel is the only form item with separate sel# entries for every property, including
      // font and border, and it has no press# entries.
      color = (String)attrs.get( "inputLabel.bgColor" );
      inputLabel.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "inputLabel.sel#bgColor" );
      inputLabel.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "inputLabel.fgColor" );
      inputLabel.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "inputLabel.sel#fgColor" );
      inputLabel.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      font = (Font)attrs.get( "inputLabel.font" );
      inputLabel.getStyle().setFont( font );
      font = (Font)attrs.get( "inputLabel.sel#font" );
      inputLabel.getSelectedStyle().setFont( font );
      border = (Border)attrs.get( "inputLabel.border" );
      inputLabel.getStyle().setBorder( border );
      border = (Border)attrs.get( "inputLabel.sel#border" );
      inputLabel.getSelectedStyle().setBorder( border );
    }

    if ( itemGroup != null ) {
      if ( itemLabelPrimary != null ) {
        color = (String)attrs.get( "itemLabel.bgColor" );
        itemLabelPrimary.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        // The sel# color also goes to the pressed style, because color still holds it when the
        // pressed setter runs. Radio buttons and check boxes have no press# keys of their own;
        // fonts and borders follow the same reuse below.
        color = (String)attrs.get( "itemLabel.sel#bgColor" );
        itemLabelPrimary.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        itemLabelPrimary.getPressedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "itemLabel.fgColor" );
        itemLabelPrimary.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "itemLabel.sel#fgColor" );
        itemLabelPrimary.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        itemLabelPrimary.getPressedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        font = (Font)attrs.get( "itemLabel.font" );
        itemLabelPrimary.getStyle().setFont( font );
        font = (Font)attrs.get( "itemLabel.sel#font" );
        itemLabelPrimary.getSelectedStyle().setFont( font );
        itemLabelPrimary.getPressedStyle().setFont( font );
        border = (Border)attrs.get( "itemLabel.border" );
        itemLabelPrimary.getStyle().setBorder( border );
        border = (Border)attrs.get( "itemLabel.sel#border" );
        itemLabelPrimary.getSelectedStyle().setBorder( border );
        itemLabelPrimary.getPressedStyle().setBorder( border );
      }
      if ( itemLabelSecondary != null ) {
        color = (String)attrs.get( "itemLabel.bgColor" );
        itemLabelSecondary.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "itemLabel.sel#bgColor" );
        itemLabelSecondary.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        itemLabelSecondary.getPressedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "itemLabel.fgColor" );
        itemLabelSecondary.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "itemLabel.sel#fgColor" );
        itemLabelSecondary.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        itemLabelSecondary.getPressedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        font = (Font)attrs.get( "itemLabel.font" );
        itemLabelSecondary.getStyle().setFont( font );
        font = (Font)attrs.get( "itemLabel.sel#font" );
        itemLabelSecondary.getSelectedStyle().setFont( font );
        itemLabelSecondary.getPressedStyle().setFont( font );
        border = (Border)attrs.get( "itemLabel.border" );
        itemLabelSecondary.getStyle().setBorder( border );
        border = (Border)attrs.get( "itemLabel.sel#border" );
        itemLabelSecondary.getSelectedStyle().setBorder( border );
        itemLabelSecondary.getPressedStyle().setBorder( border );
      }
    }

    if ( optionLabel != null ) {
      // The check boxes use the same itemLabel keys as the radio buttons but get no border entries
      // at all.
      color = (String)attrs.get( "itemLabel.bgColor" );
      optionLabel.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "itemLabel.sel#bgColor" );
      optionLabel.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      optionLabel.getPressedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "itemLabel.fgColor" );
      optionLabel.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "itemLabel.sel#fgColor" );
      optionLabel.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      optionLabel.getPressedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      font = (Font)attrs.get( "itemLabel.font" );
      optionLabel.getStyle().setFont( font );
      font = (Font)attrs.get( "itemLabel.sel#font" );
      optionLabel.getSelectedStyle().setFont( font );
      optionLabel.getPressedStyle().setFont( font );
    }

    if ( nativeInputCheck != null ) {
      color = (String)attrs.get( "itemLabel.bgColor" );
      nativeInputCheck.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "itemLabel.sel#bgColor" );
      nativeInputCheck.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      nativeInputCheck.getPressedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "itemLabel.fgColor" );
      nativeInputCheck.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "itemLabel.sel#fgColor" );
      nativeInputCheck.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      nativeInputCheck.getPressedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      font = (Font)attrs.get( "itemLabel.font" );
      nativeInputCheck.getStyle().setFont( font );
      font = (Font)attrs.get( "itemLabel.sel#font" );
      nativeInputCheck.getSelectedStyle().setFont( font );
      nativeInputCheck.getPressedStyle().setFont( font );
    }

    if ( okButton != null ) {
      // The command buttons are the only main-screen items whose pressed style reads its own
      // press# entries instead of copying the sel# values.
      color = (String)attrs.get( "commandButton.bgColor" );
      okButton.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.sel#bgColor" );
      okButton.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.press#bgColor" );
      okButton.getPressedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.fgColor" );
      okButton.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.sel#fgColor" );
      okButton.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.press#fgColor" );
      okButton.getPressedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      font = (Font)attrs.get( "commandButton.font" );
      okButton.getStyle().setFont( font );
      font = (Font)attrs.get( "commandButton.sel#font" );
      okButton.getSelectedStyle().setFont( font );
      font = (Font)attrs.get( "commandButton.press#font" );
      okButton.getPressedStyle().setFont( font );
      border = (Border)attrs.get( "commandButton.border" );
      okButton.getStyle().setBorder( border );
      border = (Border)attrs.get( "commandButton.sel#border" );
      okButton.getSelectedStyle().setBorder( border );
      border = (Border)attrs.get( "commandButton.press#border" );
      okButton.getPressedStyle().setBorder( border );
    }

    if ( cancelButton != null ) {
      color = (String)attrs.get( "commandButton.bgColor" );
      cancelButton.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.sel#bgColor" );
      cancelButton.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.press#bgColor" );
      cancelButton.getPressedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.fgColor" );
      cancelButton.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.sel#fgColor" );
      cancelButton.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "commandButton.press#fgColor" );
      cancelButton.getPressedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      font = (Font)attrs.get( "commandButton.font" );
      cancelButton.getStyle().setFont( font );
      font = (Font)attrs.get( "commandButton.sel#font" );
      cancelButton.getSelectedStyle().setFont( font );
      font = (Font)attrs.get( "commandButton.press#font" );
      cancelButton.getPressedStyle().setFont( font );
      border = (Border)attrs.get( "commandButton.border" );
      cancelButton.getStyle().setBorder( border );
      border = (Border)attrs.get( "commandButton.sel#border" );
      cancelButton.getSelectedStyle().setBorder( border );
      border = (Border)attrs.get( "commandButton.press#border" );
      cancelButton.getPressedStyle().setBorder( border );
    }

    if ( statusPanel != null ) {
      // Only the normal style of the bar is themed; its selected style keeps whatever defaults it
      // had.
      color = (String)attrs.get( "statusArea.bgColor" );
      statusPanel.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "statusArea.fgColor" );
      statusPanel.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      font = (Font)attrs.get( "statusArea.font" );
      statusPanel.getStyle().setFont( font );
      border = (Border)attrs.get( "statusArea.border" );
      statusPanel.getStyle().setBorder( border );
    }

    if ( boxPanel != null ) {
      // The dialog's title component is styled even though this class never sets title text on the
      // dialog. boxArea and the dialog buttons are styled only inside this branch, so they stay
      // unstyled if boxPanel is null.
      color = (String)attrs.get( "boxTitle.bgColor" );
      boxPanel.getTitleComponent().getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
      color = (String)attrs.get( "boxTitle.fgColor" );
      boxPanel.getTitleComponent().getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
      value = (Byte)attrs.get( "boxTitle.bgType" );
      boxPanel.getTitleComponent().getStyle().setBgType( value.byteValue() );
      font = (Font)attrs.get( "boxTitle.font" );
      boxPanel.getTitleComponent().getStyle().setFont( font );
      final Style style = boxPanel.getTitleComponent().getStyle();
      final Style selectedStyle = boxPanel.getTitleComponent().getSelectedStyle();
      style.setGradientStartColor( 16777215 );
      style.setGradientEndColor( 21913 );
      style.setGradientRelativeSize( 1.0F );
      style.setGradientRelativeX( 0.5F );
      style.setGradientRelativeY( 0.5F );
      selectedStyle.setGradientStartColor( 16777215 );
      selectedStyle.setGradientEndColor( 21913 );
      selectedStyle.setGradientRelativeSize( 1.0F );
      selectedStyle.setGradientRelativeX( 0.5F );
      selectedStyle.setGradientRelativeY( 0.5F );

      if ( boxArea != null ) {
        // The normal and selected styles get identical values, so the text area looks the same
        // whether or not it has focus.
        color = (String)attrs.get( "boxArea.bgColor" );
        boxArea.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        boxArea.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxArea.fgColor" );
        boxArea.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        boxArea.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        font = (Font)attrs.get( "boxArea.font" );
        boxArea.getStyle().setFont( font );
        boxArea.getSelectedStyle().setFont( font );
        border = (Border)attrs.get( "boxArea.border" );
        boxArea.getStyle().setBorder( border );
        boxArea.getSelectedStyle().setBorder( border );
      }

      if ( boxOkButton != null ) {
        // The dialog buttons read their own boxButton keys, with separate press# entries, not the
        // commandButton keys used by the bottom bar.
        color = (String)attrs.get( "boxButton.bgColor" );
        boxOkButton.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.sel#bgColor" );
        boxOkButton.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.press#bgColor" );
        boxOkButton.getPressedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.fgColor" );
        boxOkButton.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.sel#fgColor" );
        boxOkButton.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.press#fgColor" );
        boxOkButton.getPressedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        font = (Font)attrs.get( "boxButton.font" );
        boxOkButton.getStyle().setFont( font );
        font = (Font)attrs.get( "boxButton.sel#font" );
        boxOkButton.getSelectedStyle().setFont( font );
        font = (Font)attrs.get( "boxButton.press#font" );
        boxOkButton.getPressedStyle().setFont( font );
        border = (Border)attrs.get( "boxButton.border" );
        boxOkButton.getStyle().setBorder( border );
        border = (Border)attrs.get( "boxButton.sel#border" );
        boxOkButton.getSelectedStyle().setBorder( border );
        border = (Border)attrs.get( "boxButton.press#border" );
        boxOkButton.getPressedStyle().setBorder( border );
      }

      if ( boxCancelButton != null ) {
        color = (String)attrs.get( "boxButton.bgColor" );
        boxCancelButton.getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.sel#bgColor" );
        boxCancelButton.getSelectedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.press#bgColor" );
        boxCancelButton.getPressedStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.fgColor" );
        boxCancelButton.getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.sel#fgColor" );
        boxCancelButton.getSelectedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        color = (String)attrs.get( "boxButton.press#fgColor" );
        boxCancelButton.getPressedStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );
        font = (Font)attrs.get( "boxButton.font" );
        boxCancelButton.getStyle().setFont( font );
        font = (Font)attrs.get( "boxButton.sel#font" );
        boxCancelButton.getSelectedStyle().setFont( font );
        font = (Font)attrs.get( "boxButton.press#font" );
        boxCancelButton.getPressedStyle().setFont( font );
        border = (Border)attrs.get( "boxButton.border" );
        boxCancelButton.getStyle().setBorder( border );
        border = (Border)attrs.get( "boxButton.sel#border" );
        boxCancelButton.getSelectedStyle().setBorder( border );
        border = (Border)attrs.get( "boxButton.press#border" );
        boxCancelButton.getPressedStyle().setBorder( border );
      }
    }

    // These welcomeArea keys color the screen's own style through getStyle() on this object, not
    // the welcomeArea label.
    color = (String)attrs.get( "welcomeArea.bgColor" );
    getStyle().setBgColor( GraphicsContext.parseHex( color, 16 ) );
    color = (String)attrs.get( "welcomeArea.fgColor" );
    getStyle().setFgColor( GraphicsContext.parseHex( color, 16 ) );

    // Load the label icons
    oksIcon = loadImage( theme, "oksImage" );
    // The icons are looked up by fixed theme names through the inherited loadImage. oksIcon and
    // cancelsIcon are loaded but not attached to anything in this class.
    cancelsIcon = loadImage( theme, "cancelsImage" );
    titleIcon = loadImage( theme, "titleImage" );
    titlesIcon = loadImage( theme, "titlesImage" );
    configIcon = loadImage( theme, "configImage" );
    okIcon = loadImage( theme, "okImage" );
    cancelIcon = loadImage( theme, "cancelImage" );

    // The icons are attached only after all the loads above, because each field is null until its
    // loadImage call returns.
    if ( okButton != null ) {
      okButton.setIcon( okIcon );
    }

    if ( cancelButton != null ) {
      cancelButton.setIcon( cancelIcon );
    }

    if ( welcomeArea != null ) {
      welcomeArea.setIcon( configIcon );
    }
  }

  /**
   * This string is the key for the theme lookup in applyStyles, not just a debug label.
   */
  public final String toString() {
    return "ConfigScreen";
  }

  /**
   * Each static accessor returns the current field value of the given screen. getMidlet and
   * getEngine return inherited fields, and getEngine returns strings as it is, which createStrings
   * never assigns.
   */
  static Midlet getMidlet( final ConfigScreen screen ) {
    return screen.midlet;
  }

  static UiStrings getEngine( final ConfigScreen screen ) {
    return screen.strings;
  }

  static TitleLabel getTitleBar( final ConfigScreen screen ) {
    return screen.titleBar;
  }

  static EditableTextField getInputLabel( final ConfigScreen screen ) {
    return screen.inputLabel;
  }

  static RadioButton getItemLabelPrimary( final ConfigScreen screen ) {
    return screen.itemLabelPrimary;
  }

  static RadioButton getItemLabelSecondary( final ConfigScreen screen ) {
    return screen.itemLabelSecondary;
  }

  static CheckBoxItem getOptionLabel( final ConfigScreen screen ) {
    return screen.optionLabel;
  }

  /**
   * getOptionCheck returns nativeInputCheck, while getOptionLabel returns the other check box,
   * optionLabel.
   */
  static CheckBoxItem getOptionCheck( final ConfigScreen screen ) {
    return screen.nativeInputCheck;
  }

  static Button getOkButton( final ConfigScreen screen ) {
    return screen.okButton;
  }

  static Button getCancelButton( final ConfigScreen screen ) {
    return screen.cancelButton;
  }

  static Button getBoxOkButton( final ConfigScreen screen ) {
    return screen.boxOkButton;
  }

  static Button getBoxCancelButton( final ConfigScreen screen ) {
    return screen.boxCancelButton;
  }

  static TextArea getBoxArea( final ConfigScreen screen ) {
    return screen.boxArea;
  }

  /**
   * Returns the dialog built in the constructor. Its title style and its text and button styling
   * come from the boxPanel branch of applyStyles.
   */
  static Dialog getBoxPanel( final ConfigScreen screen ) {
    return screen.boxPanel;
  }

}
