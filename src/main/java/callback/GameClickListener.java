/*
 * Handles the games title button in a fixed order. It stores that the highlight was seen, removes
 * the highlight on the live button, then starts the games activity and logs the open_h5_game
 * analytics event.
 */
package callback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import analytics.Analytics;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.h5game.ui.activity.BradaNexActivity;
import com.welvelix.social.main.ui.activity.SocialMainActivity;

/**
 * The title bar's games item: clears the games highlight (preference and title bar) and opens the
 * games page, like the analysis item does for its page.
 */
public final class GameClickListener implements TitleBar.ButtonClickListener {
    public final SocialMainActivity activity;

    public GameClickListener(SocialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, TitleBar.TitleButtonInfo buttonInfo, int index) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The flag is cleared with apply, an asynchronous write, so the click does not wait on
        // disk.
        SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (edit != null) {
            edit.putBoolean("is_h5_game_light", false);
            edit.apply();
        }
        TitleBar.TitleButtonInfo gameItem = activity.gameItem;
        // The title bar is redrawn only when the highlight actually changed, so repeated taps
        // trigger no redraw; a null gameItem skips this step.
        if (gameItem != null && gameItem.highlight) {
            gameItem.highlight = false;
            activity.titleBar.updateViews();
        }
        activity.startActivity(new Intent(activity.mainActivity, BradaNexActivity.class));
        Analytics.getInstance().logEvent("open_h5_game", null);
    }
}
