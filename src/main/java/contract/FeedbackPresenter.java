/*
 * The presenter keeps the form's state: the chosen type, extra info, attachments, and a draft of
 * content and contact method that getDraft returns as a pair. There are two ways to submit. One is
 * given the category, extras and attachments directly. The other uses the type already chosen
 * through setFeedbackType or selectFeedbackType. canAddAttachment reports whether another file may
 * still be added.
 */
package contract;

import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.mvp.Presenter;
import feedback.TagItem;

/** Presenter of the feedback form. */
public interface FeedbackPresenter extends Presenter {
    void setFeedbackType(TagItem type);

    void setExtraInfo(String info);

    void addAttachment(File file);

    boolean canAddAttachment();

    void removeAttachment(File file);

    Pair<String, String> getDraft();

    void saveDraft(String content, String contactMethod);

    void rejectAccountChoice();

    void selectFeedbackType(String category, String source);

    void submitFeedback(String category, String content, boolean hasLog, ArrayList<?> extras, List<File> attachments);

    void submitFeedbackWithSelectedType(String category, String content, boolean hasLog);
}
