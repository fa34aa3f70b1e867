/*
 * Formats a reminder's timestamp in the device's time zone, once as a time of day and once as a
 * day.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The two times of a reminder row: its hour and minute, and its day.
 */
object ReminderTimeUtils {

    /**
     * Always 24-hour, for example 14:05, whatever the device's clock setting.
     */
    fun formatTimeHourMinute(timestamp: Long): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))

    /** The day of the reminder: the weekday and date, with the year when it is not this year's. */
    fun formatConversationTimestamp(context: Context, timestamp: Long): String =
        DateUtils.formatDateTime(context, timestamp,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL)
}
