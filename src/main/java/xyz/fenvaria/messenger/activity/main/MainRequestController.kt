/*
 * Decides which prompt, if any, the main messenger screen shows: a pro promotion page, a
 * default-SMS request, a mark-unread dialog, and then one of the call-info, floating-window, rate
 * or battery dialogs, chosen by launch count and by how many times the user has come back home.
 * Launch counts, show counters, timestamps and one-shot flags all live in the "app_config" shared
 * preferences. initMainPageShowDialog runs the sequence, and increaseUserViewMessageBackHomeCounts
 * bumps the return counter before rerunning it. Each dialog is shown through a main-thread handler
 * post 200 ms later, and its show counter is raised only inside that post.
 * resultForOverlayPermission handles the result of the overlay permission request on its own.
 */
package xyz.fenvaria.messenger.activity.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import com.welvelix.message.common.PermissionHelper
import com.welvelix.ui.activity.ProPromotionActivity
import config.ConfigHolder
import app.dialog3.DefaultSmsPromptDialogFragment
import app.dialog3.FloatingPermissionDialog
import app.dialog3.RateDialogFragment
import app.dialog3.RequestBatteryDialogFragment
import app.dialog3.RequestCallInfoDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.MessageDao
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * Holds the return-home counter and the handler for the whole activity, so every call to the
 * sequence on one activity shares that state.
 */
class MainRequestController(internal val activity: MessengerActivity) {

    val REQUEST_CODE_IGNORE_BATTERY_OPTIMIZATION = 0x0101

    /**
     * Starts at 0, is never reset here, and only grows through
     * increaseUserViewMessageBackHomeCounts. A value of 0 marks the first run at launch; values 1
     * to 4 pick the follow-up dialog, and values above 4 match no branch, so nothing more appears.
     */
    internal var userViewMessageBackHomeTimes = 0

    /**
     * Bound to the main looper, so every delayed dialog show runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    fun increaseUserViewMessageBackHomeCounts() {
        // Raising the counter before the rerun makes the rerun skip the promotion page and lets
        // the mark-unread step run.
        userViewMessageBackHomeTimes++
        initMainPageShowDialog()
    }

    fun initMainPageShowDialog() {
        var dialogHasShown = false
        // -1 is the fallback when the intent carries no conversation_id. From the second launch
        // on, the follow-up dialogs run only while conId is -1.
        val conId = activity.intent.getLongExtra("conversation_id", -1)
        // Read once per call. If the preferences are missing, it counts as 0 launches, which
        // matches none of the launch branches below.
        val enterAppTimes = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getInt("launch_times", 0) ?: 0

        if (userViewMessageBackHomeTimes > 0) {
            // A return home is no new launch: the page opened at this launch's start.
        } else if (enterAppTimes == USER_ENTER_APP_TIMES_ONE) {
            ProPromotionActivity.launch(activity, "pro_promote_new")
        } else {
            // A stored 0, meaning no value was written, is the only case that opens the promotion
            // on launches other than the first.
            val lastProPromotionTime = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("show_pro_promotion_page_count", 0) ?: 0
            if (lastProPromotionTime == 0L) {
                ProPromotionActivity.launch(activity, "pro_promote_new")
            }
        }

        // Ask to become the default SMS app unless already prompted recently
        if (!activity.isFinishing && !activity.isDestroyed
                && activity.supportFragmentManager.findFragmentByTag("PromptDefaultSmsDialogFragment") == null) {
            // Once this flag is true, the default-SMS prompt never appears, even if the app is not
            // the default.
            val appliedDefaultSms = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("applied_default_sms_initializing", false) ?: false
            if (!appliedDefaultSms && !PermissionsUtils.isDefaultSmsApp(activity)) {
                val shownPromptTime = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("shown_prompt_default_sms_time", 0) ?: 0
                // The prompt shows only when this check on the stored prompt timestamp returns
                // false.
                if (!io.fotoapparat.routine.photo.b_2.s0(shownPromptTime)) {
                    DefaultSmsPromptDialogFragment().show(activity.supportFragmentManager, "PromptDefaultSmsDialogFragment")
                    // Setting this skips everything below for this call, the mark-unread dialog
                    // included, so at most one of the two appears.
                    dialogHasShown = true
                }
            }
        }

        if (!dialogHasShown) {
            // At launch (counter 0), nextAction runs at once, and only the launch 2 and launch 3
            // branches act, through their unconditional floating request. The when blocks match
            // only values 1 to 4.
            showMarkUnreadIfNeeded {
                // Launch 1 does not check conId, unlike the later branches. Return 1 asks for call
                // info, return 2 asks for the floating window, and return 4 asks for a rating.
                if (enterAppTimes == USER_ENTER_APP_TIMES_ONE) {
                    when (userViewMessageBackHomeTimes) {
                        VIEW_MESSAGE_BACK_HOME_TIMES_ONE -> {
                            showCallInfoDialogIfNeed()
                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_TWO -> {
                            showRequestFloatingIfNeed()
                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_THREE -> {
                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_FOUR -> {
                            showRateDialogIfNeed()
                        }
                    }
                } else if (enterAppTimes == USER_ENTER_APP_TIMES_TWO && conId == -1L) {
                    // This is called on every run for launches 2 and 3, launch time included. Its
                    // own 2-show cap and 24-hour gap keep it from repeating.
                    showRequestFloatingIfNeed()
                    when (userViewMessageBackHomeTimes) {
                        VIEW_MESSAGE_BACK_HOME_TIMES_ONE -> {
                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_TWO -> {
                            showRateDialogIfNeed()
                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_THREE -> {
                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_FOUR -> {
                            showRequestBatteryIfNeed()
                        }
                    }
                } else if (enterAppTimes == USER_ENTER_APP_TIMES_THREE && conId == -1L) {
                    showRequestFloatingIfNeed()
                    when (userViewMessageBackHomeTimes) {
                        VIEW_MESSAGE_BACK_HOME_TIMES_ONE -> {
                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_TWO -> {
                            showRateDialogIfNeed()
                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_THREE -> {
                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_FOUR -> {
                            showRequestBatteryIfNeed()
                        }
                    }
                } else if (enterAppTimes > USER_ENTER_APP_TIMES_THREE && conId == -1L) {
                    // From launch 4 on, a rating is asked on the first return and battery
                    // optimization on the third.
                    when (userViewMessageBackHomeTimes) {
                        VIEW_MESSAGE_BACK_HOME_TIMES_ONE -> {
                            showRateDialogIfNeed()

                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_TWO -> {

                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_THREE -> {
                            showRequestBatteryIfNeed()

                        }
                        VIEW_MESSAGE_BACK_HOME_TIMES_FOUR -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Kept so a newer mark-unread request can cancel an older one that is still counting.
     */
    private var mShowMarkUnreadMessageJob: Job? = null

    /**
     * nextAction is not called here once the counter is above 0. It is handed to
     * MarkUnreadDialogCoroutine, so the follow-up dialog depends on that class.
     */
    private fun showMarkUnreadIfNeeded(nextAction: () -> Unit) {
        if (userViewMessageBackHomeTimes < 1) {
            nextAction()
            return
        }
        // Cancelling first means that, when returns come quickly, only the latest count reaches a
        // dialog.
        mShowMarkUnreadMessageJob?.cancel()
        // lifecycleScope cancels the job when the activity is destroyed. The unread count is read
        // off the main thread, and the dialog is built back on Main.
        mShowMarkUnreadMessageJob = activity.lifecycleScope.launch(Dispatchers.IO) {
            val messageCount = MessageDao.getUnreadMessageCount(activity)
            withContext(Dispatchers.Main) {
                val dialog = MarkUnreadDialogCoroutine(messageCount, this@MainRequestController, nextAction)
                dialog.run()
            }
        }
    }



    internal fun showCallInfoDialogIfNeed() {
        // Defaults to true, so the dialog is offered until this flag is stored as false. The shown
        // code only reads it.
        val shown = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("call_info_request_dialog_show", true) ?: true
        if (shown) {
            val enable = Settings.isEnableCallInfo
            if (!enable) {
                // Called before the dialog is created, and only when call info is not already
                // enabled.
                ConfigHolder.mConfig.callback.prepareCallInfo()
                val requestCallInfoDialogFragment = RequestCallInfoDialogFragment()
                mHandler.postDelayed({
                    // The activity may finish during the 200 ms delay. The guards stop a show on a
                    // dead activity or on a fragment that is already attached.
                    if (activity.isFinishing || activity.isDestroyed) {
                        return@postDelayed
                    }
                    if (requestCallInfoDialogFragment.isAdded || requestCallInfoDialogFragment.isStateSaved) {
                        return@postDelayed
                    }
                    requestCallInfoDialogFragment.showSafely(activity, RateDialogFragment::class.simpleName)
                    Analytics.getInstance().sendEvent("ACT_ShowEnableCallerInfo", null)
                    // The listener is set after showSafely, so it is attached to the instance just
                    // shown.
                    requestCallInfoDialogFragment.listener = ShowCallInfoDialogListener(this)
                }, 200)
            }
        }
    }

    /**
     * The activity parameter is used in place of the field. The result is handled only when
     * request_overlay_permission is true.
     */
    fun resultForOverlayPermission(activity: MessengerActivity) {
        val need = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("request_overlay_permission", false) ?: false
        if (need) {
            // Below API 23 (M), overlay drawing needs no runtime grant, so it counts as granted.
            val granted = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || android.provider.Settings.canDrawOverlays(activity)
            if (granted) {
                // A positive timestamp means the floating dialog has been shown at least once, and
                // only then is the popup-window preference turned on.
                val openQuickSmsDialog = (activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("show_request_floating_dialog_timestamp", 0) ?: 0) > 0
                if (openQuickSmsDialog && RemoteConfigManager.getInstance().getBoolean("app_AskEnableQuickSmsPopupDialog", true)) {
                    Settings.setValue(activity, activity.getString(R.string.pref_popup_window), true, true)
                }
                val hasShown = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("call_info_request_dialog_show", true) ?: true
                // The call-info preferences are turned on only when call_info_request_dialog_show
                // has been stored as false.
                if (!hasShown) {
                    ConfigHolder.mConfig.callback.prepareCallInfo()
                    Settings.setValue(activity, activity.getString(R.string.pref_enable_call_info), true, true)
                    Settings.setValue(activity, activity.getString(R.string.pref_enable_missed_call_info), true, true)
                    Settings.setValue(activity, activity.getString(R.string.pref_enable_completed_call_info), true, true)
                    ToastUtils.makeToast(activity, activity.getString(R.string.enable_caller_info_success))
                    Analytics.getInstance().sendEvent("ACT_GrantAppearOnTopSuccess", null)
                }
            } else {
                ToastUtils.makeToast(activity, activity.getString(R.string.enable_caller_info_permission_failed))
                Analytics.getInstance().sendEvent("ACT_GrantAppearOnTopFail", null)
            }
            // The flag is cleared whether the grant succeeded or failed, so the same result is
            // handled only once.
            activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                putBoolean("request_overlay_permission", false)
                apply()
            }
        }
    }

    internal fun showRateDialogIfNeed() {
        // Once a rating has been submitted, the dialog never returns.
        val hasSubmitted = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("is_rate_submit", false) ?: false

        if (!hasSubmitted) {
            val rateTimes: Long = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("request_rate_dialog_times", 0) ?: 0
            // With a cap of 2, stored counts of 0 and 1 pass, and a count of 2 or more blocks the
            // dialog for good.
            if (rateTimes < REQUEST_DIALOG_SHOW_MAX_TIMES) {
                val rateDialogFragment = RateDialogFragment()
                mHandler.postDelayed({
                    if (activity.isFinishing || activity.isDestroyed) {
                        return@postDelayed
                    }
                    if (rateDialogFragment.isAdded || rateDialogFragment.isStateSaved) {
                        return@postDelayed
                    }
                    rateDialogFragment.showSafely(activity, RateDialogFragment::class.simpleName)
                    // Feedback from the rate dialog opens the email composer
                    rateDialogFragment.listener = RateDialogFragment.RateDialogListener { activity.displayEmail() }
                    // The counter is read again at show time, so the stored value rises by exactly
                    // one for each dialog actually shown. If the post bails out, no show is used
                    // up.
                    val times: Long = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("request_rate_dialog_times", 0) ?: 0
                    activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                        putLong("request_rate_dialog_times", times + 1)
                        apply()
                    }
                }, 200)
            }
        }
    }



    internal fun showRequestBatteryIfNeed() {
        // Once battery_dialog_setup is true, the battery dialog is never asked for again.
        val hasShown = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("battery_dialog_setup", false) ?: false

        if (!hasShown) {
            val requestTimes = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("request_battery_dialog_times", 0) ?: 0
            if (requestTimes >= REQUEST_DIALOG_SHOW_MAX_TIMES) {
                return
            }
            val requestBatteryDialog = RequestBatteryDialogFragment()
            mHandler.postDelayed({
                if (activity.isFinishing || activity.isDestroyed) {
                    return@postDelayed
                }
                if (requestBatteryDialog.isAdded || requestBatteryDialog.isStateSaved) {
                    return@postDelayed
                }
                requestBatteryDialog.showSafely(activity, RequestBatteryDialogFragment::class.simpleName)
                requestBatteryDialog.listener = ShowRequestBatteryListener(this)
                // As with the rate dialog, the counter is raised only after showSafely, so a
                // skipped post does not count.
                val times = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("request_battery_dialog_times", 0) ?: 0
                activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                    putLong("request_battery_dialog_times", times + 1)
                    apply()
                }
            }, 200)
        }
    }

    internal fun showRequestFloatingIfNeed() {
        // If the popup window is already supported, the request is skipped before any counter is
        // read.
        if (Settings.supportPopupWindow) return
        val requestTimes = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("show_request_floating_dialog_times", 0) ?: 0
        var needRequest = if (requestTimes < REQUEST_DIALOG_SHOW_MAX_TIMES) {
            val lastShownTimestamp = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("show_request_floating_dialog_timestamp", 0) ?: 0
            // 86,400,000 ms is 24 hours. Example: last shown at T and now T+90,000,000, with 1
            // show recorded, gives a gap above 86,400,000 and 1 < 2, so it shows and the count
            // becomes 2. A timestamp of 0 always passes this gap test.
            System.currentTimeMillis() - lastShownTimestamp > 86400000L
        } else {
            false
        }
        // controlled by server
        needRequest = needRequest && RemoteConfigManager.getInstance().getBoolean("app_AskEnableQuickSmsPopupDialog", true)
        if (!needRequest) {
            return
        }

        var requestFloatingDialogFragment = FloatingPermissionDialog()
        mHandler.postDelayed({
            if (activity.isFinishing || activity.isDestroyed) {
                return@postDelayed
            }
            if (requestFloatingDialogFragment.isAdded || requestFloatingDialogFragment.isStateSaved) {
                return@postDelayed
            }

            // After showing, both the count and the timestamp are updated, in two separate apply()
            // calls.
            requestFloatingDialogFragment.showSafely(activity, FloatingPermissionDialog::class.simpleName)
            requestFloatingDialogFragment.listener = ShowRequestFloatingListener(this)
            val times = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getLong("show_request_floating_dialog_times", 0) ?: 0
            activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                putLong("show_request_floating_dialog_times", times + 1)
                apply()
            }
            val currentTimeMillis = System.currentTimeMillis()
            activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                putLong("show_request_floating_dialog_timestamp", currentTimeMillis)
                apply()
            }
        }, 200)
    }

    companion object {
        /**
         * Caps the rate, battery and floating dialogs at two shows each, because each stored count
         * is compared with a strict less-than.
         */
        const val REQUEST_DIALOG_SHOW_MAX_TIMES = 2
        const val USER_ENTER_APP_TIMES_ONE = 1
        const val USER_ENTER_APP_TIMES_TWO = 2
        const val USER_ENTER_APP_TIMES_THREE = 3
        const val VIEW_MESSAGE_BACK_HOME_TIMES_ONE = 1
        const val VIEW_MESSAGE_BACK_HOME_TIMES_TWO = 2
        const val VIEW_MESSAGE_BACK_HOME_TIMES_THREE = 3
        const val VIEW_MESSAGE_BACK_HOME_TIMES_FOUR = 4
    }

    /**
     * Exposes the return counter to callers outside this class's internal access.
     */
    fun obtainUserViewMessageBackHomeTimes(): Int {
        return userViewMessageBackHomeTimes
    }
}
