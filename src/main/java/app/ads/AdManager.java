/*
 * Keeps one shared set of ad objects for the app: the consent state from the User Messaging
 * Platform, one banner view created on demand and one cached interstitial. requestConsent
 * refreshes consent and reaches initAds either at once, when consent is already stored, or later
 * from the update callbacks or the consent form result. initAds configures and starts Mobile Ads
 * and then, if DeviceUtils allows ads, loads the interstitial. A loaded interstitial stays in a
 * field until it is dismissed or fails to show; that clears it and runs any completion listener
 * set by showInterstitialThen. Each ad request asks for non-personalized ads.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import asi.education.language.learnjapan.R;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.List;

/**
 * Callers share the fields below only by going through getInstance, since they are instance fields
 * of the single object it returns.
 */
public class AdManager {
    /**
     * Created on the first getInstance call; the shown code never clears it.
     */
    private static AdManager instance;
    /**
     * Null until loadBanner creates it and again after destroyBanner; while it is set, loadBanner
     * does nothing.
     */
    private AdView bannerView;
    /**
     * Non-null means an interstitial that has loaded but not yet been shown; loadInterstitial
     * skips loading while it is set.
     */
    private InterstitialAd interstitialAd;
    private ConsentInformation consentInfo;
    /**
     * Listener for the interstitial now on screen, used once: onInterstitialClosed clears it
     * before calling it.
     */
    private AdCompletionListener completionListener;

    /**
     * Builds a new request on each call, so the banner and the interstitial never share one; the
     * extras bundle applies only to the AdMob adapter.
     */
    private AdRequest createAdRequest() {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        // Request non-personalized ads
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        return adBuilder.build();
    }

    /**
     * Converts the screen width from pixels to dp and asks for an anchored adaptive banner of that
     * width in the current orientation.
     */
    private AdSize adaptiveBannerSize(Context ctx) {
        DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(ctx);

        float density = displayMetrics.density;


        // For example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
        int adWidth = (int) (displayMetrics.widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth);
    }

    public static AdManager getInstance() {

        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    /**
     * Callback for MobileAds.initialize; the initialization status is ignored.
     */
    private static void onMobileAdsInitialized(InitializationStatus initializationStatus) {
    }

    /**
     * Does nothing while an interstitial is cached. The listener may be null and hears only about
     * the load result; showing and closing are handled by the callback attached below.
     */
    private void loadInterstitial(final Activity activity, final AdLoadListener listener) {
        if (interstitialAd == null) {
            InterstitialAd.load(activity, activity.getString(R.string.admob_inter_id), createAdRequest(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd loadedAd) {
                            // Stored before the listener runs, so isInterstitialLoaded already
                            // returns true inside listener.onAdLoaded.
                            interstitialAd = loadedAd;
                            if (listener != null)
                                listener.onAdLoaded();

                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Clearing the field after dismissal means each
                                            // interstitial is shown once; the next
                                            // showInterstitialThen sees none loaded and starts a
                                            // new load.
                                            interstitialAd = null;
                                            onInterstitialClosed();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // A failed show is treated like a dismissal, so a
                                            // waiting completion listener still runs.
                                            interstitialAd = null;
                                            onInterstitialClosed();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                        }
                                    });

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            System.out.println("onAdFailedToLoad");
                            // Cleared so that a later call to loadInterstitial tries again.
                            interstitialAd = null;
                            if (listener != null)
                                listener.onAdFailedToLoad();
                        }
                    });
        }
    }

    /**
     * The field is read and cleared before the call, so if the listener calls showInterstitialThen
     * again, the new listener it sets is not wiped.
     */
    private void onInterstitialClosed() {
        AdCompletionListener listener = completionListener;
        completionListener = null;
        if (listener != null)
            listener.onAdCompleted();
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd != null;
    }

    public void destroyBanner() {
        // destroy() runs whether or not the banner is attached; both references are dropped.
        if (bannerView != null && bannerView.getParent() != null)
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        if (bannerView != null)
            bannerView.destroy();
        bannerView = null;
        // Also drops any cached interstitial, so isInterstitialLoaded returns false afterwards.
        interstitialAd = null;
    }

    /**
     * Expects loadBanner to have run. It detaches the banner from its current parent so the caller
     * can add it to another layout.
     */
    public AdView takeBannerView() {
        ViewParent parentView = bannerView.getParent();
        if (parentView != null) {
            ((ViewGroup) parentView).removeView(bannerView);
        }
        return bannerView;
    }

    /**
     * Only the first call creates and loads a banner. Later calls return at once, and their
     * listener is never called.
     */
    public void loadBanner(Context ctx, final BannerListener listener) {
        if (bannerView == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);

            bannerView = new AdView(ctx);
            bannerView.setLayoutParams(params);
            bannerView.setAdSize(adaptiveBannerSize(ctx));
            // The ad unit id comes from string resources.
            bannerView.setAdUnitId(ctx.getString(R.string.admob_banner_id));
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (listener != null) {
                        listener.onAdFailedToLoad();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            });
            // The listeners set above report the result of this one load.
            bannerView.loadAd(createAdRequest());
        }
    }

    /**
     * Sets the test-device configuration and starts the SDK on every call. The interstitial is
     * loaded only when DeviceUtils.canShowAds allows it.
     */
    public void initAds(final Activity activity, final AdLoadListener listener) {
        // Devices with these ids get test ads instead of live ones.
        List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB", "4A7AB62E9780C072DE7FF166D846495E");


        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build());

        // Initialization is started before the canShowAds check, so the SDK is initialized even
        // when ads are then refused.
        MobileAds.initialize(activity, initializationStatus -> onMobileAdsInitialized(initializationStatus));

        if (!DeviceUtils.canShowAds(activity)) {
            // A refusal is reported through the same callback as a failed load.
            if (listener != null)
                listener.onAdFailedToLoad();
            return;
        }
        loadInterstitial(activity, listener);

    }

    /**
     * Reads the stored consent first, then asks the platform for an update. It reaches initAds on
     * exactly one of three paths: stored consent, no form and no stored consent, or a form result
     * that allows ads in the EEA or the UK.
     */
    public void requestConsent(final Activity activity, final AdLoadListener listener) {

        // This hashed id is treated as a test device by the consent SDK.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        // This update is asynchronous. Stored consent runs initAds() at the end, and then the
        // callbacks do not run it again.
        final boolean storedConsent = consentInfo.canRequestAds();
        consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {

                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInfo.isConsentFormAvailable()) {
                            // Shows the form only if the platform still requires it; the form
                            // callback goes to handleFormResult whether or not an error occurred.
                            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                    activity,
                                    formError -> {
                                        this.handleFormResult(activity, listener, formError);

                                    }
                            );
                        } else if (!storedConsent) {


                            // No form exists and no consent was stored before the update, so the
                            // stored-consent step at the end did not start ads.
                            initAds(activity, listener);

                        }
                    }


                    // After the consent form: logs any error, marks the form as handled in
                    // preferences and, if ads may now be requested, starts them only for EEA or UK
                    // users.
                    private void handleFormResult(Activity activity, AdLoadListener listener, final FormError formError) {

                        if (formError != null) {
                            Log.w("MainActivity1", String.format("%s: %s", formError.getErrorCode(),
                                    formError.getMessage()));
                        }

                        AppPrefs prefs = new AppPrefs(activity);
                        // Written even when the form returned an error.
                        prefs.setShowConsent(false);
                        if (consentInfo.canRequestAds()) {
                            // For example, a user outside both the EEA and the UK who can request
                            // ads has consent reset and gets onAdFailedToLoad instead of ads.
                            if (!RegionChecker.INSTANCE.isEeaRegion(activity) && !RegionChecker.INSTANCE.isUkRegion(activity)) {
                                resetConsent();
                                listener.onAdFailedToLoad();
                            } else if (!storedConsent)
                                initAds(activity, listener);
                        }

                    }

                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        System.out.println("Main1 onConsentInfoUpdateFailure " + formError.getMessage());
                        // A failed update still starts ads, and the listener is also told that
                        // loading failed.
                        initAds(activity, listener);
                        listener.onAdFailedToLoad();
                    }
                });


        // Runs while the update above is still pending, so stored consent starts ads without
        // waiting for the callbacks.
        if (storedConsent) {
            initAds(activity, listener);
            return;
        }


    }

    public void resetConsent() {
        // consentInfo is null until requestConsent has run; until then this does nothing.
        if (consentInfo != null)
            consentInfo.reset();
    }

    /**
     * Call only when isInterstitialLoaded is true; showInterstitialThen checks this.
     */
    public void showInterstitial(Activity activity) {
        interstitialAd.show(activity);
    }

    public void showInterstitialThen(Activity activity, AdCompletionListener listener) {
        // When the ad is shown, the listener is called once it is dismissed or fails to show.
        // Otherwise a load starts for next time and completion is reported at once.
        if (isInterstitialLoaded()) {
            // Set before showing, so the dismissal or show-failure callback finds it.
            completionListener = listener;
            showInterstitial(activity);
        } else {
            // The load started here has no listener; only the next call can use the result.
            loadInterstitial(activity, null);
            listener.onAdCompleted();
        }
    }
}
