/*
 * Writes the received string into the activity's contact field, replacing its text, without
 * submitting.
 */
package feedbackui;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.function.Consumer;

public class SetEditTextConsumer implements Consumer<String> {

    private final AdvancedFeedbackActivity activity;
    public SetEditTextConsumer(AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(String s) {
        activity.contactEditText.setText(s);
    }
}
