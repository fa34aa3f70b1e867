/*
 * Builds an MMS settings screen as two lists: general options (group MMS, auto-save media, maximum
 * size, when to send as MMS) and fields for overriding the system APN. Toggle changes go to
 * afterToggleButtonSwitched, which sends an analytics event, saves the value through
 * Settings.setValue and ends with Settings.forceUpdate. Taps go to onThinkItemClick, which opens a
 * choice or text dialog whose confirm button writes the value back. apnAdapter is the shared
 * state: fillDataWithApn stores it, and onResume and the APN override toggle look up rows in it by
 * item id, so the view must be built before either runs.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import android.preference.PreferenceManager

import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.ui.view.ThinkListItemViewClickable

import java.util.ArrayList
import java.util.HashMap

import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.api.implementation.ApiUtils
import xyz.fenvaria.messenger.shared.data.MmsSettings
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * Serves as both the click listener and the toggle listener for every row it creates, telling rows
 * apart only by the item ids in the companion object.
 */
class MmsConfigurationSettingFragment : Fragment(), ThinkListItemView.OnThinkItemClickListener,
    ThinkListItemViewToggle.ToggleButtonListener {

    /**
     * Set in onCreateView; both fill methods dereference it with !!, so they may only run after
     * inflation.
     */
    var rootView: View? = null
    /**
     * Holds the APN list adapter so rows can be found later by item id; assigned only in
     * fillDataWithApn.
     */
    var apnAdapter: ThinkListAdapter? = null

    /**
     * Returns empty creation extras, so a view model built through this fragment's default factory
     * gets none of the default extras, such as the fragment arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?, ): View? {
        // Inflation must come before setupView, because both lists are found inside rootView.
        rootView = inflater.inflate(R.layout.fragment_mms_configuration, container, false)

        setupView()

        // Sent on every view creation, including when the view is rebuilt after returning from the
        // back stack.
        Analytics.getInstance().sendEvent("ACT_EnterMMSSettings", null)

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. Without permission to write system settings, the APN override is
        // forced off in the toggle and the stored preference, and the six APN field rows become
        // unclickable. So returning from the system permission screen without granting it undoes
        // an override the user just switched on.
        if (!android.provider.Settings.System.canWrite(activity)) {
            (apnAdapter?.getItemById(ITEM_ID_OVERRIDE_SYSTEM_APNS) as ThinkListItemViewToggle).toggleButtonStatus =
                false
            activity?.let {
                // Keeps the stored preference in line with the toggle that was just switched off
                // above.
                Settings.setValue(it, getString(R.string.pref_override_system_apn), false)
            }
            (apnAdapter?.getItemById(ITEM_ID_MMSC_URL) as ThinkListItemViewClickable).setViewClickable(
                false
            )
            (apnAdapter?.getItemById(ITEM_ID_MMS_PROXY) as ThinkListItemViewClickable).setViewClickable(
                false
            )
            (apnAdapter?.getItemById(ITEM_ID_MMS_PORT) as ThinkListItemViewClickable).setViewClickable(
                false
            )

            (apnAdapter?.getItemById(ITEM_ID_USER_AGENT) as ThinkListItemViewClickable).setViewClickable(
                false
            )
            (apnAdapter?.getItemById(ITEM_ID_USER_AGENT_PROFILE_URL) as ThinkListItemViewClickable).setViewClickable(
                false
            )
            (apnAdapter?.getItemById(ITEM_ID_USER_AGENT_PROFILE_TAG_NAME) as ThinkListItemViewClickable).setViewClickable(
                false
            )
        }
    }

    /**
     * Both lists are rebuilt from the current MmsSettings values each time the view is created.
     */
    private fun setupView() {
        fillDataWithGeneral()
        fillDataWithApn()
    }

    private fun fillDataWithGeneral() {
        val items = ArrayList<ThinkListItemView>()

        // The rows below take their starting state from MmsSettings, not from the view's saved
        // state.
        val mmsSettings = MmsSettings
        val groupMms = ThinkListItemViewToggle(
            activity,
            getString(R.string.use_group_mms),
            ITEM_ID_USE_GROUP_MMS,
            mmsSettings.groupMMS
        )
        // Registering this fragment routes the switch to afterToggleButtonSwitched with
        // ITEM_ID_USE_GROUP_MMS.
        groupMms.setToggleButtonClickListener(this)
        groupMms.comment = getString(R.string.use_group_mms_summary_new)
        items.add(groupMms)

        val autoSave = ThinkListItemViewToggle(
            activity,
            getString(R.string.auto_save_media),
            ITEM_ID_AUTO_SAVE_MEDIA,
            mmsSettings.autoSaveMedia
        )
        autoSave.setToggleButtonClickListener(this)
        items.add(autoSave)

        val maxImageSize = ThinkListItemViewOperation(
            activity, ITEM_ID_MAX_IMAGE_SIZE, getString(R.string.max_mms_size)
        )
        // The summary shows the stored size key as is, for example "1_mb"; a missing preference
        // shows "300_kb".
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val size = prefs.getString(getString(R.string.pref_mms_size), "300_kb")
        maxImageSize.setArrowVisibility(true)
        maxImageSize.comment = size
        maxImageSize.setThinkItemClickListener(this)
        items.add(maxImageSize)

        // This row gets no summary text; the current choice is only visible in its dialog.
        val convertToMms = ThinkListItemViewOperation(
            activity, ITEM_ID_CONVERT_TO_MMS, getString(R.string.send_as_mms)
        )
        convertToMms.setArrowVisibility(true)
        convertToMms.setThinkItemClickListener(this)
        items.add(convertToMms)

        val adapter = ThinkListAdapter(items)
        adapter.dividerEnabled = true
        // The general list is attached to the tl_mms_configuration view; it is not kept in a
        // field, so later code cannot look up its rows.
        val tlBackupRestoreUI = rootView!!.findViewById<ThinkList>(R.id.tl_mms_configuration)
        tlBackupRestoreUI.adapter = adapter
    }

    /**
     * Each of the six field rows is clickable only while overrideSystemAPN is on; the override
     * toggle keeps them in step afterwards.
     */
    private fun fillDataWithApn() {
        val items = ArrayList<ThinkListItemView>()

        val mmsSettings = MmsSettings
        val apnOverride =
            ThinkListItemViewToggle(
                activity,
                getString(R.string.override_system_apn),
                ITEM_ID_OVERRIDE_SYSTEM_APNS,
                mmsSettings.overrideSystemAPN
            )
        apnOverride.setToggleButtonClickListener(this)
        items.add(apnOverride)

        val mmscItem =
            ThinkListItemViewClickable(activity, ITEM_ID_MMSC_URL, getString(R.string.mmsc_url))
        // The same override flag decides clickability for each field row below.
        mmscItem.setViewClickable(mmsSettings.overrideSystemAPN)
        mmscItem.setThinkItemClickListener(this)
        items.add(mmscItem)
        val proxyItem =
            ThinkListItemViewClickable(activity, ITEM_ID_MMS_PROXY, getString(R.string.mms_proxy))
        proxyItem.setViewClickable(mmsSettings.overrideSystemAPN)
        proxyItem.setThinkItemClickListener(this)
        items.add(proxyItem)

        val portItem =
            ThinkListItemViewClickable(activity, ITEM_ID_MMS_PORT, getString(R.string.mms_port))
        portItem.setViewClickable(mmsSettings.overrideSystemAPN)
        portItem.setThinkItemClickListener(this)
        items.add(portItem)

        val userAgentItem =
            ThinkListItemViewClickable(activity, ITEM_ID_USER_AGENT, getString(R.string.user_agent))
        userAgentItem.setViewClickable(mmsSettings.overrideSystemAPN)
        // The summary is fixed text and is not read from the stored user agent; saving in the
        // dialog leaves it unchanged.
        userAgentItem.comment = "Android-Mms/2.0"
        userAgentItem.setThinkItemClickListener(this)
        items.add(userAgentItem)

        val userAgentProfileUrlItem = ThinkListItemViewClickable(
            activity, ITEM_ID_USER_AGENT_PROFILE_URL, getString(R.string.user_agent_profile_url)
        )
        userAgentProfileUrlItem.setViewClickable(mmsSettings.overrideSystemAPN)
        userAgentProfileUrlItem.setThinkItemClickListener(this)
        items.add(userAgentProfileUrlItem)

        val userAgentProfileTagItem = ThinkListItemViewClickable(
            activity, ITEM_ID_USER_AGENT_PROFILE_TAG_NAME, getString(R.string.user_agent_profile_tag)
        )
        userAgentProfileTagItem.setViewClickable(mmsSettings.overrideSystemAPN)
        // Fixed summary text as well; the saved tag name is not shown here.
        userAgentProfileTagItem.comment = "x-wap-profile"
        userAgentProfileTagItem.setThinkItemClickListener(this)
        items.add(userAgentProfileTagItem)

        val adapter = ThinkListAdapter(items)
        adapter.dividerEnabled = true
        // Stored so onResume and afterToggleButtonSwitched can reach the field rows by id.
        apnAdapter = adapter
        val tlBackupRestoreUI = rootView!!.findViewById<ThinkList>(R.id.tl_mms_apn)
        tlBackupRestoreUI.adapter = adapter
    }

    /**
     * Returns true for every item, so no toggle switch is ever vetoed.
     */
    override fun beforeToggleButtonSwitched(
        view: View?,
        position: Int,
        itemId: Int,
        isOn: Boolean, ): Boolean {
        return true
    }

    /**
     * Each known branch sends an event carrying the new state under "status" and saves the value;
     * forceUpdate at the end runs for any item id, unknown ones included.
     */
    override fun afterToggleButtonSwitched(view: View?, position: Int, itemId: Int, isOn: Boolean) {
        when (itemId) {
            ITEM_ID_USE_GROUP_MMS -> {
                val analytics = Analytics.getInstance()
                val hashMap = HashMap<String, Any>()
                hashMap["status"] = isOn
                analytics.sendEvent("CLK_UseGroupMMS", hashMap)
                activity?.let {
                    Settings.setValue(it, getString(R.string.pref_group_mms), isOn)
                }
            }

            ITEM_ID_AUTO_SAVE_MEDIA -> {
                val analytics = Analytics.getInstance()
                val hashMap = HashMap<String, Any>()
                hashMap["status"] = isOn
                analytics.sendEvent("CLK_AutoSaveMedia", hashMap)
                activity?.let {
                    Settings.setValue(it, getString(R.string.pref_auto_save_media), isOn)
                }
            }

            // The override is also sent to the server for the current account, then saved locally,
            // then the six field rows are enabled or disabled to match isOn.
            ITEM_ID_OVERRIDE_SYSTEM_APNS -> {
                val analytics = Analytics.getInstance()
                val hashMap = HashMap<String, Any>()
                hashMap["status"] = isOn
                analytics.sendEvent("CLK_OverrideSystemAPNs", hashMap)

                ApiUtils.updateOverrideSystemApn(Account.accountId, isOn)
                activity?.let {
                    Settings.setValue(
                        it, getString(R.string.pref_override_system_apn), isOn
                    )
                }

                (apnAdapter?.getItemById(ITEM_ID_MMSC_URL) as ThinkListItemViewClickable).setViewClickable(
                    isOn
                )
                (apnAdapter?.getItemById(ITEM_ID_MMS_PROXY) as ThinkListItemViewClickable).setViewClickable(
                    isOn
                )
                (apnAdapter?.getItemById(ITEM_ID_MMS_PORT) as ThinkListItemViewClickable).setViewClickable(
                    isOn
                )
                (apnAdapter?.getItemById(ITEM_ID_USER_AGENT) as ThinkListItemViewClickable).setViewClickable(
                    isOn
                )
                (apnAdapter?.getItemById(ITEM_ID_USER_AGENT_PROFILE_URL) as ThinkListItemViewClickable).setViewClickable(
                    isOn
                )
                (apnAdapter?.getItemById(ITEM_ID_USER_AGENT_PROFILE_TAG_NAME) as ThinkListItemViewClickable).setViewClickable(
                    isOn
                )

                // Only switching the override on without write-settings permission shows this
                // prompt; switching it off never does.
                if (isOn && !android.provider.Settings.System.canWrite(activity)) {
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.write_settings_permission)
                        .setPositiveButton(xyz.fenvaria.messenger.shared.R.string.ok) { _, _ ->
                            val intent = Intent(
                                android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS
                            )
                            // The "package:" URI opens the system permission screen for this app
                            // instead of the full list of apps.
                            intent.data =
                                Uri.parse("package:" + activity?.packageName)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // A failed launch is only logged; the toggle stays on until the next
                            // onResume finds the permission still missing and turns it off.
                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                                Log.e("MainActivity", "error starting permission intent", e)
                            }
                        }
                        .show()
                }
            }

            else -> {

            }
        }
        // Runs after every toggle once an activity is attached, so Settings can reload what was
        // just written.
        activity?.let { Settings.forceUpdate(it) }
    }

    /**
     * Each branch opens a dialog; nothing is saved until its confirm button is pressed, and cancel
     * discards the choice.
     */
    override fun onThinkItemClick(itemView: ThinkListItemView?, position: Int, itemId: Int) {
        when (itemId) {
            ITEM_ID_MAX_IMAGE_SIZE -> {
                run {
                    activity?.let { activity ->
                        val checkedItem = intArrayOf(1)
                        val items = arrayOf(
                            "100_kb", "300_kb", "500_kb",
                            "700_kb", "1_mb", "2_mb", "3_mb", "5_mb", "10_mb"
                        )
                        // stored size in bytes -> index in items
                        checkedItem[0] = when (MmsSettings.maxImageSize) {
                            // For example, a stored 307200 selects index 1, "300_kb"; any value
                            // not listed also falls back to index 1.
                            102400L -> 0
                            307200L -> 1
                            512000L -> 2
                            716800L -> 3
                            921600L -> 4
                            2048000L -> 5
                            3072000L -> 6
                            5120000L -> 7
                            10240000L -> 8
                            else -> 1
                        }

                        // Tapping an entry only moves the holder index; the value is written only
                        // when OK is pressed.
                        AlertDialog.Builder(activity, R.style.CustomAlertDialogTheme)
                            .setTitle(activity.getString(R.string.max_mms_size))
                            .setSingleChoiceItems(
                                items, checkedItem[0]
                            ) { _: DialogInterface?, which: Int ->
                                checkedItem[0] = which
                            }
                            .setPositiveButton(activity.getString(R.string.ok)) { _: DialogInterface?, _: Int ->
                                Settings.setValue(
                                    activity, activity.getString(R.string.pref_mms_size),
                                    items[checkedItem[0]]
                                )
                                // Updates the row summary at once, so it matches the key just
                                // stored without rebuilding the list.
                                itemView?.comment = items[checkedItem[0]]
                                val analytics = Analytics.getInstance()
                                val hashMap = HashMap<String, Any>()
                                hashMap["size"] = items[checkedItem[0]]
                                analytics.sendEvent("CLK_ChangeMaxImageSize", hashMap)

                                // Records in a separate "app_config" preference file that the user
                                // has picked a size by hand.
                                val config = requireActivity().getSharedPreferences(
                                    "app_config", Context.MODE_PRIVATE
                                )
                                config?.edit()?.putBoolean(
                                    "user_has_modify_mms_max_size", true
                                )?.apply()
                                // The server receives the size key string, such as "2_mb", not a
                                // byte count.
                                ApiUtils.updateMmsSize(
                                    Account.accountId, items[checkedItem[0]]
                                )
                                Settings.forceUpdate(activity)
                            }
                            .setNegativeButton(activity.getString(R.string.cancel), null)
                            .show()
                    }
                    // Sent on every tap of this row right after the dialog is shown, whatever the
                    // user then picks; it lies outside the activity check, so it is also sent when
                    // no activity is attached.
                    Analytics.getInstance().sendEvent("ACT_ShowMaxImageSize", null)
                }
            }

            ITEM_ID_CONVERT_TO_MMS -> run {
                activity?.let { activity ->
                    val checkedItem = intArrayOf(3)
                    val items = arrayOf(
                        getString(R.string.repeat_never),
                        getString(R.string.after_one_message),
                        getString(R.string.after_two_messages),
                        getString(R.string.after_three_messages),
                        getString(R.string.after_four_messages)
                    )
                    // Maps the stored count to a list position: -1 selects 0, while 1, 2 and 4
                    // select their own index. Any other value, 3 included, selects index 3.
                    checkedItem[0] = when (MmsSettings.numberOfMessagesBeforeMms) {
                        -1 -> 0
                        1 -> 1
                        2 -> 2
                        4 -> 4
                        else -> 3
                    }

                    AlertDialog.Builder(activity, R.style.CustomAlertDialogTheme)
                        .setTitle(activity.getString(R.string.send_as_mms))
                        .setSingleChoiceItems(
                            items, checkedItem[0]
                        ) { _: DialogInterface?, which: Int ->
                            checkedItem[0] = which
                        }
                        .setPositiveButton(activity.getString(R.string.ok)) { _: DialogInterface?, _: Int ->
                            Analytics.getInstance().sendEvent("ACT_ChangeConvertToMMS", null)
                            // Stores the selected list position as text, for example "4" for the
                            // fifth entry, rather than the count that numberOfMessagesBeforeMms is
                            // matched against above.
                            Settings.setValue(
                                activity,
                                activity.getString(R.string.pref_convert_to_mms),
                                checkedItem[0].toString()
                            )
                            // Reloads settings once the new choice is saved; this dialog leaves
                            // the row summary unchanged.
                            Settings.forceUpdate(activity)
                        }
                        .setNegativeButton(activity.getString(R.string.cancel), null)
                        .show()
                }
            }

            // The six text-field branches share one pattern: inflate dialog_edit_text, prefill it
            // with the current MmsSettings value, and save the raw text on Save.
            ITEM_ID_MMSC_URL -> {
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_edit_text, null, false
                )
                val editText = view.findViewById<EditText>(R.id.edit_text)
                editText.setText(MmsSettings.mmscUrl)
                // Puts the cursor after the prefilled text, so typing adds to the existing value.
                editText.setSelection(editText.text.length)
                activity?.let { activity ->
                    AlertDialog.Builder(activity).apply {
                        setView(view)
                        setTitle(R.string.mmsc_url)
                        setPositiveButton(R.string.save) { _: DialogInterface?, _: Int ->
                            val mmscUrl = editText.text.toString()
                            // Saved as typed, with no format check; an empty field stores an empty
                            // string.
                            Settings.setValue(activity,
                                activity.getString(R.string.pref_mmsc_url), mmscUrl)
                            // Shows the new URL as the row summary, since the list built in
                            // fillDataWithApn does not show it.
                            itemView?.comment = mmscUrl
                        }
                        setNegativeButton(android.R.string.cancel, null)
                        show()
                    }
                }
            }

            // Same pattern for the proxy; the text is saved unchecked and shown as the summary.
            ITEM_ID_MMS_PROXY -> {
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_edit_text, null, false
                )
                val editText = view.findViewById<EditText>(R.id.edit_text)
                editText.setText(MmsSettings.mmsProxy)
                editText.setSelection(editText.text.length)
                activity?.let { activity ->
                    AlertDialog.Builder(activity).apply {
                        setView(view)
                        setTitle(R.string.mms_proxy)
                        setPositiveButton(R.string.save) { _: DialogInterface?, _: Int ->
                            val mmsProxy = editText.text.toString()
                            Settings.setValue(activity,
                                activity.getString(R.string.pref_mms_proxy), mmsProxy)
                            itemView?.comment = mmsProxy
                        }
                        setNegativeButton(android.R.string.cancel, null)
                        show()
                    }
                }
            }

            // The port is stored as text with no numeric or range check.
            ITEM_ID_MMS_PORT -> {
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_edit_text, null, false
                )
                val editText = view.findViewById<EditText>(R.id.edit_text)
                // The field is prefilled straight from MmsSettings.mmsPort.
                editText.setText(MmsSettings.mmsPort)
                editText.setSelection(editText.text.length)
                activity?.let { activity ->
                    AlertDialog.Builder(activity).apply {
                        setView(view)
                        setTitle(R.string.mms_port)
                        // Like the URL and proxy branches, Save also updates the row summary here.
                        setPositiveButton(R.string.save) { _: DialogInterface?, _: Int ->
                            val mmsPort = editText.text.toString()
                            Settings.setValue(activity,
                                activity.getString(R.string.pref_mms_port), mmsPort)
                            itemView?.comment = mmsPort
                        }
                        setNegativeButton(android.R.string.cancel, null)
                        show()
                    }
                }
            }

            // Unlike the URL, proxy and port branches, Save here does not update the row summary,
            // which keeps its fixed text.
            ITEM_ID_USER_AGENT -> {
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_edit_text, null, false
                )
                val editText = view.findViewById<EditText>(R.id.edit_text)
                editText.setText(MmsSettings.userAgent)
                editText.setSelection(editText.text.length)
                activity?.let { activity ->
                    AlertDialog.Builder(activity).apply {
                        setView(view)
                        setTitle(R.string.user_agent)
                        setPositiveButton(R.string.save) { _: DialogInterface?, _: Int ->
                            Settings.setValue(activity,
                                activity.getString(R.string.pref_user_agent), editText.text.toString())
                        }
                        setNegativeButton(android.R.string.cancel, null)
                        show()
                    }
                }
            }

            // Saves the profile URL as typed; the row summary is not updated.
            ITEM_ID_USER_AGENT_PROFILE_URL -> {
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_edit_text, null, false
                )
                val editText = view.findViewById<EditText>(R.id.edit_text)
                editText.setText(MmsSettings.userAgentProfileUrl)
                editText.setSelection(editText.text.length)
                activity?.let { activity ->
                    AlertDialog.Builder(activity).apply {
                        setView(view)
                        setTitle(R.string.user_agent_profile_url)
                        setPositiveButton(R.string.save) { _: DialogInterface?, _: Int ->
                            Settings.setValue(activity,
                                activity.getString(R.string.pref_user_agent_profile_url), editText.text.toString())
                        }
                        setNegativeButton(android.R.string.cancel, null)
                        show()
                    }
                }
            }

            // Saves the tag name as typed; the row keeps its fixed "x-wap-profile" summary.
            ITEM_ID_USER_AGENT_PROFILE_TAG_NAME -> {
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_edit_text, null, false
                )
                val editText = view.findViewById<EditText>(R.id.edit_text)
                editText.setText(MmsSettings.userAgentProfileTagName)
                editText.setSelection(editText.text.length)
                activity?.let { activity ->
                    AlertDialog.Builder(activity).apply {
                        setView(view)
                        setTitle(R.string.user_agent_profile_tag)
                        setPositiveButton(R.string.save) { _: DialogInterface?, _: Int ->
                            Settings.setValue(activity,
                                activity.getString(R.string.pref_user_agent_profile_tag), editText.text.toString())
                        }
                        setNegativeButton(android.R.string.cancel, null)
                        show()
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Item ids are how both listener callbacks tell rows apart and how apnAdapter finds rows, so
     * each value must stay distinct from the others.
     */
    companion object {
        const val ITEM_ID_USE_GROUP_MMS = 0x01
        const val ITEM_ID_AUTO_SAVE_MEDIA = 0x02
        const val ITEM_ID_MAX_IMAGE_SIZE = 0x03
        const val ITEM_ID_CONVERT_TO_MMS = 0x04
        const val ITEM_ID_OVERRIDE_SYSTEM_APNS = 0x06
        const val ITEM_ID_MMSC_URL = 0x07
        const val ITEM_ID_MMS_PROXY = 0x08
        const val ITEM_ID_MMS_PORT = 0x09
        const val ITEM_ID_USER_AGENT = 0x0A
        const val ITEM_ID_USER_AGENT_PROFILE_URL = 0x0B
        const val ITEM_ID_USER_AGENT_PROFILE_TAG_NAME = 0x0C
    }
}
