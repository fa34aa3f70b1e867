/*
 * Shows a non-cancelable dialog that uses a static drawable as a big title image rather than a
 * custom title layout. Its single HTML message is formatted with the app name, and dismissing it
 * finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import ui.base.ThinkBaseDialogActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment.ImageTitleSize;

import drawables.DrawableLoader;

import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;

import xyz.fenvaria.messenger.R;

public class MiuiAntiKilledGuideDialogActivity extends ThinkBaseDialogActivity {

    @Override
    public final void showGuideDialog() {
        MiuiAntiKilledDialogFragment dialogFragment = new MiuiAntiKilledDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MiuiAntiKilledDialogFragment extends ThinkDialogFragment.ActivityDialogFragment<MiuiAntiKilledGuideDialogActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appNameProvider = PermissionManager.getInstance().getAppNameProvider();

            // A single string takes the app name as its argument and is passed through
            // Html.fromHtml, so markup in the resource is rendered.
            String message = getString(R.string.dialog_msg_miui_how_to_anti_killed_new, new Object[]{appNameProvider.getAppName()});
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // The drawable is loaded with the builder's context, before the dialog itself is
            // created.
            builder.titleImageDrawable = DrawableLoader.getDrawable(builder.context, R.drawable.img_miui_anti_kill);
            builder.imageTitleSize = ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        /**
         * Dismissal ends the host activity; getActivity() may be null after the fragment is
         * detached.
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
