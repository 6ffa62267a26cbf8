package unnamed;

import java.util.Hashtable;

import com.valrenix.main.UiStrings;

/**
 *   <p>Holds the configuration screen labels, the supported languages and the
 *  user preferences.</p>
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
	 * Per-instance preferences; the constructor taking a Hashtable leaves these at Java defaults
	 * (null, null, false).
	 */
	private String userId;
	private String language;
	private boolean secureInvites;

	/**
	 * Static labels hold the built-in English text until loadStrings replaces them, and the change
	 * applies to every instance.
	 */
	static public String configTitle  = "Configuration";
	static public String userLabel    = "Username";
	static public String nameLabel    = "My Name";
	static public String languageLabel = "Language";
	static public String secureInvitesLabel = " Create secure invites";
	static public String inputLabel    = " Use native input";
	static public String restartMessage = "The application requires restart for loading your language. Press OK to restart now or Cancel to restart later.";

	/**
	 *  Instantiates the configuration settings object with default settings.
	 */
    public ConfigSettings() {

		// Explicit defaults: no user, no language, secure invites off.
		userId = null;
		language = null;
		secureInvites = false;
	}

    public ConfigSettings(Hashtable source) {

    	// Only the superclass handles the source table; the preference fields stay at their Java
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
	 *  Retrieves the language code.
	 *
	 *  @return  the language code.
	 */
	public final String getLanguage() {

        return language;
    }

	/**
	 *  Assigns the language code.
	 *
	 *  @param  language  the language code.
	 */
	public final void setLanguage(String language) {

        this.language = language;
    }

	/**
	 *  Retrieves the secure invites preference.
	 *
	 *  @return  true if invites are created secure, false - otherwise.
	 */
	public final boolean isSecureInvites() {

        return secureInvites;
    }

	/**
	 *  Retrieves the secure invites preference as stored.
	 *
	 *  @return  "0" if invites are not created secure, "1" - otherwise.
	 */
	public final String getSecureInvitesValue() {

        // Serialized form of the preference; setSecureInvitesValue accepts this "1"/"0" pair back, as
        // well as "true"/"false".
        return (secureInvites ? "1" : "0");
    }

	/**
	 *  Assigns the secure invites preference.
	 *
	 *  @param  secureInvites - true if invites are created secure, false - otherwise.
	 */
	public final void setSecureInvites(boolean secureInvites) {

        this.secureInvites = secureInvites;
    }

	/**
	 *  Assigns the secure invites preference by the provided string value.
	 *  Does not assign any value if an unexpected string is found.
	 *
	 *  @param  value - <code>true | 1</code> - invites are created secure ; <code>false | 0</code> - otherwise.
	 */
	public final void setSecureInvitesValue(String value) {

		// Values are case sensitive, so "TRUE" or "yes" fall through and leave the current
		// preference unchanged, as does null.
		if ("true".equals(value) || "1".equals(value)) {
			secureInvites = true;
		}
		else if ("false".equals(value) || "0".equals(value)) {
			secureInvites = false;
		}
    }

	public final String toString() {
		
		// Null fields print as "null", and a user id or language that contains ':' makes the
		// output ambiguous to split.
		return new StringBuffer().append(userId).append(":").append(language).append(":").append(secureInvites).toString();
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
		secureInvitesLabel = ((value = (String) content.get("CONFIG_LABEL_PASS")) == null ? secureInvitesLabel: value);
		inputLabel  = ((value = (String) content.get("CONFIG_LABEL_INPUT")) == null ? inputLabel: value);
		restartMessage = ((value = (String) content.get("CONFIG_LABEL_RESTART")) == null ? restartMessage: value);
	}
}
