/*
 * The presenter shows the types with the selected index and the current attachments. While
 * submitting it shows progress under a tag, then calls onSubmitFinished or showNetworkError.
 */
package contract;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import presenter.MvpView;

/** The feedback form: feedback types, attachments, the submit progress and its result. */
public interface FeedbackView extends MvpView {
    Context getContext();

    void showFeedbackTypes(int selectedType, List feedbackTypeInfos);

    void showProgress(String tag);

    void showAttachments(ArrayList<File> attachmentList);

    void onSubmitFinished(boolean isSuccess);

    void showNetworkError();
}
