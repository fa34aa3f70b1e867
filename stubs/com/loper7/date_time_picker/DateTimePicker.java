// Stand-in for loper7 DateTimePicker (io.github.loper7:DateTimePicker), which no registry serves: a date and time picker view, here the platform's DatePicker and TimePicker, giving the picked time in milliseconds (to the minute).
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import java.util.Calendar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DateTimePicker extends FrameLayout {

    private DatePicker datePicker;
    private TimePicker timePicker;

    public DateTimePicker(Context context) {
        super(context);
        init(context);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        column.addView(datePicker);
        column.addView(timePicker);
        addView(column);
        setDefaultMillisecond(System.currentTimeMillis());
    }

    public void setDefaultMillisecond(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));
    }

    public long getMillisecond() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute());
        return c.getTimeInMillis();
    }

    public void setOnDateTimeChangedListener(Function1<? super Long, Unit> listener) {
        datePicker.setOnDateChangedListener((v, y, m, d) -> listener.invoke(getMillisecond()));
        timePicker.setOnTimeChangedListener((v, h, m) -> listener.invoke(getMillisecond()));
    }

    /**
     * Only the DatePicker gets the bound here, so on the first allowed day an earlier hour and
     * minute can still be picked; loper7's picker bounds the whole time.
     */
    public void setMinMillisecond(long time) {
        datePicker.setMinDate(time);
    }

    // The platform pickers always show date, hour and minute and carry their own labels.
    public void setDisplayType(int[] types) {
    }

    /**
     * Ignored here; in loper7's picker these set the text shown beside each column.
     */
    public void setLabelText(String year, String month, String day, String hour, String min, String second) {
    }
}
