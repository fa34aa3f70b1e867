/*
 * Click listener that finishes the ExitReportActivity given to its constructor, closing that
 * screen and returning to the one beneath it.
 */
package ui.callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.ExitReportActivity;

public final class ExitReportCloseListener implements View.OnClickListener {
    public final ExitReportActivity activity;

    public ExitReportCloseListener(ExitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
