/*
 * Loads the extra-feature preference screen and wires three preferences so that each change
 * reaches the account's server settings through ApiUtils with Account.accountId. The cleanup and
 * sound-effect preferences pass their new value on directly. The swipe preference opens a dialog
 * with two spinners. On Save, SwipeActionsSaveListener hands the spinners to saveSwipeActions,
 * which maps each selected position back to a stored value, writes it locally through Settings and
 * then sends it to the API.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.api.implementation.ApiUtils
import xyz.fenvaria.messenger.shared.data.Settings

class MoreFeatureSettingsFragment : MaterialPreferenceFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The init calls below look their preferences up by key, so they only find them once this
        // resource has been added.
        addPreferencesFromResource(R.xml.settings_more_feature)

        initSwipeDelete()
        initSoundEffects()
        initCleanupOldMessages()
    }


    private fun initCleanupOldMessages() {
        findPreference(getString(R.string.pref_cleanup_messages)).setOnPreferenceChangeListener { _, newValue ->
            onCleanupOldMessagesChanged(newValue as String)
            // Returning true lets the preference keep and persist the new value once the server
            // update has been requested.
            true
        }
    }

    private fun initSoundEffects() {
        findPreference(getString(R.string.pref_sound_effects)).setOnPreferenceChangeListener { _, newValue ->
            onSoundEffectsChanged(newValue as Boolean)
            true
        }
    }

    private fun initSwipeDelete() {
        findPreference(getString(R.string.pref_swipe_choices))
                .setOnPreferenceClickListener {
                    val swipeChoices = LayoutInflater.from(activity).inflate(R.layout.dialog_swipe_actions, null,
                            false)

                    // These stored values are read in parallel with R.array.swipe_actions. The
                    // label at spinner position n stands for the value at position n here, so both
                    // arrays must keep the same order and length.
                    val actionReps = resources.getStringArray(R.array.swipe_actions_values)

                    val leftToRight = swipeChoices.findViewById<View>(R.id.left_to_right) as Spinner
                    val leftToRightAdapter = ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
                            resources.getStringArray(R.array.swipe_actions))
                    leftToRightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    leftToRight.adapter = leftToRightAdapter
                    // The stored rep of the current setting is looked up in the values array, and
                    // its index is used as the spinner position. For example, a rep at index 2
                    // preselects the third label.
                    leftToRight.setSelection(actionReps.indexOf(Settings.leftToRightSwipe.rep))

                    val rightToLeft = swipeChoices.findViewById<View>(R.id.right_to_left) as Spinner
                    val rightToLeftAdapter = ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
                            resources.getStringArray(R.array.swipe_actions))
                    rightToLeftAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    rightToLeft.adapter = rightToLeftAdapter
                    rightToLeft.setSelection(actionReps.indexOf(Settings.rightToLeftSwipe.rep))

                    val builder = AlertDialog.Builder(activity)
                    builder.setView(swipeChoices)
                    // The listener keeps the spinners themselves, so Save reads whatever each
                    // spinner shows at the moment the button is pressed. Cancel has no listener
                    // and only closes the dialog.
                    builder.setPositiveButton(R.string.save, SwipeActionsSaveListener(actionReps, leftToRight, rightToLeft,
                            this))
                    builder.setNegativeButton(android.R.string.cancel, null)
                    builder.show()
                    // Returning false reports the click as not handled by this listener.
                    false
                }
    }

    private class SwipeActionsSaveListener(private val actionReps: Array<String>,
                                           private val leftToRight: Spinner,
                                           private val rightToLeft: Spinner,
                                           private val fragment: MoreFeatureSettingsFragment) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            saveSwipeActions(actionReps, leftToRight, rightToLeft, fragment, dialogInterface, i)
        }
    }

    companion object {

        private fun saveSwipeActions(actionReps: Array<String>, leftToRight: Spinner, rightToLeft: Spinner,
                                     fragment: MoreFeatureSettingsFragment, dialogInterface: DialogInterface, i: Int) {

            // selectedItemPosition indexes the values array, which turns the chosen label back
            // into its stored rep.
            val leftToRightBehavior = actionReps[leftToRight.selectedItemPosition]
            val rightToLeftBehavior = actionReps[rightToLeft.selectedItemPosition]

            // The values are written to local settings first, and the same values are then sent to
            // the API for the current account.
            Settings.setValue(fragment.activity, fragment.getString(R.string.pref_left_to_right_swipe), leftToRightBehavior)
            Settings.setValue(fragment.activity, fragment.getString(R.string.pref_right_to_left_swipe), rightToLeftBehavior)

            ApiUtils.updateLeftToRightSwipeAction(Account.accountId, leftToRightBehavior)
            ApiUtils.updateRightToLeftSwipeAction(Account.accountId, rightToLeftBehavior)
        }

        /**
         * Receives the list preference's string value unchanged and forwards it to the API.
         */
        private fun onCleanupOldMessagesChanged(newValue: String): Boolean {
            ApiUtils.updateCleanupOldMessages(Account.accountId, newValue)
            return true
        }

        private fun onSoundEffectsChanged(newValue: Boolean): Boolean {
            ApiUtils.updateSoundEffects(Account.accountId, newValue)
            return true
        }
    }
}
