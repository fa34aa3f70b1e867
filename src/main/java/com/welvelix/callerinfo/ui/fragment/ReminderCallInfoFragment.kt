/*
 * Shows the caller's reminders after a call and lets the user add or edit one with a description
 * and a time. The activity-scoped AfterCallViewModel supplies the phone number.
 * ReminderCallerViewModel's LiveData lists then feed updateReminderList and the RecyclerView
 * adapter. The view swaps between a list panel and an edit panel through setListEmpty, while
 * selectedTime holds the time that a save will use. Time picking and delete confirmation run in
 * dialogs that report back through the two listener methods.
 */
package com.welvelix.callerinfo.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvelix.callerinfo.databinding.FragmentReminderCallInfoBinding
import com.welvelix.callerinfo.ui.viewmodel.AfterCallViewModel
import com.welvelix.callerinfo.ui.viewmodel.ReminderCallerViewModel

import callerinfo.adapter.CallInfoReminderAdapter

import text.messenger.sms.messaging.mms.R

import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.service.jobs.ReminderJobReceiver
import xyz.fenvaria.messenger.shared.ui.dialog.DeleteReminderConfirmDialogFragment
import xyz.fenvaria.messenger.shared.ui.dialog.ReminderSelectTimeDialogFragment
import xyz.fenvaria.messenger.shared.util.TimestampConverterUtils

class ReminderCallInfoFragment : Fragment(),
    ReminderSelectTimeDialogFragment.OnReminderTimeSelectListener,
    DeleteReminderConfirmDialogFragment.OnReminderDeleteListener {

    /**
     * Set in onCreateView and cleared in onDestroy; the !! uses below expect it to be set.
     */
    private var binding: FragmentReminderCallInfoBinding? = null

    private var sharedViewModel: AfterCallViewModel? = null

    /**
     * Scoped to this fragment and created on first use, which is inside onCreateView.
     */
    val reminderViewModel by lazy { ViewModelProvider(this)[ReminderCallerViewModel::class.java] }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Time the next save uses; set by the time dialog and item taps, and reset to now by
     * setListEmpty.
     */
    private var selectedTime: Long = System.currentTimeMillis()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReminderCallInfoBinding.inflate(inflater, container, false)
        binding!!.apply {
            llCallerReminderDateContainer.setOnClickListener {
                val fragmentManager = this@ReminderCallInfoFragment.parentFragmentManager
                // The dialog opens on the current selectedTime; this fragment implements its
                // listener, and onReminderTimeSelect stores the chosen value.
                ReminderSelectTimeDialogFragment.newInstance(selectedTime).show(fragmentManager, null)
            }
            llCallerReminderBtnContainer.setOnClickListener {
                rlCallerReminderListContainer.visibility = View.GONE
                rlCallerReminderSetContainer.visibility = View.VISIBLE
            }
            cvCallerReminderSave.setOnClickListener {
                // An empty description saves nothing.
                if (etCallerReminder.text.isNullOrEmpty()) {
                    return@setOnClickListener
                }

                reminderViewModel.addReminder(
                    root.context,
                    title = etCallerReminder.text?.toString(),
                    reminderTime = selectedTime
                )
            }

            // Cancel only flips the view model flag; the panels are left as they are.
            cvCallerReminderCancel.setOnClickListener {
                reminderViewModel.isFirstLoad = true
            }
        }
        binding?.tvCallerReminderDate?.text =
            TimestampConverterUtils.toFormattedString(selectedTime)

        binding?.rvCallReminderList?.apply {
            layoutManager = LinearLayoutManager(binding!!.root.context)
            // Starts empty; each list that the observers deliver replaces its items through
            // submitList.
            adapter = CallInfoReminderAdapter(listOf())
            (adapter as? CallInfoReminderAdapter)?.setOnItemClickListener { adapter, view, position ->
                val reminder =
                    (adapter.items[position] as? CallInfoReminderAdapter.CallInfoReminderAdapterItem)?.reminder

                binding?.apply {
                    etCallerReminder.setText(reminder?.reminderDesc)
                    // A reminder without a time sets selectedTime to 0.
                    selectedTime = reminder?.reminderTime ?: 0
                    tvCallerReminderDate.text =
                        TimestampConverterUtils.toFormattedString(selectedTime)
                    cvCallerReminderCancel.visibility = View.VISIBLE
                    reminderViewModel.apply {
                        // The tapped reminder's id is handed to the view model, -1 when the item
                        // holds no reminder.
                        updatedReminderId = reminder?.id ?: -1
                        isFirstLoad = true
                    }
                }
            }

            (adapter as? CallInfoReminderAdapter)?.addOnItemChildClickListener(
                R.id.iv_item_reminder_caller_delete
            ) { adapter, view, position ->
                if (view.id == R.id.iv_item_reminder_caller_delete) {
                    val reminder =
                        (adapter.items[position] as? CallInfoReminderAdapter.CallInfoReminderAdapterItem)?.reminder
                    val fragmentManager = this@ReminderCallInfoFragment.parentFragmentManager
                    // The dialog gets the reminder's id, or -1 when there is none; its
                    // confirmation comes back through onDeleteReminder.
                    DeleteReminderConfirmDialogFragment.newInstance(reminder?.id ?: -1).show(fragmentManager, DeleteReminderConfirmDialogFragment.TAG)
                }
            }
        }

        binding?.etCallerReminder?.addTextChangedListener(
            ReminderCountTextWatcher(binding!!)
        )

        // Scoped to the host activity, so it shares one instance with the activity's other
        // fragments; stays null when the fragment has no activity.
        sharedViewModel = activity?.let {
            ViewModelProvider(it)[AfterCallViewModel::class.java]
        }

        reminderViewModel.apply {
            // Seeds the number from the shared model; later changes arrive through
            // ReminderPhoneNumberHandler.
            receiptNumber = sharedViewModel?.getPhoneNumber()
        }

        sharedViewModel?.publicPhoneNumberData?.observe(viewLifecycleOwner, ReminderPhoneNumberHandler(this))

        sharedViewModel?.publicElapsedTime?.observe(viewLifecycleOwner, ReminderDurationLogger)

        // These observe the view lifecycle, so they stop when this view is gone.
        activity?.let { hostActivity ->
            reminderViewModel.apply {
                // A new reminder shows the list panel and clears the edit fields.
                publicReminder.observe(viewLifecycleOwner) { setListEmpty(false) }
                publicReceiptReminders.observe(
                    viewLifecycleOwner,
                    this@ReminderCallInfoFragment::updateReminderList
                )
                publicUpdatedReminders.observe(viewLifecycleOwner) { updateReminderList(it) }
                publicReminderList.observe(viewLifecycleOwner) { updateReminderList(it) }
                allReminders.observe(viewLifecycleOwner) { updateReminderList(it) }
            }
        }

        return binding!!.root
    }

    /**
     * Runs after onCreateView, so the observers registered there already receive the requested
     * lists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads the caller's reminders; an unknown number gives a null one.
        reminderViewModel.requestAllReminders(binding!!.root.context, sharedViewModel?.getPhoneNumber())

    }

    /**
     * A null id is ignored; a -1 from the delete dialog is passed through unchanged.
     */
    override fun onDeleteReminder(id: Long?) {
        id?.let {
            reminderViewModel.deleteReminder(binding!!.root.context, id)
        }
    }

    override fun onDestroy() {
        // Uses the fragment's context, which is still attached here even if no view was ever made.
        context?.let { ReminderJobReceiver.scheduleNextRun(it) }
        binding = null
        super.onDestroy()
    }

    override fun onReminderTimeSelect(time: Long) {
        selectedTime = time

        binding!!.tvCallerReminderDate.text =
            TimestampConverterUtils.toFormattedString(selectedTime)

    }

    /**
     * Wraps each Reminder in an adapter item; an empty list, for example, switches to the edit
     * panel so a first reminder can be entered.
     */
    private fun updateReminderList(reminders: List<Reminder>) {
        setListEmpty(reminders.isEmpty())

        (binding!!.rvCallReminderList.adapter as CallInfoReminderAdapter)
            .submitList(reminders.mapTo(ArrayList(reminders.size)) { reminder ->
                CallInfoReminderAdapter.CallInfoReminderAdapterItem(reminder)
            })
    }

    /**
     * Shows exactly one of the list and edit panels, and clears the editor, date and cancel button
     * whichever panel shows.
     */
    private fun setListEmpty(isEmpty: Boolean) {
        binding!!.apply {
            rlCallerReminderListContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
            rlCallerReminderSetContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
            etCallerReminder.setText("")
            tvCallerReminderDate.text =
                TimestampConverterUtils.toFormattedString(System.currentTimeMillis())
            cvCallerReminderCancel.visibility = View.GONE
        }
        // The view model flag follows emptiness, so an empty list sets isFirstLoad to true.
        reminderViewModel.isFirstLoad = isEmpty
        selectedTime = System.currentTimeMillis()
    }
}
