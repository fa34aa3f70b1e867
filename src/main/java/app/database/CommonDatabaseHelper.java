/*
 * Opens the shared SQLite database at version 2 and hands schema work to a list of registered
 * migrations. Creation and upgrade each run three passes in a fixed order: every migration's
 * schema step, then every callback, then every migration's after-hook, so each after-hook runs
 * once all tables exist and all callbacks have run. Each writable open turns on foreign key
 * enforcement and logs what SQLite reports. The callbacks list starts empty, so entries must be
 * added before the helper first opens the database or they never run.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.concurrent.ThLogger;

import java.util.LinkedList;

public abstract class CommonDatabaseHelper extends SQLiteOpenHelper {
    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));

    public final LinkedList<Migration> migrations = new LinkedList<>();
    public final LinkedList<DatabaseCallback> callbacks = new LinkedList<>();

    public CommonDatabaseHelper(Context context) {
        // Raising the version number makes SQLiteOpenHelper call onUpgrade with the stored old
        // version on the next open.
        super(context, "common.db", null, 2);
        // 注册数据库迁移
        migrations.add(new app.usage.store.AppConfigSchema());
        // Migrations run in insertion order in every pass, so AppConfigSchema's steps always come
        // before AppShowSchema's.
        migrations.add(new app.usage.store.AppShowSchema());

    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        logger.logDebug("DataHelper.OpenHelper onCreate database");
        for (Migration migration : migrations) {
            migration.onCreate(db);
        }
        for (DatabaseCallback callback : callbacks) {
            callback.onCreate();
        }
        for (Migration migration : migrations) {
            migration.afterCreate();
        }
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
            Cursor cursor = db.rawQuery("PRAGMA foreign_keys", null);
            if (cursor.moveToFirst()) {
                logger.logDebug("SQLite foreign key support (1 is on, 0 is off): " + cursor.getInt(0));
            } else {
                logger.logDebug("SQLite foreign key support NOT AVAILABLE");
            }
            if(!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.logDebug("SQLiteOpenHelper onUpgrade, " + oldVersion + " -> " + newVersion);
        for (Migration migration : migrations) {
            // Each migration gets only the old version and must decide for itself which steps
            // apply, e.g. from 1 it runs its version-2 changes.
            migration.onUpgrade(db, oldVersion);
        }
        for (DatabaseCallback callback : callbacks) {
            callback.onUpgrade2();
        }
        for (Migration migration : migrations) {
            migration.afterMigrate();
        }
    }

    /**
     * 数据库创建和升级的回调方法
     */
    public interface DatabaseCallback {

        void onCreate();

        void onUpgrade2();
    }

    public interface Migration {
        void onCreate(SQLiteDatabase db);

        void onUpgrade(SQLiteDatabase db, int fromVer);

        void afterCreate();

        void afterMigrate();
    }

    /**
     * Both after-hooks are final no-ops here, so subclasses implement only onCreate and onUpgrade.
     */
    public static abstract class MigrationAdapter implements Migration {

        @Override
        public final void afterMigrate() {

        }

        @Override
        public final void afterCreate() {

        }
    }


}
