/*
 * Handles taps on the ad debug screen's list items, switching on the item id to run one ad or
 * consent action against the activity passed to the constructor. Banner and native tests keep
 * their current loader or presenter in fields of that activity and destroy the old one before
 * creating a new one, so repeated taps do not stack ads, while item 11 hides both containers.
 * Consent items call the UMP SDK directly, and item 16 refuses to open the privacy form while the
 * consent status is still UNKNOWN. Ids with no matching case do nothing.
 */
package ads.debug.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ads.AdmobProvider;

import bench.BenchAdProvider;

import benchnative.FullScreenNativeAppOpenProvider;
import benchnative.FullScreenNativeInterstitialProvider;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsProvider;
import com.velvotra.core.model.AdType;
import com.velvotra.director.activity.AdsDebugActivity;
import com.velvotra.director.activity.NativeAppOpenAdListener;
import com.velvotra.director.activity.PangleAppOpenAdListener;
import com.velvotra.director.activity.PangleAppOpenLogListener;
import com.velvotra.director.activity.RewardedAdCloseListener;
import com.velvotra.director.activity.UmpUpdateListener;
import com.velvotra.director.activity.InterstitialAdLogListener;
import com.velvotra.director.activity.NativeInterstitialAdLogListener;
import app.ads3.NativeViewIds;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import ads.pangle.AppOpenProvider;
import ads.pangle.InterstitialProvider;

import app.ump.ConsentStatusStore;
import app.ump.ShowUmpFormListener;
import app.ump.UmpManager;

import xyz.fenvaria.messenger.R;

public final class DebugItemClickListener implements ThinkListItemView.OnThinkItemClickListener {
    /**
     * All actions read and write this activity's ad fields and views.
     */
    public final AdsDebugActivity activity;

    public DebugItemClickListener(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThinkItemClick(ThinkListItemView view, int itemPosition, int itemId) {
        switch (itemId) {
            case 5:
                AdsProvider adsProvider = AdsManager.getInstance().adSdkManager;
                // With the AdMob provider, the activity is attached only when the saved test-ads
                // flag is on or this device is registered as a test device; other providers skip
                // the check.
                if (adsProvider instanceof AdmobProvider) {
                    SharedPreferences sharedPreferences
                            = activity.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
                    boolean isTestAdsEnable = false;
                    if (sharedPreferences != null) {
                        isTestAdsEnable = sharedPreferences.getBoolean("is_test_ads_enabled", false);
                    }

                    if (!isTestAdsEnable) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // Building an empty request just to ask whether this device is a test
                        // device.
                        boolean isTestDevice = adRequest.isTestDevice(activity);
                        if (!isTestDevice) {
                            Toast.makeText(activity, "Please enable Use Test Ads or add your device as Test Device", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }

                // A null provider is tolerated: the tap then does nothing.
                if (adsProvider != null) {
                    adsProvider.attachActivity(activity);
                }
                break;
            case 7:
                // The old banner loader is destroyed and cleared before a new one replaces it.
                if (activity.mBannerAdLoader != null) {
                    activity.mBannerAdLoader.destroy();
                    activity.mBannerAdLoader = null;
                }

                ViewGroup adContainer = activity.findViewById(R.id.banner_ad_container);
                adContainer.setVisibility(View.VISIBLE);
                activity.mBannerAdLoader = AdsManager.getInstance().createBannerAd(activity, adContainer,
                        "B_Test", new DebugAdFailedCallback());
                break;
            case 8:
                if (activity.mBannerAd != null) {
                    activity.mBannerAd.destroy();
                    activity.mBannerAd = null;
                }
                // Runs only when an N_test native unit is configured, and shows a placeholder
                // until the ad loads.
                if (AdsManager.getInstance().hasAdUnit(AdType.Native, "N_test")) {
                    ViewGroup nativeContainer = activity.findViewById(R.id.native_ad_container);
                    View placeHolder = View.inflate(activity, R.layout.view_ads_native_1_placeholder, null);
                    if (placeHolder != null) {
                        nativeContainer.removeAllViews();
                        nativeContainer.addView(placeHolder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    // The load callback reads mBannerAd when it fires, which is after this
                    // assignment, and then draws the ad with the native-1 layout ids.
                    activity.mBannerAd = AdsManager.getInstance().createNativeAdPresenter(
                            () -> activity.mBannerAd.showAd(nativeContainer, new NativeViewIds(R.layout.view_ads_native_1,
                                    R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title, R.id.tv_body, R.id.v_options,
                                    R.id.btn_cta), "N_test", new AdsManager.NativeAdShowCallback() {
                            }));
                }
                break;
            case 9:
                AdsManager.getInstance().showInterstitialAd(activity,
                        "I_Test", new InterstitialAdLogListener());
                break;
            case 10:
                AdsManager.getInstance().showRewardedAd(activity,
                        "R_Test", new RewardedAdCloseListener());
                break;
            case 11:
                // Empties and hides both banner and native containers; the loader and presenter
                // fields are left as they are.
                ViewGroup adContainer1 = activity.findViewById(R.id.banner_ad_container);
                adContainer1.removeAllViews();
                adContainer1.setVisibility(View.GONE);

                ViewGroup nativeContainer = activity.findViewById(R.id.native_ad_container);
                nativeContainer.removeAllViews();
                nativeContainer.setVisibility(View.GONE);
                break;
            case 14:
                //param 1: Admob拉取广告的ID.
                AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                        .forNativeAd(new DebugNativeAdLoadedListener(activity))
                        .withAdListener(new DebugNativeAdListener())
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .setVideoOptions(new VideoOptions.Builder()
                                        .setStartMuted(false)
                                        .build())
                                .build())
                        .build();
                // Loads one native ad with unmuted video; results go to the listeners set on the
                // builder.
                adLoader.loadAd(new AdRequest.Builder().build());
                break;

            case 15:
                UmpManager.handleUmp(activity, new UmpUpdateListener(activity));
                break;
            case 16:
                // Status UNKNOWN means no consent information has been fetched yet.
                boolean umpReady =
                        UserMessagingPlatform.getConsentInformation(activity).getConsentStatus()
                                != ConsentInformation.ConsentStatus.UNKNOWN;
                if (!umpReady) {
                    Toast.makeText(activity, "Please update UMP status first", Toast.LENGTH_LONG).show();
                    return;
                }

                // The privacy form is opened only when the SDK reports options as REQUIRED; any
                // other status shows a failure toast.
                boolean privacyOptionsRequired =
                        UserMessagingPlatform.getConsentInformation(activity).getPrivacyOptionsRequirementStatus()
                                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
                if (privacyOptionsRequired) {
                    UserMessagingPlatform.showPrivacyOptionsForm(activity, new ShowUmpFormListener(activity));
                } else {
                    Toast.makeText(activity, "Failed to show UMP form", Toast.LENGTH_LONG).show();
                }
                break;
            case 17:
                ConsentInformation consentInformation =
                        UserMessagingPlatform.getConsentInformation(activity);
                // Clears the SDK's consent state, then the stored last status, and rebuilds the
                // list so the screen shows the cleared values.
                consentInformation.reset();

                ConsentStatusStore.saveLastConsentStatus(activity, null);

                activity.buildDiagnosticList();
                Toast.makeText(activity, "UMP cleared", Toast.LENGTH_SHORT).show();
                break;
            case 18:
                String tcString = UmpManager.getTcString2(activity);
                // Copies the TC string only when it is non-empty; null or empty shows a not-found
                // toast.
                if (!TextUtils.isEmpty(tcString)) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, tcString));

                    Toast.makeText(activity, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(activity, "Ump TC String is not found", Toast.LENGTH_SHORT).show();
                }
                break;
            case 19:
                FullScreenNativeInterstitialProvider bench1 =
                        new FullScreenNativeInterstitialProvider("FullScreenNativeInterstitialBenchAdProvider");
                // Each bench provider shows an ad only when one is available or found; otherwise
                // the tap does nothing.
                if (bench1.isAdAvailable()) {
                    bench1.showAd(activity, "debug",
                            new NativeInterstitialAdLogListener());
                }
                break;
            case 20:
                FullScreenNativeAppOpenProvider bench2 =
                        new FullScreenNativeAppOpenProvider("FullScreenNativeAppOpenBenchAdProvider");
                if (bench2.isAdAvailable()) {
                    bench2.showAd(activity, "debug", new NativeAppOpenAdListener());
                }
                break;
            case 21:
                BenchAdProvider bench = AdsDebugActivity.findBenchAd(InterstitialProvider.class);
                if (bench != null) {
                    bench.showAd(activity, "debug",
                            new PangleAppOpenAdListener());
                }
                break;
            case 22:
                bench = AdsDebugActivity.findBenchAd(AppOpenProvider.class);
                if (bench != null) {
                    bench.showAd(activity, "debug",
                            new PangleAppOpenLogListener());
                }
                break;
        }
    }
}
