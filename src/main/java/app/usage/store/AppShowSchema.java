/*
 * Defines the app_show table, one row of usage counters per unique package name, and migrates
 * older tables by adding usage_total_time.
 */
package app.usage.store;

import android.database.sqlite.SQLiteDatabase;

import app.database.CommonDatabaseHelper;

public final class AppShowSchema extends CommonDatabaseHelper.MigrationAdapter {

    @Override
    public final void onUpgrade(SQLiteDatabase database, int version) {
        // Only an upgrade from version 1 adds the column, and other versions change nothing;
        // onCreate already includes it, so new tables need no step.
        if (version == 1)
            database.execSQL("ALTER TABLE app_show ADD COLUMN usage_total_time INTEGER NOT NULL DEFAULT 0");

    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `app_show` (_id INTEGER PRIMARY KEY AUTOINCREMENT, page_timestamp TEXT NOT NULL, package_name TEXT NOT NULL UNIQUE, value_type INTEGER NOT NULL DEFAULT 0, today_repeat_count INTEGER NOT NULL DEFAULT 0, total_repeat_count INTEGER NOT NULL DEFAULT 0, usage_total_time INTEGER NOT NULL DEFAULT 0)");
    }
}
