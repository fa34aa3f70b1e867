/*
 * Shows the fragment's image view once the watched animation ends. It then schedules the
 * fragment's animation runnable on the animated view to run 3000 ms later. Start and repeat events
 * are ignored.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationRevealListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment holder;

    public AnimationRevealListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment listener) {
        holder = listener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        holder.imageView.setVisibility(View.VISIBLE);
        // The runnable is posted through the animated view rather than run at once, which keeps
        // the image on screen for three seconds first.
        holder.animatedView.postDelayed(holder.animationRunnable, 3000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
