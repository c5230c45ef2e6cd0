// Stand-in for Google's Mobile Ads SDK.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import standin.Device;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    /** Loads when online with a non-empty ad unit id. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        boolean loads = Device.online(context) && adUnitId != null && !adUnitId.isEmpty();
        Device.post(() -> {
            if (loads) {
                callback.onAdLoaded(new InterstitialAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The ad is closed as soon as it is shown; an ad is shown once. */
    public void show(Activity activity) {
        // A callback must be set first: with none, the posted task throws, whereas the SDK shows
        // the ad without one.
        Device.post(() -> {
            if (shown) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
                return;
            }
            shown = true;
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
