/*
 * Shows a non-cancelable dialog with a custom title, a two-line HTML message and one button. The
 * title is coloured and illustrated through the provider cast to PermissionHelper.PermissionSlide.
 * Unlike the title, the message takes no app-name argument. Dismissing the dialog finishes the
 * host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import android.widget.ImageView;

import com.welvelix.message.common.PermissionHelper;

import ui.base.ThinkBaseDialogActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment.ImageTitleSize;

import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;

import xyz.fenvaria.messenger.R;

public class OnePlusAntiKilledGuideDialogActivity extends ThinkBaseDialogActivity {

    @Override
    public final void showGuideDialog() {
        OnePlusAntiKilledDialogFragment dialogFragment = new OnePlusAntiKilledDialogFragment();
        dialogFragment.setCancelable(false);
        // Cancel is disabled before showing, so the positive button is the way to close the
        // dialog.
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    /**
     * Extends ActivityDialogFragment without a type argument.
     */
    public static class OnePlusAntiKilledDialogFragment extends ThinkDialogFragment.ActivityDialogFragment {
        public static final int DEFAULT_MODE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The provider is used only by the title binder; neither message string is formatted
            // with the app name.
            AppNameProvider appName = PermissionManager.getInstance().getAppNameProvider();
            // The "<br>" becomes a line break once Html.fromHtml parses the joined text.
            String messageString = getString(R.string.dialog_msg_oneplus_how_to_anti_killed_1)
                    + "<br>"
                    + getString(R.string.dialog_msg_oneplus_how_to_anti_killed_2);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            ThinkDialogFragment.Builder.ViewBinder callback = view -> {
                // The cast runs when the binder is invoked, and a provider of another type throws
                // ClassCastException there.
                PermissionHelper.PermissionSlide slide = (PermissionHelper.PermissionSlide) appName;
                ((ImageView) view.findViewById(R.id.iv_background_panel)).setColorFilter(slide.getBackgroundColor());
                ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(slide.getIllustration());
            };
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_oneplus;
            builder.titleViewBinder = callback;
            builder.imageTitleSize = ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(messageString);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        /**
         * Ends the host activity with the dialog, skipping the call when the fragment is detached.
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
