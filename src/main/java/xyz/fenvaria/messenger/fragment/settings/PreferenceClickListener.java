/*
 * Framework preference click listener that casts its fragment to AutoReplySettingsFragment for
 * mode 0, or to OpenSourceExperimentsFragment otherwise, and returns that class's onSettingClick
 * result.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final int mode;
    /**
     * Must really be the subclass that the mode expects, or the cast fails when the preference is
     * clicked.
     */
    public final MaterialPreferenceFragment fragment;

    public PreferenceClickListener(MaterialPreferenceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                return AutoReplySettingsFragment.onSettingClick(((AutoReplySettingsFragment) fragment), preference);
            }
            default: {
                return OpenSourceExperimentsFragment.onSettingClick(((OpenSourceExperimentsFragment) fragment), preference);
            }
        }
    }
}
