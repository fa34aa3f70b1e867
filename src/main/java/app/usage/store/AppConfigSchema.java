/*
 * Defines the app_config table: one row per unique package name, with entrance_type defaulting to
 * 0. The upgrade step does nothing, and IF NOT EXISTS makes repeated creation harmless.
 */
package app.usage.store;

import android.database.sqlite.SQLiteDatabase;

import app.database.CommonDatabaseHelper;

public final class AppConfigSchema extends CommonDatabaseHelper.MigrationAdapter {

    @Override
    public final void onUpgrade(SQLiteDatabase database, int version) {}

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL UNIQUE, entrance_type INTEGER NOT NULL DEFAULT 0)");
    }
}
