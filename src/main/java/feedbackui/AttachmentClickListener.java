/*
 * Opens a tapped attachment by passing the File stored in the clicked view's tag to the activity's
 * viewImage. A view with no tag is ignored, and a tag of another type fails the cast.
 */
package feedbackui;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.io.File;

public class AttachmentClickListener implements View.OnClickListener {
    private final FeedbackActivity activity;
    public AttachmentClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        File file = (File) v.getTag();
        if (file != null) {
            activity.viewImage(file);
        }
    }
}
