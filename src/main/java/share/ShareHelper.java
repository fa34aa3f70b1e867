/*
 * Carries the values for a share action from a mutable Builder into the helper object. The Builder
 * fixes only the activity, and the caller fills in the rest before passing it to the constructor.
 */
package share;

import android.app.Activity;

import app.concurrent.ThLogger;

/**
 * What to share through the system chooser: a mime type, the text and the chooser's title, from
 * the activity that shares. Its caller checks the values and builds the intent.
 */
public final class ShareHelper {
    public static final ThLogger LOG = new ThLogger("ShareHelper");

    public final Activity activity;
    public final String mimeType;
    public final String text;
    public String chooserTitle;

    /**
     * Copies the builder's values without checking any of them for null. Afterwards only
     * chooserTitle can still change.
     */
    public ShareHelper(Builder builder) {
        this.activity = builder.activity;
        this.mimeType = builder.mimeType;
        this.text = builder.text;
        this.chooserTitle = builder.chooserTitle;
    }

    /**
     * Only the activity is required. The other fields stay null until the caller sets them.
     */
    public static final class Builder {
        public final Activity activity;
        public String mimeType;
        public String text;
        public String chooserTitle;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }
}
