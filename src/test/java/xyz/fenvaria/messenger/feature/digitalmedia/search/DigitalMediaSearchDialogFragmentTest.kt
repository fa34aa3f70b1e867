/*
 * Drives the whole GIF search path on a bare activity with a DigitalMediaPanelView. A temp
 * directory holding a JSON answer is handed to DigitalMediaStandInServer, and that server's base
 * URL is written into the app_config preference digital_media_api_base before the activity and
 * panel are built. The test then selects the GIF tab, taps the panel's search button, types a word
 * into the search sheet and waits for the result list to fill. AppContextHolder and the preference
 * are set first, and the tab is chosen before the search button is tapped.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.search

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.settle
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import host.DigitalMediaStandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelFragment
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMediaPanelView
import xyz.fenvaria.messenger.feature.digitalmedia.panel.DigitalMedialType
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** The panel's search button on the GIF tab opens the search sheet, and a typed word lists the server's GIFs. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class DigitalMediaSearchDialogFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * All callbacks are empty, because this test only inspects the search sheet's own views.
     */
    private val callback = object : DigitalMediaPanelView.DigitalMediaCallback {
        override fun onApplyEmoji(emoji: String) {}
        override fun onDeleteEmoji() {}
        override fun onApplyImage(uri: Uri, mimeType: String) {}
    }

    @Test
    fun gifSearchListsTheServersAnswer() {
        // Registers the Robolectric application with AppContextHolder before anything under test
        // is created.
        AppContextHolder.setApplication(app)
        val served = Files.createTempDirectory("gifs").toFile()
        File(served, "api/gif/search").mkdirs()
        // The two items in this answer give the itemCount of 2 checked at the end; the file sits
        // under api/gif/search and is named after the word typed later.
        File(served, "api/gif/search/cats.json").writeText(
            """{"baseUrl":"http://127.0.0.1:9","items":[{"name":"cat1","url":"/cat1.gif"},{"name":"cat2","url":"/cat2.gif"}]}""")
        // use closes the server when the block ends, also when an assertion inside it fails.
        DigitalMediaStandInServer(served).use { server ->
            app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("digital_media_api_base", server.baseUrl()).commit()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val panel = DigitalMediaPanelView(activity, Color.BLUE, callback)
            activity.setContentView(panel)
            panel.showDigitalMediaPanel(activity.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val panelFragment = activity.supportFragmentManager.findFragmentByTag(DigitalMediaPanelFragment.TAG)!!
            val tabs = panelFragment.requireView().findViewById<RecyclerView>(R.id.rv_digital_media_panel_module)
            // Gives the tab list a fixed 1080 by 200 size and a layout, so that view holders
            // exist; without a layout findViewHolderForAdapterPosition returns null.
            tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)); tabs.layout(0, 0, 1080, 200)
            // Tab positions follow DigitalMedialType ordinals, so the GIF ordinal selects the GIF
            // tab.
            tabs.findViewHolderForAdapterPosition(DigitalMedialType.GIF.ordinal)!!.itemView.performClick()
            panelFragment.requireView().findViewById<View>(R.id.iv_digital_media_panel_search).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // The search sheet is a child of the panel fragment and is found by this tag.
            val search = panelFragment.childFragmentManager.findFragmentByTag("DigitalMediaSearchDialogFragment") as DigitalMediaSearchDialogFragment
            search.requireView().findViewById<EditText>(R.id.et_digital_media_search_input).setText("cats")
            // Advances the main looper's clock by 400 ms after setText, so work posted with a
            // delay of up to that long after the text change gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            val results = search.requireView().findViewById<RecyclerView>(R.id.rv_digital_media_search)
            // settle is handed the condition that the list holds both served items, and the
            // assertion after it reports a clear failure if that never came true.
            settle { results.adapter!!.itemCount == 2 }
            assertEquals(2, results.adapter!!.itemCount)
            // Once results are shown, the placeholder is expected to be GONE.
            assertEquals(View.GONE, search.requireView().findViewById<View>(R.id.ll_digital_media_search_placeholder).visibility)
        }
    }
}
