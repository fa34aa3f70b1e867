/*
 * Drives a typewriter effect on a DynamicShowTextView. The animator's integer value is the index
 * of the last character to show. Each change appends the new characters to the view's text buffer
 * and sets the whole buffer as the text.
 */
package chat;

import android.animation.ValueAnimator;

import com.welvelix.chatai.view.DynamicShowTextView;

public final class TypingAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DynamicShowTextView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        if (view.position != intValue) {
            String[] strArr = view.characters;
            // Values at or past the end of the characters array are ignored.
            if (intValue < strArr.length) {
                // Moving forward appends from position+1 through the value, so skipped frames lose
                // no characters; from 2 to 5 appends indexes 3, 4 and 5.
                int start = intValue > view.position ? Math.max(view.position + 1, 0) : intValue;
                for (int i = start; i <= intValue; i++) {
                    view.mCurrentText.append(strArr[i]);
                }
                view.position = intValue;
                if (intValue == view.textLength - 1) {
                    view.getClass();
                }
                view.setText(view.mCurrentText.toString());
            }
        }
    }

    public TypingAnimationUpdateListener(DynamicShowTextView dynamicShowTextView) {
        view = dynamicShowTextView;
    }
}
