/*
 * Maps one registered car Bluetooth device row into memory and defines the car_bluetooth table
 * that CarBluetoothDao creates and queries.
 */
package xyz.fenvaria.messenger.shared.data.model

import android.database.Cursor

/**
 * A car's Bluetooth device the user registered for driving mode.
 */
class CarBluetoothEntity {
    var id: Long = 0
    var name: String? = null
    var address: String? = null
    var createTime: Long = 0

    /**
     * Columns are matched by name; columns the cursor lacks keep their defaults.
     */
    fun fillFromCursor(cursor: Cursor) {
        for (i in 0 until cursor.columnCount) {
            when (cursor.getColumnName(i)) {
                COLUMN_ID -> id = cursor.getLong(i)
                COLUMN_NAME -> name = cursor.getString(i)
                COLUMN_ADDRESS -> address = cursor.getString(i)
                COLUMN_CREATE_TIME -> createTime = cursor.getLong(i)
            }
        }
    }

    companion object {
        const val TABLE = "car_bluetooth"
        const val COLUMN_ID = "_id"
        const val COLUMN_NAME = "name"
        const val COLUMN_ADDRESS = "address"
        const val COLUMN_CREATE_TIME = "create_time"

        /**
         * The unique address is what makes CarBluetoothDao's REPLACE insert overwrite a device
         * already stored; create_time defaults to 0.
         */
        const val CREATE = "create table if not exists $TABLE ($COLUMN_ID integer primary key, " +
            "$COLUMN_NAME text, $COLUMN_ADDRESS text not null unique, $COLUMN_CREATE_TIME integer not null default 0)"
    }
}
