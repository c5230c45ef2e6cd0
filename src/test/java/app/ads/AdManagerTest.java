/*
 * Robolectric tests of AdManager's consent, start-up, banner and interstitial flows against the
 * stub SDKs, which answer through tasks posted to the main looper. Each test therefore calls
 * idle() before checking what arrived. One Events object records every callback in order in seen,
 * so a test checks both the outcome and how many times it was reported. AdManager is a singleton
 * shared by all tests, and setUp releases its banner before each one.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The same instance serves every test, so its state carries over between them.
     */
    private final AdManager ads = AdManager.getInstance();
    private final List<String> seen = new ArrayList<>();
    private final Events events = new Events();
    private Activity activity;

    class Events implements AdLoadListener, BannerListener, AdCompletionListener {
        public void onAdLoaded() {
            seen.add("loaded");
        }

        public void onAdFailedToLoad() {
            seen.add("failed");
        }

        public void onAdCompleted() {
            seen.add("completed");
        }
    }

    @Before
    public void setUp() {
        // Releases the previous test's banner, since the singleton outlives each test.
        ads.destroyBanner();
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    private static void idle() {
        // Runs every posted task, so stub callbacks fire here and not during the call that queued
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void goOffline() {
        // A null active network is what both DeviceUtils.canShowAds and the stub Device.online
        // treat as offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private void requestConsentWithSimIn(String country) {
        // The German locale makes the stub consent service require consent, so the form is always
        // shown; the SIM then gives RegionChecker the country it reports.
        Locale.setDefault(Locale.GERMANY);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimCountryIso(country);
        ads.requestConsent(activity, events);
        idle();
    }

    private boolean consentLetsAdsBeRequested() {
        return UserMessagingPlatform.getConsentInformation(activity).canRequestAds();
    }

    @Test
    public void consentShownInGermanyStartsAdsUntilReset() {
        requestConsentWithSimIn("de");
        // Handling consent clears the show-consent flag, so later launches of MainActivity go
        // straight to initAds.
        assertFalse(new AppPrefs(activity).getShowConsent());
        assertTrue(ads.isInterstitialLoaded());
        assertEquals(List.of("loaded"), seen);

        // resetConsent is expected to clear the stored consent status, so canRequestAds turns
        // false.
        ads.resetConsent();
        assertFalse(consentLetsAdsBeRequested());
    }

    @Test
    public void consentShownWhereTheSimIsOutsideTheEeaIsResetAndFails() {
        // The stub form records consent because the locale is German, but a US SIM is outside the
        // EEA, so AdManager is expected to undo the consent and report failure instead of loading.
        requestConsentWithSimIn("us");
        assertFalse(consentLetsAdsBeRequested());
        assertFalse(ads.isInterstitialLoaded());
        assertEquals(List.of("failed"), seen);
    }

    @Test
    public void consentUpdateOfflineFailsWithoutLoading() {
        goOffline();
        ads.requestConsent(activity, events);
        idle();
        assertFalse(ads.isInterstitialLoaded());
        // A single offline request is expected to report failure twice and load nothing.
        assertEquals(List.of("failed", "failed"), seen);
    }

    @Test
    public void storedConsentWithoutAFormStartsAdsOnce() {
        // Each of the two rounds must add exactly one "loaded", so seen ends with two entries.
        for (int i = 0; i < 2; i++) {
            ads.destroyBanner();
            ads.requestConsent(activity, events);
            idle();
        }
        assertEquals(List.of("loaded", "loaded"), seen);
    }

    @Test
    public void initAdsLoadsAnInterstitialOnline() {
        ads.initAds(activity, events);
        idle();
        assertTrue(ads.isInterstitialLoaded());
        assertEquals(List.of("loaded"), seen);
    }

    @Test
    public void initAdsOfflineFailsAtOnceWithoutLoading() {
        goOffline();
        ads.initAds(activity, events);
        // Offline, the failure is expected synchronously, before idle(), and idle() must not add a
        // second callback.
        assertEquals(List.of("failed"), seen);
        idle();
        assertFalse(ads.isInterstitialLoaded());
        assertEquals(List.of("failed"), seen);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bannerIsScreenWideAndCanBeMovedAndDestroyed() {
        ads.loadBanner(activity, events);
        idle();
        assertEquals(List.of("loaded"), seen);
        AdView banner = ads.takeBannerView();
        // w360dp gives a 360 dp wide screen, and the stub AdSize keeps the width it is given, so
        // the banner should be 360 dp wide.
        assertEquals(360, banner.getAdSize().getWidth());

        FrameLayout parent = new FrameLayout(activity);
        parent.addView(banner);
        // takeBannerView must detach the banner from its old parent, so the caller can add it
        // elsewhere without an IllegalStateException.
        assertSame(banner, ads.takeBannerView());
        assertNull(banner.getParent());

        parent.addView(banner);
        ads.destroyBanner();
        // Destroying must also detach the banner, and a later load must build a new AdView.
        assertNull(banner.getParent());
        ads.loadBanner(activity, null);
        assertNotSame(banner, ads.takeBannerView());
    }

    @Test
    public void showInterstitialThenCompletesOnceTheAdIsClosed() {
        // With no interstitial loaded yet, completion is reported at once, and a load is expected
        // to start and finish on idle().
        ads.showInterstitialThen(activity, events);
        assertEquals(List.of("completed"), seen);
        idle();
        assertTrue(ads.isInterstitialLoaded());

        seen.clear();
        // Now that an ad is loaded, completion waits for the stub's show, which closes the ad in a
        // posted task; the used ad then no longer counts as loaded.
        ads.showInterstitialThen(activity, events);
        assertTrue(seen.isEmpty());
        idle();
        assertEquals(List.of("completed"), seen);
        assertFalse(ads.isInterstitialLoaded());
    }
}
