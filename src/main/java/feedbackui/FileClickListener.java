/*
 * Removes the attachment whose File is stored in the clicked view's tag, through the activity's
 * presenter. Untagged views are ignored.
 */
package feedbackui;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.io.File;

public class FileClickListener implements View.OnClickListener {
    private final FeedbackActivity activity;
    public FileClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        File file = (File) v.getTag();
        if (file != null) {
            activity.getPresenter().removeAttachment(file);
        }
    }
}
