/*
 * Writes each phone number it is invoked with to the debug log, null included.
 */
package com.welvelix.callerinfo.ui.fragment

import android.util.Log

object PhoneNumberLogger : (String?) -> Unit {
    override fun invoke(phoneNumber: String?) {
        Log.d(
            "FeatureCallInfoFragment",
            "Received phone number in FeatureCallInfoFragment: $phoneNumber"
        )
    }
}
