package unnamed;

import java.util.Hashtable;

import com.valrenix.main.UiStrings;

/**
 *   <p>Holds the configuration screen labels, the supported languages and the
 *  user login preferences.</p>
 */
public final class ConfigSettings extends UiStrings {

	/**
	 *  <p>The language codes (ISO-639: two-letter lowercase).</p>	 
	 */
	static public final String languageCodes[]  = new String[] { 
													"en",
													"fr",
													"de",
													"it",
													"es",
													"ro"
												};

	/**
	 *  Default language is English ("en").
	 */
	static public final String defaultLanguage = languageCodes[0];

	/**
	 *  <p>The language names shown for language selection, in the order
	 *  of {@link #languageCodes}.</p>
	 */
	static public final String languageNames[] = new String[] { 
													" English",
													" Francais",
													" Deutsch",
													" Italiano",
													" Espanol",
													" Romana"
												};

	/**
	 * Per-instance login state; the constructor taking a Hashtable leaves these at Java defaults
	 * (null, null, false).
	 */
	private String userId;
	private String password;
	private boolean autoLogin;

	/**
	 * Static labels hold the built-in English text until loadStrings replaces them, and the change
	 * applies to every instance.
	 */
	static public String configTitle  = "Configuration";
	static public String userLabel    = "Username";
	static public String nameLabel    = "My Name";
	static public String languageLabel = "Language";
	static public String passwordLabel = " Create secure invites";
	static public String inputLabel    = " Use native input";
	static public String restartMessage = "The application requires restart for loading your language. Press OK to restart now or Cancel to restart later.";

	/**
	 *  Instantiates the configuration settings object with default settings.
	 */
    public ConfigSettings() {

		// Explicit defaults: no user, no password, auto-login off.
		userId = null;
		password = null;
		autoLogin = false;
	}

    public ConfigSettings(Hashtable source) {

    	// Only the superclass handles the source table; the login fields stay at their Java
    	// defaults.
    	super(source);
    }
	
	/**
	 *  Retrieves the user identifier.
	 *
	 *  @return  the user identifier.
	 */
	public final String getUserId() {

        return userId;
    }

	/**
	 *  Assigns the user identifier.
	 *
	 *  @param  id  the user identifier.
	 */
	public final void setUserId(String id) {

        this.userId = id;
    }

	/**
	 *  Retrieves the user password for current userId.
	 *
	 *  @return  the password string value.
	 */
	public final String getPassword() {

        return password;
    }

	/**
	 *  Assigns the user password for current userId.
	 *
	 *  @param  password  the password - string value.
	 */
	public final void setPassword(String password) {

        this.password = password;
    }

	/**
	 *  Retrieves the user auto-login preference.
	 *
	 *  @return  true if the application will auto-login, false - otherwise.
	 */
	public final boolean isAutoLogin() {

        return autoLogin;
    }

	/**
	 *  Retrieves the user auto-login preference.
	 *
	 *  @return  "0" if the application will not auto-login, "1" - otherwise.
	 */
	public final String getAutoLoginValue() {

        // Serialized form of the preference; setAutoLoginValue accepts this "1"/"0" pair back, as
        // well as "true"/"false".
        return (autoLogin ? "1" : "0");
    }

	/**
	 *  Assigns the user auto-login preference.
	 *
	 *  @param  autoLogin - true if the application will auto-login, false - otherwise.
	 */
	public final void setAutoLogin(boolean autoLogin) {

        this.autoLogin = autoLogin;
    }

	/**
	 *  Assigns the user auto-login preference by the provided string value.
	 *  Does not assign any value if an unexpected string is found.
	 *
	 *  @param  value - <code>true | 1</code> - application will auto-login ; <code>false | 0</code> - otherwise.
	 */
	public final void setAutoLoginValue(String value) {

		// Values are case sensitive, so "TRUE" or "yes" fall through and leave the current
		// preference unchanged, as does null.
		if ("true".equals(value) || "1".equals(value)) {
			autoLogin = true;
		}
		else if ("false".equals(value) || "0".equals(value)) {
			autoLogin = false;
		}
    }

	public final String toString() {
		
		// Null fields print as "null", and a user id or password that contains ':' makes the
		// output ambiguous to split.
		return new StringBuffer().append(userId).append(":").append(password).append(":").append(autoLogin).toString();
	}

	/**
	 * @inheritDoc
	 */
	protected final void loadStrings(Hashtable content) {

		// Each key missing from the table keeps the current label, so a partial language table
		// falls back entry by entry.
		String value;

		// process config screen labels
		configTitle = ((value = (String) content.get("CONFIG_LABEL_TITLE")) == null ? configTitle: value);
		userLabel   = ((value = (String) content.get("CONFIG_LABEL_USER")) == null ? userLabel: value);
		nameLabel   = ((value = (String) content.get("CONFIG_LABEL_NAME")) == null ? nameLabel: value);
		languageLabel = ((value = (String) content.get("CONFIG_LABEL_LANG")) == null ? languageLabel: value);
		passwordLabel = ((value = (String) content.get("CONFIG_LABEL_PASS")) == null ? passwordLabel: value);
		inputLabel  = ((value = (String) content.get("CONFIG_LABEL_INPUT")) == null ? inputLabel: value);
		restartMessage = ((value = (String) content.get("CONFIG_LABEL_RESTART")) == null ? restartMessage: value);
	}
}
