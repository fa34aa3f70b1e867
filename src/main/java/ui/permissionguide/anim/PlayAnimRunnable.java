/*
 * Starts the first half of the looping tap-and-enable guide animation: it resets the intro and
 * hand alpha, then plays a highlight fade, a hand fade-in and a hand move one after another. When
 * that set ends, ReplayAnimListener plays the second half and posts a new PlayAnimRunnable, so the
 * two alternate while the view's active flag stays true.
 */
package ui.permissionguide.anim;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

public final class PlayAnimRunnable implements Runnable {

    public final PermissionGuideTapAndEnableAnimView view;

    public PlayAnimRunnable(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    public final void run() {
        PermissionGuideTapAndEnableAnimView view = this.view;
        // This check is what stops the loop: once active is false, no new set is built.
        if (!view.active) {
            return;
        }
        // Listeners are removed first because cancelling an AnimatorSet still fires
        // onAnimationEnd, which would start ReplayAnimListener and a second chain.
        if (view.animatorSet != null) {
            view.animatorSet.removeAllListeners();
            view.animatorSet.cancel();
            view.animatorSet = null;
        }

        view.introView.setAlpha(1f);
        view.handImage.setAlpha(0f);

        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0, 1);
        alphaAnimation.setDuration(400);
        alphaAnimation.addUpdateListener(new AlphaUpdateListener(view));

        ValueAnimator hlAlphaAnim = ValueAnimator.ofInt(0, 255);
        hlAlphaAnim.setDuration(250);
        hlAlphaAnim.addUpdateListener(new HighlightAlphaListener(view));
        hlAlphaAnim.addListener(new AnimStartListener(view));

        ValueAnimator moveAnim = ValueAnimator.ofFloat(0, 1);
        moveAnim.setDuration(1000);
        moveAnim.setInterpolator(new DecelerateInterpolator(2f));
        moveAnim.addUpdateListener(new TranslateListener(view));

        view.animatorSet = new AnimatorSet();
        view.animatorSet.playSequentially(hlAlphaAnim, alphaAnimation, moveAnim);
        view.animatorSet.addListener(new ReplayAnimListener(view));
        view.animatorSet.start();
    }
}
