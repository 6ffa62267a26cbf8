/*
 * Loads the bundled theme resource and checks its French localisation table and the MainScreen
 * styles. The first test removes one key to show that a missing key keeps its current text. It
 * restores English in finally because ConfigSettings writes static strings, shared with UiStrings,
 * that other tests read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;
import org.junit.Test;

import com.valrenix.main.UiStrings;

public class ThemeTest {

    @Test
    public void frenchTableChangesTheSettingsTextsAndTheCommandNamesFollow() {
        Theme theme = Theme.load("/res/lwuit.res");
        Hashtable french = theme.loadTable("L10N", "fr");
        String language = ConfigSettings.languageLabel;
        french.remove("CONFIG_LABEL_LANG");
        try {
            new ConfigSettings(french);
            assertEquals("Nom d'utilisateur", ConfigSettings.userLabel);
            assertEquals("Retour", UiStrings.backLabel);
            assertEquals("the name a listener's label is compared with", "Retour", UiStrings.CMD_BACK);
            assertEquals("Nom de l'\u00e9v\u00e9nement", UiStrings.TITLE_NAME);
            assertEquals("a missing key keeps its text", language, ConfigSettings.languageLabel);
        } finally {
            new ConfigSettings(theme.loadTable("L10N", "en"));
        }
    }

    @Test
    public void screenStylesAndBackgroundComeFromTheTheme() {
        Theme theme = Theme.load("/res/lwuit.res");
        Hashtable styles = theme.getStyles("MainScreen");
        assertEquals("1f4e79", styles.get("titleLabel.bgColor"));
        // The background type is stored as a Byte, so the comparison needs a Byte value.
        assertEquals(new Byte((byte) 0), styles.get("titleLabel.bgType"));
        assertEquals(0xeef2f7, theme.getBackground());
    }
}
