/*
 * Implements ApplicationHost with callbacks that do nothing, so screens can be built in tests
 * without the real application setup.
 */
package xyz.fenvaria.messenger

import android.app.Activity
import android.content.Context
import app.host.ApplicationHost
import xyz.fenvaria.messenger.application.ApplicationDelegate

/** The host part the Application would hand in; the screens under test read only its main page and top-bar choice. */
open class TestHost(private val mainPage: Class<out Activity> = Activity::class.java) : ApplicationHost {
    override fun initialize() {}
    /**
     * Returns the class given to the constructor, which is a plain Activity unless a test names
     * another page.
     */
    override fun getMainPageClass(): Class<out Activity> = mainPage
    override fun onLowMemory() {}
    override fun isApplyTopBarWithPrimaryColor() {}
    override fun onAppTerminate() {}
    override fun onAppAttached() {}
    override fun onAppForeground() {}
    override fun onAppCreate() {}
    /**
     * Any call throws UnsupportedOperationException, so a screen under test that asks for this
     * component fails the test.
     */
    override fun getAppComponent(): app.ads.tasks.AdsUnitIdsConfig = throw UnsupportedOperationException()
    override fun attachBaseContext(base: Context) {}
    override fun getApplicationId() = "xyz.fenvaria.messenger"
    override fun getDelegates() = emptyList<ApplicationDelegate>()
}
