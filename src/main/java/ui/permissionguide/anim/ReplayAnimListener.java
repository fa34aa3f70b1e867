/*
 * Runs the second half of the guide loop when the first animator set ends. It shows the
 * grant-permission view and resets the toggle to off, then plays four steps in order. The steps
 * cross-fade from the intro to the grant view while the ripple follows, sweep the hand diagonally,
 * switch the toggle on while the hand fades out, and fade the grant view away. When all four
 * finish, it posts a new PlayAnimRunnable, which starts the first half again.
 */
package ui.permissionguide.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public final class ReplayAnimListener extends AnimatorListenerAdapter {

    public final PermissionGuideTapAndEnableAnimView view;

    public ReplayAnimListener(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    public final void onAnimationEnd(Animator animator) {
        PermissionGuideTapAndEnableAnimView view = this.view;
        // The grant view is made visible, raised above its siblings and has its vertical offset
        // cleared before any step runs; the previous pass ended with its alpha faded to 0.
        view.grantPermissionView.setVisibility(View.VISIBLE);
        view.grantPermissionView.bringToFront();
        view.grantPermissionView.setTranslationY(0f);

        // The toggle starts each pass off, with highlighting allowed and progress at 0, so
        // toggleAnimator switches it on from a known state; postInvalidate requests a redraw with
        // these fields and paint colors.
        ToggleView toggleView = view.permissionToggle;
        toggleView.on = false;
        toggleView.noHighlight = false;
        toggleView.progress = 0f;

        toggleView.thumbPaint.setColor(-5197648);
        toggleView.trackPaint.setColor(-7960954);
        toggleView.postInvalidate();

        view.rippleView.showHighlight = true;

        // One fraction drives three values. At 0.25 the grant view is at alpha 0.25, the ripple
        // fraction is 0.25 and the intro view is at 0.75, so the two views cross-fade.
        ValueAnimator fadeChangeAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeChangeAnimator.setDuration(400L);
        fadeChangeAnimator.setInterpolator(new AccelerateInterpolator());
        fadeChangeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (Float) valueAnimator.getAnimatedValue();
                PermissionGuideTapAndEnableAnimView view = ReplayAnimListener.this.view;
                view.grantPermissionView.setAlpha(alpha);
                view.rippleView.setFraction(alpha);
                view.introView.setAlpha(1.0f - alpha);
            }
        });
        // Ripple drawing stops once the cross-fade ends; AnimStartListener turns it back on when
        // the next pass starts.
        fadeChangeAnimator.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationEnd(Animator animator) {
                ReplayAnimListener.this.view.rippleView.showRipple = false;
            }
        });

        ValueAnimator moveAnimator = ValueAnimator.ofFloat(0f, 1f);
        moveAnimator.setDuration(1100L);
        moveAnimator.setInterpolator(new DecelerateInterpolator(2f));
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Offsets are dp values scaled by density, fixed once when this listener is built.
            public final float translateXScale;
            public final float translateYScale;
            public final float translateXOffset;
            public final float translateYOffset;

            {
                float density = ReplayAnimListener.this.view.density;
                this.translateXScale = 76.0f * density;
                this.translateYScale = -120.0f * density;
                this.translateXOffset = -60.0f * density;
                this.translateYOffset = density * -40.0f;
            }

            // The hand starts at (-60, -40) dp, where TranslateListener left it, and ends at (16,
            // -160) dp; at fraction 0.5 it sits at (76*0.5-60, -120*0.5-40) = (-22, -100) dp.
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();
                PermissionGuideTapAndEnableAnimView view = ReplayAnimListener.this.view;
                view.handImage.setTranslationX(translateXScale * fraction + translateXOffset);
                view.handImage.setTranslationY(translateYScale * fraction + translateYOffset);
            }
        });

        ValueAnimator toggleAnimator = ValueAnimator.ofFloat(0f, 1f);
        toggleAnimator.setDuration(500L);
        toggleAnimator.setInterpolator(new AccelerateInterpolator());
        // Toggle progress and hand alpha share one fraction, so the hand has fully faded just as
        // the toggle's progress reaches 1.
        toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();
                PermissionGuideTapAndEnableAnimView view = ReplayAnimListener.this.view;
                view.permissionToggle.setProgress(fraction);
                view.handImage.setAlpha(1.0f - fraction);
            }
        });
        toggleAnimator.addListener(new AnimatorListenerAdapter() {
            // on is set and progress reset to 0 before the first frame, so each pass's progress
            // starts from 0 with the toggle already marked on.
            public final void onAnimationStart(Animator animator) {
                ToggleView toggleView = ReplayAnimListener.this.view.permissionToggle;
                toggleView.on = true;
                toggleView.progress = 0f;
            }

            // At the end the toggle stops highlighting and the hand returns to zero offset; its
            // alpha is left at 0 until the next pass fades it in.
            public final void onAnimationEnd(Animator animator) {
                ReplayAnimListener replay = ReplayAnimListener.this;
                PermissionGuideTapAndEnableAnimView view = replay.view;
                view.permissionToggle.noHighlight = true;
                view.handImage.setTranslationX(0f);
                replay.view.handImage.setTranslationY(0f);
                replay.view.grantPermissionView.setVisibility(View.VISIBLE);
            }
        });

        // Last step: the grant view fades from 1 to 0 after a 150 ms pause.
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(view.grantPermissionView, View.ALPHA, 1.0f, 0.0f);
        anim4.setDuration(500L);
        anim4.setStartDelay(150L);

        // One pass takes 400 + 1100 + 500 + 150 + 500 = 2650 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeChangeAnimator, moveAnimator, toggleAnimator, anim4);
        // Posting instead of calling directly lets PlayAnimRunnable run after this callback
        // returns, and it checks active again before restarting.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationEnd(Animator animator) {
                PermissionGuideTapAndEnableAnimView view = ReplayAnimListener.this.view;
                view.post(new PlayAnimRunnable(view));
            }
        });
        animatorSet.start();
    }
}
