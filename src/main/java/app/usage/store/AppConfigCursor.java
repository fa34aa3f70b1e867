/*
 * Wraps a cursor over app_config rows and caches its two column indices.
 */
package app.usage.store;

import android.database.Cursor;

import app.database.CursorHolder;
import app.usage.SortableAppKey;

public final class AppConfigCursor extends CursorHolder<SortableAppKey> {

    /**
     * Field initializers run after super(cursor) returns, so the cursor is already set; a column
     * absent from the result gives -1.
     */
    public final int packageNameIndex = this.cursor.getColumnIndex("package_name");
    public final int entranceTypeIndex = this.cursor.getColumnIndex("entrance_type");

    public AppConfigCursor(Cursor cursor) {
        super(cursor);
    }
}
