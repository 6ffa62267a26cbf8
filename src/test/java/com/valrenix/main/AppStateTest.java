/*
 * Tests AppState in two ways. All path keys the network threads read must resolve from the bundled
 * properties.cfg. Items added to and replaced in a record store must be read back by a fresh
 * AppState on the same store.
 */
package com.valrenix.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import unnamed.Emulator;

public class AppStateTest {

    @Test
    public void everyPathKeyTheThreadsReadResolves() {
        AppState state = new AppState();
        state.loadResources(getClass().getResourceAsStream("/res/properties.cfg"));
        String[] keys = {"MANAGEUSER_DELIVER", "CREATEUSER_DELIVER", "SERVERPATH_RETRIEVER",
            "ADVERTISEMENT_RETRIEVER", "ATTENDEESLIST_RETRIEVER", "GETINVITE_DETAIL_RETRIEVER",
            "INVITESLIST_RETRIEVER", "MANAGEINVITE_DELIVER", "MANAGEINVITE_DELIVER1", "MANAGEVOTE_DELIVER"};
        for (int i = 0; i < keys.length; i++) {
            assertNotNull(keys[i], state.getResource(keys[i]));
        }
        // One concrete value checks that the lookup returns the file's text itself, and a key the
        // file lacks gives null.
        assertEquals("managevote.php", state.getResource("MANAGEVOTE_DELIVER"));
        assertNull(state.getResource("NO_SUCH_KEY"));
    }

    @Test
    public void storedItemsSurviveANewAppStateOnTheSameStore() throws Exception {
        Emulator.start();
        AppState first = new AppState();
        first.initItems("records-test");
        first.addItem("fr");
        first.addItem("Ana");
        // setItem replaces the first item, so the second AppState reads de and then Ana, in the
        // order the items were added.
        first.setItem("de", 0);
        AppState second = new AppState();
        second.initItems("records-test");
        assertArrayEquals(new Object[] {"de", "Ana"}, second.getItems());
    }
}
