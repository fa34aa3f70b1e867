package xyz.fenvaria.messenger.shared.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A reminder's time as the text shown for it: date, hour and minute.
 */
object TimestampConverterUtils {

    fun toFormattedString(timestamp: Long): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(timestamp))

    fun fromTimestamp(timestamp: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = timestamp }
}
