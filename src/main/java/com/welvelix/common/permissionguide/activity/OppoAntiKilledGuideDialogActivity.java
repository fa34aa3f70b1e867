/*
 * Shows a non-cancelable dialog with a custom title bound by a GuideDialogBinder. Its message has
 * two HTML parts, each formatted with the app name, and the second part depends on the platform
 * version. Dismissing the dialog finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import ui.base.ThinkBaseDialogActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment.ImageTitleSize;

import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;
import app.permission.GuideDialogBinder;

import xyz.fenvaria.messenger.R;

public class OppoAntiKilledGuideDialogActivity extends ThinkBaseDialogActivity {

    @Override
    public final void showGuideDialog() {
        OppoAntiKilledDialogFragment dialogFragment = new OppoAntiKilledDialogFragment();
        // With cancel off, back and outside touches leave the dialog open, so the positive button
        // closes it.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class OppoAntiKilledDialogFragment extends ThinkDialogFragment.ActivityDialogFragment<OppoAntiKilledGuideDialogActivity> {
        public static final int DEFAULT_MODE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appNameProvider = PermissionManager.getInstance().getAppNameProvider();
            String appName = appNameProvider.getAppName();

            // The "<br>" is appended now so that whichever second part follows starts on a new
            // line.
            String message = getString(R.string.dialog_msg_oppo_how_to_anti_killed_1, new Object[]{appName})
                    + "<br>";


            // Below API 26 the _2_1 text is used, otherwise _2_2. For example, on API 28 the
            // message is part 1, a line break, then the _2_2 string with the app name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                message += getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_1, new Object[]{appName});
            } else {
                message += getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_2,
                        new Object[]{appName});
            }

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // The binder receives the provider and 0 and serves as the title binder for the layout
            // assigned below.
            GuideDialogBinder callback = new GuideDialogBinder(appNameProvider, 0);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_oppo;
            builder.titleViewBinder = callback;
            builder.imageTitleSize = ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            // Finishes the host activity when the dialog is dismissed, if the fragment is still
            // attached.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
