/*
 * Models a quick-response template and its table. Rows are read in through fillFromCursor, while
 * templates built in code keep id 0 and so count as quick-response entries.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor

/**
 * A quick-response template.
 */
class Template() {
    var id: Long = 0
    var text: String? = null
    var priority: Int = 0
    /**
     * Not a column: it lives only in memory and is never read from a cursor.
     */
    var isSelected: Boolean = false

    /**
     * id stays 0 here, so for example Template("On my way") gives true from
     * isQuickResponseTemplate.
     */
    constructor(text: String?) : this() {
        this.text = text
    }

    /**
     * A template not stored in the table (id of 0 or less), as NewTemplateFilter and
     * QuickResponseAdapter tell them apart: such rows form the list's fixed head.
     */
    fun isQuickResponseTemplate(): Boolean = id <= 0L

    /**
     * Fills fields by column name and skips unknown columns; isSelected is untouched.
     */
    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_TEXT -> text = cursor.getString(i)
                COLUMN_PRIORITY -> priority = cursor.getInt(i)
            }
        }
    }

    companion object {
        const val TABLE = "template"
        const val COLUMN_ID = "_id"
        const val COLUMN_TEXT = "text"
        const val COLUMN_PRIORITY = "priority"

        /**
         * text is required, and priority defaults to 0 when an insert leaves it out.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_TEXT text not null, $COLUMN_PRIORITY integer not null default 0)"
    }
}
