/*
 * Drives the analysis screen with two loads that share one disposable. loadUsageStats emits a
 * UsageHistory from UsageStatsTask, and loadAppTraffic emits a UsageSummary from AnalysisAppsTask.
 * Both run on BackgroundScheduler and deliver on the main thread. Starting either load disposes
 * the one in progress, so only the latest result reaches the view. onDeInit disposes whatever is
 * still pending.
 */
package com.welvelix.social.main.ui.presenter;

import android.content.pm.PackageManager;
import android.util.Log;

import contract.AppAnalysisContract;
import contract.AppAnalysisView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;

import app.concurrent.ThLogger;

import app.usage.UsageHistory;
import app.usage.UsageSummary;

import app.mvp.BasePresenter;

import background.BackgroundScheduler;
import mainthread.MainThreadScheduler;

import io.reactivex.functions.Consumer;

public class AppAnalysisPresenter extends BasePresenter<AppAnalysisView> implements AppAnalysisContract {
    /**
     * AnalysisAppsTask also writes its sorted app list through this logger.
     */
    public static final ThLogger log = new ThLogger("SocialAppAnalysisPresenter");

    /**
     * The one running load of either kind; replaced by each new call.
     */
    public Disposable disposable;

    @Override
    public final void loadUsageStats() {
        final AppAnalysisView view = getView();
        if (view == null) {
            return;
        }
        // The tab is selected before loading, so it changes even if no data arrives.
        view.selectUsageType();
        if (disposable != null) {
            // Interrupt last time loading
            disposable.dispose();
        }

        Observable<UsageHistory> observable =
                new ObservableCreate<>(new UsageStatsTask(view))
                        .subscribeOn(BackgroundScheduler.scheduler)
                        .observeOn(MainThreadScheduler.get());

        // When UsageStatsTask finds no UsageStatsManager, it emits nothing, and neither consumer
        // runs.
        disposable = observable.subscribe(new Consumer<UsageHistory>() {
            @Override
            public void accept(UsageHistory usageHistory) throws Exception {
                AppAnalysisView view = getView();
                if (view != null) {
                    view.showUsageData(usageHistory);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("SocialAppAnalysisPresenter", "Failed to load usage stats", throwable);
            }
        });
    }

    @Override
    public final void loadAppTraffic(PackageManager manager) {
        final AppAnalysisView view = getView();
        if (view == null) {
            return;
        }
        // As above, the tab switches before the traffic data is loaded.
        view.selectTimesType();
        if (disposable != null) {
            // Interrupt last time loading
            disposable.dispose();
        }

        Observable<UsageSummary> observable =
                new ObservableCreate<>(new AnalysisAppsTask(view, manager))
                        .subscribeOn(BackgroundScheduler.scheduler)
                        .observeOn(MainThreadScheduler.get());

        disposable = observable.subscribe(new Consumer<UsageSummary>() {
            @Override
            public void accept(UsageSummary summary) throws Exception {
                // Fetched again on delivery, because the view may have been dropped in the
                // meantime.
                AppAnalysisView view = getView();
                if (view != null) {
                    view.showTimesData(summary);
                }
            }
        });
    }

    @Override
    public final void onDeInit() {
        // Null until the first load has been started.
        if (disposable != null) {
            // Interrupt last time loading
            disposable.dispose();
        }
        super.onDeInit();
    }
}
