/*
 * Checks how CommonAppDelegate.onCreate wires the update check. It must create the
 * UpdateController singleton with the asserted version label and height. It must also register
 * exactly one UpdateControllerAdapter among RemoteConfigManager's ready listeners, even when
 * onCreate runs twice. The second test sets latestVersionInfo by hand and walks hasNewVersion and
 * isSkippableVersion through neighbouring values.
 */
package xyz.fenvaria.messenger.application

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import appupdate.UpdateController
import appupdate.UpdateControllerAdapter
import com.welvelix.common.appupdate.model.LatestVersionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfigManager

/** The Application's update delegate: sets up the update controller and waits for remote config. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CommonAppDelegateTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Both singletons are nulled before each test, so getInstance builds fresh ones and listeners
     * from earlier tests are not counted.
     */
    @Before
    fun fresh() {
        RemoteConfigManager.instance = null
        UpdateController.instance = null
    }

    @Test
    fun onCreateSetsUpTheControllerAndRegistersOneReadyListener() {
        // Two separate delegates both run onCreate; the adapter count must still be one.
        CommonAppDelegate().onCreate(app)
        CommonAppDelegate().onCreate(app)

        val controller = UpdateController.getInstance()
        assertEquals("com_AppUpdateNotify", controller.appVersion.label)
        assertEquals(2272, controller.appVersion.height)
        val listeners = RemoteConfigManager.getInstance().readyListeners
        assertEquals(1, listeners.count { it is UpdateControllerAdapter })
        // Without remote data nothing is offered.
        assertFalse(controller.hasNewVersion())
    }

    @Test
    fun onlyAStrictlyNewerVersionForThisAndroidIsOffered() {
        CommonAppDelegate().onCreate(app)
        val controller = UpdateController.getInstance()
        // A version code equal to the current 2272 is not offered, while 2273 is.
        controller.latestVersionInfo = LatestVersionInfo().apply { versionCode = 2272 }
        assertFalse(controller.hasNewVersion())

        controller.latestVersionInfo.versionCode = 2273
        assertTrue(controller.hasNewVersion())

        // Setting size to 36 makes hasNewVersion false again, even with code 2273.
        controller.latestVersionInfo.size = 36
        assertFalse(controller.hasNewVersion())

        // isSkippableVersion is true when publishTime is 2272 and false when it is 2273.
        controller.latestVersionInfo.publishTime = 2272
        assertTrue(controller.isSkippableVersion())
        controller.latestVersionInfo.publishTime = 2273
        assertFalse(controller.isSkippableVersion())
    }
}
