/*
 * Adapts OpenSourceExperimentsFragment.onPreferenceChanged to the listener interface. It holds no
 * state, so one instance can serve many preferences.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class OpenSourceChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        return OpenSourceExperimentsFragment.onPreferenceChanged(preference, obj);
    }
}
