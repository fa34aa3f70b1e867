/*
 * Stateless change listener returning the verdict of
 * MmsConfigurationFragment.onFlagPreferenceChange, where true keeps the new preference value and
 * false rejects it.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class MmsConfigFlagChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        return MmsConfigurationFragment.onFlagPreferenceChange(preference, o);
    }
}
