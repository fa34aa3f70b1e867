/*
 * Boots the messenger process in two stages: attachBaseContext installs MultiDex and registers
 * logger tags, then onCreate sets up logging, analytics, delegates, version tracking, remote
 * config, push, feedback, licensing and permissions in a fixed order. A list of
 * ApplicationDelegate objects receives each lifecycle phase in turn: onCreate, then onFreshInstall
 * or onUpgrade, the remote-config ready and refresh events, and onPostCreate. Two anonymous
 * callback objects supply app-specific values to the license and feedback libraries. The class
 * also handles API-layer callbacks by queuing retryable requests, invalidating account details and
 * rebuilding dynamic shortcuts, and it exposes the running instance through its companion object.
 */
package xyz.fenvaria.messenger

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.multidex.MultiDex

import app.concurrent.AsyncTaskBase
import app.concurrent.BaseApplication
import app.concurrent.ExceptionReporter
import app.concurrent.ThLogger
import license.LicenseConfigProvider
import app.background.RegionUtils
import app.licensing.LicenseManager
import account.pro.ProStatusManager
import permissionguide.PermissionState
import push.PushConfig
import push.PushManager
import push2.PushReceiver
import remoteconfig.ConfigSettings
import remoteconfig.FirebaseRemoteConfigHelper
import remoteconfig.RemoteConfigListener
import remoteconfig.RemoteConfigManager
import remoteconfig.RemoteConfigProvider
import ads.appopen.MaxAdapter
import ads.network.AdNetworkAdapter
import app.ads.AdmobProvider
import app.permission2.GenericPermissionHelper
import app.permission2.MiuiPermissionUtil
import app.launcher.AppListAdapter
import permissions.RuntimePermissionHelper
import social.main.SocialController
import social.util.SocialUtils
import com.velvotra.core.AdsManager
import com.velvotra.core.PendingAdPresenters
import com.bumptech.glide.Glide
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity
import com.welvelix.common.track.handler.FacebookTrackHandler
import com.welvelix.common.track.handler.FirebaseTrackHandler
import com.welvelix.common.track.handler.LockedHashMap
import com.welvelix.common.track.handler.TrackHandler
import com.welvelix.common.util.AppUtils
import com.welvelix.common.util.DebugUtils
import com.welvelix.common.util.ForegroundServiceStarter
import com.welvelix.common.util.LocaleHelper
import com.welvelix.common.util.StringUtils
import com.welvelix.message.common.AppConfig
import com.welvelix.message.common.PermissionHelper
import com.welvelix.social.h5game.ui.activity.H5GameLaunchActivity
import com.welvelix.social.h5game.ui.activity.BradaNexActivity
import com.welvelix.social.main.service.ChatMaskService
import com.welvelix.social.main.service.FloatWindowStateService
import com.welvelix.social.main.service.MainService
import com.welvelix.social.main.ui.activity.ExitReportActivity
import com.welvelix.social.main.ui.activity.PrivacyPolicyActivity
import com.welvelix.social.main.ui.activity.SettingsActivity
import com.welvelix.social.main.ui.presenter.SettingsPresenter
import com.welvelix.social.main.view.chatmask.ChatMaskActionView
import com.welvelix.social.main.view.chatmask.LightAdjustView
import com.welvelix.ui.activity.ProLicenseUpgradeActivity
import com.welvelix.ui.utils.FeedbackHelper

import feedback.AppLogCollector
import feedback.FeedbackManager
import feedback.TagItem

import analytics.Analytics
import billing.BillingConfig
import config.ConfigHolder
import shortcut.ShortcutSupport
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.api.implementation.AccountInvalidator
import xyz.fenvaria.messenger.api.implementation.retrofit.ApiErrorPersister
import xyz.fenvaria.messenger.application.AdsAppDelegate
import xyz.fenvaria.messenger.application.ApplicationDelegate
import xyz.fenvaria.messenger.application.CommonAppDelegate
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.RetryableRequest
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager
import xyz.fenvaria.messenger.shared.service.ToolbarConfigHost
import xyz.fenvaria.messenger.shared.service.notification.ShortcutUpdater
import xyz.fenvaria.messenger.shared.util.DynamicShortcutUtils
import xyz.fenvaria.messenger.shared.util.FirstRunInitializer
import xyz.fenvaria.messenger.shared.util.KotlinObjectInitializers
import xyz.fenvaria.messenger.shared.util.NotificationUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.UpdateUtils

import com.google.firebase.messaging.FirebaseMessaging

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Subclasses provide onInitMessageCoreLib, which onCreate calls after logging and analytics are
 * set up and before any delegate is created.
 */
abstract class MessengerApplication : BaseApplication(), ApiErrorPersister, AccountInvalidator, ShortcutUpdater {

    /**
     * Kept in insertion order: CommonAppDelegate first, AdsAppDelegate second, then whatever the
     * config callback supplies. Every lifecycle loop in this class walks the list in that order.
     */
    private val mDelegates = ArrayList<ApplicationDelegate>()

    /**
     * Answers the license library's questions from app preferences, remote config and fixed
     * values. It is handed to LicenseManager in initIabLicense, near the end of onCreate.
     */
    private val mLicenseInitCallback = object : LicenseConfigProvider {
        override fun isUsingStagingServer(): Boolean {
            // Reads the flag on every call rather than caching it, so a change to the stored
            // preference affects the next query.
            val sp = this@MessengerApplication.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            return sp?.getBoolean("use_staging_server", false) ?: false
        }

        override fun getSkuGroupBySkuId(skuId: String): String? {
            return null
        }

        override fun getIabSkuEstimateConfigJson(): String? {
            return null
        }

        override fun shouldAutoCheckLicenseByAdidAndFirebaseIdInLicensePage(): Boolean {
            return false
        }

        // Supplies the Play Billing public key from BillingConfig instead of defining it in this
        // callback.
        override fun getPlayBillingBase64ApiPublicKey(): String {
            return BillingConfig.BASE64_PLAY_API_PUBLIC_KEY
        }

        override fun getAppName(): String {
            return getString(R.string.app_name)
        }

        override fun getLicenseUpgradeActivity(): Class<out FragmentActivity> = ProLicenseUpgradeActivity::class.java

        // Opens an email chooser whose subject carries the app tag and the current time and whose
        // body lists device details for support.
        override fun startFeedbackForLicenseIssue(activity: Activity) {
            // Current device time
            val dateFormat = SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US)
            // Fixed US locale and pattern, so the subject reads like "2024/01/31-13:05:09"
            // whatever the user's language.
            val time = dateFormat.format(Date())

            // Contact subject
            val subject = "[MyMessage][2272][" + time + "]"

            var helpInfo: String = activity.getString(R.string.msg_tip_email_feedback)
            val lineSeparator = System.lineSeparator()
            // The range 0..9 is inclusive, so ten line separators are appended after the tip text
            // before the divider.
            for (i in 0..9) {
                helpInfo += lineSeparator
            }
            helpInfo += "------"

            // App name
            helpInfo += "${lineSeparator}App Name:MyMessage"

            helpInfo += "${lineSeparator}App Version:2272"

            // Pro
            helpInfo += "${lineSeparator}Pro:${ProStatusManager.getInstance(activity).isProActive}"

            // Current language
            val language: String = LocaleHelper.getLocale().language + "_" + LocaleHelper.getLocale().country
            helpInfo += "${lineSeparator}language:$language"

            // Device Model
            helpInfo += "${lineSeparator}Device:${android.os.Build.MODEL}"

            // Brand: Samsung/HUAWEI/OPPO/VIVO/XIAOMI
            helpInfo += "${lineSeparator}Brand:${android.os.Build.BRAND}"

            // Os version: 9.0
            helpInfo += "${lineSeparator}OS Version:${android.os.Build.VERSION.RELEASE}"

            // The free space is taken from the data partition, which is where the app's private
            // storage lives.
            val path: File = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize: Long = stat.blockSize.toLong()
            val availableBlocks: Long = stat.availableBlocks.toLong()
            // Converts bytes to whole mebibytes with integer division. For example, 2,000,000 free
            // blocks of 4096 bytes give 8,192,000,000 bytes, then 8,000,000 KiB, then 7812 MiB,
            // with the fraction dropped.
            val availableBytes: Long = availableBlocks * blockSize / 1024 / 1024
            // A second StatFs on the same path supplies the total size, so the line reads
            // "Available:<free>/<total>M". Only the total carries the unit suffix.
            val totalStat = StatFs(Environment.getDataDirectory().path)
            // Storage
            helpInfo += "${lineSeparator}Available:$availableBytes/" + totalStat.blockCount.toLong()*totalStat.blockSize.toLong() / 1024 /1024 + "M"

            // Log time
            val simpleDateFormat = SimpleDateFormat()
            helpInfo += "${lineSeparator}Data:" + simpleDateFormat.format(Date())

            val intent: Intent = Intent(Intent.ACTION_SENDTO).apply {
                // The mailto scheme combined with ACTION_SENDTO limits the chooser to email apps.
                data = Uri.fromParts("mailto", "feedback@appmaker.example", null)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                // Leave space on the first line to add a custom message
                putExtra(Intent.EXTRA_TEXT, helpInfo)
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.title_send_email)))
        }

        override fun getUserRegion(): String {
            return RegionUtils.getRegion(this@MessengerApplication)
        }

        override fun getStoreApiServerHostName(): String {
            // The host name is read from remote config on each call and falls back to the built-in
            // host when the key is not set.
            return RemoteConfigManager.getInstance().getString("com_StoreApiServerHostName", "store.appmaker.example")
        }

        override fun getUserContactEmail(): String {
            return ""
        }

        override fun shouldAutoRestorePurchase(): Boolean {
            val sp = this@MessengerApplication.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            // Auto-restore is the inverse of the debug flag: it is on unless "debug_enabled" is
            // true, and it is also on when the preference is missing.
            return !(sp?.getBoolean("debug_enabled", false) ?: false)
        }
    }

    /**
     * Feedback settings passed to FeedbackManager during onCreate, after the onPostCreate delegate
     * loop.
     */
    private val mFeedbackInitCallback: FeedbackManager.InitParamsCallback = object : FeedbackManager.InitParamsCallback {
        override fun getInternalAppName(): String {
            return "MyMessage"
        }

        override fun getAppLogCollector(): AppLogCollector? {
            return null
        }

        override fun getContactAccount(): String? {
            return null
        }

        override fun getFeedbackTypesForSource(feedbackSource: String): List<TagItem> {
            // The !! makes an unknown source key throw instead of returning an empty list, so
            // every source passed in must be present in FeedbackHelper.categoryMap.
            val feedbackCategory = FeedbackHelper.categoryMap[feedbackSource]!!
            val feedbackTypeList = mutableListOf<TagItem>()
            for (issuePair in feedbackCategory.issuePairList) {
                // Each pair holds an issue id and a string resource id. The resource is resolved
                // to text here, in the current locale.
                feedbackTypeList.add(TagItem(issuePair.first, getString(issuePair.second)))
            }
            return feedbackTypeList
        }

        // Filled on the first call to getLogFolderPath and reused afterwards for the life of this
        // callback object.
        private var logFolderPath: String? = null

        override fun getLogFolderPath(): String {
            // Uses the companion's instance, which onCreate sets before FeedbackManager is
            // initialized.
            val application = MessengerApplication.getApplication()
            // Cached "logs" folder under the external files dir, or the cache dir if that is unavailable
            if (logFolderPath == null) {
                val externalFilesDir = application.getExternalFilesDir(null)
                logFolderPath = (if (externalFilesDir == null) application.cacheDir.toString() else externalFilesDir.toString()) +
                        File.separator + "logs"
            }
            return logFolderPath!!
        }

        override fun loadAttachmentImage(context: Context, photoUri: Uri, imageView: ImageView) {
            Glide.with(context).load(photoUri).into(imageView)
        }

        override fun getFreshDeskParameters(): FeedbackManager.FreshDeskParameters {
            return FeedbackManager.FreshDeskParameters()
        }

        override fun getFeedbackTypes(): List<TagItem> {
            // The general feedback list is the entry stored under "Default" in the category map.
            return getFeedbackTypesForSource("Default")
        }

    }

    /**
     * Must run before anything logs through gDebug. Until then gDebug is null and the safe calls
     * elsewhere in this class simply skip logging.
     */
    @SuppressLint("SimpleDateFormat")
    private fun initLogger() {
        ThLogger.init("MessageCls", true)

        val shared = getSharedPreferences("app_config", Context.MODE_PRIVATE)
        if (shared?.getBoolean("debug_enabled", false) ?: false) {
            ThLogger.setLevel(1)
        } else {
            ThLogger.setLevel(1)
        }
        // Created only after ThLogger.init, so the instance is built on a configured logger.
        gDebug = ThLogger("MessengerApplication")
    }

    /**
     * Declared nullable because onCreate assigns it only inside initLogger. Every use goes through
     * ?. for that reason.
     */
    private var gDebug: ThLogger? = null

    override fun attachBaseContext(base: Context) {
        // MultiDex.install is called right after super, so classes held in secondary dex files can
        // be loaded by the registrations below it.
        super.attachBaseContext(base)
        MultiDex.install(this)
        AppThLogRegister.register()
        // Log tags of library and app classes
        ThLogger.registerTag(DebugUtils::class.java, "37060103")
        ThLogger.registerTag(StringUtils::class.java, "341B1D0D31002313060317")
        ThLogger.registerTag(AsyncTaskBase::class.java, "33071D013E0326080003303E141D142A17013C1202081D")
        ThLogger.registerTag(ExceptionReporter::class.java, "3307060A342404061C070826131F041C")
        ThLogger.registerTag(AdsManager::class.java, "260B1C")
        ThLogger.registerTag(PendingAdPresenters::class.java, "370A0100360911260B1C")
        ThLogger.registerTag(MaxAdapter::class.java, "2A0E17253B2A1303060E10360818")
        ThLogger.registerTag(AdmobProvider::class.java, "260B020B3D26122A0A0B0D3E131F0801")
        ThLogger.registerTag(AdNetworkAdapter::class.java, "263D2021290218132B0A083A0017130A")
        ThLogger.registerTag(RuntimePermissionGuideActivity::class.java, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316")
        ThLogger.registerTag(RuntimePermissionHelper::class.java, "351A0110360A13370A1D093614050E00012C3A0B06021D")
        ThLogger.registerTag(GenericPermissionHelper::class.java, "3106190B0F02040A061C17360818321B0608")
        ThLogger.registerTag(MiuiPermissionUtil::class.java, "2A061A0D0F02040A061C17360818321B0608")
        ThLogger.registerTag(SettingsPresenter::class.java, "340A1B10360911143F1D012C0218130A1D")
        ThLogger.registerTag(AppListAdapter::class.java, "261F1F253B0337030E1F103A15")
        ThLogger.registerTag(SettingsActivity::class.java, "340A1B10360911142E0C1036111F1316")
        ThLogger.registerTag(PrivacyPolicyActivity::class.java, "371D06123E040F3700030D3C1E37041B061236130F")
        ThLogger.registerTag(ExitReportActivity::class.java, "221706100D0206081D1B253C131F11061B1D")
        ThLogger.registerTag(ChatMaskActionView::class.java, "24070E101206050C2E0C1036081831060A13")
        ThLogger.registerTag(LightAdjustView::class.java, "2B06080C2B26120D1A1C10090E1310")
        ThLogger.registerTag(ChatMaskService::class.java, "24070E101206050C3C0A16290E1502")
        ThLogger.registerTag(MainService::class.java, "2A0E060A0C020411060C01")
        ThLogger.registerTag(FloatWindowStateService::class.java, "210300052B301F090B00130C1317130A3C012D111F040A")
        ThLogger.registerTag(SocialController::class.java, "260B3C073A0913331D0E07340204")
        ThLogger.registerTag(SocialUtils::class.java, "28223A10360B05")
        ThLogger.registerTag(BradaNexActivity::class.java, "2F5A2805320205260C1B0D290E021E")
        ThLogger.registerTag(H5GameLaunchActivity::class.java, "2F5A280532023A061A01073726151306190D2B1E")
        ThLogger.registerTag(chat2.ChatApiClient::class.java, "24070E101E171F240306013113")
        ThLogger.registerTag(com.welvelix.chatai.ui.activity.ChatAndMessageActivity::class.java, "24070E101E09122A0A1C173E0013260C1B0D290E021E")
        ThLogger.registerTag(rewardedads.RewardedAdController::class.java, "350A18052D0313032E0B27300902150003083A15")
        ThLogger.registerTag(app.assistant.ExpertFragment::class.java, "22171F012D1330150E08093A0902")
        // Register the skbglobal activity callbacks only once
        com.github.boybeak.skbglobal.d_2.c = false
        // The flag check means the lifecycle callbacks are registered at most once, even if this
        // method runs again.
        if (!com.github.boybeak.skbglobal.d_2.b_5) {
            registerActivityLifecycleCallbacks(com.github.boybeak.skbglobal.c())
            com.github.boybeak.skbglobal.d_2.b_5 = true
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first because initEasyTracker and the feedback callback read the companion's
        // application instance.
        application = this

        initLogger()
        initEasyTracker()

        onInitMessageCoreLib()

        mDelegates.add(CommonAppDelegate())
        // ...Other delegates added in getApplicationDelegates()
        mDelegates.add(AdsAppDelegate())
        // Delegates added after the built-in ones come from ConfigHolder's callback, so the set of
        // delegates can change without editing this class.
        mDelegates.addAll(ConfigHolder.mConfig.callback.getDelegates())

        for (applicationDelegate in mDelegates) {
            applicationDelegate.onCreate(this)
        }

        val appConfig = getSharedPreferences("app_config", Context.MODE_PRIVATE)

        // A missing or non-positive "version_code" is treated as a first launch. On that path the
        // delegates get onFreshInstall instead of onUpgrade.
        if ((appConfig?.getInt("version_code", 0) ?: 0) <= 0) {
            /*
             * There is no version code stored, it's the first launch.
             */
            val version = AppUtils.getVersionInfo(this, this.packageName).versionCode
            for (applicationDelegate in mDelegates) {
                applicationDelegate.onFreshInstall(this, version)
            }

            with(AppConfig.configPrefs) {
                putInt(this@MessengerApplication, version, "version_code")
                // The fresh-install version is recorded once and never updated later. Remote
                // config reads it back to tell users apart by the version they started on.
                putInt(this@MessengerApplication, version, "fresh_install_version_code")
                putInt(this@MessengerApplication, version, "last_version_code")
                // nextInt(100) yields a value from 0 to 99, chosen once per install. Remote config
                // receives it as the user's random bucket.
                putInt(this@MessengerApplication, Random().nextInt(100), "user_random_number")
                putLong(this@MessengerApplication, System.currentTimeMillis(), "install_time")
            }
        } else {
            // A missing key yields -1, so any real installed version counts as newer and triggers
            // onUpgrade.
            val lastVersion = getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getInt("last_version_code", -1)
                    ?: -1
            val version = AppUtils.getVersionInfo(this, this.packageName).versionCode
            // For example, a stored value of 2270 and an installed 2272 call onUpgrade(2270, 2272)
            // and then store 2272. Equal or lower versions do nothing.
            if (version > lastVersion) {
                for (applicationDelegate in mDelegates) {
                    applicationDelegate.onUpgrade(this, lastVersion, version)
                }
                AppConfig.configPrefs.putInt(this@MessengerApplication, version, "last_version_code")
            }
        }

        /*
         * Init Remote Config
         */
        initRemoteConfig()

        /*
         * Init Push.
         */
        initPush()

        // Runs after remote config and push are initialized, so delegates can rely on both during
        // onPostCreate.
        for (applicationDelegate in mDelegates) {
            applicationDelegate.onPostCreate(this)
        }

        FeedbackManager.getInstance(application).init(mFeedbackInitCallback)

        initMessageCore()

        initServiceStarter()
        initIabLicense()
        // Permission state is set up with this app's permission slides and their priority order.
        PermissionState.getInstance()
            .init(PermissionHelper.PermissionSlide(this), PermissionHelper.priorityOrder)
        QuickToolbarManager.getInstance(this).startToolbarServiceOnAppCreateIfNeeded()

    }

    private fun initEasyTracker() {
        // The Facebook handler is given a ReportPurchaseEstimateHandler, whose isEmpty result
        // comes from remote config.
        val facebookTrackHandler = FacebookTrackHandler(application, ReportPurchaseEstimateHandler())

        Analytics.getInstance().init(this, arrayListOf<TrackHandler>(
            FirebaseTrackHandler(this),
            facebookTrackHandler)
        )
    }

    private fun initFirebaseMessageTopics() {
        // The subscription finishes asynchronously. Its outcome is only logged, and onCreate goes
        // on without waiting for it.
        FirebaseMessaging.getInstance().subscribeToTopic("ka")
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    gDebug?.logDebug("SubscribeToTopic succeeded")
                } else {
                    gDebug?.logError("SubscribeToTopic failed", null)
                }
            }
    }

    private fun initIabLicense() {
        LicenseManager.getInstance().init(mLicenseInitCallback)
    }

    private fun initRemoteConfig() {
        gDebug?.logDebug("initRemoteConfig")

        // Defaults come from the bundled XML resource, which is used until fetched values arrive.
        val firebaseRemoteConfigHelper = FirebaseRemoteConfigHelper { R.xml.firebase_remote_config_defaults }
        RemoteConfigProvider.enabled = true

        val shared = getSharedPreferences("app_config", Context.MODE_PRIVATE)
        // Falls back to -1 if no random number has been stored.
        val randomNumber = shared?.getInt("user_random_number", -1) ?: -1

        // Runs after the version bookkeeping in onCreate. The ConfigSettings are built from the
        // install time, country, random number and fresh-install version read back here.
        val configSettings = ConfigSettings(AppConfig.getInstallTime(this@MessengerApplication), Locale.getDefault().country, randomNumber, shared?.getInt("fresh_install_version_code", 0)?:0)
        RemoteConfigManager.getInstance().init(firebaseRemoteConfigHelper, configSettings, object : RemoteConfigListener {

            // Passes the readiness event to every delegate in list order.
            override fun onReady() {
                gDebug?.logDebug("onReady")
                for (delegate in mDelegates) {
                    delegate.onRemoteConfigReady(this@MessengerApplication)
                }
            }

            // Called when fetched values change after the ready event, and forwarded to every
            // delegate in the same order.
            override fun onRefresh() {
                gDebug?.logDebug("onRefresh")
                for (delegate in mDelegates) {
                    delegate.onRemoteConfigRefreshed(this@MessengerApplication)
                }
            }
        })
    }

    private fun initMessageCore() {
        KotlinObjectInitializers.initializeObjects(this)
        FirstRunInitializer.applyDefaultSettings(this)
        UpdateUtils.rescheduleWork(this)
        // Runs before the night theme and notification channels are set up. Any failure inside is
        // swallowed.
        enableSecurity()
        TimeUtils.setupNightTheme()
        NotificationUtils.createNotificationChannels(this)
    }

    private fun initServiceStarter() {
        // Whichever way the toolbar setting is set, the ForegroundServiceStarter instance for this
        // context is obtained.
        if (ToolbarConfigHost.getNotificationToolbarEnabled(this)) {
            ForegroundServiceStarter.getInstance(this)
        } else {
            ForegroundServiceStarter.getInstance(this)
        }
    }

    private fun initPush() {
        // Subscribes to the topic first, then configures PushManager.
        initFirebaseMessageTopics()
        initPushManager()
    }

    private fun initPushManager() {
        PushManager.getInstance(this).init(object : PushConfig {
            // Pro status is read from ProStatusManager on each call, so an upgrade is reflected
            // without restarting push.
            override fun isProLicense(): Boolean {
                val proStatusManager = ProStatusManager.getInstance(this@MessengerApplication)
                return proStatusManager.isProActive
            }

            override fun getAppInstallTime(): Long {
                return AppConfig.getInstallTime(this@MessengerApplication)
            }

            override fun getAppProperties(): Map<String, String>? {
                return null
            }

            override fun getFetchGoogleAdIdCallback(): PushConfig.PushConfigTag {
                val ctx = this@MessengerApplication
                return PushConfig.PushConfigTag {
                    val adInfo = RegionUtils.getAdvertisingIdInfo(ctx)
                    // Returns an empty string when no advertising-id info can be obtained.
                    if (adInfo != null) adInfo.id else ""
                }
            }
        }, PushReceiver())
    }

    override fun onAccountInvalidated(account: Account) {
        // The account argument is not used; the cached account details in DataSource are cleared
        // as a whole.
        DataSource.invalidateAccountDetails()
    }

    /**
     * Only the primary account records failed uploads. The insert runs on a new thread so the
     * caller is not blocked, with type 0 for a message and 1 for a conversation.
     */
    override fun onAddMessageError(messageId: Long) {
        if (Account.exists() && Account.primary) {
            Thread {
                DataSource.insertRetryableRequest(this, RetryableRequest(0, messageId, TimeUtils.now))
            }.start()
        }
    }

    override fun onAddConversationError(conversationId: Long) {
        if (Account.exists() && Account.primary) {
            Thread {
                DataSource.insertRetryableRequest(this, RetryableRequest(1, conversationId, TimeUtils.now))
            }.start()
        }
    }

    override fun refreshDynamicShortcuts(delay: Long) {
        // Does nothing under Robolectric or on the app's first start.
        if ("robolectric" == Build.FINGERPRINT || Settings.firstStart) {
            return
        }

        val callback = {
            val conversations = DataSource.getUnarchivedConversationsAsList(this)
            if (ShortcutSupport.isSupported(this)) {
                DynamicShortcutUtils(this).buildDynamicShortcuts(conversations)
            }
            Unit
        }

        // With no delay the shortcuts are built on the calling thread. If that throws, the code
        // falls through to the thread below, which sleeps 0 ms and tries again.
        if (delay == 0L) {
            try {
                callback()
                return
            } catch (e: Exception) {
                // fall back to the background thread below
            }
        }

        // With a positive delay the thread waits that many milliseconds before building. Failures
        // are printed, not rethrown.
        Thread {
            try {
                Thread.sleep(delay)
                callback()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Called from onCreate after the logger and analytics are ready and before the delegates are
     * created.
     */
    abstract fun onInitMessageCoreLib()

    class ReportPurchaseEstimateHandler : LockedHashMap() {
        override fun isEmpty(): Boolean {
            // Returns the remote-config flag, defaulting to true. It is read on every call, so a
            // refreshed config changes the result.
            return RemoteConfigManager.getInstance().getBoolean("app_FbReportPurchaseEstimate", true)
        }
    }

    companion object {

        /**
         * Uses reflection to set the static JceSecurity.isRestricted field to false. If the class
         * or field does not exist on the runtime, the exception is swallowed and nothing changes.
         */
        private fun enableSecurity() {
            try {
                val clazz = Class.forName("javax.crypto.JceSecurity")
                val field = clazz.getDeclaredField("isRestricted")
                field.isAccessible = true
                field[null] = java.lang.Boolean.FALSE
            } catch (ignored: Exception) {
            }
        }

        /**
         * Assigned at the start of onCreate. Reading it earlier through getApplication throws
         * UninitializedPropertyAccessException, because the property is lateinit.
         */
        @Volatile
        private lateinit var application: MessengerApplication

        fun getApplication(): Application {
            return application
        }
    }
}
