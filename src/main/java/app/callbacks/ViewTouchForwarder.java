/*
 * Stateless touch listener that returns whatever Ua.a decides for each view and event, leaving
 * consumption of the touch to that method.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Ua;

public final class ViewTouchForwarder implements View.OnTouchListener {

    public ViewTouchForwarder() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return Ua.a(view, motionEvent);
    }
}
