package com.welvelix.social.main.ui.presenter;

import android.content.pm.PackageManager;

import contract.AppAnalysisContract;
import contract.AppAnalysisView;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.f_2;

import app.concurrent.ThLogger;

import app.usage.UsageHistory;
import app.usage.UsageSummary;

import app.mvp.BasePresenter;

import vm.e_2;

/**
 * Only one load runs at a time. Usage history and traffic share one disposable, so starting either
 * load cancels the other.
 */
public class AppAnalysisPresenter extends BasePresenter<AppAnalysisView> implements AppAnalysisContract {
    public static final ThLogger log = new ThLogger("SocialAppAnalysisPresenter");

    public LambdaObserver disposable;

    @Override
    public final void loadUsageStats() {
        final AppAnalysisView view = getView();
        if (view == null) {
            return;
        }
        view.selectUsageType();
        // Disposing the previous subscription keeps a stale result from overwriting a newer one.
        if (disposable != null) {
            // Interrupt last time loading
            disposable.dispose();
        }

        // The task reads usage data off the main thread and delivers the result on the thread the
        // view callbacks need.
        f_2 observable =
                new ObservableCreate<>(new UsageStatsTask(view))
                        .p0(bn.a_2.a)
                        .h0(sm.a_2.a());

        disposable = observable.n0(new e_2<UsageHistory>() {
            @Override
            public void accept(UsageHistory usageHistory) throws Exception {
                // The view is looked up again because it may have been detached while the task
                // ran.
                AppAnalysisView view = getView();
                if (view != null) {
                    view.showUsageData(usageHistory);
                }
            }
        });
    }

    @Override
    public final void loadAppTraffic(PackageManager manager) {
        final AppAnalysisView view = getView();
        if (view == null) {
            return;
        }
        view.selectTimesType();
        if (disposable != null) {
            // Interrupt last time loading
            disposable.dispose();
        }

        f_2 observable =
                new ObservableCreate<>(new AnalysisAppsTask(view, manager))
                        .p0(bn.a_2.a)
                        .h0(sm.a_2.a());

        // The new subscription replaces the old one in the shared field, so onDeInit cancels only
        // the most recent load.
        disposable = observable.n0(new e_2<UsageSummary>() {
            @Override
            public void accept(UsageSummary summary) throws Exception {
                AppAnalysisView view = getView();
                if (view != null) {
                    view.showTimesData(summary);
                }
            }
        });
    }

    @Override
    public final void onDeInit() {
        if (disposable != null) {
            // Interrupt last time loading
            disposable.dispose();
        }
        super.onDeInit();
    }
}
