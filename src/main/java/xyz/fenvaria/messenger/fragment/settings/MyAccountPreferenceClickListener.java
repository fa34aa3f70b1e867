/*
 * AndroidX preference click listener that hands its MyAccountFragment and the clicked preference
 * to onAccountPreferenceClick for mode 0, or to onOtherAccountPreferenceClick otherwise, and
 * returns that handler's result.
 */
package xyz.fenvaria.messenger.fragment.settings;

import androidx.preference.Preference;

public final class MyAccountPreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final int mode;
    /**
     * Given to the static handler as its first argument on each click.
     */
    public final MyAccountFragment fragment;

    public MyAccountPreferenceClickListener(MyAccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                return MyAccountFragment.onAccountPreferenceClick(fragment, preference);
            }
            default: {
                return MyAccountFragment.onOtherAccountPreferenceClick(fragment, preference);
            }
        }
    }
}
