/*
 * On any click, asks the feedback activity to pick images, whichever view was tapped.
 */
package feedbackui;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

public class SubmitClickListener implements View.OnClickListener {
    private final FeedbackActivity activity;
    public SubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.pickImages();
    }
}
