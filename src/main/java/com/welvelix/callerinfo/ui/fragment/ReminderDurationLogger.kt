/*
 * Logs the call duration it receives, in milliseconds, under the ReminderCallInfoFragment tag.
 */
package com.welvelix.callerinfo.ui.fragment

import android.util.Log

object ReminderDurationLogger : (Long?) -> Unit {
    override fun invoke(duration: Long?) {
        Log.d(
            "ReminderCallInfoFragment",
            "Call duration in FeatureCallInfoFragment: ${duration}ms"
        )
    }
}
