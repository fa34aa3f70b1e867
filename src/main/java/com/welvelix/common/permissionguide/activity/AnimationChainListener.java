/*
 * Links two animations in the guide dialog fragment. When the watched animation starts, it hides
 * the fragment's image view. When that animation ends, it starts the fragment's slide-up animation
 * on the animated view.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationChainListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment holder;

    public AnimationChainListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment listener) {
        holder = listener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        holder.imageView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The next animation starts only after this one finishes, so the two run one after the
        // other and never overlap.
        holder.animatedView.startAnimation(holder.slideUpAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
