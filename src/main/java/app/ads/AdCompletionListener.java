/*
 * Single-method callback; AdManagerTest expects one onAdCompleted call for each
 * showInterstitialThen.
 */
package app.ads;

/**
 * Told when the app may carry on after an interstitial.
 */
public interface AdCompletionListener {
    void onAdCompleted();
}
