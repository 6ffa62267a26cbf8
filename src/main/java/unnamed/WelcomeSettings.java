package unnamed;

import java.util.Hashtable;

import com.valrenix.main.UiStrings;

/**
 * <p>Encapsulates the user settings from the various text fields on the welcome screens
 * along with the welcome screen labels.</p>
 */
public final class WelcomeSettings extends UiStrings {

    private String guestName = "";
    private String userId = "";
    private String password = "";
    /**
     * The secure invites choice, server path and version have fixed defaults; the first
     * and last have no setter.
     */
    private String secureInvites = "0";
    private String serverPath = "1";
    private String version = "100";

    static public String nameLabel = "My Name";
    static public String titleLabel = "Welcome";
    static public String welcomeText = " Welcome ! ";
    static private String waitMessage = "Creating your account, please wait.";
    static public String aboutText = "We're thrilled to have you with us !\n\nInviteMe! Event Organizer helps you create succesfull events and keep all your guests in sync ! ";
    static public String helpText = "For navigation, please use the navigation pad: < and > to access menu buttons and /\\ and \\/ to navigate in each  screen. Enjoy your InviteMe! application! ";

	public WelcomeSettings(Hashtable content) {

		super(content);
    }
	
    public WelcomeSettings() {
    }

    public final void setGuestName(String name) {

		guestName = name;
    }

    public final void setUserId(String id) {

		userId = id;
    }

    public final void setPassword(String value) {

		password = value;
    }

	public final void setServerPath(String path) {

		serverPath = path;
	}
	
    public final String getGuestName() {

        return guestName;
    }

    public final String getUserId() {

        return userId;
    }

    public final String getPassword() {

		return password;
    }

    public final String getSecureInvites() {

        return secureInvites;
    }


	public final String getServerPath() {

		return serverPath;
	}
	
    public final String getVersion() {

        return version;
    }

    /**
     * Name, user id, password and secure invites choice must all be non-null and non-empty; the
     * server path and version are not checked.
     */
    public final boolean isComplete() {

        boolean state = true;

        state = state && (guestName != null && guestName.length() > 0);
        state = state && (userId != null && userId.length() > 0);
        state = state && (password != null && password.length() > 0);
        state = state && (secureInvites != null && secureInvites.length() > 0);

        return state;
    }

	public final String toString() {
		
		// The server path and version are left out of the output; null fields print as "null".
		return new StringBuffer().append(guestName).append(":").append(userId).append(":").append(password).append(":").append(secureInvites).toString();
	}

	/**
	 * @inheritDoc
	 */
	protected final void loadStrings(Hashtable content) {

		String value;

		// process welcome screen labels
		nameLabel   = ((value = (String) content.get("WELCOME_LABEL_NAME")) == null ? nameLabel: value);
		titleLabel = ((value = (String) content.get("WELCOME_LABEL_TITLE")) == null ? titleLabel: value);
		welcomeText = ((value = (String) content.get("WELCOME_LABEL_WELCOME")) == null ? welcomeText: value);
		// The wait message is private, but localized all the same.
		waitMessage = ((value = (String) content.get("WELCOME_LABEL_WAIT")) == null ? waitMessage: value);
		aboutText = ((value = (String) content.get("WELCOME_LABEL_ABOUT")) == null ? aboutText: value);
		helpText   = ((value = (String) content.get("WELCOME_LABEL_HELP")) == null ? helpText: value);
	}

}
