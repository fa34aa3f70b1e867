/*
 * Click handler that closes the game launch screen by finishing the activity it was built with,
 * whatever view was clicked.
 */
package app.h5game.listeners;

import android.view.View;

import com.welvelix.social.h5game.ui.activity.H5GameLaunchActivity;

public final class CloseLaunchListener implements View.OnClickListener {

    public final H5GameLaunchActivity activity;

    public CloseLaunchListener(H5GameLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
