/*
 * Adds FLAG_ACTIVITY_SINGLE_TOP to the given intent and returns that same intent.
 */
package xyz.fenvaria.messenger.activity

import android.content.Intent

object SingleTopIntentSetter : (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent {
        return intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

}
