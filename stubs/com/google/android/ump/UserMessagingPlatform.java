// Stand-in for Google's User Messaging Platform.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import standin.Device;

public class UserMessagingPlatform {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Where consent is required the form is shown, online, and the user's choice recorded.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        Device.post(() -> {
            if (ConsentInformation.REQUIRED.equals(info.status())) {
                if (!Device.online(activity)) {
                    listener.onConsentFormDismissed(new FormError(2, "No network connection"));
                    return;
                }
                // Consent is always recorded as obtained with no user choice, unlike the SDK's
                // form.
                info.setStatus(ConsentInformation.OBTAINED);
            }
            listener.onConsentFormDismissed(null);
        });
    }
}
