/*
 * Shows a countdown page with how many times a target app has been opened, then launches that app
 * by package name after 1.5 seconds. The package name and repeat count come from intent extras in
 * onCreate or onNewIntent, and both call showCountdownPage, which resets the layout and schedules
 * the launch on a shared Handler. A successful launch sets the launched flag and launch time, so
 * when the user comes back, onStart switches to a report page with the count and, past one second,
 * the time spent. A remote flag decides whether the activity finishes right after the launch
 * instead of waiting to show that report.
 */
package com.welvelix.social.main.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import analytics.Analytics;

import app.base.BaseActivity;

import ui.callback.StartCountBackListener;

import com.velvotra.core.AdsManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import config.ConfigKey;

import format.DurationFormatter;

import com.welvelix.common.util.AppUtils;

import remoteconfig.RemoteConfigManager;

import xyz.fenvaria.messenger.R;

public class StartCountActivity extends BaseActivity {
    public static final ThLogger LOG = new ThLogger("SocialStartCountActivity");

    /**
     * Created in onCreate; posts the delayed launch and is used to cancel it.
     */
    public Handler handler;
    /**
     * elapsedRealtime at the moment the target app was started; 0 before that.
     */
    public long launchTime;
    public String packageName;
    /**
     * Set only after startActivity returns; cleared by onNewIntent.
     */
    public boolean launched;
    public ViewGroup startCountLayout;
    public ViewGroup backReportLayout;
    public ViewGroup bottomButtonsLayout;
    /**
     * The scheduled launch, kept so a new countdown or a back press can cancel it.
     */
    public Runnable pendingRunnable;
    /**
     * From the repeat_count extra, 0 when missing; shown on both pages.
     */
    public int repeatCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_count);
        LOG.logDebug("onCreate");

        startCountLayout = findViewById(R.id.start_count_layout);
        backReportLayout = findViewById(R.id.back_report_layout);
        bottomButtonsLayout = findViewById(R.id.ll_bottom_buttons);
        Intent intent = getIntent();
        packageName = intent.getStringExtra("pkg_name");
        repeatCount = intent.getIntExtra("repeat_count", 0);
        handler = new Handler();
        // Must come after the layouts and the handler are assigned above, because
        // showCountdownPage uses both.
        showCountdownPage();
        FrameLayout cardViewContainer = findViewById(R.id.ads_card_container);
        RemoteConfigManager.getInstance().evaluateBoolean(
                new ConfigKey("om", AppUtils.getChannel(AppContextHolder.context), new String[]{"ShowCountPageAds"}), false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LOG.logDebug("onNewIntent");
        packageName = intent.getStringExtra("pkg_name");
        repeatCount = intent.getIntExtra("repeat_count", 0);
        // Clearing these makes the next onStart keep the countdown page instead of a report for
        // the previous app.
        launched = false;
        launchTime = 0L;
        showCountdownPage();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only after a launch; otherwise the countdown page set by showCountdownPage stays on
        // screen.
        if (launched) {
            backReportLayout.setVisibility(View.VISIBLE);
            startCountLayout.setVisibility(View.GONE);
            bottomButtonsLayout.setVisibility(View.VISIBLE);
            bottomButtonsLayout.findViewById(R.id.btn_close).setOnClickListener(new StartCountBackListener(this));
            TextView tvOpenTimesCount = findViewById(R.id.tv_open_times_count);
            tvOpenTimesCount.setText(String.valueOf(repeatCount));

            TextView tvOpenSnsAppsUsage = findViewById(R.id.tv_open_sns_apps_usage);
            // Time since launch, for example launchTime 10000 and now 75000 gives 65000 ms, which
            // is shown. A return within 1000 ms does not make the usage line visible.
            long usageTime = SystemClock.elapsedRealtime() - launchTime;
            if (usageTime > 1000L) {
                tvOpenSnsAppsUsage.setVisibility(View.VISIBLE);
                tvOpenSnsAppsUsage.setText(Html.fromHtml(getString(R.string.last_open_app_usage, DurationFormatter.formatDuration(this, usageTime))));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Cancels the pending launch, so backing out during the countdown does not start the
        // target app.
        if (!isFinishing()) {
            handler.removeCallbacks(pendingRunnable);
        }
        Analytics.getInstance().sendEvent("exit_from_sns_back", null);
        // The usage-report interstitial is shown only when this remote boolean evaluates to false.
        if (!RemoteConfigManager.getInstance().evaluateBoolean(
                new ConfigKey("om", AppUtils.getChannel(AppContextHolder.context), new String[]{"ShowSnsBackAdsOnMain"}), true)) {
            AdsManager.getInstance().showInterstitialAd(this, "I_UsageReport", new AdEventListener());
        }
        super.onBackPressed();
    }

    /**
     * Switches back to the countdown page, refreshes the repeat text, and replaces any scheduled
     * launch with a new one 1500 ms out.
     */
    public final void showCountdownPage() {
        backReportLayout.setVisibility(View.GONE);
        startCountLayout.setVisibility(View.VISIBLE);
        bottomButtonsLayout.setVisibility(View.GONE);

        TextView repetitionCountText = findViewById(R.id.tv_repeat_count);
        String launchTimesString = getString(R.string.msg_launch_times, String.valueOf(repeatCount));
        repetitionCountText.setText(Html.fromHtml(launchTimesString));

        // Captured now, so the runnable launches the package that was current when it was
        // scheduled.
        final String targetPackage = this.packageName;

        // Post delay launch
        if (pendingRunnable != null) {
            // Removing the old runnable stops two intents in quick succession from launching two
            // apps.
            handler.removeCallbacks(pendingRunnable);
        }

        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                PackageManager packageManager = getPackageManager();
                Intent launchIntent = packageManager.getLaunchIntentForPackage(targetPackage);
                // When the package has no launch intent, nothing happens and launched stays false.
                if (launchIntent != null) {
                    try {
                        AdsManager.markBackToFrontStartTime();
                        startActivity(launchIntent);

                        // Reached only if startActivity did not throw.
                        launched = true;
                        launchTime = SystemClock.elapsedRealtime();
                        if (!RemoteConfigManager.getInstance().evaluateBoolean(
                                new ConfigKey("om", AppUtils.getChannel(AppContextHolder.context), new String[]{"ShowBackFromSnsPage"}), true)) {
                            finish();
                        }
                    } catch (ActivityNotFoundException exception) {
                        // A missing activity is reported to Crashlytics, and the page stays on the
                        // countdown.
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }
            }
        };

        handler.postDelayed(pendingRunnable, 1500);
    }
}
