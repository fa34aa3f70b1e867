/*
 * Checks that MMSPreviewFragmentAdapter chooses each position's preview fragment from that media's
 * MIME type, and that an image page inflates its image view once attached. The host activity only
 * applies an AppCompat theme. The page is added straight to android.R.id.content.
 */
package xyz.fenvaria.messenger.fragment

import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.adapter.MMSPreviewFragmentAdapter
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager

/** The MMS preview pages, one per media, picked by its type; an image's page shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MMSPreviewTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun eachMediaGetsThePreviewPageOfItsType() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Two media in order: a PNG at position 0 and an MP3 at position 1. These are the
        // positions passed to createFragment below.
        val adapter = MMSPreviewFragmentAdapter(host, listOf(
            SendMessageManager.MediaMessage(Uri.parse("file:///sdcard/photo.png"), "image/png"),
            SendMessageManager.MediaMessage(Uri.parse("file:///sdcard/voice.mp3"), "audio/mpeg")))

        val page = adapter.createFragment(0)
        assertTrue(page is MMSImagePreviewFragment)
        assertTrue(adapter.createFragment(1) is MMSAudioPreviewFragment)
        // commitNow attaches the page synchronously, and the idle then runs whatever the fragment
        // posts while starting. After that, requireView has a view to return.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(page.requireView().findViewById<ImageView>(R.id.iv_mms_image_preview))
    }
}
