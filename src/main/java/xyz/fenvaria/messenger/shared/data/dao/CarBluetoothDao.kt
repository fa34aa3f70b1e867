/*
 * Stores the car Bluetooth devices the user registered and reads them back as CarBluetoothEntity
 * objects. Every public call first goes through database(), which runs the table's
 * create-if-not-exists statement, so no call needs a separate setup step. Rows become entities
 * through fillFromCursor, which matches columns by name. Because the address column is unique,
 * inserting an address that is already stored replaces the old row instead of adding a second one.
 */
package xyz.fenvaria.messenger.shared.data.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.CarBluetoothEntity

/**
 * The registered car Bluetooth devices, in the app's database.
 */
object CarBluetoothDao {

    /**
     * Running CREATE on every call does no harm because it uses if not exists, and it guarantees
     * the table exists before any query.
     */
    private fun database(context: Context): SQLiteDatabase =
        DataSource.database(context).also { it.execSQL(CarBluetoothEntity.CREATE) }

    /** Registers the device; returns the new row id, or -1 when it could not be written. */
    fun insertCarBluetooth(context: Context, name: String, address: String): Long {
        val values = ContentValues().apply {
            put(CarBluetoothEntity.COLUMN_ID, DataSource.generateId())
            put(CarBluetoothEntity.COLUMN_NAME, name)
            put(CarBluetoothEntity.COLUMN_ADDRESS, address)
            put(CarBluetoothEntity.COLUMN_CREATE_TIME, System.currentTimeMillis())
        }
        // With CONFLICT_REPLACE, a second insert of the same address deletes the old row, so
        // registering a device again gives it a new id and create time.
        return database(context).insertWithOnConflict(CarBluetoothEntity.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getCarBluetoothList(context: Context): List<CarBluetoothEntity> {
        val list = ArrayList<CarBluetoothEntity>()
        // A null projection selects all columns, and the newest registration comes first; an empty
        // table gives an empty list.
        database(context).query(CarBluetoothEntity.TABLE, null, null, null, null, null,
            CarBluetoothEntity.COLUMN_CREATE_TIME + " desc").use { c ->
            while (c.moveToNext()) list += CarBluetoothEntity().apply { fillFromCursor(c) }
        }
        return list
    }

    fun getCarBluetoothByAddress(context: Context, address: String?): CarBluetoothEntity? {
        // A null address returns early without opening the database.
        if (address == null) return null
        database(context).query(CarBluetoothEntity.TABLE, null, CarBluetoothEntity.COLUMN_ADDRESS + "=?",
            arrayOf(address), null, null, null).use { c ->
            return if (c.moveToFirst()) CarBluetoothEntity().apply { fillFromCursor(c) } else null
        }
    }

    /**
     * A null address gives false.
     */
    fun checkCarBluetoothIsExist(context: Context, address: String?): Boolean =
        getCarBluetoothByAddress(context, address) != null

    /** Removes the device; returns the number of rows deleted. */
    fun deleteCarBluetooth(context: Context, id: Long): Int =
        database(context).delete(CarBluetoothEntity.TABLE, CarBluetoothEntity.COLUMN_ID + "=?", arrayOf(id.toString()))
}
