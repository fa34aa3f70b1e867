package xyz.fenvaria.messenger.shared.receiver

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.TestApplication
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfig
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfigCallback
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager
import xyz.fenvaria.messenger.shared.service.ToolbarService
import java.time.Duration

/** Issue 8.2: after a reboot, and when the app starts, the quick-compose toolbar service starts and posts its toolbar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BootCompletedReceiverTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun emptyDatabase() = emptyDataSource(app)

    @Before
    fun toolbarOn() {
        MessageSharedManager.init(app, MessageSharedConfig(object : MessageSharedConfigCallback {
            override val applicationId = "xyz.fenvaria.messenger"
            override fun defaultToolbarColorEnable() = false
            override val mainPageClass: Class<out Activity> = Activity::class.java
            override val isApplyTopBarWithPrimaryColor = false
        }))
        Settings.setValue(app, app.getString(R.string.pref_private_turn_on), true)
    }

    @Test
    fun bootStartsTheToolbarServiceWhichPostsTheToolbar() {
        Settings.setValue(app, "quick_compose", true)
        BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        val started = shadowOf(app).nextStartedService
        assertEquals(ToolbarService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(ToolbarService::class.java, started).create().get()
        assertEquals(180702, shadowOf(service).lastForegroundNotificationId)
        assertEquals(R.layout.keep_notification_toolbar_small,
            shadowOf(service).lastForegroundNotification.contentView.layoutId)
    }

    @Test
    fun appStartStartsTheToolbarService() {
        shadowOf(app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
        QuickToolbarManager.getInstance(app).startToolbarServiceOnAppCreateIfNeeded()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(ToolbarService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
