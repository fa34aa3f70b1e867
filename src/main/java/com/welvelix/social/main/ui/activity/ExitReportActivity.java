/*
 * Shows a report screen with today's app launch count. When usage access is granted, it also runs
 * ExitReportSubscriber on a background scheduler and hands the results to ExitReportConsumer on
 * the main thread. Launch data is read from the "main" preferences of the usage controller's
 * context. The Rx subscription is kept in usageSubscription so that onDestroy can dispose it.
 */
package com.welvelix.social.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import background.BackgroundScheduler;

import presenter.PresenterActivity;

import ui.callback.ExitReportCloseListener;
import ui.callback.ExitReportConsumer;
import ui.callback.ExitReportSubscriber;

import app.shortcut.SocialAppUsageController;

import app.concurrent.ThLogger;

import io.reactivex.internal.observers.LambdaObserver;

import mainthread.MainThreadScheduler;

import social.util.SocialUtils;

import xyz.fenvaria.messenger.shared.util.TimeUtils;

import xyz.fenvaria.messenger.R;

public class ExitReportActivity extends PresenterActivity {
    public static final int DEFAULT_VALUE = 0;
    public Context appContext;

    /**
     * Shown only when usage access is granted. It holds a placeholder text while the background
     * work runs.
     */
    public TextView snsUsageText;
    /**
     * The live subscription, or null. At most one is kept at a time.
     */
    public LambdaObserver usageSubscription;

    static {
        ThLogger.forClass(ExitReportActivity.class);
    }

    @Override
    public void onBackPressed() {
        isFinishing();
        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_report);
        appContext = getApplicationContext();

        View closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new ExitReportCloseListener(this));

        closeButton
                .setClickable(true);

        Context controllerContext = SocialAppUsageController.getInstance(appContext).context;
        SharedPreferences sharedPreferences = controllerContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences todayPreferences;
        int openTimes;
        // The stored count is used only if the last launch time falls within today. Otherwise, or
        // with no preferences, 0 is shown. For example, a last launch yesterday with
        // today_app_launch_times 7 shows 0.
        if (TimeUtils.INSTANCE.isToday(sharedPreferences != null ? sharedPreferences.getLong("last_app_launch_time", 0L) : 0L)
                && (todayPreferences = controllerContext.getSharedPreferences("main", Context.MODE_PRIVATE)) != null) {
            openTimes = todayPreferences.getInt("today_app_launch_times", 0);
        } else {
            openTimes = 0;
        }
        TextView openTimesCountText = findViewById(R.id.tv_open_times_count);
        openTimesCountText.setText(String.valueOf(openTimes));

        snsUsageText = findViewById(R.id.tv_open_sns_apps_usage);

        boolean usagePermissionGranted = SocialUtils
                .hasUsageAccess(SocialAppUsageController.getInstance(this).context);
        if (usagePermissionGranted) {

            snsUsageText.setText(R.string.analysing_today_sns_apps_usage);

            snsUsageText.setVisibility(View.VISIBLE);
            // Any earlier subscription is disposed before a new one starts, so they never overlap.
            if (usageSubscription != null && !usageSubscription.isDisposed()) {
                usageSubscription.dispose();
                usageSubscription = null;
            }

            ExitReportSubscriber usageSource = new ExitReportSubscriber(this);
            // The work is emitted on BackgroundScheduler and observed on the main thread, so the
            // consumer can update views directly.
            usageSubscription = (LambdaObserver) new io.reactivex.internal.operators.observable.ObservableCreate<>(usageSource)
                    .subscribeOn(BackgroundScheduler.scheduler)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new ExitReportConsumer(this));
        } else {
            snsUsageText.setVisibility(View.GONE);
        }

        Handler adShowHandler = new Handler();

    }

    @Override
    public void onDestroy() {
        // Disposing here stops results from reaching the consumer after the screen is gone.
        if (usageSubscription != null && !usageSubscription.isDisposed()) {
            usageSubscription.dispose();
            usageSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
