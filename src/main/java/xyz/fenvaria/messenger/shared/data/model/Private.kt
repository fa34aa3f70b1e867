/*
 * Maps one row of the private table, a phone number and its id, from a cursor by column name.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor

/**
 * A phone number whose conversation is kept in the private (hidden) box.
 */
class Private {
    var id: Long = 0
    var phoneNumber: String? = null

    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_PHONE_NUMBER -> phoneNumber = cursor.getString(i)
            }
        }
    }

    companion object {
        const val TABLE = "private"
        const val COLUMN_ID = "_id"
        const val COLUMN_PHONE_NUMBER = "phone_number"

        /**
         * phone_number is required, so every stored row has a number even though the field is
         * nullable.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_PHONE_NUMBER text not null)"
    }
}
