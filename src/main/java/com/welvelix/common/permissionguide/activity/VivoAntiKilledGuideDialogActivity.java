/*
 * Shows a guide dialog that cannot be cancelled, over a dialog-style activity, and finishes that
 * activity when the dialog goes away. The base activity calls showGuideDialog, which shows the
 * fragment. The fragment builds its dialog from a custom title layout, a bound title view and a
 * two-part HTML message. Dismissal is the only path that ends the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import ui.base.ThinkBaseDialogActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.permission.GuideDialogBinder;

import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;

import xyz.fenvaria.messenger.R;

public class VivoAntiKilledGuideDialogActivity extends ThinkBaseDialogActivity {
    @Override
    public final void showGuideDialog() {
        VivoHowToDoDialogFragment dialogFragment = new VivoHowToDoDialogFragment();
        // With cancelable false, back presses and outside taps do not dismiss the dialog, so the
        // button is the way out.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class VivoHowToDoDialogFragment extends ThinkDialogFragment.ActivityDialogFragment {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider provider = PermissionManager.getInstance().getAppNameProvider();
            // The two strings are joined with an HTML line break and later parsed by
            // Html.fromHtml, so markup in the string resources is rendered.
            String message = getString(R.string.dialog_msg_vivo_how_to_anti_killed_1) + "<br>" + getString(R.string.dialog_msg_vivo_how_to_anti_killed_2);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // The binder gets the app name provider and is attached as the title view binder for
            // the custom title layout.
            GuideDialogBinder binder = new GuideDialogBinder(provider, 1);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_vivo;
            builder.titleViewBinder = binder;
            builder.imageTitleSize = ThinkDialogFragment.ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            // getActivity returns null once the fragment is detached. Otherwise the host activity
            // finishes together with the dialog, leaving no empty screen behind.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
