// Stand-in for Google's Mobile Ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Device;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads when online with an ad unit id and a size set. */
    public void loadAd(AdRequest request) {
        // A missing unit id or size is reported as a load failure here, whereas the SDK throws
        // IllegalStateException.
        boolean loads = Device.online(getContext()) && adUnitId != null && adSize != null;
        Device.post(() -> {
            if (adListener == null) {
                return;
            }
            if (loads) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /** A destroyed banner reports nothing more. */
    public void destroy() {
        adListener = null;
    }
}
