// Stand-in for the number wheel of loper7 DateTimePicker, which no registry serves. Only the view class, so layouts inflate and bindings compile.
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Draws no numbers and reads no attributes here, unlike the library's wheel.
 */
public class NumberPicker extends LinearLayout {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
