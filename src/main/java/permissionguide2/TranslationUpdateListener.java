/*
 * Slides the guide view's hand image from (0, 0) to a fixed offset of (-60, -40) dp as the
 * animation fraction goes from 0 to 1.
 */
package permissionguide2;

import android.animation.ValueAnimator;

import com.welvelix.common.runtimepermissionguide.ui.view.RuntimePermissionGuideView;

public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RuntimePermissionGuideView guideView;
    public final float translationXFactor;
    public final float translationYFactor;

    public TranslationUpdateListener(RuntimePermissionGuideView guideView) {
        this.guideView = guideView;
        // Both offsets are fixed from density when the listener is built; with density 2 the hand
        // ends at (-120, -80) px, the point where AnimationEndListener's slide begins.
        this.translationXFactor = this.guideView.density * -60.0f;
        this.translationYFactor = -40.0f * this.guideView.density;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        this.guideView.handImage.setTranslationX(this.translationXFactor * fraction);
        this.guideView.handImage.setTranslationY(this.translationYFactor * fraction);
    }
}
