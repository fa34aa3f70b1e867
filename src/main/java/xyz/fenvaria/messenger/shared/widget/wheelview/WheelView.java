package xyz.fenvaria.messenger.shared.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The wheel picker column of the reminder time picker. */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
