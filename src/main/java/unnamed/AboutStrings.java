/*
 * Holds the About screen texts in static fields that start with built-in defaults. loadStrings
 * replaces each one with the localized text found under its key in the given table. Because the
 * fields are static, a replacement affects every instance.
 */
package unnamed;

import com.valrenix.main.UiStrings;
import java.util.Hashtable;

public final class AboutStrings extends UiStrings {

	public static String titleText = "About";

	public static String websiteText = "www.eventapps.example";

	public static String versionText = "InviteMe! Event Organizer\nv 1.2.0";

	public static String creditsText = "Applications on: www.eventapps.example\nInviteMe! Event Organizer\nInviteMe! World Cup 2010";

	public static String trademarkText = "LWUIT is a trademark of Sun Microsystems, Inc.\nDreamstime is a trademark of Dreamstime\n";

	public AboutStrings() {
	}

	public AboutStrings(Hashtable localizedValues) {
		super(localizedValues);
	}

	protected final void loadStrings(Hashtable localizedValues) {
		String val;

		// A key missing from the table yields null and keeps the current text, so a partial table
		// overrides only the keys it contains.
		titleText = (val = (String) localizedValues.get("ABOUT_LABEL_TITLE")) == null ? titleText : val;
		websiteText = (val = (String) localizedValues.get("ABOUT_LABEL_WWW")) == null ? websiteText : val;
		versionText = (val = (String) localizedValues.get("ABOUT_LABEL_NAME")) == null ? versionText : val;
		creditsText = (val = (String) localizedValues.get("ABOUT_LABEL_APP")) == null ? creditsText : val;
		trademarkText = (val = (String) localizedValues.get("ABOUT_LABEL_ABOUT")) == null ? trademarkText : val;
	}
}
