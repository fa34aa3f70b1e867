/*
 * Keeps the contact field in view when the feedback form's layout shrinks from below. This is the
 * case the existing notes treat as the soft keyboard opening.
 */
package feedbackui;

import android.view.View;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public class FeedbackLayoutListener implements View.OnLayoutChangeListener {
    private final AdvancedFeedbackActivity activity;
    public FeedbackLayoutListener(AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        //底部小于旧的底部视为软键盘开启
        if (bottom < oldBottom) {
            // Only scrolls when the contact field has focus; fullScroll(FOCUS_DOWN) moves the
            // scroll view to its bottom.
            if (activity.contactEditText.isFocused()) {
                activity.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }
}
