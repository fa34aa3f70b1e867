/*
 * On any click, starts SocialAppActivity with the hub's mainActivity field as the intent's context
 * and no extras.
 */
package callback;

import android.content.Intent;
import android.view.View;

import com.welvelix.social.main.ui.activity.SocialAppActivity;
import com.welvelix.social.main.ui.activity.SocialMainActivity;

/**
 * The footer's "see more": opens the full list of lite apps.
 */
public final class ReminderItemChildClickListener implements View.OnClickListener {
    public final SocialMainActivity activity;

    public ReminderItemChildClickListener(SocialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.mainActivity, SocialAppActivity.class));
    }
}
