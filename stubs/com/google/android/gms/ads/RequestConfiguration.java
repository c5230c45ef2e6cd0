// Stand-in for Google's Mobile Ads SDK.
package com.google.android.gms.ads;

import java.util.List;

/**
 * Stores the test device IDs but, unlike the SDK, has no getTestDeviceIds getter.
 */
public class RequestConfiguration {
    private List<String> testDeviceIds;

    public static class Builder {
        private final RequestConfiguration configuration = new RequestConfiguration();

        public Builder setTestDeviceIds(List<String> ids) {
            configuration.testDeviceIds = ids;
            return this;
        }

        public RequestConfiguration build() {
            return configuration;
        }
    }
}
