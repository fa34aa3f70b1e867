package xyz.fenvaria.messenger.shared.data.dao

import android.content.Context
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Message

/** Message queries the main page's prompts ask for. */
object MessageDao {

    /** How many stored messages are still unread. */
    fun getUnreadMessageCount(context: Context): Int =
        DataSource.database(context)
            .rawQuery("select count(*) from ${Message.TABLE} where ${Message.COLUMN_READ}=?", arrayOf("0"))
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }
}
