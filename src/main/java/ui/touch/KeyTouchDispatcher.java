/*
 * Routes a view's touch events to a static handler chosen by kind: 0 goes to InMobiAdActivity.b
 * and any other value to MRAIDAdWidget.a. The target is cast to the class that matches kind, so a
 * mismatched pair throws ClassCastException. The handler's result tells Android whether the touch
 * was consumed.
 */
package ui.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.vungle.ads.internal.ui.view.MRAIDAdWidget;

/**
 * 通过 android.view.View$OnTouchListener 转发压事件
 */
public final class KeyTouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public KeyTouchDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                return InMobiAdActivity.b((InMobiAdActivity) target, view, event);
        }
        return MRAIDAdWidget.a((MRAIDAdWidget) target, view, event);
    }
}
