/*
 * Splash screen that decides whether to show an app-open ad and how long to wait for it to load,
 * based on the stored launch_times count, remote config and the pro license. When the ad closes or
 * fails, it either opens AppMainActivity at once or, while isHandingUMP is set, waits DELAY_TIME.
 * After that wait it polls every 200 ms until remote config has a version and ads are ready, up to
 * app_LandingWaitMaxTime. mCurrentIntent holds the latest launch intent, so jump actions and their
 * extras are forwarded to the main page.
 */
package xyz.fenvaria.messenger.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager

import com.welvelix.messageplus.feature.main.AppMainActivity

import config.ConfigHolder

import app.licensing.LicenseManager

import com.velvotra.core.AdsManager

import ads.AdPresenter

import remoteconfig.BaseRemoteConfig as RemoteConfigController
import remoteconfig.RemoteConfigManager

import landing.BaseLandingActivity

import xyz.fenvaria.messenger.R

/**
 * 开屏的 Activity
 */
class LandingActivity : BaseLandingActivity<Any?>() {

    /**
     * Set on the first call of checkFirebaseAndAdsThenStartNext, so the delayed wait check is
     * posted at most once per instance.
     */
    private var mHasStartCheck = false
    /**
     * Replaced by onNewIntent, so jump checks and forwarded extras use the most recent intent.
     */
    private var mCurrentIntent: Intent? = null

    /**
     * Only assigned when invokeWaitCheck has to poll.
     */
    private var mWaitCountDownTimer: CountDownTimer? = null

    override fun getAppOpenAdsLoadDurationMaxLimit(): Long {
        // The jump check comes first, so a jump intent gets the notification limit even on first
        // launch. Otherwise launch_times 0 falls to the base limit and launch_times 3 gives
        // BACK_START_MAIN_PAGE_DELAY.
        if (checkIsJumpIntent()) {
            return NOTIFICATION_START_MAIN_PAGE_DELAY
        }

        val preferences =
            getSharedPreferences("app_config", Context.MODE_PRIVATE)
        val launchTimes = preferences?.getInt("launch_times", 0) ?: 0
        return if (launchTimes > 0) {
            BACK_START_MAIN_PAGE_DELAY
        } else {
            super.getAppOpenAdsLoadDurationMaxLimit()
        }
    }

    override fun getScene(): String = "O_AppStart"

    /**
     * 广告关闭之后，跳转到 main page
     */
    override fun onAppOpenAdsClosed() {
        // With UMP in progress, navigation waits for remote config and ads instead of leaving
        // immediately.
        if (isHandingUMP) {
            checkFirebaseAndAdsThenStartNext()
        } else {
            startNextActivityAndFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mCurrentIntent = getIntent()
        setContentView(R.layout.activity_splash)

        val window = getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏颜色
        window.setStatusBarColor(resources.getColor(R.color.white, theme))
        window.getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) // dark font

        // Remote values overwrite the companion defaults. The fallback here is 3000, so the 2000
        // ms initial default only lasts until onCreate runs.
        val configManager = RemoteConfigManager.getInstance()
        NOTIFICATION_START_MAIN_PAGE_DELAY = configManager.getTime(
            config.ConfigKey("app_NotificationAppOpenDuration"),
            3000
        )

        val remoteConfigManager = RemoteConfigManager.getInstance()
        BACK_START_MAIN_PAGE_DELAY = remoteConfigManager.getTime(
            config.ConfigKey("app_BackToFrontAppOpenDuration"),
            3000
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mCurrentIntent = intent
    }

    /**
     * 若当前启动次数为0，则忽略这一步骤
     */
    override fun shouldHandleUMP(): Boolean {
        val preferences =
            getSharedPreferences("app_config", Context.MODE_PRIVATE)
        // A missing key reads as 0, so the first launch reports no UMP handling.
        val launchTimes = preferences?.getInt("launch_times", 0) ?: 0
        return launchTimes > 0
    }

    override fun shouldShowAppOpenAds(): Boolean {
        val preferences =
            getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE)
        val launchTimes = preferences?.getInt("launch_times", 0) ?: 0

        // All three must hold: not the first launch, the remote flag (true by default), and not a
        // pro license.
        return launchTimes > 0 &&
                RemoteConfigManager.getInstance().getBoolean("app_IsShowLandingAdsOpenAds", true) &&
                !LicenseManager.getLicense().isPro
    }

    private fun checkFirebaseAndAdsThenStartNext() {
        // 防止此方法被多次调用
        if (mHasStartCheck) {
            return
        }

        // Set before posting, so a repeat call during the 1000 ms delay returns early.
        mHasStartCheck = true
        Handler().postDelayed({ invokeWaitCheck(this) }, DELAY_TIME)
    }


    private fun startNextActivityAndFinish() {
        val messageCoreConfig = ConfigHolder.messageConfig
        val targetClazz = messageCoreConfig.callback.getMainPageClass()
        // The target is always AppMainActivity. For jump intents the action and every extra are
        // copied, so a conversation_id extra reaches the main page; without one the log prints -1.
        val intent = Intent(this, AppMainActivity::class.java)
        if (checkIsJumpIntent() && mCurrentIntent != null) {
            val action = mCurrentIntent!!.getAction()
            intent.setAction(action)
            intent.putExtras(mCurrentIntent!!)
            Log.d(
                "Conversation List", "startNextActivityAndFinish " +
                        intent.getLongExtra("conversation_id", -1)
            )
        }

        Log.d(
            "Conversation List", "startNextActivityAndFinish " +
                    intent.getLongExtra("conversation_id", -1)
        )
        startActivity(intent)
        finish()
    }

    override fun onFailedToShowAppOpenAds() {
        startNextActivityAndFinish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * 是否是跳转 main page
     */
    private fun checkIsJumpIntent(): Boolean {
        // No intent means no jump.
        if (mCurrentIntent == null) {
            return false
        }
        val action = mCurrentIntent!!.getAction()
        // Custom actions match case-insensitively, ACTION_MAIN only exactly. A plain launcher
        // start therefore also counts as a jump and uses the notification delay.
        return "action_jump_create".equals(
            action,
            ignoreCase = true
        ) || "action_jump_main".equals(
            action,
            ignoreCase = true
        ) || "action_jump_toolbar_setting".equals(
            action,
            ignoreCase = true
        ) || "action_jump_mode".equals(
            action,
            ignoreCase = true
        ) || "action_set_default_sms".equals(
            action,
            ignoreCase = true
        ) || "action_jump_reminder".equals(
            action,
            ignoreCase = true
        ) || Intent.ACTION_MAIN.equals(action)
    }

    private fun isFirebaseRemoteRefreshed(): Boolean {
        val controller: RemoteConfigController = RemoteConfigManager.getInstance()
        val versionId: String?
        if (!controller.ready) {
            RemoteConfigController.LOGGER.logWarning("getVersionId. RemoteConfigController is not ready, return default", null)
            versionId = null
        } else {
            versionId = controller.remoteConfigSource.g0()
        }
        // True only when the id parses to a positive integer, e.g. "12" gives true while "0" or
        // null gives false.
        return versionId != null && versionId.toInt() > 0
    }

    /**
     * 是否为 pro 用户或广告满足准备就绪条件
     */
    private fun adsHasReadyOrIsPro(): Boolean {
        // Pro users skip every ad readiness check.
        if (LicenseManager.getLicense().isPro) {
            return true
        }

        val needWait = RemoteConfigManager.getInstance()
            .getBoolean("app_NeedWaitInterstitialLoad", false)
        // With app_NeedWaitInterstitialLoad on, the ads SDK must be initialized and an
        // interstitial loaded; otherwise initialization alone is enough.
        return if (needWait) {
            if (AdsManager.getInstance().isInitialized) {
                val logger = AdPresenter.LOGGER
                AdsManager.getInstance().isInterstitialReady
            } else {
                false
            }
        } else AdsManager.getInstance().isInitialized
    }

    companion object {
        // 跳转到 main page
        private var BACK_START_MAIN_PAGE_DELAY: Long = 3000L
        private var NOTIFICATION_START_MAIN_PAGE_DELAY: Long = 2000L

        // 访问 UMP，经过 1s 倒计时之后再跳转到 main page
        private const val DELAY_TIME: Long = 1000

        /**
         * remote config 与广告就绪时跳转到 main page，否则倒计时等待，
         * 等待期间就绪或倒计时结束后跳转到 main page。
         */
        @JvmStatic
        fun invokeWaitCheck(activity: LandingActivity) {
            // Checking once up front avoids starting a timer when everything is already ready.
            if (activity.isFirebaseRemoteRefreshed() && activity.adsHasReadyOrIsPro()) {
                // 这里不需要在等待了
                activity.startNextActivityAndFinish()
            } else {
                val configManager =
                    RemoteConfigManager.getInstance()
                val maxDuration = configManager.getTime(
                    config.ConfigKey(
                        "app_LandingWaitMaxTime"
                    ), 1000
                )
                // Ticks every 200 ms. With the default 1000 ms that gives about five readiness
                // checks before onFinish navigates anyway.
                activity.mWaitCountDownTimer =
                    object : CountDownTimer(
                        maxDuration,
                        200
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            if (activity.isFirebaseRemoteRefreshed() && activity.adsHasReadyOrIsPro()) {
                                // Cancelling first keeps onFinish from starting the main page a
                                // second time.
                                this.cancel()
                                activity.startNextActivityAndFinish()
                            }
                        }

                        override fun onFinish() {
                            // Once the maximum wait elapses, the main page opens even if config or
                            // ads are still not ready.
                            activity.startNextActivityAndFinish()
                        }
                    }
                activity.mWaitCountDownTimer!!.start()
            }
        }
    }
}
