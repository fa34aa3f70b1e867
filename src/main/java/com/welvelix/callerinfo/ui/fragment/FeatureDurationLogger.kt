/*
 * Logs the call duration it receives, in milliseconds, to the debug log.
 */
package com.welvelix.callerinfo.ui.fragment

import android.util.Log

object FeatureDurationLogger : (Long?) -> Unit {
    override fun invoke(duration: Long?) {
        Log.d("FeatureCallInfoFragment", "Call duration in FeatureCallInfoFragment: ${duration}ms")
    }
}
