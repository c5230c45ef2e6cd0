// Stand-in for Google's User Messaging Platform.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import standin.Device;

/**
 * Keeps the consent status in the app's default SharedPreferences, so it outlives a launch.
 */
public class ConsentInformation {
    static final String REQUIRED = "required";
    static final String OBTAINED = "obtained";
    private static final String NOT_REQUIRED = "not_required";
    // Consent is required in the EU 27, Iceland, Liechtenstein, Norway and the UK.
    private static final List<String> CONSENT_COUNTRIES = Arrays.asList(("AT BE BG HR CY CZ DK EE FI FR DE GR HU"
            + " IE IT LV LT LU MT NL PL PT RO SK SI ES SE IS LI NO GB").split(" "));
    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    String status() {
        return prefs.getString("ump_consent_status", "");
    }

    void setStatus(String status) {
        prefs.edit().putString("ump_consent_status", status).commit();
    }

    /** The device's country stands in for the server's look-up of the user's address. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // The params are ignored here, so debug settings and the under-age tag change nothing,
        // unlike the SDK.
        Device.post(() -> {
            if (!Device.online(activity)) {
                onFailure.onConsentInfoUpdateFailure(new FormError(2, "No network connection"));
                return;
            }
            if (!OBTAINED.equals(status())) {
                setStatus(CONSENT_COUNTRIES.contains(Locale.getDefault().getCountry()) ? REQUIRED : NOT_REQUIRED);
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean isConsentFormAvailable() {
        return REQUIRED.equals(status()) || OBTAINED.equals(status());
    }

    public boolean canRequestAds() {
        return OBTAINED.equals(status()) || NOT_REQUIRED.equals(status());
    }

    public void reset() {
        setStatus("");
    }
}
