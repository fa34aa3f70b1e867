/*
 * Wraps a cursor over app_show rows and caches the indices of its six data columns when it is
 * constructed.
 */
package app.usage.store;

import android.database.Cursor;

import app.database.CursorHolder;
import app.usage.AppInfo;

public final class AppShowCursor extends CursorHolder<AppInfo> {

    /**
     * These lookups run after super(cursor) has set the cursor; any column absent from the query
     * result gives -1.
     */
    public final int pageTimestampIndex = this.cursor.getColumnIndex("page_timestamp");
    public final int packageNameIndex = this.cursor.getColumnIndex("package_name");
    public final int valueTypeIndex = this.cursor.getColumnIndex("value_type");
    public final int todayRepeatCountIndex = this.cursor.getColumnIndex("today_repeat_count");
    public final int totalRepeatCountIndex = this.cursor.getColumnIndex("total_repeat_count");
    public final int usageTotalTimeIndex = this.cursor.getColumnIndex("usage_total_time");

    public AppShowCursor(Cursor cursor) {
        super(cursor);
    }
}
