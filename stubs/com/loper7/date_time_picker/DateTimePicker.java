// Stand-in for loper7 DateTimePicker (io.github.loper7:DateTimePicker), which no registry serves: a date and time picker view. Only the view class, so layouts inflate and bindings compile, and the picked time in milliseconds.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DateTimePicker extends FrameLayout {

    public DateTimePicker(Context context) {
        super(context);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private long millisecond = System.currentTimeMillis();

    public void setDefaultMillisecond(long time) {
        millisecond = time;
    }

    public long getMillisecond() {
        return millisecond;
    }
}
