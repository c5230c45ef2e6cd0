/*
 * Uses a bare LinearLayout as the whole screen and chains the ad work. Consent or plain ad
 * start-up runs first, and only on its success does a banner load start, whose view is then added
 * to the layout. A failure at either step leaves the layout empty. The shared banner is released
 * through AdManager when the activity is destroyed.
 */
package asi.education.language.learnjapan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.ads.AdLoadListener;
import app.ads.AdManager;
import app.ads.AppPrefs;
import app.ads.BannerListener;

/**
 * The launcher: starts consent or ads and shows the banner once it has loaded.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // final so the anonymous listeners, which run later, can add the banner to it.
        final LinearLayout layout = new LinearLayout(this);
        setContentView(layout);

        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                AdManager.getInstance().loadBanner(MainActivity.this, new BannerListener() {
                    @Override
                    public void onAdLoaded() {
                        layout.addView(AdManager.getInstance().takeBannerView());
                    }

                    @Override
                    public void onAdFailedToLoad() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad() {
            }
        };
        // The AppPrefs show-consent flag picks the path; the tests show it defaults to true and
        // turns false once consent has been handled.
        if (new AppPrefs(this).getShowConsent()) {
            AdManager.getInstance().requestConsent(this, listener);
        } else {
            AdManager.getInstance().initAds(this, listener);
        }
    }

    @Override
    protected void onDestroy() {
        // AdManager is a process-wide singleton, so the banner it holds is released here;
        // MainActivityTest launches a second activity and expects exactly one banner in it.
        AdManager.getInstance().destroyBanner();
        super.onDestroy();
    }
}
