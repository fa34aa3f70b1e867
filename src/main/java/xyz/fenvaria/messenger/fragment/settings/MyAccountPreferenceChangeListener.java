/*
 * Reacts to preference clicks rather than value changes, using the AndroidX Preference type. It
 * returns the chosen MyAccountFragment handler's boolean, where true marks the click as handled.
 */
package xyz.fenvaria.messenger.fragment.settings;

import androidx.preference.Preference;

public final class MyAccountPreferenceChangeListener implements Preference.OnPreferenceClickListener {

    public final int mode;
    public final MyAccountFragment fragment;

    public MyAccountPreferenceChangeListener(MyAccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                return MyAccountFragment.onAccountActionClick(fragment, preference);
            }
            // Any nonzero mode lands on the other action handler.
            default: {
                return MyAccountFragment.onOtherAccountActionClick(fragment, preference);
            }
        }
    }
}
