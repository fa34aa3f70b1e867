/*
 * Click listener that finishes the SocialAppActivity given to its constructor, closing that screen
 * and returning to the one beneath it.
 */
package ui.callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.SocialAppActivity;

public final class SocialAppCloseListener implements View.OnClickListener {

    public final SocialAppActivity activity;

    public SocialAppCloseListener(SocialAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
