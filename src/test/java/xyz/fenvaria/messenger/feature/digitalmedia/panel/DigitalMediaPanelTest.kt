/*
 * Builds a bare AppCompatActivity, puts a DigitalMediaPanelView on it and shows the panel fragment
 * through the activity's fragment manager, then checks the fragment's tab list, its first child
 * page and its delete button. The shared callback only records delete presses into deleted, so the
 * single test can count them; the emoji and image callbacks do nothing. The main looper is idled
 * after showDigitalMediaPanel and before the fragment is looked up by its tag.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.panel

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.feature.digitalmedia.emoji.EmojiPanelFragment
import xyz.fenvaria.messenger.shared.emoji.view.EmojiSelectView

/** The emoji / GIF / sticker panel of the message input. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class DigitalMediaPanelTest {

    /**
     * Grows by one entry per onDeleteEmoji call; only its size is ever read.
     */
    private val deleted = mutableListOf<Unit>()
    private val callback = object : DigitalMediaPanelView.DigitalMediaCallback {
        override fun onApplyEmoji(emoji: String) {}
        override fun onDeleteEmoji() {
            deleted += Unit
        }
        override fun onApplyImage(uri: Uri, mimeType: String) {}
    }

    /**
     * Depth-first search of the view tree: true when this view matches or any child's subtree
     * does, while a view that is not a ViewGroup only tests itself.
     */
    private fun View.hasDescendant(match: (View) -> Boolean): Boolean =
        match(this) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasDescendant(match) })

    @Test
    fun panelOpensOnTheEmojiPickerWithTheThreeTabsAndForwardsDelete() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val panel = DigitalMediaPanelView(activity, Color.BLUE, callback)
        activity.setContentView(panel)
        panel.showDigitalMediaPanel(activity.supportFragmentManager)
        // Runs the pending fragment transaction, so the findFragmentByTag below can find the panel
        // fragment.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag(DigitalMediaPanelFragment.TAG)!!
        val root = fragment.requireView()
        // One tab per DigitalMedialType entry, so adding an entry to that enum changes the
        // expected count.
        assertEquals(DigitalMedialType.entries.size, root.findViewById<RecyclerView>(R.id.rv_digital_media_panel_module).adapter!!.itemCount)

        // Exactly one EmojiPanelFragment must be among the child fragments; single() fails on none
        // or on two.
        val emojiPage = fragment.childFragmentManager.fragments.filterIsInstance<EmojiPanelFragment>().single()
        assertTrue(emojiPage.requireView().hasDescendant { it is EmojiSelectView })
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.iv_digital_media_panel_delete).visibility)

        // No looper idling comes between this click and the count check, so the click must reach
        // onDeleteEmoji synchronously.
        root.findViewById<View>(R.id.iv_digital_media_panel_delete).performClick()
        assertEquals(1, deleted.size)
    }
}
