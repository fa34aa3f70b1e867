/*
 * Preference change listener that forwards the changed preference and its proposed value to one of
 * three static handlers. It returns that handler's boolean, which the preference framework uses to
 * accept or reject the new value.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class MaterialPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    public final int mode;
    /**
     * Declared as the base fragment type but cast down per mode: to ContactSettingsFragment for
     * modes 0 and 1, and to MmsConfigurationFragment otherwise.
     */
    public final MaterialPreferenceFragment fragment;

    public MaterialPreferenceChangeListener(MaterialPreferenceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                return ContactSettingsFragment.onContactPreferenceChange(((ContactSettingsFragment) fragment), preference, o);
            }
            case 1: {
                return ContactSettingsFragment.onOtherContactPreferenceChange(((ContactSettingsFragment) fragment), preference, o);
            }
            default: {
                return MmsConfigurationFragment.onFragmentPreferenceChange(((MmsConfigurationFragment) fragment), preference, o);
            }
        }
    }
}
