/*
 * Adapts animator callbacks to the wrapped c instance: an animation's start calls its a() and its
 * end calls its b(), and the Animator argument is ignored.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final c delegate;

    public RevealAnimatorListener(c widget) {
        this.delegate = widget;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.delegate.b();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.delegate.a();
    }
}
