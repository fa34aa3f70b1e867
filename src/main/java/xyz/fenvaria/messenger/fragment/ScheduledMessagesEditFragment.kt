/*
 * Builds one new ScheduledMessage in message from the page's inputs. Recipients come from a chips
 * field with phone suggestions, where a typed comma acts like Done. The date button goes through
 * pickSendTime, which writes an accepted future time onto the message. OK then copies the other
 * fields, checks them and stores the message. pickSendTime is shared with
 * EditScheduledMessageFragment, so both pages refuse past times the same way.
 */
package xyz.fenvaria.messenger.fragment

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.MultiAutoCompleteTextView
import androidx.fragment.app.Fragment
import com.android.ex.chips.BaseRecipientAdapter
import java.text.DateFormat
import java.util.Date
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.dialog.ScheduledDialog
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.databinding.FragmentScheduledMessageDetailBinding

/**
 * The page for a new scheduled message, laid over the scheduled messages page with the tag
 * "ScheduledMessagesEditFragment": recipients, text, send time (ScheduledDialog) and repeat; OK
 * stores it and calls onSaved.
 */
class ScheduledMessagesEditFragment(private val onSaved: () -> Unit = {}) : Fragment() {

    // Non-null only between onCreateView and onDestroyView; the click handlers read it through ?.
    // or return when it is null.
    var binding: FragmentScheduledMessageDetailBinding? = null
    // The one message this page fills; OK takes a timestamp of 0 to mean that no time has been
    // picked yet.
    val message = ScheduledMessage()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentScheduledMessageDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.editText.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        binding.editText.setAdapter(BaseRecipientAdapter(BaseRecipientAdapter.QUERY_TYPE_PHONE, inflater.context))
        // A typed comma makes the typed number a recipient, as the keyboard's Done does (the served
        // chips library looks for the comma only once the cursor has passed it)
        binding.editText.filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
            if (start < end && source[start] == ',') {
                // IME_ACTION_DONE is sent to the field itself, and the empty string keeps the
                // comma out of the text.
                binding.editText.onEditorAction(binding.editText, EditorInfo.IME_ACTION_DONE, null)
                ""
            } else null
        })
        // The selected position of this spinner is stored as repeat, so the order of the string
        // array gives each repeat value its meaning.
        binding.repeatInterval.adapter = ArrayAdapter.createFromResource(inflater.context,
            R.array.scheduled_message_repeat, android.R.layout.simple_spinner_dropdown_item)
        binding.date.setOnClickListener { onViewClick(this, it) }
        binding.ok.setOnClickListener { onActionClick(this, it) }
        binding.cancel.setOnClickListener { close() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun close() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        /** The send time comes from ScheduledDialog; a time already past is refused. */
        @JvmStatic
        fun onViewClick(fragment: ScheduledMessagesEditFragment, view: View) {
            pickSendTime(fragment, fragment.message, view) { timeMillis ->
                fragment.binding?.tvDate?.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.SHORT).format(Date(timeMillis))
            }
        }

        /**
         * Opens ScheduledDialog on [host] at [message]'s time. A time already past is refused with
         * a toast; a later one becomes the message's timestamp and is handed to [onPicked].
         */
        @JvmStatic
        fun pickSendTime(host: Fragment, message: ScheduledMessage, view: View, onPicked: (Long) -> Unit) {
            val dialog = ScheduledDialog.newInstance()
            dialog.setScheduledMessage(message)
            dialog.setListener(object : ScheduledDialog.OnScheduleSendTimeListener {
                override fun onScheduleSendTime(timeMillis: Long) {
                    // A time equal to now is refused too, since the test is <=.
                    if (timeMillis <= System.currentTimeMillis()) {
                        android.widget.Toast.makeText(view.context, R.string.scheduled_message_in_future,
                            android.widget.Toast.LENGTH_SHORT).show()
                    } else {
                        // The timestamp changes only on an accepted time, so a refused pick leaves
                        // the earlier one, or 0, in place.
                        message.timestamp = timeMillis
                        onPicked(timeMillis)
                    }
                    // The dialog closes after either outcome, so after a refused time the picker
                    // has to be opened again.
                    dialog.dismissAllowingStateLoss()
                }

                override fun onScheduleCancel(timeMillis: Long) {}
            })
            dialog.show(host.childFragmentManager, "ScheduledDialog")
        }

        /** OK: stores the message when it has recipients, text and a send time. */
        @JvmStatic
        fun onActionClick(fragment: ScheduledMessagesEditFragment, view: View) {
            val binding = fragment.binding ?: return
            val recipients = binding.editText.recipients
            val message = fragment.message
            // For recipients 555 and 777, the first with display name A, to becomes "555, 777" and
            // title becomes "A, 777", because a missing display name falls back to the number.
            message.to = recipients.joinToString(", ") { it.entry.destination }
            message.title = recipients.joinToString(", ") { it.entry.displayName ?: it.entry.destination }
            message.data = binding.etText.text.toString()
            message.mimeType = MimeType.TEXT_PLAIN
            message.repeat = binding.repeatInterval.selectedItemPosition
            // The fields are written to message before this check, so a refused OK leaves them on
            // it and the page stays open with nothing shown.
            if (recipients.isEmpty() || message.data!!.isBlank() || message.timestamp == 0L) {
                return
            }
            // onSaved is the reload passed in by ScheduledMessagesFragment, and close removes this
            // page after it.
            DataSource.insertScheduledMessage(view.context, message)
            fragment.onSaved()
            fragment.close()
        }
    }
}
