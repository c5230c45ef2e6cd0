/*
 * Classifies the device's country as EEA or UK. Both checks read one country code, taken from the
 * SIM first and then the default locale, and upper-case it. A lower-case SIM code such as "de"
 * therefore matches the upper-case list.
 */
package app.ads;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RegionChecker {
    public static final RegionChecker INSTANCE = new RegionChecker();

    // The 27 EU countries, Iceland, Liechtenstein and Norway.
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
            "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES",
            "SE", "IS", "LI", "NO");

    public boolean isEeaRegion(Context ctx) {
        return EEA.contains(country(ctx));
    }

    public boolean isUkRegion(Context ctx) {
        // GB is checked on its own because it is not in the EEA list.
        return "GB".equals(country(ctx));
    }

    /**
     * The SIM's country when the device has one, else the default locale's, in upper case.
     */
    private String country(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = tm.getSimCountryIso();
        // A null or empty SIM code falls back to the locale, so locale France with SIM "" gives
        // "FR".
        String country = sim == null || sim.isEmpty() ? Locale.getDefault().getCountry() : sim;
        // Locale.ROOT keeps the upper-casing free of the user's language rules.
        return country.toUpperCase(Locale.ROOT);
    }
}
