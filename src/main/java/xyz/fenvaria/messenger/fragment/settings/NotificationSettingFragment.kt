/*
 * Builds a notification settings screen from two lists of rows. Toggles cover wake screen, message
 * detail and conversation history, while arrow rows open the ringtone picker, the vibration and
 * repeat dialogs and the notification actions dialog, and one more row posts a test notification.
 * onCreateView inflates the layout and fills both lists, so rootView is set before either fill
 * method runs. Row clicks and switch changes come back through the two listener overrides, which
 * branch on the ITEM_ID constants. Each dialog or toggle change is saved with Settings.setValue,
 * logged with Analytics, often sent through ApiUtils, and followed by Settings.forceUpdate.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUriExposedException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import android.preference.PreferenceManager

import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle

import kotlin.jvm.internal.Ref

import analytics.Analytics

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.api.implementation.ApiUtils
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.NotificationAction
import xyz.fenvaria.messenger.shared.data.pojo.VibratePattern
import xyz.fenvaria.messenger.shared.util.AndroidVersionUtil
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.view.preference.NotificationActionsPreference
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference

/**
 * Serves as both the click listener for operation rows and the toggle listener for switch rows, so
 * every row built below reports back to one of the two handler overrides.
 */
class NotificationSettingFragment : Fragment(), ThinkListItemView.OnThinkItemClickListener,
    ThinkListItemViewToggle.ToggleButtonListener {

    /**
     * Ids given to the rows when they are built; the click and toggle handlers compare against
     * these same values, so they must stay distinct.
     */
    companion object {
        const val ITEM_ID_WAKE_SCREEN = 1
        const val ITEM_ID_RING_TONG = 2
        const val ITEM_ID_VIBRATION = 3
        const val ITEM_ID_REPEAT_ALERT = 4
        const val ITEM_ID_SHOW_MESSAGE_DETAIL = 5
        const val ITEM_ID_SHOW_CONVERSATION_HISTORY = 6
        const val ITEM_ID_NOTIFICATION_ACTIONS = 7
        const val ITEM_ID_SEND_TEST_NOTIFICATION = 8
    }

    /**
     * Assigned in onCreateView; both fill methods dereference it with !!, so they must not run
     * before inflation.
     */
    var rootView: View? = null

    /**
     * Builds the seven rows of the tl_notification_setting_custom list in display order. Toggles
     * start from current Settings values, and the vibration and repeat rows show the label last
     * saved in default shared preferences as their comment.
     */
    private fun fillDataWithCustomNotification() {
        val list = mutableListOf<ThinkListItemView>()


        // 是否点亮屏幕
        ThinkListItemViewToggle(
            activity,
            getString(R.string.wake_screen),
            ITEM_ID_WAKE_SCREEN,
            Settings.wakeScreen
        ).apply {
            setToggleButtonClickListener(this@NotificationSettingFragment)
            list.add(this)
        }


        // 铃声
        ThinkListItemViewOperation(
            activity,
            ITEM_ID_RING_TONG,
            getString(R.string.ringtone)
        ).apply {
            setArrowVisibility(true)
            setThinkItemClickListener(this@NotificationSettingFragment)
            list.add(this)
        }



        // 震动模式
        ThinkListItemViewOperation(
            activity,
            ITEM_ID_VIBRATION,
            getString(R.string.vibrate)
        ).apply {
            // Shows the label that the vibration dialog saved under pref_vibrate, or the
            // vibrate_default text if nothing has been saved yet.
            setComment(
                PreferenceManager.getDefaultSharedPreferences(this@NotificationSettingFragment.context).getString(
                    getString(R.string.pref_vibrate),
                    getString(R.string.vibrate_default)
                )
            )
            setArrowVisibility(true)
            setThinkItemClickListener(this@NotificationSettingFragment)
            list.add(this)
        }



        // 反复提醒
        ThinkListItemViewOperation(
            activity,
            ITEM_ID_REPEAT_ALERT,
            getString(R.string.repeat_interval)
        ).apply {
            // Same scheme as vibration: the repeat dialog saves the chosen label, and repeat_never
            // is shown until one is saved.
            setComment(
                PreferenceManager.getDefaultSharedPreferences(this@NotificationSettingFragment.context).getString(
                    getString(R.string.pref_repeat_notifications),
                    getString(R.string.repeat_never)
                )
            )
            setArrowVisibility(true)
            setThinkItemClickListener(this@NotificationSettingFragment)
            list.add(this)
        }



        // 通知内容
        ThinkListItemViewToggle(
            activity,
            getString(R.string.show_message_detail),
            ITEM_ID_SHOW_MESSAGE_DETAIL,
            !Settings.hideMessageContentNotifications
        ).apply {
            // This switch is the inverse of Settings.hideMessageContentNotifications: on means
            // content is shown, and afterToggleButtonSwitched writes the negation back.
            setToggleButtonClickListener(this@NotificationSettingFragment)
            list.add(this)
        }


        // 显示历史对话
        ThinkListItemViewToggle(
            activity,
            getString(R.string.show_conversation_history),
            ITEM_ID_SHOW_CONVERSATION_HISTORY,
            Settings.historyInNotifications
        ).apply {
            setToggleButtonClickListener(this@NotificationSettingFragment)
            list.add(this)
        }


        // 通知动作
        ThinkListItemViewOperation(
            activity,
            ITEM_ID_NOTIFICATION_ACTIONS,
            getString(R.string.notification_actions)
        ).apply {
            setArrowVisibility(true)
            setThinkItemClickListener(this@NotificationSettingFragment)
            list.add(this)
        }


        // The adapter takes the list as built, so the order of the blocks above is the on-screen
        // order.
        val adapter = ThinkListAdapter(list)
        adapter.isDividerEnabled = true
        val thinkList = rootView!!.findViewById<ThinkList>(R.id.tl_notification_setting_custom)
        thinkList.adapter = adapter
    }


    /**
     * Builds the second list, which holds only the send-test row; it has no arrow and no comment.
     */
    private fun fillDataWithTestNotification() {
        val list = mutableListOf<ThinkListItemView>()

        // 发送测试通知
        ThinkListItemViewOperation(
            activity,
            ITEM_ID_SEND_TEST_NOTIFICATION,
            getString(R.string.test_notification_settings)
        ).apply {
            setThinkItemClickListener(this@NotificationSettingFragment)
            list.add(this)
        }

        val adapter = ThinkListAdapter(list)
        adapter.isDividerEnabled = true
        val thinkList = rootView!!.findViewById<ThinkList>(R.id.tl_notification_setting_test)
        thinkList.adapter = adapter

    }


    /**
     * Maps the stored ringtone string to a sound URI. Null gives the system default notification
     * sound, and an empty string gives null so no sound is set on the builder. Any other value is
     * parsed as it stands.
     */
    private fun getRingtone(): Uri? {
        val ring = Settings.ringtone
        if (ring != null && ring.isEmpty()) {
            return null
        }
        return if (ring == null) {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        } else {
            Uri.parse(ring)
        }
    }

    /**
     * Posts a notification on the default-conversation-channel using the current color, heads-up,
     * sound and vibration settings. Settings.forceUpdate runs first so the values read below come
     * from the latest saved preferences.
     */
    private fun makeTestNotification() {
        activity?.let {
            Settings.forceUpdate(it)
        }
        
        val settings = Settings
        val vibrationSetting = settings.vibrate
        // Assumes the fragment is attached, since activity here and context at notify are
        // force-unwrapped.
        val builder = NotificationCompat.Builder(activity!!, "default-conversation-channel")
        val icon = R.drawable.ic_stat_notify_group
        builder.setSmallIcon(icon)
        builder.setContentTitle("Test Notification")
        builder.setContentText("Here is a test notification!")
        builder.setCategory(Notification.CATEGORY_MESSAGE)
        builder.setColor(settings.mainColorSet.color)
        // The heads-up setting selects PRIORITY_MAX, otherwise PRIORITY_DEFAULT; on Android O and
        // later the channel's own importance governs instead.
        builder.setPriority(if (settings.headsUp) {
            NotificationCompat.PRIORITY_MAX
        } else {
            NotificationCompat.PRIORITY_DEFAULT
        })
        builder.setShowWhen(true)
        builder.setWhen(TimeUtils.now)
        // A null URI, from an empty stored string, leaves the builder with no sound at all.
        val ringtoneUri = getRingtone()
        if (ringtoneUri != null) {
            builder.setSound(ringtoneUri)
        }
        
        
        // Built once here. The OFF and pattern branches change the builder and rebuild, whereas
        // DEFAULT edits the defaults flags of this built object directly.
        var notification: Notification = builder.build()
        
        if (vibrationSetting === VibratePattern.DEFAULT) {
            notification.defaults = notification.defaults or Notification.DEFAULT_VIBRATE
        } else if (vibrationSetting === VibratePattern.OFF) {
            // An empty array sets an explicit no-vibration pattern rather than leaving vibration
            // unset.
            builder.setVibrate(LongArray(0))
            notification = builder.build()    // remake it with no vibration
        } else {
            // A setting whose pattern is null keeps the first build unchanged, with no vibration
            // set on it.
            val pattern = vibrationSetting.pattern
            if (pattern != null) {
                builder.setVibrate(pattern)
                notification = builder.build()
            }
        }

        // Id 1 is reused, so each test replaces the previous test notification.
        try {
            NotificationManagerCompat.from(context!!).notify(1, notification)
        } catch (e: FileUriExposedException) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            NotificationManagerCompat.from(context!!).notify(1, builder.build())
        }

    }



    
    /**
     * Opens the system settings page for this app's default-conversation-channel; below Android O,
     * where channels do not exist, it does nothing.
     */
    private fun openNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context?.packageName) // 应用包名
                putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, "default-conversation-channel") // 目标渠道 ID
            }
            context?.startActivity(intent)
        }
    }
    
    
    /**
     * Fills one spinner with the notification_actions labels and selects the index that
     * NotificationActionsPreference gives for the stored action. The label order has to match that
     * index mapping and the notification_actions_values array read on save.
     */
    private fun prepareContactEntry(spinner: Spinner, action: NotificationAction?) {
        val adapter = activity?.let {
            ArrayAdapter(
                it,
                android.R.layout.simple_spinner_item,
                it.resources.getStringArray(R.array.notification_actions)
            )
        }

        adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.setSelection(NotificationActionsPreference.mapActionToArrayIndex(action!!))
    }

    /**
     * Turns each spinner's selected position into the entry at the same index of
     * notification_actions_values, so labels and values must share one order. Only the first three
     * spinners are used, and at least three are needed. The three values are joined by
     * buildActionsString and saved under pref_notification_actions_selection. The joined string is
     * then returned for the caller to log and sync.
     */
    private fun saveActionsList(vararg spinners: Spinner): String {

        val values = context?.resources?.getStringArray(R.array.notification_actions_values)
        val actions = mutableListOf<String>()
        for (spinner in spinners) {
            actions.add(values!![spinner.selectedItemPosition])
        }

        val actionItem = actions[0]
        val actionMiddle = actions[1]
        val actionEnd = actions[2]

        val actionsString = NotificationActionsPreference.buildActionsString(
            actionItem, actionMiddle, actionEnd
        )
        activity?.let {
            Settings.setValue(
                it,
                it.getString(R.string.pref_notification_actions_selection),
                actionsString
            )
        }
        return actionsString
    }

    /**
     * Inflates without attaching to the container, then fills both lists before returning; the
     * entry event is logged on every view creation, including after an activity recreate.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.fragment_notification_setting, container, false)
        setupView()

        Analytics.getInstance().logEvent("ACT_EnterNotificationsSettings", null)
        return rootView
    }


    private fun setupView() {
        fillDataWithCustomNotification()
        fillDataWithTestNotification()
    }

    /**
     * Handles row clicks by comparing the position argument with the ITEM_ID constants; a value
     * with no branch, such as a toggle row's, does nothing.
     */
    override fun onThinkItemClick(thinkListItemView: ThinkListItemView?, groupPosition: Int, position: Int) {
        when (position) {
            ITEM_ID_RING_TONG -> {
                // 铃声选择
                Analytics.getInstance().logEvent("CLK_RingTone", null)
                // On Android O the channel settings screen is opened first, and the ringtone
                // picker below is launched as well.
                if (AndroidVersionUtil.isAndroidO) {
                    openNotificationChannel()
                }

                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)

                // The picker gets a preselection only when a non-empty ringtone is stored;
                // otherwise it opens with no existing selection.
                var existingUri: Uri? = null

                val ring = Settings.ringtone
                if (ring != null && ring.isNotEmpty()) {
                    existingUri = Uri.parse(ring)
                }

                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingUri)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                intent.putExtra(
                    RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                )
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.ringtone))
                // Launched through the host activity with RINGTONE_REQUEST, so the result goes to
                // the activity's onActivityResult, not to this fragment. Any failure, including a
                // context that is not an Activity, shows the toast instead.
                try {
                    (context as Activity).startActivityForResult(
                        intent, NotificationAlertsPreference.RINGTONE_REQUEST
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        "Your phone has refused to allow for a custom ringtone...",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            ITEM_ID_VIBRATION -> {
                // 震动选择
                activity?.let {
                    var choice = 1
                    val options = arrayOf(
                        it.getString(R.string.vibrate_off),
                        it.getString(R.string.vibrate_default),
                        it.getString(R.string.vibrate_two_long),
                        it.getString(R.string.vibrate_two_short),
                        it.getString(R.string.vibrate_three_short),
                        it.getString(R.string.vibrate_one_short_one_long),
                        it.getString(R.string.vibrate_one_long_one_short),
                        it.getString(R.string.vibrate_one_short),
                        it.getString(R.string.vibrate_one_long),
                        it.getString(R.string.vibrate_one_extra_long),
                        it.getString(R.string.vibrate_two_short_one_long),
                        it.getString(R.string.vibrate_one_long_one_short_one_long),
                        )

                    // choice is the index of the current pattern in options, so both must keep the
                    // same order. For example, TWO_SHORT gives 3, which preselects
                    // vibrate_two_short. Any pattern not listed falls back to 1, the default.
                    when (Settings.vibrate) {
                        VibratePattern.OFF -> choice = 0
                        VibratePattern.DEFAULT -> choice = 1
                        VibratePattern.TWO_LONG -> choice = 2
                        VibratePattern.TWO_SHORT -> choice = 3
                        VibratePattern.THREE_SHORT -> choice = 4
                        VibratePattern.ONE_SHORT_ONE_LONG -> choice = 5
                        VibratePattern.ONE_LONG_ONE_SHORT -> choice = 6
                        VibratePattern.ONE_SHORT -> choice = 7
                        VibratePattern.ONE_LONG -> choice = 8
                        VibratePattern.ONE_EXTRA_LONG -> choice = 9
                        VibratePattern.TWO_SHORT_ONE_LONG -> choice = 10
                        VibratePattern.ONE_LONG_ONE_SHORT_ONE_LONG -> choice = 11
                        else -> choice = 1
                    }

                    // A mutable int box shared by the item lambda and the OK lambda; it starts at
                    // the stored choice, so pressing OK without tapping keeps the current pattern.
                    val ref = Ref.IntRef()
                    ref.element = choice

                    AlertDialog.Builder(it, R.style.CustomAlertDialogTheme)
                        .setTitle(it.getString(R.string.vibrate))
                        .setSingleChoiceItems(options, choice) { _, which ->
                            ref.element = which
                        }
                        .setPositiveButton(it.getString(R.string.ok)
                        ) { dialog, which ->
                            Settings.setValue(it, it.getString(R.string.pref_vibrate), options[ref.element])
                            // The value saved above is the option label itself, and the same label
                            // becomes the row comment, matching what the row reads when it is
                            // created.
                            thinkListItemView?.setComment(options[ref.element])

                            Analytics.getInstance().logEvent("CLK_ChangeVibration", null)
                            // The label is also sent to the account through ApiUtils before
                            // Settings is refreshed.
                            ApiUtils.updateVibrate(Account.accountId, options[ref.element])
                            Settings.forceUpdate(it)
                        }
                        .setNegativeButton(it.getString(R.string.cancel), null)
                        .show()
                }
                // Logged on every click of this row, whether or not an activity was available to
                // show the dialog.
                Analytics.getInstance().logEvent("ACT_ShowVibration", null)
            }

            ITEM_ID_REPEAT_ALERT -> {
                // 反复提醒
                activity?.let {
                    val ref = Ref.IntRef()
                    val options = arrayOf(
                        it.getString(R.string.repeat_never), it.getString(R.string.repeat_one_min),
                        it.getString(R.string.repeat_two_mins), it.getString(R.string.repeat_five_mins),
                        it.getString(R.string.repeat_ten_mins), it.getString(R.string.repeat_half_hour),
                        it.getString(R.string.repeat_hour)
                    )
                    // Maps the stored interval, in TimeUtils units, to an option index: -1 is
                    // never, and TimeUtils.MINUTE * 5 gives 3. A value matching none of the listed
                    // intervals keeps 0, so never is preselected.
                    var choice = 0
                    val repeat = Settings.repeatNotifications
                    if (repeat == -1L) {
                        choice = 0
                    } else if (repeat == TimeUtils.MINUTE) {
                        choice = 1
                    } else if (repeat == TimeUtils.MINUTE * 2) {
                        choice = 2
                    } else if (repeat == TimeUtils.MINUTE * 5) {
                        choice = 3
                    } else if (repeat == TimeUtils.MINUTE * 10) {
                        choice = 4
                    } else if (repeat == TimeUtils.MINUTE * 30) {
                        choice = 5
                    } else if (repeat == TimeUtils.HOUR) {
                        choice = 6
                    }
                    ref.element = choice
                    AlertDialog.Builder(it, R.style.CustomAlertDialogTheme)
                        .setTitle(it.getString(R.string.repeat_interval))
                        .setSingleChoiceItems(options, choice) { _, which ->
                            ref.element = which
                        }
                        .setPositiveButton(it.getString(R.string.ok)
                        ) { dialog, which ->
                            Settings.setValue(it, it.getString(R.string.pref_repeat_notifications), options[ref.element])
                            // As with vibration, the label is both saved and shown; the analytics
                            // event carries it under the repeat key.
                            thinkListItemView?.setComment(options[ref.element])
                            val map = HashMap<String, Any?>()
                            map["repeat"] = options[ref.element]
                            Analytics.getInstance().logEvent("CLK_ChangeRepeatAlert", map)

                            // Separately marks in the app_config preferences that the user changed
                            // the repeat interval; this is written on OK, not on cancel.
                            val prefs = context?.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                            prefs?.edit()
                                ?.putBoolean("user_change_alert_repeat", true)
                                ?.apply()

                            Settings.forceUpdate(it)
                        }
                        .setNegativeButton(it.getString(R.string.cancel), null)
                        .show()
                }
                Analytics.getInstance().logEvent("ACT_ShowRepeatAlert", null)
            }
            ITEM_ID_NOTIFICATION_ACTIONS -> {
                Analytics.getInstance().logEvent("CLK_NotificationActions", null)
                // Inflated with no parent because it becomes the dialog's content view.
                val view =
                    LayoutInflater.from(context).inflate(R.layout.preference_notification_actions, null, false)
                val spinnerActionItem = view.findViewById<Spinner>(R.id.action_one)
                val spinnerActionMiddle = view.findViewById<Spinner>(R.id.action_two)
                val spinnerActionEnd = view.findViewById<Spinner>(R.id.action_three)

                // Stored actions, read by index 0 to 2 for the three spinners in left-to-right
                // order.
                val actionList = activity?.let {
                    NotificationActionsPreference.getActionsFromPref(it)
                }

                prepareContactEntry(spinnerActionItem!!, actionList?.get(0))
                prepareContactEntry(spinnerActionMiddle!!, actionList?.get(1))
                prepareContactEntry(spinnerActionEnd!!, actionList?.get(2))

                // Cancel discards the spinner changes. Save reads all three spinners, stores the
                // joined string, logs it and sends it to the account.
                AlertDialog.Builder(context)
                    .setTitle(R.string.notification_actions)
                    .setView(view)
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setPositiveButton(R.string.save) { _, _ ->
                        val actionsString = saveActionsList(spinnerActionItem, spinnerActionMiddle, spinnerActionEnd)
                        val map = HashMap<String, Any?>()
                        map["actions"] = actionsString
                        Analytics.getInstance().logEvent("CLK_SaveNotificationActions", map)
                        ApiUtils.updateNotificationActionsSelectable(Account.accountId, actionsString)
                    }
                    .show()
                Analytics.getInstance().logEvent("ACT_ShowNotificationActions", null)
            }

            ITEM_ID_SEND_TEST_NOTIFICATION -> {
                // 发送测试通知
                Analytics.getInstance().logEvent("CLK_TestNotificationSettings", null)
                makeTestNotification()
            }
        }
    }

    /**
     * Supplies empty creation extras, so any ViewModel made through this fragment's default
     * factory receives none of the fragment's usual default extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Answers true for every item, with no per-item check.
     */
    override fun beforeToggleButtonSwitched(
        thinkListItemViewToggle: View?,
        itemId: Int,
        position: Int,
        isOn: Boolean
    ): Boolean {
        return true
    }

    /**
     * Branches on position against the ITEM_ID constants and saves the new state. It always ends
     * with Settings.forceUpdate, even for an id that has no branch.
     */
    override fun afterToggleButtonSwitched(toggle: View?, itemId: Int, position: Int, isOn: Boolean) {
        when (position) {
            ITEM_ID_WAKE_SCREEN -> {
                val map = HashMap<String, Any?>()
                map["status"] = if (isOn) "On" else "Off"
                Analytics.getInstance().logEvent("CLK_WakeScreen", map)
                activity?.let {
                    Settings.setValue(it, getString(R.string.pref_wake_screen), isOn)
                }
                
                // Recreating the activity also rebuilds this fragment's view.
                activity?.recreate()
            }

            // The switch means show while the stored preference means hide, so both the local save
            // and the API call send !isOn; switching on stores false under
            // pref_hide_message_content.
            ITEM_ID_SHOW_MESSAGE_DETAIL -> {
                val map = HashMap<String, Any?>()
                map["status"] = if (isOn) "On" else "Off"
                Analytics.getInstance().logEvent("CLK_HideMessageContent", map)
                activity?.let {
                    Settings.setValue(it, getString(R.string.pref_hide_message_content), !isOn)
                }
                ApiUtils.updateHideMessageContent(Account.accountId, !isOn)
            }

            ITEM_ID_SHOW_CONVERSATION_HISTORY -> {
                val map = HashMap<String, Any?>()
                map["status"] = if (isOn) "On" else "Off"
                Analytics.getInstance().logEvent("CLK_ShowConversationHistory", map)
                activity?.let {
                    // History is stored with the same sense as the switch, unlike the message
                    // detail row above.
                    Settings.setValue(it, getString(R.string.pref_history_in_notifications), isOn)
                }
                ApiUtils.updateShowHistoryInNotification(Account.accountId, isOn)
            }
        }
        activity?.let {
            Settings.forceUpdate(it)
        }
    }



}
