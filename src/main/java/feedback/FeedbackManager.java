/*
 * A process-wide singleton holding the application context and the host's InitParamsCallback.
 * Feedback pages ask that callback for the app name, types, log folder, contact account and image
 * loading. initParamsCallback stays null until init is called.
 */
package feedback;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.util.List;

/**
 * Holds what the host app gives the feedback pages: its name, feedback types, log folder and
 * attachment image loading.
 */
public final class FeedbackManager {
    /**
     * Volatile, so the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile FeedbackManager instance;

    public final Context context;
    public InitParamsCallback initParamsCallback;

    private FeedbackManager(Context context) {
        // The application context is kept instead of the caller's, so an activity passed in is not
        // held for the life of the singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static FeedbackManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager(context);
                }
            }
        }
        return instance;
    }

    public void init(InitParamsCallback callback) {
        initParamsCallback = callback;
    }

    public interface InitParamsCallback {
        String getInternalAppName();

        AppLogCollector getAppLogCollector();

        String getContactAccount();

        List<TagItem> getFeedbackTypesForSource(String feedbackSource);

        String getLogFolderPath();

        void loadAttachmentImage(Context context, Uri photoUri, ImageView imageView);

        FreshDeskParameters getFreshDeskParameters();

        List<TagItem> getFeedbackTypes();
    }

    /** Settings for sending feedback through FreshDesk; none are set by default. */
    public static class FreshDeskParameters {
    }
}
