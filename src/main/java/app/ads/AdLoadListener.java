/*
 * Two-outcome callback for requestConsent and initAds; MainActivity loads the banner only on
 * success.
 */
package app.ads;

/**
 * Hears how the consent flow and the interstitial load ended.
 */
public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailedToLoad();
}
