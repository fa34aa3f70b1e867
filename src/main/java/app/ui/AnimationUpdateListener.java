/*
 * Feeds a ValueAnimator's per-frame updates into a UI target chosen by an integer kind; kind 0
 * animates the stars of a rating dialog.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.widget.RatingBar;

import com.welvelix.common.ui.dialog.RatingDialogFragment;


public final class AnimationUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Any kind other than 0 ignores the update.
        switch (kind) {
        case 0:
            // Kind 0 expects a RatingDialogFragment.
            steCurrentRating((RatingDialogFragment) target, valueAnimator); return;

        }
    }

    // Applies the animated star count to the dialog's rating bar, if it has one.
    private static void steCurrentRating(RatingDialogFragment params, ValueAnimator animation) {
        final RatingBar ratingBar = params.ratingBar;
        if (ratingBar != null) {
            // The unboxing cast needs an animator that yields Integer values, such as one built
            // with ofInt; a float animator would throw ClassCastException here.
            ratingBar.setRating((int) animation.getAnimatedValue());
        }
    }
}
