/*
 * Listens for clicks on a debug screen's title bar and finishes the activity it was built with,
 * whatever view was clicked.
 */
package debug;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a debug screen's title bar: it closes the screen.
 */
public final class DebugTitleBarListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DebugTitleBarListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
