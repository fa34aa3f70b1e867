/*
 * Builds the "times" breakdown for the analysis screen when subscribed. It reads the stored usage
 * records and keeps only those whose package has a launcher activity, labelling each with its
 * launcher label. It sorts them by totalRepeatCount, highest first, and puts the first five into a
 * UsageSummary. The rest are folded into one extra entry. It emits the summary once and completes.
 * AppAnalysisPresenter.loadAppTraffic runs it on a background scheduler.
 */
package com.welvelix.social.main.ui.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import contract.AppAnalysisView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.usage.AppInfo;
import app.usage.UsageSummary;

import app.usage.store.AppUsageStore;

/**
 * Sums up the launchable apps: the five most used ones, the rest as one entry.
 */
public final class AnalysisAppsTask implements ObservableOnSubscribe<UsageSummary> {
    
    /**
     * Only used for its Context, which opens the AppUsageStore.
     */
    public final AppAnalysisView view;
    public final PackageManager manager;

    public AnalysisAppsTask(AppAnalysisView view, PackageManager manager) {
        this.view = view;
        this.manager = manager;
    }

    @Override
    public final void subscribe(ObservableEmitter<UsageSummary> emitter) {
        AppUsageStore keeper = new AppUsageStore(view.getContext());
        List<AppInfo> rawList = keeper.getAll();
        List<AppInfo> appList = new ArrayList<AppInfo>(); // all sorted apps

        UsageSummary summary = new UsageSummary();

        List<ResolveInfo> resolveInfos = null;
        Intent intentHome = new Intent();
        intentHome.addCategory(Intent.CATEGORY_LAUNCHER);
        intentHome.setAction(Intent.ACTION_MAIN);
        PackageManager pm = this.manager;
        resolveInfos = pm.queryIntentActivities(intentHome, 0);
        // Each stored record is matched against every launcher activity. The first match sets the
        // label and adds the record, and break keeps a package with several launcher activities
        // from being added twice. Records with no launcher activity are left out of the summary.
        for (AppInfo app : rawList) {
            for (ResolveInfo resInfo : resolveInfos) {
                String pkgName = resInfo.activityInfo.packageName;
                if (app.packageName.equals(pkgName)) {
                    app.appName = resInfo.loadLabel(pm).toString().trim();
                    if (!TextUtils.isEmpty(app.appName)) {
                        app.compareName = io.fotoapparat.routine.photo.b_2.f0(app.appName);
                    }
                    appList.add(app);
                    break;
                }
            }
        }

        // Example: counts 2, 9, 5 become 9, 5, 2.
        Collections.sort(appList, new TrafficComparator());
        AppAnalysisPresenter.log.logDebug(Arrays.toString(appList.toArray()));

        int remainTime = 0;
        // Example with seven apps counted 9, 8, 7, 6, 5, 3, 2: the first five go into entries with
        // totalTime 35. remainTime becomes 5, and the extra entry below raises totalTime to 40.
        for (int i = 0, size = appList.size(); i < size; ++i) {
            if (i < 5) {
                AppInfo ki = appList.get(i);
                summary.entries.add(ki);
                summary.totalTime += ki.totalRepeatCount;
            } else {
                remainTime += appList.get(i).totalRepeatCount;
            }
        }
        // This entry has a null package. It is added only when more than five apps matched. With
        // five or fewer, remainTime stays 0 and the summary holds just the real apps.
        AppInfo other = new AppInfo(null);
        other.totalRepeatCount = remainTime;
        if (appList.size() > 5) {
            summary.entries.add(other);
            summary.totalTime += other.totalRepeatCount;
        }

        // Exactly one item is emitted, even when no app matched and entries is empty.
        emitter.onNext(summary);
        emitter.onComplete();
    }
}
