package app.host

import app.ads.tasks.AdsUnitIdsConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import xyz.fenvaria.messenger.application.ApplicationDelegate

/**
 * Application-level hooks; getAppComponent returns the ad unit id config and getDelegates returns
 * a mutable list callers may add to.
 */
interface ApplicationHost {

    fun initialize()
    fun getMainPageClass(): Class<out Activity>
    fun startMainPage(activity: Activity) = activity.startActivity(Intent(activity, getMainPageClass()))
    fun onLowMemory()
    fun isApplyTopBarWithPrimaryColor()
    fun isCallInfoEnabled() {}
    fun prepareCallInfo() {}
    /** Asked before the conversation details page lists its quick-entry switch; nothing to do unless the host overrides it. */
    fun isQuickEntrySupported() {}
    /** Runs before the app reads one of its built-in config values; nothing to do unless the host overrides it. */
    fun prepare() {}
    fun onAppTerminate()
    fun onAppAttached()
    fun onAppForeground()
    fun onAppCreate()
    fun getAppComponent(): AdsUnitIdsConfig
    fun attachBaseContext(base: Context)
    fun getApplicationId(): String
    fun getDelegates(): List<ApplicationDelegate>
    fun onOpenWebsite() {}
}
