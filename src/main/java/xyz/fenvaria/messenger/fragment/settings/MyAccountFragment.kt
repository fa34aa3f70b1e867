/*
 * Carries no view logic of its own; its companion holds a process-wide flag that other code writes
 * through setOpenTrialUpgradePreference.
 */
package xyz.fenvaria.messenger.fragment.settings

import androidx.fragment.app.Fragment

class MyAccountFragment : Fragment() {

    companion object {
        /** Read by the account page when it opens: scroll to the trial-upgrade preference. */
        var openTrialUpgradePreference = false
            private set

        fun setOpenTrialUpgradePreference(open: Boolean) {
            openTrialUpgradePreference = open
        }
    }
}
