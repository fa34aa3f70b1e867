/*
 * Opens ChatAiMainActivity through openHome and checks it from three sides. The tab bar must have
 * three tabs with index 1 selected. The chat tab's input must start ChatAndMessageActivity tagged
 * with the chat_fragment source. Its expert icon must start ExpertAIActivity, whose guide text
 * must be visible once that activity is built.
 */
package com.welvelix.chatai.ui.activity

import android.os.Looper
import android.view.View
import app.concurrent.AppContextHolder
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/** The Chat AI home opens with its explore/chat/expert tabs, on the chat tab; the chat tab opens the chat and the expert page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ChatAiMainActivityTest {

    private fun openHome(): ChatAiMainActivity {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        val home = Robolectric.buildActivity(ChatAiMainActivity::class.java).setup().get()
        // Idling runs the work posted during setup, so each test sees the page after it.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    @Test
    fun opensWithItsThreeTabsOnTheChatTab() {
        val tabs = openHome().findViewById<TabLayout>(R.id.tl_titles)
        assertEquals(3, tabs.tabCount)
        // Index 1 is the middle of the explore, chat and expert tabs.
        assertEquals(1, tabs.selectedTabPosition)
    }

    @Test
    fun chatTabInputOpensTheChatScreen() {
        val home = openHome()
        // Here a click on tv_input starts the chat screen rather than taking text.
        home.findViewById<View>(R.id.tv_input).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ChatAndMessageActivity::class.java.name, started.component!!.className)
        // main_source_type tells the chat screen where it was opened from.
        assertEquals("chat_fragment", started.getStringExtra("main_source_type"))
    }

    @Test
    fun chatTabExpertIconOpensTheExpertPage() {
        val home = openHome()
        home.findViewById<View>(R.id.iv_chat_expert).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ExpertAIActivity::class.java.name, started.component!!.className)
        val expert = Robolectric.buildActivity(ExpertAIActivity::class.java, started).setup().get()
        // Lets the expert page finish its posted work before the guide is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // isShown needs the view and all of its ancestors to be visible, so the guide must
        // actually be on screen.
        assertEquals(true, expert.findViewById<View>(R.id.ll_guide_text).isShown)
    }
}
