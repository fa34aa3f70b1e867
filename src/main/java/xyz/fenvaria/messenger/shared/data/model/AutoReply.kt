/*
 * Holds one auto-reply row: its type, the pattern it answers and the response text. It is built
 * either from an API body or from a database cursor.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor
import xyz.fenvaria.messenger.api.entity.AutoReplyBody

/**
 * An automatic reply of one mode type (driving, meeting, vacation, ...).
 */
class AutoReply() {
    var id: Long = 0
    var type: String? = null
    var pattern: String? = null
    var response: String? = null

    /**
     * The row id is taken from the body's deviceId.
     */
    constructor(body: AutoReplyBody) : this() {
        id = body.deviceId
        type = body.type
        pattern = body.pattern
        response = body.response
    }

    /**
     * Columns are matched by name, so any projection or column order works; columns the cursor
     * lacks keep their defaults.
     */
    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_TYPE -> type = cursor.getString(i)
                COLUMN_PATTERN -> pattern = cursor.getString(i)
                COLUMN_RESPONSE -> response = cursor.getString(i)
            }
        }
    }

    companion object {
        const val TABLE = "auto_reply"
        const val COLUMN_ID = "_id"
        const val COLUMN_TYPE = "reply_type"
        const val COLUMN_PATTERN = "pattern"
        const val COLUMN_RESPONSE = "response"

        /**
         * reply_type is the only required text column.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_TYPE text not null, $COLUMN_PATTERN text, $COLUMN_RESPONSE text)"
    }
}
