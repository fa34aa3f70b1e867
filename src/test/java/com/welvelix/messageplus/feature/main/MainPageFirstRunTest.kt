/*
 * Checks the main page on a run where the intro is over, with pref_first_start cleared before each
 * test. The first test takes the Pro promotion intent the main page starts and builds
 * ProPromotionActivity from it. It checks the page's layout and texts before and after the trial
 * switch, and a purchase and a restore, both of which meet unavailable billing. It then checks
 * that closing the page and returning to the main page, directly or from a conversation, starts no
 * second Pro page while the showing count is stored. The second test waits for the default-SMS
 * prompt and checks that its set button requests the SMS role. The third opens the drawer by
 * drawing frames, then checks that the first back only closes it and the second brings the exit
 * dialog.
 */
package com.welvelix.messageplus.feature.main

import account.pro.ProStatusManager
import android.app.Application
import android.app.role.RoleManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import app.billing2.Sku
import com.welvelix.license.business.model.SkuType
import com.welvelix.ui.activity.ProPromotionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.Settings
import java.time.Duration

/**
 * The main page on the first run, under the manifest's Application: the Pro page it opens (its texts,
 * the trial switch, a purchase that ends unpaid, restore) opens once and closing it leaves the main page; the default-SMS
 * prompt; back after the drawer reaches the exit dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MainPageFirstRunTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun pastTheIntro() {
        // The main page after the intro and the initial load: the first counted launch.
        Settings.setValue(app, "pref_first_start", false)
    }

    /**
     * One second of main-looper time, enough for delayed posts to run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Drains every started intent queued so far and keeps only the Pro page's; the queue is
     * emptied on the way, so a later call sees only newer starts.
     */
    private fun startedProPages(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.className == ProPromotionActivity::class.java.name }.toList()

    @Test
    fun theProPageOpensOnceAndEndsUnpaid() {
        val main = Robolectric.buildActivity(AppMainActivity::class.java).setup()
        idle()
        // single() fails if the main page started the Pro page zero times or more than once during
        // launch.
        val opened = startedProPages().single()
        assertEquals("pro_promote_new", opened.getStringExtra(ProPromotionActivity.EXTRA_SOURCE))
        // Paused and stopped as when the Pro page covers it, so the later restart() follows a
        // legal lifecycle order.
        main.pause().stop()

        val page = Robolectric.buildActivity(ProPromotionActivity::class.java, opened).setup().get()
        val binding = page.binding
        // Play Billing answers unavailable here: the page says so over its offer.
        settle { page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment") != null }
        assertNotNull(page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment"))
        // The offer fits the window: the banner's indicator is only as high as its dots.
        for (view in listOf(binding.rlProPromotionSubscribe, binding.tvProLicenseUpgradeRestore)) {
            // The view's position in window coordinates: a view whose top is at 1900 with a height
            // of 100 would overrun a 1920-pixel window and fail the check.
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue(view.height > 0 && at[1] + view.height <= page.window.decorView.height)
        }
        assertEquals(app.getString(R.string.promotion_update_title), binding.tvProPromotionDay.text.toString())
        assertEquals(app.getString(R.string.enable_free_trial), binding.tvEnableFreeTrial.text.toString())
        assertEquals(app.getString(R.string.promotion_update_Continue), binding.tvProPromotionSubscribe.text.toString())
        assertEquals(app.getString(R.string.restore_purchase), binding.tvProLicenseUpgradeRestore.text.toString())
        // The trial switch changes both the headline and the subscribe button's text.
        binding.swIsFreeTrial.performClick()
        assertEquals(app.getString(R.string.tv_pro_promotion_btn_content), binding.tvProPromotionSubscribe.text.toString())
        assertEquals(app.getString(R.string.text_main_bottom_banner_title), binding.tvProPromotionDay.text.toString())

        // A plan as the store would list it: subscribing starts the purchase flow, which ends unpaid.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        // The store lists no plans here, so the plan is set by hand before tapping subscribe.
        page.currentSkuItem = Sku(SkuType.SUBS, "pro_yearly", 0.0, null)
        binding.rlProPromotionSubscribe.performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(ProStatusManager.getInstance(app).isProActive())
        // Restore refreshes the license through the store, which again answers unavailable.
        val unavailable = page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment")
        binding.tvProLicenseUpgradeRestore.performClick()
        // Waits until the tag resolves to a different object, which only a freshly shown dialog
        // gives.
        settle { page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment") !== unavailable }
        assertNotNull(page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment"))
        assertTrue(page.supportFragmentManager.findFragmentByTag("GPBillingUnavailableDialogFragment") !== unavailable)
        assertFalse(ProStatusManager.getInstance(app).isProActive())

        // Closing it leaves the user on the main page, and the showing is counted for later launches.
        binding.ivProLicenseUpgradeClose.performClick()
        assertTrue(page.isFinishing)
        // Restarted and resumed as when the user lands back on the main page; idle lets any
        // launch-time logic run.
        main.restart().resume()
        idle()
        assertTrue(startedProPages().isEmpty())
        // Read with a default of 0, so the value 1 proves the single showing was written to
        // app_config.
        assertEquals(1L, app.getSharedPreferences("app_config", 0).getLong("show_pro_promotion_page_count", 0))

        // A return from a conversation counts as "view message, back home" and brings no Pro page.
        CreateConversationActivity.startWithConversation(main.get(), 1L)
        main.pause().stop().restart().resume()
        idle()
        assertEquals(1, main.get().mainRequestController.obtainUserViewMessageBackHomeTimes())
        assertTrue(startedProPages().isEmpty())
    }

    @Test
    fun theDefaultSmsPromptShowsAndSetAsksTheSystem() {
        val activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        // Declared outside settle so the fragment found in its lambda is still held once the wait
        // ends.
        var prompt: DialogFragment? = null
        settle {
            prompt = activity.supportFragmentManager.findFragmentByTag("PromptDefaultSmsDialogFragment") as DialogFragment?
            prompt?.view != null
        }
        // A stored time above 0 proves the prompt stamped when it was shown.
        assertTrue(app.getSharedPreferences("app_config", 0).getLong("shown_prompt_default_sms_time", 0) > 0)

        prompt!!.requireView().findViewById<View>(R.id.tv_prompt_default_sms_set).performClick()
        // The set button starts the role request for a result, so it is read from the result
        // queue, not the plain start queue.
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun backAfterTheDrawerReachesTheExitDialog() {
        // Prompted today already: no default-SMS prompt over the page.
        app.getSharedPreferences("app_config", 0).edit().putLong("shown_prompt_default_sms_time", System.currentTimeMillis()).commit()
        val activity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        idle()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // An off-screen 480 by 800 canvas to draw into.
        val screen = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
        // The display draws frames, which run the drawer's slide.
        val frames = { repeat(40) { activity.window.decorView.draw(screen); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) } }

        // The toolbar's home button is what opens the drawer.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        frames()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // With the drawer open, back only closes it.
        activity.onBackPressed()
        frames()
        assertFalse(drawer.isDrawerVisible(GravityCompat.START))
        assertNull(activity.supportFragmentManager.findFragmentByTag("ExitConfirmDialog"))

        // With the drawer shut, back brings the exit confirmation.
        activity.onBackPressed()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ExitConfirmDialog"))
    }
}
