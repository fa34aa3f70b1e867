/*
 * Holds one message row of the app's database: its conversation, type, content, flags and sender.
 * fillFromCursor copies a cursor row into the fields by column name, turning 0/1 columns into
 * booleans and keeping a NULL color or message id as null. The companion holds the column names,
 * the type codes stored in the type column and the create statement.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor

/**
 * A message of a conversation stored in the app's own database.
 */
class Message {
    var id: Long = 0
    var conversationId: Long = 0
    /**
     * Holds one of the TYPE_ codes below. It is 0 (TYPE_RECEIVED) when unset, matching the schema
     * default.
     */
    var type: Int = 0
    var data: String? = null
    var timestamp: Long = 0
    var mimeType: String? = null
    var read: Boolean = false
    var seen: Boolean = false
    var from: String? = null
    var color: Int? = null
    /**
     * Set to -1 both here and as the column default, so a row stored without a sending device
     * reads back the same as a new object.
     */
    var sentDeviceId: Long = -1
    var simPhoneNumber: String? = null
    var messageId: Long? = null
    var starred: Boolean = false
    var locked: Boolean = false

    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_CONVERSATION_ID -> conversationId = cursor.getLong(i)
                COLUMN_TYPE -> type = cursor.getInt(i)
                COLUMN_DATA -> data = cursor.getString(i)
                COLUMN_TIMESTAMP -> timestamp = cursor.getLong(i)
                COLUMN_MIME_TYPE -> mimeType = cursor.getString(i)
                // Stored as 0/1; MessageDao counts rows whose read column is 0 as unread.
                COLUMN_READ -> read = cursor.getInt(i) == 1
                COLUMN_SEEN -> seen = cursor.getInt(i) == 1
                COLUMN_FROM -> from = cursor.getString(i)
                // Checked with isNull so that a message without its own color keeps null instead
                // of a number.
                COLUMN_COLOR -> color = if (cursor.isNull(i)) null else cursor.getInt(i)
                COLUMN_SENT_DEVICE -> sentDeviceId = cursor.getLong(i)
                COLUMN_SIM_NUMBER -> simPhoneNumber = cursor.getString(i)
                COLUMN_MESSAGE_ID -> messageId = if (cursor.isNull(i)) null else cursor.getLong(i)
                COLUMN_STARRED -> starred = cursor.getInt(i) == 1
                COLUMN_LOCKED -> locked = cursor.getInt(i) == 1
            }
        }
    }

    companion object {
        const val TABLE = "message"
        const val COLUMN_ID = "_id"
        const val COLUMN_CONVERSATION_ID = "conversation_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_DATA = "data"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_MIME_TYPE = "mime_type"
        const val COLUMN_READ = "read"
        const val COLUMN_SEEN = "seen"
        /**
         * The column is named message_from, while the field keeps the name from.
         */
        const val COLUMN_FROM = "message_from"
        const val COLUMN_COLOR = "color"
        const val COLUMN_SENT_DEVICE = "sent_device"
        const val COLUMN_SIM_NUMBER = "sim_phone_number"
        const val COLUMN_MESSAGE_ID = "message_id"
        const val COLUMN_STARRED = "starred"
        const val COLUMN_LOCKED = "locked"

        /**
         * These codes are what the type column stores, so changing a value would change the
         * meaning of rows already saved.
         */
        const val TYPE_RECEIVED = 0
        const val TYPE_SENT = 1
        const val TYPE_SENDING = 2
        const val TYPE_ERROR = 3
        const val TYPE_DELIVERED = 4
        const val TYPE_INFO = 5
        const val TYPE_MEDIA = 6

        /**
         * conversation_id is required and has no default, so every insert must name a
         * conversation. color and message_id may be NULL.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_CONVERSATION_ID integer not null, $COLUMN_TYPE integer not null default 0, " +
            "$COLUMN_DATA text, $COLUMN_TIMESTAMP integer not null default 0, $COLUMN_MIME_TYPE text, " +
            "$COLUMN_READ integer not null default 0, $COLUMN_SEEN integer not null default 0, " +
            "$COLUMN_FROM text, $COLUMN_COLOR integer, $COLUMN_SENT_DEVICE integer not null default -1, " +
            "$COLUMN_SIM_NUMBER text, $COLUMN_MESSAGE_ID integer, " +
            "$COLUMN_STARRED integer not null default 0, $COLUMN_LOCKED integer not null default 0)"
    }
}
