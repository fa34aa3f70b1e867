/*
 * Sends a preference click to the static handler of either the contact settings fragment or the
 * MMS settings fragment. The handler's boolean tells whether the click was handled.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class PreferenceClickListener2 implements Preference.OnPreferenceClickListener {
    // Selects which fragment type handles the click
    public final int kind;
    public final MaterialPreferenceFragment fragment;

    /**
     * The fragment must be a ContactSettingsFragment when kind is 0 and an
     * MmsConfigurationFragment for any other kind. A mismatch throws ClassCastException only on
     * click.
     */
    public PreferenceClickListener2(MaterialPreferenceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 0:
                return ContactSettingsFragment.onPreferenceClicked((ContactSettingsFragment) fragment, preference);
            default:
                return MmsConfigurationFragment.onPreferenceClicked((MmsConfigurationFragment) fragment, preference);
        }
    }
}
