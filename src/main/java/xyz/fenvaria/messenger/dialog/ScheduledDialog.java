/*
 * Dialog for choosing when a scheduled message is sent. initView shows a suggested time at the
 * next full hour and sets up a DateTimePicker whose minimum is the current time. OK stays disabled
 * until the picker reports a time more than one second after the view was built. OK passes the
 * picker's value to OnScheduleSendTimeListener.onScheduleSendTime, while Cancel passes the
 * suggested next-hour time to onScheduleCancel and dismisses. setScheduledMessage must be called
 * before the view is created, because initView reads it only once. onStart pins the window to the
 * bottom of the screen at full width.
 */
package xyz.fenvaria.messenger.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.loper7.date_time_picker.DateTimePicker;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import org.jetbrains.annotations.NotNull;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public class ScheduledDialog extends ThinkDialogFragment {
    /**
     * Medium date with short time in the default locale; used only for the suggested time text.
     */
    private final DateFormat formatter = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM, DateFormat.SHORT);

    private ScheduledDialog.OnScheduleSendTimeListener mListener;
    /**
     * Read once in initView, where its timestamp becomes the picker's starting value.
     */
    private ScheduledMessage mScheduledMessage;

    public void setScheduledMessage(ScheduledMessage scheduledMessage) {
        mScheduledMessage = scheduledMessage;
    }

    private void initView(View view) {

        TextView tvScheduleContent = view.findViewById(R.id.tvScheduleContent);
        DateTimePicker timePicker = view.findViewById(R.id.timePicker);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvOk = view.findViewById(R.id.tvOk);

        long currentTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        int minute = calendar.get(Calendar.MINUTE);
        // Moves to the next full hour but keeps seconds and millis: at 14:37:20, minute is 37, so
        // 23 minutes are added, giving 15:00:20. At minute 0 a full hour is added. The product is
        // at most 3,600,000, which fits in an int.
        long scheduleTime = currentTime + (60 - minute) * 60 * 1000;

        if (tvScheduleContent != null) {
            tvScheduleContent.setText(formatter.format(new Date(scheduleTime)));
        }

        // OK starts disabled in a muted color; only a picker change can enable it.
        tvOk.setEnabled(false);
        tvOk.setTextColor(getResources().getColor(R.color.schedule_model_primary_color,null));
        timePicker.setOnDateTimeChangedListener(aLong -> {
            // The limit uses currentTime from when the view was built. Once enabled, OK is never
            // disabled again, even if an earlier time is picked later.
            if (aLong > currentTime + 1000) {
                Log.d("ScheduledDialog","onDateTimeChanged aLong -> " + aLong);
                tvOk.setEnabled(true);
                tvOk.setTextColor(getResources().getColor(R.color.colorPrimary,null));
            }
            // The callback type requires a return value, so null is returned.
            return null;
        });
        timePicker.setDisplayType(new int[]{1, 2, 3, 4});
        tvCancel.setOnClickListener(v -> {
            // Cancel reports the suggested next-hour time, not the picker's value.
            cancelSchedule(scheduleTime, v);
        });

        if (mScheduledMessage != null) {
            // The picker gets a starting value only when an existing message was supplied.
            timePicker.setDefaultMillisecond(mScheduledMessage.getTimestamp());
        }


        // The minimum is read fresh here, a few moments after currentTime was taken.
        timePicker.setMinMillisecond(System.currentTimeMillis());

        timePicker.setLabelText(
                getString(R.string.date_pick_year),
                getString(R.string.date_pick_month),
                getString(R.string.date_pick_day),
                getString(R.string.date_pick_hour),
                getString(R.string.date_pick_min),
                getString(R.string.date_pick_sec));

        tvOk.setOnClickListener(v -> {
            sendScheduledTime(timePicker, v);
        });
    }

    private void cancelSchedule(long scheduleTime, View v){
        // Without a listener, Cancel neither reports nor dismisses.
        if (null != mListener) {
            mListener.onScheduleCancel(scheduleTime);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * The arguments are empty; the message and listener come only through the setters and are not
     * saved with the fragment.
     */
    public static ScheduledDialog newInstance() {

        Bundle args = new Bundle();

        ScheduledDialog fragment = new ScheduledDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_scheduled_send_time, container, false);
        initView(v);
        return v;
    }


    private void sendScheduledTime(DateTimePicker timePicker, View v) {
        // This path does not dismiss the dialog; closing it is left to whoever receives the time.
        if (null != mListener) {
            long millisecond = timePicker.getMillisecond();
            mListener.onScheduleSendTime(millisecond);
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();

        if (null != mDialog) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow == null) {
                return;
            }

            // The window sits at the bottom, spans the full width, has no decor padding and
            // resizes when the soft keyboard opens.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        }
    }


    public void setListener(OnScheduleSendTimeListener listener) {
        mListener = listener;
    }

    public interface OnScheduleSendTimeListener {
        void onScheduleSendTime(long timeMillis);

        void onScheduleCancel(long timeMillis);
    }
}
