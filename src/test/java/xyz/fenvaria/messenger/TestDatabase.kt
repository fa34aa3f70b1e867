/*
 * Empties the app tables of DataSource's database, which lasts for the whole test JVM.
 */
package xyz.fenvaria.messenger

import android.content.Context
import xyz.fenvaria.messenger.shared.data.DataSource

/** DataSource's database outlives a test in this JVM: tests that store data start and end with it empty. */
fun emptyDataSource(context: Context) {
    val db = DataSource.database(context)
    // Tables named like android_ or sqlite_ are skipped; every other table keeps its schema and
    // loses all its rows.
    db.rawQuery("select name from sqlite_master where type='table' and name not like 'android_%' and name not like 'sqlite_%'", null)
        .use { while (it.moveToNext()) db.delete(it.getString(0), null, null) }
}
