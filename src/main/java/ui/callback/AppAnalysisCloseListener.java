/*
 * Click listener that finishes the AppAnalysisActivity given to its constructor, closing that
 * screen and returning to the one beneath it.
 */
package ui.callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.AppAnalysisActivity;

public final class AppAnalysisCloseListener implements View.OnClickListener {
    public final AppAnalysisActivity activity;

    public AppAnalysisCloseListener(AppAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
