/*
 * Shows the chat settings list: signature and delayed-sending rows that open dialogs, and switches
 * for send sound effects and delivery reports. fillDataWithChatGeneral reads current values from
 * Settings and from the default SharedPreferences. Row clicks go to onThinkItemClick and switch
 * changes go to afterToggleButtonSwitched, both keyed by the companion item ids. Every change is
 * written through Settings.setValue. The signature and delivery-report changes are also sent
 * through ApiUtils with Account.accountId. Switch changes and the delay choice are followed by
 * Settings.forceUpdate, but saving the signature is not.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import android.preference.PreferenceManager
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.api.implementation.ApiUtils
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.TimeUtils

class ChatSettingsFragment : Fragment(), ThinkListItemView.OnThinkItemClickListener,
    ThinkListItemViewToggle.ToggleButtonListener {
    /**
     * Set in onCreateView before setupView, because fillDataWithChatGeneral dereferences it with
     * !!.
     */
    var rootView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_chat_setting, container, false)
        setupView()
        Analytics.getInstance().logEvent("ACT_EnterNotificationsSettings", null)
        return rootView
    }

    private fun setupView() {
        fillDataWithChatGeneral()
    }

    private fun fillDataWithChatGeneral() {
        val itemList: MutableList<ThinkListItemView> = ArrayList()
        val signature: ThinkListItemViewOperation =
            ThinkListItemViewOperation(activity, ITEM_ID_SIGNATURE, getString(R.string.signature))
        signature.setThinkItemClickListener(this)
        val signatureComment = Settings.signature
        // A null or empty signature shows the not_set text, the same rule the save dialog applies.
        if (signatureComment == null || signatureComment.isEmpty()) {
            signature.setComment(getString(R.string.not_set))
        } else {
            signature.setComment(signatureComment)
        }
        itemList.add(signature)
        val delayedSend: ThinkListItemViewOperation =
            ThinkListItemViewOperation(activity, ITEM_ID_DELAY_SENDING, getString(R.string.delayed_sending))
        delayedSend.setThinkItemClickListener(this)
        // The row shows the stored string as is, which is the entry label saved by the delay
        // dialog, and falls back to the "off" label when nothing is stored.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        delayedSend.setComment(
            prefs.getString(
                getString(R.string.pref_delayed_sending),
                getString(R.string.off)
            )
        )
        itemList.add(delayedSend)
        val sendSoundEffects: ThinkListItemViewToggle = ThinkListItemViewToggle(
            activity,
            getString(R.string.send_sound_effects),
            ITEM_ID_SEND_SOUND_EFFECTS,
            Settings.supportSendSoundEffect
        )
        sendSoundEffects.setComment(getString(R.string.send_sound_effects_comment))
        sendSoundEffects.setToggleButtonClickListener(this)
        itemList.add(sendSoundEffects)
        val deliveryReport: ThinkListItemViewToggle = ThinkListItemViewToggle(
            activity,
            getString(
                R.string.delivery_reports
            ),
            ITEM_ID_DELIVERY_REPORT,
            Settings.deliveryReports
        )
        deliveryReport.setToggleButtonClickListener(this)
        deliveryReport.setComment(getString(R.string.message_delivered))
        itemList.add(deliveryReport)
        val adapterNotification = ThinkListAdapter(itemList)
        adapterNotification.dividerEnabled = true
        rootView!!.findViewById<ThinkList>(R.id.tl_chat_setting_general)
            .adapter = adapterNotification
    }

    /**
     * Dispatches on the item id, which is ITEM_ID_SIGNATURE or ITEM_ID_DELAY_SENDING for the two
     * clickable rows; other ids do nothing.
     */
    override fun onThinkItemClick(
        thinkListItemView: ThinkListItemView?,
        position: Int,
        itemId: Int
    ) {
        when (itemId) {
            ITEM_ID_SIGNATURE -> {
                val dialogView =
                    LayoutInflater.from(activity).inflate(R.layout.dialog_edit_text, null, false)
                val editText = dialogView.findViewById<View>(R.id.edit_text) as EditText
                editText.setHint(R.string.signature)
                editText.setText(Settings.signature)
                // Places the cursor after the prefilled signature.
                editText.setSelection(editText.text.length)
                val activity = activity
                // The dialog is shown only while attached to an activity, but CLK_Signature is
                // logged either way.
                if (activity != null) {
                    Analytics.getInstance().logEvent("ACT_SaveSignature", null)
                    AlertDialog.Builder(activity)
                        .setView(dialogView)
                        .setTitle(R.string.edit_signature)
                        .setPositiveButton(R.string.save) { _, _ ->
                            val newSignature = editText.text.toString()
                            Settings.setValue(activity, activity.getString(R.string.pref_signature), newSignature)
                            // The clicked row's comment is updated in place, so the list does not
                            // need to be rebuilt.
                            if (newSignature.isEmpty()) {
                                thinkListItemView?.setComment(getString(R.string.not_set))
                            } else {
                                thinkListItemView?.setComment(newSignature)
                            }
                            // An empty field sends an empty string as the signature through
                            // ApiUtils.
                            if (editText.text.isNotEmpty()) {
                                ApiUtils.updateSignature(Account.accountId, newSignature)
                            } else {
                                ApiUtils.updateSignature(Account.accountId, "")
                            }
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
                Analytics.getInstance().logEvent("CLK_Signature", null)
            }
            ITEM_ID_DELAY_SENDING -> {
                val activity = activity ?: return
                // The order of these labels must match the indices in the when below. The stored
                // preference is the label text itself.
                val entries = arrayOf(
                    activity.getString(R.string.off),
                    activity.getString(R.string.one_second),
                    activity.getString(R.string.three_seconds),
                    activity.getString(R.string.five_seconds),
                    activity.getString(R.string.ten_seconds),
                    activity.getString(R.string.fifteen_seconds),
                    activity.getString(R.string.thirty_seconds),
                    activity.getString(R.string.one_minute)
                )
                // Index of the current delay among the entries above
                var checkedItem = when (Settings.delayedSendingTimeout) {
                    0L -> 0
                    // Example: a timeout of 3 * SECOND selects index 2, the three_seconds label.
                    // Any timeout not listed falls back to 0, the off entry.
                    1L * TimeUtils.SECOND -> 1
                    3 * TimeUtils.SECOND -> 2
                    5 * TimeUtils.SECOND -> 3
                    10 * TimeUtils.SECOND -> 4
                    15 * TimeUtils.SECOND -> 5
                    30 * TimeUtils.SECOND -> 6
                    TimeUtils.MINUTE -> 7
                    else -> 0
                }
                AlertDialog.Builder(activity,R.style.CustomAlertDialogTheme)
                    .setTitle(activity.getString(R.string.delayed_sending))
                    .setSingleChoiceItems(
                        entries, checkedItem
                    ) { _, which ->
                        checkedItem = which
                    }
                    .setPositiveButton(
                        activity.getString(R.string.ok)
                    ) { _, _ ->
                        Analytics.getInstance().logEvent("ACT_SuccessSetDelay", null)
                        // Saves the chosen label text, not a duration, under pref_delayed_sending;
                        // fillDataWithChatGeneral displays this string directly.
                        Settings.setValue(
                            activity,
                            activity.getString(R.string.pref_delayed_sending),
                            entries[checkedItem]
                        )
                        Settings.forceUpdate(activity)
                    }
                    .setNegativeButton(activity.getString(R.string.cancel), null).show()
            }

            else -> {}
        }
    }

    /**
     * Always returns true, so both switches change freely.
     */
    override fun beforeToggleButtonSwitched(
        view: View?,
        index: Int,
        itemId: Int,
        isChecked: Boolean
    ): Boolean {
        return true
    }

    override fun afterToggleButtonSwitched(
        view: View?,
        index: Int,
        itemId: Int,
        isChecked: Boolean
    ) {
        when (itemId) {
            ITEM_ID_SEND_SOUND_EFFECTS -> {
                Analytics.getInstance().logEvent(
                    "ACT_ChangeSendEffectStatus", hashMapOf<String, Any>(
                        "status" to if (isChecked) "on" else "off",
                    )
                )
                // The preference is written only while an activity is attached.
                activity?.let { Settings.setValue(it, getString(R.string.pref_send_sound_effects), isChecked) }
            }

            ITEM_ID_DELIVERY_REPORT -> {
                // The server update is sent even when there is no activity and the local write
                // below is skipped.
                ApiUtils.updateDeliveryReports(Account.accountId, isChecked)
                activity?.let { Settings.setValue(it, getString(R.string.pref_delivery_reports), isChecked) }
                Analytics.getInstance().logEvent("CLK_DeliverReports", hashMapOf<String, Any>("status" to isChecked))
            }
            else -> {}
        }
        // Runs after either branch, or for an unknown id, whenever an activity is attached.
        activity?.let { Settings.forceUpdate(it) }
    }

    companion object {
        /**
         * Ids passed to the list items and matched in both click handlers; each must be unique.
         */
        const val ITEM_ID_SIGNATURE = 1
        const val ITEM_ID_DELAY_SENDING = 2
        const val ITEM_ID_SEND_SOUND_EFFECTS = 3
        const val ITEM_ID_DELIVERY_REPORT = 4
    }
}
