/*
 * Presenter of the main screen. onStart seeds the default shortcuts when none are saved, then
 * shows the saved ones in the footer. syncInstalledApps works on a background thread. It loads the
 * social apps into the store when needed, keeps the stored records whose package has a launcher
 * activity and deletes the others. It then sorts the list and shows it, with the loading indicator
 * on until the stream ends. ResetStatsTask zeroes the usage counters. RefreshCheckTask compares
 * the app_config active entries with the launcher packages. Both tasks ask the activity to reload
 * through loadInstalledApps.
 */
package com.welvelix.social.main.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.asynctask.TrackedAsyncTask;

import com.welvelix.social.main.ui.activity.SocialMainActivity;

import contract.MainContract;
import contract.MainView;

import app.shortcut.ShortcutController;
import app.shortcut.SocialLoadManager;

import singleton.ContextSingleton;

import app.bradanex.H5GameManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoFinally;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.concurrent.ThLogger;

import app.usage.AppInfo;
import app.usage.ShortcutInfo;
import app.usage.SortableAppKey;

import app.mvp.BasePresenter;

import presenter.MvpView;

import background.BackgroundScheduler;
import mainthread.MainThreadScheduler;


import app.usage.store.AppUsageStore;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter implements MainContract {
    public static final ThLogger log = new ThLogger("SocialMainPresenter");

    /**
     * The sync in progress. A new sync and onDeInit dispose it.
     */
    public Disposable disposable;
    /**
     * False until a sync in this presenter finishes. After that, every sync reloads the social
     * apps, whatever the stored flag says.
     */
    public boolean appsSynced = false;

    /*========================================= MvpPresenterLifecycle =========================================*/

    @Override
    public final void onStart() {
        super.onStart();

        final MainView sgMainView = (MainView) getView();
        if (sgMainView == null) {
            return;
        }

        Context context = sgMainView.getContext();

        // Add the default shortcuts when none are saved yet
        ShortcutController shortcutController = ShortcutController.getInstance();
        List<ShortcutInfo> shortcuts = ShortcutController.loadShortcuts(context);
        // Defaults are created only when the saved list is empty: one shortcut for each site in
        // the controller's sites list.
        if (shortcuts.size() == 0) {
            for (ShortcutInfo shortcutSite : ShortcutController.getInstance().sites) {
                ShortcutController.createShortcut(context, shortcutSite.url);
            }
        }

        shortcutController = ShortcutController.getInstance();
        // Loaded again so the footer includes any defaults just created.
        ArrayList<ShortcutInfo> bottomList = ShortcutController.loadShortcuts(context);
        sgMainView.showFooterApps(bottomList);
    }

    @Override
    public final void onTakeView(MvpView view) {
        // getInstance is called only for its effect with this context, and the message is then
        // logged.
        H5GameManager.getInstance(((MainView) view).getContext());
        H5GameManager.logger.logError("H5GameController has not be initialized!", null);
    }

    @Override
    public final void onDeInit() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDeInit();
    }

    @Override
    public final void syncInstalledApps(final PackageManager packageManager) {
        final MainView view = (MainView) getView();
        if (view == null) {
            return;
        }
        // Turned off by the doFinally action below, whether the sync emits, fails or is disposed.
        view.showLoading(true);
        if (disposable != null) {
            // Interrupt last time loading
            disposable.dispose();
        }

        ObservableOnSubscribe<List<AppInfo>> task = new ObservableOnSubscribe<List<AppInfo>>() {

            @Override
            public void subscribe(ObservableEmitter<List<AppInfo>> emitter) {
                Context context = view.getContext();
                // Load the social apps on the first run and on every later sync
                SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                // Missing preferences count as not yet inited.
                boolean isInited = (preferences == null ? false : preferences.getBoolean("is_apps_inited", false));
                // The flag is unset on the first run ever, so the apps load. If the flag is set
                // and this presenter has not synced yet, loading is skipped. Once appsSynced is
                // true, every sync loads again.
                if (!isInited || appsSynced) {
                    SocialLoadManager.loadSocialApps(packageManager, context);
                    SharedPreferences initPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor initEditor =
                            initPreferences == null ? null : initPreferences.edit();
                    if (initEditor != null) {
                        // Written only after loadSocialApps returns; apply saves asynchronously.
                        initEditor.putBoolean("is_apps_inited", true);
                        initEditor.apply();
                    }
                }

                // Sync from database
                AppUsageStore keeper = new AppUsageStore(view.getContext());
                List<AppInfo> rawList = keeper.getAll();
                List<AppInfo> appList = new ArrayList<AppInfo>();

                List<ResolveInfo> resolveInfos = null;
                Intent intentHome = new Intent();
                intentHome.addCategory(Intent.CATEGORY_LAUNCHER);
                intentHome.setAction(Intent.ACTION_MAIN);
                PackageManager pm = packageManager;
                resolveInfos = pm.queryIntentActivities(intentHome, 0);
                // The same launcher matching as in AnalysisAppsTask: records without a launcher
                // activity stay out of appList.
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

                // Delete invalid
                rawList.removeAll(appList);
                for (AppInfo app : rawList) {
                    // Delete uninstalled
                    log.logDebug("delete removed apps");
                    // Each of these is deleted from the store by package name.
                    keeper.deleteByPackageName(app.packageName);
                }

                // sort
                Collections.sort(appList);
                // Set before emitting, so the next sync in this presenter reloads the social apps.
                appsSynced = true;
                emitter.onNext(appList);
                emitter.onComplete();
            }
        };
        Observable<List<AppInfo>> observable =
                new ObservableCreate<>(task)
                        .subscribeOn(BackgroundScheduler.scheduler)
                        .observeOn(MainThreadScheduler.get());
        Action action = new Action() {

            @Override
            public void run() throws Exception {
                MainView view = (MainView) getView();
                if (view != null) {
                    view.showLoading(false);
                }
            }
        };

        // The action runs once the stream ends or is disposed, so the loading indicator is always
        // hidden.
        ObservableDoFinally<List<AppInfo>> finishObservable =
                new ObservableDoFinally<>(observable, action);
        disposable = finishObservable.subscribe(new Consumer<List<AppInfo>>() {

            @Override
            public void accept(List<AppInfo> appList) throws Exception {
                // Update the UI
                MainView view = (MainView) getView();
                if (view != null) {
                    view.showAppEntrances(appList);
                }
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only logged; doFinally still hides the loading indicator.
                log.logError("sync installed apps failed", throwable);
            }
        });
    }

    @Override
    public final void resetStats() {
        MainView view = (MainView) getView();
        if (view == null) {
            return;
        }
        // The view's context must be a SocialMainActivity, or this cast throws.
        MainPresenter.ResetStatsTask resetStatsTask = new MainPresenter.ResetStatsTask((SocialMainActivity) view.getContext());
        resetStatsTask.execute(new Void[0]);
    }

    @Override
    public final void checkForChanges() {
        MainView view = (MainView) getView();
        if (view == null) {
            return;
        }
        MainPresenter.RefreshCheckTask refreshCheckTask =
                new MainPresenter.RefreshCheckTask((SocialMainActivity) view.getContext());
        refreshCheckTask.execute(new Void[0]);
    }

    /**
     * Static; it keeps the activity weakly and uses the application context for the store.
     */
    public static final class ResetStatsTask extends TrackedAsyncTask {

        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final WeakReference<SocialMainActivity> activityRef;

        public ResetStatsTask(SocialMainActivity activity) {
            activityRef = new WeakReference<>(activity);
            appContext = activity.getApplicationContext();
        }

        @Override
        public final Object runTask(Object[] params) {
            // Records are kept; only pageTimestamp and the three counters are zeroed, and each
            // record is written back.
            AppUsageStore appKeeper = new AppUsageStore(appContext);
            List apps = appKeeper.getAll();
            Iterator iterator = apps.iterator();
            while(iterator.hasNext()) {
                AppInfo app = (AppInfo)iterator.next();
                MainPresenter.log.logDebug("runInBackground => " + app.toString());
                app.pageTimestamp = 0L;
                app.totalRepeatCount = 0;
                app.todayRepeatCount = 0;
                app.usageTotalTime = 0L;
                appKeeper.update(app);
            }
            return null;
        }

        @Override
        public final void onResult(Object result) {
            SocialMainActivity activity = activityRef.get();
            if (activity != null) {
                // Reloads the list so the zeroed counts show; skipped if the activity is gone.
                activity.loadInstalledApps();
            }
        }
    }

    /**
     * Returns TRUE when the enabled apps in app_config differ from the launcher packages, in which
     * case onResult asks the activity to reload.
     */
    public static final class RefreshCheckTask extends TrackedAsyncTask {

        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final WeakReference<SocialMainActivity> activityRef;

        public RefreshCheckTask(SocialMainActivity activity) {
            activityRef = new WeakReference<>(activity);
            appContext = activity.getApplicationContext();
        }

        @Override
        public final Object runTask(Object[] params) {
            List<String> activeApps = new ArrayList<String>();
            List<String> installApps = new ArrayList<String>();
            Context context = appContext;

            SQLiteOpenHelper helper = ContextSingleton.getInstance(context);
            context.getApplicationContext();
            Cursor cursor = helper.getReadableDatabase()
                    .query("app_config", null, "entrance_type=1", null, null, null, null, "500");
            List<SortableAppKey> appKeys = new ArrayList<SortableAppKey>();
            if (cursor != null) {
                cursor.moveToFirst();
                // moveToPosition(i) selects each row in turn; an empty cursor gives no keys.
                for (int i = 0; i < cursor.getCount(); i++) {
                    int packageNameIndex = cursor.getColumnIndex("package_name");
                    int entranceTypeIndex = cursor.getColumnIndex("entrance_type");
                    cursor.moveToPosition(i);
                    SortableAppKey appKey = new SortableAppKey(cursor.getString(packageNameIndex));
                    appKey.valueType = cursor.getInt(entranceTypeIndex);
                    appKeys.add(appKey);
                }
                cursor.close();
            }
            Iterator<SortableAppKey> keyIterator = appKeys.iterator();

            while(keyIterator.hasNext()) {
                SortableAppKey appKey = keyIterator.next();
                activeApps.add(appKey.packageName);
            }

            List<ResolveInfo> resolveInfos = null;
            Intent intentHome = new Intent();
            intentHome.addCategory(Intent.CATEGORY_LAUNCHER);
            intentHome.setAction(Intent.ACTION_MAIN);
            PackageManager pm = context.getPackageManager();
            // One entry is added per launcher activity, so a package with two launcher activities
            // is listed twice.
            resolveInfos = pm.queryIntentActivities(intentHome, 0);
            Iterator<ResolveInfo> resolveIterator = resolveInfos.iterator();

            while(resolveIterator.hasNext()) {
                ResolveInfo resolveInfo = resolveIterator.next();
                String packageName = resolveInfo.activityInfo.packageName;
                installApps.add(packageName);
            }

            int installedSize = installApps.size();
            int activitySize = activeApps.size();
            // Example: 3 active packages and 4 launcher entries give TRUE at once. With 3 and 3
            // where one name differs, the sizes match and containsAll returns false, giving TRUE.
            if (installedSize != activitySize) {
                return Boolean.TRUE;
            } else {
                // containsAll ignores order and how often a name appears.
                return !activeApps.containsAll(installApps);
            }
        }

        @Override
        public final void onResult(Object result) {
            // runTask always returns a Boolean here.
            Boolean needRefresh = (Boolean) result;
            SocialMainActivity activity = activityRef.get();
            if (activity != null) {
                log.logError("need refresh data ==> " + needRefresh, null);
                // The activity reloads only when a difference was found.
                if (needRefresh) {
                    activity.loadInstalledApps();
                }
            }
        }
    }
}
