/*
 * Runs the actions of the message list's multi-select mode against the adapter's selected messages
 * and keeps that selection in step with the adapter's selected map. The selection is rebuilt by
 * walking the data provider's message cursor and keeping rows whose id maps to true, and the
 * result is pushed to the fragment's function adapter. The handled flag links the two sides:
 * action methods set it to true so the shared dealWithFunction step leaves selection mode, while
 * the selection methods clear it so that refreshing the selection keeps the mode open.
 */
package xyz.fenvaria.messenger.adapter.message

import android.app.AlertDialog
import android.content.Intent
import android.speech.tts.TextToSpeech

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessageForwardActivity
import xyz.fenvaria.messenger.fragment.bottom_sheet.CopyMessageTextFragment
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.receiver.MessageListUpdatedReceiver
import xyz.fenvaria.messenger.utils.ToastUtils
import xyz.fenvaria.messenger.utils.multi_select.MessageMultiSelectDelegate

class MessageMultiHelper(private val adapter: MessageListAdapter, private val fragment: MessageListFragment) {

    /**
     * The activity is read from the fragment on first use and kept, null included; the action
     * methods assert it with !!, so the fragment has to be attached by then.
     */
    private val activity by lazy { fragment.activity }
    private val dataProvider = adapter.dataProvider

    private var handled = false
    var tts : TextToSpeech? = null

    /**
     * Turns off the adapter's selected mode, tells the listener the selection was cancelled and
     * redraws every row; it does nothing while handled is false.
     */
    private fun dealWithFunction () {
        if (handled) {
            adapter.setUseSelected(false)
            if (adapter.conversationItemListener != null)
                adapter.conversationItemListener?.onCancelSelectClick()
            adapter.notifyDataSetChanged()
        }
    }

    fun viewDetail () {
        handled = true
        val messageDetail = AlertDialog.Builder(activity!!)
        // Only the first selected message is read, so at least one must be selected or the index
        // throws.
        val detail = DataSource.getMessageDetails(activity!!, adapter.getSelectedMessages()[0].id)
        messageDetail.setMessage(detail).setPositiveButton(android.R.string.ok, null).show()

        dealWithFunction()
    }

    fun star () {
        handled = true
        for (message in adapter.getSelectedMessages())
            DataSource.starMessage(activity!!, message, true)

        ToastUtils.makeToast(activity!!, activity!!.getString(R.string.star_success))
        fragment.loadMessages()

        dealWithFunction()
    }

    fun lock () {
        handled = true
        var lock = false
        // If any selected message is locked, all of them are unlocked, otherwise all are locked:
        // with three selected and one locked, lock becomes true and all three end unlocked with
        // the unlock toast.
        for (message in adapter.getSelectedMessages())
            if (adapter.lockedMap[message.id] == true) {
                lock = true
                break
            }

        for (message in adapter.getSelectedMessages()) {
            DataSource.lockMessage(activity!!, message, !lock)
            adapter.lockedMap[message.id] = !lock
        }

        if (!lock)
            ToastUtils.makeToast(activity!!, activity!!.getString(R.string.lock_success))
        else
            ToastUtils.makeToast(activity!!, activity!!.getString(R.string.unlock_success))

        fragment.loadMessages()
        dealWithFunction()
    }

    fun selectAll () {
        handled = false
        adapter.getSelectedMessages().clear()

        // Every cursor row is marked true in the selected map; the list filled here is cleared and
        // rebuilt from that map by prepareSelection.
        val messageCount: Int = dataProvider.messages.count
        for (position in 0 until messageCount) {
            dataProvider.messages.moveToPosition(position)
            val message = Message()
            message.fillFromCursor(dataProvider.messages)

            adapter.getSelectedMessages().add(message)
            adapter.getSelectedMap()[message.id] = true
        }

        prepareSelection()

        adapter.notifyDataSetChanged()
    }

    fun unselectAll () {
        handled = false
        adapter.getSelectedMessages().clear()

        // Every row is marked false, so prepareSelection finds no selected message and, with a
        // listener set, reports the selection as cancelled.
        val messageCount: Int = dataProvider.messages.count
        for (position in 0 until messageCount) {
            dataProvider.messages.moveToPosition(position)
            val message = Message()
            message.fillFromCursor(dataProvider.messages)
            adapter.getSelectedMap()[message.id] = false
        }

        prepareSelection()

        adapter.notifyDataSetChanged()
    }

    fun prepareSelection() {
        handled = false
        adapter.getSelectedMessages().clear()

        if (dataProvider.messages.count > 0) {
            val messageCount: Int = dataProvider.messages.count
            for (position in 0 until messageCount) {
                try {
                    // A closed cursor makes moveToPosition throw IllegalStateException; the
                    // fragment then handles a back press, and the listener, function adapter and
                    // dealWithFunction steps are skipped.
                    dataProvider.messages.moveToPosition(position)
                } catch (e: IllegalStateException) {
                    fragment.onBackPressed()
                    return
                }
                val message: Message = Message()
                message.fillFromCursor(dataProvider.messages)

                if (adapter.getSelectedMap().containsKey(message.id) &&
                        adapter.getSelectedMap()[message.id] == true) {
                    adapter.getSelectedMessages().add(message)
                }
            }
        }

        // An empty selection ends selection mode through the listener.
        if (adapter.getSelectedMessages().size == 0 && adapter.conversationItemListener != null) {
            adapter.conversationItemListener?.onCancelSelectClick()
        }

        if (fragment.mMultipleFunctionAdapter != null){
            fragment.mMultipleFunctionAdapter?.setSelectedMessage(adapter.getSelectedMessages())
        }
        // This line is skipped when mMultipleFunctionAdapter is null, like the null check just
        // before it.
        fragment.mMultipleFunctionAdapter?.setIsMultiple(adapter.getSelectedMessages().size > 1)
        // handled was set to false at the start of this method, so this call never leaves
        // selection mode.
        dealWithFunction()
    }

    fun delete () {
        handled = true
        var messageLocked = false
        // Locked messages are skipped, and one delete_error toast covers any number of them: with
        // two locked and one unlocked selected, only the unlocked one is removed.
        for (message in adapter.getSelectedMessages()) {
            if (message.locked)
                messageLocked = true

            if (!message.locked) {
                DataSource.deleteMessageAndUpdateConversationSnippet(activity!!, message.id)
            }
        }

        if (messageLocked)
            ToastUtils.makeToast(activity!!, activity!!.getString(R.string.delete_error))

        // The broadcast and onMessageDeleted run even when every selected message was locked and
        // nothing was removed.
        MessageListUpdatedReceiver.sendBroadcast(activity!!, fragment.getConversationId())
        adapter.onMessageDeleted(activity!!, fragment.getConversationId(), 0)
        fragment.loadMessages()

        dealWithFunction()
    }

    fun speakMessage () {
        handled = true
        val message = DataSource.getMessage(activity!!, adapter.getSelectedMessages()[0].id)
        val word = MessageMultiSelectDelegate.getMessageContent(message)
        // The engine starts asynchronously, so speech begins in the init callback, which can run
        // after dealWithFunction has left selection mode; the field lets the callback reach the
        // instance, QUEUE_FLUSH drops anything still queued and the message id serves as the
        // utterance id.
        tts = TextToSpeech(activity) { status ->
            if (status != TextToSpeech.ERROR){
                tts?.speak(word, TextToSpeech.QUEUE_FLUSH, null, message!!.id.toString())
            }
        }

        dealWithFunction()
    }

    fun forward () {
        handled = true
        // Only the first selected message is forwarded, as its data and MIME type in intent
        // extras; if it is not found, nothing opens but selection mode still ends.
        val message = DataSource.getMessage(activity!!, adapter.getSelectedMessages()[0].id)
        if (message != null) {
            if (activity != null) {
                val forwardIntent = Intent(activity, MessageForwardActivity::class.java)
                forwardIntent.putExtra("extra_message_forward_data", message.data)
                forwardIntent.putExtra("extra_message_forward_type", message.mimeType)
                activity?.startActivity(forwardIntent)
            }
        }

        dealWithFunction()
    }

    fun copy () {
        handled = true
        val message = DataSource.getMessage(activity!!, adapter.getSelectedMessages()[0].id)
        val data = MessageMultiSelectDelegate.getMessageContent(message)

        // This local fragment shadows the class field; data is asserted non-null, so a null result
        // from getMessageContent throws here.
        val fragment = CopyMessageTextFragment(data!!)
        fragment.show(activity!!.supportFragmentManager, "")

        dealWithFunction()
    }
}
