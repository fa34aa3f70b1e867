/*
 * Shows a non-cancelable instruction dialog with a custom title layout, a two-part HTML message
 * and a single button. The title is coloured and illustrated through the app-name provider, which
 * the title binder casts to PermissionHelper.PermissionSlide, so the provider must be of that
 * type. Dismissing the dialog finishes the host activity.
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

import android.widget.ImageView;

import com.welvelix.message.common.PermissionHelper;

import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;

import xyz.fenvaria.messenger.R;

public class HuaweiAntiKilledGuideDialogActivity extends ThinkBaseDialogActivity {
    @Override
    public final void showGuideDialog() {
        HuaweiAntiKilledDialogFragment dialogFragment = new HuaweiAntiKilledDialogFragment();
        // With cancel disabled, back presses and outside touches do not dismiss the dialog, so the
        // positive button is the way to close it and, through onDismiss, the activity.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class HuaweiAntiKilledDialogFragment extends ThinkDialogFragment {
        public static final int DEFAULT_MODE = 0;

        /**
         * Suppresses the warning for the single-argument Html.fromHtml, deprecated since API 24.
         */
        @SuppressWarnings("deprecation")
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appName = PermissionManager.getInstance().getAppNameProvider();
            // The "<br>" joins the two strings. Html.fromHtml turns it into a line break, so they
            // appear as two lines.
            String message = getString(R.string.dialog_msg_huawei_how_to_anti_killed_1)
                    + "<br>"
                    + getString(R.string.dialog_msg_huawei_how_to_anti_killed_2);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // The cast runs when the title view is bound, not when the lambda is created. A
            // provider of another type throws ClassCastException at that point.
            ThinkDialogFragment.Builder.ViewBinder callback = view -> {
                PermissionHelper.PermissionSlide slide = (PermissionHelper.PermissionSlide) appName;
                ((ImageView) view.findViewById(R.id.iv_background_panel)).setColorFilter(slide.getBackgroundColor());
                ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(slide.getIllustration());
            };
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_huawei;
            builder.titleViewBinder = callback;
            builder.imageTitleSize = ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        /**
         * Ends the host activity once the dialog goes; the null check covers a fragment that is no
         * longer attached.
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
