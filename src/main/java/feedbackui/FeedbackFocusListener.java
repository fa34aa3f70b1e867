/*
 * When the contact field gains focus, starts account choice on the activity. It also installs a
 * callback that writes the chosen string into the contact field.
 */
package feedbackui;

import android.view.View;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public class FeedbackFocusListener implements View.OnFocusChangeListener {
    private final AdvancedFeedbackActivity activity;

    public FeedbackFocusListener(AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.chooseAccount();
            // Replaced on every focus gain, after chooseAccount has been called.
            activity.accountCallback = new SetEditTextConsumer(activity);
        }
    }
}
