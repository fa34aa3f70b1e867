/*
 * Starts one cycle of the permission guide animation. It first drops any earlier permission
 * animator, then makes the intro view opaque and the hand transparent. It then plays a highlight
 * step, a hand fade-in and a hand slide in order. AnimationEndListener runs the second half when
 * this set ends and posts a new instance of this runnable.
 */
package permissionguide2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

public final class StartAnimationRunnable implements Runnable {
    public final RuntimePermissionGuideView guideView;

    public StartAnimationRunnable(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void run() {
        // Returning here is the only thing that stops the repeating cycle.
        if (!this.guideView.initialized) {
            return;
        }
        if (this.guideView.permissionAnim != null) {
            // Listeners are removed before cancel because cancelling also fires onAnimationEnd,
            // which would otherwise run AnimationEndListener and start an extra cycle.
            this.guideView.permissionAnim.removeAllListeners();
            this.guideView.permissionAnim.cancel();
            this.guideView.permissionAnim = null;
        }
        this.guideView.introView.setAlpha(1.0f);
        this.guideView.handImage.setAlpha(0.0f);
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        alphaAnim.setDuration(400);
        alphaAnim.addUpdateListener(new AlphaUpdateListener(this.guideView));
        ValueAnimator hlAlphaAnim = ValueAnimator.ofInt(new int[]{0, 255});
        hlAlphaAnim.setDuration(250);
        hlAlphaAnim.addUpdateListener(new HlAlphaUpdateListener(this.guideView));
        hlAlphaAnim.addListener(new AnimationStartListener(this.guideView));
        ValueAnimator translationAnim = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        translationAnim.setDuration(1000);
        translationAnim.setInterpolator(new DecelerateInterpolator(2.0f));
        translationAnim.addUpdateListener(new TranslationUpdateListener(this.guideView));
        this.guideView.permissionAnim = new AnimatorSet();
        // Highlight, fade-in, then slide: 250 + 400 + 1000 = 1650 ms before AnimationEndListener
        // takes over.
        this.guideView.permissionAnim.playSequentially(new Animator[]{hlAlphaAnim, alphaAnim, translationAnim});
        this.guideView.permissionAnim.addListener(new AnimationEndListener(this.guideView));
        this.guideView.permissionAnim.start();
    }
}
