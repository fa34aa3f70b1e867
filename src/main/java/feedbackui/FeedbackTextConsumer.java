/*
 * Puts the given text into the contact field and then submits the feedback. The text is set first,
 * so the submission sees the new value.
 */
package feedbackui;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.function.Consumer;

public class FeedbackTextConsumer implements Consumer<String> {
    private final AdvancedFeedbackActivity activity;
    public FeedbackTextConsumer(AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String text) {
        activity.contactEditText.setText(text);
        activity.submitFeedback();
    }
}
