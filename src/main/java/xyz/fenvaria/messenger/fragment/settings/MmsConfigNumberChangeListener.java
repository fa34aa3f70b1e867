/*
 * Stateless change listener that lets MmsConfigurationFragment.onNumberPreferenceChange decide, by
 * its boolean result, whether the new value is stored.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class MmsConfigNumberChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        return MmsConfigurationFragment.onNumberPreferenceChange(preference, o);
    }
}
