/*
 * Builds a developer screen out of three ThinkList sections (info, common settings, features),
 * where each row is a toggle, a key/value label or a tappable operation tagged with an integer ID
 * from the companion object. Every tap goes through one shared ItemClickListener, which switches
 * on that ID to start debug activities, show dialog fragments, copy identifiers to the clipboard
 * or feed built-in JSON into the push handler. Every toggle goes through ToggleButtonListener,
 * which writes flags into the "app_config" or "app_remote_config" SharedPreferences files and, for
 * some keys, kills the process so the new value is read on the next start. The nested dialog
 * fragments edit values in "app_config" and then either rebuild a section through the hosting
 * DeveloperActivity or end the process. onDestroy puts the BillingManager it grabbed in onCreate
 * into a disposed state.
 */
package com.welvelix.ui.activity.developer

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.concurrent.AnalysisIdProvider
import app.concurrent.AppContextHolder
import app.concurrent.ThLogger
import app.billing.BillingManager
import android.os.AsyncTask
import cache.CacheCleaner
import com.velvotra.core.AdsManager
import com.velvotra.director.activity.AdsDebugActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.rengwuxian.materialedittext.MaterialEditText
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.common.ui.thinklist.ThinkListItemViewTextKeyValue
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.message.common.AppConfig
import com.welvelix.message.common.PermissionGrantTask
import com.welvelix.message.common.PermissionHelper
import com.welvelix.ui.activity.ProLicenseUpgradeActivity
import ui.StatusBarActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.licensing.LicenseManager
import org.json.JSONException
import org.json.JSONObject
import permissionguide.PermissionManager
import license.ids.PurchaseDataStore
import push.PushManager
import push.PushTaskCompleteListener
import remoteconfig.BaseRemoteConfig as RemoteConfigController
import remoteconfig.RemoteConfigManager
import xyz.fenvaria.messenger.R

/**
 * Hosts the debug sections; the rows hold no state of their own beyond what they read from
 * preferences when a section is built, so rebuilding a section is how displayed values get
 * refreshed.
 */
class DeveloperActivity : StatusBarActivity<app.mvp.Presenter>() {
    /**
     * Copied to the clipboard by the Firebase instance ID row when it is non-empty; this class
     * never assigns it, so a tap while it is still null or blank only shows the "not found" toast.
     */
    @JvmField
    var pushInstanceToken: String? = null
    /**
     * Captured in onCreate from BillingManager.getInstance() so that onDestroy can end its
     * connection and reset its cached state.
     */
    @JvmField
    var billingManager: BillingManager? = null
    /**
     * Reassigned every time initInfoList runs, so it always refers to the row in the most recently
     * built info adapter, not the first one.
     */
    @JvmField
    var firebaseInstanceIdItem: ThinkListItemViewOperation? = null

    /**
     * One listener instance serves every operation row in all three sections; dispatch relies only
     * on the row ID, so each ID constant must stay unique across the sections.
     */
    private val itemClickListener = ItemClickListener()

    /**
     * Shared by every toggle row; like the click listener it tells rows apart only by their ID.
     */
    private val toggleButtonListener = ToggleButtonListener()

    /**
     * The content view must be set before any findViewById call below; the info and common
     * sections are built by their own methods, and the feature section is assembled inline
     * afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both the light and dark scrim colours makes the system bars transparent in
        // either theme while the content draws behind them.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0))
        setContentView(R.layout.activity_developer)

        findViewById<View>(R.id.about_iv_back).setOnClickListener { finish() }

        // Kept in a field only so that onDestroy can reach the same manager instance later.
        billingManager = BillingManager.getInstance()

        initInfoList()
        initCommonList()

        val featureList = ArrayList<ThinkListItemView>()
        // Every feature row below shares this listener; a row whose ID has no branch in
        // ItemClickListener simply does nothing when tapped.
        val featureItemClickListener = this.itemClickListener

        // --- Dev local notification ---
        val devLocalNotificationItem = ThinkListItemViewOperation(this, ID_FEATURE_DEV_LOCAL_NOTIFICATION, "Local Notification Debugging")
        devLocalNotificationItem.setThinkItemClickListener(featureItemClickListener)
        featureList.add(devLocalNotificationItem)

        // Tapping this row starts AdsDebugActivity through the ID_FEATURE_ADS_DEBUG branch.
        val adsDebugItem = ThinkListItemViewOperation(this, ID_FEATURE_ADS_DEBUG, "")
        adsDebugItem.setThinkItemClickListener(featureItemClickListener)
        featureList.add(adsDebugItem)

        val standUpNotifyItem = ThinkListItemViewOperation(this, ID_FEATURE_STAND_UP_NOTIFY, "")
        standUpNotifyItem.setThinkItemClickListener(featureItemClickListener)
        featureList.add(standUpNotifyItem)

        // --- Ads Dashboard ---
        val applovinItem = ThinkListItemViewOperation(this, ID_FEATURE_APPLOVIN, "Applovin Max Mediation Debugger")
        applovinItem.setThinkItemClickListener(featureItemClickListener)
        featureList.add(applovinItem)

        val admobItem = ThinkListItemViewOperation(this, ID_FEATURE_ADMOB, "Admob Mediation Debugger")
        admobItem.setThinkItemClickListener(featureItemClickListener)
        featureList.add(admobItem)

        // --- Push ---
        val pushStickerItem = ThinkListItemViewOperation(this, ID_FEATURE_PUSH_STICKER, "Push Resource(Background/Sticker/Poster)")
        pushStickerItem.setThinkItemClickListener(featureItemClickListener)
        featureList.add(pushStickerItem)

        val pushJsonItem = ThinkListItemViewOperation(this, ID_FEATURE_PUSH_JSON, "Push Json Notification")
        pushJsonItem.setThinkItemClickListener(featureItemClickListener)
        featureList.add(pushJsonItem)

        val pushUpgradeItem = ThinkListItemViewOperation(this, ID_FEATURE_PUSH_UPGRADE, "Push Upgrade")
        pushUpgradeItem.setThinkItemClickListener(featureItemClickListener)
        featureList.add(pushUpgradeItem)

        // The feature adapter is created once here; unlike the info and common sections, this list
        // is never rebuilt later.
        val tlvFeatures = findViewById<ThinkList>(R.id.tlv_features)
        val featureListAdapter = ThinkListAdapter(featureList)
        tlvFeatures.setAdapter(featureListAdapter)
    }

    /**
     * Ends the Play Billing connection and clears the manager's cached product details before the
     * activity goes away.
     */
    override fun onDestroy() {
        // Dispose billing
        try {
            // The whole teardown sits inside try, so a failure anywhere in it is only logged and
            // super.onDestroy() still runs.
            if (billingManager != null) {
                val billingClient = billingManager!!.billingClient
                if (billingClient != null && billingClient.isReady) {
                    // The connection is ended and the client reference cleared only when the
                    // client reports ready; a client that is not ready stays assigned.
                    billingClient.endConnection()
                    billingManager!!.billingClient = null
                }

                // The product map is cleared and the state set to DISPOSED whether or not a client
                // was ready.
                billingManager!!.productDetailsMap.clear()
                billingManager!!.setupState = BillingManager.SetupState.DISPOSED
            }
        } catch (e: Exception) {
            // The explicit null-String cast chooses the logError overload that takes a message and
            // a throwable.
            LOG.logError(null as String?, e)
        }

        super.onDestroy()
    }

    /**
     * Can be called more than once (FakeRegionDialogFragment does so): each call reads the current
     * preference values again, builds new rows and replaces the adapter on tlv_common.
     */
    fun initCommonList() {
        val itemList: MutableList<ThinkListItemView> = ArrayList()

        val toggleButtonListener = this.toggleButtonListener
        val itemClickListener: ItemClickListener = this.itemClickListener

        // Enable debug
        val isDebugEnabled = getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("debug_enabled", false) ?: false
        val enableDebugToggle: ThinkListItemViewToggle = ThinkListItemViewToggle(this, "Enable Debug Log", ID_COMMON_ENABLE_DEBUG, isDebugEnabled)
        enableDebugToggle.setToggleButtonClickListener(toggleButtonListener)
        itemList.add(enableDebugToggle)

        // Tapping this runs CacheCleaner.ClearCacheTask on a background executor.
        val clearGlideCache: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_COMMON_CLEAR_GLIDE_CACHE, "Clear Glide Cache")
        clearGlideCache.setThinkItemClickListener(itemClickListener)
        itemList.add(clearGlideCache)

        // Check if staging server
        val isUseStagingServer = getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("use_staging_server", false) ?: false
        val enableStagingServerToggle: ThinkListItemViewToggle = ThinkListItemViewToggle(this, "Use Staging Server", ID_COMMON_ENABLE_STAGING_SERVER, isUseStagingServer)
        enableStagingServerToggle.setToggleButtonClickListener(toggleButtonListener)
        itemList.add(enableStagingServerToggle)

        val makeACrash: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_COMMON_MAKE_A_CRASH, "Make a Crash")
        makeACrash.setThinkItemClickListener(itemClickListener)
        itemList.add(makeACrash)

        // Tapping this row requests a permission and schedules a follow-up check one minute later;
        // see the ID_FEATURE_SYSTEM_USAGE branch.
        val systemUsageItem = ThinkListItemViewOperation(this, ID_FEATURE_SYSTEM_USAGE, "Open System Usage Setting")
        systemUsageItem.setThinkItemClickListener(itemClickListener)
        itemList.add(systemUsageItem)

        val notificationAccessItem = ThinkListItemViewOperation(this, ID_FEATURE_NOTIFICATION_ACCESS, "Open Notification Access Setting")
        notificationAccessItem.setThinkItemClickListener(itemClickListener)
        itemList.add(notificationAccessItem)

        // Tapping this clears the saved "default" license info and the stored previous purchase
        // data in one step.
        val resetIapItem = ThinkListItemViewOperation(this, ID_COMMON_RESET_PRO, "Reset Pro")
        resetIapItem.setThinkItemClickListener(itemClickListener)
        itemList.add(resetIapItem)

        val clearAllDataCacheItem = ThinkListItemViewOperation(this, ID_COMMON_CLEAR_ALL_DATA_CACHE, "Clear All Data Cache")
        clearAllDataCacheItem.setThinkItemClickListener(itemClickListener)
        itemList.add(clearAllDataCacheItem)

        // The ads and pro rows each start their own developer activity, DeveloperAdsTestActivity
        // and DeveloperProSettingActivity.
        val adsSettingsItem = ThinkListItemViewOperation(this, ID_ADS_SETTINGS, "Ads Settings")
        adsSettingsItem.setThinkItemClickListener(itemClickListener)
        itemList.add(adsSettingsItem)

        val proSettingsItem = ThinkListItemViewOperation(this, ID_PRO_SETTINGS, "Pro Settings")
        proSettingsItem.setThinkItemClickListener(itemClickListener)
        itemList.add(proSettingsItem)

        val tlvCommon = findViewById<ThinkList>(R.id.tlv_common)
        val itemAdapter = ThinkListAdapter(itemList)
        tlvCommon.setAdapter(itemAdapter)
    }

    /**
     * Called from onCreate, two seconds after a remote-config refresh, and from
     * InstallTimeDialogFragment; each call builds a fresh list and adapter for tlv_infos and also
     * registers another FCM token listener.
     */
    fun initInfoList() {
        val infoItemList: MutableList<ThinkListItemView> = ArrayList()

        // Build time
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val buildTimeStr = sdf.format(Date(1760611067623L))
        val buildTimeItem: ThinkListItemViewTextKeyValue = ThinkListItemViewTextKeyValue(this, "Build Time", buildTimeStr)
        infoItemList.add(buildTimeItem)

        // Install time
        val installTimeSdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // InstallTimeDialogFragment writes "install_time" in "app_config" and then calls this
        // method again so the row shows the new value.
        val installTime = AppConfig.getInstallTime(this)
        val installTimeText = installTimeSdf.format(Date(installTime))
        val installTimeOperate: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_INSTALL_TIME, "Install Time")
        installTimeOperate.setValue(installTimeText)
        installTimeOperate.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(installTimeOperate)

        // User random number
        val userRandomNumberOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_USER_RANDOM_NUMBER, "User Random Number")
        // A missing key displays as "-1", which lies outside the 0–99 range offered by the number
        // picker dialog.
        val userRandomNumber = getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getInt("user_random_number", -1) ?: -1
        userRandomNumberOperation.setValue(userRandomNumber.toString())
        userRandomNumberOperation.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(userRandomNumberOperation)

        // Misc infos
        val miscInfoOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_MISC_INFOS, "Misc Infos")
        miscInfoOperation.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(miscInfoOperation)

        // Enable Remote Config local test
        RemoteConfigManager.getInstance()
        // The remote-config flags live in their own "app_remote_config" file, separate from
        // "app_config".
        val isRemoteConfigTestEnabled = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE)?.getBoolean("test_enabled", false) ?: false
        val enableRemoteConfigTestToggle: ThinkListItemViewToggle = ThinkListItemViewToggle(this, "Enable Remote Config Test", ID_INFO_ENABLE_REMOTE_CONFIG_TEST, isRemoteConfigTestEnabled)
        enableRemoteConfigTestToggle.setToggleButtonClickListener(this.toggleButtonListener)
        infoItemList.add(enableRemoteConfigTestToggle)

        // Remote config version
        val remoteConfigVersionOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_REMOTE_CONFIG_VERSION_ID, "Remote Config Version ID")
        val remoteConfigController = RemoteConfigManager.getInstance()
        val versionId: String?
        if (!remoteConfigController.ready) {
            RemoteConfigController.LOGGER.logWarning("getVersionId. RemoteConfigController is not ready, return default", null)
            versionId = null
        } else {
            versionId = remoteConfigController.remoteConfigSource.g0()
        }
        // toString() on the nullable value is used on purpose: it shows "null" instead of
        // throwing.
        remoteConfigVersionOperation.setValue(versionId.toString())
        remoteConfigVersionOperation.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(remoteConfigVersionOperation)

        // Enable remote config force refresh
        RemoteConfigManager.getInstance()
        val isForceRefreshEnabled = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE)?.getBoolean("force_refresh_enabled", false) ?: false
        val enableRemoteConfigForceRefreshToggle: ThinkListItemViewToggle = ThinkListItemViewToggle(this, "Remote Config Force Refresh", ID_INFO_ENABLE_REMOTE_CONFIG_FORCE_REFRESH, isForceRefreshEnabled)
        enableRemoteConfigForceRefreshToggle.setToggleButtonClickListener(this.toggleButtonListener)
        infoItemList.add(enableRemoteConfigForceRefreshToggle)

        // setAdapter is held back until the end of the method, after the remaining rows have been
        // appended to the same infoItemList.
        val tlvInfos = findViewById<ThinkList>(R.id.tlv_infos)
        val itemAdapter = ThinkListAdapter(infoItemList)

        val firebaseInstanceIdOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_FIREBASE_INSTANCE_ID, "Firebase Instance ID（Tap to Copy)")
        firebaseInstanceIdOperation.setThinkItemClickListener(this.itemClickListener)
        // Stored so that other code holding the activity can update this row after the token
        // arrives.
        firebaseInstanceIdItem = firebaseInstanceIdOperation
        infoItemList.add(firebaseInstanceIdOperation)

        val dcUserIdentityIdOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_DC_USER_IDENTITY_ID, "DC User Identify Id（Tap to Copy)")
        // The analysis ID is shown as the row's comment; tapping the row fetches it again and
        // copies it.
        dcUserIdentityIdOperation.setComment(AnalysisIdProvider.getAnalysisId(this))
        dcUserIdentityIdOperation.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(dcUserIdentityIdOperation)

        // Tapping this row starts ProLicenseUpgradeActivity.
        val mockPurchaseOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_MOCK_PURCHASE, "")
        mockPurchaseOperation.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(mockPurchaseOperation)

        val activityTestOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_ACTIVITY_TEST, "Activity Test")
        activityTestOperation.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(activityTestOperation)

        val startupUnlockVipOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_STARTUP_UNLOCK_VIP, "Reset Unlock VIP")
        startupUnlockVipOperation.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(startupUnlockVipOperation)

        val startupVipTipsShowOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_STARTUP_VIP_TIPS_SHOW_TIME, "Reset VIP Tip Show Time")
        startupVipTipsShowOperation.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(startupVipTipsShowOperation)

        val mainPageRewardOperation: ThinkListItemViewOperation = ThinkListItemViewOperation(this, ID_INFO_MAIN_PAGE_REWARD, "Reset Main Page Reward Time")
        mainPageRewardOperation.setThinkItemClickListener(this.itemClickListener)
        infoItemList.add(mainPageRewardOperation)

        // The pro-status and screenshot toggles write their keys straight into "app_config" with
        // no restart, unlike the remote-config toggles.
        val isProStatusEnabled = getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("enable_pro_status", false) ?: false
        val enableProStatusToggle: ThinkListItemViewToggle = ThinkListItemViewToggle(this, "Enable Pro Status", ID_INFO_ENABLE_PRO_STATUS, isProStatusEnabled)
        enableProStatusToggle.setToggleButtonClickListener(this.toggleButtonListener)
        infoItemList.add(enableProStatusToggle)

        val isScreenshotEnabled = getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("enable_screenshot", false) ?: false
        val enableScreenshotToggle: ThinkListItemViewToggle = ThinkListItemViewToggle(this, "Support ScreenShot ", ID_INFO_ENABLE_SCREENSHOT, isScreenshotEnabled)
        enableScreenshotToggle.setToggleButtonClickListener(this.toggleButtonListener)
        infoItemList.add(enableScreenshotToggle)

        tlvInfos.setAdapter(itemAdapter)

        // The FCM token is fetched asynchronously; its completion goes to a
        // PushTaskCompleteListener built with this activity, so the result arrives after the list
        // is already on screen.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            PushTaskCompleteListener(this, 1)
        )
    }

    /**
     * Dispatches row taps by ID only; the when has no else, so an ID with no branch is silently
     * ignored.
     */
    private inner class ItemClickListener : ThinkListItemView.OnThinkItemClickListener {
        override fun onThinkItemClick(view: ThinkListItemView, pos: Int, id: Int) {
            when (id) {
                ID_FEATURE_ADS_DEBUG -> startActivity(
                    Intent(
                        this@DeveloperActivity,
                        AdsDebugActivity::class.java
                    )
                )

                ID_FEATURE_SYSTEM_USAGE -> {
                    // The permission request is created once and cached on PermissionHelper, so
                    // later taps reuse the same request object.
                    if (PermissionHelper.permissionRequest == null) {
                        PermissionHelper.permissionRequest = PermissionManager.getPermissionUtil().createPermissionRequest(8)
                    }

                    // Starts the permission request, then builds a PermissionGrantTask whose
                    // checker calls app.permission3.PermissionHelper.isStorageGranted on the
                    // application context.
                    PermissionHelper.permissionRequest.request(this@DeveloperActivity)
                    val timeoutRunnable: Runnable = PermissionGrantTask(
                        PermissionHelper.PermissionChecker { app.permission3.PermissionHelper.isStorageGranted(AppContextHolder.application) },
                        "Usage"
                    )
                    // 60 * 1000L is 60 000 ms, one minute; the task is posted to the
                    // application-wide handler, so it still runs if this screen has closed by
                    // then.
                    AppContextHolder.mainHandler.postDelayed(
                        timeoutRunnable,
                        60 * 1000L
                    )
                }

                ID_INFO_INSTALL_TIME -> {
                    val installTimeDialogFragment = InstallTimeDialogFragment()
                    installTimeDialogFragment.show(
                        supportFragmentManager,
                        "InstallTimeDialogFragment"
                    )
                }

                ID_INFO_USER_RANDOM_NUMBER -> {
                    // The stored value is read at tap time instead of from the row label, so the
                    // dialog always opens on the current preference.
                    val currentNumber = getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getInt("user_random_number", -1) ?: -1
                    val userRandomNumberDialogFragment = UserRandomNumberDialogFragment()
                    val bundle = Bundle()
                    // The "currentNumber" key must match the one UserRandomNumberDialogFragment
                    // reads from its arguments.
                    bundle.putInt("currentNumber", currentNumber)
                    userRandomNumberDialogFragment.arguments = bundle
                    userRandomNumberDialogFragment.show(
                        supportFragmentManager,
                        "UserRandomNumberDialogFragment"
                    )
                }

                ID_MISC_INFOS -> startActivity(
                    Intent(
                        this@DeveloperActivity,
                        MiscInfoDebugActivity::class.java
                    )
                )

                // Triggers a refresh on the remote-config source only when the controller is
                // ready, but the toast and the delayed rebuild below happen either way.
                ID_INFO_REMOTE_CONFIG_VERSION_ID -> {
                    val controller = RemoteConfigManager.getInstance()
                    if (!controller.ready) {
                        RemoteConfigController.LOGGER.logError("Not ready. Skip refreshFromServer", null as Throwable?)
                    } else {
                        controller.remoteConfigSource.m0()
                    }
                    Toast.makeText(this@DeveloperActivity, "Refreshing App Remote Config...", Toast.LENGTH_SHORT).show()

                    // Reload the infos so that the refreshed version id is shown
                    Handler().postDelayed({
                        initInfoList()
                    }, 2000)
                }

                ID_COMMON_CLEAR_GLIDE_CACHE -> {
                    // The cache clearing runs on AsyncTask's thread pool, off the main thread; the
                    // "Cleared!" toast appears right away, before the task has finished.
                    CacheCleaner.ClearCacheTask(this@DeveloperActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    Toast.makeText(this@DeveloperActivity, "Cleared!", Toast.LENGTH_SHORT).show()
                }

                ID_COMMON_MAKE_A_CRASH -> FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()
                ID_INFO_FIREBASE_INSTANCE_ID -> {
                    // TextUtils.isEmpty treats both null and "" as missing, so either one shows
                    // the "not found" toast instead of copying.
                    if (TextUtils.isEmpty(pushInstanceToken)) {
                        Toast.makeText(this@DeveloperActivity, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show()
                    } else {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // The clip label is null; only the token text is placed on the clipboard.
                        val clip = ClipData.newPlainText(null, pushInstanceToken)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(this@DeveloperActivity, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show()
                        Log.e("", "firebase instance id: ====>$pushInstanceToken")
                    }
                }

                ID_INFO_DC_USER_IDENTITY_ID -> {
                    // Read again at tap time, so the copied value is the current analysis ID, not
                    // whatever the row comment showed when the list was built.
                    val dcUserIdentityId: String? = AnalysisIdProvider.getAnalysisId(this@DeveloperActivity)
                    if (TextUtils.isEmpty(dcUserIdentityId)) {
                        Toast.makeText(this@DeveloperActivity, "DcUserIdentityId is not found", Toast.LENGTH_SHORT).show()
                    } else {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(null, dcUserIdentityId)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(this@DeveloperActivity, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show()
                        Log.e("", "DcUserIdentityId instance id: ====>$dcUserIdentityId")
                    }
                }

                ID_COMMON_RESET_PRO -> {
                    // getInstance() is called only for its effect; the license info is then saved
                    // as null under "default", along with a null
                    // "previous_active_purchase_data_default" entry.
                    LicenseManager.getInstance()
                    LicenseManager.saveLicenseInfo("default", null)
                    PurchaseDataStore.prefs.setString(
                        AppContextHolder.appContext,
                        "previous_active_purchase_data_default",
                        null
                    )

                    // The application context is used for the toast so it does not depend on this
                    // activity's window.
                    Toast.makeText(this@DeveloperActivity.getApplicationContext(), "Reset Pro Successfully!", Toast.LENGTH_SHORT).show()
                }

                ID_COMMON_CLEAR_VOTE_INFO -> Toast.makeText(this@DeveloperActivity, "Vote Info Cleared", Toast.LENGTH_SHORT).show()
                ID_COMMON_CLEAR_ALL_DATA_CACHE -> Toast.makeText(this@DeveloperActivity.getApplicationContext(), "Delete Push Data Successfully!", Toast.LENGTH_SHORT).show()
                ID_DEV_SIMPLE_ANALYSIS_DEMO -> Toast.makeText(this@DeveloperActivity, "", Toast.LENGTH_SHORT).show()
                ID_ADS_SETTINGS -> {
                    val adsSettingsIntent = Intent(this@DeveloperActivity, DeveloperAdsTestActivity::class.java)
                    startActivity(adsSettingsIntent)
                }

                ID_PRO_SETTINGS -> {
                    val settingIntent = Intent(this@DeveloperActivity, DeveloperProSettingActivity::class.java)
                    startActivity(settingIntent)
                }

                ID_INFO_MOCK_PURCHASE -> startActivity(
                    Intent(
                        this@DeveloperActivity,
                        ProLicenseUpgradeActivity::class.java
                    )
                )

                ID_FEATURE_APPLOVIN -> {
                    // The safe call makes both mediation rows do nothing when AdsManager has no
                    // SDK manager.
                    val adSdkManager = AdsManager.getInstance().adSdkManager
                    adSdkManager?.attachActivity(this@DeveloperActivity)
                }

                ID_FEATURE_ADMOB -> {
                    val adSdkManager = AdsManager.getInstance().adSdkManager
                    adSdkManager?.attachActivity(this@DeveloperActivity)
                }

                ID_FEATURE_PUSH_STICKER -> {
                    try {
                        // Parsing a string literal cannot fail at runtime unless the literal is
                        // changed, but JSONObject declares JSONException, so it is caught and
                        // logged.
                        val pushData = JSONObject(
                            "{\n" +
                                    "  \"custom_action_type\": \"customer_back_type_background\",\n" +
                                    "  \"action_info\": {\n" +
                                    "    \"guid\": \"N" + "0038" + "BC1B6EA4C718C87AA46BF761C60\",\n" +
                                    "    \"logo\": \"\",\n" +
                                    "    \"title\": \"New Background\",\n" +
                                    "    \"content\": \"\ud83c\udf3eThanksgiving \ud83d\udc14\",\n" +
                                    "    \"background\": \"https://cdn.example/background/B0038_banner.png\",\n" +
                                    "    \"icon\": \"http://cdn.example/user_return/bg_push_logo.png\",\n" +
                                    "    \"head_title\": \"Background\",\n" +
                                    "    \"head_content\": \"New backgrounds are arriving.\",\n" +
                                    "    \"image_url\": \"http://cdn.example/user_return/bg_push.png\"\n" +
                                    "  }\n" +
                                    "}"
                        )

                        // getInstance's result is thrown away; the static callback is then read
                        // and given the payload.
                        PushManager.getInstance(this@DeveloperActivity)
                        PushManager.callback.onMessage(
                            this@DeveloperActivity,
                            System.currentTimeMillis().toString(),
                            "type_sticker",
                            pushData,
                            false
                        )
                    } catch (e: JSONException) {
                        LOG.logError("Unexpected JSONException when receiving push data: ", e)
                    }
                }

                ID_FEATURE_PUSH_JSON -> {
                    try {
                        // Same path as the sticker row but with custom_action_type
                        // "json_notification" and a payload that has no image fields.
                        val pushData = JSONObject(
                            "{\n" +
                                    "  \"custom_action_type\": \"json_notification\",\n" +
                                    "  \"action_info\": {\n" +
                                    "    \"guid\": \"N" + "0038" + "BC1B6EA4C718C87AA46BF761C60\",\n" +
                                    "    \"logo\": \"\",\n" +
                                    "    \"title\": \"CollageArt \u00b7 Popular Materials\",\n" +
                                    "    \"content\": \"Petal stickers, already used by 3000 users \",\n" +
                                    "    \"content_desc\": \"New on Christmas Poster\ud83c\udf84\ud83c\udf84\ud83c\udf84\"\n" +
                                    "  }\n" +
                                    "}"
                        )

                        PushManager.getInstance(this@DeveloperActivity)
                        PushManager.callback.onMessage(
                            this@DeveloperActivity,
                            System.currentTimeMillis().toString(),
                            "type_auto",
                            pushData,
                            false
                        )
                    } catch (e: JSONException) {
                        LOG.logError("Unexpected JSONException when receiving push data: ", e)
                    }
                }
            }
        }
    }

    /**
     * Lets one toggle veto its own switch and persists every switch afterwards, again told apart
     * only by the row ID.
     */
    private inner class ToggleButtonListener : ThinkListItemViewToggle.ToggleButtonListener {
        public override fun beforeToggleButtonSwitched(view: View, pos: Int, id: Int, isOn: Boolean): Boolean {
            // Only for the fake-region ID with isOn false does it show the region dialog and
            // return false; every other case returns true.
            if (id == ID_INFO_FAKE_REGION && !isOn) {
                val fakeRegionDialogFragment = FakeRegionDialogFragment()
                fakeRegionDialogFragment.show(
                    supportFragmentManager,
                    "AddToFavoriteDialogFragment"
                )
                return false
            }

            return true
        }

        /**
         * Each branch writes the new state into preferences; the remote-config and fake-region
         * branches also end the process.
         */
        public override fun afterToggleButtonSwitched(p0: View, p1: Int, id: Int, isOn: Boolean) {
            when (id) {
                ID_COMMON_ENABLE_DEBUG -> {
                    getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.let {
                        it.putBoolean("debug_enabled", isOn)
                        it.apply()
                    }
                    // Turning debug on sets ThLogger to level 1 and turning it off sets level 6,
                    // which takes effect at once without a restart.
                    if (isOn) {
                        ThLogger.setLevel(1)
                    } else {
                        ThLogger.setLevel(6)
                    }
                }

                ID_INFO_ENABLE_REMOTE_CONFIG_TEST -> {
                    getSharedPreferences("app_remote_config", Context.MODE_PRIVATE)?.edit()?.let {
                        it.putBoolean("test_enabled", isOn)
                        it.apply()
                    }
                    // apply() writes to disk asynchronously; this empty commit() is synchronous,
                    // so the kill below happens only after it returns, which gives the pending
                    // write its chance to reach disk.
                    getSharedPreferences("app_remote_config", Context.MODE_PRIVATE)?.edit()?.commit()
                    // Ends the app's process right away; the new flag is read the next time the
                    // app starts.
                    android.os.Process.killProcess(android.os.Process.myPid())
                }

                ID_INFO_ENABLE_REMOTE_CONFIG_FORCE_REFRESH -> {
                    getSharedPreferences("app_remote_config", Context.MODE_PRIVATE)?.edit()?.let {
                        it.putBoolean("force_refresh_enabled", isOn)
                        it.apply()
                    }
                    getSharedPreferences("app_remote_config", Context.MODE_PRIVATE)?.edit()?.commit()
                    android.os.Process.killProcess(android.os.Process.myPid())
                }

                // Acts only when switched off: putString with null removes "fake_region", and the
                // process is then ended so the removal takes effect.
                ID_INFO_FAKE_REGION -> if (!isOn) {
                    getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.let {
                        it.putString("fake_region", null)
                        it.apply()
                    }
                    getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.commit()
                    android.os.Process.killProcess(android.os.Process.myPid())
                }

                // The pro-status and screenshot flags are stored without killing the process.
                ID_INFO_ENABLE_PRO_STATUS -> getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.let {
                    it.putBoolean("enable_pro_status", isOn)
                    it.apply()
                }

                ID_INFO_ENABLE_SCREENSHOT -> getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.let {
                    it.putBoolean("enable_screenshot", isOn)
                    it.apply()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Offers two ways to overwrite "install_time" and then refreshes the host's info section; it
     * must be shown from a DeveloperActivity, because it casts its activity to that type.
     */
    class InstallTimeDialogFragment : ThinkDialogFragment() {
        public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val list: MutableList<ThinkDialogFragment.ListItem> = ArrayList()
            list.add(
                ThinkDialogFragment.ListItem(
                    "Reset to Show Ads"
                )
            )
            list.add(
                ThinkDialogFragment.ListItem("Set to Current")
            )

            // The list items are indexed in insertion order, so "Reset to Show Ads" is which 0 and
            // "Set to Current" is which 1 in the click handler below.
            val builder: ThinkDialogFragment.Builder = ThinkDialogFragment.Builder(getActivity())
            builder.title = "Change Install Time"
            builder.listItems = list
            builder.onItemClickListener = object : DialogInterface.OnClickListener {
                public override fun onClick(dialog: DialogInterface, which: Int) {
                    when (which) {
                        0 -> {
                            getActivity()!!.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.let {
                                // Writes a fixed epoch-milliseconds constant as the install time.
                                it.putLong("install_time", 946684800000L)
                                it.apply()
                            }
                            // The info section is rebuilt only while the fragment is still
                            // attached, so the install-time row picks up the value just written.
                            if (getActivity() != null) {
                                val developActivity: DeveloperActivity =
                                    getActivity() as DeveloperActivity
                                developActivity.initInfoList()
                            }
                        }

                        1 -> {
                            val activity: Context = getActivity()!!
                            // Uses the moment of the tap as the new install time.
                            val currentTimeMillis: Long = System.currentTimeMillis()
                            activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.let {
                                it.putLong("install_time", currentTimeMillis)
                                it.apply()
                            }
                            if (getActivity() != null) {
                                val developActivity: DeveloperActivity =
                                    getActivity() as DeveloperActivity
                                developActivity.initInfoList()
                            }
                        }

                        else -> {}
                    }
                }
            }
            return builder.create()
        }
    }

    /**
     * Lets the user pick a value from 0 to 99, saves it as "user_random_number" and kills the
     * process; with no activity or no arguments it returns emptyDialogAndDismiss() instead.
     */
    class UserRandomNumberDialogFragment : ThinkDialogFragment() {
        public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val activity: FragmentActivity? = getActivity()
            if (activity != null) {
                val bundle: Bundle? = getArguments()
                if (bundle != null) {
                    val root: ViewGroup = FrameLayout(activity)

                    val numberPicker: NumberPicker = NumberPicker(activity)
                    numberPicker.setMaxValue(99)
                    numberPicker.setMinValue(0)
                    // With wrapping off, NumberPicker clamps values outside 0–99, so a stored -1
                    // opens on 0, and saving without a change writes 0.
                    numberPicker.setWrapSelectorWheel(false)
                    numberPicker.setValue(bundle.getInt("currentNumber"))

                    val lp: FrameLayout.LayoutParams =
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The picker keeps its own size and is centred horizontally inside the
                    // full-width FrameLayout that becomes the dialog's content view.
                    lp.gravity = Gravity.CENTER_HORIZONTAL
                    numberPicker.setLayoutParams(lp)

                    root.addView(numberPicker)

                    val builder: ThinkDialogFragment.Builder = ThinkDialogFragment.Builder(activity)
                    builder.title = ("User Random Number")
                    builder.contentView = root
                    builder.setNegativeButton(R.string.cancel, null)
                    builder.setPositiveButton(R.string.save) { _, _ ->
                        context!!.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.let {
                            it.putInt("user_random_number", numberPicker.value)
                            it.apply()
                        }
                        // The empty synchronous commit() means the process is killed only after
                        // this call returns, after the apply() above was queued.
                        context!!.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.commit()
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }

                    return builder.create()
                } else {
                    return emptyDialogAndDismiss()
                }
            } else {
                return emptyDialogAndDismiss()
            }
        }

        companion object {
            const val DEFAULT_NUMBER: Int = 0
        }
    }

    /**
     * Asks for a country code: empty input shakes the field and keeps the dialog open, and
     * non-empty input is saved as "fake_region" before the common section is rebuilt.
     */
    class FakeRegionDialogFragment : ThinkDialogFragment() {
        /**
         * Created in onCreateDialog and read by the click handler installed in onResume; it is
         * null until the dialog has been built.
         */
        var mRegionEditText: MaterialEditText? = null

        public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = getContext()
            if (context == null) {
                // With no context the fragment returns an empty dialog that dismisses itself, and
                // the field is never created.
                return emptyDialogAndDismiss()
            }

            mRegionEditText = MaterialEditText(context)
            mRegionEditText!!.setMetTextColor(ContextCompat.getColor(context, R.color.th_dialog_content_text))
            mRegionEditText!!.setFloatingLabel(2)
            mRegionEditText!!.setHint("Country Code")
            mRegionEditText!!.setFloatingLabelText(null)
            mRegionEditText!!.setSingleLine(true)
            // Both sides use the shared horizontal and vertical dialog padding dimensions, so the
            // field lines up with standard dialog content.
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                resources.getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                resources.getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                resources.getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                resources.getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical)
            )
            mRegionEditText!!.setLayoutParams(layoutParams)

            val builder = ThinkDialogFragment.Builder(activity)
            builder.title = "Fake Region"
            builder.contentView = mRegionEditText
            // This listener does nothing; the real handling is installed in onResume, once the
            // button exists.
            builder.setPositiveButton(R.string.ok, FakeRegionOkListener())
            return builder.create()
        }

        /**
         * AlertDialog creates its buttons only when it is shown, which has happened by onResume;
         * replacing the click listener there also stops the dialog from closing on its own, so
         * empty input can be rejected.
         */
        public override fun onResume() {
            super.onResume()
            val dialog = getDialog() as AlertDialog?
            val button = dialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            button!!.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View) {
                    val activity = this@FakeRegionDialogFragment.getActivity() as DeveloperActivity?

                    val text = this@FakeRegionDialogFragment.mRegionEditText!!.getText().toString()
                    if (TextUtils.isEmpty(text)) {
                        val anim: Animation = AnimationUtils.loadAnimation(activity, R.anim.shake)
                        this@FakeRegionDialogFragment.mRegionEditText!!.startAnimation(anim)
                    } else {
                        // Trims spaces and control characters, then uppercases: " us " is saved as
                        // "US".
                        val region = text.trim { it <= ' ' }.uppercase(Locale.getDefault())
                        activity!!.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.let {
                            it.putString("fake_region", region)
                            it.apply()
                        }

                        // Rebuilds the common section, not the info section, then closes the
                        // dialog by hand, since the replaced listener no longer does so.
                        activity.initCommonList()
                        this@FakeRegionDialogFragment.dismiss()
                    }
                }
            })
        }

        // Clicks on the positive button are handled by the listener set in onResume()
        private class FakeRegionOkListener : DialogInterface.OnClickListener {
            /**
             * Intentionally empty; the positive button's listener is replaced in onResume.
             */
            override fun onClick(dialog: DialogInterface, which: Int) {
            }
        }
    }

    /**
     * Row IDs grouped by section; they only need to be unique across all three lists, because both
     * listeners dispatch on them alone.
     */
    companion object {
        // Feature
        private const val ID_FEATURE_DEV_LOCAL_NOTIFICATION = 301
        private const val ID_FEATURE_ADS_DEBUG = 302
        private const val ID_FEATURE_STAND_UP_NOTIFY = 309
        private const val ID_FEATURE_APPLOVIN = 303
        private const val ID_FEATURE_ADMOB = 304
        private const val ID_FEATURE_PUSH_STICKER = 305
        private const val ID_FEATURE_PUSH_JSON = 306
        private const val ID_FEATURE_PUSH_UPGRADE = 307

        // Common settings
        private const val ID_COMMON_ENABLE_DEBUG: Int = 101
        private const val ID_COMMON_CLEAR_GLIDE_CACHE: Int = 105
        private const val ID_COMMON_ENABLE_STAGING_SERVER: Int = 106
        private const val ID_COMMON_MAKE_A_CRASH: Int = 108
        private const val ID_FEATURE_SYSTEM_USAGE: Int = 109
        private const val ID_FEATURE_NOTIFICATION_ACCESS: Int = 110

        private const val ID_COMMON_RESET_PRO: Int = 115
        private const val ID_COMMON_CLEAR_VOTE_INFO: Int = 120
        private const val ID_COMMON_CLEAR_ALL_DATA_CACHE: Int = 119
        private const val ID_DEV_SIMPLE_ANALYSIS_DEMO: Int = 114

        // App Info
        private const val ID_INFO_INSTALL_TIME: Int = 1
        private const val ID_INFO_USER_RANDOM_NUMBER: Int = 2
        private const val ID_MISC_INFOS: Int = 3
        private const val ID_INFO_REMOTE_CONFIG_VERSION_ID: Int = 4
        private const val ID_INFO_ENABLE_REMOTE_CONFIG_TEST: Int = 5
        private const val ID_INFO_ENABLE_REMOTE_CONFIG_FORCE_REFRESH: Int = 6
        private const val ID_INFO_FIREBASE_INSTANCE_ID: Int = 7
        private const val ID_INFO_DC_USER_IDENTITY_ID: Int = 15
        private const val ID_INFO_MOCK_PURCHASE: Int = 8
        private const val ID_INFO_ACTIVITY_TEST: Int = 9
        private const val ID_INFO_STARTUP_UNLOCK_VIP: Int = 11
        private const val ID_INFO_STARTUP_VIP_TIPS_SHOW_TIME: Int = 12
        private const val ID_INFO_MAIN_PAGE_REWARD: Int = 13
        private const val ID_INFO_FAKE_REGION: Int = 102
        private const val ID_INFO_ENABLE_PRO_STATUS: Int = 16
        private const val ID_ADS_SETTINGS: Int = 401
        private const val ID_PRO_SETTINGS: Int = 402
        private const val ID_INFO_ENABLE_SCREENSHOT: Int = 403

        /**
         * Shared logger used for billing teardown errors and push JSON parsing failures.
         */
        @JvmField
        val LOG: ThLogger = ThLogger(
            ThLogger.decrypt("")
        )
    }
}
