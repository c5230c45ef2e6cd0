/*
 * Checks that RegionChecker prefers the SIM country over the default locale and treats GB as the
 * UK but not the EEA. Both sources are set through Robolectric's TelephonyManager shadow before
 * each check.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RegionCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RegionChecker regions = RegionChecker.INSTANCE;

    private void liveIn(Locale locale, String sim) {
        Locale.setDefault(locale);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(sim);
    }

    @Test
    public void theSimsCountryWinsOverTheLocalesAndGbIsTheUkAlone() {
        // Locale in the EEA but SIM in the US: the SIM wins, so this is not the EEA.
        liveIn(Locale.GERMANY, "us");
        assertFalse(regions.isEeaRegion(app));
        // An empty SIM falls back to the French locale, "FR", which is in the EEA.
        liveIn(Locale.FRANCE, "");
        assertTrue(regions.isEeaRegion(app));
        // Lower-case "gb" is upper-cased to GB, which counts as the UK only.
        liveIn(Locale.US, "gb");
        assertTrue(regions.isUkRegion(app));
        assertFalse(regions.isEeaRegion(app));
    }
}
