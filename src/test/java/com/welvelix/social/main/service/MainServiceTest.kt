/*
 * Creates the hub's service with Robolectric and reads the notification it last passed to
 * startForeground. It then unwraps that notification's content PendingIntent to the Intent it was
 * built from and checks the target component.
 */
package com.welvelix.social.main.service

import com.welvelix.social.main.ui.activity.SocialMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand

/** The hub's service runs in the foreground; its notification opens the social hub. Nothing starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MainServiceTest {

    @Test
    fun foregroundNotificationOpensTheHub() {
        val service = Robolectric.buildService(MainService::class.java).create().get()
        val notification = shadowOf(service).lastForegroundNotification
        // savedIntent is the Intent that Robolectric keeps inside the PendingIntent, so the target
        // can be read without firing it.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SocialMainActivity::class.java.name, opens.component!!.className)
    }
}
