/*
 * Loads all scheduled messages on a background thread and, on the main thread, puts them in a new
 * ScheduledMessagesAdapter, toggling the progress and empty views. The adapter is given this
 * fragment, whose onItemClicked and onItemLongClicked open the edit sheet and the delete dialog.
 * The add button lays ScheduledMessagesEditFragment over the activity's content. Every path that
 * stores or deletes a message, here or in the edit pages, ends in loadScheduledMessages.
 */
package xyz.fenvaria.messenger.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ScheduledMessagesAdapter
import xyz.fenvaria.messenger.fragment.bottom_sheet.EditScheduledMessageFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.databinding.FragmentScheduleMessagesBinding

/**
 * The scheduled messages page: lists the stored scheduled messages; the button adds one through
 * ScheduledMessagesEditFragment, a tap edits one in EditScheduledMessageFragment, a long press
 * deletes one.
 */
class ScheduledMessagesFragment : Fragment() {

    /**
     * Cleared in onDestroyView; showScheduledMessages returns early when it is null, so a load
     * that finishes after the view is gone changes nothing.
     */
    var binding: FragmentScheduleMessagesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentScheduleMessagesBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.list.layoutManager = LinearLayoutManager(inflater.context)
        binding.fab.setOnClickListener { onAddScheduledClick(this, it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadScheduledMessages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Reads the messages off the main thread and shows them on it. */
    fun loadScheduledMessages() {
        // Without an activity nothing loads; the activity is captured for both the read and the
        // hop back to the main thread.
        val activity = activity ?: return
        // The progress view stays visible until showScheduledMessages hides it.
        binding?.progress?.visibility = View.VISIBLE
        Thread {
            val messages = DataSource.getScheduledMessagesAsList(activity)
            activity.runOnUiThread { showScheduledMessages(messages, this) }
        }.start()
    }

    fun onItemClicked(message: ScheduledMessage) {
        // The sheet is given this fragment so it can reload the list after a save or a delete.
        EditScheduledMessageFragment(message, this).show(childFragmentManager, "EditScheduledMessageFragment")
    }

    fun onItemLongClicked(message: ScheduledMessage) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_scheduled_message)
            .setPositiveButton(R.string.delete) { dialog, which -> onDialogClick(this, message, dialog, which) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        @JvmStatic
        fun showScheduledMessages(messages: List<*>, fragment: ScheduledMessagesFragment) {
            val binding = fragment.binding ?: return
            @Suppress("UNCHECKED_CAST")
            binding.list.adapter = ScheduledMessagesAdapter(messages as List<ScheduledMessage>, fragment)
            binding.progress.visibility = View.GONE
            // The empty view and its text are shown only for an empty list and are hidden
            // otherwise.
            binding.emptyView.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
            binding.tvEmpty.visibility = binding.emptyView.visibility
        }

        /** Opens the editor over the page; back (MessengerActivity) or its cancel removes it by its tag. */
        @JvmStatic
        fun onAddScheduledClick(fragment: ScheduledMessagesFragment, view: View) {
            // It is added to android.R.id.content of the activity's manager with no back stack
            // entry, and its onSaved reloads this page's list.
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ScheduledMessagesEditFragment { fragment.loadScheduledMessages() },
                    "ScheduledMessagesEditFragment")
                .commit()
        }

        @JvmStatic
        fun onDialogClick(fragment: ScheduledMessagesFragment, message: ScheduledMessage, dialog: DialogInterface, which: Int) {
            // Deletes by id, then reloads the whole list.
            DataSource.deleteScheduledMessage(fragment.requireContext(), message.id)
            fragment.loadScheduledMessages()
        }
    }
}
