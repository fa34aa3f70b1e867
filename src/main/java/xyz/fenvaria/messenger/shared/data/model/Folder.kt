/*
 * Holds one user folder row, with its name, priority and colors, copied from a cursor by column
 * name. The companion defines the folder table it is read from.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor
import xyz.fenvaria.messenger.shared.data.ColorSet

/**
 * A user folder that conversations can be filed into.
 */
class Folder {
    var id: Long = 0
    var name: String? = null
    /**
     * Defaults to 0 both here and in the schema, so a folder stored without an explicit priority
     * reads back as 0.
     */
    var priority: Int = 0
    var colors: ColorSet = ColorSet()

    /**
     * Columns are matched by name, so unknown columns are skipped and absent ones keep their
     * defaults. Colors are written into the existing ColorSet.
     */
    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_NAME -> name = cursor.getString(i)
                COLUMN_PRIORITY -> priority = cursor.getInt(i)
                COLUMN_COLOR -> colors.color = cursor.getInt(i)
                COLUMN_COLOR_DARK -> colors.colorDark = cursor.getInt(i)
                COLUMN_COLOR_LIGHT -> colors.colorLight = cursor.getInt(i)
                COLUMN_COLOR_ACCENT -> colors.colorAccent = cursor.getInt(i)
            }
        }
    }

    companion object {
        const val TABLE = "folder"
        const val COLUMN_ID = "_id"
        const val COLUMN_NAME = "name"
        const val COLUMN_PRIORITY = "priority"
        const val COLUMN_COLOR = "color"
        const val COLUMN_COLOR_DARK = "color_dark"
        const val COLUMN_COLOR_LIGHT = "color_light"
        const val COLUMN_COLOR_ACCENT = "color_accent"

        /**
         * name is the only required text column; priority and all colors default to 0.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_NAME text not null, $COLUMN_PRIORITY integer not null default 0, " +
            "$COLUMN_COLOR integer not null default 0, $COLUMN_COLOR_DARK integer not null default 0, " +
            "$COLUMN_COLOR_LIGHT integer not null default 0, $COLUMN_COLOR_ACCENT integer not null default 0)"
    }
}
