/*
 * Holds one reminder row plus further options. Only the first group of fields is stored.
 * fillFromCursor copies those fields from a cursor by column name, turning 0/1 columns into
 * booleans and a NULL message id into null. The create statement lists only those columns, and the
 * second group of fields lives in memory only.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor

/**
 * A reminder set on a message or a phone number, stored in the "reminder" table (see ReminderDao).
 */
class Reminder() {
    var id: Long = 0
    /**
     * Nullable, so a reminder tied to a phone number rather than to a message stores NULL here.
     */
    var messageId: Long? = null
    var reminderData: String? = null
    var reminderDesc: String? = null
    /**
     * Read from reminder_time; it is 0 when unset, matching the column default.
     */
    var reminderTime: Long = 0
    var createTime: Long = 0
    var isComplete: Boolean = false
    /**
     * Stored in has_show as 0/1; only 1 reads as true.
     */
    var hasShow: Boolean = false
    var reminderReceiptNumber: String? = null

    /**
     * None of the fields from here down has a column, so fillFromCursor never sets them and they
     * are not kept when a row is read back.
     */
    var isUseGalleryImage: Boolean = false
    var galleryImageUrl: String? = null
    var isFirstSetClock: Boolean = false
    var shouldRepeat: Boolean = false
    var repeatMode: Int? = null
    var repeat: String? = null
    var isVibrate: Boolean = false
    var isUseWifi: Boolean = false
    var isUseMobileData: Boolean = false
    var isOnlyForMessageApp: Boolean = false
    var reminderGoal: String? = null
    var uri: String? = null
    var color: Int? = null

    /**
     * Sets every stored field except hasShow, which stays false.
     */
    constructor(
        id: Long, messageId: Long?, reminderData: String?, reminderDesc: String?, reminderTime: Long,
        createTime: Long, isComplete: Boolean, reminderReceiptNumber: String?
    ) : this() {
        this.id = id
        this.messageId = messageId
        this.reminderData = reminderData
        this.reminderDesc = reminderDesc
        this.reminderTime = reminderTime
        this.createTime = createTime
        this.isComplete = isComplete
        this.reminderReceiptNumber = reminderReceiptNumber
    }

    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_MESSAGE_ID -> messageId = if (cursor.isNull(i)) null else cursor.getLong(i)
                COLUMN_DATA -> reminderData = cursor.getString(i)
                COLUMN_DESCRIBE -> reminderDesc = cursor.getString(i)
                COLUMN_TIME -> reminderTime = cursor.getLong(i)
                COLUMN_CREATE_TIME -> createTime = cursor.getLong(i)
                // Only exactly 1 counts as complete.
                COLUMN_IS_COMPLETE -> isComplete = cursor.getInt(i) == 1
                COLUMN_HAS_SHOW -> hasShow = cursor.getInt(i) == 1
                COLUMN_RECEIPT_NUMBER -> reminderReceiptNumber = cursor.getString(i)
            }
        }
    }

    companion object {
        const val TABLE = "reminder"
        const val COLUMN_ID = "_id"
        const val COLUMN_MESSAGE_ID = "message_id"
        const val COLUMN_DATA = "reminder_data"
        const val COLUMN_DESCRIBE = "reminder_describe"
        const val COLUMN_TIME = "reminder_time"
        const val COLUMN_CREATE_TIME = "create_time"
        const val COLUMN_IS_COMPLETE = "is_complete"
        const val COLUMN_HAS_SHOW = "has_show"
        const val COLUMN_RECEIPT_NUMBER = "reminder_receipt_number"

        /**
         * message_id and the text columns may be NULL; the time, create time and both flags
         * default to 0.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_MESSAGE_ID integer, $COLUMN_DATA text, $COLUMN_DESCRIBE text, " +
            "$COLUMN_TIME integer not null default 0, $COLUMN_CREATE_TIME integer not null default 0, " +
            "$COLUMN_IS_COMPLETE integer not null default 0, $COLUMN_HAS_SHOW integer not null default 0, " +
            "$COLUMN_RECEIPT_NUMBER text)"
    }
}
