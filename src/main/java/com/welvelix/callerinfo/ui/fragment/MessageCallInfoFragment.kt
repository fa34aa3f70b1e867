/*
 * Shows the post-call messaging panel: a two-row action list (send a message, schedule a message)
 * and a list of quick-reply templates loaded through CallInfoQuickMessageViewModel. Every action
 * reads the phone number from the activity-scoped AfterCallViewModel, which is assigned in
 * onViewCreated, and goes through openMessage. openMessage finds or creates the conversation on an
 * IO coroutine, then, on the main thread, replaces the task with the main messaging screen and
 * finishes the host activity. sendQuickMessage picks a SIM, stores an outgoing message and sends
 * it through SendUtils; all of this work relies on binding still being set.
 */
package com.welvelix.callerinfo.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.SubscriptionInfo
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
import com.welvelix.callerinfo.databinding.FragmentMessageCallInfoBinding
import com.welvelix.callerinfo.ui.viewmodel.AfterCallViewModel
import com.welvelix.callerinfo.ui.viewmodel.CallInfoQuickMessageViewModel
import callerinfo.adapter.CallInfoItemAdapter
import callerinfo.adapter.CallInfoQuickMessageAdapter
import model.CallInfoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.framework.MessageSharedManager
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

class MessageCallInfoFragment : Fragment() {

    /**
     * Set in onCreateView and cleared only in onDestroy. Every access uses !!, so any use outside
     * that window throws.
     */
    internal var binding: FragmentMessageCallInfoBinding? = null
    private val viewModel by lazy {
        // Created lazily on first access, which is the loadPublicTemplates call in onCreateView,
        // and scoped to this fragment rather than to the activity.
        ViewModelProvider(this).get(CallInfoQuickMessageViewModel::class.java)
    }
    
    // Get AfterCallViewModel from activity
    internal var callInfoViewModel: AfterCallViewModel? = null
    internal var callDuration: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Template loading is started before the observer further down is attached. LiveData still
        // delivers the latest value once the observer becomes active.
        binding = FragmentMessageCallInfoBinding.inflate(inflater, container, false)

        viewModel.loadPublicTemplates(binding!!.root.context)

        // The whole quick-message container opens the conversation with the quick-reply flag on
        // and the schedule flag off.
        binding!!.llCallInfoQuickMessageContainer.setOnClickListener({
            openMessage(callInfoViewModel?.publicPhoneNumberData?.value, true, false)
        })
        binding!!.llCallInfoAddQuickMessage.setOnClickListener({
            openAddQuickMessage()
        })


        var messageList = java.util.ArrayList<CallInfoItemAdapter.CallInfoItemAdapterItem>()
        // The third argument is the id that the click handler below switches on: ZERO, which is 0,
        // opens a normal message, and 1 opens scheduling.
        val messageItem = CallInfoItem(R.drawable.ic_vector_call_info_message, R.string.ci_send_messages, ZERO )
        messageList.add(CallInfoItemAdapter.CallInfoItemAdapterItem(messageItem))
        val scheduleItem = CallInfoItem(R.drawable.ic_vector_call_info_alarm, R.string.ci_send_schedule_messages, 1)
        messageList.add(CallInfoItemAdapter.CallInfoItemAdapterItem(scheduleItem))

        val layoutManager = LinearLayoutManager(binding!!.root.context, RecyclerView.VERTICAL, false)
        val itemDecoration = DividerItemDecoration(binding!!.root.context, layoutManager.orientation)
        ContextCompat.getDrawable(binding!!.root.context, R.drawable.shape_ci_line_divider)?.let { itemDecoration.setDrawable(it) }
        binding!!.rvCallInfoMessage.layoutManager = LinearLayoutManager(binding!!.root.context, RecyclerView.VERTICAL, false)
        val callInfoMessageAdapter = CallInfoItemAdapter(messageList)
        callInfoMessageAdapter.setOnItemClickListener(object : OnItemClickListener<CallInfoItemAdapter.CallInfoItemAdapterItem> {
            override fun onClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<CallInfoItemAdapter.CallInfoItemAdapterItem, *>, view: View, position: Int) {
                val data = adapter.getItem(position)
                // Ids other than 0 and 1, or a null item, fall through and do nothing.
                when (data?.callInfoItem?.id) {
                    0 -> {
                        openMessage(callInfoViewModel?.publicPhoneNumberData?.value, false, false)
                    }

                    1 -> {
                        openMessage(callInfoViewModel?.publicPhoneNumberData?.value, false, true)
                    }
                }
            }
        })
        binding!!.rvCallInfoMessage.adapter = callInfoMessageAdapter

        // The layoutManager built above is attached to this list, while rvCallInfoMessage receives
        // its own fresh instance.
        binding!!.rvCallInfoQuickMessageContent.layoutManager = layoutManager
        // Starts empty; rows appear only when the publicTemplates observer submits a list.
        val quickMessageAdapter = CallInfoQuickMessageAdapter(listOf())

        quickMessageAdapter.setOnItemClickListener(object :
            OnItemClickListener<CallInfoQuickMessageAdapter.CallInfoQuickMessageAdapterItem> {
            override fun onClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<CallInfoQuickMessageAdapter.CallInfoQuickMessageAdapterItem, *>, view: View, position: Int) {
                val data = adapter.getItem(position)
                val holder = binding!!.rvCallInfoQuickMessageContent.findViewHolderForAdapterPosition(position)
                    as CallInfoQuickMessageAdapter.CallInfoQuickMessageViewHolder
                data?.let {
                    // Flips the row's checkbox on its view holder, then asks the adapter to redraw
                    // that position. The click is then forwarded to QuickReplyClickListener with
                    // this fragment and the list view.
                    holder.binding.cbCallInfo.isChecked = !holder.binding.cbCallInfo.isChecked
                    quickMessageAdapter.notifyItemChanged(position)
                    QuickReplyClickListener(this@MessageCallInfoFragment, binding!!.rvCallInfoQuickMessageContent).onClick(adapter, view, position)
                }
            }
        })
        quickMessageAdapter.addOnItemChildClickListener(
            R.id.cb_call_info,
            object :
                OnItemChildClickListener<CallInfoQuickMessageAdapter.CallInfoQuickMessageAdapterItem> {

                override fun onItemClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<CallInfoQuickMessageAdapter.CallInfoQuickMessageAdapterItem, *>, view: View, position: Int) {
                    val data = adapter.getItem(position)
                    data?.let {
                    }
                }
            })

        quickMessageAdapter.addOnItemChildClickListener(
            R.id.iv_call_info_send_icon,
            object :
                OnItemChildClickListener<CallInfoQuickMessageAdapter.CallInfoQuickMessageAdapterItem> {

                override fun onItemClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<CallInfoQuickMessageAdapter.CallInfoQuickMessageAdapterItem, *>, view: View, position: Int) {
                    val data = adapter.getItem(position)
                    // Tapping a row's send icon does not send that template; it opens the
                    // conversation with the quick-reply flag set.
                    data?.let {
                        openMessage(callInfoViewModel?.publicPhoneNumberData?.value, true, false)
                    }
                }
            })
        binding!!.rvCallInfoQuickMessageContent.adapter = quickMessageAdapter

        // Templates are observed with the view as owner, so updates stop when this view is gone.
        activity?.let { activityNotNull ->
            viewModel.publicTemplates.observe(viewLifecycleOwner,
                Observer { templateList: List<Template>? ->
                    quickMessageAdapter.submitList(templateList?.map { CallInfoQuickMessageAdapter.CallInfoQuickMessageAdapterItem(it) })
                    quickMessageAdapter.notifyDataSetChanged()
                })
        }
        
        // Observe phone number from AfterCallViewModel
        callInfoViewModel?.publicPhoneNumberData?.observe(viewLifecycleOwner, Observer({ phoneNum ->
            // Log phone number when received
            Log.d("MessageCallInfoFragment", "Received phone number in MessageCallInfoFragment: $phoneNum")
        }))
        
        // Observe call duration from AfterCallViewModel
        callInfoViewModel?.publicElapsedTime?.observe(viewLifecycleOwner, Observer({ duration ->
            // Log call duration when received
            Log.d("MessageCallInfoFragment", "Call duration in MessageCallInfoFragment: ${duration}ms")
        }))


        return binding!!.root
    }

    /**
     * Releases the binding at fragment destruction rather than when the view is destroyed, so it
     * outlives a recreated view until replaced.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get the shared ViewModel from the activity
        val activity = activity
        if (activity != null) {
            // Runs after onCreateView has returned. The click handlers read the view model only
            // when tapped, so they see this shared instance, which holds the number and elapsed
            // time of the finished call.
            callInfoViewModel = androidx.lifecycle.ViewModelProvider(activity).get(AfterCallViewModel::class.java)
        } else {
            callInfoViewModel = null
        }
    }


    /**
     * Entry point for every list and container action. The two flags only add intent extras; both
     * false opens the plain conversation.
     */
    private fun openMessage(
        phoneNumber: String?,
        shouldOpenQuickReply: Boolean,
        shouldOpenSchedule: Boolean
    ) {
        // Null or empty numbers stop here with a toast, so the coroutine below always has a
        // non-empty number.
        if (phoneNumber.isNullOrEmpty()) {
            Toast.makeText(
                binding!!.root.context,
                R.string.ci_invalid_phone_number,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val scope = lifecycleScope
        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed before it reaches startActivity.
        scope.launch(Dispatchers.IO) {
            var phoneNumberOrDefault = phoneNumber

            val context = binding!!.root.context

            var conversationId: Long? =
                DataSource.findConversationId(context, phoneNumberOrDefault)
            // With no existing conversation, a read, seen, type 5 placeholder message with a "no
            // messages" text is inserted. Its insert returns the new conversation id, which
            // creates the thread before navigating to it.
            if (conversationId == null) {
                val message = Message()
                message.type = 5
                message.data = getString(xyz.fenvaria.messenger.shared.R.string.no_messages_with_contact)
                message.timestamp = TimeUtils.now
                message.mimeType = MimeType.TEXT_PLAIN
                message.read = true
                message.seen = true
                message.sentDeviceId = -1

                conversationId = DataSource.insertMessage(
                    message,
                    phoneNumberOrDefault!!,
                    context
                )
            } else {
                // An existing conversation is unarchived so that the main screen shows it.
                DataSource.unarchiveConversation(context, conversationId)
            }

            val conversation =
                DataSource.getConversation(context, conversationId)
            // The intent is built and started on the main thread after the database work has
            // finished.
            withContext(Dispatchers.Main) {
                val intent = MessageSharedManager.createMainPageIntent()

                intent.putExtra("conversation_id", conversationId!!)
                intent.putExtra("from_notification", false)
                if (conversation != null) {
                    // Private conversations get an extra flag so that the main screen can open
                    // them in private mode.
                    if (conversation!!.private) {
                        intent.putExtra("open_private", true)
                    }
                }
                if (shouldOpenQuickReply) {
                    intent.putExtra("open_quick_reply_message", true)
                }
                if (shouldOpenSchedule) {
                    intent.putExtra("open_schedule", true)
                }
                // NEW_TASK together with CLEAR_TASK discards the current task, and finish() then
                // closes this host activity too.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                startActivity(intent);
                (activity as Activity?)?.finish()
            }
        }
    }

    /**
     * Sends text to number within the given conversation. It stores the outgoing message before
     * sending it, and it mutates the conversation's SIM setting when none is set.
     */
    internal fun sendQuickMessage(
        conversation: Conversation,
        number: String?,
        text: String?
    ) {
        var subscriptionId: Int? = -1

        // Fall back to the first available SIM when the conversation has none set
        if (conversation.simSubscriptionId == null || conversation.simSubscriptionId!! == -1) {
            if (!DualSimUtils.availableSims.isEmpty()) {
                var defaultSubscriptionId =
                    (DualSimUtils.availableSims[0] as SubscriptionInfo).subscriptionId

                conversation.simSubscriptionId = defaultSubscriptionId
                val context = binding!!.root.context
                DataSource.updateConversationSettings(
                    context,
                    conversation
                )
                subscriptionId = defaultSubscriptionId
            }
        } else {
            // A stored id such as 3 is used as is.
            subscriptionId = conversation.simSubscriptionId
        }

        val sendUtils = SendUtils(subscriptionId).setForceNoSignature(false)

        val message = Message()
        message.conversationId = conversation.id
        // Marks the message as outgoing and already read or seen, with type 2 passed unexplained
        // to the data layer.
        message.type = 2
        message.read = true
        message.seen = true
        message.from = null
        message.color = null

        // The conversation field is read after the fallback above, so a freshly assigned default
        // SIM also supplies the phone number here.
        message.simPhoneNumber = if (conversation.simSubscriptionId != null) {
            DualSimUtils.getPhoneNumberFromSimSubscription(conversation.simSubscriptionId!!)
        } else {
            null
        }
        // Records the primary device id when an account exists, otherwise -1, as in the
        // placeholder message.
        message.sentDeviceId = if (Account.exists()) Account.primaryDeviceId else -1
        // Null or empty text skips both storing and sending, although a default SIM may already
        // have been saved to the conversation. A null number with non-empty text throws at
        // number!!.
        if (!text.isNullOrEmpty()) {
            message.timestamp = TimeUtils.now
            message.data = text
            message.mimeType = MimeType.TEXT_PLAIN
            val context = binding!!.root.context
            // The message is inserted locally before SendUtils sends it, so the conversation shows
            // it even if sending then fails.
            DataSource.insertMessage(context, message, message.conversationId)
            val context1 = binding!!.root.context
            sendUtils.send(context1, text, number!!)

        }
    }

    /**
     * Opens the screen for adding quick messages. Like openMessage, it clears the task and
     * finishes the host activity; it runs on Main because it only builds and starts the intent.
     */
    private fun openAddQuickMessage() {
        val scope = lifecycleScope
        scope.launch(Dispatchers.Main) {
            val intent = Intent(binding!!.root.context, QuickMessageActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            (activity as Activity?)?.finish()
        }
    }

    companion object{
        const val ZERO =    0
    }

}
