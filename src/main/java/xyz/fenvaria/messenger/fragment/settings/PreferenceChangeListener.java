/*
 * Change listener with no target that returns the result of
 * AutoReplySettingsFragment.onBasicPreferenceChange for mode 0 and of
 * OpenSourceExperimentsFragment.onBasicPreferenceChange for other modes.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    /**
     * The only state; choosing the handler by mode lets one class serve both fragments.
     */
    public final int mode;

    public PreferenceChangeListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                return AutoReplySettingsFragment.onBasicPreferenceChange(preference, o);
            }
            default: {
                return OpenSourceExperimentsFragment.onBasicPreferenceChange(preference, o);
            }
        }
    }
}
