/*
 * Runs the second half of the permission guide loop once StartAnimationRunnable's animator set
 * ends. It resets the grant view and the toggle, then plays four animators back to back: the grant
 * view fades in, the hand slides, the toggle switches on while the hand fades, and the grant view
 * fades out. When that set ends it posts a fresh StartAnimationRunnable, so the two halves
 * alternate for as long as the guide view stays initialized.
 */
package permissionguide2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final RuntimePermissionGuideView guideView;

    public AnimationEndListener(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.guideView.grantView.setVisibility(View.VISIBLE);
        this.guideView.grantView.bringToFront();
        this.guideView.grantView.setTranslationY(0.0f);
        ToggleView toggleView = this.guideView.toggleView;
        // These fields are written directly, so the postInvalidate below is needed for the off
        // state, zero progress and new paint colors to be drawn.
        toggleView.on = false;
        toggleView.noHighlight = false;
        toggleView.progress = 0.0f;
        toggleView.thumbPaint.setColor(-5197648);
        toggleView.trackPaint.setColor(-7960954);
        toggleView.postInvalidate();
        // The ripple is shown only through the fade-in step; that step's end listener clears the
        // flag again.
        this.guideView.rippleDescView.showRipple = true;
        ValueAnimator rippleFadeInAnim = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        rippleFadeInAnim.setDuration(400);
        rippleFadeInAnim.setInterpolator(new AccelerateInterpolator());
        rippleFadeInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = ((Float) animation.getAnimatedValue()).floatValue();
                AnimationEndListener.this.guideView.grantView.setAlpha(fraction);
                AnimationEndListener.this.guideView.rippleDescView.setFraction(fraction);
                // The grant view and the ripple fraction rise from 0 to 1 while the intro view
                // falls from 1 to 0, so the views cross-fade over 400 ms.
                AnimationEndListener.this.guideView.introView.setAlpha(1.0f - fraction);
            }
        });
        rippleFadeInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimationEndListener.this.guideView.rippleDescView.showRipple = false;
            }
        });
        // The slide starts at (-60, -40) dp, where TranslationUpdateListener left the hand, and
        // ends at (76 - 60, -120 - 40) = (16, -160) dp; with density 2 that is (-120, -80) px to
        // (32, -320) px.
        final float translationXFactor = 76.0f * this.guideView.density;
        final float translationYFactor = -120.0f * this.guideView.density;
        final float translationXFactor2 = -60.0f * this.guideView.density;
        final float translationYFactor2 = -40.0f * this.guideView.density;
        ValueAnimator toLeftAnim = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        toLeftAnim.setDuration(1100);
        toLeftAnim.setInterpolator(new DecelerateInterpolator(2.0f));
        toLeftAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                AnimationEndListener.this.guideView.handImage.setTranslationX((translationXFactor * fraction) + translationXFactor2);
                AnimationEndListener.this.guideView.handImage.setTranslationY((translationYFactor * fraction) + translationYFactor2);
            }
        });
        ValueAnimator switchOnAnim = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        switchOnAnim.setDuration(500);
        switchOnAnim.setInterpolator(new AccelerateInterpolator());
        switchOnAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                AnimationEndListener.this.guideView.toggleView.setProgress(fraction);
                AnimationEndListener.this.guideView.handImage.setAlpha(1.0f - fraction);
            }
        });
        switchOnAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Progress restarts at 0 here so that setProgress in the update listener moves the
                // switched-on toggle from 0 to 1.
                ToggleView toggle = AnimationEndListener.this.guideView.toggleView;
                toggle.on = true;
                toggle.progress = 0.0f;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hand's alpha is 1 - fraction, so it is fully transparent by now and moving
                // it back to (0, 0) is not seen.
                AnimationEndListener.this.guideView.toggleView.noHighlight = true;
                AnimationEndListener.this.guideView.handImage.setTranslationX(0.0f);
                AnimationEndListener.this.guideView.handImage.setTranslationY(0.0f);
                AnimationEndListener.this.guideView.grantView.setVisibility(View.VISIBLE);
            }
        });
        // Waits 150 ms after the switch step, then fades the grant view out over 500 ms.
        ObjectAnimator grantFadeAnim = ObjectAnimator.ofFloat(this.guideView.grantView, View.ALPHA, new float[]{1.0f, 0.0f});
        grantFadeAnim.setDuration(500);
        grantFadeAnim.setStartDelay(150);
        AnimatorSet animatorSet = new AnimatorSet();
        // The whole sequence lasts 400 + 1100 + 500 + 150 + 500 = 2650 ms.
        animatorSet.playSequentially(new Animator[]{rippleFadeInAnim, toLeftAnim, switchOnAnim, grantFadeAnim});
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posting lets this end callback finish before StartAnimationRunnable replaces
                // permissionAnim; that runnable's initialized check is what ends the loop.
                AnimationEndListener.this.guideView.post(new StartAnimationRunnable(AnimationEndListener.this.guideView));
            }
        });
        animatorSet.start();
    }
}
