/*
 * A Runnable the chat screen posts with a result's codes and data. When run, it checks the request
 * code, the OK result, the data and the extra together. Any other request, a cancelled result,
 * missing data or a missing extra leaves the input box unchanged.
 */
package handlers;

import android.app.Activity;
import android.content.Intent;

import com.welvelix.chatai.ui.activity.ChatAndMessageActivity;

/**
 * Handles a result the chat screen got back, posted after onActivityResult: a sample picked in
 * SampleActivity (request 0x100, extra "content") goes into the input box.
 */
public final class ActivityResultRunnable implements Runnable {
    public final ChatAndMessageActivity activity;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;
    public final int type;

    public ActivityResultRunnable(ChatAndMessageActivity activity, int requestCode, int resultCode, Intent data, int type) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.type = type;
    }

    @Override
    public void run() {
        if (requestCode == 0x100 && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("content");
            if (content != null) {
                // setText replaces whatever the user had typed instead of adding to it.
                activity.getInputEditText().setText(content);
            }
        }
    }
}
