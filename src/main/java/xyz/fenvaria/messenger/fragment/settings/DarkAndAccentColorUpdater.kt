/*
 * Listens on the primary colour preference in ContactSettingsFragment: the primary row keeps its
 * own pick, while this fills in the two matching shades.
 */
package xyz.fenvaria.messenger.fragment.settings

import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.util.listener.ColorSelectedListener
import xyz.fenvaria.messenger.view.ColorPreference

/**
 * Applies a chosen color set to two preferences: colorDark to the dark preference and colorAccent
 * to the accent preference.
 */
class DarkAndAccentColorUpdater(
    private val darkColorPreference: ColorPreference,
    private val accentColorPreference: ColorPreference
) : ColorSelectedListener {
    /**
     * Only the shown colours change; saveSettings later reads them back.
     */
    override fun onColorSelected(colors: ColorSet) {
        darkColorPreference.color = colors.colorDark
        accentColorPreference.color = colors.colorAccent
    }
}
