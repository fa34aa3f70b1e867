/*
 * Forwards a preference change to one of two static ContactSettingsFragment callbacks and passes
 * along the stored fragment. The callback's boolean result decides whether the preference takes
 * the new value.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class ContactPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    // Selects which ContactSettingsFragment callback is invoked
    public final int kind;
    public final ContactSettingsFragment fragment;

    public ContactPreferenceChangeListener(int i, ContactSettingsFragment contactSettingsFragment) {
        this.kind = i;
        this.fragment = contactSettingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        switch (this.kind) {
            case 0:
                return ContactSettingsFragment.onPreferenceChanged(fragment, preference, obj);
            // Every kind except 0 lands here, so values such as 1, 2 or -1 all behave alike.
            default:
                return ContactSettingsFragment.onPreferenceValueChanged(fragment, preference, obj);
        }
    }
}
