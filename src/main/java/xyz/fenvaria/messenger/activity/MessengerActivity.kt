/*
 * Runs the main messaging screen as an abstract activity: subclasses supply the layout id, the
 * navigation and snooze controllers, and the view and toolbar hooks. Navigation, intents,
 * accounts, insets, colors, permissions and results go to Main* helper objects, each built with
 * this activity. onCreate sets up first-run bookkeeping, analytics, the license refresh, the
 * toolbar, the floating button's tap and long-press handling, the default-SMS and overlay cards,
 * the bottom banner and a delayed update check. onStart and onResume redo per-visit work such as
 * contact sync, badges, drawer, colors and ad visibility, and onPause, onStop and onDestroy
 * release handlers, listeners, the banner and the EventBus registration. Counters and one-time
 * flags pass between these steps through the "app_config" shared preferences.
 */
package xyz.fenvaria.messenger.activity

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.provider.Telephony
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import appupdate.UpdateController
import appupdate.UpdateDialogFragment
import app.concurrent.AppContextHolder
import app.concurrent.ThLogger
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import com.velvotra.director.ConsentDirector
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.welvelix.common.util.AppUtils
import com.welvelix.license.business.model.DowngradeType
import com.welvelix.license.business.model.LicenseChangeType
import com.welvelix.license.business.model.UserType
import com.welvelix.message.business.sync.SyncDataHelper
import com.welvelix.message.common.AppConfig
import com.welvelix.message.common.PermissionHelper
import com.welvelix.ui.activity.NumberLocationForMessageActivity
import com.welvelix.ui.activity.ProPromotionActivity
import app.dialog3.DefaultSmsPromptDialogFragment
import app.dialog3.ExitDialogFragment
import dialog.RequestPrivateSetPasswordDialogFragment
import events.ArchiveConversationEvent
import events.ConversationListUpdateEvent
import events.ConversationTitleEvent
import ads.AdPresenter
import io.fotoapparat.routine.photo.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import license.LicenseRefreshListener
import app.dialog2.LicenseDialogs
import app.billing2.RefreshLicenseParam
import app.licensing.LicenseManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import account.pro.ProStatusManager
import license.ids.PurchaseDataStore
import remoteconfig.RemoteConfigManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.activity.main.MainAccountController
import xyz.fenvaria.messenger.activity.main.MainColorController
import xyz.fenvaria.messenger.activity.main.MainInsetController
import xyz.fenvaria.messenger.activity.main.MainIntentHandler
import xyz.fenvaria.messenger.activity.main.MainNavigationController
import xyz.fenvaria.messenger.activity.main.MainOnStartDelegate
import xyz.fenvaria.messenger.activity.main.MainPermissionHelper
import xyz.fenvaria.messenger.activity.main.MainRequestController
import xyz.fenvaria.messenger.activity.main.MainResultHandler
import xyz.fenvaria.messenger.activity.main.MainSearchHelper
import xyz.fenvaria.messenger.activity.main.SnoozeController
import xyz.fenvaria.messenger.feature.reminder.ReminderListActivity
import xyz.fenvaria.messenger.fragment.PrivateConversationListFragment
import xyz.fenvaria.messenger.fragment.StarListFragment
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.fragment.conversation.ConversationMultiHelper
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager
import xyz.fenvaria.messenger.shared.service.notification.NotificationConstants
import xyz.fenvaria.messenger.shared.ui.dialog.ReminderRequestPermissionDialogFragment
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.AnimationUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.PromotionUtils
import xyz.fenvaria.messenger.shared.util.UnreadBadger
import xyz.fenvaria.messenger.shared.util.UpdateUtils
import xyz.fenvaria.messenger.shared.view.WhitableToolbar
import xyz.fenvaria.messenger.shared.widget.MessengerAppWidgetProvider

/**
 * Also acts as the listener for the set-default-SMS prompt, the exact-alarm permission request and
 * the conversation list's multi-select mode; those callbacks are onSetDefaultSms,
 * onRequestReminderPermission and onShowMultiSelector.
 */
abstract class MessengerActivity : BaseAppActivity(), DefaultSmsPromptDialogFragment.OnSetDefaultSmsListener,
    ReminderRequestPermissionDialogFragment.OnRequestReminderExactPermissionListener,
    ConversationMultiHelper.ConversationMultiSelectorCallback {

    private val gDebug: ThLogger = ThLogger("MessengerActivity")

    /**
     * Built through the subclass hook only on first read, so the subclass picks the concrete
     * controller and nothing is created while fields initialize.
     */
    val navController: MainNavigationController by lazy { generateMainNavigationController() }

    /**
     * This helper and the ones below are constructed during field initialization, before onCreate
     * runs, so the activity has no layout and no restored state when they are made.
     */
    val accountController: MainAccountController = MainAccountController(this)

    val intentHandler: MainIntentHandler = MainIntentHandler(this)

    val searchHelper: MainSearchHelper = MainSearchHelper(this)

    /**
     * Lazy for the same reason as navController: the subclass factory runs only when the
     * controller is first read.
     */
    val snoozeController: SnoozeController by lazy { generateSnoozeController() }

    val insetController: MainInsetController = MainInsetController(this)

    private val colorController: MainColorController = MainColorController(this)
    private val startDelegate: MainOnStartDelegate = MainOnStartDelegate(this)
    private val permissionHelper: MainPermissionHelper = MainPermissionHelper(this)
    private val resultHandler: MainResultHandler = MainResultHandler(this)
    val mainRequestController: MainRequestController = MainRequestController(this)

    /**
     * Views are looked up on first read, so none of these lazy properties may be read before
     * setContentView in onCreate, or findViewById finds nothing.
     */
    val navView: NavigationView by lazy { findViewById<NavigationView>(R.id.navigation_view) }

    /**
     * Reading this also forces the navView lookup; onCreate first uses it to prepare the drawer,
     * after the layout is set.
     */
    val drawerItemHelper: DrawerItemHelper by lazy { DrawerItemHelper(navView) }

    val toolbar: WhitableToolbar by lazy { findViewById<WhitableToolbar>(R.id.toolbar) }

    val fab: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.fab) }

    val snackbarContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.snackbar_container) }

    /**
     * Used in onStop only for its window token, to hide the soft keyboard.
     */
    private val content: View by lazy { findViewById<View>(android.R.id.content) }

    /**
     * Placeholder inside the banner container; it is removed once a banner actually shows.
     */
    private val mBottomAdsPlaceHolder: View by lazy {
        findViewById<View>(R.id.bottom_banner_pro_place_view)
    }

    /**
     * The banner is loaded into this container, and onResume hides it whenever the pro status is
     * active.
     */
    private val mBottomAdsContainer: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.ads_bottom_card_container)
    }

    /**
     * Wrapper around the banner area: made visible when an ad shows, set to GONE for pro users or
     * when the remote flag turns the banner off.
     */
    private val mBottomAdsRootContainer: View by lazy {
        findViewById<View>(R.id.view_ad_bottom_root_container)
    }

    /**
     * Card asking the user to make this app the default SMS app; onResume and onActivityResult
     * recompute its visibility.
     */
    private val mDefaultSmsContainer: View by lazy {
        findViewById<View>(R.id.view_set_default_message)
    }

    /**
     * Card for the draw-over-other-apps permission; tapping it hides it whether or not the
     * permission was requested.
     */
    private val mRequestFloatingContainer: View by lazy {
        findViewById<View>(R.id.view_request_floating)
    }

    /**
     * Area holding the sync progress bar; internal so other classes in this module can reach it.
     */
    internal val mSyncDataContainer: View by lazy {
        findViewById<View>(R.id.view_sync_data)
    }

    /**
     * Null until loadAndShowBannerAdIfNeeded runs, so pause, resume and destroy use safe calls and
     * do nothing when no banner was created.
     */
    private var mBannerAdPresenter: AdsManager.BannerPresenter? = null

    /**
     * mHandler and runnable form the long-press timer for the floating button in private-box mode;
     * both are assigned near the end of onCreate.
     */
    private var mHandler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Set to true by onPrivateDrawerShortcut when the long press fires, so the following ACTION_UP
     * does not also open a new conversation.
     */
    private var hasRun = false

    /**
     * True while the conversation list is in multi-select mode; the back handling, the options
     * menu and modifyToolbar read it.
     */
    var selectedModel = false

    var vConversationTopBar: View? = null

    /**
     * Taken from the launch intent extra "should_send_track" (default true); when false, onCreate
     * skips the ACT_EnterMainPage event.
     */
    private var mIsShouldSendTrack = true

    /**
     * Main-looper handler for delayed UI work such as the sync progress animation and the
     * set-password dialog; onPause removes all of its callbacks, so work still pending when the
     * screen pauses is dropped.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Registered at the end of onCreate; onRequestReminderPermission launches through it, so that
     * callback must not arrive before onCreate has finished.
     */
    private lateinit var exactAlarmPermissionLauncher: ActivityResultLauncher<Intent>

    /**
     * The helpers take the activity as a parameter, and the listeners and lambdas set up in the
     * instance code forward to them with this@MessengerActivity.
     */
    companion object {
        const val KEY_NEED_SHOW_PROMOTION_TIMES: Int = 0

        // The same tag is used to show the downgrade dialog and to look it up, so a second
        // downgrade report while the dialog exists is ignored.
        private const val DIALOG_TAG_LICENSE_DOWNGRADED = "vd_license_downgraded_dialog"

        // Handler for the card's close icon; it only hides the card and records nothing.
        private fun hideDefaultSmsCard(view: View, activity: MessengerActivity) {
            activity.mDefaultSmsContainer.visibility = View.GONE
        }

        // Handles a tap on the default-SMS card itself. s is the system's default SMS package,
        // read once in onCreate. If this app is not the default and s is non-blank, the
        // default-app request starts; otherwise the card just hides. For example, a null s hides
        // the card even when this app is not the default. The analytics event is sent in both
        // cases.
        private fun onDefaultSmsCardClicked(
            activity: MessengerActivity,
            s: String?,
            view: View?
        ) {
            if (!PermissionsUtils.isDefaultSmsApp(activity) && !s.isNullOrBlank()) {
                activity.permissionHelper.requestDefaultSmsApp()
            } else {
                activity.mDefaultSmsContainer.visibility = View.GONE
            }
            Analytics.getInstance().sendEvent("CLK_SetDefaultAppCard", null)
        }

        // Click target that hidePrivateEntrance sets on the floating button outside private-box
        // mode; it opens the compose screen.
        private fun onHiddenPrivateFabClicked(view: View?, activity: MessengerActivity) {
            activity.startActivity(
                Intent(
                    activity.applicationContext,
                    CreateConversationActivity::class.java
                )
            )
            Analytics.getInstance().sendEvent("CLK_CreateNewConversation", null)
        }

        // Decides whether to pop up the update dialog. It goes on only when a newer version exists
        // and its code is above the stored skipped code; a "Daily" description adds a 24-hour
        // throttle. The dialog appears only if the controller is ready to check. The guard above
        // is needed because this runs one second after being posted and the activity may have
        // finished by then.
        private fun runAppUpdateCheck(activity: MessengerActivity) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            val updateController = UpdateController.getInstance()
            var shouldShowDialog = false
            val gDebug: ThLogger = UpdateController.LOG
            gDebug.logDebug("checkUpdateAvailabilityAndShowDialog")

            if (!updateController.hasNewVersion()) {
                gDebug.logDebug("Has no new version")
                return
            }

            val currentVersionCode: Int = updateController.appVersion.height
            // The skipped code defaults to 0, so with nothing stored any positive latest version
            // code passes the check. Example: latest 120 and skipped 118 go on to the popup
            // decision; skipped 120 stops here.
            val lastSkipLatestVersionCode: Long = updateController.threadSafeLogger
                .getLong(AppContextHolder.application, 0.toLong(), "SkippedLatestVersionCode")
            val latestVersionInfo = updateController.latestVersionInfo

            if (latestVersionInfo.versionCode > lastSkipLatestVersionCode) {
                // Compared ignoring case, so "daily" or "DAILY" also turns on the 24-hour
                // throttle; any other description shows the dialog without it.
                if ("Daily".equals(latestVersionInfo.description, ignoreCase = true)) {
                    val threadSafeLogger = updateController.threadSafeLogger
                    val lastShowTime: Long = threadSafeLogger
                        .getLong(AppContextHolder.application, -1L, "LastShowTime")
                    val elapsedSinceLastShow: Long = System.currentTimeMillis() - lastShowTime
                    // 86,400,000 ms is 24 hours. If it was last shown 10 hours ago, elapsedSinceLastShow is
                    // 36,000,000 and the popup is skipped. A negative elapsedSinceLastShow (clock moved back) or no
                    // stored time (-1) lets it show.
                    if (lastShowTime > 0 && elapsedSinceLastShow <= 86400000 && elapsedSinceLastShow >= 0) {
                        gDebug.logDebug("FrequencyMode is daily, and it is less than 1 day since last daily check. So skip showing update.")
                        shouldShowDialog = false
                    } else {
                        shouldShowDialog = true
                    }
                } else {
                    shouldShowDialog = true
                }
            } else {
                gDebug.logDebug(
                    "Current version code(" + currentVersionCode
                            + ") <= skip latest version code(" + lastSkipLatestVersionCode
                            + "), skip showing update."
                )
                shouldShowDialog = false
            }

            var dialogShown = false
            if (!shouldShowDialog) {
                gDebug.logDebug("Should not auto popup")
            } else {
                gDebug.logDebug("showUpdateDialog")
                // When the controller is not ready, dialogShown stays false and LastShowTime is
                // not written, so a later check can still pop up under the Daily throttle.
                if (updateController.isReadyToCheck()) {
                    val versionInfo = updateController.latestVersionInfo
                    val dialogFragment = UpdateDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("versionInfo", versionInfo)
                    dialogFragment.setArguments(bundle)
                    // The dialog stays cancelable only for a silent version that is not marked
                    // notify. Example: isSilent=true and isNotify=false keeps the default;
                    // isSilent=false, or isNotify=true, makes it non-cancelable.
                    if (!versionInfo.isSilent || versionInfo.isNotify) {
                        dialogFragment.setCancelable(false)
                    }
                    dialogFragment.showSafely(activity, "UpdateDialogFragment")
                    dialogShown = true
                }
                // LastShowTime is written only after the dialog was actually shown, so the Daily
                // throttle counts from the last real popup and not from the last check.
                if (dialogShown) {
                    updateController.threadSafeLogger.putLong(
                        updateController.context, System.currentTimeMillis(), "LastShowTime"
                    )
                }
            }
        }

        // Exit-dialog action for the main back path: it closes this activity and every activity
        // below it in the task.
        private fun finishAffinityOnBack(activity: MessengerActivity) {
            activity.finishAffinity()
        }

        // Shows the dialog and then sets user_has_click_set_private_password. The flag is written
        // as soon as the dialog is shown, whatever the user does next, so showSetPasswordDialog
        // never offers it again.
        private fun showRequestedSetPasswordDialog(
            dialog: RequestPrivateSetPasswordDialogFragment,
            activity: MessengerActivity
        ) {
            dialog.showSafely(activity, RequestPrivateSetPasswordDialogFragment::class.simpleName)
            val sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            if (editor != null) {
                editor.putBoolean("user_has_click_set_private_password", true)
                editor.apply()
            }
        }

        // Same as finishAffinityOnBack, but used by the exit dialog reached from
        // handleReturnStarredListPage.
        private fun finishAffinityFromStarred(activity: MessengerActivity) {
            activity.finishAffinity()
        }

        // Click target for the floating button in normal mode; it opens compose and sends
        // CLK_AddContact, the same event the touch listener sends in private mode.
        private fun onAddContactClicked(view: View?, activity: MessengerActivity) {
            activity.startActivity(
                Intent(
                    activity.applicationContext,
                    CreateConversationActivity::class.java
                )
            )
            Analytics.getInstance().sendEvent("CLK_AddContact", null)
        }

        // Handler for the card's "set" button; unlike a tap on the card body, it requests the
        // default role without checking the current default.
        private fun onRequestDefaultSmsClicked(view: View?, activity: MessengerActivity) {
            activity.permissionHelper.requestDefaultSmsApp()
        }

        // Completion callback passed to ConsentDirector.handleConsent; it only logs.
        private fun logUmpComplete(activity: MessengerActivity) {
            activity.gDebug.logDebug("Handle ump complete")
        }

        // Fires when the floating button is held past the long-press time in private-box mode. It
        // marks hasRun, unchecks the drawer item at menu position 1, vibrates for 100 ms and
        // selects the private drawer entry through the navigation controller.
        private fun onPrivateDrawerShortcut(activity: MessengerActivity) {
            activity.hasRun = true
            val menu = activity.navView.menu
            menu.getItem(1).isChecked = false
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(100L)
            activity.navController.drawerItemClicked(R.id.drawer_private)
        }

        // The result code is not used; the permission is checked directly, and the event is sent
        // only if exact alarms are allowed now.
        private fun onExactAlarmPermissionResult(activity: MessengerActivity, result: ActivityResult) {
            if (activity.hasExactAlarmPermission()) {
                Analytics.getInstance()
                    .sendEvent("ACT_ShowReminderAlarmPermission", null)
            }
        }

        // When the overlay permission is already granted, nothing is requested; the card hides
        // either way.
        private fun onRequestFloatingPermissionClicked(view: View?, activity: MessengerActivity) {
            if (!android.provider.Settings.canDrawOverlays(activity)) {
                PermissionHelper.requestAccessibility(activity)
            }
            activity.mRequestFloatingContainer.visibility = View.GONE
        }

        // Posted from onCreate so it runs after layout, when both views have measured heights; run
        // earlier, both heights would still read 0.
        private fun onConversationTopBarLaidOut(view: View, activity: MessengerActivity) {
            AnimationUtils.setConversationListSize(view.height)
            AnimationUtils.setToolbarSize(activity.toolbar.height)
        }
    }

    /**
     * Handles one-shot actions that come in the launch or new intent. Most branches clear the
     * action through removeJumpInfoInIntent before acting, so a later pass over the same Intent
     * object does not repeat the jump. An unknown action, or a null action, does nothing.
     */
    private fun checkAndHandleJumpIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val action: String? = intent.action
        action?.let {
            when (it) {
                "action_jump_main" -> {
                    // push_click is sent only when the "type" extra is non-empty; the action is
                    // cleared either way.
                    val typeStr = intent.getStringExtra("type")
                    if (!typeStr.isNullOrEmpty()) {
                        Analytics.getInstance().sendEvent(
                            "push_click",
                            HashMap<String, Any>().apply { this["type"] = typeStr }
                        )
                    }
                    removeJumpInfoInIntent(intent)
                }

                "action_jump_mode" -> {
                    removeJumpInfoInIntent(intent)
                    // Opens the number-location screen only when extra_phone_number is present;
                    // with no number, the action is still cleared and nothing opens.
                    val phoneNumber = intent.getStringExtra("extra_phone_number")
                    if (phoneNumber != null) {
                        val intent =
                            Intent(this@MessengerActivity, NumberLocationForMessageActivity::class.java)
                        intent.putExtra("number_location_phone_numbers", phoneNumber)
                        startActivity(intent)
                    }
                }

                "action_jump_toolbar_setting" -> {
                    removeJumpInfoInIntent(intent)
                    startActivity(Intent(this@MessengerActivity, SettingsActivity::class.java))
                }

                "action_set_default_sms" -> {
                    Analytics.getInstance().sendEvent(
                        "push_click",
                        HashMap<String, Any>().apply { this["type"] = "set_default_app" }
                    )
                    // setDefaultSmsApp is called only while this app is not yet the default, so a
                    // repeat of this action after it became the default only sends analytics.
                    if (PermissionsUtils.checkIsNotDefaultSmsApp(this@MessengerActivity)) {
                        PermissionsUtils.setDefaultSmsApp(this@MessengerActivity)
                    }
                }

                "action_jump_reminder" -> {
                    removeJumpInfoInIntent(intent)
                    // The reminder id defaults to -1 when the extra is missing, and
                    // ReminderListActivity receives that value as is.
                    ReminderListActivity.start(
                        this@MessengerActivity,
                        intent.getLongExtra("reminder_id", -1)
                    )
                }

                "action_jump_create" -> {
                    removeJumpInfoInIntent(intent)
                    startActivity(Intent(this@MessengerActivity, CreateConversationActivity::class.java))
                }

                else -> {}
            }
        }
    }

    /**
     * Only the action and the "source" extra are removed; every other extra stays on the intent.
     */
    private fun removeJumpInfoInIntent(intent: Intent) {
        intent.action = null
        intent.removeExtra("source")
    }

    /**
     * Uses its own main-looper Handler rather than the handler field, so onPause's
     * removeCallbacksAndMessages does not cancel it; runAppUpdateCheck checks isFinishing and
     * isDestroyed for that reason.
     */
    private fun checkAppUpdate() {
        Handler(Looper.getMainLooper()).postDelayed(
            { runAppUpdateCheck(this@MessengerActivity) },
            1000L
        )
    }

    /**
     * Starts a license refresh for this app under the "default" sku group. On success, a downgrade
     * opens the downgrade dialog with the listener's message as the paused product id, and an
     * upgrade shows a short toast; a failure is ignored.
     */
    private fun checkUserLicenses() {
        val licenseManager = LicenseManager.getInstance()
        val listener = object : LicenseRefreshListener {
            override fun onRefreshLicenseFailed(skuGroup: String?, errorCode: Int, message: String?) {
            }

            override fun onRefreshLicenseSuccess(
                skuGroup: String,
                licenseChangeType: LicenseChangeType,
                message: String?
            ) {
                if (licenseChangeType.isDowngrade) {
                    val downgradeType = licenseChangeType.downgradeType
                    onDefaultLicenseDowngrade(downgradeType, message)
                } else if (licenseChangeType.isUpgrade) {
                    val context: Context = this@MessengerActivity
                    Toast.makeText(
                        context,
                        context.getString(text.messenger.sms.messaging.mms.R.string.dialog_message_license_upgraded), 0
                    ).show()
                }
            }
        }

        val instance = RemoteConfigManager.getInstance()
        val j = instance.getString("com_LicenseOtherPackageNames", null)
        val splitList = instance.getStringArray("com_LicenseOtherPackageNames", null)
        val param = RefreshLicenseParam()
        // forceRefresh comes from a stored boolean that defaults to false when never written.
        param.forceRefresh = PurchaseDataStore.prefs.getBoolean(licenseManager.application, "always_check_license_when_enter_main_ui ", false)
        // Refreshed under the anonymous user type and the "default" sku group.
        param.packageName = licenseManager.application.packageName
        param.otherPackageNames = splitList
        param.userType = UserType.ANONYMOUS
        param.skuGroup = "default"
        // Falls back to the application holder's package name when the license manager's
        // application returned none.
        if (param.packageName == null) {
            param.packageName = AppContextHolder.application.packageName
        }
        licenseManager.licenseRefresher.refreshLicense(param, listener)
    }

    /**
     * The downgrade type goes into the dialog arguments as its int value; the dialog is
     * non-cancelable, so the user has to act on it through its own buttons.
     */
    private fun onDefaultLicenseDowngrade(type: DowngradeType, pausedProductId: String?) {
        gDebug.logDebug("showLicenseDowngraded downgradedType $type")
        if (supportFragmentManager.findFragmentByTag(DIALOG_TAG_LICENSE_DOWNGRADED) != null) {
            gDebug.logDebug("License Downgrade Dialog has already been shown, skip a new show request")
            return
        }
        val dialogFragment = LicenseDialogs.DowngradedLicenseDialog()
        dialogFragment.setCancelable(false)
        val bundle = Bundle()
        bundle.putInt("downgradeType", type.value)
        bundle.putString("paused_product_id", pausedProductId)
        dialogFragment.setArguments(bundle)
        dialogFragment.showSafely(this, DIALOG_TAG_LICENSE_DOWNGRADED)
    }

    /**
     * Whole days since the epoch, truncated: 172,800,000 ms gives 2, and 172,799,999 ms gives 1.
     */
    private fun convertTimestampToDays(timestamp: Long): Int {
        return (timestamp / 1000 / 86400).toInt()
    }

    /**
     * Below API 31, exact alarms need no special access, so the method reports true; from 31 on,
     * AlarmManager decides.
     */
    private fun hasExactAlarmPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 31) {
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    /**
     * Runs on every onResume. In private-box mode it hides the private drawer entry and clears the
     * floating button's click listener, because the touch listener then consumes every event.
     * Outside that mode the entry shows and a normal click opens compose.
     */
    private fun hidePrivateEntrance() {
        val findItem = navView.menu.findItem(R.id.drawer_private)
        findItem?.setVisible(!AppConfig.isPrivateBox(this@MessengerActivity.baseContext))
        if (!AppConfig.isPrivateBox(this@MessengerActivity.baseContext)) {
            fab.setOnClickListener { onHiddenPrivateFabClicked(it, this@MessengerActivity) }
        } else {
            fab.setOnClickListener(null)
        }
    }

    /**
     * Sets three preferences to false on every onCreate, then forceUpdate reloads the cached
     * Settings so later reads see those values.
     */
    private fun initSettingData() {
        Settings.setValue(this, getString(xyz.fenvaria.messenger.shared.R.string.pref_apply_primary_color_toolbar), false)
        Settings.setValue(this, getString(xyz.fenvaria.messenger.shared.R.string.pref_apply_primary_old_theme), false)
        Settings.setValue(this, getString(xyz.fenvaria.messenger.shared.R.string.pref_conversation_categories), false)
        Settings.forceUpdate(this)
    }

    /**
     * Inserts nine default templates and then sets should_init_template to false. onCreate calls
     * this only while that flag is true (it defaults to true), so the templates are added once
     * unless the flag is reset.
     */
    private fun initTemplateData() {
        val list: MutableList<Template> = ArrayList()
        list.add(Template(getString(R.string.default_template_0)))
        list.add(Template(getString(R.string.default_template_1)))
        list.add(Template(getString(R.string.default_template_2)))
        list.add(Template(getString(R.string.default_template_3)))
        list.add(Template(getString(R.string.default_template_4)))
        list.add(Template(getString(R.string.default_template_5)))
        list.add(Template(getString(R.string.default_template_6)))
        list.add(Template(getString(R.string.default_template_7)))
        list.add(Template(getString(R.string.default_template_8)))

        for (template in list) {
            DataSource.insertTemplate(this, template, false)
        }
        val sharedPreferences: SharedPreferences? = getSharedPreferences("app_config", MODE_PRIVATE)
        val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
        if (editor != null) {
            editor.putBoolean("should_init_template", false)
            editor.apply()
        }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        val supportActionBar: ActionBar? = getSupportActionBar()
        // The drawer menu icon is shown only when the pin_drawer resource is false; with a pinned
        // drawer the home button stays hidden.
        if (supportActionBar != null && !getResources().getBoolean(R.bool.pin_drawer)) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Hands over to the subclass hook; onCreate calls it near the end, after the toolbar, floating
     * button, cards and menu state are set up.
     */
    private fun initView() {
        onInitView()
    }

    /**
     * Both items depend on the same b_2.l0() result, so exactly one of them is visible at a time.
     */
    private fun isMenuItemShown() {
        navView.menu.findItem(R.id.drawer_unread).setVisible(!b_2.l0())
        navView.menu.findItem(R.id.drawer_edit_folders).setVisible(b_2.l0())
    }

    /**
     * Creates the home-bottom banner in mBottomAdsContainer with no extra parameters and no
     * collapsible mode. On show, the root container becomes visible and the placeholder is
     * removed; a failure to show is only reported back to AdsManager.
     */
    private fun loadAndShowBannerAdIfNeeded() {
        mBannerAdPresenter = AdsManager.getInstance().createBannerAd(
            this@MessengerActivity,
            mBottomAdsContainer,
            "B_HomePageBottom",
            object : AdsManager.BannerAdCallback {
                override fun getLocalExtraParameters(): MutableMap<String, Any>? {
                    return null
                }

                override fun isCollapsible(): Boolean {
                    return false
                }

                override fun onAdFailedToShow() {
                    AdsManager.getInstance()
                        .notifyAdResult(
                            AdType.Banner,
                            "B_HomePageBottom",
                            "failed_to_show"
                        )
                }

                override fun onAdShowed() {
                    mBottomAdsRootContainer.setVisibility(View.VISIBLE)
                    mBottomAdsContainer.removeView(mBottomAdsPlaceHolder)
                }
            })
    }

    /**
     * The ad event is reported first in every case; then the banner loads only for non-pro users
     * with the remote flag on (default true). Otherwise the root area is hidden and
     * "should_not_show" is reported.
     */
    private fun loadBottomAds() {
        val adsManager = AdsManager.getInstance()
        val adPlacementId = "B_HomePageBottom"
        val adType: AdType = AdType.Banner
        adsManager.notifyAdEvent(adType, adPlacementId)
        val isProAccount =
            ProStatusManager.getInstance(AppContextHolder.application).isProActive()
        val homeBottomBannerAdEnabled =
            RemoteConfigManager.getInstance().getBoolean("app_HomeBottomBannerAdEnabled", true)
        if (!isProAccount && homeBottomBannerAdEnabled) {
            loadAndShowBannerAdIfNeeded()
        } else {
            mBottomAdsRootContainer.visibility = View.GONE
            AdsManager.getInstance().notifyAdResult(adType, adPlacementId, "should_not_show")
        }
    }

    /**
     * Order matters here: the lazy view fields are first read after setContentView, mHandler and
     * runnable are assigned before any touch can reach the floating button, and the result
     * launcher is registered before the activity starts.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An exception from dual-SIM setup is logged and swallowed, so the rest of startup still
        // runs.
        try {
            DualSimUtils.init(this)
        } catch (e: Exception) {
            Log.e("MessengerActivity", "DualSimUtils init error: " + e.message)
        }
        // The OOBE event goes out at most once: only on a fresh create, and only while
        // has_sent_oobe_done is false; the flag is written before the event is sent.
        if (savedInstanceState == null) {
            val configSp = getSharedPreferences("app_config", MODE_PRIVATE)
            val hasSend = configSp?.getBoolean("has_sent_oobe_done", false) ?: false
            if (!hasSend) {
                val editor = getSharedPreferences("app_config", MODE_PRIVATE)?.edit()
                if (editor != null) {
                    editor.putBoolean("has_sent_oobe_done", true)
                    editor.apply()
                }
                Analytics.getInstance().sendEvent("th_oobe_donw", null)
            }
        }

        // launch_times counts creates once Settings.firstStart is false. The local launchTimes
        // keeps the value read before the increment: with 0 stored, this create writes 1 but still
        // sees 0, so ACT_EnterMainPage and the promotion below are skipped this time.
        val configSp = getSharedPreferences("app_config", MODE_PRIVATE)
        val launchTimes = configSp?.getInt("launch_times", 0) ?: 0
        if (!Settings.firstStart) {
            val editor = getSharedPreferences("app_config", MODE_PRIVATE)?.edit()
            if (editor != null) {
                editor.putInt("launch_times", launchTimes + 1)
                editor.apply()
            }
        }
        // ACT_User, with the VPN flag, is sent on every create, including recreation.
        run {
            val AnalyticsHelper = Analytics.getInstance()
            val map: MutableMap<String?, Any?> = HashMap()
            map["is_using_vpn"] = AppUtils.isUsingVpn(this)
            AnalyticsHelper.sendEvent("ACT_User", map)
        }

        mIsShouldSendTrack = getIntent().getBooleanExtra("should_send_track", true)

        if (!Settings.firstStart && launchTimes > 0 && mIsShouldSendTrack) {
            Analytics.getInstance().sendEvent("ACT_EnterMainPage", null)
        }

        EventBus.getDefault().register(this)

        // From the second counted create on, the pro promotion screen is launched on every
        // onCreate, including recreation from saved state.
        if (launchTimes > 0) {
            ProPromotionActivity.launch(this, "pro_promote_old")
        }

        initSettingData()

        val white: Int = getColor(R.color.white)
        ActivityUtils.setStatusBarColor(this, white)
        UpdateUtils(this).checkForUpdate()
        checkUserLicenses()
        // From here on, the lazy view properties can resolve; reading any of them before this line
        // would return nothing from findViewById.
        setContentView(getInflatedViewId())

        initToolbar()


        // In normal mode a plain click opens compose; in private-box mode the click listener is
        // cleared and the touch listener below handles the button.
        if (!AppConfig.isPrivateBox(baseContext)) {
            fab.setOnClickListener { onAddContactClicked(it, this@MessengerActivity) }
        } else {
            fab.setOnClickListener(null)
        }

        // Outside private-box mode, returning false lets the click listener work. In private-box
        // mode, ACTION_DOWN starts a timer of app_PrivateLongClickTime (default 3000 ms).
        // Releasing before it fires removes the timer and opens compose; once it fires,
        // onPrivateDrawerShortcut runs and the release opens nothing. Example: a 1 s press opens
        // compose, while a 3 s hold opens the private entry.
        fab.setOnTouchListener(object : View.OnTouchListener {
            private var isLongPressed = false

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (!AppConfig.isPrivateBox(baseContext)) {
                    return false
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A white ripple gives press feedback while the listener consumes the
                        // events; ACTION_UP and ACTION_CANCEL remove it again.
                        fab.background = RippleDrawable(ColorStateList.valueOf(Color.WHITE), null, null)
                        hasRun = false
                        isLongPressed = false
                        // The non-null assertions rely on mHandler and runnable being assigned
                        // later in this onCreate, which runs before any touch event is delivered.
                        mHandler!!.postDelayed(
                            runnable!!,
                            RemoteConfigManager.getInstance().getLong("app_PrivateLongClickTime", 3000L)
                        )
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> return true

                    // ACTION_CANCEL takes the same path as ACTION_UP.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fab.background = null
                        if (!isLongPressed) {
                            mHandler!!.removeCallbacks(runnable!!)
                            if (!hasRun) {
                                val intent =
                                    Intent(applicationContext, CreateConversationActivity::class.java)
                                startActivity(intent)
                                val AnalyticsHelper = Analytics.getInstance()
                                AnalyticsHelper.sendEvent("CLK_AddContact", null)
                            }
                        }
                        return true
                    }
                }
                return false
            }
        })

        // The notification and saved-state checks run before the conversation list is displayed,
        // so the restored drawer selection is already in place when it shows.
        intentHandler.dismissIfFromNotification()
        intentHandler.restoreNavigationSelection(savedInstanceState)

        navController.conversationActionDelegate.displayConversations(savedInstanceState, true)
        intentHandler.displayPrivateFromNotification()

        navController.initToolbarTitleClick()
        accountController.startIntroOrLogin(savedInstanceState)

        insetController.applyWindowStatusFlags()

        val contentView = findViewById<View>(R.id.content)
        // Posted so the top bar and toolbar heights are read after the first layout pass.
        contentView.post { onConversationTopBarLaidOut(contentView, this@MessengerActivity) }

        // The drawer is prepared with the b_2.l0() result; updateTitle repeats this call when a
        // ConversationTitleEvent arrives.
        drawerItemHelper.prepareDrawer(b_2.l0())

        // With the black base theme, the navigation bar divider is hidden.
        if (Settings.baseTheme == BaseTheme.BLACK) {
            val divider = findViewById<View>(xyz.fenvaria.messenger.shared.R.id.nav_bar_divider)
            divider?.visibility = View.GONE
        }

        // The quick-compose toolbar service is started only when that setting is on.
        if (Settings.quickCompose) {
            QuickToolbarManager.getInstance(this).startToolbarServiceOnAppOpenIfNeeded()
            gDebug.logDebug("start quick compose notification service")
        }

        // The consent flow starts only after the first start.
        if (!Settings.firstStart) {
            gDebug.logDebug("Handle ump start")
            ConsentDirector.handleConsent(this) { logUmpComplete(this@MessengerActivity) }
        }

        loadBottomAds()

        // should_init_template defaults to true, so templates are inserted on the first create,
        // and a missing preferences object also counts as true.
        val appConfig = getSharedPreferences("app_config", MODE_PRIVATE)
        if (appConfig?.getBoolean("should_init_template", true) ?: true) {
            initTemplateData()
        }
        // Assigned only now, after the touch listener that uses them was registered; this works
        // because no touch can arrive before onCreate returns.
        this.mHandler = Handler(Looper.getMainLooper())
        this.runnable = Runnable { onPrivateDrawerShortcut(this@MessengerActivity) }
        fab.show()
        val alarmManager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // On API 34 and above, when the user never changed the alert repeat setting and exact
        // alarms are not allowed, repeated notifications are set to "never".
        if (Build.VERSION.SDK_INT >= 34) {
            val sharedPreferences = this.getSharedPreferences("app_config", MODE_PRIVATE)
            if (sharedPreferences?.getBoolean("user_change_alert_repeat", false) != true && !alarmManager.canScheduleExactAlarms()) {
                val sp = PreferenceManager.getDefaultSharedPreferences(this)
                val editor: SharedPreferences.Editor = sp.edit()
                editor.putString(
                    this.getString(R.string.pref_repeat_notifications),
                    "never"
                )
                editor.apply()
            }
        }

        this.mDefaultSmsContainer.findViewById<View>(R.id.iv_close)
            .setOnClickListener { hideDefaultSmsCard(it, this@MessengerActivity) }

        this.mDefaultSmsContainer.findViewById<View>(R.id.tv_set)
            .setOnClickListener { onRequestDefaultSmsClicked(it, this@MessengerActivity) }

        // The default SMS package is read once here, so taps on the card use this snapshot even if
        // the default changes later.
        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this)
        this.mDefaultSmsContainer.setOnClickListener {
            onDefaultSmsCardClicked(this@MessengerActivity, defaultSmsPackage, it)
        }

        this.mRequestFloatingContainer.setOnClickListener {
            onRequestFloatingPermissionClicked(it, this@MessengerActivity)
        }

        // The update check is scheduled only on a fresh create, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            checkAppUpdate()
        }

        // The launch intent is checked only after the layout and controllers exist, because some
        // actions start other screens right away.
        checkAndHandleJumpIntent(intent)

        isMenuItemShown()

        initView()

        // Must be registered during onCreate, before the activity is started;
        // onRequestReminderPermission launches through it.
        val intentSenderRequest =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onExactAlarmPermissionResult(this@MessengerActivity, result)
            }
        exactAlarmPermissionLauncher = intentSenderRequest
    }

    abstract fun generateMainNavigationController(): MainNavigationController

    abstract fun generateSnoozeController(): SnoozeController

    /**
     * Gives the base activity the toolbar as the bar whose color it manages.
     */
    override val topBar: View?
        get() {
        return toolbar
    }

    abstract fun getInflatedViewId(): Int

    abstract fun onInitView()

    abstract fun onInitData()

    abstract fun onModifyToolbar(selectedModel: Boolean)

    /**
     * Picks one of three menus. Outside settings and outside multi-select, the full menu is
     * inflated, its icons are tinted and search is wired up. Otherwise, in the private view, only
     * the add-private item appears. In any other case the menu stays empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!navController.inSettings && !selectedModel) {
            menuInflater.inflate(R.menu.activity_messenger, menu)
            menu.findItem(R.id.drawer_edit_folders).isVisible = b_2.l0()
            val toolbarAccountItem = menu.findItem(R.id.menu_main_pro)
            val icon = toolbarAccountItem.icon
            if (icon != null) {
                // Icons are tinted with the toolbar's text color so they stay legible on whatever
                // toolbar color is set; mutate() keeps the tint off the same pictures elsewhere.
                icon.mutate().setTintList(ColorStateList.valueOf(toolbar.textColor))
            }
            val search = menu.findItem(R.id.menu_search)
            val icon2 = search.icon
            if (icon2 != null) {
                icon2.mutate().setTintList(ColorStateList.valueOf(toolbar.textColor))
            }
            val item = menu.findItem(R.id.menu_theme_settings)
            val icon3 = item.icon
            if (icon3 != null) {
                icon3.mutate().setTintList(ColorStateList.valueOf(toolbar.textColor))
            }

            // The search helper is bound again to each newly inflated search item, since every
            // invalidation inflates a new menu.
            searchHelper.setup(search)
        } else if (navController.inPrivate) {
            menuInflater.inflate(R.menu.private_add, menu)
            val item = menu.findItem(R.id.menu_add_private_conversation)
            val icon = item.icon
            if (icon != null) {
                icon.mutate().setTintList(ColorStateList.valueOf(toolbar.textColor))
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Undoes the setup from onCreate and onStart: destroys the banner, unregisters from EventBus
     * and cancels a running contact-sync job before super.onDestroy.
     */
    override fun onDestroy() {
        mBannerAdPresenter?.destroy()
        EventBus.getDefault().unregister(this)
        mSyncContactsJob?.cancel(null)
        super.onDestroy()
        accountController.stopListeningForDownloads()
    }

    /**
     * The intent helper sees the new intent before the jump actions run, and each action is
     * handled the same way as at launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentHandler.newIntent(intent)
        checkAndHandleJumpIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return navController.optionsItemSelected(item.itemId)
    }

    /**
     * Clears CONVERSATION_ID_OPEN to 0, so no conversation is recorded as open while the screen is
     * paused; onResume sets it again from the shown message list. Removing all handler callbacks
     * also stops the progress animation and drops a pending password dialog.
     */
    override fun onPause() {
        super.onPause()

        if (navController.conversationListFragment != null) {
            navController.conversationListFragment!!.swipeHelper.dismissSnackbars()
        }
        insetController.onPause()
        NotificationConstants.CONVERSATION_ID_OPEN = 0L
        mBannerAdPresenter?.pause()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Every permission result is also passed to the permission helper, which acts on the request
     * codes it knows.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * Records a start time in AdsManager before leaving for the system screen, then opens the
     * exact-alarm settings for this package. Below API 31 nothing is launched, because such
     * devices need no grant.
     */
    override fun onRequestReminderPermission() {
        AdsManager.markBackToFrontStartTime()
        if (Build.VERSION.SDK_INT >= 31) {
            val intent = Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
            intent.data = Uri.parse("package:$packageName")
            exactAlarmPermissionLauncher.launch(intent)
        }
    }

    /**
     * Stores the time the app was last opened, so this value is refreshed on each return to the
     * screen.
     */
    override fun onResume() {
        super.onResume()
        val curTime = System.currentTimeMillis()
        val configSp = getSharedPreferences("app_config", MODE_PRIVATE)
        configSp?.edit()?.let {
            it.putLong("last_open_app_time", curTime)
            it.apply()
        }

        insetController.onResume()
        val isPro = ProStatusManager.getInstance(this).isProActive()
        // Hidden for pro users; for others it is made visible again even if an earlier pro check
        // had hidden it.
        mBottomAdsContainer.visibility = if (isPro) View.GONE else View.VISIBLE
        mainRequestController.resultForOverlayPermission(this)

        val sp = getSharedPreferences("app_config", MODE_PRIVATE)
        val editor = sp?.edit()
        if (editor != null) {
            editor.putBoolean("should_use_create_new_main_activity", false)
            editor.apply()
        }
        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this)
        // The card shows only when another app is the non-blank default and auto-reply is off.
        // Example: a different default app with auto-reply off shows it; with no default package,
        // with this app as the default, or with auto-reply on, it hides.
        mDefaultSmsContainer.setVisibility(
            if (defaultSmsPackage == null || defaultSmsPackage.isBlank()
                || PermissionsUtils.isDefaultSmsApp(this) || Settings.isAutoReplyEnabled()
            ) View.GONE else View.VISIBLE
        )

        hidePrivateEntrance()
        colorController.configureGlobalColors()
        colorController.configureNavigationBarColor()

        // Restores the open conversation id that onPause set to 0, when a message list is shown.
        val messageListFragment = navController.findMessageListFragment()
        if (messageListFragment != null) {
            NotificationConstants.CONVERSATION_ID_OPEN = messageListFragment.getConversationId()
        }

        // Pro users get the whole banner area hidden; for others a paused banner resumes, and
        // without one nothing happens.
        val isPro2 = ProStatusManager.getInstance(AppContextHolder.application).isProActive()
        if (isPro2) {
            mBottomAdsRootContainer.visibility = View.GONE
        } else {
            mBannerAdPresenter?.resume()
        }

        gDebug.logDebug("onResume")
    }

    /**
     * The intent helper adds its own state to the bundle before it reaches super.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(intentHandler.saveInstanceState(outState))
    }

    override fun onSetDefaultSms() {
        PermissionsUtils.setDefaultSmsApp(this)
    }

    /**
     * Shows the sync progress when SyncDataHelper has recorded attempts and its retry limit equals
     * 2, then resets reminder_set_result to false and updates the usage-day counter.
     */
    override fun onStart() {
        super.onStart()

        val attempts = SyncDataHelper.syncAttempts
        if (attempts > 0 && SyncDataHelper.maxRetries == 2) {
            showProgress()
        }

        run {
            val editor: SharedPreferences.Editor? = getSharedPreferences(
                "app_config",
                MODE_PRIVATE
            )?.edit()
            if (editor != null) {
                editor.putBoolean("reminder_set_result", false)
                editor.apply()
            }
        }
        trackerUserReserveDays()

        val sp = getSharedPreferences("app_config", MODE_PRIVATE)
        val launchTimes = sp?.getInt("launch_times", 0) ?: 0
        // Contact sync starts only from launch_times 2 on, and only when no earlier job is
        // running, so fast start-stop cycles do not start parallel syncs.
        if (launchTimes > 1 && (mSyncContactsJob == null || mSyncContactsJob?.isActive == false)) {
            // Runs on the IO dispatcher. Each contact returned is matched to a conversation by
            // phone number, and the conversation takes the contact's image, the fromContact flag
            // and the name, or the number when the name is null. SyncDataHelper.syncContacts runs
            // only when the list is non-empty. The list fragment reloads on the main thread either
            // way, and is skipped when that fragment is null.
            mSyncContactsJob = lifecycleScope.launch(Dispatchers.IO) {
                val activity = this@MessengerActivity
                val list: List<Contact>? = ContactUtils.queryContactByUpdateTimestamp(activity)
                if (!list.isNullOrEmpty()) {
                    for (i in 0 until list.size) {
                        val phoneNumber = list[i].phoneNumber
                        if (phoneNumber != null) {
                            val conversation = DataSource.getConversationByPhoneNumber(activity, phoneNumber)
                            if (conversation != null) {
                                conversation.imageUri = list[i].imageUri
                                conversation.fromContact = true
                                conversation.title = list[i].name ?: list[i].phoneNumber
                                DataSource.updateConversationContactSettings(activity, conversation)
                            }
                        }
                    }
                    SyncDataHelper.syncContacts(activity)
                }
                withContext(Dispatchers.Main) {
                    navController.conversationListFragment?.recyclerManager?.loadConversations()
                }
            }
        }

        // When a promotion applies, the trial-upgrade option is switched on and the account drawer
        // item is opened.
        PromotionUtils(this).checkPromotions {
            MyAccountFragment.setOpenTrialUpgradePreference(true)
            clickNavigationItem(R.id.drawer_account)
        }

        UnreadBadger(this).clearCount()
        colorController.colorActivity()
        navController.initDrawer()
        intentHandler.displayAccount()

        // The shortcut intent is handled on every start, not only at creation.
        intentHandler.handleShortcutIntent(intent)

        accountController.listenForFullRefreshes()
        // Full-refresh listening starts here and stops in onStop, so it is active only while the
        // screen is visible.
        accountController.refreshAccountToken()

        startDelegate.run()

        // When the other fragment is the private list, the expanded item of the shown conversation
        // list, if any, is clicked, and then the conversation drawer item is selected. Any
        // throwable is printed and ignored, so onStart always finishes.
        try {
            if (navController.otherFragment is PrivateConversationListFragment) {
                if (navController.isOtherFragmentConvoAndShowing()) {
                    val cl: ConversationListFragment? =
                        navController.getShownConversationList()
                    if (cl != null) {
                        val vh: RecyclerView.ViewHolder? = cl.getExpandedItem()
                        if (vh != null) {
                            val itemView: View? = vh.itemView
                            if (itemView != null) {
                                itemView.performClick()
                            }
                        }
                    }
                }

                clickNavigationItem(R.id.drawer_conversation)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Activity.startActivity(Intent) calls this two-argument form, so the one-argument calls in
     * this class, including the floating-button handlers, also go through this check.
     */
    override fun startActivity(intent: Intent?, options: Bundle?) {
        // Opening a conversation: the main page's next start is a return home from it.
        if (intent?.component?.className == CreateConversationActivity::class.java.name) startDelegate.conversationOpened = true
        super.startActivity(intent, options)
    }

    /**
     * Refreshes the home widget, stops listening for account refreshes and hides the soft keyboard
     * through the content view's window token.
     */
    override fun onStop() {
        super.onStop()

        MessengerAppWidgetProvider.refreshWidget(this)
        accountController.stopListeningForRefreshes()

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(content.windowToken, 0)
    }

    /**
     * The color passed in goes to super, and the toolbar then gets the fixed top_bar_bg_primary
     * color, whatever the value was.
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        getWindowInsetHelper().restoreAppearance()
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_bar_bg_primary))
    }

    /**
     * The prompt is offered only if the user never had it shown before and no private passcode is
     * set. It is posted 500 ms later on the handler field, so a pause within that time drops it;
     * choosing to set a password leads to showPasscodeSetup.
     */
    fun showSetPasswordDialog() {
        val sharedPreferences = getSharedPreferences("app_config", MODE_PRIVATE)
        val hasClickSetPasswordBefore =
            sharedPreferences?.getBoolean("user_has_click_set_private_password", false) == true
        if (!hasClickSetPasswordBefore) {
            val privateConversationsPasscode = Settings.privateConversationsPasscode
            if (privateConversationsPasscode == null || privateConversationsPasscode.isBlank()) {
                val dialog = RequestPrivateSetPasswordDialogFragment()
                dialog.listener = object : RequestPrivateSetPasswordDialogFragment.Listener {
                    override fun onRequestSetPassword() {
                        showPasscodeSetup()
                    }
                }
                handler.postDelayed(
                    { showRequestedSetPasswordDialog(dialog, this@MessengerActivity) },
                    500L
                )
            }
        }
    }

    /**
     * EventBus calls this on the main thread; a null event, or no conversation list fragment,
     * leaves the list as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConversationList(event: ConversationListUpdateEvent?) {
        if (event != null) {
            if (navController.conversationListFragment != null) navController.conversationListFragment!!.recyclerManager.loadConversations()
        }
    }

    /**
     * Rebuilds the drawer with the current b_2.l0() result whenever a title event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTitle(event: ConversationTitleEvent?) {
        if (event != null) {
            drawerItemHelper.prepareDrawer(b_2.l0())
        }
    }

    /**
     * Runs on the main thread and hands the archive action to the navigation controller's message
     * delegate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleArchiveConversationEvent(event: ArchiveConversationEvent) {
        navController.messageActionDelegate.executeArchiveConversation()
    }

    /**
     * The navigation controller gets the first chance at going back; only when it declines does
     * the exit confirmation appear. The running-task list is only logged.
     */
    fun handleReturnStarredListPage() {
        if (!navController.backPressed()) {
            val taskList = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val runningTaskInfos = taskList.getRunningTasks(10)
            Log.d(
                "MessengerActivity",
                "onBackPressed: " + runningTaskInfos.size
            )
            val exitDialogFragment = ExitDialogFragment()
            exitDialogFragment.exitListener = ExitDialogFragment.ExitListener { finishAffinityFromStarred(this@MessengerActivity) }
            exitDialogFragment.showSafely(this, "ExitConfirmDialog")
        }
    }

    /**
     * Passes the current multi-select flag to the subclass, which updates the toolbar to match it.
     */
    fun modifyToolbar() {
        onModifyToolbar(selectedModel)
    }

    /**
     * The conversation list entered or left select mode: the toolbar follows.
     */
    override fun onShowMultiSelector(show: Boolean) {
        selectedModel = show
        modifyToolbar()
    }

    fun clickNavigationItem(id: Int) {
        //select the item in the drawer and notify the drawer of it
        navController.onNavigationItemSelected(id)
    }

    /**
     * Returns the delegate's result, which tells the caller whether the conversation list was
     * displayed.
     */
    fun displayConversations(): Boolean {
        return navController.conversationActionDelegate.displayConversations()
    }

    /**
     * ACTION_SENDTO with a "mailto:" URI lets only mail apps handle it; the recipient, and a
     * subject made of the app name and the support string, go in as extras, and the chooser uses
     * the same title.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun displayEmail() {
        val emails =
            arrayOf<String?>(
                "support@app.example"
            )

        val support: String = getString(R.string.app_name) + " " + getString(R.string.support)
        var intent = Intent(Intent.ACTION_SENDTO) // it's not ACTION_SEND
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, emails)
        intent.putExtra(Intent.EXTRA_SUBJECT, support)

        startActivity(Intent.createChooser(intent, support))
    }

    /**
     * The whole handler runs inside a try, so any exception is printed and swallowed, and super is
     * then skipped for that call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            val currentPackage = Telephony.Sms.getDefaultSmsPackage(this)
            // For request code 2, ACT_FailToSetupMSGPlus or ACT_SuccessSetupMSGPlus is sent
            // depending on whether this app is now the default; the card shows only when another
            // non-blank default remains, and the result is forwarded to the conversation list
            // fragment.
            if (requestCode == 2) {
                if (PermissionsUtils.checkIsNotDefaultSmsApp(this)) {
                    Analytics.getInstance().sendEvent("ACT_FailToSetupMSGPlus", null)
                } else {
                    Analytics.getInstance().sendEvent("ACT_SuccessSetupMSGPlus", null)
                }

                mDefaultSmsContainer.visibility =
                    if (currentPackage != null && !currentPackage.isBlank() && !PermissionsUtils.isDefaultSmsApp(
                            this
                        )
                    ) View.VISIBLE else View.GONE
                if (navController.conversationListFragment != null) {
                    navController.conversationListFragment!!.onActivityResult(
                        requestCode,
                        resultCode,
                        data
                    )
                }
            }

            // For every request code, cached settings are reloaded and colors applied again before
            // the result helper and the account controller see the result.
            Settings.forceUpdate(this)
            colorController.colorActivity()
            colorController.configureGlobalColors()

            resultHandler.handle(requestCode, resultCode, data)
            accountController.startLoad(requestCode)

            // After request code 2, when this app is now the default or no default exists, an
            // interstitial may show and a message sync starts.
            if (requestCode == 2 && (currentPackage == null || currentPackage.isBlank() || PermissionsUtils.isDefaultSmsApp(
                    this
                ))
            ) {
                showSetDefaultSMSInterstitialAdIfNeeded()
                showSyncMessage()
            }
            super.onActivityResult(requestCode, resultCode, data)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back is handled by the first step that applies: the star list fragment, then removal of the
     * scheduled-message editor, closing the drawer, leaving multi-select, closing search, and
     * navigation back. When none applies, the exit confirmation appears. An exception in this
     * chain falls back to the default back behavior.
     */
    override fun onBackPressed() {
        val starListFragment: Fragment? = supportFragmentManager.findFragmentByTag("StarListFragment")
        if (starListFragment is StarListFragment) {
            starListFragment.handleBackPressedEvent()
            return
        }

        try {
            val supportFragmentManager = getSupportFragmentManager()

            val scheduledMessagesEditFragment: Fragment? =
                getSupportFragmentManager().findFragmentByTag("ScheduledMessagesEditFragment")
            if (scheduledMessagesEditFragment != null) {
                supportFragmentManager.beginTransaction()
                    .remove(scheduledMessagesEditFragment)
                    .commit()
            } else if (!navController.closeDrawer()) {
                if (selectedModel) {
                    navController.closeMultipleModel()
                } else if (!searchHelper.closeSearch()) {
                    if (!navController.backPressed()) {
                        val taskList = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                        val runningTaskInfos = taskList.getRunningTasks(10)
                        Log.d(
                            "MessengerActivity",
                            "onBackPressed: " + runningTaskInfos.size
                        )
                        val exitDialogFragment = ExitDialogFragment()
                        exitDialogFragment.exitListener = ExitDialogFragment.ExitListener { finishAffinityOnBack(this@MessengerActivity) }
                        exitDialogFragment.showSafely(this, "ExitConfirmDialog")
                    }
                }
            }
        } catch (e1: Exception) {
            super.onBackPressed()
        }
    }

    /**
     * With no passcode set, the setup screen opens in Setup mode; otherwise
     * PasscodeLockActivity.show is called with 185.
     */
    private fun showPasscodeSetup() {
        val gotoPasscodeActivity = {
            val intent = Intent(this, PasscodeLockActivity::class.java)
            intent.putExtra("type", PasscodeLockActivity.LockActionType.Setup)
            startActivity(intent)
        }

        val appPasscode: String? = Settings.privateConversationsPasscode
        if (appPasscode == null || appPasscode.isBlank()) {
            gotoPasscodeActivity()
        } else {
            PasscodeLockActivity.show(this, 185)
        }
    }

    /**
     * Adds 2 to the bar every 40 ms until it reaches 100, which from 0 takes 50 ticks, about 2
     * seconds. The progress value is not reset, so a bar already at 100 does not move; onPause
     * stops the animation by clearing the handler.
     */
    private fun showProgress() {
        mSyncDataContainer.visibility = View.VISIBLE

        val pbSyncProgress = mSyncDataContainer.findViewById<ProgressBar>(R.id.pb_sync_progress)
        pbSyncProgress.max = 100
        val step = 2
        val interval = 40
        handler.post(object : Runnable {
            override fun run() {
                if (pbSyncProgress.progress < pbSyncProgress.max) {
                    pbSyncProgress.progress = pbSyncProgress.progress + step
                    handler.postDelayed(this, interval.toLong())
                }
            }
        })
    }

    /**
     * Returns at once if the activity is finishing. The ad event is always reported. Pro users, or
     * placements where AdPresenter declines, get "should_not_show" and the sync starts right away;
     * otherwise the sync starts when the interstitial closes.
     */
    private fun showSetDefaultSMSInterstitialAdIfNeeded() {
        if (isFinishing || isDestroyed) {
            return
        }
        val adEntranceId = "I_SetDefaultSMSAgain"
        AdsManager.getInstance().notifyAdEvent(AdType.Interstitial, adEntranceId)
        val isProAccount = ProStatusManager.getInstance(this@MessengerActivity).isProActive()
        if (isProAccount || !AdPresenter.shouldShowInterstitialAd(
                this@MessengerActivity,
                adEntranceId
            )
        ) {
            AdsManager.getInstance().notifyAdResult(
                AdType.Interstitial,
                adEntranceId,
                "should_not_show"
            )
            showSyncMessage()
            return
        }
        AdPresenter.showInterstitialAd(
            this@MessengerActivity,
            adEntranceId,
            object : AdPresenter.AdCallback {
                override fun onAdClosed(isCompleted: Boolean) {
                    Analytics.getInstance().sendEvent("ACT_InterstitialDone", null)
                    showSyncMessage()
                }

                override fun onAdShowed() {
                    Analytics.getInstance().sendEvent("ACT_ShowInterstitial", null)
                }
            }
        )
    }

    /**
     * mSyncJob holds the running message sync; mSyncContactsJob holds the contact sync started in
     * onStart and cancelled in onDestroy.
     */
    private var mSyncJob: Job? = null
    internal var mSyncContactsJob: Job? = null

    /**
     * Shows the progress bar, cancels any earlier message-sync job so only one runs, syncs on the
     * IO dispatcher and then reloads the conversation list on the main thread.
     */
    private fun showSyncMessage() {
        showProgress()

        mSyncJob?.cancel(null)
        mSyncJob = lifecycleScope.launch(Dispatchers.IO) {
            val activity = this@MessengerActivity
            SyncDataHelper.syncMessages(activity, activity.lifecycleScope)
            withContext(Dispatchers.Main) {
                navController.conversationListFragment?.recyclerManager?.loadConversations()
            }
        }
    }

    /**
     * When b_2.s0 returns false for the stored last-entry time (0 if never stored), the day
     * counter goes up by one and an app_use_days event is sent. A previous count of 3 or more is
     * sent as "3+", otherwise the new count: stored 2 sends "3", stored 3 sends "3+". Then the
     * entry time is set to now.
     */
    private fun trackerUserReserveDays() {
        val isToday = b_2.s0(
            AppConfig.configPrefs.getLong(
                this@MessengerActivity,
                0,
                "user_enter_main_page_last_time"
            )
        )
        if (!isToday) {
            val reserveDays = AppConfig.configPrefs.getLong(
                this@MessengerActivity,
                0,
                "user_reserve_app_days"
            )
            val newReserveDays = reserveDays + 1
            AppConfig.configPrefs.putLong(
                this@MessengerActivity,
                newReserveDays,
                "user_reserve_app_days"
            )
            val AnalyticsHelper = Analytics.getInstance()
            val map: MutableMap<String?, Any?> = HashMap()
            map["days"] = if (reserveDays >= 3) "3+" else newReserveDays.toString()
            AnalyticsHelper.sendEvent("app_use_days", map)
            AppConfig.configPrefs.putLong(
                this@MessengerActivity,
                System.currentTimeMillis(),
                "user_enter_main_page_last_time"
            )
        }
    }
}
