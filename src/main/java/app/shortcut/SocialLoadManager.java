/*
 * Builds the list of launcher apps to offer by joining the launcher activity query with the
 * app_config and app_show tables. Apps already in app_config reuse their stored entrance type;
 * apps not yet there are registered in app_config, with type 1 and an extra usage row if they are
 * in SocialAppPackages, otherwise with type 0. Apps whose package already appears in app_show are
 * left out of the result. Labels are loaded for each kept app, and the list is sorted before it is
 * returned.
 */
package app.shortcut;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.concurrent.ThLogger;
import app.database.CommonDatabaseHelper;
import app.usage.AppInfo;
import app.usage.SortableAppKey;

import io.fotoapparat.routine.photo.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import singleton.ContextSingleton;

import app.usage.store.AppConfigCursor;
import app.usage.store.AppConfigStore;
import app.usage.store.AppShowCursor;
import app.usage.store.AppUsageStore;

public final class SocialLoadManager {

    public static final ThLogger logger = new ThLogger("SocialLoadManager");

    /**
     * Runs the PackageManager query and the database reads and writes on the calling thread;
     * SocialPackageLoader calls it from an Observable subscription.
     */
    public static ArrayList loadSocialApps(final PackageManager packageManager,
                                           final Context context) {
        Intent launcherIntent = new Intent();
        launcherIntent.addCategory("android.intent.category.LAUNCHER");
        launcherIntent.setAction("android.intent.action.MAIN");
        final List<ResolveInfo> apps = packageManager.queryIntentActivities(launcherIntent, 0);

        ArrayList<SortableAppKey> configApps = new ArrayList<>();
        SQLiteOpenHelper helper = ContextSingleton.getInstance(context);
        context.getApplicationContext();
        Cursor query = helper.getReadableDatabase()
                .query("app_config", null, null, null,
                        null, null, "package_name ASC",
                        null);

        // Each app_config row becomes a SortableAppKey carrying its package name and entrance
        // type; the wrapper is closed in finally even when reading fails.
        AppConfigCursor configCursor = new AppConfigCursor(query);
        try {
            if (query != null && query.moveToFirst()) {
                Cursor cursor;
                do {
                    Cursor rowCursor = configCursor.cursor;
                    String packageName = rowCursor.getString(configCursor.packageNameIndex);
                    SortableAppKey data = new SortableAppKey(packageName);
                    // entrance_type from app_config lands in valueType, the same field that is set
                    // to 0 or 1 when a new app is registered below.
                    data.valueType = rowCursor.getInt(configCursor.entranceTypeIndex);

                    configApps.add(data);
                    cursor = configCursor.cursor;
                }
                while (cursor != null && cursor.moveToNext());
            }
        } finally {
            configCursor.close();
        }

        // Only package names from app_show are kept; they decide which apps are excluded from the
        // result.
        ArrayList<String> mAppConfigMap = new ArrayList<>();
        helper = ContextSingleton.getInstance(context);
        context.getApplicationContext();
        query = helper.getReadableDatabase()
                .query("app_show", null, null, null,
                        null, null, "page_timestamp DESC",
                        null);

        AppShowCursor showCursor = new AppShowCursor(query);
        try {
            if (query != null && query.moveToFirst()) {
                Cursor cursor;
                do {
                    Cursor rowCursor = showCursor.cursor;
                    String packageName = rowCursor.getString(showCursor.packageNameIndex);
                    // the remaining columns are read but their values are not used
                    rowCursor.getLong(showCursor.pageTimestampIndex);
                    rowCursor.getInt(showCursor.todayRepeatCountIndex);
                    rowCursor.getInt(showCursor.totalRepeatCountIndex);
                    rowCursor.getLong(showCursor.usageTotalTimeIndex);
                    rowCursor.getInt(showCursor.valueTypeIndex);

                    mAppConfigMap.add(packageName);
                    cursor = showCursor.cursor;
                }
                while (cursor != null && cursor.moveToNext());
            }
        } finally {
            showCursor.close();
        }

        ArrayList selectedApps = new ArrayList<>();
        HashSet<String> package_names = new HashSet<>();

        // An app with several launcher activities appears once per activity in the query;
        // package_names skips repeats, so only the first activity's label is used.
        for (ResolveInfo resolveInfo : apps) {
            String appPackageName = resolveInfo.activityInfo.packageName;
            String label;
            // One fixed package is always skipped, compared without regard to case.
            if (appPackageName.equalsIgnoreCase("com.welvelix.common.log")
                    || package_names.contains(appPackageName)) {
                continue;
            }

            // Linear search of configApps for the first entry with this package name, ending with
            // null when none matches.
            SortableAppKey appinfo;
            Iterator<SortableAppKey> i_iterator = configApps.iterator();
            while (true) {
                if (i_iterator.hasNext()) {
                    appinfo = i_iterator.next();
                    if (appinfo.packageName.equals(appPackageName)) {
                        break;
                    }
                    continue;
                }
                appinfo = null;
                break;
            }
            if (appinfo != null) {
                appinfo.appName = (label = resolveInfo.loadLabel(packageManager)
                        .toString()
                        .trim());
                // compareName is set only for a non-empty trimmed label; otherwise it keeps
                // whatever SortableAppKey gives it.
                if (!TextUtils.isEmpty(label)) {
                    appinfo.compareName = b_2.f0(label);
                }

                // An app listed in app_show is still marked as seen, so its later launcher
                // activities are skipped too.
                if (!mAppConfigMap.contains(appinfo.packageName)) {
                    selectedApps.add(appinfo);
                }
                package_names.add(appPackageName);
            }

            else {
                SocialAppConfigController config;
                // Both singletons are created lazily under their class locks before their first
                // use here.
                if (SocialAppConfigController.instance == null) {
                    synchronized (SocialAppConfigController.class) {
                        config = SocialAppConfigController.instance;
                        if (config == null) {
                            SocialAppConfigController.instance = new SocialAppConfigController(context);
                        }
                    }
                }

                SocialAppConfigController controller = SocialAppConfigController.instance;
                appinfo = new SortableAppKey(appPackageName);
                if (SocialAppPackages.instance == null) {
                    synchronized (SocialAppPackages.class) {
                        if (SocialAppPackages.instance == null) {
                            SocialAppPackages.instance = new SocialAppPackages();
                        }
                    }
                }

                boolean selected;
                ArrayList packageNames = SocialAppPackages.instance.packageNames;
                // Type 1 marks a package in the fixed social list; only those packages also get a
                // usage-store row with the same type.
                if (packageNames != null && packageNames.contains(appPackageName)) {
                    selected = true;
                }
                else {
                    selected = false;
                }
                if (selected) {
                    appinfo.valueType = 1;
                    AppUsageStore socialDao = controller.socialStore;
                    AppInfo social = new AppInfo(appPackageName);
                    social.valueType = 1;
                    socialDao.insert(social);
                }
                else {
                    appinfo.valueType = 0;
                }
                // The config row records the package and its chosen entrance type in app_config
                // through the store's writable database.
                AppConfigStore configStore = controller.configStore;
                ContentValues values = new ContentValues();
                values.put("package_name", appPackageName);
                values.put("entrance_type", appinfo.valueType);
                SQLiteDatabase db = ((CommonDatabaseHelper) configStore.first).getWritableDatabase();
                String table = "app_config";

                // insert returns -1 on error; the debug line is logged only for a new row, and the
                // app goes on to the result either way.
                boolean changed = db.insert(table, null, values) != -1L;
                if (changed) {
                    SocialAppConfigController.logger.logDebug("db add config for ".concat(appPackageName));
                }

                CharSequence cs = resolveInfo.loadLabel(packageManager);
                appinfo.appName = (label = cs.toString().trim());
                if (!TextUtils.isEmpty(label)) {
                    appinfo.compareName = b_2.f0(label);
                }

                if (!mAppConfigMap.contains(appPackageName)) {
                    selectedApps.add(appinfo);
                }

                package_names.add(appPackageName);
            }
        }

        // Sorted by SortableAppKey's own ordering; the raw List cast is there because selectedApps
        // is untyped.
        Collections.sort((List) selectedApps);
        return selectedApps;
    }

}
