/*
 * On the first start, copies the defaults from the settings XML into shared preferences and
 * reloads Settings from them.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import androidx.preference.PreferenceManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings

/** Writes the preference screens' default values once, on the first run, and reloads Settings. */
object FirstRunInitializer {
    fun applyDefaultSettings(context: Context) {
        if (Settings.firstStart) {
            // With false, this is skipped once defaults have been applied, and values already
            // stored are never overwritten.
            PreferenceManager.setDefaultValues(context, R.xml.settings_more_feature, false)
            // Reloads so that Settings sees the new defaults.
            Settings.forceUpdate(context)
        }
    }
}
