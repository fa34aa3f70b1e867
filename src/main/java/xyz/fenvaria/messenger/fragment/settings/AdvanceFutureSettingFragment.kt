/*
 * Builds and drives an advanced-settings screen as a ThinkList of toggle and operation rows. Each
 * row is tied to an ITEM_ID_* constant, and the click and toggle callbacks dispatch on that id.
 * Toggle changes write a preference through Settings, sometimes push the value through ApiUtils,
 * log an Analytics event, and then call Settings.forceUpdate. Operation rows start a message sync,
 * open a cache-clearing dialog, or show a delayed-sending picker. onResume turns the popup-window
 * setting off again whenever accessibility or overlay permission is missing, so a toggle switched
 * on without those grants does not stay on.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import analytics.Analytics

import com.velvotra.core.AdsManager
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.message.business.sync.SyncDataHelper
import com.welvelix.message.common.PermissionHelper
import com.welvelix.ui.view.ThinkListItemViewToggleClickable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.api.implementation.ApiUtils
import xyz.fenvaria.messenger.feature.advance.AppCacheClearDialogFragment
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * Acts as the listener for both row kinds: operation rows report taps to onThinkItemClick, and
 * toggle rows report switches to beforeToggleButtonSwitched and afterToggleButtonSwitched.
 */
class AdvanceFutureSettingFragment : Fragment(), ThinkListItemView.OnThinkItemClickListener,
    ThinkListItemViewToggle.ToggleButtonListener {
    /**
     * Inflated in onCreateView before setupView runs; fillDataWithAdvanceFuture dereferences it
     * with !!, so it must be set first.
     */
    var rootView: View? = null

    /**
     * Created in fillDataWithAdvanceFuture; onResume and the popup-window toggle branch look up
     * rows in it by item id to change their toggle state.
     */
    var advanceAdapter: ThinkListAdapter? = null

    /**
     * Builds the rows in display order: notification toolbar, message popup, popup on lock screen,
     * sync, clear cache, strip unicode, internal browser. Each toggle's initial state is read from
     * the current Settings value, and every row registers this fragment as its listener.
     */
    private fun fillDataWithAdvanceFuture() {
        val artistsInfos = ArrayList<ThinkListItemView>()
        val needDeleteBackup: ThinkListItemViewToggle = ThinkListItemViewToggle(
            activity,
            getString(R.string.show_notification_toolbar),
            ITEM_ID_SHOW_NOTIFICATION_TOOLBAR,
            Settings.supportNotificationToolbar
        )
        needDeleteBackup.setToggleButtonClickListener(this)
        artistsInfos.add(needDeleteBackup)
        val msgPopupWindow: ThinkListItemViewToggle = ThinkListItemViewToggle(
            activity,
            getString(R.string.new_message_popup_window),
            ITEM_ID_MESSAGE_POPUP_WINDOW,
            Settings.supportPopupWindow
        )
        msgPopupWindow.setComment(getString(R.string.popup_window_summary))
        msgPopupWindow.setToggleButtonClickListener(this)
        artistsInfos.add(msgPopupWindow)
        // The lock-screen row is built without an item id argument, unlike the other toggles.
        val screenLock: ThinkListItemViewToggleClickable = ThinkListItemViewToggleClickable(
            activity,
            getString(R.string.display_popup_window_on_screen_locked),
            Settings.supportQuickMessageForScreenLock
        )
        screenLock.setToggleButtonClickListener(this)
        // The lock-screen option depends on the popup window, so its toggle can only be operated
        // while Settings.supportPopupWindow is true. The popup-window branch of
        // afterToggleButtonSwitched keeps this in step later.
        if (Settings.supportPopupWindow) {
            screenLock.setToggleButtonEnable(true)
        } else {
            screenLock.setToggleButtonEnable(false)
        }
        artistsInfos.add(screenLock)
        // sync messages
        val syncMessages: ThinkListItemViewOperation = ThinkListItemViewOperation(
            activity,
            ITEM_ID_SYNC_MESSAGE, getString(R.string.sync_data_setting)
        )
        syncMessages.setArrowVisibility(true)
        syncMessages.setThinkItemClickListener(this)
        artistsInfos.add(syncMessages)
        val clearCache = ThinkListItemViewOperation(
            activity,
            ITEM_ID_CLEAR_CACHE, getString(R.string.clear_cache)
        )
        clearCache.setComment(getString(R.string.msg_clear_cache_operation))
        clearCache.setArrowVisibility(true)
        clearCache.setThinkItemClickListener(this)
        artistsInfos.add(clearCache)
        //strip unicode
        val stripUnicode = ThinkListItemViewToggle(
            activity,
            getString(R.string.strip_unicode),
            ITEM_ID_STRIP_UNICODE,
            Settings.stripUnicode
        )
        stripUnicode.setToggleButtonClickListener(this)
        stripUnicode.setComment(getString(R.string.strip_unicode_summary))
        artistsInfos.add(stripUnicode)
        //use internal browser
        val internalBrowser = ThinkListItemViewToggle(
            activity,
            getString(R.string.use_internal_browser),
            ITEM_ID_USE_INTERNAL_WEB_BROWSER,
            Settings.internalBrowser
        )
        internalBrowser.setToggleButtonClickListener(this)
        internalBrowser.setComment(getString(R.string.internal_browser_summary))
        artistsInfos.add(internalBrowser)
        // The adapter is rebuilt on each call and then attached to the list found in rootView, so
        // rootView must already be inflated.
        advanceAdapter = ThinkListAdapter(artistsInfos)
        advanceAdapter!!.dividerEnabled = true
        val advancedSettingsList: ThinkList = rootView!!.findViewById(R.id.tl_advanced_setting)
        advancedSettingsList.setAdapter(advanceAdapter)
    }

    /**
     * Called from onCreateView after rootView is assigned.
     */
    private fun setupView() {
        fillDataWithAdvanceFuture()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_advance_future_setting,container,
            false)
        setupView()
        // The enter event is logged on each onCreateView call, so it fires again every time the
        // view is recreated.
        Analytics.getInstance().logEvent("ACT_EnterAdvancedSettings", null)

        return rootView
    }

    /**
     * This runs when the user comes back from the system permission screens that the popup toggle
     * opens.
     */
    override fun onResume() {
        super.onResume()
        // The popup window needs both accessibility and overlay permission. If either is missing,
        // the stored preference is cleared, the popup toggle is shown off, and the lock-screen
        // toggle is disabled.
        if (!PermissionHelper.isAccessibilityEnabled(context) ||
            !android.provider.Settings.canDrawOverlays(context)
            ) {
            // The local val shadows the fragment's context property so the null check covers both
            // preference calls.
            val context: Context? = context
            if (context != null) {
                Settings.setValue(context, getString(R.string.pref_popup_window), false)
                Settings.forceUpdate(context)
            }
            (advanceAdapter?.getItemById(ITEM_ID_MESSAGE_POPUP_WINDOW) as ThinkListItemViewToggle).setToggleButtonStatus(
                false
            )
            (advanceAdapter?.getItemById(ITEM_ID_DISPLAY_POPUP_WINDOW_ON_LOCK_SCREEN) as ThinkListItemViewToggleClickable).setToggleButtonEnable(
                false
            )
        }
    }

    /**
     * Each branch persists only its own preference key. Settings.forceUpdate runs once after the
     * when for every item id, including ids that match no branch.
     */
    override fun afterToggleButtonSwitched(
        view: View?, position: Int, itemId: Int,
        isButtonChecked: Boolean
    ) {
        when (itemId) {
            ITEM_ID_SHOW_NOTIFICATION_TOOLBAR -> {
                // Checking starts the toolbar service through
                // startToolbarServiceOnAppCreateIfNeeded, and unchecking stops it. The value is
                // stored under pref_private_turn_on.
                if (isButtonChecked) {
                    QuickToolbarManager.getInstance(requireContext()).startToolbarServiceOnAppCreateIfNeeded()
                } else {
                    QuickToolbarManager.getInstance(requireContext()).stop()
                }

                activity?.let {
                    Settings.setValue(it, getString(R.string.pref_private_turn_on), isButtonChecked)
                }
                Analytics.getInstance().logEvent(
                    "CLK_NotificationToolbar",
                    hashMapOf("status" to isButtonChecked)
                )
            }
            ITEM_ID_MESSAGE_POPUP_WINDOW -> {
                // The permission request only starts when enabling without overlay permission. The
                // preference is still saved as true, and onResume resets it if the grants are
                // still missing on return.
                if (isButtonChecked && !android.provider.Settings.canDrawOverlays(context)) {
                    AdsManager.markBackToFrontStartTime()
                    PermissionHelper.requestAccessibility(activity)
                }
                activity?.let {
                    Settings.setValue(it, getString(R.string.pref_popup_window), isButtonChecked)
                }
                (advanceAdapter?.getItemById(ITEM_ID_DISPLAY_POPUP_WINDOW_ON_LOCK_SCREEN) as ThinkListItemViewToggleClickable).setToggleButtonEnable(
                    isButtonChecked
                )
                Analytics.getInstance().logEvent(
                    "CLK_QuickMessagePopupWindow",
                    hashMapOf("status" to isButtonChecked)
                )
            }
            ITEM_ID_DISPLAY_POPUP_WINDOW_ON_LOCK_SCREEN -> {
                activity?.let {
                    Settings.setValue(
                        it,
                        getString(R.string.pref_quick_message_screen_lock),
                        isButtonChecked
                    )
                }
                Analytics.getInstance().logEvent(
                    "CLK_DisplayMessagePopupWindow",
                    hashMapOf("status" to isButtonChecked)
                )
            }
            ITEM_ID_DELIVERY_REPORT -> {
                // The delivery-report, strip-unicode and internal-browser branches send the new
                // value through ApiUtils for Account.accountId as well as storing it locally.
                ApiUtils.updateDeliveryReports(Account.accountId, isButtonChecked)
                activity?.let {
                    Settings.setValue(it, getString(R.string.pref_delivery_reports), isButtonChecked)
                }
                Analytics.getInstance().logEvent(
                    "CLK_DeliverReports",
                    hashMapOf("status" to isButtonChecked)
                )
            }
            ITEM_ID_STRIP_UNICODE -> {
                ApiUtils.updateStripUnicode(Account.accountId, isButtonChecked)
                activity?.let {
                    Settings.setValue(it, getString(R.string.pref_strip_unicode), isButtonChecked)
                }
                Analytics.getInstance().logEvent(
                    "CLK_StripUnicode",
                    hashMapOf("status" to isButtonChecked)
                )
            }
            ITEM_ID_USE_INTERNAL_WEB_BROWSER -> {
                activity?.let {
                    Settings.setValue(
                        it,
                        getString(R.string.pref_internal_browser),
                        isButtonChecked
                    )
                }
                ApiUtils.updateInternalBrowser(Account.accountId, isButtonChecked)
                Analytics.getInstance().logEvent(
                    "CLK_UseInternalWebBrowser",
                    hashMapOf("status" to isButtonChecked)
                )
            }

        }
        activity?.let {
            Settings.forceUpdate(it)
        }
    }


    /**
     * Returns true for every item, position and state without inspecting them.
     */
    override fun beforeToggleButtonSwitched(
        view: View?, position: Int, itemId: Int,
        isButtonChecked: Boolean
    ): Boolean {

        return true
    }

    /**
     * Handles taps on operation rows by item id. Ids that match no branch are ignored.
     */
    override fun onThinkItemClick(view: ThinkListItemView, viewType: Int, itemId: Int) {
        when(itemId){
            ITEM_ID_SYNC_MESSAGE -> {
                // Casts to SettingsActivity without a check, because this branch needs its
                // showProgress method, lifecycleScope and mBottomSyncDataContainer.
                val activity = activity as SettingsActivity
                val defaultSms = Telephony.Sms.getDefaultSmsPackage(activity)
                // Counts as default when the platform reports no default SMS package at all (null
                // or blank), or when PermissionsUtils says this app is the default.
                val isDefaultSms =
                    defaultSms.isNullOrBlank() || PermissionsUtils.isDefaultSmsApp(activity)
                // a sync is already running
                val isSyncBusy = SyncDataHelper.syncAttempts > 0 && SyncDataHelper.maxRetries == 2
                // The else branch covers two cases: this app is not the default SMS app, or a sync
                // is busy. Both log ACT_FailSyncMessages and show the needs-permission toast.
                if (isDefaultSms && !isSyncBusy){
                    Analytics.getInstance().logEvent("ACT_StartSyncMessages", null)
                    val secTime = System.currentTimeMillis()
                    activity.showProgress()
                    // Any earlier sync job is cancelled before a new one is launched, so mSyncJob
                    // only ever refers to the latest one.
                    mSyncJob?.cancel(null)
                    // The sync runs on Dispatchers.IO in the activity's lifecycleScope, not the
                    // fragment's, so it is tied to the activity's lifecycle rather than this
                    // fragment's view. UI updates switch back to Dispatchers.Main.
                    mSyncJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                        SyncDataHelper.syncMessages(activity, activity.lifecycleScope)
                        withContext(Dispatchers.Main){
                            // Only a syncAttempts value of 99 or more counts as success here. It
                            // hides the bottom sync container and resets syncAttempts to 0 and
                            // maxRetries to 3, so the isSyncBusy check reads as idle again.
                            if (SyncDataHelper.syncAttempts >= 99) {
                                activity.mBottomSyncDataContainer.visibility = View.GONE
                                SyncDataHelper.syncAttempts = 0
                                SyncDataHelper.maxRetries = 3

                                //埋这个全量同步成功的点
                                val eventParams = HashMap<String, Any>()

                                // The elapsed milliseconds since the tap are wrapped in a Date and
                                // formatted with the yyyy-MM-dd pattern under the time key.
                                val timeMillis = System.currentTimeMillis() - secTime
                                val sdf =
                                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                eventParams["time"] = sdf.format(Date(timeMillis))
                                Analytics.getInstance()
                                    .logEvent(
                                        "ACT_SucceedSyncMessages",
                                        eventParams
                                    )
                            }
                        }
                    }
                } else{
                    Analytics.getInstance().logEvent("ACT_FailSyncMessages", null)
                    ToastUtils.makeToast(
                        activity,
                        activity.getString(R.string.sync_data_need_permission)
                    )
                }
            }
            ITEM_ID_CLEAR_CACHE -> {
                // The dialog is shown through childFragmentManager, so it is owned by this
                // fragment rather than the activity.
                AppCacheClearDialogFragment.newInstance().show(childFragmentManager, "AppCacheClearDialogFragment")
            }
            ITEM_ID_DELAY_SENDING -> {
                activity?.let {
                    // The order of these labels must match the index mapping below: position 0 is
                    // off and position 7 is one minute.
                    val times: Array<String> = arrayOf(
                        it.getString(R.string.off),
                        it.getString(R.string.one_second),
                        it.getString(R.string.three_seconds),
                        it.getString(R.string.five_seconds),
                        it.getString(R.string.ten_seconds),
                        it.getString(R.string.fifteen_seconds),
                        it.getString(R.string.thirty_seconds),
                        it.getString(R.string.one_minute)
                    )

                    val currentValue = Settings.delayedSendingTimeout
                    // Maps the stored timeout to a list position for preselection. For example,
                    // TimeUtils.SECOND * 5 gives index 3, which preselects the five-seconds label.
                    // Any value not listed, such as 2 seconds, falls back to 0 (off).
                    val index: Int = when (currentValue) {
                        0L -> {
                            0
                        }

                        TimeUtils.SECOND * 1L -> {
                            1
                        }

                        TimeUtils.SECOND * 3 -> {
                            2
                        }

                        TimeUtils.SECOND * 5 -> {
                            3
                        }

                        TimeUtils.SECOND * 10 -> {
                            4
                        }

                        TimeUtils.SECOND * 15 -> {
                            5
                        }

                        TimeUtils.SECOND * 30 -> {
                            6
                        }

                        TimeUtils.MINUTE -> {
                            7
                        }

                        else -> {
                            0
                        }
                    }

                    // The mutable IntRef lets the single-choice lambda record the latest
                    // selection, which the positive-button lambda then reads. Until the user picks
                    // something, it keeps the preselected index.
                    val checkItemRef = Ref.IntRef()
                    checkItemRef.element = index
                    // Only the OK button writes: it stores the chosen label string from times
                    // under pref_delayed_sending and forces a Settings update. Cancel has a null
                    // listener and leaves the preference unchanged.
                    AlertDialog.Builder(it, R.style.CustomAlertDialogTheme)
                        .setTitle(it.getString(R.string.delayed_sending)).setSingleChoiceItems(
                            times,
                            checkItemRef.element,
                            { dialog, which ->
                                checkItemRef.element = which
                            }).setPositiveButton(
                            it.getString(R.string.ok),
                            { dialog, which ->
                                Settings.setValue(
                                    it, it.getString(R.string.pref_delayed_sending),
                                    times[checkItemRef.element]
                                )
                                Settings.forceUpdate(it)
                            }).setNegativeButton(it.getString(R.string.cancel), null)
                        .show()
                }
            }
        }
    }

    /**
     * These ids are used both when the rows are built and when callbacks dispatch on them, so each
     * value must be distinct; the nine constants hold 1 through 9.
     */
    companion object{
        const val ITEM_ID_SYNC_MESSAGE = 4

        const val ITEM_ID_SHOW_NOTIFICATION_TOOLBAR=1

        const val ITEM_ID_MESSAGE_POPUP_WINDOW =2

        const val ITEM_ID_DISPLAY_POPUP_WINDOW_ON_LOCK_SCREEN=3

        const val ITEM_ID_CLEAR_CACHE = 9

        const val ITEM_ID_DELAY_SENDING = 5

        const val ITEM_ID_DELIVERY_REPORT = 6

        const val ITEM_ID_STRIP_UNICODE = 7

        const val ITEM_ID_USE_INTERNAL_WEB_BROWSER = 8

    }
    /**
     * Holds the most recently launched sync coroutine so a new tap can cancel it before starting
     * another.
     */
    private var mSyncJob: Job? = null
}
