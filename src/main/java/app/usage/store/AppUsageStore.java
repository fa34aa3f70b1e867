/*
 * Reads and writes app_show rows for AppInfo objects through the inherited first, cast to
 * CommonDatabaseHelper. Rows are keyed by package_name. Insert adds a row, update rewrites the
 * other five columns of the matching row, deleteByPackageName removes it, and getAll returns every
 * row ordered by page_timestamp descending.
 */
package app.usage.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.billing2.BillingPair;
import app.database.CommonDatabaseHelper;
import app.usage.AppInfo;
import singleton.ContextSingleton;

import java.util.ArrayList;
import java.util.List;

public final class AppUsageStore extends BillingPair {

    public AppUsageStore(Context context) {
        super(context,
                ContextSingleton.getInstance(context));
    }

    /**
     * Because package_name is UNIQUE, inserting a package that already has a row makes
     * SQLiteDatabase.insert return -1 without throwing; the result is ignored, so existing rows
     * change only through update.
     */
    public final void insert(AppInfo data) {
        ContentValues values = new ContentValues();
        values.put("page_timestamp", data.pageTimestamp);
        values.put("package_name", data.packageName);
        values.put("value_type", data.valueType);
        values.put("total_repeat_count", data.totalRepeatCount);
        values.put("today_repeat_count", data.todayRepeatCount);
        values.put("usage_total_time", data.usageTotalTime);
        SQLiteDatabase database = ((CommonDatabaseHelper) first).getWritableDatabase();
        database.insert("app_show", null, values);
    }

    /**
     * Returns true when a row was deleted; with package_name unique at most one row goes, and an
     * unknown name returns false.
     */
    public final boolean deleteByPackageName(String packageName) {
        SQLiteDatabase db = ((CommonDatabaseHelper) first).getReadableDatabase();
        int count = db.delete("app_show", "package_name=? ", new String[] { packageName });
        return count > 0;
    }

    /**
     * Returns an empty list when the query gives no cursor or no rows. Otherwise, with three rows
     * for example, positions 0, 1 and 2 are read in descending page_timestamp order into new
     * AppInfo objects.
     */
    public final List<AppInfo> getAll() {
        SQLiteDatabase db = ((CommonDatabaseHelper) first).getReadableDatabase();
        Cursor lc  = db.query("app_show", null, null, null, null, null, "page_timestamp DESC", null);
        List<AppInfo> list = new ArrayList<>();
        AppInfo info;
        if (lc != null && lc.moveToFirst()) {
            for (int i = 0; i < lc.getCount(); ++i) {
                int pageTimestampIndex = lc.getColumnIndex("page_timestamp");
                int packageNameIndex = lc.getColumnIndex("package_name");
                int valueTypeIndex = lc.getColumnIndex("value_type");
                int todayRepeatCountIndex = lc.getColumnIndex("today_repeat_count");
                int totalRepeatCountIndex = lc.getColumnIndex("total_repeat_count");
                int usageTotalTimeIndex = lc.getColumnIndex("usage_total_time");
                lc.moveToPosition(i);
                info = new AppInfo(lc.getString(packageNameIndex));
                info.pageTimestamp = lc.getLong(pageTimestampIndex);
                info.todayRepeatCount = lc.getInt(todayRepeatCountIndex);
                info.totalRepeatCount = lc.getInt(totalRepeatCountIndex);
                info.usageTotalTime = lc.getLong(usageTotalTimeIndex);
                info.valueType = lc.getInt(valueTypeIndex);
                list.add(info);
            }
            // Each non-null cursor is closed in one of the two branches before the list is
            // returned.
            lc.close();
        } else if (lc != null) {
            lc.close();
        }
        return list;
    }

    /**
     * Matches the row by data.packageName and leaves package_name unchanged; if no row matches,
     * nothing is written and the zero count is discarded.
     */
    public final void update(AppInfo data) {
        ContentValues values = new ContentValues();
        values.put("page_timestamp", data.pageTimestamp);
        values.put("value_type", data.valueType);
        values.put("today_repeat_count", data.todayRepeatCount);
        values.put("total_repeat_count", data.totalRepeatCount);
        values.put("usage_total_time", data.usageTotalTime);
        ((CommonDatabaseHelper) first).getWritableDatabase().
                update("app_show", values ,"package_name=?" , new String[]{data.packageName});
    }
}
