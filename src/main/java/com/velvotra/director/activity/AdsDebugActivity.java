/*
 * Runs an ads debug screen with on/off switches for ad settings, action rows for test ads and
 * consent, and a status line that refreshes every second. Each switch change goes to
 * mToggleListener, which writes one boolean to the "ad_config" preferences. Action row clicks go
 * to the DebugItemClickListener. buildDiagnosticList rebuilds the whole list from stored values on
 * every resume. A Timer in onCreate calls updateAdLoadStatus once a second, and onDestroy cancels
 * it. The static findBenchAd helper picks an available bench ad of a given provider class for the
 * status line.
 */
package com.velvotra.director.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.widget.TextView;


import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDirector;
import com.velvotra.director.bench.BenchAdType;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListAdapter;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.util.AppUtils;
import com.welvelix.common.util.LocaleHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import bench.BenchAdProvider;
import benchad.BenchAdManager;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import compat.ColorCompat;

import config.ConfigHolder;

import ads.debug.listeners.DebugItemClickListener;
import debug.DebugTitleBarListener;

import ads.appopen.MaxAdapter;

import app.mvp.Presenter;

import ads.pangle.AppOpenProvider;
import ads.pangle.InterstitialProvider;

import ui.base.ThinkActivity;

import app.ump.UmpManager;

import xyz.fenvaria.messenger.R;

public class AdsDebugActivity extends ThinkActivity<Presenter> {

    /**
     * Static so the listener classes in this package can write to the same log tag without holding
     * the activity.
     */
    public static final ThLogger LOG = new ThLogger("AdsDebugActivity");

    /**
     * The itemId values matched here (1, 2, 3, 4, 6, 12) must equal the ids given to the toggle
     * rows in buildDiagnosticList, or a switch will change on screen and store nothing.
     */
    public final ThinkListItemViewToggle.ToggleButtonListener mToggleListener = new ThinkListItemViewToggle.ToggleButtonListener() {

        @Override
        public void afterToggleButtonSwitched(View toggleButton, int position, int itemId, boolean isOn) {
            // Every case opens the "ad_config" store with MODE_PRIVATE, puts one boolean under its
            // own key and calls apply, which saves in the background. If the store or editor is
            // null, the write is skipped without any error.
            SharedPreferences prefs;
            SharedPreferences.Editor prefsEditor;
            switch (itemId) {
                case 1: {
                    prefs = getSharedPreferences("ad_config", MODE_PRIVATE);
                    prefsEditor = prefs == null ? null : prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean("is_ads_enabled", isOn);
                        prefsEditor.apply();
                    }

                    // Manually request ads again after enable/disable ads
                    AdsManager adsManager = AdsManager.getInstance();
                    // loadAds is called only once AdsManager reports isInitialized, so switching
                    // ads on before that point just stores the flag.
                    if (adsManager.isInitialized) {
                        adsManager.loadAds();
                    }
                    break;
                }
                case 2: {
                    prefs = getSharedPreferences("ad_config", MODE_PRIVATE);
                    prefsEditor = prefs == null ? null : prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean("is_test_ads_enabled", isOn);
                        prefsEditor.apply();
                    }

                    // Commit synchronously before the process is killed
                    prefs = getSharedPreferences("ad_config", MODE_PRIVATE);
                    prefsEditor = prefs == null ? null : prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.commit();
                    }
                    // The process ends here, so break and any later code never run, and the
                    // test-ads flag saved above is what the next start of the app reads.
                    Process.killProcess(Process.myPid());
                    break;
                }
                case 3: {
                    prefs = getSharedPreferences("ad_config", MODE_PRIVATE);
                    prefsEditor = prefs == null ? null : prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean("is_always_show_ads_enabled", isOn);
                        prefsEditor.apply();
                    }
                    break;
                }
                case 4: {
                    prefs = getSharedPreferences("ad_config", MODE_PRIVATE);
                    prefsEditor = prefs == null ? null : prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean("is_show_toast_ad_info_enabled", isOn);
                        prefsEditor.apply();
                    }
                    break;
                }
                case 6: {
                    prefs = getSharedPreferences("ad_config", MODE_PRIVATE);
                    prefsEditor = prefs == null ? null : prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean("is_ad_log_enabled", isOn);
                        prefsEditor.apply();
                    }
                    break;
                }
                // Any itemId without a case, such as an action row id, matches nothing and stores
                // no value.
                case 12: {
                    prefs = getSharedPreferences("ad_config", MODE_PRIVATE);
                    prefsEditor = prefs == null ? null : prefs.edit();
                    if (prefsEditor != null) {
                        prefsEditor.putBoolean("is_all_scene_enabled", isOn);
                        prefsEditor.apply();
                    }
                }
            }
        }

        @Override
        public boolean beforeToggleButtonSwitched(View toggleButton, int position, int itemId, boolean isOn) {
            // Returning true lets every switch change go ahead; none is vetoed.
            return true;
        }
    };

    /**
     * One listener instance is shared by every action row and receives this activity when it is
     * built.
     */
    public final DebugItemClickListener mOperationClickListener = new DebugItemClickListener(this);

    /**
     * Created in onCreate and cancelled in onDestroy; between those two calls it ticks once a
     * second.
     */
    public Timer mRefreshTimer;

    /**
     * These three fields are never assigned in this class; the lifecycle methods only pause,
     * resume or destroy them when they are non-null.
     */
    public AdsManager.NativePresenter mBannerAd;
    public NativeAd mNativeAd;
    public AdsManager.BannerPresenter mBannerAdLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configure the status bar
        Window window = getWindow();
        // The status bar and title bar both use th_card_bg so the top of the screen shows one
        // colour. Light mode is requested only when the app is not in dark mode.
        int statusBarColor = ColorCompat.getColor(this, R.color.th_card_bg);
        AppUtils.setStatusBarColor(window, statusBarColor);
        AppUtils.setStatusBarLightMode(window, !AppUtils.isDarkMode(this));

        setContentView(R.layout.activity_velvotra_director_debug);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "Ads Debug");
        int titleTextColor = ColorCompat.getColor(this, R.color.th_text_primary);
        // The colours are assigned straight to TitleBar fields before configure.update() is called
        // at the end of this setup.
        titleBar.titleTextColor = titleTextColor;
        int subtitleTextColor = ColorCompat.getColor(this, R.color.th_text_primary);
        titleBar.subtitleTextColor = subtitleTextColor;
        titleBar.backgroundColor = ColorCompat.getColor(titleBar.getContext(), R.color.th_card_bg);
        configure.setBackButton(new DebugTitleBarListener(this, 0));
        configure.update();

        // Fills the status text once now, so it does not stay empty until the first timer tick one
        // second later.
        updateAdLoadStatus();

        mRefreshTimer = new Timer();
        // Waits 1000 ms before the first run, then repeats every 1000 ms.
        mRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so it does not touch the TextView itself; it
                // hands updateAdLoadStatus to AppContextHolder.post.
                AppContextHolder.post(AdsDebugActivity.this::updateAdLoadStatus);
            }
        }, 1000, 1000);

        // The second argument is passed as null.
        AdsDirector.attach(this, null);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Lets the banner loader pause while the screen is not in the foreground, and resume again
        // in onResume.
        if (mBannerAdLoader != null) {
            mBannerAdLoader.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is rebuilt on every resume so the switches and consent comments show the
        // current stored state after returning from another screen.
        buildDiagnosticList();

        if (mBannerAdLoader != null) {
            mBannerAdLoader.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }

        // Cancelling the timer stops further ticks from posting status updates for a destroyed
        // activity; it happens before super.onDestroy.
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
        }

        if (mBannerAdLoader != null) {
            mBannerAdLoader.destroy();
        }

        if (mNativeAd != null) {
            mNativeAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * Builds a new item list on each call and installs a new ThinkListAdapter, replacing the
     * previous one. Switch rows read their state through ConfigHolder.prefStore. Action rows all
     * share mOperationClickListener and are told apart by their item id. The row order in the list
     * is the order of the add calls, not the order of the ids.
     */
    public void buildDiagnosticList() {
        List<ThinkListItemView> thinkItemList = new ArrayList<>();

        // If adSdkManager is a MaxAdapter the label is "Max"; any other manager, or null, gives
        // "Admob". The same word prefixes the debug row label, for example "Max Ad Debug".
        String mediation = AdsManager.getInstance().adSdkManager instanceof MaxAdapter ? "Max" : "Admob";
        ThinkListItemViewOperation operationTiv = new ThinkListItemViewOperation(this, 13, "Mediation");
        operationTiv.setValue(mediation);
        operationTiv.setComment("Core Version: 10600, Director Version: 2");
        thinkItemList.add(operationTiv);

        ThinkListItemViewToggle switchTiv = new ThinkListItemViewToggle(this, "Enable Ads", 1,
                ConfigHolder.prefStore.getBoolean(this, "is_ads_enabled", true));
        switchTiv.setToggleButtonClickListener(mToggleListener);
        thinkItemList.add(switchTiv);

        switchTiv = new ThinkListItemViewToggle(this, "Use Test Ads", 2,
                ConfigHolder.prefStore.getBoolean(this, "is_test_ads_enabled", false));
        switchTiv.setToggleButtonClickListener(mToggleListener);
        thinkItemList.add(switchTiv);

        switchTiv = new ThinkListItemViewToggle(this, "Enable All Scenes", 12,
                ConfigHolder.prefStore.getBoolean(this, "is_all_scene_enabled", false));
        switchTiv.setToggleButtonClickListener(mToggleListener);
        thinkItemList.add(switchTiv);

        switchTiv = new ThinkListItemViewToggle(this, "Always Show Ads", 3,
                ConfigHolder.prefStore.getBoolean(this, "is_always_show_ads_enabled", false));
        switchTiv.setToggleButtonClickListener(mToggleListener);
        thinkItemList.add(switchTiv);

        switchTiv = new ThinkListItemViewToggle(this, "Toast Info when Ad Shown", 4,
                ConfigHolder.prefStore.getBoolean(this, "is_show_toast_ad_info_enabled", false));
        switchTiv.setToggleButtonClickListener(mToggleListener);
        thinkItemList.add(switchTiv);

        switchTiv = new ThinkListItemViewToggle(this, "Ad Log", 6,
                ConfigHolder.prefStore.getBoolean(this, "is_ad_log_enabled", false));
        switchTiv.setToggleButtonClickListener(mToggleListener);
        thinkItemList.add(switchTiv);

        ThinkListItemViewOperation operationTiv1 = new ThinkListItemViewOperation(this, 5, mediation + " Ad Debug");
        operationTiv1.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv1);

        ThinkListItemViewOperation operationTiv2 = new ThinkListItemViewOperation(this, 15, "Update UMP and Show Form if Needed");
        // The comment under this row is read from the consent information when the list is built.
        // UmpUpdateListener rebuilds the list after an update so the comment stays current.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        operationTiv2.setComment(UmpManager.describeConsent(consentInformation));
        operationTiv2.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv2);

        ThinkListItemViewOperation operationTiv3 = new ThinkListItemViewOperation(this, 16, "Show UMP form again");
        operationTiv3.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv3);

        ThinkListItemViewOperation operationTiv4 = new ThinkListItemViewOperation(this, 17, "Reset UMP");
        operationTiv4.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv4);

        ThinkListItemViewOperation operationTiv5 = new ThinkListItemViewOperation(this, 18, "UMP TC String");
        // Shown as the row comment, so its value is only as fresh as the last call to
        // buildDiagnosticList.
        operationTiv5.setComment(UmpManager.getTcString2(this));
        operationTiv5.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv5);

        ThinkListItemViewOperation operationTiv6 = new ThinkListItemViewOperation(this, 7, "Show Banner Ad");
        operationTiv6.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv6);

        ThinkListItemViewOperation operationTiv7 = new ThinkListItemViewOperation(this, 8, "Show Native Ad");
        operationTiv7.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv7);

        ThinkListItemViewOperation operationTiv8 = new ThinkListItemViewOperation(this, 14, "Show Admob Native Ad");
        operationTiv8.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv8);

        ThinkListItemViewOperation operationTiv9 = new ThinkListItemViewOperation(this, 9, "Show Interstitial Ad");
        operationTiv9.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv9);

        ThinkListItemViewOperation operationTiv10 = new ThinkListItemViewOperation(this, 19, "Show Native Interstitial Ad");
        operationTiv10.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv10);

        ThinkListItemViewOperation operationTiv11 = new ThinkListItemViewOperation(this, 20, "Show Native AppOpen Ad");
        operationTiv11.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv11);

        ThinkListItemViewOperation operationTiv12 = new ThinkListItemViewOperation(this, 21, "Show Pangle Interstitial Ad");
        operationTiv12.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv12);

        ThinkListItemViewOperation operationTiv13 = new ThinkListItemViewOperation(this, 22, "Show Pangle AppOpen Ad");
        operationTiv13.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv13);

        ThinkListItemViewOperation operationTiv14 = new ThinkListItemViewOperation(this, 10, "Show Rewarded Ad");
        operationTiv14.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv14);

        ThinkListItemViewOperation operationTiv15 = new ThinkListItemViewOperation(this, 11, "Clear Ad View");
        operationTiv15.setThinkItemClickListener(mOperationClickListener);
        thinkItemList.add(operationTiv15);

        ThinkList listView = findViewById(R.id.tlv_diagnostic);
        ThinkListAdapter adapter = new ThinkListAdapter(thinkItemList);
        listView.setAdapter(adapter);
    }

    /**
     * Builds one comma-separated line of ready flags, for example "Native Ad: true, Interstitial
     * Ad: false, … Refresh Time: …". The two bench entries are true when findBenchAd returns a
     * provider. The changing timestamp shows that the timer is still running.
     */
    public void updateAdLoadStatus() {
        TextView textView = findViewById(R.id.ad_load_status_view);

        StringBuilder status = new StringBuilder();
        status.append("Native Ad: ").append(AdsManager.getInstance().isNativeReady()).append(", ");
        status.append("Interstitial Ad: ").append(AdsManager.getInstance().isInterstitialReady()).append(", ");
        status.append("Rewarded Ad: ").append(AdsManager.getInstance().isRewardedReady()).append(", ");
        status.append("Pangle Interstitial Bench Ad: ").append(findBenchAd(InterstitialProvider.class) != null).append(", ");
        status.append("Pangle AppOpen Bench Ad: ").append(findBenchAd(AppOpenProvider.class) != null).append(", ");

        // A new formatter is made on each call with the locale from LocaleHelper. The pattern
        // gives year, month and day run together, then a 24-hour time.
        status.append("Refresh Time: ").append(new SimpleDateFormat("yyyyMMdd HH:mm:ss", LocaleHelper.getLocale()).format(new Date()));

        textView.setText(status.toString());
    }

    /**
     * Works in two passes. The first keeps each bench ad whose type is BenchAdType.Interstitial
     * and which reports isAdAvailable. The second returns the first kept ad that is an instance of
     * clazz, in benchAds order. It returns null when nothing matches.
     */
    public static BenchAdProvider findBenchAd(Class clazz) {
        BenchAdManager benchAdManager = BenchAdManager.getInstance();
        BenchAdType adType = BenchAdType.Interstitial;
        ArrayList<BenchAdProvider> return_arr = new ArrayList<>();
        // When the manager is not enabled, the loop runs over a new empty list, so the method
        // returns null without reading benchAds.
        for (BenchAdProvider bad : benchAdManager.enabled ? benchAdManager.benchAds : new ArrayList<BenchAdProvider>()) {
            if (adType == bad.getAdType() && bad.isAdAvailable()) {
                return_arr.add(bad);
            }
        }
        for (final BenchAdProvider benchAd : return_arr) {
            if (clazz.isInstance(benchAd)) {
                return benchAd;
            }
        }

        return null;
    }
}
