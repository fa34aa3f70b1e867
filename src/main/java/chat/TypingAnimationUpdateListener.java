package chat;

import android.animation.ValueAnimator;

import com.welvelix.chatai.view.DynamicShowTextView;

/**
 * Appends one text part per animated index to produce a typing effect.
 */
public final class TypingAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DynamicShowTextView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        // Skips repeated frames with the same index so a part is never appended twice; indices
        // past the end of textParts are ignored.
        if (view.currentIndex != intValue) {
            String[] strArr = view.textParts;
            if (intValue < strArr.length) {
                view.textBuilder.append(strArr[intValue]);
                view.currentIndex = intValue;
                if (intValue == view.partCount - 1) {
                    view.getClass();
                }
                view.setText(view.textBuilder.toString());
            }
        }
    }

    public TypingAnimationUpdateListener(DynamicShowTextView dynamicShowTextView) {
        view = dynamicShowTextView;
    }
}
