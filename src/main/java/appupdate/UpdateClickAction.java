/*
 * One listener class for the update dialog's three buttons, told apart by kind and given the
 * version info shown. Update starts the flow set by updateMode; Skip records the version code,
 * then closes; any other kind only closes. Nothing happens once the dialog has lost its activity.
 */
package appupdate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;

import com.welvelix.common.appupdate.UpdateByGPController;
import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.appupdate.model.UpdateMode;
import com.welvelix.common.ui.MarketHost;

/**
 * The update dialog's buttons; kind 0 is Update, 1 is Skip this version, 2 is Not now.
 */
public final class UpdateClickAction implements View.OnClickListener {
    public final int kind;
    public final UpdateDialogFragment dialog;
    public final LatestVersionInfo info;

    public UpdateClickAction(int kind, UpdateDialogFragment dialog, LatestVersionInfo info) {
        this.kind = kind;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = dialog.getActivity();
        if (activity == null) {
            // Without an activity there is nothing to start screens or write preferences with, so
            // the click is ignored.
            return;
        }
        switch (kind) {
            case 0: {
                // In-app update goes through Play, immediate when InAppUpdateForegroundEnabled
                // (isBeta) is on, with the market listing as fallback. packageName carries the
                // OpenUrl setting: in OpenUrl mode with a url, that page opens (in the store when
                // it is a store url); with none, the app's own store listing opens.
                String openUrl = info.packageName;
                // With InAppUpdate on an activity that isn't a BaseActivity, the final branch
                // opens the store listing instead.
                if (info.updateMode == UpdateMode.InAppUpdate && activity instanceof BaseActivity) {
                    UpdateByGPController.getInstance().checkUpdate(activity, info.isBeta,
                            new MarketUpdateFallback(UpdateController.getInstance(), (BaseActivity) activity));
                } else if (info.updateMode == UpdateMode.OpenUrl && !TextUtils.isEmpty(openUrl)) {
                    // A false return hands the url to a generic ACTION_VIEW intent.
                    if (!MarketHost.openPlayStoreUrl(activity, openUrl)) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl)));
                        } catch (ActivityNotFoundException e) {
                            // The failure is only logged; the dialog still follows the isNotify
                            // rule below.
                            UpdateController.LOG.logError("No app opens the update url: " + openUrl, e);
                        }
                    }
                } else {
                    MarketHost.openAndroidMarket(activity, activity.getPackageName(), "self", "update");
                }
                // A forced update (isNotify carries ForceUpdateEnabled) keeps the dialog up.
                if (!info.isNotify) {
                    dialog.dismissSafely(activity);
                }
                return;
            }
            case 1: {
                // MessengerActivity pops the dialog again only for versions newer than this one.
                UpdateController controller = UpdateController.getInstance();
                // Value first, then key; skipping version 42 stores 42 under
                // SkippedLatestVersionCode.
                controller.threadSafeLogger.putLong(activity, info.versionCode, "SkippedLatestVersionCode");
                dialog.dismissSafely(activity);
                return;
            }
            default:
                // Kind 2 and any unknown kind only close the dialog.
                dialog.dismissSafely(activity);
        }
    }
}
