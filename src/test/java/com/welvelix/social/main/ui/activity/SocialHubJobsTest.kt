/*
 * Covers work started from the social hub activity. The chat mask goes from the overlay-grant
 * prompt through FloatWindowStateService to ChatMaskService. The drawer can clear launch counts or
 * open the rating dialog, and a popup removes an app. A footer shortcut takes long presses. Each
 * test starts with ContextSingleton cleared and the application handed to AppContextHolder, and
 * ends by clearing both singletons, so each database is built on its own test's application.
 * Confirmation dialogs are reached as the latest shown dialog and accepted with the positive
 * button. Background loads are waited for with settle and a condition.
 */
package com.welvelix.social.main.ui.activity

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import app.launcher.RemoveAppEntranceListener
import app.shortcut.SocialAppConfigController
import app.usage.AppInfo
import app.usage.store.AppUsageStore
import com.welvelix.social.main.service.ChatMaskService
import com.welvelix.social.main.service.FloatWindowStateService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import rate.RateStarsDialogFragment
import singleton.ContextSingleton
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.settle
import java.time.Duration

/** The social hub's chat mask (overlay grant, watcher service, mask service) its drawer's and app rows' dialogs, a footer shortcut's remove popup, and its rating. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SocialHubJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ContextSingleton.instance = null
        AppContextHolder.setApplication(app)
    }

    @After
    fun forgetTheDatabase() {
        SocialAppConfigController.instance = null
        ContextSingleton.instance = null
    }

    /**
     * The cast fails unless the newest dialog is an AppCompat AlertDialog, so call this right
     * after the dialog under test appears.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The hub with one installed app that has seven launches stored. */
    private fun hubWithAnApp(): SocialMainActivity {
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.chat"; name = "com.example.chat.Main"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat" }
            }
            nonLocalizedLabel = "Chat"
        })
        // Seven launches give the clear-data test a nonzero count that it can watch drop to zero.
        AppUsageStore(app).insert(AppInfo("com.example.chat").apply { totalRepeatCount = 7 })
        val hub = Robolectric.buildActivity(SocialMainActivity::class.java).setup().get()
        // The hub fills its adapter in the background. settle waits until the adapter has at least
        // one row.
        settle { hub.mainAdapter.itemCount > 0 }
        return hub
    }

    @Test
    fun chatMaskWithoutTheGrantAsksAndGrantStartsTheWatcher() {
        val hub = Robolectric.buildActivity(SocialMainActivity::class.java).setup().get()
        // The first footer view holds the chat mask control. Clicking it while the overlay grant
        // is missing must add the grant fragment.
        hub.contentRecyclerView.footerViews[0].findViewById<android.view.View>(R.id.chat_mask_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(hub.supportFragmentManager.findFragmentByTag("FloatWindowsPermissionGrantFragment"))

        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The watcher start is read from the activity's shadow and compared by class name only.
        assertEquals(FloatWindowStateService::class.java.name, shadowOf(hub).nextStartedService.component!!.className)
    }

    @Test
    fun theGrantSeenBringsTheHubBackWhichStartsTheMaskOverlay() {
        val hub = Robolectric.buildActivity(SocialMainActivity::class.java).setup().get()
        // Overlays are allowed before the watcher runs, so its onHandleIntent sees the grant and
        // starts the hub again.
        ShadowSettings.setCanDrawOverlays(true)
        val watcher = Robolectric.buildService(FloatWindowStateService::class.java).create().get()
        // onHandleIntent is called directly with an empty intent instead of through a real service
        // start.
        watcher.onHandleIntent(Intent())
        val back = shadowOf(app).nextStartedActivity
        assertEquals(SocialMainActivity::class.java.name, back.component!!.className)

        // Handing that same intent back to the hub as a new intent must make it start the mask
        // service with the "start" action.
        hub.onNewIntent(back)
        val start = shadowOf(hub).nextStartedService
        assertEquals("start", start.action)
        // The service is built from the hub's start intent and given flags 0 and start id 1.
        val mask = Robolectric.buildService(ChatMaskService::class.java, start).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        // Both the mask view and its action view must have been added to the shadow window
        // manager.
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(mask.windowManager).views.containsAll(listOf(mask.maskView, mask.actionView)))
        assertTrue(hub.chatMaskToggle.checked)
    }

    @Test
    fun clearDataFromTheDrawerZeroesTheLaunchCounts() {
        val hub = hubWithAnApp()
        hub.navigationView.menu.performIdentifierAction(R.id.action_clear_data, 0)
        // idleFor moves the looper clock on 300 ms so that delayed posts run. The following idle
        // then runs anything those posts queued, before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The counts are cleared in the background, so settle waits until the single stored app
        // shows zero.
        settle { AppUsageStore(app).getAll().single().totalRepeatCount == 0 }
        assertEquals(0, AppUsageStore(app).getAll().single().totalRepeatCount)
    }

    @Test
    fun removingAnAppDropsItsRowAndEntrance() {
        val hub = hubWithAnApp()
        // The listener is built directly from the hub's adapter and the list's header count. It is
        // then handed a menu item with the remove id, as a popup click would do.
        RemoveAppEntranceListener(hub.mainAdapter, hub.contentRecyclerView.headerViewCount).onMenuItemClick(RoboMenuItem(R.id.action_remove))
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppUsageStore(app).getAll().isEmpty())
        // Both the stored usage and the hub's adapter row for the package must be gone.
        assertFalse(hub.mainAdapter.items.any { it.packageName == "com.example.chat" })
    }

    @Test
    fun fiveStarsFromTheDrawersRatingOpenTheStorePage() {
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
        // A store activity is registered for the market details intent of this app's package, so
        // the intent can be resolved.
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        val hub = Robolectric.buildActivity(SocialMainActivity::class.java).setup().get()
        hub.navigationView.menu.performIdentifierAction(R.id.action_grade, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val rating = hub.supportFragmentManager.findFragmentByTag("RateStarsDialogFragment") as RateStarsDialogFragment
        // The rating is set on the bar directly. The dialog's primary button then submits five
        // stars.
        rating.ratingBar.rating = 5f
        rating.dialog!!.findViewById<android.view.View>(R.id.btn_primary).performClick()
        assertEquals(store.data, shadowOf(hub).nextStartedActivity.data)
        // Rating must also store rate_never_show as true in the "main" preferences.
        assertTrue(hub.getSharedPreferences("main", 0).getBoolean("rate_never_show", false))
    }

    @Test
    fun longPressingAFooterShortcutIsTakenByItsRemovePopup() {
        val hub = Robolectric.buildActivity(SocialMainActivity::class.java).setup().get()
        // This waits until the footer adapter has more than one item.
        settle { hub.footerAdapter.itemCount > 1 }
        val footer = hub.contentRecyclerView.footerViews[0].findViewById<RecyclerView>(R.id.rlv_footer_app)
        footer.measure(0, 0)
        // The footer list is laid out by hand so that the view holder at position 0 exists.
        footer.layout(0, 0, 1080, 400)
        val shortcut = footer.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ll_footer_container)
        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(shortcut.performLongClick())
    }
}
