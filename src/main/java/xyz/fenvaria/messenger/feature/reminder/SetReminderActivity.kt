/*
 * Runs a screen for creating or editing a reminder, which has a description of at most 50
 * characters, a time and one or more recipient chips. The intent extras pick the mode. A reminder
 * id other than -1 loads that reminder through the view model, and Save then updates it through
 * DataSource on the IO dispatcher. Otherwise Save inserts a new reminder through the view model,
 * passing the message id. The chosen time lives in mSelectTime, which the wheel callback, the time
 * dialog and a loaded reminder all write. Recipients live only in the chips field and are read
 * back as comma-joined numbers. LiveData results from the view model finish the screen with
 * RESULT_OK or show an error toast.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import analytics.Analytics
import com.android.ex.chips.RecipientEntry
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.databinding.ActivitySetReminderBinding
import xyz.fenvaria.messenger.shared.service.jobs.ReminderJobReceiver
import xyz.fenvaria.messenger.shared.ui.dialog.DeleteReminderConfirmDialogFragment
import xyz.fenvaria.messenger.shared.ui.dialog.ReminderSelectTimeDialogFragment
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.TimestampConverterUtils
import xyz.fenvaria.messenger.shared.util.shake
import xyz.fenvaria.messenger.shared.widget.wheelview.WheelTime
import xyz.fenvaria.messenger.shared.widget.wheelview.WheelView
import xyz.fenvaria.messenger.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the delete dialog, search popup, contact fragment and time dialog listener interfaces
 * so each hands its result back here. Every recipient pick ends in onReceiptClicked, and every
 * time pick ends in mSelectTime.
 */
class SetReminderActivity : BaseAppActivity(),
    DeleteReminderConfirmDialogFragment.OnReminderDeleteListener,
    ReminderPopupWindowHelper.OnReminderSearchItemClickListener,
    ReminderSelectContactFragment.OnReminderContactSelectItemClickListener,
    ReminderSelectTimeDialogFragment.OnReminderTimeSelectListener {

    /**
     * Intent extra keys; the getters near the end of the class read them back with -1 or false as
     * defaults.
     */
    companion object {
        const val EXTRA_MESSAGE_ID = "messageId"
        const val EXTRA_REMINDER_ID = "reminder_id"
        const val EXTRA_IS_FROM_MESSAGE_PAGE = "is_from_message_page"
        /**
         * With the default arguments the screen opens for a new reminder tied to no message,
         * because -1 is the value every check treats as absent for both ids.
         */
        fun start(
            context: Context,
            messageId: Long = -1,
            reminderId: Long = -1,
            isFromMessagePage: Boolean = false
        ) {
            context.startActivity(
                Intent(context, SetReminderActivity::class.java).apply {
                    putExtra(EXTRA_MESSAGE_ID, messageId)
                    putExtra(EXTRA_REMINDER_ID, reminderId)
                    putExtra(EXTRA_IS_FROM_MESSAGE_PAGE, isFromMessagePage)
                }
            )
        }
    }

    /**
     * Inflated on first access, which happens in onCreate's setContentView; every view reference
     * in the class goes through this binding.
     */
    private val mBinding by lazy { ActivitySetReminderBinding.inflate(layoutInflater) }
    /**
     * Stays null when initWheelTime returns early, either because the container is null or because
     * the flag array is not six long; every later use is null-safe.
     */
    private var wheelTime: WheelTime? = null
    private val mPickerOptions = t5.a(2)
    /**
     * Pattern with 24-hour time and a two-digit month, used for the date label while the wheel is
     * turning.
     */
    private val mDateTimeFormatter by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }
    /**
     * Holds the same instant as mSelectTime, as a Date, after a wheel change or a loaded reminder;
     * the time dialog callback does not update it.
     */
    private var mSelectedDate: Date = Date()
    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so it survives
     * configuration changes and its LiveData redeliver the last value to new observers.
     */
    internal val mViewModel by lazy { ViewModelProvider(this).get(SetReminderViewModel::class.java) }
    /**
     * Main-thread handler used for the 200 ms delayed prefill and for showing the time dialog.
     */
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * Built with this activity as its context; its popup view is only set up at the end of
     * initView.
     */
    private val mReminderPopupWindowHelper = ReminderPopupWindowHelper(this)
    /**
     * Epoch milliseconds of the chosen reminder time. It starts at construction time, so by the
     * moment Save is pressed it is already earlier than now. Save then rejects it unless the
     * wheel, the dialog or a loaded reminder has replaced it.
     */
    internal var mSelectTime = System.currentTimeMillis()

    /**
     * The view the base activity receives as its top bar; onUpdateTopBarBgColor below restyles the
     * icons inside it.
     */
    override val topBar: View? get() = mBinding.llSetReminderTopContainer

    /**
     * The order matters: initPickerOptions must fill the options before initView builds the wheel
     * from them. initData registers observers after initView has requested the reminder, which
     * works because LiveData hands the latest value to a new observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        initPickerOptions()
        initView()
        initData()
        // Example: messageId 42 with reminderId -1 sends scene "conversation_page" and is_new "1";
        // both ids at -1 send "reminder" and "1".
        Analytics.getInstance().sendEvent(
            "ACT_EnterSetReminder", mutableMapOf<String, Any>().apply {
                put("scene", if (messageIdFromExtra == -1L) "reminder" else "conversation_page")
                put("is_new", if (reminderIdFromExtra == -1L) "1" else "0")
            }
        )
    }

    /**
     * Fills the option object that initWheelTime later reads: the flag array, label strings, a
     * visible-item count, the start calendar and the change listener. If anything throws, only the
     * flag array is restored, so the wheel can still be built.
     */
    private fun initPickerOptions() {
        try {
            mPickerOptions.j = this
            // divider color of the wheels
            mPickerOptions.k = ContextCompat.getColor(this, R.color.reminder_divider_line_color)
            // year, month, day, hour, minute shown; seconds hidden
            mPickerOptions.b = booleanArrayOf(true, true, true, true, true, false)
            // The empty strings become the unit labels passed to setLabels, so no text is drawn
            // beside the wheel values.
            mPickerOptions.e = ""
            mPickerOptions.f = ""
            mPickerOptions.g = ""
            mPickerOptions.h = ""
            mPickerOptions.i = ""
            // Passed to setItemsVisible in initWheelTime.
            mPickerOptions.m = 3

            // The current moment becomes the range start in setRangDate, and
            // initDefaultSelectedDate then copies it as the initial selection, so the wheel opens
            // at now and cannot scroll earlier.
            val startCalendar = Calendar.getInstance()
            val now = Date()
            startCalendar.time = now
            mPickerOptions.d = startCalendar

            // Receives the parsed wheel date and keeps the label, mSelectedDate and mSelectTime in
            // step. A null date is ignored, so all three keep their previous values.
            mPickerOptions.a = object : u5.b {
                override fun onTimeSelectChanged(date: Date?) {
                    try {
                        Log.d("SetReminderActivity", "onTimeSelectChanged: $date")
                        date?.let {
                            val formattedDate = formatTime(it)
                            mBinding.tvSetReminderDate.text = formattedDate
                            mSelectedDate = it
                            mSelectTime = it.time
                        }
                    } catch (e: Exception) {
                        Log.e("SetReminderActivity", "Error in timeSelectChangeListener", e)
                    }
                }
            }
        } catch (e: Exception) {
            mPickerOptions.b = booleanArrayOf(true, true, true, true, true, false)
        }
    }

    /**
     * Builds the WheelTime over the container in fixed stages: callback, range, initial position,
     * labels, text offsets and styling. A failure while constructing the wheel, setting the range
     * or setting the position returns early, and the later stages are then skipped. Failures in
     * labels, offsets or styling are only logged.
     */
    private fun initWheelTime(timePickerView: LinearLayout?) {
        try {
            if (timePickerView == null) {
                return
            }

            try {
                val type = mPickerOptions.b
                // Six flags are required because setPicker and setLabels both take six fields, in
                // the order year, month, day, hour, minute, second.
                if (type == null || type.size != 6) {
                    return
                }

                val dateFormat = WheelTime.dateFormat
                wheelTime = WheelTime(
                    timePickerView,
                    mPickerOptions.b,
                    Gravity.CENTER,
                    18
                )

                // Bridges the wheel's argument-free callback to the Date listener: it reads the
                // wheel's time string and parses it with WheelTime.dateFormat. A parse failure is
                // only logged, so the label keeps its last value.
                val timeChangeListener = mPickerOptions.a
                if (timeChangeListener != null) {
                    val listener = object : u5.a {
                        override fun onTimeSelectChanged() {
                            try {
                                val format: DateFormat = WheelTime.dateFormat
                                val parse = format.parse(wheelTime?.time)
                                timeChangeListener.onTimeSelectChanged(parse)
                            } catch (e: ParseException) {
                                Log.e("SetReminderActivity", "ParseException in onTimeSelectChanged", e)
                            } catch (e: Exception) {
                                Log.e("SetReminderActivity", "Exception in onTimeSelectChanged", e)
                            }
                        }
                    }
                    wheelTime?.setSelectChangeCallback(listener)
                }

                wheelTime?.setLunarMode(false)
            } catch (e: RuntimeException) {
                Log.e("SetReminderActivity", "RuntimeException in initWheelTime", e)
                return
            } catch (e: Exception) {
                Log.e("SetReminderActivity", "Exception in initWheelTime", e)
                return
            }

            // Every branch calls setRangDate; the year check only adds a warning log when the
            // start year is before 1900.
            try {
                if (mPickerOptions.d != null) {
                    if (mPickerOptions.d.get(Calendar.YEAR) < 1900) {
                        Log.w("SetReminderActivity", "startDate is too early, using default range")
                        setRangDate()
                    } else {
                        setRangDate()
                    }
                } else {
                    setRangDate()
                }
            } catch (e: Exception) {
                try {
                    Log.e("SetReminderActivity", "Error setting date range", e)
                    setRangDate()
                } catch (e: RuntimeException) {
                    Log.e("SetReminderActivity", "RuntimeException in initWheelTime", e)
                    return
                } catch (e: Exception) {
                    Log.e("SetReminderActivity", "Exception in initWheelTime", e)
                    return
                }
            }

            // Has to follow the range stage, because setTime reads the selection that setRangDate
            // has just copied from the start calendar.
            try {
                setTime()
            } catch (e: RuntimeException) {
                Log.e("SetReminderActivity", "RuntimeException in initWheelTime", e)
                return
            } catch (e: Exception) {
                Log.e("SetReminderActivity", "Exception in initWheelTime", e)
                return
            }

            try {
                if (wheelTime != null) {
                    wheelTime?.setLabels(
                        mPickerOptions.e,
                        mPickerOptions.f,
                        mPickerOptions.g,
                        mPickerOptions.h,
                        mPickerOptions.i,
                        null
                    )
                }
            } catch (e: Exception) {
                Log.e("SetReminderActivity", "Error setting labels", e)
            }

            try {
                wheelTime?.setTextXOffset(0, 0, 0, 0, 0, 0)
            } catch (e: Exception) {
                Log.e("SetReminderActivity", "Error setting text offset", e)
            }

            // The colour arguments are literal packed ARGB ints; the divider settings come from
            // the option object.
            try {
                wheelTime?.setItemsVisible(mPickerOptions.m)
                wheelTime?.setAlphaGradient(false)
                wheelTime?.setCyclic(false)
                wheelTime?.setDividerColor(mPickerOptions.k)
                wheelTime?.setDividerType(mPickerOptions.l)
                wheelTime?.setLineSpacingMultiplier(1.6f)
                wheelTime?.setTextColorOut(-5723992)
                wheelTime?.setTextColorCenter(-14013910)
                wheelTime?.isCenterLabel(false)
            } catch (e: Exception) {
                Log.e("SetReminderActivity", "Error setting wheel properties", e)
            }

        } catch (e: RuntimeException) {
            Log.e("SetReminderActivity", "RuntimeException in initWheelTime", e)
        } catch (e: Exception) {
            Log.e("SetReminderActivity", "Exception in initWheelTime", e)
        }
    }

    /**
     * Moves the wheels to the selected calendar, or to the current moment when there is none.
     * Calendar's zero-based month is passed through unchanged. It runs once at build time and
     * again whenever a reminder loads.
     */
    private fun setTime() {
        val calendar: Calendar = Calendar.getInstance()
        val selectedDate = mPickerOptions.c
        val year: Int
        val month: Int
        val day: Int
        val hours: Int
        val minutes: Int
        val seconds: Int
        if (selectedDate == null) {
            calendar.timeInMillis = System.currentTimeMillis()
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DAY_OF_MONTH)
            hours = calendar.get(Calendar.HOUR_OF_DAY)
            minutes = calendar.get(Calendar.MINUTE)
            seconds = calendar.get(Calendar.SECOND)
        } else {
            year = selectedDate.get(Calendar.YEAR)
            month = selectedDate.get(Calendar.MONTH)
            day = selectedDate.get(Calendar.DAY_OF_MONTH)
            hours = selectedDate.get(Calendar.HOUR_OF_DAY)
            minutes = selectedDate.get(Calendar.MINUTE)
            seconds = selectedDate.get(Calendar.SECOND)
        }
        wheelTime?.setPicker(year, month, day, hours, minutes, seconds)
    }

    /**
     * Sets the start of the range from the options with no end, then makes that start the default
     * selection.
     */
    private fun setRangDate() {
        wheelTime?.setRangDate(mPickerOptions.d, null)
        initDefaultSelectedDate()
    }

    /**
     * A null start calendar leaves any existing selection untouched.
     */
    private fun initDefaultSelectedDate() {
        if (mPickerOptions.d != null) {
            mPickerOptions.c = mPickerOptions.d
        }
    }

    private fun setRange() {
        wheelTime?.setStartYear(0)
        wheelTime?.setEndYear(0)
    }

    /**
     * Shows the current time, schedules a recipient prefill for new reminders, then registers one
     * observer per view-model LiveData.
     */
    private fun initData() {
        try {
            val currentTimeFormatted = getCurrentTimeFormatted()
            mBinding.tvSetReminderDate.text = currentTimeFormatted
            Log.d("SetReminderActivity", "Current time formatted: $currentTimeFormatted")
        } catch (e: Exception) {
            Log.e("SetReminderActivity", "Error in initData", e)
        }

        // After 200 ms, and only for a new reminder, looks up the source message and its
        // conversation and adds the conversation's recipients as chips. It uses the title, or the
        // numbers when the title is null. Nothing happens if either lookup returns null.
        mHandler.postDelayed({
            if (reminderIdFromExtra == -1L) {
                val message = DataSource.getMessage(this@SetReminderActivity, messageIdFromExtra)
                message?.let {
                    val conversation =
                        DataSource.getConversation(this@SetReminderActivity, it.conversationId)
                    conversation?.let { c ->
                        onReceiptClicked(c.title ?: c.phoneNumbers.orEmpty(), c.phoneNumbers.orEmpty(), null)
                    }
                }
            }
        }, 200L)

        // Opened from a message page with a completed reminder, only the conversation's recipients
        // are prefilled, and the old description, time and contact are not restored. In every
        // other case the fields are filled from the reminder.
        mViewModel.reminder.observe(this) { reminder ->
            if (isFromMessagePageFromExtra && reminder.isComplete) {
                val message = DataSource.getMessage(this@SetReminderActivity, messageIdFromExtra)
                message?.let {
                    val conversation =
                        DataSource.getConversation(this@SetReminderActivity, it.conversationId)
                    conversation?.let { c ->
                        onReceiptClicked(c.title ?: c.phoneNumbers.orEmpty(), c.phoneNumbers.orEmpty(), null)
                    }
                }
                return@observe
            }

            reminder.reminderDesc?.let { desc ->
                mBinding.etSetReminder.setText(desc)
                // Places the cursor after the restored text.
                mBinding.etSetReminder.setSelection(mBinding.etSetReminder.text?.length ?: 0)
                // Example: a 9-character description shows "9/50".
                mBinding.tvSetReminderCount.text = "${desc.length}/50"
            }

            mBinding.tvSetReminderDate.text = TimestampConverterUtils.toFormattedString(reminder.reminderTime)
            mSelectedDate = Date(reminder.reminderTime)
            mSelectTime = reminder.reminderTime
            // Storing the loaded time as the selection lets the setTime call below move the wheels
            // to it.
            mPickerOptions.c = TimestampConverterUtils.fromTimestamp(reminder.reminderTime)
            // Resolves the display name off the main thread and then adds the chip.
            showReminderContact(reminder.reminderReceiptNumber)
            setTime()
        }

        // On true it sets RESULT_OK, records reminder_set_result in the app_config preferences,
        // and finishes; on false it shows a generic error toast. The insert observer below behaves
        // the same way.
        mViewModel.update.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("reminder_set_result", true).apply()
                finish()
            } else {
                ToastUtils.makeToast(this@SetReminderActivity, getString(R.string.error))
            }
        }

        mViewModel.insert.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("reminder_set_result", true).apply()
                finish()
            } else {
                ToastUtils.makeToast(this@SetReminderActivity, getString(R.string.error))
            }
        }

        // The delete result finishes the screen with RESULT_OK but does not write the preference
        // flag.
        mViewModel.delete.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtils.makeToast(this@SetReminderActivity, getString(R.string.error))
            }
        }

        // A null or empty result closes the popup. Otherwise the popup opens under the contact row
        // with the current query, but only when queryString is not null.
        mViewModel.search.observe(this) {
            if (it.isNullOrEmpty()) {
                mReminderPopupWindowHelper.dismissSearchPopupView()
            } else {
                mViewModel.queryString?.let { its ->
                    mReminderPopupWindowHelper.showSearchPopupView(
                        it,
                        its,
                        mBinding.llSetReminderContactContainer
                    )
                }
            }
        }
    }

    /**
     * The fallback pattern uses MMM, so the month shows as a short name rather than digits.
     */
    private fun getCurrentTimeFormatted(): String {
        return try {
            val currentDate = Date()
            mDateTimeFormatter.format(currentDate)
        } catch (e: Exception) {
            val fallbackFormatter = SimpleDateFormat("yyyy-MMM-dd HH:mm", Locale.getDefault())
            fallbackFormatter.format(Date())
        }
    }

    private fun formatTime(date: Date): String {
        return try {
            mDateTimeFormatter.format(date)
        } catch (e: Exception) {
            val fallbackFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            fallbackFormatter.format(date)
        }
    }

    /**
     * Styles the five wheel views, builds the WheelTime, requests the reminder when editing, and
     * wires every click. The description and contact listeners and the popup are set up last.
     */
    private fun initView() {
        mBinding.timepicker.setBackgroundColor(Color.WHITE)
        initTimePicker(mBinding.year)
        initTimePicker(mBinding.month)
        initTimePicker(mBinding.day)
        initTimePicker(mBinding.hour)
        initTimePicker(mBinding.min)
        try {
            initWheelTime(mBinding.timepicker)
        } catch (e: Exception) {
            Log.e("SetReminderActivity", "Error initializing WheelTime", e)
        }

        if (reminderIdFromExtra != -1L) {
            mViewModel.requestReminder(this, reminderIdFromExtra)
        }

        mBinding.ivSetReminderBack.setOnClickListener {
            Analytics.getInstance().sendEvent("CLK_ExitSetReminder", null)
            finish()
        }

        mBinding.cvSetReminderCancel.setOnClickListener {
            Analytics.getInstance().sendEvent("CLK_ExitSetReminder", null)
            finish()
        }

        // The delete icon appears only when editing; confirming in its dialog calls
        // onDeleteReminder.
        mBinding.ivSetReminderDelete.isVisible = reminderIdFromExtra != -1L
        mBinding.ivSetReminderDelete.setOnClickListener {
            DeleteReminderConfirmDialogFragment
                .newInstance()
                .show(supportFragmentManager, "DeleteReminderConfirmDialogFragment")
        }

        mBinding.ivSetReminderClearDesc.setOnClickListener {
            mBinding.etSetReminder.setText("")
        }

        // Hides both keyboards and opens the time dialog 200 ms later, seeded with the current
        // mSelectTime. The chosen value returns through onReminderTimeSelect.
        mBinding.llSetReminderDateContainer.setOnClickListener {
            KeyBoardUtils.hideKeyboard(mBinding.etSetReminder)
            KeyBoardUtils.hideKeyboard(mBinding.etSetReminderContact)
            val dialog = ReminderSelectTimeDialogFragment.newInstance(mSelectTime)
            if (dialog.isAdded) {
                return@setOnClickListener
            }
            mHandler.postDelayed(
                ShowSelectTimeDialogRunnable(dialog, this@SetReminderActivity),
                200L
            )
        }

        // Replaces whatever is in the contact-select container with a new picker fragment, without
        // adding a back-stack entry; a picked contact comes back through onReminderContactClick.
        mBinding.ivSetReminderSelectContact.setOnClickListener {
            KeyBoardUtils.hideKeyboard(mBinding.etSetReminder)
            KeyBoardUtils.hideKeyboard(mBinding.etSetReminderContact)
            val transaction: androidx.fragment.app.FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.fcv_set_reminder_contact_select_container,
                ReminderSelectContactFragment.newInstance()
            )
            transaction.commit()
        }

        // Checks run in this order: an empty description gives a toast and a shake, more than 50
        // characters gives a toast, and a time before now gives a toast. Example: 50 characters
        // pass and 51 are rejected. Editing saves directly on IO, while a new reminder goes
        // through insertReminder with the message id, which may be -1, and the joined chip
        // numbers.
        mBinding.cvSetReminderSave.setOnClickListener {
            if (mBinding.etSetReminder.text.isNullOrEmpty()) {
                ToastUtils.makeToast(this, getString(R.string.reminder_description_not_empty))
                mBinding.llReminderDescContainer.shake()
                return@setOnClickListener
            }
            if ((mBinding.etSetReminder.text?.length ?: 0) > 50) {
                ToastUtils.makeToast(this, getString(R.string.error_reminder_input))
                return@setOnClickListener
            }
            if (mSelectTime < System.currentTimeMillis()) {
                ToastUtils.makeToast(
                    this,
                    getString(R.string.error_set_reminder_past_time)
                )
                return@setOnClickListener
            }
            Analytics.getInstance().sendEvent("CLK_SaveReminder", null)
            if (reminderIdFromExtra != -1L) {
                lifecycleScope.launch(Dispatchers.IO) {
                    save()
                }
            } else {
                mViewModel.insertReminder(
                    this,
                    messageIdFromExtra,
                    mBinding.etSetReminder.text.toString(),
                    mSelectTime,
                    phoneNumberFromContactEntry
                )
            }
        }
        addReminderDescListener()
        initReminderContactEditView()
        mReminderPopupWindowHelper.initPopupView(this)
    }

    /**
     * Keeps the counter in step with every edit, including clearing and text restored from a
     * loaded reminder.
     */
    private fun addReminderDescListener() {
        mBinding.etSetReminder.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.tvSetReminderCount.text = "${s?.length}/50"
            }
        })
    }

    /**
     * Reloads the reminder by its extra id and writes the current description, time and chip
     * numbers into it. It then switches to the main thread to set RESULT_OK, record the preference
     * flag and finish. If the reminder is not found, the screen finishes without setting a result.
     */
    private suspend fun save() {
        DataSource.getReminder(this, reminderIdFromExtra)?.let {
            DataSource.updateReminder(
                this,
                mBinding.etSetReminder.text.toString(),
                mSelectTime,
                phoneNumberFromContactEntry,
                it
            )
            withContext(Dispatchers.Main) {
                setResult(Activity.RESULT_OK)
                getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("reminder_set_result", true).apply()
                finish()
            }
        } ?: kotlin.run {
            finish()
        }
    }

    /**
     * These getters read the intent on every call; a missing extra yields -1 or false.
     */
    internal val messageIdFromExtra get() = intent.getLongExtra(EXTRA_MESSAGE_ID, -1)

    internal val reminderIdFromExtra get() = intent.getLongExtra(EXTRA_REMINDER_ID, -1)

    private val isFromMessagePageFromExtra get() = intent.getBooleanExtra(EXTRA_IS_FROM_MESSAGE_PAGE, false)

    /**
     * Gives each wheel view three visible rows with a bold selected row and no cyclic scrolling; a
     * null view is skipped.
     */
    private fun initTimePicker(timePicker: WheelView?) {
        timePicker ?: return
        timePicker.setItemsVisibleCount(3)
        timePicker.setItemHeight(resources.getDimension(R.dimen.dp_56))
        timePicker.setCyclic(false)
        timePicker.setSelectedTextBold(true)
        timePicker.setSelectedTextSize(resources.getDimension(R.dimen.sp_14))
        timePicker.setSelectedTextColor(ContextCompat.getColor(this, R.color.pulseColorPrimary))
        timePicker.setUnselectedTextSize(resources.getDimension(R.dimen.sp_14))
        timePicker.setUnselectedTextColor(ContextCompat.getColor(this, R.color.select_conversation_hint_color))
        timePicker.setTextSkewEffectEnabled(false)
        timePicker.setDividerColor(ContextCompat.getColor(this, R.color.reminder_divider_line_color))
        timePicker.setDividerWidth(resources.getDimensionPixelSize(R.dimen.dp_1))
    }

    /**
     * Comma-separated chips backed by a phone-type recipient adapter limited to mobile numbers.
     * The dropdown height is set to 0, so the adapter's own dropdown list never shows. Typed input
     * passes through the comma filter and a search text watcher, both built with this activity.
     */
    private fun initReminderContactEditView() {
        mBinding.etSetReminderContact.apply {
            setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
            val adapter = com.android.ex.chips.BaseRecipientAdapter(com.android.ex.chips.BaseRecipientAdapter.QUERY_TYPE_PHONE, this@SetReminderActivity)
            adapter.isShowMobileOnly = true
            setAdapter(adapter)
            setDropDownHeight(0)
            setFilters(
                arrayOf(
                    CommaRecipientInputFilter(
                        this,
                        this@SetReminderActivity
                    )
                )
            )
            addTextChangedListener(RecipientSearchTextWatcher(this@SetReminderActivity))
        }
    }

    /**
     * Updates only the time and its label; the wheels and mSelectedDate keep their previous
     * values.
     */
    override fun onReminderTimeSelect(setSelectTime: Long) {
        mSelectTime = setSelectTime
        mBinding.tvSetReminderDate.text = TimestampConverterUtils.toFormattedString(mSelectTime)
    }

    /**
     * Deletes by the id from the intent extras; the dialog's argument is not used.
     */
    override fun onDeleteReminder(reminderId: Long?) {
        mViewModel.deleteReminder(this, reminderIdFromExtra)
        Analytics.getInstance().sendEvent("CLK_ConfirmDeleteReminder", null)
    }

    /**
     * The name falls back to the phone numbers, then to an empty string; the contact picker and
     * the search popup share this mapping.
     */
    override fun onReminderContactClick(conversation: Conversation) {
        onReceiptClicked(
            conversation.title ?: conversation.phoneNumbers ?: "",
            conversation.phoneNumbers ?: "",
            null
        )
    }

    override fun onReminderSearchClick(conversation: Conversation) {
        onReceiptClicked(
            conversation.title ?: conversation.phoneNumbers ?: "",
            conversation.phoneNumbers ?: "",
            null
        )
    }

    /**
     * Adds chips for a name string and a phone string, each comma-separated. A phone already in
     * the chip numbers, by a substring test, is rejected with a toast. Example: "A, B" with "111,
     * 222" gives two paired chips, while "Group" with "111, 222" has mismatched counts, so each
     * number gets its contact name looked up. A SecurityException from a contact lookup starts the
     * permission request instead.
     */
    internal fun onReceiptClicked(displayName: String, phone: String, image: String?) {
        if (checkIfConversationExists(phone)) {
            ToastUtils.makeToast(this, getString(R.string.already_selected_this_number))
            return
        }
        Log.d("onReceiptClicked", "onReceiptClicked: $displayName, $phone, $image")
        PhoneNumbersUtils.normalizeQuery(phone)
        // dropLastWhile removes trailing empty pieces; for example "a, b, " splits to a, b and an
        // empty string, and becomes just a and b.
        val names = displayName.split(Regex(", ")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val addresses = phone.split(", ").dropLastWhile { it.isEmpty() }.toTypedArray()
        try {
            // For one name and one number the entry is submitted as given, with the image URI when
            // one is passed.
            if (names.size == 1 && addresses.size == 1) {
                if (image == null) {
                    val entry = RecipientEntry.constructGeneratedEntry(
                        displayName,
                        phone,
                        true
                    )
                    // mBinding.etSetReminderContact.setNeedShouldRecentView(true): no recent-contacts view in the served chips library
                    // The entry becomes a chip (the served addRecipient would also append its name and a comma,
                    // which the comma filter hands back here without end).
                    mBinding.etSetReminderContact.submitItem(entry.displayName, entry.destination)
                } else {
                    mBinding.etSetReminderContact.submitItem(
                        displayName,
                        phone,
                        Uri.parse(image)
                    )
                }
            } else if (names.size == addresses.size) {
                for (i in names.indices) {
                    val name = names[i]
                    val number = addresses[i]
                    val normalizedNumber = PhoneNumbersUtils.normalizeQuery(number)
                    // A found contact image is submitted with "/photo" appended to its URI.
                    val imageUri = ContactUtils.findImageUri(normalizedNumber, this)
                    if (imageUri != null) {
                        mBinding.etSetReminderContact.submitItem(
                            name,
                            number,
                            Uri.parse("$imageUri/photo")
                        )
                    } else {
                        mBinding.etSetReminderContact.submitItem(
                            name,
                            number
                        )
                    }
                }
            } else {
                for (i in addresses.indices) {
                    val number = addresses[i]
                    PhoneNumbersUtils.normalizeQuery(number)
                    val name = ContactUtils.findContactNames(number, this)
                    val imageUri = ContactUtils.findImageUri(number, this)
                    if (imageUri != null) {
                        mBinding.etSetReminderContact.submitItem(
                            name,
                            number,
                            Uri.parse("$imageUri/photo")
                        )
                    } else {
                        mBinding.etSetReminderContact.submitItem(
                            name,
                            number
                        )
                    }
                }
            }
        } catch (e1: SecurityException) {
            PermissionsUtils.startMainPermissionRequest(this)
        }
    }

    /**
     * Ignores a null or empty address. It looks up a conversation and a contact on IO, then on the
     * main thread adds a chip named by the conversation title, else the contact name, else the raw
     * address.
     */
    private fun showReminderContact(address: String?) {
        address ?: return
        if (address.isEmpty()) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val conversation = DataSource.getConversationByPhoneNumber(this@SetReminderActivity, address)
            val contactByPhone = DataSource.getContact(this@SetReminderActivity, address)

            withContext(Dispatchers.Main) {
                val name = conversation?.title ?: contactByPhone?.name ?: address
                onReceiptClicked(name, address, null)
            }
        }
    }

    /**
     * Returns false when there are no chips; otherwise it does a plain substring test of the
     * address against the joined chip numbers.
     */
    private fun checkIfConversationExists(address: String): Boolean {
        val queryBuilder = phoneNumberFromContactEntry.trim()
        if (queryBuilder.isEmpty()) {
            return false
        }
        return queryBuilder.contains(address)
    }

    /**
     * Runs every time the screen leaves the foreground, whether or not anything was saved.
     */
    override fun onStop() {
        super.onStop()
        ReminderJobReceiver.scheduleNextRun(this)
    }

    /**
     * Joins each chip's destination, with formatting cleared, using ", " between them. Example:
     * two chips give "111, 222", and no chips give an empty string; this is the value saved as the
     * receipt number.
     */
    internal val phoneNumberFromContactEntry: String
        get() {
            val queryBuilder = StringBuilder()
            val recipients = mBinding.etSetReminderContact.recipients
            recipients?.let { e ->
                if (e.isNotEmpty()) {
                    for (index in e.indices) {
                        queryBuilder.append(PhoneNumbersUtils.clearFormatting(e[index].entry.destination))
                        if (index != e.size - 1) {
                            queryBuilder.append(", ")
                        }
                    }
                }
            }
            return queryBuilder.toString()
        }

    /**
     * Builds the same joined string, but without the null guard on the recipient list.
     */
    internal val phoneNumberChips: String
        get() {
            val queryBuilder = StringBuilder()
            val recipients = mBinding.etSetReminderContact.recipients
            if (recipients.isNotEmpty()) {
                for (i in recipients.indices) {
                    queryBuilder.append(PhoneNumbersUtils.clearFormatting(recipients[i].entry.destination))
                    if (i != recipients.size - 1) {
                        queryBuilder.append(", ")
                    }
                }
            }
            return queryBuilder.toString()
        }

    /**
     * After the base class applies the colour, the window appearance is restored and the back
     * icon, title and delete icon are forced to white.
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)

        getWindowInsetHelper().restoreAppearance()

        mBinding.ivSetReminderBack.setColorFilter(Color.WHITE)
        mBinding.tvSetReminderTitle.setTextColor(Color.WHITE)
        mBinding.ivSetReminderDelete.setColorFilter(Color.WHITE)
    }

    /**
     * Removes the first match of s2 from s1 after escaping +, * and ^ so they match literally; a
     * null or empty s2 returns s1 unchanged. Example: s1 "+1555, 222" and s2 "+1555" give ", 222".
     */
    internal fun subtractStrings(s1: String, s2: String?): String {
        if (s2 == null || s2.isEmpty()) {
            return s1
        }
        val sanitizedS2 =
            s2.replace("+", "\\+").replace("*", "\\*").replace("^", "\\^")
        val regex = Regex(sanitizedS2)
        return regex.replaceFirst(s1, "")
    }
}
