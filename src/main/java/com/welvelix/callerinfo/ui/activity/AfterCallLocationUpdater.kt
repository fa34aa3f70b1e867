/*
 * Callback that fills the after-call screen's location and operator labels from a looked-up number
 * location. An invalid location leaves both labels as they were, but the location is logged either
 * way.
 */
package com.welvelix.callerinfo.ui.activity

import android.util.Log
import xyz.fenvaria.messenger.shared.common.network.NumberLocation

class AfterCallLocationUpdater(private val activity: AfterCallActivity) : (NumberLocation) -> Unit {

    override fun invoke(location: NumberLocation) {
        if (location.isValid()) {
            activity.binding.tvAfterCallLocation.text = location.getRegion()
            activity.binding.tvAfterCallOperator.text = location.getOperator()
        }
        Log.d("AfterCallActivity", "updateAppInfo: $location")
    }
}
