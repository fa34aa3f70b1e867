/*
 * Mirrors a device contact as one row of the app's contact table. The class holds the fields,
 * fillFromCursor copies a query row into them by column name, and the companion defines the table,
 * column names and schema. Colors are kept in a ColorSet that fillFromCursor updates in place
 * rather than replacing.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor
import xyz.fenvaria.messenger.shared.data.ColorSet

/**
 * A device contact copied into the app's own database.
 */
class Contact {
    var id: Long = 0
    var phoneNumber: String? = null
    var idMatcher: String? = null
    var name: String? = null
    var imageUri: String? = null
    /**
     * Nullable, so a contact with no type stays distinct from any numeric type.
     */
    var type: Int? = null
    /**
     * Each Contact gets its own ColorSet, so filling one contact never changes another contact's
     * colors.
     */
    var colors: ColorSet = ColorSet()

    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_PHONE_NUMBER -> phoneNumber = cursor.getString(i)
                COLUMN_ID_MATCHER -> idMatcher = cursor.getString(i)
                COLUMN_NAME -> name = cursor.getString(i)
                COLUMN_IMAGE_URI -> imageUri = cursor.getString(i)
                // isNull is checked first so that a NULL column stays null rather than being read
                // as a number.
                COLUMN_TYPE -> type = if (cursor.isNull(i)) null else cursor.getInt(i)
                COLUMN_COLOR -> colors.color = cursor.getInt(i)
                COLUMN_COLOR_DARK -> colors.colorDark = cursor.getInt(i)
                COLUMN_COLOR_LIGHT -> colors.colorLight = cursor.getInt(i)
                COLUMN_COLOR_ACCENT -> colors.colorAccent = cursor.getInt(i)
            }
        }
    }

    companion object {
        const val TABLE = "contact"
        const val COLUMN_ID = "_id"
        const val COLUMN_PHONE_NUMBER = "phone_number"
        const val COLUMN_ID_MATCHER = "id_matcher"
        const val COLUMN_NAME = "name"
        const val COLUMN_IMAGE_URI = "image_uri"
        const val COLUMN_TYPE = "contact_type"
        const val COLUMN_COLOR = "color"
        const val COLUMN_COLOR_DARK = "color_dark"
        const val COLUMN_COLOR_LIGHT = "color_light"
        const val COLUMN_COLOR_ACCENT = "color_accent"

        /**
         * Only the four color columns are required, and each defaults to 0, so an insert without
         * colors still succeeds.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_PHONE_NUMBER text, $COLUMN_ID_MATCHER text, $COLUMN_NAME text, $COLUMN_IMAGE_URI text, " +
            "$COLUMN_TYPE integer, $COLUMN_COLOR integer not null default 0, " +
            "$COLUMN_COLOR_DARK integer not null default 0, $COLUMN_COLOR_LIGHT integer not null default 0, " +
            "$COLUMN_COLOR_ACCENT integer not null default 0)"
    }
}
