/*
 * Runs one of two activity actions chosen by type. For 0 it puts a placeholder EmptyHeldActivity
 * on screen after an app-open ad was skipped; for any other value it applies an activity
 * transition.
 */
package app.ads.tasks;

import android.app.Activity;
import android.content.Intent;

import com.velvotra.director.AdsDirector;
import com.velvotra.director.activity.EmptyHeldActivity;

import app.ads3.ActivityHolder;

import xyz.fenvaria.messenger.shared.util.AnimationUtils;

public final class ActivityRunnable implements Runnable {
    public final int type;
    public final Activity activity;

    public ActivityRunnable(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AdsDirector.managerLogger.logInfo("onBackToFrontAppOpenAdSkipped, topActivity: " + activity);
                // The placeholder is launched only when ActivityHolder holds no activity. It
                // starts from the live activity with no animation, or else from the application
                // context, which needs FLAG_ACTIVITY_NEW_TASK because that context is not an
                // activity.
                if (ActivityHolder.getInstance().activity == null) {
                    if (activity != null) {
                        activity.startActivity(new Intent(activity, EmptyHeldActivity.class));
                        activity.overridePendingTransition(0, 0);
                    } else {
                        Intent intent1 = new Intent(AdsDirector.application, EmptyHeldActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AdsDirector.application.startActivity(intent1);
                    }
                }
                break;
            default:
                AnimationUtils.applyActivityTransition(activity);
                break;
        }
    }
}
