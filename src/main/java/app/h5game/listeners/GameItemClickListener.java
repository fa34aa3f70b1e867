/*
 * Holds the game list activity for the adapter's group click callback; the class declares no
 * handler methods of its own.
 */
package app.h5game.listeners;

import com.welvelix.social.h5game.ui.activity.BradaNexActivity;
import com.welvelix.social.h5game.ui.adapter.BradaNexGroupAdapter;

public final class GameItemClickListener implements BradaNexGroupAdapter.OnGroupClickListener {

    public final BradaNexActivity activity;

    public GameItemClickListener(BradaNexActivity activity) {
        this.activity = activity;
    }
}
