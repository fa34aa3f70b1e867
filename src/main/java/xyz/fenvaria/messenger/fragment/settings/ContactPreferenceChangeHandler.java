/*
 * Forwards a preference change to one of two static ContactSettingsFragment callbacks and passes
 * along the fragment held at construction. The callback's boolean becomes the answer to whether
 * the new value is accepted.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.preference.Preference;

public final class ContactPreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    // Selects which ContactSettingsFragment callback is invoked
    public final int kind;
    public final ContactSettingsFragment fragment;

    public ContactPreferenceChangeHandler(int i, ContactSettingsFragment contactSettingsFragment) {
        this.kind = i;
        this.fragment = contactSettingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        switch (this.kind) {
            case 0:
                return ContactSettingsFragment.onPreferenceToggled(fragment, preference, obj);
            // Every kind except 0 takes this branch, including negative values.
            default:
                return ContactSettingsFragment.onPreferenceUpdated(fragment, preference, obj);
        }
    }
}
