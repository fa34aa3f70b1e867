/*
 * Stateless change listener returning the result of
 * MoreFeatureSettingsFragment.onFeaturePreferenceChange, which decides whether the preference
 * keeps the new value.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class MoreFeaturePreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        return MoreFeatureSettingsFragment.onFeaturePreferenceChange(preference, o);
    }
}
