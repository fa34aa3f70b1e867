/*
 * Title bar back button handler that finishes the game list activity it was built with, regardless
 * of which view was clicked.
 */
package app.h5game.listeners;

import android.view.View;

import com.welvelix.social.h5game.ui.activity.BradaNexActivity;

public final class TitleBarBackListener implements View.OnClickListener {

    public final BradaNexActivity activity;

    public TitleBarBackListener(BradaNexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
