/*
 * Creates ToolbarService, inflates its foreground notification's RemoteViews into a real view and
 * clicks the create button. It then checks that the started activity is LandingActivity with the
 * action "action_jump_create". Next it starts AppMainActivity with that action and those extras,
 * the way the landing page forwards it. Finally it scans the started activities for
 * CreateConversationActivity opened without a conversation id, which means a new conversation.
 */
package xyz.fenvaria.messenger.shared.service

import android.app.Application
import android.content.Intent
import android.widget.FrameLayout
import com.welvelix.messageplus.feature.main.AppMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.LandingActivity
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity

/** The quick-compose toolbar's "create" action opens the landing page, which hands it to the main page, which opens a new conversation. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ToolbarServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun toolbarCreateActionOpensANewConversation() {
        val service = Robolectric.buildService(ToolbarService::class.java).create().get()
        // RemoteViews.apply inflates the notification's layout under a throwaway parent, so its
        // click handlers can be triggered here.
        val toolbar = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        toolbar.findViewById<android.view.View>(R.id.keep_toolbar_create).performClick()

        // nextStartedActivity pops the earliest activity start not yet read.
        val landing = shadowOf(app).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, landing.component!!.className)
        assertEquals("action_jump_create", landing.action)
        // As LandingActivity.startNextActivityAndFinish forwards a jump intent to the main page.
        Robolectric.buildActivity(AppMainActivity::class.java,
            Intent(app, AppMainActivity::class.java).setAction(landing.action).putExtras(landing)).setup()
        // (The main page may also open its Pro promotion.)
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component!!.className == CreateConversationActivity::class.java.name }
        assertFalse(opened.hasExtra(CreateConversationActivity.CONVERSATION_ID))
    }
}
