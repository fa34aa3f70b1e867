/*
 * Flips the hub's notification preference on each tap and announces the change on the default
 * EventBus; subscribers do the redrawing.
 */
package callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.welvelix.social.main.ui.activity.SocialMainActivity;

import model.NotificationStateChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The drawer's notification toggle: flips is_notification_turn_on (a missing value counts as on,
 * as everywhere on the hub) and posts the change, which redraws the toggle.
 */
public final class NotificationToggleListener implements View.OnClickListener {
    public final SocialMainActivity activity;

    public NotificationToggleListener(SocialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The current value is read before it is negated. A stored false becomes true; a stored
        // true or a missing key writes false.
        boolean on = sharedPreferences == null || sharedPreferences.getBoolean("is_notification_turn_on", true);
        SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (edit != null) {
            edit.putBoolean("is_notification_turn_on", !on);
            edit.apply();
        }
        // The event carries no value and is posted even if nothing was written, so subscribers
        // learn the new state by reading the preference.
        EventBus.getDefault().post(new NotificationStateChangedEvent());
    }
}
