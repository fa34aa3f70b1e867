/*
 * Looks up a stored message by the id in its intent, parses the message's data string as a Uri and
 * has Glide draw it into the layout's single ImageView. The activity keeps no state of its own.
 */
package xyz.fenvaria.messenger.activity

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource

/**
 * Shows the media of the message given by "message_id" full screen. "conversation_id" names the
 * message's conversation, -1 when the viewer is opened for the message alone.
 */
class ImageViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)

        val messageId = intent.getLongExtra(EXTRA_MESSAGE_ID, -1L)
        val message = DataSource.getMessage(this, messageId)
        // A missing extra gives -1, which is looked up like any other id; when no message comes
        // back or it has no data, the screen closes before anything is drawn.
        if (message?.data == null) {
            finish()
            return
        }
        val image = findViewById<ImageView>(R.id.iv_image_viewer)
        Glide.with(this).load(Uri.parse(message.data)).into(image)
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        const val EXTRA_MESSAGE_ID = "message_id"
    }
}
