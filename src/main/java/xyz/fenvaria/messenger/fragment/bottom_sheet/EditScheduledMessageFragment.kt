/*
 * Fills the sheet from the given scheduledMessage, edits that same object in place and writes it
 * through DataSource. The send time goes through ScheduledMessagesEditFragment.pickSendTime, which
 * puts an accepted time straight onto the message. Save copies the text and repeat onto it and
 * updates the store, while Delete removes it by id. Both then reload the page given at
 * construction and close the sheet.
 */
package xyz.fenvaria.messenger.fragment.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DateFormat
import java.util.Date
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.ScheduledMessagesEditFragment
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.databinding.BottomSheetEditScheduledMessageBinding

/**
 * A sheet editing one stored scheduled message: its text, send time (ScheduledDialog) and repeat
 * are saved, or the message is deleted; the page's list is reloaded either way.
 */
class EditScheduledMessageFragment(
    val scheduledMessage: ScheduledMessage,
    private val fragment: ScheduledMessagesFragment
) : BottomSheetDialogFragment() {

    /**
     * One formatter serves the first display and every later pick, so both show the same date and
     * time style.
     */
    private val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    var binding: BottomSheetEditScheduledMessageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetEditScheduledMessageBinding.inflate(inflater, container, false)
        this.binding = binding
        // The title is shown when present, otherwise the to field.
        binding.contactName.text = scheduledMessage.title ?: scheduledMessage.to
        binding.message.setText(scheduledMessage.data)
        binding.sendTime.text = formatter.format(Date(scheduledMessage.timestamp))
        binding.repeatInterval.adapter = ArrayAdapter.createFromResource(inflater.context,
            R.array.scheduled_message_repeat, android.R.layout.simple_spinner_dropdown_item)
        // The stored repeat is a position in the same string array the new-message page uses, so
        // it selects the same entry here.
        binding.repeatInterval.setSelection(scheduledMessage.repeat)
        binding.sendTime.setOnClickListener { onActionClick(this, it) }
        binding.save.setOnClickListener { onSaveClick(this, it) }
        binding.delete.setOnClickListener { onDeleteClick(this, it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The send time opens ScheduledDialog at the message's time; a time already past is refused. */
        @JvmStatic
        fun onActionClick(sheet: EditScheduledMessageFragment, view: View) {
            // A picked time is on scheduledMessage at once but reaches the store only when Save is
            // pressed.
            ScheduledMessagesEditFragment.pickSendTime(sheet, sheet.scheduledMessage, view) { timeMillis ->
                sheet.binding?.sendTime?.text = sheet.formatter.format(Date(timeMillis))
            }
        }

        @JvmStatic
        fun onSaveClick(sheet: EditScheduledMessageFragment, view: View) {
            val binding = sheet.binding ?: return
            sheet.scheduledMessage.data = binding.message.text.toString()
            sheet.scheduledMessage.repeat = binding.repeatInterval.selectedItemPosition
            DataSource.updateScheduledMessage(view.context, sheet.scheduledMessage)
            sheet.fragment.loadScheduledMessages()
            sheet.dismiss()
        }

        @JvmStatic
        fun onDeleteClick(sheet: EditScheduledMessageFragment, view: View) {
            // Unlike the long press on the page, this deletes without asking.
            DataSource.deleteScheduledMessage(view.context, sheet.scheduledMessage.id)
            sheet.fragment.loadScheduledMessages()
            sheet.dismiss()
        }
    }
}
