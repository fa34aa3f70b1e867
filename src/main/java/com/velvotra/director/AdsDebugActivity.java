/*
 * Debug screen for ad settings. buildDiagnosticList turns the "ad_config" shared preferences and
 * AdCore state into a list of toggle rows and action rows. toggleListener writes toggle changes
 * back to those preferences, and action rows go to DebugItemClickListener. onCreate sets up the
 * window and title bar, starts a one-second timer that refreshes a status line, and calls
 * AdsDirector.init. onResume rebuilds the list so it matches the current preferences. onDestroy
 * cancels the timer and destroys any ads held in the public fields.
 */
package com.velvotra.director;

import adapter.DiagnosticAdapter;
import adconfig.AdPrefs;
import adsdebug.DebugItemClickListener;
import adsdebug.TitleBarBackListener;
import ui.base.ThinkActivity;
import common.Logger;
import common.Threads;
import max.MaxAdapter;
import presenter.DebugPresenter;
import ump.UmpHelper;
import utils.LocaleUtils;
import utils.WindowUtils;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.velvotra.core.AdCore;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import xyz.fenvaria.messenger.R;

public class AdsDebugActivity extends ThinkActivity<DebugPresenter> {
    /**
     * Shared logger, also used by InterstitialAdCallback, RewardedAdCallback and
     * UmpUpdateCallback, so those classes log under this activity's tag.
     */
    public static final Logger log = new Logger("AdsDebugActivity");

    /**
     * Ads held by the screen; onDestroy destroys each one that is non-null, and the banner also
     * follows onPause and onResume.
     */
    public AdCore.InterstitialAd interstitialAd;
    public AdCore.BannerAd bannerAd;
    public NativeAd nativeAd;
    /**
     * Drives the once-a-second status refresh; onDestroy must cancel it, or it keeps posting
     * refreshAdLoadStatus after the activity is gone.
     */
    public Timer refreshTimer;

    /**
     * Dispatches on the item ids given to the toggles in buildDiagnosticList (1, 2, 3, 4, 6, 12);
     * any other id falls through the switch and does nothing.
     */
    public final ThinkListItemViewToggle.OnToggleButtonClickListener toggleListener = new ThinkListItemViewToggle.OnToggleButtonClickListener() {
        @Override
        public void afterToggleButtonSwitched(View itemView, int pos, int itemId, boolean isOn) {
            switch (itemId) {
                case 1:
                    SharedPreferences sp = AdsDebugActivity.this.getSharedPreferences("ad_config", MODE_PRIVATE);
                    // A null preferences object gives a null editor, and the write is skipped
                    // instead of throwing.
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor != null) {
                        editor.putBoolean("is_ads_enabled", isOn);
                        editor.apply();
                    }

                    // The new enable flag is pushed into AdCore with refresh only when AdCore is
                    // already initialized; otherwise only the stored preference changes.
                    AdCore adCore = AdCore.getInstance();
                    if (adCore.initialized) {
                        adCore.refresh();
                    }
                    break;

                case 2:
                    SharedPreferences sp4 = AdsDebugActivity.this.getSharedPreferences("ad_config", MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = sp4 == null ? null : sp4.edit();
                    if (editor4 != null) {
                        editor4.putBoolean("is_test_ads_enabled", isOn);
                        editor4.apply();
                    }

                    // Commit synchronously before the process is killed
                    SharedPreferences sp42 = AdsDebugActivity.this.getSharedPreferences("ad_config", MODE_PRIVATE);
                    SharedPreferences.Editor editor42 = sp42 == null ? null : sp42.edit();
                    if (editor42 != null) {
                        editor42.commit();
                    }

                    // Kill the app process
                    Process.killProcess(Process.myPid());
                    break;

                case 3:
                    SharedPreferences sp2 = AdsDebugActivity.this.getSharedPreferences("ad_config", MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sp2 == null ? null : sp2.edit();
                    if (editor2 != null) {
                        editor2.putBoolean("is_always_show_ads_enabled", isOn);
                        editor2.apply();
                    }

                    break;

                case 4:
                    SharedPreferences sp3 = AdsDebugActivity.this.getSharedPreferences("ad_config", MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = sp3 == null ? null : sp3.edit();
                    if (editor3 != null) {
                        editor3.putBoolean("is_show_toast_ad_info_enabled", isOn);
                        editor3.apply();
                    }
                    break;

                case 6:
                    SharedPreferences sp62 = AdsDebugActivity.this.getSharedPreferences("ad_config", MODE_PRIVATE);
                    SharedPreferences.Editor editor62 = sp62 == null ? null : sp62.edit();
                    if (editor62 != null) {
                        editor62.putBoolean("is_ad_log_enabled", isOn);
                        editor62.apply();
                    }
                    break;

                case 12:
                    SharedPreferences sp12 = AdsDebugActivity.this.getSharedPreferences("ad_config", MODE_PRIVATE);
                    SharedPreferences.Editor editor12 = sp12 == null ? null : sp12.edit();
                    if (editor12 != null) {
                        editor12.putBoolean("is_all_scene_enabled", isOn);
                        editor12.apply();
                    }
                    break;
            }
        }

        // Returning true lets every toggle switch happen, so afterToggleButtonSwitched always
        // runs.
        @Override
        public boolean beforeToggleButtonSwitched(View itemView, int pos, int itemId, boolean isOn) {
            return true;
        }
    };

    /**
     * Handles taps on the action rows; it receives this activity so that it can act on it.
     */
    public final ThinkListItemView.OnThinkItemClickListener itemClickListener = new DebugItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.th_card_bg));
        Window window = getWindow();
        // Trace of the expression below: MODE_NIGHT_NO gives a light status bar, and
        // MODE_NIGHT_YES gives a dark one. Any other mode follows the night bit of the current
        // configuration's uiMode.
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        // Light status bar unless the dark theme is in effect
        WindowUtils.setLightStatusBar(window, !(nightMode != AppCompatDelegate.MODE_NIGHT_NO
                && (nightMode == AppCompatDelegate.MODE_NIGHT_YES
                || (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)));

        // The layout must be set before any findViewById call below, which would otherwise return
        // null.
        setContentView(R.layout.activity_velvotra_director_debug);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "Ads Debug");
        // Colors are assigned straight to the title bar fields, and configure.apply() below
        // renders them together with the title and back listener.
        titleBar.titleTextColor = ContextCompat.getColor(this, R.color.th_text_primary);
        titleBar.iconColor = ContextCompat.getColor(this, R.color.th_text_primary);

        int titleBarBgColor = ContextCompat.getColor(titleBar.getContext(), R.color.th_card_bg);
        titleBar.backgroundColor = titleBarBgColor;
        configure.setBackButtonListener(new TitleBarBackListener(this, 0));
        configure.apply();

        // Fills in the status line at once, because the timer's first run comes only after one
        // second.
        refreshAdLoadStatus();

        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the TextView update is handed
                // to Threads.handler rather than done here.
                Threads.handler.post(AdsDebugActivity.this::refreshAdLoadStatus);
            }
        }, 1000, 1000);

        AdsDirector.init(this, null);
    }

    @Override
    public void onDestroy() {
        // Releases each held ad and stops the timer before the superclass teardown; fields that
        // were never set are skipped by the null checks.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding on each resume makes the toggles, the UMP consent comment and the TC string
        // reflect changes made while the screen was away.
        buildDiagnosticList();

        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    /**
     * Builds a fresh item list and adapter on each call and replaces the list's adapter. The
     * numeric id of each row is what toggleListener and itemClickListener switch on, so ids must
     * stay in step with those listeners. It is called from onResume and from UmpUpdateCallback.
     */
    public final void buildDiagnosticList() {
        List<ThinkListItemView> thinkItemViewList = new ArrayList<>();

        String mediation = "Max";
        // instanceof is false for a null adapter as well, so any adapter that is not a MaxAdapter,
        // including none at all, is labelled "Admob".
        if (!(AdCore.getInstance().mediationAdapter instanceof MaxAdapter)) {
            mediation = "Admob";
        }

        ThinkListItemViewOperation devEnvItem = new ThinkListItemViewOperation(this, 13, "Mediation");
        devEnvItem.setValue(mediation);
        devEnvItem.setComment("Core Version: 10600, Director Version: 2");
        thinkItemViewList.add(devEnvItem);

        // Some toggles read their state through AdPrefs, and others read "ad_config" directly with
        // a default of false. A null preferences object also shows false.
        ThinkListItemViewToggle enableAdsItem = new ThinkListItemViewToggle(this, 1, "Enable Ads", AdPrefs.isAdsEnabled(this));
        enableAdsItem.setToggleButtonClickListener(toggleListener);
        thinkItemViewList.add(enableAdsItem);

        ThinkListItemViewToggle testItem = new ThinkListItemViewToggle(this, 2, "Use Test Ads", AdPrefs.isTestAdsEnabled(this));
        testItem.setToggleButtonClickListener(toggleListener);
        thinkItemViewList.add(testItem);

        SharedPreferences sp = getSharedPreferences("ad_config", MODE_PRIVATE);
        ThinkListItemViewToggle isAllSceneEnabledItem = new ThinkListItemViewToggle(this, 12, "Enable All Scenes", sp == null ? false : sp.getBoolean("is_all_scene_enabled", false));
        isAllSceneEnabledItem.setToggleButtonClickListener(toggleListener);
        thinkItemViewList.add(isAllSceneEnabledItem);

        SharedPreferences sp1 = getSharedPreferences("ad_config", MODE_PRIVATE);
        ThinkListItemViewToggle alwaysShowAdsItem = new ThinkListItemViewToggle(this, 3, "Always Show Ads", sp1 == null ? false : sp1.getBoolean("is_always_show_ads_enabled", false));
        alwaysShowAdsItem.setToggleButtonClickListener(toggleListener);
        thinkItemViewList.add(alwaysShowAdsItem);

        ThinkListItemViewToggle showToastAdInfoItem = new ThinkListItemViewToggle(this, 4, "Toast Info when Ad Shown", AdPrefs.isShowToastAdInfoEnabled(this));
        showToastAdInfoItem.setToggleButtonClickListener(toggleListener);
        thinkItemViewList.add(showToastAdInfoItem);

        SharedPreferences sp6 = getSharedPreferences("ad_config", MODE_PRIVATE);
        ThinkListItemViewToggle loggerItem = new ThinkListItemViewToggle(this, 6, "Ad Log", sp6 == null ? false : sp6.getBoolean("is_ad_log_enabled", false));
        loggerItem.setToggleButtonClickListener(toggleListener);
        thinkItemViewList.add(loggerItem);

        // The label follows the mediation chosen above, for example "Max Ad Debug" or "Admob Ad
        // Debug".
        ThinkListItemView showMediationDebugItem = new ThinkListItemViewOperation(this, 5, mediation + " Ad Debug");
        showMediationDebugItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(showMediationDebugItem);

        ThinkListItemViewOperation umpItem = new ThinkListItemViewOperation(this, 15, "Update UMP and Show Form if Needed");
        boolean umpEnabled = UmpHelper.enabled;
        // The row's comment shows UmpHelper's text for the current UMP consent information, so it
        // is only as fresh as the last rebuild.
        umpItem.setComment(UmpHelper.getConsentStatusDescription(UserMessagingPlatform.getConsentInformation(this)));
        umpItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(umpItem);

        ThinkListItemViewOperation umpFormItem = new ThinkListItemViewOperation(this, 16, "Show UMP form again");
        umpFormItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(umpFormItem);

        ThinkListItemViewOperation resetUmpItem = new ThinkListItemViewOperation(this, 17, "Reset UMP");
        resetUmpItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(resetUmpItem);

        ThinkListItemViewOperation umpTcStringItem = new ThinkListItemViewOperation(this, 18, "UMP TC String");
        // Shows the current TC string from UmpHelper as the row comment.
        umpTcStringItem.setComment(UmpHelper.getTcString(this));
        umpTcStringItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(umpTcStringItem);

        ThinkListItemViewOperation showAdBannerItem = new ThinkListItemViewOperation(this, 7, "Show Banner Ad");
        showAdBannerItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(showAdBannerItem);

        ThinkListItemViewOperation showAdNativeItem = new ThinkListItemViewOperation(this, 8, "Show Native Ad");
        showAdNativeItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(showAdNativeItem);

        ThinkListItemViewOperation showAdmobNativeItem = new ThinkListItemViewOperation(this, 14, "Show Admob Native Ad");
        showAdmobNativeItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(showAdmobNativeItem);

        ThinkListItemViewOperation showAdInterstitialItem = new ThinkListItemViewOperation(this, 9, "Show Interstitial Ad");
        showAdInterstitialItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(showAdInterstitialItem);

        ThinkListItemViewOperation showAdRewardedItem = new ThinkListItemViewOperation(this, 10, "Show Rewarded Ad");
        showAdRewardedItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(showAdRewardedItem);

        ThinkListItemViewOperation clearAdviewItem = new ThinkListItemViewOperation(this, 11, "Clear Ad View");
        clearAdviewItem.setThinkItemClickListener(itemClickListener);
        thinkItemViewList.add(clearAdviewItem);

        // Assigning a new adapter discards the previous rows, so repeated rebuilds do not stack
        // items.
        ThinkList thinkList = findViewById(R.id.tlv_diagnostic);
        DiagnosticAdapter adapter = new DiagnosticAdapter(thinkItemViewList);
        thinkList.setAdapter(adapter);
    }

    /**
     * Rewrites the whole status line on each call: native, interstitial and rewarded readiness as
     * true/false values, then the refresh time.
     */
    public final void refreshAdLoadStatus() {
        TextView adLoadStatusTextView = findViewById(R.id.ad_load_status_view);
        AdCore.NativeAdState nativeAdState = AdCore.getInstance().nativeAdState;
        // Native counts as loaded only when a native ad state exists and reports isLoaded; a null
        // state shows false.
        String text = "Native Ad: " + (nativeAdState != null && nativeAdState.isLoaded()) + ", ";
        text += "Interstitial Ad: " + (AdCore.getInstance().isInterstitialReady()) + ", ";
        text += "Rewarded Ad: " + (AdCore.getInstance().isRewardedReady()) + ", ";
        // The time uses the pattern "yyyyMMdd HH:mm:ss" with the locale from LocaleUtils; a new
        // formatter is created on each refresh.
        text += "Refresh Time: " + new SimpleDateFormat("yyyyMMdd HH:mm:ss", LocaleUtils.getLocale()).format(new Date());
        adLoadStatusTextView.setText(text);
    }
}
