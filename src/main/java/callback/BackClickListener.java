/*
 * Holds the hub activity and finishes it on any click, whichever view was tapped, returning to the
 * screen beneath it.
 */
package callback;

import android.view.View;

import com.welvelix.social.main.ui.activity.SocialMainActivity;

/**
 * The title bar's back arrow on the social hub: closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final SocialMainActivity activity;

    public BackClickListener(SocialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
