/*
 * Maps one blacklist row, a number or a phrase plus its type id, from a database cursor into
 * memory by column name.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor

/**
 * A blocked phone number or phrase, with the id of its blacklist type. A phrase's row has an empty
 * number, as the blacklist screens read it.
 */
class Blacklist {
    var id: Long = 0
    var phoneNumber: String? = null
    var phrase: String? = null
    var blacklistType: String? = null

    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                // A null number becomes an empty string, so a phrase row reads back with
                // phoneNumber set to empty text rather than null.
                COLUMN_PHONE_NUMBER -> phoneNumber = cursor.getString(i) ?: ""
                COLUMN_PHRASE -> phrase = cursor.getString(i)
                COLUMN_TYPE -> blacklistType = cursor.getString(i)
            }
        }
    }

    companion object {
        const val TABLE = "blacklist"
        const val COLUMN_ID = "_id"
        const val COLUMN_PHONE_NUMBER = "phone_number"
        const val COLUMN_PHRASE = "phrase"
        const val COLUMN_TYPE = "blacklist_type"

        /**
         * No column besides the id is required, so a row may hold only a number or only a phrase.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_PHONE_NUMBER text, $COLUMN_PHRASE text, $COLUMN_TYPE text)"
    }
}
