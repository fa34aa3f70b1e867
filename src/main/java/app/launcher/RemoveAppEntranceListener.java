/*
 * Handles the remove item of an app-entrance popup. It logs a click_remove event, stores the
 * clicked position in the removal dialog's static pendingPosition field, and shows that dialog on
 * the main activity. The click is always reported as consumed, and without a launch callback
 * nothing else happens.
 */
package app.launcher;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import analytics.Analytics;

import com.welvelix.social.main.ui.activity.SocialMainActivity;
import com.welvelix.social.main.ui.activity.SocialMainActivity.AppEntranceCallback;

import xyz.fenvaria.messenger.R;

public final class RemoveAppEntranceListener implements PopupMenu.OnMenuItemClickListener {
    public final SocialAppAdapter fragment;
    public final int position;

    public RemoveAppEntranceListener(SocialAppAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // launchCallback is cast to AppEntranceCallback, so only that implementation may be set.
        if (item.getItemId() == R.id.action_remove && this.fragment.launchCallback != null) {
            SocialAppAdapter.LaunchCallback launchCallback = this.fragment.launchCallback;
            int position = this.position + 0;
            AppEntranceCallback appEntranceCallback = (AppEntranceCallback) launchCallback;
            Analytics.getInstance().logEvent("click_remove", null);
            // Set just before the dialog is shown; because the field is static, the most recent
            // menu click decides the position.
            SocialMainActivity.RemoveAppDialogFragment.pendingPosition = position;
            new SocialMainActivity.RemoveAppDialogFragment().showSafely(appEntranceCallback.outer.mainActivity, "RemoveAppEntranceDialogFragment");
        }
        return true;
    }
}
