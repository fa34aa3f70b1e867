/*
 * Holds one conversation row of the app's database with its display, notification and filing
 * settings. fillFromCursor copies a cursor row into the fields by column name. It turns 0/1
 * integer columns into booleans and keeps NULL as null for the optional ids. The companion holds
 * the table and column names and the create statement, which must agree with them. Two properties
 * expose an existing flag under another name, and isGroup is derived from the stored phone numbers
 * rather than kept in a column.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor
import xyz.fenvaria.messenger.shared.data.ColorSet

/**
 * A conversation (thread) stored in the app's own database.
 */
class Conversation() {
    var id: Long = 0
    /**
     * fillFromCursor fills this in place, and each instance gets its own ColorSet.
     */
    var colors: ColorSet = ColorSet()
    var pinned: Boolean = false
    var read: Boolean = false
    var timestamp: Long = 0
    var title: String? = null
    var phoneNumbers: String? = null
    var snippet: String? = null
    var ringtoneUri: String? = null
    var imageUri: String? = null
    var idMatcher: String? = null
    var mute: Boolean = false
    var archive: Boolean = false
    /**
     * Backs the private_notifications column; isPrivate below is another view of this same field.
     */
    var private: Boolean = false
    var ledColor: Int = 0
    /**
     * Nullable, like folderId, so a NULL column is kept as null rather than as a number.
     */
    var simSubscriptionId: Int? = null
    var folderId: Long? = null
    var blocked: Boolean = false
    var recipientId: String? = null
    var isFromContact: Boolean = false
    var backgroundInfo: String? = null
    var smsEncryptEnabled: Boolean = false
    /**
     * No column maps to this flag and fillFromCursor never sets it, so it holds in-memory state
     * only and starts false.
     */
    var isChecked: Boolean = false

    /**
     * Sets only the id, title and numbers; every other field keeps its default.
     */
    constructor(id: Long, title: String?, phoneNumbers: String?) : this() {
        this.id = id
        this.title = title
        this.phoneNumbers = phoneNumbers
    }

    /**
     * Reads and writes private. The JvmName renames are needed because this setter and the setter
     * of the private property would both be setPrivate on the JVM. Java code calls
     * isPrivateConversation and setPrivateConversation instead.
     */
    var isPrivate: Boolean
        @JvmName("isPrivateConversation") get() = private
        @JvmName("setPrivateConversation") set(value) { private = value }

    /**
     * Alias of isFromContact, renamed on the JVM because both properties' setters would otherwise
     * be setFromContact.
     */
    var fromContact: Boolean
        @JvmName("fromContactFlag") get() = isFromContact
        @JvmName("setFromContactFlag") set(value) { isFromContact = value }

    /**
     * True when the stored list contains a comma: "5551,5552" gives true, while "5551" or a null
     * list gives false.
     */
    val isGroup: Boolean
        get() = phoneNumbers?.contains(",") == true

    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_COLOR -> colors.color = cursor.getInt(i)
                COLUMN_COLOR_DARK -> colors.colorDark = cursor.getInt(i)
                COLUMN_COLOR_LIGHT -> colors.colorLight = cursor.getInt(i)
                COLUMN_COLOR_ACCENT -> colors.colorAccent = cursor.getInt(i)
                // Boolean columns hold 0 or 1; only exactly 1 reads as true, so any other value
                // counts as false.
                COLUMN_PINNED -> pinned = cursor.getInt(i) == 1
                COLUMN_READ -> read = cursor.getInt(i) == 1
                COLUMN_TIMESTAMP -> timestamp = cursor.getLong(i)
                COLUMN_TITLE -> title = cursor.getString(i)
                COLUMN_PHONE_NUMBERS -> phoneNumbers = cursor.getString(i)
                COLUMN_SNIPPET -> snippet = cursor.getString(i)
                COLUMN_RINGTONE -> ringtoneUri = cursor.getString(i)
                COLUMN_IMAGE_URI -> imageUri = cursor.getString(i)
                COLUMN_ID_MATCHER -> idMatcher = cursor.getString(i)
                COLUMN_MUTE -> mute = cursor.getInt(i) == 1
                COLUMN_ARCHIVED -> archive = cursor.getInt(i) == 1
                COLUMN_PRIVATE -> private = cursor.getInt(i) == 1
                COLUMN_LED_COLOR -> ledColor = cursor.getInt(i)
                COLUMN_SIM_SUBSCRIPTION_ID -> simSubscriptionId = if (cursor.isNull(i)) null else cursor.getInt(i)
                // Checked with isNull so that a NULL folder id stays null rather than becoming 0.
                COLUMN_FOLDER_ID -> folderId = if (cursor.isNull(i)) null else cursor.getLong(i)
                COLUMN_BLOCKED -> blocked = cursor.getInt(i) == 1
                COLUMN_RECIPIENT_ID -> recipientId = cursor.getString(i)
                COLUMN_FROM_CONTACT -> isFromContact = cursor.getInt(i) == 1
                COLUMN_BACKGROUND_INFO -> backgroundInfo = cursor.getString(i)
                COLUMN_SMS_ENCRYPT -> smsEncryptEnabled = cursor.getInt(i) == 1
            }
        }
    }

    companion object {
        const val TABLE = "conversation"
        const val COLUMN_ID = "_id"
        const val COLUMN_COLOR = "color"
        const val COLUMN_COLOR_DARK = "color_dark"
        const val COLUMN_COLOR_LIGHT = "color_light"
        const val COLUMN_COLOR_ACCENT = "color_accent"
        const val COLUMN_PINNED = "pinned"
        const val COLUMN_READ = "read"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_TITLE = "title"
        const val COLUMN_PHONE_NUMBERS = "phone_numbers"
        const val COLUMN_SNIPPET = "snippet"
        const val COLUMN_RINGTONE = "ringtone"
        const val COLUMN_IMAGE_URI = "image_uri"
        const val COLUMN_ID_MATCHER = "id_matcher"
        const val COLUMN_MUTE = "mute"
        const val COLUMN_ARCHIVED = "archived"
        /**
         * The column name differs from the field name; this column backs the private field and
         * isPrivate.
         */
        const val COLUMN_PRIVATE = "private_notifications"
        const val COLUMN_LED_COLOR = "led_color"
        const val COLUMN_SIM_SUBSCRIPTION_ID = "sim_subscription_id"
        const val COLUMN_FOLDER_ID = "folder_id"
        const val COLUMN_BLOCKED = "blocked"
        const val COLUMN_RECIPIENT_ID = "recipient_id"
        const val COLUMN_FROM_CONTACT = "from_contact"
        const val COLUMN_BACKGROUND_INFO = "background_info"
        const val COLUMN_SMS_ENCRYPT = "sms_encrypt_enabled"

        /**
         * Every flag and color column is required and defaults to 0, so a row inserted without
         * them reads back as false or 0. sim_subscription_id and folder_id may be NULL.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_COLOR integer not null default 0, $COLUMN_COLOR_DARK integer not null default 0, " +
            "$COLUMN_COLOR_LIGHT integer not null default 0, $COLUMN_COLOR_ACCENT integer not null default 0, " +
            "$COLUMN_PINNED integer not null default 0, $COLUMN_READ integer not null default 0, " +
            "$COLUMN_TIMESTAMP integer not null default 0, $COLUMN_TITLE text, $COLUMN_PHONE_NUMBERS text, " +
            "$COLUMN_SNIPPET text, $COLUMN_RINGTONE text, $COLUMN_IMAGE_URI text, $COLUMN_ID_MATCHER text, " +
            "$COLUMN_MUTE integer not null default 0, $COLUMN_ARCHIVED integer not null default 0, " +
            "$COLUMN_PRIVATE integer not null default 0, $COLUMN_LED_COLOR integer not null default 0, " +
            "$COLUMN_SIM_SUBSCRIPTION_ID integer, $COLUMN_FOLDER_ID integer, " +
            "$COLUMN_BLOCKED integer not null default 0, $COLUMN_RECIPIENT_ID text, " +
            "$COLUMN_FROM_CONTACT integer not null default 0, $COLUMN_BACKGROUND_INFO text, " +
            "$COLUMN_SMS_ENCRYPT integer not null default 0)"
    }
}
