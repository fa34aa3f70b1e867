/*
 * Shows app activity as a list plus a pie chart in two views: counts (the times tab) and usage
 * time (the usage tab). onStart and the times tab ask the presenter for count data, which comes
 * back through showTimesData. The usage tab first checks usage access and, if it is granted, asks
 * for usage stats, which come back through showUsageData. Without access, a non-cancelable dialog
 * asks the user to grant it. resumeGrantPending makes onResume repeat the check when that request
 * came from the usage tab. selectTimesType and selectUsageType restyle the two tabs.
 */
package com.welvelix.social.main.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.launcher.TimeUsageAdapter;

import com.velvotra.core.AdsManager;

import presenter.PresenterActivity;

import ui.callback.AppAnalysisCloseListener;

import chart.PieSlice;

import com.android.billingclient.api.t0_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.util.AppUtils;
import com.welvelix.social.main.service.UsageAccessStateService;
import com.welvelix.social.main.ui.presenter.AppAnalysisPresenter;
import com.welvelix.social.main.view.piechart.PieChartView;

import compat.ColorCompat;

import contract.AppAnalysisContract;
import contract.AppAnalysisView;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import app.usage.AppInfo;
import app.usage.DigestKey;
import app.usage.UsageHistory;
import app.usage.UsageSummary;

import permissionguide.PermissionManager;

import registry.HandlesWith;

import socialutil.UsageAccessCheckState;
import social.util.SocialUtils;
import socialutil.UsageAccessTimeoutTask;

import analytics.Analytics;

import format.DurationFormatter;

import java.util.ArrayList;

import xyz.fenvaria.messenger.R;

@HandlesWith(AppAnalysisPresenter.class)
public class AppAnalysisActivity extends PresenterActivity<AppAnalysisContract> implements AppAnalysisView,
        View.OnClickListener {

    public TitleBar titleBar;
    public TextView timesButton;
    public TextView usageButton;
    public TimeUsageAdapter usageAdapter;
    public PieChartView pieChartView;
    /**
     * True when the grant dialog was confirmed after being opened from the usage tab. onResume
     * then runs checkUsageAccess again, so the usage data loads once the user returns with access.
     */
    public boolean resumeGrantPending;

    static {
        String tag = ThLogger.globalTag;
    }

    @Override
    public void showUsageData(UsageHistory usageHistory) {
        // Only the second slot of the adapter data is filled here. showTimesData fills only the
        // first.
        t0_2 usageData =
                new t0_2(null, usageHistory.entries);
        usageAdapter.usageData = usageData;
        usageAdapter.notifyDataSetChanged();
        ArrayList<PieSlice> slices = new ArrayList<>();
        // A zero total is skipped to avoid dividing by zero. The chart then gets an empty slice
        // list and only the center text.
        if (usageHistory.totalTime != 0) {
            for (DigestKey digestKey : usageHistory.entries) {
                if (digestKey.lastSeen <= 0) {
                    continue;
                }
                // For example, lastSeen 1800 with totalTime 60000 gives 3.0 and is kept, while 200
                // of 60000 gives about 0.33, which rounds to 0 and is dropped. Dropped slices mean
                // the chart need not add up to 100.
                float percentage = digestKey.lastSeen * 100.0F / usageHistory.totalTime;
                if (Math.round(percentage) < 1) {
                    continue;
                }
                String appName = AppUtils.getAppName(this, digestKey.key);
                slices.add(new PieSlice(percentage));
            }
        }
        // The center shows the total as a formatted duration. showTimesData prints the raw total
        // number instead.
        pieChartView.setCenterText1(DurationFormatter.formatDuration(this, usageHistory.totalTime));
        pieChartView.setCenterText2(getString(R.string.center_text_2_usage));
        pieChartView.setData(slices);
    }

    @Override
    public void showTimesData(UsageSummary usageSummary) {
        t0_2 usageData =
                new t0_2(usageSummary.entries, null);
        usageAdapter.usageData = usageData;
        usageAdapter.notifyDataSetChanged();
        ArrayList<PieSlice> slices = new ArrayList<>();
        // As in showUsageData, a zero total leaves the chart empty instead of dividing by zero.
        if (usageSummary.totalTime != 0) {
            for (AppInfo appInfo : usageSummary.entries) {
                if (appInfo.totalRepeatCount <= 0) {
                    continue;
                }
                // For example, totalRepeatCount 5 with a total of 40 gives 12.5 percent. An app
                // with 0.4 percent rounds to 0 and gets no slice.
                float percentage = (long) appInfo.totalRepeatCount * 100.0F / usageSummary.totalTime;
                if (Math.round(percentage) < 1) {
                    continue;
                }
                slices.add(new PieSlice(percentage));
            }
        }
        pieChartView.setCenterText1(String.valueOf(usageSummary.totalTime));
        pieChartView.setCenterText2(getString(R.string.center_text_2_times));
        pieChartView.setData(slices);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Requests an interstitial under this placement name and then closes at once. The callback
        // ignores both events, so closing never waits for the ad.
        AdsManager.getInstance().showInterstitialAd(this, "I_UsageReport", new EmptyAdListener());
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prepareWindow();
        setContentView(R.layout.activity_app_nalysis);
        titleBar = findViewById(R.id.title_bar);

        ArrayList<TitleBar.TitleButtonInfo> titleButtons = new ArrayList<>();
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, getString(R.string.app_analysis));

        configure.setBackButton(
                new AppAnalysisCloseListener(this));
        titleBar.viewButtonItems =
                titleButtons;

        titleBar.setRightButtonCount(1);

        configure.setOverflowEnabled(TitleBar.TitleMode.View, true);
        configure.update();

        usageAdapter = new TimeUsageAdapter(this);
        ThinkRecyclerView usageRecyclerView = findViewById(R.id.trv_time_and_usage_show);
        usageRecyclerView.setAdapter(usageAdapter);
        usageRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        pieChartView = (PieChartView) findViewById(R.id.pcv_time_and_usage);

        timesButton = findViewById(R.id.tv_type_times);
        usageButton = findViewById(R.id.tv_type_usage);
        timesButton.setOnClickListener(this);
        usageButton.setOnClickListener(this);
        // The times tab starts highlighted, matching the count data that onStart loads.
        timesButton.setBackgroundResource(R.drawable.shape_app_analysis_button);

        // At launch the dialog appears only if access is missing. Passing false means granting
        // from here leaves resumeGrantPending false, so onResume does not recheck.
        showUsagePermissionDialog(false);
    }

    /**
     * Each successful check sends the success event and loads the stats. Otherwise the dialog is
     * shown again, this time marked as coming from the usage tab.
     */
    public void checkUsageAccess() {
        if (SocialUtils.hasUsageAccess(this)) {
            Analytics.getInstance().sendEvent("ACT_SuccessGrantAppAnalysis", null);
            getPresenter().loadUsageStats();
        } else {
            showUsagePermissionDialog(true);
        }
    }

    /**
     * Highlights the times tab and dims the usage tab. selectUsageType does the mirror image.
     */
    @Override
    public void selectTimesType() {
        timesButton.setBackgroundResource(R.drawable.shape_app_analysis_button);
        usageButton.setBackgroundColor(ColorCompat.getColor(this,
                text.messenger.sms.messaging.mms.R.color.transparent));
        timesButton.setTextColor(ColorCompat.getColor(this,
                R.color.set_default_view_content_color));
        usageButton.setTextColor(ColorCompat.getColor(this,
                R.color.center_text_2_color));
    }

    @Override
    public void selectUsageType() {
        usageButton.setBackgroundResource(R.drawable.shape_app_analysis_button);
        timesButton.setBackgroundColor(ColorCompat.getColor(this,
                text.messenger.sms.messaging.mms.R.color.transparent));
        usageButton.setTextColor(ColorCompat.getColor(this,
                R.color.set_default_view_content_color));
        timesButton.setTextColor(ColorCompat.getColor(this,
                R.color.center_text_2_color));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (resumeGrantPending) {
            checkUsageAccess();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Count data is reloaded every time the screen starts, including after returning from the
        // permission screen.
        getPresenter().loadAppTraffic(getPackageManager());
    }

    public void showUsagePermissionDialog(boolean clickFromButton) {

        // Does nothing when access is already granted, so callers need not check first.
        if (!SocialUtils.hasUsageAccess(this)) {
            UsagePermissionGrantFragment fragment = new UsagePermissionGrantFragment();
            // Not cancelable, so Back or a tap outside won't dismiss it. The user has to pick
            // Grant or Cancel.
            fragment.setCancelable(false);
            Bundle argument = new Bundle();
            // The flag travels in the fragment arguments so it is still there when the fragment is
            // recreated.
            argument.putBoolean("click_from_button", clickFromButton);
            fragment.setArguments(argument);
            fragment.showSafely(this, "UsagePermissionGrantFragment");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_type_times) {
            getPresenter().loadAppTraffic(getPackageManager());
        } else if (id == R.id.tv_type_usage) {
            checkUsageAccess();
        }
    }

    /**
     * The grant dialog. Its host is always an AppAnalysisActivity, reached through
     * getHostActivity.
     */
    public static class UsagePermissionGrantFragment extends ThinkDialogFragment.ActivityDialogFragment<AppAnalysisActivity> {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final boolean clickFromButton = getArguments().getBoolean("click_from_button");

            ThinkDialogFragment.Builder builder =
                    new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.grant_permission);
            builder.message =
                    getString(R.string.rationale_runtime_permission, getString(R.string.app_analysis));
            builder.setPositiveButton(R.string.grant, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Analytics.getInstance().sendEvent("CLK_GrantAppAnalysis", null);
                    AppAnalysisActivity activity = getHostActivity();
                    // The host may already be closing when the button is tapped. In that case
                    // nothing is requested.
                    if (activity.isFinishing()) {
                        return;
                    }
                    activity.resumeGrantPending = clickFromButton;
                    // The permission request is built once and kept in SocialUtils, so later taps
                    // reuse the same object.
                    if (SocialUtils.usageAccessGuide == null) {
                        SocialUtils.usageAccessGuide = PermissionManager.getPermissionUtil().createPermissionRequest(8);
                    }
                    SocialUtils.usageAccessGuide.request(activity);

                    UsageAccessCheckState checkState = new UsageAccessCheckState();
                    UsageAccessTimeoutTask timeoutTask = new UsageAccessTimeoutTask(checkState);
                    // Schedules a task one minute later (60000 ms) that holds a fresh check state,
                    // and starts a service that watches the access state.
                    AppContextHolder.mainHandler.postDelayed(timeoutTask, 60000L);
                    activity.startService(new Intent(activity, UsageAccessStateService.class));
                }
            });
            // Cancel only dismisses the dialog. No flag is set, so onResume won't recheck.
            builder.setNegativeButton(xyz.fenvaria.messenger.shared.R.string.cancel, null);
            return builder.create();
        }
    }
}
