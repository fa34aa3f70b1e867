/*
 * Click listener that finishes the AppAddActivity given to its constructor, closing that screen
 * and returning to the one beneath it.
 */
package ui.callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.AppAddActivity;

public final class AppAddCloseListener implements View.OnClickListener {

    public final AppAddActivity activity;

    public AppAddCloseListener(AppAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
