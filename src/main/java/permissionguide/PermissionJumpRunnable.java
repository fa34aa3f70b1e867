/*
 * Runs one of two permission jumps on the captured Activity, chosen by variant when run is called.
 */
package permissionguide;

import android.app.Activity;

import analytics.Analytics;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;

import xyz.fenvaria.messenger.R;

public final class PermissionJumpRunnable implements Runnable {
    public final int variant;
    public final Activity activity;

    public PermissionJumpRunnable(Activity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    public final void run() {
        int i = this.variant;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    PermissionHelper.openNotificationAccessSettings(activity);
                    return;
                } catch (Exception e) {
                    // Catches the exceptions openNotificationAccessSettings lets through, the same
                    // way PermissionUtil handles type 5.
                    Analytics.getInstance().logEvent("jump_to_notification_permission_failed", null);
                    PermissionHelper.logger.logError("Jump to bind notification permission activity failed", e);
                    return;
                }
            default:
                // Every other variant shows the animated guide with a single-option enable message
                // and the text for showing on top of other apps.
                CommonAnimGuideEnableDialogActivity.launch(activity, false, activity.getString(R.string.dialog_msg_single_option_enable), activity.getString(R.string.text_show_top_of_other_apps));
                return;
        }
    }
}
