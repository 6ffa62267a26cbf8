package unnamed;

import com.valrenix.main.PayloadCodec;

/**
 * <p>A background thread that sends a user management request for a username.</p>
 */
final class UserNameUpdateThread extends Thread {
  private ConnectionWrapper connection;
  /**
   * It is volatile because interrupt clears it from another thread while run reads it.
   */
  private volatile boolean active;
  private final String username;
  private final boolean remember;
  private final ConfigController owner;

  UserNameUpdateThread( ConfigController owner, final String username, final boolean remember )
  {
    super();
    this.owner = owner;
    this.username = username;
    this.remember = remember;
    connection = null;
    active = true;
  }

  public final void run()
  {
    // The loading flag is raised before any network work. reply stays null when no connection
    // could be opened.
    owner.owner.setTitleIconVisible( true );
    String reply = null;
    // The address is the midlet's base URL followed by the MANAGEUSER_DELIVER path from the
    // resources.
    connection = PayloadCodec.parse( 
                  ( 
                   ConfigScreen.getMidlet( 
                    owner.owner ).URL + ConfigScreen.getMidlet( 
                    owner.owner ).getModel().getResource( "MANAGEUSER_DELIVER" ) ) );
    if( connection != null ) {

      // The request is op_id 2 with the stored user id and password and the new username.
      reply = PayloadCodec.format(
          "user_id=" +  
            ConfigScreen.getMidlet( 
                owner.owner ).getUseridRecord() + "&" + "user_pwd=" + 
                ConfigScreen.getMidlet( 
                    owner.owner ).getPasswordRecord() + "&op_id=2&username=" +
          username, connection );

      // The app is switched only when the server accepted this username.
      if( owner.applyUserName( username, remember, reply ) ) {
        ConfigScreen.getMidlet( 
              owner.owner ).switchApp( 
                  owner.owner );
      }
    }
    // An interrupted thread clears active, so it never reports completion after the cancel.
    if( active ) {
      // The argument is true only when no reply was received.
      owner.owner.setTitlesIconVisible( reply == null );
    }
  }

  public final void interrupt()
  {
    // Active is cleared first so run skips the title update. Release failures are swallowed, but
    // the finally block still interrupts and clears the loading flag.
    active = false;
    try {
      if( connection != null ) {
        // The connection is null until run has opened one, and then nothing is released.
        connection.release();
      }
    } catch( Exception e ) {
      // failures while releasing the connection are ignored
      return;
    } finally {
      super.interrupt();
      owner.owner.setTitleIconVisible( false );
    }
  }
}
