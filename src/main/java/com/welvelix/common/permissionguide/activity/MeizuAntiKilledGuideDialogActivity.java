/*
 * Shows a non-cancelable dialog whose dedicated title layout is bound by a GuideDialogBinder built
 * from the app-name provider. Its message is two HTML lines, each formatted with the app name.
 * Dismissing the dialog finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import ui.base.ThinkBaseDialogActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment.ImageTitleSize;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;
import app.permission.GuideDialogBinder;

import xyz.fenvaria.messenger.R;

public class MeizuAntiKilledGuideDialogActivity extends ThinkBaseDialogActivity {

    @Override
    public final void showGuideDialog() {
        MeizuAntiKilledDialogFragment dialogFragment = new MeizuAntiKilledDialogFragment();
        // Back presses and outside touches cannot close this dialog, so the positive button is the
        // way out.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MeizuAntiKilledDialogFragment extends ThinkDialogFragment {
        public static final int DEFAULT_MODE = 0;

        /**
         * The warning is suppressed for the deprecated single-argument Html.fromHtml.
         */
        @SuppressWarnings("deprecation")
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appNameProvider = PermissionManager.getInstance().getAppNameProvider();
            String appName = appNameProvider.getAppName();
            // Both parts receive the app name as a format argument. The "<br>" between them
            // becomes a line break once the message is parsed by Html.fromHtml.
            String message = getString(R.string.dialog_msg_meizu_how_to_anti_killed_1, new Object[]{appName})
                    + "<br>"
                    + getString(R.string.dialog_msg_meizu_how_to_anti_killed_2, new Object[]{appName});

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // The binder receives the provider and 0, and is set as the title binder for the
            // layout assigned on the next line.
            GuideDialogBinder callback = new GuideDialogBinder(appNameProvider, 0);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_meizu;
            builder.titleViewBinder = callback;
            builder.imageTitleSize = ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        /**
         * Same closing rule as the other guides: the host activity ends with the dialog, unless
         * the fragment is already detached.
         */
        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
