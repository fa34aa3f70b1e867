/*
 * Presenter of the add-apps screen. loadInstalledApps shows progress and runs PackageListLoader on
 * an IO thread, then hands the resulting SortableAppKey list to the view on the main thread.
 * saveApps starts SaveConfigTask, which writes each chosen app's entrance_type into the app_config
 * table and adds or removes its usage record. When that task finishes, it toasts and closes the
 * activity. The CompositeDisposable is created in onTakeView and disposed in onDropView, so
 * loadInstalledApps must run between the two.
 */
package com.welvelix.social.main.ui.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import analytics.Analytics;

import app.asynctask.TrackedAsyncTask;

import com.welvelix.social.main.ui.activity.AppAddActivity;

import contract.AppAddContract;
import contract.AppAddView;

import controller.PackageListLoader;
import app.shortcut.SocialLoadManager;

import singleton.ContextSingleton;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import mainthread.MainThreadScheduler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.concurrent.ThLogger;

import app.usage.AppInfo;
import app.usage.SortableAppKey;

import app.mvp.BasePresenter;

import presenter.MvpView;

import app.usage.store.AppUsageStore;

import xyz.fenvaria.messenger.R;

public class AppAddPresenter extends BasePresenter implements AppAddContract {
    public static final ThLogger log = new ThLogger("SocialAppAddPresenter");

    /**
     * Holds the pending list loads, so a load that ends after onDropView does not reach the view.
     * A new one is made on each onTakeView.
     */
    public CompositeDisposable disposables;

    @Override
    public final void onTakeView(MvpView view) {
        // The view must be an AppAddView, or this cast throws.
        super.onTakeView((AppAddView) view);
        disposables = new CompositeDisposable();
    }

    @Override
    public final void onDropView() {
        disposables.dispose();
        super.onDropView();
    }

    @Override
    public final void loadInstalledApps(final PackageManager packageManager) {
        // With no view, nothing happens and no progress is shown.
        final AppAddView appAddView = (AppAddView) getView();
        if (appAddView == null) {
            return;
        }
        appAddView.showProgress();
        log.logDebug("=> load Settings");
        final Context context = appAddView.getContext();
        SocialLoadManager.logger.logDebug("==> getPackagesList");
        PackageListLoader loader = new PackageListLoader(packageManager, context);
        // The loader runs on Schedulers.io() and its result is delivered on the main thread.
        Observable<List<SortableAppKey>> observable = new ObservableCreate<>(loader).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get());
        DisposableObserver<List<SortableAppKey>> observer = new DisposableObserver<List<SortableAppKey>>() {
            @Override
            public void onNext(List<SortableAppKey> apps) {
                // Update the UI
                AppAddView view = (AppAddView) getView();
                // The view is fetched again here because it may have been dropped while the list
                // loaded.
                if (view != null) {
                    log.logDebug("=> load Settings complete");
                    view.showAppList(apps);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only logged; the view gets no call for the failure.
                log.logError("=> load error, e: ", e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
        // Registered so that onDropView disposes it.
        disposables.add(observer);

    }

    @Override
    public final void saveApps(HashMap apps) {
        AppAddView appAddView = (AppAddView) getView();
        if (appAddView == null) {
            return;
        }

        String s = "size = " + apps.size();
        log.logDebug(s);
        // The view's context must be an AppAddActivity, or this cast throws.
        SaveConfigTask saveConfigTask = new SaveConfigTask(apps,
                (AppAddActivity) appAddView.getContext());
        saveConfigTask.execute(new Void[0]);
    }

    /**
     * Static, so it does not hold the presenter. It keeps the activity only weakly and uses the
     * application context for the database work.
     */
    public static final class SaveConfigTask extends TrackedAsyncTask {

        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final WeakReference<AppAddActivity> activityRef;
        public final Map<String, SortableAppKey> apps;

        public SaveConfigTask(HashMap apps, AppAddActivity activity) {
            this.apps = apps;
            activityRef = new WeakReference<>(activity);
            appContext = activity.getApplicationContext();
        }

        @Override
        public final Object runTask(Object[] params) {
            // For each app, the app_config row with that package_name gets entrance_type set to
            // the key's valueType. The usage store is changed afterwards whether or not that
            // update matched a row.
            Iterator<SortableAppKey> it = this.apps.values().iterator();

            while(it.hasNext()) {
                String[] whereArgs = new String[1];
                SortableAppKey appKey = it.next();
                Context context = this.appContext;
                SQLiteOpenHelper helper = ContextSingleton.getInstance(context);
                context.getApplicationContext();
                ContentValues values = new ContentValues();
                values.put("entrance_type", Integer.valueOf(appKey.valueType));
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                String packageName = appKey.packageName;
                whereArgs[0] = packageName;
                // update returns the number of rows changed, so 0 means the table has no row for
                // this package and no analytics event is sent.
                if (writableDatabase.update("app_config", values, "package_name=?", whereArgs) > 0) {
                    AppAddPresenter.log.logError("=> update Config success { " + packageName + " }", null);
                    Analytics.getInstance().sendEvent("add_app", Analytics.EventParams.of(packageName));
                } else {
                    AppAddPresenter.log.logError("=> update Config failed { " + packageName + " }", null);
                }
                AppUsageStore appKeeper = new AppUsageStore(context);
                // Example: a valueType of 0 deletes the package's usage record, and a valueType of
                // 1 inserts a fresh AppInfo for it.
                if (appKey.valueType == 0) {
                    appKeeper.deleteByPackageName(packageName);
                } else {
                    appKeeper.insert(new AppInfo(packageName));
                }
            }
            return null;
        }

        @Override
        public final void onResult(Object result) {
            Activity activity = activityRef.get();
            if (activity != null) {
                Toast.makeText(activity, R.string.toast_msg_apps_added, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
    }
}
