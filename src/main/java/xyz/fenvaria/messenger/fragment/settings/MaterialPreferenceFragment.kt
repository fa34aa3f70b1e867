package xyz.fenvaria.messenger.fragment.settings

import android.preference.PreferenceFragment

/**
 * The base of the app's pages built from preference XML; the subclasses add their preferences and
 * listeners.
 */
abstract class MaterialPreferenceFragment : PreferenceFragment()
