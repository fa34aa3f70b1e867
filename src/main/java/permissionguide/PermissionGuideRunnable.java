/*
 * Runs one of two permission-guide actions on the captured Activity, chosen by variant when run is
 * called.
 */
package permissionguide;

import android.app.Activity;
import android.content.Intent;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import xyz.fenvaria.messenger.R;

public final class PermissionGuideRunnable implements Runnable {
    public final int variant;
    public final Activity activity;

    public PermissionGuideRunnable(Activity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    public final void run() {
        int i = this.variant;
        final Activity activity = this.activity;
        switch (i) {
            case 0:
                // Opens PermissionRequestAutoCloseActivity for the usage-stats permission with
                // request code 0, the same intent PermissionUtil builds for type 8.
                Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
                intent.putExtra("aola:permission", "usage_stats");
                activity.startActivityForResult(intent, 0);
                return;
            default:
                // Shows the animated enable guide; the message fills dialog_msg_find_and_enable
                // with the app_name resource read directly, not through AppNameProvider, and that
                // name is also the second text argument.
                CommonAnimGuideEnableDialogActivity.launch(activity, false,
                        activity.getString(R.string.dialog_msg_find_and_enable,
                                activity.getString(text.messenger.sms.messaging.mms.R.string.app_name)),
                        activity.getString(text.messenger.sms.messaging.mms.R.string.app_name));
                return;
        }
    }
}
