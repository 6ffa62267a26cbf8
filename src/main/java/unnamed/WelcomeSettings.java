package unnamed;

import java.util.Hashtable;

import com.valrenix.main.UiStrings;

/**
 * <p>Encapsulates the user settings from the various text fields on the welcome screens
 * along with the welcome screen labels.</p>
 */
public final class WelcomeSettings extends UiStrings {

    private String guestName = "";
    private String guestEmail = "";
    private String guestPhone = "";
    /**
     * Status, type and quota have fixed defaults; the status and quota have no setter.
     */
    private String guestStatus = "0";
    private String guestType = "1";
    private String guestQuota = "100";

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

    public final void setGuestEmail(String email) {

		guestEmail = email;
    }

    public final void setGuestPhone(String phone) {

		guestPhone = phone;
    }

	public final void setGuestType(String type) {

		guestType = type;
	}
	
    public final String getGuestName() {

        return guestName;
    }

    public final String getGuestEmail() {

        return guestEmail;
    }

    public final String getGuestPhone() {

		return guestPhone;
    }

    public final String getGuestStatus() {

        return guestStatus;
    }


	public final String getGuestType() {

		return guestType;
	}
	
    public final String getGuestQuota() {

        return guestQuota;
    }

    /**
     * Name, email, phone and status must all be non-null and non-empty; the type and quota are not
     * checked.
     */
    public final boolean isComplete() {

        boolean state = true;

        state = state && (guestName != null && guestName.length() > 0);
        state = state && (guestEmail != null && guestEmail.length() > 0);
        state = state && (guestPhone != null && guestPhone.length() > 0);
        state = state && (guestStatus != null && guestStatus.length() > 0);

        return state;
    }

	public final String toString() {
		
		// Type and quota are left out of the output; null fields print as "null".
		return new StringBuffer().append(guestName).append(":").append(guestEmail).append(":").append(guestPhone).append(":").append(guestStatus).toString();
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
