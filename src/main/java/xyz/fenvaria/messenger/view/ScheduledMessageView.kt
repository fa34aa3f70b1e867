/*
 * A FrameLayout that lets the user pick a date and time for a scheduled message and passes the
 * result to a ScheduledMessageListener. With more than one message it first shows a list, and
 * choosing an entry switches to the single-message editor. The date and time pickers both write
 * into the shared message field's timestamp. The ok and delete buttons hand that field to the
 * listener, and cancel calls the listener without it.
 */
package xyz.fenvaria.messenger.view

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.message.MultiScheduledMessageAdapter
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.ScheduledMessageListener

@SuppressLint("ViewConstructor")
class ScheduledMessageView(
    context: Context,
    private val listener: ScheduledMessageListener,
    threadId: Int,
    scheduledMessages: List<ScheduledMessage>
) : FrameLayout(context) {

    private val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    val date: TextView by lazy { findViewById<TextView>(R.id.tv_date) }
    val time: TextView by lazy { findViewById<TextView>(R.id.tv_time) }
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_schedule) }
    val normal: View by lazy { findViewById<View>(R.id.normal) }

    /**
     * Starts as a fresh ScheduledMessage until one is loaded or chosen; the pickers and buttons
     * act on whatever this holds when they run.
     */
    var message: ScheduledMessage = ScheduledMessage()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_scheduled_message, this, true)

        // Two or more messages show the list; zero or one shows the editor. With zero, message
        // keeps its default and showData is skipped, so the labels keep the layout's text.
        if (scheduledMessages.size > 1) {

            // we have more than 1 scheduled messages, show the list
            recyclerView.visibility = View.VISIBLE
            normal.visibility = View.GONE

        } else {

            // at most one scheduled message, show the single message editor
            recyclerView.visibility = View.GONE
            normal.visibility = View.VISIBLE

            if (scheduledMessages.isNotEmpty()) {
                message = scheduledMessages.first()
                showData()
            }
        }

        // load our recycler view data and set the adapter
        recyclerView.adapter = MultiScheduledMessageAdapter(context).apply {
            setListener { message ->
                onMessageLoaded(message)
            }
            setData(scheduledMessages)
        }

        findViewById<View>(R.id.ll_date_container).setOnClickListener { displayDateDialog() }
        findViewById<View>(R.id.ll_time_container).setOnClickListener { displayTimeDialog() }
        findViewById<View>(R.id.cancel).setOnClickListener { listener.onCancel() }
        findViewById<View>(R.id.delete).setOnClickListener { onDeleteClick(this, it) }
        findViewById<View>(R.id.ok).setOnClickListener { listener.updateScheduledMessage(message) }
    }

    private fun onMessageLoaded(message: ScheduledMessage?) {
        // The adapter must never pass null here, or the non-null assertion throws.
        this.message = message!!
        recyclerView.visibility = View.GONE
        normal.visibility = View.VISIBLE
        showData()
    }

    @SuppressLint("SetTextI18n")
    private fun displayDateDialog() {
        if (context == null) {
            return
        }

        val calendar = Calendar.getInstance()

        // The picker opens on today's date, not on the message's current date.
        DatePickerDialog(context, { _, myear, monthOfYear, dayOfMonth ->
            val newDate = GregorianCalendar(myear, monthOfYear, dayOfMonth)
            // The timestamp becomes midnight of the picked day, which drops any hour and minute
            // chosen earlier, so the time has to be set after the date.
            message.timestamp = newDate.timeInMillis
            // Months from the picker start at zero: monthOfYear 2 and dayOfMonth 5 show as "3/5,"
            // followed by the year.
            date.text = "${monthOfYear + 1}/$dayOfMonth,$myear"
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    @SuppressLint("SetTextI18n")
    private fun displayTimeDialog() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val is24Hour = android.text.format.DateFormat.is24HourFormat(context)

        TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { _, mhour, mminute ->
            val picked = Calendar.getInstance()
            // Starts from the message's current timestamp, so the day already chosen is kept and
            // only the hour and minute change; seconds and milliseconds are zeroed so the stored
            // time is exact to the minute.
            picked.timeInMillis = message.timestamp
            picked.set(Calendar.HOUR_OF_DAY, mhour)
            picked.set(Calendar.MINUTE, mminute)
            picked.set(Calendar.SECOND, 0)
            picked.set(Calendar.MILLISECOND, 0)
            message.timestamp = picked.timeInMillis
            when {
                // A time that is not after now is rejected: the label is cleared and the date
                // dialog reopens. The chosen time stays in the timestamp, though.
                message.timestamp <= TimeUtils.now -> {
                    Toast.makeText(context, R.string.scheduled_message_in_future, Toast.LENGTH_SHORT).show()
                    time.text = ""
                    displayDateDialog()
                }
                // Pads single-digit minutes: hour 9, minute 5 shows "9 : 05". The hour is never
                // padded.
                mminute < 10 -> time.text = "$mhour : 0$mminute"
                else -> time.text = "$mhour : $mminute"
            }
        }, hour, minute, is24Hour).show()
    }

    @SuppressLint("SetTextI18n")
    private fun showData() {
        val calendar = Calendar.getInstance()
        calendar.time = Date(message.timestamp)

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        date.text = "$month $day,$year"
        time.text = "$hour:$minute"
    }

    companion object {
        /** The delete button's click: the listener deletes the view's current message. */
        @JvmStatic
        fun onDeleteClick(view: ScheduledMessageView, clicked: View) {
            view.listener.deleteScheduledMessage(view.message)
        }
    }
}
