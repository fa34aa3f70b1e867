/*
 * Sends the tapped quick-reply text to the caller's number from the caller-info screen. A tap
 * passes a one-second debounce stored in the fragment's callDuration, reads the number from the
 * fragment's view model, finds or creates a conversation through DataSource, and hands it to the
 * fragment to send. Each accepted tap also logs an analytics event and queues a list scroll.
 */
package com.welvelix.callerinfo.ui.fragment

import analytics.Analytics
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import callerinfo.adapter.CallInfoQuickMessageAdapter.CallInfoQuickMessageAdapterItem
import ads.pangle.RecyclerScrollTask
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.shared.data.DataSource

class QuickReplyClickListener(
    val fragment: MessageCallInfoFragment, val recyclerView: RecyclerView
) : BaseQuickAdapter.OnItemClickListener<CallInfoQuickMessageAdapterItem> {
    override fun onClick(
        adapter: BaseQuickAdapter<CallInfoQuickMessageAdapterItem, *>, view: View, position: Int
    ) {
        // Ignore clicks that come less than a second after the previous one
        if (System.currentTimeMillis() - fragment.callDuration > 1000) {
            // Stored before any sending, so a tap rejected for an empty number still restarts the
            // window.
            fragment.callDuration = System.currentTimeMillis()
            val item = adapter.getItem(position)
            val message = item?.data?.text
            val phoneNumber = fragment.callInfoViewModel?.getPhoneNumber()
            Log.d("MessageCallInfoFragment", "Send quick message to $phoneNumber: $message")
            if (phoneNumber.isNullOrEmpty()) {
                Toast.makeText(
                    fragment.binding!!.root.context, R.string.ci_invalid_phone_number, Toast.LENGTH_SHORT
                ).show()
            } else {
                val conv = DataSource.getConversationByPhoneNumber(
                    fragment.binding!!.root.context, phoneNumber
                )
                if (conv == null) {
                    // A newly created conversation is read back by its id; if that read yields
                    // null, nothing is sent.
                    val convId = DataSource.createConversation(
                        phoneNumber, fragment.binding!!.root.context
                    )
                    val convInfo = DataSource.getConversation(
                        fragment.binding!!.root.context, convId
                    )
                    if (convInfo != null) {
                        fragment.sendQuickMessage(convInfo, phoneNumber, message)
                    }
                } else {
                    fragment.sendQuickMessage(conv, phoneNumber, message)
                }
            }
            // Logged for every accepted tap, even when the number was empty and nothing was sent.
            Analytics.getInstance().sendEvent(
                "CLK_SendMessage_CallerInfo", hashMapOf<String, Any>(
                    "type" to "quick_response"
                )
            )
            // Posted so it runs on the main thread after this click callback returns.
            Handler(Looper.getMainLooper()).post(RecyclerScrollTask(recyclerView, 25))
        }
    }
}
