/*
 * Checks AppPrefs' defaults on a fresh store, then that values written through one instance are
 * read back by a new instance over the same Application. This shows the values are stored and not
 * held in the object.
 */
package app.ads;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    @Test
    public void defaultsUntilSetThenKeepsValuesForEveryReader() {
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        // An unset favorite is expected as null, not an empty string.
        assertNull(prefs.getFavorite());
        assertEquals(13, prefs.getLangIndex());
        assertTrue(prefs.getAutoPlayAudio());
        // The consent flag is only read here, so its default of true is checked but never changed.
        assertTrue(prefs.getConsent());
        assertTrue(prefs.getShowConsent());

        prefs.setFavorite("42");
        prefs.setLangIndex(2);
        prefs.setAutoPlayAudio(false);
        prefs.setShowConsent(false);

        AppPrefs again = new AppPrefs(RuntimeEnvironment.getApplication());
        assertEquals("42", again.getFavorite());
        assertEquals(2, again.getLangIndex());
        assertFalse(again.getAutoPlayAudio());
        assertFalse(again.getShowConsent());
    }
}
