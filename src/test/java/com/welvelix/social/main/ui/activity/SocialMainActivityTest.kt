package com.welvelix.social.main.ui.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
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

/** The social hub: its "see more" opens the lite apps, and a tapped one opens its site. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SocialMainActivityTest {

    /** The hub's app loading keeps a controller on this test's database: let the next test build its own. */
    @After
    fun forgetTheDatabase() {
        app.shortcut.SocialAppConfigController.instance = null
        singleton.ContextSingleton.instance = null
    }

    @Test
    fun seeMoreListsTheLiteAppsAndATappedOneOpensItsSite() {
        app.concurrent.AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        val hub = Robolectric.buildActivity(SocialMainActivity::class.java).setup().get()
        hub.contentRecyclerView.footerViews[0].findViewById<android.view.View>(R.id.rl_see_more).performClick()
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(SocialAppActivity::class.java.name, next.component!!.className)

        val liteApps = Robolectric.buildActivity(SocialAppActivity::class.java, next).setup().get()
        val grid = liteApps.findViewById<RecyclerView>(R.id.rlv_social_media)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Facebook", first.findViewById<TextView>(R.id.tv_online_app_name).text.toString())
        first.performClick()

        val site: Intent = shadowOf(liteApps).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, site.component!!.className)
        assertEquals("https://m.facebook.com", site.getStringExtra("url"))
    }
}
