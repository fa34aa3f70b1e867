/*
 * Ignores which title button fired and starts AppAddActivity from the hub's mainActivity context
 * with no extras; startActivity is used rather than a result launcher, so no result comes back
 * here.
 */
package callback;

import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.activity.AppAddActivity;
import com.welvelix.social.main.ui.activity.SocialMainActivity;

/**
 * The title bar's add item: opens the page that picks the apps shown on the hub.
 */
public final class ReminderItemClickListener implements TitleBar.ButtonClickListener {
    public final SocialMainActivity activity;

    public ReminderItemClickListener(SocialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, TitleBar.TitleButtonInfo buttonInfo, int index) {
        activity.startActivity(new Intent(activity.mainActivity, AppAddActivity.class));
    }
}
