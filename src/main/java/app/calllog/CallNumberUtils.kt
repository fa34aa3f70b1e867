/*
 * A stateless object whose JvmStatic function Java calls as a static method. Without call-log read
 * permission the query throws SecurityException and the result is null.
 */
package app.calllog

import android.content.Context
import android.provider.CallLog

object CallNumberUtils {
    /** Number of the latest outgoing call logged within [withinMillis] of now, or null. */
    @JvmStatic
    fun getLastOutgoingCallNumber(context: Context, withinMillis: Long): String? {
        return try {
            // The cutoff is now minus withinMillis, newest first, and only the first row is read;
            // for example 60000 keeps calls from the last minute. A null cursor or no matching row
            // also gives null.
            context.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                arrayOf(CallLog.Calls.NUMBER),
                "${CallLog.Calls.TYPE} = ? AND ${CallLog.Calls.DATE} >= ?",
                arrayOf(CallLog.Calls.OUTGOING_TYPE.toString(), (System.currentTimeMillis() - withinMillis).toString()),
                "${CallLog.Calls.DATE} DESC"
            )?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        } catch (e: SecurityException) {
            null
        }
    }
}
