/*
 * Runnable that performs one of 29 actions chosen by type: cases 0 to 27 plus a default, each
 * casting target to the class that action needs. The branches are unrelated, covering AdMob
 * initialization, resuming ad loads, analytics consent, billing results, reading the advertising
 * id and calls into other libraries and screens. Nothing is kept between runs beyond the two final
 * fields. The type and target given at construction must therefore match, or run throws a
 * ClassCastException.
 */
package app.ads;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsManager;
import com.applovin.impl.s1_2;
import com.applovin.impl.v1_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.inmobi.media.K1;
import com.inmobi.media.L8;
import com.inmobi.media.cb_2;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.welvelix.license.business.model.BillingError;
import com.welvelix.ui.activity.developer.MiscInfoDebugActivity;
import com.welvelix.common.track.handler.FirebaseTrackHandler;
import com.welvelix.common.ui.dialog.ThDialogFragment;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;

import app.billing.BillingManager;
import app.billing.PriceQueryCallback;
import debug.DebugInfoRunnable;
import xyz.fenvaria.messenger.activity.MessageForwardActivity;
import xyz.fenvaria.messenger.activity.main.MainResultHandler;
import xyz.fenvaria.messenger.databinding.ActivityContactBinding;
import xyz.fenvaria.messenger.feature.contact.ContactActivity;
import xyz.fenvaria.messenger.feature.digitalmedia.gif.main.GifPanelViewModel$requestGifTags$1;
import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.presenter.SetSecurityPresenter;

public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 27 runs the SetSecurityPresenter branch.
     */
    public final int type;
    public final Object target;

    public SwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AdmobProvider admobProvider = (AdmobProvider) target;
                // The trace starts before MobileAds.initialize, so its duration covers the whole
                // initialization; AdmobInitListener stops it and then marks the provider
                // initialized.
                Trace trace = FirebasePerformance.getInstance().newTrace("AdmobMediationInit");
                trace.start();

                OnInitializationCompleteListener listener = new AdmobInitListener(admobProvider, trace);
                MobileAds.initialize(admobProvider.appContext, listener);
                break;
            case 1:
                AdsManager.NetworkListener networkListener = (AdsManager.NetworkListener) target;
                // With background loading off and the app in the background, nothing resumes, not
                // even the rewarded interstitial.
                if (!networkListener.outer.adsConfig.loadInBackground && !AdsAppStateController.isForeground()) {
                    break;
                }

                // Main ad loads resume only after initialization, whereas the rewarded
                // interstitial resume below runs regardless.
                if (networkListener.outer.isInitialized) {
                    AdsManager.LOG.logDebug("Resume ads loading");
                    AdsManager.resumeLoadAds(networkListener.outer);
                }
                networkListener.outer.rewardedInterstitialAd.resumeLoadAd();
                break;
            case 2:
                // Cases 2 to 4, 7 to 10, 13 and 22 pass the cast target to a static method of that
                // same class; case 20 passes its target to a different class.
                s1_2.E((s1_2) target);
                break;
            case 3:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) target);
                break;
            case 4:
                v1_2.F((v1_2) target);
                break;
            case 5:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) target;
                layoutManager.D();
                break;
            case 6:
                com.google.android.material.timepicker.c timePicker = (com.google.android.material.timepicker.c) target;
                timePicker.l();
                break;
            case 7:
                FirebaseInstallations.b((FirebaseInstallations) target);
                break;
            case 8:
                K1.e((K1) target);
                break;
            case 9:
                L8.b((L8) target);
                break;
            case 10:
                cb_2.a((cb_2) target);
                break;
            case 11:
                // Here target is a plain Runnable handed to LinkHandler.a.
                LinkHandler.a((Runnable) target);
                break;
            case 12:
                LocationAwareGdprImpl gdpr = (LocationAwareGdprImpl) target;
                gdpr.checkConsentCountry();
                break;
            case 13:
                AppBackgroundAwareScheduler.a((AppBackgroundAwareScheduler) target);
                break;
            case 14:
                InterstitialCsmAdLoader csmAdLoader = (InterstitialCsmAdLoader) target;
                csmAdLoader.loadAd();
                break;
            case 15:
                FirebaseTrackHandler trackHandler = (FirebaseTrackHandler) target;
                // An EnumMap keyed by consent type sets analytics storage, ad storage, ad user
                // data and ad personalization all to GRANTED in one setConsent call.
                EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> enumMap = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
                FirebaseAnalytics.ConsentStatus status = FirebaseAnalytics.ConsentStatus.GRANTED;
                enumMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, status);
                enumMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE, status);
                enumMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, status);
                enumMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, status);
                trackHandler.analytics.setConsent(enumMap);
                break;
            case 16:
                ThDialogFragment.dismissDialog((ThDialogFragment) target);
                break;
            case 17:
                BillingManager.QueryCallback queryCallback = (BillingManager.QueryCallback) target;
                ((PriceQueryCallback) queryCallback).handlePrices(new HashMap<>());
                break;
            case 18:
                BillingManager.SetupCallback setupCallback = (BillingManager.SetupCallback) target;
                // Ends setup with a connect-timeout error through the setup callback's failure
                // path.
                setupCallback.onFailure(BillingError.BILLING_CONNECT_TIMEOUT);
                break;
            case 19:
                MiscInfoDebugActivity debugActivity = (MiscInfoDebugActivity) target;
                try {
                    // getAdvertisingIdInfo blocks on Google Play services and cannot be called on
                    // the main thread, so this branch must run on a worker thread.
                    debugActivity.debugInfo = AdvertisingIdClient.getAdvertisingIdInfo(debugActivity).getId();
                    // The UI update is posted only after the id is stored. If one of the three
                    // caught exceptions occurs, debugInfo keeps its previous value and nothing is
                    // posted; any other exception propagates.
                    debugActivity.runOnUiThread(new DebugInfoRunnable(debugActivity, 0));
                } catch (IOException | GooglePlayServicesRepairableException |
                         GooglePlayServicesNotAvailableException ignored) {
                }
                break;
            case 20:
                LoadModuleDecoratorTimeout.a((LoadOperationState) target);
                break;
            case 21:
                IUnityAdsInitializationListener initializationListener = (IUnityAdsInitializationListener) target;
                // Reports initialization complete directly to the listener, which receives no
                // arguments.
                initializationListener.onInitializationComplete();
                break;
            case 22:
                VungleThreadPoolExecutor.a((VungleThreadPoolExecutor) target);
                break;
            case 23:
                MessageForwardActivity.showRiskDialog((MessageForwardActivity) target);
                break;
            case 24:
                MainResultHandler.handleDelayedResult((MainResultHandler) target);
                break;
            case 25:
                // The target here is the view binding, not the activity, and it is what the static
                // helper receives.
                ContactActivity.showSearchInputFocus((ActivityContactBinding) target);
                break;
            case 26:
                GifPanelViewModel$requestGifTags$1.invokeFailureFromOnFailure((on.a_2) target);
                break;
            case 27:
                NewContactListFragment.showAlreadyBlacklistedToast(
                        (NewContactListFragment) target);
                break;
            default:
                SetSecurityPresenter.forwardDoneSaveEmail((SetSecurityPresenter) target);
                break;
        }
    }
}
