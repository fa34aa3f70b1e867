/*
 * Models a message queued to go out at a set time. It also names its table's columns and gives the
 * SQL that creates the table. fillFromCursor copies a query row into a new or reused instance by
 * matching column names.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor

/**
 * A message waiting to be sent at a set time.
 */
class ScheduledMessage {
    var id: Long = 0
    var to: String? = null
    var data: String? = null
    var mimeType: String? = null
    var timestamp: Long = 0
    var title: String? = null
    var repeat: Int = 0
    /**
     * Nullable so that a stored SQL NULL stays apart from a real subscription id of 0.
     */
    var simSubscriptionId: Int? = null

    /**
     * Matches columns by name rather than by position, so a query may project any subset of
     * columns in any order. Columns it does not know are skipped, and fields with no matching
     * column keep their current values.
     */
    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_TO -> to = cursor.getString(i)
                COLUMN_DATA -> data = cursor.getString(i)
                COLUMN_MIME_TYPE -> mimeType = cursor.getString(i)
                COLUMN_TIMESTAMP -> timestamp = cursor.getLong(i)
                COLUMN_TITLE -> title = cursor.getString(i)
                COLUMN_REPEAT -> repeat = cursor.getInt(i)
                // isNull is checked before getInt, so NULL becomes null and not a number.
                COLUMN_SIM_SUBSCRIPTION_ID -> simSubscriptionId = if (cursor.isNull(i)) null else cursor.getInt(i)
            }
        }
    }

    companion object {
        const val TABLE = "scheduled_message"
        const val COLUMN_ID = "_id"
        const val COLUMN_TO = "to_address"
        const val COLUMN_DATA = "data"
        const val COLUMN_MIME_TYPE = "mime_type"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_TITLE = "title"
        const val COLUMN_REPEAT = "repeat"
        const val COLUMN_SIM_SUBSCRIPTION_ID = "sim_subscription_id"

        /**
         * Only to_address has no default; timestamp and repeat default to 0, and
         * sim_subscription_id may be NULL.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_TO text not null, $COLUMN_DATA text, $COLUMN_MIME_TYPE text, " +
            "$COLUMN_TIMESTAMP integer not null default 0, $COLUMN_TITLE text, " +
            "$COLUMN_REPEAT integer not null default 0, $COLUMN_SIM_SUBSCRIPTION_ID integer)"
    }
}
