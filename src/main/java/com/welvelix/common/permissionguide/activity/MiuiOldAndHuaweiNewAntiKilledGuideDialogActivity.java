package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import ui.base.ThinkBaseDialogActivity;

import app.ads.DispatchTask;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import permissionguide.AppNameProvider;
import permissionguide.PermissionManager;

import xyz.fenvaria.messenger.R;

/**
 * Shared keep-alive guide for older MIUI and newer Huawei, with a delayed slide animation in the
 * title.
 */
public class MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity extends ThinkBaseDialogActivity {

    @Override
    public final void showGuideDialog() {
        MiuiOldAndHuaweiNewAntiKilledDialogFragment dialogFragment =
                new MiuiOldAndHuaweiNewAntiKilledDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MiuiOldAndHuaweiNewAntiKilledDialogFragment extends ThinkDialogFragment.ActivityDialogFragment<MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity> {
        public static final int DEFAULT_MODE = 0;
        /**
         * Both animations are loaded in onCreateDialog, before the title binder runs, so they
         * exist by the time animations start.
         */
        public Animation slideDownAnimation;
        public Animation slideUpAnimation;
        /**
         * Not set in this class. onStart and onStop dereference it, so the title binder must
         * assign it before the dialog starts.
         */
        public View animatedView;
        public ImageView imageView;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppNameProvider appNameProvider = PermissionManager.getInstance().getAppNameProvider();

            // The first part has no arguments, and only the second takes the app name. The <br>
            // separator is for fromHtml.
            String message = getString(R.string.dialog_msg_miui_how_to_anti_killed_1)
                    + "<br>"
                    + getString(R.string.dialog_msg_miui_how_to_anti_killed_2,
                    appNameProvider.getAppName());

            slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_down);
            slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_up);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // The binder receives this fragment so it can fill in animatedView and imageView from
            // the inflated title.
            DispatchTask callback = new DispatchTask(7, this, appNameProvider);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_miui;
            builder.titleViewBinder = callback;
            builder.imageTitleSize = ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        /**
         * Starts the slide-down. It is posted on the view, so it runs on the UI thread.
         */
        public final Runnable animationRunnable = new Runnable() {
            @Override
            public final void run() {
                animatedView.startAnimation(slideDownAnimation);
            }
        };

        @Override
        public final void onStart() {
            super.onStart();
            // The animation waits 2000 ms after each start, so the user sees the resting title
            // first.
            animatedView.postDelayed(animationRunnable, 2000);
        }

        @Override
        public final void onStop() {
            // Any running animation and the pending runnable are cleared before stopping, so
            // nothing fires on a hidden view and a restart reposts just once.
            animatedView.clearAnimation();
            animatedView.removeCallbacks(animationRunnable);
            super.onStop();
        }

    }
}
