/*
 * Change listener with no target object that picks between two static MmsConfigurationFragment
 * handlers by mode. It returns the chosen handler's result to the preference framework.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class MmsPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    public final int mode;

    public MmsPreferenceChangeListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                return MmsConfigurationFragment.onMmsPreferenceChange(preference, o);
            }
            // Taken for every mode except 0.
            default: {
                return MmsConfigurationFragment.onOtherMmsPreferenceChange(preference, o);
            }
        }
    }
}
