/*
 * Integer division drops the milliseconds before formatting, so 59,999 ms counts as 59 s and shows
 * "00:59".
 */
package format;

import android.content.Context;
import android.text.format.DateUtils;

/** Formats a usage duration in milliseconds as elapsed time, e.g. "1:05:00" or "12:30". */
public final class DurationFormatter {
    public static String formatDuration(Context context, long durationMillis) {
        return DateUtils.formatElapsedTime(durationMillis / 1000L);
    }
}
