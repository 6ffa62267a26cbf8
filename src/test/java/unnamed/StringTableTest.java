/*
 * Checks that building AboutStrings from a table overwrites its static texts only for the keys
 * that table holds. Texts set by an earlier table therefore survive a later table that lacks those
 * keys, and a missing key keeps its default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;
import org.junit.Test;

public class StringTableTest {

    @Test
    public void tableTextsReplaceDefaultsAndMissingKeysKeepTheirText() {
        String website = AboutStrings.websiteText;
        Hashtable table = new Hashtable();
        table.put("ABOUT_LABEL_TITLE", "A propos");
        table.put("CMD_BACK", "Retour");
        new AboutStrings(table);
        assertEquals("A propos", AboutStrings.titleText);
        assertEquals("Retour", AboutStrings.backLabel);
        assertEquals(website, AboutStrings.websiteText);

        Hashtable next = new Hashtable();
        next.put("CMD_OK", "Oui");
        new AboutStrings(next);
        assertEquals("text from the earlier table stays", "A propos", AboutStrings.titleText);
    }
}
