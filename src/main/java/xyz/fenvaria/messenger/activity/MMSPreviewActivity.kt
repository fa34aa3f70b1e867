/*
 * Reads the message named in the intent and checks that it has both data and a MIME type. It then
 * gives the pager an adapter over a one-item list that wraps that Uri and type. start builds the
 * matching intent.
 */
package xyz.fenvaria.messenger.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.adapter.MMSPreviewFragmentAdapter
import xyz.fenvaria.messenger.databinding.ActivityMmsPreviewBinding
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager
import xyz.fenvaria.messenger.shared.data.DataSource

/**
 * The MMS preview: the media of the message given by "message_id" on the pages that
 * [MMSPreviewFragmentAdapter] picks by its type; the close button leaves.
 */
class MMSPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = DataSource.getMessage(this, intent.getLongExtra(EXTRA_MESSAGE_ID, -1L))
        val data = message?.data
        val mimeType = message?.mimeType
        // Both fields are needed to build the MediaMessage; without either, the activity finishes
        // before any layout is set.
        if (data == null || mimeType == null) {
            finish()
            return
        }
        val binding = ActivityMmsPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivMmsPreviewClose.setOnClickListener { finish() }
        // The list always holds this single message, so the pager has no second page to swipe to.
        binding.vpMmsPreviewModule.adapter =
            MMSPreviewFragmentAdapter(this, listOf(SendMessageManager.MediaMessage(Uri.parse(data), mimeType)))
    }

    companion object {
        const val EXTRA_MESSAGE_ID = "message_id"

        /**
         * Static for Java callers. The id travels as message_id and is read back in onCreate, with
         * -1 as the default.
         */
        @JvmStatic
        fun start(context: Context, messageId: Long) {
            context.startActivity(Intent(context, MMSPreviewActivity::class.java).putExtra(EXTRA_MESSAGE_ID, messageId))
        }
    }
}
