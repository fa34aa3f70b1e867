package xyz.fenvaria.messenger.activity

import android.util.Log

internal class ProgressUpdateCoroutine(
    private val activity: InitialLoadActivity,
    private val current: Int
) {
    fun update() {
        activity.progress.isIndeterminate = false
        Log.d("initial_load", "isIndeterminate: $current")
        // Max is set on every update, so a changed maxUploadCount takes effect before the new
        // progress is applied.
        activity.progress.setMax(activity.maxUploadCount)
        val old: Int = activity.progress.progress
        // The bar never moves backwards: a smaller value bumps it by one instead, e.g. old 40 and
        // current 35 gives 41.
        if (current < old) {
            // if we are trying to set a smaller number, let's just set it one greater than what we already have
            // this way, it might not be the most accurate to the exact second, but it still will give some
            // feel for progress.
            activity.progress.setProgress(old + 1, true)
        } else {
            activity.progress.setProgress(current, true)
        }
    }

}
