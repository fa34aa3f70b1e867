/*
 * Sets up the messaging library as the app starts. It installs a host object that supplies ad unit
 * settings, delegates, the main screen and the app id, then initializes the shared manager with
 * app callbacks. Next it publishes a call-info configuration through static holders. Finally it
 * hands one phone-state receiver to the toolbar service and also registers it with the
 * application.
 */
package com.welvelix.messageplus

import app.ads.tasks.AdsUnitIdsConfig
import android.content.Context
import com.welvelix.messageplus.feature.main.AppMainActivity
import android.content.IntentFilter
import android.telephony.TelephonyManager
import appcore.AppCallbacks
import config.ConfigHolder
import callconfig.ConfigWrapper
import callinfo.AppConfig
import callinfo.AppConfigHolder
import app.callstate.CallStateReceiver
import com.welvelix.message.common.model.MessageCoreConfig
import delegate.MessagePlusApplicationDelegate
import app.host.ApplicationHost
import app.background.RegionUtils
import remoteconfig.RemoteConfigManager
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.MessengerApplication
import xyz.fenvaria.messenger.application.ApplicationDelegate
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfig
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager
import xyz.fenvaria.messenger.shared.receiver.BaseToolbarServiceReceiver

class MessagePlusApplication : MessengerApplication() {

    override fun onInitMessageCoreLib() {
        // The host's lifecycle hooks are all empty; only the getters below give the library any
        // values.
        ConfigHolder.coreConfig = MessageCoreConfig(object : ApplicationHost {
            override fun attachBaseContext(context: Context) {}

            override fun initialize() {}

            override fun onAppCreate() {}

            override fun onAppAttached() {}

            override fun onAppForeground() {
            }

            override fun onAppTerminate() {
            }

            override fun onLowMemory() {}

            override fun getAppComponent() :AdsUnitIdsConfig {
                return  AdsUnitIdsConfig().also {
                    it.mediation = "admob"
                    it.interstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
                    it.nativeAd = "YOUR_ADMOB_NATIVE_UNIT_ID"
                    it.banner = "YOUR_ADMOB_BANNER_UNIT_ID"
                    // Unlike the other single ids, the app open unit is passed as a JSON array
                    // string.
                    it.appOpen = "[\"YOUR_ADMOB_APP_OPEN_UNIT_ID\"]"
                }
            }

            override fun getDelegates(): List<ApplicationDelegate> {
                return listOf(MessagePlusApplicationDelegate())
            }

            // Points the library at AppMainActivity as its main page class.
            override fun getMainPageClass() = AppMainActivity::class.java

            override fun isApplyTopBarWithPrimaryColor() {
            }

            override fun getApplicationId(): String {
                // Gives the package name read at runtime, not a fixed id.
                return packageName
            }
        })

        // The shared manager is initialized here, before the toolbar receiver is registered with
        // it below.
        MessageSharedManager.init(
            this,
            MessageSharedConfig(AppCallbacks())
        )

        val configWrapper = ConfigWrapper(object : AppConfig {
            override fun shouldShowCloseButton(): Boolean {
                // A remote config flag decides whether the call-info close button shows, with true
                // passed as the fallback value.
                return RemoteConfigManager.getInstance().getBoolean("app_NeedShowCloseButtonForCallInfo", true)
            }

            override fun onInit() {
            }

            override fun onRelease() {
            }

            // Region is worked out from the application context on each call rather than stored.
            override fun getRegion(): String {
                return RegionUtils.getRegion(applicationContext)
            }

            override fun getAppName(): String {
                return getString(R.string.app_name)
            }
        })
        // Readers of these static holders see this context and config only after this method has
        // run.
        AppConfigHolder.context = applicationContext
        AppConfigHolder.config = configWrapper

        // The receiver listens only for phone state changes; the same receiver instance and filter
        // go to the toolbar service and to registerReceiver below.
        val callStateReceiverInfo = BaseToolbarServiceReceiver.ReceiverInfo(
                CallStateReceiver(),
                IntentFilter().apply {
                    addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                }
            )
        MessageSharedManager.registerToolbarServiceReceiver(callStateReceiverInfo)
        // ToolbarService registers it too, but runs only with the toolbar on: the Application hears calls either way (a
        // broadcast that reaches the receiver twice changes nothing, as its state ends IDLE after the first).
        registerReceiver(callStateReceiverInfo.receiver, callStateReceiverInfo.intentFilter)
    }
}
