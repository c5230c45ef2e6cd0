// Stand-in for Google's User Messaging Platform.
package com.google.android.ump;

/**
 * Keeps both settings but, unlike the UMP SDK, offers no isTagForUnderAgeOfConsent getter.
 */
public class ConsentRequestParameters {
    private ConsentDebugSettings debugSettings;
    private boolean underAgeOfConsent;

    public static class Builder {
        private final ConsentRequestParameters params = new ConsentRequestParameters();

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            params.debugSettings = debugSettings;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            params.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return params;
        }
    }
}
