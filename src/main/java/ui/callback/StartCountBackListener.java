/*
 * Click listener that sends a tap through the activity's onBackPressed, so the view acts like the
 * system back key.
 */
package ui.callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.StartCountActivity;

public final class StartCountBackListener implements View.OnClickListener {

    public final StartCountActivity activity;

    public StartCountBackListener(StartCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
