/*
 * Holds time constants in milliseconds, the current time, the timestamp text for conversations and
 * the app's night-mode choice. formatConversationTimestamp picks one of three formats by comparing
 * the timestamp with now through these constants. setupNightTheme maps the stored base theme onto
 * AppCompatDelegate's night mode.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatDelegate
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import java.util.Calendar
import java.util.Date

object TimeUtils {
    const val SECOND: Long = 1000
    const val MINUTE = SECOND * 60
    const val HOUR = MINUTE * 60
    const val DAY = HOUR * 24
    /**
     * Leap years are ignored: 365 days, or 31,536,000,000 ms.
     */
    const val YEAR = DAY * 365

    /**
     * Java sees this getter as nowValue, because the property's default getNow() would clash with
     * the function below.
     */
    @get:JvmName("nowValue")
    val now: Long
        get() = System.currentTimeMillis()

    fun getNow(): Long = now

    fun isToday(timestamp: Long): Boolean = DateUtils.isToday(timestamp)

    /**
     * The time for today's messages, the weekday within the last week, else the date (with the year
     * when it is not this year's).
     */
    fun formatConversationTimestamp(context: Context, timestamp: Long): String {
        val date = Date(timestamp)
        if (isToday(timestamp)) {
            return DateFormat.getTimeFormat(context).format(date)
        }
        // The second check keeps future timestamps out of the weekday form, so one stamped two
        // days ahead falls through to the date. Three days ago gives 3 * DAY < 7 * DAY, so it
        // shows an abbreviated weekday.
        if (now - timestamp < DAY * 7 && timestamp <= now) {
            return DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY)
        }
        val then = Calendar.getInstance().apply { timeInMillis = timestamp }
        val current = Calendar.getInstance()
        var flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        // Years are compared in the device's calendar, so the year appears only across a
        // calendar-year boundary.
        if (then.get(Calendar.YEAR) != current.get(Calendar.YEAR)) {
            flags = flags or DateUtils.FORMAT_SHOW_YEAR
        }
        return DateUtils.formatDateTime(context, timestamp, flags)
    }

    /** Applies the night mode that the base theme setting asks for. */
    fun setupNightTheme() {
        AppCompatDelegate.setDefaultNightMode(
            when (Settings.baseTheme) {
                BaseTheme.ALWAYS_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                // BLACK is a dark theme too, so it also forces night mode.
                BaseTheme.ALWAYS_DARK, BaseTheme.BLACK -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
