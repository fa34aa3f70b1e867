/*
 * Forwards each touch to one of three static handlers picked by the construction-time kind,
 * returning that handler's result as the consumed flag.
 */
package com.smaato.sdk.richmedia.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.q_2;

import com.unity3d.ads.adplayer.AndroidWebViewContainer;

import xyz.fenvaria.messenger.activity.notification.ReplyLayoutInitializer;

public final class l_2 implements View.OnTouchListener {

    public final int a;
    public final Object b;

    public l_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (a) {
            case 0:
                return RichMediaWebView.a((GestureDetector) b, view, event);
            case 1:
                return AndroidWebViewContainer.a((AndroidWebViewContainer) b, view, event);
            // Every kind other than 0 and 1, negatives included, reaches the reply-layout handler
            // with b cast to q_2.
            default:
                return ReplyLayoutInitializer.handleGestureTouch((q_2) b, view, event);
        }
    }
}
