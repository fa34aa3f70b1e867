/*
 * Turns a list of usage statistics into a ranked history of the apps recorded in the app_show
 * table. fillUsageStats drops home-screen apps and packages absent from app_show, merges stats per
 * package, and compares each total with the stored usage_total_time so only time beyond that
 * baseline counts. When a package's stored total is zero, the current total is written back as its
 * baseline. Apps in app_show with no stats are added with zero time, the list is sorted by time,
 * and the top five go into the history with the rest folded into one extra entry.
 */
package app.shortcut;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.concurrent.ThLogger;
import app.usage.AppInfo;
import app.usage.DigestKey;
import app.usage.UsageHistory;

import com.welvelix.common.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import singleton.ContextSingleton;

public final class SocialAppUsageController {

    public static final ThLogger logger = new ThLogger("SocialAppUsageController");
    @SuppressLint("StaticFieldLeak")
    public static SocialAppUsageController instance;
    public final Context context;

    public SocialAppUsageController(final Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Appends to history.entries and adds to history.totalTime without clearing either, so the
     * caller passes a fresh history. Stats that are filtered out are removed from the caller's
     * usageStatsList.
     */
    public static void fillUsageStats(final Context context,
                                      final UsageHistory history,
                                      final List<UsageStats> usageStatsList) {
        DigestKey usageEntry;
        int index;
        // With no stats nothing is queried and history is left untouched.
        if (usageStatsList.size() <= 0) {
            SocialAppUsageController.logger.logInfo("UsageStats is empty");
            return;
        }

        ThLogger utilsLogger = AppUtils.logger;

        // Packages that answer the HOME intent are excluded from the ranking even when app_show
        // lists them.
        HashSet<String> launcherPackages = new HashSet<>();
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            launcherPackages.add(resolveInfo.activityInfo.packageName);
        }

        SQLiteOpenHelper helper = ContextSingleton.getInstance(context);
        context.getApplicationContext();
        final Cursor appConfigCursor = helper.getReadableDatabase()
                .query("app_show", null, null, null,
                        null, null,
                        "page_timestamp DESC", null);
        // All package names in app_show, newest page_timestamp first; this list filters the stats
        // and, once matched names are removed below, names the apps that get a zero-time entry.
        final ArrayList<String> packageNames = new ArrayList<>();
        if (appConfigCursor != null && appConfigCursor.moveToFirst()) {
            do {
                String packageName = appConfigCursor.getString(appConfigCursor.getColumnIndex("package_name"));
                packageNames.add(packageName);
            } while (appConfigCursor.moveToNext());
            appConfigCursor.close();
        }

        final HashMap<String, DigestKey> usageKeys = new HashMap<>();
        Iterator<UsageStats> iterator = usageStatsList.iterator();
        while (iterator.hasNext()) {
            final UsageStats usageStats = iterator.next();
            final String packageName = usageStats.getPackageName();
            // The list may hold more than one UsageStats for a package; the map merges them, with
            // lastSeen summing foreground time and firstSeen keeping the latest last-used
            // timestamp.
            if (!packageNames.contains(packageName) || launcherPackages.contains(packageName)) {
                iterator.remove();
            } else if (usageKeys.containsKey(packageName)) {
                final DigestKey key = usageKeys.get(packageName);
                key.lastSeen += usageStats.getTotalTimeInForeground();
                key.firstSeen = Math.max(key.firstSeen, usageStats.getLastTimeStamp());
            } else {
                final DigestKey usageKey2;
                usageKey2 = new DigestKey(packageName);
                usageKey2.lastSeen = usageStats.getTotalTimeInForeground();
                usageKey2.firstSeen = usageStats.getLastTimeStamp();
                usageKeys.put(packageName, usageKey2);
            }
        }

        final ArrayList<DigestKey> usageKeyArray = new ArrayList<>(usageKeys.values());
        Iterator<DigestKey> usageKeyIterator = usageKeyArray.iterator();
        while (usageKeyIterator.hasNext()) {

            DigestKey digestKey = usageKeyIterator.next();
            // Reads the stored app_show row for this package; only the first row is used, and a
            // read error leaves appInfo null.
            Cursor query2 = helper.getReadableDatabase()
                    .query("app_show", null,
                            "package_name=?", new String[] {digestKey.key},
                            null, null,
                            null, null);
            AppInfo appInfo = null;
            if (query2 != null && query2.moveToFirst()) {
                try {
                    int pageTimestampIndex = query2.getColumnIndex("page_timestamp");
                    int packageNameIndex = query2.getColumnIndex("package_name");
                    int valueTypeIndex = query2.getColumnIndex("value_type");
                    int todayRepeatCountIndex = query2.getColumnIndex("today_repeat_count");
                    int totalRepeatCountIndex = query2.getColumnIndex("total_repeat_count");
                    int usageTotalTimeIndex = query2.getColumnIndex("usage_total_time");

                    query2.moveToPosition(0);

                    AppInfo info = new AppInfo(query2.getString(packageNameIndex));
                    info.pageTimestamp = query2.getLong(pageTimestampIndex);
                    info.todayRepeatCount = query2.getInt(todayRepeatCountIndex);
                    info.totalRepeatCount = query2.getInt(totalRepeatCountIndex);
                    info.usageTotalTime = query2.getLong(usageTotalTimeIndex);
                    info.valueType = query2.getInt(valueTypeIndex);
                    appInfo = info;
                } catch (Exception e) {
                    appInfo = null;
                } finally {
                    query2.close();
                }
            }
            long appInfoTime = appInfo.usageTotalTime;
            // A zero stored total means no baseline yet: the current foreground total is saved to
            // app_show and this run counts zero time for the package. Every column is written back
            // from the row read above, so only usage_total_time changes.
            if (appInfoTime == 0L) {
                appInfo.usageTotalTime = digestKey.lastSeen;

                ContentValues values = new ContentValues();
                long pageTimestamp = appInfo.pageTimestamp;
                values.put("page_timestamp", pageTimestamp);
                int valueType = appInfo.valueType;
                values.put("value_type", valueType);
                int todayRepeatCount = appInfo.todayRepeatCount;
                values.put("today_repeat_count", todayRepeatCount);
                int totalRepeatCount = appInfo.totalRepeatCount;
                values.put("total_repeat_count", totalRepeatCount);
                long usageTotalTime = appInfo.usageTotalTime;
                values.put("usage_total_time", usageTotalTime);

                String packageName = appInfo.packageName;
                helper.getWritableDatabase().update("app_show", values, "package_name=?", new String[] {packageName});
                digestKey.lastSeen = 0L;
            }
            else {
                // Otherwise only time beyond the baseline counts, clamped at zero: stored 60000 ms
                // and current 90000 ms gives 30000, while a current total below the stored one
                // gives 0.
                long remain = digestKey.lastSeen - appInfoTime;
                digestKey.lastSeen = remain > 0L ? remain : 0L;
            }

            // Removing matched names leaves only app_show packages that had no stats.
            packageNames.remove(digestKey.key);
        }

        for (String packageName: packageNames) {
            final DigestKey usageKey2 = new DigestKey(packageName);
            usageKey2.lastSeen = 0L;
            usageKeyArray.add(usageKey2);
        }
        // Sorts by lastSeen, largest first; entries with equal time keep their current order
        // because Collections.sort is stable.
        Collections.sort(usageKeyArray, new UsageTimeComparator());
        index = 5;

        final DigestKey usageKey3 = new DigestKey(null);
        // The top five entries are added one by one and counted into totalTime; every later entry
        // only adds its time to usageKey3, whose key is null. With seven entries, entries six and
        // seven are summed into that one.
        for (int i = 0; i < usageKeyArray.size(); i++) {
            if (i < index) {
                usageEntry = usageKeyArray.get(i);
                history.entries.add(usageEntry);
                history.totalTime += usageEntry.lastSeen;
            }
            else {
                usageEntry = usageKeyArray.get(i);
                usageKey3.lastSeen += usageEntry.lastSeen;
            }
        }
        // The combined entry is appended, and its time added to the total, only when there are
        // more than five entries; with exactly five no extra entry appears.
        if (usageKeyArray.size() > index) {
            ArrayList<DigestKey> entries = history.entries;
            entries.add(usageKey3);
            long totalTime = history.totalTime;
            long lastSeen = usageKey3.lastSeen;
            history.totalTime = totalTime + lastSeen;
        }

    }

    /**
     * Created once under the class lock; a context passed on any later call is ignored.
     */
    public static SocialAppUsageController getInstance(final Context context) {
        if (instance == null) {
            synchronized (SocialAppUsageController.class) {
                if (instance == null) {
                    instance = new SocialAppUsageController(context);
                }
            }
        }
        return instance;
    }

}
