/*
 * Runs the games flow end to end. The hub's title bar button starts BradaNexActivity. That page
 * reads its server address from shared preferences, fetches one game and one category from a local
 * server, and lists them as two rows. Tapping the game row starts H5GameLaunchActivity with the
 * game's launch URL and stores the game's id as played. Singletons kept in static fields are
 * cleared so that another test's application does not leak in.
 */
package xyz.fenvaria.messenger.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.bradanex.H5GameManager
import com.welvelix.social.h5game.ui.activity.BradaNexActivity
import com.welvelix.social.h5game.ui.activity.H5GameLaunchActivity
import com.welvelix.social.main.ui.activity.SocialMainActivity
import host.GamesStandInServer
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedAsyncTask
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.settle

/**
 * The hub's games button opens the games page; on a fresh install it fetches the games and categories from the
 * games server and lists them under their category; a tapped game opens its game page and is recorded as played.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class BradaNexActivityTest {
    /**
     * A local HTTP server that the test fills with JSON answers; its url() is stored where the
     * games page reads its API base.
     */
    private val server = GamesStandInServer()

    @After
    fun tearDown() {
        // Stopping the server and clearing both static instances keeps this test's objects out of
        // later tests in the JVM.
        server.stop()
        app.shortcut.SocialAppConfigController.instance = null
        singleton.ContextSingleton.instance = null
    }

    @Test
    fun fetchesTheGamesAndOpensATappedOne() {
        val app = RuntimeEnvironment.getApplication()
        H5GameManager.instance = null // an earlier test's manager holds that test's application
        // An earlier test may end while a main-thread delivery of the shared bus waits on the looper; the looper's reset
        // between tests drops it, and the bus's main poster then waits for it for good. This test starts a fresh bus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // The launch URL that the tapped game must pass on to its game page.
        val url = "https://www.gamezop.com/?id=g1"
        // The games JSON comes first and the categories second: one game, g1, in category
        // "puzzle", whose title is "Puzzle".
        server.serve(
            JSONArray("""[{"id":"g1","name":"Chess","category_id":"puzzle","promotion_text":"","icon_url":"","cover_url":"c","launch_url":"$url"}]"""),
            JSONArray("""[{"category_id":"puzzle","category_title":"Puzzle"}]"""))
        // The games page takes its API base from this key, which points it at the local server.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("h5_games_api_base", server.url()).commit()
        val hub = Robolectric.buildActivity(SocialMainActivity::class.java, Intent(app, SocialMainActivity::class.java)).setup().get()
        // Robolectric only records the start, and the recorded intent is used below to build the
        // games page.
        firstTitleButton(hub.titleBar)!!.performClick()
        val opened = shadowOf(hub).nextStartedActivity
        assertEquals(BradaNexActivity::class.java.name, opened.component!!.className)

        // The fetch answers once the page has started, as a network does: the loopback server could answer before
        // onStart registers the page for the refreshed event.
        val background = PausedExecutorService()
        // Tasks sent to this executor wait until runAll, so the fetch runs only after setup has
        // started the page.
        ShadowPausedAsyncTask.overrideExecutor(background)
        val activity = Robolectric.buildActivity(BradaNexActivity::class.java, opened).setup().get()
        background.runAll()
        val list = activity.findViewById<RecyclerView>(R.id.rv_games)
        // Two rows are expected, one for the category and one for the game, and the list must be
        // shown.
        settle { list.adapter!!.itemCount == 2 && list.visibility == View.VISIBLE }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 1 is the game row, below the category row at position 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(H5GameLaunchActivity::class.java.name, started.component!!.className)
        assertEquals(url, started.getStringExtra("url"))
        // The played game is stored by its id under PlayedGames in the BradaNex preferences.
        assertEquals("g1", app.getSharedPreferences("BradaNex", Context.MODE_PRIVATE).getString("PlayedGames", null))
    }

    /** The title bar's first button (the games one), found as the user sees it: a tappable image with a name on long press. */
    private fun firstTitleButton(view: View): View? {
        // Matches a shown, clickable and long-clickable image; the depth-first walk returns the
        // first match in child order.
        if (view is ImageView && view.hasOnClickListeners() && view.isLongClickable && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstTitleButton(view.getChildAt(i))?.let { return it }
        return null
    }
}
