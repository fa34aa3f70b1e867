/*
 * Change listener without a target that sends the preference and its new value to one of four
 * static handlers spread over three settings fragments, and returns that handler's verdict.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class MultiPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    public final int mode;

    public MultiPreferenceChangeListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                return AutoReplySettingsFragment.onMultiPreferenceChange(preference, o);
            }
            case 1: {
                return MmsConfigurationFragment.onMultiPreferenceChange(preference, o);
            }
            case 2: {
                return MmsConfigurationFragment.onOtherMultiPreferenceChange(preference, o);
            }
            // Modes 0 to 2 are matched explicitly; 3 and any other value, even a negative one, go
            // to MoreFeatureSettingsFragment.
            default: {
                return MoreFeatureSettingsFragment.onMultiPreferenceChange(preference, o);
            }
        }
    }
}
