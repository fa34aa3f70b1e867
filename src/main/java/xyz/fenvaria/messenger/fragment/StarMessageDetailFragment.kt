/*
 * Shows one starred message in a dialog fragment, using the Message passed to setMessage before
 * the view is built.
 */
package xyz.fenvaria.messenger.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * A starred message shown in full: its date, sender number and text; the back button closes it.
 */
class StarMessageDetailFragment : ThinkDialogFragment() {
    /**
     * Kept only in this field, not in the arguments; when it is null, the date, number and text
     * views keep their layout contents.
     */
    private var message: Message? = null

    fun setMessage(message: Message) {
        this.message = message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_star_detail, container, false)
        // Copied to a local so the null check holds for the reads below.
        val message = message
        if (message != null) {
            view.findViewById<TextView>(R.id.date).text = TimeUtils.formatConversationTimestamp(view.context, message.timestamp)
            // A message without a from shows the conversation's phone numbers instead, read
            // through DataSource on the thread that builds the view.
            view.findViewById<TextView>(R.id.number).text =
                message.from ?: DataSource.getConversation(view.context, message.conversationId)?.phoneNumbers
            view.findViewById<TextView>(R.id.text).text = message.data
        }
        view.findViewById<View>(R.id.tv_back).setOnClickListener { onBackClick(this, it) }
        return view
    }

    companion object {
        @JvmStatic
        fun onBackClick(fragment: StarMessageDetailFragment, view: View) {
            fragment.dismissSafely(fragment.activity)
        }
    }
}
