/*
 * Banner-load outcome; MainActivity adds the banner view to its layout on success.
 */
package app.ads;

/**
 * Hears how the banner load ended.
 */
public interface BannerListener {
    void onAdLoaded();

    void onAdFailedToLoad();
}
