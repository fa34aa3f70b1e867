/*
 * Holds two measured heights that stay 0 until their setters run. A single helper plays the
 * slide-in-right/slide-out-left pair for a newly started activity.
 */
package xyz.fenvaria.messenger.shared.util

import android.app.Activity
import xyz.fenvaria.messenger.R

/**
 * Sizes measured on the main page once it is laid out: the conversation list's height and the
 * toolbar's, which the expand/collapse animations start from.
 */
object AnimationUtils {
    var listHeight: Int = 0
        private set
    var toolbarHeight: Int = 0
        private set

    fun setConversationListSize(size: Int) {
        listHeight = size
    }

    fun setToolbarSize(size: Int) {
        toolbarHeight = size
    }

    /** The app's slide-in screen transition for an activity just started. */
    @JvmStatic
    fun applyActivityTransition(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
