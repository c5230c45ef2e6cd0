// Stand-in for Google's User Messaging Platform.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    private final List<String> testDeviceHashedIds = new ArrayList<>();

    public static class Builder {
        private final ConsentDebugSettings settings = new ConsentDebugSettings();

        /**
         * The context is ignored, and unlike the SDK no debug geography can be set.
         */
        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            settings.testDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return settings;
        }
    }
}
